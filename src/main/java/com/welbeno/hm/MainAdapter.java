/*
 * Backs a list of five fixed picture cells with a separator bar between each pair, giving nine
 * rows. Even rows map to an entry of the parallel images and typeNames arrays through position/2,
 * and odd rows inflate a bar. Each cell shows three counters and three check boxes whose state
 * lives in TKVStoreDao under keys built as "MAIN_" + image file name + suffix. Counters get random
 * numbers the first time they are shown. Toggling a box, directly or through its surrounding
 * layout, moves the matching counter up or down by one and stores the new checked flag.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbeno.db.TKVStoreDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;

public class MainAdapter extends BaseAdapter {

	
	/**
	 * This array runs parallel to typeNames. Index i here is the asset image for the title at
	 * typeNames[i].
	 */
	String[] images={"a01.jpg","a02.jpg","a03.jpg","a04.jpg","a05.jpg"};
	
	/**
	 * Each entry must contain a space: getView splits it there, putting the first part on the type
	 * button and the second part in the name text.
	 */
	String[] typeNames={"生活 E趣总动员","生活 白领解放战","搞笑 逗趣办公室","搞笑 史宾鼠","生活 仙灵传"};
	
	
	
	/**
	 * Held as an Activity rather than a plain Context because getView needs getWindowManager to
	 * size cells from the screen width.
	 */
	Activity  context=null;
	public MainAdapter(Activity _context) {
		context=_context;
	}
	
	@Override
	public int getCount() {
		// Five cells plus the four bars between them gives 5*2-1 = 9 rows, so the first and last
		// rows are cells, not bars.
		return images.length*2-1;
	}

	@Override
	public String getItem(int position) {
		// Row 4 maps to images[2]. Odd rows also map to an index, but getView never uses it for them.
		return images[position/2];
	}

	public String getItemName(int position)
	{
		// Uses the same position/2 mapping as getItem, so a cell row's name and image always come
		// from the same index.
		return typeNames[position/2];
	}
	
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so bars and cells share one numbering.
		return position;
	}

	
	
	
	
	/**
	 * Returns a number from 1 to v inclusive: nextInt gives 0..v-1 and one is added, so v=99
	 * yields 1..99. v must be positive or nextInt throws.
	 */
	public int getRandomValue(int v)
	{
		Random random = new Random();
	    int result=random.nextInt(v); 

	    return result+1;
	}
	
	
	/**
	 * Reads the counter at key "MAIN_"+filename+valueType, moves it by one, writes it back and
	 * returns the new text. A missing key counts as 0, and text that does not parse as an int
	 * becomes "1". Example: stored "41" with isChecked true gives "42"; nothing stored with
	 * isChecked false gives "-1".
	 */
	public String getAdpValue(String filename,String valueType,boolean isChecked)
	{
		
		String value=new TKVStoreDao().get("MAIN_"+filename+valueType);
		
		if(value==null)
			value="0";
		
		
		if(isChecked)
		{
			try
			{
				int i=Integer.parseInt(value);
				value=(i+1)+"";
			}
			catch(Exception e)
			{
				value="1";
			}
		}
		else
		{
			try
			{
				int i=Integer.parseInt(value);
				value=(i-1)+"";
			}
			catch(Exception e)
			{
				value="1";
			}
		}
		// The stored value changes on every call, so each checked-state change adds or removes
		// exactly one from the counter that is shown.
		new TKVStoreDao().setValue("MAIN_"+filename+valueType,value);
		return value;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Odd rows are the separator bars. A fresh bar is inflated each time and convertView is
		// not reused.
		if(position%2==1)
		{
			return   LayoutInflater.from(context).inflate(R.layout.main_page_bar, null);

		}
		else
		{
			
		
			

		
		String filename=getItem(position);
			// A new cell is inflated on every call instead of reusing convertView, so the
			// listeners set below are always attached to fresh views.
			convertView=LayoutInflater.from(context).inflate(R.layout.main_page_cell, null);
		
		RelativeLayout
			main_page_cell_1_1=(RelativeLayout)convertView.findViewById(R.id.main_page_cell_1_1);
		
		ImageView iv=(ImageView)convertView.findViewById(R.id.main_page_cell_img_1);
		
		LinearLayout  main_page_cell_1_3=(LinearLayout)convertView.findViewById(R.id.main_page_cell_1_3);
		
		Button  id_main_page_1_cell_type=(Button)convertView.findViewById(R.id.id_main_page_1_cell_type);
		 
		TextView  id_main_page_1_cell_name=(TextView)convertView.findViewById(R.id.id_main_page_1_cell_name);
		
		
		
		 CheckBox id_main_page_cell1_cbx=(CheckBox)convertView.findViewById(R.id.id_main_page_cell1_cbx);
		 CheckBox id_main_page_cell2_cbx=(CheckBox)convertView.findViewById(R.id.id_main_page_cell2_cbx);
		 CheckBox id_main_page_cell3_cbx=(CheckBox)convertView.findViewById(R.id.id_main_page_cell3_cbx);
		 
		 
		  TextView  id_main_page_cell1_show=(TextView)convertView.findViewById(R.id.id_main_page_cell1_show);
		  TextView  id_main_page_cell2_show=(TextView)convertView.findViewById(R.id.id_main_page_cell2_show);
		  TextView  id_main_page_cell3_show=(TextView)convertView.findViewById(R.id.id_main_page_cell3_show);
		 	// The tags form a chain: layout to check box, check box to counter text, counter text
		 	// to file name. This lets each listener below find its store keys from the clicked
		 	// view alone.
		 	id_main_page_cell1_show.setTag(filename);
			id_main_page_cell2_show.setTag(filename);
			id_main_page_cell3_show.setTag(filename);
			
			//check box set tag
			id_main_page_cell1_cbx.setTag(id_main_page_cell1_show);
			id_main_page_cell2_cbx.setTag(id_main_page_cell2_show);
			id_main_page_cell3_cbx.setTag(id_main_page_cell3_show);
			
			 
			 String value1c=new TKVStoreDao().get("MAIN_"+filename+"_1_ischeck");
			 
			 String value2c=new TKVStoreDao().get("MAIN_"+filename+"_2_ischeck");
			 
			 String value3c=new TKVStoreDao().get("MAIN_"+filename+"_3_ischeck");
			 
			 
			 
			 // Only a missing value or the exact text "False" leaves a box unchecked; any other
			 // stored text counts as checked.
			 if(value1c!=null&&!value1c.equals("False"))
				 id_main_page_cell1_cbx.setChecked(true);
			 else
				 id_main_page_cell1_cbx.setChecked(false);
			 
			 
			 if(value2c!=null&&!value2c.equals("False"))
				 id_main_page_cell2_cbx.setChecked(true);
			 else
				 id_main_page_cell2_cbx.setChecked(false);
			 
			 if(value3c!=null&&!value3c.equals("False"))
				 id_main_page_cell3_cbx.setChecked(true);
			 else
				 id_main_page_cell3_cbx.setChecked(false);
			 
			 
			 LinearLayout id_main_page_cell1_lay=(LinearLayout)convertView.findViewById(R.id.id_main_page_cell1_lay);
			 id_main_page_cell1_lay.setTag(id_main_page_cell1_cbx);
			 // Tapping anywhere in the layout flips its check box, which in turn fires that box's
			 // checked-change listener below.
			 id_main_page_cell1_lay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					 CheckBox value=(CheckBox)v.getTag();  
					 if(value.isChecked())
					 {
						 value.setChecked(false);
					 }
					 else
					 {
						 value.setChecked(true);
					 }
				}});
			 
			 
			 //cell2
			 LinearLayout id_main_page_cell2_lay=(LinearLayout)convertView.findViewById(R.id.id_main_page_cell2_lay);
			 id_main_page_cell2_lay.setTag(id_main_page_cell2_cbx);
			 id_main_page_cell2_lay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					 CheckBox value=(CheckBox)v.getTag();  
					 if(value.isChecked())
					 {
						 value.setChecked(false);
					 }
					 else
					 {
						 value.setChecked(true);
					 }
				}});
			 
			 //cell3
			 LinearLayout id_main_page_cell3_lay=(LinearLayout)convertView.findViewById(R.id.id_main_page_cell3_lay);
			 id_main_page_cell3_lay.setTag(id_main_page_cell3_cbx);
			 id_main_page_cell3_lay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					 CheckBox value=(CheckBox)v.getTag();  
					 if(value.isChecked())
					 {
						 value.setChecked(false);
					 }
					 else
					 {
						 value.setChecked(true);
					 }
				}});
			 
			 
			  // Listeners are attached only after the boxes are restored from the store. Attaching
			  // them first would make each restore fire onCheckedChanged and change the counters
			  // every time the row is drawn.
			  id_main_page_cell1_cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						TextView tv=(TextView)buttonView.getTag();
						
						// The counter is updated before the flag. Both writes use the file name
						// read back from the text view's tag.
						String value=getAdpValue(tv.getTag().toString(),"_1", isChecked);
						
						tv.setText(value);
						
						
						 if(isChecked)  
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_1_ischeck","True");
						 }
						 else
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_1_ischeck","False");
						 }
						 
						 
					}}); 
			  
			  
			  
			  
			  id_main_page_cell2_cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						TextView tv=(TextView)buttonView.getTag();
						
						String value=getAdpValue(tv.getTag().toString(),"_2", isChecked);
						
						tv.setText(value);
						
						 if(isChecked)
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_2_ischeck","True");
						 }
						 else
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_2_ischeck","False");
						 }
						
					}}); 
			  
			  id_main_page_cell3_cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						TextView tv=(TextView)buttonView.getTag();
						
						String value=getAdpValue(tv.getTag().toString(),"_3", isChecked);
						
						tv.setText(value);
						
						
						 if(isChecked)
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_3_ischeck","True");
						 }
						 else
						 {
							 new TKVStoreDao().setValue("MAIN_"+tv.getTag().toString()+"_3_ischeck","False");
						 }
					}}); 
			 
			 
			 
			 
			 
			 String value1=new TKVStoreDao().get("MAIN_"+filename+"_1");
			 String value2=new TKVStoreDao().get("MAIN_"+filename+"_2");
			 String value3=new TKVStoreDao().get("MAIN_"+filename+"_3");
			 
		 	// A counter is seeded only when nothing is stored, so later views show the same
		 	// numbers. The three counters take ranges 1..999999, 1..99 and 1..999.
		 	if(value1==null)
		 	{
		 		value1=getRandomValue(999999)+"";
		 		new TKVStoreDao().setValue("MAIN_"+filename+"_1",value1);
		 	}
		 	if(value2==null)
		 	{
		 		value2=getRandomValue(99)+"";
		 		new TKVStoreDao().setValue("MAIN_"+filename+"_2",value2);
		 	}
		 	if(value3==null)
		 	{
		 		value3=getRandomValue(999)+"";
		 		new TKVStoreDao().setValue("MAIN_"+filename+"_3",value3);
		 	}
			
			  id_main_page_cell1_show.setText(value1);
			  id_main_page_cell2_show.setText(value2);
			  id_main_page_cell3_show.setText(value3);
			 
			 
			  
			  //name string
			 String[]   type_name=this.getItemName(position).split(" ");
			 // type_name[1] needs a space in the name; without one, this indexing throws.
			 id_main_page_1_cell_type.setText(type_name[0]);
			 id_main_page_1_cell_name.setText(type_name[1]);
			 
			String imageUri = "assets://"+filename; // from Assets
			ImageLoader.getInstance().displayImage(imageUri, iv);  
			 
			
			DisplayMetrics dMetrics = new DisplayMetrics();
	        context.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
	        int screenWidth = dMetrics.widthPixels;
	        
	        ViewGroup.LayoutParams par=    main_page_cell_1_3.getLayoutParams();
	        
	        // Height scales with screen width at a 720:425 ratio. A screen 1080 pixels wide gives
	        // 1080/720*425 = 637.5, cast to 637.
	        par.height= (int) (screenWidth/720.0*425);

	        
	        main_page_cell_1_3.setLayoutParams(par);
	        
	        
	        ViewGroup.LayoutParams par2=    main_page_cell_1_1.getLayoutParams();
	        
	        // The header strip is the image block's height divided by 5.4, using the already
	        // truncated value: 637/5.4 = 117.96, stored as 117.
	        par2.height= (int) (par.height/5.4);


	        
	        main_page_cell_1_1.setLayoutParams(par2);
	        
	        
		}
		// Odd rows never reach this line; even rows return the newly inflated cell.
		return convertView;
		
		
	}

}

/*
 * Shows a list for one item with two tap-to-toggle counters whose values and check states persist
 * in TKVStoreDao. The intent supplies item, which forms the store keys and, up to its first dot,
 * the adapter path, and type_name, whose second space-separated word is the title. Tapping a
 * counter row calls getAdpValue to raise or lower the stored count, then flips the checkbox and
 * stores its new state; onCreate restores both when the screen opens.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welbeno.db.TKVStoreDao;

public class ShowActivity extends Activity {
	ListView id_show_page_list;
	String item;
	CheckBox id_main_page_show1_cbx,id_main_page_show2_cbx;
	TextView id_main_page_show1_show,id_main_page_show2_show;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_show_activity);
		id_show_page_list=(ListView)findViewById(R.id.id_show_page_list);
		item = getIntent().getStringExtra("item");
		String type_name=getIntent().getStringExtra("type_name");
		TextView id_form_title=(TextView)findViewById(R.id.id_form_title);
		// type_name must contain a space or the [1] index throws; for "A B" the title is "B".
		id_form_title.setText(type_name.split(" ")[1]);
		
		ImageButton id_main_back_button=(ImageButton)findViewById(R.id.id_main_back_button);
		id_main_back_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ShowAdapter sa=new ShowAdapter(ShowActivity.this);
		// item must contain a dot, because indexOf returning -1 makes substring throw; for "a.b"
		// the path is "a".
		sa.setPath(item.substring(0, item.indexOf(".")));
		id_show_page_list.setAdapter(sa);
		
		id_main_page_show1_cbx=(CheckBox)findViewById(R.id.id_main_page_show1_cbx);
		id_main_page_show2_cbx=(CheckBox)findViewById(R.id.id_main_page_show2_cbx);
		LinearLayout id_main_page_show1_lay=(LinearLayout)findViewById(R.id.id_main_page_show1_lay);
		LinearLayout id_main_page_show2_lay=(LinearLayout)findViewById(R.id.id_main_page_show2_lay);
		
		id_main_page_show1_show=(TextView)findViewById(R.id.id_main_page_show1_show);
		id_main_page_show2_show=(TextView)findViewById(R.id.id_main_page_show2_show);
		id_main_page_show1_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count moves toward the state the box is about to take: an unchecked box
				// raises it and a checked box lowers it, so two taps return the same count.
				String value=getAdpValue(item,"_1",!id_main_page_show1_cbx.isChecked());
				id_main_page_show1_show.setText(value);
				id_main_page_show1_cbx.setChecked(!id_main_page_show1_cbx.isChecked());
				if(id_main_page_show1_cbx.isChecked()){
					new TKVStoreDao().setValue("MAIN_"+item+"_1_ischeck", "True");
				}else{
					new TKVStoreDao().setValue("MAIN_"+item+"_1_ischeck", "False");
				}
			}
		});
		id_main_page_show2_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String value=getAdpValue(item,"_2",!id_main_page_show2_cbx.isChecked());
				id_main_page_show2_show.setText(value);
				id_main_page_show2_cbx.setChecked(!id_main_page_show2_cbx.isChecked());
				if(id_main_page_show2_cbx.isChecked()){
					new TKVStoreDao().setValue("MAIN_"+item+"_2_ischeck", "True");
				}else{
					new TKVStoreDao().setValue("MAIN_"+item+"_2_ischeck", "False");
				}
			}
		});
		String value1c=new TKVStoreDao().get("MAIN_"+item+"_1_ischeck");
		String value2c=new TKVStoreDao().get("MAIN_"+item+"_2_ischeck");
		// Any stored value other than "False" counts as checked, and a missing key leaves the box
		// unchecked.
		if(value1c!=null&&!value1c.equals("False")){
			id_main_page_show1_cbx.setChecked(true);
		}else{
			id_main_page_show1_cbx.setChecked(false);
		}
		if(value2c!=null&&!value2c.equals("False")){
			id_main_page_show2_cbx.setChecked(true);
		}else{
			id_main_page_show2_cbx.setChecked(false);
		}
		String value1=new TKVStoreDao().get("MAIN_"+item+"_1");
		String value2=new TKVStoreDao().get("MAIN_"+item+"_2");
		id_main_page_show1_show.setText(value1);
		id_main_page_show2_show.setText(value2);
		
	}
	/**
	 * Reads the count under "MAIN_" + filename + valueType, treating a missing value as 0, adds or
	 * subtracts one and writes the result back before returning it. With nothing stored, isChecked
	 * true gives "1" and false gives "-1"; a value that does not parse as an int becomes "1"
	 * either way.
	 */
	public String getAdpValue(String filename,String valueType,boolean isChecked) {
		String value=new TKVStoreDao().get("MAIN_"+filename+valueType);
		if(value==null) value="0";
		if(isChecked){
			try{
				int i=Integer.parseInt(value);
				value=(i+1)+"";
			}catch(Exception e){
				value="1";
			}
		}else{
			try{
				int i=Integer.parseInt(value);
				value=(i-1)+"";
			}catch(Exception e){
				value="1";
			}
		}
		new TKVStoreDao().setValue("MAIN_"+filename+valueType, value);
		return value;
	}
	
}

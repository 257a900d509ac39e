/*
 * Top-up amount picker that shows the current user's nickname and ten radio buttons tagged with
 * amounts; checking one launches AddMoney2Activity with that amount. onCheckedChanged keeps the
 * buttons mutually exclusive by hand, using selected as a re-entry guard. onActivityResult
 * unchecks the chosen button on return so the same amount can be picked again.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welbeno.common.CurApp;

public class AddMoney1Activity extends Activity implements OnCheckedChangeListener {

	

	RadioButton id_add_money_rd1;
	
	RadioButton id_add_money_rd2;
	
	 
	RadioButton id_add_money_rd3;
	 
	RadioButton id_add_money_rd4;
	 
	RadioButton id_add_money_rd5;
	RadioButton id_add_money_rd6;
	 
	RadioButton id_add_money_rd7;
	 
	RadioButton id_add_money_rd8;
	 
	RadioButton id_add_money_rd9;
	 
	RadioButton id_add_money_rd10;
	
	/**
	 * Non-null only while check states are being changed in code; while set, the listener
	 * callbacks fired by those setChecked calls do nothing.
	 */
	Object selected=null;
	/**
	 * Button last toggled, kept so onActivityResult can uncheck it; set before the payment screen
	 * is launched.
	 */
	RadioButton nowRbo=null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_add_money_view_1);
		ImageButton btn01_bak=(ImageButton)findViewById(R.id.id_main_back_button);		 
		btn01_bak.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						returnBack();
					}
				});
		
		JSONObject info =CurApp.self.getCurUser();
		TextView tx=(TextView)findViewById(R.id.id_add_money_user);
		// Displays the id_register_input1 field of the current user JSON, the nickname that
		// LoginActivity compares against.
		tx.setText(info.getString("id_register_input1")); 
		
		id_add_money_rd1=(RadioButton)findViewById(R.id.id_add_money_rd1);
		// Each tag is the amount string sent as the id_add_money_price extra; checking rd1 sends
		// "0.1", which AddMoney2Activity shows as "0.1元".
		id_add_money_rd1.setTag("0.1");
		id_add_money_rd1.setOnCheckedChangeListener(this);
		id_add_money_rd2=(RadioButton)findViewById(R.id.id_add_money_rd2);
		id_add_money_rd2.setTag("1");
		id_add_money_rd2.setOnCheckedChangeListener(this);
		id_add_money_rd3=(RadioButton)findViewById(R.id.id_add_money_rd3);
		id_add_money_rd3.setTag("2");
		id_add_money_rd3.setOnCheckedChangeListener(this);
		id_add_money_rd4=(RadioButton)findViewById(R.id.id_add_money_rd4);
		id_add_money_rd4.setTag("5");
		id_add_money_rd4.setOnCheckedChangeListener(this);
		id_add_money_rd5=(RadioButton)findViewById(R.id.id_add_money_rd5);
		id_add_money_rd5.setTag("6");
		id_add_money_rd5.setOnCheckedChangeListener(this);
		id_add_money_rd6=(RadioButton)findViewById(R.id.id_add_money_rd6);
		id_add_money_rd6.setTag("8");
		id_add_money_rd6.setOnCheckedChangeListener(this);
		id_add_money_rd7=(RadioButton)findViewById(R.id.id_add_money_rd7);
		id_add_money_rd7.setTag("10");
		id_add_money_rd7.setOnCheckedChangeListener(this);
		id_add_money_rd8=(RadioButton)findViewById(R.id.id_add_money_rd8);
		id_add_money_rd8.setTag("12");
		id_add_money_rd8.setOnCheckedChangeListener(this);
		id_add_money_rd9=(RadioButton)findViewById(R.id.id_add_money_rd9);
		id_add_money_rd9.setTag("15");
		id_add_money_rd9.setOnCheckedChangeListener(this);
		id_add_money_rd10=(RadioButton)findViewById(R.id.id_add_money_rd10);
		id_add_money_rd10.setTag("20");
		id_add_money_rd10.setOnCheckedChangeListener(this);
		
	}

	protected void returnBack() {
		this.finish();
		
	}
	
	@Override
	public  void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
	 	// The setChecked calls below fire this listener again for each button whose state changes;
	 	// the guard makes those nested calls no-ops, so only the outer call runs the body.
	 	if(selected==null){
		 	selected=buttonView;
		 	nowRbo=(RadioButton)buttonView;
		 	// Leaves only the toggled button checked; toggling rd3 checks rd3 and unchecks the
		 	// other nine.
		 	id_add_money_rd1.setChecked(buttonView.getId()==R.id.id_add_money_rd1);
		 	id_add_money_rd2.setChecked(buttonView.getId()==R.id.id_add_money_rd2);
			id_add_money_rd3.setChecked(buttonView.getId()==R.id.id_add_money_rd3);
			id_add_money_rd4.setChecked(buttonView.getId()==R.id.id_add_money_rd4);
			id_add_money_rd5.setChecked(buttonView.getId()==R.id.id_add_money_rd5);
			id_add_money_rd6.setChecked(buttonView.getId()==R.id.id_add_money_rd6);
			id_add_money_rd7.setChecked(buttonView.getId()==R.id.id_add_money_rd7);
			id_add_money_rd8.setChecked(buttonView.getId()==R.id.id_add_money_rd8);
			id_add_money_rd9.setChecked(buttonView.getId()==R.id.id_add_money_rd9);
			id_add_money_rd10.setChecked(buttonView.getId()==R.id.id_add_money_rd10);
			if(isChecked){
				//只执行选中后动作
				String value= (String)buttonView.getTag();
				// Request code is the payment layout id, which onActivityResult matches to
				// recognise the return from that screen.
				Intent in=new Intent();
				in.putExtra("id_add_money_price", value );
				in.setClass(this, AddMoney2Activity.class);
				this.startActivityForResult(in, R.layout.ly_add_money_view_2);
			
			}
			// Cleared only after all nested callbacks have run, which re-enables handling of user
			// toggles.
			selected=null;
	 	 }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Unchecks the chosen amount while the guard is set, so this does not re-enter the
		// listener, and picking the same amount again fires a fresh check that reopens the payment
		// screen.
		if(requestCode==R.layout.ly_add_money_view_2){
			selected=nowRbo;
			nowRbo.setChecked(false);
			selected=null;
		}
		
	};

}

/*
 * Payment screen for a chosen top-up amount. It shows the current user's nickname and the amount
 * from the id_add_money_price extra, and wires five payment buttons to one click handler that only
 * shows a busy toast; the back button finishes.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welbeno.common.CurApp;

public class AddMoney2Activity extends Activity implements  OnClickListener {

	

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_add_money_view_2);
		ImageButton btn01_bak=(ImageButton)findViewById(R.id.id_main_back_button);		 
		btn01_bak.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
						returnBack();
					}
				});
		
		JSONObject info =CurApp.self.getCurUser();
		TextView tx=(TextView)findViewById(R.id.id_add_money_user);
		tx.setText(info.getString("id_register_input1")); 
		// The extra gets the currency suffix appended, so "5" displays as "5元"; a missing extra
		// displays as "null元", because string concatenation turns null into "null".
		String   id_add_money_price=getIntent().getStringExtra("id_add_money_price");
		id_add_money_price=id_add_money_price+"元";
		tx=(TextView)findViewById(R.id.id_add_money_price);
		tx.setText(id_add_money_price); 
		
		 
		 
		// One variable is reused for all five buttons, and each registers this activity, so every
		// payment button reaches the same onClick.
		Button   bt=(Button)this.findViewById(R.id.id_add_money_pay1);
		bt.setOnClickListener(this);
		bt=(Button)this.findViewById(R.id.id_add_money_pay2);
		bt.setOnClickListener(this);
		bt=(Button)this.findViewById(R.id.id_add_money_pay3);
		bt.setOnClickListener(this);
		bt=(Button)this.findViewById(R.id.id_add_money_pay4);
		bt.setOnClickListener(this);
		bt=(Button)this.findViewById(R.id.id_add_money_pay5);
		bt.setOnClickListener(this);
	}

	protected void returnBack() {
		this.finish();
		
	}

	/**
	 * Ignores which button was pressed and only shows a long toast saying the system is busy; the
	 * screen stays open.
	 */
	public void onClick(View v) {
		
		
		Toast.makeText(this,  "系统繁忙，稍后再试", Toast.LENGTH_LONG).show();
		
	}
	

	 
	
}

/*
 * Shows a screen with a back button, a user label and four purchase buttons. onCreate hides the
 * title bar, loads the layout and wires the buttons. All four purchase buttons share onClick,
 * which only shows a toast about insufficient coin balance. The back button just finishes the
 * activity.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welbeno.common.CurApp;

public class OpenServer1Activity  extends  Activity implements View.OnClickListener{
	
	RadioButton 
				id_add_money_rd1,
				id_add_money_rd2,
				id_add_money_rd3,
				id_add_money_rd4,
				id_add_money_rd5,
				id_add_money_rd6,
				id_add_money_rd7,
				id_add_money_rd8,
				id_add_money_rd9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if it is called
		// after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.ly_open_server_view_1);

		View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnBack();
			}
		};

		ImageButton button = (ImageButton) findViewById(R.id.id_main_back_button);
		button.setOnClickListener(backListener);
		
		    
		   // The user object comes from CurApp's shared instance, and its "id_register_input1"
		   // string fills the user label.
		   JSONObject info=CurApp.self.getCurUser();
		   
		   ((TextView)findViewById(R.id.id_add_money_user)).setText(info.getString("id_register_input1"));
		   
		   
		   ((Button)findViewById(R.id.id_open_server_dobuy1)).setOnClickListener(this);
		   ((Button)findViewById(R.id.id_open_server_dobuy2)).setOnClickListener(this);
		   ((Button)findViewById(R.id.id_open_server_dobuy3)).setOnClickListener(this);
		   ((Button)findViewById(R.id.id_open_server_dobuy4)).setOnClickListener(this);
	}

	protected void returnBack() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// All four dobuy buttons are handled alike: no purchase is made, and the same long toast
		// appears whichever button was pressed.
		Toast.makeText(this, "金币余额不足!", Toast.LENGTH_LONG).show();
	}

	
}

/*
 * Collects a nickname, phone number and password from three text fields and saves them through
 * TKVStoreDao. onCreate binds the views and wires the back button to finish and the register
 * button to toRegister, which reads the fields onCreate stored. On success the activity returns to
 * its caller with a REGISTER extra of "True".
 */
package com.welbeno.hm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.welbeno.common.CurApp;
import com.welbeno.db.TKVStoreDao;

public class RegisterActivity extends Activity{
	
	EditText id_register_input1,id_register_input2,id_register_input3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_register_view);
		
		ImageButton id_main_back_button=(ImageButton)findViewById(R.id.id_main_back_button);
		id_main_back_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				returnBack();
			}
		});
		
		Button id_main_user_register_btn=(Button)findViewById(R.id.id_main_user_register_btn);
		id_main_user_register_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toRegister();
			}
		});
		
		id_register_input1=(EditText)findViewById(R.id.id_register_input1);
		id_register_input2=(EditText)findViewById(R.id.id_register_input2);
		id_register_input3=(EditText)findViewById(R.id.id_register_input3);
		
		
	}
	
	protected void toRegister() {
		// Fields are checked in input order after trimming, so a field of only spaces counts as
		// empty; only the first empty field's message is shown and nothing is saved.
		if(id_register_input1.getText().toString().trim().length()<1){
			CurApp.self.showHMsg("请输入昵称！");
		}else if(id_register_input2.getText().toString().trim().length()<1){
			CurApp.self.showHMsg("请输入手机号码！");
		}else if(id_register_input3.getText().toString().trim().length()<1){
			CurApp.self.showHMsg("请输入密码");
		}else{
			// The JSON keys are the view field names, and the three values (the password as its
			// salted hash) are stored as one string under the key "USER2".
			JSONObject js=new JSONObject();
			js.put("id_register_input1", id_register_input1.getText().toString().trim());
			js.put("id_register_input2", id_register_input2.getText().toString().trim());
			js.put("id_register_input3", CurApp.hashPassword(id_register_input3.getText().toString().trim(), null));
			new TKVStoreDao().setValue("USER2", js.toString());
			Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();
			// The caller can detect a completed registration by the REGISTER extra and by a result
			// code equal to the layout id; the back button finishes without setting any result.
			Intent out=new Intent();
			out.putExtra("REGISTER", "True");
			setResult(R.layout.ly_register_view, out);
			finish();
		}
	}

	protected void returnBack() {
		finish();
	}

}

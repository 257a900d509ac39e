/*
 * Login screen that checks a nickname and password against the one locally registered user from
 * CurApp.getCurUser2. On success it saves that user as JSON under the USER key through TKVStoreDao
 * and finishes with the REGISTER result. The register button opens RegisterActivity for a result
 * that onActivityResult ignores.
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

public class LoginActivity extends Activity {
	EditText id_login_edit1;
	EditText id_login_edit2;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_login_view);
		ImageButton btn01=(ImageButton)findViewById(R.id.id_main_back_button);
		btn01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnBack();
			}
		});
		
		Button   btn=(Button)this.findViewById(R.id.id_main_register_bt);
		btn.setOnClickListener(new  OnClickListener(){
			public void onClick(View v) {
				gotoRegister();
			}});
		
		
		id_login_edit1=(EditText)this.findViewById(R.id.id_login_edit1);
		id_login_edit2=(EditText)this.findViewById(R.id.id_login_edit2);
		
		Button   bt=(Button)this.findViewById(R.id.id_main_login_bt);
		bt.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
					gotoLoginCheck();
			}});
		
		
	}
	
	 
	
	
	
	/**
	 * Checks run in order and stop at the first failure: empty nickname, empty password, no
	 * registered user, nickname mismatch, password mismatch; each failure shows a message through
	 * showHMsg.
	 */
	protected void gotoLoginCheck() {
		
		if(id_login_edit1.getText().toString().trim().length()<1){
			CurApp.self.showHMsg("请输入昵称！");
			return;
		}
		if(id_login_edit2.getText().toString().trim().length()<1){
			CurApp.self.showHMsg("请输入密码！");
			return;
		}
		 
		JSONObject info =CurApp.self.getCurUser2();
		if(info==null){
			CurApp.self.showHMsg("用户未注册，请先注册!");
			return;
		}
		String    id_register_input1=info.getString("id_register_input1");
		String    id_register_input2=info.getString("id_register_input2");
		String    id_register_input3=info.getString("id_register_input3");
		if(!id_login_edit1.getText().toString().trim().equals(id_register_input1)){
			CurApp.self.showHMsg("用户昵称错误!");
			return;
		}else if(!CurApp.hashPassword(id_login_edit2.getText().toString().trim(), id_register_input3).equals(id_register_input3)){
			CurApp.self.showHMsg("密码昵称错误!");
			return;
		}else{
			 
			// Copies only the three registration fields into a new object, which is then stored
			// under the USER key.
			JSONObject  js=new JSONObject ();
			js.put("id_register_input1", id_register_input1);
			js.put("id_register_input2", id_register_input2);
			js.put("id_register_input3", id_register_input3);
			 
			TKVStoreDao  dao=new TKVStoreDao();
			dao.setValue("USER", js.toString());
			
			Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();
			Intent out=new Intent();
			out.putExtra("REGISTER", "True");
			// Result code is the register layout id with REGISTER set to True, the same pair
			// EvelActivity returns.
			setResult(R.layout.ly_register_view, out);
			this.finish();
		}
			
		
	}

	private void  gotoRegister(){
		 Intent in =new Intent();
		 in.setClass(this, RegisterActivity.class);
		 // Request code is the register layout id; nothing acts on the returned result because
		 // onActivityResult is empty.
		 this.startActivityForResult(in, R.layout.ly_register_view);
		 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 
	}


	 

 
	protected void returnBack() {
		this.finish();
	}
	
	
	 
	
}

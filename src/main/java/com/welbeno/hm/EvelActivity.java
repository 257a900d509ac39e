/*
 * Feedback screen: the button with id id_main_logout_button submits the text in id_evel_text,
 * rejecting blank input with a message and otherwise finishing with the REGISTER result; the back
 * button just finishes.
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

import com.welbeno.common.CurApp;

public class EvelActivity extends Activity {
	EditText id_login_edit1;
	EditText id_login_edit2;
	EditText id_evel_text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_evel_view);
		
		Button   btn=(Button)this.findViewById(R.id.id_main_logout_button);
		btn.setOnClickListener(new  OnClickListener(){
			@Override
			public void onClick(View v) {
				//请输入意见
				if(id_evel_text.getText().toString().trim().length()<=0){
					CurApp.self.showHMsg("请留下您的宝贵建议和意见");
				}else{
					// Disabling the button stops a second submit before finish takes effect; the
					// result code is the register layout id, the same one LoginActivity returns on
					// success.
					v.setEnabled(false);
					Intent out=new Intent();
					out.putExtra("REGISTER", "True");
					setResult(R.layout.ly_register_view, out);
					finish();
				}
			 	
			}});
		ImageButton btn01=(ImageButton)findViewById(R.id.id_main_back_button);
		btn01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnBack();
			}
		});
		// Assigned after the click listener is set, which works because the listener reads the
		// field only when clicked, after onCreate returns.
		id_evel_text=(EditText)findViewById(R.id.id_evel_text);
		 
	}

	protected void returnBack() {
		this.finish();
	}
	
	
	 
	
}

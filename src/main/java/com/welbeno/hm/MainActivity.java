/*
 * Runs the app's main screen: a three-button bottom bar picks which page of id_main_flipper is
 * shown, and the third page switches between a login prompt and the user's info depending on
 * CurApp.self.getCurUser(). onCreate wires all listeners; most of them open other activities,
 * using layout resource ids as request codes so that onActivityResult can tell the returns apart
 * and update the views. onBarClick chooses the page only from the radio buttons' checked states,
 * so every caller sets those states before calling it. The back key first closes the user-info
 * detail, then returns to the first tab, and only then falls through to the default behaviour.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.welbeno.common.CurApp;
import com.welbeno.db.TKVStoreDao;

public class MainActivity extends Activity {

	LinearLayout id_main_bar;
	RelativeLayout id_main_bar_ly_btn1;
	RelativeLayout id_main_bar_ly_btn2;
	RelativeLayout id_main_bar_ly_btn3;
	RadioButton id_main_bar_btn1;
	RadioButton id_main_bar_btn2;
	RadioButton id_main_bar_btn3;
	ViewFlipper id_main_flipper;
	ViewFlipper id_main_page3_isloginflipper;
	ViewFlipper id_main_page3_userinfo;
	LinearLayout id_main_page3_userinfo_view;
	ImageButton id_main_page3_loginbtn;
	TextView id_main_page3_logintv;
	Button id_main_page_info_edit1;
	TextView id_main_page3_name;
	CheckBox id_main_page1_cbox1;
	CheckBox id_main_page1_cbox21;
	ListView listView1;
	/**
	 * Null while no checkbox listener is changing the page 1 checkboxes; otherwise it holds the
	 * checkbox whose listener is running.
	 */
	CheckBox changingBox = null;
	/**
	 * Supplies the rows of listView1; openShowView also reads each row's item and name from it to
	 * pass on to ShowActivity.
	 */
	MainAdapter mainAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when the
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);


		setContentView(R.layout.activity_main);
		
		id_main_bar =  (LinearLayout) findViewById(R.id.id_main_bar);
		id_main_bar_btn1 =  (RadioButton) findViewById(R.id.id_main_bar_btn1);
		id_main_bar_btn2 =  (RadioButton) findViewById(R.id.id_main_bar_btn2);
		id_main_bar_btn3 =  (RadioButton) findViewById(R.id.id_main_bar_btn3);

		id_main_bar_ly_btn1 = (RelativeLayout) findViewById(R.id.id_main_bar_ly_btn1);
		id_main_bar_ly_btn2 = (RelativeLayout) findViewById(R.id.id_main_bar_ly_btn2);
		id_main_bar_ly_btn3 = (RelativeLayout) findViewById(R.id.id_main_bar_ly_btn3);
	
		id_main_flipper = (ViewFlipper) findViewById(R.id.id_main_flipper);
		id_main_page3_isloginflipper = (ViewFlipper) findViewById(R.id.id_main_page3_isloginflipper);
		id_main_page3_userinfo = (ViewFlipper) findViewById(R.id.id_main_page3_userinfo);
		listView1 =  (ListView) findViewById(R.id.listView1);
		id_main_page3_userinfo_view = (LinearLayout) findViewById(R.id.id_main_page3_userinfo_view);
		id_main_page3_loginbtn = (ImageButton) findViewById(R.id.id_main_page3_loginbtn);
		id_main_page3_logintv = (TextView) findViewById(R.id.id_main_page3_logintv);
		id_main_page_info_edit1 = (Button) findViewById(R.id.id_main_page_info_edit1);
		id_main_page3_name =  (TextView) findViewById(R.id.id_main_page3_name);
		
		
		
		// One listener serves all three bar layouts: it checks only the radio button whose layout
		// was tapped and clears the other two, then lets onBarClick read those states. For
		// example, tapping id_main_bar_ly_btn2 leaves only btn2 checked, so the flipper shows
		// child 1.
		OnClickListener chk = new OnClickListener(){

			@Override
			public void onClick(View v) {
				id_main_bar_btn1.setChecked((v.getId()==R.id.id_main_bar_ly_btn1));
				id_main_bar_btn2.setChecked((v.getId()==R.id.id_main_bar_ly_btn2));
				id_main_bar_btn3.setChecked((v.getId()==R.id.id_main_bar_ly_btn3));
				onBarClick(v);
			}
			
		};
		id_main_bar_ly_btn1.setOnClickListener(chk);
		id_main_bar_ly_btn2.setOnClickListener(chk);
		id_main_bar_ly_btn3.setOnClickListener(chk);
		// Only the radio state is set here; onBarClick is not called, so the flipper starts on
		// whatever child the layout declares.
		id_main_bar_btn1.setChecked(true);
		
		//初始化ListView
		mainAdapter = new MainAdapter(this);
		listView1.setAdapter(mainAdapter);
		
		
		// 用户信息绑定
		id_main_page3_loginbtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OpenLogin();
			}
			
		});
		
		id_main_page3_logintv.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				OpenLogin();
			}
			
		});
		
		id_main_page3_userinfo_view.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Tapping the info view returns the user-info flipper from the detail (child 1) to
				// the summary (child 0).
				id_main_page3_userinfo.setDisplayedChild(0);
			}
			
		});
		
		// 我的信息
		Button id_main_page3_2_myinfo_bt = (Button) findViewById(R.id.id_main_page3_2_myinfo_bt);
		id_main_page3_2_myinfo_bt.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				JSONObject info = CurApp.self.getCurUser();
				// With no current user the tap does nothing; otherwise it opens the detail child
				// and shows the nickname stored under the key id_register_input1.
				if (info!=null) {
					id_main_page3_userinfo.setDisplayedChild(1);
					id_main_page_info_edit1.setText("我的昵称："+info.getString("id_register_input1"));
				}
			}
			
		});
		
		Button id_main_page_3_2_area_bt = (Button) findViewById(R.id.id_main_page_3_2_area_bt);
		id_main_page_3_2_area_bt.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
			}
			
		});
		
		
		this.listView1.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row position is passed straight through; openShowView turns it into
				// extras using the adapter.
				openShowView(position);
			}
			
		});
		
		//下划线
		((TextView) findViewById(R.id.id_main_page_2_1)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		((TextView) findViewById(R.id.id_main_page_2_2)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		((TextView) findViewById(R.id.id_main_page_2_3)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		((TextView) findViewById(R.id.id_main_page_2_4)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		id_main_page1_cbox1 = (CheckBox) findViewById(R.id.id_main_page1_cbox1);
		// Only unchecking cbox1 does anything: it selects bar button 2, shows flipper child 1,
		// then forces cbox21 off and cbox1 back on. Checking cbox1 is ignored, so after any user
		// action cbox1 ends up checked.
		id_main_page1_cbox1.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// changingBox is a re-entrancy guard. The setChecked calls below fire this and the
				// other checkbox listener again; while changingBox is set, those nested calls do
				// nothing, so the switch runs only once per user action.
				if (changingBox==null){
					changingBox = id_main_page1_cbox1;
					if (!isChecked) {
						id_main_bar_btn1.setChecked(false);
						id_main_bar_btn2.setChecked(true);
						id_main_bar_btn3.setChecked(false);
						onBarClick(id_main_bar_ly_btn2);
						id_main_page1_cbox21.setChecked(false);
						id_main_page1_cbox1.setChecked(true);
					}
					changingBox = null;
				}
			}
			
		});
		
		id_main_page1_cbox21 = (CheckBox) findViewById(R.id.id_main_page1_cbox21);
		// Mirror of the cbox1 listener: checking cbox21 selects bar button 1 and resets the boxes
		// to cbox1 on and cbox21 off. Unlike the other listener, it resets the boxes before
		// calling onBarClick.
		id_main_page1_cbox21.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (changingBox==null){
					changingBox = id_main_page1_cbox21;
					if (isChecked) {
						id_main_bar_btn1.setChecked(true);
						id_main_bar_btn2.setChecked(false);
						id_main_bar_btn3.setChecked(false);
						id_main_page1_cbox1.setChecked(true);
						id_main_page1_cbox21.setChecked(false);
						onBarClick(id_main_bar_ly_btn1);
					}
					changingBox = null;
				}
			}
			
		});

		
		((TextView) findViewById(R.id.id_main_page_2_1)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// All four underlined entries on page 2 only show the expired-activity message
				// through CurApp.self.showHMsg.
				showError();
			}
			
		});
		((TextView) findViewById(R.id.id_main_page_2_2)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showError();
			}
			
		});
		((TextView) findViewById(R.id.id_main_page_2_3)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showError();
			}
			
		});
		((TextView) findViewById(R.id.id_main_page_2_4)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showError();
			}
			
		});
		
		//搜索按钮
		((ImageButton) findViewById(R.id.id_main_page1_searchbt)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				startSearch();
			}
			
		});
		
		((ImageButton) findViewById(R.id.id_main_page2_searchbt)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				startSearch();
			}
			
		});
		
		
		((Button) findViewById(R.id.id_main_page3_2_exitbt)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				exit();
			}
			
		});
		 
		//充值按钮
		((Button) findViewById(R.id.id_main_page_money1)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				startPayMoney();
			}
			
		});
		
		((Button) findViewById(R.id.id_main_page_money2)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// This button shows the not-logged-in toast without consulting the current user.
				Toast.makeText(MainActivity.this, "您还未登录，请先登录", Toast.LENGTH_LONG).show();
			}
			
		});
		
		//点评
		((Button) findViewById(R.id.id_main_evel1)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenEvel();
			}
			
		});
		
		//点评
		((Button) findViewById(R.id.id_main_evel2)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				OpenEvel();
			}
			
		});
		
		//开服
		((Button) findViewById(R.id.id_main_page_openserver)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				OpenServer();
			}
			
		});
		
		
		
		
	}
	
	protected void OpenServer() {
		// Started with startActivity rather than startActivityForResult, so no return reaches
		// onActivityResult.
		Intent in = new Intent();
		in.setClass(this, OpenServer1Activity.class);
		startActivity(in);
	}

	protected void startPayMoney() {
		Intent in = new Intent();
		in.setClass(this, AddMoney1Activity.class);
		startActivity(in);
	}

	/**
	 * Asks for confirmation. Confirming stores an empty string under the key USER through
	 * TKVStoreDao and switches page 3 back to the login prompt; cancelling only closes the dialog.
	 */
	protected void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出账户吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TKVStoreDao tt = new TKVStoreDao();
				tt.setValue("USER", "");
				dialog.dismiss();
				id_main_page3_isloginflipper.setDisplayedChild(0);
			}
		});

		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	protected void startSearch() {
		Intent in = new Intent();
		in.setClass(this, SearchActivity.class);
		// The request code is the layout id activity_main_page1_2, and onActivityResult has no
		// branch for it, so whatever the search screen returns is ignored.
		this.startActivityForResult(in, R.layout.activity_main_page1_2);
	}

	public void showError(){
		CurApp.self.showHMsg("活动已过期..");
	}
	
	protected void openShowView(int position) {
		// The position must be a valid adapter index; both values come from the same row and are
		// read back by ShowActivity from the extras "item" and "type_name".
		String item = mainAdapter.getItem(position);
		String type_name = mainAdapter.getItemName(position);
		Intent in = new Intent();
		in.putExtra("item", item);
		in.putExtra("type_name", type_name);
		in.setClass(this, ShowActivity.class);
		this.startActivityForResult(in, R.layout.ly_show_activity);
	}

	protected void OpenEvel() {
		Intent in = new Intent();
		in.setClass(this, EvelActivity.class);
		// The request code ly_evel_view makes onActivityResult show the sent toast, but only when
		// the evaluation screen returns an Intent.
		this.startActivityForResult(in, R.layout.ly_evel_view);
	}

	protected void OpenLogin() {
		Intent in = new Intent();
		in.setClass(this, LoginActivity.class);
		// The request code ly_login_view is matched in onActivityResult to switch page 3 to its
		// logged-in view.
		this.startActivityForResult(in, R.layout.ly_login_view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The login branch requires a non-null result Intent, so leaving the login screen without
		// setting a result keeps the login prompt. Otherwise it shows the logged-in child and its
		// summary, and fills in the name if a user is present.
		if (requestCode==R.layout.ly_login_view && data!=null){
			id_main_page3_isloginflipper.setDisplayedChild(1);
			id_main_page3_userinfo.setDisplayedChild(0);
			JSONObject info = CurApp.self.getCurUser();
			if (info!=null) {
				id_main_page3_name.setText(info.getString("id_register_input1"));
			}
		}
		
		//需要处理动态UI
		if (requestCode==R.layout.ly_show_activity){
			// Runs whatever the result code or data, so the list is redrawn after every return
			// from ShowActivity.
			mainAdapter.notifyDataSetChanged();
		}
		
		if (requestCode==R.layout.ly_evel_view && data!=null){
			// CurApp.self is used as the toast's context rather than this activity.
			Toast.makeText(CurApp.self, "发送成功", Toast.LENGTH_LONG).show();			
		}
	}

	
	/**
	 * The view argument is not read. The buttons are tested in the order btn1, btn2, btn3 and the
	 * first checked one wins; if none is checked, child 0 is shown. Tab 3 shows the login prompt
	 * (child 0) when there is no user, otherwise the logged-in view (child 1) reset to its summary
	 * with the name filled in.
	 */
	private void onBarClick(View v) {
		if (id_main_bar_btn1.isChecked()) {
			id_main_flipper.setDisplayedChild(0);
		}else if (id_main_bar_btn2.isChecked()) {
			id_main_flipper.setDisplayedChild(1);
		}else
		if (id_main_bar_btn3.isChecked()) {
			if (CurApp.self.getCurUser()==null) id_main_page3_isloginflipper.setDisplayedChild(0); else{
				id_main_page3_isloginflipper.setDisplayedChild(1);
				id_main_page3_userinfo.setDisplayedChild(0);
				JSONObject info = CurApp.self.getCurUser();
				if (info!=null){
					id_main_page3_name.setText(info.getString("id_register_input1"));
				}
			}
			id_main_flipper.setDisplayedChild(2);
		}else id_main_flipper.setDisplayedChild(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ok  =  false;
		// Back is handled in steps: an open user-info detail closes first, then any non-first tab
		// returns to tab 1 with the radio buttons reset. In both handled cases super is skipped,
		// so the activity stays open; only on tab 1 with no detail open does the default back
		// behaviour run.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// 判断是否在userinfo
			if (id_main_page3_userinfo.getDisplayedChild()>0){
				id_main_page3_userinfo.setDisplayedChild(0);
			}else if (id_main_flipper.getDisplayedChild()>0){
				id_main_flipper.setDisplayedChild(0);
				id_main_bar_btn1.setChecked(true);
				id_main_bar_btn2.setChecked(false);
				id_main_bar_btn3.setChecked(false);
				onBarClick(id_main_bar_ly_btn1);
			}else ok  = super.onKeyDown(keyCode, event);
		}else ok  = super.onKeyDown(keyCode, event);
		return	ok;
	}
}

/*
 * Shows a search bar above a row of preset tags, and tapping a tag copies its text into the search
 * bar. onCreate binds the flow layout and search bar before initData builds the tags, because each
 * tag's click handler writes to the searchbar field.
 */
package com.welbeno.hm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbeno.common.FlowLayout;

public class SearchActivity extends Activity {

	private String[] mVals = new String[] { "小鬼提督", "游戏大使", "沙拉", "恶蜂" };
	
	private String[] items = new String[]{"生活 小鬼提督","冒险 恶蜂","冒险 沙拉","生活 游戏大使","冒险 正义之心","搞笑 史宾鼠"};
	FlowLayout flowlayout;
	AutoCompleteTextView searchbar;
	EditText id_login_edit2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_page1_2);

		Button id_main_back_button = (Button) findViewById(R.id.id_main_back_button);
		id_main_back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnBack();
			}
		});

		flowlayout = (FlowLayout) findViewById(R.id.flowlayout);
		searchbar = (AutoCompleteTextView) findViewById(R.id.searchbar);
		
		initData();
	}

	protected void returnBack() {
		finish();
	}
	private void initData() {
		for (int i = 0; i < mVals.length; i++) {
			// 代码动态为列表的每一个选项生成样式
			TextView view = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.order_history_cell, flowlayout, false);
			view.setText(mVals[i]);		
			final String str = view.getText().toString();
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchbar.setText(str);
				}
			});
			flowlayout.addView(view);
		}
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

package com.welbeno.common;

import android.app.Application;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welbeno.db.DatabaseHelper;
import com.welbeno.db.TKVStoreDao;

public class CurApp extends Application {

	public static CurApp self;
	private static DatabaseHelper db1;

	@Override
	public void onCreate() {
		super.onCreate();
		self = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static DatabaseHelper getDb1() {
		if (db1 == null) {
			db1 = new DatabaseHelper(self);
		}
		return db1;
	}

	public void showHMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/** The logged-in user; null when none is stored or it was cleared by log out. */
	public JSONObject getCurUser() {
		return getUser("USER");
	}

	/** The registered user. */
	public JSONObject getCurUser2() {
		return getUser("USER2");
	}

	/** fastjson gives null for a missing or empty value. */
	private JSONObject getUser(String key) {
		return JSONObject.parseObject(new TKVStoreDao().get(key));
	}
}

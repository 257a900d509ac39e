package com.welbeno.common;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import android.app.Application;
import android.util.Base64;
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

	/**
	 * The password as "salt:hash" (Base64, PBKDF2). A new salt is drawn unless stored holds one, so
	 * hashPassword(typed, stored).equals(stored) checks a typed password; a stored value of another
	 * form never matches.
	 */
	public static String hashPassword(String password, String stored) {
		int cut = stored == null ? -1 : stored.indexOf(':');
		byte[] salt = new byte[16];
		try {
			if (cut > 0) salt = Base64.decode(stored.substring(0, cut), Base64.NO_WRAP);
			else new SecureRandom().nextBytes(salt);
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return "";
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** fastjson gives null for a missing or empty value. */
	private JSONObject getUser(String key) {
		return JSONObject.parseObject(new TKVStoreDao().get(key));
	}
}

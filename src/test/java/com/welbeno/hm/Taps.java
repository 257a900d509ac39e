package com.welbeno.hm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbeno.db.TKVStoreDao;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A user's steps on the launched app: taps on shown views, typing, Back, and the screens they open. */
final class Taps {

	static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view that the user can see; fails when it is hidden or disabled. */
	static void tap(Activity screen, int id) {
		tap(screen.findViewById(id));
	}

	static void tap(View view) {
		shadowOf(view).checkedPerformClick();
		idle();
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void back(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The screen that the last step started, brought up as Android would. */
	static <T extends Activity> T opened(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertNotNull("no screen opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return next;
	}

	/** Closes a screen that from opened for a result and hands its result back, as Android does. */
	static void closed(Activity from, Activity screen) {
		if (!screen.isFinishing()) {
			screen.finish();
		}
		Intent intent = shadowOf(from).getNextStartedActivity();
		shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
	}

	/** The launched app on its account page, with no user logged in. */
	static MainActivity loggedOut() {
		MainActivity main = launch();
		new TKVStoreDao().setValue("USER", "");
		tap(main, R.id.id_main_bar_ly_btn3);
		return main;
	}

	static MainActivity loggedIn(String nick) {
		MainActivity main = loggedOut();
		login(main, nick);
		return main;
	}

	/** Registers nick from the login screen and logs in with it; the account page then shows it. */
	static void login(MainActivity main, String nick) {
		tap(main, R.id.id_main_page3_logintv);
		LoginActivity login = opened(main, LoginActivity.class);
		tap(login, R.id.id_main_register_bt);
		RegisterActivity register = opened(login, RegisterActivity.class);
		type(register, R.id.id_register_input1, nick);
		type(register, R.id.id_register_input2, "13800000000");
		type(register, R.id.id_register_input3, "pw");
		tap(register, R.id.id_main_user_register_btn);
		closed(login, register);
		type(login, R.id.id_login_edit1, nick);
		type(login, R.id.id_login_edit2, "pw");
		tap(login, R.id.id_main_login_bt);
		closed(main, login);
	}

	/** Waits for ImageLoader to put a picture into the view. */
	static void awaitImage(ImageView view) throws InterruptedException {
		for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertNotNull("no picture shown", view.getDrawable());
	}

	private Taps() {
	}
}

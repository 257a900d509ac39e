/*
 * Robolectric tests that walk the account features as a user would: register, log in, the info
 * panel, log out, recharge, server purchase and feedback. Each starts through Taps (launch,
 * loggedOut or loggedIn), taps and types on real views, then checks the latest toast, which screen
 * opened or finished, and what CurApp reads back from the key-value store under USER for the
 * logged-in user and USER2 for the registered one.
 */
package com.welbeno.hm;

import static com.welbeno.hm.Taps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.welbeno.common.CurApp;
import com.welbeno.db.TKVStoreDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void registerNamesTheFirstBlankFieldThenStoresTheUser() {
		MainActivity main = loggedOut();
		tap(main, R.id.id_main_page3_loginbtn);
		LoginActivity login = opened(main, LoginActivity.class);
		tap(login, R.id.id_main_register_bt);
		RegisterActivity register = opened(login, RegisterActivity.class);
		// Fields are filled out of order to show that validation reports the first blank one in
		// form order: nickname, then phone, then password.
		type(register, R.id.id_register_input2, "13900000000");
		tap(register, R.id.id_main_user_register_btn);
		assertEquals("请输入昵称！", toast());
		type(register, R.id.id_register_input1, "小明");
		// A lone space counts as blank, so the phone check trims its input.
		type(register, R.id.id_register_input2, " ");
		tap(register, R.id.id_main_user_register_btn);
		assertEquals("请输入手机号码！", toast());
		type(register, R.id.id_register_input2, "13900000000");
		tap(register, R.id.id_main_user_register_btn);
		assertEquals("请输入密码", toast());
		// A failed check leaves the screen open; only a successful registration finishes it.
		assertFalse(register.isFinishing());
		type(register, R.id.id_register_input3, "pw1");
		tap(register, R.id.id_main_user_register_btn);
		assertEquals("注册成功", toast());
		assertTrue(register.isFinishing());
		// The registered user is stored as JSON keyed by the input field names, and the password
		// field holds a hash rather than the typed text.
		assertEquals("13900000000", CurApp.self.getCurUser2().getString("id_register_input2"));
		assertNotEquals("pw1", CurApp.self.getCurUser2().getString("id_register_input3"));
	}

	@Test
	public void loginChecksEachFieldAgainstTheRegisteredUserThenShowsTheAccount() {
		// An empty USER2 makes getCurUser2 null, which the login screen reports as an unregistered
		// user.
		new TKVStoreDao().setValue("USER2", "");
		MainActivity main = loggedOut();
		assertEquals(0, main.id_main_page3_isloginflipper.getDisplayedChild());
		tap(main, R.id.id_main_page3_logintv);
		LoginActivity login = opened(main, LoginActivity.class);
		tap(login, R.id.id_main_login_bt);
		assertEquals("请输入昵称！", toast());
		type(login, R.id.id_login_edit1, "阿强");
		tap(login, R.id.id_main_login_bt);
		assertEquals("请输入密码！", toast());
		type(login, R.id.id_login_edit2, "secret");
		tap(login, R.id.id_main_login_bt);
		assertEquals("用户未注册，请先注册!", toast());

		// hashPassword with no stored value draws a fresh salt, so the login screen can only match
		// by hashing the typed password with the salt kept in this value.
		new TKVStoreDao().setValue("USER2", "{\"id_register_input1\":\"阿强\",\"id_register_input2\":\"13900000000\",\"id_register_input3\":\"" + CurApp.hashPassword("secret", null) + "\"}");
		type(login, R.id.id_login_edit1, "阿珍");
		tap(login, R.id.id_main_login_bt);
		assertEquals("用户昵称错误!", toast());
		type(login, R.id.id_login_edit1, "阿强");
		type(login, R.id.id_login_edit2, "secret2");
		tap(login, R.id.id_main_login_bt);
		assertEquals("密码昵称错误!", toast());
		// A rejected password writes nothing under USER.
		assertNull(CurApp.self.getCurUser());
		type(login, R.id.id_login_edit2, "secret");
		tap(login, R.id.id_main_login_bt);
		assertEquals("登录成功", toast());
		// closed delivers LoginActivity's result to main before the account page is checked for
		// the logged-in child and the nickname.
		closed(main, login);
		assertEquals("阿强", CurApp.self.getCurUser().getString("id_register_input1"));
		assertEquals("13900000000", CurApp.self.getCurUser().getString("id_register_input2"));
		assertEquals(1, main.id_main_page3_isloginflipper.getDisplayedChild());
		assertEquals("阿强", text(main, R.id.id_main_page3_name));
	}

	@Test
	public void myInfoShowsTheNicknameUntilTappedOrBack() {
		// The info panel hides either when it is tapped or on Back; Back here closes only the
		// panel and leaves main on the account page, flipper child 2.
		MainActivity main = loggedIn("阿宝");
		tap(main, R.id.id_main_page3_2_myinfo_bt);
		assertEquals(1, main.id_main_page3_userinfo.getDisplayedChild());
		assertEquals("我的昵称：阿宝", text(main, R.id.id_main_page_info_edit1));
		tap(main, R.id.id_main_page3_userinfo_view);
		assertEquals(0, main.id_main_page3_userinfo.getDisplayedChild());
		tap(main, R.id.id_main_page3_2_myinfo_bt);
		back(main);
		assertEquals(0, main.id_main_page3_userinfo.getDisplayedChild());
		assertEquals(2, main.id_main_flipper.getDisplayedChild());
	}

	@Test
	public void logOutAsksFirstAndOnlyConfirmingClearsTheUser() {
		MainActivity main = loggedIn("阿福");
		tap(main, R.id.id_main_page3_2_exitbt);
		// The log-out button opens a confirm dialog; its negative button must leave the user and
		// the logged-in view unchanged.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出账户吗？", shadowOf(dialog).getMessage().toString());
		tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("阿福", CurApp.self.getCurUser().getString("id_register_input1"));
		assertEquals(1, main.id_main_page3_isloginflipper.getDisplayedChild());
		tap(main, R.id.id_main_page3_2_exitbt);
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Confirming leaves an empty string under USER, which getCurUser reads as null.
		assertEquals("", new TKVStoreDao().get("USER"));
		assertNull(CurApp.self.getCurUser());
		assertEquals(0, main.id_main_page3_isloginflipper.getDisplayedChild());
	}

	@Test
	public void rechargeCarriesTheChosenAmountToPaymentAndClearsItOnReturn() {
		MainActivity main = loggedOut();
		// The second recharge entry refuses a logged-out user with a toast.
		tap(main, R.id.id_main_page_money2);
		assertEquals("您还未登录，请先登录", toast());

		login(main, "阿红");
		tap(main, R.id.id_main_page_money1);
		AddMoney1Activity amounts = opened(main, AddMoney1Activity.class);
		assertEquals("阿红", text(amounts, R.id.id_add_money_user));
		// Checking an amount is enough to open the payment screen, which receives the user and the
		// chosen amount, 10元 for the seventh button.
		tap(amounts, R.id.id_add_money_rd7);
		assertTrue(amounts.id_add_money_rd7.isChecked());
		AddMoney2Activity pay = opened(amounts, AddMoney2Activity.class);
		assertEquals("阿红", text(pay, R.id.id_add_money_user));
		assertEquals("10元", text(pay, R.id.id_add_money_price));
		for (int id : new int[] {R.id.id_add_money_pay1, R.id.id_add_money_pay2, R.id.id_add_money_pay3, R.id.id_add_money_pay4, R.id.id_add_money_pay5}) {
			// Reset before each tap so the assertion reads this button's toast, not the one left
			// by the previous button.
			ShadowToast.reset();
			tap(pay, id);
			assertEquals("系统繁忙，稍后再试", toast());
		}
		tap(pay, R.id.id_main_back_button);
		closed(amounts, pay);
		// The loop walks R ids from rd1 to rd10, so it relies on those ten ids being consecutive;
		// after returning from payment no amount may stay checked.
		for (int id = R.id.id_add_money_rd1; id <= R.id.id_add_money_rd10; id++) {
			assertFalse(((RadioButton) amounts.findViewById(id)).isChecked());
		}
	}

	@Test
	public void serverPurchaseShowsTheUserAndRefusesForLackOfGold() {
		MainActivity main = loggedIn("阿兰");
		tap(main, R.id.id_main_page_openserver);
		OpenServer1Activity buy = opened(main, OpenServer1Activity.class);
		assertEquals("阿兰", text(buy, R.id.id_add_money_user));
		// Each buy button is tried in turn, with the toast reset so each refusal is checked on its
		// own.
		for (int id : new int[] {R.id.id_open_server_dobuy1, R.id.id_open_server_dobuy2, R.id.id_open_server_dobuy3, R.id.id_open_server_dobuy4}) {
			ShadowToast.reset();
			tap(buy, id);
			assertEquals("金币余额不足!", toast());
		}
	}

	@Test
	public void feedbackNeedsTextThenClosesAndHomeSaysSent() {
		MainActivity main = loggedOut();
		tap(main, R.id.id_main_evel1);
		EvelActivity evel = opened(main, EvelActivity.class);
		// The feedback screen's send button uses id_main_logout_button. With empty text it only
		// toasts; with text it finishes, and the sent toast is checked on main after closed
		// delivers the result.
		tap(evel, R.id.id_main_logout_button);
		assertEquals("请留下您的宝贵建议和意见", toast());
		type(evel, R.id.id_evel_text, "很好玩");
		tap(evel, R.id.id_main_logout_button);
		assertTrue(evel.isFinishing());
		closed(main, evel);
		assertEquals("发送成功", toast());

		// The second feedback entry opens the same screen once a user is logged in.
		login(main, "阿明");
		tap(main, R.id.id_main_evel2);
		opened(main, EvelActivity.class);
	}
}

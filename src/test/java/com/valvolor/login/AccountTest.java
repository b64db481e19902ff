/*
 * Tests login, logout, registration and password reset against App.server. Each test opens screens
 * from the main menu, picks up each started activity with App.follow, fills fields and clicks
 * buttons. Results are waited for with awaitToast, which clears toasts afterwards so the next wait
 * sees only a new one. SMS codes come from App.server.lastSms and are delivered as an SMS_RECEIVED
 * broadcast, so the screens fill in the code themselves. The saved login lives in the userInfo
 * preferences.
 */
package com.valvolor.login;

import static com.valvolor.fifty_yin.App.await;
import static com.valvolor.fifty_yin.App.follow;
import static com.valvolor.fifty_yin.App.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvolor.fifty_yin.App;
import com.valvolor.fifty_yin.MainActivity;
import com.valvolor.fifty_yin.R;
import com.valvolor.util.MyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The demo account App.server knows, which logs in as uid 1001.
	 */
	private static final String DEMO_TEL = "13800000001";
	private static final String DEMO_PASSWORD = "demo1234";

	@Test
	public void loginChecksInputAndSavesTheLogin() {
		LoginActivity login = openLogin(App.start());
		// Checks run in this order: empty fields, a password outside 4–18 characters, a wrong
		// password, then success.
		login(login, "", "");
		assertEquals("帐号或密码不能为空!", ShadowToast.getTextOfLatestToast());
		login(login, DEMO_TEL, "abc");
		assertEquals("密码至少4位字符，最多18位字符", ShadowToast.getTextOfLatestToast());
		login(login, DEMO_TEL, "wrong-password");
		awaitToast("帐号或密码错误");

		// Success stores AUTO_ISCHECK, userUid, payfor and myIdentity, finishes the login screen
		// and starts MainActivity.
		login(login, DEMO_TEL, DEMO_PASSWORD);
		awaitToast("登录成功");
		SharedPreferences prefs = prefs();
		assertTrue(prefs.getBoolean("AUTO_ISCHECK", false));
		assertEquals("1001", prefs.getString("userUid", ""));
		assertEquals("1", prefs.getString("payfor", ""));
		assertEquals("10", prefs.getString("myIdentity", ""));
		assertTrue(login.isFinishing());
		follow(MainActivity.class);
	}

	@Test
	public void savedLoginShowsPersonCentreAndLogoutClearsIt() {
		App.freshDevice();
		// With a saved login, the menu shows the phone number as the name and loads
		// MyDB.publicBMhead. Logging out clears the preferences and MyDB.publicUid and restarts
		// MainActivity without the logout item.
		prefs().edit().putBoolean("AUTO_ISCHECK", true).putString("userUid", "1001").putString("payfor", "1")
				.putString("myIdentity", "10").commit();
		final MainActivity main = App.launch();
		final TextView name = view(main, R.id.main_menu_name);
		await(() -> DEMO_TEL.equals(name.getText().toString()) && MyDB.publicBMhead != null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_menu_outlogin).getVisibility());
		assertNotNull(main.findViewById(R.id.main_menu_img).getBackground());

		main.findViewById(R.id.main_menu_outlogin).performClick();
		assertFalse(prefs().getBoolean("AUTO_ISCHECK", true));
		assertEquals("", prefs().getString("userUid", null));
		assertEquals("", MyDB.publicUid);
		assertTrue(main.isFinishing());
		MainActivity restarted = follow(MainActivity.class);
		assertEquals(View.GONE, restarted.findViewById(R.id.main_menu_outlogin).getVisibility());
	}

	@Test
	public void unreachableServerFailsTheLoginAndStillRestoresTheSavedOne() {
		LoginActivity login = openLogin(App.start());
		// With the server stopped, login fails and hides its progress bar. A saved login is still
		// restored both with the server unreachable and with no network at all.
		App.server.stop();
		login(login, DEMO_TEL, DEMO_PASSWORD);
		awaitToast("登录失败!");
		assertEquals(View.GONE, login.mProgressBar.getVisibility());

		App.freshDevice();
		prefs().edit().putBoolean("AUTO_ISCHECK", true).putString("userUid", "1001").commit();
		App.server.stop();
		final MainActivity main = App.launch();
		await(() -> main.findViewById(R.id.main_menu_outlogin).getVisibility() == View.VISIBLE);
		assertEquals("1001", MyDB.publicUid);

		App.freshDevice();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final MainActivity offline = App.launch();
		await(() -> offline.findViewById(R.id.main_menu_outlogin).getVisibility() == View.VISIBLE);
	}

	@Test
	public void registerByCodeThenLogInWithIt() {
		LoginActivity login = openLogin(App.start());
		login.findViewById(R.id.login_layout_register).performClick();
		GetPassWordActivity phone = follow(GetPassWordActivity.class);
		EditText tel = view(phone, R.id.login_getpassword_edittext);
		// A 10-digit number fails the length check, and 23800000002 fails the number check; the
		// demo number is reported as already registered.
		tel.setText("1380000000");
		phone.BTnext.performClick();
		assertEquals("请输入11位手机号码!", ShadowToast.getTextOfLatestToast());
		tel.setText("23800000002");
		phone.BTnext.performClick();
		assertEquals("请正确输入手机号!", ShadowToast.getTextOfLatestToast());
		tel.setText(DEMO_TEL);
		phone.BTnext.performClick();
		awaitToast("手机已经注册");

		String newTel = "13900000002";
		tel.setText(newTel);
		phone.BTnext.performClick();
		final GetPassWordActivity_next next = follow(GetPassWordActivity_next.class);
		assertEquals(newTel, next.TVtel.getText().toString());
		next.myTastInt = 2;
		await(() -> " 重新获取 ".equals(next.BTgetupagain.getText()));
		// The first SMS is kept, so assertNotSame can show that the resend produced a new message.
		String firstSms = App.server.lastSms(newTel);
		next.BTgetupagain.performClick();
		awaitToast("发送成功");
		await(() -> next.BTgetupagain.getText().toString().startsWith(" 重新获取("));
		String sms = App.server.lastSms(newTel);
		assertNotSame(firstSms, sms);

		receiveSms(SchoolServer.SMS_SENDER, sms);
		// For registration, the code is the first six characters of the SMS.
		String code = sms.substring(0, 6);
		await(() -> code.equals(next.ETidentifyingCode.getText().toString()));
		next.BTgetup.performClick();
		awaitToast("恭喜您,注册成功!");
		LoginActivity again = follow(LoginActivity.class);
		// The code serves as the new account's password, and the login gets uid 1002.
		login(again, newTel, code);
		awaitToast("登录成功");
		assertEquals("1002", prefs().getString("userUid", ""));
	}

	@Test
	public void resetPasswordByCode() {
		LoginActivity login = openLogin(App.start());
		login.findViewById(R.id.login_layout_getbackpass).performClick();
		GetBackPassWord_phone phone = follow(GetBackPassWord_phone.class);
		EditText tel = view(phone, R.id.login_getpass_phone_edittext);
		tel.setText("13900000009");
		phone.BTnext.performClick();
		awaitToast("手机号不存在");
		tel.setText(DEMO_TEL);
		phone.BTnext.performClick();
		final GetBackPassWord_phone_next next = follow(GetBackPassWord_phone_next.class);
		assertEquals(DEMO_TEL, next.TVtel.getText().toString());

		// Validation order: empty code, empty password, empty confirmation, mismatch, then too
		// short.
		reset(next, "", "newpass1", "newpass1");
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		reset(next, "123456", "", "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		reset(next, "123456", "newpass1", "");
		assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
		reset(next, "123456", "newpass1", "newpass2");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		reset(next, "123456", "abc", "abc");
		assertEquals("密码长度不符合规则", ShadowToast.getTextOfLatestToast());

		String sms = App.server.lastSms(DEMO_TEL);
		receiveSms(SchoolServer.SMS_SENDER, sms);
		// For a reset, the code is the last six characters of the SMS.
		String code = sms.substring(sms.length() - 6);
		await(() -> code.equals(next.ETidentifyingCode.getText().toString()));
		next.ETps.setText("newpass1");
		next.ETpsagain.setText("newpass1");
		next.BTgetup.performClick();
		awaitToast("重置密码成功");
		assertTrue(next.isFinishing());

		// The first login screen is still open; the old password now fails and the new one works.
		login(login, DEMO_TEL, DEMO_PASSWORD);
		awaitToast("帐号或密码错误");
		login(login, DEMO_TEL, "newpass1");
		awaitToast("登录成功");
	}

	private static LoginActivity openLogin(MainActivity main) {
		main.findViewById(R.id.main_menu_login).performClick();
		return follow(LoginActivity.class);
	}

	/** Types into the fields, as a person would, the password field keeping focus, and taps login. */
	private static void login(LoginActivity login, String tel, String password) {
		ShadowToast.reset();
		login.ETname.setText(tel);
		login.ETpassword.setText(password);
		shadowOf(login).setCurrentFocus(login.ETpassword);
		login.BTlogin.performClick();
	}

	private static void reset(GetBackPassWord_phone_next next, String code, String password, String again) {
		next.ETidentifyingCode.setText(code);
		next.ETps.setText(password);
		next.ETpsagain.setText(again);
		next.BTgetup.performClick();
	}

	/**
	 * The reset after matching keeps an old toast with the same text, such as 登录成功, from
	 * satisfying a later wait.
	 */
	private static void awaitToast(final String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/** Delivers an SMS from the sender as the phone does: an SMS_RECEIVED broadcast of its PDU. */
	static void receiveSms(String sender, String text) {
		// Builds one SMS-DELIVER PDU. The sender's digits are packed two per byte, low nibble
		// first, and an odd count is padded with 0xF; for example, "123" becomes 0x21, 0xF3.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00); // no service centre address
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(sender.length());
		pdu.write(0x81); // national number
		for (int i = 0; i < sender.length(); i += 2) {
			int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
			pdu.write(high << 4 | (sender.charAt(i) - '0'));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x08); // UCS-2 text
		pdu.write(new byte[] { 0x62, 0x21, 0x21, 0x21, 0x00, 0x00, 0x00 }, 0, 7); // time stamp
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// The user data length is the UCS-2 body's byte count; for example, 6 characters give 12.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The pdus array and format 3gpp are the extras an SMS_RECEIVED broadcast carries.
		intent.putExtra("pdus", new Object[] { pdu.toByteArray() });
		intent.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
	}
}

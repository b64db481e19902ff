/*
 * Login screen: checks the account and password locally, sends them to the server on a worker
 * thread, and on success stores the returned user data in shared preferences and returns to the
 * main screen. The login click shows a progress bar, DecideLogin validates the input, and
 * getClassContent makes the request through Send_Login.sendLogin and posts a DECIDE message to
 * mHandler. DecideLogin_callBack then runs on the UI thread and hides the bar again. Two links
 * open the register and password-recovery screens.
 */
package com.valvolor.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvolor.fifty_yin.MainActivity;
import com.valvolor.fifty_yin.R;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.Json;
import com.valvolor.util.MyDB;
import com.valvolor.util.MyToast;
import com.valvolor.util.MyTransition;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity {

	public final String TAG = "LoginActivity";

	public TextView TVback, TVtitle, TVregister, TVgetbackpassword;
	public Button BTlogin;
	public EditText ETname, ETpassword;
	public ProgressBar mProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_second,
				LoginActivity.this);
		init();

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void init() {
		TVback = (TextView) findViewById(R.id.actionbar_second_left);
		TVtitle = (TextView) findViewById(R.id.actionbar_second_title);

		TVregister = (TextView) findViewById(R.id.login_layout_register);
		TVgetbackpassword = (TextView) findViewById(R.id.login_layout_getbackpass);
		BTlogin = (Button) findViewById(R.id.login_layout_button);

		ETname = (EditText) findViewById(R.id.login_layout_name);
		ETpassword = (EditText) findViewById(R.id.login_layout_password);

		mProgressBar = (ProgressBar) findViewById(R.id.login_layout_progressBar);

		ETname.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		// The text class and the password variation together mask the typed characters.
		ETpassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		TVregister.setOnClickListener(new MyListener());
		TVgetbackpassword.setOnClickListener(new MyListener());
		TVback.setOnClickListener(new MyListener());
		BTlogin.setOnClickListener(new MyListener());

		TVback.setText("< 返回");
		TVtitle.setText("晴天网校登录");

	}

	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {

			int id = arg0.getId();
			switch (id) {
			case R.id.actionbar_second_left:
				comeBack();
				break;

			case R.id.login_layout_getbackpass:
				GotogetBackPW();
				break;
			case R.id.login_layout_register:
				GotoGetPassWord();
				break;
			case R.id.login_layout_button:
				// The bar is shown before validation; each failing check in DecideLogin hides it
				// again.
				mProgressBar.setVisibility(View.VISIBLE);
				DecideLogin();
				break;

			}
		}
	}

	public void DecideLogin() {
		String sETname = String.valueOf(ETname.getText());
		String sETpassword = String.valueOf(ETpassword.getText());
		// Empty fields are reported before the length rule is checked; the accepted range is 4 to
		// 18 characters inclusive, so "abc" is rejected and "abcd" goes to the server.
		if (sETname.length() == 0 || sETpassword.length() == 0) {
			ShowToast("帐号或密码不能为空!");
			mProgressBar.setVisibility(View.GONE);
		} else if (sETpassword.length() >= 4 && sETpassword.length() <= 18) {
			getClassContent(sETname, sETpassword);
		} else {
			ShowToast("密码至少4位字符，最多18位字符");
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives "y" or a message from the worker thread; on any other text the message is shown and
	 * the user stays on this screen.
	 */
	public void DecideLogin_callBack(String mString) {
		if (mString.equals("y")) {
			// The MyDB values were set by Send_Login.sendLogin on the worker thread before the
			// DECIDE message was posted, so they are filled when this runs.
			MyDB.mSharedPreferences = getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = MyDB.mSharedPreferences.edit();// 获取编辑器
			mEditor.putString("userUid", MyDB.publicUid);
			mEditor.putString("payfor", MyDB.payfor);
			mEditor.putString("myIdentity", MyDB.myIdentity);
			// Marks the stored login for later use; commit writes synchronously before the screen
			// closes.
			mEditor.putBoolean("AUTO_ISCHECK", true);// 存储状态
			mEditor.commit();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard through the focused view's window before leaving.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			comeBack();
			ShowToast("登录成功");
		} else {
			ShowToast(mString);
		}
		// Runs on both branches, ending the wait that the login click started.
		mProgressBar.setVisibility(View.GONE);
	}

	public void ShowToast(String mString) {
		MyToast.ShowToast(LoginActivity.this, mString);
	}

	public void getClassContent(final String sETname, final String sETpassword) {
		// Each branch, including an exception, posts a DECIDE message, so the progress bar is
		// hidden afterwards.
		new Thread() {
			public void run() {
				try {
					String url = "http://www.school-server.example/api/app/log_reg.php";
					if (Json.isConnected(url)) {
						String sStatus = Send_Login.sendLogin(sETname,
								sETpassword);
						Message nowmessage = mHandler.obtainMessage(DECIDE, sStatus);
						mHandler.sendMessage(nowmessage);
					} else {
						mHandler.sendMessage(mHandler.obtainMessage(DECIDE, "登录失败!"));
					}
				} catch (Exception e) {
					Message nowmessage = mHandler.obtainMessage(DECIDE, "登录失败!");
					mHandler.sendMessage(nowmessage);
				}
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			comeBack();
		}
		// The back key still reaches the default handling after comeBack runs.
		return super.onKeyDown(keyCode, event);
	}

	public void comeBack() {
		finish();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		MyTransition.ComeOut(this);
	}

	public void GotogetBackPW() {
		Intent intent = new Intent(this, GetBackPassWord_phone.class);
		startActivity(intent);
		MyTransition.ComeIn(this);
	}

	public void GotoGetPassWord() {
		Intent intent = new Intent(this, GetPassWordActivity.class);
		startActivity(intent);
		MyTransition.ComeIn(this);
	}

	/**
	 * The only message code mHandler acts on.
	 */
	public final int DECIDE = 1;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DECIDE:
				String sStatus = (String) msg.obj;
				DecideLogin_callBack(sStatus);
				break;

			}
			super.handleMessage(msg);
		}
	};
}

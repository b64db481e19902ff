/*
 * Second step of phone registration: shows the number passed in by the previous screen, runs a
 * 60-second countdown on the resend button, fills the code field from a received SMS, and submits
 * the code to register. A Timer thread ticks once a second and posts TASK or AGAIN messages to
 * mHandler, which runs on the UI thread and updates the button. Network calls run on their own
 * threads and report back through STATUS or GETUP messages. The counter myTastInt is shared by the
 * click listener, which resets it, and the timer thread, which decrements it.
 */
package com.valvolor.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvolor.fifty_yin.R;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.Json;
import com.valvolor.util.MyToast;
import com.valvolor.util.MyTransition;
import com.valvolor.util.SMSReceiver;
import com.valvolor.util.UseString;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class GetPassWordActivity_next extends Activity {

	public final String TAG = "GetPassWordActivity_next";

	public TextView TVback, TVtitle, TVtel;
	public String mTel;
	public EditText ETidentifyingCode;
	public Button BTgetup, BTgetupagain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_getpassword_next);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_thrid, GetPassWordActivity_next.this);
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the once-a-second task; without this the timer thread keeps posting messages to a
		// finished activity.
		mTimer.cancel();
	}

	public void init() {

		TVback = (TextView) findViewById(R.id.actionbar_thrid_left);
		TVtitle = (TextView) findViewById(R.id.actionbar_thrid_title);

		TVtel = (TextView) findViewById(R.id.login_getpassword_next_telNumber);
		ETidentifyingCode = (EditText) findViewById(R.id.login_getpassword_next_identifyingcode);
		BTgetupagain = (Button) findViewById(R.id.login_getpassword_next_getupagain);
		BTgetup = (Button) findViewById(R.id.login_getpassword_next_getup);

		TVback.setText("< 返回");
		TVtitle.setText("快速注册");

		// Must run after TVtel is found, since it writes the number into that view.
		getMyIntent();

		ETidentifyingCode.setInputType(InputType.TYPE_CLASS_TEXT);

		BTgetup.setOnClickListener(new MyListener());
		BTgetupagain.setOnClickListener(new MyListener());
		TVback.setOnClickListener(new MyListener());
		// The first tick comes after one second, then one every second; with myTastInt at 60 the
		// button reads " 重新获取(59) " after the first tick.
		mTimer.schedule(myTask, 1000, 1000);
	}

	public void getMyIntent() {
		try {
			Intent mIntent = getIntent();
			// The number arrives as a serializable extra; if reading it throws, mTel stays null
			// and only a log line is written.
			String Tel = (String) mIntent.getSerializableExtra("tel");
			mTel = Tel;
			TVtel.setText(Tel);

		} catch (Exception e) {
			Log.e(TAG, "getMyIntent");
		}
	}

	// 获取接收的信息 ....
	public void GetIdentying() {
		// Called on every countdown tick, and does nothing until a static SMS text is present.
		if (SMSReceiver.SMSString != null) {
			// A sender number shorter than 12 characters only logs, and the message is left in
			// place, so it is checked again on the next tick.
			if (SMSReceiver.SMSPhoneNumber.length() >= 12) {
				String msg = UseString.returnPsNember(SMSReceiver.SMSString);
				ETidentifyingCode.setText(msg);
				// Clearing both fields keeps the same message from being written into the field
				// again each second.
				SMSReceiver.SMSString = null;
				SMSReceiver.SMSPhoneNumber = null;
			} else {
				Log.e(TAG, "发送信息号码不匹配");
			}
		}
	}

	// 通过网络获取验证码 ....
	public void getIdentifyingCode(final String tel) {
		// Runs on a new thread and always answers with a STATUS message; when the server cannot be
		// reached or anything throws, the text is "发送失败".
		new Thread() {
			public void run() {
				try {
					String url = "http://www.school-server.example/api/app/doReg.php";
					if (Json.isConnected(url)) {
						String status = Send_Login.SendRegister(tel);
						Message message = mHandler.obtainMessage(STATUS, status);
						mHandler.sendMessage(message);
					} else {
						mHandler.sendMessage(mHandler.obtainMessage(STATUS, "发送失败"));
					}
				} catch (Exception e) {
					Log.e(TAG, "崩溃了:getClassContent()");
					mHandler.sendMessage(mHandler.obtainMessage(STATUS, "发送失败"));
				}
			}
		}.start();
	}

	// 通过网络提交注册 ....
	public void getupIdentifying(final String ps, final String tel) {

		// Posts a GETUP message only when the server is reachable and no exception occurs;
		// otherwise nothing is shown.
		new Thread() {
			public void run() {
				try {
					String url = "http://www.school-server.example/api/app/log_reg.php";
					if (Json.isConnected(url)) {

						String status = Send_Login.SendRegister(ps, tel);
						Message message = mHandler
								.obtainMessage(GETUP, status);

						mHandler.sendMessage(message);

					}
				} catch (Exception e) {
					Log.e(TAG, "崩溃了:getClassContent()");
				}
			}
		}.start();
	}

	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			int id = arg0.getId();
			switch (id) {
			case R.id.actionbar_thrid_left:
				comeBack();
				break;
			case R.id.login_getpassword_next_getupagain:
				// The button holds exactly this text only after the countdown has posted AGAIN, so
				// taps during the countdown are ignored.
				if (BTgetupagain.getText().equals(" 重新获取 ")) {
					// Restarts the countdown before the request goes out, so the next tick shows
					// 59.
					myTastInt = 60;
					BTgetupagain.setBackgroundResource(R.color.gray);
					getIdentifyingCode(mTel);
				}
				break;
			case R.id.login_getpassword_next_getup:
				String nowString = String.valueOf(ETidentifyingCode.getText());
				// A single character is not sent; for example "5" is ignored while "53" is
				// submitted along with mTel.
				if (nowString.length() > 1) {
					getupIdentifying(nowString, mTel);
				}
				break;
			}

		}
	}
	// 判断接收信息状态 ....

	public void Decide(String mString) {
		// "y" means the code was sent; any other text, such as "手机已经注册", is shown to the user as
		// it is.
		if (mString.equals("y")) {
			MyToast.ShowToast(GetPassWordActivity_next.this, "发送成功");
		} else {
			MyToast.ShowToast(GetPassWordActivity_next.this, mString);
		}
	}

	// 判断注册信息状态 ....

	public void DecideGetUp(String mString) {
		if (mString.equals("y")) {
			// Records a registration event with the phone number before leaving for the login
			// screen.
			MobclickAgent.onEvent(this, "register", mTel);
			MyToast.ShowToast(GetPassWordActivity_next.this, "恭喜您,注册成功!");
			finish();
			Intent intent = new Intent(GetPassWordActivity_next.this,
					LoginActivity.class);
			startActivity(intent);
			MyTransition.ComeIn(GetPassWordActivity_next.this);
		} else {
			MyToast.ShowToast(GetPassWordActivity_next.this, mString);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			comeBack();
		}
		// The back key is still passed on to the default handling after comeBack runs.
		return super.onKeyDown(keyCode, event);
	}

	public void comeBack() {
		finish();
		Intent intent = new Intent(GetPassWordActivity_next.this,
				GetPassWordActivity.class);
		startActivity(intent);
		MyTransition.ComeOut(GetPassWordActivity_next.this);
	}

	/**
	 * The what values mHandler uses to tell its kinds of message apart.
	 */
	public final int STATUS = 0;
	public final int TASK = 1;
	public final int AGAIN = 3;
	public final int DECIDE = 2;
	public final int GETUP = 4;

	/**
	 * Seconds left in the countdown; written by the timer thread and set back to 60 by the resend
	 * button.
	 */
	public int myTastInt = 60;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		// Runs on the UI thread that created the handler, so view updates requested from the timer
		// and network threads are made here.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case STATUS:
				String status = (String) msg.obj;
				Decide(status);
				break;
			case TASK:
				// The SMS check happens only while counting down; AGAIN ticks do not call it.
				GetIdentying();
				String nowTaskInt = " 重新获取(" + msg.obj + ") ";
				BTgetupagain.setText(nowTaskInt);
				break;
			case AGAIN:
				BTgetupagain.setText((String) msg.obj);
				BTgetupagain.setBackgroundResource(R.drawable.blue_background);
				break;
			case GETUP:
				String nowString = (String) msg.obj;
				DecideGetUp(nowString);
				break;
			}

		}

	};

	Timer mTimer = new Timer();
	// 每秒倒计时一次，倒计时结束后允许重新获取验证码
	TimerTask myTask = new TimerTask() {

		@Override
		public void run() {
			// Once the count reaches 0 it keeps going negative, and every later tick posts AGAIN
			// with the resend text and blue background until a tap sets it back to 60.
			myTastInt--;
			if (myTastInt <= 0) {
				Message mMessage = mHandler.obtainMessage(AGAIN, " 重新获取 ");
				mHandler.sendMessage(mMessage);
			} else {
				Message mMessage = mHandler.obtainMessage(TASK,
						String.valueOf(myTastInt));
				mHandler.sendMessage(mMessage);
			}
		}
	};
}

/*
 * Second step of phone-based password reset. It shows the number from the "tel" extra and runs a
 * one-second Timer that counts myTastInt down from 60. Each tick is turned into a TASK or AGAIN
 * message for mHandler, which updates the resend button and tries to fill the code from
 * SMSReceiver's static fields. Resend is accepted only after AGAIN has set the button text.
 * Submitting validates the code and both passwords, then sends them on a worker thread; the reply
 * returns as DECIDEPS. All view work happens in mHandler on the main thread, because the timer and
 * the request threads only post messages.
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
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class GetBackPassWord_phone_next extends Activity {
	public final String TAG = "GetBackPassWord_phone_next";
	public Button BTgetup,BTgetupagain;
	public EditText ETidentifyingCode,ETps,ETpsagain;
	public TextView TVtel,TVback,TVtitle;
	/**
	 * Seconds left before resend is allowed. The timer thread decrements it, and a resend click
	 * resets it to 60.
	 */
	public int myTastInt = 60;
	// Handler相关
	public final int TASK = 1,AGAIN = 3,DECIDE = 2,DECIDEPS = 4;
	public String mTel; // 手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_getpass_phone_next);
		// 设置ActionBar布局
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_thrid, this);
		// 初始化
		init();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops further ticks once the activity is destroyed.
		mTimer.cancel();
	}

	// 初始化
	public void init(){
		// Read first, because TVtel and both requests use mTel.
		mTel = getMyIntent();
		TVback = (TextView)findViewById(R.id.actionbar_thrid_left);
		TVtitle = (TextView)findViewById(R.id.actionbar_thrid_title);
		TVtel = (TextView)findViewById(R.id.login_getpass_phone_next_telNumber);
		ETidentifyingCode = (EditText)findViewById(R.id.login_getpass_phone_next_identifyingcode);
		ETps = (EditText)findViewById(R.id.login_getpass_phone_next_ps);
		ETpsagain = (EditText)findViewById(R.id.login_getpass_phone_next_psagain);
		BTgetupagain = (Button)findViewById(R.id.login_getpass_phone_next_getupagain);
		BTgetup = (Button)findViewById(R.id.login_getpass_phone_next_getup);
		// 设置控件显示值
		TVback.setText("< 返回");
		TVtitle.setText("重置密码");
		TVtel.setText(mTel);
		ETps.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		ETpsagain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		BTgetup.setOnClickListener(new MyListener());
		BTgetupagain.setOnClickListener(new MyListener());
		TVback.setOnClickListener(new MyListener());
		// 启动Timer
		mTimer.schedule(myTask, 1000, 1000);
	}
	
	public String getMyIntent(){
		String serializableExtra;
		try{
			// If the extra is absent, getSerializableExtra returns null. If it is not a String,
			// the cast throws and the catch returns "0".
			serializableExtra = (String)this.getIntent().getSerializableExtra("tel");
		}catch(Exception e){
			Log.e(TAG,"getMyIntent");
			serializableExtra = "0";
		}
		return serializableExtra;
	}
	
	@Override	// 按键事件
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			comeBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void comeBack(){
		// Unlike step one's comeBack, this also starts a new GetBackPassWord_phone, so back leads
		// to the number entry screen.
		finish();
		Intent intent = new Intent(this,GetBackPassWord_phone.class);
		startActivity(intent);
		MyTransition.ComeOut(this);
	}
	
	class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.actionbar_thrid_left:
				comeBack();
				break;
			case R.id.login_getpass_phone_next_getupagain:
				// Matches the exact text, spaces included, that AGAIN writes. While counting, the
				// text is " 重新获取(n) ", so clicks are ignored.
				if(BTgetupagain.getText().equals(" 重新获取 ")){
					// The counter resets before the request, so the next tick resumes the
					// 60-second countdown and TASK overwrites the button text.
					myTastInt = 60;
					BTgetupagain.setBackgroundResource(R.color.gray);
					getIdentifyingCode(mTel);
				}
				break;
			case R.id.login_getpass_phone_next_getup:
				CheckAll();
				break;
			default:
				break;
			}
		}
	}
	
	
	public void CheckAll(){
		String sIdentifyingCode = String.valueOf(ETidentifyingCode.getText());
		String sPs = String.valueOf(ETps.getText());
		String sPsagain = String.valueOf(ETpsagain.getText());
		if(CheckInput(sIdentifyingCode,sPs,sPsagain)){
			getClassContent(mTel,sIdentifyingCode,sPs);
		}
	}
	/***************************************提交输入验证有效性***************************************/
	public boolean CheckInput(String sIdentifyingCode, String sPs, String sPsagain){
		boolean result = false;
		if(sIdentifyingCode.equals("")){
			MyToast.ShowToast(this, "验证码不能为空");
		}else{
			if(sPs.equals("")){
				MyToast.ShowToast(this, "密码不能为空");
			}else{
				if(sPsagain.equals("")){
					MyToast.ShowToast(this, "确认密码不能为空");
				}else{
					if(sPs.equals(sPsagain)){
						if(sPs.length() <= 18 && sPs.length() >= 4){
							result = true;
						}else{
							MyToast.ShowToast(this, "密码长度不符合规则");
						}
					}else{
						MyToast.ShowToast(this, "两次密码不一致");
					}
				}
			}
		}
		return result;
	}
	/***************************************提交网络重置密码***************************************/
	public void getClassContent(final String tel,final String sIdentifyingCode,final String sPs){
		// The offline branch and the catch both post a DECIDEPS failure text, so DecidePassWord
		// shows a result even when the request cannot be made.
		Thread thread = new Thread(){
			public void run(){
				try{
					String url = "http://www.learnsite.example/api/app/sendCap.php";
					if(Json.isConnected(url)){//连上网络以后
						//提交新密码和验证码
						String sStatus = Send_Login.SendPassWord(tel, sPs, sIdentifyingCode);
						// 发消息到主线程
						Message mMessage = mHandler.obtainMessage(DECIDEPS, sStatus);
						mHandler.sendMessage(mMessage);
					}else{
						mHandler.sendMessage(mHandler.obtainMessage(DECIDEPS, "重置密码失败"));
					}
				}catch(Exception e){
					Log.e(TAG,"崩溃了:getClassContent()");
					mHandler.sendMessage(mHandler.obtainMessage(DECIDEPS, "重置密码失败"));
				}
			}
		};
		thread.start();
	}
	// 重新获取验证码
	public void getIdentifyingCode(final String tel){
		// Repeats step one's SendPhone request. When offline nothing is posted, so no toast
		// follows the click.
		Thread thread = new Thread(){
			public void run(){
				try{
					String url = "http://www.learnsite.example/api/app/sendCap.php";
					if(Json.isConnected(url)){//连上网络以后
						//在后台中找到是否有此用户
						String sStatus = Send_Login.SendPhone(tel);
						// 发消息到主线程
						Message mMessage = mHandler.obtainMessage(DECIDE, sStatus);
						mHandler.sendMessage(mMessage);
					}
				}catch(Exception e){
					Log.e(TAG,"崩溃了:getClassContent()");
				}
			}
		};
		thread.start();
	}
	
	/****************************多线程********************************/
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String nowTaskInt;
			switch(msg.what){
			// 重置密码点击
			case DECIDEPS:
				DecidePassWord((String)msg.obj);
				break;
			// 重新获取验证码点击
			case DECIDE:
				Decide((String)msg.obj);
				break;
			// 重新获取
			case AGAIN:
				BTgetupagain.setText((String)msg.obj);
				BTgetupagain.setBackgroundResource(R.drawable.blue_background);
				break;
			// Each tick first tries SMS autofill, then shows the remaining seconds, for example "
			// 重新获取(42) ".
			case TASK:
				GetIdentying();
				nowTaskInt = " 重新获取("+msg.obj+") ";
				BTgetupagain.setText(nowTaskInt);
				break;
			}
		}
	};
	/**********************************一分钟刷新掉*****************************************/
	Timer mTimer = new Timer();
	/**
	 * Runs on the Timer's own thread, so it only posts messages and leaves the button to mHandler.
	 */
	TimerTask myTask = new TimerTask(){
		@Override
		public void run() {
			myTastInt--;
			if(myTastInt <= 0){
				Message mMessage = mHandler.obtainMessage(AGAIN, " 重新获取 ");
				mHandler.sendMessage(mMessage);
			}else{
				Message mMessage = mHandler.obtainMessage(TASK, String.valueOf(myTastInt));
				mHandler.sendMessage(mMessage);
			}
		}
	};
	
	/****************************和界面播放有关*************************************/
		// 重置密码
		public void DecidePassWord(String sDecide){
			// On "y" the screen closes. Otherwise the server text or failure text is shown as it
			// is.
			if(sDecide.equals("y")){	//重置成功
				MyToast.ShowToast(this, "重置密码成功");
				finish();
				MyTransition.ComeIn(this);
			}else{
				MyToast.ShowToast(this, sDecide);
			}
		}
		// 重新获取验证码
		public void Decide(String sDecide){
			if(sDecide.equals("y")){	//请求成功
				MyToast.ShowToast(this, "重获验证码请求成功");
			}else{
				MyToast.ShowToast(this, "重获验证码失败");
			}
		}
		/**********************************自动输入验证码*****************************************/
		// 得到短信验证码
		public void GetIdentying(){
			// The static fields are consumed only when the sender number has at least 12
			// characters. Both are then cleared so the same SMS is not applied on later ticks. A
			// shorter sender is left in place and logged again on every tick.
			if(SMSReceiver.SMSString != null){
				Log.e("SMSReceiver.SMSPhoneNumber",SMSReceiver.SMSPhoneNumber);
				if(SMSReceiver.SMSPhoneNumber.length() >= 12){
					String msg = returnNember(SMSReceiver.SMSString);
					ETidentifyingCode.setText(msg);
					SMSReceiver.SMSString = null;
					SMSReceiver.SMSPhoneNumber = null;
				}else{
					Log.e(TAG,"发送信息号码不匹配");
				}
			}
		}
		// 提取数字
		public String returnNember(String mString){
			String NowString,NowString2,code;
			int NowInt;
			try{
				NowString = mString.replaceAll("[^\\d]", "");
				NowInt = NowString.length();
				NowString2 = NowString.substring(NowInt-6);
				code = NowString2;
			}catch(Exception e){
				Log.e(TAG,"returnNember");
				code = "";
			}
			return code;
		}
}

/*
 * First step of registration by phone. checkPhone applies the same 11-character and
 * decide_phoneNumber checks as the recovery screen. getClassContent then calls
 * Send_Login.SendRegister on a worker thread and posts the reply to mHandler as a STATUS message.
 * On "y", Decide shows a success toast, closes this screen and opens GetPassWordActivity_next with
 * the number under "tel". Any other reply, including the local failure text, is shown as a toast.
 * myPhone is shared between checkPhone and Decide.
 */
package com.valvolor.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valvolor.util.UseString;
import com.umeng.analytics.MobclickAgent;

/* 通过手机注册界面*/
public class GetPassWordActivity extends Activity{
	public final String TAG = "GetPassWordActivity";
	public EditText ETphone;
	public Button BTnext;
	public TextView TVback,TVtitle;
	/**
	 * The only message code the handler reacts to.
	 */
	public final int STATUS = 1;
	/**
	 * Stored before the request so Decide forwards the number that was actually sent.
	 */
	public String myPhone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_getpassword);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_thrid, this);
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
	
	// 初始化
	public void init(){
		TVback = (TextView)findViewById(R.id.actionbar_thrid_left);
		TVtitle = (TextView)findViewById(R.id.actionbar_thrid_title);
		ETphone = (EditText)findViewById(R.id.login_getpassword_edittext);
		BTnext = (Button)findViewById(R.id.login_getpassword_button);
		// 设置控件值
		TVback.setText("< 返回");
		TVtitle.setText("快速注册");
		BTnext.setOnClickListener(new MyListener());
		TVback.setOnClickListener(new MyListener());
	}
	

	@Override	// 按键事件
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// comeBack finishes this screen, and the key event still reaches the default handling.
			comeBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.actionbar_thrid_left:
				comeBack();
				break;
			case R.id.login_getpassword_button:
				checkPhone();
				break;
			default:
				break;
			}
		}
	}
	
	// 返回
	public void comeBack(){
		finish();
		MyTransition.ComeOut(this);
	}
	
	// 开始判断输入的手机号是否符合规则
	public void checkPhone(){
		String sPhone = String.valueOf(ETphone.getText());
		try{
			// An empty field gives length 0 and shows this toast. Ten or twelve characters do the
			// same, and only eleven reach the pattern check.
			if(sPhone.length() != 11){//判断手机号码长度
				MyToast.ShowToast(this, "请输入11位手机号码!");
			}else{
				if(UseString.decide_phoneNumber(sPhone)){//电话号码合法
					// 存储手机号
					myPhone = sPhone;
					// 判断此手机号是否可以前往注册
					// 提交手机号
					getClassContent(sPhone);
				}else{
					MyToast.ShowToast(this, "请正确输入手机号!");
				}
			}
		}catch(Exception e){
			// Failures are only logged, with no toast to the user.
			Log.e(TAG,"checkPhone");
		}
	}
	/***************************************提交手机号***************************************/
	public void getClassContent(final String tel){
		// Network work stays off the main thread, and results return only through mHandler.
		Thread thread = new Thread(){
			public void run(){
				try{
					String url = "http://www.learnsite.example/api/app/doReg.php";
					if(Json.isConnected(url)){//连上网络以后
						//在后台中找到是否有此用户
						String sStatus = Send_Login.SendRegister(tel);
						// 发消息到主线程
						Message mMessage = mHandler.obtainMessage(STATUS, sStatus);
						mHandler.sendMessage(mMessage);
					}else{
						// Unlike the recovery screen, being offline still posts a STATUS message,
						// so the user sees "发送失败".
						mHandler.sendMessage(mHandler.obtainMessage(STATUS, "发送失败"));
					}
				}catch(Exception e){
					Log.e(TAG,"崩溃了:getClassContent()");
					// A thrown exception also produces the failure text, so Decide runs on this
					// path too.
					mHandler.sendMessage(mHandler.obtainMessage(STATUS, "发送失败"));
				}
			}
		};
		thread.start();
	}
	
	/**********************发送短信多线程******************************/
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case STATUS:
				String mString = (String)msg.obj;
				Decide(mString);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/***************************************判断手机号是否好使***************************************/
	public void Decide(String mString){
		// Only the exact reply "y" advances. Any other string is shown to the user as it is.
		if(mString.equals("y")){
			MyToast.ShowToast(this, "发送成功");
			// 结束本界面
			finish();
			// 进入下一个界面
			Intent intent = new Intent(this,GetPassWordActivity_next.class);
			Bundle mBundle = new Bundle();
			// The next screen reads the number back from this "tel" extra.
			mBundle.putSerializable("tel", myPhone);
			intent.putExtras(mBundle);
			startActivity(intent);
			MyTransition.ComeIn(this);
		}else{
			MyToast.ShowToast(this, mString);
		}
	}

}

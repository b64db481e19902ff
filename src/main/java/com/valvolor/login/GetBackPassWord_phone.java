/*
 * First step of phone-based password recovery. checkPhone validates the typed number: it must be
 * 11 characters and pass UseString.decide_phoneNumber. getClassContent then calls
 * Send_Login.SendPhone on a worker thread and posts the returned status string to mHandler as a
 * DECIDE message. Decide then runs on the main thread. On "y" it closes this screen and opens
 * GetBackPassWord_phone_next with the number under the "tel" extra. myPhone carries the number
 * from checkPhone to Decide.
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
import android.widget.Toast;

import com.valvolor.fifty_yin.R;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.Json;
import com.valvolor.util.MyTransition;
import com.valvolor.util.UseString;
import com.umeng.analytics.MobclickAgent;

/* 通过手机找回密码第一步*/
public class GetBackPassWord_phone extends Activity{
	public final String TAG = "GetBackPassWord_phone";
	public EditText ETphone;
	public Button BTnext;
	public TextView TVback,TVtitle;
	/**
	 * Set only after the number passes both checks and before the request starts, so Decide can
	 * forward the same number that was sent.
	 */
	public String myPhone;
	/**
	 * The only message code this handler reacts to; other codes fall through to the default
	 * handling.
	 */
	public final int DECIDE = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_getpass_phone);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_thrid, this);
		init();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Analytics session tracking for this screen; it is paired with the onPause call below.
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
		ETphone = (EditText)findViewById(R.id.login_getpass_phone_edittext);
		BTnext = (Button)findViewById(R.id.login_getpass_phone_button);
		// 设置控件值
		TVback.setText("< 返回");
		TVtitle.setText("修改密码");
		// Both clickable views share one listener type, which dispatches on the view id.
		BTnext.setOnClickListener(new MyListener());
		TVback.setOnClickListener(new MyListener());
	}
	

	@Override	// 按键事件
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// comeBack finishes the activity, and the key event still goes on to the default
			// handling afterwards.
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
			case R.id.login_getpass_phone_button:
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
		// An empty field gives an empty string, so it fails the length check with the first toast.
		String sPhone = String.valueOf(ETphone.getText());
		try{
			// Length is tested before the pattern check. Ten digits shows the length toast, while
			// eleven characters rejected by decide_phoneNumber shows the format toast.
			if(sPhone.length() != 11){//判断手机号码长度
				showToast("请输入11位手机号码!");
			}else{
				if(UseString.decide_phoneNumber(sPhone)){//电话号码合法
					myPhone = sPhone;
					// 提交手机号
					getClassContent(sPhone);
				}else{
					showToast("请正确输入手机号!");
				}
			}
		}catch(Exception e){
			// Any exception here is only logged, so the user sees no message.
			Log.e(TAG,"checkPhone");
		}
	}
	/***************************************提交手机号***************************************/
	public void getClassContent(final String tel){
		// The network call runs off the main thread, and its result reaches the UI only through
		// mHandler.
		Thread thread = new Thread(){
			public void run(){
				try{
					String url = "http://www.learnsite.example/api/app/sendCap.php";
					// When this check fails, nothing is posted, so the screen does not change and
					// no toast appears.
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
			switch(msg.what){
			// 判断手机号是否存在
			case DECIDE:
				String sStatus = (String)msg.obj;
				Decide(sStatus);
				break;
			}
			super.handleMessage(msg);
		}
	};
		
		/***************************************判断手机号是否存在***************************************/
		public void Decide(String sDecide){
			// Only the exact string "y" advances. Any other server reply, whatever its text, shows
			// the same "number does not exist" toast.
			if(sDecide.equals("y")){
				// 结束此界面
				finish();
				// 进入下一个界面
				Intent intent = new Intent(this,GetBackPassWord_phone_next.class);
				Bundle mBundle = new Bundle();
				// GetBackPassWord_phone_next reads this back with getSerializableExtra("tel").
				mBundle.putSerializable("tel", myPhone);
				intent.putExtras(mBundle);
				startActivity(intent);
				MyTransition.ComeIn(this);
			}else{
				showToast("手机号不存在");
			}
		}
		public void showToast(String mString){
			Toast.makeText(this, mString, Toast.LENGTH_LONG).show();
		}
}

package com.valvolor.fifty_yin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.valvolor.util.MyDB;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * Splash screen: starts push and analytics, prepares the storage folders, then opens MainActivity
 * after one second.
 */
public class WelComeActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		AnalyticsConfig.setChannel(MyDB.APP_TAG);	
		// The shared preferences are stored in MyDB before any later screen starts, so screens
		// opened afterwards can read them.
		MyDB.mSharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
		DecideFile();//判断文件目录
		
		// Waits one second on a background thread, then starts MainActivity and closes the splash
		// so back does not return to it. A splash that was closed in that second opens nothing.
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(1000);
					if (isFinishing()) return;
					Intent intent = new Intent(WelComeActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	
	/**
	 * Creates the parent folder first, because mkdir makes only one level and would fail for
	 * valvolor/50yin without it.
	 */
	public void DecideFile(){//判断文件结构是否齐备
		String mPath = Environment.getExternalStorageDirectory().getPath()+"/valvolor";
		File file0 = new File(mPath);									//检测下载文件夹
		if (!file0.isDirectory()) 
			file0.mkdir();
		
		mPath = Environment.getExternalStorageDirectory().getPath()+"/valvolor/50yin";
		File file = new File(mPath);									//检测下载文件夹
		if (!file.isDirectory()) 
			file.mkdir();	
	}
}

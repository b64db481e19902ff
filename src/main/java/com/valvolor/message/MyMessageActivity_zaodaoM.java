/*
 * Shows the list of notices opened from MyMessageActivity. init sets up the action bar, then a
 * worker thread checks the connection and loads the notices with GetMessage.getMessageZaodao. It
 * then signals the Handler, which attaches a MyMessageAdapter on the main thread. Back only
 * finishes, returning to the screen that opened it.
 */
package com.valvolor.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvolor.fifty_yin.R;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.Json;
import com.valvolor.util.MyTransition;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 显示早道通知的消息
 */
public class MyMessageActivity_zaodaoM extends Activity {
	public TextView TVback, TVtitle;
	public ListView mListView;
	public ArrayList<MyMessageObject_zaodaoM> mMyMessageObject_zaodaoMlist;
	public String TAG = "MyMessageActivity_zaodaoM";
	public final int SHOWCONTENT = 1;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOWCONTENT:
				setContent();
				break;

			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout_zaodao);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_thrid,
				MyMessageActivity_zaodaoM.this);
		init();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	};

	public void init() {
		TVback = (TextView) findViewById(R.id.actionbar_thrid_left);
		TVtitle = (TextView) findViewById(R.id.actionbar_thrid_title);
		mListView = (ListView) findViewById(R.id.message_layout_zaodao_list);
		TVback.setOnClickListener(new myListener());
		TVback.setText("< 返回");
		TVtitle.setText("早道通知");
		getMessageContent();
	}

	public void getMessageContent() {
		new Thread() {
			@Override
			public void run() {
				try {
					String url = "http://www.learnapp.example/api/mobile_app/messNum.php";
					// Without a connection no adapter is set and the list stays empty.
					boolean result = Json.isConnected(url);
					if (result) {
						mMyMessageObject_zaodaoMlist = GetMessage
								.getMessageZaodao();
						mHandler.sendEmptyMessage(SHOWCONTENT);
					}
				} catch (Exception e) {
					Log.e(TAG, "getMessageContent");
				}
			}
		}.start();
	}

	public void setContent() {
		// getMessageZaodao never returns null, so the adapter always has a list; a failed parse
		// just shows fewer rows.
		MyMessageAdapter mMyMessageAdapter = new MyMessageAdapter(
				mMyMessageObject_zaodaoMlist, MyMessageActivity_zaodaoM.this);
		mListView.setAdapter(mMyMessageAdapter);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes through comeBack; super still receives the key.
			comeBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void comeBack() {
		// MyMessageActivity did not finish when it opened this screen, so finishing returns to it.
		finish();
		MyTransition.ComeOut(MyMessageActivity_zaodaoM.this);
	}

	class myListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			// This is the only handled id, so no break is needed.
			case R.id.actionbar_thrid_left:
				comeBack();
			}

		}

	}
}

/*
 * Shows the "my messages" screen. init binds the views and starts a worker thread that checks the
 * connection, loads the message and the message ids, and stores the ids in preferences. It then
 * signals the Handler so that setContent updates the views on the main thread. The two rows are
 * shown or hidden by the "y"/"n" flags. Tapping the notice row opens the notice list, and Back
 * returns to MainActivity.
 */
package com.valvolor.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolor.fifty_yin.MainActivity;
import com.valvolor.fifty_yin.R;
import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.Json;
import com.valvolor.util.MyDB;
import com.valvolor.util.MyTransition;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 该activity是消息，早道消息与类消息共同的界面；
 */
public class MyMessageActivity extends Activity {
	public TextView TVback, TVtitle, TVtime, TVcontent,
			TVarr1time,TVarr1content;
	public RelativeLayout mRelativeLayout, marr1RelativeLayout;
	public MyMessageObject mMyMessageObject;
	public String TAG = "MyMessageActivity";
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

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_second,
				MyMessageActivity.this);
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
	}

	public void init() {
		TVback = (TextView) findViewById(R.id.actionbar_second_left);
		TVtitle = (TextView) findViewById(R.id.actionbar_second_title);
		TVtime = (TextView) findViewById(R.id.message_layout_time);
		TVcontent = (TextView) findViewById(R.id.message_layout_content);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.message_layout_notice);
		TVarr1time = (TextView) findViewById(R.id.message_layout_arr1time);
		TVarr1content = (TextView) findViewById(R.id.message_layout_arr1content);
		marr1RelativeLayout = (RelativeLayout) findViewById(R.id.message_layout_arr1);
		TVback.setText("< 返回");
		TVtitle.setText("我的消息");
		TVback.setOnClickListener(new MyListener());
		mRelativeLayout.setOnClickListener(new MyListener());
		getMessageContent();
	}

	/**
	 * 设置消息ID到SharedPreferences中；
	 */
	public void setMessageId() {
		// Reads the static list filled by GetMessageNum.getMessageNum, so this must run after that
		// call.
		ArrayList<String> num_cc = GetMessageNum.num_cc;
		Set<String> nownum_cc = new HashSet<String>();
		SharedPreferences.Editor mEditor;
		// When the id fetch failed on the first try, the list is null and nothing is saved. An
		// empty list saves an empty set and still sets the check flag.
		if (num_cc != null) {
			mEditor = MyDB.mSharedPreferences.edit();
			for (int i = 0; i < num_cc.size(); i++) {
				nownum_cc.add(num_cc.get(i));
			}
			mEditor.putStringSet("MessageID", nownum_cc);
			mEditor.putBoolean("Message_ISCHECK", true);
			// commit writes synchronously; this method runs on the worker thread, not the main
			// one.
			mEditor.commit();
		}

	}

	public void setContent() {
		String nums = mMyMessageObject.getnums();
		String shu = mMyMessageObject.getshu();
		// If getMessage failed before both flags were set, the views keep their layout state.
		if (nums != null && shu != null) {
			if (nums.equals("y")) {
				TVtime.setText(mMyMessageObject.getretime());
				TVcontent.setText(mMyMessageObject.getcontent());
				mRelativeLayout.setVisibility(View.VISIBLE);
			} else {
				mRelativeLayout.setVisibility(View.GONE);
			}

			if (shu.equals("y")) {
				TVarr1time.setText(mMyMessageObject.getarr1retime());
				TVarr1content.setText(mMyMessageObject.getarr1content());
				marr1RelativeLayout.setVisibility(View.VISIBLE);
			}else {
				marr1RelativeLayout.setVisibility(View.GONE);
			}
		}

	}

	public void getMessageContent() {
		new Thread() {
			@Override
			public void run() {
				try {
					String url = "http://www.learnapp.example/api/mobile_app/messNum.php";
					// With no connection nothing is fetched and the handler is never signalled, so
					// the screen keeps its initial layout.
					boolean result = Json.isConnected(url);
					if (result) {
						// Order matters: setMessageId reads the ids loaded by getMessageNum, and
						// SHOWCONTENT is sent only after mMyMessageObject is assigned.
						mMyMessageObject = GetMessage.getMessage();
						GetMessageNum.getMessageNum();
						setMessageId();
						mHandler.sendEmptyMessage(SHOWCONTENT);
					}
				} catch (Exception e) {
					Log.e(TAG, "getMessageContent");
				}

			}
		}.start();
	}

	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.actionbar_second_left:
				comeBack();
				break;
			case R.id.message_layout_notice:
				startActivity(new Intent(MyMessageActivity.this, MyMessageActivity_zaodaoM.class));
				MyTransition.ComeIn(MyMessageActivity.this);
				break;
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through comeBack, which opens MainActivity and finishes; super still receives
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			comeBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void comeBack() {
		// Opens MainActivity explicitly rather than only returning to the previous screen.
		Intent intent = new Intent(MyMessageActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
		MyTransition.ComeOut(MyMessageActivity.this);
	}
}

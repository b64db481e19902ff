/*
 * Shows a feedback chat screen whose rows come from the default conversation of a FeedbackAgent.
 * onCreate syncs the agent and reads the reply list before init, because init hands that list to a
 * new adapter. Sending adds the text as a user reply, syncs again and posts a message to mHandler.
 * The handler rereads the list and swaps in a fresh adapter. The back label and the hardware back
 * key both end in comeBack, which finishes the activity and plays the exit transition.
 */
package com.valvolor.fifty_yin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvolor.util.BuildingActionBar;
import com.valvolor.util.MyTransition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class MyMoreActivity_Feedback extends Activity {
	
	public final String TAG = "MyMoreActivity_Feedback";
	
	public TextView IBback,TVsend,TVtitle;
	public ProgressBar mProgressBar;
	
	private FeedbackAgent mAgent;
	private EditText ETinput;
	private ListView mListView;
	private MyMoreActivity_FeedbackAdapter mMyMoreActivity_FeedbackAdapter;
	private Conversation mComversation;
	private List<Reply> mReplyList;
	
	public static final int DECIDE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_feedback);
		BuildingActionBar.setActionBarLayout(R.layout.actionbar_all_second, this);
		
		// The agent, conversation and reply list are set up before init, since init builds the
		// adapter from mReplyList.
		mAgent = new FeedbackAgent(this);
		mAgent.sync();		
		mComversation = mAgent.getDefaultConversation();
		mReplyList = mComversation.getReplyList();	
		init();	
	}
	
	public void init(){
		IBback = (TextView) findViewById(R.id.actionbar_second_left);
		IBback.setText("< 返回");
		IBback.setOnClickListener(new myListener());
		
		TVtitle = (TextView) findViewById(R.id.actionbar_second_title);
		TVtitle.setText("意见反馈");
		
		ETinput = (EditText) findViewById(R.id.more_feedback_edittext);
		TVsend = (TextView) findViewById(R.id.more_feedback_sendButton);
		TVsend.setOnClickListener(new myListener());
		
		mProgressBar = (ProgressBar) findViewById(R.id.more_feedback_progressBar);
		mListView = (ListView) findViewById(R.id.more_feedback_list);
		
		mMyMoreActivity_FeedbackAdapter = new MyMoreActivity_FeedbackAdapter(MyMoreActivity_Feedback.this, mReplyList);
		mListView.setAdapter(mMyMoreActivity_FeedbackAdapter);
		// The adapter puts a prompt row in front of the replies, so it holds size + 1 rows. With 3
		// replies there are rows 0 to 3, and selecting 3 scrolls to the newest one.
		mListView.setSelection(mReplyList.size());
	}
	
	/**
	 * Created on the main thread with no looper given, so handleMessage runs on the UI thread and
	 * may touch the list view. The message content is ignored; any message triggers a reload.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mReplyList = mComversation.getReplyList();
			// With no replies the current adapter is kept, and it still shows the prompt row. A
			// new adapter is built only when at least one reply exists, which also drops the old
			// adapter's cached row views.
			if (mComversation.getReplyList()==null||mComversation.getReplyList().size()<1) {
				return;
			}
			mMyMoreActivity_FeedbackAdapter = new MyMoreActivity_FeedbackAdapter(MyMoreActivity_Feedback.this, mReplyList);
			mListView.setAdapter(mMyMoreActivity_FeedbackAdapter);
			mListView.setSelection(mReplyList.size());
		}
	};
	
	private void sendFeedback() {
		String content = ETinput.getText().toString();
		// The input is cleared and unfocused whether or not anything was typed. Blank text adds
		// nothing and does not sync.
		ETinput.getEditableText().clear();
		ETinput.clearFocus();
		if (!TextUtils.isEmpty(content)) {
			mComversation.addUserReply(content);
			mAgent.sync();
			mHandler.sendMessage(new Message());
		}
		// The keyboard is hidden on every send, even when the text was empty.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ETinput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMoreActivity_Feedback");	
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMoreActivity_Feedback");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs comeBack first, then still passes the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			comeBack();
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * One listener class serves both the back label and the send button, and tells them apart by
	 * view id.
	 */
	class myListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.actionbar_second_left:
				comeBack();
				break;
			case R.id.more_feedback_sendButton:
				sendFeedback();
				break;
			default:
				break;	
			}
		}
	}
	
	public void comeBack(){
		finish();
		MyTransition.ComeOut(this);
	}
}

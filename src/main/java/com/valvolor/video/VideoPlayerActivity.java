/*
 * Full-screen video player: onCreate builds a title-less, full-screen window, then init finds the
 * video view, controller and overlay layouts, reads the intent and starts playback, and only then
 * attaches the listeners. The intent's "videostye" value decides between playing a file path and
 * playing a parsed URI. Preparation hides the progress and title overlays, completion finishes the
 * activity with a toast, and an error shows a toast. Each resume and pause is reported to the
 * analytics agent.
 */
package com.valvolor.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.valvolor.fifty_yin.R;
import com.valvolor.util.MyToast;
import com.umeng.analytics.MobclickAgent;

public class VideoPlayerActivity extends Activity {
	public LinearLayout LLprogressbar;
	public LinearLayout LLtitle;
	public boolean titleFTVisible = true;

	public FullScreenVideoView mVideoView;
	public MediaController mController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.viedeoplayer);
		init();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void init(){
		mVideoView = (FullScreenVideoView)findViewById(R.id.videoplayer);
		mController= new MediaController(this);
		LLprogressbar = (LinearLayout)findViewById(R.id.videoplayer_progressBar);
		LLtitle = (LinearLayout)findViewById(R.id.videoplayer_title);
		// getMyIntent needs the views and controller found above, because playback starts inside
		// it.
		getMyIntent();
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				LLprogressbar.setVisibility(View.GONE);
				LLtitle.setVisibility(View.GONE);
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The toast still shows after myFinish, because finish only requests teardown and
				// does not destroy the activity at once.
				myFinish();
				MyToast.ShowToast(VideoPlayerActivity.this, "视频播放完成");
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				MyToast.ShowToast(getApplicationContext(), "异常");
				// Returning false marks the error as unhandled, so the VideoView's default error
				// handling still runs after the toast.
				return false;
			}
		});
	}
	public void playerVideoNative(String mString) {
		try {
			// Only the native path hides the progress overlay at once; the URI path keeps it
			// visible until onPrepared.
			LLprogressbar.setVisibility(View.GONE);
			mVideoView.setKeepScreenOn(true);
			mVideoView.setVideoPath(mString);
			mVideoView.setMediaController(mController);
			mController.setMediaPlayer(mVideoView);
			mVideoView.requestFocus();
			mVideoView.setVideoPath(mString);
			mVideoView.start();
		} catch (Exception e) {
			MyToast.ShowToast(VideoPlayerActivity.this, "视频文件不完整!");
			e.printStackTrace();
			finish();
		}
	}
	public void playerVideoUri(String mUri) {
		try {
			mVideoView.setKeepScreenOn(true);
			mVideoView.setVideoURI(Uri.parse(mUri));
			mVideoView.setMediaController(mController);
			mController.setMediaPlayer(mVideoView);
			mVideoView.requestFocus();
			mVideoView.start();
			
		} catch (Exception e) {
			MyToast.ShowToast(VideoPlayerActivity.this, "视频文件不完整!");
			e.printStackTrace();
			finish();
		}
	}
	public void getMyIntent(){
		try {
			Intent intent = this.getIntent();
			String stye = (String) intent.getSerializableExtra("videostye");
			String path = (String) intent.getSerializableExtra("path");
			// A missing "videostye" extra leaves stye null, so equals throws; the catch below
			// swallows the exception and nothing plays.
			if (stye.equals("native")) {
				playerVideoNative(path);
			}else{
				playerVideoUri(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void myFinish(){
		finish();
	}
}

/*
 * A fragment that lists downloadable lessons, shows live download progress and starts playback of
 * the last lesson watched. onCreateView makes sure the storage directory exists and sets up the
 * download manager and service. It then fetches lesson data on a background thread, which posts
 * DOWNLOADINFO so that setList builds the adapter on the main thread. While the fragment is
 * resumed, a content observer on the downloads table runs handleDownloadsChanged. That method
 * copies each row's bytes, status and progress into the matching DownloadItem, found through
 * mApp.mapping (download id to lesson id) and mApp.downloadMap (lesson id to item), and then posts
 * a list refresh. Much of the state is shared through static fields of MyDB and the application
 * object.
 */
package com.valvolor.fifty_yin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvolor.login.LoginActivity;
import com.valvolor.util.CheckInternet;
import com.valvolor.util.Json;
import com.valvolor.util.MyDB;
import com.valvolor.util.MyToast;
import com.valvolor.util.MyTransition;
import com.valvolor.util.OpenVideoFile;
import com.valvolor.util.getIntMumber;
import com.valvolor.video.GoToViedeoView;
import com.jallemex.providers.DownloadManager;
import com.jallemex.providers.downloads.DownloadService;
import com.jallemex.providers.downloads.Downloads;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class valvolorActivity extends Fragment {
	DownloadManager mDownloadManager;
	public Activity mActivity;
	/**
	 * Static, so every instance shares the application object last assigned in initDownload; it
	 * holds the two maps that link download rows to lessons.
	 */
	public static MyApplication mApp;
	/**
	 * Registered in onResume and unregistered in onPause, so progress is only tracked while the
	 * fragment is resumed.
	 */
	public DownloadChangeObserver mContentObserver = new DownloadChangeObserver();
	/**
	 * Message code for a plain adapter refresh; DOWNLOADINFO, declared further down, is the other
	 * code the handler accepts.
	 */
	public static final int QUERY_DOWNLOAD_PROGRESS = 2;
	public String TAG ="valvolorActivity";
	public ListView mListView;
	public valvolorAdapter mizaodaoAdapter;
	public TextView TVdownload,TVqianyan;
	public ProgressBar mProgressBar;
	public View myView;
	public long nowLong;
	public int nowInt=0;
	/**
	 * Limits the refetch triggered from decidePlayerStatus to one per fragment instance, so an
	 * index that stays out of range cannot loop through fetch and setList.
	 */
	public boolean fetchedAgain = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.valvolor,container,false);
		mActivity = getActivity();
		
		TVdownload = (TextView)myView.findViewById(R.id.valvolor_nowdownload);
		TVqianyan = (TextView)myView.findViewById(R.id.valvolor_qianyan);
		TVdownload.setOnClickListener(new myListener());
		mListView = (ListView)myView.findViewById(R.id.valvolor_list);
		mProgressBar = (ProgressBar)myView.findViewById(R.id.valvolor_progressBar);

		// initDownload must run before CheckVersion, because the posted DOWNLOADINFO leads to
		// setList, which passes mDownloadManager to the adapter.
		DecideFile();
		initDownload();
		CheckVersion();
		return myView;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart( TAG );
		// Passing true for descendants means a change to any single download row also triggers
		// onChange.
		mActivity.getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, mContentObserver);
		// Before the first fetch the list is null, and decidePlayerStatus reads its size.
		if (MyDB.DB_myDownloadList!=null) {
			decidePlayerStatus();	
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd( TAG ); 
		mActivity.getContentResolver().unregisterContentObserver(mContentObserver);
	}
	public void setList(){
		// The spinner is hidden whether or not data arrived, so a failed fetch ends in the toast
		// instead of endless loading.
		mProgressBar.setVisibility(View.GONE);
		if (MyDB.DB_myDownloadList !=null) {
		mizaodaoAdapter = new valvolorAdapter(mActivity,mActivity,mDownloadManager);
		mListView.setAdapter(mizaodaoAdapter);
		// Returning false leaves the long click unconsumed.
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				decideLongTouch(position);
				return false;
			}
		});
		decidePlayerStatus();
		}else{
			MyToast.ShowToast(mActivity, "获取数据失败");
		}
	}
	/**
	 * A tracked download takes precedence, and its dialog removes the task. Otherwise, if
	 * judgeDownload finds a file for the title, the dialog deletes that file. If neither applies,
	 * a long press does nothing.
	 */
	public void decideLongTouch(int position){
		final String sid = MyDB.DB_myDownloadList.get(position).getlesson_id();
		final DownloadItem di =  mApp.downloadMap.get(sid);
		final String sPatch = OpenVideoFile.judgeDownload(MyDB.DB_myDownloadList.get(position).gettitle());
		if (di != null) {
			final AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("是否删除此任务?")
					.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Both map entries are removed before the row is marked deleted, so
							// the next handleDownloadsChanged pass finds no item for that download
							// id.
							mApp.mapping.remove(di.getDownloadId());
							mApp.downloadMap.remove(sid);
							mDownloadManager.markRowDeleted(di.getDownloadId());
							
						}
					}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			dialog.show();
		}else if (sPatch != null) {
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("是否删除此视频?")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							OpenVideoFile.myDeleteFile(sPatch);
							// Refreshes the list so the row no longer shows as downloaded.
							mizaodaoAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							MyToast.ShowToast(mActivity, "删除失败");
							Log.e(TAG,"Handler-->DELETEONLY");
						}
						
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		dialog.show();
		}
	}
	public void initDownload(){
		// The cast requires the app's Application class to be MyApplication.
		mApp = (MyApplication)mActivity.getApplication();// 应用级别的数据
		mDownloadManager = new DownloadManager(mActivity.getContentResolver(),
				mActivity.getPackageName());
		startDownloadService();
		mDownloadManager.setAccessAllDownloads(true);
		DownloadManager.Query baseQuery = new DownloadManager.Query()
				.setOnlyIncludeVisibleInDownloadsUi(true);
		mDownloadManager.query(baseQuery).close();
	}
	private void startDownloadService() {
		Intent intent = new Intent();
		intent.setClass(mActivity, DownloadService.class);
		mActivity.startService(intent);
	}
	private class DownloadChangeObserver extends ContentObserver {
		public DownloadChangeObserver() {
			// onChange is delivered through a Handler bound to the looper of the thread that
			// constructs this fragment.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			handleDownloadsChanged();
		}
	}
	public void DecideFile() {
		File file = new File(MyDB.DB_mPath);
		if (!file.isDirectory()) {
			file.mkdir();
		}
	}
	// 查询下载进度
	public void handleDownloadsChanged() {
		// Example: a row with id 12 is looked up in mapping to get a lesson id, and that id in
		// downloadMap to get the item. Rows whose lookup yields no item are skipped.
		DownloadManager.Query baseQuery = new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true);
		Cursor cursor = mDownloadManager.query(baseQuery);
		int mIdColumnId = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
		int mStatusColumnId = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
		int mTotalBytesColumnId = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
		int mCurrentBytesColumnId = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
		while (cursor.moveToNext()) {
			DownloadItem di;
			long downloadId = cursor.getLong(mIdColumnId);
			long totalBytes = cursor.getLong(mTotalBytesColumnId);
			long currentBytes = cursor.getLong(mCurrentBytesColumnId);
			int status = cursor.getInt(mStatusColumnId);
			int progress = getIntMumber.getProgressValue(totalBytes,currentBytes);
			di = mApp.downloadMap.get(mApp.mapping.get(downloadId));
			if (di != null) {
				di.setDownloadId(downloadId);
				di.setTotalBytes(totalBytes);
				di.setCurrentBytes(currentBytes);
				di.setStatus(status);
				di.setProgress(progress);
			}
		}
		cursor.close();
		// The refresh goes through mHandler, so notifyDataSetChanged runs on the handler's thread
		// and not inside the cursor loop.
		mHandler.sendEmptyMessage(QUERY_DOWNLOAD_PROGRESS);
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case QUERY_DOWNLOAD_PROGRESS:
				// 刷新UI, 更新进度条
				if (mizaodaoAdapter != null) {
					mizaodaoAdapter.notifyDataSetChanged();
				}
				break;
			// Comes from CheckVersion once Get_Version has returned or failed. This is the only
			// path that builds the adapter.
			case DOWNLOADINFO:
				setList();
				break;
			}
		}
	};
	class myListener implements View.OnClickListener{
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.valvolor_nowdownload://开始播放
				// A result of 2 is treated as no connection.
				if (CheckInternet.isNetworkAvailable(mActivity) == 2) {
					MyToast.ShowToast(mActivity, "当前无网络连接");
				}else if (MyDB.publicUid.equals("")){
					Intent intent = new Intent(mActivity, LoginActivity.class);
					startActivity(intent);
					mActivity.finish();
					MyTransition.ComeIn(mActivity);
				}else{
				decidePlayerVideo();
				}
				break;

			default:
				break;
			}
			
		}
	}
	public final int DOWNLOADINFO = 5;
	 /**
	  * DOWNLOADINFO is sent after the try block, so setList runs even when the server is
	  * unreachable or the fetch throws.
	  */
	 public void CheckVersion() {
			new Thread() {
				public void run() {
					try {
						 // This runs on a background thread, so the list is never built here.
						 // Posting DOWNLOADINFO makes setList run on the main thread once the
						 // lesson data has been fetched, or has failed to come.
						 synchronized (Json.class) {// Json keeps one serviceURL, so requests take turns.
						 if (Json.isConnected(MyDB.VersionPHP)) {
							 Get_Version.getVersion();
					}
						 }
					} catch (Exception e) {
						Log.e(TAG,"崩溃了:SendSuggest()");
					}
					mHandler.sendEmptyMessage(DOWNLOADINFO);
				}
			}.start();
		}
	 public void decidePlayerStatus(){

			// Does nothing until the preferences object exists. If no video has been played, both
			// labels keep their layout text.
			if (MyDB.mSharedPreferences != null) {
				try {
					if (MyDB.mSharedPreferences.getBoolean("VIDEO_PLAYER",false)) {//如果播放过视频,默认是视频播放路径
						int status = MyDB.mSharedPreferences.getInt("VIDEO_status",0);//上次播放的视频序号
						// A saved index of 99 marks every lesson as watched, so the labels are
						// left unchanged.
						if ( status != 99) {//未播放完全部视频
							TVdownload.setText("  继续学习 ");
							// The saved index can point past the end of a list that is shorter or
							// not yet refreshed. In that case the data is fetched once more, which
							// reruns this method from setList, and the title is not read.
							if (MyDB.DB_myDownloadList.size() <= status) {
								if (!fetchedAgain) {
									fetchedAgain = true;
									CheckVersion();
								}
							}else{
							TVqianyan.setText(MyDB.DB_myDownloadList.get(status).gettitle());
							}
						}
					}
				} catch (Exception e) {
					// Any failure still switches the button text, so a saved playback state shows
					// as continue learning even without a title.
					TVdownload.setText("  继续学习 ");
					e.printStackTrace();
				}
			}
	 }
	 /**
	  * Picks what to play from the saved index. Example: index 3 gives the path of lesson 3's
	  * downloaded file, or null with a prompt to download it. Index 0 or 99, or no playback
	  * history at all, plays the bundled intro video instead.
	  */
	 public void decidePlayerVideo(){
			String sPath;
			try {
				if (MyDB.mSharedPreferences.getBoolean("VIDEO_PLAYER",false)) {//如果播放过视频,默认是视频播放路径
					int status = MyDB.mSharedPreferences.getInt("VIDEO_status",0);//上次播放的视频序号
					if ( status != 99 && status != 0 ) {//未播放完全部视频
						sPath = OpenVideoFile.judgeDownload(MyDB.DB_myDownloadList.get(status).gettitle());
					}else{
						sPath = "android.resource://" + mActivity.getPackageName() + "/" + R.raw.qianyan;
					}
				}else{
					sPath = "android.resource://" + mActivity.getPackageName() + "/" + R.raw.qianyan;
				}
				if (sPath == null) {
					Toast.makeText(mActivity, "您未下载此视频,请点击下载!", Toast.LENGTH_LONG).show();
				}else{
					GoToViedeoView.goToViedeoUri(mActivity, sPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				MyToast.ShowToast(mActivity, "程序异常,请手动点击播放!");
			}
	 }
}

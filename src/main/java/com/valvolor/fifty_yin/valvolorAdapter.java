/*
 * Backs a list with one row per entry of the shared MyDB.DB_myDownloadList, showing each lesson as
 * unpublished, downloadable, downloading, paused, downloaded or free to play. getView reads the
 * row's view code and the download registered under its lesson id in
 * valvolorActivity.mApp.downloadMap, then writes a status string and a down-status number back
 * into the list entry. The click handler reads those values later, so a click acts on what the
 * last render saw. Clicks open login, a live-center dialog, playback or initDownload, which checks
 * storage and network before beginDownload enqueues the request and registers it in both app maps.
 */
package com.valvolor.fifty_yin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvolor.login.LoginActivity;
import com.valvolor.util.CheckInternet;
import com.valvolor.util.CheckSD;
import com.valvolor.util.MyDB;
import com.valvolor.util.MyToast;
import com.valvolor.util.MyTransition;
import com.valvolor.util.OpenVideoFile;
import com.valvolor.util.RoundProgressBar;
import com.valvolor.util.RoundProgressBarPause;
import com.valvolor.util.myDialog;
import com.valvolor.video.GoToViedeoView;
import com.jallemex.providers.DownloadManager;

import java.io.File;
import java.util.List;

public class valvolorAdapter extends BaseAdapter {
	public Context mContext = null;
	public Activity mActivity = null;
	public LayoutInflater mLayoutInflater;
	/**
	 * Holds the same list object as MyDB.DB_myDownloadList, not a copy, so the status writes in
	 * getView are seen by every other holder of that list.
	 */
	public List<downloadObject> DB_myDownloadList = null;

	public DownloadManager mDownloadManager;



	/**
	 * The download manager passed in is used here both to enqueue new requests and to pause,
	 * resume or delete them by id.
	 */
	@SuppressLint("UseSparseArrays")
	public valvolorAdapter(Activity mActivity, Context mContext,
			DownloadManager mDownloadManager_task
	) {
		this.mContext = mContext;
		this.mActivity = mActivity;
		this.DB_myDownloadList = MyDB.DB_myDownloadList;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.mDownloadManager = mDownloadManager_task;
	}

	
	public int getCount() {
		return DB_myDownloadList.size();
	}

	
	public Object getItem(int position) {
		return DB_myDownloadList.get(position);
	}

	
	/**
	 * Returns 0 for every row, so callers cannot tell rows apart by id.
	 */
	public long getItemId(int position) {
		return 0;
	}
	/*
	 * 进入视频的状态
	 */
	public void intoVideoStatus(int status){
		// Stores the given value under VIDEO_status and sets VIDEO_PLAYER to true in one commit;
		// the click handler passes the row position as that value.
		SharedPreferences.Editor mEditor = MyDB.mSharedPreferences.edit();
		mEditor.putInt("VIDEO_status", status);
		mEditor.putBoolean("VIDEO_PLAYER", true); 
		mEditor.commit();
	}
	
	/*
	 * 构建每一行的Item
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {

		
		View mView = mLayoutInflater.inflate(R.layout.valvolor_list, null);
		final TextView TVname = (TextView) mView.findViewById(R.id.valvolor_list_name);
		final TextView TVdownload_number = (TextView)mView.findViewById(R.id.valvolor_list_download_number);
		final TextView IVbutton = (TextView) mView.findViewById(R.id.valvolor_list_download);
		final TextView IVweifabu = (TextView) mView.findViewById(R.id.valvolor_list_weifabu);
		RelativeLayout RLallButton = (RelativeLayout) mView.findViewById(R.id.valvolor_list_rightid);
		final	RoundProgressBar myProgressBar = (RoundProgressBar)mView.findViewById(R.id.valvolor_list_progressbar);
		final	RoundProgressBarPause myProgressBar_pause = (RoundProgressBarPause)mView.findViewById(R.id.valvolor_list_progressbar_pause);
		final String stitle = DB_myDownloadList.get(position).gettitle();
		final String sUrl = DB_myDownloadList.get(position).geturl();
		final String sid = DB_myDownloadList.get(position).getlesson_id();
		
		// Looked up by lesson id; it is null when no download was started for this lesson or when
		// a failed download was removed below.
		final DownloadItem di = valvolorActivity.mApp.downloadMap.get(sid);//下载的时候已注册
	
		final String video_type = DB_myDownloadList.get(position).getvideo_type();

		TVname.setText(stitle);
		// The view code picks the row kind: "0" opens the live-center dialog, "1" is a published
		// downloadable lesson, "2" is unpublished and "3" is a free bundled video.
		final  String stutes = DB_myDownloadList.get(position).getview();
		 // Every render first resets the row to idle. The switch below then sets 1 for pending or
		 // running or 2 for paused, so the click handler acts on the state from this row's most
		 // recent render.
		 DB_myDownloadList.get(position).setDownStatus(0);
		
		if (stutes.equals("0")) {
			IVbutton.setBackgroundResource(R.drawable.download_no);

		} else  if(stutes.equals("1")){  //已发布  
			int fileLen = 0;
			
			// A non-null path means a local file for this title exists; its size is read only in
			// that case, so fileLen stays 0 otherwise.
			String sPatch = OpenVideoFile.judgeDownload(stitle);
			if (sPatch != null) {
				fileLen = OpenVideoFile.getVideoSize(new File(sPatch));
			}
			if (di != null) {
				int status = di.getStatus();

				int progress = di.getProgress();
				
				// Integer division drops the fraction, so 5,767,168 bytes shows as 5MB and
				// anything under 1,048,576 bytes shows as 0MB.
				long nowToal = di.getTotalBytes() / 1024 / 1024;
				long nowCrrent = di.getCurrentBytes() / 1024 / 1024;
				
				String nowProgress = String.valueOf(nowCrrent) + "MB/"
						+ String.valueOf(nowToal) + "MB";

				switch (status){
				case DownloadManager.STATUS_PENDING:
					DB_myDownloadList.get(position).setDownStatus(1);
					IVbutton.setVisibility(View.GONE);
					myProgressBar.setVisibility(View.VISIBLE);
					myProgressBar.setProgress(progress);
					TVdownload_number.setVisibility(View.VISIBLE);
					TVdownload_number.setText("正在连接...");
				
					break;
				case DownloadManager.STATUS_RUNNING:

					DB_myDownloadList.get(position).setDownStatus(1);
					// Status "2" makes the next click pause this download.
					DB_myDownloadList.get(position).setstatus("2");
					//下载中

					IVbutton.setVisibility(View.INVISIBLE);
					myProgressBar.setVisibility(View.VISIBLE);
					myProgressBar.setProgress(progress);
					myProgressBar_pause.setVisibility(View.GONE);
					myProgressBar_pause.setProgress(progress);

					TVdownload_number.setVisibility(View.VISIBLE);
					TVdownload_number.setText(nowProgress);
					// Each render of a running or paused row overwrites this shared value, so it
					// holds the state of the last such row rendered.
					MyDB.DB_download_button = R.drawable.download_pause;
					break;

				case DownloadManager.STATUS_PAUSED:
					DB_myDownloadList.get(position).setDownStatus(2);
					// Status "3" makes the next click resume this download.
					DB_myDownloadList.get(position).setstatus("3");
					//下载暂停中
					MyDB.DB_download_button = R.drawable.download_resue;
					myProgressBar.setVisibility(View.GONE);
					myProgressBar.setProgress(progress);
					myProgressBar_pause.setVisibility(View.VISIBLE);
					myProgressBar_pause.setProgress(progress);
					TVdownload_number.setVisibility(View.VISIBLE);
					TVdownload_number.setText(nowProgress);
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					//下载完成
					DB_myDownloadList.get(position).setDownStatus(0);
					IVbutton.setBackgroundResource(R.drawable.download_player);
					// Status "1" makes the next click play the downloaded file.
					DB_myDownloadList.get(position).setstatus("1");
					TVdownload_number.setVisibility(View.GONE);
					break;
				case DownloadManager.STATUS_FAILED:
					//下载失败
					DB_myDownloadList.get(position).setDownStatus(0);
					// The failed download is removed from both maps and its row marked deleted,
					// and status "0" lets the next click start a fresh download.
					valvolorActivity.mApp.mapping.remove(di.getDownloadId());
					valvolorActivity.mApp.downloadMap.remove(sid);
					mDownloadManager.markRowDeleted(di.getDownloadId());
					IVbutton.setBackgroundResource(R.drawable.download_start);
					DB_myDownloadList.get(position).setstatus("0");
					TVdownload_number.setVisibility(View.GONE);
					break;
			
				}
			} else {//未找到下载，检查本地文件
				// With no registered download, a local file decides between the play and start
				// icons, so a file saved in an earlier session still plays.
				if (sPatch != null  && fileLen >= 0) {//本地存储存在
					IVbutton.setBackgroundResource(R.drawable.download_player);
					DB_myDownloadList.get(position).setstatus("1");
				} else {
					IVbutton.setBackgroundResource(R.drawable.download_start);
					DB_myDownloadList.get(position).setstatus("0");
				}
				
			}
			
		} else if(stutes.equals("2")){//未发布
			IVweifabu.setVisibility(View.VISIBLE);
			IVbutton.setVisibility(View.GONE);
		}else if (stutes.equals("3")) {//免费视频
			IVbutton.setBackgroundResource(R.drawable.download_player);
		}

	
		RLallButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Down status 0 covers idle rows, finished or failed downloads, and rows with no
				// registered download; only these go through the login check.
				if(DB_myDownloadList.get(position).getDownStatus() == 0){
					// An empty user id sends the user to the login screen and finishes this
					// activity.
					if(MyDB.publicUid.equals("")){
						Intent intent = new Intent(mActivity, LoginActivity.class);
						mActivity.startActivity(intent);
						mActivity.finish();
						MyTransition.ComeIn(mActivity);
					}else{
						if (stutes.equals("0")) {//跳转直播中心
							myDialog.myDialog_GotoLiveCenter(mActivity);
						} else if(stutes.equals("1")){  //已发布  
							// The status string was written by the last render: "0" starts a
							// download, "1" plays the local file, "2" pauses and "3" resumes.
							if (DB_myDownloadList.get(position).getstatus()
									.equals("0")) {

								if(!MyDB.publicUid.equals("")){
									initDownload( sUrl, stitle, sid,video_type);
								}else{
									Intent intent = new Intent(mActivity, LoginActivity.class);
									mActivity.startActivity(intent);
									mActivity.finish();
									MyTransition.ComeIn(mActivity);
								}

							} else if (DB_myDownloadList.get(position)
									.getstatus().equals("1")) {
							
							String nowmPath = OpenVideoFile.judgeDownload(stitle);
							// The path is looked up again at click time rather than reusing the
							// one from render time.
							GoToViedeoView.goToViedeoNative(mActivity, nowmPath);
								intoVideoStatus(position);
							} else if (DB_myDownloadList.get(position).getstatus()
									.equals("2")) {
								puseDownload(di.getDownloadId());

							} else if (DB_myDownloadList.get(position).getstatus()
									.equals("3")) {
								resume(di.getDownloadId());
							}

						}else if (stutes.equals("3")) {//免费视频
							
							// The free video plays from a raw resource bundled in the app, so it
							// needs no download or network.
							String uri = "android.resource://" + mActivity.getPackageName() + "/" + R.raw.qianyan;
							GoToViedeoView.goToViedeoUri(mActivity, uri);
							intoVideoStatus(position);
						}
					}
				}else if(DB_myDownloadList.get(position).getDownStatus() == 1){
					if (DB_myDownloadList.get(position).getstatus()
							.equals("2")) {
						puseDownload(di.getDownloadId());

					} else if (DB_myDownloadList.get(position).getstatus()
							.equals("3")) {
						resume(di.getDownloadId());
					}
				}else if(DB_myDownloadList.get(position).getDownStatus() == 2){
					if (DB_myDownloadList.get(position).getstatus()
							.equals("2")) {
						puseDownload(di.getDownloadId());

					} else if (DB_myDownloadList.get(position).getstatus()
							.equals("3")) {
						resume(di.getDownloadId());
					}
				}
				
			}
			});
		return mView;
	}

	
	public void initDownload(final String sUrl, final String stitle, final String sid,final String video_type) {

		// Checks external storage first, since beginDownload saves the file in an external public
		// directory.
		if (!CheckSD.checkSDCardIsAvailable()) {
			MyToast.ShowToast(mContext, "外部存储空间不可用，请检查后再试");
			return;
		}
		
		int myInt_CheckInternat = CheckInternet.isNetworkAvailable(mContext);
		// Result 2 stops with a toast and no download; result 1 asks for confirmation before
		// downloading on a non-WiFi network, and any other result starts the download at once.
		if (myInt_CheckInternat == 2) {
			MyToast.ShowToast(mContext, "当前网络,请检查网络后再试!");
			return;
		} else if (myInt_CheckInternat == 1) {
			new AlertDialog.Builder(mContext)
					.setTitle("温馨提示")
					.setMessage("您当前处于非WIFI状态,是否下载？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									beginDownload(sUrl, stitle, sid,video_type);
								}
							}).setNegativeButton("取消", null).show();
		} else {
			beginDownload(sUrl, stitle, sid,video_type);
		}

	}
    


	
	public void beginDownload(String sURL, String sTitle, String sid,String video_type) {
		Uri srcUri = Uri.parse(sURL);
		com.jallemex.providers.DownloadManager.Request down 
		= new com.jallemex.providers.DownloadManager.Request(srcUri);
		// Both mobile and WiFi networks are allowed, so the download may run on mobile data once
		// the user has confirmed.
		down.setAllowedNetworkTypes(com.jallemex.providers.DownloadManager.Request.NETWORK_MOBILE 
		                               | com.jallemex.providers.DownloadManager.Request.NETWORK_WIFI);
		                        //设置允许使用的网络类型，这里是移动网络和wifi都可以
		down.setDestinationInExternalPublicDir(MyDB.DB_mPath_xiangdui,
				sTitle+video_type);//存放路径
		down.setTitle(sTitle);//显示的标题
		down.setDescription(sTitle);//显示的描述信息
		long nowlong = mDownloadManager.enqueue(down);
		// Only an id other than -1 is registered; the item goes into downloadMap by lesson id for
		// getView and into mapping by download id so both can be removed on failure.
		if (nowlong != -1) {
			DownloadItem downloadItem = new DownloadItem();
			downloadItem.setDownloadId(nowlong);
			downloadItem.setId(sid);
			valvolorActivity.mApp.downloadMap.put(sid, downloadItem);
			valvolorActivity.mApp.mapping.put(nowlong, sid);
		}
	
	}

	
	/**
	 * Only forwards the download id to the manager; the row shows the new state once getView runs
	 * again.
	 */
	public void puseDownload(long nowlong) {
		mDownloadManager.pauseDownload(nowlong);
	}

	/**
	 * Like the pause call, this only forwards the id to the manager and changes no list entry.
	 */
	public void resume(long nowlong) {
		mDownloadManager.resumeDownload(nowlong);
	}
}

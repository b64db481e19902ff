/*
 * Each call enqueues one new provider row for the url, then starts DownloadService so that its
 * worker picks the row up. Calling twice enqueues two rows for the same file.
 */
package com.jallemex.providers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jallemex.providers.downloads.DownloadService;
import com.valvolor.util.MyDB;

import java.io.File;

/**
 * Downloads one file, such as the app's new APK, into the app's folder (MyDB.publicPath) through
 * the app's download manager.
 */
public class myDonwload {
	private final Context mContext;
	private final String mUrl;
	private final String mName;

	public myDonwload(Context context, String url, String name) {
		mContext = context;
		mUrl = url;
		mName = name;
	}

	public void download(String title, String description) {
		DownloadManager manager = new DownloadManager(mContext.getContentResolver(), mContext.getPackageName());
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
		// The folder under external storage is the parent of MyDB.DB_mPath_xiangdui, and the file
		// is named mName.
		request.setDestinationInExternalPublicDir(new File(MyDB.DB_mPath_xiangdui).getParent(), mName);
		request.setTitle(title);
		request.setDescription(description);
		manager.enqueue(request);
		mContext.startService(new Intent(mContext, DownloadService.class));
	}
}

/*
 * Reports the active network type as a small integer, read through the connectivity service.
 */
package com.valvolor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {

	/**
	 * 返回0为WIFI网络，1为移动网络，2为无网络
	 */
	public static int isNetworkAvailable(Context mContext) {
		// Starts at 0, so any connected type other than mobile also returns 0; an ethernet
		// connection, for example, reports the same as WIFI.
		int nowint=0;
	    ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext()
	            .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo info = cm.getActiveNetworkInfo();
	    if (info == null) {
	        /* no network */
	    	nowint = 2;
	    	return nowint;
	    } else {
	        switch (info.getType()) {
	        case ConnectivityManager.TYPE_MOBILE: // 移动网络
	        	nowint = 1;
	        	break;
	        case ConnectivityManager.TYPE_WIFI: // WIFI网络
	        	nowint = 0;
	        	break;
	        }
	    }
	    return nowint;
	}
}

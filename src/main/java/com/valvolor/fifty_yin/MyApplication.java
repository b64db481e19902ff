package com.valvolor.fifty_yin;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Application-wide download state: downloadMap finds a lesson's download by lesson id, mapping
 * finds the lesson id of a download row.
 */
public class MyApplication extends Application {
	/**
	 * Plain HashMaps with no locking; the callers keep the two maps in step with each other.
	 */
	public Map<String, DownloadItem> downloadMap = new HashMap<String, DownloadItem>();
	public Map<Long, String> mapping = new HashMap<Long, String>();
}

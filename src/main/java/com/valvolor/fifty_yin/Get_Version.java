/*
 * Fetches update data from the server and parses it. Json.getInfo returns a JSON array that is
 * read by position: element 0 gives version_code, element 1 gives version_info, and element 2
 * gives version_url plus a lesson list. The method returns the code and info as a two-item array
 * and, as side effects, fills MyDB.VersionURL and rebuilds MyDB.DB_myDownloadList. It returns null
 * on an empty response or on any exception.
 */
package com.valvolor.fifty_yin;

import android.util.Log;

import com.valvolor.util.Json;
import com.valvolor.util.MyDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回服务器端的版本号
 */
public class Get_Version {
	
	
	
	/**
	 * These are overwritten from array positions 0 to 3 on each non-empty response. A parse
	 * failure partway leaves some fields from this call and some from the last.
	 */
	public static JSONObject mJsonUpdata_code = null;
	public static JSONObject mJsonUpdata_info = null;
	public static JSONObject mJsonDownloadUri = null;
	public static JSONObject mJsonBDurl = null;
	public static JSONArray mJSONArray;
	
	public static String acceptData = "";
	/*
	 * 获得版本号CODE,之后在功能中判断哪个是最新版本号
	 */
	public static String[] getVersion() {
		String[] sVersion = new String[2];
		try {
			
			// Only an empty string skips parsing; the method then logs and falls through to return
			// null.
			acceptData = Json.getInfo("");
			
			if (!acceptData.equals("")) {
				mJSONArray = new JSONArray(acceptData);
				mJsonUpdata_code = (JSONObject) mJSONArray.get(0);
				mJsonUpdata_info = (JSONObject) mJSONArray.get(1);
				mJsonDownloadUri = (JSONObject) mJSONArray.get(2);
				mJsonBDurl = (JSONObject) mJSONArray.get(3);
				
				
				String version = mJsonUpdata_code.getString("version_code");
				String info = mJsonUpdata_info.getString("version_info");
				MyDB.VersionURL = mJsonDownloadUri.getString("version_url");
				
				//以下构建下载列表,第一项为前言
				JSONArray mJSONArray = mJsonDownloadUri.getJSONArray("list");
				// The list is replaced before the loop, so an exception inside the loop leaves it
				// partly filled even though the method returns null.
				MyDB.DB_myDownloadList = new ArrayList<downloadObject>();
				downloadObject mdownloadObject;
				// The loop runs one more time than the server list length: index 0 is a fixed
				// preface entry and index i reads server element i-1. For example, 3 server items
				// give 4 entries.
				for (int i = 0; i < (mJSONArray.length() + 1); i++) {
					mdownloadObject = new downloadObject();
					String url;
					String title;
					String view;
					String lesson_id;
					String video_type;
					if (i == 0) {
						url = "";
						title = "前言";
						view = "3";
						lesson_id = "99";
						video_type = ".mp4";
						// The preface entry gets status "1" and server entries get "0"; every
						// entry starts with download status 0.
						mdownloadObject.setstatus("1");
						mdownloadObject.seturl(url);
						mdownloadObject.settitle(title);
						mdownloadObject.setview(view);
						mdownloadObject.setlesson_id(lesson_id);
						mdownloadObject.setvideo_type(video_type);
						mdownloadObject.setDownStatus(0);
					} else {
						JSONObject mJSONObject = (JSONObject) mJSONArray.get(i - 1);
						url = mJSONObject.getString("url");
						title = mJSONObject.getString("title");
						view = mJSONObject.getString("view");
						lesson_id = mJSONObject.getString("lesson_id");
						video_type = mJSONObject.getString("video_type");
						mdownloadObject.setstatus("0");
						mdownloadObject.seturl(url);
						mdownloadObject.settitle(title);
						mdownloadObject.setview(view);
						mdownloadObject.setlesson_id(lesson_id);
						mdownloadObject.setvideo_type(video_type);
						mdownloadObject.setDownStatus(0);
					}
					
					MyDB.DB_myDownloadList.add(mdownloadObject);
					
				}
				
				// The caller compares sVersion[0] with the installed version code and shows
				// sVersion[1] as the update text.
				sVersion[0] = version;
				sVersion[1] = info;
				return sVersion;
			} else {
				Log.e("Get_Version", "服务器数据为空");
			}
		} catch (Exception e) {
			Log.e("Get_Version", "getVersion");
			return null;
		}
		return null;
	}
}

/*
 * Fetches message data through Json.getInfo and parses the JSON reply: getMessage fills one
 * MyMessageObject with two optional entries and their "y"/"n" flags, and getMessageZaodao builds a
 * list of notices. Both methods overwrite the shared static acceptData and mJSONObject. Parse
 * errors are only logged, and callers get whatever was filled in before the exception.
 */
package com.valvolor.message;

import android.util.Log;

import com.valvolor.util.Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessage {
	public static String acceptData = null;
	private static JSONObject mJSONObject;
	public static MyMessageObject mMyMessageObject;
	public static ArrayList<MyMessageObject_zaodaoM> mMyMessageObject_zaodaoMlist;

	/**
	 * 提取网络信息的方案及数据解析；
	 */
	public static MyMessageObject getMessage() {
		// A new object on each call, so any flag the parse never reaches stays null.
		mMyMessageObject = new MyMessageObject();
		try {
			acceptData = Json.getInfo("ctype=list");
			mJSONObject = new JSONObject(acceptData);
			// getString throws on a missing key, so a missing "shu" jumps to the catch with no
			// field set.
			if (mJSONObject.getString("shu") != null) {
				String shu = mJSONObject.getString("shu");
				// Example: "3" becomes "y" and data_arr1 is read, while "0" or "undefined" becomes
				// "n".
				if (!shu.equals("undefined") && !shu.equals("0")) {
					JSONObject nowJSONObject = (JSONObject) mJSONObject
							.get("data_arr1");
					String retime = nowJSONObject.getString("retime");
					String content = nowJSONObject.getString("content");
					shu = "y";
					mMyMessageObject.setarr1retime(retime);
					mMyMessageObject.setarr1content(content);
					mMyMessageObject.setshu(shu);
				} else {
					shu = "n";
					mMyMessageObject.setshu(shu);
				}
			}
			// This guard reads data_arr2, but the flag comes from "nums", so both keys must be
			// present.
			if (mJSONObject.getString("data_arr2") != null) {
				String nums = mJSONObject.getString("nums");
				if (!nums.equals("undefined") && !nums.equals("0")) {
					nums = "y";
					JSONObject nowJSONObject = (JSONObject) mJSONObject
							.get("data_arr2");
					String retime = nowJSONObject.getString("retime");
					String content = nowJSONObject.getString("content");
					mMyMessageObject.setretime(retime);
					mMyMessageObject.setcontent(content);
					mMyMessageObject.setnums(nums);
				} else {
					nums = "n";
					mMyMessageObject.setnums(nums);
				}
			}
		} catch (Exception e) {
			Log.e("GetMessage", "getMessage");
		}
		return mMyMessageObject;
	}

	/**
	 * 早道通知，是所有
	 */
	public static ArrayList<MyMessageObject_zaodaoM> getMessageZaodao() {
		try {
			// The list is created before the fetch, so the returned list is never null; on failure
			// it keeps the notices read so far.
			mMyMessageObject_zaodaoMlist = new ArrayList<MyMessageObject_zaodaoM>();
			acceptData = Json.getInfo("ctype=notice");
			mJSONObject = new JSONObject(acceptData);
			JSONArray nowJSONArray = mJSONObject.getJSONArray("data_arr4");
			for (int i = 0; i < nowJSONArray.length(); i++) {
				MyMessageObject_zaodaoM mMyMessageObject_zaodaoM = new MyMessageObject_zaodaoM();
				JSONObject nowJSONObject = (JSONObject) nowJSONArray.get(i);
				String title = nowJSONObject.getString("title");
				String content = nowJSONObject.getString("content");
				String retime = nowJSONObject.getString("retime");
				mMyMessageObject_zaodaoM.settitle(title);
				mMyMessageObject_zaodaoM.setcontent(content);
				mMyMessageObject_zaodaoM.setretime(retime);
				mMyMessageObject_zaodaoMlist.add(mMyMessageObject_zaodaoM);
			}
		} catch (Exception e) {
			Log.e("GetMessage", "getMessageZaodao");
		}
		return mMyMessageObject_zaodaoMlist;
	}
}

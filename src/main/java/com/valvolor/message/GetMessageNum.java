/*
 * Fetches the list of message ids and keeps them in the static num_cc, which MyMessageActivity
 * reads after the call.
 */
package com.valvolor.message;

import android.util.Log;

import com.valvolor.util.Json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取id的健(返回Arraylist)
 */
public class GetMessageNum {
	public static String acceptData = null;
	private static JSONObject mJSONObject;
	public static ArrayList<String> num_cc = null;

	public static ArrayList<String> getMessageNum() {
		
		try {
			acceptData = Json.getInfo("num= &ctype=check_new");
			mJSONObject = new JSONObject(acceptData);
			JSONArray mJSONArray = mJSONObject.getJSONArray("data_arr5");
			// The list is only replaced after data_arr5 parses, so a failed call leaves the
			// previous list, or null on the first call.
			num_cc = new ArrayList<String>();
			for (int i = 0; i < mJSONArray.length(); i++) {
				mJSONObject = (JSONObject) mJSONArray.get(i);
				String id = mJSONObject.getString("id");
				num_cc.add(id);
			}
		} catch (Exception e) {
			Log.e("GetMessageNum", "getMessageNum");
		}
		return num_cc;

	}
}

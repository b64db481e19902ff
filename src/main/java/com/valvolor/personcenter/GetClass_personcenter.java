/*
 * Fetches one user's profile by posting a person_center request for the given uid through
 * JSON2.getInfo, then parses the reply and copies its fields into a MyPersonCenterObject. The
 * result and the raw reply text are kept in static fields, so each call overwrites what the
 * previous call left there.
 */
package com.valvolor.personcenter;

import android.util.Log;

import com.valvolor.util.JSON2;

import org.json.JSONObject;

public class GetClass_personcenter{
public  static  MyPersonCenterObject mMyPersonCenterObject;
private static JSONObject mJSONObject =null;
public static String acceptData = null;
	public static MyPersonCenterObject getClassPersonCenter(String mMes){
		try {
			// The body is sent as a form-encoded POST to whatever JSON2.serviceURL holds at this
			// moment, so any earlier JSON2.isConnected(String) call decides which server answers.
			acceptData=JSON2.getInfo("type=person_center&uid="+mMes);
			mJSONObject = new JSONObject(acceptData);
			mMyPersonCenterObject = new MyPersonCenterObject();
			// All fields live in the nested "data" object; a missing key or a non-object value
			// throws and drops to the outer catch.
			mJSONObject=(JSONObject) mJSONObject.get("data");
			String userName=mJSONObject.getString("username");
			String group=mJSONObject.getString("group");
			String zd=mJSONObject.getString("zd");
			String zy=mJSONObject.getString("zy");
			String img=mJSONObject.getString("img");
			try {
				// Keeps the characters from index 10 up to four before the end; any string shorter
				// than 14 characters throws here and the fixed default image link below is used
				// instead.
				img=img.substring(10, img.length()-4);
			} catch (Exception e) {
				e.printStackTrace();
				img = "http://www.school.example/uc/avatar.php?uid=352487&size=middle";
				Log.e("GetClass_personcenter", "getClassPersonCenter1");
			}
			//调用存储数据的类
			mMyPersonCenterObject.setUserName(userName); 
			mMyPersonCenterObject.setUserGroup(group);
			mMyPersonCenterObject.setZaoDian(zd);
			mMyPersonCenterObject.setUserZaoYuan(zy);
			mMyPersonCenterObject.setUserImg(img);
		} catch (Exception e) {
			Log.e("GetClass_personcenter", "getClassPersonCenter");
			// The static field is cleared too, so callers must handle a null return and must not
			// reuse a stale result.
			mMyPersonCenterObject = null;
		}
		return mMyPersonCenterObject;
	}
}

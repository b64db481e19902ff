/*
 * Sends login, verification and registration requests as query strings through Json.getInfo,
 * parses each reply as JSON and turns it into a status string, where "y" means success and other
 * text is a message for the user. In every method a failed fetch or parse is caught and mapped to
 * a fixed failure text. The last reply and its parsed object are kept in static fields shared by
 * all calls.
 */
package com.valvolor.login;

import android.util.Log;

import com.valvolor.util.Json;
import com.valvolor.util.MyDB;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Send_Login {

	public static String acceptData = null;
	private static JSONObject mJSONObject;

	public static String sendLogin(String tel, String pw) {
		// This default is returned when is_success is neither "y" nor "n".
		String sStatus = "登录失败!";
		try {
			acceptData = Json.getInfo("pw=" + URLEncoder.encode(pw, "utf-8") + "&parm=log&tel="
					+ URLEncoder.encode(tel, "utf-8") + "&conopenid=");
			mJSONObject = new JSONObject(acceptData);
			if (mJSONObject.getString("is_success").equals("y")) {
				String uid = mJSONObject.getString("uid");
				String payfor = mJSONObject.getString("payfor");
				String groupid = mJSONObject.getString("groupid");
				// Copied into MyDB static fields so that LoginActivity can store them after the
				// "y" result.
				MyDB.publicUid = uid;
				MyDB.payfor = payfor;
				MyDB.myIdentity = groupid;
				sStatus = "y";
			} else if (mJSONObject.getString("is_success").equals("n")) {
				sStatus = mJSONObject.getString("message");
			}

		} catch (Exception e) {
			Log.e("Send_Login", "sendLogin");
			sStatus = "登陆异常";
		}
		return sStatus;
	}
	
	
	/**
	 * Returns only "y" or "n"; a missing field or a failed request also gives "n".
	 */
	public static String SendPhone(String tel) {
		String s;
		try {
			acceptData = Json.getInfo("tel=" + tel + "&type=send");
			mJSONObject = new JSONObject(acceptData);
			if (mJSONObject.getString("is_success").equals("y")) {
				s = "y";
			} else {
				s = "n";
			}
		} catch (Exception e) {
			Log.e("Send_Login", "SendPhone");
			s = "n";
		}
		return s;
	}
	
	
	public static String SendPassWord(String tel, String pwd, String capa) {
		String s;
		try {
			acceptData = Json.getInfo("tel=" + tel + "&type=contrast&pwd="
					+ URLEncoder.encode(pwd, "utf-8") + "&capa=" + capa);
			mJSONObject = new JSONObject(acceptData);
			// This reply is judged by is_update, not is_success.
			if (mJSONObject.getString("is_update").equals("y")) {
				s = "y";
			} else {
				s = mJSONObject.getString("message");
			}
		} catch (Exception e) {
			Log.e("Send_Login", "SendPassWord");
			s = "重置密码失败";
		}
		return s;
	}

	public static String SendRegister(String tel) {
		String s;
		try {
			acceptData = Json.getInfo("tel=" + tel);
			mJSONObject = new JSONObject(acceptData);
			String mStatus = mJSONObject.getString("msg");
			// "is tel" means the number is already registered; any msg other than it or "success"
			// counts as a failed send.
			if (mStatus.equals("is tel")) {
				s = "手机已经注册";
			} else if (mStatus.equals("success")) {
				s = "y";
			} else {
				s = "发送失败";
			}
		} catch (Exception e) {
			Log.e("Send_Login", "SendRegister");
			s = "发送失败";
		}
		return s;
	}

	public static String SendRegister(String pw, String mobile) {
		String string;
		try {
			String memo = URLEncoder.encode("app日语五十音", "utf-8");
			acceptData = Json.getInfo("pw=" + URLEncoder.encode(pw, "utf-8") + "&parm=reg&mobile="
					+ mobile + "&cat=" + memo + "&tag=" + MyDB.APP_TAG);
			mJSONObject = new JSONObject(acceptData);
			// The server message is read before the status check so it can be returned unchanged
			// on "n"; a reply with neither "y" nor "n" gives "注册失败".
			string = mJSONObject.getString("message");
			String is_success = mJSONObject.getString("is_success");
			// 失败时保留服务器返回的提示信息
			if (!is_success.equals("n")) {
				if (is_success.equals("y")) {
					string = "y";
				} else {
					string = "注册失败";
				}
			}
		} catch (Exception e) {
			Log.e("Send_Login", "SendRegister");
			string = "注册失败";
		}
		return string;
	}
}

/*
 * Validation and digit-extraction helpers for form input, each built on a regular expression.
 */
package com.valvolor.util;

import android.util.Log;

public class UseString {
	public static boolean decide_RealyName(String mString){
		boolean sToY = false;
		// Null or one-character input is rejected before matching; longer input must consist only
		// of characters in the CJK range.
		if(mString!=null&&mString.length()>1){
			sToY = mString.matches("^[\u4e00-\u9fa5]{0,}$");//验证中文名字的正则表达式
		}
		return sToY;
	}
	public static boolean decide_Email(String mString){
		// A null argument throws NullPointerException here because there is no null check.
		return mString.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}
	public static boolean decide_Int(String mString){
		boolean sToY = false;
		// Only one or two characters pass, so "7" and "07" are accepted and "123" is rejected.
		if(mString.length()<1||mString.length()>2){
			sToY = false;
		}else{
			sToY = mString.matches("[0-9]{0,2}$");
		}
		return sToY;
	}
	public static boolean decide_phoneNumber(String tel){
		// Requires exactly 11 digits with a leading 1.
		return tel.matches("^((1[0-9]))\\d{9}$");
	}
	
	public static String returnNember(String mString){
		String nowString = "";
		try {
			nowString = mString.replaceAll("[^\\d]", "");
			int nowint = nowString.length();
			// Keeps the last six digits, e.g. "ab12345678" gives "12345678" and then "345678";
			// fewer than six digits throws and returns "".
			nowString = nowString.substring(nowint - 6);
		} catch (Exception e) {
			Log.e("UseString", "returnNember");
			nowString = "";
		}
		return nowString;
	}
	
	public static String returnPsNember(String mString){
		String nowString = "";
		try {
			nowString = mString.replaceAll("[^\\d]", "");
			// Keeps the first six digits; fewer than six digits throws and returns "".
			nowString = nowString.substring(0,6);
		} catch (Exception e) {
			Log.e("UseString", "returnNember");
			nowString = "";
		}
		return nowString;
	}
}

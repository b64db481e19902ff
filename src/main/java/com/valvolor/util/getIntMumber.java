/*
 * Numeric helpers: integer parsing, download percentage, two-digit padding, a length check on two
 * strings, and a day count between dates. Most failures are logged and a default value is
 * returned.
 */
package com.valvolor.util;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;

public class getIntMumber {
	public static final String TAG = "getIntMumber";
	public static int StringTogetInt(String mString) {
		int mint = 0;
		try {
			int myintx = mString.indexOf(".");
			if (myintx != -1) {
				// Only the part before the first dot is parsed, so "12.5" gives 12; text that
				// cannot be parsed leaves 0.
				mint = Integer.valueOf(mString.substring(0, myintx));
			} else {
				mint = Integer.valueOf(mString);
			}
		} catch (Exception e) {
			Log.e(TAG, "getIntMumber--->StringTogetInt");
		}
		return mint;
	}

	/**
	 * 计算下载进度，总长度、已获取长度
	 */
	public static int getProgressValue(long totalBytes, long currentBytes) {
		int nowint = 0;
		try {
			// An unknown total (-1) or nothing received yet returns 0.
			if (totalBytes == -1 || currentBytes == 0) {
				nowint = 0;
				return nowint;
			} else {
				// Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 /
				// 2048 = 25. A total of 0 throws, is caught, and returns 0.
				nowint = (int) (currentBytes * 100 / totalBytes);
			}
		} catch (Exception e) {
			Log.e(TAG, "getProgressValue");
		}
		return nowint;
	}

	public static String setNumber(int mint) {
		String nowString = "";
		// Pads single digits with a leading zero, so 7 becomes "07".
		if (mint < 10) {
			nowString = "0" + String.valueOf(mint);
		} else {
			nowString = String.valueOf(mint);
		}
		return nowString;
	}

	public static int decideOne(String x, String y) {
		int iniStuts = 0;
		// Returns 0 when both strings are exactly 17 characters long; x is checked first, so 2 is
		// returned only when x is valid.
		if (x.length() != 17) {
			iniStuts = 1;// 错误代号为1
		} else if (y.length() != 17) {
			iniStuts = 2;// 错误代号为2
		}
		return iniStuts;
	}

	@SuppressLint("SimpleDateFormat")
	public static long getDaySum(String sBegin, String sOver) {
		long days = -1;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			long lOver = df.parse(sOver).getTime();
			long lBegin = df.parse(sBegin).getTime();
			// Milliseconds are divided by 86,400,000, so a start three days before the end gives
			// 3. A parse failure leaves -1, the same value as an end date one day earlier.
			days = (lOver - lBegin) / (1000 * 3600 * 24);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "getDaySum");
		}
		return days;
	}
}

/*
 * Reports whether external storage is mounted with read/write access right now.
 */
package com.jallemex.providers;

import android.os.Environment;

public class CheckSD {

	/**
	 * 检查SD卡
	 */
	public static boolean checkSDCardIsAvailable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}

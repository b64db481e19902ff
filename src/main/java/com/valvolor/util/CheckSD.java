/*
 * Returns true only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
 * gives false.
 */
package com.valvolor.util;

import android.os.Environment;

public class CheckSD {
	public static boolean checkSDCardIsAvailable(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}

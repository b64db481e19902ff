/*
 * Both public methods read the package info of the context's own package, with flags 0, and return
 * one field of it.
 */
package com.valvolor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version, from its package info.
 */
public class MyVersion {
	public static String GetVersion(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVerCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Turns the checked exception into an unchecked one, so callers need no try.
			throw new IllegalStateException(e);
		}
	}
}

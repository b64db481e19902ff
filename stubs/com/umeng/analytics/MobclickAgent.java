package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent, which is an outside service that can't be had here. It
 * takes the calls the app makes and reports nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String event, String label) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}

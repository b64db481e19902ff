package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push agent, an outside push service that can't be had here: it takes the
 * app's calls and never delivers a push.
 */
public class PushAgent {
	private static final PushAgent INSTANCE = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return INSTANCE;
	}

	public void enable() {
	}

	public void onAppStart() {
	}
}

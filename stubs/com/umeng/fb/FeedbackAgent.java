package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/**
 * Stand-in for Umeng's feedback agent, an outside service that can't be had here. The default
 * conversation lives in memory while the app runs; sync has no server to reach.
 */
public class FeedbackAgent {
	private static final Conversation DEFAULT_CONVERSATION = new Conversation();

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return DEFAULT_CONVERSATION;
	}

	public void sync() {
	}
}

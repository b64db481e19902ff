package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's feedback conversation: the replies kept in memory, in the order added.
 */
public class Conversation {
	private final List<Reply> replyList = new ArrayList<Reply>();

	public void addUserReply(String content) {
		long now = System.currentTimeMillis();
		replyList.add(new Reply(content, String.valueOf(now), "user_reply", now));
	}

	public List<Reply> getReplyList() {
		return replyList;
	}
}

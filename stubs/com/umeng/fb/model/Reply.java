package com.umeng.fb.model;

/**
 * Stand-in for Umeng's feedback reply: its text, type ("dev_reply" or "user_reply") and the time it
 * was made in milliseconds. The id is taken and not kept, as nothing here reads it.
 */
public class Reply {
	public String content;
	public String type;
	public long created_at;

	public Reply(String content, String reply_id, String type, long created_at) {
		this.content = content;
		this.type = type;
		this.created_at = created_at;
	}
}

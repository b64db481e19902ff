/*
 * A plain holder of one notice's title, content and retime. The fields are public, so the
 * accessors and direct field access reach the same values.
 */
package com.valvolor.message;

/**
 * One notice of the notice list, filled by GetMessage.getMessageZaodao.
 */
public class MyMessageObject_zaodaoM {
	public String title;
	public String content;
	public String retime;

	public void settitle(String title) {
		this.title = title;
	}

	public String gettitle() {
		return title;
	}

	public void setcontent(String content) {
		this.content = content;
	}

	public String getcontent() {
		return content;
	}

	public void setretime(String retime) {
		this.retime = retime;
	}

	public String getretime() {
		return retime;
	}
}

package com.valvolor.message;

/**
 * Plain holder filled by GetMessage.getMessage; nums and shu are "y" or "n", or null when parsing
 * failed before reaching them.
 */
public class MyMessageObject {
	public String content;
	public String nums;
	public String retime;
	public String shu;
	public String arr1content;
	public String arr1retime;

	/**
	 * whether add message mysetting has something
	 * 
	 * @param nums
	 */
	public void setnums(String nums) {
		this.nums = nums;
	}

	public String getnums() {
		return nums;
	}

	/**
	 * message time
	 * 
	 * @param retime
	 */
	public void setretime(String retime) {
		this.retime = retime;
	}

	public String getretime() {
		return retime;
	}

	/**
	 * message content
	 * 
	 * @param content
	 */
	public void setcontent(String content) {
		this.content = content;
	}

	public String getcontent() {
		return content;
	}

	/**
	 * whether add message about clssess', has something
	 * 
	 * @param shu
	 */
	public void setshu(String shu) {
		this.shu = shu;
	}

	public String getshu() {
		return shu;
	}

	/**
	 * message about classes time
	 * 
	 * @param arr1retime
	 */
	public void setarr1retime(String arr1retime) {
		this.arr1retime = arr1retime;
	}

	public String getarr1retime() {
		return arr1retime;
	}

	/**
	 * message about classes content
	 * 
	 * @param arr1content
	 */
	public void setarr1content(String arr1content) {
		this.arr1content = arr1content;
	}

	public String getarr1content() {
		return arr1content;
	}
}

/*
 * Plain holder for the five profile strings filled in by GetClass_personcenter; the setters and
 * getters only copy values in and out. The fields are public, so code can also read or write them
 * directly.
 */
package com.valvolor.personcenter;

public class MyPersonCenterObject {
	public String username;
	public String group;
	public String zd;
	public String zy;
	public String img;
	
	/**
	 * Setter names differ from the field names they write, e.g. setZaoDian writes zd and
	 * setUserZaoYuan writes zy.
	 */
	public void setUserName(String  mString){
		this.username = mString;
	}
	public void setUserGroup(String mString){
		this.group = mString;
	}
	public void setZaoDian(String mString){
		this.zd = mString;
	}
	public void setUserZaoYuan(String mString){
		this.zy = mString;
	}
	public void setUserImg(String mString){
		this.img = mString;
	}
	
	
	public String getUserName(){
		return this.username;
	}
	public String getUserGroup(){
		return this.group;
	}
	public String getZaoDian(){
		return this.zd;
	}
	public String getUserZaoYuan(){
		return this.zy;
	}
	public String getUserImg(){
		return this.img;
	}
}

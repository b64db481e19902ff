/*
 * Plain holder for one download entry: its url, video type, lesson id, status, title and view
 * strings, plus an int download state. It has getters and setters only, with no checks. The string
 * fields are package-private, so classes in this package may also read them directly.
 */
package com.valvolor.fifty_yin;

public class downloadObject {

	String url;
	String video_type;
	String lesson_id;
	String status;
	String title;
	String view;
	/**
	 * Public and unvalidated. Any int is stored as given.
	 */
	public int DownStatus;
	
	public void setDownStatus(int i){
		this.DownStatus = i;
	}
	
	public void seturl(String input){
		this.url = input;
	}
	
	public void setvideo_type(String input){
		this.video_type = input;
	}
	
	public void setlesson_id(String input){
		this.lesson_id = input;
	}
	
	public void settitle(String input){
		this.title = input;
	}
	
	public void setview(String input){
		this.view = input;
	}	
	
	public void setstatus(String input){
		this.status = input;
	}
	
	public String geturl(){
		return this.url;
	}
	
	public String getvideo_type(){
		return this.video_type;
	}
	
	public String getlesson_id(){
		return this.lesson_id;
	}
	
	public String gettitle(){
		return this.title;
	}	
	
	public String getview(){
		return this.view;
	}
	
	public String getstatus(){
		return this.status;
	}
	
	public int getDownStatus(){
		return this.DownStatus;
	}
}

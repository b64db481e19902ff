/*
 * File helpers for downloaded videos: a size in whole megabytes, a lookup of a downloaded file by
 * title in MyDB.DB_mPath, and a delete.
 */
package com.valvolor.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OpenVideoFile {
	public static final String TAG = "OpenVideoFile";
	/**
	 * 获取视频文件的大小
	 * @param nowfile
	 * @return  
	 */
	public static int getVideoSize(File nowfile) {
		
		FileInputStream fis = null;
		int filesize = 0;
		try {
			fis = new FileInputStream(nowfile);
			try {
				// available() returns the remaining byte count as an int, used here as the file
				// length.
				filesize = fis.available();
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "getVideoSize0");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e(TAG, "getVideoSize1-->"+nowfile);
		}
		if (filesize > 0) {
			// Integer division drops the remainder: 5,000,000 bytes gives 4882 KB and then 4 MB,
			// and any file under 1 MB gives 0.
			filesize = filesize / 1024 / 1024;// 转换M
		}
		return filesize;
	}
	
	/**
	 * 判断是否已经下载此视频
	 * @param title
	 * @return 若未下载,返回null,反之返回下载路径
	 */
	public static String judgeDownload(String title) {
		String nowPath = null;
		try {
			File dir = new File(MyDB.DB_mPath);
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					// Drops the last four characters, so "lesson1.mp4" is compared as "lesson1";
					// when several files match, the last one in the listing wins.
					String filename = files[i].getName().substring(0,files[i].getName().length() - 4);
					if(filename.equals(title)){
						nowPath = files[i].getPath();
					}
				}
				// When the folder is missing or is not a directory, this point is skipped and null
				// is returned.
				return nowPath;
			}
		} catch (Exception e) {
			// A null file list or a name shorter than four characters throws and lands here; any
			// path already matched is still returned.
			Log.e(TAG, "getFile()");
		}
		return nowPath;
	}
	
	public static void myDeleteFile(String mPath){
		File file = new File(mPath);
		// The result of delete is ignored, so a failed delete is silent.
		if (file.exists()) {
			file.delete();
		}
	}
}

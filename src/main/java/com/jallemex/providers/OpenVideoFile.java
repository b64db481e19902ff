/*
 * File helpers that delete a path if it exists, report a file's size in whole megabytes, and
 * search the valvolor_download folder on external storage for a file whose name, minus its
 * extension, matches a title. The size and search helpers log failures and return 0 or null
 * instead of throwing.
 */
package com.jallemex.providers;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class OpenVideoFile {
	public static final String TAG = "OpenVideoFile";
	public static void myDeleteFile(String mPath)
	{
			File f = new File(mPath);
		if (f.exists()) f.delete();
	}
	public static int getVideoSize(File nowfile){
		int fileLen = 0;
		try 
		{
			FileInputStream fis = new FileInputStream(nowfile);
			try 
			{ 
				fileLen = fis.available(); 
				fis.close();
			}
			 catch (IOException e) 
			{  
				e.printStackTrace();  
				Log.e(TAG,"getVideoSize0");
				}

		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			Log.e(TAG,"getVideoSize1-->"+nowfile);
		}
		
		// size in megabytes
		if(fileLen>0)
        {
        	// Integer division truncates, so 3,000,000 bytes gives 2, and anything under 1,048,576
        	// bytes gives 0.
        	fileLen = fileLen/1024/1024;
        }
		
		return fileLen;
	}
	
	
	public static String judgeDownload(String title){
		String nowPath = null;
		try {
			String mPath = Environment.getExternalStorageDirectory().getPath() +"/valvolor/valvolor_download";
			
			File file = new File(mPath);
			if(file.isDirectory())
			{
				File f[] = file.listFiles();
				for(int i=0;i<f.length;i++)
				{
					// file name without its four-character extension
					String fileName = f[i].getName().substring(0, f[i].getName().length()-4);
					if(fileName.equals(title))
					{
						// The loop has no break, so when several files match, the last one listed
						// wins.
						nowPath = f[i].getPath();
					}
				}
				return nowPath;
			}
		} catch (Exception e) {
			Log.e(TAG,"getFile()");
		}
		return nowPath;
		
	}	
	
}

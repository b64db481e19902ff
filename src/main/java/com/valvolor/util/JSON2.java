/*
 * Small HTTP helper: isConnected probes a URL and stores it as the target, and getInfo posts form
 * parameters to that stored target and returns the reply text. The two methods share the static
 * serviceURL, so the most recent isConnected call chooses where every later getInfo request goes.
 */
package com.valvolor.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class JSON2 {

	/**
	 * Shared by both probes; each call replaces it with a new connection.
	 */
	private static URLConnection connection;
	/**
	 * Read by getInfo on each request and rewritten by both isConnected overloads.
	 */
	public static  String serviceURL ="http://www.school.example/api/school_app/class.php";
	public static String acceptData = null;
	public static boolean isConnected(){		
		try{
			// Resets the shared target to the default, which also redirects any later getInfo
			// call.
			serviceURL ="http://www.school.example/api/school_app/class.php";
			URL url = new URL(serviceURL);
			connection = url.openConnection();
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent",
					"Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)");
			connection.setConnectTimeout(30000);
			// Only opens and then closes the connection, with a 30 second connect timeout; no
			// response is read. A URL that is not HTTP fails the cast below and returns false.
			connection.connect();
			((HttpURLConnection) connection).disconnect();
			return true;
		}
		catch(Exception e){
			Log.e("Json---->Exception","连接失败");
			return false;
		}
	}
	
	public static boolean isConnected(String params){		
		try{
			// The target is stored before the URL is parsed, so it changes even when the probe
			// then fails.
			serviceURL = params;
			URL url = new URL(serviceURL);
			connection = url.openConnection();
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("user-agent",
					"Mozilla/4.0(compatible;MSIE 6.0;Windows NT 5.1;SV1)");
			connection.setConnectTimeout(30000);
			connection.connect();
			((HttpURLConnection) connection).disconnect();
			return true;
		}
		catch(Exception e){
			Log.e("Json---->Exception","连接失败");
			return false;
		}
	}
	
	public static String getInfo(String params) {
		// Starts with one space, so a failed request returns " " instead of null or an empty
		// string.
		String result = " ";
		HttpURLConnection conn = null;//用于与网站的连接
		BufferedReader rd = null;//读取网页内容的通道
		DataOutputStream out = null;//向网页提交参数的通道
		try {
			URL url = new URL(serviceURL);//获取网页地址
			conn = (HttpURLConnection) url.openConnection();//创建连接
			conn.setDoOutput(true);//设置参数是否可提交
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");			
			out = new DataOutputStream(conn.getOutputStream());
			// DataOutputStream.writeBytes writes only the low byte of each char, so params must
			// already be ASCII and URL-encoded.
			out.writeBytes(params);//向服务器提交参数
			out.flush();
			InputStreamReader isr = new InputStreamReader(conn.getInputStream());
			rd = new BufferedReader(isr);
			String line = "";
			while ((line = rd.readLine()) != null) {
				// A newline is added after every line, including the last, so the text is the
				// reply with a leading space and a trailing newline.
				result += line + "\n";
			}
			// The finally block below closes both streams before this value is returned.
			return result;
		} catch (Exception e) {
			Log.e("Json--->Exception", "getlist_PrimarySchool1");//获取不到返回的数据
		} finally {
			try {		
				if (out != null)
					out.close();
				if (rd != null)
					rd.close();
			} catch (IOException e) {
				Log.e("Json--->Exception", "getlist_PrimarySchool2");
			}
		}
		return result;
	}		
}

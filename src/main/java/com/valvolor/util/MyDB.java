/*
 * Holds app-wide static settings shared between screens: the user uid, payment and identity flags,
 * the current web address, the saved avatar, download state and paths, and a set of site addresses
 * tagged with a login marker. Nothing here is read from storage; values are set at class load and
 * changed by other code assigning the public fields.
 */
package com.valvolor.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valvolor.fifty_yin.R;
import com.valvolor.fifty_yin.downloadObject;

import java.util.List;

/** 
 * 该类多处会使用到的参数数据库。
 */
public class MyDB extends Activity{
	public static String publicUid = "";//存储用户uid
	public static String payfor = "";//判断用户是否支付
	public static String myIdentity = "";//判断用户身份
	public static String WebUrl = "";
	public static SharedPreferences mSharedPreferences = null;//默认的key-value记录点
	/**
	 * Drawable id for the download button icon; it starts as the pause image.
	 */
	public static int DB_download_button = R.drawable.download_pause;//下载按钮的状态
	/**
	 * Computed once when the class loads, so it does not follow later changes to the storage
	 * mount.
	 */
	public static String publicPath = Environment.getExternalStorageDirectory().getPath() + "/valvolor";
	public static String[] LoginTAG = new String[]{
		"APP-wsyt-zdwx",
		"APP-wsyt-wdj",
		"APP-wsyt-91",
		"APP-wsyt-jf",
		"APP-wsyt-yyh",
		"APP-wsyt-tx",
		"APP-wsyt-xm",
		"APP-wsyt-mmy",
		"APP-wsyt-360",
		"APP-wsyt-az",
		"BD-MS-APP-50yin"
		};//登陆标识数组
	/**
	 * Fixed to the first entry of LoginTAG when the class loads.
	 */
	public static String APP_TAG = LoginTAG[0];//登陆标识
	public static Bitmap publicBMhead = null;//保存的头像
	/**
	 * These addresses are concatenated once at class load, so assigning APP_TAG later does not
	 * change the tag inside them.
	 */
	public static String publicUri_valvolor_login = "https://www.school.example/member.php?mod=logging&action=login&tag=" + APP_TAG;//登陆地址
	public static String publicUri_login = "https://www.school.example/member.php?mod=logging&action=login&mobile=2&tag=" + APP_TAG;//移动版登陆地址
	public static String publicUri_weishequ = "http://www.school.example/forum.php?mobile=yes&tag=" + APP_TAG;
	public static String publicUri_mobile = "http://www.school.example/mobile?tag=" + APP_TAG;
	public static String publicUri_zhibo = "http://www.school.example/topic/tiyan/index.php?tag=" + APP_TAG;//直播
	/**
	 * Stays null until other code assigns it.
	 */
	public static String VersionURL = null;//apk下载地址
	public static String VersionPHP = "http://www.school.example/app/wushiyintu/data.php";//获取版本信息的地址
	public static String APKname = null;//apk名字
	public static List<downloadObject> DB_myDownloadList = null;//下载list
	public static String DB_mPath_xiangdui = "/valvolor/50yin";//下载文件路径的相对路径
	/**
	 * Joined from the external storage path and the relative folder above, once at load;
	 * OpenVideoFile.judgeDownload scans this folder.
	 */
	public static String DB_mPath = Environment.getExternalStorageDirectory().getPath() + DB_mPath_xiangdui;//下载文件路径

}

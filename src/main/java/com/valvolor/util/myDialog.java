/*
 * Builds two confirmation dialogs on the given activity. One confirms leaving the app and reports
 * an analytics event first; the other offers a live class by setting MyDB.WebUrl and swapping a
 * WebActivity fragment into MainActivity's container.
 */
package com.valvolor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.valvolor.fifty_yin.MainActivity;
import com.valvolor.fifty_yin.R;
import com.valvolor.fifty_yin.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class myDialog {
	/**
	 * 退出app的dialog
	 */
	public static void myDialog_Finish(final Activity mActivity){
		AlertDialog isExit;
		isExit = new AlertDialog.Builder(mActivity).setMessage("           确认退出早道网校吗 ?") // 设置内容
				.setPositiveButton("退出",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// The analytics event records whether a uid is stored; it is sent
								// before the activity finishes.
								if(TextUtils.isEmpty(MyDB.publicUid)){
									MobclickAgent.onEvent(mActivity, "Login", "No");
								}else{
									MobclickAgent.onEvent(mActivity, "Login", "Yes");
								}
								mActivity.finish();
							}
						})
				.setNegativeButton("取消",// 设置取消按钮,null是什么都不做，并关闭对话框
						null).create(); // 创建
		// 显示对话框
		isExit.show();
	}
	/**
	 * 引导至直播课的dialog
	 */
	public static void myDialog_GotoLiveCenter(final Activity mActivity){
		AlertDialog mAlertDialog;
		mAlertDialog = new AlertDialog.Builder(mActivity).setMessage("当前课件暂未发布，来体验一下免费直播课吧！直播更精彩噢~~") // 设置内容
				.setPositiveButton("体验直播课",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// The shared URL is set before the transaction, so the new
								// fragment is created with the live-class address already in MyDB.
								MyDB.WebUrl = MyDB.publicUri_zhibo;
								// Uses MainActivity's static fragment manager, so that manager
								// must already be set when the button is pressed.
								MainActivity.mFragmentManager.beginTransaction().replace(R.id.activity_main, new WebActivity()).commit();
							}
						})
				.setNegativeButton("取消",// 设置取消按钮,什么都不做，并关闭对话框
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								
							}
						}).create(); // 创建
		// 显示对话框
		mAlertDialog.show();
	}
}

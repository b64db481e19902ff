/*
 * Starts another app's activity by explicit package and class name; when that launch throws and an
 * APK reference is given, a yes/no dialog offers to download it, checking for mounted external
 * storage before handing the APK and name to myDonwload. openIE hands any URL string to whichever
 * app handles ACTION_VIEW.
 */
package com.jallemex.providers;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valvolor.util.MyToast;

public class OpenAPK 
{
	/**open a new software**/
	 public static void openSoft(String mPackage,String mActivity,String mAPK,final Context mContext,final String name,final String path)
   	{
   		ComponentName componetName = new ComponentName(
                /**packagename**/
                mPackage,   
                /**activity**/
                mActivity
                );   
        // When the package is not installed, startActivity throws ActivityNotFoundException, and
        // the catch below treats that as a missing app.
        try {   
                Intent intent = new Intent();   
                intent.setComponent(componetName);   
                mContext.startActivity(intent);   
        } catch (Exception e) {   
        	// With a null mAPK the failure is silent: no dialog and no toast appear.
        	if(mAPK!=null)
        	{
            new AlertDialog.Builder(mContext)
            .setMessage("您点击的应用不存在! 是否现在下载?")
            .setPositiveButton("是", new DialogInterface.OnClickListener() {
				           			public void onClick(DialogInterface arg0,
				           					int arg1) {
				           				// Storage is checked each time the user taps yes, not when
				           				// the dialog opens.
				           				if(!CheckSD.checkSDCardIsAvailable()){
				           					MyToast.ShowToast(mContext, "外部存储空间不可用，请检查后再试");
				           				}else{
				           					myDonwload mDonwload = new myDonwload(mContext, mAPK, name);
					           				mDonwload.download(name, "正在下载");
				           				}
				           				
				           			}
				           		})
            .setNegativeButton("否", null)
            .show();
        	}
      		}    
   	  }
	 
	 /**open a URL in the browser**/
	 public static void openIE(String mUrl ,Context context){
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setData(Uri.parse(mUrl));
		 context.startActivity(intent);
	 }
}

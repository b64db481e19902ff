/*
 * Replaces an activity's action bar content with a custom view inflated from a layout resource.
 * The bar is stretched to fill its full width and height, and the home icon area is hidden.
 */
package com.valvolor.util;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

/** 
 * 该类用于构建Activity的ActionBar。
 */
@SuppressLint("NewApi")
public class BuildingActionBar {
	/**
	 * Holds the action bar from the most recent call, shared by every caller.
	 */
	public static ActionBar mActionbar;
	public static void setActionBarLayout(int ID,Activity mActivity) {
		mActionbar = mActivity.getActionBar();
		// getActionBar returns null when the activity has no action bar; in that case only an
		// error is logged and nothing is changed.
		if(mActionbar!=null){
			mActionbar.setDisplayShowHomeEnabled(false);
			mActionbar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the layout params passed to setCustomView decide its
			// size.
			View v = inflator.inflate(ID, null);
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.FILL_PARENT,
					ActionBar.LayoutParams.FILL_PARENT);
			mActionbar.setCustomView(v, layout);
		}else{
			Log.e("BuildingActionBar", "actionbar为空");
		}
	}
}

/*
 * Fragment that shows the about page, with a background image scaled to the screen width.
 * onCreateView inflates the layout and stores the activity before init, because init needs both.
 * onResume and onPause mark the page start and end for analytics.
 */
package com.valvolor.fifty_yin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolor.util.SetImage;
import com.umeng.analytics.MobclickAgent;

public class MyMoreActivity_about extends Fragment {
	
	public final String TAG = "MyMoreActivity_about";
	public View myView;
	public Activity mActivity;
	public static int screenWidth,screenHeight;
	public TextView TVback,TVtitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.more_about, container, false);
		mActivity = getActivity();
		init();
		return myView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMoreActivity_about");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMoreActivity_about");
	}
	
	public void init(){
		// This local width is the only one used here. The static screenWidth field is never
		// assigned.
		int screenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
		ImageView IVbackground = (ImageView) myView.findViewById(R.id.more_about_background_img);
		// The drawable is decoded at full size and then handed to SetImage.adaptive with the
		// display width.
		Bitmap mBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.more_about);
		IVbackground.setImageBitmap(SetImage.adaptive(screenWidth,mBitmap));
	}
}

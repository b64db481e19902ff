/*
 * Applies slide animations after an activity switch: ComeIn uses the push-left pair and ComeOut
 * the push-right pair. Each must run right after startActivity or finish to take effect.
 */
package com.valvolor.util;

import android.app.Activity;

import com.valvolor.fifty_yin.R;

public class MyTransition {
	public static void ComeIn(Activity mActivity){
		mActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
	public static void ComeOut(Activity mActivity){
		mActivity.overridePendingTransition( R.anim.push_right_in,R.anim.push_right_out);
	}
}

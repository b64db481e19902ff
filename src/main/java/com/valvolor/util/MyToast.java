/*
 * Shows the given text as a long-duration toast in the given context.
 */
package com.valvolor.util;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
	public static void ShowToast(Context context,String mString){
		Toast.makeText(context,mString , Toast.LENGTH_LONG).show();
	}
}

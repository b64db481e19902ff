/*
 * Starts VideoPlayerActivity with a Bundle holding a mode under "videostye" and the video location
 * under "path"; the player plays path as a local file when the mode is "native" and parses it as a
 * URI otherwise.
 */
package com.valvolor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GoToViedeoView {

 public static void goToViedeoNative(Context context, String nowString){
	 Intent intent = new Intent(context,VideoPlayerActivity.class);
	 Bundle mBundle = new Bundle();
	 mBundle.putSerializable("videostye", "native");
	 mBundle.putSerializable("path", nowString);
	 intent.putExtras(mBundle);
	 context.startActivity(intent);
	}
public static void goToViedeoUri(Context context, String nowString){
	Intent intent = new Intent(context,VideoPlayerActivity.class);
	 Bundle mBundle = new Bundle();
	 mBundle.putSerializable("videostye", "uri");
	 mBundle.putSerializable("path", nowString);
	 intent.putExtras(mBundle);
	
	context.startActivity(intent);
}
}

package com.valvolor.util;

import android.graphics.Bitmap;

/**
 * Scales images to fit the screen.
 */
public class SetImage {
	/**
	 * The bitmap scaled to the given width, its aspect ratio kept.
	 */
	public static Bitmap adaptive(int width, Bitmap bitmap) {
		// Integer maths: 400x300 scaled to width 200 gives height 150; a bitmap of width 0 divides
		// by zero.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}

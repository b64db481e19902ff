/*
 * Draws the parent's ring in orange, then two filled bars over its centre.
 */
package com.valvolor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The progress ring of a paused download: orange, with a pause mark in the middle.
 */
public class RoundProgressBarPause extends RoundProgressBar {

	public RoundProgressBarPause(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRoundProgressColor = Color.rgb(0xf0, 0x8c, 0x00);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The parent leaves the paint in the ring colour, so the bars come out orange.
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float barWidth = size / 10f;
		mPaint.setStyle(Paint.Style.FILL);
		// At size 100 the bar width is 10, so the bars span cx-20 to cx-10 and cx+10 to cx+20,
		// each 40 tall.
		canvas.drawRect(cx - 2 * barWidth, cy - size / 5f, cx - barWidth, cy + size / 5f, mPaint);
		canvas.drawRect(cx + barWidth, cy - size / 5f, cx + 2 * barWidth, cy + size / 5f, mPaint);
	}
}

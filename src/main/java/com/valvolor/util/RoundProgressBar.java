/*
 * setProgress clamps and stores a percentage, then asks for a redraw. onDraw draws a light grey
 * full ring and, over it, an arc in mRoundProgressColor, both sized from the view's smaller side.
 */
package com.valvolor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the download's progress, 0 to 100.
 */
public class RoundProgressBar extends View {
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected int mRoundProgressColor = Color.rgb(0x2a, 0x8c, 0xe0);
	private int mProgress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Out-of-range values are clamped: 150 draws a full ring and -5 an empty one.
		mProgress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float ringWidth = Math.min(getWidth(), getHeight()) / 8f;
		// Half the stroke is taken off so the ring's outer edge meets the view: at 80 by 80, the
		// stroke is 10, the radius 35 and the outer edge 40.
		float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(ringWidth);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, mPaint);
		mPaint.setColor(mRoundProgressColor);
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		// -90 degrees starts the arc at twelve o'clock, and progress 25 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360 * mProgress / 100f, false, mPaint);
	}
}

package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: a small working replacement
 * holding the menu behind the content in one window. The menu is shown by sliding the content
 * aside, by the width less the behind offset, and hidden by sliding it back. It has no touch
 * gestures and draws no shadow: the touch mode and shadow width are taken and not used.
 */
public class SlidingMenu extends FrameLayout {
	private View mMenu;
	private View mContent;
	private int mBehindOffset;
	private float mFadeDegree;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View menu) {
		if (mMenu != null) {
			removeView(mMenu);
		}
		mMenu = menu;
		mMenu.setVisibility(View.INVISIBLE);
		addView(mMenu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View content) {
		if (mContent != null) {
			removeView(mContent);
		}
		mContent = content;
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private boolean isMenuShowing() {
		return mMenu != null && mMenu.getVisibility() == View.VISIBLE;
	}

	private void showMenu() {
		if (mMenu == null || mContent == null) {
			return;
		}
		mMenu.setVisibility(View.VISIBLE);
		mMenu.setPadding(0, 0, mBehindOffset, 0);
		mContent.setTranslationX(getWidth() - mBehindOffset);
		// The library fades the menu behind, but this stub fades the content instead.
		mContent.setAlpha(1 - mFadeDegree);
	}

	public void showContent() {
		if (mMenu != null) {
			mMenu.setVisibility(View.INVISIBLE);
		}
		if (mContent != null) {
			mContent.setTranslationX(0);
			mContent.setAlpha(1);
		}
	}

	/**
	 * This jumps at once, where the library slides.
	 */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}
}

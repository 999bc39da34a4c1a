package com.wang.bitmap;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.wang.utils.MyApplication;

/**
 * Screen sizes from the running application's display metrics.
 */
public class ScreenUtils {

	private static Resources resources() {
		return MyApplication.getInstance().getResources();
	}

	public static int getScreenWidth() {
		return resources().getDisplayMetrics().widthPixels;
	}

	public static int getStatusBarHeight() {
		int resourceId = resources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? resources().getDimensionPixelSize(resourceId) : 0;
	}

	public static int dpToPx(float dp) {
		return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The full height below the status bar, which a layout reaches on its first pass from 0.
	 */
	public static int getDefaultHeight() {
		DisplayMetrics dm = resources().getDisplayMetrics();
		return dm.heightPixels - getStatusBarHeight();
	}
}

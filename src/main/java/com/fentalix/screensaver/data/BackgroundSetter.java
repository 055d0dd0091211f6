package com.fentalix.screensaver.data;

import android.content.Context;

import com.fentalix.screensaver.apple6.PhotoSelectActivity;
import com.fentalix.util.ImageHelper;

/**
 * 设置锁屏背景: keeps the picture chosen in PhotoSelectActivity as user_pref's "background".
 */
public final class BackgroundSetter {
	private BackgroundSetter() {
	}

	/**
	 * Returns false, and leaves the background as it was, when no picture was chosen or it can't
	 * be loaded.
	 */
	public static boolean apply(Context context) {
		String picture = PhotoSelectActivity.picture;
		if (picture == null || ImageHelper.loadAssetDrawable(context, picture) == null) {
			return false;
		}
		return context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
				.putString("background", picture).commit();
	}
}

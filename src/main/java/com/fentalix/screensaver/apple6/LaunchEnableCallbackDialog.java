/*
 * Two-way confirm dialog on the launch screen: the positive button hands control to the activity's
 * actionManager execute call, and the negative button exits the activity.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;

import com.fentalix.util.ConfirmDialog;

/**
 * 首页返回Dialog回调机制
 */
final class LaunchEnableCallbackDialog extends ConfirmDialog {
	final LaunchActivity activity;
	LaunchEnableCallbackDialog(LaunchActivity launchActivity, Context context,
			String title, String message, String positive,
			String negative) {
		super(context, title, message, positive, negative);
		activity = launchActivity;
	}

	@Override
	public final void onPositive() {
		// Both overrides run the base handling first, then act on the activity.
		super.onPositive();
		activity.actionManager.execute();
	}

	@Override
	public final void onNegative() {
		super.onNegative();
		activity.exit();
	}
}

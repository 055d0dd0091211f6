/*
 * Confirm dialog for the launch screen whose positive button ends by calling the launch activity's
 * exit.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;

import com.fentalix.util.ConfirmDialog;

/**
 * 首页返回Dialog回调机制
 */
final class LaunchCallbackDialog extends ConfirmDialog {
	final LaunchActivity activity;
	LaunchCallbackDialog(LaunchActivity launchActivity, Context context,
			String title, String message, String positive,
			String negative) {
		super(context, title, message, positive, negative);
		activity = launchActivity;
	}

	@Override
	public final void onPositive() {
		// The base dialog's own handling runs before the activity exits.
		super.onPositive();
		activity.exit();
	}
}

package com.fentalix.screensaver.apple6;

import android.content.Context;

import com.fentalix.util.ConfirmDialog;

/**
 * 首页返回Dialog回调机制
 */
final class LaunchCallbackDialogTwo extends ConfirmDialog {
	final LaunchActivity activity;
	LaunchCallbackDialogTwo(LaunchActivity launchActivity, Context context,
			String string, String string1, String bt,
			String bc) {
		super(context, string, string1, bt, bc);
		activity = launchActivity;
	}

	/**
	 * Confirming runs actionManager.execute, and cancelling exits the launch activity. Each lets
	 * the base class handle the dialog first.
	 */
	@Override
	public final void onPositive() {
		super.onNegative();
		activity.actionManager.execute();
	}

	@Override
	public final void onNegative() {
		super.onPositive();
		activity.exit();
	}
}

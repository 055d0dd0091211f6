/*
 * Subclasses such as LaunchEnableCallbackDialog override onPositive and onNegative and call super
 * to keep the dismiss. The dialog is created in the constructor but appears only when show is
 * called.
 */
package com.fentalix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: a title, a message and two buttons. Each button calls its method, and both close
 * the dialog.
 */
public class ConfirmDialog {
	private final AlertDialog dialog;

	public ConfirmDialog(Context context, String title, String message,
			String positive, String negative) {
		dialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Dispatches virtually, so a subclass override runs here even though the
						// listener is built in the base constructor.
						onPositive();
					}
				})
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						onNegative();
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}

	public void onPositive() {
		dialog.dismiss();
	}

	public void onNegative() {
		dialog.dismiss();
	}
}

/*
 * Confirm button for the photo picker: it clears the static selecting flag and asks
 * BackgroundSetter to apply the chosen background. On success it opens ScreenSaverActivity with a
 * success toast; otherwise it shows a failure toast.
 */
package com.fentalix.screensaver.apple6;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fentalix.screensaver.data.BackgroundSetter;

final class PhotoSelectConfirmListener implements View.OnClickListener {
	final PhotoSelectActivity activity;
	PhotoSelectConfirmListener(PhotoSelectActivity photoSelectActivity) {
		activity = photoSelectActivity;
	}

	@Override
	public final void onClick(final View v) {
		// The flag is cleared before applying, so it ends up false whether or not the apply
		// succeeds.
		PhotoSelectActivity.selecting = false;
		boolean applied = BackgroundSetter.apply(activity.getApplicationContext());

		if (applied) {
			Intent intent = new Intent();
			// NEW_TASK is set because the start goes through the stored context rather than
			// through the activity itself.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(activity.context, ScreenSaverActivity.class);
			activity.context.startActivity(intent);
			Toast.makeText(activity.context,
					activity.getApplicationContext()
							.getString(R.string.select_bg_success),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context,
					activity.context.getString(R.string.select_bg_failed),
					Toast.LENGTH_SHORT).show();
		}
	}
}

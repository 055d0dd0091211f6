/*
 * Reacts to a tap in the background gallery by opening PhotoSelectActivity, passing the tapped
 * picture's asset path as the "picture" extra.
 */
package com.fentalix.screensaver.apple6;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
	final BackgroundSelectActivity activity;
	BackgroundItemClickListener(BackgroundSelectActivity backgroundSelectActivity) {
		activity = backgroundSelectActivity;
	}

	/**
	 * Opens the tapped picture in PhotoSelectActivity.
	 */
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		Intent intent = new Intent();
		intent.setClass(activity, PhotoSelectActivity.class);
		// position indexes the activity's pictures array, which holds bare file names listed from
		// assets/pictures, so the folder is prefixed to make the full asset path that
		// PhotoSelectActivity opens.
		intent.putExtra("picture", "pictures/" + activity.pictures[position]);
		activity.startActivity(intent);
	}
}

/*
 * Click handler on the launch screen that opens BackgroundSelectActivity from the launch activity
 * itself.
 */
package com.fentalix.screensaver.apple6;

import android.content.Intent;
import android.view.View;

final class BackgroundSelectClickListener implements View.OnClickListener {
    final LaunchActivity activity;
    BackgroundSelectClickListener(LaunchActivity launchActivity) {
        activity = launchActivity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(activity, BackgroundSelectActivity.class);
        activity.startActivity(intent);
        // This must follow startActivity so that the fade and hold animations replace the default
        // transition for that start.
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}

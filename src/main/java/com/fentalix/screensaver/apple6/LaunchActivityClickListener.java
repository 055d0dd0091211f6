/*
 * Click handler that passes the launch activity to its actionManager's start method; what starting
 * does is left to that manager.
 */
package com.fentalix.screensaver.apple6;

import android.view.View;

final class LaunchActivityClickListener implements View.OnClickListener {
    final LaunchActivity activity;
    LaunchActivityClickListener(LaunchActivity launchActivity) {
        activity = launchActivity;
    }

    @Override
    public final void onClick(final View v) {
        activity.actionManager.start(activity);
    }
}

/*
 * Click handler that opens SettingsActivity through the launch activity's context field.
 */
package com.fentalix.screensaver.apple6;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final LaunchActivity activity;
    SettingsClickListener(LaunchActivity launchActivity) {
        activity = launchActivity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, SettingsActivity.class);
        activity.context.startActivity(intent);
        // Called on the activity right after the start, so the scale and alpha animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.my_scale, R.anim.my_alpha);
    }
}

/*
 * Click handler that starts HelpActivity through the launch activity's context field.
 */
package com.fentalix.screensaver.apple6;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final LaunchActivity activity;
    HelpClickListener(LaunchActivity launchActivity) {
        activity = launchActivity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, HelpActivity.class);
        activity.context.startActivity(intent);
        // This is called on the activity right after the start, so the push-up animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}

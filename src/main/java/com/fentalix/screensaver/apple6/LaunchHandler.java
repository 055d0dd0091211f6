/*
 * Main-thread handler that draws clock updates on the launch screen. Messages with what 1 carry
 * time and date strings in their data bundle and set both text views in the bundled font.
 */
package com.fentalix.screensaver.apple6;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 启动界面Handler
 */
final class LaunchHandler extends Handler {
    final LaunchActivity activity;
    LaunchHandler(LaunchActivity launchActivity) {
        activity = launchActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch(msg.what) {
            // Only what 1 updates the views; a sender that leaves what at 0 lands in the default
            // branch.
            case 1:
                Log.i("LaunchActivity", "LaunchActivityhandler");
                String time = msg.getData().getString("time");
                String date = msg.getData().getString("date");
                Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/en1.ttf");
                activity.timeView.setTypeface(face);
                activity.dateView.setTypeface(face);
                // The font is applied even when a string is missing, but the text changes only
                // when both strings are present.
                if (time != null && date != null) {
                    activity.timeView.setText(time);
                    activity.dateView.setText(date);
                }
                break;
            default:
                activity.handler.removeCallbacks(null);
                break;
        }
    }
}

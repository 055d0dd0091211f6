/*
 * Main-thread handler that applies clock messages to the lock screen's time and date views; only
 * messages with what 1 are drawn, and all others are dropped.
 */
package com.fentalix.screensaver.apple6;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 锁屏Handler
 */
final class ScreenSaverHandler extends Handler {
    final ScreenSaverActivity activity;
    ScreenSaverHandler(ScreenSaverActivity screenSaverActivity) {
        activity = screenSaverActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                String time = msg.getData().getString("time");
                String date = msg.getData().getString("date");
                Log.i("ScreenSaverActivity", "ScreenSaverActivitymHandler");
                // The font is loaded from assets on each what-1 message, about once a second from
                // the clock thread, and it is set even if a string is missing.
                Typeface face = Typeface.createFromAsset(activity.getAssets(),
                "fonts/en1.ttf");
                activity.timeView.setTypeface(face);
                activity.dateView.setTypeface(face);
                // Text changes only when both strings are present, so a partial bundle leaves the
                // previous values showing.
                if (time != null && date != null) {
                    activity.timeView.setText(time);
                    activity.dateView.setText(date);
                }
                break;
            default:
                break;
        }
    }
}

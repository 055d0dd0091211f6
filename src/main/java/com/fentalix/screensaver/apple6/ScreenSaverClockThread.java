/*
 * Background thread for the lock screen. While ScreenSaverService reports the screen on, it
 * rereads the timer preference and sends the current time and date to the activity's handler about
 * once a second, until the activity's finished flag is set.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;

/**
 * 锁屏界面时钟
 *
 * Sends the time and date to the lock-screen handler every second while the screen is on,
 * until activity.finished is set.
 */
final class ScreenSaverClockThread extends Thread {
    final ScreenSaverActivity activity;
    ScreenSaverClockThread(ScreenSaverActivity screenSaverActivity) {
        activity = screenSaverActivity;
    }

    @Override
    public final void run() {
        do {
            if (ScreenSaverService.screenOn) {
                try {
                    Message msg = new Message();
                    SharedPreferences sharedPref = activity.context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);  
                    // The preference defaults to true. When it is false, what stays 0 and the
                    // handler ignores the message, though the time and date are still built and
                    // sent.
                    activity.timerEnabled = sharedPref.getBoolean("timer_islive", true); 
                    if (activity.timerEnabled) {
                        msg.what = 1;
                    }
                    Bundle data = new Bundle();
                    data.putString("time", activity.getTime());
                    data.putString("date", activity.getDate());
                    msg.setData(data);
                    // sendMessage hands the bundle to the handler's thread, so the views are only
                    // touched there and never from this thread.
                    activity.handler.sendMessage(msg);
                } catch (Exception e) {
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (!activity.finished);
    }
}

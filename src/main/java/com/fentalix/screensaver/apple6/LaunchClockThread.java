package com.fentalix.screensaver.apple6;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

/**
 * 首页时钟
 *
 * Posts the current time and date to the launch handler once a second while the screen is on,
 * until activity.finished is set.
 */
final class LaunchClockThread extends Thread {
	final LaunchActivity activity;
	LaunchClockThread(LaunchActivity launchActivity) {
		activity = launchActivity;
	}
	@Override
	public final void run() {
		Log.i("ScreenSaverActivity", "ScreenSaverActivityrun");
		do {
			Log.i("ScreenSaverActivity", "ScreenSaverActivityIS_SCREEN_RUNNINGwhile");
			Log.i("ScreenSaverActivity", "ScreenSaverActivityIS_SCREEN_RUNNING" + ScreenSaverService.screenOn);
			if (ScreenSaverService.screenOn) {
				try {
					Message msg = new Message();
					// what stays 0 when the timer is disabled. The message is still sent, but the
					// handler ignores it.
					if (activity.timerEnabled) {
						msg.what = 1;
					}
					Bundle data = new Bundle();
					data.putString("time", activity.getTime());
					data.putString("date", activity.getDate());
					msg.setData(data);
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

/*
 * Broadcast receiver owned by ScreenSaverService that tracks screen on and off in the service's
 * static flags. When the screen goes off and shouldLock allows it, it opens the lock screen. When
 * the earphone preference is on, it also opens the lock screen on a headset plug.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 用于监听锁屏和解锁操作 
 */
final class ScreenEventReceiver extends PhoneStatReceiver {
	final ScreenSaverService service;
	ScreenEventReceiver(ScreenSaverService screenSaverService) {
		service = screenSaverService;
	}


	@Override
	public final void onReceive(final Context context, final Intent intent) {
		try {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				ScreenSaverService.screenOff = true;
				ScreenSaverService.screenOn = false;

				if (shouldLock()) {
					Intent lockIntent = new Intent();
					lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					lockIntent.setClass(context, ScreenSaverActivity.class);
					context.startActivity(lockIntent);
					// The static locked flag is set only after the lock activity has been started.
					ScreenSaverService.lock();
				}
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				ScreenSaverService.screenOff = false;
				ScreenSaverService.screenOn = true;
			}
			// The earphone preference is reread on every broadcast, so a change applies to the
			// next plug event without restarting the service.
			SharedPreferences sharedPref = service.getSharedPreferences("user_pref", Context.MODE_PRIVATE);  
			service.earphoneLockEnabled = sharedPref.getBoolean("is_earphone", false); 
			if (service.earphoneLockEnabled
					&& intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				int state = intent.getIntExtra("state", 0);

				// For a headset plug, a state of 0 means unplugged; any other value counts as
				// plugged in.
				if (state != 0) {
					Intent lockIntent = new Intent();
					lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					lockIntent.setClass(context, ScreenSaverActivity.class);
					context.startActivity(lockIntent);
				}
			}
		} catch (Exception e) {
		}

	}

}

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
		// Any exception here is swallowed, and the broadcast then has no further effect.
		try {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				ScreenSaverService.screenOff = true;
				ScreenSaverService.screenOn = false;

				if (shouldLock()) {
					Intent picnescreen = new Intent();
					picnescreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					picnescreen.setClass(context, ScreenSaverActivity.class);
					context.startActivity(picnescreen);
					ScreenSaverService.lock();
				}
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				ScreenSaverService.screenOff = false;
				ScreenSaverService.screenOn = true;
			}
			// "is_earphone" is read on every broadcast. When it is set, a headset plug with a
			// nonzero state opens the lock screen.
			SharedPreferences sharedPref = service.getSharedPreferences("user_pref", Context.MODE_PRIVATE);  
			service.earphoneConnected = sharedPref.getBoolean("is_earphone", false); 
			if (service.earphoneConnected
					&& intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				int state = intent.getIntExtra("state", 0);

				if (state != 0) {
					Intent picnesc = new Intent();
					picnesc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					picnesc.setClass(context, ScreenSaverActivity.class);
					context.startActivity(picnesc);
				}
			}
		} catch (Exception e) {
		}

	}

}

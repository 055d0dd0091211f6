package com.fentalix.screensaver.apple6;

import android.content.BroadcastReceiver;

/**
 * 手机事件接收器基类
 */
public abstract class PhoneStatReceiver extends BroadcastReceiver {
	/**
	 * True while the lock screen is not already up, so a second screen-off opens no second one.
	 */
	protected boolean shouldLock() {
		return !ScreenSaverService.isLocked();
	}
}

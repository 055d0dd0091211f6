/*
 * Background service that turns off the system keyguard, can run in the foreground with a
 * notification, and registers one ScreenEventReceiver for screen-off, screen-on and headset-plug
 * broadcasts. Screen and lock state live in static fields that the receiver, the slider listener
 * and the clock threads read and write. The static firstStart flag keeps the receiver from being
 * registered twice across repeated starts, and onDestroy resets it so a later start registers
 * again.
 */
package com.fentalix.screensaver.apple6;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

/**
 * 服务用于锁屏，并监听手机事件
 */
public class ScreenSaverService extends Service {
	/**
	 * This starts true so the clock threads send updates before any screen broadcast arrives.
	 */
	public static boolean screenOn = true;
	static boolean screenOff = false;
	public static boolean firstStart = true;
	/**
	 * Set by lock when the receiver opens the lock screen, and cleared by unlock from the slider
	 * listener.
	 */
	public static boolean screenLocked = false;
	KeyguardManager keyguardManager = null; // 键盘管理
	KeyguardManager.KeyguardLock keyguardLock = null; // 键盘锁
	private PhoneStatReceiver phoneStatReceiver = null; // 用于监听手机事件
	boolean earphoneLockEnabled = false;
	private Notification notification = null; // 通告界面
	private boolean noticeEnabled;

	public static void unlock() {
		screenLocked = false;
	}

	public static boolean isScreenOff() {
		return screenOff;
	}

	public static void lock() {
		screenLocked = true;
	}

	public static boolean isLocked() {
		return screenLocked;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This requires that onStart ran first, since keyguardLock is only created there.
		keyguardLock.reenableKeyguard();// 恢复键盘锁
		// 取消注册广播接收器
		if (phoneStatReceiver != null) {
			unregisterReceiver(phoneStatReceiver);
			phoneStatReceiver = null;
		}
		firstStart = true;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i("in Service", "in Service");
		// onStart runs on every startService call. The keyguard lock is created once and disabled
		// each time, so onDestroy re-enables the one lock that was disabled.
		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE); // 获取键盘管理器
		if (keyguardLock == null) {
			keyguardLock = keyguardManager.newKeyguardLock(""); // 创建键盘锁
		}
		keyguardLock.disableKeyguard(); // 移除任何保存的键盘锁

		SharedPreferences sharedPref = getSharedPreferences("user_pref", MODE_PRIVATE);
		noticeEnabled = sharedPref.getBoolean("notice_islive", true);
		// The preference defaults to true; when it is off, the service is not moved to the
		// foreground.
		if(noticeEnabled){
			// 显示通知并以前台服务运行，提高Service的优先级
			notification = new Notification(R.drawable.icon, "iPhone桌面锁屏已启用",
					System.currentTimeMillis());
			PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(
					ScreenSaverService.this, ScreenSaverActivity.class), 0);
			notification.setLatestEventInfo(this, "iPhone锁", "iPhone桌面锁屏已启用", pi);
			startForeground(1, notification);
		}

		if (firstStart) {
			phoneStatReceiver = new ScreenEventReceiver(this);
			// The same receiver is registered with three separate filters, and the single
			// unregisterReceiver call in onDestroy removes all three.
			registerReceiver(phoneStatReceiver, new IntentFilter(
					Intent.ACTION_SCREEN_OFF));
			registerReceiver(phoneStatReceiver, new IntentFilter(
					Intent.ACTION_SCREEN_ON));
			registerReceiver(phoneStatReceiver, new IntentFilter(
					Intent.ACTION_HEADSET_PLUG));
			firstStart = false;
		}
	}
}

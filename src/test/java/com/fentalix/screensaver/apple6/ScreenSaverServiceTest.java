/*
 * Robolectric tests that drive ScreenSaverService through create, start and destroy, deliver
 * system broadcasts on the main looper and check which activity it opens, the keyguard lock state,
 * the foreground notification and the registered receivers. The service's static fields carry lock
 * and screen state across instances, so each test resets them before it runs and after it ends.
 * Options go into the "user_pref" preferences file as booleans, and a test may change them mid-run
 * to steer how later broadcasts are handled.
 */
package com.fentalix.screensaver.apple6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<ScreenSaverService> controller;

	@Before
	public void setUp() {
		// Static fields outlive each test in the same JVM, so the first-start flag and the lock
		// state are reset here for each test.
		ScreenSaverService.firstStart = true;
		ScreenSaverService.unlock();
	}

	@After
	public void tearDown() {
		// Restores screenOn so that a test ending after a screen-off broadcast does not leave it
		// false for the next test.
		ScreenSaverService.screenOn = true;
	}

	@Test
	public void startDisablesKeyguardAndShowsNotification() {
		ScreenSaverService service = start();
		assertFalse(shadowOf(service.keyguardLock).isEnabled());
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals(ScreenSaverActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void noNotificationWhenNoticeIsOff() {
		setPref("notice_islive", false);
		assertNull(shadowOf(start()).getLastForegroundNotification());
	}

	@Test
	public void screenOffLocksOnce() {
		start();
		// The first screen-off while unlocked opens ScreenSaverActivity and marks the service
		// locked.
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		assertLockScreenOpened();
		assertTrue(ScreenSaverService.isLocked());
		// getNextStartedActivity removed the earlier start from the queue, so null here means a
		// second screen-off while locked starts nothing new.
		send(new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedActivity());
		send(new Intent(Intent.ACTION_SCREEN_ON));
		assertTrue(ScreenSaverService.screenOn);
	}

	@Test
	public void headsetPlugLocksWhenEarphoneIsOn() {
		start();
		setPref("is_earphone", true);
		// A headset state of 0 means unplugged, which opens nothing even with is_earphone on; 1
		// means plugged in and locks.
		send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		assertNull(shadowOf(app).getNextStartedActivity());
		send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		assertLockScreenOpened();
		setPref("is_earphone", false);
		send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void destroyRestoresKeyguardAndUnregisters() {
		KeyguardManager.KeyguardLock lock = start().keyguardLock;
		// A second start command (startId 2) on the same instance keeps the same keyguard lock
		// object.
		assertSame(lock, controller.startCommand(0, 2).get().keyguardLock);
		controller.destroy();
		assertTrue(shadowOf(lock).isEnabled());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		start();
		// A fresh instance registers exactly 3 receivers again after the earlier destroy removed
		// all of them.
		assertEquals(3, shadowOf(app).getRegisteredReceivers().size());
	}

	private ScreenSaverService start() {
		// Flags 0 and startId 1; the controller is kept so tests can send later commands or
		// destroy the same instance.
		controller = Robolectric.buildService(ScreenSaverService.class).create().startCommand(0, 1);
		return controller.get();
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		// Runs the queued broadcast delivery so the receivers finish before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setPref(String key, boolean value) {
		// commit writes at once, so the service sees the value on the next broadcast.
		app.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	private void assertLockScreenOpened() {
		assertEquals(ScreenSaverActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}

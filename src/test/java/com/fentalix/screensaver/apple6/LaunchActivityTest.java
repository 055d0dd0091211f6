/*
 * Drives LaunchActivity under Robolectric: the clock, the lock button, the three other buttons and
 * both Back dialogs. setUp sets ScreenSaverService.firstStart to true before building the
 * activity, so Back shows the enable dialog unless a test clears the flag. tearDown destroys the
 * activity, which raises its finished flag. Started activities and services are read from the
 * shadow's queues, and each read takes the next one.
 */
package com.fentalix.screensaver.apple6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	private ActivityController<LaunchActivity> controller;
	private LaunchActivity activity;

	@Before
	public void setUp() {
		// firstStart is static, so it is reset here; otherwise a value left by another test would
		// pick the dialog.
		ScreenSaverService.firstStart = true;
		controller = Robolectric.buildActivity(LaunchActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	@Test
	public void clockTicks() throws Exception {
		// The views are blanked first, so the checks pass only if the clock wrote to them again.
		activity.timeView.setText("");
		activity.dateView.setText("");
		// Just over one second of real time, then the main looper is idled to run what was posted.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.timeView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(activity.getDate(), activity.dateView.getText().toString());
	}

	@Test
	public void lockButtonTurnsLockOnAndExits() {
		activity.findViewById(R.id.lock_on).performClick();
		assertStartedService();
		assertEquals(activity.getString(R.string.lock_enabled), ShadowToast.getTextOfLatestToast());
		// isFinishing shows that finish() was called, and finished shows that it went through exit
		// or onDestroy.
		assertTrue(activity.isFinishing() && activity.finished);
	}

	@Test
	public void buttonsOpenTheirScreens() {
		int[] buttons = { R.id.settings, R.id.background, R.id.help };
		Class<?>[] screens = { SettingsActivity.class, BackgroundSelectActivity.class, HelpActivity.class };
		Intent started = null;
		// Each click is followed by taking the next started intent, so the checks line up with the
		// buttons in order.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		// The last intent, for HelpActivity, builds it to check that its single TextView shows
		// help_text.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
		TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(help.getString(R.string.help_text), text.getText().toString());
	}

	@Test
	public void backBeforeLockIsOnOffersToTurnItOn() {
		// Positive on the enable dialog is expected to start the service, close the dialog and
		// keep the activity open; negative on the same dialog then exits.
		AlertDialog dialog = pressBack(R.string.dialog_enable, DialogInterface.BUTTON_POSITIVE);
		assertStartedService();
		assertFalse(dialog.isShowing() || activity.isFinishing());
		dialog = pressBack(R.string.dialog_enable, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing() && !dialog.isShowing());
	}

	@Test
	public void backWhileLockIsOnAsksToExit() {
		// With firstStart false the exit dialog appears: negative only closes it, positive
		// finishes the activity, and no service is started.
		ScreenSaverService.firstStart = false;
		AlertDialog dialog = pressBack(R.string.dialog_exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing() || activity.isFinishing());
		pressBack(R.string.dialog_exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedService());
	}

	/**
	 * Sends Back straight to onKeyDown, which must consume it, takes the latest dialog, checks its
	 * message and clicks one button; the idle runs what the click posted.
	 */
	private AlertDialog pressBack(int message, int button) {
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/**
	 * Takes the next started service from the shadow's queue, so a second call checks a second
	 * start.
	 */
	private void assertStartedService() {
		assertEquals(ScreenSaverService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}
}

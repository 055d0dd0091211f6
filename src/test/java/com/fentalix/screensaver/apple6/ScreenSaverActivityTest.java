/*
 * Exercises ScreenSaverActivity under Robolectric by feeding touch events to sliderLayout and
 * idling the main looper. setUp locks ScreenSaverService and makes every MediaPlayer a 200 ms clip
 * whose creation is recorded in played, so a test can tell whether the unlock sound was created.
 * Each test calls open itself, so preferences can be set before the activity reads them in
 * onCreate.
 */
package com.fentalix.screensaver.apple6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverActivityTest {
	private ActivityController<ScreenSaverActivity> controller;
	private ScreenSaverActivity activity;
	/**
	 * A one-slot array so the lambda in setUp can store the created player.
	 */
	private final MediaPlayer[] played = new MediaPlayer[1];

	@Before
	public void setUp() {
		ScreenSaverService.lock();
		// MediaInfo(200, 0) gives each clip a 200 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	@Test
	public void clockTicksOnlyWhileTimerIsOn() throws Exception {
		open();
		activity.timeView.setText("");
		Thread.sleep(1100);
		idle();
		assertTrue(activity.timeView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
		// After the preference goes false, one tick is let pass before blanking, so an update
		// already posted can't fail the check; the next second must leave the view blank.
		setPref("timer_islive", false);
		Thread.sleep(1100);
		idle();
		activity.timeView.setText("");
		Thread.sleep(1100);
		idle();
		assertEquals("", activity.timeView.getText().toString());
	}

	@Test
	public void dragToEndUnlocks() {
		open();
		// Dragging to the track width reaches the far end; the checks expect unlock, 200 ms of
		// vibration, the sound playing and the screen finishing.
		drag(activity.trackView.getWidth());
		assertFalse(ScreenSaverService.isLocked());
		assertEquals(200, shadowOf(activity.vibrator).getMilliseconds());
		assertTrue(played[0].isPlaying());
		assertTrue(activity.isFinishing() && activity.finished);
	}

	@Test
	public void unlockFeedbackFollowsSettings() {
		setPref("unlock_vibrate", false);
		setPref("unlock_sound", false);
		open();
		drag(activity.trackView.getWidth());
		// With both unlock settings off there must be no vibration and no player created, yet the
		// screen still finishes.
		assertEquals(0, shadowOf(activity.vibrator).getMilliseconds());
		assertEquals(null, played[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shortDragSlidesBackAndStaysLocked() {
		open();
		// Half the track falls short: right after release the slider is on its way back but not
		// home, and two seconds of looper time cover every 10 ms step.
		drag(activity.trackView.getWidth() / 2);
		assertTrue(activity.sliderReturning && activity.sliderX > activity.sliderMargin);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(activity.sliderMargin, activity.sliderX);
		assertEquals(activity.sliderMargin, activity.sliderLayout.getPaddingLeft());
		assertFalse(activity.sliderReturning || activity.isFinishing());
		assertTrue(ScreenSaverService.isLocked());
		// The hint must be unchanged after the failed drag.
		assertEquals("移动滑块解锁", activity.hintView.getText().toString());
	}

	@Test
	public void touchBesideSliderStartsNoDrag() {
		open();
		// 20 px right of the slider's right edge while it sits at the margin.
		int beside = activity.sliderMargin + activity.sliderView.getWidth() + 20;
		touch(MotionEvent.ACTION_DOWN, beside);
		touch(MotionEvent.ACTION_MOVE, beside + 100);
		assertEquals(0, activity.dragState);
		assertEquals(activity.sliderMargin, activity.sliderX);
	}

	private void open() {
		controller = Robolectric.buildActivity(ScreenSaverActivity.class).setup();
		activity = controller.get();
		idle();
	}

	private void drag(int toX) {
		// Starts 5 px inside the slider, sends a move on the spot, then jumps to toX and lifts
		// there.
		int x = activity.sliderMargin + 5;
		touch(MotionEvent.ACTION_DOWN, x);
		touch(MotionEvent.ACTION_MOVE, x);
		touch(MotionEvent.ACTION_MOVE, toX);
		touch(MotionEvent.ACTION_UP, toX);
	}

	private void touch(int action, float x) {
		// MotionEvent.obtain(downTime, eventTime, action, x, y, metaState): every event is at time
		// 0 and y 5 in sliderLayout's coordinates.
		activity.sliderLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setPref(String key, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user_pref", Context.MODE_PRIVATE)
				.edit().putBoolean(key, value).commit();
	}
}

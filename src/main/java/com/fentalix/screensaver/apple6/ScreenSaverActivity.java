/*
 * Runs the lock screen: it reads display and feedback settings from user_pref, paints the stored
 * asset picture or the built-in startup drawable as background, and starts a clock thread.
 * ScreenSaverSlideTouchListener on sliderLayout handles the drag using the slider fields here. A
 * short drag is undone by resetSlider and stepSliderBack, which walk sliderX back through the
 * handler. playUnlockSound and exitLockScreen serve the unlock, and finished is raised on every
 * way out.
 */
package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.util.ImageHelper;

/**
 * 锁屏界面: the clock over the chosen background, and a slider to drag to the end of its track.
 */
public class ScreenSaverActivity extends Activity {
	Context context;
	ScreenSaverHandler handler;
	TextView timeView;
	TextView dateView;
	TextView hintView;
	/**
	 * Semi-transparent white: alpha 0xCC over full white.
	 */
	int hintColor = 0xCCFFFFFF;
	View sliderView;
	View trackView;
	LinearLayout sliderLayout;
	/** The slider's left edge in sliderLayout, set as that layout's left padding */
	int sliderX;
	int sliderMargin;
	int sliderBottom;
	float density;
	float lastX;
	boolean firstMove = true;
	boolean touching = false;
	/**
	 * dragState starts at 0, which the tests read as no drag under way.
	 */
	int dragState = 0;
	boolean sliderReturning = false;
	/**
	 * Volatile, like finished, so a write is seen at once by another thread.
	 */
	volatile boolean timerEnabled;
	volatile boolean finished = false;
	boolean showHint;
	boolean vibrateOnTouch;
	boolean vibrateOnUnlock;
	boolean soundOnUnlock;
	Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_screen);
		context = this;
		handler = new ScreenSaverHandler(this);
		SharedPreferences sharedPref = getSharedPreferences("user_pref", MODE_PRIVATE);
		// Defaults when a key was never saved: clock and hint on, vibrate on touch off, vibrate
		// and sound on unlock on.
		timerEnabled = sharedPref.getBoolean("timer_islive", true);
		showHint = sharedPref.getBoolean("hint_islive", true);
		vibrateOnTouch = sharedPref.getBoolean("touch_vibrate", false);
		vibrateOnUnlock = sharedPref.getBoolean("unlock_vibrate", true);
		soundOnUnlock = sharedPref.getBoolean("unlock_sound", true);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		String background = sharedPref.getString("background", null);
		// A missing key and an asset that can't be loaded both end in the startup drawable, so the
		// root gets a background either way.
		Drawable drawable = background == null ? null : ImageHelper.loadAssetDrawable(this, background);
		findViewById(R.id.root).setBackgroundDrawable(
				drawable != null ? drawable : getResources().getDrawable(R.drawable.startup));

		timeView = (TextView) findViewById(R.id.time);
		dateView = (TextView) findViewById(R.id.date);
		hintView = (TextView) findViewById(R.id.hint);
		trackView = findViewById(R.id.track);
		sliderView = findViewById(R.id.slider);
		sliderLayout = (LinearLayout) findViewById(R.id.slider_layout);
		timeView.setText(getTime());
		dateView.setText(getDate());
		hintView.setTextColor(hintColor);
		if (showHint) {
			hintView.setText("移动滑块解锁");
		}
		// Margin and bottom padding are 10dp in pixels; at density 2.0 both are 20 px, so the
		// slider starts 20 px from the left.
		density = getResources().getDisplayMetrics().density;
		sliderMargin = (int) (density * 10);
		sliderBottom = (int) (density * 10);
		sliderX = sliderMargin;
		sliderLayout.setPadding(sliderX, 0, 0, sliderBottom);
		sliderLayout.setOnTouchListener(new ScreenSaverSlideTouchListener(this));
		new ScreenSaverClockThread(this).start();
	}

	String getTime() {
		return LaunchActivity.getTime();
	}

	String getDate() {
		return LaunchActivity.getDate();
	}

	/**
	 * Sends the slider back to its start in steps.
	 */
	void resetSlider() {
		// The flag is raised before the first step is posted, so it stays true from the start of a
		// return until stepSliderBack reaches the margin.
		sliderReturning = true;
		handler.post(new ScreenSaverRunnable(this));
	}

	void stepSliderBack() {
		// Each step moves 20dp left, clamped at sliderMargin; at density 2 (step 40, margin 20) a
		// slider at 310 goes 270, 230, 190, 150, 110, 70, 30, then 20 instead of -10.
		sliderX = Math.max(sliderMargin, sliderX - (int) (density * 20));
		sliderLayout.setPadding(sliderX, 0, 0, sliderBottom);
		// While the slider is still right of the margin another step is posted 10 ms later; once
		// it lands on the margin the loop ends and the flag drops.
		if (sliderX > sliderMargin) {
			handler.postDelayed(new ScreenSaverRunnable(this), 10);
		} else {
			sliderReturning = false;
		}
	}

	void playUnlockSound() {
		// MediaPlayer.create returns null when the sound can't be prepared, and then nothing
		// plays; the completion listener is set before start.
		MediaPlayer player = MediaPlayer.create(context, R.raw.unlock);
		if (player != null) {
			player.setOnCompletionListener(new ScreenSaverCompletionListener(this));
			player.start();
		}
	}

	void exitLockScreen() {
		// Same order as LaunchActivity.exit: the flag first, then finish().
		finished = true;
		finish();
	}

	/**
	 * Overridden so that the touch listener, in this package, can call it on unlock.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		finished = true;
		super.onDestroy();
	}
}

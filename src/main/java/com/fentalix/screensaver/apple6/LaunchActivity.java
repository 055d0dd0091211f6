/*
 * Runs the app's first screen: it shows the current time and date, wires four buttons to their
 * listeners and starts a clock thread. As an ActionCallback it gets onActionDone, which toasts and
 * exits. Back is always consumed and opens one of two confirm dialogs chosen by
 * ScreenSaverService.firstStart. The finished flag is volatile and is set on both ways out, exit
 * and onDestroy, so a reader on another thread sees the change.
 */
package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalix.callback.ActionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 启动界面: the clock and the buttons that turn the lock on and open settings, background and help.
 */
public class LaunchActivity extends Activity implements ActionCallback {
	Context context;
	LaunchHandler handler;
	TextView timeView;
	TextView dateView;
	boolean timerEnabled;
	volatile boolean finished = false;
	ActionManager actionManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launch);
		context = this;
		handler = new LaunchHandler(this);
		actionManager = new ActionManager(this);
		// timer_islive defaults to true, the same default ScreenSaverActivity uses for this key.
		timerEnabled = getSharedPreferences("user_pref", MODE_PRIVATE).getBoolean("timer_islive", true);
		timeView = (TextView) findViewById(R.id.time);
		dateView = (TextView) findViewById(R.id.date);
		// Both views are filled here so they show the real time and date from the start instead of
		// the layout's text.
		timeView.setText(getTime());
		dateView.setText(getDate());
		findViewById(R.id.lock_on).setOnClickListener(new LaunchActivityClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new SettingsClickListener(this));
		findViewById(R.id.background).setOnClickListener(new BackgroundSelectClickListener(this));
		findViewById(R.id.help).setOnClickListener(new HelpClickListener(this));
		new LaunchClockThread(this).start();
	}

	/**
	 * 24-hour HH:mm:ss with the China locale; static so ScreenSaverActivity can reuse it through
	 * its own getTime.
	 */
	static String getTime() {
		return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
	}

	static String getDate() {
		// Month and day without leading zeros, then the full weekday name in Chinese; a Thursday 7
		// March gives 3月7日 星期四.
		return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date());
	}

	/**
	 * The lock is on: tells the user and leaves.
	 */
	@Override
	public void onActionDone() {
		Toast.makeText(this, R.string.lock_enabled, Toast.LENGTH_SHORT).show();
		exit();
	}

	/**
	 * Back offers to turn the lock on while it is not on yet, else asks whether to exit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		String title = getString(R.string.dialog_title);
		String ok = getString(R.string.ok);
		String cancel = getString(R.string.cancel);
		if (ScreenSaverService.firstStart) {
			new LaunchEnableCallbackDialog(this, this, title, getString(R.string.dialog_enable), ok, cancel).show();
		} else {
			new LaunchCallbackDialog(this, this, title, getString(R.string.dialog_exit), ok, cancel).show();
		}
		// Returning true consumes Back, so the activity never closes on Back alone, only through a
		// dialog button.
		return true;
	}

	void exit() {
		// finished is raised before finish() so it holds even while onDestroy is still to come;
		// onDestroy sets it again for other ways the activity ends.
		finished = true;
		finish();
	}

	@Override
	protected void onDestroy() {
		finished = true;
		super.onDestroy();
	}
}

/*
 * Runnable that calls the lock-screen activity's stepSliderBack only while its sliderReturning
 * flag is set, and otherwise does nothing.
 */
package com.fentalix.screensaver.apple6;

final class ScreenSaverRunnable implements Runnable{
	final ScreenSaverActivity activity;
	ScreenSaverRunnable(ScreenSaverActivity screenSaverActivity){
		activity = screenSaverActivity;
	}
	@Override
	public final void run() {
		if (activity.sliderReturning) {
			activity.stepSliderBack();
		}
	}
}

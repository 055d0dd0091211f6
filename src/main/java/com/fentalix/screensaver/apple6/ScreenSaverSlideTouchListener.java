/*
 * Touch listener for the lock screen's slide-to-unlock control, with all its state kept on
 * ScreenSaverActivity. A press inside the slider's bounds arms dragging by setting dragState to 1,
 * and each move then shifts the slider's left padding by the finger's horizontal change within the
 * track. A release near the track's right end unlocks and leaves the lock screen; any other
 * release, or a finger straying out of the allowed band, resets the slider. touching and firstMove
 * carry state from one event to the next.
 */
package com.fentalix.screensaver.apple6;

import android.view.MotionEvent;
import android.view.View;

import com.fentalix.util.MetricHelper;

/**
 * Touch界面监听
 */
 final class ScreenSaverSlideTouchListener implements View.OnTouchListener {
    final ScreenSaverActivity activity;
    ScreenSaverSlideTouchListener(ScreenSaverActivity screenSaverActivity) {
        activity = screenSaverActivity;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.touching) {
                // Moves count only while armed and while the finger's y lies between a third of
                // the screen height above the view and the slider's height; leaving that band
                // cancels the drag.
                if (activity.dragState == 1
                        && event.getY() > -MetricHelper.getScreenHeight(activity.context)
                            / 3
                        && event.getY() < activity.sliderView
                                .getHeight()) {
                    // The first move of a drag only records x, so a lastX left over from an
                    // earlier drag is never applied as a change.
                    if (activity.firstMove) {
                        activity.lastX = event.getX();
                        activity.firstMove = false;
                    } else {
                        // For example, sliderX 40, lastX 100 and a finger at 130 give sliderX 70.
                        activity.sliderX = (int) (activity.sliderX + event
                                .getX() - activity.lastX);
                        activity.lastX = (int) (event.getX());
                    }

                    // Within 10 dp of the right limit the slider snaps to it. With a 480-pixel
                    // track, margin 20, a 100-pixel slider and density 1.5, any x of 345 or more
                    // becomes 360.
                    if (activity.sliderX >= activity.trackView
                            .getWidth()
                            - activity.sliderMargin
                            - activity.sliderView
                                    .getWidth()
                            - activity.density * 10.0) {
                        activity.sliderX = activity.trackView
                                .getWidth()
                                - activity.sliderMargin
                                - activity.sliderView
                                        .getWidth();
                    } else if (activity.sliderX <= activity.sliderMargin) {
                        activity.sliderX = activity.sliderMargin;
                    }
                    // Position is shown through the left padding of the slider's layout, while the
                    // bottom padding keeps its fixed offset.
                    activity.sliderLayout.setPadding(activity.sliderX,
                            0, 0, activity.sliderBottom);
                } else {
                    activity.dragState = 0;
                    activity.resetSlider();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Arming needs the press to fall inside the slider's horizontal span, which starts at
            // sliderMargin, and within its height.
            if (event.getX() > activity.sliderMargin
                    && event.getX() < activity.sliderMargin
                            + activity.sliderView
                                    .getWidth()
                    && event.getY() > 0
                    && event.getY() < activity.sliderView
                            .getHeight()) {
                // The hint is cleared on a press and put back on release when showHint is on.
                if (activity.showHint
                        && activity.hintView.getText() != "") {
                    activity.hintView.setText("");
                }
                if (activity.vibrateOnTouch) {
                    activity.vibrator.vibrate(50);
                }
                activity.dragState = 1;
            }
            // touching is set on any press, even outside the slider, but moves only act once
            // dragState is 1.
            activity.touching = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.showHint && activity.hintView.getText() == "") {
                activity.hintView.setText("移动滑块解锁");
                activity.hintView.setTextColor(activity.hintColor);
            }
            if (activity.dragState == 1) {
                // This uses the same 10 dp threshold as the move branch, so a release after the
                // slider snapped to the end unlocks.
                if (activity.sliderX >= activity.trackView
                        .getWidth()
                        - activity.sliderMargin
                        - activity.sliderView.getWidth()
                        - activity.density * 10.0) {
                    // The activity's onStop is called directly, and the static lock flag is then
                    // cleared before feedback and leaving.
                    activity.onStop();
                    ScreenSaverService.unlock();

                    if (activity.vibrateOnUnlock) {
                        activity.vibrator.vibrate(200);
                    }
                    if (activity.soundOnUnlock) {
                        activity.playUnlockSound();
                    }
                    activity.exitLockScreen();
                } else {
                    activity.dragState = 0;
                    activity.resetSlider();
                }
                // dragState is cleared whatever the outcome of the release.
                activity.dragState = 0;
            }
            activity.touching = false;
            // Reset so that the next drag starts by recording x.
            activity.firstMove = true;
        }
        // Always returns true, so every touch event is consumed here.
        return true;
    }
}

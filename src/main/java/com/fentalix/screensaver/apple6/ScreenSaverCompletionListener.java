/*
 * Media player completion listener tied to the lock-screen activity; its callback takes no action
 * when playback ends.
 */
package com.fentalix.screensaver.apple6;

import android.media.MediaPlayer;

/**
 * 锁屏音乐完成监听器
 */
final class ScreenSaverCompletionListener implements MediaPlayer.OnCompletionListener {
    final ScreenSaverActivity activity;
    ScreenSaverCompletionListener(ScreenSaverActivity screenSaverActivity) {
        activity = screenSaverActivity;
    }
    
    @Override
    public final void onCompletion(final MediaPlayer player) {
    }
}

/*
 * Asks Android to start ScreenSaverService from the held context. start makes that request and
 * then calls the callback at once, so the callback runs as soon as startService returns.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;
import android.content.Intent;

import com.fentalix.callback.ActionCallback;

/**
 * 启用锁屏: starts ScreenSaverService.
 */
final class ActionManager {
	private final Context context;

	ActionManager(Context context) {
		this.context = context;
	}

	void execute() {
		context.startService(new Intent(context, ScreenSaverService.class));
	}

	/**
	 * Starts the service, then calls the callback.
	 */
	void start(ActionCallback callback) {
		execute();
		callback.onActionDone();
	}
}

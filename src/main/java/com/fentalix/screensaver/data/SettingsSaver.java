/*
 * Copies each ConfigLoader.items value into user_pref under its key with one editor and commits
 * synchronously. Only loaded items are written, so an empty list writes nothing, and
 * ConfigLoader.load must run first.
 */
package com.fentalix.screensaver.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.util.ConfigLoader;

/**
 * 保存设置: writes every loaded setting to user_pref.
 */
public final class SettingsSaver {
	private final Context context;

	public SettingsSaver(Context context) {
		this.context = context;
	}

	public void save() {
		SharedPreferences.Editor editor = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit();
		for (ConfigLoader.Item item : ConfigLoader.items) {
			editor.putBoolean(item.key, item.value);
		}
		editor.commit();
	}
}

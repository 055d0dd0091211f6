/*
 * Builds a vertical list with one white-text check box per entry in ConfigLoader.items, so the
 * items must be loaded before it is made. Ticking a box only changes that item's value in memory;
 * SettingsSaver stores it.
 */
package com.fentalix.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.fentalix.util.ConfigLoader;

/**
 * 设置界面: one check box for each loaded setting.
 */
public class SettingsView extends LinearLayout {
	public SettingsView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		for (final ConfigLoader.Item item : ConfigLoader.items) {
			CheckBox box = new CheckBox(context);
			box.setText(item.title);
			box.setTextColor(0xFFFFFFFF);
			box.setChecked(item.value);
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					item.value = checked;
				}
			});
			addView(box);
		}
	}
}

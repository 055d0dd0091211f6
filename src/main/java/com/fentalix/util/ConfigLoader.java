/*
 * Builds the shared static items list from the item tags of res/xml/settings.xml, giving each the
 * value saved in user_pref or else the tag's default. SettingsView draws check boxes from that
 * list and writes changes into the items, and SettingsSaver stores them, so load must run before
 * either of them.
 */
package com.fentalix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.fentalix.screensaver.apple6.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 读取设置项: each item of res/xml/settings.xml, valued from user_pref or its default.
 */
public final class ConfigLoader {
	/**
	 * One setting: its user_pref key, its title and its current value.
	 */
	public static final class Item {
		public final String key;
		public final String title;
		/**
		 * Not final: SettingsView's check boxes change it in place.
		 */
		public boolean value;

		Item(String key, String title, boolean value) {
			this.key = key;
			this.title = title;
			this.value = value;
		}
	}

	/**
	 * The loaded settings, shown by SettingsView and saved by SettingsSaver.
	 */
	public static final List<Item> items = new ArrayList<Item>();

	private final Context context;

	public ConfigLoader(Context context) {
		this.context = context;
	}

	public void load() throws XmlPullParserException, IOException {
		// Clearing first makes a reload replace the list instead of appending duplicates.
		items.clear();
		SharedPreferences sharedPref = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
		XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
		try {
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					String key = parser.getAttributeValue(null, "key");
					// default is an integer: 0 means false and any other number true; a missing or
					// non-numeric value throws NumberFormatException out of load.
					boolean def = Integer.parseInt(parser.getAttributeValue(null, "default")) != 0;
					items.add(new Item(key, parser.getAttributeValue(null, "title"),
							sharedPref.getBoolean(key, def)));
				}
			}
		} finally {
			// Closed even when parsing throws.
			parser.close();
		}
	}
}

/*
 * Robolectric test that checks SettingsActivity's checkboxes against the stored "user_pref"
 * booleans. It toggles two boxes, tears the activity down, then checks the stored values and the
 * first broadcast sent. A fresh activity must then show the new states. Boxes are found by index
 * and matched to ConfigLoader.items in the same order.
 */
package com.fentalix.screensaver.apple6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void togglesAreStoredAndShownAgain() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		// Expected states on a fresh install, written as key and 1 or 0 in item order.
		assertChecked(controller, "timer_islive 1, notice_islive 1, is_earphone 0, hint_islive 1, "
				+ "touch_vibrate 0, unlock_vibrate 1, unlock_sound 1");
		// Index 1 is notice_islive and index 2 is is_earphone, so these clicks turn true into
		// false and false into true.
		box(controller, 1).performClick();
		box(controller, 2).performClick();
		// Preferences are read only after the full teardown, so the check holds whether the
		// activity saves on click or during teardown.
		controller.pause().stop().destroy();

		SharedPreferences pref = app.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
		assertFalse(pref.getBoolean("notice_islive", true));
		assertTrue(pref.getBoolean("is_earphone", false));
		assertEquals("livewallpaper", shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertChecked(Robolectric.buildActivity(SettingsActivity.class).setup(),
				"timer_islive 1, notice_islive 0, is_earphone 1, hint_islive 1, "
				+ "touch_vibrate 0, unlock_vibrate 1, unlock_sound 1");
	}

	private static CheckBox box(ActivityController<SettingsActivity> controller, int index) {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// Assumes the checkboxes sit in the first child of the first child of the content view, in
		// item order.
		return (CheckBox) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(index);
	}

	private static void assertChecked(ActivityController<SettingsActivity> controller, String expected) {
		String[] items = expected.split(", ");
		for (int i = 0; i < items.length; i++) {
			// For each index builds a string such as "is_earphone 1" from the item key and the box
			// state, then compares it with the expected entry of the same position.
			assertEquals(items[i], com.fentalix.util.ConfigLoader.items.get(i).key + " "
					+ (box(controller, i).isChecked() ? 1 : 0));
		}
	}
}

/*
 * Checks the background flow with Robolectric: the gallery's item views, the path from a gallery
 * tap through PhotoSelectActivity's confirm button to user_pref and the lock screen, and a confirm
 * that fails. The tests read user_pref through pref and reach views by position: the first child
 * of android.R.id.content, and the confirm button as that layout's second child. A change in view
 * order breaks them.
 */
package com.fentalix.screensaver.apple6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundSelectTest {
	private final SharedPreferences pref = RuntimeEnvironment.getApplication()
			.getSharedPreferences("user_pref", Context.MODE_PRIVATE);

	@Test
	public void galleryShowsEveryPictureWithReflection() {
		BackgroundSelectActivity activity = Robolectric.setupActivity(BackgroundSelectActivity.class);
		Gallery gallery = (Gallery) content(activity);
		// Expects exactly three files in assets/pictures.
		assertEquals(3, gallery.getAdapter().getCount());
		// Each item should be 4/7 of the screen in each direction, with integer division, plus a
		// quarter of that height; a 480 by 800 screen gives 274 wide and 457 + 114 = 571 high.
		int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 7;
		int height = activity.getResources().getDisplayMetrics().heightPixels * 4 / 7;
		for (int i = 0; i < 3; i++) {
			ImageView view = (ImageView) gallery.getAdapter().getView(i, null, gallery);
			Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
			assertEquals(width, bitmap.getWidth());
			assertEquals(height + height / 4, bitmap.getHeight());
		}
		// Without the clear, position 0 could come from the cache filled above, and the missing
		// file would never be loaded; a name with no asset must still yield a view.
		activity.bitmapCache.clear();
		assertNotNull(new ReflectionGalleryAdapter(activity, activity, new String[] {"missing.png"})
				.getView(0, null, gallery));
	}

	@Test
	public void confirmedPictureBecomesLockBackground() {
		BackgroundSelectActivity select = Robolectric.setupActivity(BackgroundSelectActivity.class);
		((Gallery) content(select)).performItemClick(null, 1, 1);
		PhotoSelectActivity photo = Robolectric.buildActivity(PhotoSelectActivity.class,
				shadowOf(select).getNextStartedActivity()).setup().get();
		assertTrue(PhotoSelectActivity.selecting);
		confirm(photo);
		// selecting is cleared only in onDestroy, so this checks that confirming closes the
		// screen.
		assertFalse(PhotoSelectActivity.selecting);
		assertEquals(photo.getString(R.string.select_bg_success), ShadowToast.getTextOfLatestToast());
		assertEquals("pictures/" + select.pictures[1], pref.getString("background", null));

		// Confirming is expected to start the lock screen; building it from that intent checks
		// that ScreenSaverActivity reads the stored path.
		ActivityController<ScreenSaverActivity> lock = Robolectric.buildActivity(ScreenSaverActivity.class,
				shadowOf(photo).getNextStartedActivity()).setup();
		Bitmap background = ((BitmapDrawable) lock.get().findViewById(R.id.root).getBackground()).getBitmap();
		Bitmap picture = ((BitmapDrawable) com.fentalix.util.ImageHelper.loadAssetDrawable(photo,
				"pictures/" + select.pictures[1])).getBitmap();
		// One pixel of the background is compared with the asset's own decoded bitmap to show the
		// chosen picture was used and not the startup fallback.
		assertEquals(picture.getPixel(0, 0), background.getPixel(0, 0));
		lock.destroy();
	}

	@Test
	public void failedConfirmKeepsBackground() {
		// A known earlier background is stored so the test can see the failed confirm leave it
		// unchanged.
		pref.edit().putString("background", "pictures/red.png").commit();
		PhotoSelectActivity photo = Robolectric.buildActivity(PhotoSelectActivity.class,
				new Intent().putExtra("picture", "pictures/missing.png")).setup().get();
		confirm(photo);
		assertEquals(photo.getString(R.string.select_bg_failed), ShadowToast.getTextOfLatestToast());
		assertEquals("pictures/red.png", pref.getString("background", null));
		// No activity is started on failure, unlike the success case that opens the lock screen.
		assertNull(shadowOf(photo).getNextStartedActivity());
	}

	private static View content(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void confirm(PhotoSelectActivity photo) {
		((LinearLayout) content(photo)).getChildAt(1).performClick();
	}
}

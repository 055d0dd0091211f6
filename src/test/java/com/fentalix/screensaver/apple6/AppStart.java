/*
 * Finds the launcher activity through the package manager instead of naming a class, builds it
 * with Robolectric and runs it through setup. Each second the main looper is idled so that posted
 * work runs, and the text of every TextView under the decor view is printed. Native graphics mode
 * lets the final draw produce real pixels for the PNG.
 */
package com.fentalix.screensaver.apple6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as Android does: the launcher activity that the manifest names,
 * its clock ticking for three seconds. Prints the texts on the screen and saves target/launch.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The activity comes from the manifest's launcher entry, so the test follows whichever
		// activity the manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(info.name).asSubclass(Activity.class), launch).setup();
		View root = controller.get().getWindow().getDecorView();
		// The sleep lets real time pass, and the idle then runs whatever was posted to the main
		// looper during it.
		for (int tick = 0; tick < 3; tick++) {
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("screen:" + texts(root));
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/launch.png");
		// Runs the rest of the lifecycle so the activity's onDestroy runs before the test ends.
		controller.pause().stop().destroy();
	}

	/**
	 * Depth-first walk: a TextView gives its text in brackets and is not entered; a ViewGroup
	 * joins its children's results; any other view gives an empty string.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return " [" + ((TextView) view).getText() + "]";
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}
}

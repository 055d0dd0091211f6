package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentalix.util.ImageHelper;

/**
 * 图片确认: shows the chosen picture and a button that makes it the lock screen's background.
 */
public class PhotoSelectActivity extends Activity {
	Context context;
	/** True while this screen is open */
	public static boolean selecting = false;
	/** The chosen picture's asset path, which BackgroundSetter applies */
	public static String picture = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		selecting = true;
		picture = getIntent().getStringExtra("picture");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		image.setImageDrawable(ImageHelper.loadAssetDrawable(this, picture));
		layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button confirm = new Button(this);
		confirm.setText(R.string.ok);
		confirm.setOnClickListener(new PhotoSelectConfirmListener(this));
		layout.addView(confirm);
		setContentView(layout);
	}

	@Override
	protected void onDestroy() {
		selecting = false;
		super.onDestroy();
	}
}

/*
 * Shows the help_text string resource in a padded TextView that fills the whole screen, with no
 * layout file.
 */
package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 帮助界面
 */
public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(20, 20, 20, 20);
		text.setText(R.string.help_text);
		setContentView(text);
	}
}

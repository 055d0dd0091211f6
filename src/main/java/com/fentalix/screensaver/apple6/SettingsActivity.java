/*
 * Settings screen that loads the configuration and shows a SettingsView on a layout with the
 * startup background. On every pause it saves the settings and broadcasts a livewallpaper intent.
 */
package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.fentalix.util.ConfigLoader;
import com.fentalix.view.SettingsView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SettingsActivity extends Activity {   
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		ConfigLoader loader = new ConfigLoader(this);
		try {
			// A load failure is only printed, and the screen is built either way.
			loader.load();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		RelativeLayout view = new RelativeLayout(this);
		setContentView(view);
		view.addView(new SettingsView(this));
		view.setBackgroundResource(R.drawable.startup);


	}

    @Override
    protected void onPause() {
        super.onPause();
        // 准备刷新壁纸
        new com.fentalix.screensaver.data.SettingsSaver(this).save();
        sendBroadcast(new Intent("livewallpaper"));
    }
}

/*
 * Lists the files under assets/pictures and shows them in a Gallery built in code with no layout
 * file. ReflectionGalleryAdapter supplies the item views from that list, and
 * BackgroundItemClickListener opens the chosen one by its position in the same array.
 */
package com.fentalix.screensaver.apple6;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Gallery;

import java.io.IOException;
import java.util.HashMap;

/**
 * 背景选择: a gallery of the pictures in assets/pictures.
 */
public class BackgroundSelectActivity extends Activity {
	Context context;
	/** Scaled pictures by gallery position, filled by ReflectionGalleryAdapter */
	final HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	String[] pictures;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		try {
			pictures = getAssets().list("pictures");
		} catch (IOException e) {
			// A failed listing falls back to an empty array, so the adapter and click listener
			// still get an array when the folder can't be read.
			pictures = new String[0];
		}
		Gallery gallery = new Gallery(this);
		gallery.setAdapter(new ReflectionGalleryAdapter(this, this, pictures));
		gallery.setOnItemClickListener(new BackgroundItemClickListener(this));
		setContentView(gallery);
	}
}

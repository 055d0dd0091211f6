/*
 * Gallery adapter that turns each asset name under pictures/ into a picture with a mirrored,
 * fading reflection drawn below it. getView first looks up the scaled bitmap by position in the
 * owning BackgroundSelectActivity's bitmapCache, and only loads and scales the asset on a miss.
 * Each call builds a fresh ImageView and stores it in the per-position imageViews array;
 * convertView is only logged. Positions serve as both item and id.
 */
package com.fentalix.screensaver.apple6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fentalix.util.ImageHelper;
import com.fentalix.util.MetricHelper;

/**
 * 相册的适配器
 *
 * Builds gallery items from assets under "pictures/". Each item gets a mirrored, fading
 * reflection below it.
 */
public final class ReflectionGalleryAdapter extends BaseAdapter {

    /**
     * Flag to tag this class
     */
    private final String tag;

    /**
     * Context of application
     */
    private Context context = null;

    /**
     * Image paths of gallery
     */
    private String[] imagePaths = null;

    /**
     * Image view of gallery
     */
    private ImageView[] imageViews = null;

    /**
     * Owner whose bitmapCache and context the adapter reads; the cache is shared by every getView
     * call.
     */
    final BackgroundSelectActivity activity;

    /**
     * Construct operation
     * 
     * @param activity
     * @param context
     * @param imagePaths
     *            Image path of gallery
     */
    public ReflectionGalleryAdapter(BackgroundSelectActivity activity, Context context,
            String[] imagePaths) {
    	this.activity = activity;
        this.tag = "BackgroundSelectActivity";
        this.context = context;
        this.imagePaths = imagePaths;
        // There is one view slot per path, and the path array length also fixes getCount, so a
        // null array fails here.
        this.imageViews = new ImageView[this.imagePaths.length];
    }

    @Override
    public final int getCount() {
        return this.imagePaths.length;
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        // Each item is four sevenths of the screen in both directions; for example, a 1280 by 720
        // screen gives items 731 high by 411 wide.
        int height = MetricHelper.getScreenHeight(context) * 4 / 7;
        int width = MetricHelper.getScreenWidth(context) * 4 / 7;
        Bitmap bitmap = null;
        if (activity.bitmapCache.get(position) != null) {
        	bitmap = activity.bitmapCache.get(position);
        } else {
        	try {
        		Drawable d = ImageHelper.loadAssetDrawable(activity.context, "pictures/" + imagePaths[position]);
        			 if (d == null)
        				 Log.i(tag, "mImageIdscan't get");
        			 else 
        				 Log.i(tag, "mImageIdscan get");
	            // If the asset is missing, d is null and getBitmap throws, as does a cast of a
	            // non-bitmap drawable. The catch below then leaves bitmap null and caches nothing,
	            // so the load is tried again on the next call.
	            Bitmap origin = ((BitmapDrawable) d).getBitmap();
	            bitmap = ImageHelper.scaleBitmap(origin, width, height);
	            activity.bitmapCache.put(position, bitmap);
	        } catch (Exception e) {
	        }
        }
        // A picture that can't be loaded gets an empty item of the same size.
        if (bitmap == null) {
            this.imageViews[position] = new ImageView(context);
            this.imageViews[position].setLayoutParams(new Gallery.LayoutParams(width, height));
            return this.imageViews[position];
        }
        // Pixels of space between the picture and its reflection.
        int reflectionGap = 4;
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        Bitmap bitmapWithReflection = null;
        Bitmap reflectionBitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.preScale(1, -1);
            // preScale(1, -1) flips vertically, so this copies the bottom half upside down; for a
            // 400-pixel-high bitmap that is rows 200 to 399, mirrored.
            reflectionBitmap = Bitmap.createBitmap(bitmap, 0, picHeight / 2,
                    picWidth, picHeight / 2, matrix, false);
            // The output is the picture height plus a quarter. For example, 400 + 100 = 500, so
            // the reflection drawn at y 404 shows only its first 96 rows.
            bitmapWithReflection = Bitmap.createBitmap(picWidth, (picHeight
                    + picHeight / 4), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapWithReflection);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(reflectionBitmap, 0, picHeight + reflectionGap,
                    null);
            Paint shaderPaint = new Paint();
            // The gradient runs from the picture's bottom edge to just past the output's bottom,
            // going from alpha 0x70 to 0. DST_IN multiplies the pixels already drawn there by that
            // alpha.
            LinearGradient shader = new LinearGradient(0, bitmap.getHeight(),
                    0, bitmapWithReflection.getHeight() + reflectionGap,
                    0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR);
            shaderPaint.setShader(shader);
            shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, picHeight, picWidth,
                    bitmapWithReflection.getHeight() + reflectionGap,
                    shaderPaint);
            Log.i(tag, "convertView判断" + convertView);
            this.imageViews[position] = new ImageView(context);
            this.imageViews[position].setImageDrawable(new BitmapDrawable(bitmapWithReflection));
            this.imageViews[position]
                    .setLayoutParams(new Gallery.LayoutParams(width, height));
        } catch (Exception e) {

        } finally {
            // The flipped half was only a drawing source, so it is freed here, while the composite
            // stays in use by the returned view.
            if (reflectionBitmap != null) {
            	reflectionBitmap.recycle();
            }
            if (bitmapWithReflection != null
                    && !bitmapWithReflection.isRecycled()) {
            	bitmapWithReflection.isRecycled();
            }
            System.gc();
        }
        // If drawing threw before the slot was set, this returns whatever the slot held from an
        // earlier call, or null the first time.
        return this.imageViews[position];
    }
}

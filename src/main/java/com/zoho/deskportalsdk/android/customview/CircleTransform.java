/*
 * Picasso transformation that centre-crops a bitmap to a square and then draws it through a shader
 * as an anti-aliased circle on a new bitmap of the same side.
 */
package com.zoho.deskportalsdk.android.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/** Crops a loaded picture to a circle (avatars and logos). */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 is kept.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap may return the source itself when the crop covers it whole, and recycling
        // it then would destroy the pixels about to be drawn.
        if (squared != source) {
            source.recycle();
        }
        // getConfig can be null for some formats, so fall back to ARGB_8888, which keeps the
        // corners outside the circle transparent.
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap circle = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso uses this key to cache the result. The output depends only on the input, so a
        // constant key is enough.
        return "circle";
    }
}

/*
 * Builds a tinted drawable through calls in a fixed order: withContext, then withColor and
 * withDrawable, then tint, then get. tint throws if no drawable was set, and get throws if tint
 * has not run.
 */
package com.zoho.deskportalsdk.android.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Tints a drawable: withContext(c).withColor(color).withDrawable(d).tint().get(). */
public class DrawableHelper {
    private final Context context;
    /**
     * Stays 0, a fully transparent colour, when withColor is not called, and an SRC_IN tint with
     * it paints the drawable transparent.
     */
    private int color;
    private Drawable drawable;
    private Drawable wrappedDrawable;

    private DrawableHelper(Context context) {
        this.context = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    /** The colour to tint with, as a colour value. */
    public DrawableHelper withColor(int color) {
        this.color = color;
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DrawableHelper withDrawable(int drawableRes) {
        // Loads with the context's theme, so theme attributes inside the drawable resolve.
        this.drawable = context.getResources().getDrawable(drawableRes, context.getTheme());
        return this;
    }

    public DrawableHelper tint() {
        if (drawable == null) {
            throw new NullPointerException("withDrawable() must be called before tint()");
        }
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        wrappedDrawable = drawable.mutate();
        // SRC_IN keeps the drawable's shape, taken from its alpha, and fills all of it with the
        // one colour.
        wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    public Drawable get() {
        if (wrappedDrawable == null) {
            throw new NullPointerException("tint() must be called before get()");
        }
        return wrappedDrawable;
    }
}

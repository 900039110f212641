/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** A line's entries: line, circles and the fill under it. */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mLineWidth = 2.5f;
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    private boolean mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    public float getCubicIntensity() { return mCubicIntensity; }
    public void setCircleRadius(float radius) { if (radius >= 1f) mCircleRadius = Utils.convertDpToPixel(radius); }
    public float getCircleRadius() { return mCircleRadius; }
    public void setCircleHoleRadius(float radius) { if (radius >= 0.5f) mCircleHoleRadius = Utils.convertDpToPixel(radius); }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public List<Integer> getCircleColors() { return mCircleColors; }
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    public void setCircleColor(int color) {
        mCircleColors = new ArrayList<>();
        mCircleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }

    public void setCircleColors(int... colors) {
        mCircleColors = new ArrayList<>();
        for (int c : colors) mCircleColors.add(c);
    }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, width))); }
    public float getLineWidth() { return mLineWidth; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    public int getFillColor() { return mFillColor; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }
    /**
     * This setter and the vertical one write the same single flag, so each turns both indicators
     * on or off, whereas the library keeps separate horizontal and vertical flags.
     */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHighlightIndicators = enabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawHighlightIndicators = enabled; }
}

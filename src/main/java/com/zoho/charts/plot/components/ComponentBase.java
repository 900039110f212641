package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.plot.utils.Utils;

import com.google.gson.annotations.JsonAdapter;

/**
 * Base-class of all renderer components.
 *
 */
public abstract class ComponentBase {
    /**
     * Flag that indicates if this component is enabled or not.
     */
    protected boolean mEnabled = true;

    /** the typeface used for labels */
    protected Typeface mTypeface = null;

    /** the text size of the labels */
    protected float mTextSize = Utils.convertDpToPixel(10f);

    /** the text color of the labels */
    @JsonAdapter(ColorDeserializer.class)
    protected int mTextColor = Color.BLACK;

    /**
     * Non-static inner class, so each instance needs an enclosing ComponentBase.
     */
    public class TextOffset {
        public float left, top, right, bottom;

        public TextOffset() {
        }

        public TextOffset(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /**
         * Overwrites all four sides of target.
         */
        public void copy(TextOffset target) {
            target.left = this.left;
            target.top = this.top;
            target.right = this.right;
            target.bottom = this.bottom;
        }

        public TextOffset copy() {
            TextOffset copy = new TextOffset();
            copy(copy);
            return copy;
        }

        public void set(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Final and returned as is by getLabelOffset, so callers change this same instance in place.
     */
    protected final TextOffset labelOffset = new TextOffset();

    public TextOffset getLabelOffset() {
        return labelOffset;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    /**
     * Returns true if this component is enabled (yLabels should be drawn,
     * yLegend...) as long as the component is enabled it can be drawn
     *
     * @return
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Set this to true to make this component render anything; set to false to
     * disable all rendering of this component. Default: enabled
     *
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    /**
     * Sets the color of the labels. any other RGB color.
     *
     * @param color
     */
    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    /**
     * Sets the text size of the labels. Min = 6f, Max = 24f.
     *
     * @param size
     */
    public void setTextSize(float size) {
        // Clamps to 6..24 dp, then stores pixels, so getTextSize returns pixels; e.g. 30 is stored
        // as 24 dp in pixels.
        if(size > 24f)
            size = 24f;

        if(size < 6f)
            size = 6f;

        this.mTextSize = Utils.convertDpToPixel(size);
    }

    /**
     * Sets a typeface for the labels.
     *
     * @param tf
     */
    public void setTypeface(Typeface tf) {
        this.mTypeface = tf;
    }
}

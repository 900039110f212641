package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.utils.Utils;

import com.google.gson.annotations.JsonAdapter;

/**
 * Line at the fixed value mLimit with its own colour, width, dash, value-label and marker
 * settings.
 */
public class LimitLine extends ComponentBase {

    private float mLimit = 0f;

    /**
     * This default is not converted to pixels, unlike values passed to setLineWidth.
     */
    private float mLineWidth = 1f;
    @JsonAdapter(ColorDeserializer.class)
    private int mLineColor = Color.rgb(237, 91, 91);

    private Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;

    private DashPathEffect mDashPathEffect = null;

    private boolean drawLimitValueEnabled=true;

    private boolean isMarkerEnabled = true;

    private Typeface limitValueTypeface = null;

    /**
     * Each line starts with its own MarkerProperties; setMarkerProperties replaces the reference,
     * so the passed object is then shared.
     */
    private MarkerProperties markerProperties = new MarkerProperties();

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
    }

    /**
     * Enables the line to be drawn in dashed mode, e.g. like this
     * "- - - - - -".
     *
     * @param lineLength the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase offset into the dash pattern
     */
    public void enableDashedLine(float lineLength, float spaceLength,
                                 float phase) {
        // One dash and one gap repeat along the path; phase shifts where the pattern starts.
        mDashPathEffect = new DashPathEffect(new float[]{
                lineLength, spaceLength
        }, phase);
    }

    /**
     * Disables the line to be drawn in dashed mode.
     */
    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    /**
     * Returns true if the dashed-line effect is enabled, false if not. Default:
     * disabled
     *
     * @return
     */
    public boolean isDashedLineEnabled() {
        // Dashed mode is marked only by a non-null effect, which disableDashedLine clears.
        return mDashPathEffect == null ? false : true;
    }

    /**
     * Returns the dash path effect that is used for drawing the line.
     *
     * @return
     */
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    /**
     * Returns the limit that is set for this line.
     *
     * @return
     */
    public float getLimit() {
        return mLimit;
    }

    /**
     * Returns the stroke-width of the LimitLine
     *
     * @return
     */
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Returns the color that is used for this LimitLine
     *
     * @return
     */
    public int getLineColor() {
        return mLineColor;
    }

    /**
     * Returns the paint style used for drawing the text.
     * @return
     */
    public Paint.Style getTextStyle() {
        return this.mTextStyle;
    }

    /**
     * Sets the linewidth of this LimitLine (min = 0.2f, max = 12f);
     *
     * @param width
     */
    public void setLineWidth(float width) {

        // Clamps to 0.2..12 dp, then stores pixels, so getLineWidth returns pixels; e.g. 20 is
        // stored as 12 dp in pixels.
        if (width < 0.2f)
            width = 0.2f;
        if (width > 12f)
            width = 12f;

        mLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * Sets the color of the limit line.
     *
     * @param color
     */
    public void setLineColor(int color) {
        mLineColor = color;
    }

    /**
     * Sets the style of the text of the label. Use Paint.Style.FILL to draw the
     * inside of the text, Paint.Style.STROKE to "outline" the text or
     * FILL_AND_STROKE to do both. Default is FILL_AND_STROKE.
     *
     * @param style
     */
    public void setTextStyle(Paint.Style style) {
        this.mTextStyle = style;
    }

    /**
     * enables / disables the marker
     * @param isMarkerEnabled
     */
    public void setMarkerEnabled(boolean isMarkerEnabled) {
        this.isMarkerEnabled = isMarkerEnabled;
    }

    /**
     * returns true if Marker is enabled
     * @return
     */
    public boolean isMarkerEnabled() {
        return isMarkerEnabled;
    }

    /**
     * enables / disables drawing of limit line value at the end of the line
     * @param drawLimitValueEnabled
     */
    public void setDrawLimitValueEnabled(boolean drawLimitValueEnabled) {
        this.drawLimitValueEnabled=drawLimitValueEnabled;
    }

    /**
     * returns true if limit line value is enabled
     * @return
     */
    public boolean isDrawLimitValueEnabled() {
        return drawLimitValueEnabled;
    }

    /**
     * set type font of limit line value
     * @param typeface
     */
    public void setLimitValueTypeface(Typeface typeface) {
        this.limitValueTypeface = typeface;
    }

    /**
     * returns type face of limit value
     * @return
     */
    public Typeface getLimitValueTypeface() {
        return limitValueTypeface;
    }

    /**
     * set marker properties
     */
    public void setMarkerProperties(MarkerProperties markerProperties) {
        this.markerProperties = markerProperties;
    }

    /**
     * returns marker properties
     * @return
     */
    public MarkerProperties getMarkerProperties() {
        return markerProperties;
    }
}

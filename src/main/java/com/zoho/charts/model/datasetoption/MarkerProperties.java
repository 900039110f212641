package com.zoho.charts.model.datasetoption;

import android.graphics.Color;
import android.graphics.Paint;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.drararex.core.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

import com.google.gson.annotations.JsonAdapter;

import java.util.Arrays;

/**
 * Class to define marker properties.
 *
 */
public class MarkerProperties {

    private MarkerShape.MarkerType type;
    private int strokeWidth;
    @JsonAdapter(ColorDeserializer.class)
    private int strokeColor;
    @JsonAdapter(ColorDeserializer.class)
    private int fillColor;
    private int fillAlpha;
    private int strokeAlpha;
    private float lineDashPhase;
    private Paint.Style style;
    private FSize size;
    private float[] lineDashIntervals;
    private IMarkerShapeRenderer customMarkerRenderer;

    /**
     * Defaults are a circle with stroke width 4, black stroke and fill, and a zero-by-zero size.
     * Dash intervals and the custom renderer stay null.
     */
    public MarkerProperties(){
        type = MarkerShape.MarkerType.CIRCLE;
        strokeWidth = 4;
        strokeColor = Color.BLACK;
        fillColor = Color.BLACK;
        // Fill alpha uses the same scale as the stroke alpha of 0xFF, so a fill of 100 is partly
        // transparent while the stroke is fully opaque.
        fillAlpha = 100;
        strokeAlpha = 0xFF;
        lineDashPhase = 0f;
        style = Paint.Style.FILL_AND_STROKE;
        // copy() reads size.width and size.height, so size must not be set to null.
        size = FSize.getInstance(0,0);
    }

    /**
     * Set the shape of the marker
     *
     * @param type
     */
    public void setType(MarkerShape.MarkerType type) {
        this.type = type;
    }

    /**
     * Get the shape of the marker
     *
     * @return
     */
    public MarkerShape.MarkerType getType() {
        return type;
    }

    /**
     * Set the stroke width of the marker
     *
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Get the stroke width of the marker
     *
     * @return
     */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Set the stroke color of the marker
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Get the stroke color of the marker
     *
     * @return
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Set the fill color for marker
     *
     * @param fillColor
     */
    public void setFillColor(int fillColor) {
        this.fillColor  = fillColor;
    }

    /**
     * Get the fill color of the marker
     *
     * @return
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Set the alpha value of the fill color
     *
     * @param fillAlpha
     */
    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    /**
     * Get the fill alpha value
     *
     * @return
     */
    public int getFillAlpha() {
        return fillAlpha;
    }

    /**
     * Set the alpha value of the stroke color
     *
     * @param strokeAlpha
     */
    public void setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    /**
     * Get the stroke alpha value of the marker
     *
     * @return
     */
    public int getStrokeAlpha() {
        return strokeAlpha;
    }

    /**
     * Set the line intervals array
     *
     * @param lineDashIntervals
     */
    public void setLineDashIntervals(float[] lineDashIntervals){
        this.lineDashIntervals = lineDashIntervals;
    }

    /**
     * Get the line intervals array
     *
     * @return {@link #lineDashIntervals}
     */
    public float[] getLineDashIntervals() {
        return lineDashIntervals;
    }

    /**
     * Set the line phase value.
     *
     * @param phase
     */
    public void setLineDashPhase(float phase){
        this.lineDashPhase = phase;
    }

    /**
     * Get the line phase
     *
     * @return
     */
    public float getLineDashPhase() {
        return lineDashPhase;
    }

    /**
     * Set the render style of the shape
     *
     * @param style
     */
    public void setStyle(Paint.Style style) {
        this.style = style;
    }

    /**
     * Get the render style of the shape
     *
     * @return
     */
    public Paint.Style getStyle() {
        return style;
    }

    /**
     * Set the size of the marker
     *
     * @param size
     */
    public void setSize(FSize size) {
        this.size = size;
    }

    /**
     * Get the size of the marker
     *
     * @return
     */
    public FSize getSize() {
        return size;
    }

    /**
     * Set the custom renderer for the markers
     *
     * @param customMarkerRenderer Custom renderer
     */
    public void setCustomMarkerRenderer(IMarkerShapeRenderer customMarkerRenderer) {
        this.customMarkerRenderer = customMarkerRenderer;
    }

    /**
     * Get the custom renderer for the markers
     *
     * @return Custom renderer
     */
    public IMarkerShapeRenderer getCustomMarkerRenderer() {
        return customMarkerRenderer;
    }

    /**
     * Writes every property of this instance into the given one and returns it. Dash intervals get
     * a new array, so later edits to either array stay separate. Size is rebuilt from its width
     * and height rather than passing this reference. The custom renderer is shared.
     */
    public MarkerProperties copy(MarkerProperties markerProperties){

        markerProperties.setType(getType());
        markerProperties.setStrokeWidth(getStrokeWidth());
        markerProperties.setStrokeColor(getStrokeColor());
        markerProperties.setFillColor(getFillColor());
        markerProperties.setFillAlpha(getFillAlpha());
        markerProperties.setStrokeAlpha(getStrokeAlpha());
        markerProperties.setLineDashPhase(getLineDashPhase());
        markerProperties.setStyle(getStyle());
        // With no intervals here, the target keeps its own intervals. Through copy() those are
        // null.
        if (lineDashIntervals != null) {
            markerProperties.setLineDashIntervals(Arrays.copyOf(lineDashIntervals, lineDashIntervals.length));
        }
        markerProperties.setSize(FSize.getInstance(size.width, size.height));
        markerProperties.setCustomMarkerRenderer(getCustomMarkerRenderer());

        return markerProperties;
    }

    /**
     * Copies into a freshly defaulted instance.
     */
    public MarkerProperties copy(){
        return copy(new MarkerProperties());
    }
}

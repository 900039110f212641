package com.zoho.charts.model.datasetoption;

import android.graphics.PathEffect;

/** A line series: how points are joined, the line's width and dash, and the markers on its points. */
public class LineDatasetOption extends AxisChartDataSetOption {

    /** Straight segments, steps, smooth horizontal curves, or monotone cubic curves. */
    public enum Mode {
        LINEAR, STEPPED, HORIZONTAL_BEZIER, MONOTONE
    }

    public Mode mode = Mode.LINEAR;
    public int lineWidth = 2;
    public PathEffect pathEffect;
    private boolean drawShape = true;
    private MarkerProperties shapeProperties = new MarkerProperties();

    public MarkerProperties getShapeProperties() {
        return shapeProperties;
    }

    public void setShapeProperties(MarkerProperties shapeProperties) {
        this.shapeProperties = shapeProperties;
    }

    public boolean isDrawShapeEnabled() {
        return drawShape;
    }

    public void setDrawShape(boolean drawShape) {
        this.drawShape = drawShape;
    }
}

/*
 * Groups the parts of a dial gauge (level arcs, the data series, a target marker, a needle, center
 * text and min/max labels) and draws them as one plot object. Every part is optional: draw skips
 * null parts and paints the rest in a fixed order, so later parts cover earlier ones. The series
 * lives in the inherited plotSeries field, which getDialSeries and setDialSeries read and write.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class DialPlotObject extends DataPlotObject {
    private ArrayList<ArcShape> levelMarker;
    private TextShape centerText;
    private MarkerShape needle;
    private MarkerShape targetMarker;
    private ArrayList<TextShape> minMaxLabels;

    public TextShape getCenterText() {
        return centerText;
    }

    public PlotSeries getDialSeries() {
        return plotSeries;
    }

    public ArrayList<ArcShape> getLevelMarker() {
        return levelMarker;
    }

    public ArrayList<TextShape> getMinMaxLabels() {
        return minMaxLabels;
    }

    public MarkerShape getNeedle() {
        return needle;
    }

    /**
     * Searches the series shapes in order for one whose data is the very same object (compared
     * with ==, not equals). Returns the first match, or null when nothing matches or there is no
     * series or shape list. Each shape must be an AbstractShape, or the cast throws
     * ClassCastException.
     */
    @Override
    public IShape getShapeForObject(Object object) {
        if (plotSeries != null && plotSeries.getShapeList() != null) {
            for (IShape shape : plotSeries.getShapeList()) {
                DataAbstractShape dataAbstractShape = (AbstractShape) shape;
                if (dataAbstractShape.getData() == object) {
                    return dataAbstractShape;
                }
            }
        }
        return null;
    }

    public MarkerShape getTargetMarker() {
        return targetMarker;
    }

    public void setCenterText(TextShape centerText) {
        this.centerText = centerText;
    }

    public void setDialSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }

    public void setLevelMarker(ArrayList<ArcShape> levelMarker) {
        this.levelMarker = levelMarker;
    }

    public void setMinMaxLabels(ArrayList<TextShape> minMaxLabels) {
        this.minMaxLabels = minMaxLabels;
    }

    public void setNeedle(MarkerShape needle) {
        this.needle = needle;
    }

    public void setTargetMarker(MarkerShape targetMarker) {
        this.targetMarker = targetMarker;
    }

    /**
     * The order sets the layering: arcs at the bottom, then the series, target marker, needle and
     * center text, with the min/max labels on top.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (levelMarker != null) {
            for (IShape arcShape : levelMarker) {
                arcShape.draw(canvas, paint);
            }
        }
        if (plotSeries != null) {
            plotSeries.draw(canvas, paint);
        }
        if(targetMarker != null) {
            targetMarker.draw(canvas,paint);
        }
        if (needle != null) {
            needle.draw(canvas, paint);
        }
        if (centerText != null) {
            centerText.draw(canvas, paint);
        }
        if (minMaxLabels != null) {
            for (TextShape textShape : minMaxLabels) {
                textShape.draw(canvas,paint);
            }
        }
    }
}

/*
 * Draws a box plot in layers: the boxes come from the inherited series, then whiskers, medians and
 * finally component labels on top. Each list setter replaces null with an empty list, so draw can
 * iterate without null checks. The label layer is gated by a flag that can switch it off without
 * clearing the label list.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.custom.WhiskerShape;

import java.util.ArrayList;
import java.util.List;

/**
 * A box plot: the boxes (the plot series), their whiskers and median lines, and the labels of
 * those components, which can be hidden while a box is dragged.
 */
public class BoxPlotObject extends DataPlotObject {

    /**
     * Never null, because the setter turns null into an empty list.
     */
    private List<WhiskerShape> whiskersShapes = new ArrayList<>();
    private List<LineShape> medianShapes = new ArrayList<>();
    private List<IShape> componentLabelShapes = new ArrayList<>();
    private boolean drawComponentLabelShapes = true;

    public PlotSeries getBoxPlotSeries() {
        return plotSeries;
    }

    public void setBoxPlotSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }

    public List<WhiskerShape> getWhiskersShapes() {
        return whiskersShapes;
    }

    public void setWhiskersShapes(List<WhiskerShape> whiskersShapes) {
        // Stores the caller's list as given, so later changes to that list show up when drawing.
        this.whiskersShapes = whiskersShapes == null ? new ArrayList<>() : whiskersShapes;
    }

    public List<LineShape> getMedianShapes() {
        return medianShapes;
    }

    public void setMedianShapes(List<LineShape> medianShapes) {
        this.medianShapes = medianShapes == null ? new ArrayList<>() : medianShapes;
    }

    public List<IShape> getComponentLabelShapes() {
        return componentLabelShapes;
    }

    public void setComponentLabelShapes(List<IShape> componentLabelShapes) {
        this.componentLabelShapes = componentLabelShapes == null ? new ArrayList<>() : componentLabelShapes;
    }

    /** Shows (true) or hides (false) the labels of the whiskers and medians. */
    public void drawComponentLabelShapes(boolean draw) {
        // Only controls drawing; the label shapes stay in the list while hidden.
        this.drawComponentLabelShapes = draw;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The boxes are drawn first, so the whiskers, medians and labels painted after them appear
        // above the boxes.
        super.draw(canvas, paint);
        for (WhiskerShape whisker : whiskersShapes) {
            if (whisker != null && whisker.isEnabled()) {
                whisker.draw(canvas, paint);
            }
        }
        for (LineShape median : medianShapes) {
            if (median != null && median.isEnabled()) {
                median.draw(canvas, paint);
            }
        }
        if (drawComponentLabelShapes) {
            for (IShape label : componentLabelShapes) {
                // A null entry or a disabled label is skipped, while the other labels are still
                // drawn.
                if (label != null && label.isEnabled()) {
                    label.draw(canvas, paint);
                }
            }
        }
    }
}

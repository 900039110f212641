/*
 * Draws the axes in list order and answers hit lookups across all axes. Grid lines are a separate
 * pass, so the caller decides when they are drawn relative to the plots.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The chart's axes (x first, then the y axes), drawn together; grid lines are drawn on their own, below the plots. */
public class AxisObjectGroup implements IPlotObject {

    private ArrayList<AxisObject> axesList = new ArrayList<>();

    public ArrayList<AxisObject> getAxesList() {
        return axesList;
    }

    public void setAxesList(ArrayList<AxisObject> axesList) {
        this.axesList = axesList;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // A null list, which setAxesList can store, is treated as having no axes.
        if (axesList == null) {
            return;
        }
        for (AxisObject axis : axesList) {
            if (axis != null) {
                axis.draw(canvas, paint);
            }
        }
    }

    /**
     * Kept separate from draw so that grid lines can be painted at a different point in the
     * drawing order than the axis lines and labels.
     */
    public void drawGridLines(Canvas canvas, Paint paint) {
        if (axesList == null) {
            return;
        }
        for (AxisObject axis : axesList) {
            if (axis != null) {
                axis.drawGridLines(canvas, paint);
            }
        }
    }

    @Override
    public IShape getShapeForObject(Object object) {
        if (axesList == null) {
            return null;
        }
        // Returns the first axis match in list order, so an earlier axis wins when two axes hold a
        // shape for the same object.
        for (AxisObject axis : axesList) {
            IShape shape = axis == null ? null : axis.getShapeForObject(object);
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

}

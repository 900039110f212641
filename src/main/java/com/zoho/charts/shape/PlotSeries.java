/*
 * Holds the shapes of one plot and a second list of sub-shapes. It draws all shapes first and the
 * sub-shapes after them, so labels and connectors land on top. Null and disabled entries are
 * skipped in both passes, and the sub-shape pass can be turned off without emptying the list.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The shapes of one plot (bars, slices, points) and their sub-shapes (labels, connectors), drawn in order. */
public class PlotSeries {

    /**
     * Never null; a null argument to the setter becomes an empty list.
     */
    private ArrayList<IShape> shapeList = new ArrayList<>();
    private List<IShape> subShapes = new ArrayList<>();
    private boolean drawSubShapes = true;

    public List<IShape> getShapeList() {
        return shapeList;
    }

    @SuppressWarnings("unchecked")
    public void setShapeList(List<? extends IShape> shapeList) {
        // An ArrayList is stored as given, so it is shared with the caller, while any other list
        // type is copied into a new ArrayList.
        this.shapeList = shapeList == null ? new ArrayList<>()
                : shapeList instanceof ArrayList ? (ArrayList<IShape>) shapeList : new ArrayList<>(shapeList);
    }

    public List<IShape> getSubShapes() {
        return subShapes;
    }

    @SuppressWarnings("unchecked")
    public void setSubShapes(List<? extends IShape> subShapes) {
        // The list is stored without copying, so the caller's list and this series share changes.
        this.subShapes = subShapes == null ? new ArrayList<>() : (List<IShape>) subShapes;
    }

    public boolean isDrawSubShapes() {
        return drawSubShapes;
    }

    public void setDrawSubShapes(boolean drawSubShapes) {
        this.drawSubShapes = drawSubShapes;
    }

    public void draw(Canvas canvas, Paint paint) {
        for (IShape shape : shapeList) {
            if (shape != null && shape.isEnabled()) {
                shape.draw(canvas, paint);
            }
        }
        // When false, labels and connectors are hidden but kept for later.
        if (drawSubShapes) {
            for (IShape shape : subShapes) {
                if (shape != null && shape.isEnabled()) {
                    shape.draw(canvas, paint);
                }
            }
        }
    }
}

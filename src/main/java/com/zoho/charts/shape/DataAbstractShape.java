/*
 * Base for shapes bound to a data object, holding the label, the value, the enabled flag and an
 * optional list of sub-shapes. Hit testing relies on the subclass's getBound. Drawing here covers
 * only the sub-shapes, so subclasses paint their own figure and then call drawSubShapes.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape tied to the object it draws (an Entry, an axis value, a limit line), with a label that
 * names its role, an enabled flag, and sub-shapes (labels, connectors) drawn with it.
 */
public abstract class DataAbstractShape implements IShape {

    protected Object data;
    protected String label;
    protected boolean enabled = true;
    protected double value;
    /**
     * Null until a sub-shape is added or a list is set, so readers of getSubShapes must handle
     * null.
     */
    protected List<IShape> subShapes;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public List<IShape> getSubShapes() {
        return subShapes;
    }

    public void setSubShapes(List<IShape> subShapes) {
        this.subShapes = subShapes;
    }

    public void addSubShape(IShape shape) {
        // The list is created on the first add.
        if (subShapes == null) {
            subShapes = new ArrayList<>();
        }
        subShapes.add(shape);
    }

    public void addAllSubShape(List<IShape> shapes) {
        // A null list is ignored rather than creating an empty sub-shape list.
        if (shapes == null) {
            return;
        }
        if (subShapes == null) {
            subShapes = new ArrayList<>();
        }
        subShapes.addAll(shapes);
    }

    @Override
    public boolean contains(float x, float y) {
        RectF bound = getBound();
        // A shape without a bound is never hit.
        return bound != null && bound.contains(x, y);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        drawSubShapes(canvas, paint);
    }

    /** Draws the enabled sub-shapes. */
    protected void drawSubShapes(Canvas canvas, Paint paint) {
        if (subShapes != null) {
            for (IShape shape : subShapes) {
                // Null entries and disabled sub-shapes are skipped, so a label can be hidden by
                // disabling it.
                if (shape != null && shape.isEnabled()) {
                    shape.draw(canvas, paint);
                }
            }
        }
    }

    @Override
    public IShape copy() {
        return null;
    }

    /** Copies this shape's data, label, state and sub-shapes into {@code target}. */
    protected void copy(DataAbstractShape target) {
        target.data = data;
        target.label = label;
        target.enabled = enabled;
        target.value = value;
        // The list is new but the sub-shapes in it are the same objects, and data is shared by
        // reference.
        target.subShapes = subShapes == null ? null : new ArrayList<>(subShapes);
    }
}

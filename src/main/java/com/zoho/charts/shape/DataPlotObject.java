package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A plot object drawn from one series of shapes. */
public class DataPlotObject implements IPlotObject {

    protected PlotSeries plotSeries;

    public PlotSeries getPlotSeries() {
        return plotSeries;
    }

    public void setPlotSeries(PlotSeries plotSeries) {
        this.plotSeries = plotSeries;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (plotSeries != null) {
            plotSeries.draw(canvas, paint);
        }
    }

    /** The shape whose data is {@code object} (by identity), or null. */
    @Override
    public IShape getShapeForObject(Object object) {
        if (plotSeries != null) {
            for (IShape shape : plotSeries.getShapeList()) {
                if (shape instanceof DataAbstractShape && ((DataAbstractShape) shape).getData() == object) {
                    return shape;
                }
            }
        }
        return null;
    }
}

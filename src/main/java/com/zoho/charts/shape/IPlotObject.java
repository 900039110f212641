package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The shapes that one chart type draws on the chart. */
public interface IPlotObject {

    void draw(Canvas canvas, Paint paint);

    IShape getShapeForObject(Object object);
}

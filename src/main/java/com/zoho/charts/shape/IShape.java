package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/** Anything the chart draws: bars, arcs, lines, texts, markers. */
public interface IShape {

    void draw(Canvas canvas, Paint paint);

    RectF getBound();

    boolean contains(float x, float y);

    IShape copy();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    List<IShape> getSubShapes();
}

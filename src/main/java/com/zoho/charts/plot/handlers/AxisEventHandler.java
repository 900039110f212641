package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.IShape;

/** Acts on a touch on an axis: the axis object touched and its shape under the finger. */
public interface AxisEventHandler {

    void execute(MotionEvent event, AxisObject axisObject, IShape shape);
}

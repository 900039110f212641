package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.IShape;

/** Acts on a gesture on the chart: the event, the shape under the finger (or null) and the recognizer. */
public interface ChartEventHandler {

    void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer);
}

package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.AxisPanEventRecognizer;
import com.zoho.charts.plot.recognizer.AxisPanState;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.IShape;

/**
 * Acts on a pan that began on a Y axis, through {@link #handle}. It is a chart event handler so
 * that one listener type holds every handler; a plain chart event does nothing to it.
 */
public interface AxisScrollEventHandler extends ChartEventHandler {

    void handle(AxisPanState state, ZChart chart, AxisPanEventRecognizer recognizer);

    @Override
    default void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
    }
}

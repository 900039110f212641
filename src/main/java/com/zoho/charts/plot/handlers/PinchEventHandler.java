/*
 * Handles pinch gestures by zooming the chart about the midpoint of the first two pointers, then
 * redraws.
 */
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.IShape;

/** Zooms the chart on both axes about the pinch's focal point (the middle of the two fingers). */
public class PinchEventHandler implements ChartEventHandler {

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        // Ignores the event unless there is an event, a chart and a pinch recognizer.
        if (event == null || chart == null || !(recognizer instanceof PinchEventRecognizer)) {
            return;
        }
        float x = event.getX(), y = event.getY();
        // Fingers at (100, 200) and (300, 400) give a focus of (200, 300). With a single pointer,
        // its own position is used.
        if (event.getPointerCount() > 1) {
            x = (event.getX(0) + event.getX(1)) / 2f;
            y = (event.getY(0) + event.getY(1)) / 2f;
        }
        MPPointF focus = MPPointF.getInstance(x, y);
        chart.performZoom(event, (PinchEventRecognizer) recognizer, focus, 0);
        // The focus point comes from a pool and goes back once the zoom has used it.
        MPPointF.recycleInstance(focus);
        chart.invalidate();
    }
}

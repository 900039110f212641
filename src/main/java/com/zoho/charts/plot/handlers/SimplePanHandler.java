package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.shape.IShape;

/** The plain pan: scrolls the plot by the gesture's distance, and by its velocity when it ends. */
public class SimplePanHandler implements ChartEventHandler {

    @Override
    public void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer) {
        if (chart == null || !(recognizer instanceof ScrollEventRecognizer)) {
            return;
        }
        chart.scrollPlot(event, (ScrollEventRecognizer) recognizer);
    }
}

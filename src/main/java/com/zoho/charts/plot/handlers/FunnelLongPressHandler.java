/*
 * Highlights funnel shapes during a long press by passing the target to
 * FunnelTapHandler.highlightShape. On BEGIN and END it always highlights. On UPDATE it skips the
 * call while the finger stays on the shape whose entry is already the chart's first last-selected
 * entry, so a held press does not re-highlight the same shape each update.
 */
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;

import java.util.List;

public class FunnelLongPressHandler implements ChartEventHandler {

    /**
     * Compares the shape's entry by reference with the first last-selected entry. It returns false
     * for a null shape or a null or empty selection.
     */
    private boolean isLastSelectedShape(IShape iShape, ZChart chart) {
        if (iShape != null) {
            Entry entry = (Entry) ((AbstractShape) iShape).getData();
            List<Entry> selectedEntries = chart.getLastSelectedEntries();
            if (selectedEntries != null && selectedEntries.size() > 0) {
                if(selectedEntries.get(0) == entry) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void execute(MotionEvent motionEvent, IShape target, ZChart chart, EventRecognizer eventRecognizer) {
        // States other than BEGIN, UPDATE and END do nothing, since there is no default branch.
        switch (eventRecognizer.state) {
            case BEGIN:
                FunnelTapHandler.highlightShape(target, chart);
                break;
            case UPDATE:
                boolean lastSelectedShape = isLastSelectedShape(target, chart);
                if(!lastSelectedShape) {
                    FunnelTapHandler.highlightShape(target, chart);
                }
                break;
            case END:
                FunnelTapHandler.highlightShape(target, chart);
                break;
        }
    }
}

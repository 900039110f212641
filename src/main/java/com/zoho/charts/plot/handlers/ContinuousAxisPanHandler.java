/*
 * Scrolls the chart's Y axis while an axis pan begins or updates, and redraws only when the chart
 * reports that the scroll changed something.
 */
package com.zoho.charts.plot.handlers;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.recognizer.AxisPanEventRecognizer;
import com.zoho.charts.plot.recognizer.AxisPanState;

public class ContinuousAxisPanHandler implements AxisScrollEventHandler {

    @Override
    public void handle(AxisPanState state, ZChart chart, AxisPanEventRecognizer recognizer) {
        // Nothing happens unless the pan state says the axis compounds should move.
        if (!state.shouldTranslateAxisCompounds()) {
            return;
        }

        GestureState s = recognizer.state;
        switch (s){
            case END:
                break;
            case UPDATE:
            case BEGIN:;
                YAxis.AxisDependency axisDependency = state.dependency;
                // The LEFT axis gets the magnitude negated; other dependencies get it unchanged.
                float scrollDistance = axisDependency == YAxis.AxisDependency.LEFT ?
                        -state.magnitude :
                        state.magnitude;
                boolean shoudlRepaint = chart.applyYAxisScrollDelta(axisDependency, scrollDistance);
                if (shoudlRepaint) {
                    chart.invalidate();
                }
                break;

        }
    }
}

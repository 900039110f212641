/*
 * Holds the data for one axis pan: the YAxis dependency, a magnitude, x and y distances, and two
 * flags. The scroll-pan flag starts false and the translate-compounds flag starts true.
 */
package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.components.YAxis;

public class AxisPanState {


    public YAxis.AxisDependency dependency;


    public float magnitude;

    public float distanceX;
    public float distanceY;

    private boolean isAxisScrollPan = false;
    private boolean shouldTranslateAxisCompounds = true;

    public boolean isAxisScrollPan() {
        return isAxisScrollPan;
    }

    public void setAxisScrollPan(boolean axisScrollPan) {
        isAxisScrollPan = axisScrollPan;
    }

    public void setShouldTranslateAxisCompounds(boolean should) {
        shouldTranslateAxisCompounds = should;
    }

    public boolean shouldTranslateAxisCompounds() {
        return shouldTranslateAxisCompounds;
    }
}

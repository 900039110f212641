package com.zoho.charts.plot.plotdata;

/** Pie and donut settings: where the x (label) and y (value) texts of each slice go. */
public class PiePlotOptions extends PolarPlotBase {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    public ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;

    public ValuePosition mYValuePosition = ValuePosition.OUTSIDE_SLICE;

    public boolean drawEntryLabels = true;

    /** Slice angles and running end angles of the visible entries, set by PieHelper.calcAnglesForPieData. */
    public float[] drawAngles = new float[0];

    public float[] absoluteAngles = new float[0];

    public PiePlotOptions() {
        innerRadiusPercent = 0f;
        mRotationAngle = 270f;
    }

    public boolean isDrawEntryLabel() {
        return drawEntryLabels;
    }
}

package com.zoho.charts.plot.plotdata;

/** Settings shared by the chart types drawn around a centre (pie, dial, radar). Angles in degrees. */
public class PolarPlotBase extends IPlotOptions {

    public boolean isClockWiseDirection = true;

    /** Inner radius as a fraction of the outer radius. */
    public float innerRadiusPercent = 0.7f;

    public float mRotationAngle = 0f;

    public float mMaxAngle = 360f;

    public float getMaxAngle() {
        return mMaxAngle;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }
}

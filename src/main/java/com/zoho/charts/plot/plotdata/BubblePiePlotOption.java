package com.zoho.charts.plot.plotdata;

/** Bubble pie settings: each bubble is a small pie whose slice values sit at pieValIndex. */
public class BubblePiePlotOption extends BubblePlotOptions {

    public int pieValIndex = -1;

    public float mRotationAngle = 270f;

    public float mMaxAngle = 360f;

    public float innerRadiusPercent = 0f;
}

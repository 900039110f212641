package com.zoho.charts.plot.recognizer;

/** A two-finger pinch: the scale factor of the last step and the current span of the fingers. */
public class PinchEventRecognizer extends EventRecognizer {

    public float scale = 1f;
    public float spanX;
    public float spanY;
}

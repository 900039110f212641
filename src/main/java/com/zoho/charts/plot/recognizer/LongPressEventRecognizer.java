package com.zoho.charts.plot.recognizer;

/** A long press and the moves of the finger after it: distances since the last event in pixels. */
public class LongPressEventRecognizer extends EventRecognizer {

    public float distanceX;
    public float distanceY;
}

package com.zoho.charts.plot.recognizer;

/**
 * A scroll (drag) or fling: distances are the finger's displacement since the last event in
 * pixels; velocities are set on the fling that ends a scroll.
 */
public class ScrollEventRecognizer extends EventRecognizer {

    public float distanceX;
    public float distanceY;
    public float velocityX;
    public float velocityY;
}

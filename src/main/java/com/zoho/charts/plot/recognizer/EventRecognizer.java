package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

/** What a touch listener recognised of a gesture; handlers read it. {@code state} is null for taps. */
public abstract class EventRecognizer {

    public GestureState state;
}

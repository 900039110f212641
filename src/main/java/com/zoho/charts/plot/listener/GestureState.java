package com.zoho.charts.plot.listener;

/** Phase of a continuous gesture (scroll, long press, pinch, axis pan) as handed to its handler. */
public enum GestureState {
    BEGIN,
    UPDATE,
    END
}

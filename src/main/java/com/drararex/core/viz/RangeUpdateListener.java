/*
 * Notified with two doubles when a chart's x range is updated.
 */
package com.drararex.core.viz;

public interface RangeUpdateListener {
    void onXRangeUpdated(double d, double d2);
}

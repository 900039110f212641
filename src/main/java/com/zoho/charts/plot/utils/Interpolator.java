package com.zoho.charts.plot.utils;

/** A value between a start and an end, by a fraction (0 at the start, 1 at the end). */
public interface Interpolator<T> {

    T interpolate(double fraction);

    /** The fraction at which {@code value} lies between the start and the end. */
    double getPercentage(double value);
}

/*
 * A double-precision point backed by a static pool: getInstance hands out a recycled point or
 * allocates a new one, and recycleInstance returns it to the pool.
 */
package com.zoho.charts.plot.utils;

import java.util.ArrayDeque;

/** A double point, pooled like {@link MPPointF}. */
public class MPPointD {

    private static final ArrayDeque<MPPointD> POOL = new ArrayDeque<>();

    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Both pool methods are synchronized on the class, so callers on different threads never touch
     * the deque at the same time.
     */
    public static synchronized MPPointD getInstance(double x, double y) {
        MPPointD p = POOL.poll();
        if (p == null) {
            return new MPPointD(x, y);
        }
        p.x = x;
        p.y = y;
        return p;
    }

    public static synchronized void recycleInstance(MPPointD instance) {
        // Null is ignored, and once 500 points are pooled any further ones are dropped.
        if (instance != null && POOL.size() < 500) {
            POOL.push(instance);
        }
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}

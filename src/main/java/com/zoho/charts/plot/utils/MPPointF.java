package com.zoho.charts.plot.utils;

import android.graphics.PointF;

import java.util.ArrayDeque;

/**
 * A float point that the chart code takes from and gives back to a small pool
 * (getInstance / recycleInstance), so that drawing makes no garbage.
 */
public class MPPointF extends PointF {

    private static final ArrayDeque<MPPointF> POOL = new ArrayDeque<>();

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        super(x, y);
    }

    public static synchronized MPPointF getInstance(float x, float y) {
        MPPointF p = POOL.poll();
        if (p == null) {
            p = new MPPointF();
        }
        p.x = x;
        p.y = y;
        return p;
    }

    public static MPPointF getInstance() {
        return getInstance(0f, 0f);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return getInstance(copy.x, copy.y);
    }

    public static synchronized void recycleInstance(MPPointF instance) {
        if (instance != null && POOL.size() < 500) {
            POOL.push(instance);
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

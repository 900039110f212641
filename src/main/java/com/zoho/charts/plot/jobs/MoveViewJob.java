package com.zoho.charts.plot.jobs;

import android.graphics.Matrix;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

/**
 * A viewport job: scrolls the chart so that the x value comes to the start of the content (left,
 * or top when rotated) and the y value to the value axis' far edge. Run by the chart once it has
 * a size (addViewportJob).
 */
public class MoveViewJob implements Runnable {

    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer xTransformer;
    protected Transformer yTransformer;
    protected ZChart chart;

    protected MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue,
                          Transformer xTransformer, Transformer yTransformer, ZChart chart) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.xTransformer = xTransformer;
        this.yTransformer = yTransformer;
        this.chart = chart;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                          Transformer xTransformer, Transformer yTransformer, ZChart chart) {
        return new MoveViewJob(viewPortHandler, xValue, yValue, xTransformer, yTransformer, chart);
    }

    /** Translates the touch matrices so that (x, y) lands at the content's start edges. */
    protected void moveTo(float x, float y, boolean moveY) {
        boolean rotated = chart.isRotated();
        Matrix matrix = new Matrix();
        if (xTransformer != null) {
            float target = rotated ? mViewPortHandler.contentTop() : mViewPortHandler.contentLeft();
            float delta = target - xTransformer.getPixelForValue(x);
            matrix.set(mViewPortHandler.getXTouchMatrix());
            matrix.postTranslate(delta, 0);
            mViewPortHandler.refreshX(matrix, chart, false);
        }
        if (moveY && yTransformer != null) {
            float target = rotated ? mViewPortHandler.contentRight() : mViewPortHandler.contentTop();
            float delta = target - yTransformer.getPixelForValue(y);
            matrix.set(mViewPortHandler.getYTouchMatrix());
            matrix.postTranslate(delta, 0);
            mViewPortHandler.refreshY(matrix, chart, false);
        }
        chart.invalidate();
    }

    @Override
    public void run() {
        moveTo(xValue, yValue, false);
    }
}

/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;

/** Bars from the axis' zero up to each entry's y, with its value above or inside when asked. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    private boolean mHighlightFullBarEnabled = false;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }
    public BarData getBarData() { return mData; }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With no data this stub returns quietly, while MPAndroidChart throws a RuntimeException
        // asking for data before grouping.
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xSpace() {
        // This stub pads the x range by half a bar at each end whether or not setFitBars was
        // called; MPAndroidChart adds that padding only when fit bars is on.
        return mData == null ? 0.5f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawChartData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float base = trans.yToPixel(Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = trans.xToPixel(e.getX() - half);
                float right = trans.xToPixel(e.getX() + half);
                float top = trans.yToPixel(e.getY() * mPhaseY);
                if (mDrawBarShadow) {
                    mBarPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mBarPaint);
                }
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mBarPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter().getBarLabel(e);
                    float offset = set.getValueTextSize() / 2f;
                    float y = mDrawValueAboveBar ? Math.min(top, base) - offset : Math.min(top, base) + set.getValueTextSize() + offset;
                    drawValue(canvas, text, (left + right) / 2f, y, set, i);
                }
            }
        }
    }
}

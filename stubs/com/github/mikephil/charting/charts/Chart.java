/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart view: holds the data, the description and the legend, and draws the no-data text when
 * there is nothing to show. Subclasses draw the data inside the content rectangle.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {
    protected T mData = null;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected Description mDescription;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    protected Paint mValuePaint;
    protected Paint mLegendPaint;
    private String mNoDataText = "No chart data available.";
    private float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    protected float mMaxHighlightDistance = 0f;
    /** Animation progress of x and y, 0..1; 1 when not animating. */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mDescription = new Description();
        mLegend = new Legend();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    /**
     * Ignores its argument and keeps no state, while MPAndroidChart uses this flag to let a fling
     * keep scrolling and slow to a stop.
     */
    public void setDragDecelerationEnabled(boolean enabled) { }
    public void setMaxHighlightDistance(float distDp) { mMaxHighlightDistance = Utils.convertDpToPixel(distDp); }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public void setNoDataTextTypeface(android.graphics.Typeface tf) { mInfoPaint.setTypeface(tf); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }
    public float getExtraTopOffset() { return mExtraTopOffset; }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public float getExtraRightOffset() { return mExtraRightOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    public void animateX(int durationMillis) { animateX(durationMillis, Easing.Linear); }
    public void animateY(int durationMillis) { animateY(durationMillis, Easing.Linear); }

    public void animateX(int durationMillis, final Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = easing.getInterpolation((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis, final Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = easing.getInterpolation((float) a.getAnimatedValue());
            invalidate();
        });
        animator.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    /** Room the legend takes at the bottom, in pixels. */
    protected float legendHeight() {
        if (mLegend == null || !mLegend.isEnabled() || mData == null) return 0f;
        return mLegend.getTextSize() + 2 * mLegend.getYOffset();
    }

    /** Computes the content rectangle from the size, the paddings and the offsets. */
    protected void calculateOffsets() {
        mViewPortHandler.restrainViewPort(
                getPaddingLeft() + mExtraLeftOffset,
                getPaddingTop() + mExtraTopOffset,
                getPaddingRight() + mExtraRightOffset,
                getPaddingBottom() + mExtraBottomOffset + legendHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data that is not null but has no entries also takes this branch and shows the no-data
        // text, whereas MPAndroidChart's Chart shows that text only when the data is null.
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calculateOffsets();
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** One coloured square and label per data set, in a row along the bottom. */
    protected void drawLegend(Canvas canvas) {
        // Always one horizontal row at the bottom left with square markers, whatever the legend's
        // alignment, orientation or form, while the library's legend renderer places and shapes
        // the entries by those settings.
        if (mLegend == null || !mLegend.isEnabled() || mData == null) return;
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setColor(mLegend.getTextColor());
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float size = mLegend.getTextSize();
        float x = getPaddingLeft() + mLegend.getXOffset();
        float y = getHeight() - getPaddingBottom() - mLegend.getYOffset();
        Paint square = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            square.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, square);
            x += size * 1.5f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mLegendPaint);
            x += mLegendPaint.measureText(label) + size;
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled()) return;
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) return;
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - mDescription.getXOffset(),
                getHeight() - getPaddingBottom() - mDescription.getYOffset(), mDescPaint);
    }

    /** Draws a value label of a data set centred at (x, y). */
    protected void drawValue(Canvas canvas, String text, float x, float y, DataSet<? extends Entry> set, int index) {
        mValuePaint.setColor(set.getValueTextColor(index));
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setTypeface(set.getValueTypeface());
        canvas.drawText(text, x, y, mValuePaint);
    }
}

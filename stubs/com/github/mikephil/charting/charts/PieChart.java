/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

/** Slices by share of the total, from the rotation angle clockwise, with a hole and centre text when asked. */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleAlpha = 100;
    private int mHoleColor = Color.WHITE;
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mRotateEnabled = true;
    private float mRotationAngle = 270f;
    private float mMaxAngle = 360f;
    private float mMinAngleForSlices = 0f;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        initPie();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPie();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPie();
    }

    private void initPie() {
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    /**
     * Ignores the colour: the translucent ring is drawn in the hole colour, while MPAndroidChart
     * paints it in the colour set here.
     */
    public void setTransparentCircleColor(int color) { }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }
    public void setCenterTextSize(float sizeDp) { mCenterTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setCenterTextSizePixels(float sizePixels) { mCenterTextPaint.setTextSize(sizePixels); }
    public void setCenterTextColor(int color) { mCenterTextPaint.setColor(color); }
    public void setCenterTextTypeface(android.graphics.Typeface tf) { mCenterTextPaint.setTypeface(tf); }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setEntryLabelColor(int color) { mEntryLabelsPaint.setColor(color); }
    public void setEntryLabelTextSize(float sizeDp) { mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(sizeDp)); }
    public void setEntryLabelTypeface(android.graphics.Typeface tf) { mEntryLabelsPaint.setTypeface(tf); }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
    public boolean isRotationEnabled() { return mRotateEnabled; }
    public void setRotationAngle(float angle) { mRotationAngle = angle; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setMaxAngle(float maxAngle) { mMaxAngle = Math.max(90f, Math.min(360f, maxAngle)); }
    public float getMaxAngle() { return mMaxAngle; }
    /**
     * Only stored, and drawData never reads it, so small slices keep their plain share of the
     * angle, whereas the library widens them to this minimum.
     */
    public void setMinAngleForSlices(float minAngle) { mMinAngleForSlices = minAngle; }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        if (set == null) return;
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        float cx = content.centerX();
        float cy = content.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = mData.getYValueSum();
        float angle = mRotationAngle;
        float sweepTotal = mMaxAngle * mPhaseY;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * sweepTotal;
            if (sweep <= 0f) continue;
            mSlicePaint.setStyle(Paint.Style.FILL);
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, mSlicePaint);
            // The gap is made by stroking each slice edge in the hole colour over the slice, where
            // the library cuts real space between slices so the background shows through.
            if (set.getSliceSpace() > 0f) {
                mSlicePaint.setStyle(Paint.Style.STROKE);
                mSlicePaint.setStrokeWidth(set.getSliceSpace());
                mSlicePaint.setColor(mHoleColor);
                canvas.drawArc(circle, angle, sweep, true, mSlicePaint);
            }
            double middle = Math.toRadians(angle + sweep / 2f);
            float labelRadius = mDrawHole ? radius * (1f + mHoleRadiusPercent / 100f) / 2f : radius * 0.6f;
            float lx = cx + (float) Math.cos(middle) * labelRadius;
            float ly = cy + (float) Math.sin(middle) * labelRadius;
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
                drawValue(canvas, set.getValueFormatter().getPieLabel(value, e), lx, ly, set, i);
                ly += set.getValueTextSize();
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), lx, ly, mEntryLabelsPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mSlicePaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mSlicePaint.setColor(mHoleColor);
                mSlicePaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mSlicePaint);
                mSlicePaint.setAlpha(255);
            }
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mSlicePaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getTextSize() * 1.2f;
            float y = cy - (lines.length - 1) * lineHeight / 2f + mCenterTextPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
    }
}

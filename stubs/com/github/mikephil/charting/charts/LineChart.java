/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the code calls, drawing plainly on the Canvas. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Straight lines between the entries, with circles, the fill under the line and values when asked. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawChartData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            int count = Math.max(1, (int) Math.ceil(set.getEntryCount() * mPhaseX));
            Path line = new Path();
            // Any mode but STEPPED is joined by straight lines, so the curved modes come out as
            // plain polylines here, unlike MPAndroidChart, which draws them as curves.
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.xToPixel(e.getX());
                float y = trans.yToPixel(e.getY() * mPhaseY);
                if (i == 0) line.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    Entry prev = set.getEntryForIndex(i - 1);
                    line.lineTo(x, trans.yToPixel(prev.getY() * mPhaseY));
                    line.lineTo(x, y);
                } else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always reaches down to the content bottom, while the library takes the
                // line to fill to from the set's fill formatter.
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(trans.xToPixel(set.getEntryForIndex(count - 1).getX()), bottom);
                fill.lineTo(trans.xToPixel(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getFillColor());
                    mLinePaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mLinePaint);
                    mLinePaint.setAlpha(255);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(line, mLinePaint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.xToPixel(e.getX());
                float y = trans.yToPixel(e.getY() * mPhaseY);
                if (set.isDrawCirclesEnabled()) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, set.getCircleRadius(), mLinePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mLinePaint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, set.getCircleHoleRadius(), mLinePaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set.getValueFormatter().getPointLabel(e), x, y - set.getValueTextSize() / 2f, set, i);
                }
            }
        }
    }
}

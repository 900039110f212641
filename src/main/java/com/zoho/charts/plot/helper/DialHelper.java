package com.zoho.charts.plot.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import com.drararex.core.utils.FSize;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.ArcShape;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.IShape;

import java.util.ArrayList;
import java.util.List;

/** Dial (gauge) geometry: its radii in a content rect, the centre text's size, the opening sweep. */
public class DialHelper {

    /**
     * The outer radius that fits the dial in a {@code width} x {@code height} rect: a dial of at
     * most 180 degrees needs half the width and the full height, a larger one a full circle. A
     * dial's outer padding (fraction of the radius) is taken off.
     */
    public static float getRadius(PolarPlotBase option, float width, float height) {
        float radius;
        if (option != null && option.mMaxAngle <= 180f) {
            radius = Math.min(width / 2f, height);
        } else {
            radius = Math.min(width, height) / 2f;
        }
        if (option instanceof DialPlotOption) {
            DialPlotOption dial = (DialPlotOption) option;
            radius = radius * (1f - dial.dialOuterPaddingPercent) - dial.padding;
        }
        return Math.max(0f, radius);
    }

    /** The inner radius: innerRadiusPercent of the outer one, less the dial's inner padding. */
    public static float getInnerRadius(DialPlotOption option, float width, float height) {
        float radius = getRadius(option, width, height);
        float inner = radius * option.innerRadiusPercent * (1f - option.dialInnerPaddingPercent);
        return Math.max(0f, Math.min(inner, radius));
    }

    /** The bounds of the value text drawn in the dial's centre: the first entry's formatted value. */
    public static RectF centerTextSize(DataSet dataSet) {
        RectF size = new RectF();
        if (dataSet == null || dataSet.getValues() == null || dataSet.getValues().isEmpty()) {
            return size;
        }
        Entry entry = dataSet.getValues().get(0);
        String text = dataSet.getValueFormatter() != null
                ? dataSet.getValueFormatter().getFormattedValue(entry, entry.getY())
                : String.valueOf(entry.getY());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dataSet.getValueTextSize());
        if (dataSet.getValueTypeface() != null) {
            paint.setTypeface(dataSet.getValueTypeface());
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        size.set(0, 0, bounds.width(), bounds.height());
        return size;
    }

    /**
     * The room the min and max labels under the dial's ends need beyond the content: width the
     * longer label's width, height the label height plus its offset. Zero when they are off.
     */
    public static FSize getOffsetNeededForMinMaxLAbel(ZChart chart) {
        FSize size = new FSize(0f, 0f);
        DialPlotOption option = (DialPlotOption) chart.getPlotOptions().get(ZChart.ChartType.DIAL);
        if (option == null || !option.isMinMaxLabelEnabled || chart.getYAxisList().isEmpty()) {
            return size;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(option.minMaxTextSizePx);
        if (option.minMaxTypeFace != null) {
            paint.setTypeface(option.minMaxTypeFace);
        }
        com.zoho.charts.plot.components.YAxis yAxis = chart.getYAxisList().get(0);
        String min = option.minMaxLabelValueFormatter.getFormattedValue(null, yAxis.getAxisMinimum());
        String max = option.minMaxLabelValueFormatter.getFormattedValue(null, yAxis.getAxisMaximum());
        float width = Math.max(Utils.calcTextWidth(paint, min), Utils.calcTextWidth(paint, max));
        float height = Math.max(Utils.calcTextHeight(paint, min), Utils.calcTextHeight(paint, max));
        size.width = width / 2f + Math.abs(option.minMaxLabelXOffsetPx);
        size.height = height + Math.abs(option.minMaxLabelYOffsetPx);
        return size;
    }

    /** Once the chart has a size, sweeps the dial's arcs open from their start angle. */
    public static void performInitialAnimation(final ZChart chart, final Animator.AnimatorListener listener, final long duration) {
        chart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (chart.getWidth() == 0 || chart.getHeight() == 0) {
                    return true;
                }
                chart.getViewTreeObserver().removeOnPreDrawListener(this);
                DialPlotObject plotObject = (DialPlotObject) chart.getPlotObjects().get(ZChart.ChartType.DIAL);
                if (plotObject == null || plotObject.getDialSeries() == null || plotObject.getDialSeries().getShapeList() == null) {
                    chart.invalidate();
                    return false;
                }
                List<Animator> animators = new ArrayList<>();
                for (IShape shape : plotObject.getDialSeries().getShapeList()) {
                    if (shape instanceof ArcShape) {
                        ArcShape arc = (ArcShape) shape;
                        animators.add(ObjectAnimator.ofPropertyValuesHolder(arc,
                                PropertyValuesHolder.ofFloat("sliceAngle", 0, arc.getSliceAngle()),
                                PropertyValuesHolder.ofFloat("absoluteAngle", 0, arc.getAbsoluteAngle())));
                    }
                }
                animators.add(CommonHelper.getInvalidateAnimator(chart));
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animators);
                set.setDuration(duration);
                chart.setTouchEnabled(false);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        chart.setTouchEnabled(true);
                        chart.invalidate();
                    }
                });
                if (listener != null) {
                    set.addListener(listener);
                }
                set.start();
                return false;
            }
        });
    }
}

/*
 * Sets up and measures the chart's x axis. The constructor shares the axis's scale object with the
 * transformer. calculate() fixes mAxisMinimum, mAxisMaximum and mAxisRange from the data bounds.
 * computeRequiredOffset() then reads mAxisRange to pick a tick interval by scale type, computes
 * the tick values and measures the ticks, so calculate() must run first. The label offset getters
 * turn the measured label sizes into the room the axis needs, capped by maxTickHeight or
 * maxTickWidth when set.
 */
package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.List;

/** The chart's x axis: its place (top, bottom, inside) and the room its tick labels need. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public XAxis(ZChart chart, ViewPortHandler viewPortHandler, Transformer transformer) {
        super(chart, viewPortHandler, transformer);
        // The transformer maps values through the same scale object the axis uses, so positions
        // and ticks agree.
        transformer.scale = scaleObject;
        axisTitleOffset.set(Utils.convertDpToPixel(5), Utils.convertDpToPixel(5), 0, 0);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        this.mPosition = position;
    }

    /**
     * The range from the data's min and max: custom ends as given, minus/plus the pads; no data
     * gives -1..1 and a zero span is widened by one each side.
     */
    @Override
    public void calculate(double min, double max) {
        double newMin = min;
        double newMax = max;
        // Double.MAX_VALUE for min and -Double.MAX_VALUE for max mean no bound was found. With min
        // unset and max 10, the range becomes 9..10.
        if (min == Double.MAX_VALUE && max == -Double.MAX_VALUE) {
            newMin = -1;
            newMax = 1;
        } else if (min == Double.MAX_VALUE) {
            newMin = max - 1;
        } else if (max == -Double.MAX_VALUE) {
            newMax = min + 1;
        }
        // A flat span such as 5..5 becomes 4..6. Ordinal axes keep their span unchanged.
        if (newMax - newMin == 0 && !isOrdinal()) {
            newMin -= 1;
            newMax += 1;
        }
        // Pads apply to custom ends too: a custom minimum of 0 with minPadVal 2 gives -2. dataMin
        // and dataMax keep the raw inputs, sentinels included.
        mAxisMinimum = (mCustomAxisMin ? customAxisMin : newMin) - minPadVal;
        mAxisMaximum = (mCustomAxisMax ? customAxisMax : newMax) + maxPadVal;
        dataMin = min;
        dataMax = max;
        // abs keeps the range positive even if the custom ends are reversed.
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    @Override
    public void computeRequiredOffset() {
        // Resets the maxima so every measurement pass starts from zero.
        currentTickMaxWidth = 0;
        currentTickMaxHeight = 0;
        switch (scaleType) {
            case ORDINAL:
            case POLAR_ORDINAL:
                computeAxisValues();
                break;
            case DATETIME:
                if (scaleObject instanceof TimeScale) {
                    TimeScale timeObject = (TimeScale) scaleObject;
                    double timeRange = timeObject.convertToNormalDate(mAxisRange);
                    // With a converted range of 30 and 6 labels, the interval is 5 units; below
                    // one unit per label it is raised to 1. The next line scales it by the value
                    // of the interval type.
                    interval = Math.ceil(Math.max(1, timeRange / getLabelCount()));
                    interval = interval * TimeScale.getValue(timeObject.intervalType);
                } else {
                    interval = new LinearScale().getInterval(this, mAxisRange, getLabelCount());
                }
                computeAxisValues();
                break;
            default:
                interval = new LinearScale().getInterval(this, mAxisRange, getLabelCount());
                computeAxisValues();
                break;
        }
        if (tickType == TickType.DEFAULT) {
            calcMaxDefaultTickSize();
        } else {
            calcMaxCustomTickSize();
        }
        // Passes the largest tick width and height to the scale object, which sizes itself from
        // them.
        scaleObject.computeSize(chart, this, currentTickMaxWidth, currentTickMaxHeight);
    }

    @Override
    public float getRequiredLabelHeightOffset() {
        if (!isEnabled() || !isDrawLabelsEnabled()) {
            return 0f;
        }
        float offset = mLabelRotatedHeight;
        // Ordinal labels are never capped in height; other labels are cut to maxTickHeight only
        // when truncation is on.
        if (!isOrdinal() && isTruncateTick() && !Float.isNaN(maxTickHeight)) {
            offset = Math.min(offset, maxTickHeight);
        }
        return offset + (isDrawTickMark() ? getTickMarkSize() + getTickMarkOffsetInPx() : 0);
    }

    @Override
    public float getRequiredLabelWidthOffset() {
        if (!isEnabled() || !isDrawLabelsEnabled()) {
            return 0f;
        }
        float offset = mLabelRotatedWidth;
        // A forced width is returned as is, without the tick mark size or offset added.
        if (isForceMaxTickWidth() && !Float.isNaN(maxTickWidth)) {
            return maxTickWidth;
        }
        if (isTruncateTick() && !Float.isNaN(maxTickWidth)) {
            offset = Math.min(offset, maxTickWidth);
        }
        return offset + (isDrawTickMark() ? getTickMarkSize() + getTickMarkOffsetInPx() : 0);
    }

    /** The line height of the title at its size, or 0 without a title. */
    @Override
    public float getDescriptionOffset() {
        if (getAxisTitle().isEmpty()) {
            return 0f;
        }
        Paint paint = new Paint();
        paint.setTextSize(getAxisTitleSize());
        // Returns the font's recommended line spacing for the title size.
        return paint.getFontMetrics(new Paint.FontMetrics());
    }

    /** Measures the categories' labels when the category list changes. */
    @Override
    public void setCurrentAxisCategory(List<String> data, boolean computeSizes) {
        super.setCurrentAxisCategory(data, computeSizes);
        if (computeSizes && tickType == TickType.DEFAULT) {
            Paint paint = getAxisLabelPaint();
            FSize size = FSize.getInstance(0f, 0f);
            currentTickMaxWidth = 0;
            currentTickMaxHeight = 0;
            for (String s : getCurrentAxisCategory()) {
                String label = getValueFormatter().getAxisLabel(s, this);
                // Labels the formatter maps to null are skipped and not measured.
                if (label == null) {
                    continue;
                }
                Utils.calcTextSize(paint, label, size);
                currentTickMaxWidth = Math.max(currentTickMaxWidth, size.width);
                currentTickMaxHeight = Math.max(currentTickMaxHeight, size.height);
            }
            FSize.recycleInstance(size);
            // Updates the label sizes from the new maxima once every category has been measured.
            updateLabelSizes();
        }
    }
}

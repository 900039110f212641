/*
 * Holds the settings and layout state of a chart's value axis, and turns data bounds into axis
 * bounds and label space. calculate derives mAxisMinimum, mAxisMaximum and mAxisRange from the
 * data and the enabled limit lines. computeRequiredOffset then uses that range to choose a tick
 * interval, build the axis values and measure the largest tick. For ordinal data,
 * setCurrentAxisCategory keeps that largest tick size across updates, measuring only the labels
 * that changed. The width and height offset getters then read those measurements to report how
 * much room the labels need outside the content area.
 */
package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.zoho.charts.ColorDeserializer;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing the y-axis settings and its entries.
 */
public class YAxis extends AxisBase {

    /**
     * Records which side of the chart the axis is on; the constructor without a dependency
     * argument sets LEFT.
     */
    private AxisDependency mAxisDependency;
    /**
     * Only stored and returned in this class; nothing here computes it.
     */
    private float naturalRequiredSize = 0;
    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawTopYLabelEntry = true;
    protected boolean mDrawZeroLine = false;
    private boolean mUseAutoScaleRestrictionMin = false;
    private boolean mUseAutoScaleRestrictionMax = false;
    @JsonAdapter(ColorDeserializer.class)
    protected int mZeroLineColor = Color.GRAY;

    protected float mZeroLineWidth = 1f;
    /**
     * Padding added above the data range, as a percent of that range; calculate uses it only when
     * no custom maximum is set.
     */
    protected float mSpacePercentTop = 10f;
    /**
     * Padding added below the data range, as a percent of that range; calculate uses it only when
     * no custom minimum is set.
     */
    protected float mSpacePercentBottom = 10f;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public boolean showOnlyMinMaxLabels = false;
    /**
     * Formatted text of the widest ordinal label measured so far; it lets setCurrentAxisCategory
     * skip labels with fewer characters.
     */
    private String previousLongestLabelForOrdinal = "";
    /**
     * Raw category behind previousLongestLabelForOrdinal; it is looked up in each new category
     * list to decide whether the cached size still holds.
     */
    private String previousLongestLabelForOrdinalUnFormatted = "";

    /**
     * For custom ticks, the category that gave the current maximum width; it is tracked apart from
     * the category that gave the maximum height.
     */
    private String previousMaxWidthLabelForOrdinalUnFormatted = "";
    private String previousMaxHeightLabelForOrdinalUnFormatted = "";
    public YAxis(ZChart chart, ViewPortHandler viewPortHandler,
                 Transformer transformer) {
        super(chart,viewPortHandler, transformer);

        transformer.scale = (scaleObject);

        this.mAxisDependency = AxisDependency.LEFT;
        // Title offset is given in dp and stored in pixels, 5 dp on each of the first two
        // components.
        this.axisTitleOffset.set(Utils.convertDpToPixel(5), Utils.convertDpToPixel(5), 0, 0);
        this.scaleObject = new LinearScale();
        this.scaleType  = ScaleType.LINEAR;
    }

    public YAxis(ZChart chart, ViewPortHandler viewPortHandler,
                 Transformer transformer, AxisDependency axisDependency) {
        super(chart,viewPortHandler, transformer);

        transformer.scale = (scaleObject);

        this.mAxisDependency = axisDependency;
        this.axisTitleOffset.set(Utils.convertDpToPixel(5), Utils.convertDpToPixel(5), 0, 0);
        this.scaleObject = new LinearScale();
        this.scaleType  = ScaleType.LINEAR;
    }


    private String getLongestLabelOfAllDataForOrdinal1() {
        return previousLongestLabelForOrdinal;
    }

    @Override
    public void calculate(double min, double max) {
        // if custom, use value as is, else use data value
        double newMin = min;
        double newMax = max;
        // Double.MAX_VALUE for min and -Double.MAX_VALUE for max are the empty markers. With both
        // empty, the axis spans -1 to 1; with one empty, it spans one unit from the known bound,
        // e.g. only max = 7 gives 6 to 7.
        if(min == Double.MAX_VALUE && max == -Double.MAX_VALUE) {
            newMin = -1;
            newMax = 1;
        }
        else if (min == Double.MAX_VALUE) {
            newMin = max - 1;
        } else if (max == -Double.MAX_VALUE) {
            newMax = min + 1;
        }
        // Start the limit extremes at the opposite sentinels so that the first enabled limit line
        // replaces both; disabled lines are skipped.
        float minLimit = Float.MAX_VALUE;
        float maxLimit = -Float.MAX_VALUE;
        if(mLimitLines != null) {
            for (LimitLine l : mLimitLines) {
                if(l.isEnabled()) {
                    float limit = l.getLimit();
                    if(limit > maxLimit) {
                        maxLimit = limit;
                    }
                    if(limit < minLimit) {
                        minLimit = limit;
                    }
                }
            }
        }
        // Limit values pass through the scale conversion before they are merged with the data
        // bounds, so a limit line outside the data widens the axis to keep it visible.
        float limitMin = (float) scaleObject.getScaleConvertedValue(minLimit) ;
        float limitMax = (float) scaleObject.getScaleConvertedValue(maxLimit) ;
        newMin = Math.min(limitMin,newMin);
        newMax = Math.max(limitMax,newMax);

        // A zero span would give a zero range and no padding, so both ends are pushed out by a
        // power of ten. Example: min = max = 50 gives ceil(log10(50)) = 2, so the axis spans -50
        // to 150 before padding. Note that the magnitude comes from the raw min, not from newMin.
        if (Math.abs(newMax  - newMin ) == 0) {
            int magnitude = (int) Math.ceil(Math.log10(min != 0 ? min : 1));
            newMin -= Math.pow(10, magnitude);
            newMax += Math.pow(10, magnitude);
        }
        double range = Math.abs(newMax - newMin);

        // If custom axis min is set, use provided value as is
        if (mCustomAxisMin) {
            // A custom minimum ignores the data and the percent padding; only minPadVal is
            // subtracted.
            mAxisMinimum = (customAxisMin - minPadVal);
        }
        else {
            // Example: data 0 to 100, bottom space 10 and minPadVal 0 give a minimum of 0 - 100 /
            // 100 * 10 = -10.
            mAxisMinimum  = (newMin - (range / 100 * getSpaceBottom()) - minPadVal);
        }

        // If custom axis max is set, use provided value as is
        if (mCustomAxisMax) {
            mAxisMaximum = (customAxisMax + maxPadVal);
        }
        else {
            // Same rule upward: data 0 to 100 with top space 10 gives 110, plus maxPadVal.
            mAxisMaximum  = (newMax + (range / 100 * getSpaceTop()) + maxPadVal);
        }
        // The raw inputs are stored, empty markers included, not the adjusted newMin and newMax.
        this.dataMin = min ;
        this.dataMax = max ;

        mAxisRange = Math.abs(mAxisMinimum  - mAxisMaximum );
    }

    @Override
    public void computeRequiredOffset() {
        // Only numeric and date scale types measure ticks here; any other type, such as ordinal,
        // keeps the tick sizes that setCurrentAxisCategory left in currentTickMaxWidth and
        // currentTickMaxHeight.
        ScaleType valuesScaleType = scaleType;
        switch (valuesScaleType) {
            case LOG:
            case POLAR_LINEAR:
            case SQUARE_ROOT:
            case LINEAR:
                // Reset before measuring, because the tick-size calculation only ever raises these
                // maxima.
                currentTickMaxWidth = 0;
                currentTickMaxHeight = 0;
                LinearScale linearObject = (LinearScale) scaleObject;
                // Needs mAxisRange from calculate, so calculate must run before this method.
                interval = linearObject.getInterval(this, mAxisRange, getLabelCount());
                computeAxisValues();
                if (tickType == TickType.DEFAULT) {
                    calcMaxDefaultTickSize();
                }
                else{
                    calcMaxCustomTickSize();
                }
                break;
            case DATETIME:
                currentTickMaxWidth = 0;
                currentTickMaxHeight = 0;
                TimeScale timeObject = (TimeScale) scaleObject;
                // The interval is worked out in whole units of the current interval type and then
                // turned back into scale units. Example: a normalized range of 25 and 6 labels
                // gives 25 / 6 = 4.17, ceiled to 5, then multiplied by the unit's value. The
                // Math.max keeps the step at no less than one unit.
                double timeRange = timeObject.convertToNormalDate(mAxisRange);
                interval = Math.max(1, timeRange / getLabelCount());
                interval = Math.ceil(interval);
                interval = interval * TimeScale.getValue(timeObject.intervalType);
                computeAxisValues();
                    if (tickType == TickType.DEFAULT) {
                        calcMaxDefaultTickSize();
                    }
                    else {
                        calcMaxCustomTickSize();
                    }
                break;
            default:
                break;
        }
        // Every scale type reaches this call, including those the switch skips, with whatever tick
        // maxima are current.
        scaleObject.computeSize(chart, this, currentTickMaxWidth, currentTickMaxHeight);
    }

    /**
     * returns the side of the chart this axis belongs to
     */
    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public double getCurrentAxisMax() {

        // The full axis maximum is returned when there is no viewport, the content is 10 px wide
        // or less, or the chart is fully zoomed out on Y; in every other case the visible edge is
        // mapped back to a value.
        if (mViewPortHandler == null ||  mViewPortHandler.contentWidth() <= 10 ||
                mViewPortHandler.isFullyZoomedOutY()) {
            return mAxisMaximum;
        }
        // The local names do not match the screen: when not rotated, bottom holds contentTop, the
        // pixel edge where the highest value sits. When rotated, the axis runs horizontally and
        // contentLeft takes that role.
        float top, bottom;
        if(chart.isRotated()) {
            top = mViewPortHandler.contentRight();
            bottom = mViewPortHandler.contentLeft();
        }else {
            top = mViewPortHandler.contentBottom();
            bottom = mViewPortHandler.contentTop();
        }
        // An inverted axis places its maximum at the opposite edge, so the other pixel is
        // converted.
        if (!isInverted()) {
            return scaleObject.getScaleConvertedValue(transformer.getValueForPixel(bottom));
        }else {
            return scaleObject.getScaleConvertedValue(transformer.getValueForPixel(top));
        }
    }

    @Override
    public double getCurrentAxisMin() {


        // Uses the same fallbacks as getCurrentAxisMax, returning the full mAxisMinimum.
        if (mViewPortHandler == null || mViewPortHandler.contentWidth() <= 10 ||
                mViewPortHandler.isFullyZoomedOutY()) {
            return mAxisMinimum;
        }
        float top, bottom;
        if(chart.isRotated()) {
            top = mViewPortHandler.contentRight();
            bottom = mViewPortHandler.contentLeft();
        }else {
            top = mViewPortHandler.contentBottom();
            bottom = mViewPortHandler.contentTop();
        }

        // This mirrors getCurrentAxisMax: when not inverted, the minimum is read at the pixel held
        // in top (contentBottom, or contentRight when rotated).
        if (!isInverted()) {
            return scaleObject.getScaleConvertedValue(transformer.getValueForPixel(top));
        }else {
            return scaleObject.getScaleConvertedValue(transformer.getValueForPixel(bottom));
        }
    }

    public float getDescriptionOffset() {
        float offset = 0;
        // An empty title needs no space. Otherwise a throwaway Paint at the title size is used,
        // and the value returned by getFontMetrics is the font's recommended line spacing.
        if(getAxisTitle().equals("")) {
            return offset;
        }else {
            Paint.FontMetrics fm;
            fm  =new Paint.FontMetrics();
            Paint labelPaint = new Paint();
            labelPaint.setTextSize(getAxisTitleSize());
            offset = labelPaint.getFontMetrics(fm);

        }
        return offset;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public float getNaturalRequiredSize() {
        return naturalRequiredSize;
    }

    /**
     * returns the height-label-offset
     */
    @Override
    public float getRequiredLabelHeightOffset() {
        float offset = 0f;
        // Labels drawn inside the chart take no space outside the content area.
        if (getLabelPosition() == YAxisLabelPosition.INSIDE_CHART) {
            return 0;
        }
        ScaleType valuesScaleType = scaleType;
        // Ordinal and custom-tick axes take the measured rotated height as it is, plus the tick
        // mark length without its offset.
        if(valuesScaleType == ScaleType.ORDINAL || tickType == TickType.CUSTOM){
            offset = mLabelRotatedHeight +  (isDrawTickMark() ? getTickMarkSize() : 0);
        }
        else{
            // A forced, non-NaN maxTickWidth is returned as is, with no tick mark added.
            if(isForceMaxTickWidth() && !Float.isNaN(maxTickWidth)){
                return maxTickWidth;
            }
            else {
                // With truncation, the height is capped at maxTickWidth before the tick mark is
                // added. Example: height 30, maxTickWidth 20 and tick size 4 give 24.
                offset = mLabelRotatedHeight;
                if (isTruncateTick()) {
                    offset = Math.min(offset, maxTickWidth);
                }
            }
            offset += isDrawTickMark() ? getTickMarkSize() : 0;
        }
        return offset;
    }

    /**
     * returns the width-label-offset
     */
    @Override
    public float getRequiredLabelWidthOffset() {

        float tickMarkSize = 0f;
        float minorTickMarkSize = 0f;
        // Each tick length includes its gap from the axis line; the minor tick counts only when it
        // is drawn and its count is above zero.
        if (isDrawTickMark()) {
            tickMarkSize = getTickMarkSize() + getTickMarkOffsetInPx();
        }
        if (isDrawMinorTickMark() && getMinorTickMarkCount() > 0) {
            minorTickMarkSize = getMinorTickMarkSize() + getMinorTickMarkOffsetInPx();
        }
        float offset = 0f;
        float labelRotatedWidth = 0f;
        // Returns 0 as soon as labels are inside, so the tick sizes computed above are not used in
        // that case.
        if (getLabelPosition() == YAxisLabelPosition.INSIDE_CHART) {
            return 0;
        }
        ScaleType valuesScaleType = scaleType;
        if(valuesScaleType == ScaleType.ORDINAL || tickType == TickType.CUSTOM){
            // This branch adds the major tick size without its offset and ignores minor ticks.
            offset = mLabelRotatedWidth + (isDrawTickMark() ? getTickMarkSize() : 0 );
        }
        else{
            // A forced, non-NaN maxTickWidth wins here too, with no tick space added.
            if(isForceMaxTickWidth() && !Float.isNaN(maxTickWidth)){
                return maxTickWidth;
            }
            else {
                labelRotatedWidth = mLabelRotatedWidth;
                if (isTruncateTick()) {
                    labelRotatedWidth = Math.min(mLabelRotatedWidth, maxTickWidth);
                }
            }
            // Only the longer of the two tick kinds is added, since they share the same strip.
            // Example: label width 40, major 5 + 2 and minor 3 + 2 give 40 + 7 = 47.
            offset = labelRotatedWidth + Math.max(tickMarkSize, minorTickMarkSize);
        }
        return offset;
    }

    /**
     * space on y-axis towards the bottom, default 10f
     */
    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    /**
     * space on y-axis towards the top, default 10f
     */
    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public float getZeroLineWidth() {
        return mZeroLineWidth;
    }

    /**
     * returns true if drawing the bottom y-label entry is enabled
     */
    public boolean isDrawBottomYLabelEntryEnabled() {
        return mDrawBottomYLabelEntry;
    }

    /**
     * returns true if drawing the top y-label entry is enabled
     */
    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    @Deprecated
    public boolean isUseAutoScaleMaxRestriction() {
        return mUseAutoScaleRestrictionMax;
    }

    @Deprecated
    public boolean isUseAutoScaleMinRestriction() {
        return mUseAutoScaleRestrictionMin;

    }

    public boolean needsOffset() {
        // Limit lines alone make this true whenever the list is non-null, even with labels hidden
        // or inside.
        return isEnabled() && ( (isDrawLabelsEnabled() && getLabelPosition() == YAxisLabelPosition.OUTSIDE_CHART) || getLimitLines() != null);
    }

    public void setAxisDependency(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public void setCurrentAxisCategory(List<String> data,boolean computeSizes) {
        // The maxima are kept across calls. preData is read before the super call, so it still
        // holds the previous categories. When the category that set the cached maximum is still
        // present, only newly added categories are measured. Otherwise the cache is cleared and
        // every category is measured again.
        if(computeSizes) {
            if (tickType == TickType.DEFAULT) {
                // Labels with fewer characters than the current longest one are not measured,
                // which avoids a text measurement for most labels.
                int length = previousLongestLabelForOrdinal.length();
                List<String> preData = getCurrentAxisCategory();
                Paint labelPaint = getAxisLabelPaint();
                String longestText;
                String unFormattedText;
                ValueFormatter formatter = getValueFormatter();
                // Both branches of this check do the same work, so the relative sizes of the old
                // and new lists do not change the result.
                if (preData.size() > data.size()) {
                    ArrayList<String> tempList = new ArrayList<>(data);
                    if (!data.contains(previousLongestLabelForOrdinalUnFormatted)) {
                        previousLongestLabelForOrdinalUnFormatted = "";
                        previousLongestLabelForOrdinal = "";
                        currentTickMaxWidth = 0;
                        currentTickMaxHeight = 0;
                        length = 0;
                    } else {
                        tempList.removeAll(preData);
                    }
                    for (String s : tempList) {
                        unFormattedText = s;
                        longestText = formatter.getAxisLabel(unFormattedText, this);
                        // A formatter may return null for a category; such categories are skipped
                        // and never become the cached longest label.
                        if (longestText == null) {
                            continue;
                        }
                        // When a label is measured and is wider, its height is taken along with
                        // its width, so the height comes from the widest label, not from the
                        // tallest one.
                        if (length <= longestText.length()) {
                            FSize size = Utils.calcTextSize(labelPaint, longestText);
                            if (currentTickMaxWidth < size.width) {
                                currentTickMaxWidth = size.width;
                                currentTickMaxHeight = size.height;
                                length = longestText.length();
                                previousLongestLabelForOrdinal = longestText;
                                previousLongestLabelForOrdinalUnFormatted = unFormattedText;
                            }
                        }
                    }

                } else {
                    ArrayList<String> tempList = new ArrayList<>(data);
                    if (!data.contains(previousLongestLabelForOrdinalUnFormatted)) {
                        previousLongestLabelForOrdinalUnFormatted = "";
                        previousLongestLabelForOrdinal = "";
                        currentTickMaxWidth = 0;
                        currentTickMaxHeight = 0;
                        length = 0;
                    } else {
                        tempList.removeAll(preData);
                    }
                    for (String s : tempList) {
                        unFormattedText = s;
                        longestText = formatter.getAxisLabel(unFormattedText, this);
                        if (longestText == null) {
                            continue;
                        }
                        if (length <= longestText.length()) {
                            FSize size = Utils.calcTextSize(labelPaint, longestText);
                            if (currentTickMaxWidth < size.width) {
                                currentTickMaxWidth = size.width;
                                currentTickMaxHeight = size.height;
                                length = longestText.length();
                                previousLongestLabelForOrdinal = longestText;
                                previousLongestLabelForOrdinalUnFormatted = unFormattedText;
                            }
                        }
                    }
                }
            } else {
                // For custom ticks, the tick provider gives each category's size. Width and height
                // are tracked on their own, each with its own source category, and both are reset
                // if either source category is gone.
                List<String> preData = getCurrentAxisCategory();
                if (preData.size() > data.size()) {
                    ArrayList<String> tempList = new ArrayList<>(data);
                    if (!data.contains(previousMaxWidthLabelForOrdinalUnFormatted) || !data.contains(previousMaxHeightLabelForOrdinalUnFormatted)) {
                        previousMaxWidthLabelForOrdinalUnFormatted = "";
                        previousMaxHeightLabelForOrdinalUnFormatted = "";
                        currentTickMaxHeight = 0;
                        currentTickMaxWidth = 0;
                    } else {
                        tempList.removeAll(preData);
                    }
                    for (String str : tempList) {
                        FSize maxCustomTickSize = tickProvider.getTickSizeForData(this, str);
                        // A null size from the provider leaves the maxima unchanged for that
                        // category.
                        if (maxCustomTickSize != null) {
                            if (maxCustomTickSize.width > currentTickMaxWidth) {
                                currentTickMaxWidth = maxCustomTickSize.width;
                                previousMaxWidthLabelForOrdinalUnFormatted = str;
                            }
                            if (maxCustomTickSize.height > currentTickMaxHeight) {
                                currentTickMaxHeight = maxCustomTickSize.height;
                                previousMaxHeightLabelForOrdinalUnFormatted = str;
                            }
                        }
                    }
                } else {
                    ArrayList<String> tempList = new ArrayList<>(data);
                    if (!data.contains(previousMaxWidthLabelForOrdinalUnFormatted) || !data.contains(previousMaxHeightLabelForOrdinalUnFormatted)) {
                        previousMaxWidthLabelForOrdinalUnFormatted = "";
                        previousMaxHeightLabelForOrdinalUnFormatted = "";
                        currentTickMaxHeight = 0;
                        currentTickMaxWidth = 0;
                    } else {
                        tempList.removeAll(preData);
                    }
                    for (String str : tempList) {
                        FSize maxCustomTickSize = tickProvider.getTickSizeForData(this, str);
                        if (maxCustomTickSize != null) {
                            if (maxCustomTickSize.width > currentTickMaxWidth) {
                                currentTickMaxWidth = maxCustomTickSize.width;
                                previousMaxWidthLabelForOrdinalUnFormatted = str;
                            }
                            if (maxCustomTickSize.height > currentTickMaxHeight) {
                                currentTickMaxHeight = maxCustomTickSize.height;
                                previousMaxHeightLabelForOrdinalUnFormatted = str;
                            }
                        }
                    }
                }
            }
        }

        // Called last, so the category lists read above still reflected the state before this
        // update.
        super.setCurrentAxisCategory(data,computeSizes);
    }

    /**
     * set this to true to draw the bottom y-label entry into the chart
     */
    public void setDrawBottomYLabelEntry(boolean enabled) {
        mDrawBottomYLabelEntry = enabled;
    }

    /**
     * set this to true to draw the top y-label entry into the chart
     */
    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public void setDrawZeroLine(boolean mDrawZeroLine) {
        this.mDrawZeroLine = mDrawZeroLine;
    }

    public void setNaturalRequiredSize(float naturalRequiredSize) {
        this.naturalRequiredSize = naturalRequiredSize;
    }
    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    /**
     * Sets the top space that should be left out on the y-axis in %
     * Default: 10f
     */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    @Deprecated
    public void setUseAutoScaleMaxRestriction(boolean enabled) {
        mUseAutoScaleRestrictionMax = enabled;
    }

    @Deprecated
    public void setUseAutoScaleMinRestriction(boolean enabled) {
        mUseAutoScaleRestrictionMin = enabled;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public void setZeroLineWidth(float width) {
        // Takes dp and stores pixels; the 1f default set on the field is not converted.
        mZeroLineWidth = Utils.convertDpToPixel(width);
    }


    /**
     * Side of the chart the axis belongs to, as returned by getAxisDependency.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /**
     * INSIDE_CHART makes both required label offsets 0, and with labels enabled only OUTSIDE_CHART
     * makes needsOffset true.
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

}

/*
 * Holds the state every chart axis shares and derives its tick list and label sizes from it.
 * Subclasses set the range through calculate or the custom min and max setters. computeAxisValues
 * then fills mAxisValueEntries, plus mAxisLabelEntries on ordinal axes, and mEntryCount.
 * calcMaxDefaultTickSize or calcMaxCustomTickSize then measure those ticks into
 * currentTickMaxWidth/Height and the plain and rotated label sizes. The scale object is shared
 * with the transformer, so changing the scale type also changes how values are mapped to pixels.
 * The getters for the paints reconfigure the same two Paint instances from the component's text
 * settings on each call.
 */
package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.drararex.core.utils.FSize;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.DefaultValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * What x and y axes share: the value range (data, custom and padded), the scale, the ticks
 * (values, labels and their measured size), title, lines, grid and limit lines, and the
 * transformer that maps the axis' values onto pixels.
 */
public abstract class AxisBase extends ComponentBase {

    /**
     * Only DATETIME gets a TimeScale object in setScaleType; every other type, LOG included, runs
     * on a LinearScale. ORDINAL and POLAR_ORDINAL are the types isOrdinal treats as category axes.
     */
    public enum ScaleType {
        LINEAR, LOG, LOGARITHMIC, SQUARE_ROOT, DATETIME, ORDINAL, POLAR_LINEAR, POLAR_ORDINAL
    }

    public enum TickType {
        DEFAULT, CUSTOM
    }

    public enum TickLabelPosition {
        LEFT, CENTER, RIGHT
    }

    public enum LabelCountType {
        AUTO, FIXED
    }

    protected ZChart chart;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer transformer;
    /**
     * Starts as a LinearScale to match the LINEAR default of scaleType; setScaleType keeps the two
     * in step.
     */
    public AxisScaleBase scaleObject = new LinearScale();
    protected ScaleType scaleType = ScaleType.LINEAR;
    public TickType tickType = TickType.DEFAULT;
    public TickLabelPosition tickLabelPosition = TickLabelPosition.CENTER;
    public LabelCountType labelCountType = LabelCountType.AUTO;
    protected ITickProvider tickProvider;
    protected ValueFormatter mAxisValueFormatter;

    /**
     * Tick values, in ascending order. On ordinal axes these are category indices, parallel to
     * mAxisLabelEntries.
     */
    public double[] mAxisValueEntries = new double[0];
    public String[] mAxisLabelEntries = new String[0];
    /**
     * Number of ticks that the measuring loops index up to; computeAxisValues sets it together
     * with the entry arrays, so it never exceeds their length after that call.
     */
    public int mEntryCount;
    /**
     * Decimal places for the default formatter; computeAxisValues raises it for fractional
     * intervals.
     */
    public int mDecimals;
    public double interval = 1;
    public double mAxisMinimum = 0;
    public double mAxisMaximum = 0;
    public double mAxisRange = 0;
    public double dataMin;
    public double dataMax;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected double customAxisMin;
    protected double customAxisMax;
    /**
     * NaN means no narrower visible range is set, and the getters then fall back to the full axis
     * minimum and maximum.
     */
    protected double currentAxisMinimum = Double.NaN;
    protected double currentAxisMaximum = Double.NaN;
    protected double minPadVal;
    protected double maxPadVal;
    protected float minPxPadVal;
    protected float maxPxPadVal;
    protected double mSpaceMin;
    protected double mSpaceMax;
    public List<String> customCategoryOrder;
    protected List<String> currentAxisCategory = new ArrayList<>();

    public float axisOffset;
    /**
     * These label sizes start at 1 and are overwritten by updateLabelSizes once ticks are
     * measured.
     */
    public float mLabelWidth = 1;
    public float mLabelHeight = 1;
    public float mLabelRotatedWidth = 1;
    public float mLabelRotatedHeight = 1;
    public float currentTickMaxWidth;
    public float currentTickMaxHeight;
    public float maxTickWidth = Float.NaN;
    protected float maxTickHeight = Float.NaN;
    protected boolean forceMaxTickWidth;
    protected boolean truncateTick;
    protected float minimumAxisSize;
    protected float maximumDecimalInterval;
    protected int mLabelCount = 6;
    protected float mLabelRotationAngle;

    protected boolean visible = true;
    protected boolean mInverted;
    protected int axisIndex;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLimitLineBehindData = false;
    protected boolean mDrawGridLinesBehindData = true;
    protected boolean avoidFirstLastClipping;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected DashPathEffect mAxisLineDashPathEffect;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected DashPathEffect mGridDashPathEffect;

    protected boolean drawAxisTitle;
    protected String axisTitle = "";
    protected float axisTitleSize = Utils.convertDpToPixel(12f);
    protected final TextOffset axisTitleOffset = new TextOffset();
    protected final Paint axisTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected boolean drawTickMark;
    protected float tickMarkSize = Utils.convertDpToPixel(4f);
    protected float tickMarkOffsetInPx;
    protected boolean drawMinorTickMark;
    protected int minorTickMarkCount;
    protected float minorTickMarkSize = Utils.convertDpToPixel(2f);
    protected float minorTickMarkOffsetInPx;

    protected List<LimitLine> mLimitLines;
    protected float limitValueMaxWidth;
    protected float limitValueMaxHeight;

    public AxisBase(ZChart chart, ViewPortHandler viewPortHandler, Transformer transformer) {
        this.chart = chart;
        this.mViewPortHandler = viewPortHandler;
        this.transformer = transformer;
    }

    /** Sets the axis range from the data's min and max (with custom ends, space and pads). */
    public abstract void calculate(double min, double max);

    /** Computes the ticks and the room their labels need. */
    public abstract void computeRequiredOffset();

    public abstract float getRequiredLabelWidthOffset();

    public abstract float getRequiredLabelHeightOffset();

    public float getDescriptionOffset() {
        return 0f;
    }

    public ZChart getChart() {
        return chart;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public AxisScaleBase getScaleObject() {
        return scaleObject;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /** Sets the scale type and the scale object that goes with it (a TimeScale for DATETIME). */
    public void setScaleType(ScaleType scaleType) {
        // The scale object is swapped only when its class does not fit the new type, so an
        // existing TimeScale keeps its time zone and interval settings when DATETIME is set again.
        this.scaleType = scaleType;
        if (scaleType == ScaleType.DATETIME) {
            if (!(scaleObject instanceof TimeScale)) {
                scaleObject = new TimeScale();
            }
        } else if (!(scaleObject instanceof LinearScale)) {
            scaleObject = new LinearScale();
        }
        // The transformer reads the same scale object, so without this line it would keep mapping
        // values through the old scale.
        if (transformer != null) {
            transformer.scale = scaleObject;
        }
    }

    public boolean isOrdinal() {
        return scaleType == ScaleType.ORDINAL || scaleType == ScaleType.POLAR_ORDINAL;
    }

    public TickType getTickType() {
        return tickType;
    }

    public void setTickType(TickType tickType) {
        this.tickType = tickType;
    }

    public ITickProvider getTickProvider() {
        return tickProvider;
    }

    public void setTickProvider(ITickProvider tickProvider) {
        this.tickProvider = tickProvider;
        // Keeps tickType consistent with the provider: a null provider means the default text
        // ticks, any provider means custom ticks.
        this.tickType = tickProvider == null ? TickType.DEFAULT : TickType.CUSTOM;
    }

    public ValueFormatter getValueFormatter() {
        // Created on first use with mDecimals as it is at that moment. Passing null to
        // setValueFormatter makes the next call build a fresh default formatter.
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new DefaultValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.mAxisValueFormatter = formatter;
    }

    /** The label of tick {@code index}: its category, or its value through the formatter. */
    public String getFormattedLabel(int index) {
        if (isOrdinal()) {
            // An index outside the tick arrays yields an empty label rather than an exception.
            if (index < 0 || index >= mAxisLabelEntries.length) {
                return "";
            }
            return getValueFormatter().getAxisLabel(mAxisLabelEntries[index], this);
        }
        if (index < 0 || index >= mAxisValueEntries.length) {
            return "";
        }
        return getValueFormatter().getAxisLabel(mAxisValueEntries[index], this);
    }

    /** The axis value of a tick label (its category index on ordinal axes). */
    public double getValueForTickLabel(String label) {
        if (isOrdinal()) {
            // Returns -1 when the label is not a category. Lookup is over all categories, not only
            // the ones in view.
            return currentAxisCategory.indexOf(label);
        }
        // Formats each tick and compares texts, so the first tick whose formatted text matches
        // wins. With a formatter that rounds 0.5 and 1.0 both to "1", the label "1" gives 0.5.
        for (int i = 0; i < mAxisValueEntries.length; i++) {
            if (getFormattedLabel(i).equals(label)) {
                return mAxisValueEntries[i];
            }
        }
        return Double.NaN;
    }

    /**
     * The ticks: on ordinal axes the categories in the range; otherwise the multiples of the
     * interval from the axis minimum to its maximum.
     */
    public void computeAxisValues() {
        if (isOrdinal()) {
            List<String> labels = new ArrayList<>();
            List<Double> values = new ArrayList<>();
            // Category indices are whole numbers, so the range is rounded inward and clamped to
            // the list. Example: min -0.5, max 3.5 with three categories gives from 0 and to 2, so
            // all three categories appear. Min and max are ordered first so that inverted ranges
            // also work.
            int from = (int) Math.max(0, Math.ceil(Math.min(mAxisMinimum, mAxisMaximum)));
            int to = (int) Math.min(currentAxisCategory.size() - 1, Math.floor(Math.max(mAxisMinimum, mAxisMaximum)));
            for (int i = from; i <= to; i++) {
                labels.add(currentAxisCategory.get(i));
                values.add((double) i);
            }
            // Labels and values are filled in the same loop, so index i of both arrays refers to
            // the same category. mDecimals is left untouched on this path.
            mAxisLabelEntries = labels.toArray(new String[0]);
            mAxisValueEntries = new double[values.size()];
            for (int i = 0; i < values.size(); i++) {
                mAxisValueEntries[i] = values.get(i);
            }
            mEntryCount = labels.size();
            return;
        }
        double min = Math.min(mAxisMinimum, mAxisMaximum);
        double max = Math.max(mAxisMinimum, mAxisMaximum);
        // A zero, negative or NaN interval would make the loop below never advance, and an
        // infinite span would never end. Both cases produce an empty tick list instead.
        if (interval <= 0 || Double.isNaN(interval) || Double.isInfinite(max - min)) {
            mAxisValueEntries = new double[0];
            mEntryCount = 0;
            return;
        }
        // The first tick is the smallest multiple of the interval that is not below min. Example:
        // min 0.3, max 2.1, interval 0.5 gives first 0.5 and ticks 0.5, 1.0, 1.5, 2.0.
        double first = Math.ceil(min / interval) * interval;
        List<Double> values = new ArrayList<>();
        // The tiny tolerance keeps a tick that lands on max despite rounding error. With min 0,
        // max 0.3 and step 0.1, the last sum is 0.30000000000000004, and it is still included. The
        // loop also stops after 1000 ticks.
        for (double v = first; v <= max + interval * 1e-9 && values.size() < 1000; v += interval) {
            // Accumulated error can leave a near-zero value such as 5.55e-17 where zero was meant,
            // for example -0.3 plus three steps of 0.1. Snapping it to 0.0 keeps the label from
            // showing that tiny number.
            values.add(Math.abs(v) < interval * 1e-9 ? 0.0 : v);
        }
        mAxisValueEntries = new double[values.size()];
        for (int i = 0; i < values.size(); i++) {
            mAxisValueEntries[i] = values.get(i);
        }
        mEntryCount = mAxisValueEntries.length;
        // Fractional intervals need enough decimals to tell ticks apart. An interval of 0.5 gives
        // ceil(0.301) = 1 decimal, and 0.01 gives 2.
        if (interval < 1) {
            mDecimals = (int) Math.ceil(-Math.log10(interval));
        }
    }

    /** Measures the widest and tallest default tick label. */
    public void calcMaxDefaultTickSize() {
        // The paint is refreshed from the current text size, typeface and color, so measurements
        // match what is drawn.
        Paint paint = getAxisLabelPaint();
        FSize size = FSize.getInstance(0f, 0f);
        // The maxima are only ever raised here, so sizes kept from earlier calls stay unless
        // something lowers these fields first. Null labels are skipped.
        for (int i = 0; i < mEntryCount; i++) {
            String label = getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            Utils.calcTextSize(paint, label, size);
            currentTickMaxWidth = Math.max(currentTickMaxWidth, size.width);
            currentTickMaxHeight = Math.max(currentTickMaxHeight, size.height);
        }
        // The pooled FSize goes back to the pool once all labels are measured, and must not be
        // used after this line.
        FSize.recycleInstance(size);
        // This must run after the maxima are final, because it copies them into the label sizes.
        updateLabelSizes();
    }

    /** Measures the largest custom tick of the tick provider. */
    public void calcMaxCustomTickSize() {
        // Without a provider, the custom path measures the default text labels instead.
        if (tickProvider == null) {
            calcMaxDefaultTickSize();
            return;
        }
        for (int i = 0; i < mEntryCount; i++) {
            // Ordinal axes ask the provider about the category text and other axes about the tick
            // value. Both arrays are read up to mEntryCount, so computeAxisValues must have run
            // first.
            FSize size = isOrdinal()
                    ? tickProvider.getTickSizeForData(this, mAxisLabelEntries[i])
                    : tickProvider.getTickSizeForData(this, mAxisValueEntries[i]);
            // A provider may return null for a tick, and that tick then adds nothing to the
            // maxima.
            if (size != null) {
                currentTickMaxWidth = Math.max(currentTickMaxWidth, size.width);
                currentTickMaxHeight = Math.max(currentTickMaxHeight, size.height);
            }
        }
        updateLabelSizes();
    }

    protected void updateLabelSizes() {
        mLabelWidth = currentTickMaxWidth;
        mLabelHeight = currentTickMaxHeight;
        // The rotated width and height are taken from the size Utils returns for the current
        // rotation angle. That object is pooled, so its values are copied out before it is
        // recycled.
        FSize rotated = Utils.getSizeOfRotatedRectangleByDegrees(mLabelWidth, mLabelHeight, mLabelRotationAngle);
        mLabelRotatedWidth = rotated.width;
        mLabelRotatedHeight = rotated.height;
        FSize.recycleInstance(rotated);
    }

    public Paint getAxisLabelPaint() {
        // The same Paint instance is returned on every call and reset from the component's
        // settings each time, so changes a caller makes to it do not last.
        axisLabelPaint.setTextSize(getTextSize());
        axisLabelPaint.setTypeface(getTypeface());
        axisLabelPaint.setColor(getTextColor());
        return axisLabelPaint;
    }

    public Paint getAxisTitlePaint() {
        axisTitlePaint.setTextSize(axisTitleSize);
        axisTitlePaint.setTypeface(getTypeface());
        axisTitlePaint.setColor(getTextColor());
        return axisTitlePaint;
    }

    public List<String> getCurrentAxisCategory() {
        return currentAxisCategory;
    }

    public void setCurrentAxisCategory(List<String> data, boolean computeSizes) {
        // A null list becomes an empty one, so the ordinal code can read size() without a null
        // check.
        currentAxisCategory = data != null ? data : new ArrayList<>();
    }

    /** The categories as texts (the data's unique strings). */
    public void setCurrentAxisCategory(ArrayList<Object> data, boolean computeSizes) {
        // Each item becomes its toString text, and null items stay null. The order of the data is
        // kept as given.
        List<String> strings = new ArrayList<>();
        if (data != null) {
            for (Object o : data) {
                strings.add(o == null ? null : o.toString());
            }
        }
        setCurrentAxisCategory(strings, computeSizes);
    }

    public boolean isCustomCategoryOrderEnabled() {
        return customCategoryOrder != null;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isInverted() {
        return mInverted;
    }

    public void setInverted(boolean inverted) {
        this.mInverted = inverted;
    }

    public double getAxisMinimum() {
        return mAxisMinimum;
    }

    public double getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public double getCustomAxisMinimum() {
        return customAxisMin;
    }

    public double getCustomAxisMaximum() {
        return customAxisMax;
    }

    public void setAxisMinimum(double min) {
        // The flag, the stored custom value and the live minimum change together, and the range is
        // the absolute span. Example: max 10 and then min -5 gives a range of 15.
        mCustomAxisMin = true;
        customAxisMin = min;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaximum(double max) {
        mCustomAxisMax = true;
        customAxisMax = max;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setCustomAxisMinimum(double min) {
        setAxisMinimum(min);
    }

    public void setCustomAxisMaximum(double max) {
        setAxisMaximum(max);
    }

    public void resetAxisMinimum() {
        // Only the flag is cleared; mAxisMinimum keeps its last value until the range is computed
        // again.
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    /** The smallest value in view now (the axis minimum when nothing narrower is set). */
    public double getCurrentAxisMin() {
        // Setting the current minimum back to NaN restores the full axis minimum here.
        return Double.isNaN(currentAxisMinimum) ? mAxisMinimum : currentAxisMinimum;
    }

    public double getCurrentAxisMax() {
        return Double.isNaN(currentAxisMaximum) ? mAxisMaximum : currentAxisMaximum;
    }

    public void setCurrentAxisMinimum(double min) {
        currentAxisMinimum = min;
    }

    public void setCurrentAxisMaximum(double max) {
        currentAxisMaximum = max;
    }

    /** The axis minimum in data values (the scale's inverse applied). */
    public double getOriginalAxisMinBasedOnScale() {
        // The visible minimum is passed through the scale object's inverse, so it is returned as a
        // data value.
        return scaleObject.getOriginalValueFromScale(getCurrentAxisMin());
    }

    public double getOriginalAxisMaxBasedOnScale() {
        return scaleObject.getOriginalValueFromScale(getCurrentAxisMax());
    }

    public void setMinPadVal(double minPadVal) {
        this.minPadVal = minPadVal;
    }

    public void setMaxPadVal(double maxPadVal) {
        this.maxPadVal = maxPadVal;
    }

    public float getMinPxPadVal() {
        return minPxPadVal;
    }

    public float getMaxPxPadVal() {
        return maxPxPadVal;
    }

    public void setMinPxPadVal(float minPxPadVal) {
        this.minPxPadVal = minPxPadVal;
    }

    public void setMaxPxPadVal(float maxPxPadVal) {
        this.maxPxPadVal = maxPxPadVal;
    }

    public void setSpaceMin(double spaceMin) {
        this.mSpaceMin = spaceMin;
    }

    public void setSpaceMax(double spaceMax) {
        this.mSpaceMax = spaceMax;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        // The count is clamped to 2..25, so 30 becomes 25 and 0 or a negative count becomes 2.
        this.mLabelCount = Math.max(2, Math.min(count, 25));
    }

    public void setLabelCount(int count, LabelCountType type) {
        // The count is clamped first, and then the count type is set to the given value.
        setLabelCount(count);
        this.labelCountType = type;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        this.mLabelRotationAngle = angle;
    }

    public float getMinimumAxisSize() {
        return minimumAxisSize;
    }

    public void setMinimumAxisSize(float minimumAxisSize) {
        this.minimumAxisSize = minimumAxisSize;
    }

    public float getMaximumDecimalInterval() {
        return maximumDecimalInterval;
    }

    public void setMaximumDecimalInterval(float maximumDecimalInterval) {
        this.maximumDecimalInterval = maximumDecimalInterval;
    }

    public float getCurrentTickMaxWidth() {
        return currentTickMaxWidth;
    }

    public float getCurrentTickMaxHeight() {
        return currentTickMaxHeight;
    }

    public float getMaxTickWidth() {
        return maxTickWidth;
    }

    public void setMaxTickWidth(float maxTickWidth) {
        this.maxTickWidth = maxTickWidth;
    }

    public void setMaxTickHeight(float maxTickHeight) {
        this.maxTickHeight = maxTickHeight;
    }

    public boolean isForceMaxTickWidth() {
        return forceMaxTickWidth;
    }

    public void setForceMaxTickWidth(boolean forceMaxTickWidth) {
        this.forceMaxTickWidth = forceMaxTickWidth;
    }

    public boolean isTruncateTick() {
        return truncateTick;
    }

    public void setTruncateTick(boolean truncateTick) {
        this.truncateTick = truncateTick;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        this.mDrawLabels = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.mDrawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.mDrawLimitLineBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        this.mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClipping() {
        return avoidFirstLastClipping;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        this.mAxisLineWidth = width;
    }

    public DashPathEffect getAxisLineDashPathEffect() {
        return mAxisLineDashPathEffect;
    }

    public void setAxisLineDashPathEffect(DashPathEffect effect) {
        this.mAxisLineDashPathEffect = effect;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        this.mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        this.mGridLineWidth = width;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setGridDashPathEffect(DashPathEffect effect) {
        this.mGridDashPathEffect = effect;
    }

    public boolean isDrawAxisTitle() {
        return drawAxisTitle;
    }

    public void setDrawAxisTitle(boolean drawAxisTitle) {
        this.drawAxisTitle = drawAxisTitle;
    }

    public String getAxisTitle() {
        return axisTitle;
    }

    public void setAxisTitle(String axisTitle) {
        // Null is stored as an empty title, so callers can measure the title text without a null
        // check.
        this.axisTitle = axisTitle == null ? "" : axisTitle;
    }

    public float getAxisTitleSize() {
        return axisTitleSize;
    }

    public void setAxisTitleSize(float size) {
        this.axisTitleSize = size;
    }

    public TextOffset getAxisTitleOffset() {
        return axisTitleOffset;
    }

    public boolean isDrawTickMark() {
        return drawTickMark;
    }

    public void setDrawTickMark(boolean drawTickMark) {
        this.drawTickMark = drawTickMark;
    }

    public float getTickMarkSize() {
        return tickMarkSize;
    }

    public void setTickMarkSizeInPx(float size) {
        this.tickMarkSize = size;
    }

    public float getTickMarkOffsetInPx() {
        return tickMarkOffsetInPx;
    }

    public boolean isDrawMinorTickMark() {
        return drawMinorTickMark;
    }

    public int getMinorTickMarkCount() {
        return minorTickMarkCount;
    }

    public float getMinorTickMarkSize() {
        return minorTickMarkSize;
    }

    public float getMinorTickMarkOffsetInPx() {
        return minorTickMarkOffsetInPx;
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void addLimitLine(LimitLine limitLine) {
        // The list is created on the first add. Until then, and after removeAllLimitLines,
        // getLimitLines returns null.
        if (mLimitLines == null) {
            mLimitLines = new ArrayList<>();
        }
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines = null;
    }

    /** Whether limit lines with values need room beside the axis. */
    public boolean isOffsetNeededForLimitLine() {
        // True whenever at least one limit line has been added, whatever its value.
        return mLimitLines != null && !mLimitLines.isEmpty();
    }

    public float getLimitValueMaxWidth() {
        return limitValueMaxWidth;
    }

    public float getLimitValueMaxHeight() {
        return limitValueMaxHeight;
    }

    public void setLimitValueMaxSize(float width, float height) {
        this.limitValueMaxWidth = width;
        this.limitValueMaxHeight = height;
    }
}

package com.zoho.charts.plot.charts;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.AxisViewPortSize;
import com.zoho.charts.plot.components.TimeScale;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.plotdata.AreaPlotOption;
import com.zoho.charts.plot.preprocessors.IPlotScaleAdjuster;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.wrapper.MariMekkoDataManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A single chart whose add, axis range and gutter logic branches on the ChartType of its data
 * sets.
 */
public class ZChart extends SingleChart {

    private IPlotScaleAdjuster customScaleAdjuster;

    public enum ChartType {
        PIE, BAR, LINE, AREA, AREA_RANGE, SCATTER, BUBBLE,FUNNEL,HEAT_MAP,DIAL,RADAR,PACKED_BUBBLE,WORD_CLOUD,BUBBLE_PIE,GEO_HEATMAP,WATERFALL,BOXPLOT, BAR_RANGE,MARIMEKKO, SANKEY,SUNBURST
    }

    public MariMekkoDataManager mariMekkoDataManager;

    @Override
    public void addEntry(Entry entry, long duration) {
        // The entry is looked up first as a data set entry, then as a child entry. If neither
        // matches, nothing is added and touch is re-enabled.
        DataSet dataSet = getData().getDataSetForEntry(entry);

        if(dataSet == null) {
            dataSet = getData().getDataSetForChildEntry(entry);
            if (dataSet == null) {
                setTouchEnabled(true);
                return;
            }
        }
        // Axis-based types share one add path through CommonHelper, which receives a single-entry
        // list.
        switch (dataSet.chartType) {
            case BAR:
            case LINE:
            case AREA:
            case AREA_RANGE:
            case SCATTER:
            case BUBBLE:
            case RADAR:
            case BOXPLOT:
            case BAR_RANGE:
            case MARIMEKKO:
            case SANKEY:
                ArrayList<Entry> entryList= new ArrayList<>();
                entryList.add(entry);
                CommonHelper.addEntries(this,entryList,duration);
                break;
            default:
                // For the remaining types, scrolling stops and the selection is cleared before the
                // entry is added.
                stopScroll();
                updateLastSelectedEntry(null);

                ArrayList<Entry> entrylist = new ArrayList<>();
                entrylist.add(entry);
                deletedList.remove(entrylist);

                switch (dataSet.chartType) {
                    case PIE:
                        PieHelper.addEntry(this, entry);
                        break;
                    case PACKED_BUBBLE:
                    case WORD_CLOUD:
                    case BUBBLE_PIE:
                    case SUNBURST:
                        ArrayList<Entry> entries = new ArrayList<>();
                        entries.add(entry);
                        addEntries(entries, duration);
                        break;
                    case FUNNEL:
                        // Visibility is toggled on, off and back on across two rebuilds so that
                        // both funnel layouts exist for the add animation; see the animation call
                        // below.
                        entry.isVisible = true;
                        notifyDataSetChanged(false);
                        List<IShape> fromShapeList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        DataPathShape fromShape = (DataPathShape) getShapeForObject(entry);
                        entry.isVisible = false;
                        notifyDataSetChanged(false);
                        entry.isVisible = true;
                        fromShapeList.remove(fromShape);
                        // The first rebuild lays out the funnel with the entry shown, and its
                        // shape list and the entry's shape are captured as the start state. The
                        // second rebuild, with the entry hidden, leaves the chart's current shapes
                        // without it. The visible flag is then set back, so the next rebuild
                        // includes the entry. The helper receives both layouts, so the captured
                        // list must still hold the with-entry shapes after the second rebuild.
                        FunnelHelper.doFilterAnimation(fromShape, this, duration, fromShapeList, FunnelHelper.getFunnelSeries(this).getShapeList(), true);

                        break;
                    default:

                }
                break;
        }
    }

    /**
     * Only one adjuster is kept; a later call replaces the earlier one.
     */
    public void addScaleAdjuster(IPlotScaleAdjuster plotScaleAdjuster) {
        this.customScaleAdjuster = plotScaleAdjuster;
    }

    @Override
    public void addViewportJob(Runnable runnable) {
        // With known chart dimensions the job is posted to run on the view. Without them it is
        // held in mJobs.
        if(mViewPortHandler.hasChartDimens()) {
            post(runnable);
        } else {
            mJobs.add(runnable);
        }
    }

    /**
     * Animates the given axis from one min/max range to another.
     *
     * @param axisViewPortSize the axis to animate
     * @param fromYmin start minimum
     * @param fromYmax start maximum
     * @param toYmin end minimum
     * @param toYmax end maximum
     * @param durationMillis animation duration in milliseconds
     */
    public void animateAxis(AxisBase axisViewPortSize, final double fromYmin, final double fromYmax,
                            final double toYmin, final double toYmax, long durationMillis) {

        // animate the y-axis min and max
        if(fromYmin == toYmin && fromYmax == toYmax) {
            // An unchanged range returns before touch is disabled, so touch state is left as it
            // was.
            return;
        }
        stopScroll();
        setTouchEnabled(false);

        double scale = Math.abs(fromYmin - fromYmax);
        double upScale = Math.abs(toYmin - toYmax);
        // The interval is set up front only when the range widens, using the target span, e.g.
        // 0..50 to 0..100 with 5 labels gives an interval of 20.
        if(upScale > scale) {
            axisViewPortSize.interval = upScale / axisViewPortSize.getLabelCount();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        final AxisBase axis = axisViewPortSize;

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animFactor = (float) animation.getAnimatedValue();

                // Linear in the animated value, e.g. from 0..100 to 0..200 at a value of 0.5 gives
                // a max of 150.
                double tempFromYmin = fromYmin - (fromYmin - toYmin) * animFactor;
                double tempToYmax = fromYmax - (fromYmax - toYmax) * animFactor;

                // The order matters: calculate sets the interpolated range, axisCorrection may
                // then pin min or max to zero, and only then are the matrices and shapes rebuilt
                // from the corrected range. Each frame redraws fully.
                axis.calculate(tempFromYmin, tempToYmax);
                axisCorrection();
                prepareOffsetMatrix();
                prepareValuePxMatrix();
                prepareShapes(false);
                invalidate();

                // Touch was disabled when the animation started and is re-enabled only on the last
                // frame, followed by a full data refresh.
                if(animation.getAnimatedFraction() == 1) {
                    setTouchEnabled(true);
                    notifyDataSetChanged(false);
                }
            }
        });
        valueAnimator.setDuration(durationMillis);
        valueAnimator.start();
    }

    public boolean applyYAxisScrollDelta(YAxis.AxisDependency axisDependency, float deltaY) {
        AxisViewPortSize axisViewPortSize = getYAxisSideViewPortSize(axisDependency);
        // The offset is read before applying, because applyScrollDelta changes it and the sync
        // needs both old and new values.
        float oldOffset = axisViewPortSize.getScrollOffset();
        // When the viewport does not apply the delta, nothing is synced and false is returned.
        if (!axisViewPortSize.applyScrollDelta(deltaY)) {
            return false;
        }
        syncYAxisAxisObjectsForDependency(axisDependency, oldOffset, axisViewPortSize.getScrollOffset());
        return true;
    }

    /**
     * Anchors the y axes of visible filled area, bar, marimekko, waterfall and dial data sets at zero
     * when their data does not cross zero; an all-zero axis gets a maximum of 1.
     */
    public void axisCorrection() {
        // A set, so each axis is corrected once even when several data sets share it.
        HashSet<Integer> axisIndexesForYMin = new HashSet<>();

        ArrayList<DataSet> list = getData().getDataSetByType(ChartType.AREA);
        if(list != null && !list.isEmpty()) {
            AreaPlotOption areaPlotOption = (AreaPlotOption) getPlotOptions().get(ChartType.AREA);
            // Area data sets are anchored only when filled, and only when there is no area plot
            // option or it asks to start from zero.
            boolean forceYmin = (areaPlotOption == null || areaPlotOption.startAreaFromZero);

            for (DataSet dataSet : list) {
                AreaRadarDataSetOption areaRadarDataSetOption = (AreaRadarDataSetOption) dataSet.getDataSetOption();
                if (dataSet.isVisible() && areaRadarDataSetOption.drawFilled && forceYmin) {
                    axisIndexesForYMin.add(dataSet.getAxisIndex());
                }
            }
        }

        list = getData().getDataSetByType(ChartType.BAR);
        if(list != null && !list.isEmpty()) {

            for (DataSet dataSet : list) {
                if (dataSet.isVisible()) {
                    axisIndexesForYMin.add(dataSet.getAxisIndex());
                }
            }

        }

        list = getData().getDataSetByType(ChartType.MARIMEKKO);
        if(list != null && !list.isEmpty()) {

            for (DataSet dataSet : list) {
                if (dataSet.isVisible()) {
                    axisIndexesForYMin.add(dataSet.getAxisIndex());
                }
            }

        }
        list = getData().getDataSetByType(ChartType.WATERFALL);
        if(list != null && !list.isEmpty()) {
            for (DataSet dataSet : list) {
                if (dataSet.isVisible())
                {
                    axisIndexesForYMin.add(dataSet.getAxisIndex());
                }
            }
        }
        list = getData().getDataSetByType(ChartType.DIAL);
        if(list != null && !list.isEmpty()) {
            for (DataSet dataSet : list) {
                if (dataSet.isVisible())
                {
                    axisIndexesForYMin.add(dataSet.getAxisIndex());
                }
            }
        }

        for (Integer key : axisIndexesForYMin) {
            YAxis yAxis = getYAxis(key);
            // Axes that are missing or disabled are left untouched.
            if(yAxis == null || !yAxis.isEnabled()) {
                continue;
            }
            // When the data min is non-negative and no custom min is set, the axis starts at zero,
            // e.g. data 5..40 gives an axis from 0.
            if(!(yAxis.isAxisMinCustom()) && getData().getYMin(yAxis.getAxisIndex()) >= 0)
            {
                yAxis.setCurrentAxisMinimum(0);
                getData().getMinYValues().put(yAxis.getAxisIndex(), 0.0);
            }
            else if (yAxis.isAxisMinCustom()) {
                // a negative custom axis min still keeps the data min at 0
                if (yAxis.getAxisMinimum() < 0)
                {
                    getData().getMinYValues().put(yAxis.getAxisIndex(), 0.0);
                }
            }
            // When the data max is non-positive, the axis tops out at zero. When all data is zero,
            // the max becomes 1 so the range is not empty.
            if(!(yAxis.isAxisMaxCustom()) && getData().getYMax(yAxis.getAxisIndex()) <= 0)
            {
                if(getData().getYMax(yAxis.getAxisIndex()) == 0 && getData().getYMin(yAxis.getAxisIndex()) == 0)
                {
                    yAxis.setCurrentAxisMaximum(1);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), 1.0);
                }
                else
                {
                    yAxis.setCurrentAxisMaximum(0);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), 0.0);
                }
            }
        }
    }

    public RectF axisGutterRect(YAxis axis) {
        RectF contentRect = new RectF();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();

        // In a rotated chart the y axes run horizontally, with LEFT above the content and RIGHT
        // below it. Otherwise LEFT is to the left and RIGHT to the right.
        if (isRotated()) {
            if (isYAxisViewportClippingActive(axisDependency)) {
                float leftRigthCap = getYAxisViewportCap(axisDependency);
                // While viewport clipping is active, the rect extends half the widest tick past
                // each content edge so edge labels stay inside it.
                float tickWidth = axis.getCurrentTickMaxWidth() * 0.5f;
                contentRect.left = mViewPortHandler.contentLeft() - tickWidth;
                contentRect.right = mViewPortHandler.contentRight() + tickWidth;
                if (axisDependency == YAxis.AxisDependency.LEFT) {
                    contentRect.bottom = mViewPortHandler.contentTop();
                    contentRect.top = contentRect.bottom - leftRigthCap;
                } else {
                    contentRect.top = mViewPortHandler.contentBottom();
                    contentRect.bottom = contentRect.top + leftRigthCap;
                }
            } else {
                contentRect.left = mViewPortHandler.contentLeft();
                contentRect.right = mViewPortHandler.contentRight();
                float labelHeight = axis.getRequiredLabelHeightOffset();
                float topAndBottomOffset = axis.getLabelOffset().top + axis.getLabelOffset().bottom + (axis.getDescriptionOffset() + labelHeight);
                if (axisDependency == YAxis.AxisDependency.LEFT) {
                    contentRect.bottom = mViewPortHandler.contentTop() + axis.axisOffset;
                    contentRect.top = contentRect.bottom - topAndBottomOffset;
                } else {
                    contentRect.top = mViewPortHandler.contentBottom() + axis.axisOffset;
                    contentRect.bottom = contentRect.top + topAndBottomOffset;
                }

            }
        } else {
            if (isYAxisViewportClippingActive(axisDependency)) {
                float leftRigthCap = getYAxisViewportCap(axisDependency);
                float tickHeight = axis.getCurrentTickMaxHeight() * 0.5f;
                contentRect.top = mViewPortHandler.contentTop() - tickHeight;
                contentRect.bottom = mViewPortHandler.contentBottom() + tickHeight;
                if (axisDependency == YAxis.AxisDependency.LEFT) {
                    contentRect.right = mViewPortHandler.contentLeft();
                    contentRect.left = contentRect.right - leftRigthCap;
                } else {
                    contentRect.left = mViewPortHandler.contentRight();
                    contentRect.right = contentRect.left + leftRigthCap;
                }
            } else {
                contentRect.top = mViewPortHandler.contentTop();
                contentRect.bottom = mViewPortHandler.contentBottom();
                float labelWidth = axis.getRequiredLabelWidthOffset();
                // The rect depth is both label paddings plus description and label width, e.g. 4 +
                // 4 + 10 + 30 = 48. With contentLeft at 100 and axisOffset 0, a LEFT axis spans
                // 52..100.
                float leftAndRightOffset = axis.getLabelOffset().left + axis.getLabelOffset().right + (axis.getDescriptionOffset() + labelWidth);
                if (axisDependency == YAxis.AxisDependency.LEFT) {
                    contentRect.right = mViewPortHandler.contentLeft() + axis.axisOffset;
                    contentRect.left = contentRect.right - leftAndRightOffset;

                } else {
                    contentRect.left = mViewPortHandler.contentRight() + axis.axisOffset;
                    contentRect.right = contentRect.left + leftAndRightOffset;
                }
            }
        }
        return contentRect;
    }

    @Override
    public void calcMinMaxInAxis(boolean shouldUpdateXCategory, boolean shouldUpdateYCategory) {
        // A pie has no axes; only its angles are computed.
        if(plotObjects.containsKey(ChartType.PIE)) {
            PieHelper.calcAnglesForPieData(this);
            return;
        }

        boolean isOrdinalYaxis;
        double xMin, xMax;
        int dataSetSize = 1;
        xMin = getData().getXMin();
        xMax = getData().getXMax();

        if(plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR)) {

            if(!plotObjects.containsKey(ChartType.DIAL)) {
                dataSetSize = 0;
            }

            if(mXAxis.isEnabled() && mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                mXAxis.calculate(0, mXAxis.getCurrentAxisCategory().size());
            } else if( mXAxis.isEnabled() && mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL){
                mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                // dataSetSize is 1 for dial and 0 for radar without dial, so a polar axis with n
                // categories spans 0..n-1 for dial and 0..n for radar.
                mXAxis.calculate(0, mXAxis.getCurrentAxisCategory().size() - dataSetSize);
            }

            // calculate axis range (min / max) according to provided data
            for (YAxis axisViewPortSize : yAxisList) {

                if(plotObjects.containsKey(ChartType.DIAL)) {
                    axisViewPortSize.setSpaceTop(0);
                    axisViewPortSize.setSpaceBottom(0);
                }

                if (axisViewPortSize.isEnabled()) {
                    if(axisViewPortSize.getScaleType() != AxisBase.ScaleType.ORDINAL && axisViewPortSize.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL) {
                        double yMin = mData.getYMin(axisViewPortSize.getAxisIndex());
                        double yMax = mData.getYMax(axisViewPortSize.getAxisIndex());

                        // A dial with a single value is stretched to include zero, e.g. 7..7
                        // becomes 0..7 and -3..-3 becomes -3..0.
                        if(plotObjects.containsKey(ChartType.DIAL) && yMin == yMax) {
                            if(yMin >= 0) {
                                yMin = 0.0d;
                            } else {
                                yMax = 0.0d;
                            }
                        }
                        if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.DATETIME) {
                            // The auto interval and scale rounding run only for a non-empty span;
                            // equal min and max pass to calculate unchanged.
                            if(yMin != yMax) {
                                TimeScale timeScale = (TimeScale) axisViewPortSize.getScaleObject();
                                if(timeScale.timeScaleMode == TimeScale.TimeScaleMode.AUTO) {
                                    timeScale.intervalType = timeScale.getAutoIntervalType(yMin, yMax);
                                }
                                yMin = timeScale.getScaleMin(yMin);
                                yMax = timeScale.getScaleMax(yMax);
                            }
                        } else {
                            yMin = axisViewPortSize.getScaleObject().getScaleMin(yMin);
                            yMax = axisViewPortSize.getScaleObject().getScaleMax(yMax);
                        }
                        axisViewPortSize.calculate(yMin, yMax);
                    } else {
                        ArrayList<Object> categoryList = new ArrayList<Object>(getData().getYUniqueStrings(axisViewPortSize.getAxisIndex()).values());
                        axisViewPortSize.setCurrentAxisCategory(categoryList, shouldUpdateYCategory);
                        axisViewPortSize.calculate(0, categoryList.size() - dataSetSize);
                    }

                }
            }
            // axisCorrection runs after every axis is calculated, because it overrides the
            // computed minimum and maximum.
            axisCorrection();

        } else if(plotObjects.containsKey(ChartType.HEAT_MAP)) {

            if(mXAxis.isEnabled() &&  mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                // Heat map categories are centred on integer positions, so n categories span
                // -0.5..n-0.5, e.g. 3 categories give -0.5..2.5.
                mXAxis.calculate(-0.5, mXAxis.getCurrentAxisCategory().size()-1+0.5);
            }

            for (YAxis axisViewPortSize: yAxisList) {
                axisViewPortSize.setSpaceTop(0);
                axisViewPortSize.setSpaceBottom(0);

                if (axisViewPortSize.isEnabled()) {
                    // Only ordinal y axes of a heat map get a range here; other scale types are
                    // not calculated in this branch.
                    if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        axisViewPortSize.setCurrentAxisCategory(new ArrayList<Object>(getData().getYUniqueStrings(axisViewPortSize.getAxisIndex()).values()), shouldUpdateYCategory);
                        axisViewPortSize.calculate(-0.5, axisViewPortSize.getCurrentAxisCategory().size()-1+0.5);
                    }

                }
            }
            axisCorrection();

        } else {

            if (mXAxis.isEnabled()) {
                if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                    mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                    // marimekko x range spans the summed sizes of its columns
                    if (plotObjects.containsKey(ChartType.MARIMEKKO)) {
                        // mariMekkoDataManager must be set whenever a marimekko plot exists; it is
                        // used here without a null check.
                        mXAxis.calculate(0, mariMekkoDataManager.sizeSum);
                    } else {
                        mXAxis.calculate(xMin, xMax);
                    }
                } else if (mXAxis.getScaleType() == AxisBase.ScaleType.DATETIME) {

                    TimeScale timeScale = (TimeScale) mXAxis.getScaleObject();
                    if (xMin != xMax) {
                        if(timeScale.timeScaleMode == TimeScale.TimeScaleMode.AUTO) {
                            timeScale.intervalType = timeScale.getAutoIntervalType(xMin, xMax);
                        }
                        xMin = timeScale.getScaleMin(xMin);
                        xMax = timeScale.getScaleMax(xMax);
                    }
                    mXAxis.calculate(xMin, xMax);
                } else {
                    xMin = mXAxis.getScaleObject().getScaleMin(xMin);
                    xMax = mXAxis.getScaleObject().getScaleMax(xMax);
                    mXAxis.calculate(xMin, xMax);
                }


            }

            // calculate axis range (min / max) according to provided data
            for (YAxis axisViewPortSize : yAxisList) {
                if (axisViewPortSize.isEnabled()) {

                    isOrdinalYaxis = false;
                    if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.ORDINAL || axisViewPortSize.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                        isOrdinalYaxis = true;
                    }

                    if(isOrdinalYaxis) {
                        ArrayList<Object> categoryList = new ArrayList<Object>(getData().getYUniqueStrings(axisViewPortSize.getAxisIndex()).values());
                        axisViewPortSize.setCurrentAxisCategory(categoryList, shouldUpdateYCategory);
                        axisViewPortSize.calculate(0, categoryList.size() - dataSetSize);
                    } else {
                        double yMin = mData.getYMin(axisViewPortSize.getAxisIndex());
                        double yMax = mData.getYMax(axisViewPortSize.getAxisIndex());

                        if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.DATETIME) {

                            TimeScale timeScale = (TimeScale) axisViewPortSize.getScaleObject();
                            if (yMin != yMax) {
                                if(timeScale.timeScaleMode == TimeScale.TimeScaleMode.AUTO) {
                                    timeScale.intervalType = timeScale.getAutoIntervalType(yMin, yMax);
                                }
                                yMin = timeScale.getScaleMin(yMin);
                                yMax = timeScale.getScaleMax(yMax);
                            }
                        } else {
                            yMin = axisViewPortSize.getScaleObject().getScaleMin(yMin);
                            yMax = axisViewPortSize.getScaleObject().getScaleMax(yMax);
                        }
                        axisViewPortSize.calculate(yMin, yMax);
                    }
                }
            }
            axisCorrection();
        }
    }

    public void calcMinMaxOfAxisInData() {

        // Stacking is checked here only when no bar plot exists.
        if(!(getPlotObjects().containsKey(ChartType.BAR))) {
            isChartStack();
        }


        for (YAxis axisViewPortSize : yAxisList) {
            if (axisViewPortSize.isEnabled()) {
                double yMin = getAxisDefaultMinValue(axisViewPortSize);
                // The max starts at the lowest double so any value raises it. If an axis has no
                // values, its stored max stays at that value.
                double yMax = -Double.MAX_VALUE;
                HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = getFinalYDataValues();
                HashMap<Integer, LinkedHashMap<Integer, double[]>> yDataValues = finalYDataValues.get(axisViewPortSize.getAxisIndex());
                double[] yValue ;
                for(Integer datasetIndex: yDataValues.keySet()) {
                    DataSet dataSet = getData().getDataSetByIndex(datasetIndex);

                    LinkedHashMap<Integer, double[]> entryIndexYMap = yDataValues.get(datasetIndex);
                    // Every data set on this axis contributes the values at index 1 of its
                    // per-entry arrays.
                    yValue = Utils.collectionToDoubleArray(entryIndexYMap.values(), 1);
                    for (double number: yValue) {
                        if(number < yMin) {
                            yMin = number;
                        }
                        if(number > yMax) {
                            yMax = number;
                        }
                    }

                    // Range-type data sets also contribute the values at index 2, so both bounds
                    // enter the axis extent.
                    if(dataSet.chartType == ChartType.AREA_RANGE || dataSet.chartType == ChartType.BOXPLOT || dataSet.chartType == ChartType.BAR_RANGE) {
                        yValue = Utils.collectionToDoubleArray(entryIndexYMap.values(), 2);
                        for (double number: yValue) {
                            if(number < yMin) {
                                yMin = number;
                            }
                            if(number > yMax) {
                                yMax = number;
                            }
                        }
                    }
                }

                getData().getMinYValues().put(axisViewPortSize.getAxisIndex(), yMin);
                getData().getMaxYValues().put(axisViewPortSize.getAxisIndex(), yMax);

            }
        }
    }

}

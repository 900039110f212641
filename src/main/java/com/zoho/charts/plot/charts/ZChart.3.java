package com.zoho.charts.plot.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.highlights.BarHighlighter;
import com.zoho.charts.model.highlights.ChartHighlighter;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BubblePieHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.helper.PackedBubbleHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.helper.RadarHelper;
import com.zoho.charts.plot.helper.SankeyHelper;
import com.zoho.charts.plot.helper.SunBurstHelper;
import com.zoho.charts.plot.helper.WordCloudHelper;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BarRangePlotOption;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AxisObject;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.WordCloudPlotObject;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ZChart extends SingleChart {
    public AxisObjectGroup axisObjectGroup;

    private float cPointX;
    private float cPointY;
    private float touchStartX;
    private float touchStartY;
    private float velocityX;
    private float velocityY;
    private long decelerationLastTime;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private final HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();
    boolean isScrollEndCalled = false;
    private boolean sendOnScrollEndActionListener = true;


    /**
     * Advances the fling by one frame. Velocity is decayed by the friction coefficient, the
     * virtual touch point moves by velocity times elapsed seconds, and that step goes to
     * scrollPlot as a synthetic move. For example, velocityX 1000 px/s, coefficient 0.9 and 16 ms
     * since the last frame give velocity 900 and a move of 900 * 0.016 = 14.4 px.
     */
    private void startScroll() {

        if (velocityX != 0 || velocityY != 0) { //fling is in progress
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // Velocity is decayed before it is applied, so even the first step uses the reduced
            // speed. A coefficient of 1 or more would never fall below the 0.01 stop threshold.
            velocityX *= getDragDecelerationFrictionCoef();
            velocityY *= getDragDecelerationFrictionCoef();
            // Milliseconds become seconds because velocity is in pixels per second, so 16 ms gives
            // 0.016.
            final float timeInterval = (float)(currentTime - decelerationLastTime) / 1000.0f;
            cPointX += velocityX * timeInterval;
            cPointY += velocityY * timeInterval;

            // The event is recycled once scrollPlot returns, so scrollPlot must not keep a
            // reference to it.
            MotionEvent event = MotionEvent.obtain(
                    currentTime,
                    currentTime,
                    MotionEvent.ACTION_MOVE,
                    cPointX,
                    cPointY,
                    0);

            // An axis with dragging disabled gets a zero distance, but the touch point still
            // advances on both axes.
            float distanceX = (isDragXEnabled()) ? ( cPointX - touchStartX ) : 0.0f;
            float distanceY = (isDragYEnabled()) ? ( cPointY - touchStartY ) : 0.0f;
            // Resetting the start point makes the next distance a per-frame delta rather than a
            // total since the fling began.
            touchStartX = cPointX;
            touchStartY = cPointY;

            ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
            scrollEventRecognizer.distanceX = distanceX;
            scrollEventRecognizer.distanceY = distanceY;
            scrollEventRecognizer.state = GestureState.BEGIN;
            scrollPlot(event, scrollEventRecognizer);

            event.recycle();

            // This is stored after the step so the next frame measures its interval from this
            // frame.
            decelerationLastTime = currentTime;

            // The fling stops only when both velocities are below 0.01. Offsets are then
            // recalculated, one redraw is posted, and the velocities are zeroed so the next call
            // takes the idle branch.
            if (Math.abs(velocityX) >= 0.01 || Math.abs(velocityY) >= 0.01) {
                // Continue the fling here..
                plotAffected();
                Utils.postInvalidateOnAnimation(this);
            } else {
                calculateOffsets();
                postInvalidate();
                velocityX = velocityY = 0f;
            }

        } else {
            // The flag is cleared even when sendOnScrollEndActionListener is false, so a
            // suppressed end is dropped, not deferred.
            if (isScrollEndCalled) {
                isScrollEndCalled = false; //scroll end is reported only once
                if(chartActionListener != null && sendOnScrollEndActionListener) {
                    chartActionListener.onScrollEnd(this);
                }
            }
        }
    }

    /**
     * Shifts the visible, enabled Y axis objects on one side by the change in the axis minimum.
     * LEFT axes move by the difference and any other dependency by its negation. For example, a
     * minimum going from 10 to 12 gives delta 2 for LEFT and -2 otherwise.
     */
    private void syncYAxisAxisObjectsForDependency(YAxis.AxisDependency dependency, float prevMinFinal, float currentMinFinal) {
        float diff = currentMinFinal - prevMinFinal;
        // No change returns early without touching any axis object.
        if (diff == 0L) {
            return;
        }
        float delta = dependency == YAxis.AxisDependency.LEFT ? diff : diff * -1;
        // The scroll direction passed on is horizontal only when the chart is not rotated.
        boolean isHorizontal = !isRotated();

        if (axisObjectGroup != null && axisObjectGroup.getAxesList() != null) {
            for (AxisObject axisObject : axisObjectGroup.getAxesList()) {
                Object rendererData = axisObject.getData();
                if (rendererData instanceof YAxis) {
                    YAxis yAxis = (YAxis) rendererData;
                    // Disabled or hidden axes are skipped and keep their previous position.
                    if (yAxis.getAxisDependency() == dependency && yAxis.isEnabled() && yAxis.isVisible()) {
                        axisObject.applyScrollDelta(delta, isHorizontal);
                    }
                }
            }
        }
    }

    public enum ChartType {PIE, BAR, LINE, AREA, AREA_RANGE, SCATTER, BUBBLE, FUNNEL, HEAT_MAP,
        DIAL, RADAR, PACKED_BUBBLE, WORD_CLOUD, BUBBLE_PIE, GEO_HEATMAP, WATERFALL, BOXPLOT, BAR_RANGE, MARIMEKKO,SANKEY,SUNBURST
    }


    /**
     * This only acts on combined charts with more than one data set type. A single-type chart
     * keeps whatever highlighter it has.
     */
    private void updateChartHighlighterForCombo() {
        Set<ChartType> chartTypeSet = mData.getDatasetTypes();
        if (chartTypeSet.size() > 1 && chartTypeSet.contains(ChartType.BAR)) {
            // The bar highlighter is used only while a bar data set is visible.
            boolean barVisble = false;
            for(DataSet dataSet : mData.getDataSetByType(ChartType.BAR)) {
                if (dataSet.isVisible()) {
                    barVisble = true;
                    break;
                }
            }

            if(!barVisble) {
                mHighlighter = new ChartHighlighter(this);
            }
            else if(!(mHighlighter instanceof BarHighlighter)) {
                mHighlighter = new BarHighlighter(this, ChartType.BAR);
            }

        }
        else if(chartTypeSet.size() > 1 && chartTypeSet.contains(ChartType.AREA_RANGE))  {
            mHighlighter = new ChartHighlighter(this);
        }
    }
    /**
     * function will update the boxplot dataset data MinMax
     * @param type
     */
    private void updateDataYMinMaxForBoxPlots(ChartType type) {
        // The plot option for this type must be a BarRangePlotOption. An index of -1 means that
        // whisker data set is not set.
        BarRangePlotOption barRangePlotOption = (BarRangePlotOption) plotOptions.get(type);
        int minWhiskerIndex = barRangePlotOption.minWhiskersDataIndex;
        int maxWhiskerIndex = barRangePlotOption.maxWhiskersDataIndex;

        if(minWhiskerIndex ==-1 && maxWhiskerIndex == -1) {
            return; // no whisker data sets are set
        }

        // Only the whisker indices that are set are passed on, minimum before maximum.
        ArrayList<Integer> integers = new ArrayList<>();
        if(minWhiskerIndex != -1) {
            integers.add(minWhiskerIndex);
        }
        if(maxWhiskerIndex != -1) {
            integers.add(maxWhiskerIndex);
        }

        ArrayList<DataSet> dataSetByType = getData().getDataSetByType(type);
        getData().updateYMinMax(integers, dataSetByType);
    }

    /**
     * Widens the Y range of BAR data by the level and target marker data sets. The BAR plot option
     * must be a BarPlotOptions, and -1 means unset.
     */
    private void updateDataYMinMaxForBullet() {
        BarPlotOptions barPlotOptions = (BarPlotOptions) plotOptions.get(ChartType.BAR);

        int levelIndex = barPlotOptions.levelMarkerDataIndex;
        int targetIndex = barPlotOptions.targetMarkerDataIndex;

        if(levelIndex ==-1 && targetIndex == -1) {
            return; // no level or target data sets are set
        }

        ArrayList<Integer> datasetIndex = new ArrayList<>();
        if(levelIndex != -1) {
            datasetIndex.add(levelIndex);
        }
        if(targetIndex != -1) {
            datasetIndex.add(targetIndex);
        }

        ArrayList<DataSet> dataSetByType = getData().getDataSetByType(ChartType.BAR);
        getData().updateYMinMax(datasetIndex, dataSetByType);
    }

    /**
     * Same rule as the BAR markers, but for DIAL. The DIAL plot option must be a DialPlotOption.
     */
    private void updateDataYMinMaxForDial() {
        DialPlotOption dialPlotoption = (DialPlotOption) plotOptions.get(ChartType.DIAL);

        int levelIndex = dialPlotoption.levelMarkerDataIndex;
        int targetIndex = dialPlotoption.targetMarkerDataIndex;

        if(levelIndex ==-1 && targetIndex == -1) {
            return; // no level or target data sets are set
        }

        ArrayList<Integer> datasetIndex = new ArrayList<>();
        if(levelIndex != -1) {
            datasetIndex.add(levelIndex);
        }
        if(targetIndex != -1) {
            datasetIndex.add(targetIndex);
        }

        ArrayList<DataSet> dataSetByType = getData().getDataSetByType(ChartType.DIAL);
        getData().updateYMinMax(datasetIndex, dataSetByType);
    }

    @Override
    public void addDataSet(final DataSet dataSet, final long animationDuration) {
        // The listed types go straight to CommonHelper whatever the touch state. Every other type
        // is added only while touch is enabled, and types not named in the inner switch do nothing
        // beyond stopping the scroll and clearing the selection.
        switch (dataSet.chartType) {
            case LINE:
            case AREA:
            case AREA_RANGE:
            case SCATTER:
            case BUBBLE:
            case HEAT_MAP:
            case WATERFALL:
            case BOXPLOT:
            case BAR_RANGE:
            case MARIMEKKO:
                ArrayList<DataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                CommonHelper.addDataSets(this, dataSets, animationDuration);
                break;
            default:
                // addDataSets turns touch off during its add animations, so a call made meanwhile
                // does nothing.
                if(isTouchEnabled()) {
                    stopScroll();
                    updateLastSelectedDataSet(null);

                    final List<DataSet> list = new ArrayList<>();
                    list.add(dataSet);
                    switch (dataSet.chartType) {
                        case RADAR:
                            deletedList.remove(list);
                            dataSet.setVisible(true);
                            RadarHelper.addDataSets(this, list, animationDuration);
                            break;
                        case WORD_CLOUD:
                        case BUBBLE_PIE:
                        case PACKED_BUBBLE:
                        case SUNBURST:
                            addDataSets(list, animationDuration);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Adds multiple dataSets to chart
     *
     * @param dataSets
     * @param animationDuration
     */
    @Override
    public void addDataSets(final List<DataSet> dataSets, final long animationDuration) {
        // If any data set is one of these five types, the whole list is handled here. An empty
        // list has no types and goes to CommonHelper.
        Set<ChartType> chartTypeSet = getChartTypes(dataSets);

        if (chartTypeSet.contains(ChartType.RADAR) || chartTypeSet.contains(ChartType.WORD_CLOUD) || chartTypeSet.contains(ChartType.BUBBLE_PIE) || chartTypeSet.contains(ChartType.PACKED_BUBBLE) || chartTypeSet.contains(ChartType.SUNBURST)) {
            if (isTouchEnabled()) {
                stopScroll();
                updateLastSelectedDataSet(null);

                final List<DataSet> list1 = new ArrayList<>();
                list1.addAll(dataSets);
                deletedList.remove(list1);

                // With mixed types there is no animation. Everything is made visible, the listener
                // is told at once and a plain redraw follows.
                if (chartTypeSet.size() > 1) {
                    for (DataSet dataSet : dataSets) {
                        dataSet.setVisible(true);
                    }
                    setTouchEnabled(true);
                    notifyDataSetChanged(false);
                    if (getChartActionListener() != null) {
                        getChartActionListener().onEntryAdded(ZChart.this, null, dataSets, true);
                    }
                    invalidate();
                    return;
                }

                // A single type remains here and the set is non-empty, so the first data set's
                // type applies to all of them.
                ChartType chartType = dataSets.get(0).chartType;
                switch (chartType) {

                    case RADAR:

                        RadarHelper.addDataSets(ZChart.this, dataSets, animationDuration);
                        break;
                    case WORD_CLOUD:
                        // Touch stays off until the second animation phase ends. Meanwhile the
                        // isTouchEnabled check above turns away further adds.
                        setTouchEnabled(false);
                        for (DataSet dataSet : dataSets) {
                            dataSet.setVisible(true);
                        }
                        // Existing word shapes are captured before notifyDataSetChanged so the
                        // alignment can animate from their old positions.
                        final List oldShapes = new ArrayList<>();
                        WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                        if (wordCloudPlotObject != null) {
                            oldShapes.addAll(wordCloudPlotObject.getWordCloudSeries().getShapeList());
                        }

                        // The callback is set before notifyDataSetChanged runs. It plays two
                        // phases of half the duration each: align the existing words, then add the
                        // new ones. For example, 800 ms gives 400 + 400.
                        wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                            public void run() {
                                AnimatorSet alignSet = new AnimatorSet();
                                final ArrayList<Animator> alignSeriesAnimatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, animationDuration));
                                alignSet.playTogether(alignSeriesAnimatorList);
                                // An empty animator list is replaced by an invalidate animator so
                                // the set still runs and its end listener fires. Without it, touch
                                // would never be re-enabled.
                                if (alignSeriesAnimatorList.isEmpty()) {
                                    alignSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                }
                                alignSet.setDuration(animationDuration / 2);
                                WordCloudHelper.removeOrDisableWordShapesForDataSet(getChartInstance(), dataSets, false);
                                alignSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        AnimatorSet addSeriesAnimatorSet = new AnimatorSet();
                                        final List<Animator> animatorList = WordCloudHelper.getWordCloudAddAnimatorListForSets(getChartInstance(), dataSets);
                                        addSeriesAnimatorSet.playTogether(animatorList);
                                        if (animatorList.isEmpty()) {
                                            addSeriesAnimatorSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                        }
                                        addSeriesAnimatorSet.setDuration(animationDuration / 2);
                                        addSeriesAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                setTouchEnabled(true);
                                                if (getChartActionListener() != null) {
                                                    getChartActionListener().onEntryAdded(getChartInstance(), null, dataSets, true);
                                                }
                                            }
                                        });
                                        addSeriesAnimatorSet.start();
                                    }
                                });
                                alignSet.start();
                            }
                        });
                        notifyDataSetChanged(false);
                        break;
                    case PACKED_BUBBLE:
                        setTouchEnabled(false);
                        PackedBubbleHelper.doPackedBubbleAddDatasetsAnimation(this, dataSets, animationDuration);
                        break;
                    case BUBBLE_PIE:
                        setTouchEnabled(false);
                        stopScroll();
                        BubblePieHelper.doBubblePieSeriesAddSetAnimation(this, dataSets, animationDuration);
                        break;
                    case SUNBURST:
                        setTouchEnabled(false);
                        stopScroll();
                        SunBurstHelper.doSunBurstAddSetAnimation(this, dataSets, animationDuration);
                        break;

                }
            }

        } else {
            CommonHelper.addDataSets(this, dataSets, animationDuration);
        }
    }


    @Override
    public void addEntries(final List<Entry> entries, final long animationDuration) {

        // This map is a field reused by every call, so it is cleared first. Entries are grouped by
        // their data set's chart type, with a fallback to the child-entry lookup. Entries with
        // neither are left out of the grouping.
        tempEntriesForType.clear();
        for (Entry entry : entries) {
            DataSet dataSet = getData().getDataSetForEntry(entry);
            if (dataSet == null) {
                dataSet = getData().getDataSetForChildEntry(entry);
                if (dataSet == null) {
                    continue;
                }
            }
            if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                tempEntriesForType.put(dataSet.chartType, new ArrayList<Entry>());
            }
            tempEntriesForType.get(dataSet.chartType).add(entry);
        }




        // Only these six types take the animated path. Otherwise CommonHelper receives the full
        // list, including entries left out of the grouping.
        if (tempEntriesForType.containsKey(ChartType.PIE) || tempEntriesForType.containsKey(ChartType.FUNNEL) || tempEntriesForType.containsKey(ChartType.BUBBLE_PIE) || tempEntriesForType.containsKey(ChartType.WORD_CLOUD)
                || tempEntriesForType.containsKey(ChartType.PACKED_BUBBLE) || tempEntriesForType.containsKey(ChartType.SANKEY)) {
            if (isTouchEnabled()) {
                stopScroll();
                // Touch is turned off before the grouping is checked, and the mixed-type branch
                // below turns it back on.
                setTouchEnabled(false);
                updateLastSelectedEntry(null);
                deletedList.remove(entries);
                // With more than one type there is no animation. Entries are made visible and the
                // listener is told immediately.
                if (tempEntriesForType.size() > 1) {
                    for (Entry entry : entries) {
                        entry.isVisible = true;
                    }
                    setTouchEnabled(true);
                    notifyDataSetChanged(false);
                    if (getChartActionListener() != null) {
                        getChartActionListener().onEntryAdded(ZChart.this, entries, null, false);
                    }
                    invalidate();
                    return;
                }
                // Only one type can remain at this point, so this loop runs exactly once.
                for (ChartType chartType : tempEntriesForType.keySet()) {
                    switch (chartType) {
                        case PIE:
                            PieHelper.addEntries(this, entries, animationDuration);
                            break;
                        case FUNNEL:
                            FunnelHelper.addEntries(entries, this, animationDuration);
                            break;
                        case PACKED_BUBBLE:
                            setTouchEnabled(false);
                            PackedBubbleHelper.doPackedBubbleAddEntriesAnimation(this, entries, animationDuration);
                            break;
                        case BUBBLE_PIE:
                            BubblePieHelper.doBubblePieSeriesAddEntriesAnimation(this, entries, animationDuration);
                            break;
                        case WORD_CLOUD:
                            for (Entry entry : entries) {
                                entry.isVisible = true;
                            }
                            final List oldShapes = new ArrayList<>();
                            WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                            if (wordCloudPlotObject != null) {
                                oldShapes.addAll(wordCloudPlotObject.getWordCloudSeries().getShapeList());
                            }
                            // This is the same two-phase word cloud animation as for data sets, at
                            // half the duration per phase, and it also re-enables touch when the
                            // add phase ends.
                            wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                                public void run() {
                                    AnimatorSet alignSet = new AnimatorSet();
                                    final ArrayList<Animator> alignSeriesAnimatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, animationDuration));
                                    alignSet.playTogether(alignSeriesAnimatorList);
                                    if (alignSeriesAnimatorList.isEmpty()) {
                                        alignSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                    }
                                    alignSet.setDuration(animationDuration / 2);
                                    WordCloudHelper.removeOrDisableWordShapesForEntries(getChartInstance(), entries, false);
                                    alignSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            AnimatorSet addSeriesAnimatorSet = new AnimatorSet();
                                            final List<Animator> animatorList = WordCloudHelper.getWordCloudAddAnimatorListForEntries(getChartInstance(), entries);
                                            addSeriesAnimatorSet.playTogether(animatorList);
                                            if (animatorList.isEmpty()) {
                                                addSeriesAnimatorSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                            }
                                            addSeriesAnimatorSet.setDuration(animationDuration / 2);
                                            addSeriesAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    setTouchEnabled(true);
                                                    if (getChartActionListener() != null) {
                                                        getChartActionListener().onEntryAdded(getChartInstance(), entries, null, false);
                                                    }
                                                }
                                            });
                                            addSeriesAnimatorSet.start();
                                        }
                                    });
                                    alignSet.start();
                                }
                            });
                            notifyDataSetChanged(false);
                            break;
                        case SANKEY:
                            SankeyHelper.addEntries(this, entries, animationDuration);
                            break;

                        default:
                            break;
                    }
                }
            }
        } else {
            CommonHelper.addEntries(this, entries, animationDuration);
        }
    }


}

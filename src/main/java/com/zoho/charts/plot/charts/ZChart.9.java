package com.zoho.charts.plot.charts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BubblePieHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.helper.PackedBubbleHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.helper.RadarHelper;
import com.zoho.charts.plot.helper.SankeyHelper;
import com.zoho.charts.plot.helper.SunBurstHelper;
import com.zoho.charts.plot.helper.WordCloudHelper;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.SunBurstPlotOption;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.shape.WordCloudPlotObject;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Single chart that routes each operation by ChartType. Polar (dial, radar), plot-transformer and
 * cartesian layouts, plus per-type removal animations, all live here.
 */
public class ZChart extends SingleChart{

    /**
     * Scratch map from chart type to the entries being removed. It is cleared at the start of
     * every removeEntries call, so it only reflects the latest call.
     */
    private final HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();
    /**
     * Used by the word-cloud removal paths to run the realign phase once the shapes have been
     * prepared again.
     */
    private WordCloudDataWrapper wordCloudDataWrapper;

    public enum ChartType {
        PIE, BAR, LINE, AREA, AREA_RANGE, SCATTER, BUBBLE, FUNNEL, HEAT_MAP, DIAL, RADAR, PACKED_BUBBLE, WORD_CLOUD, BUBBLE_PIE, GEO_HEATMAP, WATERFALL,BOXPLOT, BAR_RANGE, MARIMEKKO, SANKEY,SUNBURST
    }


    /**
     * Builds value-to-pixel mappings for every axis. Branch precedence is DIAL, then RADAR, then
     * plot-transformer charts, then cartesian. A chart holding both DIAL and RADAR plot objects is
     * laid out as a dial.
     */
    public void prepareValuePxMatrix() {
        float minCoord;
        float maxCoord;
        // minCoord is the extent the x axis runs along: the content width normally, the height
        // when rotated. maxCoord is the other extent.
        if(!isRotated()) {
            minCoord = getViewPortHandler().contentWidth();
        } else {
            minCoord = getViewPortHandler().contentHeight();
        }

        if(!isRotated()) {
            maxCoord = getViewPortHandler().contentHeight();
        } else {
            maxCoord = getViewPortHandler().contentWidth();
        }

        if (getPlotObjects().containsKey(ChartType.DIAL)) {
            DialPlotOption polarPlotOption = ((DialPlotOption) getPlotOptions().get(ChartType.DIAL));
            // In a dial, each y axis maps values onto an angle span of mMaxAngle. The x axis maps
            // onto a radial length.
            for (YAxis yAxis : yAxisList) {
                PolarTransformer yPolarTransformer = (PolarTransformer) yAxis.getTransformer();
                yPolarTransformer.setClockWise(polarPlotOption.isClockWiseDirection);
                yPolarTransformer.setStartAngle(polarPlotOption.mRotationAngle);
                float maxAngle = polarPlotOption.mMaxAngle;
                yAxis.getTransformer().prepareMatrixValuePx(maxAngle, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
            }
            RectF rect = getViewPortHandler().getContentRect();
            float radius = DialHelper.getRadius(polarPlotOption, rect.width(), rect.height());
            // Radial length left after removing the inner fraction. For example, radius 100 with
            // innerRadiusPercent 0.3 gives 70.
            float innerRadius = radius - (radius * polarPlotOption.innerRadiusPercent);
            if(mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                // Pads measure how far the axis range reaches past the first and last category
                // indices. For example, 4 categories with range -0.5..3.5 give minPad 0.5 and
                // maxPad |3.5 - 3| = 0.5.
                mXAxis.getTransformer().setMinPad(Math.abs(mXAxis.getAxisMinimum()));
                mXAxis.getTransformer().setMaxPad(Math.abs(mXAxis.getAxisMaximum() - (mXAxis.getCurrentAxisCategory().size() - 1)));
                mXAxis.getTransformer().prepareMatrixValuePx(innerRadius, mXAxis.getCurrentAxisCategory());
                // Padding is set after the matrix is prepared from categories.
                mXAxis.getTransformer().setPadding(polarPlotOption.padding);
            } else {
                mXAxis.getTransformer().prepareMatrixValuePx(innerRadius, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
            }
        } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
            RadarPlotOptions polarPlotOption = ((RadarPlotOptions) getPlotOptions().get(ChartType.RADAR));
            // Radar is the reverse of a dial: the x axis is angular and each y axis is radial.
            PolarTransformer xPolarTransformer = (PolarTransformer) mXAxis.getTransformer();
            xPolarTransformer.setClockWise(polarPlotOption.isClockWiseDirection);
            xPolarTransformer.setStartAngle(polarPlotOption.mRotationAngle);
            float maxAngle = polarPlotOption.mMaxAngle;
            if(mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL){
                // Categories must be set before the matrix is prepared, so the ordinal mapping
                // sees the current category list.
                mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                mXAxis.getTransformer().prepareMatrixValuePx(maxAngle,mXAxis.getAxisMinimum() ,mXAxis.getAxisMaximum());
            }else{
                mXAxis.getTransformer().prepareMatrixValuePx(maxAngle, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
            }
            RectF rect = getViewPortHandler().getContentRect();
            // The radius is half the shorter side of the content rect. A 300x200 rect gives 100.
            float radius = Math.min(rect.width() / 2, rect.height() / 2);
            float innerRadius = radius - (radius * polarPlotOption.innerRadiusPercent);
            for (YAxis yAxis : yAxisList) {
                if(yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                    yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                    yAxis.getTransformer().prepareMatrixValuePx(innerRadius, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
                }else{
                    yAxis.getTransformer().prepareMatrixValuePx(innerRadius, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
                }
            }
        } else if (isPlotTransformerChart()) {
            // Plot-transformer charts map pixels directly: 0..extent onto 0..extent, with no axis
            // range involved.
            plotTransformerX.prepareMatrixValuePx(minCoord, 0, minCoord);
            plotTransformerY.prepareMatrixValuePx(maxCoord, 0, maxCoord);
            // Sunburst replaces the x mapping with an angle span, 0..maxAngle onto maxAngle. The y
            // mapping stays radial in pixels.
            if(getPlotObjects().containsKey(ChartType.SUNBURST)){
                float maxAngle =  (((SunBurstPlotOption) getPlotOptions(ChartType.SUNBURST)).getMaxAngle());
                plotTransformerX.prepareMatrixValuePx(maxAngle, 0, maxAngle);
                plotTransformerY.prepareMatrixValuePx(maxCoord, 0, maxCoord);
            }
        } else {
            // When not inverted, the y range is passed high-to-low, which is the opposite order
            // from the x axis below. Inverting swaps that order on each axis.
            for (YAxis yAxis : yAxisList) {
                if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                    if (yAxis.isInverted()) {
                        yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                        yAxis.getTransformer().prepareMatrixValuePx(maxCoord, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
                    } else {
                        yAxis.getTransformer().setCategories(yAxis.getCurrentAxisCategory());
                        yAxis.getTransformer().prepareMatrixValuePx(maxCoord, yAxis.getAxisMaximum(), yAxis.getAxisMinimum());
                    }
                } else {
                    if (yAxis.isInverted()) {
                        yAxis.getTransformer().prepareMatrixValuePx(maxCoord, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
                    } else {
                        yAxis.getTransformer().prepareMatrixValuePx(maxCoord, yAxis.getAxisMaximum(), yAxis.getAxisMinimum());
                    }
                }
            }
            if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                if (mXAxis.isInverted()) {
                    mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                    mXAxis.getTransformer().prepareMatrixValuePx(minCoord, mXAxis.getAxisMaximum(), mXAxis.getAxisMinimum());
                } else {
                    mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                    mXAxis.getTransformer().prepareMatrixValuePx(minCoord, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
                }
            } else {
                if (mXAxis.isInverted()) {
                    getXTransformer().prepareMatrixValuePx(minCoord, mXAxis.getAxisMaximum(), mXAxis.getAxisMinimum());
                } else {
                    getXTransformer().prepareMatrixValuePx(minCoord, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
                }
            }
        }
    }

    /**
     * Reads a whole asset file. An IOException is rethrown unchecked, so callers see no checked
     * exception.
     */
    public String readFileAsString(String fileName, Context context) {
        try {
            InputStream stream = context.getAssets().open(fileName);
            return getFileContentsInStream(stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void removeDataSet(DataSet dataSet, long duration) {
        // Cartesian types skip the touch check and the undo list here. They always go straight to
        // the common removal with a one-element list.
        switch (dataSet.chartType) {
            case BAR:
            case LINE:
            case AREA:
            case AREA_RANGE:
            case SCATTER:
            case BUBBLE:
            case BAR_RANGE:
            case MARIMEKKO:
            case WATERFALL:
            case BOXPLOT:
                ArrayList<DataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                CommonHelper.removeDataSets(ZChart.this, dataSets, duration);
                return;
            default:
        }

        // Other types are removed only while touch is enabled. Removal animations turn touch off,
        // so a call made during one is ignored. Types not listed below do nothing.
        if (isTouchEnabled()) {
            ArrayList<Object> objectList = new ArrayList<>();
            objectList.add(dataSet);
            // Index 0 keeps the most recent deletion first in deletedList.
            deletedList.add(0, objectList);
            ArrayList<DataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            switch (dataSet.chartType) {
                case RADAR:
                    // Scrolling is stopped, touch disabled and the selection cleared before the
                    // radar animation starts.
                    stopScroll();
                    setTouchEnabled(false);
                    updateLastSelectedDataSet(null);
                    dataSet.setVisible(false);
                    RadarHelper.removeDataSets(ZChart.this, dataSets, duration);
                    return;
                case WORD_CLOUD:
                case BUBBLE_PIE:
                case PACKED_BUBBLE:
                case SUNBURST:
                    removeDataSets(dataSets, duration);
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public void removeDataSets(final List<DataSet> dataSets, final long duration) {
        Set<ChartType> chartTypes = getChartTypes(dataSets);
        // These five types get their own removal handling. Every other type falls through to the
        // common removal at the end.
        if (chartTypes.contains(ChartType.RADAR) || chartTypes.contains(ChartType.WORD_CLOUD) || chartTypes.contains(ChartType.BUBBLE_PIE) || chartTypes.contains(ChartType.PACKED_BUBBLE)|| chartTypes.contains(ChartType.SUNBURST)) {
            // While touch is disabled, for example during a previous removal animation, the call
            // is ignored.
            if (isTouchEnabled()) {
                stopScroll();
                updateLastSelectedDataSet(null);
                ArrayList<Object> objects = new ArrayList<>();
                objects.addAll(dataSets);
                deletedList.add(0, objects);
                // A set of mixed chart types cannot share one animation. The data sets are hidden
                // at once, the chart is redrawn and the listener is told immediately.
                if (chartTypes.size() > 1) {
                    for (DataSet dataSet : dataSets) {
                        dataSet.setVisible(false);
                    }
                    setTouchEnabled(true);
                    notifyDataSetChanged(false);
                    if (getChartActionListener() != null) {
                        getChartActionListener().onEntryDeleted(ZChart.this, null, dataSets, true);
                    }
                    invalidate();
                } else {
                    // Exactly one chart type is present here, so the first data set's type stands
                    // for all of them.
                    switch (dataSets.get(0).chartType) {
                        case BUBBLE_PIE:
                            setTouchEnabled(false);
                            stopScroll();
                            BubblePieHelper.doBubblePieSeriesRemoveSetAnimation(this, dataSets, duration);
                            break;
                        case PACKED_BUBBLE:
                            PackedBubbleHelper.doPackedBubbleRemoveDatasetsAnimation(this, dataSets, duration);
                            break;
                        case WORD_CLOUD:
                            setTouchEnabled(false);
                            stopScroll();

                            AnimatorSet animatorSet = new AnimatorSet();

                            List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudRemovalAnimatorListForSets(ZChart.this, dataSets));
                            animatorSet.playTogether(animatorList);

                            // An empty AnimatorSet would have nothing to run for the set duration.
                            // The invalidate animator makes sure there is something to play and
                            // the end listener still has work to wait for.
                            if(animatorList.isEmpty()) {
                                animatorSet.play(CommonHelper.getInvalidateAnimator(ZChart.this));
                            }

                            // Removal and realignment each take half of duration, so the whole
                            // sequence lasts duration. For example, 800 ms gives 400 + 400.
                            animatorSet.setDuration(duration / 2);
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The order matters here. Shapes are removed and data sets
                                    // hidden first. Old shapes are captured before
                                    // notifyDataSetChanged rebuilds the series, so the align
                                    // animation can start from their positions.
                                    WordCloudHelper.removeOrDisableWordShapesForDataSet(getChartInstance(), dataSets, true);
                                    for(DataSet dataSet : dataSets) {
                                        dataSet.setVisible(false);
                                    }

                                    final List oldShapes = new ArrayList<>();
                                    WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                                    // populating shapes from old wordcloud series
                                    if(wordCloudPlotObject != null) {
                                        oldShapes.addAll(((WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD)).getWordCloudSeries().getShapeList());
                                    }

                                    // The callback is registered before notifyDataSetChanged
                                    // below, which triggers the new layout and therefore this
                                    // callback.
                                    wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                                        @Override
                                        public void run() {

                                            AnimatorSet finalAnimatorSet = new AnimatorSet();

                                            List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, duration));
                                            finalAnimatorSet.playTogether(animatorList);

                                            if(animatorList.isEmpty()) {
                                                finalAnimatorSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                            }
                                            finalAnimatorSet.setDuration(duration / 2);
                                            finalAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // Touch comes back on only after the second phase
                                                    // ends, which keeps further removals out until the
                                                    // layout has settled.
                                                    setTouchEnabled(true);
                                                    if (getChartActionListener() != null) {
                                                        getChartActionListener().onEntryDeleted(getChartInstance(), null, dataSets, true);
                                                    }
                                                }
                                            });
                                            finalAnimatorSet.start();
                                        }
                                    });
                                    notifyDataSetChanged(false);
                                }
                            });
                            animatorSet.start();
                            break;
                        case SUNBURST:
                            SunBurstHelper.doSunBurstDataSetRemoveAnimation(this, dataSets, duration);
                            break;
                        case RADAR:
                            RadarHelper.removeDataSets(this, dataSets, duration);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            CommonHelper.removeDataSets(ZChart.this, dataSets, duration);
        }
    }

    @Override
    public void removeEntries(final List<Entry> entries, final long duration) {
        // Entries are grouped by the chart type of their owning data set, with a fallback to
        // child-entry lookup. Entries with no data set are left out of the groups but stay in
        // `entries`.
        tempEntriesForType.clear();
        for (Entry entry : entries) {
            DataSet dataSet = getData().getDataSetForEntry(entry);
            if(dataSet == null){
                dataSet = (getData().getDataSetForChildEntry(entry));
                if(dataSet == null) {
                    continue;
                }
            }
            if(!tempEntriesForType.containsKey(dataSet.chartType)) {
                tempEntriesForType.put(dataSet.chartType, new ArrayList<Entry>());
            }
            tempEntriesForType.get(dataSet.chartType).add(entry);
        }

        // If none of the six animated types appear, including when no entry resolved to a data
        // set, all entries go to the common removal without any touch changes.
        if(!tempEntriesForType.containsKey(ChartType.PIE) && !tempEntriesForType.containsKey(ChartType.FUNNEL) && !tempEntriesForType.containsKey(ChartType.BUBBLE_PIE) && !tempEntriesForType.containsKey(ChartType.WORD_CLOUD) && !tempEntriesForType.containsKey(ChartType.PACKED_BUBBLE) && !tempEntriesForType.containsKey(ChartType.SANKEY)) {
            CommonHelper.removeEntries(this, entries,duration);
            return;
        }

        // Touch is disabled so no other removal can start while this one runs.
        stopScroll();
        setTouchEnabled(false);

        ArrayList<Object> objects = new ArrayList<>();
        objects.addAll(entries);
        deletedList.add(0, objects);
        updateLastSelectedEntry(null);
        // Entries of mixed types are hidden at once, without animation.
        if (tempEntriesForType.size() > 1) {
            for (Entry entry : entries) {
                entry.isVisible = false;
            }
            setTouchEnabled(true);
            notifyDataSetChanged(false);
            if (getChartActionListener() != null) {
                getChartActionListener().onEntryDeleted(ZChart.this, entries, null, false);
            }
            invalidate();
        } else {
            // Exactly one key exists here: more than one was handled above, and none returned
            // earlier. So this loop runs once.
            for (ChartType type : tempEntriesForType.keySet()) {
                switch (type) {
                    case PIE:
                        // PIE, BUBBLE_PIE, FUNNEL and SANKEY receive the full `entries` list.
                        // WORD_CLOUD and PACKED_BUBBLE receive only the grouped entries.
                        PieHelper.removeEntries(ZChart.this, entries, duration);
                        break;
                    case BUBBLE_PIE:
                        BubblePieHelper.doBubblePieSeriesRemoveEntriesAnimation(ZChart.this, entries, duration);
                        break;
                    case WORD_CLOUD:
                        AnimatorSet animatorSet = new AnimatorSet();

                        List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudRemovalAnimatorListForEntries(ZChart.this, tempEntriesForType.get(type)));
                        animatorSet.playTogether(animatorList);

                        if(animatorList.isEmpty()) {
                            animatorSet.play(CommonHelper.getInvalidateAnimator(this));
                        }

                        // Removal and realignment each take half of duration, as in the data-set
                        // path.
                        animatorSet.setDuration(duration / 2);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                WordCloudHelper.removeOrDisableWordShapesForEntries(getChartInstance(), entries, true);

                                for(Entry entry : entries) {
                                    entry.isVisible = false;
                                }

                                // Old shapes are captured before notifyDataSetChanged so the
                                // realign animation has starting positions.
                                final List oldShapes = new ArrayList<>();
                                WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                                // populating shapes from old wordcloud series
                                if(wordCloudPlotObject != null) {
                                    oldShapes.addAll(((WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD)).getWordCloudSeries().getShapeList());
                                }

                                wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                                    @Override
                                    public void run() {

                                        AnimatorSet finalAnimatorSet = new AnimatorSet();

                                        List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, duration));
                                        finalAnimatorSet.playTogether(animatorList);

                                        if(animatorList.isEmpty()) {
                                            finalAnimatorSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                        }

                                        finalAnimatorSet.setDuration(duration / 2);
                                        finalAnimatorSet.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                // Touch is re-enabled only once realignment has
                                                // finished.
                                                setTouchEnabled(true);
                                                if (getChartActionListener() != null) {
                                                    getChartActionListener().onEntryDeleted(getChartInstance(), entries, null, false);
                                                }
                                            }
                                        });
                                        finalAnimatorSet.start();
                                    }
                                });

                                notifyDataSetChanged(false);
                            }
                        });

                        animatorSet.start();
                        break;
                    case PACKED_BUBBLE:
                        PackedBubbleHelper.doPackedBubbleRemoveEntriesAnimation(ZChart.this, tempEntriesForType.get(type), duration);
                        break;
                    case FUNNEL:
                        FunnelHelper.removeEntries(entries, ZChart.this, duration);
                        break;
                    case SANKEY:
                        SankeyHelper.removeEntries(this, entries, duration);
                        break;
                    default:
                        for (Entry entry : entries) {
                            entry.isVisible = false;
                        }
                        setTouchEnabled(true);
                        notifyDataSetChanged(false);
                        invalidate();
                        break;
                }
            }
        }

    }
}

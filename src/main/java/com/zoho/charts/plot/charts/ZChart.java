/*
 * Draws one chart view whose behaviour is chosen by the ChartType values of its data sets. setData
 * builds one plot object, one default plot option, a highlighter and the scale adjusters for each
 * type present. notifyDataSetChanged then runs a fixed pipeline: it derives stacked values and
 * per-axis min/max, sets axis ranges, lays out the content rectangle in calculateOffsets, runs the
 * scale adjusters in plotPrepared, and regenerates shapes in prepareShapes. prepareValuePxMatrix
 * and prepareOffsetMatrix turn the content rectangle into axis transformers, so both must run
 * again after any offset change. Add and remove calls go to CommonHelper for cartesian types, or
 * to per-type helpers that animate and often switch touch off until they finish. Pinch zoom, drag,
 * fling and y-axis gutter scrolling move the view port handler's touch matrices and then rebuild
 * shapes.
 */
package com.zoho.charts.plot.charts;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.NoteEntry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.model.datasetoption.AreaRadarDataSetOption;
import com.zoho.charts.model.highlights.ChartHighlighter;
import com.zoho.charts.plot.ShapeGenerator.RadarPlotShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.WordCloudShapeGenerator;
import com.zoho.charts.plot.components.AxisViewPortSize;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.DialHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.listener.TouchListenerBase;
import com.zoho.charts.plot.plotdata.AreaPlotOption;
import com.zoho.charts.plot.plotdata.LinePlotOption;
import com.zoho.charts.plot.plotdata.PolarPlotBase;
import com.zoho.charts.plot.preprocessors.IPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PxPaddingScaleAdjuster;
import com.zoho.charts.plot.utils.CommonTransformer;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.RadarPlotObject;
import com.zoho.charts.wrapper.GeoMapDataWrapper;
import com.zoho.charts.wrapper.MariMekkoDataManager;
import com.zoho.charts.wrapper.PackedBubbleDataWrapper;
import com.zoho.charts.wrapper.SankeyDataWrapper;
import com.zoho.charts.wrapper.SunBurstDataWrapper;
import com.zoho.charts.wrapper.WordCloudDataWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.zoho.charts.model.highlights.AreaRangeHighlighter;
import com.zoho.charts.model.highlights.BarHighlighter;
import com.zoho.charts.model.highlights.BubblePieHighlighter;
import com.zoho.charts.model.highlights.DialHighlighter;
import com.zoho.charts.model.highlights.FunnelHighlighter;
import com.zoho.charts.model.highlights.GeoMapHighlighter;
import com.zoho.charts.model.highlights.MariMekkoHighlighter;
import com.zoho.charts.model.highlights.PackedBubbleHighlighter;
import com.zoho.charts.model.highlights.PieHighlighter;
import com.zoho.charts.model.highlights.SunBurstHighlighter;
import com.zoho.charts.model.highlights.RadarHighlighter;
import com.zoho.charts.model.highlights.SankeyHighlighter;
import com.zoho.charts.model.highlights.WordCloudHighlighter;
import com.zoho.charts.plot.plotdata.AreaRangePlotOption;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.BarRangePlotOption;
import com.zoho.charts.plot.plotdata.BoxPlotOptions;
import com.zoho.charts.plot.plotdata.BubblePiePlotOption;
import com.zoho.charts.plot.plotdata.BubblePlotOptions;
import com.zoho.charts.plot.plotdata.DialPlotOption;
import com.zoho.charts.plot.plotdata.FunnelPlotOption;
import com.zoho.charts.plot.plotdata.GeoMapPlotOptions;
import com.zoho.charts.plot.plotdata.HeatMapPlotOption;
import com.zoho.charts.plot.plotdata.MariMekkoPlotOption;
import com.zoho.charts.plot.plotdata.PackedBubblePlotOption;
import com.zoho.charts.plot.plotdata.PiePlotOptions;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.SankeyPlotOption;
import com.zoho.charts.plot.plotdata.ScatterPlotOption;
import com.zoho.charts.plot.plotdata.SunBurstPlotOption;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.plotdata.WordCloudPlotOption;
import com.zoho.charts.plot.preprocessors.BarPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.BubblePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.FunnelPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.HeatMapPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.LinePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PiePlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.ScatterPlotScaleAdjuster;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.shape.AreaRangePlotObject;
import com.zoho.charts.shape.BarPlotObject;
import com.zoho.charts.shape.BarRangePlotObject;
import com.zoho.charts.shape.BoxPlotObject;
import com.zoho.charts.shape.BubblePiePlotObject;
import com.zoho.charts.shape.BubblePlotObject;
import com.zoho.charts.shape.DialPlotObject;
import com.zoho.charts.shape.FunnelPlotObject;
import com.zoho.charts.shape.GeoMapPlotObject;
import com.zoho.charts.shape.HeatMapPlotObject;
import com.zoho.charts.shape.LineAreaPlotObject;
import com.zoho.charts.shape.MariMekkoPlotObject;
import com.zoho.charts.shape.PackedBubblePlotObject;
import com.zoho.charts.shape.PiePlotObject;
import com.zoho.charts.shape.SankeyPlotObject;
import com.zoho.charts.shape.ScatterPlotObject;
import com.zoho.charts.shape.SunBurstPlotObject;
import com.zoho.charts.shape.WaterFallPlotObject;
import com.zoho.charts.shape.WordCloudPlotObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import com.zoho.charts.plot.helper.BubblePieHelper;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.helper.PackedBubbleHelper;
import com.zoho.charts.plot.helper.RadarHelper;
import com.zoho.charts.plot.helper.SankeyHelper;
import com.zoho.charts.plot.helper.SunBurstHelper;
import com.zoho.charts.plot.helper.WordCloudHelper;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.shape.AxisObject;
import android.animation.ValueAnimator;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.TimeScale;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IShape;
import java.util.LinkedHashMap;
import android.graphics.Paint;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.drararex.core.utils.FSize;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.BoxPlotHelper;
import com.zoho.charts.plot.helper.WaterFallHelper;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.MarkerShape;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.zoho.charts.model.highlights.ChartHighlighterManager;
import com.zoho.charts.plot.helper.HeatMapHelper;
import com.zoho.charts.plot.helper.LineAreaHelper;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.jobs.AnimatedMoveViewJob;
import com.zoho.charts.plot.jobs.MoveViewJob;
import com.zoho.charts.plot.listener.AxisTouchListener;
import com.zoho.charts.plot.listener.ChartTouchListener;
import com.zoho.charts.plot.preprocessors.PlotScaleAdjusterManager;
import com.zoho.charts.plot.ShapeGenerator.AreaRangeShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BarRangeShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BarShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BoxPlotShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BubblePieShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.BubbleShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.DialShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HeatMapShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalXAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.HorizontalYAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.LineShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.MariMekkoShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PieShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.PolarAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.RadiusAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.ScatterShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.WaterFallShapeGenerator;
import com.zoho.charts.plot.ShapeGenerator.XAxisGroupGenerator;
import com.zoho.charts.plot.ShapeGenerator.YAxisGroupGenerator;
import com.zoho.charts.plot.recognizer.PinchEventRecognizer;
import com.zoho.charts.plot.utils.PlotUtils;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.noteGenerator.NoteShapeGenerator;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.shape.IPlotObject;


/**
 * A single chart that pads its axes in pixels and centers partial pie and dial plots inside the
 * view port.
 *
 * A single chart whose add, axis range and gutter logic branches on the ChartType of its data
 * sets.
 *
 * A chart whose content rectangle is inset from the border according to the chart types it holds
 * and the room its axes, labels and limit line values need.
 *
 * Single chart that routes each operation by ChartType. Polar (dial, radar), plot-transformer and
 * cartesian layouts, plus per-type removal animations, all live here.
 */
@SuppressWarnings("rawtypes")
public class ZChart extends SingleChart {
    /**
     * Axis objects rebuilt by each prepareShapes call. onDraw draws their grid lines inside the
     * plot clip and the axes after the clip is restored. The y-axis gutter scroll shifts its
     * members in place.
     */
    public AxisObjectGroup axisObjectGroup;
    /**
     * Gets touches that land outside the plot area before the main touch listener does. It is
     * created in initChartProperties.
     */
    private TouchListenerBase axisTouchListener;
    /**
     * Drawn over the rounded content rectangle when backGroundEnabled is true. onDraw uses it
     * without a null check, so set it before enabling the background.
     */
    public Drawable backGround;

    // Background attributes.
    public boolean backGroundEnabled = false;
    protected BaseLine baseLine;
    /**
     * Path effect for the border stroke. It is reset to null in initChartProperties, which strokes
     * a solid line.
     */
    public PathEffect borderDashPathEffect;
    /**
     * Reused integer rectangle that receives the rounded content rectangle, so setting the
     * background bounds allocates nothing per frame.
     */
    private final Rect backgroundBoundRect = new Rect();
    /**
     * Reused canvas that wraps secondaryBitmap while drawing goes through the offscreen bitmap.
     */
    private final Canvas secondaryCanvas = new Canvas();
    /**
     * Synthetic pointer position during a fling. startScroll advances it by velocity times elapsed
     * time and builds move events from it.
     */
    private float cPointX;
    private float cPointY;
    /**
     * One shared highlighter instance. initiatePlotOptions assigns it to line, area, scatter,
     * bubble and heat map types and registers it with the combo manager for each of them.
     */
    ChartHighlighter chartHighlighter;
    /**
     * Supplies colours for entries and data sets, and the legend entries built by
     * computeLegendEntries. setColorAxis can replace it.
     */
    private ColorAxis colorAxis;
    /**
     * Built from the view port handler in initChartProperties and exposed only through the
     * deprecated getter.
     */
    protected CommonTransformer commonTransformer;
    /**
     * When non-null, plotPrepared uses this adjuster instead of the built-in pre-processing, and
     * notifyDataSetChanged always asks for a scale reset.
     */
    private IPlotScaleAdjuster customScaleAdjuster;
    /**
     * Animation-clock time of the previous fling frame. The gap to the current time, in seconds,
     * scales how far the synthetic pointer moves.
     */
    private long decelerationLastTime;


    // Border attributes.
    public boolean borderEnabled;
    public int borderColor;
    /**
     * Border stroke width in pixels, 6 by default.
     */
    public int borderWidth;
    /**
     * These values are the keys of the plotObjects and plotOptions maps, so each type has at most
     * one entry in each.
     * Keys of getPlotObjects() and getPlotOptions(). calculateOffsets checks them in a fixed order
     * and the first match decides the layout. PACKED_BUBBLE or GEO_HEATMAP win over every other
     * type, and among non-XY charts FUNNEL wins over PIE, DIAL and RADAR.
     * Values are used as keys in plotObjects and the per-axis data maps.
     */
    public enum ChartType {
        /**
         * The declaration order sets each constant's ordinal. The switches in this class each
         * handle a subset of types, so a new constant reaches only default branches until it is
         * added to them.
         */
        PIE,BAR,LINE,AREA,AREA_RANGE,SCATTER, BUBBLE, FUNNEL, HEAT_MAP, DIAL , RADAR, PACKED_BUBBLE, WORD_CLOUD, BUBBLE_PIE, GEO_HEATMAP, WATERFALL, BOXPLOT, BAR_RANGE, MARIMEKKO, SANKEY,SUNBURST
    }
    public List<NoteEntry> selectedNoteEntryList = new ArrayList<>();

	/**
	 * Holds one viewport size per y-axis side, looked up by dependency.
	 * Per-side viewport size trackers for the Y axes.
	 */
	private final EnumMap<YAxis.AxisDependency, AxisViewPortSize> yAxisSidePorts = buildYAxisSidePorts();
    /**
     * Optional explicit draw order for plot types. When it is null or empty, onDraw walks
     * plotObjects' keys instead. Every type listed here must have a plot object, because onDraw
     * draws without a null check.
     */
    private List<ChartType> drawOrder;

    /**
     * Reused on every highlight call to group entries by chart type.
     * Scratch map from chart type to the entries being removed. It is cleared at the start of
     * every removeEntries call, so it only reflects the latest call.
     */
    private final HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();

    /**
     * When false, prepareShapes skips plot shapes but still builds axes, and calculateOffsets
     * collapses the content rectangle to zero height.
     */
    public boolean showPlot;
    /**
     * Created by setData the first time a geo heat map set appears, and closed on detach.
     */
    private GeoMapDataWrapper geoMapDataWrapper;
    /**
     * Set by a size change or by setData for word cloud and sankey data. The next word cloud or
     * sankey shape preparation passes it to its wrapper and clears it, so only the first of the
     * two sees true.
     */
    private boolean invalidateForWordCloud;
    boolean isFirstPlotPrepared;
    
    /**
     * When true, calculateOffsets changes nothing and the viewport keeps whatever offsets it
     * already has.
     * (flag that indicates if a custom viewport is enabled)
     */
    private boolean mCustomViewPortEnabled;
    /**
     * Gates the horizontal and vertical distances that startScroll feeds into scrollPlot during a
     * fling. The synthetic pointer still advances when a direction is disabled.
     */
    private boolean mDragXEnabled;
    private boolean mDragYEnabled;
    /**
     * Two-slot scratch buffer reused by every getPosition call. It is allocated in
     * initChartProperties.
     */
    private float[] mGetPositionBuffer;

    /** the maximum number of entries to which values will be drawn */
    protected int mMaxVisibleCount;
    /**
     * Minimum inset in dp. calculateOffsets converts it to pixels and raises each computed side
     * offset to at least that value. The default is 15.
     */
    protected float mMinOffset;

    /** flag that indicates if zooming in x-axis is enabled or not */
    private boolean mScaleXEnabled;

    /** flag that indicates if zooming in y-axis is enabled or not */
    private boolean mScaleYEnabled;
    /**
     * Created by setData when a marimekko set exists. Its sizeSum becomes the x range of an
     * ordinal marimekko axis.
     */
    public MariMekkoDataManager mariMekkoDataManager;
    /**
     * Note markers. When non-null, prepareShapes regenerates noteShapes from them, and touch
     * lookup pairs them with those shapes by position.
     */
    private Notes notes;

    //Data Wrapper Objects
    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    /**
     * Scale at the last ScreenPxMapper refresh during pinch zoom. A refresh happens only after the
     * scale has moved by 0.02 or more from it.
     */
    private float previousFixedXScale;
    private float previousFixedYScale;
    private SankeyDataWrapper sankeyDataWrapper;
    private SunBurstDataWrapper sunBurstDataWrapper;
    /**
     * Previous synthetic fling position. startScroll subtracts it from cPointX to get each frame's
     * scroll distance, then overwrites it.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * When false, notifyDataSetChanged returns at once. prepareShapes also returns before building
     * axes while showPlot is true.
     */
    private boolean updatePlotShapesOnPlotChanges;
    /**
     * Fling velocity in pixels per second. startScroll multiplies it by the friction coefficient
     * each frame; zero in both directions means no fling is running.
     */
    private float velocityX;
    private float velocityY;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private WordCloudShapeGenerator wordCloudShapeGenerator;

    /**
     * Set when a scroll gesture ends. After the fling dies, startScroll reports onScrollEnd once
     * and clears it.
     */
    boolean isScrollEndCalled = false;
    /**
     * Cleared by stopScrollToPerformNextScroll to silence the pending end report. The next END
     * gesture sets it again.
     */
    private boolean sendOnScrollEndActionListener = true;

    public ZChart(Context context) {
        super(context);
    }

    /**
     * Only radar is handled: its series shapes are emptied and regenerated so stale polygons are
     * not drawn for empty data. Every other type keeps the shapes it already had.
     */
    private void clearOldSeriesForEmptyData() {
        Set<ChartType> chartTypes = plotObjects.keySet();
        for(ChartType chartType : chartTypes){
            if(chartType == ChartType.RADAR){
                RadarPlotObject radarPlotObject = (RadarPlotObject) getPlotObjects().get(ChartType.RADAR);
                radarPlotObject.getRadarSeries().getShapeList().clear();
                RadarPlotShapeGenerator.generatePlotShapes(this);
            }
        }
    }

    /**
     * Pads the current y-axis ranges of axes that carry zero-anchored data: filled areas starting
     * from zero, and visible bar, marimekko, waterfall and dial sets. It also pads custom x-axis
     * limits. plotPrepared runs it right after calcMinMaxInAxis, so it edits the ranges that call
     * has just set.
     */
    private void axisPaddingCorrection() {
        Set<Integer> usedYIndexes = new HashSet<>();
        ArrayList<DataSet> areaDataSets = getData().getDataSetByType(ChartType.AREA);
        if(areaDataSets != null && !areaDataSets.isEmpty()){
            AreaPlotOption plotOption = (AreaPlotOption) getPlotOptions().get(ChartType.AREA);
            // Without an area option the fill counts as starting from zero, as it does in
            // axisCorrection.
            boolean  stackAreaFormZero = true;
            if(plotOption != null){
                stackAreaFormZero = plotOption.startAreaFromZero;
            }

            for (DataSet dataSet : areaDataSets) {
                if (dataSet.isVisible() && (((AreaRadarDataSetOption) dataSet.getDataSetOption()).drawFilled) && stackAreaFormZero) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                }
            }
        }
        // Value text size of the last visible bar set, in pixels. It is extra room for value
        // labels, converted below into axis units for each axis in turn.
        double newPadPixelValue = 0;
        // Content height when rotated and width otherwise. It is passed as the pixel span when the
        // label room is converted into axis units.
        float axisRange = isRotated() ? getContentRect().height() : getContentRect().width();
        ArrayList<DataSet> barDataSets = getData().getDataSetByType(ChartType.BAR);

        if(barDataSets != null && !barDataSets.isEmpty()){
            for (DataSet dataSet : barDataSets) {
                if (dataSet.isVisible()) {
                    // Each visible bar set overwrites the value, so the last one in data order
                    // decides the label room.
                    usedYIndexes.add(dataSet.getAxisIndex());
                    newPadPixelValue = dataSet.getValueTextSize();
                }
            }
        }


        ArrayList<DataSet> marimekkoDataSets = getData().getDataSetByType(ChartType.MARIMEKKO);

        if(marimekkoDataSets != null && !marimekkoDataSets.isEmpty()){
            for (DataSet dataSet : marimekkoDataSets) {
                if (dataSet.isVisible()) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                }
            }
        }

        ArrayList<DataSet> waterFallDataSets = getData().getDataSetByType(ChartType.WATERFALL);
        if(waterFallDataSets != null && !waterFallDataSets.isEmpty()){
            for (DataSet dataSet : waterFallDataSets) {
                if (dataSet.isVisible()) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                }
            }
        }

        ArrayList<DataSet> dialDataSets = getData().getDataSetByType(ChartType.DIAL);
        if(dialDataSets != null && !dialDataSets.isEmpty()) {
            for (DataSet dataSet : dialDataSets) {
                if (dataSet.isVisible()) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                }
            }
        }


        // Axes that are missing or disabled are skipped. Each remaining axis is padded at both
        // ends independently.
        for (Integer usedYIndex : usedYIndexes) {
            YAxis yAxis = getYAxis(usedYIndex);
            if (yAxis == null || !yAxis.isEnabled()) {
                continue;
            }
            // maxPixelVal receives the minimum-side padding and minPixelVal the maximum-side
            // padding. The branches below use them under those swapped names.
            double maxPixelVal = plotScaleAdjusterManager.getYPxMinPaddingValue(usedYIndex);
            double minPixelVal = plotScaleAdjusterManager.getYPxMaxPaddingValue(usedYIndex);
            // The converted value carries over to the next axis
            newPadPixelValue = PxPaddingScaleAdjuster.returnPadPixelForValue(yAxis.mAxisRange, newPadPixelValue, axisRange);

            // An automatic minimum over data at or above zero starts just below zero by the
            // padding. For example, a padding of 0.5 gives a minimum of -0.5.
            if (!yAxis.isAxisMinCustom() && getData().getYMin(yAxis.getAxisIndex()) >= 0) {
                yAxis.setCurrentAxisMinimum(0 - maxPixelVal);
            } else if (yAxis.isAxisMinCustom()) {
                double minPixel = yAxis.getScaleObject().getScaleConvertedValue(yAxis.getCustomAxisMinimum());
                if(getData().getYMin() >= yAxis.getCustomAxisMinimum() && (getData().getYMin(yAxis.getAxisIndex()) - newPadPixelValue) >= yAxis.getCustomAxisMinimum()) {
                    yAxis.setCurrentAxisMinimum(minPixel - maxPixelVal - newPadPixelValue);
                } else {
                    yAxis.setCurrentAxisMinimum(minPixel - maxPixelVal);
                }
            }


            // An automatic maximum is touched only for all-zero or non-positive data. The max-side
            // padding then becomes both the axis maximum and the stored data maximum.
            if (!yAxis.isAxisMaxCustom()) {
                if((getData().getYMax(yAxis.getAxisIndex()) == 0 && getData().getYMin(yAxis.getAxisIndex()) == 0) || getData().getYMax(yAxis.getAxisIndex()) <= 0) {
                    yAxis.setCurrentAxisMaximum(minPixelVal);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), minPixelVal);
                }
            } else {
                // A custom maximum mirrors the custom minimum. The label room is added only when
                // the data maximum stays at or below the custom maximum but reaches it once the
                // room is added.
                double scaleConvertedValue = yAxis.getScaleObject().getScaleConvertedValue(yAxis.getCustomAxisMaximum());
                if(getData().getYMax(yAxis.getAxisIndex()) <= yAxis.getCustomAxisMaximum() && (getData().getYMax(yAxis.getAxisIndex()) + newPadPixelValue) >= yAxis.getCustomAxisMaximum()) {
                    yAxis.setCurrentAxisMaximum(scaleConvertedValue + minPixelVal + newPadPixelValue);
                } else {
                    yAxis.setCurrentAxisMaximum(scaleConvertedValue + minPixelVal);
                }
            }
        }

        // X-Axis min and max value pixel padding correction ---
        if(mXAxis.isEnabled()) {
            // Only custom x limits are padded here, and only when the axis has a non-zero pad
            // value for that end. Automatic x limits are left to the scale adjusters.
            if (mXAxis.isAxisMinCustom()) {
                if (mXAxis.getMinPxPadVal() != 0) {
                    double minPixel = mXAxis.getScaleObject().getScaleConvertedValue(mXAxis.getCustomAxisMinimum());
                    double maxPixelVal = plotScaleAdjusterManager.getXPxMinPaddingValue();
                    mXAxis.setCurrentAxisMinimum(minPixel - maxPixelVal);
                }
            }
            if (mXAxis.isAxisMaxCustom()) {
                if (mXAxis.getMaxPxPadVal() != 0) {
                    double scaleConvertedValue  = mXAxis.getScaleObject().getScaleConvertedValue(mXAxis.getCustomAxisMaximum());
                    double pixelVal = plotScaleAdjusterManager.getXPxMaxPaddingValue();
                    mXAxis.setCurrentAxisMaximum(scaleConvertedValue + pixelVal);
                }
            }
        }

    }

    /**
     * Sums the natural required sizes of the enabled, visible y axes on one side. Those sizes are
     * stored by calculateOffsets, so the total reflects the latest layout. It returns 0 when there
     * is no axis list.
     */
    private float computeYAxisSideNaturalSize(YAxis.AxisDependency dependency) {
        float totalNaturalSize = 0f;
        if (yAxisList == null) {
            return 0f;
        }

        for (YAxis axis : yAxisList) {
            if (axis == null
                    || axis.getAxisDependency() != dependency
                    || !axis.isEnabled()
                    || !axis.isVisible()) {
                continue;
            }

            totalNaturalSize += axis.getNaturalRequiredSize();
        }

        return totalNaturalSize;
    }

    /**
     * Creates one size tracker for LEFT and one for RIGHT, so lookups for those two sides always
     * find an entry.
     */
    private static EnumMap<YAxis.AxisDependency, AxisViewPortSize> buildYAxisSidePorts() {
        EnumMap<YAxis.AxisDependency, AxisViewPortSize> sidePorts = new EnumMap<>(YAxis.AxisDependency.class);
        sidePorts.put(YAxis.AxisDependency.LEFT, new AxisViewPortSize());
        sidePorts.put(YAxis.AxisDependency.RIGHT, new AxisViewPortSize());
        return sidePorts;
    }

    /**
     * For a pie or dial that sweeps 180 degrees or less, this shifts the view port offsets so the
     * half-shape uses the room the missing half would take. It finds which half the arc occupies
     * from the start and end angles. It then moves the matching pair of offsets by half the
     * radius, or pins a narrow dial against one edge.
     */
    private void centerPlotForPieDial(ChartType chartType) {
        PolarPlotBase polarPlotOption = (PolarPlotBase) getPlotOptions().get(chartType);
        // Missing options and sweeps over 180 degrees leave the plot centred.
        if(polarPlotOption == null || polarPlotOption.mMaxAngle > 180f){
            return;
        }

        RectF contentRect = getViewPortHandler().getContentRect();
        float contentWidth = contentRect.width();
        float contentHeight = contentRect.height();
        float plotRadius = PieHelper.getRadius(this);
        float rotationAngle = polarPlotOption.mRotationAngle;
        // End angle of the arc: clockwise adds the sweep and counter-clockwise subtracts it. For
        // example, a start of 270 with a 180 sweep clockwise gives 450, which the wrap below turns
        // into 90.
        float angle = rotationAngle + polarPlotOption.mMaxAngle;
        boolean isClockWiseDirection = polarPlotOption.isClockWiseDirection;
        if(!isClockWiseDirection){
            angle = rotationAngle - polarPlotOption.mMaxAngle;
        }
        // A single wrap brings the end angle into 0..360. This is enough because both the start
        // and the sweep are expected to lie within one turn.
        if(angle >= 360){
            angle = angle-360;
        }
        if(angle < 0){
            angle = 360 + angle;
        }
        float viewPortOffsetLeft = mViewPortHandler.offsetLeft();
        float viewPortOffsetTop = mViewPortHandler.offsetTop();
        float viewPortOffsetRight = mViewPortHandler.offsetRight();
        float viewPortOffsetBottom = mViewPortHandler.offsetBottom();
        // First case: the arc runs from around 270 through 0 to around 90. The horizontal offsets
        // shift by half the radius.
        if(((rotationAngle >= 270 && angle <= 90) && isClockWiseDirection) || ((rotationAngle <= 90 && angle >= 270) && !isClockWiseDirection)){
            // A dial whose content is more than twice as tall as it is wide is instead pinned
            // against the left edge. It keeps at least the current offset or the width of its
            // centre text.
            if(chartType == ChartType.DIAL && contentWidth * 2 < contentHeight){
                viewPortOffsetLeft =  - (contentWidth - Math.max(mViewPortHandler.offsetLeft() , DialHelper.centerTextSize(getData().getDataSetByType(ChartType.DIAL).get(0)).width()));
            }else {
                viewPortOffsetRight += (plotRadius / 2);
                viewPortOffsetLeft = -(mViewPortHandler.offsetLeft() + (plotRadius / 2));
            }
        }else if(((rotationAngle >= 90 && angle >= rotationAngle && angle <=270) && isClockWiseDirection) || (rotationAngle <= 270 && angle >= 90 && rotationAngle >= angle && !isClockWiseDirection)){
            if(chartType == ChartType.DIAL && contentWidth * 2 < contentHeight){
                viewPortOffsetRight =  - (contentWidth - Math.max(mViewPortHandler.offsetRight() , DialHelper.centerTextSize(getData().getDataSetByType(ChartType.DIAL).get(0)).width()));
            }else {
                viewPortOffsetLeft += (plotRadius / 2);
                viewPortOffsetRight = -(mViewPortHandler.offsetRight() + (plotRadius / 2));
            }
        }else if(((rotationAngle >= 0 && angle >= 180) && !isClockWiseDirection) || ((rotationAngle == 180) && (angle == 0) && isClockWiseDirection)){
            if(chartType == ChartType.DIAL && contentHeight * 2 < contentWidth){
                viewPortOffsetBottom = - ( contentHeight - (mViewPortHandler.offsetBottom() + DialHelper.centerTextSize(getData().getDataSetByType(ChartType.DIAL).get(0)).height()));
            }else {
                viewPortOffsetTop += (plotRadius / 2);
                viewPortOffsetBottom = mViewPortHandler.offsetBottom() - (plotRadius / 2);
            }
         }else if(((rotationAngle == 180) && (angle == 0) && !isClockWiseDirection) ||((rotationAngle >= 0 && rotationAngle <= angle && angle <= 180) && isClockWiseDirection)){
            if(chartType == ChartType.DIAL && contentHeight * 2 < contentWidth){
                viewPortOffsetTop = - (contentHeight - (mViewPortHandler.offsetTop() + DialHelper.centerTextSize(getData().getDataSetByType(ChartType.DIAL).get(0)).height()));
            }else {
                viewPortOffsetBottom += (plotRadius / 2);
                viewPortOffsetTop = -(mViewPortHandler.offsetTop() + (plotRadius / 2));
            }
        }
        // Applied once with all four values. Sides not touched by the matching case keep their
        // current offsets.
        mViewPortHandler.restrainViewPort(viewPortOffsetLeft, viewPortOffsetTop, viewPortOffsetRight, viewPortOffsetBottom);

    }

    /**
     * Starting minimum for calcMinMaxOfAxisInData. It is 0 when the axis carries a bar set or a
     * stacked line or area set, so values are measured from zero. Otherwise it is the smallest
     * minimum of the visible area range sets, or Double.MAX_VALUE, which the first real value
     * replaces.
     */
    private double getAxisDefaultMinValue(YAxis axis) {

        double defaultMin = Double.MAX_VALUE;

        int axisIndex = axis.getAxisIndex();

        Iterator iterator = this.getData().getDataSets().iterator();

        while (iterator.hasNext()) {

            DataSet dataSet = (DataSet) iterator.next();

            if (dataSet.getAxisIndex() != axisIndex) {
                continue;
            }

            // Any bar set on this axis pins the start at 0, whether or not it is visible.
            if(dataSet.chartType.equals(ChartType.BAR)) {
                return 0;
            }

            // The line and area options exist whenever such a set is present, because
            // initiatePlotOptions creates one per type in the data.
            if(dataSet.chartType.equals(ChartType.LINE) && ((LinePlotOption) getPlotOptions().get(ChartType.LINE)).isStack) {
                return 0;
            }

            if(dataSet.chartType.equals(ChartType.AREA) && ((LinePlotOption) getPlotOptions().get(ChartType.AREA)).isStack) {
                return 0;
            }

            // NaN minimums are skipped, so an empty range set cannot turn the result into NaN.
            if(dataSet.chartType.equals(ChartType.AREA_RANGE) && dataSet.isVisible() && !Double.isNaN(dataSet.getYMin()) && dataSet.getYMin() < defaultMin) {
                defaultMin = dataSet.getYMin();
            }
        }

        return defaultMin;
    }

    /**
     * Distinct chart types of the given sets. The size of this set decides whether an add or
     * remove takes the mixed-type path without animation.
     */
    private Set<ChartType> getChartTypes(List<DataSet> dataSets) {
        HashSet<ChartType> chartTypes = new HashSet<>();
        for(DataSet dataSet : dataSets) {
            chartTypes.add(dataSet.chartType);
        }
        return chartTypes;
    }

    /**
     * Reads the stream into one string, skipping lines that start with "//".
     *
     * @param instream the stream to read; it is closed afterwards
     * @return the joined lines
     */
    private String getFileContentsInStream(InputStream instream) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(instream));
        StringBuilder total = new StringBuilder();
        String line;
        boolean eof=false;
        // Lines are concatenated with no separator, so line breaks disappear. A line is dropped
        // only when "//" is at its very start, not after indentation.
        while (!eof) {
            line = r.readLine();
            if (line == null)
                eof=true;
            if (line != null && !line.startsWith("//"))
                total.append(line);
        }
        r.close();
        instream.close();
        return total.toString();
    }

    /**
     * Splits the given sets into the data's current stack groups. The group entries are positions
     * in the given list, and positions past its end are dropped. For example, grouping {{0,1},{2}}
     * over three sets gives [[s0,s1],[s2]]. Any exception inside is logged, and the groups built
     * so far are returned.
     */
    private List<List<DataSet>> getStackableSets(List<DataSet> sets) {
        List<List<DataSet>> vertStackGrouping = new ArrayList<>(mData.getCurrentStackGrouping().length);
        try {
            int[][] stackGroups = mData.getCurrentStackGrouping();
            for (int[] stackGroup : stackGroups) {
                List<DataSet> stackGroupNestedList = new ArrayList<>();
                for (int pos : stackGroup) {
                    if (pos < sets.size()) {
                        stackGroupNestedList.add(sets.get(pos));
                    }
                }
                vertStackGrouping.add(stackGroupNestedList);
            }
        } catch (Exception e) {
            Log.e("zchart", "getStackableSets err: " + e);
        }
        return vertStackGrouping;
    }

	/**
	 * Rebuilds plotObjects with one plot object per chart type in the data, shared by every set of
	 * that type. Line and area both use LineAreaPlotObject but get separate instances. Each type
	 * in the enum has a case, so every data type gets an object.
	 */
	private void initiatePlotObjects() {

		// The map is cleared first, so types no longer in the data lose their objects and their
		// shapes.
		plotObjects.clear();

		for (DataSet dataSet : mData.getDataSets()) {

			if (!plotObjects.containsKey(dataSet.chartType)) {
				switch (dataSet.chartType) {

					case PIE:
						plotObjects.put(ChartType.PIE, new PiePlotObject());
						break;

					case BAR:
						plotObjects.put(ChartType.BAR, new BarPlotObject());
						break;

					case LINE:
						plotObjects.put(ChartType.LINE, new LineAreaPlotObject());
						break;

					case AREA:
						plotObjects.put(ChartType.AREA, new LineAreaPlotObject());
						break;
					case AREA_RANGE:
						plotObjects.put(ChartType.AREA_RANGE, new AreaRangePlotObject());
						break;

					case SCATTER:
						plotObjects.put(ChartType.SCATTER, new ScatterPlotObject());
						break;
					case BUBBLE:
						plotObjects.put(ChartType.BUBBLE, new BubblePlotObject());
						break;

					case FUNNEL:
						plotObjects.put(ChartType.FUNNEL, new FunnelPlotObject());
						break;

					case HEAT_MAP:
						plotObjects.put(ChartType.HEAT_MAP, new HeatMapPlotObject());
						break;
					case DIAL:
						plotObjects.put(ChartType.DIAL, new DialPlotObject());
						break;
					case RADAR:
						plotObjects.put(ChartType.RADAR, new RadarPlotObject());
						break;
					case PACKED_BUBBLE:
						plotObjects.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotObject());
						break;
					case WORD_CLOUD:
						plotObjects.put(ChartType.WORD_CLOUD, new WordCloudPlotObject());
						break;
					case BUBBLE_PIE:
						plotObjects.put(ChartType.BUBBLE_PIE, new BubblePiePlotObject());
						break;
					case GEO_HEATMAP:
						plotObjects.put(ChartType.GEO_HEATMAP, new GeoMapPlotObject());
						break;
					case SUNBURST:
						plotObjects.put(ChartType.SUNBURST, new SunBurstPlotObject());
						break;
					case WATERFALL:
						plotObjects.put(ChartType.WATERFALL, new WaterFallPlotObject());
						break;
					case BOXPLOT:
						plotObjects.put(ChartType.BOXPLOT, new BoxPlotObject());
						break;
					case BAR_RANGE:
						plotObjects.put(ChartType.BAR_RANGE, new BarRangePlotObject());
						break;
					case MARIMEKKO:
						plotObjects.put(ChartType.MARIMEKKO, new MariMekkoPlotObject());
						break;
					case SANKEY:
						plotObjects.put(ChartType.SANKEY, new SankeyPlotObject());
						break;
				}
			}
		}
	}

	/**
	 * Rebuilds plotOptions with a default option per type and picks the highlighter. mHighlighter
	 * ends as the highlighter of the last new type met in data set order. Cartesian types also
	 * register theirs with comboHighlighter. Options are recreated from defaults on every call, so
	 * settings made on earlier option objects do not carry over.
	 */
	private void initiatePlotOptions() {

		plotOptions.clear();

		for (DataSet dataSet : mData.getDataSets()) {

			if (!plotOptions.containsKey(dataSet.chartType)) {
				switch (dataSet.chartType) {


					case PIE:
						plotOptions.put(ChartType.PIE, new PiePlotOptions());
						mHighlighter = new PieHighlighter(this);
						break;

					case BAR:

						// Splits the 0.7 / 0.2 / 0.1 category band by the number of bar slots.
						// Each stack group counts as one slot and each ungrouped set as one. For
						// example, 5 bar sets with groups {0,1,2} and {3} give 5 - 4 + 2 = 3
						// slots, so the width is 0.7/3, the space 0.2/3 and the group space 0.1/3.
						List<DataSet> barDataSets = mData.getDataSetByType(ChartType.BAR);
						BarPlotOptions barPlotOptions = new BarPlotOptions();
						int totalStackValues = 0;
						for (int[] barGroup : mData.getBarGroup()) {
							totalStackValues += barGroup.length;
						}
						int noOfDataSetsInGroup = barDataSets.size() - totalStackValues + mData.getBarGroup().length;

						barPlotOptions.fBarWidth = 0.7f / noOfDataSetsInGroup;
						barPlotOptions.fBarSpace = 0.2f / noOfDataSetsInGroup;
						barPlotOptions.fGroupSpace = 0.1f / noOfDataSetsInGroup;

						plotOptions.put(ChartType.BAR, barPlotOptions);
						BarHighlighter barHighlighter = new BarHighlighter(this, ChartType.BAR);
						mHighlighter = barHighlighter;

						// The bar highlighter is the only one registered with true as the second
						// argument.
						comboHighlighter.add(barHighlighter, true);
						break;

					case LINE:
						plotOptions.put(ChartType.LINE, new LinePlotOption());
						// Line, area, scatter, bubble and heat map all point at the one shared
						// chartHighlighter. updateChartHighlighterForCombo may replace it later
						// for mixed data.
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case AREA:
						plotOptions.put(ChartType.AREA, new AreaPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case AREA_RANGE:
						plotOptions.put(ChartType.AREA_RANGE, new AreaRangePlotOption());
						AreaRangeHighlighter areaRangeHighlighter = new AreaRangeHighlighter(this);
						mHighlighter = areaRangeHighlighter;
						comboHighlighter.add(areaRangeHighlighter, false);
						break;
					case SCATTER:
						plotOptions.put(ChartType.SCATTER, new ScatterPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;

					case BUBBLE:
						plotOptions.put(ChartType.BUBBLE, new BubblePlotOptions());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;

					case FUNNEL:
						plotOptions.put(ChartType.FUNNEL, new FunnelPlotOption());
						mHighlighter = new FunnelHighlighter(this);
						break;

					case HEAT_MAP:
						plotOptions.put(ChartType.HEAT_MAP, new HeatMapPlotOption());
						mHighlighter = chartHighlighter;
						comboHighlighter.add(chartHighlighter, false);
						break;
					case DIAL:
						plotOptions.put(ChartType.DIAL, new DialPlotOption());
						mHighlighter = new DialHighlighter(this);
						break;
					case RADAR:
						plotOptions.put(ChartType.RADAR, new RadarPlotOptions());
						mHighlighter = new RadarHighlighter(this);
						break;
					case PACKED_BUBBLE:
						plotOptions.put(ChartType.PACKED_BUBBLE, new PackedBubblePlotOption());
						mHighlighter = new PackedBubbleHighlighter(this);
						break;
					case WORD_CLOUD:
						plotOptions.put(ChartType.WORD_CLOUD, new WordCloudPlotOption());
						mHighlighter = new WordCloudHighlighter(this);
						break;
					case BUBBLE_PIE:
						plotOptions.put(ChartType.BUBBLE_PIE, new BubblePiePlotOption());
						mHighlighter = new BubblePieHighlighter(this);
						break;
					case GEO_HEATMAP:
						plotOptions.put(ChartType.GEO_HEATMAP, new GeoMapPlotOptions());
						mHighlighter = new GeoMapHighlighter(this);
						break;
					case SUNBURST:
						plotOptions.put(ChartType.SUNBURST, new SunBurstPlotOption());
						mHighlighter = new SunBurstHighlighter(this);
						break;
					case WATERFALL:
						plotOptions.put(ChartType.WATERFALL, new WaterFallPlotOptions());
						BarHighlighter waterFallHighlighter = new BarHighlighter(this, ChartType.WATERFALL);
						mHighlighter = waterFallHighlighter;
						comboHighlighter.add(waterFallHighlighter, false);
						break;
					case BOXPLOT:
						plotOptions.put(ChartType.BOXPLOT, new BoxPlotOptions());
						BarHighlighter boxPlotHighlighter = new BarHighlighter(this, ChartType.BOXPLOT);
						mHighlighter = boxPlotHighlighter;
						comboHighlighter.add(boxPlotHighlighter, false);
						break;
					case BAR_RANGE:
						plotOptions.put(ChartType.BAR_RANGE, new BarRangePlotOption());
						BarHighlighter barRangeHighlighter = new BarHighlighter(this, ChartType.BAR_RANGE);
						mHighlighter = barRangeHighlighter;
						comboHighlighter.add(barRangeHighlighter, false);
						break;
					case MARIMEKKO:
						plotOptions.put(ChartType.MARIMEKKO, new MariMekkoPlotOption());
						mHighlighter = new MariMekkoHighlighter(this);
						break;
					case SANKEY:
						plotOptions.put(ChartType.SANKEY, new SankeyPlotOption());
						mHighlighter = new SankeyHighlighter(this);
						break;
				}
			}
		}
	}

	/**
	 * Rebuilds the scale adjuster list from plotObjects' keys, so it must run after
	 * initiatePlotObjects. The bar-family types share BarPlotScaleAdjuster, keyed by type. Line,
	 * scatter and bubble adjusters are told whether a bar plot is present. Types with no case,
	 * such as dial, radar and the wrapper-drawn charts, add no adjuster of their own.
	 */
	private void initiatePreProcessors() {
		plotScaleAdjusterManager.getListOfViewPortProcessor().clear();
		boolean hasBar = plotObjects.containsKey(ChartType.BAR);

		for(ChartType chartType : plotObjects.keySet()) {

			switch (chartType) {
				case PIE:
					plotScaleAdjusterManager.add(new PiePlotScaleAdjuster());
					break;
				case BAR:
				case WATERFALL:
				case BOXPLOT:
				case BAR_RANGE:
					plotScaleAdjusterManager.add(new BarPlotScaleAdjuster(chartType));
					break;
				case LINE:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.LINE, hasBar));
					break;
				case AREA:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.AREA, hasBar));
					break;
				case AREA_RANGE:
					plotScaleAdjusterManager.add(new LinePlotScaleAdjuster(ChartType.AREA_RANGE, hasBar));
					break;
				case SCATTER:
					plotScaleAdjusterManager.add(new ScatterPlotScaleAdjuster(hasBar));
					break;
				case BUBBLE:
				case BUBBLE_PIE:
					plotScaleAdjusterManager.add(new BubblePlotScaleAdjuster(chartType, hasBar));
					break;
				case FUNNEL:
					plotScaleAdjusterManager.add(new FunnelPlotScaleAdjuster());
					break;
				case HEAT_MAP:
					plotScaleAdjusterManager.add(new HeatMapPlotScaleAdjuster());
					break;
			}
		}
		// The pixel padding adjuster goes last, after every per-type adjuster.
		plotScaleAdjusterManager.add(new PxPaddingScaleAdjuster());
	}

	/**
	 * True for types drawn through plotTransformerX and plotTransformerY instead of axis
	 * transformers. prepareOffsetMatrix and prepareValuePxMatrix branch on it.
	 */
	private boolean isPlotTransformerChart() {
		return  getPlotObjects().containsKey(ChartType.PACKED_BUBBLE) ||
				getPlotObjects().containsKey(ChartType.WORD_CLOUD) ||
				getPlotObjects().containsKey(ChartType.GEO_HEATMAP) ||
				getPlotObjects().containsKey(ChartType.SANKEY) ||
				getPlotObjects().containsKey(ChartType.SUNBURST);
	}

	/**
	 * Decides whether a touch belongs to the plot, in which case the main listener gets it, or may
	 * go to the axis listener first.
	 */
	private boolean isTouchPointInsidePlot(float x, float y) {
		// Rectangular hit test for XY and funnel charts, radial for the others
		boolean isInsidePlot = true;
		if(isXYChart() || plotObjects.containsKey(ChartType.FUNNEL)) {
			RectF plotBounds = getContentRect();
			isInsidePlot =plotBounds.contains(x, y);
		} else {
			float distFromCenter = PieHelper.distanceToCenter(this, x, y);
			RectF contentRect = getViewPortHandler().getContentRect();
			// The radial test uses the smaller half-dimension of the content rectangle as the
			// radius. For example, a 400 by 300 content area accepts points within 150 px of the
			// centre.
			isInsidePlot = distFromCenter > Math.min(contentRect.width() / 2f, contentRect.height() / 2f) ? false : true;
		}
		return isInsidePlot;
	}

	/**
	 * Recomputes the stack grouping and then the grouped x positions, using the type's width,
	 * space and group-space fractions. The type's options are cast to BarPlotOptions.
	 */
	private void prepareGroupXYValuesForBarFamily(ChartType chartType) {
		BarPlotOptions barPlotOptions = (BarPlotOptions) plotOptions.get(chartType);
		getData().prepareCurrentBarGrouping(chartType, barPlotOptions.isStack);
		getData().prepareGroupXYValues(chartType, barPlotOptions.fBarWidth, barPlotOptions.fBarSpace, barPlotOptions.fGroupSpace);
	}

	/**
	 * Clears the side's snap override. If the side had scrolled, it returns the offset to zero and
	 * shifts that side's axis objects back by the same amount.
	 */
	private void resetYAxisScrollOffsetForDependency(YAxis.AxisDependency dependency) {
		AxisViewPortSize axisRenderData = yAxisSidePorts.get(dependency);
		if (axisRenderData == null) {
			return;
		}
		float previousScrollOffset = axisRenderData.getScrollOffset();
		axisRenderData.setSnapMaxScrollOverride(Float.NaN);
		if (previousScrollOffset != 0f) {
			axisRenderData.setScrollOffset(0f);
			syncYAxisAxisObjectsForDependency(dependency, previousScrollOffset, 0f);
		}
	}

	private void resetYAxisScrollOffsets() {
		resetYAxisScrollOffsetForDependency(YAxis.AxisDependency.LEFT);
		resetYAxisScrollOffsetForDependency(YAxis.AxisDependency.RIGHT);
	}

	/**
	 * Starts a fling when a gesture ends. It stores the recogniser's velocities, puts both the
	 * synthetic pointer and its previous position at the touch point, and schedules an animation
	 * frame. The framework then calls computeScroll, which runs startScroll.
	 */
	private void scrollByVelocity(MotionEvent evt, ScrollEventRecognizer scrollRecognizer) {
		velocityX = scrollRecognizer.velocityX;
		velocityY = scrollRecognizer.velocityY;
		touchStartX = cPointX = evt.getX();
		touchStartY = cPointY = evt.getY();

		decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
		Utils.postInvalidateOnAnimation(this);
	}

	/**
	 * Refreshes ScreenPxMapper's translation, scale and rotation and clears its visible-label
	 * mapping. It is skipped entirely in SHOW_ALL mode. The pixel array is created once, from the
	 * width and height at the first call.
	 */
	private void setupScreenPxMapping() {
		if (dataLabelRenderingMode != SingleChart.DataLabelRenderingMode.SHOW_ALL) {
			if (!isScreenPxMapperInitialized) {
				ScreenPxMapper.initializePxArray(this, currentWidth, currentHeight);
				isScreenPxMapperInitialized = true;
			}
			ScreenPxMapper.updateTranslationValue(isRotated(), mViewPortHandler.getTransX(), mViewPortHandler.getTransY());
			ScreenPxMapper.updateScaleValue(isRotated(), mViewPortHandler.getScaleX(), mViewPortHandler.getScaleY());
			ScreenPxMapper.isRotated = isRotated();
			ScreenPxMapper.resetVisibleLabelMapping();
		}
	}


    /**
     * One fling frame. Velocities decay by the friction coefficient, the synthetic pointer moves
     * by velocity times elapsed seconds, and the move is sent to scrollPlot as a BEGIN gesture.
     * For example, at 1000 px/s with friction 0.9 and 16 ms elapsed, velocity becomes 900 and the
     * pointer moves 14.4 px.
     */
    private void startScroll() {

        if (velocityX != 0 || velocityY != 0) { //fling is in progress
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            velocityX *= getDragDecelerationFrictionCoef();
            velocityY *= getDragDecelerationFrictionCoef();
            final float timeInterval = (float)(currentTime - decelerationLastTime) / 1000.0f;
            cPointX += velocityX * timeInterval;
            cPointY += velocityY * timeInterval;

            // The event is only a carrier for scrollPlot and is recycled right after that call.
            MotionEvent event = MotionEvent.obtain(
                    currentTime,
                    currentTime,
                    MotionEvent.ACTION_MOVE,
                    cPointX,
                    cPointY,
                    0);

            // A disabled drag direction contributes zero distance, but touchStart is still moved
            // along with the pointer.
            float distanceX = (isDragXEnabled()) ? ( cPointX - touchStartX ) : 0.0f;
            float distanceY = (isDragYEnabled()) ? ( cPointY - touchStartY ) : 0.0f;
            touchStartX = cPointX;
            touchStartY = cPointY;

            ScrollEventRecognizer scrollEventRecognizer = new ScrollEventRecognizer();
            scrollEventRecognizer.distanceX = distanceX;
            scrollEventRecognizer.distanceY = distanceY;
            scrollEventRecognizer.state = GestureState.BEGIN;
            scrollPlot(event, scrollEventRecognizer);

            event.recycle();

            decelerationLastTime = currentTime;

            // Below 0.01 in both directions the fling stops. Offsets are recalculated once and
            // velocities zeroed, so the next computeScroll reaches the end-report branch.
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
            // This branch runs on every computeScroll while no fling is active. The flag keeps
            // onScrollEnd to one report per ended gesture.
            if (isScrollEndCalled) {
                isScrollEndCalled = false; //scroll end is reported only once
                if(chartActionListener != null && sendOnScrollEndActionListener) {
                    chartActionListener.onScrollEnd(this);
                }
            }
        }
    }

    /**
     * Shifts the enabled, visible y-axis objects on one side by the change in gutter scroll
     * offset. Right-side axes move opposite to left-side ones. For example, an offset change from
     * 0 to 12 moves left axes by 12 and right axes by -12. isHorizontal is true when the chart is
     * not rotated.
     */
    private void syncYAxisAxisObjectsForDependency(YAxis.AxisDependency dependency, float prevMinFinal, float currentMinFinal) {
        float diff = currentMinFinal - prevMinFinal;
        if (diff == 0L) {
            return;
        }
        float delta = dependency == YAxis.AxisDependency.LEFT ? diff : diff * -1;
        boolean isHorizontal = !isRotated();

        if (axisObjectGroup != null && axisObjectGroup.getAxesList() != null) {
            for (AxisObject axisObject : axisObjectGroup.getAxesList()) {
                Object rendererData = axisObject.getData();
                if (rendererData instanceof YAxis) {
                    YAxis yAxis = (YAxis) rendererData;
                    if (yAxis.getAxisDependency() == dependency && yAxis.isEnabled() && yAxis.isVisible()) {
                        axisObject.applyScrollDelta(delta, isHorizontal);
                    }
                }
            }
        }
    }


    /**
     * With several types including bar, the highlighter follows bar visibility. It becomes a fresh
     * ChartHighlighter when every bar set is hidden, otherwise a BarHighlighter, which is kept if
     * one is already set. Mixed data with area range but no bar always gets a fresh
     * ChartHighlighter. Single-type data keeps the highlighter chosen in initiatePlotOptions.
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
        // Whisker indexes are -1 when unset. Only the set ones are passed, together with this
        // type's sets, so the stored min and max can account for whisker values.
        BarRangePlotOption barRangePlotOption = (BarRangePlotOption) plotOptions.get(type);
        int minWhiskerIndex = barRangePlotOption.minWhiskersDataIndex;
        int maxWhiskerIndex = barRangePlotOption.maxWhiskersDataIndex;

        if(minWhiskerIndex ==-1 && maxWhiskerIndex == -1) {
            return; // no whisker data sets are set
        }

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

    private void updateDataYMinMaxForBullet() {
        // Same as the whisker update, for the bar level and target marker data indexes. Both being
        // -1 leaves the bar axes' min and max alone.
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

    private void updateDataYMinMaxForDial() {
        // Same as the bar marker update, using the dial level and target marker data indexes and
        // the dial sets.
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

    /**
     * Cartesian types go straight to CommonHelper. Other types proceed only while touch is
     * enabled; several animated paths switch touch off until they finish, so a call made during
     * one is dropped. Radar is re-shown and animated by RadarHelper. Word cloud, bubble pie,
     * packed bubble and sunburst go through addDataSets. Any other type only stops the fling and
     * clears the selection.
     */
    @Override
    public void addDataSet(final DataSet dataSet, final long animationDuration) {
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
                if(isTouchEnabled()) {
                    stopScroll();
                    updateLastSelectedDataSet(null);

                    final List<DataSet> list = new ArrayList<>();
                    list.add(dataSet);
                    switch (dataSet.chartType) {
                        case RADAR:
                            // deletedList.remove finds a record equal to this one-item list. List
                            // equality compares elements, so it matches the record removeDataSet
                            // made for this set alone.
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
        // The mix of types in the batch decides the path taken below.
        Set<ChartType> chartTypeSet = getChartTypes(dataSets);

        // Only these five types have animated add paths here. Every other batch goes to
        // CommonHelper at the bottom.
        if (chartTypeSet.contains(ChartType.RADAR) || chartTypeSet.contains(ChartType.WORD_CLOUD) || chartTypeSet.contains(ChartType.BUBBLE_PIE) || chartTypeSet.contains(ChartType.PACKED_BUBBLE) || chartTypeSet.contains(ChartType.SUNBURST)) {
            if (isTouchEnabled()) {
                stopScroll();
                updateLastSelectedDataSet(null);

                final List<DataSet> list1 = new ArrayList<>();
                list1.addAll(dataSets);
                // Drops the matching removal record. Only a record listing exactly these sets in
                // this order is equal.
                deletedList.remove(list1);

                // A batch that mixes types skips animation. The sets are shown, the data
                // recomputed, listeners told and the view redrawn at once.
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

                // A single type is present, so the first set's type stands for the whole batch.
                ChartType chartType = dataSets.get(0).chartType;
                switch (chartType) {

                    case RADAR:

                        RadarHelper.addDataSets(ZChart.this, dataSets, animationDuration);
                        break;
                    // The word cloud layout is ready only when the wrapper runs the registered
                    // callback. The callback first moves the old words to their new places, then
                    // animates the added words in, each phase taking half the duration. Touch
                    // stays off until the second phase ends.
                    case WORD_CLOUD:
                        setTouchEnabled(false);
                        for (DataSet dataSet : dataSets) {
                            dataSet.setVisible(true);
                        }
                        // Snapshot of the shapes before relayout. They are the start points for
                        // the alignment animation.
                        final List oldShapes = new ArrayList<>();
                        WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                        if (wordCloudPlotObject != null) {
                            oldShapes.addAll(wordCloudPlotObject.getWordCloudSeries().getShapeList());
                        }

                        wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                            public void run() {
                                AnimatorSet alignSet = new AnimatorSet();
                                final ArrayList<Animator> alignSeriesAnimatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, animationDuration));
                                alignSet.playTogether(alignSeriesAnimatorList);
                                // With nothing to move, an invalidate animator is played instead,
                                // so the set still has content and the chain continues.
                                if (alignSeriesAnimatorList.isEmpty()) {
                                    alignSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                }
                                alignSet.setDuration(animationDuration / 2);
                                // The added sets' word shapes are removed or disabled before
                                // alignment starts, so they appear only in the add phase.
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
                        // Recomputes data and asks the word cloud wrapper for new shapes. The
                        // callback registered above carries the animation on from there.
                        notifyDataSetChanged(false);
                        break;
                    case PACKED_BUBBLE:
                        setTouchEnabled(false);
                        // Touch is switched off here and is expected back only from the helper's
                        // animation.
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
            // Cartesian batches, including pie, funnel, dial and sankey sets, are handled by
            // CommonHelper.
            CommonHelper.addDataSets(this, dataSets, animationDuration);
        }
    }


    @Override
    public void addEntries(final List<Entry> entries, final long animationDuration) {

        // Shared scratch map, cleared so that only this call's entries are grouped.
        tempEntriesForType.clear();
        for (Entry entry : entries) {
            // The direct data set is tried first, then the set holding the entry as a child.
            // Entries found in neither are skipped.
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




        // Only these six types have animated entry-add paths. Any other batch goes to
        // CommonHelper, and sunburst entries are not among the six.
        if (tempEntriesForType.containsKey(ChartType.PIE) || tempEntriesForType.containsKey(ChartType.FUNNEL) || tempEntriesForType.containsKey(ChartType.BUBBLE_PIE) || tempEntriesForType.containsKey(ChartType.WORD_CLOUD)
                || tempEntriesForType.containsKey(ChartType.PACKED_BUBBLE) || tempEntriesForType.containsKey(ChartType.SANKEY)) {
            if (isTouchEnabled()) {
                stopScroll();
                // Touch goes off before dispatch. The mixed-type branch and the word cloud chain
                // switch it back on here.
                setTouchEnabled(false);
                updateLastSelectedEntry(null);
                // Drops the removal record equal to this entry list, if one exists.
                deletedList.remove(entries);
                // Entries spanning several types are shown at once, with no animation.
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
                // Only one type is present at this point, so the loop body runs once.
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
                            // Shapes before relayout, used as start points for moving the existing
                            // words.
                            final List oldShapes = new ArrayList<>();
                            WordCloudPlotObject wordCloudPlotObject = (WordCloudPlotObject) getPlotObjects().get(ChartType.WORD_CLOUD);
                            if (wordCloudPlotObject != null) {
                                oldShapes.addAll(wordCloudPlotObject.getWordCloudSeries().getShapeList());
                            }
                            wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(new Runnable() {
                                public void run() {
                                    AnimatorSet alignSet = new AnimatorSet();
                                    final ArrayList<Animator> alignSeriesAnimatorList = new ArrayList<>(WordCloudHelper.getWordCloudSeriesAlignAnimatorList(getChartInstance(), oldShapes, animationDuration));
                                    alignSet.playTogether(alignSeriesAnimatorList);
                                    if (alignSeriesAnimatorList.isEmpty()) {
                                        alignSet.play(CommonHelper.getInvalidateAnimator(getChartInstance()));
                                    }
                                    alignSet.setDuration(animationDuration / 2);
                                    // The new entries' word shapes are removed or disabled first,
                                    // so they appear only in the add phase.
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
                            // Triggers the relayout whose callback continues the animation.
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

    @Override
    public void addEntry(Entry entry, long duration) {
        DataSet dataSet = getData().getDataSetForEntry(entry);

        // An entry found in no data set restores touch and returns.
        if(dataSet == null) {
            dataSet = getData().getDataSetForChildEntry(entry);
            if (dataSet == null) {
                setTouchEnabled(true);
                return;
            }
        }
        // Cartesian, radar and sankey entries go to CommonHelper. Pie entries are added directly.
        // Packed bubble, word cloud, bubble pie and sunburst go through addEntries. Funnel entries
        // are animated here. Heat map, dial, geo and waterfall entries only stop the fling and
        // clear the selection.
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
                stopScroll();
                updateLastSelectedEntry(null);

                ArrayList<Entry> entrylist = new ArrayList<>();
                entrylist.add(entry);
                // Clears the removal record for this single entry, matched by list equality.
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
                    // Lays the funnel out with the entry visible to capture its shape and the
                    // shape list, then lays it out again with the entry hidden. It then marks the
                    // entry visible and gives the filter animation the captured shape, the
                    // captured list without that shape, and the current list.
                    case FUNNEL:
                        entry.isVisible = true;
                        notifyDataSetChanged(false);
                        List<IShape> fromShapeList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        DataPathShape fromShape = (DataPathShape) getShapeForObject(entry);
                        entry.isVisible = false;
                        notifyDataSetChanged(false);
                        entry.isVisible = true;
                        fromShapeList.remove(fromShape);
                        FunnelHelper.doFilterAnimation(fromShape, this, duration, fromShapeList, FunnelHelper.getFunnelSeries(this).getShapeList(), true);

                        break;
                    default:

                }
                break;
        }
    }

    /**
     * Replaces rather than adds: only one custom adjuster is kept. While it is set, plotPrepared
     * skips the built-in pre-processing.
     */
    public void addScaleAdjuster(IPlotScaleAdjuster plotScaleAdjuster) {
        this.customScaleAdjuster = plotScaleAdjuster;
    }

    /**
     * Runs the job on the view's message queue once the view port has dimensions. Before that, the
     * job waits in mJobs.
     */
    @Override
    public void addViewportJob(Runnable runnable) {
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
            return;
        }
        // Touch is off while the axis animates and comes back on the last frame.
        stopScroll();
        setTouchEnabled(false);

        // When the target span is wider, the tick interval is set from the target span before
        // animating. For example, going from 0..100 to 0..200 with 5 labels gives an interval of
        // 40.
        double scale = Math.abs(fromYmin - fromYmax);
        double upScale = Math.abs(toYmin - toYmax);
        if(upScale > scale) {
            axisViewPortSize.interval = upScale / axisViewPortSize.getLabelCount();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        final AxisBase axis = axisViewPortSize;

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animFactor = (float) animation.getAnimatedValue();

                // Both ends are interpolated linearly. At a factor of 0.25, going from 0..100 to
                // 0..200 gives a range of 0..125.
                double tempFromYmin = fromYmin - (fromYmin - toYmin) * animFactor;
                double tempToYmax = fromYmax - (fromYmax - toYmax) * animFactor;

                // Each frame recomputes the axis, re-anchors at zero, rebuilds both matrices and
                // regenerates shapes.
                axis.calculate(tempFromYmin, tempToYmax);
                axisCorrection();
                prepareOffsetMatrix();
                prepareValuePxMatrix();
                prepareShapes(false);
                invalidate();

                // The last frame restores touch and runs a full refresh. The range that remains is
                // the one notifyDataSetChanged derives from the data, not the animated target.
                if(animation.getAnimatedFraction() == 1) {
                    setTouchEnabled(true);
                    notifyDataSetChanged(false);
                }
            }
        });
        valueAnimator.setDuration(durationMillis);
        valueAnimator.start();
    }

    /**
     * Scrolls one side's y-axis gutter. The tracker's natural size is refreshed and its offset
     * clamped first. If the tracker rejects the delta, it returns false and leaves the axis
     * objects alone; otherwise they move by the actual change in offset.
     */
    public boolean applyYAxisScrollDelta(YAxis.AxisDependency axisDependency, float deltaY) {
        AxisViewPortSize axisViewPortSize = getYAxisSideViewPortSize(axisDependency);
        float oldOffset = axisViewPortSize.getScrollOffset();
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
        HashSet<Integer> axisIndexesForYMin = new HashSet<>();

        ArrayList<DataSet> list = getData().getDataSetByType(ChartType.AREA);
        if(list != null && !list.isEmpty()) {
            AreaPlotOption areaPlotOption = (AreaPlotOption) getPlotOptions().get(ChartType.AREA);
            // Filled areas force a zero base unless an area option turns that off. A missing
            // option counts as forcing it.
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
            if(yAxis == null || !yAxis.isEnabled()) {
                continue;
            }
            // An automatic minimum over non-negative data starts at 0, both on the axis and in the
            // stored data minimum. For example, data 5..80 becomes 0..80.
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
            // An automatic maximum over non-positive data ends at 0. All-zero data gets a maximum
            // of 1 instead, so the range is not empty.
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

    /**
     * Screen rectangle of a y axis's label gutter outside the content rectangle, used to hit-test
     * gutter touches. With clipping on, the gutter is the side's cap wide and extends by half the
     * tallest or widest tick. Otherwise it spans labels, offsets and description, starting at the
     * axis's stacked axisOffset. When rotated, LEFT axes sit above the content and RIGHT axes
     * below it.
     */
    public RectF axisGutterRect(YAxis axis) {
        RectF contentRect = new RectF();
        YAxis.AxisDependency axisDependency = axis.getAxisDependency();

        // In a rotated chart the y axes run horizontally, so the gutter's height carries the label
        // size and its width follows the content.
        if (isRotated()) {
            if (isYAxisViewportClippingActive(axisDependency)) {
                float leftRigthCap = getYAxisViewportCap(axisDependency);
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
            // Unrotated: LEFT gutters end at the content's left edge and RIGHT gutters start at
            // its right edge.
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

    /**
     * Sets each enabled axis's range from the data min and max, by chart family. Pie only
     * recomputes slice angles. Dial and radar use category or polar ranges. Heat map uses
     * half-unit category bands. Every other type uses ordinal, datetime or scaled numeric ranges.
     * Every path except pie ends with axisCorrection.
     */
    @Override
    public void calcMinMaxInAxis(boolean shouldUpdateXCategory, boolean shouldUpdateYCategory) {
        if(plotObjects.containsKey(ChartType.PIE)) {
            PieHelper.calcAnglesForPieData(this);
            return;
        }

        boolean isOrdinalYaxis;
        double xMin, xMax;
        // Subtracted from category counts, so an ordinal range usually runs 0..n-1. Radar without
        // a dial uses 0 instead, giving 0..n; for example, 5 categories map to 0..5.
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
                mXAxis.calculate(0, mXAxis.getCurrentAxisCategory().size() - dataSetSize);
            }

            // calculate axis range (min / max) according to provided data
            for (YAxis axisViewPortSize : yAxisList) {

                // Dial axes get no extra space above or below the data.
                if(plotObjects.containsKey(ChartType.DIAL)) {
                    axisViewPortSize.setSpaceTop(0);
                    axisViewPortSize.setSpaceBottom(0);
                }

                if (axisViewPortSize.isEnabled()) {
                    if(axisViewPortSize.getScaleType() != AxisBase.ScaleType.ORDINAL && axisViewPortSize.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL) {
                        double yMin = mData.getYMin(axisViewPortSize.getAxisIndex());
                        double yMax = mData.getYMax(axisViewPortSize.getAxisIndex());

                        // A dial with a single value gets a zero end, so its range is not empty.
                        // For example, 40..40 becomes 0..40 and -40..-40 becomes -40..0.
                        if(plotObjects.containsKey(ChartType.DIAL) && yMin == yMax) {
                            if(yMin >= 0) {
                                yMin = 0.0d;
                            } else {
                                yMax = 0.0d;
                            }
                        }
                        // Time scales adjust only distinct bounds; equal bounds pass through
                        // unchanged. In AUTO mode the interval type is chosen from the span first.
                        if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.DATETIME) {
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
            axisCorrection();

        } else if(plotObjects.containsKey(ChartType.HEAT_MAP)) {

            if(mXAxis.isEnabled() &&  mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                // Heat map categories span -0.5..n-0.5, so each cell is centred on its index. For
                // example, 4 categories give -0.5..3.5.
                mXAxis.calculate(-0.5, mXAxis.getCurrentAxisCategory().size()-1+0.5);
            }

            for (YAxis axisViewPortSize: yAxisList) {
                axisViewPortSize.setSpaceTop(0);
                axisViewPortSize.setSpaceBottom(0);

                if (axisViewPortSize.isEnabled()) {
                    if(axisViewPortSize.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                        axisViewPortSize.setCurrentAxisCategory(new ArrayList<Object>(getData().getYUniqueStrings(axisViewPortSize.getAxisIndex()).values()), shouldUpdateYCategory);
                        axisViewPortSize.calculate(-0.5, axisViewPortSize.getCurrentAxisCategory().size()-1+0.5);
                    }

                }
            }
            axisCorrection();

        } else {

            if (mXAxis.isEnabled()) {
                // Category x axes take the unique x strings in their stored order.
                // customCategoryOrder applied in setData decides that order.
                if (mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL) {
                    mXAxis.setCurrentAxisCategory(new ArrayList<Object>(getData().getXUniqueStrings().values()), shouldUpdateXCategory);
                    // marimekko x range spans the summed sizes of its columns
                    if (plotObjects.containsKey(ChartType.MARIMEKKO)) {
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

    /**
     * Stores each enabled axis's data min and max, read from the stacked values in
     * finalYDataValues. It reads one column for every set and a second one for range-like sets. It
     * reads each enabled axis's map without a null check, so prepareFinalYValuesForChartData must
     * run first for the same enabled axes.
     */
    public void calcMinMaxOfAxisInData() {

        if(!(getPlotObjects().containsKey(ChartType.BAR))) {
            isChartStack();
        }


        for (YAxis axisViewPortSize : yAxisList) {
            if (axisViewPortSize.isEnabled()) {
                // Starting from the default minimum, bar and stacked axes always include 0.
                double yMin = getAxisDefaultMinValue(axisViewPortSize);
                double yMax = -Double.MAX_VALUE;
                HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = getFinalYDataValues();
                HashMap<Integer, LinkedHashMap<Integer, double[]>> yDataValues = finalYDataValues.get(axisViewPortSize.getAxisIndex());
                double[] yValue ;
                for(Integer datasetIndex: yDataValues.keySet()) {
                    DataSet dataSet = getData().getDataSetByIndex(datasetIndex);

                    LinkedHashMap<Integer, double[]> entryIndexYMap = yDataValues.get(datasetIndex);
                    // The second argument selects which column of the stored value arrays is read.
                    yValue = Utils.collectionToDoubleArray(entryIndexYMap.values(), 1);
                    for (double number: yValue) {
                        if(number < yMin) {
                            yMin = number;
                        }
                        if(number > yMax) {
                            yMax = number;
                        }
                    }

                    // Area range, box plot and bar range sets also store a second value per entry,
                    // which can hold the lower or upper bound.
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

                // An axis with no values keeps Double.MAX_VALUE as its minimum and
                // -Double.MAX_VALUE as its maximum, unless a default minimum of 0 applied.
                getData().getMinYValues().put(axisViewPortSize.getAxisIndex(), yMin);
                getData().getMaxYValues().put(axisViewPortSize.getAxisIndex(), yMax);

            }
        }
    }



    /**
     * Calculates the offsets of the content to the chart border depending on the chart type and on the size
     * and position of the axis labels, axis titles and limit line values.
     */
    @Override
    public void calculateOffsets() {

        // Offsets set through setViewPortOffsets skip all of this, including the showPlot
        // collapse.
        if (!mCustomViewPortEnabled) {

            float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;

            // Per-side floor in pixels.
            float minOffset = Utils.convertDpToPixel(mMinOffset);

            // Packed bubble and geo maps use only the extra offsets, each raised to the floor, and
            // return before the showPlot handling.
            if (getPlotObjects().containsKey(ChartType.PACKED_BUBBLE) || getPlotObjects().containsKey(ChartType.GEO_HEATMAP)) {
                offsetTop += getExtraTopOffset();
                offsetRight += getExtraRightOffset();
                offsetBottom += getExtraBottomOffset();
                offsetLeft += getExtraLeftOffset();

                mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop), Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));

                prepareValuePxMatrix();
                prepareOffsetMatrix();
                return;
            } else if (!isXYChart()) {
                // A funnel insets each side by the larger of its outer padding and that side's
                // extra offset. It has no minOffset floor, and the matrices are not refreshed
                // here.
                if (getPlotObjects().containsKey(ChartType.FUNNEL)) {
                    FunnelPlotOption plotOptions = (FunnelPlotOption) getPlotOptions().get(ChartType.FUNNEL);
                    float margin = plotOptions.getOuterPadding();
                    mViewPortHandler.restrainViewPort(Math.max(margin, getExtraLeftOffset()), Math.max(margin, getExtraTopOffset()), Math.max(margin, getExtraRightOffset()), Math.max(margin, getExtraBottomOffset()));
                    return;
                } else if (getPlotObjects().containsKey(ChartType.PIE)) {
                    PiePlotOptions plotOptions = (PiePlotOptions) getPlotOptions().get(ChartType.PIE);
                    DataSet set = getData().getDataSetByType(ChartType.PIE).get(0);

                    // -999 means no outside label. With the 10 px added below, the side offset
                    // stays negative and falls back to the floor.
                    float length = -999.0f ;

                    // Widths are measured only when values or entry labels are drawn outside the
                    // slice. The widest visible x string or formatted y value decides the size.
                    if (set.isDrawValuesEnabled() || (plotOptions.isDrawEntryLabel() && (plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                            || plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE))) {
                        Paint p = new Paint();
                        float textSizePx = set.getValueTextSize();
                        p.setTextSize(textSizePx);
                        int valEntryCount = set.getEntryCount();
                        ValueFormatter formatter = set.getValueFormatter();
                        for (int i = 0; i < valEntryCount; i++) {
                            Entry e = set.getEntryForIndex(i);

                            String formattedValue = formatter.getFormattedValue(e, e.getY());
                            boolean isEntryVisible = e.isVisible;
                            if (isEntryVisible) {
                                if (e.getxString() != null && plotOptions.mXValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                    float textLength = Utils.calcTextWidth(p, e.getxString());
                                    length = Math.max(length, textLength);
                                }
                                if (!Double.isNaN(e.getY()) && plotOptions.mYValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE) {
                                    float textLength = Utils.calcTextWidth(p, formattedValue);
                                    length = Math.max(length, textLength);
                                }
                            }

                        }

                    }
                    // Left and right each reserve the widest label plus 10 px; top and bottom get
                    // only the floor. For example, a 60 px label gives 70 px sides when the floor
                    // is smaller.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, length + 10), Math.max(minOffset, 0), Math.max(minOffset, length + 10), Math.max(minOffset, 0));
                    centerPlotForPieDial(ChartType.PIE);

                } else if (getPlotObjects().containsKey(ChartType.DIAL)) {
                    float affectedOffSetAtRight = 0f, affectedOffsetAtTop = 0f;
                    float extraSpacing = 10f;
                    // Each labelled axis overwrites the two values, so the last qualifying axis
                    // decides. One with inside labels resets both to 0.
                    for (YAxis yAxis : yAxisList) {
                        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled() || !yAxis.isVisible()) {
                            continue;
                        }
                        yAxis.computeRequiredOffset();
                        if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {

                            float xOffSet = yAxis.getRequiredLabelWidthOffset();
                            float maxSide = Math.max(yAxis.getLabelOffset().left, yAxis.getLabelOffset().right);
                            float maxVert = Math.max(yAxis.getLabelOffset().top, yAxis.getLabelOffset().bottom);
                            affectedOffSetAtRight = xOffSet + Math.max(maxSide, maxVert);

                            float yOffSet = yAxis.getRequiredLabelHeightOffset();
                            maxSide = Math.max(yAxis.getLabelOffset().left, yAxis.getLabelOffset().right);
                            maxVert = Math.max(yAxis.getLabelOffset().top, yAxis.getLabelOffset().bottom);
                            affectedOffsetAtTop = yOffSet + Math.max(maxSide, maxVert);

                        } else {
                            // An axis with labels inside the chart clears the offsets found so far
                            affectedOffSetAtRight = 0f;
                            affectedOffsetAtTop = 0f;
                        }
                    }
                    if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible()) {
                        mXAxis.computeRequiredOffset();
                    }

                    // The room needed by the min/max labels is a lower bound for both values. The
                    // pooled size is recycled after the offsets are applied.
                    FSize minMaxLabelOffset = DialHelper.getOffsetNeededForMinMaxLAbel(this);
                    if (affectedOffSetAtRight < minMaxLabelOffset.width) {
                        affectedOffSetAtRight = minMaxLabelOffset.width;
                    }
                    if (affectedOffsetAtTop < minMaxLabelOffset.height) {
                        affectedOffsetAtTop = minMaxLabelOffset.height;
                    }
                    // The horizontal sides get 10 px of extra spacing; the vertical sides do not.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, getExtraLeftOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraTopOffset() + affectedOffsetAtTop),
                            Math.max(minOffset, getExtraRightOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraBottomOffset() + affectedOffsetAtTop));

                    centerPlotForPieDial(ChartType.DIAL);
                    prepareValuePxMatrix();
                    prepareOffsetMatrix();
                    FSize.recycleInstance(minMaxLabelOffset);
                } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
                    // Radar reserves the x-axis label width plus its larger side offset on left
                    // and right, and the label height plus its larger vertical offset on top and
                    // bottom, each with 10 px more. Y axes only have their offsets computed.
                    float affectedOffSetAtRight = 0f, affectedOffsetAtTop = 0f;

                    float extraSpacing = 10f;
                    if (mXAxis.isEnabled() && mXAxis.isVisible()) {

                        mXAxis.computeRequiredOffset();

                        if (mXAxis.isDrawLabelsEnabled()) {

                            float xOffSet = mXAxis.getRequiredLabelWidthOffset();
                            float maxSide = Math.max(mXAxis.getLabelOffset().left, mXAxis.getLabelOffset().right);
                            affectedOffSetAtRight = xOffSet + maxSide;

                            float yOffSet = mXAxis.getRequiredLabelHeightOffset();
                            float maxVert = Math.max(mXAxis.getLabelOffset().top, mXAxis.getLabelOffset().bottom);
                            affectedOffsetAtTop = yOffSet + maxVert;
                        }
                    }

                    for (YAxis yAxis : yAxisList) {
                        if (!yAxis.isEnabled() || !yAxis.isVisible()) {
                            continue;
                        }
                        yAxis.computeRequiredOffset();


                    }

                    mViewPortHandler.restrainViewPort(Math.max(minOffset, getExtraLeftOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraTopOffset() + affectedOffsetAtTop + extraSpacing),
                            Math.max(minOffset, getExtraRightOffset() + affectedOffSetAtRight + extraSpacing), Math.max(minOffset, getExtraBottomOffset() + affectedOffsetAtTop + extraSpacing));

                    prepareValuePxMatrix();
                    prepareOffsetMatrix();
                }
            } else {
                // affectedwidthSide and affectedwidthSide1 add up the stacked sizes of LEFT and
                // RIGHT y axes. Each axis's axisOffset records where it starts in its stack.
                float affectedwidthSide = 0, affectedwidthSide1 = 0;
                float firstAffectedWidth = 0f;
                float firstAffectedHeight = 0f;
                float otherAffectedWidth = 0f;
                float otherAffectedHeight = 0f;
                // A rotated chart puts LEFT y axes at the top, RIGHT y axes at the bottom and the
                // x axis on the left or right, so label heights and widths swap roles below.
                if (isRotated()) {
                    for (YAxis yAxis : yAxisList) {
                        // First pass: axes that are enabled but hidden, with outside labels, that
                        // still need room for limit line values. The largest such need per side
                        // becomes a floor for that side.
                        if (!yAxis.isEnabled() || yAxis.isVisible() || yAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART || !yAxis.isOffsetNeededForLimitLine()) {
                            continue;
                        }

                        float xOffSet = yAxis.getLimitValueMaxHeight();
                        float temp = 0;
                        if (xOffSet > 0) {
                            temp = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom;
                        }
                        // Label offsets count only when there is a limit value to show. For
                        // example, a value 12 high with offsets of 4 and 4 needs 20.
                        float offsetNeededForLimitLine = temp + xOffSet;

                        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                            firstAffectedWidth = Math.max(firstAffectedWidth, offsetNeededForLimitLine);
                        } else {
                            otherAffectedWidth = Math.max(otherAffectedWidth, offsetNeededForLimitLine);
                        }
                        yAxis.axisOffset = 0;

                    }

                    for (YAxis yAxis : yAxisList) {

                        if (yAxis.isEnabled() && yAxis.isVisible()) {
                            boolean labelOffsetEnabled = yAxis.isDrawLabelsEnabled();
                            boolean axisTitleOffsetEnabled = yAxis.isDrawAxisTitle() && !yAxis.getAxisTitle().isEmpty();
                            float xOffSet = 0f, offsetNeededForLimitLine = 0f;

                            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART && yAxis.isOffsetNeededForLimitLine()) {
                                xOffSet = yAxis.getLimitValueMaxHeight();
                                float temp = 0;
                                if (xOffSet > 0) {
                                    temp = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom;
                                }
                                offsetNeededForLimitLine = temp + xOffSet;
                            }

                            // Without labels the limit line value alone decides the size
                            float offsetForLabel = offsetNeededForLimitLine;
                            if (labelOffsetEnabled) {
                                // computeRequiredOffset must run before the required height is
                                // read, or the height comes from the last layout.
                                yAxis.computeRequiredOffset();
                                offsetForLabel = yAxis.getRequiredLabelHeightOffset();
                            }
                            if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                                // Size = label offsets + max(label, limit value) + description
                                // offset, plus title offsets when the title is drawn. For example,
                                // offsets 4+4, label 20, limit 15, description 6 and no title give
                                // 34.
                                float width = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);
                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);
                                }

                                // LEFT axes get a negative axisOffset, stepping outward from the
                                // content edge. The running total grows by at least the axis's
                                // minimum size.
                                yAxis.axisOffset = -(affectedwidthSide);

                                yAxis.setNaturalRequiredSize(Math.max(width, yAxis.getMinimumAxisSize()));

                                affectedwidthSide += Math.max(width, yAxis.getMinimumAxisSize());


                            } else {
                                float height = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);

                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().top + yAxis.getLabelOffset().bottom + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().top + yAxis.getAxisTitleOffset().bottom);

                                }

                                yAxis.setNaturalRequiredSize(Math.max(height, yAxis.getMinimumAxisSize()));
                                // RIGHT axes start at the running total and step outward in the
                                // positive direction.
                                yAxis.axisOffset = affectedwidthSide1;
                                affectedwidthSide1 += Math.max(height, yAxis.getMinimumAxisSize());
                            }


                        }
                    }

                    float leftSideYAxisBoxOffset = affectedwidthSide;
                    float rightSideYAxisBoxOffset = affectedwidthSide1;

                    // With a capped gutter, the side reserves only up to the cap. The natural
                    // sizes stored just above feed the sum, so, for example, natural 180 with a
                    // cap of 120 leaves 120.
                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.LEFT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.LEFT) - getYAxisViewportCap(YAxis.AxisDependency.LEFT));
                        leftSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.RIGHT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.RIGHT) - getYAxisViewportCap(YAxis.AxisDependency.RIGHT));
                        rightSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    float bottomXAxisOffset = 0f, topXAxisOffset = 0f;
                    if (mXAxis.isEnabled()) {

                        boolean labelOffsetEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                        boolean axisTitleOffsetEnabled = mXAxis.isDrawAxisTitle() && !mXAxis.getAxisTitle().isEmpty() && mXAxis.isVisible();
                        float xOffSet = 0f, width = 0f;

                        // Limit values reserve room for a bottom x axis, and for a top one only
                        // when it asks for limit line room.
                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || (mXAxis.getPosition() == XAxis.XAxisPosition.TOP && mXAxis.isOffsetNeededForLimitLine())) {
                            xOffSet = mXAxis.getLimitValueMaxWidth();
                            width = mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + xOffSet;
                        }
                        if (labelOffsetEnabled) {
                            mXAxis.computeRequiredOffset();
                            // With labels, the larger of the label width and the limit width is
                            // used, and this replaces the limit-only size.
                            float offsetForLabel = Math.max(xOffSet, mXAxis.getRequiredLabelWidthOffset());
                            width = mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().left + mXAxis.getAxisTitleOffset().right : 0) + offsetForLabel;
                        } else if (axisTitleOffsetEnabled) {
                            // A title without labels adds its room to the limit-only size.
                            width += mXAxis.getLabelOffset().left + mXAxis.getLabelOffset().right + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().left + mXAxis.getAxisTitleOffset().right : 0);
                        }


                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                            bottomXAxisOffset = Math.max(width, mXAxis.getMinimumAxisSize());

                        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                            topXAxisOffset = Math.max(width, mXAxis.getMinimumAxisSize());

                        }

                    }

                    // Rotated mapping: the LEFT y stack goes on top and the RIGHT stack at the
                    // bottom. A bottom-positioned x axis goes on the left and a top-positioned one
                    // on the right.
                    offsetTop = getExtraTopOffset() + leftSideYAxisBoxOffset;
                    offsetRight = getExtraRightOffset() + topXAxisOffset;
                    offsetBottom = getExtraBottomOffset() + rightSideYAxisBoxOffset;
                    offsetLeft = getExtraLeftOffset() + bottomXAxisOffset;

                    // Each side is raised to the floor and to the hidden-axis limit needs. In
                    // rotated mode only the two width values are set; both height values stay 0.
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, Math.max(offsetLeft, firstAffectedHeight)), Math.max(minOffset, Math.max(offsetTop, firstAffectedWidth)),
                            Math.max(minOffset, Math.max(offsetRight, otherAffectedHeight)), Math.max(minOffset, Math.max(offsetBottom, otherAffectedWidth)));
                } else {
                    // Same first pass for unrotated charts, measuring limit values by width.
                    for (YAxis yAxis : yAxisList) {
                        if (!yAxis.isEnabled() || yAxis.isVisible() || yAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART || !yAxis.isOffsetNeededForLimitLine()) {
                            continue;
                        }

                        float xOffSet = yAxis.getLimitValueMaxWidth();
                        float temp = 0;
                        if (xOffSet > 0) {
                            temp = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right;
                        }
                        float offsetNeededForLimitLine = temp + xOffSet;

                        if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                            firstAffectedHeight = Math.max(firstAffectedHeight, offsetNeededForLimitLine);
                        } else {
                            otherAffectedHeight = Math.max(otherAffectedHeight, offsetNeededForLimitLine);
                        }
                        yAxis.axisOffset = 0;

                    }

                    for (YAxis yAxis : yAxisList) {

                        if (yAxis.isEnabled() && yAxis.isVisible()) {
                            boolean labelOffsetEnabled = yAxis.isDrawLabelsEnabled();
                            boolean axisTitleOffsetEnabled = yAxis.isDrawAxisTitle() && !yAxis.getAxisTitle().isEmpty();
                            float xOffSet = 0f, offsetNeededForLimitLine = 0f;

                            if (yAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART && yAxis.isOffsetNeededForLimitLine()) {
                                xOffSet = yAxis.getLimitValueMaxWidth();
                                float temp = 0;
                                if (xOffSet > 0) {
                                    temp = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right;
                                }
                                offsetNeededForLimitLine = temp + xOffSet;
                            }

                            // Without labels the limit line value alone decides the size
                            float offsetForLabel = offsetNeededForLimitLine;
                            if (labelOffsetEnabled) {
                                yAxis.computeRequiredOffset();
                                offsetForLabel = yAxis.getRequiredLabelWidthOffset();
                            }
                            // Same size rule as the rotated case, using left and right label and
                            // title offsets instead.
                            if (yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                                float width = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);
                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    width = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    width = width + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);
                                }

                                yAxis.setNaturalRequiredSize(Math.max(width, yAxis.getMinimumAxisSize()));

                                yAxis.axisOffset = -(affectedwidthSide);

                                affectedwidthSide += Math.max(width, yAxis.getMinimumAxisSize());


                            } else {
                                float height = offsetForLabel;
                                if (labelOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);

                                } else if (axisTitleOffsetEnabled) {
                                    float temp = Math.max(offsetForLabel, xOffSet);
                                    float tempHeight = temp + yAxis.getDescriptionOffset();
                                    height = yAxis.getLabelOffset().left + yAxis.getLabelOffset().right + tempHeight;
                                    height = height + (!yAxis.isDrawAxisTitle() ? 0 : yAxis.getAxisTitleOffset().left + yAxis.getAxisTitleOffset().right);

                                }

                                yAxis.setNaturalRequiredSize(Math.max(height, yAxis.getMinimumAxisSize()));
                                yAxis.axisOffset = affectedwidthSide1;
                                affectedwidthSide1 += Math.max(height, yAxis.getMinimumAxisSize());
                            }


                        }
                    }

                    // With clipping on, each side again reserves at most its cap.
                    float leftSideYAxisBoxOffset = affectedwidthSide;
                    float rightSideYAxisBoxOffset = affectedwidthSide1;

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.LEFT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.LEFT) - getYAxisViewportCap(YAxis.AxisDependency.LEFT));
                        leftSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    if (isYAxisViewportClippingActive(YAxis.AxisDependency.RIGHT)) {
                        float lowerPotentialCap = Math.max(0.0f, getYAxisSideNaturalSize(YAxis.AxisDependency.RIGHT) - getYAxisViewportCap(YAxis.AxisDependency.RIGHT));
                        rightSideYAxisBoxOffset -= lowerPotentialCap;
                    }

                    float topXAxisOffset = 0f, bottomXAxisOffset = 0f;
                    if (mXAxis.isEnabled()) {

                        boolean labelOffsetEnabled = mXAxis.isDrawLabelsEnabled() && mXAxis.isVisible();
                        boolean axisTitleOffsetEnabled = mXAxis.isDrawAxisTitle() && !mXAxis.getAxisTitle().isEmpty() && mXAxis.isVisible();
                        float xOffSet = 0f, height = 0f;

                        // Unrotated x axes reserve height: limit values, then labels, or a title
                        // alone.
                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || (mXAxis.getPosition() == XAxis.XAxisPosition.TOP && mXAxis.isOffsetNeededForLimitLine())) {
                            xOffSet = mXAxis.getLimitValueMaxHeight();
                            height = mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + xOffSet;
                        }
                        if (labelOffsetEnabled) {
                            mXAxis.computeRequiredOffset();
                            float offsetForLabel = Math.max(xOffSet, mXAxis.getRequiredLabelHeightOffset());
                            height = mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().top + mXAxis.getAxisTitleOffset().bottom : 0) + offsetForLabel;

                        } else if (axisTitleOffsetEnabled) {
                            height += mXAxis.getLabelOffset().top + mXAxis.getLabelOffset().bottom + mXAxis.getDescriptionOffset()
                                    + (mXAxis.isDrawAxisTitle() ? mXAxis.getAxisTitleOffset().top + mXAxis.getAxisTitleOffset().bottom : 0);

                        }


                        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                            bottomXAxisOffset = Math.max(height, mXAxis.getMinimumAxisSize());

                        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                            topXAxisOffset = Math.max(height, mXAxis.getMinimumAxisSize());

                        }

                    }

                    // Unrotated mapping: the x axis goes top or bottom, the LEFT y stack on the
                    // left and the RIGHT stack on the right.
                    offsetTop = getExtraTopOffset() + topXAxisOffset;
                    offsetRight = getExtraRightOffset() + rightSideYAxisBoxOffset;
                    offsetBottom = getExtraBottomOffset() + bottomXAxisOffset;
                    offsetLeft = getExtraLeftOffset() + leftSideYAxisBoxOffset;

                    mViewPortHandler.restrainViewPort(Math.max(minOffset, Math.max(offsetLeft, firstAffectedHeight)), Math.max(minOffset, Math.max(offsetTop, firstAffectedWidth)),
                            Math.max(minOffset, Math.max(offsetRight, otherAffectedHeight)), Math.max(minOffset, Math.max(offsetBottom, otherAffectedWidth)));
                }

                // When bar options restrict the view port to the level marker width, the content
                // is narrowed to the bar block and centred. The block is (max(marker width, max
                // bar width) + bar space) times the x range. For example, (30 + 10) × 5 = 200 px
                // in a 600 px chart leaves 200 px on each side. A block as wide as the content
                // reapplies the plain offsets.
                if (getPlotObjects().containsKey(ChartType.BAR)) {
                    BarPlotOptions barPlotOptions = (BarPlotOptions) getPlotOptions().get(ChartType.BAR);
                    if (barPlotOptions.isRestrictViewPortToLevelMarkerWidth() && barPlotOptions.levelMarkerWidthPixel != 0) {
                        float barBlockSize = (float) ((Math.max(barPlotOptions.levelMarkerWidthPixel, barPlotOptions.barMaxWidPx) + barPlotOptions.barSpacePx) * mXAxis.mAxisRange);
                        if (barBlockSize < mViewPortHandler.contentWidth()) {
                            if (!isRotated()) {
                                offsetLeft = (getViewPortHandler().getChartWidth() / 2) - (barBlockSize / 2);
                                offsetRight = getViewPortHandler().getChartWidth() - ((getViewPortHandler().getChartWidth() / 2) + (barBlockSize / 2));
                            } else {
                                offsetTop = (getViewPortHandler().getChartHeight() / 2) - (barBlockSize / 2);
                                offsetBottom = getViewPortHandler().getChartHeight() - ((getViewPortHandler().getChartHeight() / 2) + (barBlockSize / 2));
                            }
                        }
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop), Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
                    }
                }
                if (mLogEnabled) {
                    Log.i("ZChart", "offsetLeft: " + offsetLeft + ", offsetTop: " + offsetTop + ", offsetRight: " + offsetRight + ", offsetBottom: " + offsetBottom);
                    Log.i("ZChart", "Content: " + mViewPortHandler.getContentRect().toString());
                }


                // Matrix change based on restrained ViewPort
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }

            // With showPlot false, the content rectangle collapses to zero height. It lands on the
            // x-axis line when an offset exceeds half the chart height, and at the vertical middle
            // otherwise. Offsets left at 0 by non-cartesian branches take the middle path.
            if (!showPlot) {
                if (getViewPortHandler().getChartHeight() / 2 < offsetBottom || getViewPortHandler().getChartHeight() / 2 < offsetTop) {
                    // Offsets take more than half of the chart height: collapse the content onto the x-axis line
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), offsetTop + 0 - mXAxis.getDescriptionOffset() - mXAxis.getLabelOffset().bottom
                                , Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() - (offsetTop + 0 - mXAxis.getDescriptionOffset() - mXAxis.getLabelOffset().bottom));
                    }
                    if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), (getViewPortHandler().getChartHeight() - offsetBottom) + mXAxis.getDescriptionOffset() + mXAxis.getLabelOffset().bottom
                                , Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() - ((getViewPortHandler().getChartHeight() - offsetBottom) + mXAxis.getDescriptionOffset() + mXAxis.getLabelOffset().bottom));
                    }

                } else {
                    // Collapse the content to the vertical middle of the chart
                    mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), getViewPortHandler().getChartHeight() / 2, Math.max(minOffset, offsetRight), getViewPortHandler().getChartHeight() / 2);
                }
            }
        }
    }

    /**
     * The framework calls this while drawing, so each call advances the fling by one frame.
     */
    @Override
    public void computeScroll() {
        startScroll();
    }

    /**
     * Tells parents whether the chart can pan further. It can pan forward while the translation is
     * above (scaleX - 1) × -contentWidth, and back while the translation is below 0. For example,
     * at scale 2 with a width of 500, forward panning is possible while transX > -500.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {

        if (direction > 0) {
            float xLoc = -(isRotated() ? getViewPortHandler().contentHeight() : getViewPortHandler().contentWidth());
            return (getViewPortHandler().getScaleX() - 1) * xLoc < getViewPortHandler().getTransX();
        } else {
            return getViewPortHandler().getTransX() < 0.f;
        }
    }

    @Override
    public double getYChartMin() {
        return 0;
    }

    @Override
    public double getYChartMax() {
        return 0;
    }

    /**
     * Legend entries come only from the colour axis. They are handed to the listener and not
     * stored here.
     */
    public void computeLegendEntries() {
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();
        legendEntries.addAll(colorAxis.prepareLegendEntries(this));
        if (chartActionListener != null) {
            chartActionListener.onLegendDataChange(this, legendEntries);
        }
    }

    /**
     * Appends a new y axis, so list order is creation order; calculateOffsets stacks each side's
     * axes in that order. It uses a PolarTransformer over the y touch matrix.
     */
    public YAxis createYAxis(YAxis.AxisDependency axisDependency) {
        YAxis axis = new YAxis(this, mViewPortHandler, new PolarTransformer(mViewPortHandler.getYTouchMatrix()), axisDependency);
        yAxisList.add(axis);
        return axis;
    }

    /**
     * Rebuilds derived data in order: raw x/y values, grouped x positions for the bar family,
     * stacked final y values, per-axis min/max, then marker and whisker adjustments, which need
     * the min/max just computed. A word cloud stops after the first step.
     */
    public void dataCalculation() {

        if(plotObjects.containsKey(ChartType.WORD_CLOUD)){
            this.mData.prepareXYValues();
            return;
        }

            this.mData.prepareXYValues();

            if (plotOptions.containsKey(ChartType.BAR)) {
                prepareGroupXYValuesForBarFamily(ChartType.BAR);
            }
            if(plotOptions.containsKey(ChartType.WATERFALL)){
                prepareGroupXYValuesForBarFamily(ChartType.WATERFALL);
            }

            if(plotOptions.containsKey(ChartType.BOXPLOT)){
                prepareGroupXYValuesForBarFamily(ChartType.BOXPLOT);
            }

            if(plotOptions.containsKey(ChartType.BAR_RANGE)){
                prepareGroupXYValuesForBarFamily(ChartType.BAR_RANGE);
            }

            // Must run after the bar grouping, because getStackableSets reads the stack grouping
            // prepared there.
            prepareFinalYValuesForChartData();

            calcMinMaxOfAxisInData();

            if (plotObjects.containsKey(ChartType.BAR)) {
                updateDataYMinMaxForBullet();
            }
            if (plotObjects.containsKey(ChartType.DIAL)) {
                updateDataYMinMaxForDial();
            }

            if(plotObjects.containsKey(ChartType.BOXPLOT)){
                updateDataYMinMaxForBoxPlots(ChartType.BOXPLOT);
            }

            if(plotObjects.containsKey(ChartType.BAR_RANGE)){
                updateDataYMinMaxForBoxPlots(ChartType.BAR_RANGE);
            }

    }

    /**
     * Range of the y axis with this index, or 0 when no axis has it.
     */
    public double getAxisRange(int axisIndex) {
        for (YAxis axis : yAxisList) {
                if (axis.getAxisIndex() == axisIndex)
                    return axis.mAxisRange;

        }
        return 0;

    }

    public BaseLine getBaseLine() {
        return baseLine;
    }

    /**
     * Lets anonymous listeners and runnables reach this chart.
     */
    public ZChart getChartInstance() {
        return this;
    }

    @Deprecated
    public CommonTransformer getCommonTransformer() {
        return commonTransformer;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    @Override
    public int getMaxVisibleCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the YAxis whose gutter contains the given touch point, or null if none.
     * Only axes whose viewport clipping is active are considered.
     *
     * @param screenX The touch point x on screen.
     * @param screenY The touch point y on screen.
     * @return The YAxis whose gutter rect contains (screenX, screenY), or null.
     */
    public YAxis getYAxisAtPoint(float screenX, float screenY) {
        List<YAxis> axisList = yAxisList;
        if (axisList == null) return null;
        for (YAxis axis : axisList) {
            if (axis == null || !isYAxisViewportClippingActive(axis.getAxisDependency())) continue;
            // When gutters overlap, the first matching axis in list order wins.
            RectF rect = axisGutterRect(axis);
            if (rect != null && rect.contains(screenX, screenY)) return axis;
        }
        return null;
    }

    public List<YAxis> getYAxisList() {
        return yAxisList;
    }

    public float getYAxisSideNaturalSize(YAxis.AxisDependency dependency) {
        return computeYAxisSideNaturalSize(dependency);
    }

    /**
     * Returns the viewport size descriptor for the given side, refreshing
     * its natural size against the current data and clamping its scroll offset.
     */
    public AxisViewPortSize getYAxisSideViewPortSize(YAxis.AxisDependency dependency) {
        AxisViewPortSize size = yAxisSidePorts.get(dependency);
        if (size != null) {
            float beforeClamp = size.getScrollOffset();
            size.setNaturalSize(computeYAxisSideNaturalSize(dependency));
            size.clampScroll();
            // Clamping can move the offset when the natural size has shrunk, so the axis objects
            // shift by the difference.
            syncYAxisAxisObjectsForDependency(dependency, beforeClamp, size.getScrollOffset());
        }
        return size;
    }

    /**
     * NaN for a side with no tracker.
     */
    public float getYAxisViewportCap(YAxis.AxisDependency dependency) {
        AxisViewPortSize size = yAxisSidePorts.get(dependency);
        return size != null ? size.getCap() : Float.NaN;
    }

    public ColorAxis getColorAxis() {
        return colorAxis;
    }

    /**
     * Toggles data set highlighting. Passing the selected set again, or null while a set is
     * selected, hands null to the helper. Only bar, marimekko, waterfall, box plot and bar range
     * sets respond.
     */
    @Override
    public void highlightDataSet(DataSet dataSet) {
        if (dataSet == null) {
            if (getLastSelectedDataSet() == null) {
                return;
            } else {
                dataSet = getLastSelectedDataSet();
            }
        }
        switch (dataSet.chartType) {
            case BAR:
            case MARIMEKKO:
                BarHelper.highlightDataSet(this, dataSet == getLastSelectedDataSet() ? null : dataSet, dataSet.chartType);
                break;
            case WATERFALL:
                WaterFallHelper.highlightDataSet(this, dataSet == getLastSelectedDataSet() ? null : dataSet);
                break;
            case BOXPLOT:
            case BAR_RANGE:
                BoxPlotHelper.highlightDataSet(this, dataSet == getLastSelectedDataSet() ? null : dataSet, dataSet.chartType);
                break;
        }
    }

    /**
     * Returns -1 for a missing set or entry. It requires plot options for the set's type, which
     * setData creates. A colour index of -1 means no colour column: pie and funnel then colour per
     * entry by x string and position, other types per set by label and index.
     */
    public int getColor(DataSet dataSet, Entry entry) {
        if (dataSet == null || entry == null) {
            return -1;
        }
        IPlotOptions plotOptions = getPlotOptions().get(dataSet.chartType);
        if (plotOptions.colourIndex == -1) {
            if (dataSet.chartType == ChartType.PIE || dataSet.chartType == ChartType.FUNNEL) {
                int entryIndex = dataSet.getEntryIndex(entry);
                return getColorAxis().getColor(entry.getxString(), entryIndex);
            }
            return getColorAxis().getColor(dataSet.getLabel(), getData().getIndexOfDataSet(dataSet));
        } else {
            if (dataSet.chartType == ChartType.WATERFALL) {
                WaterFallPlotOptions options = (WaterFallPlotOptions) plotOptions;
                // Cascade applies when the cascade column holds a non-zero integer.
                // Integer.parseInt throws for any other text.
                boolean isCascade = options.cascadeCategoriesDataIndex >= 0 && Integer.parseInt(entry.objectData.get(options.cascadeCategoriesDataIndex).toString()) != 0;
                WaterFallDataSetOption dataSetOption = (WaterFallDataSetOption) dataSet.getDataSetOption();

                if (dataSetOption != null) {
                    if (isCascade && dataSetOption.cascadeCategoriesColor != -1) {
                        return dataSetOption.cascadeCategoriesColor;
                    }
                    if (entry.getY() >= 0 && dataSetOption.risingCategoriesColor != -1) {
                        return dataSetOption.risingCategoriesColor;
                    }
                    if (entry.getY() < 0 && dataSetOption.fallingCategoriesColor != -1) {
                        return dataSetOption.fallingCategoriesColor;
                    }
                }
            }
            // With a colour column, waterfall's rising, falling and cascade colours are checked
            // first (-1 means unset). Then the entry's value in that column picks the colour.
            return getColorAxis().getColor(entry.objectData.get(plotOptions.colourIndex), -1);
        }
    }

    public Notes getNotes() {
        return this.notes;
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight highlight = getHighlightByTouchPoint(x, y);
        if (highlight != null) {
            return mData.getEntryForHighlight(highlight);
        }
        return null;
    }

    @Override
    @Deprecated
    public IShape getShapeForEntryIndex(int dataSetIndex, int entryIndex) {
        return null;
    }

    @Override
    public IShape getShapeForHighlight(Highlight highlight) {
        IShape shape = getShapeForObject(mData.getDataSetByIndex(highlight.getDataSetIndex()));
        if (shape == null) {
            shape = getShapeForObject(getHighlighter().getEntryForHighlight(highlight));
        }
        return shape;
    }

    /**
     * Hit-tests note markers against their bounds, excluding the edges. Notes and shapes are
     * paired by position, so noteShapes needs at least as many items as noteEntries.
     */
    public IShape getNoteShapeByTouchPoint(float x, float y) {
        if (notes != null) {
            if (noteShapes != null && !noteShapes.isEmpty()) {
                List<MarkerShape> noteShapes = this.noteShapes;
                NoteEntry[] noteEntries = this.notes.noteEntries;
                for (int count = 0; count < noteEntries.length; count++) {
                    MarkerShape markerShape = noteShapes.get(count);
                    if (x > markerShape.getX() && x < markerShape.getX() + markerShape.getBoundSize().width && y > markerShape.getY() && y < markerShape.getY() + markerShape.getBoundSize().height) {
                        return markerShape;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the next visible entry of the data set after the given x value,
     * wrapping around to the start of the data set.
     *
     * @param dataSet
     * @return Entry
     */

    public Entry getNextVisibleEntry(DataSet dataSet , double currentXPlotValue) {
        int entryCount = dataSet.getValues().size();
        int currentIndex = 0;

        // Starts from the entry closest to the current x. If that entry lies after x, it is
        // returned at once.
        if(!Double.isNaN(currentXPlotValue)) {
            Entry currentEntry = dataSet.getEntryForXValue(currentXPlotValue, Double.NaN, DataSet.Rounding.CLOSEST);
            currentIndex = dataSet.getEntryIndex(currentEntry);
            if (currentEntry.getX() > currentXPlotValue)
                return currentEntry;
        } else {
            // A NaN x starts the scan at index 0.
            currentIndex = -1;
        }

        currentIndex += 1;
        if(currentIndex == entryCount)
            currentIndex = 0;

        int index = currentIndex;
        // Circular scan from the next index. It returns the first visible entry with finite x and
        // y and an x different from the current one, or null after a full lap. For example, with 4
        // entries and a start at index 3, it checks indexes 0, 1, 2 and 3.
        do {
            Entry entry = dataSet.getEntryForIndex(index);
            if (entry.isVisible && entry.getX() != currentXPlotValue && !Double.isNaN(entry.getX()) && !Double.isNaN(entry.getY()))
                return entry;
            index += 1;
            index = (index % entryCount);
        } while (index != currentIndex);
        return null;
    }

    /**
     * Finds a visible entry at or before the current x: the closest entry if it qualifies,
     * otherwise the first match in a backward circular scan. A NaN x yields null, because every
     * comparison with NaN is false.
     */
    public Entry getNextVisibleLowestXEntry(DataSet dataSet , double currentXPlotValue) {
        int entryCount = dataSet.getValues().size();
        int currentIndex = 0;

        if(!Double.isNaN(currentXPlotValue)) {
            Entry currentEntry = dataSet.getEntryForXValue(currentXPlotValue, Double.NaN, DataSet.Rounding.CLOSEST);
            currentIndex = dataSet.getEntryIndex(currentEntry);
            if ( currentEntry ==null)
                return null;
            if ( currentEntry.isVisible && currentEntry.getX() <= currentXPlotValue)
                return currentEntry;
        } else {
            currentIndex = -1;
        }

        currentIndex -= 1;
        if(currentIndex < 0 )
            currentIndex = (entryCount - 1);

        int index = currentIndex;
        do {
            Entry entry = dataSet.getEntryForIndex(index);
            if (entry.isVisible && !Double.isNaN(entry.getX()) && entry.getX() <= currentXPlotValue)
                return entry;
            index -= 1;
            if(index < 0 )
                index = (entryCount - 1);
        } while (index != currentIndex);
        return null;
    }
    /**
     * Mirror of the lowest-x search, looking forward for a visible entry at or after the current
     * x. A NaN x also yields null.
     */
    public Entry getNextVisibleHighestXEntry(DataSet dataSet , double currentXPlotValue) {

        int entryCount = dataSet.getValues().size();
        int currentIndex = 0;

        if(!Double.isNaN(currentXPlotValue)) {
            Entry currentEntry = dataSet.getEntryForXValue(currentXPlotValue, Double.NaN, DataSet.Rounding.CLOSEST);
            if (currentEntry == null)
                return null;
            currentIndex = dataSet.getEntryIndex(currentEntry);
            if (currentEntry.isVisible && currentEntry.getX() >= currentXPlotValue)
                return currentEntry;
        } else {
            currentIndex = -1;
        }

        currentIndex += 1;
        if(currentIndex == entryCount)
            currentIndex = 0;

        int index = currentIndex;
        do {
            Entry entry = dataSet.getEntryForIndex(index);
            if (entry.isVisible && !Double.isNaN(entry.getX()) && entry.getX() >= currentXPlotValue)
                return entry;
            index += 1;
            index = (index % entryCount);
        } while (index != currentIndex);
        return null;
    }

    /**
     * Next x across all visible sets. Each set's next entry counts as ahead when its x is at or
     * after the given x, and as wrapped-around when at or before it. The smallest ahead value is
     * returned, else the smallest wrapped one, so stepping past the last x returns the first. It
     * returns Double.MAX_VALUE when no set has a candidate.
     */
    public double getNextXPlotValue(double minimumXPlotValue) {

        double nextMinimumXPlotValue = Double.MAX_VALUE, nextMaximumXPlotValue = Double.MAX_VALUE;

        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = iterator.next();
            if (dataSet.isVisible()) {
                Entry entry = getNextVisibleEntry(dataSet,minimumXPlotValue);
                if(entry != null) {
                    if (entry.getX() >= minimumXPlotValue) {
                        if (entry.getX() < nextMaximumXPlotValue)
                            nextMaximumXPlotValue = entry.getX();
                    }else {
                        // With a NaN input every candidate counts both as ahead and as wrapped, so
                        // the smallest x overall wins.
                        if (Double.isNaN(minimumXPlotValue) && entry.getX() < nextMaximumXPlotValue)
                            nextMaximumXPlotValue = entry.getX();
                    }
                    if (entry.getX() <= minimumXPlotValue){
                        if (entry.getX() < nextMinimumXPlotValue)
                            nextMinimumXPlotValue = entry.getX();
                    }else {
                        if (Double.isNaN(minimumXPlotValue) && entry.getX() < nextMinimumXPlotValue)
                            nextMinimumXPlotValue = entry.getX();
                    }
                }
            }
        }
        if (nextMaximumXPlotValue == Double.MAX_VALUE)
            return nextMinimumXPlotValue;

        return nextMaximumXPlotValue;
    }

    /**
     * Map of axis index to data set index to per-entry value arrays, filled by
     * prepareFinalYValuesForChartData.
     */
    public HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> getFinalYDataValues() {
        return finalYDataValues;
    }

    /**
     * Calculates and returns the pixel point-coordinate for the given coordinate on
     * a specified axis.
     *
     * @param xValue The value of the x-axis to get pixels for.
     * @param yValue The value of the y-axis to get pixels for.
     * @param axis   The index of the axis the coordinates relate to.
     * @return The calculated point.
     * Note: make sure to recycle the returned MPPointD instance when done.
     */
    public MPPointD getPixelForValues(double xValue, double yValue, int axis) {
        MPPointD pixelPoint = MPPointD.getInstance(0,0);
        pixelPoint.x = getXTransformer().getPixelForValue(xValue);
        pixelPoint.y = getYTransformer(axis).getPixelForValue(yValue);
        return pixelPoint;
    }

    public MPPointF getPosition(Entry entry, int axisIndex) {
        // A null entry gives null. The returned point comes from the MPPointF pool.
        if (entry == null) return null;
        mGetPositionBuffer[0] = getXTransformer().getPixelForValue(entry.getX());
        mGetPositionBuffer[1] = getYTransformer(axisIndex).getPixelForValue(entry.getY());
        return MPPointF.getInstance(mGetPositionBuffer[0], mGetPositionBuffer[1]);
    }

    /**
     * Calculates the coordinates for a given touch-position given the x and y values.
     *
     * @param x         The x position (pixels).
     * @param y         The y position (pixels).
     * @param axisIndex The axis the coordinates relate to.
     * @return Coordinates for a specified touch-position. Note: make sure to
     * recycle the returned MPPointD instance when done.
     */
    public MPPointD getValuesByTouchPoint(float x, float y, int axisIndex) {
        MPPointD result = MPPointD.getInstance(0, 0);
        getValuesByTouchPoint(x, y, axisIndex, result);
        return result;
    }

    /**
     * Returns the first axis with the index, or null when there is none.
     */
    public YAxis getYAxis(int axisIndex) {
        List<YAxis> axisList = getYAxisList();
        if (axisList != null && !axisList.isEmpty()) {
            for (YAxis axis : axisList) {
                if (axis.getAxisIndex() == axisIndex) {
                    return axis;
                }
            }
        }
        return null;
    }

    public float getYAxisAppliedScrollOffset(YAxis.AxisDependency dependency) {
        // Goes through getYAxisSideViewPortSize, so reading the offset also refreshes and clamps
        // it.
        return getYAxisSideViewPortSize(dependency).getScrollOffset();
    }

    public Transformer getXTransformer() {
        return mXAxis.getTransformer();
    }

    /**
     * Returns null for an index no axis has.
     */
    public Transformer getYTransformer(int axisIndex) {

        for (YAxis axis : yAxisList) {
            if (axis.getAxisIndex() == axisIndex) {
                return axis.getTransformer();
            }
        }
        return null;
    }

    public List<ChartType> getDrawOrder() {
        return drawOrder;
    }

    public ArrayList<Entry> getEntriesForXY(double xPlotValue, double yPlotValue) {
        ArrayList<Entry> mEntries = new ArrayList();

        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = iterator.next();
            if (!dataSet.isVisible())
                continue;

            // Hidden sets are skipped. Which entries of a visible set match the x/y value is
            // decided by the set itself.
            mEntries.addAll(dataSet.getVisibleEntriesForXYValue(xPlotValue, yPlotValue));
        }
        return mEntries;
    }

    public ArrayList<Entry> getEntriesForX(double xPlotValue) {
        ArrayList<Entry> mEntries = new ArrayList();

        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = iterator.next();
            if (!dataSet.isVisible())
                continue;

            mEntries.addAll(dataSet.getVisibleEntriesForXValue(xPlotValue));
        }
        return mEntries;
    }

    public DataSet getDataSetByTouchPoint(float x, float y) {
        Highlight highlight = getHighlightByTouchPoint(x, y);
        if (highlight != null) {
            return mData.getDataSetByIndex(highlight.getDataSetIndex());
        }
        return null;
    }

    /**
     * Cycles to the next visible set after the given one, wrapping around. A null set starts at
     * index 0. It returns null when there are no sets or none is visible. For example, with 3 sets
     * and the set at index 2 given, the search starts at 0.
     */
    public DataSet getNextDataSet(DataSet dataSet) {
        int index = -1;
        if (dataSet != null) {
            index = getData().getIndexOfDataSet(dataSet);
        }
        int dataSetCount = this.mData.getDataSetCount();
        if (dataSetCount == 0) {
            return null;
        }

        index++;
        index = index % dataSetCount;
        int position = index;
        do {
            DataSet mDataSet = this.mData.getDataSetByIndex(index);
            if (mDataSet.isVisible()) {
                return mDataSet;
            }
            index++;
            index = (index % dataSetCount);
        } while (index != position);

        return null;
    }

    /**
     * Matches by identity of the shapes' data objects, not by equality.
     */
    public AbstractShape getEquivalentOldShape(List<IShape> oldShapesForEntry, AbstractShape shape) {
        for (IShape oldShape : oldShapesForEntry) {
            AbstractShape oldAbstractShape = (AbstractShape) oldShape;
            if (oldAbstractShape.getData() == shape.getData()) {
                return oldAbstractShape;
            }
        }
        return null;
    }

    /**
     * Finds the note marker whose note data is this very entry object, or null.
     */
    public IShape getNoteShapeForEntry(Entry entry) {
        if (noteShapes != null && !noteShapes.isEmpty()) {
            for (int i = 0; i < noteShapes.size(); i++) {
                if (((NoteEntry) noteShapes.get(i).getData()).noteData == entry) {
                    return noteShapes.get(i);
                }
            }
        }
        return null;
    }

    public PackedBubbleDataWrapper getPackedBubbleDataWrapper() {
        return packedBubbleDataWrapper;
    }

    public WordCloudDataWrapper getWordCloudDataWrapper() {
        return wordCloudDataWrapper;
    }

    public GeoMapDataWrapper getGeoMapDataWrapper() {
        return geoMapDataWrapper;
    }

    public SankeyDataWrapper getSankeyDataWrapper() {
        return sankeyDataWrapper;
    }

    public SunBurstDataWrapper getSunBurstDataWrapper() {
        return sunBurstDataWrapper;
    }


    /**
     * Rebuilds highlight shapes per chart type. A null argument calls each helper for the last
     * selection's types with a null list. An empty list keeps the grouping and entries left in
     * tempEntriesForType by the previous call and highlights them again.
     */
    @Override
    public void highlightEntries(List<Entry> entries) {
        highlightShapes.clear();
        if (entries == null) {
            // only the chart types of the last selection are refreshed, with no entries
            tempEntriesForType.clear();
            for (Entry entry : getLastSelectedEntries()) {
                // Child entries are resolved before direct ones; the add and remove paths use the
                // opposite order.
                DataSet dataSet = getData().getDataSetForChildEntry(entry);
                if (dataSet == null) {
                    dataSet = getData().getDataSetForEntry(entry);
                }
                if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                    tempEntriesForType.put(dataSet.chartType, null);
                }
            }
        } else if (entries.size() > 0) {
            // group the entries by the chart type of their data set
            tempEntriesForType.clear();
            for (Entry entry : entries) {
                DataSet dataSet = getData().getDataSetForChildEntry(entry);
                if (dataSet == null) {
                    dataSet = getData().getDataSetForEntry(entry);
                }
                if (!tempEntriesForType.containsKey(dataSet.chartType)) {
                    tempEntriesForType.put(dataSet.chartType, new ArrayList<>());
                }
                tempEntriesForType.get(dataSet.chartType).add(entry);
            }
        }
        // Only the listed types have highlight helpers; other types are ignored here.
        for (ChartType type : tempEntriesForType.keySet()) {
            switch (type) {
                case PIE:
                    PieHelper.highlight(this, tempEntriesForType.get(type));
                    break;
                case BAR:
                case MARIMEKKO:
                    BarHelper.highlightEntries(this, tempEntriesForType.get(type), type);
                    break;
                case LINE:
                case AREA:
                    LineAreaHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
                case SCATTER:
                case BUBBLE:
                    ScatterBubbleHelper.highlightEntries(this, tempEntriesForType.get(type), type);
                    break;
                case HEAT_MAP:
                    HeatMapHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
                case SUNBURST:
                    SunBurstHelper.highlightShapes(tempEntriesForType.get(type), this, type);
                    break;
                case WATERFALL:
                    WaterFallHelper.highlightEntries(this, tempEntriesForType.get(type));
                    break;
                case BOXPLOT:
                case BAR_RANGE:
                    BoxPlotHelper.highlightEntries(this, tempEntriesForType.get(type), type);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets chart state to defaults and creates the transformers, axes, listeners, adjuster
     * manager and highlighters. It also clears the y-axis list, so y axes must be created after it
     * runs.
     */
    @Override
    public void initChartProperties() {
        super.initChartProperties();
        commonTransformer = new CommonTransformer(mViewPortHandler);
        plotTransformerX = new Transformer(mViewPortHandler.getXTouchMatrix());
        plotTransformerY = new Transformer(mViewPortHandler.getYTouchMatrix());
        mXAxis = new XAxis(this, mViewPortHandler, new PolarTransformer(mViewPortHandler.getXTouchMatrix()));
        mTouchListenerBase = new ChartTouchListener(this, 0);
        axisTouchListener = new AxisTouchListener(this);
        // The adjuster manager starts empty; initiatePreProcessors fills it from setData.
        plotScaleAdjusterManager = new PlotScaleAdjusterManager(this);
        comboHighlighter = new ChartHighlighterManager(this);
        chartHighlighter = new ChartHighlighter(this);
        borderEnabled = false;
        showPlot = true;
        borderColor = Color.GRAY;
        borderWidth = 6;
        borderDashPathEffect = null;
        invalidateForWordCloud = false;
        notes = null;
        customScaleAdjuster = null;
        colorAxis = new ColorAxis();
        updatePlotShapesOnPlotChanges = true;
        finalYDataValues.clear();
        yAxisList.clear();
        mCustomViewPortEnabled = false;
        // Minimum inset of 15 dp.
        mMinOffset = 15.f;
        axisObjectGroup = new AxisObjectGroup();
        tempSetsForType.clear();
        isFirstPlotPrepared = true;
        mMatrix.reset();
        previousFixedXScale = 1;
        previousFixedYScale = 1;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        deletedList.clear();
        mMaxVisibleCount = 100;
        mGetPositionBuffer = new float[2];
        mDragXEnabled = true;
        mDragYEnabled = true;
    }

    /**
     * True when any type with plot options is stacked.
     */
    public boolean isChartStack() {
        for (ChartType type : getPlotOptions().keySet()) {
            if (isStack(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    /**
     * Checks a pixel coordinate along the category direction: top and bottom bounds when rotated,
     * left and right otherwise.
     */
    public boolean isInBound(float value) {
        if(isRotated())
            return getViewPortHandler().isInBoundsTop(value) && getViewPortHandler().isInBoundsBottom(value);
        else
            return  getViewPortHandler().isInBoundsLeft(value) && getViewPortHandler().isInBoundsRight(value);
    }

    /**
     * Requires an axis with this index; getYAxis returns null otherwise.
     */
    public boolean isInverted(int yAxisIndex) {
        return getYAxis(yAxisIndex).isInverted();
    }

    /**
     * Only bar and marimekko can be percent-stacked; a marimekko option is read as BarPlotOptions
     * here.
     */
    public boolean isPercentStack(ChartType type) {
        if(!getPlotOptions().containsKey(type))
            return false;
        switch (type) {
            case MARIMEKKO:
            case BAR:
                return ((BarPlotOptions) getPlotOptions().get(type)).isPercentStack;
        }
        return false;
    }

    public boolean isPolarChart() {
        return (plotObjects.containsKey(ChartType.PIE) || plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR));
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    /**
     * Returns false for types without options and for types that cannot stack.
     */
    public boolean isStack(ChartType type) {
        if(!getPlotOptions().containsKey(type))
            return false;
        switch (type) {
            case MARIMEKKO:
                return ((MariMekkoPlotOption) getPlotOptions().get(ChartType.MARIMEKKO)).isStack;
            case WATERFALL:
                return ((WaterFallPlotOptions) getPlotOptions().get(ChartType.WATERFALL)).isStack;
            case BAR:
                return ((BarPlotOptions) getPlotOptions().get(ChartType.BAR)).isStack;
            case LINE:
            case AREA:
                return ((LinePlotOption) getPlotOptions().get(type)).isStack;
            case RADAR:
                return ((RadarPlotOptions) getPlotOptions().get(ChartType.RADAR)).isStack;
            default:
                return false;
        }
    }

    public boolean isUpdatePlotShapesOnPlotChanges() {
        return updatePlotShapesOnPlotChanges;
    }

    /**
     * True unless a pie, funnel, dial or radar plot is present. Packed bubble, word cloud, geo,
     * sankey and sunburst count as XY here.
     */
    public boolean isXYChart() {
        return (!plotObjects.containsKey(ChartType.PIE) && !plotObjects.containsKey(ChartType.FUNNEL) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR));
    }

    /**
     * Goes through getYAxisSideViewPortSize, so each query also refreshes the natural size and
     * clamps the scroll offset.
     */
    public boolean isYAxisViewportClippingActive(YAxis.AxisDependency axis) {
        return getYAxisSideViewPortSize(axis).isClippingActive();


    }

    @TargetApi(11)
    public void moveViewToAnimated(double xValue, double yValue, int yAxisIndex, Animator.AnimatorListener listener, long duration) {
        // Start values are those under the content's top-left corner; the pooled point is recycled
        // after the job copies them.
        MPPointD bounds = getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentTop(), yAxisIndex);
        Log.d("bound x", ""+bounds.x);

        // setup the position to move to
        float xOrig = (float) xValue;
        // The y target is yValue plus half the visible y range. For example, a range of 100 at
        // scale 2 gives yValue + 25.
        float yOrig = (float) (getAxisRange(yAxisIndex) / mViewPortHandler.getScaleY()) / 2f + (float) yValue;

        // create the animation job
        AnimatedMoveViewJob job = AnimatedMoveViewJob.getInstance(mViewPortHandler, xOrig, yOrig,
                getXTransformer(),
                getYTransformer(yAxisIndex), this, (float) bounds.x, (float) bounds.y,
                listener, duration);
        addViewportJob(job);
        MPPointD.recycleInstance(bounds);
    }

    /**
     * Moves horizontally only, converting through the transformer of the y axis with index 0.
     */
    public void moveViewToX(double xValue) {
        addViewportJob(MoveViewJob.getInstance(mViewPortHandler, (float) xValue, 0f,
                getXTransformer(), getYTransformer(0), this));
    }


    /**
     * Full refresh after data or option changes: recompute data and ranges, reset pad values,
     * compute the legend when asked, lay out offsets, run the adjusters through plotPrepared, then
     * regenerate shapes. Empty data instead flushes the pending word cloud callback and sankey
     * shapes and clears the radar shapes.
     */
    @Override
    public void notifyDataSetChanged(boolean updateLegend) {
        if (mData == null || !updatePlotShapesOnPlotChanges) {
            return;
        }
        mData.retainScale = isStack(ChartType.AREA) || isStack(ChartType.LINE) || isStack(ChartType.RADAR);//retain the scale for stacked area, line and radar charts
        mData.notifyDataChanged();
        updateChartHighlighterForCombo();
        if (chartActionListener != null)
            isCustomDataEmpty = chartActionListener.checkEmptyData(this);
        if (isCustomDataEmpty || mData.isEmpty()) {
            // A pending word cloud callback is run once and dropped, so an animation chain waiting
            // on it still completes.
            if (wordCloudDataWrapper != null && wordCloudDataWrapper.getOnShapesPreparedOnJsResponse() != null) {
                wordCloudDataWrapper.getOnShapesPreparedOnJsResponse().run();
                wordCloudDataWrapper.setOnShapesPreparedOnJsResponse(null);
            }
            if (sankeyDataWrapper != null && sankeyDataWrapper.getOnShapesPreparedOnJsResponse() != null) {
                sankeyDataWrapper.prepareShapes(true, false);
            }
            clearOldSeriesForEmptyData();
            if (updateLegend) {
                computeLegendEntries();
            }
            return;
        }

        // Axis enablement comes first, because the stacked values and ranges are built only for
        // enabled axes.
        updateYAxisVisiblity();
        dataCalculation();
        if (mariMekkoDataManager != null) {
            MariMekkoPlotOption mariMekkoPlotOption = (MariMekkoPlotOption) plotOptions.get(ChartType.MARIMEKKO);
            if (mariMekkoPlotOption != null) {
                mariMekkoDataManager.prepareMekkoSizeData(mData.getDataSetByType(ChartType.MARIMEKKO), mariMekkoPlotOption.sizeIndex);
            }
        }
        // Pads are zeroed so calcMinMaxInAxis sees the raw data ranges. plotPrepared then installs
        // fresh pads.
        mXAxis.setMinPadVal(0);
        mXAxis.setMaxPadVal(0);
        for(YAxis axis : yAxisList) {
            axis.setMinPadVal(0);
            axis.setMaxPadVal(0);
        }
        // Categories are refreshed unless a custom x order is on; in that case only a legend
        // update refreshes them.
        calcMinMaxInAxis(!mXAxis.isCustomCategoryOrderEnabled() || updateLegend, true);
        if (updateLegend) {
            computeLegendEntries();
        }
        calculateOffsets();
        // Bar-family and heat map charts, or a custom adjuster, let plotPrepared reset the x scale
        // from the adjusters.
        boolean resetScale = plotObjects.containsKey(ChartType.BAR)
                || plotObjects.containsKey(ChartType.WATERFALL)
                || plotObjects.containsKey(ChartType.HEAT_MAP)
                || plotObjects.containsKey(ChartType.BOXPLOT)
                || plotObjects.containsKey(ChartType.BAR_RANGE)
                || customScaleAdjuster != null;
        plotPrepared(resetScale);
        if (rangeUpdateListener != null) {
            rangeUpdateListener.onXRangeUpdated(getXAxis().getCurrentAxisMin(), getXAxis().getCurrentAxisMax());
        }
        // Runs after plotPrepared so the mapper sees the final scale and translation.
        setupScreenPxMapping();
        prepareShapes(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The packed bubble and geo wrappers are released with the view.
        if (packedBubbleDataWrapper != null) {
            packedBubbleDataWrapper.closeDataWrapper();
        }
        if (geoMapDataWrapper != null)
            geoMapDataWrapper.closeDataWrapper();
    }

    /**
     * Draw order: background, grid lines, pre-draw callback, plots, notes, post-draw callback and
     * highlights, all inside a content clip for XY charts. Axes and scroll indicators follow
     * unclipped. Then the offscreen bitmap is copied, and the border is drawn on the view canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without data, or when the offscreen mode is on but its bitmap is not
        // allocated yet.
        if (mData == null || isCustomDataEmpty || mData.isEmpty() || (isDrawUsingSecondaryBitmap() && secondaryBitmap == null))
            return;
        Canvas drawingCanvas;

        if (isDrawUsingSecondaryBitmap()) {
            // The offscreen bitmap is erased every frame, so nothing from the previous frame
            // remains.
            secondaryBitmap.eraseColor(Color.TRANSPARENT);
            secondaryCanvas.setBitmap(secondaryBitmap);
            drawingCanvas = secondaryCanvas;
        } else {
            drawingCanvas = canvas;
        }
        int checkPoint = drawingCanvas.save();
        if (isXYChart()) {
            drawingCanvas.clipRect(mViewPortHandler.getContentRect());
        }
        if (backGroundEnabled) {
            getViewPortHandler().getContentRect().round(backgroundBoundRect);
            backGround.setBounds(backgroundBoundRect);
            // The background goes to the view canvas directly, under the offscreen bitmap when one
            // is used.
            backGround.draw(canvas);
        }

        if (axisObjectGroup != null) {
            chartPaint.reset();
            axisObjectGroup.drawGridLines(drawingCanvas, chartPaint);
        }

        chartPaint.reset();

        if (preRenderCallBack != null) {
            preRenderCallBack.onPreDraw(this, drawingCanvas, chartPaint);
        }

        // Each listed type must have a plot object, because it is drawn without a null check.
        if (drawOrder != null && drawOrder.size() != 0) {
            for (ChartType type : drawOrder) {
                chartPaint.reset();
                // A pie is drawn without the content clip: the clip is dropped by restoring, the
                // pie drawn, and the clip saved and set again. checkPoint is updated so the final
                // restore still matches.
                if (type == ChartType.PIE) {
                    drawingCanvas.restoreToCount(checkPoint);
                    plotObjects.get(type).draw(drawingCanvas, chartPaint);
                    checkPoint = drawingCanvas.save();
                    drawingCanvas.clipRect(mViewPortHandler.getContentRect()); // clip again once the pie has been drawn unclipped
                    continue;
                }
                plotObjects.get(type).draw(drawingCanvas, chartPaint);
            }
        } else {
            for (ChartType type : plotObjects.keySet()) {
                chartPaint.reset();
                if (type == ChartType.PIE) {
                    drawingCanvas.restoreToCount(checkPoint);
                    plotObjects.get(type).draw(drawingCanvas, chartPaint);
                    checkPoint = drawingCanvas.save();
                    drawingCanvas.clipRect(mViewPortHandler.getContentRect()); // clip again once the pie has been drawn unclipped
                    continue;
                }
                plotObjects.get(type).draw(drawingCanvas, chartPaint);
            }

        }
        if (noteShapes != null && notes != null && notes.isEnabled) {
            for (MarkerShape shape : noteShapes) {
                shape.draw(drawingCanvas, chartPaint);
            }
        }


        chartPaint.reset();

        if (preRenderCallBack != null) {
            preRenderCallBack.onPostDraw(this, drawingCanvas, chartPaint);
        }

        chartPaint.reset();
        // Highlights draw after the plots and callbacks, so they sit on top, still inside the
        // clip.
        if (highlightShapes != null) {
            for (IShape shape : highlightShapes) {
                chartPaint.reset();
                shape.draw(drawingCanvas, chartPaint);
            }
        }
        // restore the clip so it doesn't affect the axis drawing
        drawingCanvas.restoreToCount(checkPoint);

        if (axisObjectGroup != null) {
            chartPaint.reset();
            axisObjectGroup.draw(drawingCanvas, chartPaint);
        }

        if (axisScrollIndicatorShapes != null && !axisScrollIndicatorShapes.isEmpty()) {
            for (IShape shape : axisScrollIndicatorShapes) {
                chartPaint.reset();
                shape.draw(drawingCanvas, chartPaint);
            }
        }
        if (isDrawUsingSecondaryBitmap()) {
            canvas.drawBitmap(secondaryBitmap, 0, 0, null);
        }

        if (borderEnabled) {
            // Setup paint object
            chartPaint.reset();
            chartPaint.setColor(borderColor);
            chartPaint.setStrokeWidth(borderWidth);
            chartPaint.setPathEffect(borderDashPathEffect);
            chartPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(getViewPortHandler().getContentRect(), chartPaint);
        }
    }

    /**
     * Marks word cloud and sankey layouts for redoing and reallocates the offscreen bitmap at the
     * new size, as ARGB_4444 with 2 bytes per pixel. A zero width or height keeps the old bitmap.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        invalidateForWordCloud = true;
        super.onSizeChanged(w, h, oldw, oldh);
        if (isDrawUsingSecondaryBitmap() && w > 0 && h > 0) {
            if (secondaryBitmap != null) {
                secondaryBitmap.recycle();
            }
            secondaryBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        }
    }

    /**
     * Outside the plot area, a touch goes to the axis listener first unless the main listener
     * already consumed its down event. Anything the axis listener declines goes to the main
     * listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mTouchListenerBase == null || mData == null || isCustomDataEmpty || mData.isEmpty())
            return false;
        if (mTouchEnabled) {
            if (!mTouchListenerBase.isDownActionConsumed() && !isTouchPointInsidePlot(event.getX(), event.getY())) {
                if (axisTouchListener.onTouch(this, event))
                    return true;

            }
            return mTouchListenerBase.onTouch(this, event);
        }
        return false;
    }

    /**
     * Applies a pinch scale around the focal point. Axis 0 zooms both directions, 1 x only and 2 y
     * only, with 1 and 2 swapped when rotated. A direction that cannot zoom further is skipped.
     * Afterwards ranges, offsets and adjusters are recomputed without resetting the scale.
     */
    public void performZoom(MotionEvent e, PinchEventRecognizer pinchEventRecognizer, MPPointF onePixelPoint, int axis) {
        MPPointF unit = CommonHelper.getTrans(this, onePixelPoint.x, onePixelPoint.y);
        ViewPortHandler viewPortHandler = getViewPortHandler();

        //axis = 0 : Both, 1 : zoomX, 2: zoomY
        //when the chart is rotated, x and y are swapped
        if (isRotated()) {
            if (axis == 1) {
                axis = 2;
            } else if (axis == 2) {
                axis = 1;
            }
        }
        if (axis == 0) {
            // A scale below 1 zooms out, so canZoomOutMore is checked; otherwise canZoomInMore is.
            boolean canZoomOutMoreX = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreX() : viewPortHandler.canZoomInMoreX();
            boolean canZoomOutMoreY = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreY() : viewPortHandler.canZoomInMoreY();

            float scaleX = isScaleXEnabled() ? pinchEventRecognizer.scale : 1f;
            float scaleY = isScaleYEnabled() ? pinchEventRecognizer.scale : 1f;

            if (canZoomOutMoreX){
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(scaleX, 1f, unit.x, unit.y);
                getViewPortHandler().refreshX(mMatrix, this, false);
            }

            if (canZoomOutMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                // The y touch matrix holds the y direction in its x component, so it scales on x
                // with the pivot coordinates swapped. scrollPlot translates it the same way.
                mMatrix.postScale(scaleY, 1f, unit.y, unit.x);
                getViewPortHandler().refreshY(mMatrix, this, false);
            }

        } else if (axis == 1 && isScaleXEnabled()){

            boolean canZoomOutMoreX = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreX() : viewPortHandler.canZoomInMoreX();

            if (canZoomOutMoreX){
                mMatrix.set(getViewPortHandler().getXTouchMatrix());
                mMatrix.postScale(pinchEventRecognizer.scale, 1f, unit.x, unit.y);
                getViewPortHandler().refreshX(mMatrix, this, false);
            }
        } else if (axis == 2 && isScaleYEnabled()) {
            boolean canZoomOutMoreY = pinchEventRecognizer.scale < 1f ? viewPortHandler.canZoomOutMoreY() : viewPortHandler.canZoomInMoreY();

            if (canZoomOutMoreY) {
                mMatrix.set(getViewPortHandler().getYTouchMatrix());
                mMatrix.postScale(pinchEventRecognizer.scale, 1f, unit.y, unit.x);
                getViewPortHandler().refreshY(mMatrix, this, false);
            }
        }

        mXAxis.setMinPadVal(0);
        mXAxis.setMaxPadVal(0);

        for (AxisBase axisBase : yAxisList) {
            axisBase.setMinPadVal(0);
            axisBase.setMaxPadVal(0);
        }

        calcMinMaxInAxis(false, false);
        calculateOffsets();
        plotPrepared(false);
        // ScreenPxMapper refreshes only after a scale change of at least 0.02 since the last
        // refresh. For example, going from 1.00 to 1.01 skips it, while 1.00 to 1.03 refreshes.
        if (Math.abs(previousFixedXScale - getViewPortHandler().getScaleX()) >= 0.02f || Math.abs(previousFixedYScale - getViewPortHandler().getScaleY()) >= 0.02f) {
            previousFixedXScale = getViewPortHandler().getScaleX();
            previousFixedYScale = getViewPortHandler().getScaleY();
            setupScreenPxMapping();
        }
        plotAffected();
        invalidate();

        if (rangeUpdateListener != null) {
            rangeUpdateListener.onXRangeUpdated(getXAxis().getCurrentAxisMin(), getXAxis().getCurrentAxisMax());
        }

        MPPointF.recycleInstance(unit);

    }

    /**
     * Only regenerates shapes. Ranges and offsets must already be current.
     */
    public void plotAffected() {
        prepareShapes(false);
    }

    /**
     * Called when the scale/translate of the viewport is changed.
     * @param adjustScale Adjust scale when true.
     */
    public void plotPrepared(boolean adjustScale) {
        // Built-in adjusters apply only without radar, dial or pie and without a custom adjuster.
        // Polar charts without a custom adjuster do nothing here.
        if (!plotObjects.containsKey(ChartType.RADAR) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.PIE) && customScaleAdjuster == null) {
            // The adjusters compute pads and scales that the lines below copy onto the axes.
            plotScaleAdjusterManager.startPreProcessing(adjustScale);
            if (mXAxis != null) {
                mXAxis.setMinPadVal(plotScaleAdjusterManager.getXMinPadVal());
                mXAxis.setMaxPadVal(plotScaleAdjusterManager.getXMaxPadVal());
            }
            if (yAxisList != null) {
                for (AxisBase axisBase : yAxisList) {
                    axisBase.setMinPadVal(plotScaleAdjusterManager.getYMinPadVal(axisBase.getAxisIndex()));
                    axisBase.setMaxPadVal(plotScaleAdjusterManager.getYMaxPadVal(axisBase.getAxisIndex()));
                }
            }

            // Keeps the current translation, resets the x scale to the adjusters' value, and makes
            // the adjusters' scales the new minimums.
            if (adjustScale) {
                float trans = mViewPortHandler.getTransX();
                float scaleX = plotScaleAdjusterManager.getScaleX();
                getViewPortHandler().setMinimumScaleY(plotScaleAdjusterManager.getScaleY());
                getViewPortHandler().setMinimumScaleX(scaleX);
                getViewPortHandler().getXTouchMatrix().setScale(scaleX, 1f);
                getViewPortHandler().getXTouchMatrix().postTranslate(trans, 0);
                getViewPortHandler().refreshX(getViewPortHandler().getXTouchMatrix(), this, false);
            }
            // Data and ranges are recomputed with the new pads. axisPaddingCorrection then edits
            // those ranges before the matrices and offsets are rebuilt.
            dataCalculation();
            calcMinMaxInAxis(false, false);
            axisPaddingCorrection();
            prepareValuePxMatrix();
            prepareOffsetMatrix();
            calculateOffsets();
        } else {
            // The custom adjuster sets pads and, on reset, the x scale, but does not change the
            // minimum scales.
            if (customScaleAdjuster != null) {
                float scaleX = getViewPortHandler().getScaleX();
                customScaleAdjuster.prepareViewportAdjustmentProperties(this, scaleX);

                if (mXAxis != null) {
                    mXAxis.setMinPadVal(customScaleAdjuster.getxMinPadVal());
                    mXAxis.setMaxPadVal(customScaleAdjuster.getxMaxPadVal());
                }
                if (yAxisList != null) {
                    for (AxisBase axisBase : yAxisList) {
                        axisBase.setMinPadVal(customScaleAdjuster.getYMinPadVal(axisBase.getAxisIndex()));
                        axisBase.setMaxPadVal(customScaleAdjuster.getYMaxPadVal(axisBase.getAxisIndex()));
                    }
                }

                if (adjustScale) {
                    float trans = mViewPortHandler.getTransX();
                    float adjustedScaleX = customScaleAdjuster.getScaleX();
                    getViewPortHandler().getXTouchMatrix().setScale(adjustedScaleX, 1f);
                    getViewPortHandler().getXTouchMatrix().postTranslate(trans, 0);
                    getViewPortHandler().refreshX(getViewPortHandler().getXTouchMatrix(), this, false);
                }
                dataCalculation();
                calcMinMaxInAxis(false, false);
                axisPaddingCorrection();
                prepareValuePxMatrix();
                prepareOffsetMatrix();
                calculateOffsets();
            }
        }
    }

    /**
     * Method for creating stacked values and Storing in unstacked position.
     */
    public void prepareFinalYValuesForChartData() {
        finalYDataValues.clear();
        for (AxisBase yAxis : getYAxisList()) {
            // Each enabled axis groups its non-empty sets by type. Line-family sets count even
            // when hidden; other sets only when visible.
            tempSetsForType.clear();
            if (yAxis.isEnabled()) {
                Iterator iterator = this.getData().getDataSets().iterator();
                while (iterator.hasNext()) {
                    DataSet dataSet = (DataSet) iterator.next();
                    if (dataSet.getAxisIndex() == yAxis.getAxisIndex() && !dataSet.isEmpty() && (PlotUtils.isLineFamily(dataSet.chartType) || dataSet.isVisible())) {
                        if (!tempSetsForType.containsKey(dataSet.chartType)) {
                            tempSetsForType.put(dataSet.chartType, new ArrayList<>());
                        }
                        tempSetsForType.get(dataSet.chartType).add(dataSet);
                    }
                }

                int axisIndex = yAxis.getAxisIndex();
                // Every enabled axis gets a map, even an empty one; calcMinMaxOfAxisInData reads
                // it without a null check.
                finalYDataValues.put(axisIndex, new HashMap<>());

                HashMap chartValues = new HashMap<>();

                for (ChartType chartType : tempSetsForType.keySet()) {
                    boolean isChartYStacked = isStack(chartType);
                    if (chartType == ChartType.BAR) {
                        // Bars are stacked within each stack group separately, so each group
                        // starts from zero on its own.
                        for (List<DataSet> stackableSets : getStackableSets(tempSetsForType.get(chartType))) {
                            // Percent stacking applies only when the type is also stacked.
                            chartValues.putAll(PlotUtils.getFinalYValuesForSets(this, stackableSets, isChartYStacked, isChartYStacked && isPercentStack(chartType)));
                        }
                    } else {
                        chartValues.putAll(PlotUtils.getFinalYValuesForSets(this, tempSetsForType.get(chartType), isChartYStacked, isChartYStacked && isPercentStack(chartType)));
                    }

                }
                // Values are keyed by data set index, so the types on one axis merge without
                // clashing.
                finalYDataValues.get(axisIndex).putAll(chartValues);
            }
        }
    }

    /**
     * Prepares the matrix offsets of the axis transformers, using the inner radius
     * for dial and radar charts.
     */
    public void prepareOffsetMatrix() {
        // The y transformers get contentTop when unrotated and offsetLeft when rotated; the x
        // transformer gets the other value.
        float mLeftOffset;
        if (!isRotated()) {
            mLeftOffset = mViewPortHandler.contentTop();
        } else {
            mLeftOffset = mViewPortHandler.offsetLeft();
        }

        float mRightOffset;
        if (!isRotated()) {
            mRightOffset = mViewPortHandler.offsetLeft();
        } else {
            mRightOffset = mViewPortHandler.contentTop();
        }
        if (!plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
            if (isPlotTransformerChart()) {
                plotTransformerX.prepareMatrixOffset(mRightOffset);
                plotTransformerY.prepareMatrixOffset(mLeftOffset);
            } else {
                for (YAxis axis : yAxisList) {
                    axis.getTransformer().prepareMatrixOffset(mLeftOffset);
                }
                getXTransformer().prepareMatrixOffset(mRightOffset);
            }
        } else {
            RectF bounds = getViewPortHandler().getContentRect();
            // The base radius is half the smaller content side; a dial uses DialHelper's radius
            // instead.
            float baseRadius = Math.min(bounds.height() / 2, bounds.width() / 2);
            PolarPlotBase chartOptions;
            if (plotObjects.containsKey(ChartType.DIAL)) {
                chartOptions = (PolarPlotBase) getPlotOptions().get(ChartType.DIAL);
                baseRadius = DialHelper.getRadius(chartOptions, bounds.width(), bounds.height());
            } else {
                chartOptions = (PolarPlotBase) getPlotOptions().get(ChartType.RADAR);
            }

            // The hole radius is baseRadius × innerRadiusPercent. Non-polar scale types are
            // shifted out by it, so values start at the hole's edge.
            float innerRadius = baseRadius * chartOptions.innerRadiusPercent;
            for (AxisBase yAxis : yAxisList) {
                if (yAxis.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && yAxis.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                    yAxis.getTransformer().prepareMatrixOffset(innerRadius);
                }
            }
            if (mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_ORDINAL && mXAxis.getScaleType() != AxisBase.ScaleType.POLAR_LINEAR) {
                getXTransformer().prepareMatrixOffset(innerRadius);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void prepareShapes(boolean forceUpdate) {
        if (showPlot) {
            if (getData() != null && !isCustomDataEmpty && !getData().isEmpty()) {
                if (updatePlotShapesOnPlotChanges) {
                    for (ChartType chartType : plotObjects.keySet()) {
                        switch (chartType) {
                            case BAR:
                                BarShapeGenerator.generatePlotShapes(this);
                                break;
                            case LINE:
                            case AREA:
                                LineShapeGenerator.generatePlotShapes(this, chartType);
                                break;
                            case AREA_RANGE:
                                AreaRangeShapeGenerator.generatePlotShapes(this);
                                break;
                            case PIE:
                                PieShapeGenerator.generatePlotShapes(this);
                                break;
                            case SCATTER:
                                ScatterShapeGenerator.generatePlotShapes(this);
                                break;
                            case BUBBLE:
                                BubbleShapeGenerator.generatePlotShapes(this);
                                break;
                            case FUNNEL:
                                FunnelShapeGenerator.generatePlotShapes(this);
                                break;
                            case HEAT_MAP:
                                HeatMapShapeGenerator.generatePlotShapes(this);
                                break;
                            case DIAL:
                                DialShapeGenerator.generatePlotShapes(this);
                                break;
                            case RADAR:
                                RadarPlotShapeGenerator.generatePlotShapes(this);
                                break;
                            case WORD_CLOUD:
                                // The word cloud and sankey wrappers share the one invalidate
                                // flag, so whichever runs first consumes it.
                                wordCloudDataWrapper.prepareShapes(forceUpdate, invalidateForWordCloud);
                                invalidateForWordCloud = false;
                                break;
                            case PACKED_BUBBLE:
                                packedBubbleDataWrapper.prepareShapes(forceUpdate);
                                return;
                            case GEO_HEATMAP:
                                geoMapDataWrapper.prepareShapes(forceUpdate);
                                return;
                            case SANKEY:
                                sankeyDataWrapper.prepareShapes(forceUpdate, invalidateForWordCloud);
                                invalidateForWordCloud = false;
                                break;
                            case SUNBURST:
                                sunBurstDataWrapper.prepareShapes(forceUpdate);
                                return;
                            case BUBBLE_PIE:
                                BubblePieShapeGenerator.generatePlotShapes(this);
                                break;
                            case WATERFALL:
                                WaterFallShapeGenerator.generatePlotShapes(this);
                                break;
                            case BOXPLOT:
                                BoxPlotShapeGenerator.generatePlotShapes(this);
                                break;
                            case BAR_RANGE:
                                BarRangeShapeGenerator.generatePlotShapes(this);
                                break;
                            case MARIMEKKO:
                                MariMekkoShapeGenerator.generatePlotShapes(this);
                                break;
                        }
                    }
                } else {
                    return;
                }
            } else {
                // Empty data clears the radar shapes and skips the axes too.
                clearOldSeriesForEmptyData();
                return;
            }
        }

        for (YAxis axis : yAxisList) {
            if (axis.isEnabled() && axis.isVisible()) { // compute axis values
                axis.computeAxisValues();
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isVisible()) {// compute axis values
            mXAxis.computeAxisValues();
        }

        ArrayList<AxisObject> axesList = new ArrayList<>();

        if (mXAxis.isEnabled() && mXAxis.isVisible()) {
            // Radar builds x as the angular axis group. A dial builds x as a radius axis paired
            // with the first y axis, so a dial needs at least one y axis.
            if (plotObjects.containsKey(ChartType.RADAR)) {
                if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                    axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                }
            } else {
                if (plotObjects.containsKey(ChartType.DIAL)) {
                    if (mXAxis.isEnabled() && mXAxis.isVisible()) {
                        axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, mXAxis, yAxisList.get(0)));
                    }
                } else {
                    if (isRotated()) {
                        axesList.add(HorizontalXAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                    } else {
                        axesList.add(XAxisGroupGenerator.generateAxisGroup(this, mXAxis));
                    }
                }
            }
        } else {
            // A hidden x axis that still needs limit lines gets an axis object holding only those
            // lines, with an empty bound.
            if (!mXAxis.isVisible() && mXAxis.isOffsetNeededForLimitLine() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR)) {
                AxisObject axisObject = new AxisObject();
                if (isRotated()) {
                    axisObject.setLimitLineShapes(HorizontalXAxisGroupGenerator.generateLimitLineShape(this, mXAxis));
                } else {
                    axisObject.setLimitLineShapes(new ArrayList<>(XAxisGroupGenerator.generateLimitLineShape(this, mXAxis)));
                }

                if (axisObject.getLimitLineShapes().size() > 0) {
                    axisObject.setBound(new RectF(0, 0, 0, 0));
                    axesList.add(axisObject);
                }
            }
        }
        for (YAxis axis : yAxisList) {
            if (axis.isEnabled() && axis.isVisible()) {
                // A dial builds its y axes as angular groups, while radar builds them as radius
                // groups paired with the x axis, the reverse of the x-axis roles above.
                if (plotObjects.containsKey(ChartType.DIAL)) {
                    if (axis.isEnabled() && axis.isVisible()) {
                        axesList.add(PolarAxisGroupGenerator.generateAxisGroup(this, axis));
                    }
                } else {
                    if (plotObjects.containsKey(ChartType.RADAR)) {
                        if (axis.isEnabled() && axis.isVisible()) {
                            axesList.add(RadiusAxisGroupGenerator.generateAxisGroup(this, axis, mXAxis));
                        }
                    } else {
                        if (!isRotated()) {
                            axesList.add(YAxisGroupGenerator.generateAxisGroup(this, axis));
                        } else {
                            axesList.add(HorizontalYAxisGroupGenerator.generateAxisGroup(this, axis));
                        }
                    }
                }
            } else {
                // Hidden y axes that need limit lines get a lines-only axis object, as the x axis
                // does.
                if (!axis.isVisible() && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR) && axis.isOffsetNeededForLimitLine()) {
                    AxisObject axisObject = new AxisObject();
                    if (isRotated()) {
                        axisObject.setLimitLineShapes(new ArrayList<>(HorizontalYAxisGroupGenerator.generateLimitLineShape(this, axis)));
                    } else {
                        axisObject.setLimitLineShapes(YAxisGroupGenerator.generateLimitLineShape(this, axis));
                    }

                    if (axisObject.getLimitLineShapes().size() > 0) {
                        axisObject.setBound(new RectF(0, 0, 0, 0));
                        axesList.add(axisObject);
                    }
                }
            }
        }

        // The whole axis list is replaced each time; axis objects are not reused.
        axisObjectGroup.setAxesList(axesList);

        if (notes != null) {
            noteShapes = NoteShapeGenerator.generateNotes(this);
        }

        if (preRenderCallBack != null) {
            preRenderCallBack.onShapesPrepared(this, plotObjects);
        }
    }


    /**
     * Maps axis values to pixel spans. For a dial, y becomes angles over the sweep and x the
     * radius across the ring. For radar, x becomes angles and y the radius. Wrapper-drawn charts
     * map 0..width and 0..height one to one. Cartesian axes map their range across the content
     * width or height.
     */
    public void prepareValuePxMatrix() {
        // minCoord is the pixel length along the x axis and maxCoord along the y axis; rotation
        // swaps which content side each one takes.
        float minCoord;
        float maxCoord;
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
            for (YAxis yAxis : yAxisList) {
                PolarTransformer yPolarTransformer = (PolarTransformer) yAxis.getTransformer();
                yPolarTransformer.setClockWise(polarPlotOption.isClockWiseDirection);
                yPolarTransformer.setStartAngle(polarPlotOption.mRotationAngle);
                float maxAngle = polarPlotOption.mMaxAngle;
                yAxis.getTransformer().prepareMatrixValuePx(maxAngle, yAxis.getAxisMinimum(), yAxis.getAxisMaximum());
            }
            RectF rect = getViewPortHandler().getContentRect();
            float radius = DialHelper.getRadius(polarPlotOption, rect.width(), rect.height());
            // The radial span is the ring width: the radius minus the hole. prepareOffsetMatrix
            // shifts it out by the hole, so with a radius of 200 and 0.6 the offset is 120 and the
            // span 80.
            float innerRadius = radius - (radius * polarPlotOption.innerRadiusPercent);
            if(mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL){
                // The pads record how far the axis extends beyond the first and last category
                // index. For example, a range of -0.5..4.5 with 5 categories gives 0.5 at each
                // end.
                mXAxis.getTransformer().setMinPad(Math.abs(mXAxis.getAxisMinimum()));
                mXAxis.getTransformer().setMaxPad(Math.abs(mXAxis.getAxisMaximum() - (mXAxis.getCurrentAxisCategory().size() - 1)));
                mXAxis.getTransformer().prepareMatrixValuePx(innerRadius, mXAxis.getCurrentAxisCategory());
                mXAxis.getTransformer().setPadding(polarPlotOption.padding);
            } else {
                mXAxis.getTransformer().prepareMatrixValuePx(innerRadius, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
            }
        } else if (getPlotObjects().containsKey(ChartType.RADAR)) {
            RadarPlotOptions polarPlotOption = ((RadarPlotOptions) getPlotOptions().get(ChartType.RADAR));
            PolarTransformer xPolarTransformer = (PolarTransformer) mXAxis.getTransformer();
            xPolarTransformer.setClockWise(polarPlotOption.isClockWiseDirection);
            xPolarTransformer.setStartAngle(polarPlotOption.mRotationAngle);
            float maxAngle = polarPlotOption.mMaxAngle;
            if(mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL){
                mXAxis.getTransformer().setCategories(mXAxis.getCurrentAxisCategory());
                mXAxis.getTransformer().prepareMatrixValuePx(maxAngle,mXAxis.getAxisMinimum() ,mXAxis.getAxisMaximum());
            }else{
                mXAxis.getTransformer().prepareMatrixValuePx(maxAngle, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
            }
            RectF rect = getViewPortHandler().getContentRect();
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
            plotTransformerX.prepareMatrixValuePx(minCoord, 0, minCoord);
            plotTransformerY.prepareMatrixValuePx(maxCoord, 0, maxCoord);
            // Sunburst replaces the x mapping just set with 0..maxAngle.
            if(getPlotObjects().containsKey(ChartType.SUNBURST)){
                float maxAngle =  (((SunBurstPlotOption) getPlotOptions(ChartType.SUNBURST)).getMaxAngle());
                plotTransformerX.prepareMatrixValuePx(maxAngle, 0, maxAngle);
                plotTransformerY.prepareMatrixValuePx(maxCoord, 0, maxCoord);
            }
        } else {
            for (YAxis yAxis : yAxisList) {
                if (yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL) {
                    // Uninverted y axes pass max before min, while uninverted x axes pass min
                    // first, so y values run opposite to the pixel direction.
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
     * Reads an asset file with getFileContentsInStream; an IOException is rethrown as a
     * RuntimeException.
     */
    public String readFileAsString(String fileName, Context context) {
        try {
            InputStream stream = context.getAssets().open(fileName);
            return getFileContentsInStream(stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Cartesian types go to CommonHelper. Other types act only while touch is enabled: the set is
     * recorded at the head of deletedList, then radar is hidden and animated out, and word cloud,
     * bubble pie, packed bubble and sunburst go through removeDataSets, which records the set
     * again. Pie, funnel, dial, heat map, geo and sankey sets are only recorded.
     */
    @Override
    public void removeDataSet(DataSet dataSet, long duration) {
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

        if (isTouchEnabled()) {
            ArrayList<Object> objectList = new ArrayList<>();
            objectList.add(dataSet);
            // deletedList is newest first. The add paths remove a matching record by list
            // equality.
            deletedList.add(0, objectList);
            ArrayList<DataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            switch (dataSet.chartType) {
                case RADAR:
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
        // As with adding, the set of types in the batch picks the path.
        Set<ChartType> chartTypes = getChartTypes(dataSets);
        if (chartTypes.contains(ChartType.RADAR) || chartTypes.contains(ChartType.WORD_CLOUD) || chartTypes.contains(ChartType.BUBBLE_PIE) || chartTypes.contains(ChartType.PACKED_BUBBLE)|| chartTypes.contains(ChartType.SUNBURST)) {
            if (isTouchEnabled()) {
                stopScroll();
                updateLastSelectedDataSet(null);
                ArrayList<Object> objects = new ArrayList<>();
                objects.addAll(dataSets);
                deletedList.add(0, objects);
                // A batch that mixes types hides the sets at once, with no animation.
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
                    switch (dataSets.get(0).chartType) {
                        case BUBBLE_PIE:
                            setTouchEnabled(false);
                            stopScroll();
                            BubblePieHelper.doBubblePieSeriesRemoveSetAnimation(this, dataSets, duration);
                            break;
                        case PACKED_BUBBLE:
                            PackedBubbleHelper.doPackedBubbleRemoveDatasetsAnimation(this, dataSets, duration);
                            break;
                        // Fades the sets' words out over half the duration. It then removes their
                        // shapes, hides the sets, snapshots the remaining shapes and asks for a
                        // new layout. When the layout arrives, the remaining words move into place
                        // over the other half, then touch is restored and the listener told.
                        case WORD_CLOUD:
                            setTouchEnabled(false);
                            stopScroll();

                            AnimatorSet animatorSet = new AnimatorSet();

                            List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudRemovalAnimatorListForSets(ZChart.this, dataSets));
                            animatorSet.playTogether(animatorList);

                            if(animatorList.isEmpty()) {
                                animatorSet.play(CommonHelper.getInvalidateAnimator(ZChart.this));
                            }

                            animatorSet.setDuration(duration / 2);
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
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
        // Groups the entries by the chart type of their data set; entries found in no set are
        // skipped.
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

        // A batch with none of the six animated types goes to CommonHelper before the fling is
        // stopped or anything is recorded.
        if(!tempEntriesForType.containsKey(ChartType.PIE) && !tempEntriesForType.containsKey(ChartType.FUNNEL) && !tempEntriesForType.containsKey(ChartType.BUBBLE_PIE) && !tempEntriesForType.containsKey(ChartType.WORD_CLOUD) && !tempEntriesForType.containsKey(ChartType.PACKED_BUBBLE) && !tempEntriesForType.containsKey(ChartType.SANKEY)) {
            CommonHelper.removeEntries(this, entries,duration);
            return;
        }

        stopScroll();
        // Touch is switched back on here only by the mixed-type path, the default branch and the
        // end of the word cloud chain.
        setTouchEnabled(false);

        ArrayList<Object> objects = new ArrayList<>();
        objects.addAll(entries);
        deletedList.add(0, objects);
        updateLastSelectedEntry(null);
        // Entries spanning several types are hidden at once, with no animation.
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
            for (ChartType type : tempEntriesForType.keySet()) {
                switch (type) {
                    case PIE:
                        PieHelper.removeEntries(ZChart.this, entries, duration);
                        break;
                    case BUBBLE_PIE:
                        BubblePieHelper.doBubblePieSeriesRemoveEntriesAnimation(ZChart.this, entries, duration);
                        break;
                    case WORD_CLOUD:
                        AnimatorSet animatorSet = new AnimatorSet();

                        // Only this type's entries are faded, taken from the scratch map filled
                        // above.
                        List<Animator> animatorList = new ArrayList<>(WordCloudHelper.getWordCloudRemovalAnimatorListForEntries(ZChart.this, tempEntriesForType.get(type)));
                        animatorSet.playTogether(animatorList);

                        if(animatorList.isEmpty()) {
                            animatorSet.play(CommonHelper.getInvalidateAnimator(this));
                        }

                        animatorSet.setDuration(duration / 2);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Once the fade ends, the entries' word shapes are removed and the
                                // entries hidden before the relayout.
                                WordCloudHelper.removeOrDisableWordShapesForEntries(getChartInstance(), entries, true);

                                for(Entry entry : entries) {
                                    entry.isVisible = false;
                                }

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

    /**
     * Routes one entry. Pie, packed bubble, word cloud, bubble pie and sunburst go through
     * removeEntries. Cartesian, radar and sankey go through CommonHelper. Funnel is animated. Any
     * other type (heat map, dial, geo, waterfall) is hidden, recorded and refreshed without
     * animation.
     */
    @Override
    public void removeEntry(Entry e, long animationDuration){
        DataSet dataSet = getData().getDataSetForEntry(e);
        // An entry found in no data set restores touch and returns.
        if(dataSet == null) {
            dataSet = getData().getDataSetForChildEntry(e);
            if(dataSet == null) {
                setTouchEnabled(true);
                return;
            }
        }

        List<Entry> entries = new ArrayList<>();
        entries.add(e);
        switch (dataSet.chartType) {
            case PIE:
            case PACKED_BUBBLE:
            case WORD_CLOUD:
            case BUBBLE_PIE:
            case SUNBURST:
                removeEntries(entries, animationDuration);
                break;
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
            	CommonHelper.removeEntries(this, entries, animationDuration);
                break;
            default:
                stopScroll();
                e.isVisible = false;

				List<Object> list = new ArrayList<>();
				list.add(e);
				deletedList.add(0,list);
                updateLastSelectedEntry(null);

                switch (dataSet.chartType) {
                    case FUNNEL:
                        // Captures the funnel shape list and the entry's shape and removes the
                        // shape from that list. It then recomputes with the entry hidden and hands
                        // both lists and the removed shape to the filter animation.
                        List<IShape> funnelList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        IShape selectedShape = getPlotObjects().get(ChartType.FUNNEL).getShapeForObject(e);
                        funnelList.remove(selectedShape);
                        notifyDataSetChanged(false);
                        List<IShape> updatedFunnelList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        FunnelHelper.doFilterAnimation((DataPathShape) selectedShape ,this, animationDuration, funnelList, updatedFunnelList, false);
                        break;
                    default:
                        notifyDataSetChanged(false);
                        invalidate();

                }
        }
    }

    public void removeScaleAdjuster() {
        this.customScaleAdjuster = null;
    }

    /**
     * Lowers the minimum x scale back to 1.
     */
    public void resetMinimumScaleX() {
        if(mViewPortHandler != null){
            mViewPortHandler.setMinimumScaleX(1f);
        }
    }


    /**
     * On END, starts the fling and arms the end report. Otherwise it translates the x and y touch
     * matrices by the gesture distances, swapped when rotated, and updates the range listener and
     * ScreenPxMapper. Shapes are not regenerated here; the fling path calls plotAffected itself.
     */
    public void scrollPlot(MotionEvent e, ScrollEventRecognizer scrollEventRecognizer){
        if(scrollEventRecognizer.state == GestureState.END){
            isScrollEndCalled = true;
            sendOnScrollEndActionListener = true;
            scrollByVelocity(e , scrollEventRecognizer);
            return;
        }
        float dx = scrollEventRecognizer.distanceX;
        float dy = scrollEventRecognizer.distanceY;
        
        if(isRotated()){
            dx = scrollEventRecognizer.distanceY;
            dy = scrollEventRecognizer.distanceX;
        }
        mMatrix.set(getViewPortHandler().getXTouchMatrix());
        mMatrix.postTranslate(dx, 0);
        getViewPortHandler().refreshX(mMatrix, this,false);

        mMatrix.set(getViewPortHandler().getYTouchMatrix());
        // The y touch matrix holds the y direction in its x component, so the y distance is
        // applied on x.
        mMatrix.postTranslate(dy, 0);
        getViewPortHandler().refreshY(mMatrix, this,false);
        
        if (rangeUpdateListener != null) {
            rangeUpdateListener.onXRangeUpdated(getXAxis().getCurrentAxisMin(), getXAxis().getCurrentAxisMax());
        }
        ScreenPxMapper.updateTranslationValue(isRotated(), mViewPortHandler.getTransX(), mViewPortHandler.getTransY());
    }
    /**
     * Ends the fling and silences the pending end report. The next END gesture re-arms it.
     */
    public void stopScrollToPerformNextScroll(){
       sendOnScrollEndActionListener = false;
       velocityX = 0;
       velocityY = 0;
    }

    /**
     * Zeroing the velocities sends the next startScroll into its end branch, so a pending
     * onScrollEnd can still fire.
     */
    public void stopScroll(){
        velocityX = 0;
        velocityY = 0;
    }

    /**
     * Stores the selection and reports the set's entries, or null for no set, to the listener.
     */
    public void selectDataSet(DataSet dataSet) {
        updateLastSelectedDataSet(dataSet);
        if (chartActionListener != null) {
            chartActionListener.onValueSelected(this, dataSet != null ? dataSet.getValues() : null);
        }
    }

    /**
     * Stores the entries as the selection and reports them; null also clears the highlight shapes.
     */
    public void selectEntry(List<Entry> selectedEntries){
        updateLastSelectedEntry(selectedEntries);
        if (chartActionListener != null) {
            chartActionListener.onValueSelected(this, selectedEntries);
        }
    }

    public void setBaseLine(BaseLine baseLine) {
        this.baseLine = baseLine;
    }

    public void setColorAxis(ColorAxis colorAxis) {
        this.colorAxis = colorAxis;
    }

    /**
     * Installs the data, then rebuilds options, plot objects and adjusters in that order, because
     * the adjusters read plotObjects. It then applies custom category orders and sets up the
     * helper object for a special type in the data.
     */
    @Override
    public void setData(ChartData data,boolean isViewPortReset) {
        super.setData(data, isViewPortReset);
        initiatePlotOptions();
        initiatePlotObjects();
        initiatePreProcessors();

        boolean isCategoryAxis = mXAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || mXAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL;
        if(isCategoryAxis) {
            if(plotObjects.containsKey(ChartType.RADAR)) {
                // Radar category axes are given 25 labels.
                mXAxis.setLabelCount(25);
            }
            // A custom x order is applied only to category axes.
            if(mXAxis.customCategoryOrder != null) {
                getData().setDefaultUniqueXStringOrder(mXAxis.customCategoryOrder);
            }
        }

        for (YAxis yAxis : getYAxisList()) {
            boolean isAxisCategory = yAxis.isEnabled() && (
                    yAxis.getScaleType() == AxisBase.ScaleType.ORDINAL || yAxis.getScaleType() == AxisBase.ScaleType.POLAR_ORDINAL);
            if (isAxisCategory && yAxis.customCategoryOrder != null) {
                getData().setDefaultUniqueYStringOrder(yAxis.getAxisIndex(), yAxis.customCategoryOrder);
            }
        }

        // The loop stops at the first packed bubble, sunburst or geo set whose wrapper is created,
        // or at any word cloud, sankey or marimekko set. At most one helper is set up per call.
        Iterator iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            ChartType chartType = ((DataSet) iterator.next()).chartType;

            if (chartType == ChartType.PACKED_BUBBLE && packedBubbleDataWrapper == null) {
                packedBubbleDataWrapper = new PackedBubbleDataWrapper(this);
                // The packed bubble, sunburst and geo wrappers are created once and kept across
                // setData calls; the marimekko manager is replaced each time.
                packedBubbleDataWrapper.loadJSFiles();
                break;
            }
            if (chartType == ChartType.SUNBURST && sunBurstDataWrapper == null) {
                sunBurstDataWrapper = new SunBurstDataWrapper(this);
                sunBurstDataWrapper.loadJSFiles();
                break;
            }
            if (chartType == ChartType.GEO_HEATMAP && geoMapDataWrapper == null) {
                geoMapDataWrapper = new GeoMapDataWrapper(this);
                geoMapDataWrapper.loadJSFiles();
                break;
            }
            if (chartType == ChartType.WORD_CLOUD) {
                if (wordCloudDataWrapper == null) {
                    wordCloudDataWrapper = new WordCloudDataWrapper(this);
                }
                invalidateForWordCloud = true;
                break;
            }
            if (chartType == ChartType.SANKEY) {
                if (sankeyDataWrapper == null) {
                    sankeyDataWrapper = new SankeyDataWrapper(this);
                }
                invalidateForWordCloud = true;
                break;
            }
            if (chartType == ChartType.MARIMEKKO) {
                mariMekkoDataManager = new MariMekkoDataManager();
                break;
            }
        }
    }

    public void setDragEnabled(boolean enabled) {
        mDragYEnabled = enabled;
        mDragXEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setDrawOrder(List<ChartType> drawOrder) {
        this.drawOrder = drawOrder;
    }

    public void setMaxVisibleValueCount(int count) {
        this.mMaxVisibleCount = count;
    }

    /**
     * In dp; it takes effect at the next calculateOffsets.
     */
    public void setMinOffset(float minOffset) {
        this.mMinOffset = minOffset;
    }

    /**
     * Only applied when the view port handler exists.
     */
    public void setMinimumScaleX(float minScaleX){
        if(mViewPortHandler != null){
            mViewPortHandler.setMinimumScaleX(minScaleX);
        }
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    /**
     * set this to true to update plot shapes when dataset or axis updated for this chart.
     */
    public void setUpdatePlotShapesOnPlotChanges(boolean updatePlotShapesOnPlotChanges) {
        this.updatePlotShapesOnPlotChanges = updatePlotShapesOnPlotChanges;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.mScaleYEnabled = enabled;
    }

    /**
     * Sets the outer offsets of the chart's viewport manually instead of having them
     * calculated automatically. The offsets are applied on the view's message queue.
     */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {

        // Set at once, so calculateOffsets leaves the offsets alone even before the post runs.
        // Only initChartProperties sets it back to false.
        mCustomViewPortEnabled = true;

        post(new Runnable() {
            
            @Override
            public void run() {

                // The matrices are rebuilt right after, since they depend on the new offsets.
                mViewPortHandler.restrainViewPort(left, top, right, bottom);
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }
        });
    }

    /**
     * Stored as an override; resetYAxisScrollOffsetForDependency sets it back to NaN.
     */
    public void setYAxisSnapMaxScroll(YAxis.AxisDependency axisDependency, float max) {
        AxisViewPortSize axisViewPortSize = yAxisSidePorts.get(axisDependency);
        if (axisViewPortSize == null) {
            return;
        }
        axisViewPortSize.setSnapMaxScrollOverride(max);
    }

    /**
     * Changing the cap re-measures the side, clamps the scroll offset to the new cap and shifts
     * the axis objects by any change. The content offsets change only at the next
     * calculateOffsets.
     */
    public void setYAxisViewportCap(YAxis.AxisDependency axisDependency, float displayCap) {
        AxisViewPortSize axisViewPortSize = yAxisSidePorts.get(axisDependency);
        if (axisViewPortSize == null) {
            return;
        }

        float previousOffset = axisViewPortSize.getScrollOffset();
        axisViewPortSize.setCap(displayCap);
        axisViewPortSize.setNaturalSize(computeYAxisSideNaturalSize(axisDependency));
        axisViewPortSize.clampScroll();
        syncYAxisAxisObjectsForDependency(
                axisDependency,
                previousOffset,
                axisViewPortSize.getScrollOffset()
        );
    }

    /**
     * Swaps the list positions of two y axes, re-applies each axis's own dependency and refreshes.
     * For example, swapping A and C in [A,B,C] gives [C,B,A].
     */
    public void swapAxis(int firstAxis  , int secondAxis){
        YAxis firstYAxis = getYAxis(firstAxis);
        YAxis secondYAxis = getYAxis(secondAxis);
        if(firstYAxis != null && secondYAxis != null) {
            YAxis.AxisDependency firstYAxisDependency = firstYAxis.getAxisDependency();
            YAxis.AxisDependency secondYAxisDependency = secondYAxis.getAxisDependency();
            int firstYAxisIndex = getYAxisList().indexOf(firstYAxis);
            int secondYAxisIndex = getYAxisList().indexOf(secondYAxis);
            YAxis newFirstYAxis = getYAxisList().get(secondYAxisIndex);
            YAxis newSecondYAxis = getYAxisList().get(firstYAxisIndex);
            // The axes are removed by object, and the one at the lower index is inserted first, so
            // the second insert lands at its original index.
            getYAxisList().remove(secondYAxis);
            getYAxisList().remove(firstYAxis);
            if (firstYAxisIndex <= secondYAxisIndex) {
                getYAxisList().add(firstYAxisIndex , newFirstYAxis);
                getYAxisList().add(secondYAxisIndex , newSecondYAxis);
            } else {
                getYAxisList().add(secondYAxisIndex , newSecondYAxis);
                getYAxisList().add(firstYAxisIndex , newFirstYAxis);
            }

            newSecondYAxis.setAxisDependency(firstYAxisDependency);
            newFirstYAxis.setAxisDependency(secondYAxisDependency);
            notifyDataSetChanged(false);
            invalidate();
        }
    }

    /**
     * A null argument also clears the highlight shapes.
     */
    public void updateLastSelectedDataSet(DataSet dataSet) {
        if (dataSet != null) {
            selectedDataSet = dataSet;
        } else {
            highlightShapes.clear();
            selectedDataSet = null;
        }
    }

    public void updateLastSelectedEntry(List<Entry> selectedEntries) {
        if (selectedEntries != null) {
            this.selectedEntries = selectedEntries;
        } else {
            highlightShapes.clear();
            this.selectedEntries = null;
        }
    }

    /**
     * Enables exactly the y axes used by a visible set that is not a word cloud, and enables the x
     * axis only if at least one y axis is enabled. Any change in which y axes are enabled resets
     * both sides' gutter scroll. Nothing changes while the custom-empty flag is set.
     */
    public void updateYAxisVisiblity() {
        ChartData chartData = getData();
        if (chartData == null) {
            return;
        }
       if(!isCustomDataEmpty) {
            if (chartData.isEmpty()) {
                return;
            }
            mXAxis.setEnabled(false);
            Set<Integer> validAxisIndexes = new HashSet<>();
            Iterator<DataSet> iterator = chartData.getDataSets().iterator();
	        //only visible dataSet axis visible
	        while (iterator.hasNext()) {
		        DataSet dataSet = iterator.next();
		        if (dataSet.isVisible() && dataSet.chartType != ChartType.WORD_CLOUD) {
			        validAxisIndexes.add(dataSet.getAxisIndex());
		        }
	        }

            boolean isSizeChange = false;
            List<YAxis> yAxis = getYAxisList();
            Iterator<YAxis> axisIterator = yAxis.iterator();
            while (axisIterator.hasNext()) {
                YAxis currentAxis = axisIterator.next();
                boolean isEnabled = validAxisIndexes.contains(currentAxis.getAxisIndex());
                if (currentAxis.isEnabled() != isEnabled) {
                    isSizeChange = true;
                }
                if (isEnabled) {
                    currentAxis.setEnabled(true);
                    mXAxis.setEnabled(true);
                } else {
                    currentAxis.setEnabled(false);
                }
            }
            if (isSizeChange) {
                resetYAxisScrollOffsets();
            }
        }
    }

    /*
     * @param touchX pixel touch point
     * @param touchY pixel touch point
     * @param index index of  YAxis
     * @param outPoint the resulting point containing the x- and y-values at the
     *                 given touch point
     */
    public void getValuesByTouchPoint(float touchX, float touchY, int index,MPPointD outPoint) {
        // A polar x transformer first turns the touch point into an angle around the centre
        // offsets.
        if(getXTransformer() instanceof PolarTransformer){
            PolarTransformer xPolarTransformer = (PolarTransformer) getXTransformer();
            touchX = xPolarTransformer.getAngleForTouchPoint(getCenterOffsets() , touchX,touchY);
        }

        outPoint.x = getXTransformer().getValueForPixel(touchX);
        float touchAxisY = touchY;
        if(getYTransformer(index) instanceof PolarTransformer){
            // A polar y transformer converts its coordinate the same way before the value lookup.
            touchAxisY = ((PolarTransformer) getYTransformer(index)).getAngleForTouchPoint(getCenterOffsets() ,touchX,touchAxisY);
        }
        outPoint.y =  getYTransformer(index).getValueForPixel(touchAxisY);
    }

    public YAxis createYAxis() {
        // As createYAxis(AxisDependency): a PolarTransformer, which a dial's axis needs and which
        // maps as a plain Transformer on other charts.
        Transformer transformer =
                new PolarTransformer(mViewPortHandler.getYTouchMatrix());
        // Axes made this way depend on the LEFT side.
        YAxis yAxis = new YAxis(this ,mViewPortHandler, transformer, YAxis.AxisDependency.LEFT);
        yAxisList.add(yAxis);
        return yAxis;
    }

    public int getColor(Entry entry) {
        // Packed bubble entries are child entries, so their data set is found by the child lookup.
        if (plotObjects.containsKey(ChartType.PACKED_BUBBLE)) {
            return getColor(getData().getDataSetForChildEntry(entry), entry);
        }
        return getColor(getData().getDataSetForEntry(entry), entry);
    }

    /**
     * Colours per data set by label and position, with no entry involved.
     */
    public int getColor(DataSet dataSet) {
        return colorAxis.getColor(dataSet.getLabel(),getData().getIndexOfDataSet(dataSet));
    }

}

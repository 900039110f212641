/*
 * A base Android View that holds the chart state ZChart and the shape generators read: data, axes,
 * view port, plot objects and options per chart type, selection and highlight state, gesture
 * listeners and callbacks. The constructor runs initChartProperties. onSizeChanged gives the view
 * port its size, posts jobs queued before layout and calls notifyDataSetChanged, so shapes follow
 * every resize. setData and clear drop the highlight and selection. Layout, shape building,
 * highlighting and animated data changes are left to subclasses through abstract methods.
 */
package com.zoho.charts.plot.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.highlights.ChartHighlighterManager;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.model.highlights.IHighlighter;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.handlers.AxisScrollEventHandler;
import com.zoho.charts.plot.handlers.ChartEventHandler;
import com.zoho.charts.plot.handlers.ChartEventListener;
import com.zoho.charts.plot.listener.TouchListenerBase;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.preprocessors.PlotScaleAdjusterManager;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The view that a chart is: it holds the data, the x axis and the y axes, the view port, the plot
 * options and plot objects per chart type, the gesture listeners and the highlight state;
 * {@link ZChart} lays out, prepares the shapes and draws.
 */
public abstract class SingleChart extends View {

    /** How data labels are drawn: every one, or aligned so that they do not overlap. */
    public enum DataLabelRenderingMode {
        /**
         * SHOW_ALL is the default held in dataLabelRenderingMode.
         */
        SHOW_ALL, ALIGN
    }

    /** Called around drawing, and when the shapes are ready, so that a screen can add to the chart. */
    public interface PreRenderCallBack {
        void onPreDraw(ZChart chart, Canvas canvas, Paint paint);

        void onPostDraw(ZChart chart, Canvas canvas, Paint paint);

        void onShapesPrepared(ZChart chart, HashMap<ZChart.ChartType, IPlotObject> plotObjects);
    }

    /** Told about changes the user makes on the chart. */
    public interface ChartActionListener {
        void onEntryAdded(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean isDataSet);

        void onEntryDeleted(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean isDataSet);

        void onLegendDataChange(ZChart chart, List<LegendEntry> legendEntries);

        void onScrollEnd(ZChart chart);

        void onValueSelected(ZChart chart, List<Entry> entries);

        boolean checkEmptyData(ZChart chart);
    }

    /** Told when the x range shown changes (scroll, zoom). */
    public interface RangeUpdateListener {
        void onXRangeUpdated(double min, double max);
    }

    /**
     * A null value means no data: touch lookups return null, and clear sets it back to null.
     */
    protected ChartData mData;
    protected XAxis mXAxis;
    /**
     * The list is final, so axes are added and removed in place rather than by replacing it.
     */
    protected final List<YAxis> yAxisList = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so initChartProperties replaces this
     * instance; the one kept is the one made there.
     */
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * getPlotObjects hands out this map itself, so callers that change it change the chart's own
     * state.
     */
    protected final HashMap<ZChart.ChartType, IPlotObject> plotObjects = new HashMap<>();
    protected final HashMap<ZChart.ChartType, IPlotOptions> plotOptions = new HashMap<>();
    protected final HashMap<Integer, HashMap<Integer, LinkedHashMap<Integer, double[]>>> finalYDataValues = new HashMap<>();
    protected final HashMap<ZChart.ChartType, List<DataSet>> tempSetsForType = new HashMap<>();
    protected final List<List<?>> deletedList = new ArrayList<>();
    /**
     * Holds jobs given before the view had a size; onSizeChanged posts and empties it.
     */
    protected final List<Runnable> mJobs = new ArrayList<>();
    protected final Matrix mMatrix = new Matrix();
    /**
     * Replaced by initChartProperties in the constructor, just as the view port handler is.
     */
    protected Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected IHighlighter mHighlighter;
    protected ChartHighlighterManager comboHighlighter;
    protected PlotScaleAdjusterManager plotScaleAdjusterManager;
    protected Transformer plotTransformerX;
    protected Transformer plotTransformerY;
    protected TouchListenerBase mTouchListenerBase;

    /**
     * Emptied by both setData and clear.
     */
    public final List<IShape> highlightShapes = new ArrayList<>();
    protected List<MarkerShape> noteShapes;
    protected List<IShape> axisScrollIndicatorShapes;
    /**
     * Set to null by setData and clear, so getLastSelectedEntries can return null.
     */
    protected List<Entry> selectedEntries;
    protected DataSet selectedDataSet;
    protected ArrayList<Object> selectedColorObject;

    public final ChartEventListener<ChartEventHandler> tapEventListener = new ChartEventListener<>();
    public final ChartEventListener<ChartEventHandler> doubleTapEventListener = new ChartEventListener<>();
    public final ChartEventListener<ChartEventHandler> longPressEventListener = new ChartEventListener<>();
    public final ChartEventListener<ChartEventHandler> scrollEventListener = new ChartEventListener<>();
    public final ChartEventListener<ChartEventHandler> pinchEventListener = new ChartEventListener<>();
    public final ChartEventListener<AxisScrollEventHandler> axisScrollEventListener = new ChartEventListener<>();

    protected ChartActionListener chartActionListener;
    protected RangeUpdateListener rangeUpdateListener;
    protected PreRenderCallBack preRenderCallBack;
    protected DataLabelRenderingMode dataLabelRenderingMode = DataLabelRenderingMode.SHOW_ALL;

    protected Bitmap secondaryBitmap;
    /**
     * Off by default; only stored and read through its accessors here.
     */
    protected boolean drawUsingSecondaryBitmap = false;
    protected boolean isCustomDataEmpty;
    protected boolean isScreenPxMapperInitialized;
    /**
     * On by default.
     */
    protected boolean mTouchEnabled = true;
    protected boolean mLogEnabled = false;
    protected boolean rotated = false;
    protected int currentWidth;
    protected int currentHeight;
    /**
     * Starts at 0.9; the setter keeps it between 0 and 0.999.
     */
    private float dragDecelerationFrictionCoef = 0.9f;

    /**
     * These four values are only stored and returned here; callers set all of them at once through
     * setExtraOffsets.
     */
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;

    /**
     * initChartProperties is overridable and runs from here, so a subclass override runs before
     * that subclass's own field initializers.
     */
    public SingleChart(Context context) {
        super(context);
        initChartProperties();
    }

    /** Sets the chart's parts to their first state; subclasses call this first. */
    public void initChartProperties() {
        // Clears the flag that would let Android skip this view's onDraw.
        setWillNotDraw(false);
        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mViewPortHandler = new ViewPortHandler();
    }

    public abstract void calculateOffsets();

    public abstract void prepareShapes(boolean forceUpdate);

    public abstract void notifyDataSetChanged(boolean updateLegend);

    public abstract void calcMinMaxInAxis(boolean shouldUpdateXCategory, boolean shouldUpdateYCategory);

    public abstract double getYChartMin();

    public abstract double getYChartMax();

    public abstract int getMaxVisibleCount();

    public abstract void highlightDataSet(DataSet dataSet);

    public abstract void highlightEntries(List<Entry> entries);

    public abstract IShape getShapeForHighlight(Highlight highlight);

    public abstract IShape getShapeForEntryIndex(int dataSetIndex, int entryIndex);

    public abstract void addDataSet(DataSet dataSet, long animationDuration);

    public abstract void addDataSets(List<DataSet> dataSets, long animationDuration);

    public abstract void addEntries(List<Entry> entries, long animationDuration);

    public abstract void addEntry(Entry entry, long duration);

    public abstract void removeDataSet(DataSet dataSet, long duration);

    public abstract void removeDataSets(List<DataSet> dataSets, long duration);

    public abstract void removeEntries(List<Entry> entries, long duration);

    public abstract void removeEntry(Entry entry, long animationDuration);

    /** Runs {@code runnable} once the view is laid out (now, if it is). */
    public void addViewportJob(Runnable runnable) {
        // Once the view port has its dimensions, the job is posted to the UI thread and runs
        // later, not during this call.
        if (mViewPortHandler.hasChartDimens()) {
            post(runnable);
        } else {
            // Jobs pile up in call order, and the same runnable added twice runs twice.
            mJobs.add(runnable);
        }
    }

    /** Takes new data; the view port keeps its zoom and pan unless {@code isViewPortReset}. */
    public void setData(ChartData data, boolean isViewPortReset) {
        // The view is neither redrawn nor recalculated here, so the caller must follow up, e.g.
        // with notifyDataSetChanged.
        mData = data;
        highlightShapes.clear();
        selectedEntries = null;
        selectedDataSet = null;
        if (isViewPortReset) {
            // Resetting both touch matrices to identity removes the user's zoom and pan.
            mViewPortHandler.getXTouchMatrix().reset();
            mViewPortHandler.getYTouchMatrix().reset();
        }
    }

    /** Empties the chart: no data, no highlight, nothing selected; redraws. */
    public void clear() {
        mData = null;
        highlightShapes.clear();
        selectedEntries = null;
        selectedDataSet = null;
        // Unlike setData, this redraws right away.
        invalidate();
    }

    public ChartData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    public HashMap<ZChart.ChartType, IPlotObject> getPlotObjects() {
        return plotObjects;
    }

    public HashMap<ZChart.ChartType, IPlotOptions> getPlotOptions() {
        return plotOptions;
    }

    public IPlotOptions getPlotOptions(ZChart.ChartType type) {
        return plotOptions.get(type);
    }

    public Transformer getPlotTransformerX() {
        return plotTransformerX;
    }

    public Transformer getPlotTransformerY() {
        return plotTransformerY;
    }

    public IHighlighter getHighlighter() {
        return mHighlighter;
    }

    /** What the touch at (x, y) points at, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Without data or a highlighter the result is null, not an exception.
        if (mData == null || mHighlighter == null) {
            return null;
        }
        return mHighlighter.getHighlight(x, y);
    }

    /** The enabled data shape under (x, y), looking through the plots' series; null when none. */
    public IShape getShapeByTouchPoint(float x, float y) {
        // HashMap order is unspecified, so when plots of two types overlap, which plot's shape is
        // found first is not fixed; within a series the list order decides.
        for (IPlotObject plotObject : plotObjects.values()) {
            // Only data plots with a series are searched; any other plot objects are skipped.
            if (plotObject instanceof com.zoho.charts.shape.DataPlotObject
                    && ((com.zoho.charts.shape.DataPlotObject) plotObject).getPlotSeries() != null) {
                for (IShape shape : ((com.zoho.charts.shape.DataPlotObject) plotObject).getPlotSeries().getShapeList()) {
                    // Disabled shapes are passed over, even when they contain the point.
                    if (shape != null && shape.isEnabled() && shape.contains(x, y)) {
                        return shape;
                    }
                }
            }
        }
        return null;
    }

    /** The shape that draws {@code object} (an entry), from whichever plot holds it. */
    public IShape getShapeForObject(Object object) {
        for (IPlotObject plotObject : plotObjects.values()) {
            // Null values in the map are tolerated, and the first plot that knows the object wins.
            IShape shape = plotObject == null ? null : plotObject.getShapeForObject(object);
            if (shape != null) {
                return shape;
            }
        }
        return null;
    }

    /** The shape that draws {@code object} in the plot of {@code type}. */
    public IShape getShapeForObject(Object object, ZChart.ChartType type) {
        // Null when no plot exists for that type or the plot does not know the object.
        IPlotObject plotObject = plotObjects.get(type);
        return plotObject == null ? null : plotObject.getShapeForObject(object);
    }

    public List<Entry> getLastSelectedEntries() {
        return selectedEntries;
    }

    public DataSet getLastSelectedDataSet() {
        return selectedDataSet;
    }

    public ArrayList<Object> getSelectedColorObject() {
        return selectedColorObject;
    }

    public void setSelectedColorObject(ArrayList<Object> selectedColorObject) {
        this.selectedColorObject = selectedColorObject;
    }

    public List<IShape> getAxisScrollIndicatorShapes() {
        return axisScrollIndicatorShapes;
    }

    public ChartActionListener getChartActionListener() {
        return chartActionListener;
    }

    public void setChartActionListener(ChartActionListener chartActionListener) {
        this.chartActionListener = chartActionListener;
    }

    public void setRangeUpdateListener(RangeUpdateListener rangeUpdateListener) {
        this.rangeUpdateListener = rangeUpdateListener;
    }

    public PreRenderCallBack getPreRenderCallBack() {
        return preRenderCallBack;
    }

    public void setPreRenderCallBack(PreRenderCallBack preRenderCallBack) {
        this.preRenderCallBack = preRenderCallBack;
    }

    public DataLabelRenderingMode getDataLabelRenderingMode() {
        return dataLabelRenderingMode;
    }

    public void setDataLabelRenderingMode(DataLabelRenderingMode mode) {
        this.dataLabelRenderingMode = mode;
    }

    public boolean isDrawUsingSecondaryBitmap() {
        return drawUsingSecondaryBitmap;
    }

    public void setDrawUsingSecondaryBitmap(boolean drawUsingSecondaryBitmap) {
        this.drawUsingSecondaryBitmap = drawUsingSecondaryBitmap;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.mTouchEnabled = enabled;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /** 0 stops a fling at once; values close to 1 let it run long (kept below 1). */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Example: 1.5 becomes 0.999 and -0.2 becomes 0.
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored even when it is zero.
        currentWidth = w;
        currentHeight = h;
        // A zero width or height leaves the view port alone and keeps queued jobs waiting.
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            // Jobs are posted in the order they were added, not run inline.
            for (Runnable job : mJobs) {
                post(job);
            }
            // Emptied after posting, so each queued job is posted only once.
            mJobs.clear();
            // The axes' pixel mappings and the shapes follow the new size.
            notifyDataSetChanged(false);
        }
        // The superclass call runs after the chart's own update.
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

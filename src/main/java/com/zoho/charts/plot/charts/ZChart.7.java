package com.zoho.charts.plot.charts;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.model.highlights.ChartHighlighter;
import com.zoho.charts.model.highlights.ChartHighlighterManager;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.XAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.BoxPlotHelper;
import com.zoho.charts.plot.helper.HeatMapHelper;
import com.zoho.charts.plot.helper.LineAreaHelper;
import com.zoho.charts.plot.helper.PieHelper;
import com.zoho.charts.plot.helper.ScatterBubbleHelper;
import com.zoho.charts.plot.helper.SunBurstHelper;
import com.zoho.charts.plot.helper.WaterFallHelper;
import com.zoho.charts.plot.jobs.AnimatedMoveViewJob;
import com.zoho.charts.plot.jobs.MoveViewJob;
import com.zoho.charts.plot.listener.AxisTouchListener;
import com.zoho.charts.plot.listener.ChartTouchListener;
import com.zoho.charts.plot.listener.TouchListenerBase;
import com.zoho.charts.plot.plotdata.BarPlotOptions;
import com.zoho.charts.plot.plotdata.LinePlotOption;
import com.zoho.charts.plot.plotdata.MariMekkoPlotOption;
import com.zoho.charts.plot.plotdata.RadarPlotOptions;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.preprocessors.IPlotScaleAdjuster;
import com.zoho.charts.plot.preprocessors.PlotScaleAdjusterManager;
import com.zoho.charts.plot.utils.CommonTransformer;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.AxisObjectGroup;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.wrapper.GeoMapDataWrapper;
import com.zoho.charts.wrapper.MariMekkoDataManager;
import com.zoho.charts.wrapper.PackedBubbleDataWrapper;
import com.zoho.charts.wrapper.SankeyDataWrapper;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZChart extends SingleChart {
    ChartHighlighter chartHighlighter;

    private TouchListenerBase axisTouchListener;

    //Data Wrapper Objects
    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private GeoMapDataWrapper geoMapDataWrapper;
    private SankeyDataWrapper sankeyDataWrapper;
    public MariMekkoDataManager mariMekkoDataManager;
    private IPlotScaleAdjuster customScaleAdjuster;

    private boolean invalidateForWordCloud;
    private Notes notes;
    public AxisObjectGroup axisObjectGroup;

    // Background attributes.
    public boolean backGroundEnabled = false;
    public Drawable backGround;


    // Border attributes.
    public boolean borderEnabled;
    public boolean showPlot;
    public int borderColor;
    public int borderWidth;
    public PathEffect borderDashPathEffect;

    protected CommonTransformer commonTransformer;

    boolean isFirstPlotPrepared;

    private List<ChartType> drawOrder;

    private boolean mCustomViewPortEnabled;
    private boolean mDragXEnabled;
    private boolean mDragYEnabled;
    private float[] mGetPositionBuffer;
    protected int mMaxVisibleCount;
    protected float mMinOffset;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    private float previousFixedXScale;
    private float previousFixedYScale;

    private final Rect backgroundBoundRect = new Rect();

    private final Canvas secondaryCanvas = new Canvas();

    /**
     * Reused on every highlight call to group entries by chart type.
     */
    private final HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();

    public enum ChartType {

        PIE,
        BAR,
        LINE,
        AREA,
        AREA_RANGE,
        SCATTER,
        BUBBLE,
        FUNNEL,
        HEAT_MAP,
        DIAL,
        RADAR,
        PACKED_BUBBLE,
        WORD_CLOUD,
        BUBBLE_PIE,
        GEO_HEATMAP,
        WATERFALL,
        BOXPLOT,
        BAR_RANGE,
        MARIMEKKO,
        SANKEY,
        SUNBURST
    }

    private ColorAxis colorAxis;

    private boolean updatePlotShapesOnPlotChanges;


    @Override
    public void highlightEntries(List<Entry> entries) {
        // Highlights are rebuilt from scratch. A chart type with no case below ends up with no
        // highlight shapes.
        highlightShapes.clear();
        if (entries == null) {
            // only the chart types of the last selection are refreshed, with no entries
            tempEntriesForType.clear();
            for (Entry entry : getLastSelectedEntries()) {
                DataSet dataSet = getData().getDataSetForChildEntry(entry);
                // An entry is looked up first as a child entry, then as a plain entry. It must
                // belong to a data set one way or the other, because dataSet.chartType is read
                // right after.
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

    @Override
    public void initChartProperties() {
        super.initChartProperties();
        // super must run first because mViewPortHandler comes from it. Both plot transformers and
        // the x axis transformer share the handler's touch matrices, but the x axis gets a
        // Transformer of its own.
        commonTransformer = new CommonTransformer(mViewPortHandler);
        plotTransformerX = new Transformer(mViewPortHandler.getXTouchMatrix());
        plotTransformerY = new Transformer(mViewPortHandler.getYTouchMatrix());
        mXAxis = new XAxis(this, mViewPortHandler, new Transformer(mViewPortHandler.getXTouchMatrix()));
        mTouchListenerBase = new ChartTouchListener(this, 0);
        axisTouchListener = new AxisTouchListener(this);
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
     * True when any chart type with plot options is stacked.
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

    public boolean isInBound(float value) {
        // On a rotated chart the bound is checked on the vertical edges, otherwise on the
        // horizontal ones.
        if(isRotated())
            return getViewPortHandler().isInBoundsTop(value) && getViewPortHandler().isInBoundsBottom(value);
        else
            return  getViewPortHandler().isInBoundsLeft(value) && getViewPortHandler().isInBoundsRight(value);
    }

    public boolean isInverted(int yAxisIndex) {
        return getYAxis(yAxisIndex).isInverted();
    }

    public boolean isPercentStack(ChartType type) {
        if(!getPlotOptions().containsKey(type))
            return false;
        switch (type) {
            case MARIMEKKO:
            case BAR:
                // MARIMEKKO options are read through BarPlotOptions here, so they must be castable
                // to it.
                return ((BarPlotOptions) getPlotOptions().get(type)).isPercentStack;
        }
        return false;
    }

    /**
     * Polar and XY are not exact opposites: a funnel-only chart is neither.
     */
    public boolean isPolarChart() {
        return (plotObjects.containsKey(ChartType.PIE) || plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR));
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public boolean isStack(ChartType type) {
        // A type with no plot options never counts as stacked.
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

    public boolean isXYChart() {
        return (!plotObjects.containsKey(ChartType.PIE) && !plotObjects.containsKey(ChartType.FUNNEL) && !plotObjects.containsKey(ChartType.DIAL) && !plotObjects.containsKey(ChartType.RADAR));
    }

    public boolean isYAxisViewportClippingActive(YAxis.AxisDependency axis) {
        return getYAxisSideViewPortSize(axis).isClippingActive();


    }

    @TargetApi(11)
    public void moveViewToAnimated(double xValue, double yValue, int yAxisIndex, Animator.AnimatorListener listener, long duration) {
        MPPointD bounds = getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentTop(), yAxisIndex);
        Log.d("bound x", ""+bounds.x);

        // setup the position to move to
        float xOrig = (float) xValue;
        // The target y is shifted by half of the visible y range. For example, an axis range of
        // 100 at scaleY 2 shows 50 units, so yValue 10 becomes 10 + 25 = 35.
        float yOrig = (float) (getAxisRange(yAxisIndex) / mViewPortHandler.getScaleY()) / 2f + (float) yValue;

        // create the animation job
        AnimatedMoveViewJob job = AnimatedMoveViewJob.getInstance(mViewPortHandler, xOrig, yOrig,
                getXTransformer(),
                getYTransformer(yAxisIndex), this, (float) bounds.x, (float) bounds.y,
                listener, duration);
        addViewportJob(job);
        // The job keeps its own float copies of bounds.x and bounds.y, so the pooled point can go
        // back to the pool here.
        MPPointD.recycleInstance(bounds);
    }

    public void moveViewToX(double xValue) {
        // Only x moves; y is passed as 0 through the first y axis transformer.
        addViewportJob(MoveViewJob.getInstance(mViewPortHandler, (float) xValue, 0f,
                getXTransformer(), getYTransformer(0), this));
    }


    @Override
    public void notifyDataSetChanged(boolean updateLegend) {
        if (mData == null || !updatePlotShapesOnPlotChanges) {
            return;
        }
        // retainScale must be set before notifyDataChanged so that data pass sees it.
        mData.retainScale = isStack(ChartType.AREA) || isStack(ChartType.LINE) || isStack(ChartType.RADAR);//retain the scale for stacked area, line and radar charts
        mData.notifyDataChanged();
        updateChartHighlighterForCombo();
        if (chartActionListener != null)
            isCustomDataEmpty = chartActionListener.checkEmptyData(this);
        // With no data, the pending word cloud callback runs once and is then cleared, so a later
        // empty update won't run it again.
        if (isCustomDataEmpty || mData.isEmpty()) {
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

        updateYAxisVisiblity();
        dataCalculation();
        if (mariMekkoDataManager != null) {
            MariMekkoPlotOption mariMekkoPlotOption = (MariMekkoPlotOption) plotOptions.get(ChartType.MARIMEKKO);
            if (mariMekkoPlotOption != null) {
                mariMekkoDataManager.prepareMekkoSizeData(mData.getDataSetByType(ChartType.MARIMEKKO), mariMekkoPlotOption.sizeIndex);
            }
        }
        // Axis padding is reset to zero before calcMinMaxInAxis, so padding from an earlier pass
        // isn't carried into the new min and max.
        mXAxis.setMinPadVal(0);
        mXAxis.setMaxPadVal(0);
        for(YAxis axis : yAxisList) {
            axis.setMinPadVal(0);
            axis.setMaxPadVal(0);
        }
        // Categories are recomputed unless a custom category order is enabled and the legend is
        // not being updated.
        calcMinMaxInAxis(!mXAxis.isCustomCategoryOrderEnabled() || updateLegend, true);
        if (updateLegend) {
            computeLegendEntries();
        }
        calculateOffsets();
        // Bar-like plots, heat maps and box plots reset the scale when the plot is prepared, and
        // so does any chart with a custom scale adjuster.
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
        // The screen pixel mapping is set up after plotPrepared and before prepareShapes, which
        // builds shapes against it.
        setupScreenPxMapping();
        prepareShapes(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (packedBubbleDataWrapper != null) {
            packedBubbleDataWrapper.closeDataWrapper();
        }
        if (geoMapDataWrapper != null)
            geoMapDataWrapper.closeDataWrapper();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The secondary bitmap exists only after onSizeChanged has seen a positive width and
        // height, so drawing is skipped until then.
        if (mData == null || isCustomDataEmpty || mData.isEmpty() || (isDrawUsingSecondaryBitmap() && secondaryBitmap == null))
            return;
        Canvas drawingCanvas;

        if (isDrawUsingSecondaryBitmap()) {
            // The bitmap is reused between frames, so it is wiped to transparent before each draw.
            secondaryBitmap.eraseColor(Color.TRANSPARENT);
            secondaryCanvas.setBitmap(secondaryBitmap);
            drawingCanvas = secondaryCanvas;
        } else {
            drawingCanvas = canvas;
        }
        int checkPoint = drawingCanvas.save();
        // Only XY charts are clipped to the content rect. Polar and funnel plots may draw past it.
        if (isXYChart()) {
            drawingCanvas.clipRect(mViewPortHandler.getContentRect());
        }
        if (backGroundEnabled) {
            getViewPortHandler().getContentRect().round(backgroundBoundRect);
            backGround.setBounds(backgroundBoundRect);
            // The background goes on the view canvas, beneath the secondary bitmap that is drawn
            // over it further down.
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

        // A non-empty drawOrder fixes the paint order, and every type in it must have an entry in
        // plotObjects. Otherwise the key order of plotObjects is used.
        if (drawOrder != null && drawOrder.size() != 0) {
            for (ChartType type : drawOrder) {
                // The paint is reset before each plot so stroke, color and effects don't leak from
                // one plot into the next.
                chartPaint.reset();
                if (type == ChartType.PIE) {
                    // The pie is drawn outside the content clip: the clip is dropped, the pie
                    // drawn, then a new save is taken and the clip applied again. checkPoint is
                    // reassigned so the final restoreToCount still undoes that new save.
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
        // Highlights are drawn after onPostDraw and still inside the clip, so they sit above every
        // plot.
        if (highlightShapes != null) {
            for (IShape shape : highlightShapes) {
                chartPaint.reset();
                shape.draw(drawingCanvas, chartPaint);
            }
        }
        // restore the clip so it doesn't affect the axis drawing
        drawingCanvas.restoreToCount(checkPoint);

        // Axes are drawn after the clip is restored, so labels outside the content rect are not
        // cut off.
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

        // The border goes straight onto the view canvas after the bitmap, so it always lies above
        // the plots.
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

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        invalidateForWordCloud = true;
        super.onSizeChanged(w, h, oldw, oldh);
        if (isDrawUsingSecondaryBitmap() && w > 0 && h > 0) {
            if (secondaryBitmap != null) {
                // The old bitmap is released before being replaced, since a new one is made for
                // every size change.
                secondaryBitmap.recycle();
            }
            // ARGB_4444 uses 2 bytes per pixel. For example, 1000 x 800 takes about 1.6 MB. Zero
            // sizes keep the existing bitmap.
            secondaryBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super always sees the event, even when this method returns false below.
        super.onTouchEvent(event);
        if (mTouchListenerBase == null || mData == null || isCustomDataEmpty || mData.isEmpty())
            return false;
        if (mTouchEnabled) {
            // The axis listener is asked only when the plot listener hasn't taken the down action
            // and the touch lies outside the plot. If it declines, the plot listener still gets
            // the event.
            if (!mTouchListenerBase.isDownActionConsumed() && !isTouchPointInsidePlot(event.getX(), event.getY())) {
                if (axisTouchListener.onTouch(this, event))
                    return true;

            }
            return mTouchListenerBase.onTouch(this, event);
        }
        return false;
    }




}

package com.zoho.charts.plot.charts;
import android.view.MotionEvent;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.plot.components.AxisBase;
import com.zoho.charts.plot.components.AxisViewPortSize;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.CommonHelper;
import com.zoho.charts.plot.helper.FunnelHelper;
import com.zoho.charts.plot.listener.GestureState;
import com.zoho.charts.plot.preprocessors.IPlotScaleAdjuster;
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.plot.utils.ScreenPxMapper;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.DataPathShape;
import com.zoho.charts.shape.IPlotObject;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.wrapper.GeoMapDataWrapper;
import com.zoho.charts.wrapper.MariMekkoDataManager;
import com.zoho.charts.wrapper.PackedBubbleDataWrapper;
import com.zoho.charts.wrapper.SankeyDataWrapper;
import com.zoho.charts.wrapper.SunBurstDataWrapper;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


@SuppressWarnings("rawtypes")
public class ZChart extends SingleChart {

    public enum ChartType {
        PIE,BAR,LINE,AREA,AREA_RANGE,SCATTER,BUBBLE,FUNNEL,HEAT_MAP,DIAL,RADAR,PACKED_BUBBLE,WORD_CLOUD,BUBBLE_PIE,GEO_HEATMAP,WATERFALL,BOXPLOT,BAR_RANGE,MARIMEKKO,SANKEY,SUNBURST;
    }

    /** the maximum number of entries to which values will be drawn */
    protected int mMaxVisibleCount;

    /** flag that indicates if a custom viewport is enabled */
    private boolean mCustomViewPortEnabled = false;
    private final EnumMap<YAxis.AxisDependency, AxisViewPortSize> yAxisSidePorts = buildYAxisSidePorts();

    private List<ChartType> drawOrder;

    private Notes notes;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private SankeyDataWrapper sankeyDataWrapper;
    private GeoMapDataWrapper geoMapDataWrapper;
    public MariMekkoDataManager mariMekkoDataManager;

    protected BaseLine baseLine;
    private boolean invalidateForWordCloud;
    private SunBurstDataWrapper sunBurstDataWrapper;
    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    private IPlotScaleAdjuster customScaleAdjuster;
    private ColorAxis colorAxis;

    private float velocityX , velocityY;
    private boolean updatePlotShapesOnPlotChanges;

    private boolean mDragXEnabled;
    private boolean mDragYEnabled;

    /**
     * Removes one entry; the removal path depends on the chart type of the data set that owns it.
     */
    @Override
    public void removeEntry(Entry e, long animationDuration){
        DataSet dataSet = getData().getDataSetForEntry(e);
        // An entry not found as a top-level entry is looked up as a child entry; if neither finds
        // it, touch is re-enabled and nothing is removed.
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
            // FUNNEL, HEAT_MAP, DIAL, GEO_HEATMAP and WATERFALL end up here: the entry is hidden
            // rather than removed, and a one-element list holding it is pushed to the front of
            // deletedList.
            default:
                stopScroll();
                e.isVisible = false;

				List<Object> list = new ArrayList<>();
				list.add(e);
				deletedList.add(0,list);
                // Passing null also clears highlightShapes, so no highlight stays on the hidden
                // entry.
                updateLastSelectedEntry(null);

                switch (dataSet.chartType) {
                    case FUNNEL:
                        // The shape list is read before notifyDataSetChanged so the animation can
                        // run from the old funnel shapes to the rebuilt ones.
                        List<IShape> funnelList = FunnelHelper.getFunnelSeries(this).getShapeList();
                        IShape selectedShape = ((IPlotObject) getPlotObjects().get(ChartType.FUNNEL)).getShapeForObject(e);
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

    public void resetMinimumScaleX() {
        if(mViewPortHandler != null){
            mViewPortHandler.setMinimumScaleX(1f);
        }
    }

    /**
     * Set when a scroll gesture ends and never cleared in this class.
     */
    boolean isScrollEndCalled = false;


    public void scrollPlot(MotionEvent e, ScrollEventRecognizer scrollEventRecognizer){
        // An ENDed gesture moves nothing itself; scrolling continues through scrollByVelocity, and
        // the end listener is re-armed.
        if(scrollEventRecognizer.state == GestureState.END){
            isScrollEndCalled = true;
            sendOnScrollEndActionListener = true;
            scrollByVelocity(e , scrollEventRecognizer);
            return;
        }
        float dx = scrollEventRecognizer.distanceX;
        float dy = scrollEventRecognizer.distanceY;
        
        // On a rotated chart the screen axes are swapped, so the horizontal gesture distance
        // drives the Y matrix and the vertical one drives X.
        if(isRotated()){
            dx = scrollEventRecognizer.distanceY;
            dy = scrollEventRecognizer.distanceX;
        }
        // mMatrix is reused as scratch: each axis matrix is copied in, translated, then handed to
        // refreshX or refreshY.
        mMatrix.set(getViewPortHandler().getXTouchMatrix());
        mMatrix.postTranslate(dx, 0);
        getViewPortHandler().refreshX(mMatrix, this,false);

        mMatrix.set(getViewPortHandler().getYTouchMatrix());
        mMatrix.postTranslate(dy, 0);
        getViewPortHandler().refreshY(mMatrix, this,false);
        
        if (rangeUpdateListener != null) {
            rangeUpdateListener.onXRangeUpdated(getXAxis().getCurrentAxisMin(), getXAxis().getCurrentAxisMax());
        }
        // Runs after both refreshes so ScreenPxMapper gets the final translation of this step.
        ScreenPxMapper.updateTranslationValue(isRotated(), mViewPortHandler.getTransX(), mViewPortHandler.getTransY());
    }

    private boolean sendOnScrollEndActionListener = true;
    /**
     * Like stopScroll, but also suppresses the scroll-end listener; scrollPlot re-arms it at the
     * next gesture end.
     */
    public void stopScrollToPerformNextScroll(){
       sendOnScrollEndActionListener = false;
       velocityX = 0;
       velocityY = 0;
    }

    public void stopScroll(){
        velocityX = 0;
        velocityY = 0;
    }

    /**
     * Passing null clears the selection and highlights, and the listener gets null values.
     */
    public void selectDataSet(DataSet dataSet) {
        updateLastSelectedDataSet(dataSet);
        if (chartActionListener != null) {
            chartActionListener.onValueSelected(this, dataSet != null ? dataSet.getValues() : null);
        }
    }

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
     * super.setData must run first: the plot options, plot objects and preprocessors are built
     * from the new data, and plotObjects is read below.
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
                // Radar charts on a category axis get a fixed label count of 25.
                mXAxis.setLabelCount(25);
            }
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

        // Only the first data set that matches a case below is handled, because each case breaks
        // out of the loop; one wrapper at most is set up per call.
        Iterator iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            ChartType chartType = ((DataSet) iterator.next()).chartType;

            // Packed bubble, sunburst and geo map wrappers are created once and reused; a data set
            // of that type whose wrapper already exists goes unhandled and the loop moves on.
            if (chartType == ChartType.PACKED_BUBBLE && packedBubbleDataWrapper == null) {
                packedBubbleDataWrapper = new PackedBubbleDataWrapper(this);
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
                // Sankey data sets set the same invalidation flag as word cloud.
                invalidateForWordCloud = true;
                break;
            }
            if (chartType == ChartType.MARIMEKKO) {
                // Unlike the other wrappers, a new MariMekkoDataManager replaces any earlier one
                // on every call.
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

    protected float mMinOffset;

    public void setMinOffset(float minOffset) {
        this.mMinOffset = minOffset;
    }

    public void setMinimumScaleX(float minScaleX){
        if(mViewPortHandler != null){
            mViewPortHandler.setMinimumScaleX(minScaleX);
        }
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    /** flag that indicates if zooming in x-axis is enabled or not */
    private boolean mScaleXEnabled;

    /** flag that indicates if zooming in y-axis is enabled or not */
    private boolean mScaleYEnabled;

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

        mCustomViewPortEnabled = true;

        // The viewport is restrained before the offset and value-to-pixel matrices are rebuilt, as
        // both are built from the restrained bounds.
        post(new Runnable() {
            
            @Override
            public void run() {

                mViewPortHandler.restrainViewPort(left, top, right, bottom);
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }
        });
    }

    public void setYAxisSnapMaxScroll(YAxis.AxisDependency axisDependency, float max) {
        // A dependency with no side viewport is ignored.
        AxisViewPortSize axisViewPortSize = yAxisSidePorts.get(axisDependency);
        if (axisViewPortSize == null) {
            return;
        }
        axisViewPortSize.setSnapMaxScrollOverride(max);
    }

    public void setYAxisViewportCap(YAxis.AxisDependency axisDependency, float displayCap) {
        AxisViewPortSize axisViewPortSize = yAxisSidePorts.get(axisDependency);
        if (axisViewPortSize == null) {
            return;
        }

        // The offset is read before the cap changes so the axis objects can be moved by the
        // difference between the old and the clamped offset.
        float previousOffset = axisViewPortSize.getScrollOffset();
        axisViewPortSize.setCap(displayCap);
        // The natural size is recomputed after setting the cap and before clamping, so the scroll
        // is clamped against the current values.
        axisViewPortSize.setNaturalSize(computeYAxisSideNaturalSize(axisDependency));
        axisViewPortSize.clampScroll();
        syncYAxisAxisObjectsForDependency(
                axisDependency,
                previousOffset,
                axisViewPortSize.getScrollOffset()
        );
    }

    /**
     * Swaps the list positions and the axis dependencies of two Y axes; if either index gives no
     * axis, nothing changes.
     */
    public void swapAxis(int firstAxis  , int secondAxis){
        YAxis firstYAxis = getYAxis(firstAxis);
        YAxis secondYAxis = getYAxis(secondAxis);
        if(firstYAxis != null && secondYAxis != null) {
            YAxis.AxisDependency firstYAxisDependency = firstYAxis.getAxisDependency();
            YAxis.AxisDependency secondYAxisDependency = secondYAxis.getAxisDependency();
            // Indexes are taken before any removal. Re-inserting the lower index first puts each
            // axis back at the other's slot: axes at 1 and 3 in [a0,a1,a2,a3] become
            // [a0,a3,a2,a1].
            int firstYAxisIndex = getYAxisList().indexOf(firstYAxis);
            int secondYAxisIndex = getYAxisList().indexOf(secondYAxis);
            YAxis newFirstYAxis = getYAxisList().get(secondYAxisIndex);
            YAxis newSecondYAxis = getYAxisList().get(firstYAxisIndex);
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
     * null clears the selection together with all highlight shapes.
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

    public void updateYAxisVisiblity() {
        ChartData chartData = getData();
        if (chartData == null) {
            return;
        }
       // While isCustomDataEmpty is set, axis visibility is left as it is.
       if(!isCustomDataEmpty) {
            if (chartData.isEmpty()) {
                return;
            }
            // The X axis stays disabled unless at least one Y axis is enabled below.
            mXAxis.setEnabled(false);
            Set<Integer> validAxisIndexes = new HashSet<>();
            Iterator<DataSet> iterator = chartData.getDataSets().iterator();
	        //only visible dataSet axis visible
	        while (iterator.hasNext()) {
		        DataSet dataSet = iterator.next();
		        // Word cloud data sets never keep a Y axis visible.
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
            // Scroll offsets are reset only when some axis changed its enabled state, so unchanged
            // layouts keep their scroll position.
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
        // With a polar transformer, the touch point is turned into an angle before value lookup.
        if(getXTransformer() instanceof PolarTransformer){
            PolarTransformer xPolarTransformer = (PolarTransformer) getXTransformer();
            touchX = xPolarTransformer.getAngleForTouchPoint(getCenterOffsets() , touchX,touchY);
        }

        outPoint.x = getXTransformer().getValueForPixel(touchX);
        float touchAxisY = touchY;
        if(getYTransformer(index) instanceof PolarTransformer){
            touchAxisY = ((PolarTransformer) getYTransformer(index)).getAngleForTouchPoint(getCenterOffsets() ,touchX,touchAxisY);
        }
        outPoint.y =  getYTransformer(index).getValueForPixel(touchAxisY);
    }

    /**
     * The new axis shares the viewport's Y touch matrix, starts on the LEFT side and is appended
     * to the end of the Y axis list.
     */
    public YAxis createYAxis() {
        Transformer transformer =
                new Transformer(mViewPortHandler.getYTouchMatrix());
        YAxis yAxis = new YAxis(this ,mViewPortHandler, transformer, YAxis.AxisDependency.LEFT);
        yAxisList.add(yAxis);
        return yAxis;
    }

    public int getColor(Entry entry) {
        // In a packed bubble chart, entries are looked up as child entries to find their data set.
        if (plotObjects.containsKey(ChartType.PACKED_BUBBLE)) {
            return getColor(getData().getDataSetForChildEntry(entry), entry);
        }
        return getColor(getData().getDataSetForEntry(entry), entry);
    }

    /**
     * The color comes from the color axis, keyed by the data set label and its index in the chart
     * data.
     */
    public int getColor(DataSet dataSet) {
        return colorAxis.getColor(dataSet.getLabel(),getData().getIndexOfDataSet(dataSet));
    }
}

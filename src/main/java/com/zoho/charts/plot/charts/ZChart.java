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


/**
 * A single chart that pads its axes in pixels and centers partial pie and dial plots inside the
 * view port.
 */
public class ZChart extends SingleChart {
    public AxisObjectGroup axisObjectGroup;
    private TouchListenerBase axisTouchListener;
    public Drawable backGround;
    public boolean backGroundEnabled = false;
    protected BaseLine baseLine;
    public PathEffect borderDashPathEffect;
    private final Rect backgroundBoundRect = new Rect();
    private final Canvas secondaryCanvas = new Canvas();
    private float cPointX;
    private float cPointY;
    ChartHighlighter chartHighlighter;
    private ColorAxis colorAxis;
    protected CommonTransformer commonTransformer;
    private IPlotScaleAdjuster customScaleAdjuster;
    private long decelerationLastTime;
    public boolean borderEnabled;
    public int borderColor;
    public int borderWidth;
    public enum ChartType {
        PIE,BAR,LINE,AREA,AREA_RANGE,SCATTER, BUBBLE, FUNNEL, HEAT_MAP, DIAL , RADAR, PACKED_BUBBLE, WORD_CLOUD, BUBBLE_PIE, GEO_HEATMAP, WATERFALL, BOXPLOT, BAR_RANGE, MARIMEKKO, SANKEY,SUNBURST
    }
    public List<NoteEntry> selectedNoteEntryList = new ArrayList<>();
    private final EnumMap<YAxis.AxisDependency, AxisViewPortSize> yAxisSidePorts = buildYAxisSidePorts();
    private List<ChartType> drawOrder;
    private final HashMap<ChartType, List<Entry>> tempEntriesForType = new HashMap<>();
    public boolean showPlot;
    private GeoMapDataWrapper geoMapDataWrapper;
    private boolean invalidateForWordCloud;
    boolean isFirstPlotPrepared;
    private boolean mCustomViewPortEnabled;
    private boolean mDragXEnabled;
    private boolean mDragYEnabled;
    private float[] mGetPositionBuffer;
    protected int mMaxVisibleCount;
    protected float mMinOffset;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    public MariMekkoDataManager mariMekkoDataManager;
    private Notes notes;
    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    private float previousFixedXScale;
    private float previousFixedYScale;
    private SankeyDataWrapper sankeyDataWrapper;
    private SunBurstDataWrapper sunBurstDataWrapper;
    private float touchStartX;
    private float touchStartY;
    private boolean updatePlotShapesOnPlotChanges;
    private float velocityX;
    private float velocityY;
    private WordCloudDataWrapper wordCloudDataWrapper;
    private WordCloudShapeGenerator wordCloudShapeGenerator;
    boolean isScrollEndCalled = false;
    private boolean sendOnScrollEndActionListener = true;

    public ZChart(Context context) {
        super(context);
    }

    /**
     * For radar, the series shape list is emptied before the shapes are generated again, so shapes
     * from the previous series are not kept. The radar plot object must be a RadarPlotObject.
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

    private void axisPaddingCorrection() {
        Set<Integer> usedYIndexes = new HashSet<>();
        ArrayList<DataSet> areaDataSets = getData().getDataSetByType(ChartType.AREA);
        if(areaDataSets != null && !areaDataSets.isEmpty()){
            AreaPlotOption plotOption = (AreaPlotOption) getPlotOptions().get(ChartType.AREA);
            boolean  stackAreaFormZero = true;
            if(plotOption != null){
                stackAreaFormZero = plotOption.startAreaFromZero;
            }

            for (DataSet dataSet : areaDataSets) {
                // An area axis counts only for visible, filled sets while areas start from zero.
                // With no area plot option, starting from zero is taken as true. Every area set
                // must carry an AreaRadarDataSetOption or the cast throws.
                if (dataSet.isVisible() && (((AreaRadarDataSetOption) dataSet.getDataSetOption()).drawFilled) && stackAreaFormZero) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                }
            }
        }
        double newPadPixelValue = 0;
        float axisRange = isRotated() ? getContentRect().height() : getContentRect().width();
        ArrayList<DataSet> barDataSets = getData().getDataSetByType(ChartType.BAR);

        if(barDataSets != null && !barDataSets.isEmpty()){
            for (DataSet dataSet : barDataSets) {
                if (dataSet.isVisible()) {
                    usedYIndexes.add(dataSet.getAxisIndex());
                    // Each visible bar set overwrites this, so the value text size of the last
                    // visible bar set is the starting pad for every axis.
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


        for (Integer usedYIndex : usedYIndexes) {
            YAxis yAxis = getYAxis(usedYIndex);
            if (yAxis == null || !yAxis.isEnabled()) {
                continue;
            }
            // maxPixelVal holds the min-side padding and minPixelVal the max-side padding. The
            // minimum is lowered by the first and the maximum raised by the second.
            double maxPixelVal = plotScaleAdjusterManager.getYPxMinPaddingValue(usedYIndex);
            double minPixelVal = plotScaleAdjusterManager.getYPxMaxPaddingValue(usedYIndex);
            // The converted value carries over to the next axis
            newPadPixelValue = PxPaddingScaleAdjuster.returnPadPixelForValue(yAxis.mAxisRange, newPadPixelValue, axisRange);

            // With no custom minimum and no negative data on this axis, the axis starts at zero
            // less the min-side padding, not at the data minimum. For example, a padding of 4
            // gives a minimum of -4.
            if (!yAxis.isAxisMinCustom() && getData().getYMin(yAxis.getAxisIndex()) >= 0) {
                yAxis.setCurrentAxisMinimum(0 - maxPixelVal);
            } else if (yAxis.isAxisMinCustom()) {
                double minPixel = yAxis.getScaleObject().getScaleConvertedValue(yAxis.getCustomAxisMinimum());
                // The extra pad is subtracted only if the data still stays at or above the custom
                // minimum after subtracting it. Otherwise only the padding is applied.
                if(getData().getYMin() >= yAxis.getCustomAxisMinimum() && (getData().getYMin(yAxis.getAxisIndex()) - newPadPixelValue) >= yAxis.getCustomAxisMinimum()) {
                    yAxis.setCurrentAxisMinimum(minPixel - maxPixelVal - newPadPixelValue);
                } else {
                    yAxis.setCurrentAxisMinimum(minPixel - maxPixelVal);
                }
            }


            if (!yAxis.isAxisMaxCustom()) {
                // Without a custom maximum, the axis max changes only when this axis holds no
                // positive value. It is then set to the max-side padding and also written into the
                // data's max values, so later reads agree with the axis.
                if((getData().getYMax(yAxis.getAxisIndex()) == 0 && getData().getYMin(yAxis.getAxisIndex()) == 0) || getData().getYMax(yAxis.getAxisIndex()) <= 0) {
                    yAxis.setCurrentAxisMaximum(minPixelVal);
                    getData().getMaxYValues().put(yAxis.getAxisIndex(), minPixelVal);
                }
            } else {
                double scaleConvertedValue = yAxis.getScaleObject().getScaleConvertedValue(yAxis.getCustomAxisMaximum());
                // The pad is added only when the data max is within the custom maximum but reaches
                // it once the pad is added.
                if(getData().getYMax(yAxis.getAxisIndex()) <= yAxis.getCustomAxisMaximum() && (getData().getYMax(yAxis.getAxisIndex()) + newPadPixelValue) >= yAxis.getCustomAxisMaximum()) {
                    yAxis.setCurrentAxisMaximum(scaleConvertedValue + minPixelVal + newPadPixelValue);
                } else {
                    yAxis.setCurrentAxisMaximum(scaleConvertedValue + minPixelVal);
                }
            }
        }

        // X-Axis min and max value pixel padding correction ---
        if(mXAxis.isEnabled()) {
            // X limits move only for a custom bound whose own pixel pad is nonzero. The amount
            // applied comes from the scale adjuster manager, not from that pad value.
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
     * Sums the natural sizes of the enabled, visible axes on one side. A null list gives 0, and
     * null entries are skipped.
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
     * This is static because it runs in a field initializer. The map starts with both LEFT and
     * RIGHT present.
     */
    private static EnumMap<YAxis.AxisDependency, AxisViewPortSize> buildYAxisSidePorts() {
        EnumMap<YAxis.AxisDependency, AxisViewPortSize> sidePorts = new EnumMap<>(YAxis.AxisDependency.class);
        sidePorts.put(YAxis.AxisDependency.LEFT, new AxisViewPortSize());
        sidePorts.put(YAxis.AxisDependency.RIGHT, new AxisViewPortSize());
        return sidePorts;
    }

    private void centerPlotForPieDial(ChartType chartType) {
        PolarPlotBase polarPlotOption = (PolarPlotBase) getPlotOptions().get(chartType);
        // Only arcs of at most 180 degrees are shifted. A wider sweep, or no plot option for this
        // type, leaves the view port as it is.
        if(polarPlotOption == null || polarPlotOption.mMaxAngle > 180f){
            return;
        }

        RectF contentRect = getViewPortHandler().getContentRect();
        float contentWidth = contentRect.width();
        float contentHeight = contentRect.height();
        float plotRadius = PieHelper.getRadius(this);
        float rotationAngle = polarPlotOption.mRotationAngle;
        float angle = rotationAngle + polarPlotOption.mMaxAngle;
        boolean isClockWiseDirection = polarPlotOption.isClockWiseDirection;
        if(!isClockWiseDirection){
            angle = rotationAngle - polarPlotOption.mMaxAngle;
        }
        // A single wrap brings the end angle into 0 to 360, which holds while rotation and sweep
        // each stay within one turn. For example, rotation 270 clockwise with a sweep of 180 gives
        // 450, then 90.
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
        // The arc here crosses 0 degrees between 270 and 90, so the horizontal offsets are traded
        // by half the radius.
        if(((rotationAngle >= 270 && angle <= 90) && isClockWiseDirection) || ((rotationAngle <= 90 && angle >= 270) && !isClockWiseDirection)){
            // A dial in an area more than twice as tall as wide is pulled in by the content width
            // instead. Room is kept for the larger of the left offset and the first dial set's
            // center text width. A DIAL type needs at least one dial data set here.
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
        mViewPortHandler.restrainViewPort(viewPortOffsetLeft, viewPortOffsetTop, viewPortOffsetRight, viewPortOffsetBottom);

    }

    private double getAxisDefaultMinValue(YAxis axis) {

        double defaultMin = Double.MAX_VALUE;

        int axisIndex = axis.getAxisIndex();

        Iterator iterator = this.getData().getDataSets().iterator();

        while (iterator.hasNext()) {

            DataSet dataSet = (DataSet) iterator.next();

            if (dataSet.getAxisIndex() != axisIndex) {
                continue;
            }

            // Any bar set on this axis, visible or not, makes zero the default minimum at once. A
            // stacked line or area set does the same. This holds even if an earlier area range set
            // had lowered the minimum.
            if(dataSet.chartType.equals(ChartType.BAR)) {
                return 0;
            }

            // When such a set is on this axis, the LINE or AREA plot option must be present and be
            // a LinePlotOption, or this throws.
            if(dataSet.chartType.equals(ChartType.LINE) && ((LinePlotOption) getPlotOptions().get(ChartType.LINE)).isStack) {
                return 0;
            }

            if(dataSet.chartType.equals(ChartType.AREA) && ((LinePlotOption) getPlotOptions().get(ChartType.AREA)).isStack) {
                return 0;
            }

            if(dataSet.chartType.equals(ChartType.AREA_RANGE) && dataSet.isVisible() && !Double.isNaN(dataSet.getYMin()) && dataSet.getYMin() < defaultMin) {
                defaultMin = dataSet.getYMin();
            }
        }

        // Double.MAX_VALUE means no visible area range set on this axis gave a minimum.
        return defaultMin;
    }

    /**
     * Returns each chart type once, in no set order.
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
        // Uses the platform default charset, which is UTF-8 on Android.
        BufferedReader r = new BufferedReader(new InputStreamReader(instream));
        StringBuilder total = new StringBuilder();
        String line;
        boolean eof=false;
        while (!eof) {
            line = r.readLine();
            if (line == null)
                eof=true;
            // Lines are joined with no separator. A line is dropped only when "//" is its very
            // first text, so indented comment lines are kept.
            if (line != null && !line.startsWith("//"))
                total.append(line);
        }
        r.close();
        instream.close();
        return total.toString();
    }

    private List<List<DataSet>> getStackableSets(List<DataSet> sets) {
        List<List<DataSet>> vertStackGrouping = new ArrayList<>(mData.getCurrentStackGrouping().length);
        try {
            int[][] stackGroups = mData.getCurrentStackGrouping();
            // Each group lists data set positions. Positions past the end of sets are dropped, and
            // a group left empty is still added, so the groups keep the order of the grouping
            // array.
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

}

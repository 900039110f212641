package com.zoho.charts.plot.charts;
import android.graphics.RectF;

import com.zoho.charts.model.data.BaseLine;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.model.data.NoteEntry;
import com.zoho.charts.model.data.Notes;
import com.zoho.charts.model.datasetoption.WaterFallDataSetOption;
import com.zoho.charts.model.highlights.Highlight;
import com.zoho.charts.plot.components.AxisViewPortSize;
import com.zoho.charts.plot.components.ColorAxis;
import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.helper.BarHelper;
import com.zoho.charts.plot.helper.BoxPlotHelper;
import com.zoho.charts.plot.helper.WaterFallHelper;
import com.zoho.charts.plot.plotdata.IPlotOptions;
import com.zoho.charts.plot.plotdata.WaterFallPlotOptions;
import com.zoho.charts.plot.utils.CommonTransformer;
import com.zoho.charts.plot.utils.MPPointD;
import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.shape.AbstractShape;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.MarkerShape;
import com.zoho.charts.wrapper.GeoMapDataWrapper;
import com.zoho.charts.wrapper.PackedBubbleDataWrapper;
import com.zoho.charts.wrapper.SankeyDataWrapper;
import com.zoho.charts.wrapper.SunBurstDataWrapper;
import com.zoho.charts.wrapper.WordCloudDataWrapper;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;


public class ZChart extends SingleChart {

    private List<ChartType> drawOrder;

    private float[] mGetPositionBuffer;

    protected BaseLine baseLine;

    private Notes notes;

    protected CommonTransformer commonTransformer;

    private WordCloudDataWrapper wordCloudDataWrapper;

    private PackedBubbleDataWrapper packedBubbleDataWrapper;
    private ColorAxis colorAxis;
    private GeoMapDataWrapper geoMapDataWrapper;
    protected float mMinOffset;
    private SankeyDataWrapper sankeyDataWrapper;

    private SunBurstDataWrapper sunBurstDataWrapper;

    /**
     * Per-side viewport size trackers for the Y axes.
     */
    private final EnumMap<YAxis.AxisDependency, AxisViewPortSize> yAxisSidePorts = buildYAxisSidePorts();

    @Override
    public void computeScroll() {
        startScroll();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {

        // Scrolling toward later content is allowed while transX is above the far limit -(scaleX -
        // 1) * extent. The extent is the content height when rotated and the width otherwise.
        // Example: width 1000 at scaleX 2 gives a limit of -1000, so transX -400 can still scroll
        // and transX -1000 cannot. Scrolling back is allowed only while transX is below 0, so at
        // scale 1 neither direction scrolls.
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

    public void computeLegendEntries() {
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();
        // Legend entries come only from the colour axis. The listener is notified only when one is
        // set.
        legendEntries.addAll(colorAxis.prepareLegendEntries(this));
        if (chartActionListener != null) {
            chartActionListener.onLegendDataChange(this, legendEntries);
        }
    }

    public YAxis createYAxis(YAxis.AxisDependency axisDependency) {
        // Each axis gets its own Transformer over the shared Y touch matrix. Axes are appended, so
        // index lookups return the earliest one added.
        YAxis axis = new YAxis(this, mViewPortHandler, new Transformer(mViewPortHandler.getYTouchMatrix()), axisDependency);
        yAxisList.add(axis);
        return axis;
    }

    public void dataCalculation() {

        // A word cloud needs only the raw XY values and skips grouping and min/max.
        if(plotObjects.containsKey(ChartType.WORD_CLOUD)){
            this.mData.prepareXYValues();
            return;
        }

            // Order matters here. Bar-family grouping runs before the final Y values are built,
            // and those come before axis min/max. The bullet, dial and box-plot updates run last,
            // after calcMinMaxOfAxisInData. Grouping is keyed on plotOptions, while the min/max
            // updates are keyed on plotObjects.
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
     * The first axis with a matching index wins. 0 is returned when none matches, which looks the
     * same as a real zero range.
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
            // Null entries and sides whose viewport clipping is inactive are skipped.
            if (axis == null || !isYAxisViewportClippingActive(axis.getAxisDependency())) continue;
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
        // The offset before clamping is captured so the axis objects for this side can be synced
        // with both the old and the clamped offset. The natural size must be refreshed before
        // clampScroll, because the clamp works against it. Returns null for a side with no
        // tracker.
        AxisViewPortSize size = yAxisSidePorts.get(dependency);
        if (size != null) {
            float beforeClamp = size.getScrollOffset();
            size.setNaturalSize(computeYAxisSideNaturalSize(dependency));
            size.clampScroll();
            syncYAxisAxisObjectsForDependency(dependency, beforeClamp, size.getScrollOffset());
        }
        return size;
    }

    public float getYAxisViewportCap(YAxis.AxisDependency dependency) {
        AxisViewPortSize size = yAxisSidePorts.get(dependency);
        // NaN signals that the side has no tracker.
        return size != null ? size.getCap() : Float.NaN;
    }

    public ColorAxis getColorAxis() {
        return colorAxis;
    }

    @Override
    public void highlightDataSet(DataSet dataSet) {
        // A null argument re-targets the last selected data set. Passing the data set that is
        // already selected hands null to the helper, so a second call on the same set clears the
        // highlight. Chart types not listed are ignored.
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

    public int getColor(DataSet dataSet, Entry entry) {
        // -1 is returned when either argument is null.
        if (dataSet == null || entry == null) {
            return -1;
        }
        IPlotOptions plotOptions = getPlotOptions().get(dataSet.chartType);
        // A colourIndex of -1 colours by series. Pie and funnel are coloured per category (x
        // string plus entry index); other types are coloured by data set label and index.
        // Otherwise the colour is keyed on the entry's objectData value at colourIndex.
        if (plotOptions.colourIndex == -1) {
            if (dataSet.chartType == ChartType.PIE || dataSet.chartType == ChartType.FUNNEL) {
                int entryIndex = dataSet.getEntryIndex(entry);
                return getColorAxis().getColor(entry.getxString(), entryIndex);
            }
            return getColorAxis().getColor(dataSet.getLabel(), getData().getIndexOfDataSet(dataSet));
        } else {
            if (dataSet.chartType == ChartType.WATERFALL) {
                WaterFallPlotOptions options = (WaterFallPlotOptions) plotOptions;
                // An entry cascades only when a cascade column is configured and its value parses
                // to a non-zero integer. A value that is not an integer makes Integer.parseInt
                // throw NumberFormatException.
                boolean isCascade = options.cascadeCategoriesDataIndex >= 0 && Integer.parseInt(entry.objectData.get(options.cascadeCategoriesDataIndex).toString()) != 0;
                WaterFallDataSetOption dataSetOption = (WaterFallDataSetOption) dataSet.getDataSetOption();

                if (dataSetOption != null) {
                    // Override precedence is cascade, then rising, then falling. Zero counts as
                    // rising. An override colour of -1 means unset, and that check falls through.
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
        // The whole data set's shape is looked up first; the entry's own shape is the fallback.
        IShape shape = getShapeForObject(mData.getDataSetByIndex(highlight.getDataSetIndex()));
        if (shape == null) {
            shape = getShapeForObject(getHighlighter().getEntryForHighlight(highlight));
        }
        return shape;
    }

    public IShape getNoteShapeByTouchPoint(float x, float y) {
        if (notes != null) {
            if (noteShapes != null && !noteShapes.isEmpty()) {
                List<MarkerShape> noteShapes = this.noteShapes;
                NoteEntry[] noteEntries = this.notes.noteEntries;
                // Shapes are read by the note entry's position, so noteShapes is expected to be
                // index-aligned with notes.noteEntries. The bounds test is strict, so a touch
                // exactly on an edge misses. The first hit in list order wins.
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

        if(!Double.isNaN(currentXPlotValue)) {
            Entry currentEntry = dataSet.getEntryForXValue(currentXPlotValue, Double.NaN, DataSet.Rounding.CLOSEST);
            currentIndex = dataSet.getEntryIndex(currentEntry);
            if (currentEntry.getX() > currentXPlotValue)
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
            // Hidden entries, NaN coordinates and the current x itself are skipped, so the result
            // always moves off the current position. Null means one full cycle found nothing.
            if (entry.isVisible && entry.getX() != currentXPlotValue && !Double.isNaN(entry.getX()) && !Double.isNaN(entry.getY()))
                return entry;
            index += 1;
            index = (index % entryCount);
        } while (index != currentIndex);
        return null;
    }

    /**
     * This mirrors the forward search but walks backwards and wraps from index 0 to the last
     * entry. A visible closest entry at or below x is returned directly.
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
     * This is the forward counterpart. A visible closest entry at or above x is returned directly;
     * otherwise the scan runs forward from the next index, wrapping to 0.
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
     * For each visible data set this takes the next visible entry and keeps two minima. One is the
     * smallest x at or above the given value (the next step forward). The other is the smallest x
     * at or below it (the wrapped-around start). The forward value wins, and the wrapped one is
     * the fallback. Example: current 5 with candidates 7 and 2 gives 7; with only 2 and 1 it gives
     * 1. A NaN start lets every candidate count for both minima.
     */
    public double getNextXPlotValue(double minimumXPlotValue) {

        // Double.MAX_VALUE marks "none found". It is also what is returned when no visible data
        // set yields an entry.
        double nextMinimumXPlotValue = Double.MAX_VALUE, nextMaximumXPlotValue = Double.MAX_VALUE;

        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = (DataSet) iterator.next();
            if (dataSet.isVisible()) {
                Entry entry = getNextVisibleEntry(dataSet,minimumXPlotValue);
                if(entry != null) {
                    if (entry.getX() >= minimumXPlotValue) {
                        if (entry.getX() < nextMaximumXPlotValue)
                            nextMaximumXPlotValue = entry.getX();
                    }else {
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
        // getYTransformer returns null for an unknown axis index, so the index must belong to an
        // existing axis.
        MPPointD pixelPoint = MPPointD.getInstance(0,0);
        pixelPoint.x = getXTransformer().getPixelForValue(xValue);
        pixelPoint.y = getYTransformer(axis).getPixelForValue(yValue);
        return pixelPoint;
    }

    public MPPointF getPosition(Entry entry, int axisIndex) {
        if (entry == null) return null;
        // Both coordinates pass through the shared instance buffer before being copied into the
        // pooled point.
        mGetPositionBuffer[0] = (float) getXTransformer().getPixelForValue(entry.getX());
        mGetPositionBuffer[1] = (float) getYTransformer(axisIndex).getPixelForValue(entry.getY());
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
        // This assumes the side has a tracker; the lookup above returns null otherwise.
        return getYAxisSideViewPortSize(dependency).getScrollOffset();
    }

    public Transformer getXTransformer() {
        return mXAxis.getTransformer();
    }

    public Transformer getYTransformer(int axisIndex) {

        for (YAxis axis : yAxisList) {
            if (axis.getAxisIndex() == axisIndex) {
                return axis.getTransformer();
            }
        }
        // Null is returned when no Y axis has this index.
        return null;
    }

    public List<ChartType> getDrawOrder() {
        return drawOrder;
    }

    public ArrayList<Entry> getEntriesForXY(double xPlotValue, double yPlotValue) {
        ArrayList<Entry> mEntries = new ArrayList();

        // Only visible data sets contribute, in the order of the ViewStateUtils iterator.
        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = (DataSet) iterator.next();
            if (!dataSet.isVisible())
                continue;

            mEntries.addAll(dataSet.getVisibleEntriesForXYValue(xPlotValue, yPlotValue));
        }
        return mEntries;
    }

    public ArrayList<Entry> getEntriesForX(double xPlotValue) {
        ArrayList<Entry> mEntries = new ArrayList();

        Iterator<DataSet> iterator = this.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            DataSet dataSet = (DataSet) iterator.next();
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
     * A null start gives index -1, so the search begins at data set 0. Each set is visited at most
     * once, wrapping past the end. Example: three sets and current index 2 start at index 0. Null
     * means none is visible.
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

    public AbstractShape getEquivalentOldShape(List<IShape> oldShapesForEntry, AbstractShape shape) {
        for (IShape oldShape : oldShapesForEntry) {
            AbstractShape oldAbstractShape = (AbstractShape) oldShape;
            // Matching is by identity of the data object, not equals. Every old shape is cast to
            // AbstractShape.
            if (oldAbstractShape.getData() == shape.getData()) {
                return oldAbstractShape;
            }
        }
        return null;
    }

    public IShape getNoteShapeForEntry(Entry entry) {
        if (noteShapes != null && !noteShapes.isEmpty()) {
            for (int i = 0; i < noteShapes.size(); i++) {
                // Each note shape's data is cast to NoteEntry, and its noteData is compared to the
                // entry by identity.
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
        SUNBURST,
    }

}

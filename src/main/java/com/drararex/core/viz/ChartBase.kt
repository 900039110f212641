/*
 * Holds the shared state of a chart: its configuration, viewport, axes, per-type plot objects and
 * the current dataset or entry selection. It routes highlight requests by chart type to per-type
 * helper objects, always casting itself to ZChart, so a runtime instance that is not a ZChart
 * fails with a ClassCastException. The select-and-highlight methods run the helpers first and then
 * store the new selection and notify the configured chart action listener. Touch handling maps a
 * point to a Highlight through the highlighter and then to a shape via the plot objects.
 * sizeChanged records new dimensions, prepares the screen pixel mapper and hands off to the
 * subclass's notifyDataSetChanged.
 */
package com.drararex.core.viz

import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.MetaInfo
import com.drararex.core.configs.PlotConfig
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.IPlotScroll
import com.drararex.core.highlight.ChartHighlighterManager
import com.drararex.core.highlight.Highlight
import com.drararex.core.highlight.IShapeHighlighter
import com.drararex.core.preprocessors.PlotScaleAdjusterManager
import com.drararex.core.scale.ZScale
import com.drararex.core.scale.ZScaleType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.VizRenderer
import com.drararex.core.utils.ScreenPxMapper
import com.drararex.core.utils.ViewPortHandler
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.utils.helpers.FunnelHelper
import com.drararex.core.utils.helpers.GeoMapHelper
import com.drararex.core.utils.helpers.HeatMapHelper
import com.drararex.core.utils.helpers.LineAreaHelper
import com.drararex.core.utils.helpers.PackedBubbleHelper
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.utils.helpers.RadarHelper
import com.drararex.core.utils.helpers.ScatterBubbleHelper
import com.drararex.core.utils.helpers.SunBurstHelper
import com.drararex.core.utils.helpers.WordCloudHelper

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.BoundsRect
abstract class ChartBase : ChartInterface {
    /**
     * The midpoint of the whole chart area from the viewport's chart dimensions, e.g. a 400x300
     * chart gives (200, 150); centerOffsets instead uses the content area's center.
     */
    open val center: AnchorPoint
        get() = AnchorPoint(width / 2.0, height / 2.0)
    override val centerOfView: AnchorPoint
        get() = center
    override val centerOffsets: AnchorPoint
        get() = mViewPortHandler.getContentCenter()
    override val contentRect: BoundsRect
        get() = mViewPortHandler.getContentRect()
    override val height: Double
        get() = mViewPortHandler.chartHeight.toDouble()
    override val width: Double
        get() = mViewPortHandler.chartWidth.toDouble()

    var plotScroll: IPlotScroll? = null
    lateinit var vizRenderer: VizRenderer

    /**
     * True when data is null, isCustomDataEmpty is set, data reports itself empty, or it has no
     * entries; any one of these is enough.
     */
    open val isEmpty: Boolean
        get() = !(data != null && !(isCustomDataEmpty)) || data!!.isEmpty() || data!!.entryCount <= 0
    internal var isTouchEnabled = true
    var cPointX = 0f
    var cPointY = 0f
    var touchStartX = 0f
    var touchStartY = 0f
    var decelerationLastTime: Long = 0
        private set
    var deletedList: MutableList<List<Any>> = ArrayList()
    var highlightShapes: MutableList<IShape> = ArrayList()
    var selectedDataSet: DataSet? = null
    var selectedEntries: List<Entry>? = null
    var noteShapes: List<MarkerShape>? = null
    var isCustomDataEmpty: Boolean = false
    /**
     * Replacing the config also pushes it into dataInfo, but mXAxis stays built from the config in
     * place at construction.
     */
    var chartConfig:ZChartConfig = ZChartConfig()
        set(value) {
            field = value
            dataInfo.chartConfig = value
        }
    var dataInfo: DataInfo = DataInfo(chartConfig)
    /**
     * A LinkedHashMap, so shape lookups visit chart types in the order they were added and the
     * first match wins.
     */
    var plotObjects: MutableMap<ChartType, IPlotObject> = LinkedHashMap()
    val defaultHighlighter: HashMap<ChartType, IShapeHighlighter> = HashMap()

    // Screen PX mapper
    internal var screenPxMapper: ScreenPxMapper = ScreenPxMapper()
    var mViewPortHandler: ViewPortHandler = ViewPortHandler()
    /**
     * Point-scaled x axis created from the initial config's x axis settings.
     */
    var mXAxis: ZAxis = ZAxis(chartConfig.xAxisConfig, ZScaleType.POINT)
    var yAxisList: MutableList<ZAxis> = ArrayList()
    var highlighter: ChartHighlighterManager = ChartHighlighterManager()
    var offsetCalculated: Boolean = false

    var currentWidth: Float = 0F
        set
    var currentHeight: Float = 0F
        set

    var plotScaleX: ZScale? = null
    var plotScaleY: ZScale? = null

    abstract fun notifyDataSetChanged(redraw: Boolean)

    abstract fun calculateOffsets()

    /**
     * Returns the ChartData object that has been set for the chart.
     */
    val data: ChartData?
        get() = chartConfig.chartData

    /**
     * Meta info Details
     */
    val metaInfo: MetaInfo
        get() = chartConfig.metaInfo


    /**
     * Plot level configuration
     */
    val plotConfig: PlotConfig
        get() = chartConfig.plotConfig

    val xAxisConfig: AxisConfig
        get() = chartConfig.xAxisConfig
    val yAxisConfigs: List<AxisConfig>
        get() = chartConfig.yAxisConfigs

    open val xAxis: ZAxis
        get() = mXAxis

    /**
     * Open alias for selectedDataSet, so subclasses can redirect where the selection is kept.
     */
    open var lastSelectedDataSet: DataSet?
        get() = selectedDataSet
        set(value) {
            selectedDataSet = value
        }

    open var lastSelectedEntries: List<Entry>?
        get() = selectedEntries
        set(value) {
            selectedEntries = value
        }

    var plotScaleAdjusterManager: PlotScaleAdjusterManager? = null

    val viewPortHandler: ViewPortHandler
        get() = mViewPortHandler

    /**
     * Returns -1 when the axis is not in yAxisList.
     */
    fun indexOf(yAxis: ZAxis): Int {
        return yAxisList.indexOf(yAxis)
    }

    /**
     * vizRenderer is lateinit, so calling this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun invalidate() {
        vizRenderer.render()
    }

    /**
     * A null argument falls back to the last selected dataset and does nothing if there is none; a
     * dataset equal to the last selection is passed to the helper as null. With A selected,
     * highlight(A) or highlight(null) sends null, while highlight(B) sends B. Types not listed,
     * such as PIE, are ignored.
     */
    private fun highlight(dataSet: DataSet?) {
        var dataSet = dataSet
        if (null == dataSet) {
            if (lastSelectedDataSet != null) {
                dataSet = lastSelectedDataSet
            } else {
                return
            }
        }
        when (dataSet!!.chartType) {
            ChartType.BAR, ChartType.BOXPLOT, ChartType.WATERFALL -> BarHelper.highlightDataSet(
                this as ZChart,
                if ((dataSet).equals(lastSelectedDataSet)) null else dataSet,
                dataSet.chartType
            )


            ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> LineAreaHelper.highlightDataSet(
                this as ZChart,
                if ((dataSet).equals(lastSelectedDataSet)) null else dataSet,
                dataSet.chartType
            )


            ChartType.RADAR -> RadarHelper.highlightDataSet(
                this as ZChart,
                if (!(dataSet).equals(lastSelectedDataSet)) dataSet else null,
                dataSet.chartType
            )


            ChartType.SCATTER, ChartType.BUBBLE -> ScatterBubbleHelper.highlightDataSet(
                this as ZChart,
                if ((dataSet).equals(lastSelectedDataSet)) null else dataSet,
                dataSet.chartType
            )

            ChartType.WORD_CLOUD -> WordCloudHelper.highlightDataSet(
                this as ZChart,
                if ((dataSet).equals(lastSelectedDataSet)) null else dataSet
            )


            ChartType.GEO_HEATMAP -> GeoMapHelper.highlightDataSet(
                this as ZChart,
                if ((dataSet).equals(lastSelectedDataSet)) null else dataSet
            )


            else -> {}
        }
    }

    /**
     * Reused across calls; holds the entries grouped by chart type for the current highlight pass.
     */
    private val tempEntriesForType = HashMap<ChartType, ArrayList<Entry>?>()
    private fun highlight(selectedEntries: List<Entry>?) {
        var selectedEntries: List<Entry>? = selectedEntries
        // With no new entries but a prior selection, each chart type of the previous entries is
        // mapped to null, so each matching helper is called with null.
        if (null == selectedEntries) {
            if (this.selectedEntries != null) {
                tempEntriesForType.clear()
                selectedEntries = this.selectedEntries
                for (entry in selectedEntries!!) {
                    val dataSet = data!!.getDataSetForEntry(entry)
                    if (!tempEntriesForType.containsKey(dataSet!!.chartType)) {
                        tempEntriesForType[dataSet.chartType] = null
                    }
                }
            }
        } else {
            // Groups entries by their dataset's chart type, e.g. e1(BAR), e2(LINE), e3(BAR) gives
            // {BAR:[e1,e3], LINE:[e2]}; data must be non-null and every entry must resolve to a
            // dataset.
            tempEntriesForType.clear()
            for (entry in selectedEntries) {
                val dataSet = data!!.getDataSetForEntry(entry)
                if (!tempEntriesForType.containsKey(dataSet!!.chartType)) {
                    tempEntriesForType[dataSet.chartType] = ArrayList()
                }
                val entryArrayList =
                    tempEntriesForType[dataSet.chartType]
                entryArrayList!!.add(entry)
            }
        }

        // HashMap key order is unspecified, so helpers for different chart types run in no fixed
        // order.
        for (chartType in tempEntriesForType.keys) {
            when (chartType) {
                ChartType.PIE -> PieHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType]
                )


                ChartType.BAR, ChartType.WATERFALL, ChartType.BOXPLOT -> BarHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType],
                    chartType
                )


                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> LineAreaHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType],
                    chartType
                )


                ChartType.RADAR -> RadarHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType],
                    chartType
                )


                ChartType.SCATTER, ChartType.BUBBLE -> ScatterBubbleHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType],
                    chartType
                )

                ChartType.WORD_CLOUD -> WordCloudHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType]
                )


                ChartType.PACKED_BUBBLE -> PackedBubbleHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType]
                )


                ChartType.HEAT_MAP -> HeatMapHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType]
                )


                ChartType.GEO_HEATMAP -> GeoMapHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType]
                )


                ChartType.FUNNEL -> FunnelHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType], chartType
                )

                ChartType.SUNBURST -> SunBurstHelper.highlightEntries(
                    this as ZChart,
                    tempEntriesForType[chartType],
                    chartType
                )

                else -> {}
            }
        }
    }

    /**
     * Selects the given entries and highlights them.
     */
    open fun selectEntryAndHighlight(e: List<Entry>?) {
        // Drops shapes from the earlier highlight before the helpers run; highlight must come
        // before selectEntry, because highlight(null) reads the previous selectedEntries, which
        // selectEntry would overwrite.
        highlightShapes.clear()
        highlight(e)
        selectEntry(e)
    }

    open fun selectEntry(e: List<Entry>?) {
        // Stores the selection first, so the listener sees the updated state; the listener may
        // receive null.
        updateLastSelectedEntry(e)
        val chartActionListener = plotConfig.chartActionListener
        chartActionListener?.onValueSelected(this as ZChart, e)
    }

    open fun updateLastSelectedEntry(e: List<Entry>?) {
        // A null selection also clears the collected highlight shapes.
        if (e == null) {
            highlightShapes.clear()
        }
        selectedEntries = e
    }

    /**
     * Selects a given DataSet and highlights it.
     */
    open fun selectDataSetAndHighlight(dataSet: DataSet?) {
        // highlight compares against lastSelectedDataSet, so it has to run before selectDataSet
        // replaces that value.
        highlight(dataSet)
        selectDataSet(dataSet)
    }

    open fun selectDataSet(dataSet: DataSet?) {
        updateLastSelectedDataSet(dataSet)
        // The listener gets the dataset's values, or null when the dataset is null.
        plotConfig.chartActionListener?.onValueSelected(this as ZChart, dataSet?.values)
    }

    open fun updateLastSelectedDataSet(dataSet: DataSet?) {
        if (dataSet == null)
            highlightShapes.clear()
        selectedDataSet = dataSet
    }

    open fun getShapeByTouchPoint(x: Float, y: Float): IShape? {
        // Points outside the viewport's bounds never produce a shape, and the highlighter is not
        // consulted for them.
        if (!viewPortHandler.isInBounds(x, y)) {
            return null
        }
        val highlight = getHighlightByTouchPoint(x, y)
        return if (highlight != null) {
            getShapeForHighlight(highlight)
        } else null
    }

    open fun getShapeForHighlight(highlight: Highlight): IShape? {
        // Tries the shape of the dataset at the highlight's index first, and only then the shape
        // of the entry the highlighter resolves; data must be non-null.
        return getShapeForObject(data!!.getDataSetByIndex(highlight.dataSetIndex))
            ?: return getShapeForObject(
                if (highlighter != null) highlighter!!.getEntryForHighlight(
                    highlight
                ) else null
            )
    }

    /**
     * Returns the first non-null shape found across all plot objects, or null when obj is null or
     * nothing matches.
     */
    open fun getShapeForObject(obj: Any?): IShape? {
        if (obj == null) {
            return null
        }
        for (chartType in plotObjects.keys) {
            val plotObject = plotObjects[chartType]
            val shape = plotObject!!.getShapeForObject(obj)
            if (shape != null) {
                return shape
            }
        }
        return null
    }

    /**
     * Looks in a single chart type's plot object only, and returns null when that type is absent
     * or obj is null.
     */
    fun getShapeForObject(obj: Any?, chartType: ChartType): AbstractShape? {
        if (plotObjects.containsKey(chartType) && obj != null) {
            val plotObject = plotObjects[chartType]
            return plotObject!!.getShapeForObject(obj) as AbstractShape?
        }
        return null
    }

    open fun sizeChanged(width: Float, height: Float) {
        // When this check fails, the viewport keeps its previous dimensions, but the mapper and
        // currentWidth/currentHeight below still receive the raw values.
        if (width > 0 && height > 0 && width < 10000 && width < 10000) {
            mViewPortHandler.setChartDimens(width, height)
        }

        // Any rendering mode other than SHOW_ALL needs a pixel map sized to the chart; under
        // SHOW_ALL an existing map is reset to 0x0 and marked uninitialized.
        if (chartConfig.dataLabelRenderingMode != ZChartConfig.DataLabelRenderingMode.SHOW_ALL) {
            screenPxMapper.initializePxArray(this, width.toInt(), height.toInt())
            screenPxMapper.isScreenPxMapperInitialized = true
        } else {
            if (screenPxMapper.isScreenPxMapperInitialized) {
                screenPxMapper.initializePxArray(this, 0, 0)
                screenPxMapper.isScreenPxMapperInitialized = false
            }
        }

        currentWidth = width
        currentHeight = height
        // Always ends by asking the subclass to recompute with a redraw.
        notifyDataSetChanged(true)
    }

    open fun getHighlightByTouchPoint(x: Float, y: Float): Highlight? {
        // No highlight is possible without data, with custom-empty data or with empty data.
        return if (this.data == null || isCustomDataEmpty || data!!.isEmpty()) {
            null
        } else {
            // Rotated plots swap the axes, so the touch's y is passed as x and x as y.
            if (plotConfig.isRotated) {
                if (highlighter != null) highlighter!!.getHighlight(y, x) else null
            } else {
                if (highlighter != null) highlighter!!.getHighlight(x, y) else null
            }
        }
    }

    fun stopScroll() {
        // Ends the current gesture if a scroll handler is attached, and otherwise does nothing.
        if (plotScroll != null) plotScroll!!.endGesture()
    }
}

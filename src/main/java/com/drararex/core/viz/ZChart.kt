/*
 * Drives a chart from its ZChartConfig. It creates one plot object, highlighter and scale adjuster
 * for each chart type present, computes final y values and axis extents into DataInfo, sizes the
 * viewport around axes and labels, builds the value-to-pixel scales, and asks the shape generators
 * and web wrappers for shapes. notifyDataSetChanged is the main path: dataCalculation,
 * calcMinMaxInAxis, calculateOffsets, plotPrepared, setupScreenPxMapping and prepareShapes run in
 * that order, and each step reads what the one before it wrote. performZoom reruns the later part
 * of that chain after changing the touch matrices. The top-level helpers provide dp/px conversion
 * from the shared density and lenient number parsing that returns NaN on failure.
 */
package com.drararex.core.viz

import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import com.drararex.core.data.DataSet
import com.drararex.core.axis.AxisHelper
import com.drararex.core.axis.TimeScaleTickHelper
import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.WaterfallDataSetOption
import com.drararex.core.data.plotoption.AreaPlotOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.BarRangePlotOption
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.PolarPlotBase
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.data.property.Range
import com.drararex.core.data.property.RangeKt.SortedRange
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.highlight.AreaRangeHighlighter
import com.drararex.core.highlight.BarHighlighter
import com.drararex.core.highlight.BarPlotHighlighter
import com.drararex.core.highlight.ChartHighlighter
import com.drararex.core.highlight.DialHighlighter
import com.drararex.core.highlight.FunnelHighlighter
import com.drararex.core.highlight.FunnelPlotHighlighter
import com.drararex.core.highlight.GeoMapHighlighter
import com.drararex.core.highlight.GeoMapPlotHighlighter
import com.drararex.core.highlight.HeatMapPlotHighlighter
import com.drararex.core.highlight.IShapeHighlighter
import com.drararex.core.highlight.LinePlotHighlighter
import com.drararex.core.highlight.PackedBubbleHighlighter
import com.drararex.core.highlight.PackedBubblePlotHighlighter
import com.drararex.core.highlight.PieHighlighter
import com.drararex.core.highlight.RadarHighlighter
import com.drararex.core.highlight.SankeyHighlighter
import com.drararex.core.highlight.SankeyPlotHighlighter
import com.drararex.core.highlight.ScatterPlotHighlighter
import com.drararex.core.highlight.SunBurstHighlighter
import com.drararex.core.highlight.WaterfallPlotHighlighter
import com.drararex.core.highlight.WordCloudHighlighter
import com.drararex.core.highlight.WordCloudPlotHighlighter
import com.drararex.core.js.plot.geo.GeoMapDataManager
import com.drararex.core.js.plot.geo.GeoMapDataWrapper
import com.drararex.core.js.plot.packedbubble.PackedBubbleDataManager
import com.drararex.core.js.plot.packedbubble.PackedBubbleDataWrapper
import com.drararex.core.js.plot.sankey.SankeyDataManager
import com.drararex.core.js.plot.sankey.SankeyDataWrapper
import com.drararex.core.js.plot.sunburst.SunBurstDataManager
import com.drararex.core.js.plot.sunburst.SunBurstDataWrapper
import com.drararex.core.js.plot.wordcloud.WordCloudDataManager
import com.drararex.core.js.plot.wordcloud.WordCloudDataWrapper
import com.drararex.core.preprocessors.BarPlotScaleAdjuster
import com.drararex.core.preprocessors.BubblePlotScaleAdjuster
import com.drararex.core.preprocessors.ColorDataProcessor
import com.drararex.core.preprocessors.HeatMapPlotScaleAdjuster
import com.drararex.core.preprocessors.LinePlotScaleAdjuster
import com.drararex.core.preprocessors.PiePlotScaleAdjuster
import com.drararex.core.preprocessors.PlotScaleAdjusterManager
import com.drararex.core.preprocessors.PxPaddingScaleAdjuster
import com.drararex.core.preprocessors.ScatterPlotScaleAdjuster
import com.drararex.core.recognizer.PinchEventRecognizer
import com.drararex.core.scale.ScaleHelper
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScale
import com.drararex.core.scale.ZScaleType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AreaRangePlotObject
import com.drararex.core.shape.AxisObject
import com.drararex.core.shape.AxisObjectGroup
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarRangePlotObject
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.BubblePlotObject
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.shape.FunnelPlotObject
import com.drararex.core.shape.GeoMapPlotObject
import com.drararex.core.shape.HeatMapPlotObject
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.shape.RadarPlotObject
import com.drararex.core.shape.SankeyPlotObject
import com.drararex.core.shape.ScatterPlotObject
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.VizRenderer
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.shape.WordCloudPlotObject
import com.drararex.core.shapeGenerator.BarRangeShapeGenerator
import com.drararex.core.shapeGenerator.BarShapeGenerator
import com.drararex.core.shapeGenerator.BoxPlotShapeGenerator
import com.drararex.core.shapeGenerator.BubblePieShapeGenerator
import com.drararex.core.shapeGenerator.BubbleShapeGenerator
import com.drararex.core.shapeGenerator.DialShapeGenerator
import com.drararex.core.shapeGenerator.FunnelShapeGenerator
import com.drararex.core.shapeGenerator.HeatMapShapeGenerator
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.shapeGenerator.NoteShapeGenerator
import com.drararex.core.shapeGenerator.PieShapeGenerator
import com.drararex.core.shapeGenerator.PolarAxisGroupGenerator
import com.drararex.core.shapeGenerator.RadiusAxisGroupGenerator
import com.drararex.core.shapeGenerator.ScatterShapeGenerator
import com.drararex.core.shapeGenerator.ZAxisGroupGenerator
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.CustomSimpleDateFormat
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.Utils
import com.drararex.core.utils.ZCMatrix
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.utils.helpers.DialHelper
import com.drararex.core.utils.helpers.PieHelper
import kotlinx.datetime.Instant
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.floor

/**
 * Shared across the process and mutable; typed Any, so any font object can be stored here.
 */
var defaultFont: Any = Any()

/**
 * Pixels per dp for every chart in the process, read by getPx, getDP and the px property. It
 * starts at 1, so dp and px are equal until it is set.
 */
var density = 1f

/**
 * Reads element 0 of yAxisColumnIndex as the y axis position; columnIndex below reads element 1.
 * Both throw when the array is too short.
 */
val DataSet.axisIndex : Int
    get() = yAxisColumnIndex[0]

val DataSet.columnIndex : Int
    get() = yAxisColumnIndex[1]

/**
 * Example: with density 2.5, 4 dp is 10 px and getDP(10) gives 4.
 */
fun getPx(dp: Double): Float{
    return (dp * density).toFloat()
}

fun getDP(px: Double): Float{
    return (px / density).toFloat()
}

fun getPx(dp: Float): Float{
    return (dp * density).toFloat()
}

fun getDP(px: Float): Float{
    return (px / density).toFloat()
}

/**
 * chartConfig must be set before the data methods run, either by the secondary constructor or by
 * assignment, because setup and every calculation read it.
 */
open class ZChart() : ChartBase() {
    var appContext: (() -> Any?)? = null
    /**
     * Band scale for bar level markers, built in plotPrepared when levelMarkerWidth is not zero.
     * It shares the x axis's domain, dummy slots, touch matrix and offset, but has its own
     * padding.
     */
    internal var barLevelMarkerScale: ZScale? = null
    /**
     * Band scale across the bar groups inside one x band, rebuilt by updateBarSubGroupScale with
     * one slot per group.
     */
    internal var barSubGroupScale: ZScale? = null
    var canvas: Any? = null
    var geoMapDataManager: GeoMapDataManager? = null
    var geoMapDataWrapper: GeoMapDataWrapper? = null
    /**
     * Set when a word-cloud or sankey wrapper is created or the size changes. It is passed to
     * those wrappers' next prepareShapes and cleared there, and the first of the two wrappers to
     * run clears it.
     */
    private var invalidateForWordCloud = false
    var jsLoaderUnit: ((Any?) -> com.drararex.core.js.JSLoader)? = null
    var packedBubbleDataManager: PackedBubbleDataManager? = null
    var packedBubbleDataWrapper: PackedBubbleDataWrapper? = null
    /**
     * Last x zoom level noted by performZoom; it moves only after the zoom has drifted by at least
     * 0.5.
     */
    private var previousFixedScale = 0f
    var sankeyDataManager: SankeyDataManager? = null
    var sankeyDataWrapper: SankeyDataWrapper? = null
    var sunBurstDataManager: SunBurstDataManager? = null
    var sunBurstDataWrapper: SunBurstDataWrapper? = null
    var wordCloudDataManager: WordCloudDataManager? = null
    var wordCloudDataWrapper: WordCloudDataWrapper? = null
    /**
     * Pixels trimmed from each end of the x pixel range in prepareValuePxMatrix.
     */
    internal var xRangePadding = 0.0
    internal var yRangePadding = 0.0
    /**
     * VizRenderer in init receives the value this property holds at construction, which is the
     * empty default.
     */
    var renderCallback: () -> Unit = {}
    val colorDataProcessor = ColorDataProcessor(this)
    /**
     * Maps y axis position, then data set index, then an Int key from CommonUtils, to the
     * EntryRenderInfo for that entry. It is filled by prepareFinalYValuesForChartData, and
     * prepareMinMaxOfLinearData reads its x, from and to values.
     */
    var finalYDataValues: MutableMap<Int, MutableMap<Int, LinkedHashMap<Int, EntryRenderInfo>>> = LinkedHashMap()
    /**
     * Scratch grouping of one axis's sets by chart type, cleared for every axis. LinkedHashMap
     * keeps the first-seen type order, which is the order in which results are merged.
     */
    private var tempSetsForType: MutableMap<ChartType, MutableList<DataSet>> = LinkedHashMap()
    /**
     * Holds the axis groups from the last prepareShapes; drawAxisArea and drawGridLinesArea draw
     * from it.
     */
    var axisObjectGroup = AxisObjectGroup()

    /**
     * Runs as part of the primary constructor, so both constructors get the scale adjuster manager
     * and renderer before the secondary constructor assigns chartConfig.
     */
    init {
        plotScaleAdjusterManager = PlotScaleAdjusterManager(this)
        vizRenderer = VizRenderer(this, renderCallback)
    }

    /**
     * Created on first use; prepareNoDataTextShape styles it and drawNoDataText paints it.
     */
    private val noDataTextShape: TextShape by lazy { TextShape() }
    /**
     * Guards plotPrepared's single rerun. It is false only during that nested call and is set back
     * to true when it ends.
     */
    var isFirstPlotPrepared = true
    /**
     * Scratch matrix for performZoom: reset before each use, then replaced by the result of
     * append.
     */
    private var mMatrix = ZCMatrix()

    constructor(zChartConfig: ZChartConfig) : this() {
        chartConfig = zChartConfig
    }

    /**
     * Applies one pinch step. The anchor is converted to chart coordinates, and the x and/or y
     * touch matrix is scaled about it when the viewport can still zoom that way. Then padding is
     * cleared, and min/max, offsets, scale adjustment, pixel mapping and shapes are all redone
     * before the chart is invalidated. chartTouchDir 0 zooms both axes, 1 only x and 2 only y, as
     * the branches read it.
     */
    fun performZoom(recognizer: PinchEventRecognizer, anchorPoint: MPPointF, chartTouchDir: Int) {
        val location = CommonHelper.getTrans(this, anchorPoint.x, anchorPoint.y)
        val scaleX = location.x.toDouble()
        val scaleY = location.y.toDouble()
        val handler = viewPortHandler

        // On a rotated chart the X and Y touch directions are exchanged
        var axis = chartTouchDir
        if (plotConfig.isRotated) {
            // Example: a y-only pinch (2) on a rotated chart is handled as an x pinch (1); 0 stays
            // 0.
            axis = if (axis == 1) 2 else if (axis == 2) 1 else axis
        }

        if (axis == 0) {
            // A scale below 1 shrinks the view, so the zoom-out limits are checked; 1 or more
            // checks the zoom-in limits.
            val zoomOut = recognizer.scale < 1f

            val canZoomX = if (zoomOut) {
                handler.canZoomOutMoreX()
            } else {
                handler.canZoomInMoreX()
            }

            val canZoomY = if (zoomOut) {
                handler.canZoomOutMoreY()
            } else {
                handler.canZoomInMoreY()
            }

            // An axis with scaling disabled gets factor 1, so its matrix is refreshed but not
            // changed.
            val scaleFactorX = if (plotConfig.isScaleXEnabled) recognizer.scale.toDouble() else 1.0
            val scaleFactorY = if (plotConfig.isScaleYEnabled) recognizer.scale.toDouble() else 1.0

            // Each axis starts from a reset matrix plus its current touch matrix and scales about
            // the anchor. The result is passed to refreshX or refreshY on the viewport handler.
            if (canZoomX) {
                mMatrix.reset()
                mMatrix = mMatrix.append(viewPortHandler.xTouchMatrix)
                mMatrix.scale(scaleFactorX, 1.0, scaleX, scaleY)
                viewPortHandler.refreshX(mMatrix, this, false)
            }

            if (canZoomY) {
                mMatrix.reset()
                mMatrix = mMatrix.append(viewPortHandler.yTouchMatrix)
                mMatrix.scale(scaleFactorY, 1.0, scaleY, scaleX)
                viewPortHandler.refreshY(mMatrix, this, false)
            }
        } else if (axis == 1 && plotConfig.isScaleXEnabled) {
            val canZoomX = if (recognizer.scale < 1f) {
                handler.canZoomOutMoreX()
            } else {
                handler.canZoomInMoreX()
            }

            if (canZoomX) {
                mMatrix.reset()
                mMatrix = mMatrix.append(viewPortHandler.xTouchMatrix)
                mMatrix.scale(recognizer.scale.toDouble(), 1.0, scaleX, scaleY)
                viewPortHandler.refreshX(mMatrix, this, false)
            }
        } else if (axis == 2 && plotConfig.isScaleYEnabled &&
            (if (recognizer.scale < 1f) handler.canZoomOutMoreY() else handler.canZoomInMoreY())
        ) {
            mMatrix.reset()
            mMatrix = mMatrix.append(viewPortHandler.yTouchMatrix)
            mMatrix.scale(recognizer.scale.toDouble(), 1.0, scaleX, scaleY)
            viewPortHandler.refreshY(mMatrix, this, false)
        }

        // Padding is cleared so that plotPrepared recomputes it for the new zoom before offsets,
        // pixel mapping and shapes are redone.
        mXAxis.padding = 0.0
        for (yAxis in yAxisList) {
            yAxis.padding = 0.0
        }

        calcMinMaxInAxis(false, false)
        calculateOffsets()
        plotPrepared(false)
        // Example: with 1.0 recorded, a zoom to 1.4 leaves 1.0 in place, while a zoom to 1.6
        // records 1.6.
        if (abs(previousFixedScale - viewPortHandler.scaleX) >= 0.5f) {
            previousFixedScale = viewPortHandler.scaleX
        }

        setupScreenPxMapping()
        plotAffected()
        invalidate()

        // For an ordinal x axis the listener gets the positions of the first and last visible
        // categories in currentCategories, or -1 if a category is not found; the domain is cast to
        // String, so it must hold strings. Other axes report the domain values cast to Double.
        if (plotConfig.rangeUpdateListener != null) {
            val minDomain = AxisHelper.getCurrentAxisMinDomain(this, xAxis)
            val maxDomain = AxisHelper.getCurrentAxisMaxDomain(this, xAxis)
            if (xAxis.zScale.isOrdinal()) {
                val minIndex = xAxis.currentCategories.indexOf(minDomain as String)
                val maxIndex = xAxis.currentCategories.indexOf(maxDomain as String)
                plotConfig!!.rangeUpdateListener!!.onXRangeUpdated(minIndex.toDouble(), maxIndex.toDouble())
            } else {
                val rangeUpdateListener = plotConfig!!.rangeUpdateListener!!
                rangeUpdateListener.onXRangeUpdated(minDomain as Double, maxDomain as Double)
            }
        }
        // The anchor from getTrans is handed back through recycleInstance after its last use and
        // must not be read afterwards.
        MPPointF.recycleInstance(location)
    }

    /**
     * Maps each item to the shape that the given type's plot object holds for it and skips items
     * with no shape. An unknown type or a null list gives an empty list, and every found shape is
     * cast to AbstractShape.
     */
    fun getShapesForObject(list: List<Any?>?, type: ChartType): ArrayList<AbstractShape> {
        val arrayList = ArrayList<AbstractShape>()
        if (plotObjects.containsKey(type) && list != null) {
            for (axisObject in list) {
                val plotObject = plotObjects[type]!!
                val shapeForObject = plotObject.getShapeForObject(axisObject)
                if (shapeForObject != null) {
                    arrayList.add(shapeForObject as AbstractShape)
                }
            }
        }
        return arrayList
    }

    /**
     * For a positive direction, the furthest left translation at zoom scaleX is -(scaleX - 1)
     * times the content length, so scrolling is possible while transX is still above that.
     * Example: length 400 and scaleX 2 give a limit of -400, so transX -100 can scroll and -400
     * cannot. Other directions can scroll while transX is below 0. A rotated chart uses the
     * content height as the length.
     */
    fun canScrollHorizontally(direction: Int): Boolean {
        if (direction > 0) {
            val contentWidth = (
                if (plotConfig.isRotated) {
                    viewPortHandler.contentHeight()
                } else {
                    viewPortHandler.contentWidth()
                }
                ).toFloat()
            return (viewPortHandler.scaleX - 1f) * -contentWidth < viewPortHandler.transX
        }
        return viewPortHandler.transX < 0f
    }

    /**
     * Computes the viewport insets and prepares the axis scales for them. Packed bubble, geo
     * heatmap, funnel and pie return early with their own insets. Dial and radar compute insets
     * from their labels and then stop at the isXYChart test. All other charts stack each enabled
     * axis's tick labels, limit-line labels and title outward on that axis's side, may center
     * bars, and then rebuild scales and tick values. Most insets are clamped to at least
     * plotConfig.minOffset in pixels.
     */
    override fun calculateOffsets() {
        // Scales are prepared against the current viewport before any measuring, and prepared
        // again at the end once the new insets are in place.
        prepareAxisScale()
        val minOffsetPx = plotConfig.minOffset.px
        if (plotObjects.containsKey(ChartType.PACKED_BUBBLE) ||
            plotObjects.containsKey(ChartType.GEO_HEATMAP)
        ) {
            // These plots reserve only the configured extra offsets, with no space for axes.
            val topOffset = plotConfig.extraTopOffset + 0f
            val rightOffset = plotConfig.extraRightOffset + 0f
            val bottomOffset = plotConfig.extraBottomOffset + 0f
            val leftOffset = plotConfig.extraLeftOffset + 0f
            mViewPortHandler.restrainViewPort(
                maxOf(minOffsetPx, leftOffset).toDouble(),
                maxOf(minOffsetPx, topOffset).toDouble(),
                maxOf(minOffsetPx, rightOffset).toDouble(),
                maxOf(minOffsetPx, bottomOffset).toDouble(),
            )
            // These two calls are the body of prepareAxisScale, so the scales follow the new
            // insets before the early return.
            prepareValuePxMatrix()
            prepareOffsetMatrix()
            return
        }

        if (plotObjects.containsKey(ChartType.FUNNEL)) {
            // Funnel uses one outer padding on all four sides. It skips the minOffset clamp and
            // does not prepare scales here.
            val outerPadding = (plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption).outerPadding
            val padding = outerPadding.toDouble()
            mViewPortHandler.restrainViewPort(padding, padding, padding, padding)
            return
        }

        if (plotObjects.containsKey(ChartType.PIE)) {
            // Pie reserves room on the left and right for the widest label drawn outside the
            // slices.
            val dataLabelsFormat = chartConfig.metaInfo.columns[chartConfig.metaInfo.xColumnIndex]
                .currentFormatter.getDataLabelsFormat()
            val pieOption = plotConfig.plotOptions[ChartType.PIE] as PiePlotOptions
            val pieSet = data!!.getDataSetByType(ChartType.PIE)[0]

            // -999 marks that nothing was measured; after the +10 below, maxOf then picks
            // minOffset.
            var valueWidthHeight = -999.0f
            if (pieSet.isDrawValuesEnabled || pieOption.drawEntryLabels) {
                if (pieOption.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE ||
                    pieOption.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                ) {
                    val yDataLabel = chartConfig.metaInfo.columns[pieSet.getColumnIndex()]
                        .currentFormatter.getDataLabelsFormat()

                    val entryCount = pieSet.entryCount
                    for (i in 0 until entryCount) {
                        val pieEntry = pieSet.getEntryForIndex(i)!!
                        val y = getYAsDoubleOrNan(pieEntry)
                        val x = getXString(pieEntry)

                        val xValue = dataLabelsFormat.formatValue(
                            pieEntry,
                            x,
                            ValueFormat.DATA_TYPE,
                            ZDataType.ORDINAL,
                        )

                        val yValue = yDataLabel.formatValue(
                            pieEntry,
                            y,
                            ValueFormat.DATA_TYPE,
                            ZDataType.LINEAR,
                        )

                        // Hidden slices do not widen the inset. An x label counts only when entry
                        // labels are drawn and placed outside; a y label counts when its value is
                        // a number and placed outside.
                        if (pieEntry.isVisible) {
                            if (pieOption.drawEntryLabels &&
                                xValue != null &&
                                pieOption.xValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                            ) {
                                valueWidthHeight = maxOf(
                                    valueWidthHeight,
                                    PlatformUtils.getTextWidth(
                                        xValue,
                                        pieSet.valueTextSize.toDouble().px,
                                        pieSet.valueFont,
                                        canvas,
                                    ),
                                )
                            }

                            if (!y.isNaN() &&
                                pieOption.yValuePosition == PiePlotOptions.ValuePosition.OUTSIDE_SLICE
                            ) {
                                valueWidthHeight = maxOf(
                                    valueWidthHeight,
                                    PlatformUtils.getTextWidth(
                                        yValue,
                                        pieSet.valueTextSize.toDouble().px,
                                        pieSet.valueFont,
                                        canvas,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            // Example: a widest label of 60 px gives 70 px on the left and right, while top and
            // bottom keep only minOffset.
            val maxWidthHeight = valueWidthHeight + 10

            mViewPortHandler.restrainViewPort(
                maxOf(minOffsetPx, maxWidthHeight).toDouble(),
                maxOf(minOffsetPx, 0f).toDouble(),
                maxOf(minOffsetPx, maxWidthHeight).toDouble(),
                maxOf(minOffsetPx, 0f).toDouble(),
            )
            // The radius comes from the content rect after the new insets; centerPlotForPieDial
            // may then shift the viewport for a partial pie.
            mViewPortHandler.radius = PieHelper.getRadius(
                ChartType.PIE,
                mViewPortHandler.getContentRect(),
                pieOption,
            )

            centerPlotForPieDial(ChartType.PIE)
            return
        }

        // Dial reserves label space from the enabled y axes that draw ticks, raises the height to
        // at least what the min and max labels need, and adds 10 px of padding on the left and
        // right.
        if (plotObjects.containsKey(ChartType.DIAL)) {
            var labelWidthOffset = 0f
            var labelHeightOffset = 0f
            for (yAxis in yAxisList) {
                if (yAxis.configs.drawAxisTick && yAxis.configs.enabled) {
                    yAxis.computeRequiredOffset(this)
                    if (yAxis.configs.orient != AxisConfig.ZAxisOrient.TOP &&
                        yAxis.configs.orient != AxisConfig.ZAxisOrient.LEFT
                    ) {
                        // Only a top or left axis reserves label space; any other drawn axis clears it
                        labelWidthOffset = 0f
                        labelHeightOffset = 0f
                    } else {
                        // Label width plus the largest of the four tick offsets. The height below
                        // adds the same largest offset.
                        labelWidthOffset = AxisHelper.getRequiredLabelWidthOffset(yAxis) + maxOf(
                            maxOf(yAxis.configs.axisTickOffset.left, yAxis.configs.axisTickOffset.right),
                            maxOf(yAxis.configs.axisTickOffset.top, yAxis.configs.axisTickOffset.bottom),
                        )
                        labelHeightOffset = AxisHelper.getRequiredLabelHeightOffset(yAxis) + maxOf(
                            maxOf(yAxis.configs.axisTickOffset.left, yAxis.configs.axisTickOffset.right),
                            maxOf(yAxis.configs.axisTickOffset.top, yAxis.configs.axisTickOffset.bottom),
                        )
                    }
                }
            }

            if (mXAxis.configs.enabled && mXAxis.configs.drawAxisTick) {
                mXAxis.computeRequiredOffset(this)
            }

            // Example: if axis labels need 12 px of height but the min and max labels need 18 px,
            // 18 is used for both top and bottom.
            val offsetNeededForMinMaxLAbel = DialHelper.getOffsetNeededForMinMaxLAbel(this)
            if (labelHeightOffset < offsetNeededForMinMaxLAbel.height) {
                labelHeightOffset = offsetNeededForMinMaxLAbel.height
            }

            val leftOffset = plotConfig.extraLeftOffset + labelWidthOffset
            val padding = 10f
            mViewPortHandler.restrainViewPort(
                maxOf(minOffsetPx, leftOffset + padding).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraTopOffset + labelHeightOffset).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraRightOffset + labelWidthOffset + padding).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraBottomOffset + labelHeightOffset).toDouble(),
            )

            mViewPortHandler.radius = PieHelper.getRadius(
                ChartType.DIAL,
                mViewPortHandler.getContentRect(),
                chartConfig.plotConfig.plotOptions[ChartType.DIAL] as? PolarPlotBase,
            )
            // Scales are prepared again after the insets and radius change, before the dial is
            // centered.
            prepareAxisScale()
            // The size from DialHelper goes back through recycleInstance and must not be read
            // afterwards.
            FSize.recycleInstance(offsetNeededForMinMaxLAbel)
            centerPlotForPieDial(ChartType.DIAL)
        } else if (plotObjects.containsKey(ChartType.RADAR)) {
            var labelWidthOffset: Float
            var labelHeightOffset: Float

            if (mXAxis.configs.enabled) {
                mXAxis.computeRequiredOffset(this)

                if (mXAxis.configs.drawAxisTick) {
                    labelWidthOffset = AxisHelper.getRequiredLabelWidthOffset(mXAxis) +
                        maxOf(mXAxis.configs.axisTickOffset.left, mXAxis.configs.axisTickOffset.right)
                    labelHeightOffset = AxisHelper.getRequiredLabelHeightOffset(mXAxis) +
                        maxOf(mXAxis.configs.axisTickOffset.top, mXAxis.configs.axisTickOffset.bottom)
                } else {
                    labelHeightOffset = 0f
                    labelWidthOffset = 0f
                }
            } else {
                labelHeightOffset = 0f
                labelWidthOffset = 0f
            }

            for (yAxis in yAxisList) {
                if (yAxis.configs.enabled) {
                    yAxis.computeRequiredOffset(this)
                }
            }

            val leftOffset = plotConfig.extraLeftOffset + labelWidthOffset
            val padding = 10f
            mViewPortHandler.restrainViewPort(
                maxOf(minOffsetPx, leftOffset + padding).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraTopOffset + labelHeightOffset + padding).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraRightOffset + labelWidthOffset + padding).toDouble(),
                maxOf(minOffsetPx, plotConfig.extraBottomOffset + labelHeightOffset + padding).toDouble(),
            )

            mViewPortHandler.radius = PieHelper.getRadius(
                ChartType.RADAR,
                mViewPortHandler.getContentRect(),
                chartConfig.plotConfig.plotOptions[ChartType.RADAR] as? PolarPlotBase,
            )

            prepareValuePxMatrix()
            prepareOffsetMatrix()
        }

        // Pie, funnel, dial and radar stop here; every other chart goes on to the axis-based
        // layout.
        if (!isXYChart()) {
            return
        }

        // The enabled x axis comes first, then the enabled y axes in list order. That order
        // decides which axis sits closest to the plot when several share a side.
        val axisList = ArrayList<ZAxis>()

        if (mXAxis.configs.enabled) {
            axisList.add(mXAxis)
        }

        for (yAxis in yAxisList) {
            if (yAxis.configs.enabled) {
                axisList.add(yAxis)
            }
        }

        var topSize = 0f
        var rightSize = 0f
        var bottomSize = 0f
        var leftSize = 0f

        // Each axis's size is its tick label extent plus the tallest limit-line label plus its
        // title block, and is never less than minAxisSize.
        for (axis in axisList) {
            val titleLineHeight: Float =
                if (axis.configs.axisTitle != "") {
                    PlatformUtils.getLineHeight(
                        axis.configs.axisTitle,
                        axis.configs.axisTitleSizeInDp.px,
                        axis.configs.axisTitleFont,
                        canvas,
                    )
                } else {
                    0f
                }

            val drawTickHeight: Float
            // Horizontal axes add the top and bottom tick offsets to the label height; vertical
            // axes add the left and right tick offsets to the label width.
            if (axis.configs.drawAxisTick) {
                axis.computeRequiredOffset(this)

                drawTickHeight = if (axis.configs.orient.isHorizontal()) {
                    val requiredLabelHeightOffset = AxisHelper.getRequiredLabelHeightOffset(axis)
                    val labelSize = axis.configs.axisTickOffset.top + requiredLabelHeightOffset
                    axis.configs.axisTickOffset.bottom + labelSize
                } else {
                    val requiredLabelWidthOffset = AxisHelper.getRequiredLabelWidthOffset(axis)
                    val labelSize = axis.configs.axisTickOffset.left + requiredLabelWidthOffset
                    axis.configs.axisTickOffset.right + labelSize
                }
            } else {
                drawTickHeight = 0f
            }

            var limitLineTextHeight = 0f

            // A limit line reserves the height of its label's box after rotating it by the axis's
            // current label angle; the tallest such label counts.
            if (axis.configs.limitLines != null) {
                if (axis.configs.limitLines!!.size > 0) {
                    for (line in axis.configs.limitLines!!) {
                        if (line.isDrawLimitValueEnabled) {
                            val limit = line.limit

                            val limitLineStrWidth = PlatformUtils.getTextWidth(
                                axis.formatLabel(limit, ValueFormat.LIMITLINE_TYPE, axis.dataType),
                                line.textSizeInDp.px,
                                line.limitValueFont,
                                canvas,
                            )

                            val limitLineStrHeight = PlatformUtils.getTextHeight(
                                axis.formatLabel(line.limit, ValueFormat.LIMITLINE_TYPE, axis.dataType),
                                line.textSizeInDp.px,
                                line.limitValueFont,
                                canvas,
                            )

                            val lineDimensions = Utils.getSizeOfRotatedRectangleByDegrees(
                                limitLineStrWidth,
                                limitLineStrHeight,
                                axis.currentRotationAngle,
                            )

                            lineDimensions.width
                            limitLineTextHeight = maxOf(lineDimensions.height, limitLineTextHeight)
                        }
                    }
                }
            }

            val tickBaseSize = drawTickHeight + limitLineTextHeight

            // Axes on one side stack outward. Each gets the total already used on that side as its
            // axisOffset (negated for top and left) and then adds its own size. Example: two left
            // axes of 40 and 30 px get offsets 0 and -40, and leftSize ends at 70.
            when (axis.configs.orient) {
                AxisConfig.ZAxisOrient.TOP -> {
                    val axisSize = tickBaseSize +
                        if (axis.configs.drawAxisTitle) {
                            axis.configs.axisTitleOffset.top +
                                titleLineHeight +
                                axis.configs.axisTitleOffset.bottom
                        } else {
                            0f
                        }

                    axis.axisOffset = -topSize
                    topSize += maxOf(axisSize, axis.configs.minAxisSize)
                }

                AxisConfig.ZAxisOrient.BOTTOM -> {
                    val axisSize = tickBaseSize +
                        if (axis.configs.drawAxisTitle) {
                            axis.configs.axisTitleOffset.top +
                                titleLineHeight +
                                axis.configs.axisTitleOffset.bottom
                        } else {
                            0f
                        }

                    axis.axisOffset = bottomSize
                    bottomSize += maxOf(axisSize, axis.configs.minAxisSize)
                }

                AxisConfig.ZAxisOrient.LEFT -> {
                    // Left and right axes put the title's left and right offsets around its line
                    // height; top and bottom use the top and bottom offsets.
                    val axisSize = tickBaseSize +
                        if (axis.configs.drawAxisTitle) {
                            axis.configs.axisTitleOffset.left +
                                titleLineHeight +
                                axis.configs.axisTitleOffset.right
                        } else {
                            0f
                        }

                    axis.axisOffset = -leftSize
                    leftSize += maxOf(axisSize, axis.configs.minAxisSize)
                }

                AxisConfig.ZAxisOrient.RIGHT -> {
                    val axisSize = tickBaseSize +
                        if (axis.configs.drawAxisTitle) {
                            axis.configs.axisTitleOffset.left +
                                titleLineHeight +
                                axis.configs.axisTitleOffset.right
                        } else {
                            0f
                        }

                    axis.axisOffset = rightSize
                    rightSize += maxOf(axisSize, axis.configs.minAxisSize)
                }
            }
        }

        // The final insets add the configured extra offsets to the stacked axis sizes.
        var topOffset = plotConfig.extraTopOffset + topSize
        var rightOffset = plotConfig.extraRightOffset + rightSize
        var bottomOffset = plotConfig.extraBottomOffset + bottomSize
        var leftOffset = plotConfig.extraLeftOffset + leftSize

        mViewPortHandler.restrainViewPort(
            maxOf(minOffsetPx, leftOffset).toDouble(),
            maxOf(minOffsetPx, topOffset).toDouble(),
            maxOf(minOffsetPx, rightOffset).toDouble(),
            maxOf(minOffsetPx, bottomOffset).toDouble(),
        )

        // When bars are restricted to their level-marker width and all categories fit in the
        // content, the viewport shrinks so the bars sit centered.
        if (plotObjects.containsKey(ChartType.BAR)) {
            val plotOption = (plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions?)!!

            if (plotOption.isRestrictViewPortToLevelMarkerWidth &&
                plotOption.levelMarkerWidthPixel != 0.0f
            ) {
                // Example: bar size 20 and space 10 over 5 categories make 150 px. If that is
                // below the content width of a 400 px wide chart, 125 px remains on each side.
                val barSize = maxOf(
                    plotOption.levelMarkerWidthPixel,
                    plotOption.barMaxWidPx,
                )

                val barSpacing = plotOption.barSpacePx + barSize

                val totalWidth = barSpacing * mXAxis.currentCategories.size

                if (totalWidth < mViewPortHandler.contentWidth()) {
                    // A rotated chart centers along its height instead.
                    if (!plotConfig.isRotated) {
                        val halfChartWidth = viewPortHandler.chartWidth / 2f
                        val halfTotalWidth = totalWidth / 2f
                        leftOffset = halfChartWidth - halfTotalWidth
                        rightOffset = viewPortHandler.chartWidth -
                            (viewPortHandler.chartWidth / 2f + halfTotalWidth)
                    } else {
                        val halfChartHeight = viewPortHandler.chartHeight / 2f
                        val halfTotalWidth = totalWidth / 2f
                        topOffset = halfChartHeight - halfTotalWidth
                        bottomOffset = viewPortHandler.chartHeight -
                            (viewPortHandler.chartHeight / 2f + halfTotalWidth)
                    }
                }

                mViewPortHandler.restrainViewPort(
                    maxOf(minOffsetPx, leftOffset).toDouble(),
                    maxOf(minOffsetPx, topOffset).toDouble(),
                    maxOf(minOffsetPx, rightOffset).toDouble(),
                    maxOf(minOffsetPx, bottomOffset).toDouble(),
                )
            }
        }

        // Scales are rebuilt for the final insets, then each enabled axis recomputes its tick
        // values against them.
        prepareAxisScale()

        for (axis in axisList) {
            axis.computeAxisValues(this)
        }
    }

    /**
     * Applies only to a pie or dial sweeping at most 180 degrees whose start and end lie in the
     * same half. It moves viewport edges by one radius so that the drawn part is centered. A
     * missing option or a larger sweep leaves the viewport as it is.
     */
    private fun centerPlotForPieDial(centerPlot: ChartType) {
        val plotOption = plotConfig.plotOptions[centerPlot] as PolarPlotBase?
        if (plotOption == null || plotOption.maxAngle > 180f) {
            return
        }

        val radius = PieHelper.getRadius(centerPlot, mViewPortHandler.getContentRect(), plotOption)
        val rotationAngle = plotOption.rotationAngle
        var endAngle = plotOption.maxAngle + rotationAngle

        // Pie takes its direction from isClockWiseDirection; a dial counts as clockwise when
        // maxAngle is not negative.
        val clockWise = if (centerPlot == ChartType.PIE) {
            plotOption.isClockWiseDirection
        } else {
            plotOption.maxAngle >= 0f
        }

        // A counter-clockwise pie ends at rotation minus the sweep. A dial keeps rotation plus
        // maxAngle, which for a negative maxAngle already runs backwards. Example: a pie with
        // rotation 90 and sweep 120 counter-clockwise ends at -30, which becomes 330 below.
        if (!clockWise) {
            endAngle = if (centerPlot == ChartType.PIE) {
                rotationAngle - plotOption.maxAngle
            } else {
                plotOption.maxAngle + rotationAngle
            }
        }

        // One wrap in each direction brings any end angle from -360 up to just under 720 into 0 to
        // 360.
        if (endAngle >= 360f) {
            endAngle -= 360
        }

        if (endAngle < 0f) {
            endAngle += 360
        }

        if (!PieHelper.isInSameHalfPie(rotationAngle, endAngle)) {
            return
        }

        // The edges start from the current offsets and are moved by the radius depending on which
        // half and quadrant the arc occupies.
        var chartTop = mViewPortHandler.offsetTop().toFloat()
        var chartRight = mViewPortHandler.offsetRight().toFloat()
        var chartBottom = mViewPortHandler.offsetBottom().toFloat()
        var chartLeft = mViewPortHandler.offsetLeft().toFloat()

        val inSameQuadrant = PieHelper.isInSameQuadrant(rotationAngle, endAngle)
        val inThirdQuadrant = 180f <= rotationAngle && rotationAngle <= 270f &&
            180f <= endAngle && endAngle <= 270f
        val inFirstQuadrant = (0f <= rotationAngle && rotationAngle <= 90f || rotationAngle == 360f) &&
            0f <= endAngle && endAngle <= 90f

        // Example: an arc wholly in the right half that spans two quadrants gets one more radius
        // on the right inset.
        if (!PieHelper.isRightHalf(rotationAngle, endAngle, clockWise)) {
            if (PieHelper.isLeftHalf(rotationAngle, endAngle, clockWise)) {
                if (!inSameQuadrant) {
                    chartLeft += radius
                } else if (!inThirdQuadrant) {
                    chartRight -= radius
                    chartTop -= radius
                } else {
                    chartRight -= radius
                    chartBottom -= radius
                }
            } else if (!PieHelper.isUpperHalf(rotationAngle, endAngle, clockWise)) {
                if (PieHelper.isBottomHalf(rotationAngle, endAngle, clockWise)) {
                    if (inSameQuadrant) {
                        if (inFirstQuadrant) {
                            chartLeft -= radius
                        } else {
                            chartRight -= radius
                        }
                    }
                    chartTop -= radius
                }
            } else {
                if (inSameQuadrant) {
                    if (!inThirdQuadrant) {
                        chartLeft -= radius
                    } else {
                        chartRight -= radius
                    }
                }
                chartBottom -= radius
            }
        } else if (!inSameQuadrant) {
            chartRight += radius
        } else if (inFirstQuadrant) {
            chartLeft -= radius
            chartTop -= radius
        } else {
            chartLeft -= radius
            chartBottom -= radius
        }

        // The moved edges are applied without the minOffset clamp.
        mViewPortHandler.restrainViewPort(
            chartLeft.toDouble(),
            chartTop.toDouble(),
            chartRight.toDouble(),
            chartBottom.toDouble(),
        )
    }

    /**
     * Creates the scale on first use and otherwise updates the existing one, so plotScaleX and
     * plotScaleY keep the same object across layouts. A non-null matrix replaces the touch matrix
     * before the update.
     */
    private fun updatePlotScale(
        zScale: ZScale?,
        domain: List<Any>,
        range: List<Any>,
        zScaleType: ZScaleType,
        matrix: ZCMatrix? = null,
    ): ZScale {
        var scale = zScale

        if (scale == null) {
            scale = ZScale(domain, range, zScaleType)
        }

        if (matrix != null) {
            scale.touchMatrix = matrix
        }
        scale.updateScale(domain, range)
        return scale
    }

    /**
     * Value-to-pixel mapping runs first because prepareOffsetMatrix shifts the scales that
     * prepareValuePxMatrix has just updated.
     */
    fun prepareAxisScale() {
        prepareValuePxMatrix()
        prepareOffsetMatrix()
    }

    /**
     * Splits one x band into a slot per bar group. The domain runs from 0 to the group count minus
     * one over the range 0 to the x bandwidth, with fBarSpace as inner padding and half of it as
     * outer padding. Example: 3 groups and bandwidth 60 give slots 0, 1 and 2 inside 60 px.
     * Nothing happens when the x axis has no scale.
     */
    private fun updateBarSubGroupScale(chart: ZChart, plotType: ChartType) {
        val barPlotOption = plotConfig.plotOptions[plotType] as BarPlotOptions

        val barGroup = chart.data!!.currentBarGroup

        val zScale = mXAxis.zScale
        if (zScale != null) {
            val bandwidth = zScale.getBandwidth()
            val subGroupDomain = ArrayList<Any>()
            val groupCount = barGroup.size
            for (groupIndex in 0 until groupCount) {
                subGroupDomain.add(groupIndex)
            }

            barSubGroupScale = ZScale(
                subGroupDomain,
                arrayListOf<Any>(0.0, bandwidth),
                ZScaleType.BAND,
            )
            barSubGroupScale!!.padding = barPlotOption.fBarSpace.toDouble()

            val bandScale = barSubGroupScale!!.bandScale!!
            bandScale.paddingOuter = (barPlotOption.fBarSpace / 2.0)
            bandScale.update()
        }
    }

    /**
     * Shifts each scale by where the content starts on screen: x scales by the left offset and y
     * scales by the content top, with the two swapped on a rotated chart. Dial and radar instead
     * shift non-polar scales by the inner radius and leave POLAR_POINT and POLAR_LINEAR scales
     * unshifted. Packed bubble, word cloud and sankey shift only the two plot scales.
     */
    private fun prepareOffsetMatrix() {
        val contentTop: Double = if (!plotConfig.isRotated) {
            mViewPortHandler.contentTop().toDouble()
        } else {
            mViewPortHandler.offsetLeft().toDouble()
        }

        val offsetLeft: Double = if (!plotConfig.isRotated) {
            mViewPortHandler.offsetLeft().toDouble()
        } else {
            mViewPortHandler.contentTop().toDouble()
        }

        if (plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR)) {
            val polarPlotOption = if (plotObjects.containsKey(ChartType.DIAL)) {
                plotConfig.plotOptions[ChartType.DIAL] as PolarPlotBase
            } else {
                plotConfig.plotOptions[ChartType.RADAR] as PolarPlotBase
            }

            // Example: radius 100 and innerRadiusPercent 0.3 give an inner offset of 30.
            val innerOffset = PieHelper.getRadius(this).toDouble() * polarPlotOption.innerRadiusPercent

            for (yAxis in yAxisList) {
                if (yAxis.zScale!!.zScaleType != ZScaleType.POLAR_POINT) {
                    if (yAxis.zScale!!.zScaleType != ZScaleType.POLAR_LINEAR) {
                        yAxis.zScale!!.prepareMatrixOffset(innerOffset)
                    }
                }
            }

            if (mXAxis.zScale!!.zScaleType != ZScaleType.POLAR_POINT) {
                if (mXAxis.zScale!!.zScaleType != ZScaleType.POLAR_LINEAR) {
                    mXAxis.zScale!!.prepareMatrixOffset(innerOffset)
                }
            }
        } else if (
            plotObjects.containsKey(ChartType.PACKED_BUBBLE) ||
            plotObjects.containsKey(ChartType.WORD_CLOUD) ||
            plotObjects.containsKey(ChartType.SANKEY)
        ) {
            plotScaleX?.prepareMatrixOffset(offsetLeft)
            plotScaleY?.prepareMatrixOffset(contentTop)
        } else {
            for (yAxis in yAxisList) {
                yAxis.zScale?.prepareMatrixOffset(contentTop)
            }

            mXAxis.zScale?.prepareMatrixOffset(offsetLeft)
        }
    }

    /**
     * Groups sets by stackNo, keeping both the first-seen order of stack numbers and the order of
     * sets within each group. Example: sets with stackNo 1, 2, 1 give [[s0, s2], [s1]]. Any
     * exception is logged and the groups built so far are returned.
     */
    private fun getStackableSets(list: List<DataSet>): List<List<DataSet>> {
        val stackMap = LinkedHashMap<Int, MutableList<DataSet>>()
        try {
            for (dataSet in list) {
                if (stackMap.containsKey(dataSet.stackNo)) {
                    stackMap[dataSet.stackNo]!!.add(dataSet)
                    continue
                }
                stackMap[dataSet.stackNo] = arrayListOf(dataSet)
            }
        } catch (e: Exception) {
            Logger.error("zchart", "getStackableSets err: $e")
        }
        return stackMap.values.toMutableList()
    }

    /**
     * For each enabled y axis, groups the axis's non-empty sets by chart type and asks CommonUtils
     * for each group's final render values. Line-family sets are included even when hidden; other
     * sets only when visible. The results are stored under the axis position, and the min/max are
     * then recomputed from them. Disabled axes get no entry, because the map is cleared first.
     */
    fun prepareFinalYValuesForChartData() {
        finalYDataValues.clear()
        // axisIdx counts list positions, including disabled axes, and is compared with each set's
        // getAxisIndex.
        var axisIdx = 0
        for (yAxis in yAxisList) {
            val nextAxisIdx = axisIdx + 1
            tempSetsForType.clear()
            if (yAxis.configs.enabled) {
                for (dataSet in data!!.dataSets) {
                    if (dataSet.getAxisIndex() == axisIdx &&
                        !dataSet.isEmpty() &&
                        (CommonUtils.isLineFamily(dataSet.chartType) || dataSet.isVisible)
                    ) {
                        if (!tempSetsForType.containsKey(dataSet.chartType)) {
                            tempSetsForType[dataSet.chartType] = ArrayList()
                        }
                        tempSetsForType[dataSet.chartType]!!.add(dataSet)
                    }
                }

                finalYDataValues[axisIdx] = HashMap()
                val yRendering = HashMap<Int, LinkedHashMap<Int, EntryRenderInfo>>()
                for (chartType in tempSetsForType.keys) {
                    val stack = CommonUtils.isStack(this, chartType)
                    // Bars go through getStackableSets so that each stackNo group is computed on
                    // its own. Other types pass all their sets as a single group.
                    if (chartType == ChartType.BAR) {
                        val stackableSets = getStackableSets(tempSetsForType[chartType]!!)

                        // Ordinal axes take the ordinal path, which gets no stack or percent
                        // flags.
                        if (yAxis.isCategoryScale()) {
                            for (stackableSetsEmbedded in stackableSets) {
                                yRendering.putAll(
                                    CommonUtils.getFinalYValuesForSetsOrdinalAxis(this, stackableSetsEmbedded),
                                )
                            }
                            continue
                        }

                        for (stackableSetsEmbedded in stackableSets) {
                            yRendering.putAll(
                                CommonUtils.getFinalYValuesForSetsNumericAxis(
                                    this,
                                    stackableSetsEmbedded,
                                    stack,
                                    stack && CommonUtils.isPercentStack(this, chartType),
                                ),
                            )
                        }
                        continue
                    }

                    if (yAxis.isCategoryScale()) {
                        yRendering.putAll(
                            CommonUtils.getFinalYValuesForSetsOrdinalAxis(this, tempSetsForType[chartType]),
                        )
                        continue
                    }

                    val sets = tempSetsForType[chartType]
                    // Percent stacking applies only when the type is stacked at all.
                    val percentStack = stack && CommonUtils.isPercentStack(this, chartType)
                    yRendering.putAll(
                        CommonUtils.getFinalYValuesForSetsNumericAxis(this, sets, stack, percentStack),
                    )
                }

                finalYDataValues[axisIdx]!!.putAll(yRendering)
            }
            axisIdx = nextAxisIdx
        }
        // Runs last so the axis extents follow the values just computed.
        prepareMinMaxOfLinearData()
    }

    /**
     * Rebuilds axes and per-type helpers from the config: a new x axis with tickCount 15, one y
     * axis for each y config that has a first column in metaInfo, then plot objects, scale
     * adjusters, highlighters and default selection highlighters. Web chart wrappers are created
     * only when chartData is set. Plot object creation asserts that data is not null.
     */
    private fun setupPlotComponents() {
        val chartData = data
        if (chartData != null) {
            // Colour scales are prepared from the sets before the axes are rebuilt.
            colorDataProcessor.prepareScale(chartData.dataSets)
        }

        offsetCalculated = false
        // Marks offsets for recomputation and copies the rotation flag to the viewport before the
        // axes are built.
        viewPortHandler.isViewportRotated = chartConfig.plotConfig.isRotated

        mXAxis = ZAxis(
            chartConfig.xAxisConfig,
            getXScaleType(),
        )
        mXAxis.configs.tickCount = 15
        // The x label format reads the x column's formatter on every call, so a formatter changed
        // later still applies.
        mXAxis.labelFormat = (object : ValueFormat {
            override fun formatValue(
                x: Any?,
                y: Any?,
                dataType: String,
                valueType: ZDataType,
            ): String {
                val xColumnInfo = chartConfig.metaInfo.columns[chartConfig.metaInfo.xColumnIndex]
                return xColumnInfo.currentFormatter.getAxisFormat().formatValue(x, y, dataType, valueType)
            }
        })

        yAxisList = ArrayList()

        val yAxisSize = chartConfig.yAxisConfigs.size
        // A y config with no matching column gets no axis, so yAxisList can end up shorter than
        // yAxisConfigs.
        for (idx in 0 until yAxisSize) {
            val yColumnInfo = chartConfig.metaInfo.getYColumn(idx, 0)
            if (yColumnInfo != null) {
                val yAxis = ZAxis(
                    chartConfig.yAxisConfigs[idx],
                    getYScaleType(yColumnInfo.dataType),
                )

                // Each y label format captures the yColumnInfo of its own axis.
                yAxis.labelFormat = (object : ValueFormat {
                    override fun formatValue(
                        x: Any?,
                        y: Any?,
                        dataType: String,
                        valueType: ZDataType,
                    ): String {
                        return yColumnInfo.currentFormatter.getAxisFormat().formatValue(x, y, dataType, valueType)
                    }
                })

                yAxisList.add(yAxis)
            }
        }

        initiatePlotObjects()
        initiatePreProcessors()
        setHighlighter()
        initiateDefaultSelectionHighlighter()

        if (chartConfig.chartData == null) {
            return
        }

        initWebChartWrappers()
    }

    /**
     * Appends one highlighter for each plot type present; nothing here clears earlier entries.
     * Bar, bar range, box plot and waterfall share BarHighlighter, each with its own type, and any
     * type not listed gets a plain ChartHighlighter.
     */
    private fun setHighlighter() {
        for (plotType in plotObjects.keys) {
            when (plotType) {
                ChartType.PIE -> {
                    highlighter.add(PieHighlighter(this))
                }

                ChartType.DIAL -> {
                    highlighter.add(DialHighlighter(this))
                }

                ChartType.BAR,
                ChartType.BAR_RANGE,
                ChartType.BOXPLOT,
                ChartType.WATERFALL,
                -> {
                    highlighter.add(
                        BarHighlighter(
                            this,
                            plotType,
                        ),
                    )
                }

                ChartType.AREA_RANGE -> {
                    highlighter.add(AreaRangeHighlighter(this))
                }

                ChartType.RADAR -> {
                    highlighter.add(RadarHighlighter(this))
                }

                ChartType.FUNNEL -> {
                    highlighter.add(FunnelHighlighter(this))
                }

                ChartType.PACKED_BUBBLE -> {
                    highlighter.add(
                        PackedBubbleHighlighter(this),
                    )
                }

                ChartType.WORD_CLOUD -> {
                    highlighter.add(
                        WordCloudHighlighter(this),
                    )
                }

                ChartType.SUNBURST -> {
                    highlighter.add(
                        SunBurstHighlighter(this),
                    )
                }

                ChartType.SANKEY -> {
                    highlighter.add(
                        SankeyHighlighter(this),
                    )
                }

                ChartType.GEO_HEATMAP -> {
                    highlighter.add(
                        GeoMapHighlighter(this),
                    )
                }

                else -> {
                    highlighter.add(
                        ChartHighlighter(this),
                    )
                }
            }
        }
    }

    /**
     * Fills defaultHighlighter for each plot option type, replacing any earlier entry of the same
     * type. getPlotHighlighter falls back to these when plotConfig.highlighters has no entry.
     * Types not listed keep whatever entry they already had.
     */
    private fun initiateDefaultSelectionHighlighter() {
        for (type in chartConfig.plotConfig.plotOptions.keys) {
            when (type) {
                ChartType.BAR, ChartType.BOXPLOT -> {
                    // The bar, box plot, scatter and bubble highlighters take the chart data and
                    // assert that it is not null.
                    defaultHighlighter[type] = BarPlotHighlighter(chartConfig.chartData!!)
                }

                ChartType.WATERFALL -> {
                    defaultHighlighter[type] = WaterfallPlotHighlighter(this)
                }

                ChartType.LINE, ChartType.AREA, ChartType.AREA_RANGE -> {
                    defaultHighlighter[type] = LinePlotHighlighter(this)
                }

                ChartType.SCATTER, ChartType.BUBBLE -> {
                    defaultHighlighter[type] = ScatterPlotHighlighter(chartConfig.chartData!!)
                }

                ChartType.FUNNEL -> {
                    defaultHighlighter[type] = FunnelPlotHighlighter(this)
                }

                ChartType.HEAT_MAP -> {
                    defaultHighlighter[type] = HeatMapPlotHighlighter(this)
                }

                ChartType.RADAR -> {
                    // Radar reuses the line highlighter without its vertical line.
                    val lineHighlighter = LinePlotHighlighter(this)
                    lineHighlighter.needVerticalLine = false
                    defaultHighlighter[type] = lineHighlighter
                    continue
                }

                ChartType.PACKED_BUBBLE -> {
                    defaultHighlighter[type] = PackedBubblePlotHighlighter(this)
                }

                ChartType.WORD_CLOUD -> {
                    defaultHighlighter[type] = WordCloudPlotHighlighter(this)
                }

                ChartType.SANKEY -> {
                    defaultHighlighter[type] = SankeyPlotHighlighter(this)
                }

                ChartType.GEO_HEATMAP -> {
                    defaultHighlighter[type] = GeoMapPlotHighlighter(this)
                }

                else -> {}
            }
        }
    }

    /**
     * Adds a plot object for each chart type found in the data sets, only when that type has none
     * yet, so existing plot objects and their shapes are kept. Line and area each get their own
     * LineAreaPlotObject.
     */
    private fun initiatePlotObjects() {
        for (dataSet in data!!.dataSets) {
            if (!plotObjects.containsKey(dataSet.chartType)) {
                when (dataSet.chartType) {
                    ChartType.PIE -> plotObjects[ChartType.PIE] = PiePlotObject()
                    ChartType.BAR -> plotObjects[ChartType.BAR] = BarPlotObject()
                    ChartType.BAR_RANGE -> plotObjects[ChartType.BAR_RANGE] = BarRangePlotObject()
                    ChartType.BOXPLOT -> plotObjects[ChartType.BOXPLOT] = BoxPlotObject()
                    ChartType.WATERFALL -> plotObjects[ChartType.WATERFALL] = WaterfallPlotObject()
                    ChartType.LINE -> plotObjects[ChartType.LINE] = LineAreaPlotObject()
                    ChartType.AREA -> plotObjects[ChartType.AREA] = LineAreaPlotObject()
                    ChartType.AREA_RANGE -> plotObjects[ChartType.AREA_RANGE] = AreaRangePlotObject()
                    ChartType.SCATTER -> plotObjects[ChartType.SCATTER] = ScatterPlotObject()
                    ChartType.BUBBLE -> plotObjects[ChartType.BUBBLE] = BubblePlotObject()
                    ChartType.FUNNEL -> plotObjects[ChartType.FUNNEL] = FunnelPlotObject()
                    ChartType.HEAT_MAP -> plotObjects[ChartType.HEAT_MAP] = HeatMapPlotObject()
                    ChartType.DIAL -> plotObjects[ChartType.DIAL] = DialPlotObject()
                    ChartType.RADAR -> plotObjects[ChartType.RADAR] = RadarPlotObject()
                    ChartType.PACKED_BUBBLE -> plotObjects[ChartType.PACKED_BUBBLE] = PackedBubblePlotObject()
                    ChartType.WORD_CLOUD -> plotObjects[ChartType.WORD_CLOUD] = WordCloudPlotObject()
                    ChartType.SANKEY -> plotObjects[ChartType.SANKEY] = SankeyPlotObject()
                    ChartType.BUBBLE_PIE -> plotObjects[ChartType.BUBBLE_PIE] = BubblePiePlotObject()
                    ChartType.GEO_HEATMAP -> plotObjects[ChartType.GEO_HEATMAP] = GeoMapPlotObject()
                    ChartType.SUNBURST -> plotObjects[ChartType.SUNBURST] = SunBurstPlotObject()
                }
            }
        }
    }

    /**
     * Clears and refills the scale adjusters: one for each present type that has an adjuster, then
     * PxPaddingScaleAdjuster at the end in every case.
     */
    private fun initiatePreProcessors() {
        plotScaleAdjusterManager!!.listOfViewPortProcessor.clear()
        for (type in plotObjects.keys) {
            when (type) {
                ChartType.HEAT_MAP -> {
                    plotScaleAdjusterManager!!.add(HeatMapPlotScaleAdjuster())
                }

                ChartType.PIE -> {
                    plotScaleAdjusterManager!!.add(PiePlotScaleAdjuster())
                }

                ChartType.BAR,
                ChartType.WATERFALL,
                ChartType.BOXPLOT,
                ChartType.BAR_RANGE,
                -> {
                    plotScaleAdjusterManager!!.add(BarPlotScaleAdjuster(type))
                }

                ChartType.LINE, ChartType.AREA -> {
                    plotScaleAdjusterManager!!.add(LinePlotScaleAdjuster(type, false))
                }

                ChartType.AREA_RANGE -> {
                    plotScaleAdjusterManager!!.add(LinePlotScaleAdjuster(type, false))
                }

                ChartType.SCATTER -> {
                    plotScaleAdjusterManager!!.add(ScatterPlotScaleAdjuster(false))
                }

                ChartType.BUBBLE, ChartType.BUBBLE_PIE -> {
                    plotScaleAdjusterManager!!.add(BubblePlotScaleAdjuster(type, false))
                }

                else -> {}
            }
        }
        plotScaleAdjusterManager!!.add(PxPaddingScaleAdjuster())
    }

    /**
     * These wrappers read through dataInfo, so x and y follow the column indices in metaInfo.
     */
    private fun getX(entry: Entry): Any? {
        return dataInfo.getX(entry)
    }

    /**
     * A non-numeric x gives NaN.
     */
    private fun getXAsDoubleOrNan(entry: Entry): Double {
        return dataInfo.getX(entry).getAsDoubleOrNan()
    }

    /**
     * Only string x values are returned; numbers give null.
     */
    private fun getXString(entry: Entry): String? {
        val x = dataInfo.getX(entry)
        if (x is String) {
            return x
        }
        return null
    }

    private fun getY(entry: Entry): Any? {
        return dataInfo.getY(entry)
    }

    private fun getYAsDoubleOrNan(entry: Entry): Double {
        return dataInfo.getY(entry).getAsDoubleOrNan()
    }

    private fun getYString(entry: Entry): String? {
        val y = dataInfo.getY(entry)
        if (y is String) {
            return y
        }
        return null
    }

    /**
     * Asks the data to regroup this type's bars, stacked or not according to its options. The
     * resulting currentBarGroup sets the slot count in updateBarSubGroupScale and chooses the
     * padding branch in plotPrepared.
     */
    private fun groupBarSets(type: ChartType) {
        val options = plotConfig.plotOptions[type] as BarPlotOptions
        data!!.prepareCurrentBarGroup(type, options.isStack)
    }

    /**
     * When there is nothing to show, the radar's old series shapes are dropped and its shapes
     * regenerated; other plot types are not touched.
     */
    private fun clearOldSeriesForEmptyData() {
        for (type in plotObjects.keys) {
            if (type == ChartType.RADAR) {
                (plotObjects[ChartType.RADAR] as RadarPlotObject).radarSeries.shapeList.clear()
                LineShapeGenerator.generateRadarPlotShapes(this)
            }
        }
    }

    /**
     * The plot types decide first: any dial gives a polar linear y, a radar gives point for
     * ordinal columns and linear otherwise, and a heat map always gives band. Only then does the
     * column type decide: ordinal gives point, linear gives linear, date-time gives date-time.
     * Example: a heat map with a numeric y column still gets a band scale.
     */
    private fun getYScaleType(type: ZDataType): ZScaleType {
        val plotTypes = data?.getDatasetTypes() ?: LinkedHashSet<ChartType>()
        return when {
            plotTypes.contains(ChartType.DIAL) -> ZScaleType.POLAR_LINEAR
            plotTypes.contains(ChartType.RADAR) -> when (type) {
                ZDataType.ORDINAL -> ZScaleType.POINT
                else -> ZScaleType.LINEAR
            }

            plotTypes.contains(ChartType.HEAT_MAP) -> ZScaleType.BAND
            else -> when (type) {
                ZDataType.ORDINAL -> ZScaleType.POINT
                ZDataType.LINEAR -> ZScaleType.LINEAR
                ZDataType.DATETIME -> ZScaleType.DATETIME
            }
        }
    }

    /**
     * Dial x is a band. Radar x is polar point for ordinal or date-time columns and polar linear
     * otherwise. Every other chart defers to ScaleHelper with the chart types, which asserts that
     * data is not null.
     */
    private fun getXScaleType(): ZScaleType {
        val xColumnInfo = chartConfig.metaInfo.columns[chartConfig.metaInfo.xColumnIndex]
        val plotTypes = data?.getDatasetTypes() ?: LinkedHashSet<ChartType>()
        return when {
            plotTypes.contains(ChartType.DIAL) -> ZScaleType.BAND
            plotTypes.contains(ChartType.RADAR) -> when (xColumnInfo.dataType) {
                ZDataType.ORDINAL, ZDataType.DATETIME -> ZScaleType.POLAR_POINT
                else -> ZScaleType.POLAR_LINEAR
            }

            else -> {
                ScaleHelper.getScaleTypeForAxis(
                    xColumnInfo.dataType,
                    ChartData.getChartTypes(data!!.dataSets),
                    true,
                )
            }
        }
    }

    /**
     * Rebuilds the chart after data or config changes; with no data it only prepares the no-data
     * text. shouldInitializePlots first converts time values, rebuilds the components and rebuilds
     * the x index. If updatePlotShapesOnPlotChanges is off, it stops there. Otherwise it updates
     * axis visibility and zero bases. Then it either runs the full chain from calculation to
     * shapes, or, when the data or the listener's check says empty, prepares the no-data text,
     * runs pending wrapper callbacks and clears old radar shapes.
     */
    override fun notifyDataSetChanged(shouldInitializePlots: Boolean) {
        if (data == null) {
            prepareNoDataTextShape()
            return
        }

        if (shouldInitializePlots) {
            // Time strings become epoch milliseconds before the x index is built, because the
            // index is keyed on the stored x values.
            preProcessTimeData()
            setupPlotComponents()
            dataInfo.calculateXYValueMapForAllSets()
        }

        if (!plotConfig.updatePlotShapesOnPlotChanges) {
            return
        }

        data!!.notifyDataChanged()

        updateYAxisVisiblity()
        updateZeroBaseInYAxis()

        // Stacked area, line or radar plots make DataInfo sort hidden sets' entries by their own
        // visibility when building x categories.
        dataInfo.retainScale = (
            CommonUtils.isStack(this, ChartType.AREA) ||
                CommonUtils.isStack(this, ChartType.LINE) ||
                CommonUtils.isStack(this, ChartType.RADAR)
        )

        if (plotConfig.chartActionListener != null) {
            // The listener may declare the data empty even when sets hold entries.
            isCustomDataEmpty = plotConfig.chartActionListener!!.checkEmptyData(this)
        }

        if (!isCustomDataEmpty && !data!!.isEmpty()) {
            dataCalculation()
            // Padding is reset so that plotPrepared recomputes it from the adjusters.
            mXAxis.padding = 0.0
            for (yAxis in yAxisList) {
                yAxis.padding = 0.0
            }

            // Categories are reset on a full rebuild, or on any pass when the x axis has no custom
            // category order.
            calcMinMaxInAxis(!mXAxis.isCustomCategoryOrderEnabled || shouldInitializePlots, true)

            // Colour scales and legend entries are recomputed only on a full rebuild.
            if (shouldInitializePlots) {
                data?.let {
                    colorDataProcessor.prepareScale(it.dataSets)
                }

                plotConfig.chartActionListener?.onLegendDataChange(
                    this,
                    colorDataProcessor.prepareLegendEntries(),
                )
            }

            calculateOffsets()

            // Bar, waterfall, box plot and heat map charts pass isRendering as true. That lets
            // plotPrepared fix the minimum x zoom and run its single extra pass.
            plotPrepared(
                plotObjects.containsKey(ChartType.BAR) ||
                    plotObjects.containsKey(ChartType.WATERFALL) ||
                    plotObjects.containsKey(ChartType.BOXPLOT) ||
                    plotObjects.containsKey(ChartType.HEAT_MAP),
            )

            // Same range report as in performZoom, except that the ordinal domain is looked up
            // without a String cast.
            if (plotConfig.rangeUpdateListener != null) {
                val minDomain = AxisHelper.getCurrentAxisMinDomain(this, xAxis)
                val maxDomain = AxisHelper.getCurrentAxisMaxDomain(this, xAxis)
                if (xAxis.zScale.isOrdinal()) {
                    val minIndex = xAxis.currentCategories.indexOf(minDomain)
                    val maxIndex = xAxis.currentCategories.indexOf(maxDomain)
                    plotConfig!!.rangeUpdateListener!!.onXRangeUpdated(minIndex.toDouble(), maxIndex.toDouble())
                } else {
                    val rangeUpdateListener = plotConfig!!.rangeUpdateListener!!
                    rangeUpdateListener.onXRangeUpdated(minDomain as Double, maxDomain as Double)
                }
            }

            setupScreenPxMapping()
            prepareShapes(true)
            return
        }

        prepareNoDataTextShape()

        // A pending shapes-prepared callback from the word-cloud or sankey wrapper runs once and
        // is cleared, even when nothing will be drawn.
        if (wordCloudDataWrapper?.onShapesPreparedOnJsResponse != null) {
            val onShapesPrepared = wordCloudDataWrapper?.onShapesPreparedOnJsResponse
            onShapesPrepared!!.invoke()
            wordCloudDataWrapper?.onShapesPreparedOnJsResponse = null
        }

        if (sankeyDataWrapper?.onShapesPreparedOnJsResponse != null) {
            val onShapesPrepared = sankeyDataWrapper?.onShapesPreparedOnJsResponse
            onShapesPrepared!!.invoke()
            sankeyDataWrapper?.onShapesPreparedOnJsResponse = null
        }

        clearOldSeriesForEmptyData()

        if (shouldInitializePlots) {
            data?.let {
                colorDataProcessor.prepareScale(it.dataSets)
            }

            plotConfig.chartActionListener?.onLegendDataChange(
                this,
                colorDataProcessor.prepareLegendEntries(),
            )
        }
    }

    fun drawAxisArea() {
        axisObjectGroup.draw()
    }

    fun drawGridLinesArea() {
        axisObjectGroup.drawGridLines()
    }

    /**
     * Paints only when data is null, flagged empty by the listener, or has no entries;
     * prepareNoDataTextShape uses the same test.
     */
    fun drawNoDataText() {
        if (data != null && !isCustomDataEmpty) {
            if (!data!!.isEmpty()) {
                return
            }
        }
        noDataTextShape.draw()
    }

    /**
     * With a drawOrder, only the listed types are drawn, in that order. Without one, every plot
     * object draws in map order. Highlight shapes always draw last, on top of the plots.
     */
    fun drawPlotArea() {
        val drawOrder = plotConfig.drawOrder
        if (drawOrder != null) {
            for (chartType in drawOrder) {
                val plotObject = plotObjects[chartType]
                if (plotObject != null) {
                    plotObject.draw()
                }
            }
        } else {
            for (plotObject in plotObjects.values) {
                plotObject.draw()
            }
        }

        for (chartHighlight in highlightShapes) {
            chartHighlight.draw()
        }
    }

    fun drawNotes() {
        if (noteShapes != null) {
            for (noteShape in noteShapes!!) {
                noteShape.draw()
            }
        }
    }

    /**
     * Converts the x column of every entry in place to epoch milliseconds as a Double, but only
     * for a date-time x column that has an input format. Writes go straight into each entry's
     * values list, which must be mutable.
     */
    private fun preProcessTimeData() {
        val xColumnInfo = chartConfig.metaInfo.columns[chartConfig.metaInfo.xColumnIndex]
        if (xColumnInfo.dataType != ZDataType.DATETIME ||
            xColumnInfo.dateTimeFormatter.inputFormat.length <= 0
        ) {
            return
        }

        // One formatter is built per call and reused for every entry.
        val formatter = CustomSimpleDateFormat(xColumnInfo.dateTimeFormatter.inputFormat)

        val dataSets = data?.dataSets ?: return
        for (dataSet in dataSets) {
            for (entry in dataSet.values) {
                // Entries too short to hold the x column are skipped.
                if (entry.values.size > xColumnInfo.dataIndex) {
                    var valueObj = entry.values[xColumnInfo.dataIndex]

                    // Only values exactly as long as the input format are converted. Numbers go
                    // through Instant.fromEpochMilliseconds, and other strings are parsed with the format. Values that fail
                    // to parse stay as they are.
                    if (valueObj != null &&
                        valueObj.toString().length == xColumnInfo.dateTimeFormatter.inputFormat.length
                    ) {
                        val values = entry.values
                        val dataIndex = xColumnInfo.dataIndex
                        val numericValue = valueObj.toString().toDoubleOrNull()

                        if (numericValue != null) {
                            valueObj = Instant.fromEpochMilliseconds(numericValue.toLong()).toEpochMilliseconds().toDouble()
                        } else {
                            val parsedTime = formatter.parse(valueObj.toString())
                            if (parsedTime != null) {
                                valueObj = parsedTime.toEpochMilliseconds().toDouble()
                            }
                        }

                        (values as MutableList<Any>)[dataIndex] = valueObj
                    }
                }
            }
        }
    }

    /**
     * Used only when not every data label is shown. The pixel array is sized once to the current
     * width and height, and each call then passes the viewport's translation and scale and resets
     * which labels count as visible. Once the flag is set, a later size change does not resize the
     * array here.
     */
    private fun setupScreenPxMapping() {
        if (chartConfig.dataLabelRenderingMode != ZChartConfig.DataLabelRenderingMode.SHOW_ALL) {
            if (!screenPxMapper.isScreenPxMapperInitialized) {
                screenPxMapper.initializePxArray(
                    this,
                    currentWidth.toInt(),
                    currentHeight.toInt(),
                )
                screenPxMapper.isScreenPxMapperInitialized = true
            }

            screenPxMapper.updateTranslationValue(
                plotConfig.isRotated,
                mViewPortHandler.transX,
                mViewPortHandler.transY,
            )

            screenPxMapper.updateScaleValue(
                plotConfig.isRotated,
                mViewPortHandler.scaleX,
                mViewPortHandler.scaleY,
            )

            screenPxMapper.resetVisibleLabelMapping()
        }
    }

    /**
     * Rebuilds shapes with isRendering false, as after a zoom.
     */
    fun plotAffected() {
        prepareShapes(false)
    }

    /**
     * Applies the scale adjusters' padding to the axes. Continuous scales take it as axis padding;
     * band and point scales turn its whole part into dummy domain slots and its fraction into
     * outer padding. Bar-like plots then set the band padding from group or bar spacing and may
     * build the level-marker scale. It then recomputes data, min/max and scales, and on the first
     * rendering pass it reruns offsets and itself once. Pie, dial, radar and packed bubble skip
     * all of this.
     */
    fun plotPrepared(isRendering: Boolean) {
        if (plotObjects.containsKey(ChartType.RADAR) ||
            plotObjects.containsKey(ChartType.DIAL) ||
            plotObjects.containsKey(ChartType.PIE) ||
            plotObjects.containsKey(ChartType.PACKED_BUBBLE)
        ) {
            return
        }

        plotScaleAdjusterManager!!.startPreProcessing(isRendering)

        val xPadVal = plotScaleAdjusterManager!!.getXPadVal()
        if (mXAxis.zScale != null) {
            if (mXAxis.zScale!!.zScaleType != ZScaleType.BAND &&
                mXAxis.zScale!!.zScaleType != ZScaleType.POINT
            ) {
                mXAxis.padding = xPadVal
                mXAxis.zScale!!.dummyDomainCount = 0
            } else {
                // Whole padding units become dummy domain slots, the fraction goes to the scale's outer padding
                mXAxis.zScale!!.dummyDomainCount = floor(xPadVal).toInt()
                // Example: xPadVal 2.3 gives 2 dummy slots and, on a point scale, an outer padding
                // of 0.3.
                if (mXAxis.zScale!!.zScaleType == ZScaleType.POINT) {
                    val pointScale = mXAxis.zScale!!.pointScale
                    if (pointScale != null) {
                        pointScale.paddingOuter = (xPadVal - floor(xPadVal))
                        pointScale.update()
                    }
                }
            }
        }

        for (yAxis in yAxisList) {
            // The y padding is looked up by the axis's position.
            val yPadVal = plotScaleAdjusterManager!!.getYPadVal(indexOf(yAxis))

            if (yAxis.zScale!!.zScaleType != ZScaleType.BAND &&
                yAxis.zScale!!.zScaleType != ZScaleType.POINT
            ) {
                yAxis.padding = yPadVal
                yAxis.zScale!!.dummyDomainCount = 0
                continue
            }

            yAxis.zScale!!.dummyDomainCount = floor(yPadVal).toInt()
            if (yAxis.zScale!!.zScaleType == ZScaleType.POINT) {
                val pointScale = yAxis.zScale!!.pointScale
                if (pointScale != null) {
                    pointScale.paddingOuter = (yPadVal - floor(yPadVal))
                    pointScale.update()
                }
            }
        }

        val plotTypes = ChartData.getChartTypes(data!!.dataSets)

        if (plotTypes.contains(ChartType.BAR) ||
            plotTypes.contains(ChartType.WATERFALL) ||
            plotTypes.contains(ChartType.BOXPLOT) ||
            plotTypes.contains(ChartType.BAR_RANGE)
        ) {
            // When several bar-like types are present, one option set is used, picked in the order
            // bar, box plot, waterfall, bar range.
            val barType = when {
                plotTypes.contains(ChartType.BAR) -> ChartType.BAR
                plotTypes.contains(ChartType.BOXPLOT) -> ChartType.BOXPLOT
                plotTypes.contains(ChartType.WATERFALL) -> ChartType.WATERFALL
                else -> ChartType.BAR_RANGE
            }
            val barPlotConfig = plotConfig.plotOptions[barType] as BarPlotOptions

            // With several bar groups, the x band padding is the group space, and the outer
            // padding adds half a group space to the fraction of the padding value. Example:
            // fGroupSpace 0.2 and xPadVal 1.5 give an inner padding of 0.2 and an outer padding of
            // 0.6.
            if (data!!.currentBarGroup.size > 1) {
                mXAxis.zScale!!.padding = barPlotConfig.fGroupSpace.toDouble()
                val bandScale = mXAxis.zScale!!.bandScale
                if (bandScale != null) {
                    val halfGroupSpace = barPlotConfig.fGroupSpace / 2.0
                    bandScale.paddingOuter = (xPadVal - floor(xPadVal) + halfGroupSpace)
                    bandScale.update()
                }
            } else {
                // With one group, the bar space is the padding, widened by however much the level
                // marker exceeds the bar width. Example: fBarSpace 0.2, fBarWidth 0.6 and
                // levelMarkerWidth 0.7 give a padding of 0.3, and the outer padding is 0.15 plus
                // the fraction.
                var padding = barPlotConfig.fBarSpace.toDouble()
                if (barPlotConfig.levelMarkerWidth > barPlotConfig.fBarWidth) {
                    padding += (barPlotConfig.levelMarkerWidth - barPlotConfig.fBarWidth).toDouble()
                }
                mXAxis.zScale!!.padding = padding
                val bandScale = mXAxis.zScale!!.bandScale
                if (bandScale != null) {
                    bandScale.paddingOuter = (xPadVal - floor(xPadVal) + padding / 2.0)
                    bandScale.update()
                }

                // The level-marker scale mirrors the x band scale but pads by the bar space plus
                // however much the bar exceeds the marker, so a narrower marker gets a narrower
                // band. It shares the x touch matrix and offset, so it pans together with the
                // axis.
                if (barPlotConfig.levelMarkerWidth != 0f) {
                    var markerPadding = barPlotConfig.fBarSpace.toDouble()
                    if (barPlotConfig.levelMarkerWidth < barPlotConfig.fBarWidth) {
                        markerPadding += (barPlotConfig.fBarWidth - barPlotConfig.levelMarkerWidth).toDouble()
                    }

                    barLevelMarkerScale = ZScale(
                        mXAxis.zScale!!.domain,
                        mXAxis.zScale!!.range,
                        mXAxis.zScale!!.dummyDomainCount,
                        ZScaleType.BAND,
                    )
                    barLevelMarkerScale!!.padding = markerPadding

                    val markerBandScale = barLevelMarkerScale!!.bandScale!!
                    markerBandScale.paddingOuter = (xPadVal - floor(xPadVal) + markerPadding / 2.0)
                    markerBandScale.update()

                    barLevelMarkerScale!!.touchMatrix = mXAxis.zScale!!.touchMatrix
                    barLevelMarkerScale!!.prepareMatrixOffset(mXAxis.zScale!!.offset)
                }
            }
        }

        // On a rendering pass, the adjusters' x scale becomes the minimum zoom and is written into
        // the x touch matrix together with transX. The viewport is then refreshed from a copy of
        // that matrix.
        if (isRendering) {
            val translateX = mViewPortHandler.transX
            val scaleX = plotScaleAdjusterManager!!.getScaleX()
            viewPortHandler.setMinimumScaleX(scaleX)
            viewPortHandler.xTouchMatrix.a = scaleX.toDouble()
            viewPortHandler.xTouchMatrix.tx = translateX.toDouble()
            viewPortHandler.refreshX(
                ZCMatrix().append(viewPortHandler.xTouchMatrix),
                this,
                false,
            )
        }

        // Data, min/max and scales are recomputed so that the new padding and dummy slots take
        // effect.
        dataCalculation()
        calcMinMaxInAxis(false, false)
        prepareAxisScale()

        // The first rendering pass recurses once with the flag cleared, so the second pass sees
        // offsets computed from the padded scales. The flag is then set back to true for the next
        // notify.
        if (isFirstPlotPrepared && isRendering) {
            isFirstPlotPrepared = false
            calculateOffsets()
            plotPrepared(isRendering)
            return
        }
        isFirstPlotPrepared = true
    }

    /**
     * Centers the configured no-data text at the chart center, but only when there is nothing to
     * show, using the same test as drawNoDataText.
     */
    fun prepareNoDataTextShape() {
        if (data != null && !isCustomDataEmpty) {
            if (!data!!.isEmpty()) {
                return
            }
        }

        noDataTextShape.text = plotConfig.noDataText
        noDataTextShape.fontSizeInDp = plotConfig.noDataTextSizeInDp
        noDataTextShape.color = plotConfig.noDataTextColor
        noDataTextShape.anchorPoint = AnchorPoint(0.5, 0.5)
        noDataTextShape.x = centerOffsets.x.toFloat()
        noDataTextShape.y = centerOffsets.y.toFloat()
    }

    /**
     * Pushes DataInfo's categories and extents into the axes. Pie only recomputes slice angles.
     * Dial and radar set categories or ranges on enabled axes. A heat map sets categories only.
     * Other charts use categories for category scales and numeric extents otherwise, and replace
     * date-time extents with tick boundaries. shouldInitializePlots goes to the x category setter
     * and isOffsetAvailable to the y category setters.
     */
    fun calcMinMaxInAxis(
        shouldInitializePlots: Boolean,
        isOffsetAvailable: Boolean,
    ) {
        if (plotObjects.containsKey(ChartType.PIE)) {
            PieShapeGenerator.calcAnglesForPieData(this)
            return
        }

        // Asserts that data is not null from here on.
        data!!

        if (plotObjects.containsKey(ChartType.DIAL) || plotObjects.containsKey(ChartType.RADAR)) {
            plotObjects.containsKey(ChartType.DIAL)

            // The x categories are copied into a new list, so later DataInfo rebuilds leave the
            // axis alone.
            if (mXAxis.configs.enabled && mXAxis.isCategoryScale()) {
                mXAxis.setCurrentCategories(
                    ArrayList((dataInfo.getCurrentXStrings() as MutableList<Any>)),
                    shouldInitializePlots,
                    this,
                )
            }

            for (yAxis in yAxisList) {
                if (yAxis.configs.enabled) {
                    if (yAxis.isCategoryScale()) {
                        yAxis.setCurrentCategories(
                            ArrayList((dataInfo.getCurrentYStrings(yAxisList.indexOf(yAxis)) as MutableList<Any>)),
                            isOffsetAvailable,
                            this,
                        )
                        continue
                    }

                    var yMinDomain = dataInfo.getYMin(yAxisList.indexOf(yAxis))
                    var yMaxDomain = dataInfo.getYMax(yAxisList.indexOf(yAxis))
                    // Example: a dial whose only value is 40 gets the range 0 to 40; one whose
                    // only value is -5 gets -5 to 0.
                    if (plotObjects.containsKey(ChartType.DIAL) && yMinDomain == yMaxDomain) {
                        if (yMinDomain >= 0.0) {
                            yMinDomain = 0.0
                        } else {
                            yMaxDomain = 0.0
                        }
                    }
                    yAxis.setCurrentRange(yMinDomain, yMaxDomain)
                }
            }
        } else if (plotObjects.containsKey(ChartType.HEAT_MAP)) {
            // A heat map never sets numeric ranges; only categorical axes are updated.
            if (mXAxis.configs.enabled && mXAxis.isCategoryScale()) {
                mXAxis.setCurrentCategories(
                    (dataInfo.getCurrentXStrings() as MutableList<Any>).toMutableList(),
                    shouldInitializePlots,
                    this,
                )
            }

            for (yAxis in yAxisList) {
                if (yAxis.configs.enabled && yAxis.isCategoryScale()) {
                    yAxis.setCurrentCategories(
                        (dataInfo.getCurrentYStrings(indexOf(yAxis)) as MutableList<Any>).toMutableList(),
                        isOffsetAvailable,
                        this,
                    )
                }
            }
        } else {
            if (mXAxis.configs.enabled) {
                if (mXAxis.isCategoryScale()) {
                    mXAxis.setCurrentCategories(
                        (dataInfo.getCurrentXStrings() as MutableList<Any>).toMutableList(),
                        shouldInitializePlots,
                        this,
                    )
                } else {
                    var xMinDomain = dataInfo.getXMin()
                    var xMaxDomain = dataInfo.getXMax()
                    // Unequal date-time bounds are replaced by TimeScaleTickHelper's min and max
                    // for the axis's tick type; equal bounds stay as they are.
                    if (mXAxis.isDateTimeScale() && xMinDomain != xMaxDomain) {
                        xMinDomain = TimeScaleTickHelper.getMin(
                            xMinDomain.toLong(),
                            mXAxis.configs.dateTimeTickType,
                        ).toDouble()
                        xMaxDomain = TimeScaleTickHelper.getMax(
                            xMaxDomain.toLong(),
                            mXAxis.configs.dateTimeTickType,
                        ).toDouble()
                    }
                    mXAxis.setCurrentRange(xMinDomain, xMaxDomain)
                }
            }

            for (yAxis in yAxisList) {
                if (yAxis.configs.enabled) {
                    if (yAxis.isCategoryScale()) {
                        yAxis.setCurrentCategories(
                            (dataInfo.getCurrentYStrings(indexOf(yAxis)) as MutableList<Any>).toMutableList(),
                            isOffsetAvailable,
                            this,
                        )
                        continue
                    }

                    var yMinDomain = dataInfo.getYMin(indexOf(yAxis))
                    var yMaxDomain = dataInfo.getYMax(indexOf(yAxis))
                    if (yAxis.isDateTimeScale() && yMinDomain != yMaxDomain) {
                        yMinDomain = TimeScaleTickHelper.getMin(
                            yMinDomain.toLong(),
                            yAxis.configs.dateTimeTickType,
                        ).toDouble()
                        yMaxDomain = TimeScaleTickHelper.getMax(
                            yMaxDomain.toLong(),
                            yAxis.configs.dateTimeTickType,
                        ).toDouble()
                    }
                    yAxis.setCurrentRange(yMinDomain, yMaxDomain)
                }
            }
        }
    }

    /**
     * Marks the y axes that must include zero. These are the axes of visible filled area sets when
     * areas start from zero (true by default when the option is missing), and the axes of any
     * visible bar, waterfall or dial set. On a marked axis, zero base is set when there is no
     * custom minimum, when the custom minimum is negative, or when there is no custom maximum.
     * Otherwise the axis keeps its previous flag, and unmarked axes are cleared.
     */
    private fun updateZeroBaseInYAxis() {
        val zeroBasedAxes = HashSet<Int>()
        val areaSets = data!!.getDataSetByType(ChartType.AREA)
        if (areaSets.isNotEmpty()) {
            val plotOption = plotConfig.plotOptions[ChartType.AREA] as AreaPlotOption?

            val startAreaFromZero = plotOption?.startAreaFromZero ?: true

            for (set in areaSets) {
                // The option is cast and, for visible sets, asserted, so every visible area set
                // needs an AreaRadarDataSetOption.
                val dataSetOption = set.dataSetOption as AreaRadarDataSetOption?
                if (set.isVisible) {
                    if (dataSetOption!!.drawFilled && startAreaFromZero) {
                        zeroBasedAxes.add(set.getAxisIndex())
                    }
                }
            }
        }

        val barSets = data!!.getDataSetByType(ChartType.BAR)
        if (barSets.isNotEmpty()) {
            for (set in barSets) {
                if (set.isVisible) {
                    zeroBasedAxes.add(set.getAxisIndex())
                }
            }
        }

        val waterfallSets = data!!.getDataSetByType(ChartType.WATERFALL)
        if (waterfallSets.isNotEmpty()) {
            for (set in waterfallSets) {
                if (set.isVisible) {
                    zeroBasedAxes.add(set.getAxisIndex())
                }
            }
        }

        val dialSets = data!!.getDataSetByType(ChartType.DIAL)
        if (dialSets.isNotEmpty()) {
            for (set in dialSets) {
                if (set.isVisible) {
                    zeroBasedAxes.add(set.getAxisIndex())
                }
            }
        }

        for (yAxis in yAxisList) {
            if (zeroBasedAxes.contains(indexOf(yAxis)) && yAxis.configs.enabled) {
                if (!yAxis.configs.isCustomAxisMinimum) {
                    yAxis.isZeroBase = true
                } else if (
                    yAxis.configs.isCustomAxisMinimum &&
                    yAxis.configs.customAxisMinimum < 0.0
                ) {
                    yAxis.isZeroBase = true
                }

                if (!yAxis.configs.isCustomAxisMaximum) {
                    yAxis.isZeroBase = true
                }
                continue
            }
            yAxis.isZeroBase = false
        }
    }

    /**
     * Enables exactly the y axes that carry at least one visible set other than a word cloud, and
     * enables the x axis only when at least one y axis is enabled. This overwrites configs.enabled
     * on every notify. With no data, or empty data, the flags are left untouched.
     */
    fun updateYAxisVisiblity() {
        val chartData = data
        if (chartData != null && !isCustomDataEmpty && !chartData.isEmpty()) {
            mXAxis.configs.enabled = false
            val visibleAxes = HashSet<Int>()

            for (dataSet in chartData.dataSets) {
                if (dataSet.isVisible && dataSet.chartType != ChartType.WORD_CLOUD) {
                    visibleAxes.add(dataSet.getAxisIndex())
                }
            }

            var axisIndex = 0
            for (yAxis in yAxisList) {
                val nextAxisIndex = axisIndex + 1
                if (visibleAxes.contains(axisIndex)) {
                    yAxis.configs.enabled = true
                    mXAxis.configs.enabled = true
                } else {
                    yAxis.configs.enabled = false
                }
                axisIndex = nextAxisIndex
            }
        }
    }

    /**
     * Maps each axis domain to pixels for the current viewport. For a dial, y spans 0 to maxAngle
     * and x spans 0 to the radius minus its inner part. For a radar, x spans 0 to maxAngle and y
     * spans 0 to the radius outside the inner part. Packed bubble, word cloud, sankey and geo map
     * use linear scales whose domain equals the content size. All others map y over the content
     * height and x over the content width minus xRangePadding at each end, then build the bar
     * sub-group scales.
     */
    fun prepareValuePxMatrix() {
        val zero = 0.0
        // A rotated chart swaps width and height, so x always runs along the category direction.
        val contentWidth = (
            if (!plotConfig.isRotated) {
                mViewPortHandler.contentWidth()
            } else {
                mViewPortHandler.contentHeight()
            }
            ).toDouble()
        val contentHeight = (
            if (!plotConfig.isRotated) {
                mViewPortHandler.contentHeight()
            } else {
                mViewPortHandler.contentWidth()
            }
            ).toDouble()

        if (plotObjects.containsKey(ChartType.DIAL)) {
            val plotOption = plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption

            for (yAxis in yAxisList) {
                yAxis.updateScale(
                    arrayListOf<Any>(yAxis.minDomain, yAxis.maxDomain),
                    arrayListOf<Any>(zero, plotOption.maxAngle.toDouble()),
                    viewPortHandler.yTouchMatrix,
                )
                yAxis.zScale!!.polarLinearScale!!.rotationAngle = plotOption.rotationAngle
            }

            val widgetBaseRadius = PieHelper.getRadius(this)
            // Example: radius 120 and innerRadiusPercent 0.25 give an x range of 0 to 90.
            val xRange = arrayListOf<Any>(zero, widgetBaseRadius - plotOption.innerRadiusPercent * widgetBaseRadius)
            val xDomain = mXAxis.currentCategories.toMutableList()
            mXAxis.updateScale(xDomain, xRange, viewPortHandler.xTouchMatrix)
            mXAxis.zScale?.padding = plotOption.padding
        } else if (plotObjects.containsKey(ChartType.RADAR)) {
            val plotOption = plotConfig.plotOptions[ChartType.RADAR] as RadarPlotOptions
            val xDomain = ArrayList<Any>()
            val maxAngle = plotOption.maxAngle.toDouble()
            if (mXAxis.isCategoryScale()) {
                xDomain.addAll(mXAxis.currentCategories)
                mXAxis.updateScale(
                    xDomain,
                    arrayListOf<Any>(zero, maxAngle),
                    viewPortHandler.xTouchMatrix,
                )
                val polarPointScale = mXAxis.zScale!!.polarPointScale!!
                polarPointScale.isClockWiseDirection = plotOption.isClockWiseDirection
                polarPointScale.rotationAngle = plotOption.rotationAngle
            } else {
                mXAxis.updateScale(
                    arrayListOf<Any>(mXAxis.minDomain, mXAxis.maxDomain),
                    arrayListOf<Any>(zero, maxAngle),
                    viewPortHandler.xTouchMatrix,
                )
                val polarLinearScale = mXAxis.zScale!!.polarLinearScale!!
                polarLinearScale.isClockWiseDirection = plotOption.isClockWiseDirection
                polarLinearScale.rotationAngle = plotOption.rotationAngle
            }

            val contentRect = viewPortHandler.getContentRect() as PixelRect
            val rectWidth = contentRect.width
            val divisor = 2.0
            // Example: a 300 by 200 content rect gives a radius of 100, and innerRadiusPercent 0.2
            // leaves a y range of 0 to 80.
            val radius = minOf(rectWidth / divisor, contentRect.height / divisor).toFloat()
            val yRadius = radius - plotOption.innerRadiusPercent * radius

            for (yAxis in yAxisList) {
                val yDomain = ArrayList<Any>()

                if (yAxis.isCategoryScale()) {
                    yDomain.addAll(yAxis.currentCategories)
                    yAxis.updateScale(
                        yDomain,
                        arrayListOf<Any>(zero, yRadius),
                        viewPortHandler.yTouchMatrix,
                    )
                    continue
                }

                yAxis.updateScale(
                    arrayListOf<Any>(yAxis.minDomain, yAxis.maxDomain),
                    arrayListOf<Any>(zero, yRadius.toDouble()),
                    viewPortHandler.yTouchMatrix,
                )
            }
        } else if (plotObjects.containsKey(ChartType.PACKED_BUBBLE) ||
            plotObjects.containsKey(ChartType.WORD_CLOUD) ||
            plotObjects.containsKey(ChartType.SANKEY) ||
            plotObjects.containsKey(ChartType.GEO_HEATMAP)
        ) {
            // Domain and range are the same, so values are taken as pixels and the touch matrix
            // supplies pan and zoom.
            val xListValue = arrayListOf<Any>(zero, contentWidth)
            val yListValue = arrayListOf<Any>(zero, contentHeight)

            plotScaleX = updatePlotScale(
                plotScaleX,
                xListValue,
                xListValue,
                ZScaleType.LINEAR,
                viewPortHandler.xTouchMatrix,
            )

            plotScaleY = updatePlotScale(
                plotScaleY,
                yListValue,
                yListValue,
                ZScaleType.LINEAR,
                viewPortHandler.yTouchMatrix,
            )
        } else {
            val yRange = arrayListOf<Any>(zero, contentHeight)

            for (yAxis in yAxisList) {
                // Screen y grows downwards, so an unrotated, non-reversed axis needs its domain flipped
                val isReverse = plotConfig.isRotated && yAxis.configs.reverse ||
                    !plotConfig.isRotated && !yAxis.configs.reverse

                val yDomain = ArrayList<Any>()
                if (yAxis.isCategoryScale()) {
                    yDomain.addAll(yAxis.currentCategories)
                } else {
                    yDomain.add(yAxis.minDomain)
                    yDomain.add(yAxis.maxDomain)
                }

                // Example: unrotated and not reversed, the domain [0, 100] becomes [100, 0], so
                // 100 maps to the top pixel.
                if (isReverse) {
                    yDomain.reverse()
                }

                yAxis.updateScale(
                    yDomain,
                    yRange,
                    viewPortHandler.yTouchMatrix,
                )
            }

            val xDomain = ArrayList<Any>()
            val xRange = arrayListOf<Any>(xRangePadding + zero, contentWidth - xRangePadding)

            if (mXAxis.isCategoryScale()) {
                xDomain.addAll(mXAxis.currentCategories)
            } else {
                xDomain.add(mXAxis.minDomain)
                xDomain.add(mXAxis.maxDomain)
            }

            // X is flipped only by its own reverse flag.
            if (mXAxis.configs.reverse) {
                xDomain.reverse()
            }

            mXAxis.updateScale(
                xDomain,
                xRange,
                viewPortHandler.xTouchMatrix,
            )

            // Each call replaces barSubGroupScale, so when several of these types are present, the
            // one handled last in this order is the one kept.
            if (plotConfig.plotOptions.containsKey(ChartType.BAR)) {
                updateBarSubGroupScale(this, ChartType.BAR)
            }

            if (plotConfig.plotOptions.containsKey(ChartType.BOXPLOT)) {
                updateBarSubGroupScale(this, ChartType.BOXPLOT)
            }

            if (plotConfig.plotOptions.containsKey(ChartType.WATERFALL)) {
                updateBarSubGroupScale(this, ChartType.WATERFALL)
            }

            if (plotConfig.plotOptions.containsKey(ChartType.BAR_RANGE)) {
                updateBarSubGroupScale(this, ChartType.BAR_RANGE)
            }
        }
    }

    /**
     * Asks each present plot type's generator or wrapper for fresh shapes, then recomputes the
     * tick values of enabled axes and rebuilds the axis groups and notes before calling the
     * pre-render callback. The wrapper types assert that their wrapper exists, and
     * initWebChartWrappers creates wrappers only when a JS loader is set.
     */
    private fun prepareShapes(isRendering: Boolean) {
        if (plotObjects.containsKey(ChartType.PIE)) {
            PieShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.DIAL)) {
            DialShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.FUNNEL)) {
            FunnelShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.RADAR)) {
            LineShapeGenerator.generateRadarPlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.BAR)) {
            BarShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.LINE)) {
            LineShapeGenerator.generatePlotShapes(
                this,
                ChartType.LINE,
            )
        }

        if (plotObjects.containsKey(ChartType.AREA)) {
            LineShapeGenerator.generatePlotShapes(
                this,
                ChartType.AREA,
            )
        }

        if (plotObjects.containsKey(ChartType.AREA_RANGE)) {
            LineShapeGenerator.generateAreaPlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.SCATTER)) {
            ScatterShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.BUBBLE)) {
            BubbleShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.BUBBLE_PIE)) {
            BubblePieShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.HEAT_MAP)) {
            HeatMapShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.PACKED_BUBBLE)) {
            packedBubbleDataWrapper!!.prepareShapes(isRendering)
        }

        if (plotObjects.containsKey(ChartType.GEO_HEATMAP)) {
            geoMapDataWrapper!!.prepareShapes(isRendering)
        }

        if (plotObjects.containsKey(ChartType.WORD_CLOUD)) {
            wordCloudDataWrapper!!.prepareShapes(
                isRendering,
                invalidateForWordCloud,
            )
            invalidateForWordCloud = false
        }

        if (plotObjects.containsKey(ChartType.SANKEY)) {
            sankeyDataWrapper!!.prepareShapes(
                isRendering,
                invalidateForWordCloud,
            )
            invalidateForWordCloud = false
        }

        if (plotObjects.containsKey(ChartType.WATERFALL)) {
            BarShapeGenerator.generatePlotShapesForWaterFall(this)
        }

        if (plotObjects.containsKey(ChartType.SUNBURST)) {
            sunBurstDataWrapper!!.prepareShapes(isRendering)
        }

        if (plotObjects.containsKey(ChartType.BOXPLOT)) {
            BoxPlotShapeGenerator.generatePlotShapes(this)
        }

        if (plotObjects.containsKey(ChartType.BAR_RANGE)) {
            BarRangeShapeGenerator.generatePlotShapes(this)
        }

        if (mXAxis.configs.enabled) {
            mXAxis.computeAxisValues(this)
        }

        for (yAxis in yAxisList) {
            if (yAxis.configs.enabled) {
                yAxis.computeAxisValues(this)
            }
        }

        val axesList = ArrayList<AxisObject>()

        // Non-axis charts get no axis groups, so the list stays empty and axisObjectGroup draws
        // nothing.
        if (!isNonAxisChart()) {
            var lastAxis: ZAxis? = null

            // A polar y axis gets a polar group and is remembered as lastAxis. A non-polar y axis
            // gets a radius group when x is polar, and a plain axis group otherwise.
            for (yAxis in yAxisList) {
                if (yAxis.configs.enabled && yAxis.isPolarAxis()) {
                    axesList.add(
                        PolarAxisGroupGenerator.generateAxisGroup(this, yAxis),
                    )

                    lastAxis = yAxis
                } else if (yAxis.configs.enabled && mXAxis.isPolarAxis()) {
                    axesList.add(
                        RadiusAxisGroupGenerator.generateAxisGroup(
                            this,
                            yAxis,
                            mXAxis,
                        ),
                    )
                } else if (yAxis.configs.enabled && !yAxis.isPolarAxis()) {
                    axesList.add(
                        ZAxisGroupGenerator.generateAxisGroup(this, yAxis),
                    )
                }
            }

            val xAxis = mXAxis
            // X gets a polar group when it is polar, a radius group paired with the last polar y
            // axis when there is one, and a plain group otherwise.
            if (xAxis.configs.enabled && xAxis.isPolarAxis()) {
                axesList.add(
                    PolarAxisGroupGenerator.generateAxisGroup(this, xAxis),
                )
            } else if (xAxis.configs.enabled && lastAxis != null) {
                axesList.add(
                    RadiusAxisGroupGenerator.generateAxisGroup(
                        this,
                        xAxis,
                        lastAxis,
                    ),
                )
            } else if (xAxis.configs.enabled && !xAxis.isPolarAxis()) {
                axesList.add(
                    ZAxisGroupGenerator.generateAxisGroup(this, xAxis),
                )
            }
        }

        axisObjectGroup.axesList = axesList

        if (plotConfig.notes != null) {
            noteShapes = NoteShapeGenerator.generateNotes(this)
        }

        // The callback sees the plot objects after all shapes and axes are built.
        plotConfig.preRenderCallBack?.onShapesPrepared(this, plotObjects)
    }

    /**
     * Plot types without axes. Dial and radar are polar but keep their axes.
     */
    fun isNonAxisChart(): Boolean {
        return plotObjects.containsKey(ChartType.PIE) ||
            plotObjects.containsKey(ChartType.FUNNEL) ||
            plotObjects.containsKey(ChartType.PACKED_BUBBLE) ||
            plotObjects.containsKey(ChartType.WORD_CLOUD) ||
            plotObjects.containsKey(ChartType.GEO_HEATMAP) ||
            plotObjects.containsKey(ChartType.SUNBURST) ||
            plotObjects.containsKey(ChartType.SANKEY)
    }

    fun isPolarChart(): Boolean {
        return plotObjects.containsKey(ChartType.PIE) ||
            plotObjects.containsKey(ChartType.DIAL) ||
            plotObjects.containsKey(ChartType.RADAR)
    }

    /**
     * Excludes pie, funnel, dial and radar only, so packed bubble, word cloud, sankey, sunburst
     * and geo heatmap count as XY here.
     */
    fun isXYChart(): Boolean {
        return !plotObjects.containsKey(ChartType.PIE) &&
            !plotObjects.containsKey(ChartType.FUNNEL) &&
            !plotObjects.containsKey(ChartType.DIAL) &&
            !plotObjects.containsKey(ChartType.RADAR)
    }

    fun isAxisOrdinal(axis: ZAxis): Boolean {
        return axis.isCategoryScale()
    }

    /**
     * Creates each wrapper once, and only when a JS loader is set and the type has plot options.
     * Packed bubble, geo map and sunburst call loadJSFiles right away, while word cloud and sankey
     * only flag their next prepareShapes.
     */
    internal fun initWebChartWrappers() {
        if (jsLoaderUnit != null) {
            for (type in plotConfig.plotOptions.keys) {
                if (type == ChartType.PACKED_BUBBLE && packedBubbleDataWrapper == null) {
                    val wrapper = PackedBubbleDataWrapper(this)
                    packedBubbleDataWrapper = wrapper
                    wrapper.loadJSFiles()
                } else if (type == ChartType.WORD_CLOUD && wordCloudDataWrapper == null) {
                    wordCloudDataWrapper = WordCloudDataWrapper(this)
                    invalidateForWordCloud = true
                } else if (type == ChartType.SANKEY && sankeyDataWrapper == null) {
                    sankeyDataWrapper = SankeyDataWrapper(this)
                    invalidateForWordCloud = true
                } else if (type == ChartType.GEO_HEATMAP && geoMapDataWrapper == null) {
                    val wrapper = GeoMapDataWrapper(this)
                    geoMapDataWrapper = wrapper
                    wrapper.loadJSFiles()
                } else if (type == ChartType.SUNBURST && sunBurstDataWrapper == null) {
                    val wrapper = SunBurstDataWrapper(this)
                    sunBurstDataWrapper = wrapper
                    wrapper.loadJSFiles()
                }
            }
        }
    }

    /**
     * Colour lookup order: a null set or entry gives the legend null colour, and a type without
     * plot options gives black. With colourIndex -1, sets are coloured by label, except pie and
     * funnel, which colour by the entry's x. A waterfall first tries its set option's cascade,
     * rising (y >= 0) and falling (y < 0) colours. Otherwise the value at colourIndex is looked up
     * in the colour scale, falling back to the null colour.
     */
    fun getColor(set: DataSet?, entry: Entry?): Color {
        if (set == null || entry == null) {
            return chartConfig.plotConfig.legendData.nullColor
        }

        val plotOption = plotConfig.plotOptions[set.chartType] ?: return Colors.black

        if (plotOption.colourIndex == -1) {
            if (set.chartType != ChartType.PIE && set.chartType != ChartType.FUNNEL) {
                return colorDataProcessor.scale!!.getColor(set.label!!)
                    ?: chartConfig.plotConfig.legendData.nullColor
            }
            return colorDataProcessor.scale!!.getColor(getX(entry))
                ?: chartConfig.plotConfig.legendData.nullColor
        }

        if (set.chartType == ChartType.WATERFALL) {
            val waterfallOption = plotOption as WaterfallPlotOption
            // An entry counts as a cascade when the cascade index is set and that value's text,
            // which must parse as an Int, is not zero.
            val isCascade = waterfallOption.cascadeCategoriesDataIndex >= 0 &&
                entry.values[waterfallOption.cascadeCategoriesDataIndex].toString().toInt() != 0

            val datasetOption = set.dataSetOption as? WaterfallDataSetOption
            if (datasetOption != null) {
                if (isCascade && datasetOption.cascadeCategoriesColor != null) {
                    return datasetOption.cascadeCategoriesColor!!
                }

                // A NaN y matches neither comparison and falls through to the colour scale.
                if (getYAsDoubleOrNan(entry) >= 0.0 && datasetOption.risingCategoriesColor != null) {
                    return datasetOption.risingCategoriesColor!!
                }

                if (getYAsDoubleOrNan(entry) < 0.0 && datasetOption.fallingCategoriesColor != null) {
                    return datasetOption.fallingCategoriesColor!!
                }
            }
        }

        return colorDataProcessor.scale!!.getColor(entry.values.getOrNull(plotOption.colourIndex))
            ?: chartConfig.plotConfig.legendData.nullColor
    }

    /**
     * Packed bubble entries may be children, so their set is found through the child-entry lookup.
     */
    fun getColor(entry: Entry): Color {
        return if (plotObjects.containsKey(ChartType.PACKED_BUBBLE)) {
            getColor(
                data!!.getDataSetForChildEntry(entry),
                entry,
            )
        } else {
            getColor(data!!.getDataSetForEntry(entry), entry)
        }
    }

    fun getColor(set: DataSet): Color {
        return colorDataProcessor.scale!!.getColor(set.label!!)
            ?: chartConfig.plotConfig.legendData.nullColor
    }

    /**
     * A highlighter set in plotConfig wins; otherwise the default for the type is used, or null if
     * there is none.
     */
    fun getPlotHighlighter(chartType: ChartType): IShapeHighlighter? {
        val plotHighlighter = plotConfig.highlighters[chartType]
        if (plotHighlighter == null) {
            return defaultHighlighter[chartType]
        }
        return plotHighlighter
    }

    fun getYAxis(index: Int): ZAxis? {
        return yAxisList.getOrNull(index)
    }

    /**
     * Flags word cloud and sankey to be recomputed on the next prepareShapes.
     */
    override fun sizeChanged(width: Float, height: Float) {
        invalidateForWordCloud = true
        super.sizeChanged(width, height)
    }

    /**
     * Swaps the positions of two y axes in yAxisList and swaps their orientations, then notifies
     * without reinitialising. Example: for [A, B, C], swapAxis(0, 2) removes C and A, then inserts
     * C at 0 and A at 2, giving [C, B, A]; A takes C's side and C takes A's. An index out of range
     * does nothing.
     */
    fun swapAxis(firstIndex: Int, secondIndex: Int) {
        val firstAxis = getYAxis(firstIndex)
        val secondAxis = getYAxis(secondIndex)
        if (firstAxis != null && secondAxis != null) {
            val firstOrient = firstAxis.configs.orient
            val secondOrient = secondAxis.configs.orient
            val firstPosition = yAxisList.indexOf(firstAxis)
            val secondPosition = yAxisList.indexOf(secondAxis)
            val axisAtSecond = yAxisList[secondPosition]
            val axisAtFirst = yAxisList[firstPosition]
            yAxisList.remove(secondAxis)
            yAxisList.remove(firstAxis)
            if (firstPosition <= secondPosition) {
                yAxisList.add(firstPosition, axisAtSecond)
                yAxisList.add(secondPosition, axisAtFirst)
            } else {
                yAxisList.add(secondPosition, axisAtFirst)
                yAxisList.add(firstPosition, axisAtSecond)
            }
            axisAtFirst.configs.orient = secondOrient
            axisAtSecond.configs.orient = firstOrient
            notifyDataSetChanged(false)
            invalidate()
        }
    }

    /**
     * Derives axis extents from finalYDataValues. Each y axis gets the smallest and largest to
     * value, widened by the from values for area range, box plot and bar range sets. The x extent
     * spans every render x unless the x axis is categorical, in which case it is 0 to 0. NaN
     * values fail both comparisons and are skipped.
     */
    private fun prepareMinMaxOfLinearData() {
        val isOrdinalScale = mXAxis.isCategoryScale()
        var xAxisMin = Double.MAX_VALUE
        var xAxisMax = -Double.MAX_VALUE
        for (yAxis in yAxisList) {
            // A disabled categorical axis is set to 0 to 0. A disabled numeric axis has no
            // computed values, so the continue below keeps its old range.
            if (!yAxis.configs.enabled && yAxis.isCategoryScale()) {
                dataInfo.yMinMaxMap[indexOf(yAxis)] = SortedRange(0.0, 0.0)
                continue
            }

            val yAxisMappedData = finalYDataValues[indexOf(yAxis)] ?: continue
            var yMax = -Double.MAX_VALUE
            var yMin = Double.MAX_VALUE

            for (datasetIndex in yAxisMappedData.keys) {
                val dataSet = data!!.getDataSetByIndex(datasetIndex)
                val valueIndexMap = yAxisMappedData[datasetIndex]!!
                for (renderInfo in valueIndexMap.values) {
                    val yDoubleValue = renderInfo.to.getAsDoubleOrNan()
                    if (yDoubleValue < yMin) {
                        yMin = yDoubleValue
                    }
                    if (yDoubleValue > yMax) {
                        yMax = yDoubleValue
                    }

                    if (!isOrdinalScale) {
                        val xDoubleValue = renderInfo.x.getAsDoubleOrNan()
                        if (xDoubleValue < xAxisMin) {
                            xAxisMin = xDoubleValue
                        }
                        if (xDoubleValue > xAxisMax) {
                            xAxisMax = xDoubleValue
                        }
                    }
                }

                if (dataSet!!.chartType != ChartType.AREA_RANGE &&
                    dataSet.chartType != ChartType.BOXPLOT &&
                    dataSet.chartType != ChartType.BAR_RANGE
                ) {
                    continue
                }

                // Range-type plots also spread down to their lower value
                for (renderInfo in valueIndexMap.values) {
                    val fromValue = renderInfo.from.getAsDoubleOrNan()
                    if (fromValue < yMin) {
                        yMin = fromValue
                    }
                    if (fromValue > yMax) {
                        yMax = fromValue
                    }
                }
            }
            dataInfo.yMinMaxMap[indexOf(yAxis)] = SortedRange(yMin, yMax)
        }

        if (!isOrdinalScale) {
            dataInfo.xMinMax.from = xAxisMin
            dataInfo.xMinMax.to = xAxisMax
            return
        }
        dataInfo.xMinMax.from = 0.0
        dataInfo.xMinMax.to = 0.0
    }

    /**
     * Word-cloud path: extents come straight from the x and y of visible entries, skipping NaN. An
     * axis's existing range is only widened, never reset. Every set's axis gets a stored range,
     * including the axes of hidden sets; one with no prior range and no values stays at MAX to
     * -MAX.
     */
    private fun prepareMinMaxOfLinearDataFromData() {
        if (data == null) {
            return
        }

        val chartData = data!!
        var xAxisMin = Double.MAX_VALUE
        var xAxisMax = -Double.MAX_VALUE
        for (dataSet in chartData.dataSets) {
            var range = dataInfo.yMinMaxMap[dataSet.getAxisIndex()]
            if (range == null) {
                range = Range(
                    Double.MAX_VALUE,
                    -Double.MAX_VALUE,
                )
            }

            if (dataSet.isVisible) {
                for (entry in dataSet.values) {
                    val xDoubleValue = dataInfo.getX(entry).getAsDoubleOrNan()
                    val yDoubleValue = dataInfo.getY(entry).getAsDoubleOrNan()

                    if (!yDoubleValue.isNaN()) {
                        if (yDoubleValue < range.from) {
                            range.from = yDoubleValue
                        }
                        if (yDoubleValue > range.to) {
                            range.to = yDoubleValue
                        }
                    }

                    if (!xDoubleValue.isNaN()) {
                        if (xDoubleValue < xAxisMin) {
                            xAxisMin = xDoubleValue
                        }
                        if (xDoubleValue > xAxisMax) {
                            xAxisMax = xDoubleValue
                        }
                    }
                }
            }
            dataInfo.yMinMaxMap[dataSet.getAxisIndex()] = range
        }

        dataInfo.xMinMax.from = xAxisMin
        dataInfo.xMinMax.to = xAxisMax
    }

    /**
     * Prepares everything the min/max depend on, in order: x categories for a categorical x axis,
     * then y categories for enabled categorical axes. Except for word clouds, which take their
     * extents straight from the data, it then runs bar grouping, final y values and min/max.
     * Finally it widens the extents for bullet markers, dial markers, and box-plot or bar-range
     * whiskers.
     */
    fun dataCalculation() {
        if (mXAxis.isCategoryScale()) {
            dataInfo.prepareCurrentXCategoryList(
                chartConfig.xAxisConfig.categories,
            )
        }

        var axisIdx = 0
        for (axisConfig in chartConfig.yAxisConfigs) {
            val nextAxisIdx = axisIdx + 1
            // yAxisList can be shorter than yAxisConfigs, hence the size check.
            if (axisConfig.enabled &&
                yAxisList.size > axisIdx &&
                yAxisList[axisIdx].isCategoryScale()
            ) {
                dataInfo.prepareCurrentYCategoryList(axisIdx, axisConfig.categories)
            }
            axisIdx = nextAxisIdx
        }

        if (plotObjects.containsKey(ChartType.WORD_CLOUD)) {
            prepareMinMaxOfLinearDataFromData()
            return
        }

        // Grouping is keyed on plot options rather than plot objects, so a configured type is
        // grouped even without sets of that type.
        if (plotConfig.plotOptions.containsKey(ChartType.BAR)) {
            groupBarSets(ChartType.BAR)
        }

        if (plotConfig.plotOptions.containsKey(ChartType.WATERFALL)) {
            groupBarSets(ChartType.WATERFALL)
        }

        if (plotConfig.plotOptions.containsKey(ChartType.BOXPLOT)) {
            groupBarSets(ChartType.BOXPLOT)
        }

        if (plotConfig.plotOptions.containsKey(ChartType.BAR_RANGE)) {
            groupBarSets(ChartType.BAR_RANGE)
        }

        prepareFinalYValuesForChartData()

        if (plotObjects.containsKey(ChartType.BAR)) {
            val bulletPlotOptions = plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions

            updateDataYMinMaxForBullet(bulletPlotOptions, data!!)
        }

        if (plotObjects.containsKey(ChartType.DIAL)) {
            updateDataYMinMaxForDial()
        }

        if (plotObjects.containsKey(ChartType.BOXPLOT)) {
            updateDataYMinMaxForBoxPlots(ChartType.BOXPLOT)
        }

        if (plotObjects.containsKey(ChartType.BAR_RANGE)) {
            updateDataYMinMaxForBoxPlots(ChartType.BAR_RANGE)
        }
    }

    /**
     * Widens the ranges of bar axes to cover level and target marker values; -1 for both means
     * there are no markers. A single -1 index is skipped in the component loop.
     */
    private fun updateDataYMinMaxForBullet(barOpts: BarPlotOptions, data: ChartData) {
        val levelIndex = barOpts.levelMarkerDataIndex
        val targetIndex = barOpts.targetMarkerDataIndex
        if (levelIndex == -1 && targetIndex == -1) {
            return
        }

        val bulletIndexs = intArrayOf(levelIndex, targetIndex)

        updateMinMaxOfLinearDataForComponents(
            data.getDataSetByType(
                ChartType.BAR,
            ),
            bulletIndexs,
        )
    }

    /**
     * For each set, widens its axis range in place to cover the values at the given indices. Lists
     * and arrays count every element; anything else counts as one value. Indices outside an
     * entry's values are skipped, NaN never passes the comparisons, and an axis with no range yet
     * is skipped. Example: a range of 0 to 50 with a target list [40, 70] becomes 0 to 70.
     */
    private fun updateMinMaxOfLinearDataForComponents(
        sets: List<DataSet>,
        dataValueIndexes: IntArray,
    ) {
        for (dataSet in sets) {
            val range = dataInfo.yMinMaxMap[dataSet.getAxisIndex()]
                ?: continue

            for (entry in dataSet.values) {
                for (index in dataValueIndexes) {
                    if (index < 0 || index >= entry.values.size) continue

                    when (val value = entry.values[index]) {
                        is List<*> -> {
                            for (item in value) {
                                val doubleValue = item.getAsDoubleOrNan()

                                if (doubleValue < range.from) range.from = doubleValue
                                if (doubleValue > range.to) range.to = doubleValue
                            }
                        }

                        is Array<*> -> {
                            for (item in value) {
                                val doubleValue = item.getAsDoubleOrNan()

                                if (doubleValue < range.from) range.from = doubleValue
                                if (doubleValue > range.to) range.to = doubleValue
                            }
                        }

                        else -> {
                            val doubleValue = value.getAsDoubleOrNan()

                            if (doubleValue < range.from) range.from = doubleValue
                            if (doubleValue > range.to) range.to = doubleValue
                        }
                    }
                }
            }
        }
    }

    /**
     * Widens box-plot or bar-range axes to cover the whiskers column; -1 means no whiskers. The
     * option is cast to BarRangePlotOption, so both types need that option class.
     */
    private fun updateDataYMinMaxForBoxPlots(chartType: ChartType) {
        val whiskersIndex = (plotConfig.plotOptions[chartType] as BarRangePlotOption).whiskersDataIndex

        if (whiskersIndex == -1) {
            return
        }

        val boxPlotIndexes = intArrayOf(whiskersIndex)

        updateMinMaxOfLinearDataForComponents(
            data!!.getDataSetByType(chartType),
            boxPlotIndexes,
        )
    }

    /**
     * Widens dial axes to cover the level and target marker values; -1 for both means there is
     * nothing to add.
     */
    private fun updateDataYMinMaxForDial() {
        val dialOption = plotConfig.plotOptions[ChartType.DIAL] as DialPlotOption

        val levelIndex = dialOption.levelMarkerDataIndex
        val targetIndex = dialOption.targetMarkerDataIndex

        if (levelIndex == -1 && targetIndex == -1) {
            return
        }

        val dialIndexes = intArrayOf(levelIndex, targetIndex)

        updateMinMaxOfLinearDataForComponents(
            data!!.getDataSetByType(
                ChartType.DIAL,
            ),
            dialIndexes,
        )
    }
}

/**
 * Same as [axisIndex], in call form.
 */
@JvmName("axisIndexOf")
fun getAxisIndex(dataSet: DataSet): Int = dataSet.axisIndex

/**
 * Same as [columnIndex], in call form.
 */
@JvmName("columnIndexOf")
fun getColumnIndex(dataSet: DataSet): Int = dataSet.columnIndex

/**
 * A number (or numeric text) as Double; NaN for null and anything else.
 */
val Any?.asDoubleOrNan: Double
    get() = when (this) {
        is Number -> this.toDouble()
        is String -> this.toDoubleOrNull() ?: Double.NaN
        else -> Double.NaN
    }

/**
 * The JvmName keeps this extension apart on the JVM from getAsDoubleOrNan(value) below, which
 * takes the same single parameter.
 */
@JvmName("asDoubleOrNanOf")
fun Any?.getAsDoubleOrNan(): Double = asDoubleOrNan

/**
 * Example: 3 gives 3.0 and "2.5" gives 2.5, while "abc", true and null give NaN.
 */
@JvmName("doubleOrNan")
fun getAsDoubleOrNan(value: Any?): Double = value.asDoubleOrNan

/**
 * True for null and for a number that is NaN.
 */
fun Any?.isNullOrNan(): Boolean = this == null || (this is Number && this.toDouble().isNaN())

/**
 * A non-numeric string is neither null nor a NaN number, so "abc" gives false.
 */
@JvmName("nullOrNan")
fun isNullOrNan(value: Any?): Boolean = value.isNullOrNan()

/**
 * This many dp in pixels.
 */
val Number.px: Float
    get() = getPx(this.toDouble())

@JvmName("axisIndexOfSet")
fun DataSet.getAxisIndex(): Int = axisIndex

@JvmName("columnIndexOfSet")
fun DataSet.getColumnIndex(): Int = columnIndex

/**
 * True when the chart's plots are drawn rotated (bars running horizontally).
 */
val ZChart.isChartRotated: Boolean
    @JvmName("chartRotated") get() = plotConfig.isRotated

@JvmName("chartRotatedOf")
fun isChartRotated(chart: ZChart): Boolean = chart.isChartRotated

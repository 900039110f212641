/*
 * Turns bar and waterfall data into drawable shapes for a chart. Both public entry points call
 * generatePlotSeries. It runs over the data sets of the given type. Each prepared y item (its x,
 * from, to and actual value) goes through the category and value scales into a BarShape, and data
 * labels, connector lines and stack-sum labels are gathered into the series' sub-shapes. Per-bar
 * extras come from generateBarLabel, updateWithLevelMarkerShapes and updateWithTargetMarkerShape,
 * and the two generateStackValueLabel overloads build the stack-total labels. Most working state
 * lives in local maps keyed by axis, group, stack and category, while LABEL_SIZE and
 * levelMarkerBound are object fields shared across calls.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.components.ZAxis
import com.drararex.core.configs.AxisConfig
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.BarDataSetOption
import com.drararex.core.data.datasetoption.WaterfallDataSetOption
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.data.plotoption.WaterfallPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScale
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.utils.DataLabelType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Logger
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.ViewPortHandler
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.asDoubleOrNan
import com.drararex.core.viz.axisIndex
import com.drararex.core.viz.columnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan

import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

/**
 * Because this is an object, its two fields are shared by every chart that generates bar or
 * waterfall shapes through it.
 */
object BarShapeGenerator {

    /**
     * Per-category record of the highest and lowest stacked to values seen and the shapes that
     * reached them. The start values are the extremes of Double, so any real value replaces them
     * on the first comparison.
     */
    class TopBottomShapes {
        var minVal: Double = Double.MAX_VALUE
        var maxVal: Double = -Double.MAX_VALUE
        var topShape: BarShape? = null
        var bottomShape: BarShape? = null
    }

    /**
     * One size instance reused by both label builders; each call overwrites its width and height
     * before passing it to TextShapeGenerator.
     */
    private val LABEL_SIZE = FSize.getInstance(0f, 0f)

    /**
     * Read only by updateWithTargetMarkerShape, where its width or height is compared with the
     * bar's to size the target label offset.
     */
    private var levelMarkerBound = RectBound()

    /**
     * Stores the BAR series on the chart's bar plot object. The chart must already hold a
     * BarPlotObject under ChartType.BAR, or the !! and cast throw.
     */
    fun generatePlotShapes(chart: ZChart) {
        (chart.plotObjects[ChartType.BAR]!! as BarPlotObject).barSeries =
            generatePlotSeries(
                chart,
                ChartType.BAR
            )
    }

    /**
     * Same as generatePlotShapes but for the waterfall series; the chart must hold a
     * WaterfallPlotObject under ChartType.WATERFALL.
     */
    fun generatePlotShapesForWaterFall(chart: ZChart) {
        (chart.plotObjects[ChartType.WATERFALL]!! as WaterfallPlotObject).waterfallSeries =
            generatePlotSeries(
                chart,
                ChartType.WATERFALL
            )
    }

    /**
     * Builds the shape list and sub-shapes for one chart type. The outer loop only looks for a
     * visible, non-empty data set. On the first one, the body processes every data set of this
     * type by index and returns, so later iterations never run. If no data set qualifies, the
     * series comes back with an empty shape list and its sub-shapes are not set.
     */
    fun generatePlotSeries(chart: ZChart, chartType: ChartType): PlotSeries {
        // A WaterfallPlotOption is also a BarPlotOptions here. waterFallOption stays null for
        // plain bars, and the waterfall-only branches below are selected by chartType and read it
        // through !!.
        val plotOption = chart.plotConfig.plotOptions[chartType] as BarPlotOptions?
        val waterFallOption = plotOption as? WaterfallPlotOption
        // Options for this chart type are required: isStack is read through !! before the try
        // block, so a missing entry throws to the caller.
        val isStackEnabled = plotOption!!.isStack
        val currentBarGroup = chart.data!!.getDataSetByType(chartType)
        val plotSeries = PlotSeries()
        val shapeList = ArrayList<IShape>()
        val connectorLineList = ArrayList<IShape>()
        // Shapes of all data sets of this type are generated once, on the first visible one
        for (visibleDataSet in currentBarGroup) {
            if (!visibleDataSet.isNotEmptyAndVisible) continue
            // Any exception while building is logged and swallowed. Shapes already added are still
            // returned, but sub-shapes are not set and highlighter.atEnd is not called.
            try {
                val xAxis = chart.xAxis
                // The x axis scale must exist; every bar, connector and stack label maps its
                // category through it.
                val zScale = xAxis.zScale!!
                val segmentSpace = plotOption.segmentSpacePx
                val stackSpace = plotOption.stackSpacePx
                val isRotated = chart.plotConfig.isRotated
                val xIsReverseAxis = xAxis.configs?.reverse ?: false
                val finalYDataValues = chart.finalYDataValues
                // Starts as NaN so the first item counts as a new category and clears the sign
                // flags.
                var previousXVal: Any? = Double.NaN

                // Running stack sums for values for which isGreaterThanBase is true, keyed axis
                // index, then group number, then stack number, then the category's string form.
                // They feed the stack-total labels of both chart types.
                val aboveBottomEnabledByStack =
                    LinkedHashMap<Int, LinkedHashMap<Int, LinkedHashMap<Int, LinkedHashMap<String, Double>>>>()
                // Same layout for values for which isGreaterThanBase is false, so the positive and
                // negative parts of a category are summed apart.
                val belowBottomEnabledByStack =
                    LinkedHashMap<Int, LinkedHashMap<Int, LinkedHashMap<Int, LinkedHashMap<String, Double>>>>()
                // Each category in first-seen order, with the y axis index of the first data set
                // that reached it; the waterfall totals pass walks categories in this order.
                val categoryAxisIndexMap = LinkedHashMap<Any, Int>()
                // Categories drawn as cascade (total) bars. The totals pass restarts its running
                // value at these instead of adding to it.
                val categoryCascadeSet = LinkedHashSet<String>()
                val isPercentStackEnabled = plotOption.isPercentStack
                // True for every rendering mode other than SHOW_ALL; it is handed to
                // isFittedInPlot for each label.
                val isShowLabelEnabled =
                    chart.chartConfig.dataLabelRenderingMode !=
                            ZChartConfig.DataLabelRenderingMode.SHOW_ALL
                val isAlignLabelEnabled =
                    chart.chartConfig.dataLabelRenderingMode ==
                            ZChartConfig.DataLabelRenderingMode.ALIGN
                val viewPortHandler = chart.viewPortHandler
                // Pixel gap between a bar end and its label, and between a stack total and its
                // label.
                val offsetForSelectedBarGroup = 4.0.px
                val labelShapeList = ArrayList<IShape>()
                // Passed to stepAndPositionForBar: stacked charts use Int.MAX_VALUE, unstacked
                // ones 2.
                val segmentCount = if (isStackEnabled) Int.MAX_VALUE else 2
                val contentRect = viewPortHandler.getContentRect()
                // Starts as the content rectangle. The stacked label check below replaces it with
                // the current bar's bound, and that value stays for the labels that follow,
                // waterfall totals included.
                var plotBound = (contentRect as PixelRect).let {
                    RectBound(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat())
                }
                val hasCornerRadius = plotOption.stackCornerRadius > 0f
                // Category to outermost shapes. It is filled only when a corner radius is set and
                // is read after the loops to round the stack ends.
                val tempShapeMap = HashMap<Any?, TopBottomShapes>()
                // Sub-groups are counted from chart.data's currentBarGroup, not the type-filtered
                // list above. With more than one, each bar is narrowed to its group's band.
                val hasSubGroups: Boolean = chart.data!!.currentBarGroup.size > 1
                val highlighter = chart.getPlotHighlighter(chartType)
                // atStart here pairs with atEnd after all data sets are done.
                highlighter?.atStart()
                val lastSelectedDataSet = chart.lastSelectedDataSet
                // When both are possible, data set highlighting wins over entry highlighting,
                // since the per-bar check tests it first.
                val isAnyDatasetHighlightingEnabled =
                    lastSelectedDataSet != null && highlighter != null && highlighter.isEnabled
                val lastSelectedEntries = chart.lastSelectedEntries
                val isAnyEntryHighlightingEnabled =
                    lastSelectedEntries != null && highlighter != null && highlighter.isEnabled

                val showConnectorLine: Boolean
                val connectorLineEnabled: Boolean
                val indexForCascadeCategoryData: Int
                // Inline connectors are drawn only for unstacked waterfalls; stacked ones get
                // connectors from the totals pass after the loops, which checks
                // connectorLineEnabled. Plain bars use cascade index -1, which disables cascade
                // detection.
                if (chartType == ChartType.WATERFALL) {
                    showConnectorLine = !plotOption.isStack && waterFallOption!!.isConnectorLineEnabled
                    connectorLineEnabled = waterFallOption!!.isConnectorLineEnabled
                    indexForCascadeCategoryData = waterFallOption.cascadeCategoriesDataIndex
                } else {
                    showConnectorLine = false
                    indexForCascadeCategoryData = -1
                    connectorLineEnabled = false
                }

                val dataSetCount = chart.data!!.dataSetCount
                // Data sets are visited by index, because the index selects the values in
                // finalYDataValues and identifies each label to isFittedInPlot.
                for (index in 0 until dataSetCount) {
                    val dataSet = chart.data!!.getDataSetByIndex(index) ?: continue
                    if (dataSet.chartType != chartType || dataSet.isEmptyOrHidden()) {
                        continue
                    }

                    val dataSetOption = dataSet.dataSetOption
                    val waterFallDsOption =
                        if (dataSetOption is WaterfallDataSetOption) dataSetOption else null
                    // Every processed data set must have its y axis; the !! otherwise throws into
                    // the catch below.
                    val yAxis = chart.getYAxis(dataSet.axisIndex)!!
                    val yBase = yAxis.baseValue
                    val hasDataValues =
                        dataSet.isDrawValuesEnabled

                    val isRevYAxis = yAxis.configs.reverse
                    if (!dataSet.isVisible) continue
                    val shapeRenderer = dataSet.dataSetOption?.shapeRenderer

                    val yScale = yAxis.zScale!!
                    // finalYDataValues is keyed by axis, then data set index. Each value map goes
                    // from entry index to a prepared item with x, from, to and actualY, and data
                    // sets without one are skipped.
                    val yData = finalYDataValues[dataSet.axisIndex]?.get(index) ?: continue

                    val yColumn =
                        chart.metaInfo.getYColumn(dataSet.axisIndex, dataSet.columnIndex)
                            ?: continue
                    val dataLabelsFormat = yColumn.currentFormatter.getDataLabelsFormat()
                    // Per data set state follows: the connector anchor (prevValueLoc,
                    // prevCategoryLoc), the running waterfall total, and the two sign flags that
                    // drive stack spacing.
                    val iterator = yData.keys.iterator()
                    var prevValueLoc = -1f
                    var isNegativeValueAvailable = false
                    var hasPreviousBar = false
                    var prevCategoryLoc = -1f
                    var cascadeTotal = 0.0
                    var isPositiveValueAvailable = false
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val item = yData[key]
                        // Negative keys and missing items are skipped, as are entries whose x or
                        // to is null or NaN.
                        if (item == null || key < 0) continue
                        val entry = dataSet.getEntryForIndex(key)
                            ?: continue
                        if (item.x.isNullOrNan()) continue
                        if (item.to.isNullOrNan()) continue

                        var isTempEntry = false
                        // An entry is a cascade (total) bar when its value at the cascade index,
                        // read as an integer, is not 0. Entries with fewer values are normal bars.
                        if (indexForCascadeCategoryData >= 0) {
                            isTempEntry = if (entry.values.size > indexForCascadeCategoryData) {
                                entry.values[indexForCascadeCategoryData]?.toString()?.toInt() != 0
                            } else {
                                false
                            }
                        }
                        val shape = BarShape()
                        // A new category resets the stacking state
                        if (item.x.isNullOrNan() || item.x != previousXVal) {
                            previousXVal = item.x
                            isPositiveValueAvailable = false
                            isNegativeValueAvailable = false
                        }
                        // A cascade entry with actual value 0 takes the running waterfall total,
                        // so a total bar can be given as 0 and show the sum so far. Example:
                        // actual values 10, then -3, then a cascade 0 give the cascade a yValue of
                        // 7.
                        var yValue: Any? = item.actualY
                        if (isTempEntry && yValue == 0.0) {
                            yValue = cascadeTotal
                        }
                        // In percent stacks the segment's own extent, to minus from, replaces the
                        // actual value.
                        if (isPercentStackEnabled) {
                            yValue = (item.to as Double) - (item.from as Double)
                        } else if (plotOption.showStackSumValue || connectorLineEnabled) {
                            // Running stack totals, kept apart for values below and above the base
                            if (!yAxis.isGreaterThanBase(yValue)) {
                                // Each data set's value is added to the sum stored for its axis,
                                // group, stack and category, and the nested maps are created on
                                // first use.
                                val previousValue =
                                    belowBottomEnabledByStack[dataSet.axisIndex]?.get(dataSet.groupNo)
                                        ?.get(dataSet.stackNo)?.get(item.x) ?: 0.0
                                val newValue =
                                    previousValue + yValue.asDoubleOrNan
                                belowBottomEnabledByStack.getOrPut(dataSet.axisIndex) {
                                    LinkedHashMap()
                                }.getOrPut(dataSet.groupNo) {
                                    LinkedHashMap()
                                }.getOrPut(dataSet.stackNo) {
                                    LinkedHashMap()
                                }[item.x.toString()] = newValue
                            } else {
                                val previousValue =
                                    aboveBottomEnabledByStack[dataSet.axisIndex]?.get(dataSet.groupNo)
                                        ?.get(dataSet.stackNo)?.get(item.x) ?: 0.0
                                val newValue =
                                    previousValue + yValue.asDoubleOrNan
                                aboveBottomEnabledByStack.getOrPut(dataSet.axisIndex) {
                                    LinkedHashMap()
                                }.getOrPut(dataSet.groupNo) {
                                    LinkedHashMap()
                                }.getOrPut(dataSet.stackNo) {
                                    LinkedHashMap()
                                }[item.x.toString()] = newValue
                            }
                            // Only the first data set to reach a category fixes its axis in the
                            // map.
                            if (!categoryAxisIndexMap.containsKey(item.x)) {
                                categoryAxisIndexMap[item.x ?: ""] = dataSet.axisIndex
                            }
                        }

                        val from = item.from
                        val to = item.to
                        var bandStart = zScale.getBandStart(item.x)
                        // The bar's category span comes from the x scale band, then is narrowed to
                        // the sub-group's band inside it. Example: band start 100, sub-group start
                        // 12 and sub-group width 20 give a bar from 112 to 132.
                        val bandWidth = zScale.getBandwidth()
                        var barWidth = bandWidth.toFloat()
                        if (hasSubGroups) {
                            val groupId = dataSet.groupNo
                            bandStart += chart.barSubGroupScale!!.getBandStart(groupId)
                            barWidth = chart.barSubGroupScale!!.getBandwidth().toFloat()
                        }
                        var xValPx = bandStart.toFloat()
                        // Value-axis pixels: bStartPx is taken from to and grpStartPx from from.
                        // They are put in order only after spacing is applied.
                        var bStartPx = yScale.getRange(to).toFloat()
                        var grpStartPx = yScale.getRange(from).toFloat()
                        var bEndPx = (bandStart + barWidth).toFloat()

                        if (chartType == ChartType.WATERFALL) {
                            // The connector runs at the previous bar's to pixel, from the previous
                            // bar's far edge to this bar's near edge. On a reversed x axis the
                            // near edge is the band end, so barWidth is added.
                            if (showConnectorLine && hasPreviousBar) {
                                val line = LineShape()
                                if (isRotated) {
                                    line.startX = prevValueLoc
                                    line.endX = prevValueLoc
                                    line.startY = prevCategoryLoc
                                    line.endY =
                                        xValPx + if (xIsReverseAxis) barWidth else 0f
                                } else {
                                    line.startX = prevCategoryLoc
                                    line.endX =
                                        xValPx + if (xIsReverseAxis) barWidth else 0f
                                    line.startY = prevValueLoc
                                    line.endY = prevValueLoc
                                }
                                line.color =
                                    waterFallOption!!.connectorLineColor
                                line.style = AbstractShape.Style.STROKE
                                line.strokeWidth =
                                    waterFallOption.connectorLineStrokeWidth.toFloat()

                                connectorLineList.add(line)
                            }

                            // With the zero line on, a zero bar does not move the connector
                            // anchor, so the next connector starts from the last non-zero bar.
                            // Only the very first bar still sets it.
                            val isZeroValue = yValue == 0.0
                            if (isZeroValue && waterFallOption!!.isZeroLineEnabled) {
                                if (!hasPreviousBar) {
                                    prevCategoryLoc = xValPx
                                    prevValueLoc = bStartPx
                                }
                            } else {
                                prevCategoryLoc = xValPx + if (xIsReverseAxis) 0f else barWidth
                                prevValueLoc = bStartPx
                            }
                            // A cascade entry restarts the running total with its own value; other
                            // entries add to it.
                            cascadeTotal = if (isTempEntry) {
                                yValue.asDoubleOrNan
                            } else {
                                cascadeTotal.asDoubleOrNan + yValue.asDoubleOrNan
                            }
                            hasPreviousBar = true
                        }

                        // Gap between stacked segments of the same sign
                        if (abs(grpStartPx - bStartPx) != 0f &&
                            yAxis.isGreaterThanBase(item.to) && isPositiveValueAvailable ||
                            !yAxis.isGreaterThanBase(item.to) && isNegativeValueAvailable
                        ) {
                            // By operator precedence the test reads: (non-zero height, above base,
                            // and a positive segment already drawn) or (not above base, and a
                            // negative segment already drawn). The from edge then moves toward the
                            // to edge by segmentSpace, or by 1 px when the bar is shorter than
                            // segmentSpace; a 2 px bar with 3 px spacing loses 1 px.
                            val space = if (abs(bStartPx - grpStartPx) < segmentSpace) 1f else segmentSpace
                            if (bStartPx < grpStartPx) {
                                grpStartPx -= space
                            } else {
                                grpStartPx = space + grpStartPx
                            }
                        }
                        // This applies to bars whose segment does not start at the base, while at
                        // least one sign still has no segment. The first segment of such a sign is
                        // pulled away by stackSpace. The rotation test reduces to isRevYAxis, so
                        // the first branch covers any reversed y axis and the second the normal
                        // one. Each branch moves the from edge for values above the base and the
                        // to edge for values below.
                        if (chartType == ChartType.BAR && item.from != yBase
                            && abs(grpStartPx - bStartPx) != 0f && (
                                    !isPositiveValueAvailable || !isNegativeValueAvailable
                                    )
                        ) {
                            if (isRotated && isRevYAxis || !isRotated && isRevYAxis) {
                                if (yAxis.isGreaterThanBase(item.to) && !isPositiveValueAvailable) {
                                    grpStartPx += stackSpace
                                } else if (!yAxis.isGreaterThanBase(item.to) && !isNegativeValueAvailable) {
                                    bStartPx -= stackSpace
                                }
                            } else if (!isRevYAxis) {
                                if (yAxis.isGreaterThanBase(item.to) && !isPositiveValueAvailable) {
                                    grpStartPx -= stackSpace
                                } else if (!yAxis.isGreaterThanBase(item.to) && !isNegativeValueAvailable) {
                                    bStartPx += stackSpace
                                }
                            }
                        }
                        // Check for inversion
                        if (xValPx > bEndPx) {
                            // The sum-based swap puts the smaller coordinate first: with xValPx
                            // 120 and bEndPx 100, the sum 220 yields bEndPx 120 and then xValPx
                            // 100.
                            val sum = xValPx + bEndPx
                            bEndPx = sum - bEndPx
                            xValPx = sum - bEndPx
                        }
                        // Same swap on the value axis, so grpStartPx is the larger pixel and
                        // barHeightPx is not negative.
                        if (grpStartPx < bStartPx) {
                            val sum = bStartPx + grpStartPx
                            grpStartPx = sum - grpStartPx
                            bStartPx = sum - grpStartPx
                        }
                        val barWidthPx = bEndPx - xValPx
                        val barHeightPx = grpStartPx - bStartPx

                        // After the swap barWidthPx is not negative, so top and bottom are the
                        // category span's near and far edges. Bars lying wholly outside the
                        // viewport along the category axis are dropped here, with no label or
                        // marker.
                        val top: Float = if (barWidthPx < 0f) xValPx + barWidthPx else xValPx
                        val bottom: Float = if (barWidthPx < 0f) xValPx else xValPx + barWidthPx
                        if (isRotated) {
                            if (!viewPortHandler.isInBoundsTop(bottom)) continue
                            if (!viewPortHandler.isInBoundsBottom(top)) continue
                        } else {
                            if (!viewPortHandler.isInBoundsLeft(bottom)) continue
                            if (!viewPortHandler.isInBoundsRight(top)) continue
                        }
                        // On a rotated plot the category axis runs vertically, so the value pixels
                        // become x and width and the category pixels become y and height.
                        if (isRotated) {
                            shape.x = bStartPx
                            shape.y = xValPx
                            shape.width = barHeightPx
                            shape.height = barWidthPx
                        } else {
                            shape.x = xValPx
                            shape.y = bStartPx
                            shape.width = barWidthPx
                            shape.height = barHeightPx
                        }
                        shape.label = chartType.toString()
                        shape.data = entry
                        // getColor must return an RgbColor here; the waterfall colors below may
                        // then override it.
                        shape.color = chart.getColor(dataSet, entry) as RgbColor
                        shape.strokeColor = plotOption.strokeColor.toRgb()
                        shape.strokeWidth = plotOption.strokeWidth
                        shape.strokeAlpha = plotOption.strokeAlpha
                        shape.style = AbstractShape.Style.FILL_AND_STROKE

                        if (chartType == ChartType.WATERFALL) {
                            // Cascade bars take the cascade color and record their category for
                            // the totals pass. Other waterfall bars take the rising color when the
                            // actual value is at or above 0 and the falling color below 0, each
                            // only when set.
                            if (isTempEntry) {
                                categoryCascadeSet.add(item.x as String)
                                if (waterFallDsOption?.cascadeCategoriesColor != null) {
                                    shape.color =
                                        waterFallDsOption.cascadeCategoriesColor!!
                                }
                            } else {
                                if (waterFallDsOption?.risingCategoriesColor != null &&
                                    item.actualY.asDoubleOrNan >= 0.0
                                ) {
                                    shape.color =
                                        waterFallDsOption.risingCategoriesColor!!
                                } else if (waterFallDsOption?.fallingCategoriesColor != null &&
                                    item.actualY.asDoubleOrNan < 0.0
                                ) {
                                    shape.color =
                                        waterFallDsOption.fallingCategoriesColor!!
                                }
                            }
                        }
                        shape.gradient = plotOption.gradient
                        if (hasCornerRadius) {
                            // Track the outermost shapes per category for rounded corners
                            val yDataValue = item.to.asDoubleOrNan
                            // The first segment of a category whose to differs from the base seeds
                            // both extremes and both shapes. Later segments replace the top or
                            // bottom shape when their to value exceeds the max or falls below the
                            // min. On a reversed axis the max lies at the bottom, so the roles
                            // swap.
                            if (tempShapeMap.containsKey(item.x)) {
                                val obj = tempShapeMap[item.x]
                                val isMax = yDataValue > (obj?.maxVal ?: -Double.MAX_VALUE)
                                val isMin = yDataValue < (obj?.minVal ?: Double.MAX_VALUE)
                                if (isMax || isMin) {
                                    if (isMax) obj?.maxVal = yDataValue
                                    if (isMin) obj?.minVal = yDataValue
                                    if (isRevYAxis) {
                                        if (isMax) obj?.bottomShape = shape
                                        if (isMin) obj?.topShape = shape
                                    } else {
                                        if (isMax) obj?.topShape = shape
                                        if (isMin) obj?.bottomShape = shape
                                    }
                                }
                            } else {
                                val obj = TopBottomShapes()
                                if (yDataValue != yBase) {
                                    obj.maxVal = yDataValue
                                    obj.minVal = obj.maxVal
                                    obj.topShape = shape
                                    obj.bottomShape = obj.topShape
                                    tempShapeMap[item.x] = obj
                                }
                            }
                        }

                        if (hasDataValues) {
                            // Cascade bars are labelled with their top value (to), other bars with
                            // their own actual value.
                            val requiredVal =
                                if (isTempEntry) item.to else item.actualY
                            // The label side follows whether the bar's to value lies above the
                            // base.
                            val labelPositive = yAxis.isGreaterThanBase(item.to)
                            val text = dataLabelsFormat.formatValue(
                                entry, requiredVal,
                                ValueFormat.DATA_TYPE, yAxis.dataType
                            )
                            val shapeLabel =
                                generateBarLabel(
                                    chart.chartConfig,
                                    dataSet,
                                    shape,
                                    text,
                                    offsetForSelectedBarGroup,
                                    viewPortHandler,
                                    plotOption.labelRotation,
                                    plotOption.labelPosition,
                                    labelPositive,
                                    chart
                                )

                            // Only stacked charts outside SKIP mode check that the label fits
                            // inside the bar along the value axis, by width on rotated plots and
                            // by height otherwise. In every other case the label counts as
                            // fitting.
                            val fitsInBar =
                                if ((chart.chartConfig.dataLabelRenderingMode !=
                                            ZChartConfig.DataLabelRenderingMode.SKIP) &&
                                    isStackEnabled
                                ) {
                                    plotBound = shape.bound
                                    if (isRotated) {
                                        !(shapeLabel.bound.width() > plotBound.width())
                                    } else {
                                        !(shapeLabel.bound.height() > plotBound.height())
                                    }
                                } else {
                                    true
                                }

                            // isFittedInPlot receives the data set index and entry key as the
                            // label's identity, plus a lambda that repositions it through
                            // stepAndPositionForBar. Only labels it accepts are kept.
                            if (chart.screenPxMapper.isFittedInPlot(
                                    shapeLabel,
                                    isShowLabelEnabled,
                                    index,
                                    key,
                                    DataLabelType.Y,
                                    {
                                        chart.screenPxMapper.stepAndPositionForBar(
                                            shapeLabel,
                                            plotBound,
                                            segmentCount,
                                            !labelPositive,
                                            isAlignLabelEnabled
                                        )
                                    },
                                    fitsInBar
                                )
                            ) {
                                labelShapeList.add(shapeLabel)
                            }
                        }

                        // Level markers are attached only to segments whose from equals the y axis
                        // base. Target markers are tried on every BAR shape that survives culling.
                        if (chartType == ChartType.BAR) {
                            if (plotOption.isLevelMarkerEnabled &&
                                yAxis.baseValue == item.from
                            ) {
                                updateWithLevelMarkerShapes(chart, dataSet, shape)
                            }
                            updateWithTargetMarkerShape(chart, dataSet, shape)
                        }

                        // Each bar goes either to the highlight call or to the de-highlight call,
                        // for whichever selection kind is active.
                        if (isAnyDatasetHighlightingEnabled) {
                            if (lastSelectedDataSet == dataSet) {
                                highlighter!!.highlightDataset(shape)
                            } else {
                                highlighter!!.deHighlightDataset(shape)
                            }
                        } else if (isAnyEntryHighlightingEnabled) {
                            if (lastSelectedEntries!!.contains(entry)) {
                                highlighter!!.highlightEntry(shape)
                            } else {
                                highlighter!!.deHighlightEntry(shape)
                            }
                        }
                        shapeList.add(shape)
                        if (shapeRenderer != null) {
                            shape.shapeRenderer = shapeRenderer
                        }

                        // The sign flags are set after the bar is built, so only later segments of
                        // the same category see them. The else-if sets at most one flag per item.
                        if (yAxis.isGreaterThanBase(item.to) && !isPositiveValueAvailable) {
                            isPositiveValueAvailable = true
                        } else if (!yAxis.isGreaterThanBase(item.to) && !isNegativeValueAvailable) {
                            isNegativeValueAvailable = true
                        }
                    }
                }

                // Stack totals are built only for stacked charts that have sum labels on or, for
                // waterfalls, connectors on. Every total is formatted with the numeric formatter
                // of y column 0, 0.
                if (plotOption.isStack &&
                    ((waterFallOption != null && waterFallOption.isConnectorLineEnabled) || plotOption.showStackSumValue)
                ) {
                    val yDataValueFormatter =
                        chart.metaInfo.getYColumn(0, 0)?.numericFormatter?.stackLabelsFormat
                    // Bars get one label set for the above-base sums and one for the below-base
                    // sums.
                    if (chartType == ChartType.BAR && plotOption.showStackSumValue) {
                        labelShapeList.addAll(
                            generateStackValueLabel(
                                chart, plotOption,
                                zScale,
                                aboveBottomEnabledByStack, true, offsetForSelectedBarGroup,
                                isShowLabelEnabled, isAlignLabelEnabled
                            )
                        )
                        labelShapeList.addAll(
                            generateStackValueLabel(
                                chart, plotOption,
                                zScale,
                                belowBottomEnabledByStack, false, offsetForSelectedBarGroup,
                                isShowLabelEnabled, isAlignLabelEnabled
                            )
                        )
                    }
                    // Walks categories in first-seen order, reading the sums of group 0, stack 0
                    // only. previousValue keeps a running total that places both the labels and
                    // the connectors.
                    if (chartType == ChartType.WATERFALL) {
                        val waterfallPlotOption = plotOption as WaterfallPlotOption
                        val isRotatedPlot = chart.plotConfig.isRotated
                        val waterfallShapeList = ArrayList<IShape>()
                        val totalPositiveLabelValues = Ref.DoubleRef()
                        val totalNegativeLabelValues = Ref.DoubleRef()
                        val axisRefObj = Ref.ObjectRef<ZAxis>()
                        // These connectors span the full x band, without the sub-group narrowing
                        // applied to bars.
                        val xBandWidth =
                            chart.xAxis?.zScale?.getBandwidth() ?: 0.0
                        val barWidth = xBandWidth.toFloat()
                        val xOffset: Float = barWidth / 2f
                        var prevValueLoc = 0f
                        var prevCategoryLoc = 0f
                        var waterfallConnectorEnabled = false
                        var previousValue = 0.0

                        for ((index, entry) in categoryAxisIndexMap.entries.withIndex()) {
                            val yAxis = chart.getYAxis(entry.value) ?: continue
                            axisRefObj.element = yAxis
                            val dataLoc = zScale.getBandStart(entry.key).toFloat()

                            // A missing positive sum resets the holder to 0, so the running total
                            // below does not reuse the previous category's value.
                            val positiveValue =
                                aboveBottomEnabledByStack[entry.value]?.get(0)?.get(0)?.get(entry.key)
                            if (positiveValue != null) {
                                totalPositiveLabelValues.element = positiveValue
                            }
                            if (positiveValue == null) {
                                totalPositiveLabelValues.element = 0.0
                            } else if (waterfallPlotOption.showStackSumValue) {
                                val text = yDataValueFormatter
                                    ?.formatValue(
                                        null,
                                        totalPositiveLabelValues.element,
                                        ValueFormat.STACK_LABEL_TYPE, ZDataType.LINEAR
                                    ) ?: ""
                                // Labels sit at the band centre. Non-cascade labels are placed at
                                // the running total plus this sum, cascade labels at the sum
                                // itself.
                                val compensatedLoc = dataLoc + xOffset
                                val labelAxisScale = axisRefObj.element.zScale!!
                                val previousVal =
                                    if (entry.key in categoryCascadeSet) {
                                        totalPositiveLabelValues.element
                                    } else {
                                        previousValue + totalPositiveLabelValues.element
                                    }

                                val shapeLabel =
                                    generateStackValueLabel(
                                        text,
                                        compensatedLoc,
                                        labelAxisScale.getRange(previousVal).toFloat(),
                                        true,
                                        isRotatedPlot,
                                        axisRefObj.element.configs.reverse,
                                        offsetForSelectedBarGroup,
                                        viewPortHandler,
                                        waterfallPlotOption,
                                        chart
                                    )

                                // Positive sums are identified to isFittedInPlot as data set 0
                                // plus the category's position in this walk.
                                if (chart.screenPxMapper.isFittedInPlot(
                                        shapeLabel,
                                        isShowLabelEnabled,
                                        0,
                                        index,
                                        DataLabelType.POSITIVE_SUM,
                                        {
                                            chart.screenPxMapper.stepAndPositionForBar(
                                                shapeLabel,
                                                plotBound,
                                                segmentCount,
                                                !axisRefObj.element.isGreaterThanBase(totalPositiveLabelValues.element),
                                                isAlignLabelEnabled
                                            )
                                        }
                                    )
                                ) {
                                    waterfallShapeList.add(shapeLabel)
                                }
                            }

                            // Negative sums follow the same steps, read from the below-base map
                            // and labelled on the negative side.
                            val negativeValue =
                                belowBottomEnabledByStack[entry.value]?.get(0)?.get(0)?.get(entry.key)
                            if (negativeValue != null) {
                                totalNegativeLabelValues.element = negativeValue
                            }
                            if (negativeValue == null) {
                                totalNegativeLabelValues.element = 0.0
                            } else if (waterfallPlotOption.showStackSumValue) {
                                val text = yDataValueFormatter
                                    ?.formatValue(
                                        null,
                                        totalNegativeLabelValues.element,
                                        ValueFormat.STACK_LABEL_TYPE, ZDataType.LINEAR
                                    ) ?: ""
                                val compensatedLoc = dataLoc + xOffset
                                val labelAxisScale = axisRefObj.element.zScale!!
                                val previousVal =
                                    if (entry.key in categoryCascadeSet) {
                                        totalNegativeLabelValues.element
                                    } else {
                                        previousValue + totalNegativeLabelValues.element
                                    }

                                val shapeLabel =
                                    generateStackValueLabel(
                                        text,
                                        compensatedLoc,
                                        labelAxisScale.getRange(previousVal).toFloat(),
                                        false,
                                        isRotatedPlot,
                                        axisRefObj.element.configs.reverse,
                                        offsetForSelectedBarGroup,
                                        viewPortHandler,
                                        waterfallPlotOption,
                                        chart
                                    )

                                if (chart.screenPxMapper.isFittedInPlot(
                                        shapeLabel,
                                        isShowLabelEnabled,
                                        0,
                                        index,
                                        DataLabelType.NEGATIVE_SUM,
                                        {
                                            chart.screenPxMapper.stepAndPositionForBar(
                                                shapeLabel,
                                                plotBound,
                                                segmentCount,
                                                !axisRefObj.element.isGreaterThanBase(totalNegativeLabelValues.element),
                                                isAlignLabelEnabled
                                            )
                                        }
                                    )
                                ) {
                                    waterfallShapeList.add(shapeLabel)
                                }
                            }

                            // The larger of both sums carries the running total on
                            previousValue =
                                if (entry.key in categoryCascadeSet) {
                                    // The larger magnitude wins: a positive 5 and a negative -8
                                    // compare 8 > 5, so -8 is taken, and ties go to the positive
                                    // sum. A cascade category restarts the total with this value,
                                    // and others add it.
                                    if (-totalNegativeLabelValues.element > totalPositiveLabelValues.element) {
                                        totalNegativeLabelValues.element
                                    } else {
                                        totalPositiveLabelValues.element
                                    }
                                } else {
                                    previousValue +
                                            if (-totalNegativeLabelValues.element > totalPositiveLabelValues.element) {
                                                totalNegativeLabelValues.element
                                            } else {
                                                totalPositiveLabelValues.element
                                            }
                                }
                            // Pixel of the new running total; it becomes the height of the next
                            // connector.
                            val valueLoc =
                                axisRefObj.element.zScale!!.getRange(previousValue).toFloat()
                            // Line Shape
                            if (waterfallConnectorEnabled) {
                                // The first category only sets the flag. Each later one draws a
                                // connector from the previous band's far edge, at the previous
                                // total, to this band's near edge.
                                val line = LineShape()
                                if (isRotatedPlot) {
                                    line.startX = prevValueLoc
                                    line.endX = prevValueLoc
                                    line.startY = prevCategoryLoc
                                    line.endY =
                                        dataLoc + if (xIsReverseAxis) barWidth else 0f
                                } else {
                                    line.startX = prevCategoryLoc
                                    line.endX =
                                        dataLoc + if (xIsReverseAxis) barWidth else 0f
                                    line.startY = prevValueLoc
                                    line.endY = prevValueLoc
                                }
                                line.color =
                                    waterfallPlotOption.connectorLineColor
                                line.style =
                                    AbstractShape.Style.STROKE
                                line.strokeWidth =
                                    waterfallPlotOption.connectorLineStrokeWidth.toFloat()

                                connectorLineList.add(line)
                            } else {
                                waterfallConnectorEnabled = true
                            }

                            // Far edge of this band: the band end normally, or the band start on a
                            // reversed x axis.
                            prevCategoryLoc =
                                dataLoc + if (xIsReverseAxis) 0f else barWidth
                            prevValueLoc = valueLoc
                        }

                        // Total labels join the connector list, so for waterfalls they reach the
                        // sub-shapes through it.
                        connectorLineList.addAll(waterfallShapeList)
                    }
                }

                highlighter?.atEnd()
                // Waterfall connectors and total labels are appended after the data labels in the
                // sub-shapes.
                if (chartType == ChartType.WATERFALL) labelShapeList.addAll(connectorLineList)
                if (hasCornerRadius) {
                    // Stack ends are rounded on their outer side. On upright plots the top shape
                    // rounds its top corners and the bottom shape its bottom ones; on rotated
                    // plots the right pair and the left pair are used.
                    val roundedCornersTopList = if (isRotated) {
                        listOf(
                            BarShape.RoundedCorners.TOPRIGHT,
                            BarShape.RoundedCorners.BOTTOMRIGHT
                        )
                    } else {
                        listOf(
                            BarShape.RoundedCorners.TOPLEFT,
                            BarShape.RoundedCorners.TOPRIGHT
                        )
                    }
                    val roundedCornersBottomList = if (isRotated) {
                        listOf(
                            BarShape.RoundedCorners.TOPLEFT,
                            BarShape.RoundedCorners.BOTTOMLEFT
                        )
                    } else {
                        listOf(
                            BarShape.RoundedCorners.BOTTOMLEFT,
                            BarShape.RoundedCorners.BOTTOMRIGHT
                        )
                    }

                    // Every tracked shape gets the radius. Categories whose min and max are equal,
                    // such as a single segment, are not given a corner list.
                    for (obj in tempShapeMap.values) {
                        obj.topShape?.cornerRadius = plotOption.stackCornerRadius
                        obj.bottomShape?.cornerRadius = plotOption.stackCornerRadius
                        if (obj.minVal == obj.maxVal) continue
                        obj.topShape?.roundedCorners = roundedCornersTopList.toMutableList()
                        obj.bottomShape?.roundedCorners = roundedCornersBottomList.toMutableList()
                    }
                }
                // Sub-shapes hold the data labels and, for waterfalls, the connectors and total
                // labels.
                plotSeries.subShapes = labelShapeList
                tempShapeMap.clear()
            } catch (e: Exception) {
                Logger.error("BarShapeGenerator", e.message ?: "")
            }
            // Reached after the first processed data set, whether or not an exception occurred.
            plotSeries.shapeList = shapeList
            return plotSeries
        }

        plotSeries.shapeList = shapeList
        return plotSeries
    }

    /**
     * Creates one sum label for each axis, group, stack and category in the given map. Each label
     * sits at the centre of the category's band (or its sub-group band when there are several
     * sub-groups) and at the sum's pixel on that axis. Axes missing from yAxisList are skipped.
     */
    private fun generateStackValueLabel(
        chart: ZChart,
        plotOption: BarPlotOptions,
        xScale: ZScale,
        stackValues: Map<Int, Map<Int, Map<Int, Map<String, Double>>>>,
        isPositive: Boolean,
        offsetForSelectedBarGroup: Float,
        isShowLabelEnabled: Boolean,
        isAlignLabelEnabled: Boolean
    ): List<IShape> {
        val yAxisList = chart.yAxisList
        val labelShapeList = ArrayList<IShape>()
        val contentRect = chart.viewPortHandler.getContentRect()
        val plotBound = (contentRect as PixelRect).let {
            RectBound(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat())
        }
        // All totals use the stack label format of y column 0, 0. Without one the text is empty.
        val stackLabelsFormat = chart.metaInfo.getYColumn(0, 0)?.numericFormatter?.stackLabelsFormat
        val labelType = if (isPositive) DataLabelType.POSITIVE_SUM else DataLabelType.NEGATIVE_SUM
        for ((axisIndex, groups) in stackValues) {
            val yAxis = yAxisList.getOrNull(axisIndex) ?: continue
            val yScale = yAxis.zScale
            for ((groupNo, stacks) in groups) {
                for ((stackNo, values) in stacks) {
                    for ((entryIndex, valueEntry) in values.entries.withIndex()) {
                        var bandStart = xScale.getBandStart(valueEntry.key).toFloat()
                        val valueLoc = yScale!!.getRange(valueEntry.value).toFloat()
                        var bandWidth = xScale.getBandwidth().toFloat()
                        // The sub-group offset and width apply only with more than one bar group.
                        // A missing sub-group scale gives offset 0 and width 0.
                        if (chart.data!!.currentBarGroup.size > 1) {
                            bandStart += chart.barSubGroupScale?.getBandStart(groupNo)?.toFloat() ?: 0f
                            bandWidth = chart.barSubGroupScale?.getBandwidth()?.toFloat() ?: 0f
                        }
                        // Example: band start 100 and width 40 centre the label at 120.
                        val compensatedLoc = bandWidth / 2f + bandStart
                        val text = stackLabelsFormat?.formatValue(
                            null, valueEntry.value,
                            ValueFormat.STACK_LABEL_TYPE, ZDataType.LINEAR
                        ) ?: ""
                        val shapeLabel = generateStackValueLabel(
                            text,
                            compensatedLoc,
                            valueLoc,
                            isPositive,
                            chart.chartConfig.plotConfig.isRotated,
                            yAxis.configs.reverse,
                            offsetForSelectedBarGroup,
                            chart.viewPortHandler,
                            plotOption,
                            chart
                        )
                        // The identity passed to isFittedInPlot is the stack number and the
                        // category's order in its map. The reposition lambda uses a fixed count of
                        // 2.
                        if (chart.screenPxMapper.isFittedInPlot(
                                shapeLabel,
                                isShowLabelEnabled,
                                stackNo,
                                entryIndex,
                                labelType,
                                {
                                    chart.screenPxMapper.stepAndPositionForBar(
                                        shapeLabel,
                                        plotBound,
                                        2,
                                        !yAxis.isGreaterThanBase(valueEntry.value),
                                        isAlignLabelEnabled
                                    )
                                }
                            )
                        ) {
                            labelShapeList.add(shapeLabel)
                        }
                    }
                }
            }
        }
        return labelShapeList
    }

    /**
     * Builds one sum label at the category centre (compensatedLoc) and the sum's value pixel
     * (rateLoc). It is offset outward from the value by offsetForSelectedBarGroup and anchored so
     * its text grows away from the bar end.
     */
    private fun generateStackValueLabel(
        text: String,
        compensatedLoc: Float,
        rateLoc: Float,
        isPositive: Boolean,
        isRotated: Boolean,
        isRevAxis: Boolean,
        offsetForSelectedBarGroup: Float,
        viewPortHandler: ViewPortHandler,
        plotOption: BarPlotOptions,
        chart: ZChart
    ): TextShape {
        // Measured with the stack-sum font and size; this overwrites the shared LABEL_SIZE.
        LABEL_SIZE.apply {
            width = PlatformUtils.getTextWidth(
                text, plotOption.stackSumValueTextSizeInDp.px,
                plotOption.stackSumValueFont, chart.canvas
            )
            height = PlatformUtils.getTextHeight(
                text, plotOption.stackSumValueTextSizeInDp.px,
                plotOption.stackSumValueFont, chart.canvas
            )
        }
        val anchor = AnchorPoint()
        var xLoc = compensatedLoc
        val yLoc: Float
        if (!isRotated) {
            // On an upright plot, positive sums on a normal axis and negative ones on a reversed
            // axis sit above the point with a bottom-centre anchor. The rest sit below it with a
            // top-centre anchor.
            if (!isRevAxis && isPositive || isRevAxis && !isPositive) {
                yLoc = rateLoc - offsetForSelectedBarGroup
                anchor.x = 0.5
                anchor.y = 1.0
            } else {
                yLoc = rateLoc + offsetForSelectedBarGroup
                anchor.x = 0.5
                anchor.y = 0.0
            }
        } else {
            // Category and value positions trade places on a rotated plot
            val sum = compensatedLoc + rateLoc
            // The sum-based swap ends with yLoc equal to compensatedLoc and valueLoc equal to
            // rateLoc: 120 and 300 give sum 420, yLoc 120 and valueLoc 300.
            yLoc = sum - rateLoc
            val valueLoc = sum - yLoc
            // The value axis grows rightwards here, so a positive sum on a normal axis goes right.
            if (!isRevAxis && !isPositive || isRevAxis && isPositive) {
                // The left side uses a right-edge anchor (x 1.0), so the text ends
                // offsetForSelectedBarGroup before the value; the right side starts that far after
                // it.
                xLoc = valueLoc - offsetForSelectedBarGroup
                anchor.x = 1.0
            } else {
                xLoc = valueLoc + offsetForSelectedBarGroup
                anchor.x = 0.0
            }
            anchor.y = 0.5
        }

        // The label is generated with rotation 0 and the shared size, then styled with the
        // stack-sum font, size and color. That color must be an RgbColor.
        return TextShapeGenerator.generateDataLabelsWithinViewPort(
            text, xLoc, yLoc, anchor, 0, LABEL_SIZE, viewPortHandler, isRotated
        ).apply {
            fontSizeInDp = plotOption.stackSumValueTextSizeInDp
            font = plotOption.stackSumValueFont
            color =
                plotOption.stackSumValueTextColor as RgbColor
        }
    }

    /**
     * Places one data label against a finished bar shape, chosen by labelPosition, plot rotation,
     * axis reversal and labelPositive. Positions come from the shape's x, y, width and height, so
     * they are screen pixels with the rotation already applied.
     */
    private fun generateBarLabel(
        chartConfig: ZChartConfig,
        dataSet: DataSet,
        shape: BarShape,
        text: String,
        offSetTop: Float,
        viewPortHandler: ViewPortHandler,
        labelRotation: BarPlotOptions.LabelRotation,
        labelPosition: BarPlotOptions.LabelPosition,
        labelPositive: Boolean,
        chart: ZChart
    ): TextShape {
        val item = shape.data as Entry
        val size = LABEL_SIZE
        size.width =
            PlatformUtils.getTextWidth(
                text, dataSet.valueTextSize.px,
                dataSet.valueFont, chart.canvas
            )
        size.height =
            PlatformUtils.getTextHeight(
                text, dataSet.valueTextSize.px,
                dataSet.valueFont, chart.canvas
            )

        // Stacking is read again from the options of the data set's own type, and without them it
        // counts as unstacked. The y axis config must be an AxisConfig.
        val barOptions = (chartConfig.plotConfig.plotOptions[dataSet.chartType]) as? BarPlotOptions
        val isStackEnabled = barOptions?.isStack ?: false
        val isRevAxis = (chartConfig.yAxisConfigs[dataSet.axisIndex] as AxisConfig).reverse
        val isRotated = chartConfig.plotConfig.isRotated
        var degree = 0
        // Vertical text on an upright plot turns -90 degrees and takes the text height as its
        // width. On a rotated plot it turns 90 degrees and keeps the measured size.
        if (labelRotation == BarPlotOptions.LabelRotation.VERTICAL) {
            if (!isRotated) {
                size.width =
                    PlatformUtils.getTextHeight(
                        text, dataSet.valueTextSize.px,
                        dataSet.valueFont, chart.canvas
                    )
                degree = -90
            } else {
                degree = 90
            }
        }
        val labelXY: Pair<Float, Float>
        val anchorPoint: AnchorPoint

        // CENTER always centres the label on the bar, whatever its sign.
        if (labelPosition == BarPlotOptions.LabelPosition.CENTER) {
            labelXY = Pair(shape.centerX(), shape.centerY())
            anchorPoint = AnchorPoint(0.5, 0.5)
        } else if (!isRotated) {
            // Upright plot with the bar on the upper side: by default the label sits offSetTop
            // above the top edge, anchored at its bottom. BOTTOM moves it to offSetTop above the
            // bottom edge, inside the bar. In stacks it goes offSetTop below the top edge with a
            // top anchor. Example: y 50, height 100 and offset 4 put the default at 46 and BOTTOM
            // at 146.
            if (!isRevAxis && labelPositive || isRevAxis && !labelPositive) {
                anchorPoint = AnchorPoint(0.5, 1.0)
                var yLoc = (shape.y - offSetTop)
                if (labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                    yLoc = (shape.height + yLoc)
                } else if (isStackEnabled) {
                    yLoc = (shape.y + offSetTop)
                    anchorPoint.y = 0.0
                }
                labelXY = Pair(shape.centerX(), yLoc)
            } else {
                // Bar on the lower side: by default the label hangs offSetTop below the bottom
                // edge. BOTTOM puts it offSetTop below the top edge, and stacks put it offSetTop
                // above the bottom edge with a bottom anchor.
                anchorPoint = AnchorPoint(0.5, 0.0)
                var yLoc = shape.height + shape.y + offSetTop
                if (labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                    yLoc = yLoc - shape.height
                } else if (isStackEnabled) {
                    yLoc = (shape.height + shape.y) - offSetTop
                    anchorPoint.y = 1.0
                }
                labelXY = Pair(shape.centerX(), yLoc)
            }
        } else {
            // Rotated plot with the bar on the left side: by default the label ends offSetTop left
            // of the left edge. BOTTOM moves it inside from the right edge, and stacks place it
            // inside from the left edge with a left anchor.
            if (!isRevAxis && !labelPositive || isRevAxis && labelPositive) {
                anchorPoint = AnchorPoint(1.0, 0.5)
                var xLoc = (shape.x - offSetTop)
                if (labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                    xLoc = (shape.width + xLoc)
                } else if (isStackEnabled) {
                    xLoc = (shape.x + offSetTop)
                    anchorPoint.x = 0.0
                }
                labelXY = Pair(
                    xLoc,
                    shape.centerY()
                )
            } else {
                // Bar on the right side: by default the label starts offSetTop right of the right
                // edge. BOTTOM starts it offSetTop inside the left edge, and stacks end it
                // offSetTop inside the right edge.
                anchorPoint = AnchorPoint(0.0, 0.5)
                var xLoc = (shape.width + shape.x + offSetTop)
                if (labelPosition == BarPlotOptions.LabelPosition.BOTTOM) {
                    xLoc = xLoc - shape.width
                } else if (isStackEnabled) {
                    xLoc = (shape.width + shape.x) - offSetTop
                    anchorPoint.x = 1.0
                }
                labelXY = Pair(
                    xLoc,
                    shape.centerY()
                )
            }
        }

        // The computed point, anchor, rotation degree and size go to generateDataLabel together
        // with the data set, which supplies the label's styling.
        return TextShapeGenerator.generateDataLabel(
            text, labelXY.first, labelXY.second, anchorPoint,
            degree, size, isRotated, dataSet, viewPortHandler
        )
    }

    /**
     * Attaches background bars to a bar, spanning level values along its value axis. Each is as
     * wide as the entry's band in barLevelMarkerScale and coloured by cycling the data set's level
     * marker colors. The result replaces shape.levelMarkerShapes, unless a missing scale, axis or
     * value list returns first.
     */
    private fun updateWithLevelMarkerShapes(
        chart: ZChart,
        dataSet: DataSet,
        shape: BarShape
    ) {
        val barOptions = chart.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions
        val yValueIndex: Int = barOptions.levelMarkerDataIndex
        val item = (shape.data as Entry)
        // Entries need at least levelMarkerDataIndex + 1 values. An index of -1 passes this check
        // and takes the single-level branch below.
        if (item.values.isEmpty() || (item.values.size - 1) < yValueIndex) {
            return // Check for yValueIndex
        }

        val baseValue = chart.xAxis.baseValue
        val isHorizontal = chart.plotConfig.isRotated

        val xScale = chart.barLevelMarkerScale ?: return
        val yAxis = chart.getYAxis(dataSet.axisIndex) ?: return
        val yScale = yAxis.zScale ?: return
        // Pixel of the y base, used in the -1 case to tell whether the bar lies above it.
        val zeroToAxisPx = yScale.getRange(yAxis.baseValue).toFloat()

        val levelValues: MutableList<Double>
        // With index -1 a single level is used: the axis max domain when the bar's centre is above
        // the base pixel on screen, otherwise the min domain. Both must be Doubles.
        if (yValueIndex == -1) {
            val isAboveBarBase = shape.centerY() < zeroToAxisPx
            if (isAboveBarBase) {
                levelValues = mutableListOf()
                levelValues.add(yAxis.maxDomain as Double)
            } else {
                levelValues = mutableListOf()
                levelValues.add(yAxis.minDomain as Double)
            }
        } else {
            // Otherwise the levels come from dataInfo for this entry; without a list, no markers
            // are set.
            levelValues = chart.dataInfo.getLevelMarkerValues(item, yValueIndex)
                ?.toMutableList() ?: return
        }

        val levelMarkerShapes = mutableListOf<BarShape>()
        // minValue and maxValue are the first and last entries, not computed extremes. The checks
        // below read the list's direction from them.
        val minValue = levelValues[0]
        val maxValue = levelValues[levelValues.size - 1]
        // Lets generate horizontal bars per levelmarker value range .
        var colorIndex = 0
        val levelMarkerColors = dataSet.dataSetOption?.let {
            (it as BarDataSetOption).levelMarkerColors
        }
        // An empty or missing color list falls back to light gray alone.
        val fillColor = (if ((levelMarkerColors?.size ?: 0) > 0) {
            levelMarkerColors
        } else {
            null
        }) ?: mutableListOf(Colors.lightgray)
        val colorCount = fillColor.size
        // Create minValue to zero Bar
        if (((minValue > maxValue && minValue < 0) ||
                    minValue < maxValue && minValue > 0) ||
            (levelValues.size == 1)
        ) {
            // A lead bar from the base to the first level is added when the list rises from a
            // positive first value, falls from a negative one, or holds a single value. Example:
            // levels 10, 20, 30 give base to 10, then 10 to 20 and 20 to 30.
            val startVal = yAxis.baseValue
            val yValue = (minValue)
            val barColor = fillColor[colorIndex % colorCount]
            // The band start in the level marker scale for the entry's x, plus that scale's band
            // width, sets the bar's extent across the category axis.
            val xPx = xScale.getBandStart(chart.dataInfo.getX(item))
            var rectBStartY = yScale.getRange(yValue).toFloat()
            var rectBEndY = yScale.getRange(startVal).toFloat()
            var rectBStartX = xPx.toFloat()
            var rectBEndX: Float =
                xScale.getBandwidth().toFloat() + rectBStartX

            // check for swap first
            if (rectBStartX > rectBEndX) {
                // Addition-based swap: with start 120 and end 100, the first line gives 220, then
                // end becomes 120 and start 100.
                rectBStartX = rectBStartX + rectBEndX
                rectBEndX = rectBStartX - rectBEndX
                rectBStartX = rectBStartX - rectBEndX
            }
            if (rectBEndY < rectBStartY) {
                rectBStartY = rectBStartY + rectBEndY
                rectBEndY = rectBStartY - rectBEndY
                rectBStartY = rectBStartY - rectBEndY
            }
            val width: Float = rectBEndX - rectBStartX
            val height: Float = rectBEndY - rectBStartY
            val rectBar = BarShape()
            // Rotated plots swap axes as the data bars do, so value pixels go to x and width.
            if (isHorizontal) {
                rectBar.x = rectBStartY
                rectBar.y = rectBStartX
                rectBar.width = height
                rectBar.height = width
            } else {
                rectBar.x = rectBStartX
                rectBar.y = rectBStartY
                rectBar.width = width
                rectBar.height = height
            }
            rectBar.label = "levelMarker"
            rectBar.color = barColor.toRgb()

            levelMarkerShapes.add(rectBar)
            colorIndex++
        }
        // One bar between each pair of neighbouring level values
        for (i in levelValues.indices) {
            // Each pair i, i+1 yields one bar from level i to level i+1 with the next color, so n
            // levels give n-1 bars.
            if ((i + 1) >= levelValues.size) break
            val rangeEndValue = (levelValues[i + 1])
            val barColor = fillColor[colorIndex % colorCount]
            colorIndex++
            val xPx = xScale.getBandStart(chart.dataInfo.getX(item))
            var rectBStartY = yScale.getRange(rangeEndValue).toFloat()
            var rectBEndY = yScale.getRange(levelValues[i]).toFloat()
            var rectBStartX = xPx.toFloat()
            var rectBEndX: Float =
                rectBStartX + xScale.getBandwidth().toFloat()

            // check for swap first
            if (rectBStartX > rectBEndX) {
                rectBStartX = rectBStartX + rectBEndX
                rectBEndX = rectBStartX - rectBEndX
                rectBStartX = rectBStartX - rectBEndX
            }
            if (rectBEndY < rectBStartY) {
                rectBStartY = rectBStartY + rectBEndY
                rectBEndY = rectBStartY - rectBEndY
                rectBStartY = rectBStartY - rectBEndY
            }
            val width: Float = rectBEndX - rectBStartX
            val height: Float = rectBEndY - rectBStartY
            val rectBarC = BarShape()
            if (isHorizontal) {
                rectBarC.x = rectBStartY
                rectBarC.y = rectBStartX
                rectBarC.width = height
                rectBarC.height = width
            } else {
                rectBarC.x = rectBStartX
                rectBarC.y = rectBStartY
                rectBarC.width = width
                rectBarC.height = height
            }
            rectBarC.label = "levelMarker"
            rectBarC.color = barColor.toRgb()
            levelMarkerShapes.add(rectBarC)
        }

        // Create last item from min and max to end of chart
        if ((((maxValue > minValue && maxValue < 0) ||
                    maxValue < minValue && maxValue > 0))
        ) {
            // A trailing bar from the last level toward zero is added when the list rises to a
            // negative last value or falls to a positive one. Its far end is the y axis's last
            // category on a category scale. Otherwise it is min(0, x axis base) in the negative
            // case or max(0, x axis base) in the positive one. Example: levels -30, -20, -10 give
            // no lead bar, then -30 to -20, -20 to -10, and -10 to min(0, base).
            val endValue = (maxValue)
            val yValue = if (yAxis.isCategoryScale()) {
                yAxis.currentCategories.last()
            } else if (maxValue > minValue && maxValue < 0) {
                kotlin.math.min(0.0, baseValue.asDoubleOrNan)
            } else {
                kotlin.math.max(0.0, baseValue.asDoubleOrNan)
            }
            val barColor = fillColor[colorIndex % colorCount]
            val xPx = xScale.getBandStart(chart.dataInfo.getX(item))
            var rectBStartY = yScale.getRange(yValue).toFloat()
            var rectBEndY = yScale.getRange(endValue).toFloat()
            var rectBStartX = xPx.toFloat()
            var rectBEndX: Float =
                xScale.getBandwidth().toFloat() + rectBStartX

            // check for swap first
            if (rectBStartX > rectBEndX) {
                rectBStartX = rectBStartX + rectBEndX
                rectBEndX = rectBStartX - rectBEndX
                rectBStartX = rectBStartX - rectBEndX
            }
            if (rectBEndY < rectBStartY) {
                rectBStartY = rectBStartY + rectBEndY
                rectBEndY = rectBStartY - rectBEndY
                rectBStartY = rectBStartY - rectBEndY
            }
            val width: Float = rectBEndX - rectBStartX
            val height: Float = rectBEndY - rectBStartY
            val rectBarE = BarShape()
            if (isHorizontal) {
                rectBarE.x = rectBStartY
                rectBarE.y = rectBStartX
                rectBarE.width = height
                rectBarE.height = width
            } else {
                rectBarE.x = rectBStartX
                rectBarE.y = rectBStartY
                rectBarE.width = width
                rectBarE.height = height
            }
            rectBarE.label = "levelMarker"
            rectBarE.color = barColor.toRgb()
            levelMarkerShapes.add(rectBarE)
        }
        // Overwrites any earlier level markers on this shape.
        shape.levelMarkerShapes = levelMarkerShapes
    }

    /**
     * Adds a target marker, and optionally its value label, to a bar's sub-shapes at the value
     * stored under targetMarkerDataIndex in the entry. It returns early when the data set has no
     * options, when the index is -1, or when the entry has too few values. The options must cast
     * to BarDataSetOption.
     */
    private fun updateWithTargetMarkerShape(chart: ZChart, dataSet: DataSet, shape: BarShape) {
        val barOptions = chart.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions
        val barDsOption = (dataSet.dataSetOption ?: return) as BarDataSetOption
        val yValueIndex: Int = barOptions.targetMarkerDataIndex
        if (yValueIndex == -1) {
            return
        }
        val item = (shape.data ?: return) as Entry
        if (item.values.isEmpty() || (item.values.size - 1) < yValueIndex) {
            return // Check for yValueIndex
        }
        val yVal = item.values[yValueIndex].asDoubleOrNan
        val xScale = chart.xAxis?.zScale ?: return
        val yScale = chart.getYAxis(dataSet.axisIndex)?.zScale ?: return
        // The marker sits at the category's x scale position, shifted back by half the marker
        // width. On rotated plots it is turned 90 degrees, with the value pixel as x.
        val xLoc = xScale.getRange(chart.dataInfo.getX(item)).toFloat()
        val yPx: Float = (yScale.getRange(yVal)).toFloat()
        val isRotated: Boolean = chart.plotConfig.isRotated

        val markerShape = if (isRotated) {
            MarkerShapeCreator.createMarker(
                barDsOption.targetMarkerProperties,
                yPx,
                xLoc - (barDsOption.targetMarkerProperties.size.width / 2),
                90f
            )
        } else {
            MarkerShapeCreator.createMarker(
                barDsOption.targetMarkerProperties,
                xLoc - (barDsOption.targetMarkerProperties.size.width / 2),
                yPx,
                0f
            )
        }

        if (barOptions.isTargetLabelEnabled) {
            val anchorPoint = AnchorPoint(0.5, 0.5)
            // The offset is half the wider of the bar and levelMarkerBound across the category
            // axis. On rotated plots the heights are compared, and label x and y trade places.
            var offSet = max(levelMarkerBound.width(), shape.width) / 2f
            var labelX = xLoc
            var labelY = yPx
            if (isRotated) {
                offSet = max(levelMarkerBound.height(), shape.height) / 2f
                labelX = yPx
                labelY = xLoc
            }

            if (barOptions.horizontalTargetLabelPosition != BarPlotOptions.HorizontalTargetLabelPosition.CENTER) {
                if (barOptions.horizontalTargetLabelPosition ==
                    BarPlotOptions.HorizontalTargetLabelPosition.LEFT
                ) {
                    // By if/else precedence, offSet is added only on upright plots. There LEFT
                    // moves the label left by targetLabelXOffset + offSet; on rotated plots it
                    // moves by targetLabelYOffset alone. Example: upright, bar width 40, x offset
                    // 5, and levelMarkerBound no wider than the bar put the label's right edge 25
                    // px left of xLoc.
                    labelX -=
                        if (isRotated) barOptions.targetLabelYOffset else barOptions.targetLabelXOffset + offSet
                    anchorPoint.x = 1.0
                } else {
                    labelX +=
                        if (isRotated) barOptions.targetLabelYOffset else barOptions.targetLabelXOffset + offSet
                    anchorPoint.x = 0.0
                }
            }
            if (barOptions.verticalTargetLabelPosition != BarPlotOptions.VerticalTargetLabelPosition.CENTER) {
                if (barOptions.verticalTargetLabelPosition ==
                    BarPlotOptions.VerticalTargetLabelPosition.TOP
                ) {
                    // Vertical placement mirrors this: TOP lifts the label and anchors its bottom,
                    // by targetLabelYOffset on upright plots and by targetLabelXOffset + offSet on
                    // rotated ones.
                    labelY -= if (isRotated) (barOptions.targetLabelXOffset + offSet) else barOptions.targetLabelYOffset
                    anchorPoint.y = 1.0
                } else {
                    labelY += if (isRotated) (barOptions.targetLabelXOffset + offSet) else barOptions.targetLabelYOffset
                    anchorPoint.y = 0.0
                }
            }
            // The label shows yVal through plain toString, without the column's formatter.
            val targetLabel = TextShapeGenerator.generateShapeForTextAt(
                yVal.toString(), labelX, labelY, anchorPoint,
                0.0f, Float.NaN
            )
            targetLabel.color = barOptions.targetLabelTextColor
            targetLabel.fontSizeInDp = barOptions.targetLabelTextSize
            markerShape.addSubShape(targetLabel)
        }
        // Creates the sub-shape list when the bar has none; the marker is appended after any
        // existing sub-shapes.
        var availableSubShapes = shape.subShapes

        if (availableSubShapes == null) {
            availableSubShapes = mutableListOf()
        }
        availableSubShapes.add(markerShape)
        shape.subShapes = availableSubShapes
    }
}

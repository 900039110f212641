/*
 * Turns each funnel data set into chart shapes. Each visible entry gets a closed polygon, laid out
 * either by stacking slices down the content area or by scaling slice widths to the y values, plus
 * an optional value label centred in the slice. generatePlotShapes starts the work.
 * generatePlotSeries clears the plot option's funnelDataMap, computes slice points per data set,
 * builds filled path shapes and stores the points back in funnelDataMap, which generateLabels then
 * reads. The geometry helpers read slice bounds from point lists of four or six corners. The
 * object keeps mutable state, currentShapeCenterPointY and LABEL_SIZE, that generateLabels writes
 * and getTextLabelBaseLinePoints reads, so those calls depend on that order.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.Color
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.FunnelSlicePoint
import com.drararex.core.data.plotoption.FunnelPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.FunnelPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan
import com.zoho.displayfields.DisplayFieldsUtil
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs

object FunnelShapeGenerator {

    /**
     * Vertical centre of the label being placed. generateLabels writes it before getMidXEnds runs,
     * and getTextLabelBaseLinePoints reads it.
     */
    private var currentShapeCenterPointY: Float = 0f
    /**
     * A single shared size instance that generateLabels overwrites for every label.
     * getTextLabelBaseLinePoints reads its height, so it always holds the most recently measured
     * label.
     */
    private val LABEL_SIZE: FSize = FSize.getInstance(0f, 0f)

    /**
     * Adds a centred value label as a sub-shape to each slice path. The label is added only when
     * its measured text fits inside the slice's middle width and its full height. It needs
     * funnelDataMap to be filled first, which generatePlotSeries does before calling it.
     */
    private fun generateLabels(zChart: ZChart, plotSeries: PlotSeries) {
        val shapes = plotSeries.shapeList
        if (shapes == null || shapes.isEmpty()) return
        val funnelPlotOption = zChart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        val dataSetFunnelPointsMap = funnelPlotOption.funnelDataMap
        val centerPoint = MPPointF.getInstance(0.5f, 0.5f)
        // Indexes the slice shapes by their entry, so each entry's slice points can be matched to
        // its shape.
        val map = LinkedHashMap<Entry, DataAbstractShape>()
        for (shape in shapes) {
            val pathShape = shape as DataPathShape
            map[pathShape.data!! as Entry] = pathShape
        }
        for (dataSet in dataSetFunnelPointsMap.keys) {
            // Data sets with value drawing turned off get no labels at all.
            if (!dataSet.isDrawValuesEnabled) {
                continue
            }
            val funnelSlicePoints = dataSetFunnelPointsMap[dataSet]!!
            val entries: List<Entry> = dataSet.values!!
            // Uses the same visible, non-null-x filter that built the slices, so the percentage
            // sum matches the drawn slices.
            val validEntries = getValidEntries(zChart.dataInfo, entries)
            val sum = getYSum(zChart.dataInfo, validEntries)
            for (entry in validEntries) {
                val slicePoint = funnelSlicePoints[entry]
                val shape = map[entry]
                if (slicePoint != null && shape != null) {
                    val label = getLabel(zChart, getColumnIndex(dataSet), entry, sum)
                    val tempShape = DisplayFieldsUtil.concatSuffixChar('-', "-", label)
                    val centerpoint = getCenterPoint(slicePoint)
                    val size = LABEL_SIZE
                    size.width = PlatformUtils.getTextWidth(tempShape, getPx(dataSet.valueTextSize), dataSet.valueFont, zChart.canvas)
                    size.height = PlatformUtils.getTextHeight(tempShape, getPx(dataSet.valueTextSize), dataSet.valueFont, zChart.canvas)
                    // Must be set before getMidXEnds is called, because a six-point slice whose
                    // stem head lies below its middle gets its width from
                    // getTextLabelBaseLinePoints, which reads this value.
                    currentShapeCenterPointY = centerpoint.y
                    val midXEnds = getMidXEnds(slicePoint)
                    val sliceWidth = midXEnds[1] - midXEnds[0]
                    val sliceHeight = getSliceHeightForFunnelPoint(slicePoint)
                    // Skips the label when it would spill out of the slice. For example, a 90 px
                    // wide label in a slice 80 px wide at mid height is dropped.
                    if ((size.width > sliceWidth) || (size.height > sliceHeight)) {
                        continue
                    }
                    // Anchor (0.5, 0.5) centres the text on the slice centre, with no rotation and
                    // no width limit.
                    val labelShape: DataAbstractShape = generateShapeForTextAt(label, centerpoint.x, centerpoint.y, centerPoint, 0f, null, dataSet)
                    labelShape.data = entry
                    shape.addSubShape(labelShape)
                }
            }
        }
    }

    /**
     * Uses the fixed inter-slice spacing, unless auto spacing is on. In that case the plot
     * option's generator computes it from the chart, the gap count passed as index, and the
     * content height.
     */
    private fun getFunnelInterSpace(zChart: ZChart, index: Int, contentHeight: Float): Float {
        val funnelPlotOption = zChart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        var funnelInterSpace = funnelPlotOption.interSliceSpacing
        if (funnelPlotOption.isAutoInterSliceSpacing) {
            val generator = funnelPlotOption.funnelInterSpaceGenerator!!
            funnelInterSpace = generator.getInterSpace(zChart, index, contentHeight)
        }
        return funnelInterSpace
    }

    /**
     * Starts from the x value, formatted as ordinal by the x column's data-label format. With
     * dataToShow Y or PERCENT, the label is replaced by the y value or its share of sum, formatted
     * by the y column's data-label format when one exists and otherwise printed plainly.
     */
    private fun getLabel(zChart: ZChart, yColumnIndex: Int, entry: Entry, sum: Double): String {
        val formatter = (zChart.chartConfig.metaInfo.columns[zChart.chartConfig.metaInfo.xColumnIndex] as ColumnInfo).currentFormatter
        val labelFormatter = formatter.getDataLabelsFormat()
        val x = zChart.dataInfo.getX(entry)
        var label = labelFormatter.formatValue(entry, x, ValueFormat.DATA_TYPE, ZDataType.ORDINAL)
        val funnelPlotOption = zChart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        val y: Any? =  zChart.dataInfo.getY(entry)
        var yLabelFormatter: ValueFormat? = null
        // The data set's column index picks the y column in group 0. A missing column leaves
        // yLabelFormatter null.
        val yColumn = zChart.metaInfo.getYColumn(0, yColumnIndex)
        if(yColumn != null) {
            yLabelFormatter = yColumn.currentFormatter?.getDataLabelsFormat()
        }
        if (funnelPlotOption.dataToShow == FunnelPlotOption.FunnelDataToShow.Y) {
            label = yLabelFormatter?.formatValue(entry, y, ValueFormat.DATA_TYPE, ZDataType.LINEAR)?:"$y"
        } else if (funnelPlotOption.dataToShow == FunnelPlotOption.FunnelDataToShow.PERCENT) {
            // y is read the same way as in the sum. Example: y 25 with sum 200 gives 12.5,
            // formatted as a linear value.
            val percentage = (getYValue(y) / sum * 100).toFloat()
            label = yLabelFormatter?.formatValue(entry, percentage, ValueFormat.DATA_TYPE, ZDataType.LINEAR)?:"$percentage"
        }

        return label
    }

    /**
     * Returns, for each valid entry, the points of the path
     * that defines the shape of its funnel slice
     * @param set
     * @param chart
     */
    fun generateFunnelSlicePoint(set: DataSet, chart: ZChart): Map<Entry, FunnelSlicePoint> {

        val map = LinkedHashMap<Entry, FunnelSlicePoint>()

        val yValues: List<Entry> = getValidEntries(chart.dataInfo, set.values!!)

        val funnelPlotOption = chart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        // Height and None both use the stacked layout, which differs only in how slice heights are
        // derived. Width uses the width-scaled layout. Any other type gives an empty map, so that
        // data set draws no slices.
        return if (funnelPlotOption.funnelType == FunnelPlotOption.FunnelType.Height || funnelPlotOption.funnelType == FunnelPlotOption.FunnelType.None) {
            generatePointsForHeightType(yValues, chart, set)
        } else if (funnelPlotOption.funnelType == FunnelPlotOption.FunnelType.Width) {
            generatePointsForWidthType(yValues, chart, set)
        } else map
    }

    /**
     * Funnel series is a PlotSeries which
     * consist all the funnel slices shapes
     */
    fun generatePlotSeries(chart: ZChart): PlotSeries {
        val plotOption: FunnelPlotOption = chart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        // Cleared first so slice points from an earlier run, or from data sets no longer present,
        // are not labelled again.
        plotOption.funnelDataMap.clear()
        val series = PlotSeries()
        val shapeList: MutableList<IShape> = ArrayList()
        try {
            var shape: DataPathShape?
            val dataSets: List<DataSet> = chart.data!!.getDataSetByType(ChartType.FUNNEL)
            for (i in dataSets.indices) {
                val dataSet = dataSets[i]
                // A renderer set on the data set's option overrides the default drawing for every
                // slice of that set.
                val shapeRenderer = if(dataSet.dataSetOption != null) dataSet.dataSetOption!!.shapeRenderer else null
                val entryVsPointsMap = generateFunnelSlicePoint(dataSet, chart)
                for (entry in entryVsPointsMap.keys) {
                    val color: Color = chart.getColor(entry)
                    val slice = entryVsPointsMap[entry]
                    shape = DataPathShape()
                    if(slice != null) {
                        // The first corner starts the path and each later corner adds an edge.
                        // close() then joins the last corner back to the first.
                        var j = 0
                        val points = slice.points
                        for (point in points) {
                            if (j++ == 0) {
                                shape.moveTo(point.x, point.y)
                                continue
                            }
                            shape.lineTo(point.x, point.y)
                        }
                    }
                    shape.close()
                    shape.color = color.toRgb()
                    shape.strokeColor = plotOption.strokeColor.toRgb()
                    shape.strokeWidth = plotOption.strokeWidth
                    shape.style = AbstractShape.Style.FILL_AND_STROKE
                    shape.data = entry
                    shape.gradient = plotOption.gradient
                    if(shapeRenderer != null) shape.shapeRenderer = shapeRenderer
                    shapeList.add(shape)
                }
                // Stored after the shapes so that generateLabels, called next, finds every data
                // set's slice points.
                plotOption.funnelDataMap[dataSet] = entryVsPointsMap.toMutableMap()
            }
            series.shapeList = shapeList

            //Generate labels or data values
            generateLabels(chart, series)
            return series
        }catch (e: Exception){
            Logger.error("generating funnel series", e.message?:"")
        }
        return series
    }

    /**
     * Leaves funnelSeries untouched when there is no funnel data set or the first one is empty or
     * hidden.
     */
    fun generatePlotShapes(chart: ZChart) {
        val funnelPlotObject = chart.plotObjects[ChartType.FUNNEL] as FunnelPlotObject
        val sets = chart.data!!.getDataSetByType(ChartType.FUNNEL)
        if(sets == null || sets.size == 0 || sets[0].isEmptyOrHidden()) return
        funnelPlotObject.funnelSeries = generatePlotSeries(chart)
    }

    /**
     * Stacks slices from contentTop downward, one per entry, separated by the inter-slice gap.
     * Left and right edges come from widthInterpolator at each y. For example, with contentTop 20,
     * content height 300, values 50/30/20 and a gap of 10, the usable height is 280 and Height
     * type gives slices 20–160, 170–254 and 264–320. None type gives each slice 280/3 instead.
     */
    fun generatePointsForHeightType(entries: List<Entry>, chart: ZChart, set: DataSet?): Map<Entry, FunnelSlicePoint> {

        val result: MutableMap<Entry, FunnelSlicePoint> = LinkedHashMap()

        val contentHeight = chart.viewPortHandler.contentHeight().toFloat()

        val nonZeroEntries = getNonZeroEntries(chart.dataInfo, entries)
        val sum = getYSum(chart.dataInfo, entries)
        val funnelPlotOption = chart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        // Gaps are counted only between entries whose y is not null or NaN, so n such entries
        // leave n-1 gaps.
        val funnelInterSpace = getFunnelInterSpace(chart, nonZeroEntries.size - 1, contentHeight)
        val occupiableHeight = contentHeight - funnelInterSpace * (nonZeroEntries.size - 1)
        val contentWidth = chart.viewPortHandler.contentWidth().toFloat()
        val widthInterpolator: Interpolator<Float> = InterpolatorInstanciator.getInterpolator(contentWidth, funnelPlotOption.stemWidth)
        // The y where the stem head begins. When a stem is configured it sits stemHeight above
        // contentBottom, and it is the denominator for the width fraction.
        var nonOccupiedheight = chart.viewPortHandler.contentBottom().toFloat()
        val centerX = chart.viewPortHandler.getContentCenter().x.toFloat()
        if (funnelPlotOption.stemHeight != 0f && funnelPlotOption.stemWidth > 0) {
            nonOccupiedheight -= funnelPlotOption.stemHeight
        }
        val startuffer =  chart.viewPortHandler.contentTop().toFloat()
        val areaHeight = if (nonZeroEntries.isNotEmpty()) occupiableHeight / nonZeroEntries.size else 0f
        var lastEnd = 0f
        var i = 0
        var placed = 0
        for (entry in entries) {
            val y = chart.dataInfo.getY(entry)
            val value = abs(getYValue(y))
            val isNull = chart.dataInfo.isYNullOrNan(entry)

            //Calculate the height of this own slice
            // value/total entries value * occupiableHeight
            // occupiableHeight = total height - (n-1) * funnelInterSpace
            val slicePoints = ArrayList<MPPointF>()
            // Null entries get zero height. In Height mode every slice is value / sum of the
            // usable height, so a zero or null value also gives zero height.
            var sliceHeight =  if (isNull) 0f else areaHeight
            if (funnelPlotOption.funnelType == FunnelPlotOption.FunnelType.Height){
                sliceHeight = (occupiableHeight * (value / sum)).toFloat()
            }
            // The first slice starts at contentTop, and each later slice with a y value starts one
            // gap below the previous bottom.
            val topY = getYValue(lastEnd + (if (placed == 0 || isNull) 0f else funnelInterSpace) + if (i == 0) startuffer else 0f).toFloat()
            val bottomY = getYValue(topY + sliceHeight).toFloat()
            //actual height
            sliceHeight = bottomY - topY
            lastEnd = bottomY
            if (!isNull) placed++
            val topStartY = bottomY - sliceHeight
            // Widths are looked up at the top and bottom y as a fraction of nonOccupiedheight, so
            // the bottom of a slice is narrower or wider than its top according to the
            // interpolator.
            var topStartXEndX = getStartXAndEndXForY(widthInterpolator, topStartY, nonOccupiedheight, centerX)
            var bottomStartXEndX = getStartXAndEndXForY(widthInterpolator, bottomY, nonOccupiedheight, centerX)
            // When the bottom is at or within one gap of the stem head, the bottom width is
            // clamped to the stem-head width.
            if (bottomY != contentHeight && nonOccupiedheight <= bottomY + funnelInterSpace) {
                bottomStartXEndX = getStartXAndEndXForY(widthInterpolator, nonOccupiedheight, nonOccupiedheight, centerX)
            }
            // Slices lying wholly in the stem get the stem-head width top and bottom, making a
            // rectangle.
            if (topStartY >= nonOccupiedheight && bottomY >= nonOccupiedheight) {
                topStartXEndX = getStartXAndEndXForY(widthInterpolator, nonOccupiedheight, nonOccupiedheight, centerX)
                bottomStartXEndX = getStartXAndEndXForY(widthInterpolator, nonOccupiedheight, nonOccupiedheight, centerX)
            }
            var stemHeadStartXEndX = floatArrayOf(0f, 0f)
            // A slice that crosses the stem head becomes a six-point shape: a rectangle of
            // stem-head width below nonOccupiedheight and the tapered part above it.
            if (nonOccupiedheight > topStartY && bottomY > nonOccupiedheight) {
                bottomStartXEndX = getStartXAndEndXForY(widthInterpolator, nonOccupiedheight, nonOccupiedheight, centerX)
                stemHeadStartXEndX = getStartXAndEndXForY(widthInterpolator, nonOccupiedheight, nonOccupiedheight, centerX)
            }
            // Corner order is bottom-left, bottom-right, then any stem-head right corner, then
            // top-right and top-left, then any stem-head left corner. The end-point helpers rely
            // on this order.
            slicePoints.add(MPPointF.getInstance(bottomStartXEndX[0], bottomY))
            //start,bottom
            slicePoints.add(MPPointF.getInstance(bottomStartXEndX[1], bottomY))
            //end,bottom
            if (stemHeadStartXEndX[0] != 0f && stemHeadStartXEndX[1] != 0f) {
                slicePoints.add(MPPointF.getInstance(stemHeadStartXEndX[1], nonOccupiedheight))
                slicePoints.add(MPPointF.getInstance(topStartXEndX[1], topStartY))
                slicePoints.add(MPPointF.getInstance(topStartXEndX[0], topStartY))
                slicePoints.add(MPPointF.getInstance(stemHeadStartXEndX[0], nonOccupiedheight))
            } else {
                slicePoints.add(MPPointF.getInstance(topStartXEndX[1], topStartY))
                slicePoints.add(MPPointF.getInstance(topStartXEndX[0], topStartY))
            }
            // A zero or null y collapses all four corners onto the top line, so the entry keeps a
            // flat, invisible shape and its place in the map.
            if(getYValue(y) == 0.0){
                slicePoints.clear()
                slicePoints.add(MPPointF.getInstance(bottomStartXEndX[0], topStartY))
                slicePoints.add(MPPointF.getInstance(bottomStartXEndX[1], topStartY))
                slicePoints.add(MPPointF.getInstance(bottomStartXEndX[1], topStartY))
                slicePoints.add(MPPointF.getInstance(bottomStartXEndX[0], topStartY))
            }
            val slicePoint = FunnelSlicePoint()
            slicePoint.points = slicePoints
            result[entry] = slicePoint
            i++
        }
        return result
    }

    /**
     * Gives every slice an equal band and scales its width to the y value relative to the largest
     * y, centred on the content centre. For example, with yMax 200, a content width of 400 and a
     * value of 50, the slice is 100 wide, from centerX-50 to centerX+50.
     */
    fun generatePointsForWidthType(entries: List<Entry>, chart: ZChart, set: DataSet?): Map<Entry, FunnelSlicePoint> {
        val result: MutableMap<Entry, FunnelSlicePoint> = LinkedHashMap()
        val funnelPlotOption = chart.plotConfig.plotOptions[ChartType.FUNNEL] as FunnelPlotOption
        val contentHeight = chart.viewPortHandler.contentHeight().toFloat()
        val contentWidth = chart.viewPortHandler.contentWidth().toFloat()
        var nullOffset = chart.viewPortHandler.contentTop().toFloat()
        val centerX = chart.viewPortHandler.getContentCenter().x.toFloat()

        val nonZeroEntries = getNonZeroEntries(chart.dataInfo, entries)

        // The gap is subtracted from each band below, so slices stay one gap apart without
        // shifting their band positions.
        val funnelInterSpace = getFunnelInterSpace(chart, nonZeroEntries.size - 1, contentHeight)
        var areaHeight = contentHeight / nonZeroEntries.size

        //Cap the slice height at maxSliceHeight and centre the slices vertically
        if (funnelPlotOption.maxSliceHeight != 0f && areaHeight > funnelPlotOption.maxSliceHeight) {
            // Centres the capped slices vertically. For example, a content height of 300 with 3
            // entries gives bands of 100. A cap of 60 shifts the start down by (100-60)/2*3 = 60,
            // so the 180 px stack sits in the middle.
            nullOffset += (areaHeight - funnelPlotOption.maxSliceHeight) / 2 * nonZeroEntries.size
            areaHeight = funnelPlotOption.maxSliceHeight
        }
        val area = areaHeight
        areaHeight = area - funnelInterSpace
        //Largest y value, drawn at the full content width
        val yMax = getYMax(chart.dataInfo, entries)
        var i = 0
        var nullCount = 0
        for (entry: Entry in entries) {
            val y = chart.dataInfo.getY(entry)
            val value = abs(getYValue(y))

            //Remove all the null elements count from the index
            val dataIndex = if (i - nullCount < 0) 0 else i - nullCount
            val slicePoints = ArrayList<MPPointF>()
            val yValue = getYValue(value / yMax * contentWidth)
            val topY = dataIndex * area + nullOffset
            val bottomY = topY + areaHeight
            // Equals topY, since the band height is added and then removed again.
            val topStartY = bottomY - (bottomY - topY)
            val startX = centerX - (yValue / 2).toFloat()
            val endX = centerX + (yValue / 2).toFloat()
            slicePoints.add(MPPointF.getInstance(startX, bottomY))
            slicePoints.add(MPPointF.getInstance(endX, bottomY))
            slicePoints.add(MPPointF.getInstance(endX, topStartY))
            slicePoints.add(MPPointF.getInstance(startX, topStartY))
            // A zero or null y collapses the shape onto its top line, as in the height layout.
            if(getYValue(y) == 0.0){
                slicePoints.clear()
                slicePoints.add(MPPointF.getInstance(startX, topStartY))
                slicePoints.add(MPPointF.getInstance(endX, topStartY))
                slicePoints.add(MPPointF.getInstance(endX, topStartY))
                slicePoints.add(MPPointF.getInstance(startX, topStartY))
            }
            val slicePoint = FunnelSlicePoint()
            slicePoint.points = slicePoints
            result[entry] = slicePoint
            i++
            if(isNullOrNan(y)) nullCount++
        }
        return result
    }

    /**
     * Builds a text shape at (x, y) styled with the data set's value font, size and colour. A null
     * textMaxWidth keeps the TextShape's own maximum width.
     */
    fun generateShapeForTextAt(text: String, x: Float, y: Float, anchor: MPPointF, angle: Float, textMaxWidth: Float?, set: DataSet): TextShape {
        val shape = TextShape()
        shape.x = x
        shape.y = y
        shape.label = text
        shape.text = text
        shape.anchorPoint = AnchorPoint(anchor.x, anchor.y)
        shape.rotationAngle = angle
        shape.fontSizeInDp = set.valueTextSize
        shape.font = set.valueFont
        shape.color = set.valueTextColor.toRgb()
        shape.maxWidth = textMaxWidth?: shape.maxWidth
        return shape
    }

    /**
     * The label position is the slice's vertical middle and the horizontal centre from
     * getMidXEnds.
     */
    fun getCenterPoint(funnelSlicePoint: FunnelSlicePoint): MPPointF {
        val midY = getMidY(funnelSlicePoint)
        val midX = getMidX(funnelSlicePoint)
        return MPPointF.getInstance(midX, midY)
    }

    /**
     * Returns bottom-left, bottom-right, top-right and top-left in that order. For six-point
     * slices the stem-head corners at indices 2 and 5 are skipped. A null slice gives four nulls,
     * which callers that apply !! will not accept.
     */
    fun getEndPointsForFunnelSlicePoint(point: FunnelSlicePoint?): Array<MPPointF?> {
        val endPoints = arrayOfNulls<MPPointF>(4)
        if (point == null) {
            return endPoints
        }
        val points = point.points
        endPoints[0] = points[0]
        endPoints[1] = points[1]
        if (points.size == 6) {
            endPoints[2] = points[3]
            endPoints[3] = points[4]
        } else {
            endPoints[2] = points[2]
            endPoints[3] = points[3]
        }
        return endPoints
    }

    /**
     * Horizontal centre of the slice, midway between the ends given by [getMidXEnds]
     * @param funnelSlicePoint
     */
    fun getMidX(funnelSlicePoint: FunnelSlicePoint): Float {
        val xs = getMidXEnds(funnelSlicePoint)
        return (xs[0] + xs[1]) / 2
    }

    /**
     * Finds the left and right x where a label would sit. For four-point slices it averages the
     * bottom and top x on each side. For six-point slices it either averages the bottom and
     * stem-head corners, when the stem head is at or above mid height, or uses the sloped edges at
     * the label's lower edge.
     */
    fun getMidXEnds(funnelSlicePoint: FunnelSlicePoint): FloatArray {
        val xs = FloatArray(2)
        val endPoints = getEndPointsForFunnelSlicePoint(funnelSlicePoint)
        val points = funnelSlicePoint.points
        xs[0] = (endPoints[0]!!.x + endPoints[3]!!.x) / 2
        xs[1] = (endPoints[1]!!.x + endPoints[2]!!.x) / 2
        if (points.size == 6) {
            val midY = getMidY(funnelSlicePoint)
            // Screen y grows downward, so a stem-head y at or above midY means the middle of the
            // slice lies in the rectangular stem part.
            if (points[2].y <= midY) {
                xs[0] = (points[0].x + points[5].x) / 2
                xs[1] = (points[1].x + points[2].x) / 2
            } else {
                return getTextLabelBaseLinePoints(funnelSlicePoint)
            }
        }
        return xs
    }

    /**
     * Vertical centre between the top and bottom y of the slice
     * @param point
     */
    fun getMidY(point: FunnelSlicePoint?): Float {
        val ys = getTopYBottomYForFunnelSlicePoint(point)
        return (ys[0] + ys[1]) / 2
    }

    /**
     * Keeps entries whose y is neither null nor NaN. Zero values stay, despite what the name
     * suggests.
     */
    fun getNonZeroEntries(dataInfo: DataInfo, entries: List<Entry>): MutableList<Entry> {
        val nonZeroEntries: MutableList<Entry> = ArrayList()
        for (entry: Entry in entries) {
            if (!dataInfo.isYNullOrNan(entry)) {
                nonZeroEntries.add(entry)
            }
        }
        return nonZeroEntries
    }

    /**
     * Bottom minus top. This is never negative, because bottoms are built from the top plus a
     * non-negative height.
     */
    fun getSliceHeightForFunnelPoint(point: FunnelSlicePoint?): Float {
        val ys = getTopYBottomYForFunnelSlicePoint(point)
        return ys[1] - ys[0]
    }

    fun getSliceWidthForFunnelPoint(funnelSlicePoint: FunnelSlicePoint): Float {
        val xs = getMidXEnds(funnelSlicePoint)
        return xs[1] - xs[0]
    }

    /**
     * Asks the interpolator for a width at y divided by the given height, and centres that width
     * on centerX.
     */
    fun getStartXAndEndXForY(widthInterpolator: Interpolator<Float>, y: Float, contentHeight: Float, centerX: Float): FloatArray {
        val width = widthInterpolator.interpolate((y / contentHeight).toDouble()) as Float
        return floatArrayOf(centerX - (width / 2), centerX + width / 2)
    }

    /**
     * Returns the slice's top-left and top-right x.
     */
    fun getStartXEndXForFunnelSlicePoint(point: FunnelSlicePoint?): FloatArray {
        val endPoints = getEndPointsForFunnelSlicePoint(point)
        return floatArrayOf(endPoints[3]!!.x, endPoints[2]!!.x)
    }

    /**
     * Finds where the sloped left edge (top-left to stem-head-left) and the mirrored right edge
     * cross the label's lower edge, which is currentShapeCenterPointY plus half of
     * LABEL_SIZE.height. The right edge uses the negated left slope, so this assumes the slice is
     * symmetric about its centre.
     */
    fun getTextLabelBaseLinePoints(funnelSlicePoint: FunnelSlicePoint): FloatArray {
        val points = funnelSlicePoint.points
        val slope = (points[5].y - points[4].y) / (points[5].x - points[4].x)
        val intercept = currentShapeCenterPointY + LABEL_SIZE.height / 2 - points[4].y
        val x1 = (slope * points[4].x + intercept) / slope
        val intercept2 = currentShapeCenterPointY + LABEL_SIZE.height / 2 - points[2].y
        val x2 = (-slope * points[2].x + intercept2) / -slope
        return floatArrayOf(x1, x2)
    }

    /**
     * Top and bottom y of the slice
     * @param point
     */
    fun getTopYBottomYForFunnelSlicePoint(point: FunnelSlicePoint?): FloatArray {
        val endPoints = getEndPointsForFunnelSlicePoint(point)
        return floatArrayOf(endPoints[3]!!.y, endPoints[0]!!.y)
    }

    /**
     * Keeps visible entries with a usable x value. Entries with a null y are kept, so they still
     * reserve their position in the layouts.
     */
    fun getValidEntries(dataInfo: DataInfo, entries: List<Entry>): List<Entry> {
        val validEntries: MutableList<Entry> = ArrayList()
        for (entry: Entry in entries) {
            if (!entry.isVisible) continue
            if (!dataInfo.isXNullOrNan(entry)) {
                validEntries.add(entry)
            }
        }
        return validEntries
    }

    /**
     * An empty list returns -Double.MAX_VALUE. Null y values count as 0.
     */
    fun getYMax(dataInfo: DataInfo, entries: List<Entry>): Double {
        var max = -Double.MAX_VALUE
        for (i in entries.indices) {
            val value = getYValue(dataInfo.getY(entries[i]))
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * An empty list returns Double.MAX_VALUE.
     */
    fun getYMin(dataInfo: DataInfo, entries: List<Entry>): Double {
        var min = Double.MAX_VALUE
        for (i in entries.indices) {
            val value = getYValue(dataInfo.getY(entries[i]))
            if (value < min) {
                min = value
            }
        }
        return min
    }

    /**
     * Adds the y values as read by getYValue, so null or NaN values add 0. Negative values are not
     * made absolute here.
     */
    fun getYSum(dataInfo: DataInfo, entries: List<Entry>): Double {
        var sum = 0.0
        for (entry in entries) {
            sum += getYValue(dataInfo.getY(entry))
        }
        return sum
    }

    /**
     * Null or NaN gives 0, any Number is widened to Double, and any other non-null value counts as
     * 1.
     */
    fun getYValue(y: Any?): Double {
        if(isNullOrNan(y)) return 0.0
        return if (y is Number) y.toDouble() else 1.0
    }
}

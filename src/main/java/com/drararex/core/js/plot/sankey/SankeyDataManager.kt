/*
 * Converts a Sankey layout returned as JSON (an array of entries, each holding "nodes" and "links"
 * with positions in domain units) into drawable shapes on the chart's SANKEY plot object. At
 * construction, prepareNodeOrder fixes a stable order of node names whose indexes pick colours for
 * nodes and links. SankeyValueCallBack receives the response, records the visible node names,
 * stores the parsed array in jsonArray and then calls the subclass's
 * generatePlotShapeFromJsResponse. parseData reads jsonArray and, for each entry, sizes and labels
 * node bars and builds link paths: straight links use getControlX for curve control x values, and
 * looping links use getCircularLink and addArc. It publishes bars, labels and links on a fresh
 * PlotSeries and the plot object, so jsonArray must be set before parseData runs.
 */
package com.drararex.core.js.plot.sankey

import com.drararex.core.color.RgbColor
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SankeyPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.js.JSDataManager
import com.drararex.core.js.ValueCallBack
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.SankeyPlotObject
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.MPPointF
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

abstract class SankeyDataManager(val zchart: ZChart) : JSDataManager {

    /**
     * Reset to false at the start of each parseData run, and set to true when any link of the
     * response has a JSON boolean circular flag.
     */
    var containsCircularLink = false
    /**
     * Last parsed JS response, replaced only when the callback receives a String; parseData reads
     * it and treats null and empty differently.
     */
    var jsonArray: JsonArray? = null
    /**
     * Receives a response that arrives as a MutableList instead of a JSON string; nothing in this
     * class reads it back.
     */
    var prevPreparedJson: Any? = null
    var onShapesPreparedOnJsResponse: (() -> Unit)? = {
        zchart.invalidate()
    }

    /**
     * Node names in colour order, filled once by prepareNodeOrder; a name's index here is the
     * colour index passed to the data set. It is declared above the init block so that it already
     * exists when init calls prepareNodeOrder.
     */
    val initialNodeOrder: ArrayList<Any?> = ArrayList()
    /**
     * Trimmed node names in the latest String response, cleared at the start of every callback.
     */
    var currentVisibleNodes: MutableSet<Any?> = HashSet()

    abstract fun getDataInFormat(): Any?
    abstract fun getSizeData(): ArrayList<Any>
    abstract fun getSankeyOptions(): Any?

    abstract fun generatePlotShapeFromJsResponse(invalidate: Boolean)

    init {
        onShapesPreparedOnJsResponse = {
            zchart.invalidate()
        }
        // Runs after the property initializers above, so initialNodeOrder is already an empty list
        // to fill.
        prepareNodeOrder()
    }

    override fun getChart() = zchart

    open fun parseData(data: Any?) {
        //set some of the Variables to Default


        containsCircularLink = false
        // Both casts throw if the chart has no Sankey plot object or Sankey options registered.
        val sankeyPlotObject = zchart.plotObjects[ChartType.SANKEY] as SankeyPlotObject
        val sankeyPlotOption =
            zchart.plotConfig.plotOptions[ChartType.SANKEY] as SankeyPlotOption
        // The new series replaces the old one before jsonArray is checked. A null
        // response leaves it without its lists set here, and nodeShapes unchanged.
        val sankeyPlotSeries = PlotSeries().also {
            sankeyPlotObject.sankeyPlotSeries = it
        }
        // Collects bars across every entry of the response; each entry's own slice starts at its
        // firstNodeIndex.
        val nodeShapes: ArrayList<BarShape> = ArrayList();
        val shapeArrayList = ArrayList<com.drararex.core.shape.IShape>()
        val labelArrayList = ArrayList<com.drararex.core.shape.IShape>()

        jsonArray?.let {

            //initial setup

            if (it.isEmpty()) {
                // An empty response still publishes empty lists, which clears any shapes from an
                // earlier response.
                sankeyPlotSeries.shapeList = shapeArrayList
                sankeyPlotSeries.subShapes = labelArrayList
                sankeyPlotObject.nodeShapes = nodeShapes
                return
            }

            val xScale = zchart.plotScaleX!!
            val yScale = zchart.plotScaleY!!


            try {
                //Data Preparation

                val sankeyPlotDataSet = zchart.data?.getDataSetByType(ChartType.SANKEY)?.get(0)
                val shapeRenderer: IShapeRenderer? = sankeyPlotDataSet?.dataSetOption?.shapeRenderer
                // The column of the first Sankey data set gives the formatter used for node
                // labels.
                val columnInfo = zchart.chartConfig.metaInfo.getColumns().get(getColumnIndex(sankeyPlotDataSet!!)) as ColumnInfo
                val valueFormatterForNonPieChart: ValueFormat = columnInfo.currentFormatter.getDataLabelsFormat()

                // preparation for Node widths starts
                zchart.viewPortHandler.contentRight()
                // One reusable point: x first holds the final node width, then during link
                // building x and y are overwritten with the two control x values from getControlX.
                val maxNoOfPixelPerNode = MPPointF.getInstance()
                val contentWidth = zchart.viewPortHandler.contentWidth()
                // Thresholds are fractions of the content width; with a content width of 1000 and
                // a start fraction of 0.2, node width shrinking begins once the summed column
                // widths exceed 200.
                val interpolateStartWidth =
                    (sankeyPlotOption.nodeWidthInterpolateStartPercent * contentWidth).toFloat()
                val interpolateEndWidth =
                    (zchart.viewPortHandler.contentWidth() * sankeyPlotOption.nodeWidthInterpolateEndPercent).toFloat()

                // reset for each entry of the response
                var totalNodeWidth = 0F

                it.forEach {
                    val currentJsonObject = it as JsonObject
                    // A missing "nodes" or "links" key throws here, and the finally block
                    // publishes whatever earlier entries produced.
                    val currentNodeJsonArray = currentJsonObject["nodes"]!!.jsonArray
                    val currentLinkJsonArray = currentJsonObject["links"]!!.jsonArray

                    //Nodes Preparation
                    // preparation for Node widths continues

                    val nodeXCoordinateList = ArrayList<Float>()
                    // Summed per entry, so the width rule below applies to one entry's columns at
                    // a time.
                    totalNodeWidth = 0F
                    // Marks where this entry's bars begin, so the width and label pass below
                    // touches only them.
                    val firstNodeIndex = nodeShapes.size

                    // Nodes iteration
                    (0 until currentNodeJsonArray.size).forEach { index ->
                        val currentNode = currentNodeJsonArray[index] as JsonObject
                        // The string form of a JSON string keeps its quotes, so they are stripped
                        // to get the bare name used for colour lookup and labels.
                        val currentNodeName = "${currentNode["name"]}".replace("\"", "")

                        // Node corners come in domain units and are mapped to pixels by the plot
                        // scales.
                        val x0Node = xScale.getRange(ReportHelperFunctions.getToDouble(currentNode["x0"]!!)).toFloat()
                        val x1Node = xScale.getRange(ReportHelperFunctions.getToDouble(currentNode["x1"]!!)).toFloat()
                        val y0Node = yScale.getRange(ReportHelperFunctions.getToDouble(currentNode["y0"]!!)).toFloat()
                        val y1Node = yScale.getRange(ReportHelperFunctions.getToDouble(currentNode["y1"]!!)).toFloat()

                        val barShape = BarShape()
                        barShape.x = x0Node
                        barShape.y = y0Node

                        // preparation for Node widths continues
                        val nodeWidth = x1Node - x0Node
                        barShape.width = nodeWidth

                        barShape.height = y1Node - y0Node
                        barShape.label = currentNodeName
                        // The colour follows the node's position in initialNodeOrder, so the same
                        // name keeps its colour across responses.
                        val rgbColor = sankeyPlotDataSet.getColor(initialNodeOrder.indexOf(currentNodeName)) as RgbColor
                        barShape.color = rgbColor
                        barShape.alpha = sankeyPlotOption.nodeOpacity

                        nodeShapes.add(barShape)

                        // preparation for Node widths continues
                        if (!nodeXCoordinateList.contains(barShape.x)) {
                            nodeXCoordinateList.add(barShape.x)
                            totalNodeWidth += nodeWidth
                        }
                    }
                    // preparation for Node widths continues
                    nodeXCoordinateList.sort()

                    // Average column width; three columns 10 px wide give total 30 and average 10.
                    val nodeWidth = totalNodeWidth / nodeXCoordinateList.size
                    // Dividing by the horizontal zoom factor compares the unzoomed total with the
                    // interpolation thresholds.
                    totalNodeWidth /= zchart.viewPortHandler.scaleX
                    val maxNodeWidthInPx = sankeyPlotOption.maxNodeWidthInPx
                    var rightShift = 0F
                    // Three cases: total above the start threshold interpolates the width;
                    // otherwise an average above the maximum is clamped to it; otherwise the else
                    // branch widens nodes to the maximum.
                    if (totalNodeWidth > interpolateStartWidth || nodeWidth > sankeyPlotOption.maxNodeWidthInPx) {

                        if (totalNodeWidth > interpolateStartWidth) {
                            // Linear position between the thresholds; with start 200, end 400 and
                            // total 300 the factor is 0.5.
                            val nodeWidthInterpolateFactor = (totalNodeWidth - interpolateStartWidth) / (interpolateEndWidth - interpolateStartWidth)
                            // The factor is capped at 1, so the width blends from maxNodeWidthInPx
                            // down to minNodeWidthInPx; with factor 0.5, max 20 and min 6 the
                            // width is 0.5*20 + 0.5*6 = 13, and at or past the end threshold it is
                            // exactly the minimum.
                            val minNoOfNodeShapePerShortStringTemp = (1f - Math.min(1.0, nodeWidthInterpolateFactor.toDouble()).toFloat()) * sankeyPlotOption.maxNodeWidthInPx
                            val maxNoOfNodeShapePerLongStringTemp = Math.min(1.0, nodeWidthInterpolateFactor.toDouble()).toFloat() * sankeyPlotOption.minNodeWidthInPx
                            maxNoOfPixelPerNode.x = minNoOfNodeShapePerShortStringTemp + maxNoOfNodeShapePerLongStringTemp
                            // Multiplying back by scaleX turns the unzoomed total into the zoomed
                            // average width, so the shift is old average width minus new width.
                            rightShift = zchart.viewPortHandler.scaleX * totalNodeWidth / nodeXCoordinateList.size - maxNoOfPixelPerNode.x
                        } else {
                            maxNoOfPixelPerNode.x = maxNodeWidthInPx.toFloat()
                            rightShift =
                                nodeWidth - maxNoOfPixelPerNode.x // the shifting required to accommodate the max width nodes
                        }

                    } else {
                        // Columns narrower than the maximum are widened to it, and the rightmost
                        // column moves left by the width added.
                        maxNoOfPixelPerNode.x = sankeyPlotOption.maxNodeWidthInPx.toFloat()
                        rightShift = nodeWidth - maxNoOfPixelPerNode.x
                    }

                    // Index of the rightmost column in the sorted distinct x list.
                    val nodeXCoordinateSize = nodeXCoordinateList.size - 1
                    (firstNodeIndex until nodeShapes.size).forEach { index ->
                        val nodeShape = nodeShapes[index] as BarShape
                        val nodeXCoordinate = nodeShape.x
                        // Checked before the shift below, because the shifted x may no longer
                        // appear in nodeXCoordinateList.
                        val indexAtLastNode = nodeXCoordinateList.indexOf(nodeXCoordinate) == nodeXCoordinateSize

                        if (indexAtLastNode) {
                            // Moving the rightmost column by old width minus new width keeps its
                            // right edge fixed; a bar at x=500 that was 10 wide and becomes 20
                            // moves to x=490 and still ends at 510.
                            nodeShape.x = nodeShape.x + rightShift
                        }

                        // Every node of the entry gets the same width, whatever its own x1 - x0
                        // was.
                        nodeShape.width = maxNoOfPixelPerNode.x
                        //Prepare Text Shape
                        if (sankeyPlotDataSet.isDrawValuesEnabled) {
                            // Falls back to the raw node name when the formatter returns null.
                            val formattedString =
                                valueFormatterForNonPieChart.formatValue(
                                    null,
                                    nodeShape.label,
                                    ValueFormat.DATA_TYPE,
                                    ZDataType.ORDINAL
                                ) ?: nodeShape.label
                            val textShape = TextShape()
                            textShape.text = formattedString
                            textShape.y = nodeShape.centerY()

                            // First-column labels start at the bar's right edge with a left-center
                            // anchor, last-column labels end at the bar's left x with a
                            // right-center anchor, and the rest are centred on the bar.
                            if (nodeXCoordinateList.indexOf(nodeShape.x) == 0) {
                                textShape.x = nodeShape.x + nodeShape.width
                                textShape.anchorPoint = AnchorPoint(0.0, 0.5)
                            } else if (indexAtLastNode) {
                                textShape.x = nodeShape.x
                                textShape.anchorPoint = AnchorPoint(1.0, 0.5)
                            } else {
                                textShape.x = nodeShape.centerX()
                                textShape.anchorPoint = AnchorPoint(0.5, 0.5)
                            }

                            textShape.fontSizeInDp = sankeyPlotDataSet.valueTextSize

                            val rgbColor = sankeyPlotDataSet.valueTextColor as RgbColor
                            textShape.color = rgbColor
                            textShape.font = sankeyPlotDataSet.valueFont
                            labelArrayList.add(textShape)
                        }
                    }

                    //Link Preparation
                    (0 until currentLinkJsonArray.size).forEach { index ->
                        val currentLink = currentLinkJsonArray[index] as JsonObject
                        // The link's "index" selects an enabled entry of the data set, which is
                        // attached to the link shape as its data; a missing entry throws and stops
                        // building this response.
                        val entry = sankeyPlotDataSet.getEnabledEntryForIndex(ReportHelperFunctions.getToInt(currentLink["index"]!!))!!
                        val sourceY0 = yScale.getRange(ReportHelperFunctions.getToDouble(currentLink["y0"]!!)).toFloat()
                        val sourceY1 = yScale.getRange(ReportHelperFunctions.getToDouble(currentLink["y1"]!!)).toFloat()
                        val targetPoint = currentLink["target"] as JsonObject
                        val targetX0 = xScale.getRange(ReportHelperFunctions.getToDouble(targetPoint["x0"]!!)).toFloat()
                        // Width is a length, not a position, so it is converted with the length
                        // mapping instead of getRange.
                        val linkWidth = yScale.getPixelRangeForDomainValue(ReportHelperFunctions.getToDouble(currentLink["width"]!!)).toFloat()

                        // Only a JSON boolean true prints as true; a quoted string "true" prints
                        // with quotes and a missing key prints null, so both count as
                        // non-circular.
                        val isCircular = "${currentLink["circular"]}" == "true"
                        val sourceLink = currentLink["source"] as JsonObject
                        // Links are coloured by their source node; a name not in initialNodeOrder
                        // gives -1, which is replaced with colour index 0 below.
                        val sourceColorKey = "${sourceLink["name"]}".replace("\"", "").trim()
                        var colorIndexKey = initialNodeOrder.indexOf(sourceColorKey)
                        val sourceX1 = xScale.getRange(ReportHelperFunctions.getToDouble(sourceLink["x1"]!!)).toFloat()

                        if (isCircular) {
                            containsCircularLink = true
                            val circularLinkType = "${currentLink["circularLinkType"]}".replace("\"", "")
                            val circularPathData = currentLink["circularPathData"] as JsonObject

                            // The loop's geometry comes entirely from circularPathData; the link's
                            // own y0 and y1 are not used for it.
                            val path = getCircularLink(circularPathData, linkWidth, sankeyPlotOption.linkPaddingInDp, circularLinkType)

                            path.data = entry
                            if (colorIndexKey == -1) colorIndexKey = 0

                            val rgbColor = sankeyPlotDataSet.getColor(colorIndexKey) as RgbColor
                            path.color = rgbColor
                            path.alpha = sankeyPlotOption.linkOpacity

                            shapeRenderer?.let {
                                path.shapeRenderer = it
                            }
                            shapeArrayList.add(path)
                        } else {
                            // The link's y0 and y1 are taken as centre lines, so half the width is
                            // subtracted to get the top edge and the width added back for the
                            // bottom edge.
                            val nonCircularLinkPadDifference = linkWidth / 2
                            // Both ends are pulled in by the link padding, so the band starts
                            // padding px right of the source node and stops padding px left of the
                            // target node.
                            val targetX = sourceX1 + sankeyPlotOption.linkPaddingInDp
                            val targetX1 = targetX0 - sankeyPlotOption.linkPaddingInDp
                            val targetY = sourceY0 - nonCircularLinkPadDifference
                            val targetY1 = targetY + linkWidth
                            val sourceY1FromX1 = sourceY1 - nonCircularLinkPadDifference
                            val sourceY1TargetY1 = sourceY1FromX1 + linkWidth

                            val nonCircularLinkShapes = DataPathShape()
                            nonCircularLinkShapes.label = "STRAIGHT_LINK"

                            // Passing the top edge's start y and its bottom edge's start y makes
                            // the vertical gap in getControlX equal to the link width.
                            getControlX(targetX, targetX1, targetY, sourceY1FromX1, targetY1, maxNoOfPixelPerNode)

                            // The outline runs along the top edge from source to target, down the
                            // target end, back along the bottom edge to the source, and close()
                            // joins the last corner to the start.
                            nonCircularLinkShapes.moveTo(targetX, targetY)
                            nonCircularLinkShapes.cubicTo(targetX1, sourceY1FromX1, maxNoOfPixelPerNode.x, targetY, maxNoOfPixelPerNode.x, sourceY1FromX1)
                            nonCircularLinkShapes.lineTo(targetX1, sourceY1TargetY1)
                            nonCircularLinkShapes.cubicTo(targetX, targetY1, maxNoOfPixelPerNode.y, sourceY1TargetY1, maxNoOfPixelPerNode.y, targetY1)
                            nonCircularLinkShapes.close()

                            nonCircularLinkShapes.data = entry
                            if (colorIndexKey == -1) colorIndexKey = 0
                            val rgbColor = sankeyPlotDataSet.getColor(colorIndexKey) as RgbColor
                            nonCircularLinkShapes.color = rgbColor
                            nonCircularLinkShapes.alpha = sankeyPlotOption.linkOpacity

                            shapeRenderer?.let {
                                nonCircularLinkShapes.shapeRenderer = it
                            }
                            shapeArrayList.add(nonCircularLinkShapes)
                        }
                    }
                }
            } catch (e: Exception) {
                // The catch swallows every failure, including missing keys, casts that fail and
                // the entry lookup.
                if (e.message == "No value for y0") {
                    // the shapes prepared so far are still published below
                }
            } finally {

                // Runs on success and on failure, so the plot object always receives this run's
                // lists, possibly partial.
                sankeyPlotSeries.shapeList = shapeArrayList
                sankeyPlotSeries.subShapes = labelArrayList
                sankeyPlotObject.nodeShapes = nodeShapes
            }
        }

    }

    /***
     * Circular path enclosed shapes and flow direction are prepared here.
     */
    fun getCircularLink(pathCommends: JsonObject, linkWidth: Float, linkPad: Float, circularLinkType: String): DataPathShape {

        // Builds one closed outline for a loop that leaves the source on its right, travels around
        // the outside of the chart and enters the target from its left.
        val path = DataPathShape()
        path.label = "CIRCULAR_LINK"
        //Data Preparation

        val xScale = zchart.plotScaleX!!
        val yScale = zchart.plotScaleY!!

        try {
            // Every key is required; the first missing one throws from !! and the catch below
            // hands back the path drawn so far.
            val sourceX = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["sourceX"]!!)).toFloat()
            val sourceY = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["sourceY"]!!)).toFloat()
            val targetX = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["targetX"]!!)).toFloat()
            val targetY = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["targetY"]!!)).toFloat()

            // Keys ending in 1 describe the second edge of the band; the others describe the first
            // edge that starts at sourceY.
            val leftInnerExtent = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftInnerExtent"]!!)).toFloat()
            val leftInnerExtent1 = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftInnerExtent1"]!!)).toFloat()
            val leftFullExtent = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftFullExtent"]!!)).toFloat()
            val leftFullExtent1 = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftFullExtent1"]!!)).toFloat()
            // Vertical Lines Left
            val verticalLeftInnerExtent = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalLeftInnerExtent"]!!)).toFloat()
            val verticalLeftInnerExtent1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalLeftInnerExtent1"]!!)).toFloat()

            val leftSmallArcRadius = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftSmallArcRadius"]!!)).toFloat()
            val leftSmallArcRadius1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftSmallArcRadius1"]!!)).toFloat()
            val leftLargeArcRadius1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["leftLargeArcRadius1"]!!)).toFloat()


            val rightInnerExtent = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightInnerExtent"]!!)).toFloat()
            val rightInnerExtent1 = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightInnerExtent1"]!!)).toFloat()
            val rightFullExtent = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightFullExtent"]!!)).toFloat()
            val rightFullExtent1 = xScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightFullExtent1"]!!)).toFloat()

            //VerticalLines Right
            val verticalRightInnerExtent = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalRightInnerExtent"]!!)).toFloat()
            val verticalRightInnerExtent1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalRightInnerExtent1"]!!)).toFloat()

            val rightLargeArcRadius1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightLargeArcRadius1"]!!)).toFloat()
            val rightSmallArcRadius = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightSmallArcRadius"]!!)).toFloat()
            val rightSmallArcRadius1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["rightSmallArcRadius1"]!!)).toFloat()

            val verticalFullExtent = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalFullExtent"]!!)).toFloat()
            val verticalFullExtent1 = yScale.getRange(ReportHelperFunctions.getToDouble(pathCommends["verticalFullExtent1"]!!)).toFloat()
            // As with straight links, the ends are moved inward by the link padding.
            val sourceX1 = sourceX + linkPad
            val targetX1 = targetX - linkPad

            // The two branches mirror each other: "top" offsets subtract y and curve with the
            // opposite arc flags, while any other type, including a missing one, is drawn as a
            // bottom loop.
            if ("top" == circularLinkType) {

                //Prepare circular links from top

                path.moveTo(sourceX1, sourceY)
                path.lineTo(leftInnerExtent, sourceY)

                addArc(path, leftInnerExtent, sourceY, leftFullExtent, sourceY - leftSmallArcRadius, true)

                path.lineTo(leftFullExtent, verticalLeftInnerExtent)
                addArc(path, leftFullExtent, verticalLeftInnerExtent, leftInnerExtent, verticalFullExtent, true)

                path.lineTo(rightInnerExtent, verticalFullExtent)
                addArc(path, rightInnerExtent, verticalFullExtent, rightFullExtent, verticalRightInnerExtent, true)

                path.lineTo(rightFullExtent, targetY - rightSmallArcRadius)
                addArc(path, rightFullExtent, targetY - rightSmallArcRadius, rightInnerExtent, targetY, true)

                path.lineTo(targetX1, targetY)
                // The second edge starts at targetY minus linkWidth and retraces the loop in
                // reverse, so the two edges enclose a band linkWidth thick.
                path.lineTo(targetX1, targetY - linkWidth)

                path.lineTo(rightInnerExtent1, targetY - linkWidth)
                addArc(path, rightInnerExtent1, targetY - linkWidth, rightFullExtent1, targetY - linkWidth - rightSmallArcRadius1, false)

                path.lineTo(rightFullExtent1, verticalRightInnerExtent1 + rightLargeArcRadius1)
                addArc(path, rightFullExtent1, verticalRightInnerExtent1 + rightLargeArcRadius1, rightInnerExtent1, verticalFullExtent1, false)

                path.lineTo(leftInnerExtent1, verticalFullExtent1)
                addArc(path, leftInnerExtent1, verticalFullExtent1, leftFullExtent1, verticalLeftInnerExtent1 + leftLargeArcRadius1, false)

                path.lineTo(leftFullExtent1, sourceY - linkWidth - leftSmallArcRadius1)
                addArc(path, leftFullExtent1, sourceY - linkWidth - leftSmallArcRadius1, leftInnerExtent1, sourceY - linkWidth, false)

                path.lineTo(sourceX1, sourceY - linkWidth)
                path.close()

                return path
            } else {

                //Prepare circular links from bottom

                path.moveTo(sourceX1, sourceY)
                path.lineTo(leftInnerExtent, sourceY)

                addArc(path, leftInnerExtent, sourceY, leftFullExtent, sourceY + leftSmallArcRadius, false)

                path.lineTo(leftFullExtent, verticalLeftInnerExtent)
                addArc(path, leftFullExtent, verticalLeftInnerExtent, leftInnerExtent, verticalFullExtent, false)

                path.lineTo(rightInnerExtent, verticalFullExtent)
                addArc(path, rightInnerExtent, verticalFullExtent, rightFullExtent, verticalRightInnerExtent, false)

                path.lineTo(rightFullExtent, targetY + rightSmallArcRadius)
                addArc(path, rightFullExtent, targetY + rightSmallArcRadius, rightInnerExtent, targetY, false)

                path.lineTo(targetX1, targetY)
                path.lineTo(targetX1, targetY + linkWidth)

                path.lineTo(rightInnerExtent1, targetY + linkWidth)
                addArc(path, rightInnerExtent1, targetY + linkWidth, rightFullExtent1, targetY + linkWidth + rightSmallArcRadius1, true)

                path.lineTo(rightFullExtent1, verticalRightInnerExtent1 - rightLargeArcRadius1)
                addArc(path, rightFullExtent1, verticalRightInnerExtent1 - rightLargeArcRadius1, rightInnerExtent1, verticalFullExtent1, true)

                path.lineTo(leftInnerExtent1, verticalFullExtent1)
                addArc(path, leftInnerExtent1, verticalFullExtent1, leftFullExtent1, verticalLeftInnerExtent1 - leftLargeArcRadius1, true)

                path.lineTo(leftFullExtent1, sourceY + linkWidth + leftSmallArcRadius1)
                addArc(path, leftFullExtent1, sourceY + linkWidth + leftSmallArcRadius1, leftInnerExtent1, sourceY + linkWidth, true)

                path.lineTo(sourceX1, sourceY + linkWidth)
                path.close()

                return path
            }
        } catch (exp: Exception) {
            // incomplete path data: the path built so far is returned
        }
        return path
    }

    /**
     * Rounds a corner between two points with one quadratic segment; the diagonal's direction and
     * the right flag decide whether (prevX, curY) or (curX, prevY) is passed as the last pair.
     */
    private fun addArc(path: DataPathShape, prevX: Float, prevY: Float, curX: Float, curY: Float, right: Boolean) {

        // Both coordinates rise or both fall.
        if ((curX > prevX && curY > prevY) || (curX < prevX && curY < prevY)) {

            if (right) {
                path.quadTo(curX, curY, prevX, curY)
            } else {
                path.quadTo(curX, curY, curX, prevY)
            }
        } else if ((curX < prevX && curY > prevY) || (curX > prevX && curY < prevY)) {

            if (right) {
                path.quadTo(curX, curY, curX, prevY)
            } else {
                path.quadTo(curX, curY, prevX, curY)
            }
        }
    }

    //Control Point Calculation
    fun getControlX(sourceX: Float, targetX: Float, sourceY: Float, targetYIn: Float, targetY: Float, controlPoint: MPPointF) {
        var cpx0: Float
        var cpx1: Float
        val yGap = abs((targetY - sourceY).toDouble())
        val gap = yGap.toFloat()
        val distance = (targetX + sourceX) / 2
        val xGap = (targetX - sourceX).toDouble()
        // When the horizontal run is short against the vertical gap, both controls stay at the
        // midpoint.
        if (xGap > (yGap / 2)) {
            // The control that receives the extra half gap depends on whether the edge's start y
            // is below its end y.
            if (sourceY > targetYIn) {
                cpx0 = distance
                cpx1 = distance + gap / 2
            } else {
                cpx0 = distance + gap / 2
                cpx1 = distance
            }
        } else {
            cpx0 = distance
            cpx1 = distance
        }
        controlPoint.x = cpx0
        controlPoint.y = cpx1
    }

    /**
     * Each call makes a new callback bound to this manager and carries the invalidate flag through
     * to generatePlotShapeFromJsResponse.
     */
    fun getOnDataPackedCallback(invalidate: Boolean): ValueCallBack<Any> {
        return SankeyValueCallBack(invalidate, this)
    }

    // node order used to pick the colour index of each node and link
    fun prepareNodeOrder() {

        val sankeyDataSet = zchart.data?.getDataSetByType(ChartType.SANKEY)
        // Elvis binds tighter than the comparison, so this is (size ?: 0) >= 1, and a missing data
        // set leaves the order empty.
        if(sankeyDataSet?.size ?:0 >= 1){

            val set = sankeyDataSet!![0]
            val orderedNodeSet: MutableSet<String> = LinkedHashSet()

            // First-seen X values come first, then Y values not already present. Entries (A,B),
            // (B,C), (A,C) give A, B from X, then C from the Y set, so the order is A, B, C.
            val iterator = set.values!!.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Entry
                val entryX: Any? = zchart.dataInfo.getX(entry)
                if (!initialNodeOrder.contains("$entryX")) {
                    initialNodeOrder.add("$entryX")
                }
                val entryY: Any? = zchart.dataInfo.getY(entry)
                orderedNodeSet.add("$entryY")
            }
            for (element in orderedNodeSet) {
                if (!initialNodeOrder.contains(element)) {
                    initialNodeOrder.add(element)
                }
            }
        }
    }

    /**
     * Bridges the JS response to this manager: updates currentVisibleNodes and jsonArray, then
     * always triggers shape generation.
     */
    class SankeyValueCallBack (val invalidate: Boolean, val sankeyDataManager: SankeyDataManager) : ValueCallBack<Any> {

        override fun onReceiveValue(value: Any) {
            // Cleared before type checks, so a "null" or list response leaves the set empty.
            sankeyDataManager.currentVisibleNodes.clear()

            // A "null" response keeps the previous jsonArray, but generatePlotShapeFromJsResponse
            // still runs below.
            if (value != "null") {
                if (value is MutableList<*>) {
                    sankeyDataManager.prevPreparedJson = value
                    System.out.print(" Response as List $value")
                    value.forEach {
                        System.out.print("$it Response Obj ")
                    }
                } else if (value is String) {
                    val jsonResponse = value as String
                    // A response that is not a JSON array, or whose entries lack "nodes", throws
                    // here before jsonArray is replaced.
                    val responseArray = Json.parseToJsonElement(jsonResponse).jsonArray
                    for (index in responseArray.indices) {
                        val currentJsonObject = responseArray[index] as JsonObject
                        val currentNodeJsonArray = currentJsonObject["nodes"]!!.jsonArray

                        //Nodes Preparation
                        (0 until currentNodeJsonArray.size).forEach { nodeIndex ->
                            val currentNode = currentNodeJsonArray[nodeIndex] as JsonObject
                            val currentNodeName = "${currentNode["name"]}".replace("\"", "")
                            // Names are trimmed here, matching how link source names are read in
                            // parseData.
                            sankeyDataManager.currentVisibleNodes.add(currentNodeName.trim())
                        }
                    }
                    // Set only after every entry has been read for node names, so a failure above
                    // leaves the old array in place.
                    sankeyDataManager.jsonArray = Json.parseToJsonElement(jsonResponse).jsonArray
                } else {
                    System.out.print("$value Response ")
                }
            }

            // Runs for every response type, including "null" and lists, with whatever jsonArray
            // now holds.
            sankeyDataManager.generatePlotShapeFromJsResponse(invalidate)
        }
    }

}

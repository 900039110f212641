/*
 * Turns a precomputed packed-bubble layout into marker shapes and stores them on the chart's
 * packed-bubble plot object. The layout maps a data set index to records holding radius, x, y,
 * value, name and indexArray. `generatePlotShapes` is the entry point. `generatePlotSeries`
 * converts each record's data coordinates to pixels through the plot scales and sizes the circle
 * from its diameter minus the stroke width. It resolves the entry by walking indexArray and adds a
 * value label only when the text fits inside the bubble. Keys without a data set get a gray
 * half-transparent circle and no label.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.viz.px
import com.drararex.core.color.Colors
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.datasetoption.PackedBubbleDataSetOption
import com.drararex.core.data.plotoption.PackedBubblePlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PackedBubblePlotObject
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs

object PackedBubbleShapeGenerator {

    /**
     * `maxWidth` is the bubble's inner diameter; text wider or taller than it yields null, so the
     * label is dropped rather than overflowing, for example 50px text in a 40px bubble.
     */
    private fun generateLabels(xPos: Float, yPos: Float, maxWidth: Float, anchor: MPPointF, text: String, set: DataSet,canvas: Any?): TextShape? {
        val width = PlatformUtils.getTextWidth(text,set.valueTextSize.px,set.valueFont,canvas)
        val height = PlatformUtils.getTextHeight(text,set.valueTextSize.px,set.valueFont,canvas)

        if (!(width > maxWidth) && !(height > maxWidth)) {
            // The data set's value offset is applied after the fit check, so an offset label can
            // still extend past the bubble.
            return generateShapeForTextAt(text,xPos+ set.valueOffset.x, yPos+set.valueOffset.y,anchor,0F,null,set)
        }
        return null
    }


    private fun generatePlotSeries(
        chart: ZChart, map: Map<Int, List<Map<String, Any>>?>
    ): PlotSeries {
        val plotSeries = PlotSeries()
        val shapeList = ArrayList<IShape>()
        try {
            val xScale = chart.plotScaleX!!
            val yScale = chart.plotScaleY!!
            val size = FSize.getInstance(0F, 0F)
            val pointF = MPPointF.getInstance(0.5F, 0.5F)
            var xIndex = -1
            for (dataSetIndex in map.keys) {
                if (dataSetIndex < 0) continue
                val set = chart.data!!.getDataSetByIndex(dataSetIndex)
                if (set != null) {
                    xIndex = getAxisIndex(set)
                    break
                }
            }
            // The packed-bubble plot option must be present; a failed cast is caught below and
            // leaves an empty shape list.
            val plotOption = chart.plotConfig.plotOptions[ChartType.PACKED_BUBBLE] as PackedBubblePlotOption
            for (dataSetIndex in map.keys) {
                // Key -1 holds records with no data set; in FLAT mode they are not drawn at all.
                if (dataSetIndex == -1 && plotOption.packMode == PackedBubblePlotOption.PackMode.FLAT) continue
                val set = chart.data!!.getDataSetByIndex(dataSetIndex)
                val dataSetOptions = set?.dataSetOption as PackedBubbleDataSetOption?
                val valueFormatter: ValueFormat?
                val shapeProperties: MarkerProperties
                if (set != null) {
                    // A data set without Y column meta info is skipped entirely.
                    val info = chart.metaInfo.getYColumn(getAxisIndex(set), getColumnIndex(set)) ?: continue
                    valueFormatter = info.currentFormatter.getDataLabelsFormat()
                    shapeProperties = dataSetOptions!!.shapeProperties
                } else {
                    valueFormatter = null
                    shapeProperties = MarkerProperties().apply {
                        this.fillColor = Colors.gray
                        this.fillAlpha = 0.5
                        this.strokeColor = Colors.gray
                        this.strokeAlpha = 0.8
                        this.type = MarkerShape.MarkerType.CIRCLE
                        this.strokeWidth = 1
                    }
                }
                // One FSize instance is shared by every properties object and rewritten for each
                // bubble just before its marker is created.
                shapeProperties.size = size

                val strokeWidth = shapeProperties.strokeWidth

                val plotDatas = map[dataSetIndex]!!
                for (plotData in plotDatas) {
                    // Each record must carry Double values under these keys; a missing key or a
                    // different type throws, and the catch keeps only the shapes built so far.
                    val radius = (plotData["radius"] as Double).toFloat()
                    val actualDataX = plotData["x"] as Double
                    val actualDataY = plotData["y"] as Double
                    val value = (plotData["value"] as Double?)
                    // The pixel diameter is the distance between the scaled edges, for example
                    // radius 10 at x=50 maps 40 and 60; at 2px per unit that is 40px, minus a
                    // stroke of 1 gives 39.
                    val preDataX = xScale.getRange(actualDataX - radius)!!
                    val postDataX = xScale.getRange(actualDataX + radius)!!
                    val preDataY = yScale.getRange(actualDataY - radius)!!
                    val postDataY = yScale.getRange(actualDataY + radius)!!

                    // `abs` keeps the size positive when a scale maps larger values to smaller
                    // pixel positions.
                    val valueX = abs(postDataX - preDataX).toFloat()
                    val valueY = abs(postDataY - preDataY).toFloat()



                    size.width = (valueX - strokeWidth)
                    size.height =  (valueY - strokeWidth)
                    val x = xScale.getRange(actualDataX)!!
                    val y = yScale.getRange(actualDataY)!!
                    val index = plotData["indexArray"]
                    val marker = MarkerShapeCreator.createMarkerAtCenter(shapeProperties, x.toFloat(), y.toFloat(),0F)
                    val seriesName = plotData["name"] as String?
                    var entry: Entry? = null
                    if (set != null && seriesName != null) {
                        // The first index picks the entry in the set and each later index steps
                        // into `childEntries`, so [2.0, 1.0] means child 1 of entry 2.
                        if (index != null) {
                            var i = 0
                            var cIndex = index as MutableList<Double?>?
                            for (ei in cIndex!!) {
                                if (i == 0) {
                                    entry = set.getEntryForIndex(ei!!.toInt())
                                } else {
                                    entry = entry!!.childEntries[ei!!.toInt()] as Entry
                                }
                                i += 1
                            }
                        }
                    }

                    // Both `set` and `entry` may be null here, for gray placeholder bubbles or
                    // unresolved paths.
                    marker.color = chart.getColor(set, entry)
                    marker.data = entry


                    // Labels are built only for real data sets with value drawing enabled and a
                    // non-NaN value.
                    if (set != null && set.isDrawValuesEnabled && value != null && !value.isNaN()) {
                        // Without a formatter or resolved entry the label text stays empty but is
                        // still measured and may be attached.
                        var text = ""
                        if (valueFormatter != null && entry != null) {
                            text = valueFormatter.formatValue(entry!!, value, ValueFormat.DATA_TYPE, ZDataType.LINEAR) ?: ""
                        }
                        text.let { it ->
                            val textShape = generateLabels(x.toFloat(), y.toFloat(), size.width, pointF, it, set, chart.canvas)
                            if (textShape != null) {
                                marker.addSubShape(textShape)
                            }
                        }
                    }
                    marker.gradient = plotOption.gradient
                    shapeList.add(marker)
                }
            }
        } catch (ex: Exception) {
            // The error is printed and the partial list is still stored below.
            System.out.print("packed bubbleerror on creating shapes for packed bubble in generator" + ex)
        }
        plotSeries.shapeList = shapeList
        return plotSeries

    }

    /**
     * The packed-bubble plot object must already exist on the chart, since the `!!` here is
     * outside any try block.
     */
    fun generatePlotShapes(chart: ZChart, data: Map<Int, List<Map<String, Any>>?>) {
        (chart.plotObjects[ChartType.PACKED_BUBBLE] as PackedBubblePlotObject?)!!.packedBubbleSeries = generatePlotSeries(chart, data)
    }

    /**
     * Styles the text from the data set's value font, size and colour; a null `maxWidth` keeps the
     * TextShape's own default.
     */
    public fun generateShapeForTextAt(
        text: String,
        xPos: Float,
        yPos: Float,
        anchor: MPPointF,
        rotation: Float,
        maxWidth:Float?,
        set: DataSet
    ): TextShape {

        return TextShape().apply {
            this.x = xPos
            this.y = yPos
            this.label = text
            this.text = text
            anchorPoint = AnchorPoint(anchor.x, anchor.y)
            this.rotationAngle = rotation
            this.fontSizeInDp = set.valueTextSize
            this.font = set.valueFont
            this.color = set.valueTextColor.toRgb()
            this.maxWidth = maxWidth ?: this.maxWidth
        }
    }
}

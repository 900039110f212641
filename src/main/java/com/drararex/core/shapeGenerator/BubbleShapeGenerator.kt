/*
 * Turns the chart's bubble datasets into drawable shapes: each visible entry becomes a marker
 * placed from its precomputed axis values and sized by one of its values, with an optional data
 * label. generatePlotShapes is the entry point and calls generatePlotSeries. That method uses
 * getMinSize and getMaxSize to find one value range across all bubble datasets, then scales each
 * entry's size into the configured pixel range. Markers go into the series' shape list and labels
 * that fit go into its sub-shapes. When there is a plot highlighter, atStart and atEnd are called
 * around the walk over all entries.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.BubbleDataSetOption
import com.drararex.core.data.plotoption.BubblePlotOptions
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.shape.BubblePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.DataLabelType
import com.drararex.core.utils.FSize
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.isNullOrNan
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
object BubbleShapeGenerator {

    /**
     * Returns the largest numeric value at sizeIndex among visible entries of visible datasets.
     * Entries with too few values, or with NaN there, are ignored, and if nothing qualifies the
     * result stays -Double.MAX_VALUE.
     */
    private fun getMaxSize(dataSets: List<DataSet>, sizeIndex:Int): Double {
        var insertBound = -Double.MAX_VALUE
        var e: Entry
        for (set in dataSets) {
            if (set.isVisible) {
                // values must be non-null for every visible dataset, or the !! throws.
                val iterator: Iterator<*> = set.values!!.iterator()
                while (iterator.hasNext()) {
                    e = iterator.next() as Entry
                    if (!e.isVisible) continue
                    // Ensure that there is a sizeIndex value
                    if(e.values.size > sizeIndex) {
                        val value = getAsDoubleOrNan(e.values[sizeIndex])
                        if (!value.isNaN() && value > insertBound) {
                            insertBound = value
                        }
                    }
                }
            }
        }
        return insertBound
    }

    /**
     * Returns the smallest numeric value at sizeIndex over visible entries of visible datasets,
     * but never more than zero, because the running minimum starts at 0.0 and only negative values
     * lower it. For sizes 5, 12 and 3 the result is 0.0; for -4 and 7 it is -4.0.
     */
    private fun getMinSize(dataSets: List<DataSet>, sizeIndex:Int): Double {
        var insertBound = -Double.MAX_VALUE
        var originValue = 0.0

        var e: Entry
        for(dataSet in dataSets){
            if (dataSet.isVisible) {
                val iterator: Iterator<*> = dataSet.values!!.iterator()
                while (iterator.hasNext()) {
                    e = iterator.next() as Entry
                    if (!e.isVisible) continue
                    if(e.values.size > sizeIndex) {
                        val value = getAsDoubleOrNan(e.values[sizeIndex])
                        if (value.isNaN()) {
                            continue
                        }
                        if (value > insertBound) {
                            insertBound = value
                        }
                        if (value < originValue) {
                            originValue = value
                        }
                    }
                }
            }
        }
        return originValue
    }

    /**
     * Builds a label from the dataset's value font, text size and colour. When rotate is true the
     * x and y inputs trade places, each keeping its own margin, and the text turns 90 degrees:
     * x=10, y=50, textXMargin=2, textYMargin=3 puts the label at (53, 12). A null text or anchor
     * leaves the TextShape's defaults.
     */
    fun generateLabels(rotate: Boolean, textXMargin: Float, textYMargin: Float, x: Float, y: Float,
                       anchor: MPPointF?, text: String?, currentDataSet: DataSet): TextShape {
        return if (rotate) {
            TextShape().apply {
                this.x = y + textYMargin
                this.y = x + textXMargin
                if (text != null) {
                    this.text = text
                }
                if (anchor != null) {
                    anchorPoint = AnchorPoint(anchor.x.toDouble(), anchor.y.toDouble())
                }
                rotationAngle = 90f
                fontSizeInDp = currentDataSet.valueTextSize
                font = currentDataSet.valueFont
                color = currentDataSet.valueTextColor.toRgb()
            }
        } else {
            TextShape().apply {
                this.x = x + textXMargin
                this.y = y + textYMargin
                if (text != null) {
                    this.text = text
                }
                if (anchor != null) {
                    anchorPoint = AnchorPoint(anchor.x.toDouble(), anchor.y.toDouble())
                }
                rotationAngle = 0f
                fontSizeInDp = currentDataSet.valueTextSize
                font = currentDataSet.valueFont
                color = currentDataSet.valueTextColor.toRgb()
            }
        }
    }

    /**
     * The outer loop only checks that some bubble dataset has visible data. The first match builds
     * the series from every bubble dataset in one pass and then leaves the loop, so with no match
     * the shape list is empty and subShapes is not assigned.
     */
    fun generatePlotSeries(chart: ZChart): PlotSeries {
        val series = PlotSeries()
        val bubbleShapes = ArrayList<IShape>()

        val chartData: ChartData = chart.data!!

        loop@for (dataSet in chartData.getDataSetByType(ChartType.BUBBLE)) {
            if (dataSet.isNotEmptyAndVisible) {
                val bubbleDataSets: List<DataSet>? = chart.data!!.dataSets
                val plotOption: BubblePlotOptions = (chart.plotConfig.plotOptions[ChartType.BUBBLE] as BubblePlotOptions)
                val sizeIndex = plotOption.sizeIndex
                val finalYDataValues = chart.finalYDataValues
                // Both limits span all bubble datasets, so equal size values give equal bubbles in
                // every dataset. Because the minimum is capped at zero, sizes 5 to 20 are scaled
                // over the range 0 to 20.
                val minSizeValue = getMinSize(chart.data!!.getDataSetByType(ChartType.BUBBLE), sizeIndex)
                val maxSizeValue = getMaxSize(chart.data!!.getDataSetByType(ChartType.BUBBLE), sizeIndex)
                val bubbleOption = (chart.plotConfig.plotOptions[ChartType.BUBBLE] as BubblePlotOptions)
                // Each size value is first turned into a fraction of the value range by
                // percentageToSizeInterpolator, and sizeInterpolator then maps that fraction into
                // the configured pixel size range.
                val percentageToSizeInterpolator = InterpolatorInstanciator.getInterpolator(minSizeValue, maxSizeValue)
                val sizeInterpolator = InterpolatorInstanciator.getInterpolator(bubbleOption.minimumShapeSizeInPixel, bubbleOption.maximumShapeSizeInPixel)
                // Any rendering mode other than SHOW_ALL has the screen mapper place labels step
                // by step.
                val isStepByStepLabel = chart.chartConfig.dataLabelRenderingMode != ZChartConfig.DataLabelRenderingMode.SHOW_ALL
                val rotate = chart.plotConfig.isRotated
                var bubbleSubShape: ArrayList<IShape>
                try {
                    bubbleSubShape = ArrayList()
                    val pixelPlotBound = chart.viewPortHandler.getContentRect() as PixelRect
                    var minPixelX = pixelPlotBound.left
                    var maxPixelX = pixelPlotBound.right
                    if (rotate) {
                        minPixelX = pixelPlotBound.top
                        maxPixelX = pixelPlotBound.bottom
                    }
                    // The horizontal limits (vertical ones when rotated) are widened by half the
                    // largest bubble on each side, so bubbles centred just outside the plot still
                    // show in part. With left 40, right 440 and a maximum size of 30, centres
                    // strictly between 25 and 455 are kept.
                    minPixelX -= bubbleOption.maximumShapeSizeInPixel / 2
                    maxPixelX += bubbleOption.maximumShapeSizeInPixel / 2
                    val xAxis = chart.xAxis!!
                    val xAxisScale = xAxis.zScale!!

                    val highlighter = chart.getPlotHighlighter(ChartType.BUBBLE)
                    // atStart comes before any highlight or de-highlight call below, and atEnd
                    // follows the last entry.
                    highlighter?.atStart()

                    val lastSelectedDataset: DataSet? = chart.lastSelectedDataSet
                    // Dataset highlighting takes priority over entry highlighting. Each needs a
                    // selection and an enabled highlighter; otherwise shapes are left as built.
                    val isDataSetHighlightEnabled = lastSelectedDataset != null && highlighter != null && highlighter.isEnabled

                    val lastSelectedEntries: List<Entry>? = chart.lastSelectedEntries
                    val isEntryHighlightEnabled = lastSelectedEntries != null && highlighter != null && highlighter.isEnabled

                    // Walks the full dataset list rather than the bubble-only one, because
                    // dataSetIndex is the key into finalYDataValues. Non-bubble sets are skipped.
                    for (dataSetIndex in bubbleDataSets!!.indices) {
                        val set = bubbleDataSets[dataSetIndex]
                        if (set.chartType != ChartType.BUBBLE) {
                            continue
                        }
                        if (set.isEmptyOrHidden()) {
                            continue
                        }
                        val yAxis = chart.getYAxis(getAxisIndex(set))!!
                        val scale = yAxis.zScale!!
                        // Precomputed rows for this dataset on its y-axis, one per entry index. If
                        // the block is missing the !! throws, and the catch below turns that into
                        // a log message.
                        val dataSetBlock = finalYDataValues[getAxisIndex(set)]!![dataSetIndex]!!
                        val bubbleSetOption = set.dataSetOption as BubbleDataSetOption
                        // One point per dataset, overwritten for each entry and read at once when
                        // the marker is created.
                        val shapePixelPoint = MPPointF.getInstance()
                        // A dataset without y-column metadata is skipped entirely.
                        val indexInfo = chart.metaInfo.getYColumn(getAxisIndex(set), getColumnIndex(set)) ?: continue
                        val bubbleTextFormat = indexInfo.currentFormatter.getDataLabelsFormat()
                        for (index in 0 until set.entryCount) {
                            val entry = set.getEntryForIndex(index)!!
                            if (!entry.isVisible) {
                                continue
                            }
                            val entryRow = dataSetBlock[index]!!
                            // Entries without a usable x or y value are skipped; a visible entry
                            // with no row at all throws at the !! above.
                            if (entryRow.x.isNullOrNan() || entryRow.to.isNullOrNan()) {
                                continue
                            }
                            // x and to hold axis values, which the x and y scales turn into pixel
                            // positions.
                            val valuePixelX = entryRow.x
                            val valuePixelY = entryRow.to
                            val pixelValueX = xAxisScale.getRange(valuePixelX)
                            val pixelValueY = scale.getRange(valuePixelY)
                            // Only the position along the x axis is checked against the widened
                            // limits; the y position is not bounded here.
                            if (pixelValueX <= minPixelX || pixelValueX >= maxPixelX) continue

                            val shapePlotBoundCenter = chart.viewPortHandler.getContentRect() as PixelRect
                            val tmpCenter = MPPointF(shapePlotBoundCenter.centerX().toFloat(), shapePlotBoundCenter.centerY().toFloat())

                            // Fills shapePixelPoint from the two pixel values, the rotate flag and
                            // the plot centre.
                            Utils.getXYPixelForChart(false, tmpCenter, rotate, shapePixelPoint,
                                    pixelValueX.toFloat(), pixelValueY.toFloat())

                            // A missing or non-numeric size value gives NaN, and such entries are
                            // sized with fraction 0.0.
                            val sizeThrottle = getAsDoubleOrNan(entry.values.getOrNull(sizeIndex))
                            val pixelSize = if(!sizeThrottle.isNaN()) {
                                sizeInterpolator.interpolate(percentageToSizeInterpolator.getPercentage(sizeThrottle))
                            } else {
                                sizeInterpolator.interpolate(0.0)
                            }

                            // The size is written into the dataset's shared shape properties
                            // before the marker is built from them, so after the loop those
                            // properties hold the last entry's size.
                            bubbleSetOption.shapeProperties.size = FSize.getInstance(pixelSize, pixelSize)
                            val bubbleShape = MarkerShapeCreator.createMarkerAtCenter(bubbleSetOption.shapeProperties,
                                    shapePixelPoint.x, shapePixelPoint.y, 0f)

                            val isDrawValueEnabled = set.isDrawValuesEnabled
                            if (isDrawValueEnabled) {
                                val shapeValue = bubbleTextFormat.formatValue(entry, entryRow.actualY, ValueFormat.DATA_TYPE, yAxis.dataType)
                                val bubbleValueShape = TextShapeGenerator.generateDataLabel(shapeValue, shapePixelPoint.x, shapePixelPoint.y, 0f, 0f,
                                        AnchorPoint(0.5, 0.5), rotate, set, chart.viewPortHandler, chart.canvas)
                                // The label is allowed when showLongDataLabels is on, or when its
                                // bound is strictly smaller than the bubble in both width and
                                // height. The next line negates this hidden-case test into the
                                // show case. With a 20 px bubble, an 18 by 12 label passes and a
                                // 24 by 12 one does not.
                                var valueTextCondition = !bubbleOption.showLongDataLabels && (!(bubbleValueShape.bound.width() < pixelSize) || !(bubbleValueShape.bound.height() < pixelSize))
                                valueTextCondition = !valueTextCondition

                                // The lambda reads shapeProperties.size when it runs, not when it
                                // is built.
                                val remover = {
                                    chart.screenPxMapper.stepAndPositionForPointCharts(bubbleValueShape,
                                            RectBound(pixelPlotBound.left.toFloat(), pixelPlotBound.top.toFloat(), pixelPlotBound.right.toFloat(), pixelPlotBound.bottom.toFloat()),
                                            bubbleSetOption.shapeProperties.size, 0f, false)
                                }
                                val isFitted = chart.screenPxMapper.isFittedInPlot(bubbleValueShape, isStepByStepLabel,
                                        dataSetIndex, index, DataLabelType.Y, remover, valueTextCondition)

                                // A label is kept only when the mapper fits it in the plot and the
                                // size rule above allows it.
                                if (isFitted && valueTextCondition) {
                                    bubbleSubShape.add(bubbleValueShape)
                                }
                            }
                            bubbleShape.data = entry
                            bubbleShape.gradient = bubbleOption.gradient

                            if(isDataSetHighlightEnabled) {
                                if(lastSelectedDataset == set) {
                                    highlighter!!.highlightDataset(bubbleShape)
                                } else {
                                    highlighter!!.deHighlightDataset(bubbleShape)
                                }
                            } else if(isEntryHighlightEnabled) {
                                if(lastSelectedEntries!!.contains(entry)) {
                                    highlighter!!.highlightEntry(bubbleShape)
                                } else {
                                    highlighter!!.deHighlightEntry(bubbleShape)
                                }
                            }

                            // The marker list lives outside the try, so markers built before an
                            // exception are still returned.
                            bubbleShapes.add(bubbleShape)
                        }
                    }
                    highlighter?.atEnd()
                    series.subShapes = bubbleSubShape
                } catch (ex: Exception) {
                    // After any exception, atEnd is not called and subShapes stays unassigned, but
                    // markers already collected still reach shapeList.
                    Logger.error("generating Bubble", "" + ex.message)
                }
                break@loop
            }
        }
        series.shapeList = bubbleShapes
        return series
    }

    /**
     * Stores a freshly built series on the chart's bubble plot object. That object must already be
     * in plotObjects under BUBBLE, or the cast fails.
     */
    fun generatePlotShapes(chart: ZChart) {
        val bubbleObject = chart.plotObjects[ChartType.BUBBLE] as BubblePlotObject
        bubbleObject.bubbleSeries = (generatePlotSeries(chart))
    }


}

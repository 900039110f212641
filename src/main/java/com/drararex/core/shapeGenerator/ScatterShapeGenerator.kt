/*
 * Builds the scatter series for a chart. Each visible scatter entry becomes a marker shape, placed
 * by mapping its x and y values through the x-axis scale and its dataset's y-axis scale. When
 * value drawing is on, the entry also gets a data label, kept only if the chart's pixel mapper
 * accepts it. Markers go into the series' shape list and labels into its sub-shapes. The chart's
 * plot highlighter is bracketed by atStart and atEnd around the pass and marks each marker from
 * the last selected dataset or entries. generatePlotShapes runs the pass and stores the result on
 * the chart's scatter plot object.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.datasetoption.ScatterDataSetOption
import com.drararex.core.data.plotoption.ScatterPlotOption
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.ScatterPlotObject
import com.drararex.core.utils.DataLabelType
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.PixelRect
import kotlin.math.min

object ScatterShapeGenerator {

    /**
     * The outer loop only looks for the first visible, non-empty scatter dataset. Once it finds
     * one, a single pass over every dataset in the chart builds all shapes and the method returns,
     * so no later iteration runs. With no such dataset the series gets an empty shape list. With
     * no scatter plot option the series is returned without any lists assigned.
     */
    fun generatePlotSeries(chart: ZChart): PlotSeries {
        val plotSeries = PlotSeries()
        val sList: MutableList<IShape> = ArrayList()
        val subShapes: MutableList<IShape> = ArrayList()
        var scatterOption: ScatterPlotOption
        for (data in chart.data!!.getDataSetByType(ChartType.SCATTER)) {
            if (data.isNotEmptyAndVisible) {
                val allDataSetList =
                    chart.data!!.dataSets
                scatterOption = chart.plotConfig.plotOptions[ChartType.SCATTER]
                        as ScatterPlotOption? ?: return plotSeries
                val finalYValues = chart.finalYDataValues
                try {
                    val scaleX = chart.xAxis!!.zScale!!
                    val bounds = chart.viewPortHandler.getContentRect() as PixelRect
                    val isRotated = chart.plotConfig.isRotated
                    // The culling limits run along the direction of the x scale: left to right
                    // normally, top to bottom when the chart is rotated.
                    var start = bounds.left
                    var end = bounds.right
                    if (isRotated) {
                        start = bounds.top
                        end = bounds.bottom
                    }

                    // Markers partly outside the plot are still drawn up to half their maximum size
                    val lowerLimit = start - scatterOption.maximumShapeSizeInPixel / 2
                    // With start 100, end 500 and a maximum marker size of 20, a marker is kept
                    // only when its x pixel lies strictly between 90 and 510.
                    val upperLimit = end + scatterOption.maximumShapeSizeInPixel / 2
                    // isIntercept is true for every mode except SHOW_ALL, and isAlignByYAxis is
                    // true only for ALIGN. Both are handed to the label fit check and its
                    // repositioning step.
                    val isIntercept = chart.chartConfig.dataLabelRenderingMode !=
                            ZChartConfig.DataLabelRenderingMode.SHOW_ALL
                    val isAlignByYAxis = chart.chartConfig.dataLabelRenderingMode ==
                            ZChartConfig.DataLabelRenderingMode.ALIGN
                    val offsetFromTopEdge = getPx(4.0)

                    val plotHighlighter =
                        chart.getPlotHighlighter(ChartType.SCATTER)
                    plotHighlighter?.atStart()
                    val lastSelectedDataSet = chart.lastSelectedDataSet
                    // A selected dataset takes precedence: when both a dataset and entries are
                    // selected, markers are marked by dataset only.
                    val highlightDataset = lastSelectedDataSet != null &&
                            plotHighlighter != null &&
                            plotHighlighter.isEnabled
                    val lastSelectedEntries = chart.lastSelectedEntries
                    val highlightEntry = lastSelectedEntries != null &&
                            plotHighlighter != null &&
                            plotHighlighter.isEnabled
                    for (dataSetIndex in allDataSetList.indices) {
                        val dataSet = allDataSetList[dataSetIndex]

                        // Indices run over the full dataset list, not only scatter ones, because
                        // finalYDataValues is indexed by each dataset's position in that list.
                        if (dataSet.chartType !== ChartType.SCATTER ||
                            dataSet.isEmptyOrHidden()
                        ) continue

                        val axis =
                            chart.getYAxis(
                                getAxisIndex(dataSet)
                            )!!
                        val yScale = axis.zScale!!
                        val yValues = finalYValues[getAxisIndex(dataSet)]!![dataSetIndex]!!
                        val dataSetOption: ScatterDataSetOption =
                            dataSet.dataSetOption as ScatterDataSetOption
                        // A dataset whose y column cannot be found is skipped entirely, markers
                        // included.
                        val column =
                            chart.metaInfo.getYColumn(
                                getAxisIndex(dataSet), getColumnIndex(dataSet)
                            )
                                ?: continue
                        val dataLabelsFormat = column.currentFormatter.getDataLabelsFormat()

                        val handle = dataSetOption.shapeProperties
                        val handleMinSize =
                            min(handle.size.width, handle.size.height)

                        // Half the smaller side of the marker size, so 12 by 8 gives 4; it is
                        // passed to the label generator as the marker radius.
                        val radius =
                            handleMinSize / 2.0
                        // One point is reused for every entry of the dataset: getXYPixelForChart
                        // overwrites it, and the marker and label read it straight away.
                        val pt = MPPointF.getInstance()

                        var j = 0
                        val n = dataSet.entryCount
                        while (j < n) {
                            val entry = dataSet.getEntryForIndex(j)!!

                            if (!entry.isVisible) {
                                j++
                                continue
                            }


                            // yValues must hold a non-null point at every index j, even for
                            // entries later skipped for a null x or y, since this lookup runs
                            // before that check.
                            val point = yValues[j]!!
                            if (chart.dataInfo.isXNullOrNan(entry) ||
                                chart.dataInfo.isYNullOrNan(entry)) {
                                j++
                                continue
                            }
                            val xValue = point.x
                            // The position uses point.to, while the label text below formats
                            // point.actualY.
                            val yValue = point.to

                            val xPxFromValue =
                                scaleX.getRange(xValue)
                            val yPxFromValue =
                                yScale.getRange(yValue)

                            val checkForOverlap = true

                            if (xPxFromValue <= lowerLimit || xPxFromValue >= upperLimit) {
                                j++
                                continue
                            }

                            // Converts the two scale positions into a screen point written into
                            // pt, given the content-rect centre and the rotation flag.
                            Utils.getXYPixelForChart(
                                false, MPPointF(
                                    bounds.centerX().toFloat(),
                                    bounds.centerY().toFloat()
                                ), isRotated, pt, xPxFromValue.toFloat(), yPxFromValue.toFloat()
                            )

                            val shape = MarkerShapeCreator.createMarkerAtCenter(
                                handle, pt.x, pt.y,
                                0f
                            )

                            if (dataSet.isDrawValuesEnabled) {
                                val formattedValue =
                                    dataLabelsFormat.formatValue(
                                        entry, point.actualY,
                                        ValueFormat.DATA_TYPE, axis.dataType
                                    )

                                val label = TextShapeGenerator.generateDataLabel(
                                    formattedValue, pt.x, pt.y,
                                    radius.toFloat(), offsetFromTopEdge,
                                    getPositionAnchorForText(), isRotated,
                                    dataSet, chart.viewPortHandler, chart.canvas
                                )

                                // The label is added only when the mapper accepts it, and overlap
                                // checking is always on here.
                                val allowDrawingDataLabel = chart.screenPxMapper.isFittedInPlot(
                                    label, isIntercept,
                                    dataSetIndex, j, DataLabelType.Y,
                                    {
                                        // Moves the label around its marker when it does not fit
                                        chart.screenPxMapper.stepAndPositionForPointCharts(
                                            label,
                                            RectBound(
                                                bounds.left.toFloat(), bounds.top.toFloat(),
                                                bounds.right.toFloat(), bounds.bottom.toFloat()
                                            ),
                                            handle.size, offsetFromTopEdge, isAlignByYAxis
                                        )
                                    },
                                    checkForOverlap
                                )

                                if (allowDrawingDataLabel) subShapes.add(label)
                            }

                            // Every marker carries its entry, which the selected-entries check
                            // below compares against, and the plot-wide gradient from the scatter
                            // option.
                            shape.data = entry
                            shape.gradient = scatterOption.gradient

                            if (highlightDataset) {
                                if (lastSelectedDataSet == dataSet) {
                                    plotHighlighter!!.highlightDataset(shape)
                                } else {
                                    plotHighlighter!!.deHighlightDataset(shape)
                                }
                            } else if (highlightEntry) {
                                if (lastSelectedEntries!!.contains(entry)) {
                                    plotHighlighter!!.highlightEntry(shape)
                                } else {
                                    plotHighlighter!!.deHighlightEntry(shape)
                                }
                            }

                            sList.add(shape)
                            j++
                        }
                    }
                    // Closes the highlighter pass opened by atStart; it is reached only when the
                    // loop finishes without an exception.
                    plotHighlighter?.atEnd()
                } catch (e: Exception) {
                    // Any failure, such as a missing x axis or scale, is logged. Markers and
                    // labels built before it are still placed in the returned series.
                    Logger.error("generating Scatter", "" + e.message)
                }
                plotSeries.shapeList = sList
                plotSeries.subShapes = subShapes
                return plotSeries
            }
        }
        plotSeries.shapeList = sList
        return plotSeries
    }

    fun generatePlotShapes(chart: ZChart) {
        // The cast requires a ScatterPlotObject registered under SCATTER, otherwise it throws.
        val seriesObject = chart.plotObjects[ChartType.SCATTER] as ScatterPlotObject
        seriesObject.scatterSeries = generatePlotSeries(chart)
    }

    /**
     * Every scatter data label gets this same anchor, with fractions 0.5 and 1.0.
     */
    fun getPositionAnchorForText(): AnchorPoint {
        return AnchorPoint(0.5, 1.0)
    }
}

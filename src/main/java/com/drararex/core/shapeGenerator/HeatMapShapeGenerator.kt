/*
 * Builds the drawable cells of a heat map chart: each plotted value of a visible heat map data set
 * becomes a BarShape centred in its x band and y band, optionally shrunk by a size column and
 * optionally given a text label. generatePlotSeries does one pass over the chart's data sets,
 * reading band positions from chart.finalYDataValues and scaling cells with an interpolator built
 * from getMinSize and getMaxSize. It calls generateLabelForBar for each cell, and
 * generatePlotShapes stores the finished series on the chart's heat map plot object.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.color.RgbColor
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.LegendConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.HeatMapPlotOption
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.scale.ZDataType
import com.drararex.core.scale.ZScale
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.HeatMapPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.TextShape
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.Logger
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs

internal object HeatMapShapeGenerator {
    /**
     * Scratch size shared by every label call: it is passed to getSizeOfRotatedRectangleByDegrees
     * and then read back by the fit checks, before the next label reuses it.
     */
    private val VALUE_SIZE = FSize.getInstance(0f, 0f)

    /**
     * Attaches one text label showing the entry's value at colourIndex. Any exception here, such
     * as a colourIndex outside entry.values, reaches the try in generatePlotSeries and ends that
     * whole pass.
     */
    private fun generateLabelForBar(
        chart: ZChart, format: ValueFormat,
        set: DataSet, shape: BarShape
    ) {
        val subShapes: MutableList<IShape> = ArrayList()
        // Rotated charts turn labels 90 degrees, so the measured size and the length limit both
        // switch to the cell's other side.
        val orientationAngle: Int = if (chart.plotConfig.isRotated) {
            90
        } else {
            0
        }
        val heatMapPlotOptions: IPlotOptions = chart.plotConfig.plotOptions[ChartType.HEAT_MAP]!!
        val entry = shape.data!! as Entry

        // Legends of type LINEAR or LINEAR_RANGE format the colour value as linear data; every
        // other legend type formats it as ordinal.
        val formattedString: String = if (chart.plotConfig.legendData.legendType != LegendConfig.Type.LINEAR
            && chart.plotConfig.legendData.legendType != LegendConfig.Type.LINEAR_RANGE) {
            format.formatValue(entry, entry.values[heatMapPlotOptions.colourIndex], ValueFormat.DATA_TYPE, ZDataType.ORDINAL)
        } else {
            format.formatValue(entry, entry.values[heatMapPlotOptions.colourIndex], ValueFormat.DATA_TYPE, ZDataType.LINEAR)
        }
        val labelWidth: Float = PlatformUtils.getTextWidth(formattedString, getPx(set.valueTextSize), set.valueFont, chart.canvas)
        val labelHeight: Float = PlatformUtils.getTextHeight(formattedString, getPx(set.valueTextSize), set.valueFont, chart.canvas)
        Utils.getSizeOfRotatedRectangleByDegrees(
            labelWidth, labelHeight,
            orientationAngle.toFloat(), VALUE_SIZE)
        val heatMapPlotOption: HeatMapPlotOption =
            chart.plotConfig.plotOptions[ChartType.HEAT_MAP] as HeatMapPlotOption
        var cX = 0f; var cY = 0f; var limit = 0f
        // Rotated cells are checked against their height, since the turned label runs along it.
        if (chart.plotConfig.isRotated) {
            if (!heatMapPlotOption.truncateLongDataLabels) {
                if (abs(shape.height) < VALUE_SIZE.height + 0f) {
                    return
                }
            }
            cX = shape.centerX()
            cY = shape.centerY()
            limit = shape.height

        } else {
            // When truncation is off, a label that does not fit is dropped rather than cut: a
            // label 30 wide in a cell 24 wide returns here and leaves subShapes untouched.
            if (!heatMapPlotOption.truncateLongDataLabels) {
                if (abs(shape.width) < VALUE_SIZE.width + 0f) {
                    return
                }
            }
            cX = shape.centerX()
            cY = shape.centerY()
            limit = shape.width
        }

        val textShape: TextShape
        // Both anchors sit on the cell centre; unrotated text is centred there, rotated text
        // anchors at 0.0 on its first axis, and limit is the length allowed for the text.
        when (chart.plotConfig.isRotated) {
            true -> {
                textShape = TextShapeGenerator.generateShapeForTextAt(
                    formattedString,
                    cX,
                    cY,
                    AnchorPoint(0.0, 0.5),
                    orientationAngle.toFloat(),
                    limit
                )
            }
            false -> {
                textShape = TextShapeGenerator.generateShapeForTextAt(
                    formattedString,
                    cX,
                    cY,
                    AnchorPoint(
                        0.5,
                        0.5
                    ),
                    orientationAngle.toFloat(),
                    limit
                )
            }
        }
        textShape.fontSizeInDp = set.valueTextSize
        textShape.font = set.valueFont
        textShape.color = set.valueTextColor.toRgb()
        subShapes.add(textShape)
        // Replaces any earlier subShapes, so the cell ends up with exactly this one label.
        shape.subShapes = subShapes
    }

    /**
     * Largest non-NaN value at sizeIndex over visible entries of visible data sets; entries
     * lacking that index read as NaN and are skipped. With no such value it returns
     * -Double.MAX_VALUE.
     */
    private fun getMaxSize(dataSets: List<DataSet> , sizeIndex : Int) : Double {
        var highestVal = -Double.MAX_VALUE
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                val iterator = dataSet.values!!.iterator()
                while (iterator.hasNext()) {
                        val entry = iterator.next() as Entry
                    if (!entry.isVisible) {
                        continue
                    }
                      val  data = getAsDoubleOrNan(entry.values.getOrNull(sizeIndex))
                    if (data.isNaN()) {
                        continue
                    }
                    if (data > highestVal) {
                        highestVal = data
                    }
                }
            }
        }
        return highestVal
    }

    /**
     * Same skipping rules as getMaxSize, but the running minimum starts at 0.0, so the result is
     * never above zero: sizes 3, 5 and 8 give 0.0, while -2 and 4 give -2.0.
     */
    private fun getMinSize(dataSets: List<DataSet> , sizeIndex : Int) : Double {
        var highestVal = -Double.MAX_VALUE
        var lowestVal = 0.0
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                val iterator = dataSet.values!!.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as Entry
                    if (!entry.isVisible) {
                        continue
                    }
                    val  data = getAsDoubleOrNan(entry.values.getOrNull(sizeIndex))
                    if (data.isNaN()) {
                        continue
                    }
                    if (data > highestVal) {
                        highestVal = data
                    }
                    if (data < lowestVal) {
                        lowestVal = data
                    }
                }
            }
        }
        return lowestVal
    }

    /**
     * Returns all heat map cells as one PlotSeries; after an exception inside the try, the series
     * holds only the cells built so far. A missing chart.data or heat map option throws out of
     * this method, since both are read before the try.
     */
    fun generatePlotSeries(chart: ZChart): PlotSeries {
        val heatMapPlotOption = chart.plotConfig.plotOptions[ChartType.HEAT_MAP] as HeatMapPlotOption

        val data = chart.data!!
        val plotSeries = PlotSeries()
        val shapeList: MutableList<IShape> = ArrayList()
        val heatMapDataSets: Collection<DataSet> =
            data.getDataSetByType(ChartType.HEAT_MAP)
        label@ for (set in heatMapDataSets) { // The first visible heat map data set triggers one pass over all data sets.
            if (set.isNotEmptyAndVisible) {
                try {
                    var x_Left = 0f
                    var x_Right = 0f
                    var y_Top = 0f
                    var y_Bottom = 0f
                    val barSize: Float

                    val xAxis = chart.xAxis!!
                    val xScale: ZScale = xAxis.zScale!!
                    // barSize is a fraction of a band, not pixels: each cell edge lies barHalfSize
                    // bandwidths from the band centre, so fBarSize 1.0 (barSize 0.5) makes an
                    // unsized cell exactly fill its band.
                    barSize = heatMapPlotOption.fBarSize / 2
                    // Sized items span from 20% up to 100% of the half bar size.
                    val initialSize: Float = barSize * 0.2f
                    val finalSize: Float =
                        barSize * 0.8f

                    val rotated: Boolean = chart.plotConfig.isRotated

                    val finalBarValues = chart.finalYDataValues
                    val allDataSetsForItemSize = chart.data!!.getDataSetByType(ChartType.HEAT_MAP)
                    val interpolatorInstance: Interpolator<Double>
                    // The size range is taken over all heat map data sets, so one size value gives
                    // the same cell size in every series.
                    if(heatMapPlotOption.sizeIndex > -1) {
                        val minBubbleSize: Double = getMinSize(allDataSetsForItemSize, heatMapPlotOption.sizeIndex)
                        val maxBubbleSize: Double = getMaxSize(allDataSetsForItemSize, heatMapPlotOption.sizeIndex)
                         interpolatorInstance = InterpolatorInstanciator.getInterpolator(minBubbleSize, maxBubbleSize)
                    } else {
                         // With sizeIndex at -1 this interpolator is never read, because every
                         // cell takes barSize directly.
                         interpolatorInstance = InterpolatorInstanciator.getInterpolator(0.0, 0.0)
                    }

                    for (index in 0 until chart.data!!.dataSetCount) {
                        val dataSet: DataSet = chart.data!!.getDataSetByIndex(index)!!
                        // The y axis is looked up for every data set, heat map or not, before the
                        // type filter below.
                        val yAxis = chart.getYAxis(getAxisIndex(dataSet))!!
                        if(dataSet.chartType != ChartType.HEAT_MAP
                            || dataSet.isEmptyOrHidden()) {
                            continue
                        }
                        if (dataSet.isVisible) {
                            val yColumnInfo: ColumnInfo =
                                chart.metaInfo.getYColumn(
                                    getAxisIndex(dataSet), getColumnIndex(dataSet)
                                ) ?: continue
                            val currentFormatter = yColumnInfo.currentFormatter
                            val format: ValueFormat = currentFormatter.getDataLabelsFormat()
                            val yScale: ZScale = yAxis.zScale!!

                            // Band positions are stored per axis and then per data set index; the
                            // axis entry must exist, while a missing data set entry just skips
                            // that set.
                            val plotValues = finalBarValues[getAxisIndex(dataSet)]!![index] ?: continue

                            val shapeRenderer: IShapeRenderer? = dataSet.dataSetOption?.shapeRenderer


                            // Each key is an entry index; each group holds the x band value in x
                            // and the y band value in to.
                            for ((key, plotDataGroup) in plotValues) {

                                val dataPosition = key

                                // Ignore if index < 0
                                if (dataPosition < 0) {
                                    continue
                                }
                                val entry = dataSet.getEntryForIndex(key) ?: continue
                                if(isNullOrNan(plotDataGroup.x) || isNullOrNan(plotDataGroup.to)) {
                                    continue
                                }
                                val barShape = BarShape()

                                val x = plotDataGroup.x!!
                                val dValue = plotDataGroup.to
                                val barHalfSize: Double
                                // Example with barSize 0.5 (initialSize 0.1, finalSize 0.4): an
                                // interpolator fraction of 0.5 gives 0.1 + 0.4 × 0.5 = 0.3, and a
                                // NaN or absent size value gives the smallest cell, 0.1.
                                if(heatMapPlotOption.sizeIndex > -1) {
                                    val allYValues = entry.values
                                    val doubleValue = getAsDoubleOrNan(allYValues.getOrNull(heatMapPlotOption.sizeIndex))

                                    barHalfSize =  if(doubleValue.isNaN()) {
                                        initialSize.toDouble()
                                    } else {
                                        initialSize + (finalSize * interpolatorInstance.getPercentage(doubleValue))
                                    }
                                } else {
                                    barHalfSize = barSize.toDouble()
                                }


                                val  xBandWidth = xScale.getBandwidth()
                                val  yBandWidth = yScale.getBandwidth()
                                // A band starting at 100 with bandwidth 40 centres at 120.
                                val xCenter = xScale.getBandStart(x).toFloat() + (xBandWidth / 2)
                                val yCenter = yScale.getBandStart(dValue).toFloat() + (yBandWidth / 2)

                                // With half size 0.3 and bandwidth 40 around 120, the edges are
                                // 108 and 132.
                                x_Left = (xCenter - (xBandWidth * barHalfSize)).toFloat()
                                x_Right = (xCenter + (xBandWidth * barHalfSize)).toFloat()
                                y_Top = (yCenter - (barHalfSize * yBandWidth)).toFloat()
                                y_Bottom = (yCenter + (barHalfSize * yBandWidth)).toFloat()

                                // Swaps without a temporary so that x_Left ≤ x_Right and width is
                                // never negative.
                                if(x_Left > x_Right) {
                                    val total = x_Right + x_Left
                                    x_Right = total - x_Right
                                    x_Left = total - x_Right
                                }
                                // Here the order is the reverse: y_Top ends up the larger value,
                                // so height is non-negative and y_Bottom is the smaller coordinate
                                // used as the origin.
                                if(y_Top < y_Bottom) {
                                    val total = y_Bottom + y_Top
                                    y_Top = total - y_Top
                                    y_Bottom = total - y_Top
                                }
                                var   width = x_Right - x_Left
                                val height= (y_Top) - y_Bottom
                                x_Right = (x_Left + width)

                                // Ignore points outside bounds.
                                if (rotated) {
                                    // Only the x extent is tested, through the top and bottom
                                    // checks on rotated charts and the left and right checks
                                    // otherwise.
                                    if (!chart.viewPortHandler.isInBoundsTop(x_Right)
                                        || !chart.viewPortHandler.isInBoundsBottom(x_Left)) {
                                        continue
                                    }
                                } else {
                                    if (!chart.viewPortHandler.isInBoundsLeft(x_Right)
                                        || !chart.viewPortHandler.isInBoundsRight(x_Left)) {
                                        continue
                                    }
                                }

                                // Rotated charts swap axes: the y extent becomes the shape's x and
                                // width, the x extent its y and height.
                                if (rotated) {
                                    barShape.x = y_Bottom
                                    barShape.y = x_Left
                                    barShape.width = (height)
                                    barShape.height = (width)
                                } else {
                                    barShape.x = x_Left
                                    barShape.y = y_Bottom
                                    barShape.width =(width)
                                    barShape.height =(height)
                                }
                                barShape.label = "bar"
                                barShape.data = entry
                                // getColor must return an RgbColor here; any other colour type
                                // makes the cast throw and ends the pass.
                                barShape.color = chart.getColor(dataSet, entry) as RgbColor
                                barShape.gradient = heatMapPlotOption.gradient

                                // Runs after position, size and data are set, because
                                // generateLabelForBar reads all of them.
                                if (dataSet.isDrawValuesEnabled) {
                                    generateLabelForBar(
                                        chart,
                                        format,
                                        dataSet,
                                        barShape
                                    )
                                }
                                shapeRenderer?.let { barShape.shapeRenderer = it }
                                shapeList.add(barShape)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure stops the whole pass, but cells already added are still
                    // returned. The failure is always logged.
                    Logger.error("generatingHeatMapSeries", e.message ?: e.toString())
                }
                break@label
            }
        }
        plotSeries.shapeList = shapeList
        return plotSeries
    }

    /**
     * Replaces the heat map series on the HEAT_MAP plot object, which must be a HeatMapPlotObject
     * or the cast throws.
     */
    fun generatePlotShapes(chart: ZChart) {
        val plotObject = chart.plotObjects[ChartType.HEAT_MAP] as HeatMapPlotObject
        plotObject.heatMapSeries = generatePlotSeries(chart)
    }

}

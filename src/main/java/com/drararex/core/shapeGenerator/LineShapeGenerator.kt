package com.drararex.core.shapeGenerator

import com.drararex.core.utils.PixelRect
import com.drararex.core.axis.AxisHelper
import com.drararex.core.configs.ColumnInfo
import com.drararex.core.configs.ZChartConfig
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.data.plotoption.IPlotOptions
import com.drararex.core.formatter.ValueFormat
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.scale.ZScale
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AreaRangePlotObject
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.RadarPlotObject
import com.drararex.core.utils.CommonUtils
import com.drararex.core.utils.DataLabelType
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.getColumnIndex
import com.drararex.core.viz.getPx
import com.drararex.core.viz.isNullOrNan

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min


/**
 * This class creates raw line & area chart data for all ChartTypes of line & area.
 * Also,
 * Creates line & area chart data for radar
 */
internal object LineShapeGenerator {

    /**
     * Creates line & area chart data for all ChartTypes of line & area.
     *
     * @return DataPathShape
     */
    fun generateLineSeries(
        x: Array<Any?>,
        y: Array<Any?>,
        actualY: Array<Any?>,
        chart: ZChart,
        set: DataSet,
        mode: LineDataSetOption.Mode,
        rotated: Boolean
    ): DataPathShape {
        // Each x value is paired with the y value at the same index. The monotone builder also
        // reads actualY at every index up to y.size - 1, so actualY must be at least as long as y.
        if (x.size != y.size) {
            throw Exception("array lengths should be same")
        }
        // MONOTONE mode gets smoothed cubic curves. Every other mode, STEPPED included, goes
        // through the straight-segment builder.
        return when (mode) {
            // actualY is passed as the draw mask. A point whose actualY is null or NaN still
            // shapes the tangents of its neighbours, but it is not drawn. The rotation flag here
            // is read from the chart's plot config, not from the rotated argument.
            LineDataSetOption.Mode.MONOTONE -> getCubicMonotoneDataSetPathWithNAN(
                chart,
                set,
                x,
                y,
                actualY,
                0,
                y.size - 1,
                chart.plotConfig.isRotated
            )
            else -> generateLineForLinear(
                x,
                y,
                actualY,
                chart,
                set,
                mode,
                rotated
            )
        }
    }


    /**
     * Creates line & area chart data for radar
     *
     * @return DataPathShape
     */
    fun generateRadar(
        chart: ZChart,
        set: DataSet,
        xValuesList: Array<Any?>,
        yValuesList: Array<Any?>
    ): DataPathShape? {
        // An empty x or y array gives no shape at all (null), not an empty path.
        if (xValuesList.size == 0 || yValuesList.size == 0) return null
        // The cast throws unless the data set carries area/radar options.
        val dataSetOption = set.dataSetOption as AreaRadarDataSetOption
        // y is passed again as actualY, so every point that has a y value counts as drawn.
        val generateLineSeries = generateLineSeries(
            xValuesList,
            yValuesList,
            yValuesList,
            chart,
            set,
            dataSetOption.mode,
            chart.plotConfig.isRotated
        )
        // The returned path is styled as a stroke in the data set colour. The radar fill is built
        // separately by generateFill or generateStackFill.
        generateLineSeries.color = set.color.toRgb()
        generateLineSeries.dashEffectValues = dataSetOption.dashEffectValues
        generateLineSeries.strokeWidth = dataSetOption.lineWidth.toFloat()
        generateLineSeries.style = AbstractShape.Style.STROKE
        generateLineSeries.data = set
        return generateLineSeries
    }

    /**
     * Builds a closed band between an upper series (x, y) and a lower series (x0, y0) for straight
     * or stepped modes. Each unbroken run of upper points is drawn forward. closeSubPathForLinear
     * then walks the lower series backward over the same index range, so x0 and y0 must hold
     * non-null values wherever a run has points. A null or NaN upper point ends the current run
     * and starts a new closed piece.
     */
    private fun generateFillForLinearStack(
        x: Array<Any?>,
        x0: Array<Any?>,
        y: Array<Any?>,
        y0: Array<Any?>,
        z: ZChart,
        dataSet: DataSet,
        mode: LineDataSetOption.Mode,
        rotated: Boolean
    ): DataPathShape {
        // This scratch point belongs to this call only. The helpers it calls still write into the
        // shared POINT_F.
        val POINT_F = MPPointF.getInstance(0f, 0f)
        val pathShape = DataPathShape()
        val xTransformer = z.xAxis!!.zScale!!
        val yTransformer = z.getYAxis(getAxisIndex(dataSet))!!.zScale!!
        // skip is true while no run is open. counter holds the index where the current run began,
        // which later becomes the start index for walking back along the lower edge.
        var skip = true
        var counter = 0
        (x.indices).forEach {
            val isNullOrNan = x[it].isNullOrNan()
            val isNullOrNan1 = y[it].isNullOrNan()
            if (!isNullOrNan && !isNullOrNan1) {
                // Despite their names, y1 is the x-scale position and y2 the y-scale position of
                // the current point.
                val y1 = xTransformer.getRange(x[it]!!).toFloat()
                val y2 = yTransformer.getRange(y[it]!!).toFloat()
                if (skip) {
                    Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y1, y2)
                    pathShape.moveTo(POINT_F.x, POINT_F.y)
                    skip = false
                } else {
                    // This branch runs only after a valid point earlier in the same run, so y[it -
                    // 1] is non-null here.
                    val y3 = yTransformer.getRange(y[it - 1]!!).toFloat()
                    // Stepped mode first moves across at the previous height to the new x, then up
                    // or down to the new y. Example: going from (10, 50) to (20, 30), the path
                    // visits (20, 50) and then (20, 30).
                    if (mode == LineDataSetOption.Mode.STEPPED) {
                        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y1, y3)
                        pathShape.lineTo(POINT_F.x, POINT_F.y)
                    }
                    Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y1, y2)
                    pathShape.lineTo(POINT_F.x, POINT_F.y)
                }

            } else if (skip) {
                // A leading gap only moves the run start forward, so that it points at the next
                // index.
                counter = it + 1
            } else {
                // In polar mode the upper ring is first joined back to the point at index 0, and
                // only then is the lower edge traced.
                if (isPolar && x.isNotEmpty()) {
                    closeSubPathforRadar(
                        pathShape,
                        rotated,
                        x[0]!!,
                        0,
                        y[0]!!,
                        0,
                        xTransformer = xTransformer,
                        yTransformer = yTransformer,
                        mode = LineDataSetOption.Mode.LINEAR
                    )
                }
                // The run is closed by walking the lower series from the last valid index (it - 1)
                // back to counter. The state is then reset for the next run.
                closeSubPathForLinear(
                    pathShape,
                    rotated,
                    mode,
                    x0,
                    y0,
                    it - 1,
                    counter,
                    xTransformer,
                    yTransformer
                )
                // The next run cannot start before the following index.
                counter = it + 1
                skip = true
            }

        }
        // A run that reaches the last index is still open after the loop, so it is closed here in
        // the same way.
        if (!skip && isPolar && x.isNotEmpty()) {
            closeSubPathforRadar(
                pathShape,
                rotated,
                x[0]!!,
                0,
                y[0]!!,
                0,
                xTransformer = xTransformer,
                yTransformer = yTransformer,
                mode = LineDataSetOption.Mode.LINEAR
            )
        }
        // Using x0.size - 1 as the end assumes that the lower arrays line up index for index with
        // the upper arrays.
        if (!skip) closeSubPathForLinear(
            pathShape,
            rotated,
            mode,
            x0,
            y0,
            x0.size - 1,
            counter,
            xTransformer,
            yTransformer
        )
        return pathShape
    }

    /**
     * Fills the area under a monotone curve down to the y-axis base value. MonoTone is put in fill
     * mode, so whenever lineEnds finishes a run it also closes that run down to the baseline
     * through closeSubPath, passing the run's first and last x positions.
     */
    private fun generateFillForMonoTone(
        x: Array<Any?>,
        y: Array<Any?>,
        z: ZChart,
        dataSet: DataSet,
        rotated: Boolean
    ): DataPathShape {
        val path = DataPathShape()
        val yTransformer = z.getYAxis(getAxisIndex(dataSet))!!.zScale!!
        val xTransformer = z.xAxis!!.zScale!!
        val counterEnd = x.size - 1

        // If the axis has no base value, the fill falls back to a data value of 0.0, which
        // closeSubPath maps through the y scale.
        val fillMinValue: Any = z.getYAxis(getAxisIndex(dataSet))?.baseValue ?: 0.0
        val monoTone = MonoTone()
        monoTone.setFill(true, fillMinValue)
        var finalXPixel = MPPointF.getInstance(0f, 0f)
        val plotRotated = z.plotConfig.isRotated
        var canGeneratePoints = false
        // one extra pass after the last index closes the curve
        for (i in 0..x.size) {
            // Indices up to counterEnd read real points. The extra pass at i == x.size keeps the
            // last computed point and serves only to trigger the closing flush.
            if (i <= counterEnd) {
                finalXPixel.x = if (x[i] != null) xTransformer.getRange(x[i]!!).toFloat() else Float.NaN
                finalXPixel.y = if (y[i] != null) yTransformer.getRange(y[i]!!).toFloat() else Float.NaN
                // A missing x or y finishes the current run: lineEnds draws its last segment and
                // closes its fill. reset then puts the state machine back to FIRST_POINT for the
                // next run.
                if (finalXPixel.x.isNaN() || finalXPixel.y.isNaN()) {
                    monoTone.lineEnds(path, xTransformer, yTransformer, rotated)
                    monoTone.reset()
                    continue
                }
            }
            // lastPoint is false for every real index and true only on the extra pass.
            val lastPoint = i > counterEnd
            // canGeneratePoints flips twice. On the first pass (false == false) it turns on and
            // the state is set to FIRST_POINT. On the extra pass (true == true) it turns off and
            // the final run is flushed. On every pass in between, the comparison does not match.
            if (lastPoint == canGeneratePoints) {
                canGeneratePoints = !canGeneratePoints
                if (canGeneratePoints) {//first time
                    monoTone.switchCase = MonoTone.SwitchCase.FIRST_POINT
                } else {//last time
                    monoTone.lineEnds(path, xTransformer, yTransformer, plotRotated)
                }
            }
            // On the extra pass canGeneratePoints is already false, so the last point is not fed a
            // second time.
            if (canGeneratePoints) {
                pointToAdd(
                    finalXPixel.x.toDouble(),
                    finalXPixel.y.toDouble(),
                    monoTone,
                    path,
                    xTransformer,
                    yTransformer,
                    true,
                    rotated = plotRotated
                )
            }
        }
        return path
    }

    /**
     * Builds a fill from a straight or stepped line down to the y-axis base value. Each unbroken
     * run of points is drawn forward and then closed to the baseline between its first and last x.
     * counterStart and counterEnd hold those x data values, while fillMinTransform and prev hold
     * the first and last y values used by the radar close.
     */
    private fun generateFillForLinear(
        x: Array<Any?>,
        y: Array<Any?>,
        z: ZChart,
        dataSet: DataSet,
        mode: LineDataSetOption.Mode,
        rotated: Boolean
    ): DataPathShape {
        val pixel = MPPointF.getInstance(0f, 0f)
        val pathShape = DataPathShape()
        val xTransformer = z.xAxis!!.zScale!!
        val yTransformer = z.getYAxis(getAxisIndex(dataSet))!!.zScale!!
        val fillMinValue: Any = z.getYAxis(getAxisIndex(dataSet))?.baseValue ?: 0.0
        var skip = true
        var counterStart: Any? = null
        var counterEnd: Any? = null
        var prev: Any? = null
        var fillMinTransform: Any? = null
        for (i in x.indices) {
            val isNullOrNan = x[i].isNullOrNan()
            val isNullOrNan1 = y[i].isNullOrNan()
            if (!isNullOrNan && !isNullOrNan1) {
                val y1 = xTransformer.getRange(x[i]!!).toFloat()
                val y2 = yTransformer.getRange(y[i]!!).toFloat()
                // The first valid point of a run records its x and y as both the start and the end
                // of the run, then opens a sub-path with moveTo.
                if (skip) {
                    counterStart = x[i]!!
                    fillMinTransform = y[i]!!
                    counterEnd = x[i]!!
                    prev = y[i]!!
                    Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, pixel, y1, y2)
                    pathShape.moveTo(pixel.x, pixel.y)
                    skip = false
                } else {
                    // A run is open here, so the previous index holds a valid y value.
                    val yd0 = yTransformer.getRange(y[i - 1]!!).toFloat()
                    if (mode == LineDataSetOption.Mode.STEPPED) {
                        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, pixel, y1, yd0)
                        pathShape.lineTo(pixel.x, pixel.y)
                    }
                    // Every further point in the run moves the end marker forward.
                    counterEnd = x[i]!!
                    prev = y[i]!!
                    Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, pixel, y1, y2)
                    pathShape.lineTo(pixel.x, pixel.y)

                }
            } else if (!skip) {
                // A null or NaN point ends the open run. The run is closed down to the baseline,
                // from its first x to the x of the previous point.
                closeSubPath(
                    pathShape,
                    rotated,
                    counterStart!!,
                    x[i - 1]!!,
                    fillMinValue,
                    xTransformer,
                    yTransformer,
                    LineDataSetOption.Mode.LINEAR
                )
                // Setting both markers to the same value makes the check after the loop treat the
                // run as already closed.
                counterStart = 0.0
                counterEnd = counterStart
                skip = true
            }
        }
        // After the loop, only a still-open run whose first and last x differ is closed. A final
        // run with a single point has equal markers and stays an unclosed move. Example: a run at
        // x = 1, 2, 3 gives counterStart 1 and counterEnd 3, so the path drops to the baseline at
        // x 3 and returns along it to x 1.
        if (counterStart != counterEnd) {
            // Radar fills are not dropped to a baseline. The ring is joined back to its first
            // point instead, and the method returns early.
            if (dataSet.chartType == ChartType.RADAR) {
                closeSubPathforRadar(
                    pathShape, rotated, counterStart!!,
                    counterEnd!!, fillMinTransform!!, prev!!, xTransformer = xTransformer, yTransformer = yTransformer,
                    mode = LineDataSetOption.Mode.LINEAR
                )
                return pathShape
            }
            closeSubPath(
                pathShape,
                rotated,
                counterStart!!,
                counterEnd!!,
                fillMinValue,
                xTransformer,
                yTransformer,
                LineDataSetOption.Mode.LINEAR
            )
        }
        return pathShape
    }

    /**
     * Creates fill line & area chart data
     *
     * @return DataPathShape
     */
    fun generateFill(
        x: Array<Any?>,
        y: Array<Any?>,
        chart: ZChart,
        set: DataSet,
        mode: LineDataSetOption.Mode,
        rotated: Boolean
    ): DataPathShape {
        // Both arrays are read by index, so their lengths must match.
        if (x.size != y.size) {
            throw Exception("array lengths should be same")
        }
        // MONOTONE mode gets curved fills through MonoTone. Other modes get straight or stepped
        // fills.
        return when (mode) {
            LineDataSetOption.Mode.MONOTONE -> generateFillForMonoTone(x, y, chart, set, rotated)
            else -> generateFillForLinear(x, y, chart, set, mode, rotated)
        }
    }

    /**
     * Creates fill line & area chart data
     *
     * @return DataPathShape
     */

    fun generateStackFill(
        x: Array<Any?>, x0: Array<Any?>, y: Array<Any?>, y0: Array<Any?>,
        chart: ZChart, set: DataSet, mode: LineDataSetOption.Mode, rotated: Boolean
    ): DataPathShape {
        // Only the pairs are checked against each other, x with y and x0 with y0. The upper pair
        // and the lower pair can still differ in length.
        if (x.size != y.size || x0.size != y0.size) {
            throw Exception("array lengths should be same")
        }
        // The same mode split as generateFill: monotone bands for MONOTONE, straight or stepped
        // bands for every other mode.
        return when (mode) {
            LineDataSetOption.Mode.MONOTONE -> generateStackFillForMonoTone(
                x,
                x0,
                y,
                y0,
                chart,
                set,
                rotated
            )
            else -> generateFillForLinearStack(
                x,
                x0,
                y,
                y0,
                chart,
                set,
                mode,
                rotated
            )
        }
    }

    /**
     * This functions creates linear line & area chart data(to & from)
     */
    private fun generateLineForLinear(
        x0: Array<Any?>,
        y0: Array<Any?>,
        y1: Array<Any?>,
        z: ZChart,
        dataSet: DataSet,
        mode: LineDataSetOption.Mode,
        rotated: Boolean
    ): DataPathShape {
        // A point is drawn only if its x, its y and its actualY (y1) are all present. Any missing
        // value breaks the line, so the next valid point starts a new sub-path with moveTo.
        val pathShape = DataPathShape()
        z.xAxis!!.zScale!!
        z.getYAxis(getAxisIndex(dataSet))!!.zScale!!
        var skip = true
        (x0.indices).forEach { i ->
            val isNullOrNan = y1[i].isNullOrNan()
            if (!isNullOrNan) {
                val isNullOrNan1 = x0[i].isNullOrNan()
                val isNullOrNan2 = y0[i].isNullOrNan()
                if (!isNullOrNan1 && !isNullOrNan2) {
                    val y2 = z.xAxis!!.zScale!!.getRange(x0[i]!!).toFloat()
                    val y = z.getYAxis(getAxisIndex(dataSet))!!.zScale!!.getRange(y0[i]!!).toFloat()
                    // The first point after a break opens a new sub-path instead of connecting to
                    // the last drawn point.
                    if (skip) {
                        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y2, y)
                        pathShape.moveTo(POINT_F.x, POINT_F.y)
                        skip = false
                    } else {
                        // skip is false only right after a drawn point, so the previous index is
                        // valid here.
                        val y3 =
                            z.getYAxis(getAxisIndex(dataSet))!!.zScale!!.getRange(y0[i - 1]!!).toFloat()
                        // Stepped mode adds the corner point at the new x and the previous y
                        // before reaching the new point.
                        if (mode == LineDataSetOption.Mode.STEPPED) {
                            Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y2, y3)
                            pathShape.lineTo(POINT_F.x, POINT_F.y)
                        }
                        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, y2, y)
                        pathShape.lineTo(POINT_F.x, POINT_F.y)
                    }
                } else skip = true
            } else skip = true
        }
        // A radar line is closed so that its ring is complete.
        if (dataSet.chartType == ChartType.RADAR) {
            pathShape.close()
        }
        return pathShape
    }

    /**
     * Builds a monotone band between an upper series (x, y) and a lower series (x0, y0). MonoTone
     * draws the upper edge. Whenever a run ends, closeSubPathForMonotone traces the lower series
     * back over that run's index range and closes the piece. Only radar sets put MonoTone into
     * fill mode, with 0.0 as the fill value.
     */
    private fun generateStackFillForMonoTone(
        x: Array<Any?>, x0: Array<Any?>,
        y: Array<Any?>, y0: Array<Any?>,
        z: ZChart,
        dataSet: DataSet,
        rotated: Boolean
    ): DataPathShape {
        val pathShape = DataPathShape()
        val yTransformer = z.getYAxis(getAxisIndex(dataSet))!!.zScale!!
        val xTransformer = z.xAxis!!.zScale!!
        val counterEnd = x.size - 1
        val monoTone = MonoTone()
        if (dataSet.chartType == ChartType.RADAR) {
            monoTone.setFill(true, 0.0)
        }
        // counterStart is the index where the current run began. It becomes the start index for
        // the lower-edge walk.
        var counterStart = 0
        var finalXY = MPPointF.getInstance(0f, 0f)
        var canGeneratePoints = false
        // one extra pass after the last index closes the curve
        for (i in 0..x.size) {
            if (i <= counterEnd) {
                finalXY.x = if (x[i] != null) xTransformer.getRange(x[i]!!).toFloat() else Float.NaN
                finalXY.y = if (y[i] != null) yTransformer.getRange(y[i]!!).toFloat() else Float.NaN
                // A missing value ends the run, in the same way as in generateFillForMonoTone.
                if (finalXY.x.isNaN() || finalXY.y.isNaN()) {
                    // The state is read before lineEnds and reset change it. It tells how many
                    // points the run held.
                    val state = monoTone.switchCase
                    monoTone.lineEnds(pathShape, xTransformer, yTransformer, z.plotConfig.isRotated)
                    monoTone.reset()
                    // A run with fewer than two points is not closed against the lower edge.
                    if (canCloseSubPathForMonotone(state)) {
                        closeSubPathForMonotone(
                            z, dataSet, pathShape, rotated, x0, y0,
                            i - 1, counterStart, xTransformer, yTransformer
                        )
                    }
                    // The next run can begin no earlier than the following index.
                    counterStart = i + 1
                    continue
                }
            }
            val lastPoint = i > counterEnd

            // The same on/off toggle as in the other monotone builders: it switches on at index 0
            // and flushes on the extra pass.
            if (lastPoint == canGeneratePoints) {
                canGeneratePoints = !canGeneratePoints
                if (canGeneratePoints) {//first time
                    monoTone.switchCase = MonoTone.SwitchCase.FIRST_POINT
                } else {//last time
                    // This is the final flush. The last run is closed against the lower series up
                    // to the lower series' last index.
                    val state = monoTone.switchCase
                    monoTone.lineEnds(pathShape, xTransformer, yTransformer, z.plotConfig.isRotated)
                    if (canCloseSubPathForMonotone(state)) {
                        closeSubPathForMonotone(
                            z, dataSet, pathShape, rotated, x0, y0, y0.size - 1,
                            counterStart, xTransformer, yTransformer
                        )
                    }
                    counterStart = counterEnd
                }
            }
            if (canGeneratePoints) {
                // The rotation passed here comes from the chart's plot config, the same flag that
                // lineEnds receives.
                pointToAdd(
                    finalXY.x.toDouble(),
                    finalXY.y.toDouble(),
                    monoTone,
                    pathShape,
                    xTransformer,
                    yTransformer,
                    true,
                    z.plotConfig.isRotated
                )
            }

        }
        return pathShape
    }

    /**
     * Returns true once at least two points have been fed since the last reset, that is, when the
     * state is THIRD_POINT, FOURTH_POINT or FOURTH_POINT_BREAK.
     */
    private fun canCloseSubPathForMonotone(sc: MonoTone.SwitchCase): Boolean {
        return sc != MonoTone.SwitchCase.FIRST_POINT && sc != MonoTone.SwitchCase.SECOND_POINT
    }


    /**
     * Creates line & area chart data for rendering based on chart type & data set option
     */
    fun generatePlotShapes(chart: ZChart, chartType: ChartType) {
        // Clears any polar mode left over from a radar pass, so that cartesian coordinates are
        // used.
        isPolar = false
        // The cast throws if the plot object for this type is not a LineAreaPlotObject.
        val lineAreaPlotObject =
            (chart.plotObjects[chartType] as LineAreaPlotObject)
        val lineSeries = generatePlotSeries(chart, chartType)
        lineAreaPlotObject.lineSeries = lineSeries
    }

    /**
     * Creates area range chart data for rendering based on data set option
     */
    fun generateAreaPlotShapes(chart: ZChart) {
        // Polar mode is cleared here too, because area ranges are cartesian.
        isPolar = false
        val plotObject =
            (chart.plotObjects[ChartType.AREA_RANGE] as AreaRangePlotObject)
        val lineSeries = generatePlotSeries(chart, ChartType.AREA_RANGE)
        plotObject.areaRangeSeries = lineSeries
    }

    /**
     * Builds every outline, fill, marker and data label for the given chart type. The outer loop
     * only looks for the first non-empty, visible data set of the type. Once one is found, the
     * inner loop processes every data set of that type in chart order, and the method returns. If
     * none is found, an empty shape list is returned and subShapes is left at its default.
     */
    fun generatePlotSeries(chart: ZChart, type: ChartType): PlotSeries {
        val plotSeries = PlotSeries()
        // plotOptions is later dereferenced with !!, so a chart type without plot options fails
        // inside the try block and is only logged.
        val plotOptions: IPlotOptions? = chart.plotConfig.plotOptions[type]

        val shapeList = ArrayList<IShape>()
        val subShapes = ArrayList<IShape>()
        var dataSet: DataSet
        val iterator: List<DataSet> = chart.data!!.getDataSetByType(type)
        for (i in iterator.indices) {
            dataSet = iterator[i]
            if (!dataSet.isNotEmptyAndVisible) continue
            val isStack = CommonUtils.isStack(chart, type)
            val arearange = type == ChartType.AREA_RANGE
            val area = type == ChartType.AREA
            val radar = type == ChartType.RADAR
            val setDataIndex = chart.data!!.dataSets
            val finalYDataValues = chart.finalYDataValues
            try {
                val rotated = chart.plotConfig.isRotated

                // Any mode other than SHOW_ALL asks screenPxMapper to drop data labels that do not
                // fit. ALIGN also passes true as the align flag to stepAndPositionForPointCharts.
                val shouldFitInPlotDataLabels =
                    chart.chartConfig.dataLabelRenderingMode != ZChartConfig.DataLabelRenderingMode.SHOW_ALL

                val shouldAlignDataLabelsToPlot =
                    chart.chartConfig.dataLabelRenderingMode == ZChartConfig.DataLabelRenderingMode.ALIGN

                // The pixel value from getPx(4.0) is passed as the offset, both when labels are
                // generated and when they are positioned.
                val offset = getPx(4.0)

                // The content rectangle is copied into a RectBound, which the label positioning
                // callback uses as the plot area.
                val rectBound = chart.viewPortHandler.getContentRect() as PixelRect
                val playRect = RectBound(
                    rectBound.left.toFloat(),
                    rectBound.top.toFloat(),
                    rectBound.right.toFloat(),
                    rectBound.bottom.toFloat()
                )
                // atStart here and atEnd after the inner loop bracket every highlight and
                // de-highlight call made for this type.
                val plotHighlighter = chart.getPlotHighlighter(type)
                plotHighlighter?.atStart()

                val highlightedDataSet = chart.lastSelectedDataSet
                // Highlighting happens only when there is a last selection and this type's
                // highlighter exists and is enabled.
                val shouldHighlightDataSet =
                    highlightedDataSet != null && plotHighlighter != null && plotHighlighter.isEnabled

                val highlightedDataPoints = chart.lastSelectedEntries
                val shouldHighlightDataPoints =
                    highlightedDataPoints != null && plotHighlighter != null && plotHighlighter.isEnabled

                // j is the data set's index in the chart's full list of data sets. It is also the
                // key for the precomputed render values and for label fitting.
                for (j in setDataIndex!!.indices) {
                    dataSet = setDataIndex[j]
                    if (dataSet.chartType != type) continue
                    if (dataSet.isEmptyOrHidden()) continue

                    val info = chart.getYAxis(getAxisIndex(dataSet))
                    // finalYDataValues is keyed first by y-axis index and then by data set index.
                    // Each entry maps an entry index to its computed x, to, from and actualY
                    // values.
                    val axisFinalValues = finalYDataValues[getAxisIndex(dataSet)]!!
                    chart.xAxis!!.zScale!!
                    info!!.zScale!!
                    val finalValues = axisFinalValues[j]!! as LinkedHashMap<Int, EntryRenderInfo>
                    val xpoints1 = arrayOfNulls<Any>(finalValues.size)
                    val ypoints = arrayOfNulls<Any>(finalValues.size)
                    val actualYPoints = arrayOfNulls<Any>(finalValues.size)
                    val ypoints1 = arrayOfNulls<Any>(finalValues.size)

                    // By default the marker and label pass covers indices 0 through entryCount.
                    // The null check in that loop skips any index that has no entry.
                    var counterEnd: Int = dataSet.entryCount
                    var counterStart = 0
                    // On a non-category x axis, the pass is narrowed to the visible domain.
                    // counterStart becomes the first visible entry with x >= floor(min), and
                    // counterEnd the last visible entry with x <= ceil(max). Example: entries at x
                    // 0 to 9 with a domain of 2.3 to 6.7 give bounds of 2 and 7, so indices 2 to 7
                    // are used.
                    if (!chart.xAxis!!.isCategoryScale()) {
                        val xMin = floor(AxisHelper.getCurrentAxisMinDomain(chart, chart.xAxis!!).getAsDoubleOrNan())
                        val xMax = ceil(AxisHelper.getCurrentAxisMaxDomain(chart, chart.xAxis!!).getAsDoubleOrNan())
                        for (p in 0 until dataSet.entryCount) {
                            val entry = dataSet.getEntryForIndex(p)!!
                            if (!entry.isVisible) continue
                            val x = chart.dataInfo.getX(entry).getAsDoubleOrNan()
                            // A NaN x fails the comparison and is skipped. If the domain itself is
                            // NaN, no entry matches and the defaults stay.
                            if (!(x >= xMin)) continue else {
                                counterStart = p
                                break
                            }
                        }
                        // The backward scan stops at counterStart, so counterEnd never falls below
                        // it.
                        for (p in dataSet.entryCount - 1 downTo counterStart) {
                            val entry = dataSet.getEntryForIndex(p)!!
                            if (!entry.isVisible) continue
                            val x = chart.dataInfo.getX(entry).getAsDoubleOrNan()
                            if (!(x <= xMax)) continue else {
                                counterEnd = p
                                break
                            }
                        }
                    }

                    var pointIndex = 0
                    // The point arrays follow the map's insertion order. A null value is skipped
                    // and leaves a trailing null slot, which the path builders treat as a gap.
                    for (key in finalValues.keys) {
                        val v = finalValues[key] ?: continue
                        xpoints1[pointIndex] = v.x
                        ypoints[pointIndex] = v.to
                        ypoints1[pointIndex] = v.from
                        // Only stacked series use each point's own actualY as the draw mask.
                        // Ranges and plain series reuse the plotted to value, so only in a stacked
                        // series can a point with a plotted value still leave a hole in the line.
                        actualYPoints[pointIndex] =
                            when {
                                arearange -> ypoints[pointIndex]
                                isStack -> v.actualY
                                else -> ypoints[pointIndex]
                            }
                        pointIndex++
                    }
                    val renderer =
                        if (dataSet.dataSetOption != null) dataSet.dataSetOption!!.shapeRenderer else null

                    chart.getYAxis(getAxisIndex(dataSet))!!.configs.reverse
                    // A data set with no y-column meta info is skipped entirely, with no line,
                    // fill, markers or labels.
                    val metaRecordItem: ColumnInfo =
                        chart.metaInfo.getYColumn(getAxisIndex(dataSet), getColumnIndex(dataSet))
                            ?: continue

                    val dataLabelFormatter = metaRecordItem.currentFormatter.getDataLabelsFormat()
                    val list2: ArrayList<IShape> = ArrayList()
                    // These casts throw unless the data set carries line options, and area/radar
                    // options for the area, area-range and radar types. The exception then ends
                    // the whole pass in the catch block.
                    val dataSetOption = dataSet.dataSetOption as LineDataSetOption
                    val areaRadarDataSetOption = when {
                        area || arearange || radar -> dataSet.dataSetOption as AreaRadarDataSetOption
                        else -> null
                    }
                    // The outline runs through the to values, using the actualY array as its draw
                    // mask.
                    var lineSeries = generateLineSeries(
                        xpoints1,
                        ypoints,
                        actualYPoints,
                        chart,
                        dataSet,
                        mode = dataSetOption.mode,
                        rotated = chart.plotConfig.isRotated
                    )

                    if (arearange) {

                        // An area range gets a second line along its from values. That line is
                        // appended to the same path, so both edges share one stroke style.
                        val lineSeries2 = generateLineSeries(
                            xpoints1,
                            ypoints1,
                            ypoints1,
                            chart,
                            dataSet,
                            mode = dataSetOption.mode,
                            rotated = chart.plotConfig.isRotated
                        )
                        lineSeries.listOfPath.addAll(lineSeries2.listOfPath)
                    }
                    // The outline's colour, dash pattern, width and stroke style all come from the
                    // data set and its line options.
                    lineSeries.strokeColor = dataSet.color.toRgb()
                    lineSeries.dashEffectValues = dataSetOption.dashEffectValues
                    lineSeries.strokeWidth = dataSetOption.lineWidth.toFloat()
                    lineSeries.style = AbstractShape.Style.STROKE
                    lineSeries.data = dataSet
                    lineSeries.gradient = plotOptions!!.gradient

                    // The gradient extent defaults to the line's vertical bounds. It switches to
                    // the horizontal bounds when the x axis has a colour overlay on an unrotated
                    // plot, or when the y axis has one on a rotated plot.
                    var minRectBounding = lineSeries.bound.top
                    var maxRectBounding = lineSeries.bound.bottom

                    var rectOverlays = chart.xAxis!!.configs.colorOverLay
                    if (rectOverlays != null && !rotated) {
                        minRectBounding = lineSeries.bound.left
                        maxRectBounding = lineSeries.bound.right
                    } else if (rotated && (info.configs.colorOverLay != null)) {
                        minRectBounding = lineSeries.bound.left
                        maxRectBounding = lineSeries.bound.right
                    }

                    // The y-axis overlay is applied first and the x-axis overlay second. When both
                    // exist, the x-axis gradient replaces the y-axis one.
                    if (info.configs.colorOverLay != null) {
                        lineSeries.gradient = info.configs.colorOverLay!!
                            .applyColorOverLayForLineArea(
                                minRectBounding, maxRectBounding, dataSet.color, info,
                                false, rotated
                            )
                    }
                    if (chart.xAxis!!.configs.colorOverLay != null) {
                        lineSeries.gradient = chart.xAxis!!.configs.colorOverLay!!
                            .applyColorOverLayForLineArea(
                                minRectBounding, maxRectBounding, dataSet.color, chart.xAxis!!, true,
                                rotated
                            )
                    }

                    // A custom shape renderer from the data set options replaces the default
                    // renderer only when one is set.
                    if (renderer != null) {
                        lineSeries.shapeRenderer = renderer
                    }

                    if (area || arearange || radar) {
                        // Stacked and range series fill between the to values and the from values.
                        // Plain series fill down to the axis base value.
                        if (areaRadarDataSetOption!!.drawFilled) {
                            val shapeAreaArray = when {
                                isStack || arearange -> generateStackFill(
                                    xpoints1,
                                    xpoints1,
                                    ypoints,
                                    ypoints1,
                                    chart,
                                    dataSet,
                                    mode = dataSetOption.mode,
                                    rotated = chart.plotConfig.isRotated
                                )
                                else -> generateFill(
                                    xpoints1,
                                    ypoints,
                                    chart,
                                    dataSet,
                                    mode = dataSetOption.mode,
                                    rotated = chart.plotConfig.isRotated
                                )
                            }
                            shapeAreaArray.label = "fill"
                            val fillColor = areaRadarDataSetOption.areaFillColor
                            // Without a fill colour of its own, the area uses the data set colour,
                            // at the configured fill alpha.
                            val areaColor = fillColor?.toRgb() ?: dataSet.color.toRgb()
                            shapeAreaArray.color = areaColor
                            shapeAreaArray.gradient = plotOptions!!.gradient
                            shapeAreaArray.alpha = areaRadarDataSetOption.areaFillAlpha
                            shapeAreaArray.style = AbstractShape.Style.FILL

                            // The fill's gradient extent is taken from the outline's bounds, not
                            // from the fill's own bounds, so the line and its fill get gradients
                            // over the same extent.
                            minRectBounding = lineSeries.bound.top
                            maxRectBounding = lineSeries.bound.bottom

                            rectOverlays = chart.xAxis!!.configs.colorOverLay
                            if (rectOverlays != null && !rotated) {
                                minRectBounding = lineSeries.bound.left
                                maxRectBounding = lineSeries.bound.right
                            } else if (rotated && (info.configs.colorOverLay != null)) {
                                minRectBounding = lineSeries.bound.left
                                maxRectBounding = lineSeries.bound.right
                            }

                            if (info.configs.colorOverLay != null) {
                                shapeAreaArray.gradient = info.configs.colorOverLay!!
                                    .applyColorOverLayForLineArea(
                                        minRectBounding, maxRectBounding, dataSet.color, info,
                                        false, rotated
                                    )
                            }
                            if (chart.xAxis!!.configs.colorOverLay != null) {
                                shapeAreaArray.gradient = chart.xAxis!!.configs.colorOverLay!!
                                    .applyColorOverLayForLineArea(
                                        minRectBounding, maxRectBounding, dataSet.color, chart.xAxis!!,
                                        true, rotated
                                    )
                            }
                            // The fill goes into the series' own sub-shapes, ahead of any markers.
                            list2.add(shapeAreaArray)
                        }
                    }


                    var localP: MPPointF
                    lateinit var localP1: MPPointF

                    val isSeriesDataLabelEnabled = dataSet.isDrawValuesEnabled
                    val dataSetShapeProperties: MarkerProperties = dataSetOption.shapeProperties
                    // The smaller side of the marker size is used, and half of it is passed to
                    // generateDataLabel together with the offset.
                    val clusterRadius: Float =
                        Math.min(dataSetShapeProperties.size.width, dataSetShapeProperties.size.height)
                    val drawPointSymbol: Boolean = dataSetOption.isDrawShapeEnabled

                    val xAxisTransformer = chart.xAxis!!.zScale!!
                    val yAxisTransformer = chart.getYAxis(getAxisIndex(dataSet))!!.zScale!!

                    // Markers and labels are made only for entries in the visible index window
                    // found above. The outline and the fill use all points.
                    for (iCounter in counterStart..counterEnd) {
                        val entry: Entry = dataSet.getEntryForIndex(iCounter) ?: continue
                        val rawYValueAsNan = chart.dataInfo.isYNullOrNan(entry)
                        val rawY0ValueAsNan = chart.dataInfo.isY0NullOrNan(entry)
                        val isNullOrNan = chart.dataInfo.isXNullOrNan(entry)

                        if (!isNullOrNan) {
                            // finalValues is looked up by entry index. An entry without render
                            // values gets no marker or label.
                            val finalData = finalValues[iCounter] ?: continue
                            val x = finalData.x
                            val to = finalData.to
                            val from1 = finalData.from
                            val xPixel = xAxisTransformer.getRange(x).toFloat()
                            val yPixel = yAxisTransformer.getRange(to).toFloat()
                            // The from position matters only for area ranges. Elsewhere it is 0,
                            // and the point built from it is never used.
                            val y1Pixel =
                                if (!arearange) 0f else yAxisTransformer.getRange(from1).toFloat()
                            var isMarkerSelected = false
                            // Pixel points are computed only if labels or point symbols are
                            // needed.
                            if (isSeriesDataLabelEnabled || drawPointSymbol) {
                                localP = MPPointF.getInstance()
                                localP1 = MPPointF.getInstance()
                                // localP becomes the to point and localP1 the from point, both
                                // converted to pixels with polar mode taken into account.
                                Utils.getXYPixelForChart(
                                    isPolar,
                                    POINT_Center,
                                    rotated,
                                    localP,
                                    xPixel,
                                    yPixel
                                )
                                Utils.getXYPixelForChart(
                                    isPolar,
                                    POINT_Center,
                                    rotated,
                                    localP1,
                                    xPixel,
                                    y1Pixel
                                )
                                if (dataSet.isDrawValuesEnabled) {
                                    if (!rawYValueAsNan) {
                                        // The label text is formatted from the entry's actualY,
                                        // not from the plotted to value.
                                        val dataLabel = TextShapeGenerator.generateDataLabel(
                                            dataLabelFormatter.formatValue(
                                                entry,
                                                finalData.actualY,
                                                ValueFormat.DATA_TYPE,
                                                info.dataType
                                            ),
                                            localP.x,
                                            localP.y,
                                            clusterRadius / 2f,
                                            offset,
                                            ScatterShapeGenerator.getPositionAnchorForText(),
                                            rotated,
                                            dataSet,
                                            chart.viewPortHandler,
                                            chart.canvas
                                        )
                                        // The label is kept only if screenPxMapper accepts it, and
                                        // the callback lets the mapper reposition it inside
                                        // playRect. Kept labels go into the plot-wide subShapes,
                                        // not into the series.
                                        if (chart.screenPxMapper.isFittedInPlot(
                                                dataLabel,
                                                shouldFitInPlotDataLabels,
                                                j,
                                                iCounter,
                                                DataLabelType.Y,
                                                {
                                                    chart.screenPxMapper.stepAndPositionForPointCharts(
                                                        dataLabel,
                                                        playRect,
                                                        dataSetShapeProperties.size,
                                                        offset,
                                                        shouldAlignDataLabelsToPlot
                                                    )
                                                },
                                                true
                                            )
                                        ) subShapes.add(dataLabel)
                                    }
                                    // An area range also labels its from value at the from point,
                                    // under the Y0 label type.
                                    if (arearange && !rawY0ValueAsNan) {
                                        val fromDataLabel = TextShapeGenerator.generateDataLabel(
                                            dataLabelFormatter.formatValue(
                                                entry,
                                                finalData.from,
                                                ValueFormat.DATA_TYPE,
                                                info.dataType
                                            ),
                                            localP1.x,
                                            localP1.y,
                                            clusterRadius / 2f,
                                            offset,
                                            ScatterShapeGenerator.getPositionAnchorForText(),
                                            rotated,
                                            dataSet,
                                            chart.viewPortHandler,
                                            chart.canvas
                                        )
                                        if (chart.screenPxMapper.isFittedInPlot(
                                                fromDataLabel,
                                                shouldFitInPlotDataLabels,
                                                j,
                                                iCounter,
                                                DataLabelType.Y0,
                                                {
                                                    chart.screenPxMapper.stepAndPositionForPointCharts(
                                                        fromDataLabel,
                                                        playRect,
                                                        dataSetShapeProperties.size,
                                                        offset,
                                                        shouldAlignDataLabelsToPlot
                                                    )
                                                },
                                                true
                                            )
                                        ) subShapes.add(fromDataLabel)
                                    }
                                }
                                // A marker counts as selected only while a point selection is
                                // active and contains this entry.
                                if (shouldHighlightDataPoints) {
                                    isMarkerSelected =
                                        highlightedDataPoints!!.contains(entry)
                                }
                                // A marker is built for every selected point so the highlighter
                                // sees it. It is added to the series only when point symbols are
                                // enabled.
                                if (drawPointSymbol || isMarkerSelected) {
                                    if (!rawYValueAsNan) {
                                        Utils.getXYPixelForChart(
                                            isPolar,
                                            POINT_Center,
                                            rotated,
                                            localP,
                                            xPixel,
                                            yPixel
                                        )
                                        val marker = MarkerShapeCreator.createMarkerAtCenter(
                                            dataSetShapeProperties,
                                            localP.x,
                                            localP.y,
                                            0f
                                        )
                                        marker.data = entry
                                        if (shouldHighlightDataPoints) {
                                            if (isMarkerSelected) plotHighlighter!!.highlightEntry(
                                                marker
                                            ) else plotHighlighter!!.deHighlightEntry(
                                                marker
                                            )
                                        }
                                        if (drawPointSymbol) list2.add(marker)
                                    }

                                    // An area range gets a second marker at the from point, with
                                    // the same selection state.
                                    if (arearange && !rawY0ValueAsNan) {
                                        Utils.getXYPixelForChart(
                                            isPolar,
                                            POINT_Center,
                                            rotated,
                                            localP,
                                            xPixel,
                                            y1Pixel
                                        )
                                        val marker = MarkerShapeCreator.createMarkerAtCenter(
                                            dataSetShapeProperties,
                                            localP.x,
                                            localP.y,
                                            0f
                                        )
                                        marker.data = entry
                                        if (shouldHighlightDataPoints) {
                                            if (isMarkerSelected) plotHighlighter!!.highlightEntry(
                                                marker
                                            ) else plotHighlighter!!.deHighlightEntry(
                                                marker
                                            )
                                        }
                                        if (drawPointSymbol) list2.add(marker)
                                    }
                                }

                                // localP is returned to MPPointF's pool once this entry is
                                // finished.
                                MPPointF.recycleInstance(localP)
                            }
                        }
                    }

                    // The fill and markers become the series' sub-shapes. Data labels stay at plot
                    // level.
                    lineSeries.subShapes = list2
                    // While a data set selection is active, the selected series is highlighted and
                    // every other series is de-highlighted.
                    if (shouldHighlightDataSet) {
                        if (highlightedDataSet == dataSet) plotHighlighter!!.highlightDataset(
                            lineSeries
                        ) else plotHighlighter!!.deHighlightDataset(lineSeries)
                    }
                    shapeList.add(lineSeries)
                }

                plotHighlighter?.atEnd()

            } catch (e: Exception) {
                // Any exception, including failed casts and null assertions, stops the remaining
                // data sets and is only logged. Whatever was built before it is still returned.
                Logger.error("generating line", e.message ?: e.toString())
            }
            // Shapes and plot-level labels gathered so far are attached, and the method returns
            // after this single pass.
            plotSeries.shapeList = shapeList
            plotSeries.subShapes = subShapes
            return plotSeries
        }
        // This is reached only when no data set of this type is non-empty and visible.
        plotSeries.shapeList = shapeList
        return plotSeries
    }

    /**
     * Creates line & area chart data for radar rendering based on data set option
     */
    fun generateRadarPlotShapes(chart: ZChart) {
        // The content rectangle supplies the polar centre.
        val mBoundsRect = chart.viewPortHandler.getContentRect()
        val rect = mBoundsRect as PixelRect
        // The centre and isPolar must be set before generatePlotSeries runs, because every pixel
        // conversion reads them. Both stay set until generatePlotShapes or generateAreaPlotShapes
        // clears isPolar.
        POINT_Center = MPPointF(rect.centerX().toFloat(), rect.centerY().toFloat())
        isPolar = true
        (chart.plotObjects[ChartType.RADAR] as RadarPlotObject).radarSeries = (
            generatePlotSeries(chart, ChartType.RADAR)
        )
    }

    /**
     * This class contains all functions required to render monotone curves.
     */
    class MonoTone {
        /**
         * The scale position of the first drawn point of the current run. Fill closing uses it as
         * the run's start.
         */
        var counterStartXY = MPPointF.getInstance(0f, 0f)
        /**
         * The tangent slope at prevXY, carried over from the previous pointToAdd call. It is NaN
         * until a third point arrives.
         */
        var t0 = Double.NaN
        /**
         * The state counts the points in the current run: FIRST_POINT before any, SECOND_POINT
         * after one, THIRD_POINT after two and FOURTH_POINT after three or more.
         * FOURTH_POINT_BREAK follows an undrawn point while in FOURTH_POINT.
         */
        var switchCase: SwitchCase = SwitchCase.FIRST_POINT
        /**
         * The two most recent points, in scale positions. pointToAdd shifts them forward on every
         * call.
         */
        var prevPrevXY: MPPointF = MPPointF.getInstance(0f, 0f)
        var prevXY: MPPointF = MPPointF.getInstance(0f, 0f)
        /**
         * Cleared when an undrawn point arrives, so the next drawn point issues a fresh moveTo.
         */
        var isPathStarted =
            false           //Is any path started(triggered moveTo single or cubicTo single)
        /**
         * While set, the next curve is not drawn, because the previous point opened the sub-path.
         */
        var isPrevPointMoveTo = false   //is previous point triggered moveTo
        /**
         * In fill mode, lineEnds closes each finished run down to this data value, or joins it
         * back to its start in polar mode.
         */
        private var fillMinValue: Any = 0.0
        private var isFill = false

        /**
         * Finishes a run by drawing the segment still owed to prevXY and, in fill mode, closing
         * the run. With two points (THIRD_POINT) it draws a straight segment to prevXY. With three
         * or more (FOURTH_POINT) it draws the last curve, using an end tangent from slope2. With
         * fewer than two points, or in FOURTH_POINT_BREAK, nothing is drawn or closed.
         */
        fun lineEnds(dataPathShape: DataPathShape, xTransformer: ZScale, yTransformer: ZScale, rotated: Boolean) {
            val counterEnd = 0
            when (switchCase) {
                SwitchCase.THIRD_POINT -> {
                    val x = prevXY.x
                    val y = prevXY.y

                    if (rotated) {
                        // On rotated plots the two axes are swapped directly here, without the
                        // polar-aware pixel conversion.
                        dataPathShape.cubicTo(y, x, y, x, y, x)
                    } else {
                        // With both control points on the end point, the cubic is a straight
                        // segment.
                        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, x, y)
                        dataPathShape.cubicTo(
                            POINT_F.x, POINT_F.y,
                            POINT_F.x, POINT_F.y,
                            POINT_F.x, POINT_F.y
                        )
                    }
                    if (isFill) {
                        when {
                            // Polar fills join back to the run's first point. Cartesian fills drop
                            // to fillMinValue between the run's first x and its last x. Both
                            // helpers receive scale positions, which is why MONOTONE mode is
                            // passed: it skips the x scale.
                            isPolar -> closeSubPathforRadar(
                                dataPathShape,
                                rotated,
                                counterStartXY.x,
                                prevXY.x,
                                counterStartXY.y,
                                counterEnd,
                                xTransformer = xTransformer,
                                yTransformer = yTransformer,
                                mode = LineDataSetOption.Mode.MONOTONE
                            )
                            else -> closeSubPath(
                                dataPathShape,
                                rotated,
                                counterStartXY.x,
                                prevXY.x,
                                fillMinValue,
                                xTransformer,
                                yTransformer,
                                LineDataSetOption.Mode.MONOTONE
                            )
                        }
                    }
                }

                SwitchCase.FOURTH_POINT -> {
                    // Worked trace for points A, B, C: the third call drew the curve from A to B
                    // and left t0 as the tangent at B. Here prevPrevXY is B and prevXY is C, so
                    // slope2 gives the tangent at C and the last curve, from B to C, is drawn.
                    val t1 = slope2(prevPrevXY, prevXY, t0)
                    addCurveToPath(prevPrevXY, prevXY, t0, t1, dataPathShape, xTransformer, yTransformer, rotated)
                    if (isFill) {
                        when {
                            isPolar -> closeSubPathforRadar(
                                dataPathShape,
                                rotated,
                                counterStartXY.x,
                                prevXY.x,
                                counterStartXY.y,
                                counterEnd,
                                xTransformer = xTransformer,
                                yTransformer = yTransformer,
                                mode = LineDataSetOption.Mode.MONOTONE
                            )
                            else -> closeSubPath(
                                dataPathShape,
                                rotated,
                                counterStartXY.x,
                                prevXY.x,
                                fillMinValue,
                                xTransformer,
                                yTransformer,
                                LineDataSetOption.Mode.MONOTONE
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }

        /**
         * Clears the point history and the slope for a new run. The path flags and counterStartXY
         * are left for pointToAdd to overwrite.
         */
        fun reset() {
            t0 = Double.NaN
            switchCase = SwitchCase.FIRST_POINT
            prevPrevXY = MPPointF.getInstance(0f, 0f)
            prevXY = MPPointF.getInstance(0f, 0f)
        }

        /**
         * The fill builders call this once, before feeding any point.
         */
        fun setFill(isFill: Boolean, fillMinValue: Any) {
            this.isFill = isFill
            this.fillMinValue = fillMinValue
        }

        /**
         * The order of the states matches the number of points seen since the last reset.
         */
        enum class SwitchCase {
            FIRST_POINT,
            SECOND_POINT,
            THIRD_POINT,
            FOURTH_POINT,
            FOURTH_POINT_BREAK
        }
    }

    /**
     * Set by the plot entry points and read by every pixel conversion in this object, nested
     * classes included.
     */
    private var isPolar = false
    /**
     * Scratch points shared by all calls. Each is written by Utils.getXYPixelForChart just before
     * it is read, so these conversions must not interleave.
     */
    private val CONTROL_POINT_1 = MPPointF.getInstance()
    private val CONTROL_POINT_2 = MPPointF.getInstance()
    private val POINT_F = MPPointF.getInstance(0f, 0f)
    /**
     * The polar centre. generateRadarPlotShapes replaces it with the centre of the content
     * rectangle.
     */
    private var POINT_Center = MPPointF.getInstance(0f, 0f)


    /**
     * Drops the current run to a baseline and closes it, with lines to (end, base) and then to
     * (start, base). fillMinValue is always a data value mapped through the y scale. start and end
     * are data x values mapped through the x scale, except in MONOTONE mode, where they are
     * already scale positions.
     */
    fun closeSubPath(
        pathShape: DataPathShape,
        rotated: Boolean,
        startPoint: Any,
        endPoint: Any,
        fillMinValue: Any,
        xTransformer: ZScale,
        yTransformer: ZScale,
        mode: LineDataSetOption.Mode
    ) {
        val fillMinTransform = yTransformer.getRange(fillMinValue).toDouble()
        val counterStartTransform =
            (if (mode == LineDataSetOption.Mode.MONOTONE) startPoint.getAsDoubleOrNan()
            else xTransformer.getRange(startPoint).toDouble()).toFloat()
        val counterEndTransform =
            (if (mode == LineDataSetOption.Mode.MONOTONE) endPoint.getAsDoubleOrNan()
            else xTransformer.getRange(endPoint).toDouble()).toFloat()
        // On rotated plots the axes are swapped by hand here instead of going through the pixel
        // conversion.
        if (rotated) {
            pathShape.lineTo(fillMinTransform.toFloat(), counterEndTransform)
            pathShape.lineTo(fillMinTransform.toFloat(), counterStartTransform)

        } else {
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                counterEndTransform,
                fillMinTransform.toFloat()
            )
            pathShape.lineTo(
                POINT_F.x,
                POINT_F.y
            )
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                counterStartTransform,
                fillMinTransform.toFloat()
            )
            pathShape.lineTo(
                POINT_F.x,
                POINT_F.y
            )
        }
        // The close completes the region of the run and the baseline.
        pathShape.close()
    }

    /**
     * Closes a monotone band against the lower series. It drops from the end of the upper curve to
     * the lower point at end, rebuilds the lower series from start to end as its own monotone
     * path, and appends that path walked backwards, so the fill returns along the lower curve.
     * Radar first adds a line to the lower point at start.
     */
    fun closeSubPathForMonotone(
        chart: ZChart,
        currentDataSet: DataSet,
        pathShape: DataPathShape,
        rotated: Boolean,
        x0: Array<Any?>,
        y0: Array<Any?>,
        end: Int,
        start: Int,
        xTransformer: ZScale,
        yTransformer: ZScale,
    ) {
        if (currentDataSet.chartType == ChartType.RADAR) {
            val radarFromTransform = xTransformer.getRange(x0[start]!!).toFloat()
            val radarToTransform = yTransformer.getRange(y0[start]!!).toFloat()
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                radarFromTransform,
                radarToTransform
            )
            pathShape.lineTo(
                POINT_F.x,
                POINT_F.y
            )
        }

        val radarFromTransform = xTransformer.getRange(x0[end]!!).toFloat()
        val radarToTransform = yTransformer.getRange(y0[end]!!).toFloat()
        Utils.getXYPixelForChart(
            isPolar,
            POINT_Center,
            rotated,
            POINT_F,
            radarFromTransform,
            radarToTransform
        )
        // A cubic whose control points equal its end point is a straight drop from the upper edge
        // to the lower edge.
        pathShape.cubicTo(POINT_F.x, POINT_F.y, POINT_F.x, POINT_F.y, POINT_F.x, POINT_F.y)
        // position is null, so every lower point in the range counts as drawn.
        val line1 =
            getCubicMonotoneDataSetPathWithNAN(chart, currentDataSet, x0, y0, null, start, end, rotated)

        when (currentDataSet.chartType) {
            ChartType.RADAR -> line1.listOfPath.reversed()
            else -> {
            }
        }
        val temp2 = DataPathShape()

        // walk the curve backwards so the fill returns along the lower edge
        when {
            // cubicTo takes the end point first and then the two controls, as in addCurveToPath.
            // Walking from the second-to-last command down to the first, each step ends at the
            // earlier command's point and uses the later command's controls in swapped order,
            // which traces the same curve backwards. Index 0 must be a move and every later
            // command a cubic, or the cast throws.
            line1.listOfPath.size > 2 -> {

                for (qq in (line1.listOfPath.size - 2) downTo 0) {
                    if (qq > 0) {
                        val c = line1.listOfPath[qq + 0] as DataPathShape.CubicPathObject
                        val d = line1.listOfPath[qq + 1] as DataPathShape.CubicPathObject
                        temp2.cubicTo(c.x, c.y, d.controlX2, d.controlY2, d.controlX1, d.controlY1)
                        continue
                    } else {
                        val c = line1.listOfPath[qq + 0] as DataPathShape.MovePathObject
                        val d = line1.listOfPath[qq + 1] as DataPathShape.CubicPathObject
                        temp2.cubicTo(c.x, c.y, d.controlX2, d.controlY2, d.controlX1, d.controlY1)
                        continue
                    }
                }
            }
            // A move plus one segment is reversed as a straight line back to the start.
            line1.listOfPath.size == 2 -> {
                val c = line1.listOfPath[0] as DataPathShape.MovePathObject
                temp2.lineTo(c.x, c.y)
            }
        }
        // A lower path with fewer than two commands adds nothing before the close.
        pathShape.listOfPath.addAll(temp2.listOfPath)
        pathShape.close()
    }


    /**
     * Joins a polar ring back to its starting point and closes it. Only startPoint and startPointY
     * are drawn. In MONOTONE mode they are taken as scale positions; otherwise they are data
     * values mapped through the scales. On rotated plots only the close is emitted.
     */
    fun closeSubPathforRadar(
        pathShape: DataPathShape,
        rotated: Boolean,
        startPoint: Any,
        endPoint: Any,
        startPointY: Any,
        endPointY: Any,
        xTransformer: ZScale,
        yTransformer: ZScale,
        mode: LineDataSetOption.Mode
    ) {
        val counterStartTransform =
            (if (mode == LineDataSetOption.Mode.MONOTONE) startPoint.getAsDoubleOrNan()
            else xTransformer.getRange(startPoint).toDouble()).toFloat()
        val counterEndTransform =
            (if (mode == LineDataSetOption.Mode.MONOTONE) endPoint.getAsDoubleOrNan()
            else xTransformer.getRange(endPoint).toDouble()).toFloat()
        val radarFromTransform =
            (if (mode == LineDataSetOption.Mode.MONOTONE) startPointY.getAsDoubleOrNan()
            else yTransformer.getRange(startPointY).toDouble()).toFloat()
        if (!rotated) {
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                counterStartTransform,
                radarFromTransform
            )
            pathShape.lineTo(
                POINT_F.x,
                POINT_F.y
            )
        }
        pathShape.close()
    }

    /**
     * Traces the lower series backward from end to start, then closes the band. In polar mode it
     * first draws a line to the lower point at start. Example: with start 1 and end 3 it visits
     * lower points 3, 2 and 1. Stepped mode adds (x0[j + 1], y0[j]) before each of them, mirroring
     * the forward steps.
     */
    fun closeSubPathForLinear(
        pathShape: DataPathShape,
        rotated: Boolean,
        mode: LineDataSetOption.Mode,
        x0: Array<Any?>,
        y0: Array<Any?>,
        end: Int,
        start: Int,
        xTransformer: ZScale,
        yTransformer: ZScale
    ) {

        if (isPolar) {
            val radarFromTransform = xTransformer.getRange(x0[start]!!).toFloat()
            val radarToTransform = yTransformer.getRange(y0[start]!!).toFloat()
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                radarFromTransform,
                radarToTransform
            )
            pathShape.lineTo(
                POINT_F.x,
                POINT_F.y
            )
        }
        val radarFromTransform = xTransformer.getRange(x0[end]!!).toFloat()
        val radarToTransform = yTransformer.getRange(y0[end]!!).toFloat()
        Utils.getXYPixelForChart(
            isPolar,
            POINT_Center,
            rotated,
            POINT_F,
            radarFromTransform,
            radarToTransform
        )
        pathShape.lineTo(POINT_F.x, POINT_F.y)
        // Every index from start to end must hold non-null values in both x0 and y0.
        for (j in end - 1 downTo start) {
            val radarFromTransform1 = xTransformer.getRange(x0[j]!!).toFloat()
            val radarToTransform1 = yTransformer.getRange(y0[j]!!).toFloat()
            val radarFromTransform2 = xTransformer.getRange(x0[j + 1]!!).toFloat()
            if (mode == LineDataSetOption.Mode.STEPPED) {
                Utils.getXYPixelForChart(
                    isPolar,
                    POINT_Center,
                    rotated,
                    POINT_F,
                    radarFromTransform2,
                    radarToTransform1
                )
                pathShape.lineTo(
                    POINT_F.x,
                    POINT_F.y
                )
            }
            Utils.getXYPixelForChart(
                isPolar,
                POINT_Center,
                rotated,
                POINT_F,
                radarFromTransform1,
                radarToTransform1
            )
            pathShape.lineTo(POINT_F.x, POINT_F.y)
        }
        pathShape.close()
    }

    /**
     * Draws cubic bezier graph to path
     */
    fun addCurveToPath(
        prevPrev: MPPointF,
        prev: MPPointF,
        from: Double,
        to: Double,
        dataPathShape: DataPathShape,
        xTransformer: ZScale,
        yTransformer: ZScale,
        rotated: Boolean
    ) {

        // Builds a Hermite-style cubic from prevPrev to prev. Each control point sits a third of
        // the x gap in from its end, raised by that third times the start slope (from) or the end
        // slope (to). Example: going from (0, 0) to (30, 30) with both slopes 1 gives a deltaX of
        // 10 and controls at (10, 10) and (20, 20), which is a straight line.
        val prevPrevX = prevPrev.x
        val prevPrevY = prevPrev.y
        val prevX = prev.x
        val prevY = prev.y
        val deltaX = (prevX - prevPrevX) / 3
        val controlX1 = prevPrevX + deltaX
        val controlY1 = deltaX.toDouble() * from + prevPrevY
        val controlX2 = prevX - deltaX
        val controlY2 = prevY - deltaX.toDouble() * to
        Utils.getXYPixelForChart(
            isPolar,
            POINT_Center,
            rotated,
            CONTROL_POINT_1,
            controlX1,
            controlY1.toFloat()
        )
        Utils.getXYPixelForChart(
            isPolar,
            POINT_Center,
            rotated,
            CONTROL_POINT_2,
            controlX2,
            controlY2.toFloat()
        )
        // The end point comes first and the two control points follow, which is the
        // DataPathShape.cubicTo argument order used throughout.
        Utils.getXYPixelForChart(isPolar, POINT_Center, rotated, POINT_F, prevX, prevY)
        dataPathShape.cubicTo(
            POINT_F.x,
            POINT_F.y, CONTROL_POINT_1.x, CONTROL_POINT_1.y,
            CONTROL_POINT_2.x, CONTROL_POINT_2.y
        )


    }

    /**
     * generates control points for monotone curve
     */
    fun slope2(prevPrev: MPPointF, prev: MPPointF, pointNext_XTransform: Double): Double {
        // Gives the slope at an end point from the neighbouring slope t, as (3·dy/dx − t)/2.
        // Example: from (0, 0) to (10, 20) with t of 1, s0 is 6 and the result is 2.5. A zero x
        // gap returns t unchanged.
        val h0 = (prev.x - prevPrev.x).toDouble()
        if (h0 == 0.0) return pointNext_XTransform
        val s0 = (prev.y - prevPrev.y) * 3 / h0
        return (s0 - pointNext_XTransform) / 2
    }

    /**
     * generates control points for monotone curve
     */
    fun slope3(prevPrev: MPPointF, prev: MPPointF, pointNext_X: Double, pointNext_Y: Double): Double {
        // Gives the tangent at prev from its two neighbours, using both one-sided slopes and their
        // weighted mean p. When the two slopes differ in sign, the sign sum is 0 and the tangent
        // is flat. Otherwise it is twice the smallest of |s0|, |s1| and |p|/2, with their common
        // sign, and a zero slope counts as positive. Example: (0, 0), (10, 10), (20, 30) give s0
        // of 1, s1 of 2, p of 1.5 and a tangent of 1.5. A zero x gap gives Infinity or NaN, which
        // pointToAdd turns into 0.
        val h0 = prev.x - prevPrev.x
        val h1 = pointNext_X - prev.x
        val s0 = ((prev.y - prevPrev.y) / h0).toDouble()
        val s1 = (pointNext_Y - prev.y) / h1
        val p = (s0 * h1 + s1 * h0) / (h0 + h1)
        return ((if (s0 < 0) -1 else 1) + (if (s1 < 0) -1 else 1)) * min(
            min(
                abs(s0),
                abs(s1)
            ), abs(p) * 0.5
        )
    }

    /**
     * gets path for monotone curves
     */
    fun getCubicMonotoneDataSetPathWithNAN(
        chart: ZChart,
        currentDataSet: DataSet,
        xValues: Array<Any?>,
        yValues: Array<Any?>,
        position: Array<Any?>?,
        position1: Int,
        lastPoint: Int,
        rotated: Boolean
    ): DataPathShape {
        // Feeds indices position1 through lastPoint into a fresh MonoTone, plus one extra pass
        // past lastPoint that only flushes the last run. position, when given, is the draw mask: a
        // point whose position value is null or NaN still affects the slopes but leaves a gap. A
        // null x or y finishes the run and starts a new one.
        val pathShape = DataPathShape()
        val monoTone = MonoTone()
        val xTransformer = chart.xAxis!!.zScale!!
        val yTransformer = chart.getYAxis(getAxisIndex(currentDataSet))!!.zScale!!
        var currPoint = MPPointF.getInstance(0f, 0f)
        var canGeneratePoints = false
        var counterStartPosition = position1
        var counterEndPosition = lastPoint
        // This is the extra pass. lastPoint itself must be a valid index into every array passed
        // in.
        counterEndPosition += 1
        for (i in counterStartPosition..counterEndPosition) {
            val isDraw: Boolean
            if (i <= lastPoint) {
                currPoint.x =
                    if (xValues[i] != null) xTransformer.getRange(xValues[i]!!)
                        .toFloat() else Float.NaN
                currPoint.y =
                    if (yValues[i] != null) yTransformer.getRange(yValues[i]!!)
                        .toFloat() else Float.NaN

                // A missing x or y does not enter the state machine at all. It only finishes the
                // open run.
                if (currPoint.x.isNaN() || currPoint.y.isNaN()) {
                    monoTone.lineEnds(pathShape, xTransformer, yTransformer, rotated)
                    monoTone.reset()
                    continue
                }
                // Unlike a missing y, a point hidden by the mask is still fed to pointToAdd, so
                // the curves around the gap keep their shape.
                isDraw = position == null || !position[i].isNullOrNan()
                currPoint.x = xTransformer.getRange(xValues[i]!!).toFloat()
                currPoint.y = yTransformer.getRange(yValues[i]!!).toFloat()
            } else {
                // The extra pass carries the last computed point and always counts as drawn.
                isDraw = true
            }
            val pastLastPoint = i > lastPoint

            // The same on/off toggle as in the fill builders: it switches on at the first index
            // and flushes on the extra pass.
            if (pastLastPoint == canGeneratePoints) {
                canGeneratePoints = !canGeneratePoints
                if (canGeneratePoints) {//first time
                    monoTone.switchCase = MonoTone.SwitchCase.FIRST_POINT
                } else {//last time
                    monoTone.lineEnds(pathShape, xTransformer, yTransformer, rotated)
                }
            }
            if (canGeneratePoints) {
                pointToAdd(
                    currPoint.x.toDouble(),
                    currPoint.y.toDouble(),
                    monoTone, pathShape,
                    xTransformer, yTransformer, isDraw, rotated
                )
            }
        }

        // A radar path is closed so its ring is complete.
        if (currentDataSet.chartType == ChartType.RADAR) {
            pathShape.close()
        }
        return pathShape
    }

    /**
     * Advances the monotone state machine by one point. Each segment is drawn one call late, once
     * the following point gives the tangent at its end. Trace for A, B, C: A moves the path to A,
     * B is only recorded, and C draws A to B with slope2 at A and slope3 at B. lineEnds later
     * draws B to C. In every case the new point then becomes prevXY, and t1 becomes t0 for the
     * next call.
     */
    fun pointToAdd(
        x: Double,
        y: Double,
        monotoneObject: MonoTone,
        dataPathShape: DataPathShape,
        xTransformer: ZScale,
        yTransformer: ZScale,
        isDraw: Boolean,
        rotated: Boolean
    ) {
        val prevPrev = monotoneObject.prevPrevXY
        val prev = monotoneObject.prevXY
        val switchCase = monotoneObject.switchCase
        val t1: Double
        when (switchCase) {
            MonoTone.SwitchCase.FIRST_POINT -> {
                // A drawn first point is recorded as counterStartXY, so a fill close can return to
                // it. An undrawn first point leaves the path unstarted, so a later drawn point
                // issues the moveTo.
                if (isDraw) {//moveTo
                    monotoneObject.counterStartXY = MPPointF.getInstance(
                        ReportHelperFunctions.getToFloat(x),
                        ReportHelperFunctions.getToFloat(y)
                    )
                    Utils.getXYPixelForChart(
                        isPolar,
                        POINT_Center,
                        rotated,
                        POINT_F,
                        x.toFloat(),
                        y.toFloat()
                    )
                    dataPathShape.moveTo(POINT_F.x, POINT_F.y)
                    monotoneObject.isPrevPointMoveTo = true
                    monotoneObject.isPathStarted = true

                } else {
                    monotoneObject.isPathStarted = false
                }
                monotoneObject.switchCase = MonoTone.SwitchCase.SECOND_POINT
                t1 = Double.NaN

            }
            MonoTone.SwitchCase.SECOND_POINT -> {
                if (isDraw) {
                    // When the path has started, the second point is only remembered. Clearing
                    // isPrevPointMoveTo lets the third call draw the first segment.
                    if (monotoneObject.isPathStarted) {
                        monotoneObject.isPrevPointMoveTo = false
                    } else {
                        monotoneObject.counterStartXY = MPPointF.getInstance(
                            ReportHelperFunctions.getToFloat(x),
                            ReportHelperFunctions.getToFloat(y)
                        )
                        Utils.getXYPixelForChart(
                            isPolar,
                            POINT_Center,
                            rotated,
                            POINT_F,
                            x.toFloat(),
                            y.toFloat()
                        )
                        dataPathShape.moveTo(
                            POINT_F.x,
                            POINT_F.y
                        )
                        monotoneObject.isPrevPointMoveTo = true
                        monotoneObject.isPathStarted = true
                    }
                } else {
                    monotoneObject.isPathStarted = false
                }
                monotoneObject.switchCase = MonoTone.SwitchCase.THIRD_POINT
                t1 = Double.NaN

            }
            MonoTone.SwitchCase.THIRD_POINT -> {
                // t is the tangent at prev from its neighbours, and t0 is the tangent at prevPrev
                // derived from it. Infinite or NaN results, from repeated x positions, become a
                // flat 0.
                var t = slope3(prevPrev, prev, x, y)
                if (t.isInfinite() || t.isNaN()) {
                    t = 0.0
                }
                var t0 = slope2(prevPrev, prev, t)
                if (t0.isInfinite() || t0.isNaN()) t0 = 0.0
                if (isDraw) {
                    if (!monotoneObject.isPathStarted) {
                        monotoneObject.counterStartXY = MPPointF.getInstance(
                            ReportHelperFunctions.getToFloat(x),
                            ReportHelperFunctions.getToFloat(y)
                        )
                        Utils.getXYPixelForChart(
                            isPolar,
                            POINT_Center,
                            rotated,
                            POINT_F,
                            x.toFloat(),
                            y.toFloat()
                        )
                        dataPathShape.moveTo(
                            POINT_F.x,
                            POINT_F.y
                        )
                        monotoneObject.isPrevPointMoveTo = true
                        monotoneObject.isPathStarted = true
                    } else if (!monotoneObject.isPrevPointMoveTo) {
                        addCurveToPath(
                            prevPrev,
                            prev,
                            t0,
                            t,
                            dataPathShape,
                            xTransformer,
                            yTransformer,
                            rotated
                        )
                    }
                }
                monotoneObject.switchCase = MonoTone.SwitchCase.FOURTH_POINT
                t1 = t
            }
            // Reached after an undrawn point. Nothing is drawn here; the first drawn point
            // restarts the path and returns the state to FOURTH_POINT, so the gap is never
            // bridged.
            MonoTone.SwitchCase.FOURTH_POINT_BREAK -> {
                var t = slope3(prevPrev, prev, x, y)

                if (t.isInfinite() || t.isNaN()) {
                    t = 0.0
                }
                if (isDraw) {
                    if (!monotoneObject.isPathStarted) {
                        monotoneObject.counterStartXY = MPPointF.getInstance(
                            ReportHelperFunctions.getToFloat(x),
                            ReportHelperFunctions.getToFloat(y)
                        )
                        Utils.getXYPixelForChart(
                            isPolar,
                            POINT_Center,
                            rotated,
                            POINT_F,
                            x.toFloat(),
                            y.toFloat()
                        )
                        dataPathShape.moveTo(POINT_F.x, POINT_F.y)
                        monotoneObject.isPrevPointMoveTo = true
                        monotoneObject.isPathStarted = true
                        monotoneObject.switchCase = MonoTone.SwitchCase.FOURTH_POINT
                    }
                }
                t1 = t
            }
            else -> {
                // Steady state: draws the pending curve from prevPrev to prev, using the start
                // slope carried from the last call and the new end slope t.
                var t = slope3(prevPrev, prev, x, y)
                if (t.isInfinite() || t.isNaN()) {
                    t = 0.0
                }
                if (monotoneObject.isPathStarted) {
                    if (!monotoneObject.isPrevPointMoveTo) {
                        addCurveToPath(
                            prevPrev,
                            prev,
                            monotoneObject.t0,
                            t,
                            dataPathShape,
                            xTransformer,
                            yTransformer,
                            rotated
                        )
                    }
                    monotoneObject.isPrevPointMoveTo = false
                }
                if (isDraw) {
                    if (!monotoneObject.isPathStarted) {
                        monotoneObject.counterStartXY = MPPointF.getInstance(
                            ReportHelperFunctions.getToFloat(x),
                            ReportHelperFunctions.getToFloat(y)
                        )
                        Utils.getXYPixelForChart(
                            isPolar,
                            POINT_Center,
                            rotated,
                            POINT_F,
                            x.toFloat(),
                            y.toFloat()
                        )
                        dataPathShape.moveTo(
                            POINT_F.x,
                            POINT_F.y
                        )
                        monotoneObject.isPrevPointMoveTo = true
                        monotoneObject.isPathStarted = true
                    }
                } else {
                    monotoneObject.isPrevPointMoveTo = false
                    monotoneObject.isPathStarted = false
                    monotoneObject.switchCase = MonoTone.SwitchCase.FOURTH_POINT_BREAK
                }
                t1 = t
            }
        }
        // The history shifts even for undrawn points, so later slopes still take them into
        // account.
        monotoneObject.prevPrevXY = monotoneObject.prevXY
        monotoneObject.prevXY = MPPointF.getInstance(
            ReportHelperFunctions.getToFloat(x),
            ReportHelperFunctions.getToFloat(y)
        )
        // The end slope of this call becomes the start slope for the next segment.
        monotoneObject.t0 = t1
    }

}

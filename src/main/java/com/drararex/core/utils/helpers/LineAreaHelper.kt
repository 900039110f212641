/*
 * Builds the animators and highlight passes for line, area and area-range series drawn as
 * DataPathShape objects, each paired with optional sub-shapes where the one labelled "fill" is the
 * area under the line. Most morphs follow one path: entries are hidden or given a neighbour's
 * values, final y values are recomputed, shapes are regenerated, and each new shape is paired with
 * its older counterpart. The shorter path list is then padded with duplicate points
 * (addPathObjectForLinear, addPathObjectsForLinear) and the fill's top edge is realigned
 * (setTopOfFillToLine) before a DataPathShapeAnimator is built. Marker sub-shapes are disabled
 * while a path moves and enabled again from animation-end listeners. Highlighting runs through the
 * chart's plot highlighter, always between its atStart and atEnd calls.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.DataPathShapeAnimator
import com.drararex.core.animation.shape.LineStrokeAnimEvaluator
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.IDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.AreaRangePlotObject
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineAreaPlotObject
import com.drararex.core.shape.MarkerShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.shapeGenerator.MarkerShapeCreator
import com.drararex.core.utils.DashEffectValues
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.isNullOrNan

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max


/**
 * Holds no state of its own; every method works on the chart, shapes and entries passed in, and
 * many of them change those objects in place.
 */
object LineAreaHelper {

    /**
     * Filled by prepareAnimSupportClassAndEntry, which passes the nearest visible lower-x entry as
     * prevEntry and the nearest higher-x entry as nextEntry. originalValues keeps the entry's own
     * values so the three-argument add animation can restore them in its end listener.
     */
    class AnimSupportClass(
        var prevEntry: Entry?,
        var nextEntry: Entry?,
        var originalValues: List<Any> = ArrayList()
    )

    /**
     * Sub-shapes carrying this label are treated as the area fill: getFillShapeFromDataPathShape
     * looks for it, and the enable and disable helpers skip it so only markers are toggled.
     */
    const val AREA_FILL_LABEL = "fill"

    /**
     * Builds a new path object of the same kind with the same fields, so later edits to the result
     * leave the source untouched. Null gives null, and any kind not tested here, including
     * ClosePathObject itself, becomes a new ClosePathObject.
     */
    private fun copy(pathObject: DataPathShape.PathObject?): DataPathShape.PathObject? {
        if (pathObject == null) {
            return null
        }
        if (pathObject is DataPathShape.LinePathObject) {
            return DataPathShape.LinePathObject(pathObject.x, pathObject.y)
        } else if (pathObject is DataPathShape.CubicPathObject) {
            return DataPathShape.CubicPathObject(
                pathObject.x,
                pathObject.y,
                pathObject.controlX1,
                pathObject.controlY1,
                pathObject.controlX2,
                pathObject.controlY2
            )
        } else if (pathObject is DataPathShape.MovePathObject) {
            return DataPathShape.MovePathObject(pathObject.x, pathObject.y)
        } else if (pathObject is DataPathShape.QuadPathObject) {
            return DataPathShape.QuadPathObject(
                pathObject.x,
                pathObject.y,
                pathObject.controlX1,
                pathObject.controlY1
            )
        } else if (pathObject is DataPathShape.ArcPathObject) {
            return DataPathShape.ArcPathObject(
                pathObject.bound,
                pathObject.startAngle,
                pathObject.sweepAngle
            )
        } else if (pathObject is DataPathShape.CirclePathObject) {
            return DataPathShape.CirclePathObject(
                pathObject.x,
                pathObject.y,
                pathObject.radius,
                pathObject.direction
            )
        } else {
            return DataPathShape.ClosePathObject()
        }
    }

    /**
     * Recomputes the chart's final y values. The add flows call it before regenerating shapes with
     * the new entries hidden, and again in the end listener once the entries are visible.
     */
    internal fun dataCalculationForAddAnimHelper(chart: ZChart) {
        chart.prepareFinalYValuesForChartData()
    }

    /**
     * Recomputes the final y values for the whole chart data in the same way as the add helper.
     */
    internal fun dataCalculationForRemoveAnimHelper(
        chart: ZChart,
        dataSetList: List<DataSet>
    ) {
        chart.prepareFinalYValuesForChartData()
    }

    /**
     * Returns the animator for the shape and, when a fill sub-shape exists, a second one for the
     * fill. Both get a copy of their path in which each point's value coordinate is replaced by
     * the pixel position of the axis base value, so the series can grow out of the baseline. For
     * example, on an unrotated chart with baseRange 300, lineTo(40, 120) becomes lineTo(40, 300).
     * The optional interpolator reaches only the line animator.
     */
    private fun getHeightAnimForIncludedShape(
        shape: DataPathShape,
        chart: ZChart,
        interpolator: ObjectInterpolator<java.util.ArrayList<DataPathShape.PathObject>>? = null
    ): ArrayList<ZAnimator> {
        val animators: ArrayList<ZAnimator> = ArrayList(2)

        // The y axis is picked by the data set's axis index; the !! operators throw if that axis
        // or its scale is missing.
        val axisIndex = getAxisIndex((shape.data as DataSet))

        // baseRange is the pixel position of the axis base value, and every collapsed point is
        // placed on it.
        val baseRange =
            chart.getYAxis(axisIndex)!!.zScale!!.getRange(chart.getYAxis(axisIndex)!!.baseValue)
                .toFloat()

        val path = DataPathShape()
        // Only line, cubic, move and close objects are copied into the collapsed path, so quad,
        // arc and circle objects have no counterpart in it.
        for (i in shape.listOfPath.indices) {
            if (shape.listOfPath[i] is DataPathShape.LinePathObject) {
                // On a rotated plot the value axis is horizontal, so x is replaced by baseRange
                // and y is kept; otherwise y is replaced and x is kept.
                if (chart.plotConfig.isRotated) {
                    path.lineTo(
                        baseRange,
                        (shape.listOfPath[i] as DataPathShape.LinePathObject).y
                    )
                } else {
                    path.lineTo(
                        (shape.listOfPath[i] as DataPathShape.LinePathObject).x,
                        baseRange
                    )
                }
            } else if (shape.listOfPath[i] is DataPathShape.CubicPathObject) {
                // Both control points are flattened onto baseRange as well, so the collapsed curve
                // lies on the baseline.
                val cubicValue = shape.listOfPath[i] as DataPathShape.CubicPathObject
                if (chart.plotConfig.isRotated) {
                    path.cubicTo(
                        baseRange,
                        cubicValue.y,
                        baseRange,
                        cubicValue.controlY1,
                        baseRange,
                        cubicValue.controlY2
                    )
                } else {
                    path.cubicTo(
                        cubicValue.x,
                        baseRange,
                        cubicValue.controlX1,
                        baseRange,
                        cubicValue.controlX2,
                        baseRange
                    )
                }
            } else if (shape.listOfPath[i] is DataPathShape.MovePathObject) {
                if (chart.plotConfig.isRotated) {
                    path.moveTo(
                        baseRange,
                        (shape.listOfPath[i] as DataPathShape.MovePathObject).y
                    )
                } else {
                    path.moveTo(
                        (shape.listOfPath[i] as DataPathShape.MovePathObject).x,
                        baseRange
                    )
                }
            } else if (shape.listOfPath[i] is DataPathShape.ClosePathObject) {
                path.close()
            }
        }

        // The animator receives the collapsed list and the shape's current list. The
        // three-argument pathTo is used only when an interpolator was supplied.
        val animator = DataPathShapeAnimator(shape)
        if (interpolator != null) {
            animator.pathTo(path.listOfPath, shape.listOfPath, interpolator)
        } else {
            animator.pathTo(path.listOfPath, shape.listOfPath)
        }
        animators.add(animator)

        // The fill is collapsed with the same rules so it rises together with its line. Its
        // animator never receives the interpolator.
        val fillShape = getFillShapeFromDataPathShape(shape)
        if (fillShape != null) {
            val fillPath = DataPathShape()

            for (i in fillShape.listOfPath.indices) {
                if (fillShape.listOfPath[i] is DataPathShape.LinePathObject) {
                    if (chart.plotConfig.isRotated) {
                        fillPath.lineTo(
                            baseRange,
                            (fillShape.listOfPath[i] as DataPathShape.LinePathObject).y
                        )
                    } else {
                        fillPath.lineTo(
                            (fillShape.listOfPath[i] as DataPathShape.LinePathObject).x,
                            baseRange
                        )
                    }
                } else if (fillShape.listOfPath[i] is DataPathShape.CubicPathObject) {
                    val cubicValue = fillShape.listOfPath[i] as DataPathShape.CubicPathObject
                    if (chart.plotConfig.isRotated) {
                        fillPath.cubicTo(
                            baseRange,
                            cubicValue.y,
                            baseRange,
                            cubicValue.controlY1,
                            baseRange,
                            cubicValue.controlY2
                        )
                    } else {
                        fillPath.cubicTo(
                            cubicValue.x,
                            baseRange,
                            cubicValue.controlX1,
                            baseRange,
                            cubicValue.controlX2,
                            baseRange
                        )
                    }
                } else if (fillShape.listOfPath[i] is DataPathShape.MovePathObject) {
                    if (chart.plotConfig.isRotated) {
                        fillPath.moveTo(
                            baseRange,
                            (fillShape.listOfPath[i] as DataPathShape.MovePathObject).y
                        )
                    } else {
                        fillPath.moveTo(
                            (fillShape.listOfPath[i] as DataPathShape.MovePathObject).x,
                            baseRange
                        )
                    }
                } else if (fillShape.listOfPath[i] is DataPathShape.ClosePathObject) {
                    fillPath.close()
                }
            }

            val fillAnimator = DataPathShapeAnimator(fillShape)
            fillAnimator.pathTo(fillPath.listOfPath, fillShape.listOfPath)
            animators.add(fillAnimator)
        }

        return animators
    }

    /**
     * Animates the alpha of the series shapes whose data set is in dataSets, and of their fill
     * sub-shapes, passing 0.0 to CommonHelper.getInterpolateAlphaAnimation.
     */
    private fun getIncludeAnimationsByAlpha(
        chart: ZChart,
        dataSets: List<DataSet>,
        chartType: ChartType
    ): ZAnimatorSet {
        val animators: ArrayList<ZAnimator> = ArrayList()
        val set = ZAnimatorSet()
        // The list is attached to the set before it is filled, and the addAll calls below fill
        // that same list object.
        set.animators = animators

        val plotSeries = getPlotSeries(chartType, chart.plotObjects[chartType])

        val shapeList = plotSeries.shapeList
        // With no data sets or no shapes, a new empty set is returned instead of the set built
        // above.
        if (dataSets.isEmpty() || shapeList.isEmpty()) {
            return ZAnimatorSet()
        }

        val shapes = ArrayList<IShape>()
        val fillShapes = ArrayList<IShape>()
        for (shape in shapeList) {
            // Every shape in the series is cast to AbstractShape and then to DataPathShape, so any
            // other shape type throws here.
            if ((shape as AbstractShape).data in dataSets) {
                shapes.add(shape)
                val fillShape = getFillShapeFromDataPathShape(shape as DataPathShape)
                if (fillShape != null) {
                    fillShapes.add(fillShape)
                }
            }
        }

        val animations = CommonHelper.getInterpolateAlphaAnimation(shapes, 0.0)
        val fillAnimations = CommonHelper.getInterpolateAlphaAnimation(fillShapes, 0.0)

        animators.addAll(animations)
        animators.addAll(fillAnimations)
        return set
    }

    /**
     * Uses the baseline growth from getHeightAnimForIncludedShape for each data set. Data sets
     * whose chart shape is not a DataPathShape are skipped.
     */
    private fun getIncludeAnimationsByHeight(
        chart: ZChart,
        dataSets: List<DataSet>,
        chartType: ChartType
    ): ZAnimatorSet {

        val animators: ArrayList<ZAnimator> = ArrayList()
        for (dataSet in dataSets) {
            val shape = chart.getShapeForObject(dataSet) as? DataPathShape ?: continue
            val animatorList = getHeightAnimForIncludedShape(shape, chart)
            animators.addAll(animatorList)
        }
        val set = ZAnimatorSet()
        set.animators = animators
        return set
    }

    /**
     * Gives each data set's shape the dash pattern [0, 4] with phase 0 and creates a FloatAnimator
     * from 0 to 4. The saved dash values are restored when that animator ends, and the chart is
     * invalidated when the whole set ends.
     */
    private fun getIncludeAnimationsByLength(
        chart: ZChart,
        dataSets: List<DataSet>,
        chartType: ChartType
    ): ZAnimatorSet {
        val animations = ArrayList<ZAnimator>()

        val set = ZAnimatorSet()
        set.animators = animations

        for (dataSet in dataSets) {
            // A hard cast, so a data set without a path shape throws.
            val shape = chart.getShapeForObject(dataSet) as DataPathShape

            // The current dash values are kept here so the end listener can put them back after
            // the temporary pattern.
            val values = shape.dashEffectValues

            shape.dashEffectValues = arrayListOf(
                DashEffectValues(
                    arrayListOf(
                        0F,
                        4F
                    ), 0f
                )
            )

            val animator = FloatAnimator(0F, 4F)
            animator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    shape.dashEffectValues = values
                }
            }
            animations.add(animator)
        }

        set.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                chart.invalidate()
            }
        }
        return set
    }

    /**
     * LINE and AREA both read lineSeries from a LineAreaPlotObject, and AREA_RANGE reads
     * areaRangeSeries from an AreaRangePlotObject. A null plot object or any other chart type
     * yields a new, empty PlotSeries. A plot object of the wrong class for the type throws on the
     * cast.
     */
    internal fun getPlotSeries(chartType: ChartType, plotObject: IPlotObject?): PlotSeries {
        if (plotObject == null) return PlotSeries()

        return when (chartType) {
            ChartType.LINE -> (plotObject as LineAreaPlotObject).lineSeries
            ChartType.AREA -> (plotObject as LineAreaPlotObject).lineSeries
            ChartType.AREA_RANGE -> (plotObject as AreaRangePlotObject).areaRangeSeries
            else -> PlotSeries()
        }
    }

    /**
     * Any type that is neither LINE nor AREA is read as area range, so the plot object must then
     * be an AreaRangePlotObject or the cast throws.
     */
    private fun getPlotSeriesShapeList(chartType: ChartType, plotObject: IPlotObject?): List<IShape> {
        if (plotObject == null) return ArrayList()

        if (chartType.isLineOrArea) {
            return (plotObject as LineAreaPlotObject).lineSeries.shapeList
        }

        //Area Range
        return (plotObject as AreaRangePlotObject).areaRangeSeries.shapeList
    }

    /**
     * Takes the object just before the last one and walks back to index 1, returning the first
     * object that isSame does not match. For [Move, L(0,5), L(10,5), L(10,5), Close], index 3 and
     * index 2 match and L(0,5) at index 1 is returned. Because isSame only matches line or cubic
     * pairs, a reference object of another kind returns itself. A list shorter than 2, or one
     * where everything back to index 1 matches, gives null.
     */
    private fun getSecondClosePathObject(list: List<DataPathShape.PathObject>): DataPathShape.PathObject? {
        if (list.size < 2) return null

        val secondClose = list[list.size - 2]
        for (i in list.size - 2 downTo 1) {
            if (!isSame(secondClose, list[i])) {
                return list[i]
            }
        }
        return null
    }

    /**
     * Mirrors getSecondClosePathObject but returns the position found, or -1 in the same cases
     * where that method returns null. setTopOfFillToLine uses the position to size its insertions.
     */
    private fun getSecondClosePathObjectIndex(list: MutableList<DataPathShape.PathObject>): Int {
        if (list.size < 2) return -1

        val secondClose = list[list.size - 2]
        for (i in list.size - 2 downTo 1) {
            if (!isSame(secondClose, list[i])) {
                return i
            }
        }
        return -1
    }

    /**
     * A null dataSet highlights every shape. Otherwise only the shape whose data equals dataSet is
     * highlighted and all others are de-highlighted. Nothing happens when the chart has no
     * highlighter for this type.
     */
    private fun highlightDataSetShape(dataSet: DataSet?, chart: ZChart, chartType: ChartType) {
        val highlighter = chart.getPlotHighlighter(chartType)
        highlighter?.apply {
            atStart()

            val shapeList = getPlotSeriesShapeList(chartType, chart.plotObjects[chartType])
            shapeList?.let {
                for (shape in it) {
                    shape as DataAbstractShape

                    if (dataSet == null || dataSet == shape.data) {
                        highlightDataset(shape)
                    } else {
                        deHighlightDataset(shape)
                    }
                }
            }

            atEnd()
        }
    }

    /**
     * A null entries list means every marker is highlighted. Shapes whose options have drawing
     * enabled and that already carry sub-shapes highlight their existing non-fill markers. Other
     * shapes build temporary markers from shapeProperties through prepareShapeForLineEntry.
     */
    private fun highlightEntryShapes(
        entries: List<Entry>?,
        chart: ZChart,
        chartType: ChartType
    ) {
        val h = chart.getPlotHighlighter(chartType)
        h?.apply {
            atStart()

            val shapeList = getPlotSeriesShapeList(chartType, chart.plotObjects[chartType])

            // A mutable copy is used, so consuming matches never changes the caller's list.
            val remainingEntries =
                if (entries != null) entries.toMutableList() else null

            shapeList?.let {
                for (shape in it) {
                    shape as DataPathShape
                    val dataSet = shape.data as? DataSet
                    val dataSetOption =
                        dataSet?.dataSetOption

                    val lineDataSetOption =
                        dataSetOption as? LineDataSetOption


                    if (shape.subShapes != null && lineDataSetOption != null
                        && lineDataSetOption.isDrawShapeEnabled == true
                    ) {
                        for (subShape in shape.subShapes!!) {
                            subShape as DataAbstractShape
                            if (subShape.label != AREA_FILL_LABEL) {
                                if (subShape is MarkerShape) {
                                    // A marker is highlighted when no filter is given or its entry
                                    // is still unmatched; otherwise it is de-highlighted.
                                    if (remainingEntries == null || subShape.data in remainingEntries) {
                                        highlightEntry(subShape)
                                    } else {
                                        deHighlightEntry(subShape)
                                        continue
                                    }

                                    // Outside area range, a matched entry is consumed, so a later
                                    // marker for the same entry is de-highlighted. Area range
                                    // keeps the entry, because its upper and lower markers both
                                    // refer to it.
                                    if (chartType != ChartType.AREA_RANGE) remainingEntries?.remove(
                                        subShape.data
                                    )
                                }
                            }
                        }
                    } else {
                        // Markers are only built here when shapeProperties exist. With entries
                        // null, nothing is highlighted on this path, because the let block is
                        // skipped.
                        if (lineDataSetOption?.shapeProperties != null) {
                            val returnedSet = shape.data as DataSet
                            entries?.let { list ->
                                for (entry in list) {
                                    if (returnedSet.contains(entry)) {
                                        // true selects the upper value, the entry's `to`, for the
                                        // marker position.
                                        val markerShape = prepareShapeForLineEntry(
                                            chart,
                                            returnedSet,
                                            entry,
                                            true
                                        )

                                        markerShape?.let {
                                            highlightEntry(markerShape)
                                        }

                                        // Area range also gets a marker at the lower value, the
                                        // entry's `from`.
                                        if (chartType == ChartType.AREA_RANGE) {
                                            val markerShape2 = prepareShapeForLineEntry(
                                                chart,
                                                returnedSet,
                                                entry,
                                                false
                                            )

                                            markerShape2?.let {
                                                highlightEntry(markerShape2)
                                            }
                                        }

                                        remainingEntries?.remove(entry)
                                    }

                                }
                            }
                        }
                    }
                }
            }

            atEnd()
        }
    }

    /**
     * Only an AreaRadarDataSetOption with drawFilled set counts as filled. Null and every other
     * option type give false.
     */
    private fun isDrawFillEnabled(dataSetOption: IDataSetOption?): Boolean {
        return (dataSetOption as? AreaRadarDataSetOption)?.drawFilled ?: false
    }

    /**
     * True only for AREA and LINE. AREA_RANGE gives false, and that is what keeps the entry flows
     * from calling LineShapeGenerator.generatePlotShapes for it.
     */
    internal val ChartType.isLineOrArea: Boolean
        get() {
            return this == ChartType.AREA || this == ChartType.LINE
        }

    /**
     * Two line objects match when x and y are equal, and two cubic objects when all six
     * coordinates are equal. Every other pairing returns false, including two move objects with
     * the same point.
     */
    private fun isSame(
        obj1: DataPathShape.PathObject,
        obj2: DataPathShape.PathObject
    ): Boolean {
        if ((obj1 is DataPathShape.LinePathObject) and (obj2 is DataPathShape.LinePathObject)) {
            obj1 as DataPathShape.LinePathObject
            obj2 as DataPathShape.LinePathObject
            return obj1.x == obj2.x && obj1.y == obj2.y
        } else if ((obj1 is DataPathShape.CubicPathObject) and (obj2 is DataPathShape.CubicPathObject)) {
            obj1 as DataPathShape.CubicPathObject
            obj2 as DataPathShape.CubicPathObject
            if (obj1.x == obj2.x && obj1.y == obj2.y
                && obj1.controlX1 == obj2.controlX1 && obj1.controlY1 == obj2.controlY1
                && obj1.controlX2 == obj2.controlX2 && obj1.controlY2 == obj2.controlY2
            ) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * For each entry it records the nearest visible neighbours and the original values in map,
     * marks the entry visible, and then gives it the values of whichever neighbour lies closer in
     * pixels on the y axis. For example, with entry at 100, next at 130 and previous at 60, |30| <
     * |40| selects the next entry. Entries with no data set or no y axis are skipped, get no map
     * entry and keep their visibility.
     */
    private fun prepareAnimSupportClassAndEntry(
        chart: ZChart, entries: List<Entry>,
        map: MutableMap<Entry, AnimSupportClass>
    ) {
        for (entry in entries) {
            val dataSet = chart.data?.getDataSetForEntry(entry) ?: continue
            val axis = chart.getYAxis(getAxisIndex(dataSet)) ?: continue

            val nextHighestXEntry =
                CommonHelper.getNextVisibleHighestXEntry(chart.dataInfo, dataSet, chart.dataInfo.getX(entry)!!)
            val nextLowestXEntry =
                CommonHelper.getNextVisibleLowestXEntry(chart.dataInfo, dataSet, chart.dataInfo.getX(entry)!!)
            map[entry] = AnimSupportClass(nextLowestXEntry, nextHighestXEntry, entry.values)


            entry.isVisible = true

            // When the axis has no scale the entry range is NaN. Both distance comparisons are
            // then false, so the previous neighbour is chosen when both neighbours are usable.
            val entryRange = axis.zScale?.getRange(chart.dataInfo.getY(entry))
                ?: java.lang.Double.NaN

            var nextEntryRange = java.lang.Double.NaN
            var nextEntry: Entry? = null

            val tempNextEntry = map[entry]?.nextEntry
            if (tempNextEntry != null) {
                val ny = chart.dataInfo.getY(tempNextEntry)
                if (!ny.isNullOrNan()) {
                    nextEntryRange = axis.zScale?.getRange(ny) ?: java.lang.Double.NaN
                    nextEntry = tempNextEntry
                }
            }

            var preEntryRange = java.lang.Double.NaN
            var prevEntry: Entry? = null
            val tempPrevEntry = map[entry]?.prevEntry

            if (tempPrevEntry != null) {
                val py = chart.dataInfo.getY(tempPrevEntry)
                if (!py.isNullOrNan()) {
                    preEntryRange = axis.zScale?.getRange(py) ?: java.lang.Double.NaN
                    prevEntry = tempPrevEntry
                }
            }

            // When both neighbours are usable, the strict < sends a tie to the previous entry.
            // When only one is usable, that one is used. When neither is, the entry keeps its own
            // values.
            if ((nextEntry != null && prevEntry != null)
                && (!nextEntryRange.isNaN() && !preEntryRange.isNaN())
            ) {
                if (abs(nextEntryRange - entryRange) < abs(preEntryRange - entryRange)) {
                    entry.values = nextEntry.values
                } else {
                    entry.values = prevEntry.values
                }
            } else if (nextEntry != null && !nextEntryRange.isNaN()) {
                entry.values = nextEntry.values
            } else if (prevEntry != null && !preEntryRange.isNaN()) {
                entry.values = prevEntry.values
            }
        }
    }

    /**
     * Looks up the entry's render info in chart.finalYDataValues, by axis index, then data set
     * index, then entry index. Its x is converted to pixels along with `to` when isUpper is true,
     * or `from` when it is false. A marker centred there with data set to the entry is returned.
     * The result is null when shapeProperties, any map level, the render info or a scale is
     * missing.
     */
    private fun prepareShapeForLineEntry(
        chart: ZChart,
        dataSet: DataSet,
        entry: Entry,
        isUpper: Boolean
    ): MarkerShape? {
        val lineDataSetOption = dataSet.dataSetOption as? LineDataSetOption
        lineDataSetOption?.shapeProperties?.let { shapeProperties ->
            val yFinalMap = chart.finalYDataValues[getAxisIndex(dataSet)]
            yFinalMap?.let {
                val entryRenderInfoMap = it[chart.data?.getIndexOfDataSet(dataSet)]
                entryRenderInfoMap?.let {
                    val index = dataSet.getEntryIndex(entry)
                    val entryRenderInfo = it[index]
                    if (entryRenderInfo != null) {
                        val xRangeVal = chart.xAxis?.zScale?.getRange(entryRenderInfo.x) ?: return null
                        val yRangeVal_To =
                            chart.getYAxis(getAxisIndex(dataSet))?.zScale?.getRange(if (isUpper) entryRenderInfo.to else entryRenderInfo.from)
                                ?: return null

                        var x = xRangeVal
                        var y = yRangeVal_To

                        // Rotated plots swap the marker coordinates
                        if (chart.plotConfig.isRotated) {
                            // The swap uses sums and no temporary variable: with x 40 and y 200, x
                            // becomes 240, y becomes 240 - 200 = 40, and x becomes 240 - 40 = 200.
                            x = xRangeVal + yRangeVal_To
                            y = x - yRangeVal_To
                            x -= y
                        }
                        val markerShape = MarkerShapeCreator.createMarkerAtCenter(
                            shapeProperties,
                            x.toFloat(), y.toFloat(), 0F
                        )
                        markerShape.data = entry
                        return markerShape
                    }
                }
            }
        }
        return null
    }

    /**
     * Walks the two shapes contour by contour in step. Whenever a target contour's size differs
     * from the source contour's, the target contour is padded by the absolute difference. The
     * target's path list is then rebuilt from its contours. The animators need both lists to have
     * the same number of objects.
     */
    fun addPathObjectForLinear(
        targetShape: DataPathShape,
        sourceShape: DataPathShape,
        isStepped: Boolean
    ) {
        val listOfPathObjects = ArrayList<DataPathShape.PathObject>()
        val targetContourSize: Int = targetShape.contourSize
        if (targetContourSize == sourceShape.contourSize) {
            for (i in 0 until targetContourSize) {
                val targetList = targetShape.nextContour()
                val sourceList = sourceShape.nextContour()
                if (targetList.size != sourceList.size) {
                    addPathObjectsForLinear(
                        targetList,
                        abs(targetList.size - sourceList.size),
                        isStepped
                    )
                    listOfPathObjects.addAll(targetList)
                } else {
                    listOfPathObjects.addAll(targetList)
                }
            }
        }
        // Resets both shapes' contour iteration, so the next nextContour calls begin again from
        // the first contour.
        targetShape.resetContour()
        sourceShape.resetContour()

        targetShape.listOfPath = listOfPathObjects
    }

    /**
     * Grows pathObjects by numberOfInsertionNeeded by inserting copies of existing points right
     * after them, so the drawn path looks the same but has extra points to pair with. Insertions
     * are made in batches of steppedLimit at one index, then the index jumps forward. For example,
     * [M, L1, L2, L3, L4] needing 3 gives limit 1 and step 1. Copies of L1, L2 and L3 are inserted
     * at positions 2, 4 and 6, for 8 objects.
     */
    fun addPathObjectsForLinear(
        pathObjects: MutableList<DataPathShape.PathObject>,
        numberOfInsertionNeeded: Int,
        isStepped: Boolean
    ) {
        // remainingObjectCount is the final size the loops stop at.
        val remainingObjectCount = pathObjects.size + numberOfInsertionNeeded
        // A stepped line object receives two copies per visit, so only half as many visits are
        // planned.
        val steppedRemainingCount =
            if (isStepped) numberOfInsertionNeeded / 2 else numberOfInsertionNeeded


        // limit is the number of copies per batch: the planned visits divided over the size - 1
        // gaps, rounded up, and at least 1.
        var limit =
            max(1.0, ceil((steppedRemainingCount.toFloat() / (pathObjects.size - 1)).toDouble())).toInt()

        // Stepped paths get two points per insertion
        val steppedLimit = if (isStepped) limit * 2 else limit

        // Only the path size is floored; the division by the planned count is not. The result is
        // truncated by toInt and is at least 1.
        val stepValue =
            max(1.0, floor((pathObjects.size.toFloat() - 1).toDouble()) / steppedRemainingCount).toInt()

        // For stepped paths the step is doubled and wrapped into the list size.
        val steppedStepValue = if (isStepped) (stepValue * 2) % pathObjects.size
        else stepValue

        var index = steppedStepValue % pathObjects.size
        while (pathObjects.size < remainingObjectCount) {
            var insCount = 0
            while (pathObjects.size < remainingObjectCount) {
                val pathObject = pathObjects[index]
                // Copies of line and cubic objects go directly after the original. A stepped line
                // gets a second copy, and the extra insCount keeps the batch count in step with
                // the two insertions.
                if (pathObject is DataPathShape.LinePathObject) {
                    pathObjects.add(
                        index + 1, DataPathShape.LinePathObject(
                            pathObject.x, pathObject.y
                        )
                    )

                    if (isStepped) {
                        pathObjects.add(
                            index + 2, DataPathShape.LinePathObject(
                                pathObject.x, pathObject.y
                            )
                        )
                        insCount++
                    }

                } else if (pathObject is DataPathShape.CubicPathObject) {
                    pathObjects.add(
                        index + 1, DataPathShape.CubicPathObject(
                            pathObject.x, pathObject.y,
                            pathObject.controlX1, pathObject.controlY1,
                            pathObject.controlX2, pathObject.controlY2
                        )
                    )
                } else {
                    // A move or other non-drawing object is not copied. Instead the next line or
                    // cubic object after it is duplicated, so the extra point lands on a drawn
                    // segment.
                    var i = (index + 1) % pathObjects.size
                    // A list holding only a move gets a cubic collapsed onto that move's point at
                    // index 1. For example, [Move(5,5)] becomes [Move(5,5), Cubic(5,5,5,5,5,5)].
                    // The cast means this single object must be a move.
                    if (pathObjects.size == 1) {
                        pathObject as DataPathShape.MovePathObject
                        pathObjects.add(
                            i + 1, DataPathShape.CubicPathObject(
                                pathObject.x, pathObject.y,
                                pathObject.x, pathObject.y,
                                pathObject.x, pathObject.y
                            )
                        )
                    } else {
                        var nextPathObject = pathObjects[i]
                        var isLine = false
                        // The scan moves forward without wrapping until it reaches a line or cubic
                        // object.
                        while (nextPathObject !is DataPathShape.LinePathObject
                            && nextPathObject !is DataPathShape.CubicPathObject
                        ) {
                            i++
                            nextPathObject = pathObjects[i]
                        }
                        isLine = nextPathObject is DataPathShape.LinePathObject
                        if (isLine) {
                            pathObjects.add(
                                i + 1, DataPathShape.LinePathObject(
                                    nextPathObject.x, nextPathObject.y
                                )
                            )
                        } else {
                            nextPathObject as DataPathShape.CubicPathObject
                            pathObjects.add(
                                i + 1, DataPathShape.CubicPathObject(
                                    nextPathObject.x, nextPathObject.y,
                                    nextPathObject.controlX1, nextPathObject.controlY1,
                                    nextPathObject.controlX2, nextPathObject.controlY2
                                )
                            )
                        }
                    }
                }
                insCount++
                if (insCount == steppedLimit) {
                    // The next batch starts past the copies just inserted, wraps around the
                    // current size, and is kept off index 0.
                    index = (index + steppedStepValue + steppedLimit) % pathObjects.size
                    index = index.coerceAtLeast(1)
                    break
                }
            }
        }
    }

    /**
     * Returns the first sub-shape labelled as fill, or null when there is none. The !! throws if
     * the shape has no sub-shape list at all.
     */
    fun getFillShapeFromDataPathShape(pathShape: DataPathShape): DataPathShape? {
        for (subShape in pathShape.subShapes!!) {
            subShape as AbstractShape
            if (subShape.label == AREA_FILL_LABEL) {
                return subShape as DataPathShape
            }
        }
        return null
    }

    /**
     * Pairs each new shape with every old shape that has the same data set. The shorter path of
     * each pair is padded, and an animator is built on the new shape with the old path list. Fills
     * are treated the same way, with their top edge realigned to the line. The new shape's
     * unpadded path is restored from a snapshot when each animator ends.
     */
    fun getHeightAnimationForExistingShape(
        chart: ZChart,
        oldShapes: List<IShape>,
        newShapes: List<IShape>
    ): ZAnimatorSet {
        val set = ZAnimatorSet()
        val animatorList = ArrayList<ZAnimator>(newShapes.size)

        for (sNewShape in newShapes) {
            for (sOldShape in oldShapes) {
                val oldDataPathShape = sOldShape as DataPathShape
                val newDataPathShape = sNewShape as DataPathShape

                // The cast runs before the data set check, so every new shape paired with any old
                // shape needs a LineDataSetOption.
                val dataSetOption = (newDataPathShape.data as DataSet).dataSetOption as LineDataSetOption
                if (newDataPathShape.data as DataSet == oldDataPathShape.data) {
                    // The snapshot is taken before padding, so the end listener puts back the path
                    // exactly as generated.
                    val copyNew = copy(newDataPathShape.listOfPath)
                    // Whichever list is shorter is padded: the new list when the old one is
                    // longer, and the old list in the opposite case. Equal sizes are left alone.
                    if (newDataPathShape.listOfPath.size < oldDataPathShape.listOfPath.size) {
                        addPathObjectForLinear(
                            newDataPathShape,
                            oldDataPathShape,
                            dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                        )
                    } else if (oldDataPathShape.listOfPath.size < newDataPathShape.listOfPath.size) {
                        addPathObjectForLinear(
                            oldDataPathShape,
                            newDataPathShape,
                            dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                        )
                    }

                    val animator = DataPathShapeAnimator(newDataPathShape)
                    animator.pathTo(oldDataPathShape.listOfPath)

                    animatorList.add(animator)
                    animator.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: ZAnimator) {
                            newDataPathShape.listOfPath = copyNew
                        }
                    }

                    val oldFillShape = getFillShapeFromDataPathShape(oldDataPathShape)
                    val newFillShape = getFillShapeFromDataPathShape(newDataPathShape)
                    if (newFillShape != null && oldFillShape != null) {

                        // Like the line, the fill is snapshotted before padding and restored when
                        // its animator ends.
                        val copyNewFill = copy(newFillShape.listOfPath)
                        if (newFillShape.listOfPath.size < oldFillShape.listOfPath.size) {
                            addPathObjectForLinear(
                                newFillShape,
                                oldFillShape,
                                dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                            )

                            // After padding, the fill's top edge is re-copied from the line list
                            // of the same shape, and both fill lists receive the same number of
                            // closing copies.
                            setTopOfFillToLine(
                                newDataPathShape.listOfPath,
                                newFillShape.listOfPath,
                                oldFillShape.listOfPath
                            )
                        } else if (oldFillShape.listOfPath.size < newFillShape.listOfPath.size) {
                            addPathObjectForLinear(
                                oldFillShape,
                                newFillShape,
                                dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                            )
                            setTopOfFillToLine(
                                oldDataPathShape.listOfPath,
                                oldFillShape.listOfPath,
                                newFillShape.listOfPath
                            )
                        }

                        val animatorFill = DataPathShapeAnimator(newFillShape)
                        animatorFill.pathTo(oldFillShape.listOfPath)

                        animatorFill.listener = object : ZAnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: ZAnimator) {
                                newFillShape.listOfPath = copyNewFill
                            }
                        }
                        animatorList.add(animatorFill)
                    }
                }
            }
        }
        set.animators = animatorList
        return set
    }

    /**
     * Splits the sets into filled and unfilled data sets and enables every added shape. When any
     * unfilled set exists, only the unfilled sets get an animation, which fades them in by alpha.
     * Filled sets grow from the baseline only when every set is filled. With no sets at all, an
     * empty set is returned.
     */
    fun getLineAddAnimatorList(
        chart: ZChart,
        sets: List<DataSet>,
        chartType: ChartType,
        addedShapes: List<IShape>
    ): ZAnimatorSet {
        val freeFillDataSetLists = mutableListOf<DataSet>()
        val fillDataSetLists = mutableListOf<DataSet>()

        for (dataSet in sets) {
            if (isDrawFillEnabled(dataSet.dataSetOption)) {
                fillDataSetLists.add(dataSet)
            } else {
                freeFillDataSetLists.add(dataSet)
            }
        }

        for (shape in addedShapes) {
            shape.isEnabled = true
        }
        return when {
            freeFillDataSetLists.isNotEmpty() -> {
                getIncludeAnimationsByAlpha(chart, freeFillDataSetLists, chartType)
            }
            fillDataSetLists.isNotEmpty() -> {
                getIncludeAnimationsByHeight(chart, fillDataSetLists, chartType)
            }
            else -> {
                ZAnimatorSet()
            }
        }
    }

    /**
     * Hides the added entries, recomputes the values and, for line or area, regenerates the
     * shapes. Each regenerated shape is then morphed toward its counterpart in oldShapes. Once the
     * set ends, the entries are shown, the values and shapes are rebuilt again, and the chart is
     * redrawn.
     */
    fun getLineEntriesAdditionAnimatorList(
        chart: ZChart,
        entries: List<Entry>, chartType: ChartType, oldShapes: List<IShape>
    ): ZAnimatorSet {
        val set = ZAnimatorSet()

        if (entries.isEmpty() || getPlotSeriesShapeList(chartType, chart.plotObjects[chartType]).isEmpty()) {
            return set
        }

        // Returns the empty set when the chart has no data or no data set of this chart type.
        val dataSet = chart.data?.getDataSetByType(chartType) ?: return set

        for (entry in entries) {
            entry.isVisible = false
        }
        dataCalculationForAddAnimHelper(chart)
        if (chartType.isLineOrArea) {
            LineShapeGenerator.generatePlotShapes(chart, chartType)
        }

        val animatorList = ArrayList<ZAnimator>()
        val currentPlotSeriesShapeList = getPlotSeriesShapeList(chartType, chart.plotObjects[chartType])

        for (sShape in currentPlotSeriesShapeList) {
            val newDataPathShape = sShape as DataPathShape
            val shape = CommonHelper.getEquivalentOldShape(oldShapes, newDataPathShape)
            val oldDataPathShape = shape as DataPathShape

            val dataSetOption = (newDataPathShape.data as DataSet).dataSetOption as LineDataSetOption
            // Stepped lines skip padding, so their line lists keep their generated sizes.
            if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                if (newDataPathShape.listOfPath.size < oldDataPathShape.listOfPath.size) {
                    addPathObjectForLinear(newDataPathShape, oldDataPathShape, false)
                } else if (oldDataPathShape.listOfPath.size < newDataPathShape.listOfPath.size) {
                    addPathObjectForLinear(oldDataPathShape, newDataPathShape, false)
                }
            }

            val animator = DataPathShapeAnimator(newDataPathShape)
            animator.pathTo(oldDataPathShape.listOfPath)

            // Markers on this shape stay disabled during the morph. This overload's end listener
            // does not re-enable them directly; it regenerates the plot shapes instead.
            setEnableForSubShapeOfShapeExceptFill(newDataPathShape.subShapes, false)

            animatorList.add(animator)

            val oldFillShape = getFillShapeFromDataPathShape(oldDataPathShape)
            val newFillShape = getFillShapeFromDataPathShape(newDataPathShape)
            if (newFillShape != null && oldFillShape != null) {

                if (newFillShape.listOfPath.size < oldFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(newFillShape, oldFillShape, false)
                    }
                    // The fill's top is realigned even for stepped lines, where no padding took
                    // place.
                    setTopOfFillToLine(newDataPathShape.listOfPath, newFillShape.listOfPath, oldFillShape.listOfPath)
                } else if (oldFillShape.listOfPath.size < newFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(oldFillShape, newFillShape, false)
                    }
                    setTopOfFillToLine(oldDataPathShape.listOfPath, oldFillShape.listOfPath, newFillShape.listOfPath)
                }

                val animatorFill = DataPathShapeAnimator(newFillShape)
                animatorFill.pathTo(oldFillShape.listOfPath)
                animatorList.add(animatorFill)
            }
        }

        val animatorSet = ZAnimatorSet().apply {
            animators = animatorList
            listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    for (entry in entries) {
                        entry.isVisible = true
                    }
                    dataCalculationForAddAnimHelper(chart)
                    if (chartType.isLineOrArea) {
                        LineShapeGenerator.generatePlotShapes(chart, chartType)
                    }
                    chart.invalidate()
                }
            }
        }
        return animatorSet
    }

    /**
     * Hides the removed entries, lets each take a visible neighbour's values and regenerates the
     * shapes. The new shapes then morph from the shapes that were drawn before. Markers are
     * disabled during the morph and enabled again when each line animator ends and when the whole
     * set ends.
     */
    fun getLineEntriesRemovalAnimatorList(
        chart: ZChart,
        entries: List<Entry>, chartType: ChartType
    ): ZAnimatorSet {
        val set = ZAnimatorSet()
        if (entries.isEmpty()) return set

        // This list is read before the values are recomputed and the shapes regenerated, so it
        // holds the shapes as they were drawn before the removal.
        val plotSeriesShapeList = getPlotSeriesShapeList(chartType, chart.plotObjects[chartType])
        val animatorList = ArrayList<ZAnimator>()

        val map = LinkedHashMap<Entry, AnimSupportClass>()
        for (entry in entries) {
            entry.isVisible = false
        }

        // This marks the entries visible again, but with neighbour values, so the regenerated path
        // already runs through the neighbours in place of the removed points.
        prepareAnimSupportClassAndEntry(chart, entries, map)

        chart.prepareFinalYValuesForChartData()
        if (chartType.isLineOrArea) {
            LineShapeGenerator.generatePlotShapes(chart, chartType)
        }

        val currentPlotSeries =
            getPlotSeries(chartType, chart.plotObjects[chartType])

        val currentPlotSeriesShapeList = currentPlotSeries.shapeList
        for (sShape in currentPlotSeriesShapeList) {
            val newDataPathShape = sShape as DataPathShape
            // New shapes with no counterpart among the earlier shapes are skipped.
            val oldDataPathShape = CommonHelper.getEquivalentOldShape(plotSeriesShapeList, newDataPathShape)
                    as? DataPathShape ?: continue
            val dataSetOption = (newDataPathShape.data as DataSet).dataSetOption as LineDataSetOption

            if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                if (newDataPathShape.listOfPath.size < oldDataPathShape.listOfPath.size) {
                    addPathObjectForLinear(newDataPathShape, oldDataPathShape, false)
                } else if (oldDataPathShape.listOfPath.size < newDataPathShape.listOfPath.size) {
                    addPathObjectForLinear(oldDataPathShape, newDataPathShape, false)
                }
            }

            val animator = DataPathShapeAnimator(newDataPathShape)
            animator.pathTo(oldDataPathShape.listOfPath)

            animator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    setEnableForSubShapeOfShapeExceptFill(newDataPathShape.subShapes, true)
                }
            }

            setEnableForSubShapeOfShapeExceptFill(newDataPathShape.subShapes, false)

            animatorList.add(animator)

            val oldFillShape = getFillShapeFromDataPathShape(oldDataPathShape)
            val newFillShape =
                getFillShapeFromDataPathShape(newDataPathShape)

            if (newFillShape != null && oldFillShape != null) {

                if (newFillShape.listOfPath.size < oldFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(newFillShape, oldFillShape, false)
                    }

                    setTopOfFillToLine(newDataPathShape.listOfPath, newFillShape.listOfPath, oldFillShape.listOfPath)
                } else if (oldFillShape.listOfPath.size < newFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(oldFillShape, newFillShape, false)
                    }
                    setTopOfFillToLine(oldDataPathShape.listOfPath, oldFillShape.listOfPath, newFillShape.listOfPath)
                }

                val animatorFill = DataPathShapeAnimator(newFillShape)
                animatorFill.pathTo(oldFillShape.listOfPath)

                animatorList.add(animatorFill)
            }
        }

        val animatorSet = ZAnimatorSet().apply {
            animators = animatorList
            listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    setEnableForSubShapeExceptFill(currentPlotSeries.shapeList, true)
                    chart.invalidate()
                }
            }
        }

        return animatorSet
    }

    /**
     * Uses the shapes already in the plot series and pairs each one with its counterpart in
     * oldShapes, which must not be null. The padding and fill realignment are the same as in the
     * entry flows. Shapes with no old counterpart are skipped.
     */
    fun getLineSeriesAlignAnimatorListForEntry(
        chart: ZChart,
        entries: List<Entry>,
        chartType: ChartType, oldShapes: List<IShape>?
    ): ZAnimatorSet {
        val set = ZAnimatorSet()
        if (entries.isEmpty()) return set

        val plotSeries = getPlotSeries(chartType, chart.plotObjects[chartType])

        val plotSeriesShapeList = plotSeries.shapeList

        val animatorList = ArrayList<ZAnimator>()


        for (sShape in plotSeriesShapeList) {
            val newShape = sShape as DataPathShape
            val shape = CommonHelper.getEquivalentOldShape(oldShapes!!, newShape)
            val oldShape = shape as? DataPathShape ?: continue

            val dataSetOption = (newShape.data as DataSet).dataSetOption as LineDataSetOption
            if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                if (newShape.listOfPath.size < oldShape.listOfPath.size) {
                    addPathObjectForLinear(newShape, oldShape, false)
                } else if (oldShape.listOfPath.size < newShape.listOfPath.size) {
                    addPathObjectForLinear(oldShape, newShape, false)
                }
            }

            val animator = DataPathShapeAnimator(newShape)
            animator.pathTo(oldShape.listOfPath)
            // The line animator re-enables only its own shape's markers. The fill animator below
            // re-enables the markers of every shape in the series.
            animator.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    setEnableForSubShapeOfShapeExceptFill(newShape.subShapes, true)
                }
            }

            setEnableForSubShapeOfShapeExceptFill(newShape.subShapes, false)

            animatorList.add(animator)

            val oldFillShape = getFillShapeFromDataPathShape(oldShape)
            val newFillShape = getFillShapeFromDataPathShape(newShape)

            if (newFillShape != null && oldFillShape != null) {

                if (newFillShape.listOfPath.size < oldFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(newFillShape, oldFillShape, false)
                    }
                    setTopOfFillToLine(newShape.listOfPath, newFillShape.listOfPath, oldFillShape.listOfPath)
                } else if (oldFillShape.listOfPath.size < newFillShape.listOfPath.size) {
                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        addPathObjectForLinear(oldFillShape, newFillShape, false)
                    }
                    setTopOfFillToLine(oldShape.listOfPath, oldFillShape.listOfPath, newFillShape.listOfPath)
                }

                val animatorFill = DataPathShapeAnimator(newFillShape)
                animatorFill.pathTo(oldFillShape.listOfPath)
                animatorFill.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: ZAnimator) {
                        setEnableForSubShapeExceptFill(plotSeries.shapeList, true)
                    }
                }
                animatorList.add(animatorFill)
            }
        }

        val animatorSet = ZAnimatorSet().apply {
            animators = animatorList
        }
        return animatorSet
    }

    /**
     * chartType must not be null. The pairing and padding are delegated to
     * getHeightAnimationForExistingShape, and the set's listener enables all non-fill sub-shapes
     * once it ends.
     */
    fun getLineSeriesAlignAnimatorListForSet(
        chart: ZChart,
        dataSetsList: List<DataSet>?,
        chartType: ChartType?,
        oldSeries: List<IShape>,
        animDuration: Double
    ): ZAnimatorSet {
        val plotSeries = getPlotSeries(chartType!!, chart.plotObjects[chartType])

        val plotSeriesShapeList = plotSeries.shapeList
        val set = getHeightAnimationForExistingShape(chart, oldSeries, plotSeriesShapeList)
        set.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                setEnableForSubShapeExceptFill(plotSeriesShapeList, true)
            }
        }
        return set
    }

    /**
     * Fades out the current shapes, and their fills, whose data set is among sets and matches
     * chartType. No target value is passed to CommonHelper.getInterpolateAlphaAnimation, unlike
     * the include case. An empty filter result or an empty series gives an empty set.
     */
    fun getLineSeriesRemovalAnimatorList(
        chart: ZChart,
        sets: List<DataSet>,
        chartType: ChartType
    ): ZAnimatorSet {
        val newDataSets = ChartData.getDataSetByType(sets, chartType)
        val oldShapeList =
            getPlotSeries(chartType, chart.plotObjects[chartType]).shapeList

        val set = ZAnimatorSet()

        if (newDataSets.isEmpty() || oldShapeList.isEmpty()) {
            return set
        }

        val shapeList = ArrayList<IShape>()
        val fillShapeList = ArrayList<IShape>()

        for (oShape in oldShapeList) {
            if ((oShape as AbstractShape).data in newDataSets) {
                shapeList.add(oShape)
                val fillShape = getFillShapeFromDataPathShape(oShape as DataPathShape)
                if (fillShape != null) {
                    fillShapeList.add(fillShape)
                }
            }
        }

        val animations = CommonHelper.getInterpolateAlphaAnimation(shapeList)
        val fillAnimations = CommonHelper.getInterpolateAlphaAnimation(fillShapeList)

        set.animators = animations
        set.animators.addAll(fillAnimations)

        return set
    }

    /**
     * Passing null highlights every series; the chart is redrawn either way.
     */
    fun highlightDataSet(chart: ZChart, dataSet: DataSet?, chartType: ChartType) {
        highlightDataSetShape(dataSet, chart, chartType)

        chart.invalidate()
    }

    /**
     * Previous highlight shapes are always cleared. A null list highlights every marker and
     * redraws. An empty list only clears, with no redraw.
     */
    fun highlightEntries(chart: ZChart, entries: List<Entry>?, chartType: ChartType) {
        chart.highlightShapes.clear()
        if (!entries.isNullOrEmpty()) {
            @Suppress("UNUSED_VARIABLE")
            val entry = entries[0]

            highlightEntryShapes(entries, chart, chartType)
            chart.invalidate()
        } else if (entries == null) {
            highlightEntryShapes(null, chart, chartType)
            chart.invalidate()
        }
    }

    /**
     * Shapes whose data set is in dataSets are either removed from the plot series list or only
     * disabled, depending on isRemoval. A null dataSets or an empty list does nothing.
     */
    fun removeOrDisableLineShapes(
        chart: ZChart,
        dataSets: List<DataSet>?,
        chartType: ChartType,
        isRemoval: Boolean
    ) {
        // The cast requires the series list to be mutable so shapes can be removed from it.
        val shapes =
            getPlotSeriesShapeList(chartType, chart.plotObjects[chartType])
                as MutableList<IShape>

        if (dataSets != null && shapes.isNotEmpty()) {

            val removeList: ArrayList<IShape> = ArrayList()
            for (shape in shapes) {
                shape as DataPathShape
                if (shape.data as DataSet in dataSets) {
                    if (isRemoval) {
                        removeList.add(shape)
                    } else {
                        shape.isEnabled = false
                    }
                }
            }
            // Removal happens after the loop, because removing from an ArrayList while iterating
            // it throws ConcurrentModificationException.
            shapes.removeAll(removeList)
        }
    }

    /**
     * Grows every line-series shape, and its fill, out of the baseline over animDuration and
     * starts the set at once. Once it ends, all markers are enabled and the chart is redrawn. It
     * returns without animating when the chart has no data or no data sets.
     */
    fun runInitialAnimation(
        chart: ZChart,
        plotObject: LineAreaPlotObject,
        animDuration: Double
    ) {
        val set = ZAnimatorSet()
        val animatorList = ArrayList<ZAnimator>()

        if (chart.data == null) return
        val dataSets = chart.data?.dataSets
        if (dataSets.isNullOrEmpty()) {
            return
        }

        // The line stroke evaluator is used only while line data sets are visible
        val isLine = ChartData.getVisibleDataSetByType(chart.data!!.dataSets!!, ChartType.LINE)
            .isEmpty()

        for (shape in plotObject.lineSeries.shapeList) {
            animatorList.addAll(getHeightAnimForIncludedShape(
                shape = (shape as DataPathShape),
                chart = chart,
                interpolator = if (!isLine) LineStrokeAnimEvaluator() else null
            ))
        }

        set.animators = animatorList

        set.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                setEnableForSubShapeExceptFill(plotObject.lineSeries.shapeList, true)
                chart.invalidate()
            }
        }
        set.duration = animDuration
        set.start()
    }

    /**
     * Walks each shape's sub-shapes and sets isEnabled on all of them except the fill. Shapes
     * without sub-shapes are skipped.
     */
    fun setEnableForSubShapeExceptFill(shapeList: List<IShape>, isEnable: Boolean) {
        for (shape in shapeList) {
            shape as DataAbstractShape

            shape.subShapes?.let {
                for (subShape in it) {
                    subShape as AbstractShape
                    if (subShape.label != AREA_FILL_LABEL) {
                        subShape.isEnabled = isEnable
                    }
                }
            }
        }
    }

    /**
     * Works directly on one shape's sub-shape list, again leaving the fill alone. A null list is
     * ignored.
     */
    fun setEnableForSubShapeOfShapeExceptFill(
        list: List<IShape>?,
        isEnable: Boolean
    ) {
        list?.let {
            for (subShape in it) {
                subShape as AbstractShape
                if (subShape.label != AREA_FILL_LABEL) {
                    subShape.isEnabled = isEnable
                }
            }
        }
    }

    /**
     * Copies each line object's coordinates, in place, into the fill object at the same index when
     * the two have the same kind, so the fill's top edge follows the padded line. fill must be at
     * least as long as line. Then, when fill's reference index lies before line.size, difference =
     * line.size - secondIndex copies are inserted at line.size into both fill lists. For example,
     * line size 6 and index 4 give 2 insertions each, keeping the two fills the same length.
     */
    fun setTopOfFillToLine(
        line: List<DataPathShape.PathObject>,
        fill: MutableList<DataPathShape.PathObject>,
        anotherFill: MutableList<DataPathShape.PathObject>
    ) {
        val secondIndex = getSecondClosePathObjectIndex(fill)
        var secondClose: DataPathShape.PathObject? = null
        var secondClose2: DataPathShape.PathObject? = null
        var difference = 0
        if (secondIndex != -1 && line.size > secondIndex) {
            // Both reference objects are copied before the coordinate loop, so they keep the fill
            // points as they were before realignment. The same copy instance is then inserted each
            // time. The !! at 1351 requires anotherFill to have one too.
            secondClose = copy(getSecondClosePathObject(fill))
            secondClose2 = copy(getSecondClosePathObject(anotherFill))

            difference = line.size - secondIndex

        }

        for (cIndex in 0 until line.size) {
            if (line[cIndex] is DataPathShape.LinePathObject && fill[cIndex] is DataPathShape.LinePathObject) {
                val obj = line[cIndex] as DataPathShape.LinePathObject
                val objFill = fill[cIndex] as DataPathShape.LinePathObject
                objFill.x = obj.x
                objFill.y = obj.y
            } else if (line[cIndex] is DataPathShape.CubicPathObject && fill[cIndex] is DataPathShape.CubicPathObject) {
                val obj = line[cIndex] as DataPathShape.CubicPathObject
                val objFill = fill[cIndex] as DataPathShape.CubicPathObject
                objFill.x = obj.x
                objFill.y = obj.y
                objFill.controlX1 = obj.controlX1
                objFill.controlY1 = obj.controlY1
                objFill.controlX2 = obj.controlX2
                objFill.controlY2 = obj.controlY2
            } else if (line[cIndex] is DataPathShape.MovePathObject && fill[cIndex] is DataPathShape.MovePathObject) {
                val obj = line[cIndex] as DataPathShape.MovePathObject
                val objFill = fill[cIndex] as DataPathShape.MovePathObject
                objFill.x = obj.x
                objFill.y = obj.y
            }
        }

        if (secondClose != null) {
            for (add in 0 until difference) {
                fill.add(line.size, secondClose)
                anotherFill.add(line.size, secondClose2!!)
            }
        }
    }

    /**
     * Unlike the private nullable copy, object kinds other than line, cubic, move and close are
     * dropped here rather than turned into a close.
     */
    fun copy(source: ArrayList<DataPathShape.PathObject>): ArrayList<DataPathShape.PathObject> {
        val copy = ArrayList<DataPathShape.PathObject>()
        for (i in 0 until source.size) {
            if (source[i] is DataPathShape.LinePathObject) {
                val obj = source[i] as DataPathShape.LinePathObject
                copy.add(DataPathShape.LinePathObject(obj.x, obj.y))
            } else if (source[i] is DataPathShape.CubicPathObject) {
                val obj = source[i] as DataPathShape.CubicPathObject
                copy.add(
                    DataPathShape.CubicPathObject(
                        obj.x, obj.y, obj.controlX1,
                        obj.controlY1, obj.controlX2, obj.controlY2
                    )
                )
            } else if (source[i] is DataPathShape.MovePathObject) {
                val obj = source[i] as DataPathShape.MovePathObject
                copy.add(DataPathShape.MovePathObject(obj.x, obj.y))
            } else if (source[i] is DataPathShape.ClosePathObject) {
                copy.add(DataPathShape.ClosePathObject())
            }
        }
        return copy
    }

    /**
     * Gives each added entry the values of its nearest visible neighbour and recomputes the
     * values. A second plot series is generated from that state, and each current shape is
     * animated toward its counterpart there. Once the set ends, the original values are restored,
     * the values and shapes are rebuilt, all markers are enabled and the chart is redrawn.
     */
    fun getLineEntriesAdditionAnimatorList(
        chart: ZChart,
        addedEntries: List<Entry>, chartType: ChartType
    ): ZAnimatorSet {
        val set = ZAnimatorSet()

        if (addedEntries.isNotEmpty()) {
            val plotSeries = getPlotSeries(chartType, chart.plotObjects[chartType])
            if (plotSeries.shapeList.isNotEmpty()) {
                val map: LinkedHashMap<Entry, AnimSupportClass> = LinkedHashMap()

                val dataSet = chart.data?.getDataSetByType(chartType) ?: return set

                // Entries are hidden first. prepareAnimSupportClassAndEntry then shows each one
                // that has a data set and a y axis, and any others stay hidden.
                for (entry in addedEntries) {
                    entry.isVisible = false
                }

                prepareAnimSupportClassAndEntry(chart, addedEntries, map)
                dataCalculationForAddAnimHelper(chart)

                // The generated series is only compared against the current shapes here. The
                // current shapes are the ones that get animated.
                val newPlotSeries =
                    LineShapeGenerator.generatePlotSeries(chart, chartType)

                //DataPathShapeAnimator animation
                val animatorList = ArrayList<ZAnimator>()
                val currentPlotSeriesShapeList = plotSeries.shapeList
                for (sShape in currentPlotSeriesShapeList) {
                    val newShape = sShape as DataPathShape
                    val shape =
                        CommonHelper.getEquivalentOldShape(newPlotSeries.shapeList, newShape)
                    val oldShape = shape as? DataPathShape ?: continue
                    val dataSetOption = (newShape.data as DataSet).dataSetOption as LineDataSetOption

                    if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                        if (newShape.listOfPath.size < oldShape.listOfPath.size) {
                            addPathObjectForLinear(newShape, oldShape, false)
                        } else if (oldShape.listOfPath.size < newShape.listOfPath.size) {
                            addPathObjectForLinear(oldShape, newShape, false)
                        }
                    }

                    val animator = DataPathShapeAnimator(newShape)
                    animator.pathTo(oldShape.listOfPath)
                    animator.listener = object : ZAnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: ZAnimator) {
                            setEnableForSubShapeOfShapeExceptFill(newShape.subShapes, true)
                        }
                    }

                    setEnableForSubShapeOfShapeExceptFill(newShape.subShapes, false)

                    animatorList.add(animator)

                    val oldFillShape = getFillShapeFromDataPathShape(oldShape)
                    val newFillShape =
                        getFillShapeFromDataPathShape(newShape)

                    if (newFillShape != null && oldFillShape != null) {

                        if (newFillShape.listOfPath.size < oldFillShape.listOfPath.size) {
                            if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                                addPathObjectForLinear(newFillShape, oldFillShape, false)
                            }
                            setTopOfFillToLine(newShape.listOfPath, newFillShape.listOfPath, oldFillShape.listOfPath)
                        } else if (oldFillShape.listOfPath.size < newFillShape.listOfPath.size) {
                            if (dataSetOption.mode != LineDataSetOption.Mode.STEPPED) {
                                addPathObjectForLinear(oldFillShape, newFillShape, false)
                            }
                            setTopOfFillToLine(oldShape.listOfPath, oldFillShape.listOfPath, newFillShape.listOfPath)
                        }

                        val animatorFill = DataPathShapeAnimator(newFillShape)
                        animatorFill.pathTo(oldFillShape.listOfPath)
                        animatorList.add(animatorFill)
                    }
                }


                val animatorSet = ZAnimatorSet()
                animatorSet.animators = animatorList
                animatorSet.listener = object : ZAnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: ZAnimator) {
                        // The original values stored in map are put back before the final
                        // recalculation, so the last shapes use the real entry values.
                        for ((entry, support) in map) {
                            entry.values = support.originalValues
                        }
                        dataCalculationForAddAnimHelper(chart)
                        if (chartType.isLineOrArea) {
                            LineShapeGenerator.generatePlotShapes(chart, chartType)
                        }
                        setEnableForSubShapeExceptFill(plotSeries.shapeList, true)
                        chart.invalidate()
                    }
                }
                return animatorSet
            }
        }
        return set
    }
}

/*
 * Animates a radar chart when data sets are shown or hidden, in stacked or unstacked mode, and
 * highlights whole sets or single entries. removeDataSets and addDataSets choose a path by
 * RadarPlotOptions.isStack. The stacked paths read the stacked render values before and after
 * chart.notifyDataSetChanged(false) rebuilds the plot, and reshape the old shapes so their point
 * counts suit their targets. They then build one ZAnimatorSet that morphs each outline and its
 * fill sub-shape toward the rebuilt geometry. Counts are matched with unionTwoArray, which pads
 * one array with duplicate points, so a padded path draws the same outline with more points. Each
 * show or hide flow ends with notifyDataSetChanged(true) in its end listener, and X_COUNT_MAP is
 * scratch state shared by every unionTwoArray call.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.DataPathShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.AreaRadarDataSetOption
import com.drararex.core.data.datasetoption.AxisChartDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.plotoption.RadarPlotOptions
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.RadarPlotObject
import com.drararex.core.shapeGenerator.LineShapeGenerator
import com.drararex.core.shapeGenerator.MarkerShapeCreator
import com.drararex.core.utils.EntryRenderInfo
import com.drararex.core.utils.FSize
import com.drararex.core.utils.Logger
import com.drararex.core.utils.MPPointF
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.axisIndex

object RadarHelper {

    /**
     * Reads an entry's x value. Every array built with this extractor holds x values, even the
     * many arrays named ...Y... below. These x values are the keys unionTwoArray counts and
     * matches on.
     */
    private val xFromRenderInfo: (EntryRenderInfo) -> Any? = { entryRenderInfo -> entryRenderInfo.x }

    /**
     * Reads an entry's to value. Arrays built with it (mostly named ...OY...) are index-aligned
     * with the x arrays built from the same map and supply the value paired with each x.
     */
    private val yFromRenderInfo: (EntryRenderInfo) -> Any? = { entryRenderInfo -> entryRenderInfo.to }

    private val y0FromRenderInfo: (EntryRenderInfo) -> Any? = { entryRenderInfo -> entryRenderInfo.from }

    /**
     * Scratch counts for unionTwoArray, keyed by x. The map is cleared at the start of every call,
     * but this one map serves all calls on this object, so two calls must never run at the same
     * time.
     */
    private val X_COUNT_MAP: MutableMap<Any?, Int> = LinkedHashMap()


    /**
     * Stacked hide. The removed sets must already be invisible (removeDataSets does this first),
     * so every nearest-visible-neighbour search below skips them. Old shapes are reshaped against
     * the old stacked values and the plot is rebuilt. One animator set then moves the remaining
     * shapes to their new heights while each removed shape collapses onto the nearest visible set
     * before it. When the set ends, the removed sets are marked invisible again and the plot is
     * rebuilt.
     */
    fun hideDataSetAndAlignPlotForStack(
        chart: ZChart, removedSetsList: List<DataSet>, duration: Double
    ) {

        // The cast requires the chart's RADAR entry to be a RadarPlotObject. Anything else throws
        // here, outside any catch.
        val plotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        // With no radar series nothing was drawn, so there is no start state to animate from.
        if (plotObject.radarSeries == null || plotObject.radarSeries.shapeList == null) {
            return
        }
        // Captured before the rebuild. These old shapes are the start paths of every morph, and
        // they are the objects that updateRemovedOldShape and updateNextOldShape reshape in place.
        val previousShapeList = plotObject.radarSeries.shapeList
        // Keys are the nearest visible set after each removed set, and values are the removed set
        // itself. If two removed sets share a successor, only the later one survives. A set
        // missing from the list has index -1, so its search starts at index 0.
        val nextDataSetMap = chart.data!!.dataSets!!.getNextDatSetMap(removedSetsList)
        // Maps each removed set to the set of the shape just before it in the old shape list,
        // which is the set it was stacked on. The value is null when the set is first or has no
        // shape.
        val removedAndOldPreviousDataSetMap =
            previousShapeList.getRemovedOldPreviousDataSetMapDatSetMap(removedSetsList)
        // The successors. They are left out of the generic height animation because
        // mergeStackAnimForNextOfRemovedSet animates them with padded paths.
        val nextDataSetsInOrder = ArrayList(nextDataSetMap.keys)
        // The removed sets that have a visible successor. updateNextOldShape and
        // mergeStackAnimForNextOfRemovedSet iterate this list and find each successor again by
        // index.
        val nextDataSets = ArrayList(nextDataSetMap.values)

        // A new LinkedHashMap with the same entries, made before notifyDataSetChanged recomputes
        // finalYDataValues. The inner maps are shared with the original, not duplicated.
        val oldStackedDataValues = LinkedHashMap(chart.finalYDataValues)

        //update old removed shape
        this.updateRemovedOldShape(
            chart, removedAndOldPreviousDataSetMap, plotObject, oldStackedDataValues
        )

        //update old next shape
        updateNextOldShape(chart, nextDataSets, plotObject, oldStackedDataValues)

        // The removed sets' shapes are taken while the plot object still holds the old series, so
        // they can still be drawn during the collapse.
        val removedDataShape = ArrayList<IShape>()
        removedSetsList.forEach {
            plotObject.getShapeForObject(it)?.apply {
                removedDataShape.add(this)
            }
        }
        // Rebuilds without the removed sets. After this call the radar series and finalYDataValues
        // describe the end state. The false flag is used for every intermediate rebuild here; true
        // is used only in end listeners.
        chart.notifyDataSetChanged(false)
        val updatedFinalYDataValues = chart.finalYDataValues
        // Checked again after the rebuild, because the target series is read from it next.
        if (plotObject.radarSeries == null || plotObject.radarSeries.shapeList == null) {
            return
        }

        val targetShapeList = plotObject.radarSeries.shapeList

        // Height morphs for the sets that stay, except the successors of removed sets, which get
        // their own merge animation below.
        val heightAnim = this.getHeightAnimationForExistingShape(
            previousShapeList, targetShapeList, nextDataSetsInOrder
        )
        // Collapses each removed outline and its fill onto the nearest visible set before it. When
        // no such set exists, they collapse into the chart center.
        heightAnim.animators.addAll(
            this.mergeStackAnimForRemovedSet(
                chart,
                removedAndOldPreviousDataSetMap,
                previousShapeList,
                oldStackedDataValues,
                updatedFinalYDataValues
            ).animators
        )
        // Moves each successor from its old outline to its new one. Both outlines have been padded
        // with the same neighbours' points.
        heightAnim.animators.addAll(
            this.mergeStackAnimForNextOfRemovedSet(
                chart,
                nextDataSets,
                previousShapeList,
                oldStackedDataValues,
                updatedFinalYDataValues
            ).animators
        )

        // The removed shapes are appended only after the animators above are built, so
        // getHeightAnimationForExistingShape never pairs them as existing shapes. They stay in the
        // drawn list while the collapse plays.
        targetShapeList.addAll(removedDataShape)

        // One duration covers the whole set, including the animators taken over from the merge
        // helpers.
        heightAnim.duration = duration
        heightAnim.listener = object : ZAnimatorListenerAdapter() {
            // Touch stays off and the selection is cleared for the whole animation.
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
                chart.updateLastSelectedDataSet(null)
            }

            // Marks the removed sets invisible, turns touch back on and rebuilds, which leaves the
            // chart in its final state.
            override fun onAnimationEnd(animator: ZAnimator) {
                for (dataSet in removedSetsList) {
                    dataSet.isVisible = false
                }
                chart.isTouchEnabled = true
                chart.notifyDataSetChanged(true)
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        heightAnim.start()
    }

    /**
     * Unstacked hide. Shapes that stay morph to their new heights. Each removed set's shape is
     * kept in the drawn list, fades to zero alpha and is then dropped from that list. The removed
     * sets must already be invisible so the rebuild leaves them out.
     */
    fun hideDataSetAndAlignPlotForNonStack(
        chart: ZChart, removedSets: List<DataSet>, duration: Double
    ) {
        val plotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject

        // Read before the rebuild, so the removed sets' shapes are still among these.
        val oldSeries = plotObject.radarSeries.shapeList
        // Rebuilds without the sets that removeDataSets has already hidden.
        chart.notifyDataSetChanged(false)
        val targetPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        val targetSeries = targetPlotObject.radarSeries.shapeList

        // Morphs the shapes of sets that appear in both the old and the new series.
        val heightAnim = LineAreaHelper.getHeightAnimationForExistingShape(
            chart, oldSeries, targetSeries
        )

        for (shape in oldSeries) {
            val abstractShape = shape as AbstractShape
            // Only shapes of removed sets fade. Every other shape is animated by heightAnim.
            if (abstractShape.data in removedSets) {
                // Added back to the new list so it is still drawn while it fades.
                targetSeries.add(abstractShape)
                //animate remove shape
                val alphaAnim: ZAnimator = FloatAnimator(abstractShape.alpha.toFloat(), 0f)
                // LineAreaHelper's sub-shape toggle is switched off on the fading shape before its
                // animation is built.
                LineAreaHelper.setEnableForSubShapeExceptFill(abstractShape.subShapes!!, false)
                alphaAnim.listener = object : ZAnimatorListenerAdapter() {
                    // Once faded, the shape leaves the drawn list and the chart redraws without
                    // it.
                    override fun onAnimationEnd(animator: ZAnimator) {
                        targetSeries.remove(abstractShape)
                        chart.invalidate()
                    }

                    override fun onAnimationStart(animator: ZAnimator) {}

                    override fun onAnimationCancel(animator: ZAnimator) {}
                }
                // Added to heightAnim so the fade shares its duration and start time.
                heightAnim.animators.add(alphaAnim)

                // The fill sub-shape fades on its own animation, from its current alpha to zero.
                val fillShape: AbstractShape? =
                    LineAreaHelper.getFillShapeFromDataPathShape(abstractShape as DataPathShape)
                if (fillShape != null) {
                    val fillShapeList = ArrayList<IShape>()
                    fillShapeList.add(fillShape)
                    val fillAlphaAnim = CommonHelper.getInterpolateAlphaAnimation(
                        fillShapeList, fillShape.alpha, 0.0
                    )
                    heightAnim.animators.addAll(fillAlphaAnim)
                }
            }
        }
        heightAnim.duration = duration
        // Turns touch back on, rebuilds, and only then marks the removed sets invisible.
        heightAnim.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                chart.notifyDataSetChanged(true)
                for (dataSet in removedSets) {
                    dataSet.isVisible = false
                }
            }

            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        heightAnim.start()
    }

    /**
     * Stacked add. The added sets' visibility is toggled around notifyDataSetChanged(false) to get
     * the stacked values both without and with them. The old successor shapes are reshaped and a
     * starting shape is built for each added set. The final plot is then rebuilt and one animator
     * set plays: added sets grow out of their neighbours while the other sets move to their new
     * heights.
     */
    fun addDataSetForStack(chart: ZChart, addedDataSets: List<DataSet>, duration: Double) {
        // Touch is turned off here, at the start of the call, not in an onAnimationStart handler,
        // and stays off until onAnimationEnd.
        chart.isTouchEnabled = false
        chart.updateLastSelectedDataSet(null)
        // Hidden first so the neighbour maps below find only sets that were visible before the
        // addition.
        for (dataSet in addedDataSets) {
            dataSet.isVisible = false
        }

        // Keys are each added set's nearest visible successor, and values are the added set. A
        // successor shared by two added sets keeps only the later one.
        val nextDataSetMap = chart.data!!.dataSets!!.getNextDatSetMap(addedDataSets)
        // Maps each added set to the nearest set before it that was visible before the addition,
        // or to null when there is none.
        val addedPreviousDataSetMap =
            chart.data!!.dataSets!!.getAddAndOldPreviousDatSetMap(addedDataSets)

        val nextDataSetsInOrder = ArrayList(nextDataSetMap.keys)
        val nextDataSetsList = ArrayList(nextDataSetMap.values)

        // Stacked values for the state before the addition, read while the added sets are hidden.
        val oldStackedDataValues = chart.finalYDataValues

        // Shown only long enough to compute newStackedDataValues. They are hidden again before the
        // next rebuild, so the plot object read afterwards still describes the old state.
        for (dataSet in addedDataSets) {
            dataSet.isVisible = true
        }
        chart.notifyDataSetChanged(false)
        //new values after adding set
        val newStackedDataValues = LinkedHashMap(chart.finalYDataValues)
        for (dataSet in addedDataSets) {
            dataSet.isVisible = false
        }
        // Rebuilds back to the old state. oldSeries below comes from this plot.
        chart.notifyDataSetChanged(false)

        val oldPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        // Old shapes without the added sets. They are the start paths for the existing sets and
        // the successors.
        val oldSeries = oldPlotObject.radarSeries.shapeList

        //update old next shape
        updateNextOldShapeForAddition(
            chart, nextDataSetsList, oldPlotObject, oldStackedDataValues, newStackedDataValues
        )

        // Visible from here on. generateStartingShapeForAddedSets therefore sees earlier added
        // sets as visible neighbours, and the final rebuild includes every added set.
        for (dataSet in addedDataSets) {
            dataSet.isVisible = true
        }

        // Starting shapes are built before the final rebuild, from both the old and the new
        // stacked values.
        val addedSetMap = generateStartingShapeForAddedSets(
            chart, addedPreviousDataSetMap, oldStackedDataValues, newStackedDataValues
        )
        // Final rebuild. targetSeries and updatedFinalYDataValues now describe the end state.
        chart.notifyDataSetChanged(false)

        // New stacked values, used to pad the added sets' target paths.
        val updatedFinalYDataValues = chart.finalYDataValues

        val targetPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        val targetSeries = targetPlotObject.radarSeries.shapeList

        /**
         * 1.add added set
         * 2.addExisting For Height anim
         * 3.add replace next
         */
        val animSet = mergeStackAnimForAddedSet(
            chart, addedPreviousDataSetMap, addedSetMap, updatedFinalYDataValues
        )
        // Successors of added sets are excluded here because mergeStackAnimForNextOfAddedSet
        // animates them.
        animSet.animators.addAll(
            RadarHelper.getHeightAnimationForExistingShape(
                oldSeries, targetSeries, nextDataSetsInOrder
            ).animators
        )
        // Successors morph from their old outline to one padded with the added set's and the
        // previous set's x values.
        animSet.animators.addAll(
            RadarHelper.mergeStackAnimForNextOfAddedSet(
                chart,
                nextDataSetsList,
                oldSeries,
                addedPreviousDataSetMap,
                updatedFinalYDataValues
            ).animators
        )

        // One duration covers every animator gathered from the three helpers.
        animSet.duration = duration
        animSet.listener = object : ZAnimatorListenerAdapter() {
            // Turns touch back on, rebuilds fully and leaves the added sets visible.
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                chart.notifyDataSetChanged(true)
                for (dataSet in addedDataSets) {
                    dataSet.isVisible = true
                }
            }

            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        animSet.start()
    }

    /**
     * Builds, for each added set, the path it starts from. The outline copies the set it grows out
     * of, padded with duplicate points, and carries a fill sub-shape labelled fill. Which
     * neighbour is used depends on whether the set that stacked before it earlier is still the
     * nearest visible one. Any exception ends the loop, so the set that raised it and every later
     * set are missing from the returned map.
     */
    private fun generateStartingShapeForAddedSets(
        chart: ZChart,
        addedPreviousDataSetMap: Map<DataSet, DataSet?>,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ): MutableMap<DataSet, DataPathShape> {
        // Base value for to values when an added set starts from nothing.
        val zero = 0.0
        val addedMap = LinkedHashMap<DataSet, DataPathShape>()
        try {
            // Iterates the map's keys in insertion order, which follows addedDataSets.
            val addedSets = ArrayList(addedPreviousDataSetMap.keys)

            for (addedSet in addedSets) {
                val previousSet = addedPreviousDataSetMap[addedSet]
                // Index in the full data set list. The stacked values are keyed first by axis
                // index and then by this index.
                val selectedSetIndex = chart.data!!.getIndexOfDataSet(addedSet)
                val addedSetValueMap =
                    newStackedDataValues[addedSet.axisIndex]!![selectedSetIndex]!!

                // The added set's x values and to values from the new stacking. The two arrays are
                // index-aligned.
                val addedSetYArray = renderInfoToAnyArray(addedSetValueMap.values, xFromRenderInfo)
                val addedSetOYArray = renderInfoToAnyArray(addedSetValueMap.values, yFromRenderInfo)

                // Nearest visible set before the added set now. Since the added sets are visible
                // again, this may be an earlier added set.
                var topSetForY0 = 0
                var topSet: DataSet? = null

                for (i in selectedSetIndex - 1 downTo 0) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        topSet = dataSet
                        topSetForY0 = i
                        break
                    }
                }
                // previousSet was visible before the addition. topSet is the set visible before
                // this one now. Which branch runs depends on whether they are the same set.
                if (previousSet != null) {
                    val previousSetIndex = chart.data!!.getIndexOfDataSet(previousSet)
                    val yValues = ArrayList<Any?>()
                    val oYValues = ArrayList<Any?>()

                    // The previous set's values from the old stacking, i.e. the outline the added
                    // set grows from.
                    val previousSetValueMap =
                        oldStackedDataValues[previousSet.axisIndex]!![previousSetIndex]!!
                    var previousSetYArray = renderInfoToAnyArray(previousSetValueMap.values, xFromRenderInfo)
                    var previousSetOYArray = renderInfoToAnyArray(previousSetValueMap.values, yFromRenderInfo)

                    // Case 1: the set it stacked on before is still directly before it. The added
                    // set starts flat on that set's old outline.
                    if (previousSet == topSet) {
                        // Pads the previous set's old points wherever the added set holds more
                        // copies of an x. For example, added x [a, b, b] and previous x [a, b]
                        // give [a, b, b], and the extra b copies the previous set's to value at b.
                        unionTwoArray(addedSetYArray, previousSetYArray, previousSetOYArray, yValues, oYValues)
                        // yValues is never shorter than the previous array. The array is replaced
                        // only when points were added; otherwise it is overwritten in place.
                        if (previousSetYArray.size < yValues.size) {
                            previousSetYArray = arrayOfNulls(yValues.size)
                            previousSetOYArray = arrayOfNulls(yValues.size)
                        }
                        for (i in yValues.indices) {
                            previousSetYArray[i] = yValues[i]
                            previousSetOYArray[i] = oYValues[i]
                        }

                        val topPathShape = DataPathShape()
                        val bottomPathShape = DataPathShape()
                        // The outline carries its fill as a sub-shape labelled fill.
                        bottomPathShape.label = "fill"
                        topPathShape.addSubShape(bottomPathShape)

                        val radarShape = LineShapeGenerator.generateRadar(
                            chart, addedSet, previousSetYArray, previousSetOYArray
                        )
                        // Only the path list of the generated shape is kept.
                        topPathShape.listOfPath = radarShape!!.listOfPath

                        // The added set's option must be an AreaRadarDataSetOption, or the cast
                        // throws. Its mode is passed to the fill generator.
                        val mode = (addedSet.dataSetOption as AreaRadarDataSetOption).mode
                        // Both fill edges are built from the same arrays, so the two edges start
                        // on one line.
                        bottomPathShape.listOfPath = LineShapeGenerator.generateStackFill(
                            previousSetYArray,
                            previousSetYArray,
                            previousSetOYArray,
                            previousSetOYArray,
                            chart,
                            addedSet,
                            mode,
                            chart.plotConfig.isRotated
                        ).listOfPath

                        // Stored for mergeStackAnimForAddedSet, which animates from this shape.
                        addedMap[addedSet] = topPathShape
                    } else {
                        // Case 2: another set, here an earlier added set, now lies between them.
                        // The top set's new points are padded with the added set's x values. That
                        // result then pads the previous set's old points, which become the start
                        // outline.
                        val topSetValueMap = newStackedDataValues[topSet!!.axisIndex]!![topSetForY0]!!
                        unionTwoArray(
                            addedSetYArray,
                            renderInfoToAnyArray(topSetValueMap.values, xFromRenderInfo),
                            renderInfoToAnyArray(topSetValueMap.values, yFromRenderInfo),
                            yValues,
                            oYValues
                        )
                        // unionTwoArray clears yValues and oYValues before filling them, so the
                        // result is copied into an array before it is passed back in.
                        val tempArray = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            tempArray[i] = yValues[i]
                        }

                        // The outline keeps the previous set's old to values, padded to the counts
                        // found above.
                        unionTwoArray(tempArray, previousSetYArray, previousSetOYArray, yValues, oYValues)
                        val targetY = arrayOfNulls<Any>(yValues.size)
                        val targetOY = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            targetY[i] = yValues[i]
                            targetOY[i] = oYValues[i]
                        }

                        val addedPathShape = DataPathShape()
                        val radarShape = LineShapeGenerator.generateRadar(chart, addedSet, targetY, targetOY)
                        addedPathShape.listOfPath = radarShape!!.listOfPath
                        val mode = (addedSet.dataSetOption as AreaRadarDataSetOption).mode
                        // As in case 1, both fill edges use the same arrays.
                        val stackFill = LineShapeGenerator.generateStackFill(
                            targetY,
                            targetY,
                            targetOY,
                            targetOY,
                            chart,
                            addedSet,
                            mode,
                            chart.plotConfig.isRotated
                        )
                        val bottomPathShape = DataPathShape()
                        bottomPathShape.label = "fill"
                        bottomPathShape.listOfPath = stackFill.listOfPath
                        addedPathShape.addSubShape(bottomPathShape)
                        addedMap[addedSet] = addedPathShape
                    }
                } else if (topSet == null) {

                    /**
                     * no top Set
                     * added set starts from zero
                     */
                    for (i in addedSetYArray.indices) {
                        // For example, to values [4.0, 7.5] become [0.0, 0.0] while the x values
                        // stay.
                        addedSetOYArray[i] = zero
                    }

                    val addedPathShape = DataPathShape()
                    val radarShape = LineShapeGenerator.generateRadar(
                        chart, addedSet, addedSetYArray, addedSetOYArray
                    )
                    addedPathShape.listOfPath = radarShape!!.listOfPath
                    val mode = (addedSet.dataSetOption as AreaRadarDataSetOption).mode
                    val stackFill = LineShapeGenerator.generateStackFill(
                        addedSetYArray,
                        addedSetYArray,
                        addedSetOYArray,
                        addedSetOYArray,
                        chart,
                        addedSet,
                        mode,
                        chart.plotConfig.isRotated
                    )
                    val bottomPathShape = DataPathShape()
                    bottomPathShape.label = "fill"
                    bottomPathShape.listOfPath = stackFill.listOfPath
                    addedPathShape.addSubShape(bottomPathShape)
                    addedMap[addedSet] = addedPathShape
                } else {
                    // Case 4: nothing was visible before it earlier, but an earlier added set is
                    // now. The added set and that set are both laid at zero, so the fill between
                    // them starts without height.
                    val yValues = ArrayList<Any?>()
                    val oYValues = ArrayList<Any?>()
                    // The top set is read from the new stacking, because it is itself an added
                    // set.
                    val topSetValueMap = newStackedDataValues[topSet.axisIndex]!![topSetForY0]!!
                    val topSetYArray = renderInfoToAnyArray(topSetValueMap.values, xFromRenderInfo)
                    val topSetOYArray = renderInfoToAnyArray(topSetValueMap.values, yFromRenderInfo)

                    // Pads the top set's points with the added set's extra x copies.
                    unionTwoArray(addedSetYArray, topSetYArray, topSetOYArray, yValues, oYValues)

                    val previousArrayY = arrayOfNulls<Any>(yValues.size)
                    val previousArrayOY = arrayOfNulls<Any>(yValues.size)
                    for (i in yValues.indices) {
                        previousArrayY[i] = yValues[i]
                        previousArrayOY[i] = zero
                    }
                    //zeros layer for added set and top set
                    addedSetOYArray.fill(zero)
                    // The top set's to values are zeroed too, so both fill edges sit at zero.
                    topSetOYArray.fill(zero)

                    val addedPathShape = DataPathShape()
                    val radarShape = LineShapeGenerator.generateRadar(
                        chart, addedSet, addedSetYArray, addedSetOYArray
                    )
                    addedPathShape.listOfPath = radarShape!!.listOfPath

                    // The fill's outer edge uses the added set's x values and its inner edge the
                    // top set's, both at zero.
                    val stackFill = LineShapeGenerator.generateStackFill(
                        addedSetYArray,
                        topSetYArray,
                        addedSetOYArray,
                        topSetOYArray,
                        chart,
                        addedSet,
                        (addedSet.dataSetOption as AreaRadarDataSetOption).mode,
                        chart.plotConfig.isRotated
                    )
                    val bottomPathShape = DataPathShape()
                    bottomPathShape.label = "fill"
                    bottomPathShape.listOfPath = stackFill.listOfPath
                    addedPathShape.addSubShape(bottomPathShape)
                    addedMap[addedSet] = addedPathShape
                }
            }
        } catch (e: Exception) {
            // Logged only when the exception has a message. The map built so far is returned
            // either way.
            e.message?.let {
                Logger.error("merge anim", "error in update removed shape")
            }
        }
        return addedMap
    }

    /**
     * Makes a shape grow out of the chart center. A path with the same sequence of commands, every
     * point at the center, is built, and the shape animates from it to its own current path; the
     * fill is handled the same way. A null shape gives an empty set.
     * setEnableForSubShapeExceptFill is called with false here and with true in the set's end
     * listener.
     */
    fun getHeightAnimForIncludedShape(dataShape: DataPathShape?, chart: ZChart): ZAnimatorSet {
        if (dataShape == null) return ZAnimatorSet()
        val animList = ArrayList<ZAnimator>()
        // Center of the radar. Every step of the start path uses this single point.
        val center = MPPointF.getInstance(chart.centerOffsets.x.toFloat(), chart.centerOffsets.y.toFloat())
        val targetShape = DataPathShape()
        // Mirrors each command type, so the center path has one command for each command of the
        // shape, of the same kind.
        for (i in dataShape.listOfPath.indices) {
            val pathObject = dataShape.listOfPath[i]
            if (pathObject is DataPathShape.LinePathObject) {
                targetShape.lineTo(center.x, center.y)
            } else if (pathObject is DataPathShape.CubicPathObject) {

                targetShape.cubicTo(
                    center.x,
                    center.y,
                    center.x,
                    center.y,
                    center.x,
                    center.y
                )
            } else if (pathObject is DataPathShape.MovePathObject) {
                targetShape.moveTo(center.x, center.y)
            } else if (pathObject is DataPathShape.ClosePathObject) {
                targetShape.close()
            }
        }
        val dataPathAnimator = DataPathShapeAnimator(dataShape)
        // Starts at the center path and ends at the shape's current path.
        dataPathAnimator.pathTo(targetShape.listOfPath, dataShape.listOfPath)
        animList.add(dataPathAnimator)
        LineAreaHelper.setEnableForSubShapeExceptFill(dataShape.subShapes!!, false)
        val fillShape = LineAreaHelper.getFillShapeFromDataPathShape(dataShape)
        // The fill gets its own center path, built the same way from the fill's commands.
        if (fillShape != null) {
            val targetShape = DataPathShape()
            for (i in fillShape.listOfPath.indices) {
                val pathObject = fillShape.listOfPath[i]
                if (pathObject is DataPathShape.LinePathObject) {
                    targetShape.lineTo(center.x, center.y)
                } else if (pathObject is DataPathShape.CubicPathObject) {
                    targetShape.cubicTo(
                        center.x, center.y, center.x, center.y, center.x, center.y

                    )
                } else if (pathObject is DataPathShape.MovePathObject) {
                    targetShape.moveTo(center.x, center.y)
                } else if (pathObject is DataPathShape.ClosePathObject) {
                    targetShape.close()
                }
            }
            val dataFillPathAnimator = DataPathShapeAnimator(fillShape)
            dataFillPathAnimator.pathTo(targetShape.listOfPath, fillShape.listOfPath)
            animList.add(dataFillPathAnimator)
        }
        val animationSet = ZAnimatorSet()
        animationSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                // The sub-shapes come back only when the whole set ends, not when each animator
                // ends.
                LineAreaHelper.setEnableForSubShapeExceptFill(dataShape.subShapes!!, true)
            }

            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        animationSet.animators.addAll(animList)
        return animationSet
    }

    /**
     * Unstacked add. Combines LineAreaHelper's morph for shapes that exist before and after with a
     * grow-from-center set for each added data set, with touch off while it runs.
     */
    private fun addAnimByHeightMultiple(
        chart: ZChart, dataWereAdded: List<DataSet>, oldShapeList: List<IShape>,
        targetShapeList: List<IShape>, duration: Double
    ): ZAnimatorSet {
        val animationList = ArrayList<ZAnimator>()
        animationList.add(
            LineAreaHelper.getHeightAnimationForExistingShape(chart, oldShapeList, targetShapeList)
        )
        // One grow-from-center set per added data set.
        val includedAnimation = this.getIncludeAnimationsByHeight(chart, dataWereAdded)
        if (includedAnimation.isNotEmpty()) {
            animationList.addAll(includedAnimation)
        }
        val animationSet = ZAnimatorSet()
        animationSet.animators.addAll(animationList)
        animationSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
            }

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        // The caller assigns the duration again after this returns.
        animationSet.duration = duration
        return animationSet
    }

    /**
     * Highlights the shapes of selectedSet and dims the others, or highlights every shape when
     * selectedSet is null, then redraws.
     */
    fun highlightDataSet(
        chart: ZChart, selectedSet: DataSet?, chartType: ChartType
    ) {
        this.highlightDataSetShape(selectedSet, chart, chartType)
        chart.invalidate()
    }

    /**
     * Runs between the highlighter's atStart and atEnd. When no highlighter exists for chartType
     * nothing changes, but the caller still redraws. The shape list is always read from the RADAR
     * plot object, whatever chartType is.
     */
    private fun highlightDataSetShape(
        selectedSet: DataSet?, chart: ZChart, chartType: ChartType
    ) {
        val plotHighlighter = chart.getPlotHighlighter(chartType)
        plotHighlighter?.apply {
            this.atStart()
            val plotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
            val shapeList = plotObject.radarSeries.shapeList
            shapeList?.forEach { shape ->
                val dataAbstractShape = shape as DataAbstractShape
                // A null selection falls to the else branch, so every shape is highlighted.
                if (selectedSet != null && selectedSet != dataAbstractShape.data) {
                    this.deHighlightDataset(dataAbstractShape)
                } else {
                    this.highlightDataset(dataAbstractShape)
                }
            }
            this.atEnd()
        }
    }

    /**
     * A null or empty list clears entry highlights: the highlighter runs atStart and atEnd with
     * nothing between. Otherwise markers are drawn for the given entries.
     */
    fun highlightEntries(chart: ZChart, entryList: List<Entry>?, type: ChartType) {
        if (entryList.isNullOrEmpty()) {
            this.highlightShapes(null, chart, type)
            chart.invalidate()
        } else {
            val entry = entryList[0]
            this.highlightShapes(entryList, chart, type)
            chart.invalidate()
            chart.invalidate()
        }
    }

    /**
     * Looks up the data set of the first entry and uses it for every entry, so the list must hold
     * entries of a single set.
     */
    private fun highlightShapes(highLightedEntry: List<Entry>?, chart: ZChart, chartType: ChartType) {
        val plotHighlighter = chart.getPlotHighlighter(chartType)
        plotHighlighter?.apply {
            this.atStart()
            if (highLightedEntry != null) {
                val selectedSet = chart.data!!.getDataSetForEntry(highLightedEntry[0])
                // One enlarged marker per entry with a non-null, non-NaN y, placed at the entry's
                // stacked position.
                val shapeList = getHighLightedShapes(selectedSet!!, highLightedEntry, chart)
                shapeList.forEach {
                    this.highlightEntry(it)
                }
                this.atEnd()
            } else {
                this.atEnd()
            }
        }
    }

    /**
     * Runs before the rebuild. Rewrites each removed set's old outline and fill with the points of
     * the set before it added as duplicates, so the shape draws as before but is ready to morph in
     * mergeStackAnimForRemovedSet. A set with no visible set before it is left unchanged; it
     * collapses to the center instead.
     */
    private fun updateRemovedOldShape(
        chart: ZChart, removedAndOldPreviousDataSetMap: Map<DataSet, DataSet?>, plotObject: RadarPlotObject,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ) {
        try {
            val removedSetList = ArrayList(removedAndOldPreviousDataSetMap.keys)
            for (removedSet in removedSetList) {
                // Index in the full data set list, which is also the key into
                // oldStackedDataValues.
                val selectedSetIndex = chart.data!!.getIndexOfDataSet(removedSet)
                var topSetForY0 = 0
                var topSet: DataSet? = null

                // The removed sets are already invisible, so this finds the nearest set that
                // stays.
                for (i in selectedSetIndex - 1 downTo 0) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        topSet = dataSet
                        topSetForY0 = i
                        break
                    }
                }

                if (topSet != null) {
                    // The set that stacked directly before it in the old shape list. The null
                    // assertion throws, and the error is logged by the catch, when there was none.
                    val oldTopSet = removedAndOldPreviousDataSetMap[removedSet]!!
                    val yValues = ArrayList<Any?>()
                    val oYValues = ArrayList<Any?>()
                    // All four arrays come from the old stacking, since this runs before the
                    // rebuild.
                    val removedSetDataValueMap = oldStackedDataValues[removedSet.axisIndex]!![selectedSetIndex]!!
                    val topSetDataValueMap = oldStackedDataValues[topSet.axisIndex]!![topSetForY0]!!
                    val removedDataSetYArray = renderInfoToAnyArray(removedSetDataValueMap.values, xFromRenderInfo)
                    val topSetYArray = renderInfoToAnyArray(topSetDataValueMap.values, xFromRenderInfo)
                    val removedDataSetOYArray = renderInfoToAnyArray(removedSetDataValueMap.values, yFromRenderInfo)
                    val topSetOYArray = renderInfoToAnyArray(topSetDataValueMap.values, yFromRenderInfo)
                    // Same neighbour before and after: the removed set's old points are padded
                    // with the top set's x values.
                    if (topSet == oldTopSet) {
                        // Example: top x [a, a, b] and removed x [a, b] give [a, a, b]. The second
                        // a repeats the removed set's own to value at a, so the outline looks
                        // unchanged.
                        unionTwoArray(topSetYArray, removedDataSetYArray, removedDataSetOYArray, yValues, oYValues)
                        val tempArray = arrayOfNulls<Any>(yValues.size)
                        val oulistOYArray = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            tempArray[i] = yValues[i]
                            oulistOYArray[i] = oYValues[i]
                        }
                        //do removal anim
                        val updatedDataPathShape = plotObject.getShapeForObject(removedSet) as DataPathShape?

                        val newShape = LineShapeGenerator.generateRadar(chart, removedSet, tempArray, oulistOYArray)
                        // Only the path list is swapped. The shape object stays the same, so
                        // oldSeries, which holds this object, sees the change.
                        updatedDataPathShape!!.listOfPath = newShape!!.listOfPath
                        // The fill runs from the padded outline down to the top set's old points,
                        // padded in turn with the outline's x values.
                        val fillShapeCopy = LineAreaHelper.getFillShapeFromDataPathShape(updatedDataPathShape)
                        if (fillShapeCopy != null) {
                            unionTwoArray(tempArray, topSetYArray, topSetOYArray, yValues, oYValues)
                            val targetY = arrayOfNulls<Any>(yValues.size)
                            val targetOY = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                targetY[i] = yValues[i]
                                targetOY[i] = oYValues[i]
                            }

                            val newFillShape = LineShapeGenerator.generateStackFill(
                                tempArray,
                                targetY,
                                oulistOYArray,
                                targetOY,
                                chart,
                                removedSet,
                                (removedSet.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            fillShapeCopy.listOfPath = newFillShape.listOfPath
                        }
                    } else {
                        // The old neighbour's index and values locate the set this one was stacked
                        // on before.
                        val oldTopSetIndex = chart.data!!.getIndexOfDataSet(oldTopSet)
                        val oldTopSetDataValueMap = oldStackedDataValues[oldTopSet.axisIndex]!![oldTopSetIndex]!!
                        val oldTopSetYArray = renderInfoToAnyArray(oldTopSetDataValueMap.values, xFromRenderInfo)
                        val oldTopSetOYArray = renderInfoToAnyArray(oldTopSetDataValueMap.values, yFromRenderInfo)
                        // The old neighbour's points are padded by the current neighbour's x
                        // values. The result then pads the removed set's points.
                        unionTwoArray(topSetYArray, oldTopSetYArray, oldTopSetOYArray, yValues, oYValues)
                        val target = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            target[i] = yValues[i]
                        }
                        unionTwoArray(target, removedDataSetYArray, removedDataSetOYArray, yValues, oYValues)
                        val tempArray = arrayOfNulls<Any>(yValues.size)
                        val oulistOYArray = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            tempArray[i] = yValues[i]
                            oulistOYArray[i] = oYValues[i]
                        }

                        //temp has x as top moved to outer layer and oulistOYArray has y as top
                        val updatedDataPathShape = plotObject.getShapeForObject(removedSet) as DataPathShape?

                        val newShape = LineShapeGenerator.generateRadar(chart, removedSet, tempArray, oulistOYArray)
                        updatedDataPathShape!!.listOfPath = newShape!!.listOfPath
                        val fillShapeCopy = LineAreaHelper.getFillShapeFromDataPathShape(updatedDataPathShape)
                        if (fillShapeCopy != null) {
                            // Lower fill edge: the current neighbour's old points, padded by the
                            // removed set's x values and then by the old neighbour's.
                            unionTwoArray(removedDataSetYArray, topSetYArray, topSetOYArray, yValues, oYValues)

                            val updatedTopY = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                updatedTopY[i] = yValues[i]
                            }

                            unionTwoArray(updatedTopY, oldTopSetYArray, oldTopSetOYArray, yValues, oYValues)
                            val targetY = arrayOfNulls<Any>(yValues.size)
                            val targetOYArray = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                targetY[i] = yValues[i]
                                targetOYArray[i] = oYValues[i]
                            }


                            val newFillShape = LineShapeGenerator.generateStackFill(
                                tempArray,
                                targetY,
                                oulistOYArray,
                                targetOYArray,
                                chart,
                                removedSet,
                                (removedSet.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            fillShapeCopy.listOfPath = newFillShape.listOfPath
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged only when the exception has a message. Shapes already rewritten keep their
            // new paths.
            e.message?.let {
                Logger.error("merge anim", "error in update removed shape")
            }
        }
    }

    /**
     * Runs before the rebuild. For each removed set with a visible successor, pads the successor's
     * old outline and fill with the x values of the sets around the removed one. The successor's
     * start path in mergeStackAnimForNextOfRemovedSet then already has the extra points while it
     * draws the same outline.
     */
    private fun updateNextOldShape(
        chart: ZChart, removedAndOldNextDataSet: List<DataSet>, plotObject: RadarPlotObject,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ) {
        try {
            for (prevNextDataSet in removedAndOldNextDataSet) {
                // Index of the removed set, used to search its neighbours and to read its old
                // values.
                val selectedSetIndex = chart.data!!.getIndexOfDataSet(prevNextDataSet)
                var topSetForY0 = 0
                var topSet: DataSet? = null

                // Nearest visible set before the removed one. The loop after this finds the
                // nearest visible set after it.
                for (i in selectedSetIndex - 1 downTo 0) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        topSet = dataSet
                        topSetForY0 = i
                        break
                    }
                }

                var nextDataSetForY0 = 0
                var newNextSet: DataSet? = null
                for (i in selectedSetIndex + 1 until chart.data!!.dataSetCount) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        newNextSet = dataSet
                        nextDataSetForY0 = i
                        break
                    }
                }
                // Both neighbours exist: the successor's outline is padded with the removed set's
                // and the previous set's x values.
                if (topSet != null && newNextSet != null) {
                    val removedSetDataValueMap = oldStackedDataValues[prevNextDataSet.axisIndex]!![selectedSetIndex]!!
                    val topSetValueMap = oldStackedDataValues[topSet.axisIndex]!![topSetForY0]!!
                    val nextSetValueMap = oldStackedDataValues[newNextSet.axisIndex]!![nextDataSetForY0]!!
                    val removedSetYArray = renderInfoToAnyArray(removedSetDataValueMap.values, xFromRenderInfo)
                    val removedSetOYArray = renderInfoToAnyArray(removedSetDataValueMap.values, yFromRenderInfo)
                    val topSetYArray = renderInfoToAnyArray(topSetValueMap.values, xFromRenderInfo)
                    val topSetOYArray = renderInfoToAnyArray(topSetValueMap.values, yFromRenderInfo)
                    val nextDataSetYArray = renderInfoToAnyArray(nextSetValueMap.values, xFromRenderInfo)
                    val nextSetOYArray = renderInfoToAnyArray(nextSetValueMap.values, yFromRenderInfo)

                    val yValues = ArrayList<Any?>()
                    val oyValues = ArrayList<Any?>()
                    // Pads the removed set's points with extra copies of the previous set's x
                    // values. The result in turn pads the successor.
                    unionTwoArray(topSetYArray, removedSetYArray, removedSetOYArray, yValues, oyValues)
                    val target = arrayOfNulls<Any>(yValues.size)
                    for (i in target.indices) {
                        target[i] = yValues[i]
                    }

                    // The successor keeps its own to values, so its outline draws unchanged.
                    unionTwoArray(target, nextDataSetYArray, nextSetOYArray, yValues, oyValues)
                    val yTarget = arrayOfNulls<Any>(yValues.size)
                    val oTarget = arrayOfNulls<Any>(yValues.size)
                    for (i in oTarget.indices) {
                        yTarget[i] = yValues[i]
                        oTarget[i] = oyValues[i]
                    }

                    // The successor's old shape. Its path list is replaced, but the object stays
                    // the same.
                    val targetPathShape = plotObject.getShapeForObject(newNextSet) as DataPathShape?
                    val newTopPathShape = LineShapeGenerator.generateRadar(chart, newNextSet, yTarget, oTarget)
                    targetPathShape!!.listOfPath = newTopPathShape!!.listOfPath
                    val targetFillPathShape = LineAreaHelper.getFillShapeFromDataPathShape(targetPathShape)
                    if (targetFillPathShape != null) {
                        // Lower fill edge: the previous set's old points, padded by the
                        // successor's x values and then by the removed set's.
                        unionTwoArray(nextDataSetYArray, topSetYArray, topSetOYArray, yValues, oyValues)
                        val ytop = arrayOfNulls<Any>(yValues.size)
                        for (i in ytop.indices) {
                            ytop[i] = yValues[i]
                        }

                        unionTwoArray(ytop, removedSetYArray, removedSetOYArray, yValues, oyValues)
                        val removedSetYTarget = arrayOfNulls<Any>(yValues.size)
                        val removedSetOTarget = arrayOfNulls<Any>(yValues.size)
                        for (i in removedSetOTarget.indices) {
                            removedSetYTarget[i] = yValues[i]
                            removedSetOTarget[i] = oyValues[i]
                        }
                        val newFillPathShape = LineShapeGenerator.generateStackFill(
                            yTarget,
                            removedSetYTarget,
                            oTarget,
                            removedSetOTarget,
                            chart,
                            newNextSet,
                            (newNextSet.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        targetFillPathShape.listOfPath = newFillPathShape.listOfPath

                    }
                } else if (newNextSet != null) {
                    val removedSetDataValueMap = oldStackedDataValues[prevNextDataSet.axisIndex]!![selectedSetIndex]!!
                    val nextSetValueMap = oldStackedDataValues[newNextSet.axisIndex]!![nextDataSetForY0]!!
                    val removedSetYArray = renderInfoToAnyArray(removedSetDataValueMap.values, xFromRenderInfo)
                    val removedSetOYArray = renderInfoToAnyArray(removedSetDataValueMap.values, yFromRenderInfo)
                    val nextSetYArray = renderInfoToAnyArray(nextSetValueMap.values, xFromRenderInfo)
                    val nextSetOYArray = renderInfoToAnyArray(nextSetValueMap.values, yFromRenderInfo)

                    val targetPathShape = plotObject.getShapeForObject(newNextSet) as DataPathShape?

                    val targetFillPathShape = LineAreaHelper.getFillShapeFromDataPathShape(targetPathShape!!)
                    if (targetFillPathShape != null && nextSetYArray.size > removedSetYArray.size) {
                        val yValues = ArrayList<Any?>()
                        val oyValues = ArrayList<Any?>()
                        // The lower fill edge is the removed set's old points, padded to the
                        // successor's counts.
                        unionTwoArray(nextSetYArray, removedSetYArray, removedSetOYArray, yValues, oyValues)
                        val removedSetYTarget = arrayOfNulls<Any>(yValues.size)
                        val removedSetOTarget = arrayOfNulls<Any>(yValues.size)
                        for (i in yValues.indices) {
                            removedSetYTarget[i] = yValues[i]
                            removedSetOTarget[i] = oyValues[i]
                        }
                        val newFillPathShape = LineShapeGenerator.generateStackFill(
                            nextSetYArray,
                            removedSetYTarget,
                            nextSetOYArray,
                            removedSetOTarget,
                            chart,
                            newNextSet,
                            (newNextSet.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        targetFillPathShape.listOfPath = newFillPathShape.listOfPath
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let {
                // Logged only when the exception has a message. Earlier successors keep their
                // rewritten paths.
                Logger.error("merge anim", "error in updating old next anim")
            }
        }
    }

    /**
     * The addition counterpart of updateNextOldShape, called while the added sets are hidden. Each
     * successor's old outline and fill are padded with the added set's new x values and with the
     * neighbours' old values. The successor's morph in mergeStackAnimForNextOfAddedSet then starts
     * from a path of the right length.
     */
    private fun updateNextOldShapeForAddition(
        chart: ZChart, addedAndOldNextDataSet: List<DataSet>, plotObject: RadarPlotObject,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ) {
        try {
            for (nextNewAddDataSet in addedAndOldNextDataSet) {
                val selectedSetIndex = chart.data!!.getIndexOfDataSet(nextNewAddDataSet)
                var topSetForY0 = 0
                var topSet: DataSet? = null

                // Added sets are hidden at this point, so topSet and newNextSet are sets that were
                // visible before.
                for (i in selectedSetIndex - 1 downTo 0) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        topSet = dataSet
                        topSetForY0 = i
                        break
                    }
                }

                var nextDataSetForY0 = 0
                var newNextSet: DataSet? = null
                for (i in selectedSetIndex + 1 until chart.data!!.dataSetCount) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        newNextSet = dataSet
                        nextDataSetForY0 = i
                        break
                    }
                }
                if (topSet != null && newNextSet != null) {
                    // The added set has values only in the new stacking, so it is read from
                    // newStackedDataValues while its neighbours are read from the old one.
                    val nextSetDataValueMap = newStackedDataValues[nextNewAddDataSet.axisIndex]!![selectedSetIndex]!!
                    val topSetDataValueMap = oldStackedDataValues[topSet.axisIndex]!![topSetForY0]!!
                    val newNextDataSetMap = oldStackedDataValues[newNextSet.axisIndex]!![nextDataSetForY0]!!
                    val nextSetDataSetYArray = renderInfoToAnyArray(nextSetDataValueMap.values, xFromRenderInfo)
                    val topSetYArray = renderInfoToAnyArray(topSetDataValueMap.values, xFromRenderInfo)
                    val topSetOYArray = renderInfoToAnyArray(topSetDataValueMap.values, yFromRenderInfo)
                    val nextDataSetYArray = renderInfoToAnyArray(newNextDataSetMap.values, xFromRenderInfo)
                    val nextOYDataSetArray = renderInfoToAnyArray(newNextDataSetMap.values, yFromRenderInfo)

                    val yValues = ArrayList<Any?>()
                    val oyValues = ArrayList<Any?>()
                    // Pads the previous set's points with the added set's extra x copies, and that
                    // result pads the successor.
                    unionTwoArray(nextSetDataSetYArray, topSetYArray, topSetOYArray, yValues, oyValues)
                    val target = arrayOfNulls<Any>(yValues.size)
                    for (i in target.indices) {
                        target[i] = yValues[i]
                    }

                    unionTwoArray(target, nextDataSetYArray, nextOYDataSetArray, yValues, oyValues)
                    val yTarget = arrayOfNulls<Any>(yValues.size)
                    val oTarget = arrayOfNulls<Any>(yValues.size)
                    for (i in oTarget.indices) {
                        yTarget[i] = yValues[i]
                        oTarget[i] = oyValues[i]
                    }

                    // The successor's shape from the plot rebuilt without the added sets.
                    val targetPathShape = plotObject.getShapeForObject(newNextSet) as DataPathShape?
                    val newTopPathShape = LineShapeGenerator.generateRadar(chart, newNextSet, yTarget, oTarget)
                    targetPathShape!!.listOfPath = newTopPathShape!!.listOfPath
                    val targetFillPathShape = LineAreaHelper.getFillShapeFromDataPathShape(targetPathShape)
                    if (targetFillPathShape != null) {
                        // Lower fill edge: the previous set's old points, padded by the
                        // successor's x values and then by the added set's.
                        unionTwoArray(nextSetDataSetYArray, nextDataSetYArray, nextOYDataSetArray, yValues, oyValues)
                        val ytop = arrayOfNulls<Any>(yValues.size)
                        for (i in ytop.indices) {
                            ytop[i] = yValues[i]
                        }

                        unionTwoArray(ytop, topSetYArray, topSetOYArray, yValues, oyValues)
                        val nextNextYTarget = arrayOfNulls<Any>(yValues.size)
                        val nextNextOTarget = arrayOfNulls<Any>(yValues.size)
                        for (i in nextNextOTarget.indices) {
                            nextNextYTarget[i] = yValues[i]
                            nextNextOTarget[i] = oyValues[i]
                        }
                        val newFillPathShape = LineShapeGenerator.generateStackFill(
                            yTarget,
                            nextNextYTarget,
                            oTarget,
                            nextNextOTarget,
                            chart,
                            newNextSet,
                            (newNextSet.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        targetFillPathShape.listOfPath = newFillPathShape.listOfPath
                    }
                } else if (newNextSet != null) {
                    val nextSetDataMap = newStackedDataValues[nextNewAddDataSet.axisIndex]!![selectedSetIndex]!!
                    val nextDataMap = oldStackedDataValues[newNextSet.axisIndex]!![nextDataSetForY0]!!
                    var nextSetYArray = renderInfoToAnyArray(nextSetDataMap.values, xFromRenderInfo)
                    val nextYArray = renderInfoToAnyArray(nextDataMap.values, xFromRenderInfo)

                    val targetPathShape = plotObject.getShapeForObject(newNextSet) as DataPathShape?

                    val targetFillPathShape = LineAreaHelper.getFillShapeFromDataPathShape(targetPathShape!!)
                    if (targetFillPathShape != null) {
                        val nextOYArray = renderInfoToAnyArray(nextDataMap.values, yFromRenderInfo)
                        val yValues = ArrayList<Any?>()
                        // The padded to values are thrown away, because the lower edge uses zeros
                        // instead.
                        unionTwoArray(nextSetYArray, nextYArray, nextOYArray, yValues, ArrayList())
                        val nextSetOYTarget = arrayOfNulls<Any>(yValues.size)
                        // The array is replaced only when points were added; otherwise it is
                        // overwritten in place.
                        if (nextSetYArray.size < yValues.size) {
                            nextSetYArray = arrayOfNulls(yValues.size)
                        }
                        for (i in yValues.indices) {
                            nextSetYArray[i] = yValues[i]
                            // Every point of the lower fill edge sits at zero.
                            nextSetOYTarget[i] = 0.0
                        }
                        val newFillPathShape = LineShapeGenerator.generateStackFill(
                            nextYArray,
                            nextSetYArray,
                            nextOYArray,
                            nextSetOYTarget,
                            chart,
                            newNextSet,
                            (newNextSet.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        targetFillPathShape.listOfPath = newFillPathShape.listOfPath
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let {
                // Logged only when the exception has a message.
                Logger.error("merge anim", "error in updating next anim for addition")
            }
        }
    }

    /**
     * 1. Replace Old shape animation
     */
    fun mergeStackAnimForRemovedSet(
        chart: ZChart, removedOldPreviousDataSetMapDatSetMap: Map<DataSet, DataSet?>,
        oldSeries: List<IShape>,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ): ZAnimatorSet {
        // Animators are collected into one set. If an exception stops the loop, the animators
        // added so far are still returned.
        val animSet = ZAnimatorSet()
        try {
            val removedAndOldPreviousSetList = ArrayList(removedOldPreviousDataSetMapDatSetMap.keys)
            val targetPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
            // Runs after the rebuild, so getIndexOfDataSet and isVisible describe the new state
            // while oldSeries still holds the old shapes.
            if (targetPlotObject.radarSeries != null && targetPlotObject.radarSeries.shapeList != null) {
                for (removedSet in removedAndOldPreviousSetList) {
                    // The removed set's old shape, already padded by updateRemovedOldShape. A
                    // missing shape makes the null assertion below throw.
                    val dataPathShape =
                        oldSeries.getShapeForObject(removedSet) as DataPathShape?
                    val fillShape = LineAreaHelper.getFillShapeFromDataPathShape(dataPathShape!!)

                    val removedSetIndex = chart.data!!.getIndexOfDataSet(removedSet)

                    var topSetForY0 = 0
                    var topSet: DataSet? = null

                    // Nearest visible set before the removed one in the new state. It absorbs the
                    // removed set's outline.
                    for (i in removedSetIndex - 1 downTo 0) {
                        val dataSet = chart.data!!.getDataSetByIndex(i)!!
                        if (dataSet.isVisible) {
                            topSet = dataSet
                            topSetForY0 = i
                            break
                        }
                    }

                    if (topSet != null) {
                        val targetFillShape = DataPathShape()
                        // The removed set is read from the old stacking, and its neighbour from
                        // the new.
                        val removedSetValueMap =
                            oldStackedDataValues[removedSet.axisIndex]!![removedSetIndex]!!
                        val newTopSetDataValueMap =
                            newStackedDataValues[topSet.axisIndex]!![topSetForY0]!!

                        val removedSetYArray =
                            renderInfoToAnyArray(removedSetValueMap.values, xFromRenderInfo)

                        val newTopSetYArray =
                            renderInfoToAnyArray(newTopSetDataValueMap.values, xFromRenderInfo)
                        val newTopSetOYArray =
                            renderInfoToAnyArray(newTopSetDataValueMap.values, yFromRenderInfo)
                        val yValues = ArrayList<Any?>()
                        val oYValues = ArrayList<Any?>()
                        val oldTopSets =
                            removedOldPreviousDataSetMapDatSetMap[removedSet]
                        val targetPathShape: DataPathShape
                        // Same neighbour as before removal: the target is that set's new outline,
                        // padded with the removed set's x values.
                        if (topSet == oldTopSets) {
                            unionTwoArray(removedSetYArray, newTopSetYArray, newTopSetOYArray, yValues, oYValues)
                            val temp = arrayOfNulls<Any>(yValues.size)
                            val oTemp = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                temp[i] = yValues[i]
                                oTemp[i] = oYValues[i]
                            }

                            // The target outline is generated for topSet, using the neighbour's
                            // data set.
                            val newShape = LineShapeGenerator.generateRadar(chart, topSet, temp, oTemp)
                            targetPathShape = DataPathShape()
                            targetPathShape.listOfPath = newShape!!.listOfPath

                            // The target fill is given the same arrays for both edges, so it ends
                            // with one edge on top of the other.
                            if (fillShape != null) {
                                targetFillShape.listOfPath = LineShapeGenerator.generateStackFill(
                                    temp,
                                    temp,
                                    oTemp,
                                    oTemp,
                                    chart,
                                    topSet,
                                    (topSet.dataSetOption as AreaRadarDataSetOption).mode,
                                    chart.plotConfig.isRotated
                                ).listOfPath
                            }
                        } else {
                            // Other removed sets lay between: the old neighbour's old values are
                            // merged in first, then the new neighbour's.
                            val oldTopSetIndex = chart.data!!.getIndexOfDataSet(oldTopSets!!)
                            val topSetDataValueMap =
                                oldStackedDataValues[oldTopSets.axisIndex]!![oldTopSetIndex]!!
                            unionTwoArray(
                                removedSetYArray,
                                renderInfoToAnyArray(topSetDataValueMap.values, xFromRenderInfo),
                                renderInfoToAnyArray(topSetDataValueMap.values, yFromRenderInfo),
                                yValues,
                                oYValues
                            )
                            val removedDataTemp = arrayOfNulls<Any>(yValues.size)
                            val removedDataTempOY = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                removedDataTemp[i] = yValues[i]
                                removedDataTempOY[i] = oYValues[i]
                            }

                            // The padded points of the old neighbour then pad the new neighbour's
                            // outline, which becomes the target.
                            unionTwoArray(removedDataTemp, newTopSetYArray, newTopSetOYArray, yValues, oYValues)

                            val removeAndNextSetTempY = arrayOfNulls<Any>(yValues.size)
                            val removeAndNextSetTempOY = arrayOfNulls<Any>(yValues.size)
                            for (i in yValues.indices) {
                                removeAndNextSetTempY[i] = yValues[i]
                                removeAndNextSetTempOY[i] = oYValues[i]
                            }

                            val newShape = LineShapeGenerator.generateRadar(
                                chart,
                                topSet,
                                removeAndNextSetTempY,
                                removeAndNextSetTempOY
                            )
                            targetPathShape = DataPathShape()
                            targetPathShape.listOfPath = newShape!!.listOfPath

                            if (fillShape != null) {
                                targetFillShape.listOfPath = LineShapeGenerator.generateStackFill(
                                    removeAndNextSetTempY,
                                    removeAndNextSetTempY,
                                    removeAndNextSetTempOY,
                                    removeAndNextSetTempOY,
                                    chart,
                                    topSet,
                                    (topSet.dataSetOption as AreaRadarDataSetOption).mode,
                                    chart.plotConfig.isRotated
                                ).listOfPath
                            }
                        }

                        val targetCopy = DataPathShape()
                        targetCopy.listOfPath = LineAreaHelper.copy(targetPathShape.listOfPath)
                        val updateAnim = DataPathShapeAnimator(dataPathShape)
                        // Morphs from the padded old path to the neighbour-shaped target.
                        updateAnim.pathTo(dataPathShape.listOfPath, targetCopy.listOfPath)
                        animSet.animators.add(updateAnim)
                        LineAreaHelper.setEnableForSubShapeExceptFill(dataPathShape.subShapes!!, false)
                        if (fillShape != null) {
                            val updateFillAnim = DataPathShapeAnimator(fillShape)
                            updateFillAnim.pathTo(fillShape.listOfPath, targetFillShape.listOfPath)
                            animSet.animators.add(updateFillAnim)
                        }
                    } else {
                        //shrink to center then off
                        val center = MPPointF.getInstance(
                            chart.centerOffsets.x.toFloat(), chart.centerOffsets.y.toFloat()
                        )

                        // No visible set before it: the outline and fill are driven to the chart
                        // center.
                        val targetPathShape = DataPathShape()
                        targetPathShape.listOfPath = LineAreaHelper.copy(dataPathShape.listOfPath)
                        for (i in targetPathShape.listOfPath.indices) {
                            val pathObject = targetPathShape.listOfPath[i]
                            if (pathObject is DataPathShape.CubicPathObject) {
                                pathObject.controlX1 = center.x
                                pathObject.controlY1 = center.y
                                pathObject.controlX2 = center.x
                                pathObject.controlY2 = center.y
                                pathObject.x = center.x
                                pathObject.y = center.y
                            } else {
                                pathObject.x = center.x
                                pathObject.y = center.y
                            }
                            val updateAnim = DataPathShapeAnimator(dataPathShape)
                            updateAnim.pathTo(dataPathShape.listOfPath, targetPathShape.listOfPath)
                            animSet.animators.add(updateAnim)
                            LineAreaHelper.setEnableForSubShapeExceptFill(dataPathShape.subShapes!!, false)
                        }
                        val fillPathShapeOriginalCopy =
                            LineAreaHelper.getFillShapeFromDataPathShape(dataPathShape)
                        if (fillPathShapeOriginalCopy != null) {
                            val targetFillShape = DataPathShape()
                            targetFillShape.listOfPath = LineAreaHelper.copy(fillPathShapeOriginalCopy.listOfPath)
                            for (i in targetFillShape.listOfPath.indices) {
                                val pathObject = targetFillShape.listOfPath[i]
                                if (pathObject is DataPathShape.CubicPathObject) {
                                    pathObject.controlX1 = center.x
                                    pathObject.controlY1 = center.y
                                    pathObject.controlX2 = center.x
                                    pathObject.controlY2 = center.y
                                    pathObject.x = center.x
                                    pathObject.y = center.y
                                } else {

                                    pathObject.x = center.x
                                    pathObject.y = center.y
                                }
                                val fillAnim = DataPathShapeAnimator(fillPathShapeOriginalCopy)
                                fillAnim.pathTo(fillPathShapeOriginalCopy.listOfPath, targetFillShape.listOfPath)
                                animSet.animators.add(fillAnim)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged only when the exception has a message.
            e.message?.let { Logger.error("merge anim", "error in creating merge anim") }
        }
        return animSet
    }

    /**
     * For each removed set that had a visible successor, moves the successor's old shape to its
     * new place. The rebuilt path and fill are overwritten with versions padded by the removed
     * set's and the previous set's x values, so start and end line up. Returns an empty set when
     * the rebuilt plot has no radar series.
     */
    fun mergeStackAnimForNextOfRemovedSet(
        chart: ZChart, removedSetListForNext: List<DataSet>, oldShapeList: List<IShape>,
        oldStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ): ZAnimatorSet {

        val animSet = ZAnimatorSet()
        try {
            val targetPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
            if ((targetPlotObject.radarSeries == null
                        || targetPlotObject.radarSeries.shapeList == null)
            ) {
                return animSet
            }

            // nextSet is one of the removed sets. Its successor is found again below from its
            // index.
            for (nextSet in removedSetListForNext) {
                val nextSetIndex = chart.data!!.getIndexOfDataSet(nextSet)

                var targetSet: DataSet? = null
                var targetSetIndex = 0
                // Nearest visible set before the removed one, in the new state.
                for (i in nextSetIndex - 1 downTo 0) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        targetSet = dataSet
                        targetSetIndex = i
                        break
                    }
                }

                var nextSetForY0: DataSet? = null
                // Stays at the removed set's index when no successor exists. The shape lookup
                // below then returns null and the set is skipped.
                var nextSetForY0Index = nextSetIndex
                for (i in nextSetIndex + 1 until chart.data!!.dataSetCount) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        nextSetForY0 = dataSet
                        nextSetForY0Index = i
                        break
                    }
                }

                // The successor's old shape, padded earlier by updateNextOldShape. It is null when
                // there is no successor.
                val nextSetShape = oldShapeList.getShapeForObject(nextSetForY0) as DataPathShape?
                if (nextSetShape != null) {
                    if (targetSet != null) {
                        // The successor's rebuilt shape. Its path is overwritten here and becomes
                        // the animation's end state.
                        val nextSetShapePathObject =
                            targetPlotObject.getShapeForObject(nextSetForY0!!) as DataPathShape?
                        val nextSetFillShapePathObject =
                            LineAreaHelper.getFillShapeFromDataPathShape(nextSetShapePathObject!!)
                        // The removed set is read from old values, and both neighbours from new
                        // values.
                        val nextSetValueMap =
                            oldStackedDataValues[nextSet.axisIndex]!![nextSetIndex]!!
                        val targetSetValuesMap =
                            newStackedDataValues[targetSet.axisIndex]!![targetSetIndex]!!
                        val nextSetForY0ValueMap =
                            newStackedDataValues[nextSetForY0.axisIndex]!![nextSetForY0Index]!!

                        val nextSetValuesY =
                            renderInfoToAnyArray(nextSetValueMap.values, xFromRenderInfo)
                        val nextSetForY0ValuesY =
                            renderInfoToAnyArray(nextSetForY0ValueMap.values, xFromRenderInfo)
                        val targetSetValuesY =
                            renderInfoToAnyArray(targetSetValuesMap.values, xFromRenderInfo)
                        val nextSetValuesOY =
                            renderInfoToAnyArray(nextSetValueMap.values, yFromRenderInfo)
                        val nextSetForY0ValuesOY =
                            renderInfoToAnyArray(nextSetForY0ValueMap.values, yFromRenderInfo)
                        val targetSetValuesOY =
                            renderInfoToAnyArray(targetSetValuesMap.values, yFromRenderInfo)
                        val yValues = ArrayList<Any?>()
                        val oYValues = ArrayList<Any?>()
                        // The new outline is the successor's new points, padded by the removed
                        // set's and the previous set's x values.
                        unionTwoArray(targetSetValuesY, nextSetValuesY, nextSetValuesOY, yValues, oYValues)
                        val targetOfMergeY = arrayOfNulls<Any>(yValues.size)
                        val targetOfMergeOY = arrayOfNulls<Any>(yValues.size)
                        for (i in targetOfMergeY.indices) {
                            targetOfMergeY[i] = yValues[i]
                            targetOfMergeOY[i] = oYValues[i]
                        }

                        unionTwoArray(targetOfMergeY, nextSetForY0ValuesY, nextSetForY0ValuesOY, yValues, oYValues)
                        val nextOriginalSetYTarget = arrayOfNulls<Any>(yValues.size)
                        val nextOriginalSetOTarget = arrayOfNulls<Any>(yValues.size)
                        for (i in nextOriginalSetYTarget.indices) {
                            nextOriginalSetYTarget[i] = yValues[i]
                            nextOriginalSetOTarget[i] = oYValues[i]
                        }
                        val tempShape = LineShapeGenerator.generateRadar(
                            chart,
                            nextSetForY0,
                            nextOriginalSetYTarget,
                            nextOriginalSetOTarget
                        )
                        nextSetShapePathObject.listOfPath = tempShape!!.listOfPath

                        if (nextSetFillShapePathObject != null) {

                            //create fill
                            unionTwoArray(nextSetValuesY, nextSetForY0ValuesY, nextSetForY0ValuesOY, yValues, oYValues)
                            val temp1 = arrayOfNulls<Any>(yValues.size)
                            val temp1OY = arrayOfNulls<Any>(yValues.size)
                            for (i in temp1.indices) {
                                temp1[i] = yValues[i]
                                temp1OY[i] = oYValues[i]
                            }

                            unionTwoArray(temp1, targetSetValuesY, targetSetValuesOY, yValues, oYValues)
                            val backFillShapeY = arrayOfNulls<Any>(yValues.size)
                            val backFillOY = arrayOfNulls<Any>(yValues.size)
                            for (i in backFillOY.indices) {
                                backFillShapeY[i] = yValues[i]
                                backFillOY[i] = oYValues[i]
                            }

                            val newFillShape = LineShapeGenerator.generateStackFill(
                                nextOriginalSetYTarget,
                                backFillShapeY,
                                nextOriginalSetOTarget,
                                backFillOY,
                                chart,
                                nextSetForY0,
                                (nextSetForY0.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            nextSetFillShapePathObject.listOfPath = newFillShape.listOfPath
                        }

                        // The rebuilt successor shape is animated, starting from the old shape's
                        // padded path.
                        val nextUpdateAnim = DataPathShapeAnimator(nextSetShapePathObject)
                        nextUpdateAnim.pathTo(nextSetShape.listOfPath, nextSetShapePathObject.listOfPath)
                        animSet.animators.add(nextUpdateAnim)
                        LineAreaHelper.setEnableForSubShapeExceptFill(nextSetShapePathObject.subShapes!!, false)

                        val nextSetTargetFillShape =
                            LineAreaHelper.getFillShapeFromDataPathShape(nextSetShapePathObject)
                        val nextSetOldFillShape =
                            LineAreaHelper.getFillShapeFromDataPathShape(nextSetShape)
                        // The fill morphs only when both the old and the new shape have a fill.
                        if (nextSetTargetFillShape != null && nextSetOldFillShape != null) {
                            //fill anim
                            val nextFillUpdateAnim = DataPathShapeAnimator(nextSetTargetFillShape)
                            nextFillUpdateAnim.pathTo(
                                nextSetOldFillShape.listOfPath, nextSetTargetFillShape.listOfPath
                            )
                            animSet.animators.add(nextFillUpdateAnim)
                            continue
                        }
                        continue
                    }

                    //previous set is empty
                    val nextSetShapePathObject =
                        targetPlotObject.getShapeForObject(nextSetForY0!!) as DataPathShape?
                    val nextSetValueMap =
                        oldStackedDataValues[nextSet.axisIndex]!![nextSetIndex]!!
                    // No visible set before: the outline is not padded, and the fill is rebuilt
                    // only when the removed set had more points than the successor.
                    val nextSetForY0ValueMap =
                        newStackedDataValues[nextSetForY0.axisIndex]!![nextSetForY0Index]!!

                    val nextSetValuesY =
                        renderInfoToAnyArray(nextSetValueMap.values, xFromRenderInfo)
                    val nextSetForY0ValuesY =
                        renderInfoToAnyArray(nextSetForY0ValueMap.values, xFromRenderInfo)

                    val nextSetFillShapePathObject =
                        LineAreaHelper.getFillShapeFromDataPathShape(nextSetShapePathObject!!)
                    if (nextSetFillShapePathObject != null && nextSetValuesY.size > nextSetForY0ValuesY.size) {

                        //create fill
                        val backFillOY = renderInfoToAnyArray(nextSetValueMap.values, yFromRenderInfo)
                        val nextSetForY0ValuesOY =
                            renderInfoToAnyArray(nextSetForY0ValueMap.values, yFromRenderInfo)
                        // The lower fill edge takes the removed set's x values at zero. For
                        // example, to values [3.0, 5.0] become [0.0, 0.0].
                        for (i in nextSetValuesY.indices) {
                            backFillOY[i] = 0.0
                        }

                        val newFillShape = LineShapeGenerator.generateStackFill(
                            nextSetForY0ValuesY,
                            nextSetValuesY,
                            nextSetForY0ValuesOY,
                            backFillOY,
                            chart,
                            nextSetForY0,
                            (nextSetForY0.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        nextSetFillShapePathObject.listOfPath = newFillShape.listOfPath
                    }

                    // The outline morphs from the old shape to the rebuilt shape as the plot
                    // generated it.
                    val nextUpdateAnim = DataPathShapeAnimator(nextSetShapePathObject)
                    nextUpdateAnim.pathTo(nextSetShape.listOfPath, nextSetShapePathObject.listOfPath)
                    animSet.animators.add(nextUpdateAnim)
                    LineAreaHelper.setEnableForSubShapeExceptFill(nextSetShapePathObject.subShapes!!, false)

                    val nextSetOldFillShape =
                        LineAreaHelper.getFillShapeFromDataPathShape(nextSetShape)
                    if (nextSetFillShapePathObject != null && nextSetOldFillShape != null) {
                        //fill anim
                        val nextFillUpdateAnim = DataPathShapeAnimator(nextSetFillShapePathObject)
                        nextFillUpdateAnim.pathTo(
                            nextSetOldFillShape.listOfPath, nextSetFillShapePathObject.listOfPath
                        )
                        animSet.animators.add(nextFillUpdateAnim)
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let {
                Logger.error(
                    "merge anim", "eerror in creating merge anim for next dataSet in deletion"
                )
            }
        }

        return animSet
    }

    /**
     * Each added set animates from its starting shape to its stacked target shape,
     * together with its fill.
     */
    fun mergeStackAnimForAddedSet(
        chart: ZChart, addedPreviousDatSetMap: Map<DataSet, DataSet?>, addedDataSetAndShapeMap: Map<DataSet, DataPathShape>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ): ZAnimatorSet {

        // Returns an empty set when the rebuilt plot has no radar series. An exception, such as a
        // set missing from addedDataSetAndShapeMap, stops the loop and returns what has been
        // collected so far.
        val animationSet = ZAnimatorSet()
        try {
            val addedSets = ArrayList(addedPreviousDatSetMap.keys)
            val plotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
            if ((plotObject.radarSeries == null || plotObject.radarSeries.shapeList == null)) return animationSet

            addedSets.forEach { addedSet ->
                val addedShape = addedDataSetAndShapeMap[addedSet]!!
                val previousSet = addedPreviousDatSetMap[addedSet]
                val addedSetIndex = chart.data!!.getIndexOfDataSet(addedSet)
                // The added set had a visible set before it, so its rebuilt outline is padded with
                // that set's x values.
                if (previousSet != null) {
                    val prefixSetIndex = chart.data!!.getIndexOfDataSet(previousSet)
                    var topSetForCurrentSet: DataSet? = null
                    var topSetForCurrentSetIndex = 0
                    // Nearest visible set before it now, which can be an earlier added set.
                    for (i in addedSetIndex - 1 downTo 0) {
                        val dataSet = chart.data!!.getDataSetByIndex(i)!!
                        if (dataSet.isVisible) {
                            topSetForCurrentSet = dataSet
                            topSetForCurrentSetIndex = i
                            break
                        }
                    }

                    // The rebuilt shape. Its path and fill are overwritten below and become the
                    // end state.
                    val newShape = plotObject.getShapeForObject(
                        addedSet
                    ) as DataPathShape

                    // Everything here comes from the new stacking, where the added set exists.
                    val addedDataSetValueMap =
                        newStackedDataValues[addedSet.axisIndex]!![addedSetIndex]!!
                    val prefixSetValueMap =
                        newStackedDataValues[previousSet.axisIndex]!![prefixSetIndex]!!
                    val addedDataSetY =
                        renderInfoToAnyArray(addedDataSetValueMap.values, xFromRenderInfo)
                    val addedDataSetOY =
                        renderInfoToAnyArray(addedDataSetValueMap.values, yFromRenderInfo)
                    val prefixDataSetY =
                        renderInfoToAnyArray(prefixSetValueMap.values, xFromRenderInfo)
                    val addedFillShapeY = ArrayList<Any?>()
                    val addedFillShapeOY = ArrayList<Any?>()


                    val prefixDataSetOY =
                        renderInfoToAnyArray(prefixSetValueMap.values, yFromRenderInfo)
                    // Same neighbour: the outline is the added set's new points, padded by the
                    // previous set's x values.
                    if (previousSet == topSetForCurrentSet) {
                        unionTwoArray(
                            prefixDataSetY, addedDataSetY, addedDataSetOY, addedFillShapeY, addedFillShapeOY
                        )
                        val tempOfAddedFillY = arrayOfNulls<Any>(addedFillShapeY.size)
                        val tempOfAddedFillOY = arrayOfNulls<Any>(addedFillShapeY.size)
                        for (i in addedFillShapeY.indices) {
                            tempOfAddedFillY[i] = addedFillShapeY[i]
                            tempOfAddedFillOY[i] = addedFillShapeOY[i]
                        }
                        val topOfAddedSetShape = LineShapeGenerator.generateRadar(
                            chart,
                            addedSet,
                            tempOfAddedFillY,
                            tempOfAddedFillOY
                        )
                        newShape.listOfPath = topOfAddedSetShape!!.listOfPath
                        val originalFillCopy = LineAreaHelper.getFillShapeFromDataPathShape(newShape)
                        if (originalFillCopy != null) {
                            // Lower fill edge: the previous set's new points, padded by the added
                            // set's x values.
                            unionTwoArray(
                                addedDataSetY, prefixDataSetY, prefixDataSetOY, addedFillShapeY, addedFillShapeOY
                            )
                            val targetFillAddedFillShapeY = arrayOfNulls<Any>(addedFillShapeY.size)
                            val targetFillAddedFillOY = arrayOfNulls<Any>(addedFillShapeY.size)
                            for (i in targetFillAddedFillOY.indices) {
                                targetFillAddedFillShapeY[i] = addedFillShapeY[i]
                                targetFillAddedFillOY[i] = addedFillShapeOY[i]
                            }

                            val targetCutFillShape = LineShapeGenerator.generateStackFill(
                                tempOfAddedFillY,
                                targetFillAddedFillShapeY,
                                tempOfAddedFillOY,
                                targetFillAddedFillOY,
                                chart,
                                addedSet,
                                (addedSet.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            originalFillCopy.listOfPath = targetCutFillShape.listOfPath
                        }
                    } else {
                        //target addedDataset top is top of current topSet
                        val topDataSetValueMap =
                            newStackedDataValues[topSetForCurrentSet!!.axisIndex]!![topSetForCurrentSetIndex]!!
                        val topDataSetY =
                            renderInfoToAnyArray(topDataSetValueMap.values, xFromRenderInfo)
                        val topDataSetOY =
                            renderInfoToAnyArray(topDataSetValueMap.values, yFromRenderInfo)
                        unionTwoArray(
                            prefixDataSetY, topDataSetY, topDataSetOY, addedFillShapeY, addedFillShapeOY
                        )
                        val topOfAddedFillY = arrayOfNulls<Any>(addedFillShapeY.size)
                        val topOfAddedFillOY = arrayOfNulls<Any>(addedFillShapeY.size)
                        for (i in topOfAddedFillY.indices) {
                            topOfAddedFillY[i] = addedFillShapeY[i]
                            topOfAddedFillOY[i] = addedFillShapeOY[i]
                        }

                        unionTwoArray(
                            topOfAddedFillY, addedDataSetY, addedDataSetOY, addedFillShapeY, addedFillShapeOY
                        )
                        val targetOfAddedFillY = arrayOfNulls<Any>(addedFillShapeY.size)
                        val targetOfAddedFillOY = arrayOfNulls<Any>(addedFillShapeY.size)
                        for (i in targetOfAddedFillY.indices) {
                            targetOfAddedFillY[i] = addedFillShapeY[i]
                            targetOfAddedFillOY[i] = addedFillShapeOY[i]
                        }

                        val topShape = LineShapeGenerator.generateRadar(
                            chart,
                            addedSet,
                            targetOfAddedFillY,
                            targetOfAddedFillOY
                        )
                        newShape.listOfPath = topShape!!.listOfPath
                        val originalFillCopy = LineAreaHelper.getFillShapeFromDataPathShape(newShape)

                        if (originalFillCopy != null) {
                            // Lower fill edge: the added set's x values pad the previous set, and
                            // that result pads the top set's points.
                            unionTwoArray(
                                prefixDataSetY, addedDataSetY, addedDataSetOY, addedFillShapeY, addedFillShapeOY
                            )
                            val tempAddedFillY = arrayOfNulls<Any>(addedFillShapeY.size)
                            val tempAddedFillOY = arrayOfNulls<Any>(addedFillShapeY.size)
                            for (i in tempAddedFillY.indices) {
                                tempAddedFillY[i] = addedFillShapeY[i]
                                tempAddedFillOY[i] = addedFillShapeOY[i]
                            }

                            unionTwoArray(
                                tempAddedFillY, topDataSetY, topDataSetOY, addedFillShapeY, addedFillShapeOY
                            )
                            val targetFillCutShapeY = arrayOfNulls<Any>(addedFillShapeY.size)
                            val targetFillCutShapeOY = arrayOfNulls<Any>(addedFillShapeY.size)
                            for (i in targetFillCutShapeY.indices) {
                                targetFillCutShapeY[i] = addedFillShapeY[i]
                                targetFillCutShapeOY[i] = addedFillShapeOY[i]
                            }

                            val newFillShape = LineShapeGenerator.generateStackFill(
                                targetOfAddedFillY,
                                targetFillCutShapeY,
                                targetOfAddedFillOY,
                                targetFillCutShapeOY,
                                chart,
                                addedSet,
                                (addedSet.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            originalFillCopy.listOfPath = newFillShape!!.listOfPath
                        }
                    }

                    // Morphs from the starting path to the padded rebuilt path.
                    val dataUpdateAnim = DataPathShapeAnimator(newShape)
                    dataUpdateAnim.pathTo(addedShape.listOfPath, newShape.listOfPath)
                    animationSet.animators.add(dataUpdateAnim)
                    LineAreaHelper.setEnableForSubShapeExceptFill(newShape.subShapes!!, false)

                    // The fill morph needs a fill on both the starting and the rebuilt shape.
                    val startFillShape = LineAreaHelper.getFillShapeFromDataPathShape(addedShape)
                    val targetFillShape = LineAreaHelper.getFillShapeFromDataPathShape(newShape)
                    if (startFillShape != null && targetFillShape != null) {
                        val fillUpdateAnim = DataPathShapeAnimator(targetFillShape)
                        fillUpdateAnim.pathTo(startFillShape.listOfPath, targetFillShape.listOfPath)
                        animationSet.animators.add(fillUpdateAnim)
                    }
                } else {
                    //dataSet merge animation
                    val dataShape = plotObject.getShapeForObject(
                        addedSet
                    ) as DataPathShape
                    // No set was visible before it, so the rebuilt shape is used as the plot
                    // generated it.
                    val dataUpdateAnim = DataPathShapeAnimator(dataShape)
                    dataUpdateAnim.pathTo(addedShape.listOfPath, dataShape.listOfPath)
                    animationSet.animators.add(dataUpdateAnim)
                    LineAreaHelper.setEnableForSubShapeExceptFill(dataShape.subShapes!!, false)

                    val startFillShape = LineAreaHelper.getFillShapeFromDataPathShape(addedShape)
                    val targetFillShape = LineAreaHelper.getFillShapeFromDataPathShape(dataShape)
                    if (startFillShape != null && targetFillShape != null) {
                        //start fill animation
                        val fillUpdateAnim = DataPathShapeAnimator(targetFillShape)
                        fillUpdateAnim.pathTo(startFillShape.listOfPath, targetFillShape.listOfPath)
                        animationSet.animators.add(fillUpdateAnim)
                    }
                }
            }
        } catch (e: Exception) {
            // Logged only when the exception has a message.
            e.message?.let {
                Logger.error(
                    "Test", "error in creating merge anim for added set"
                )
            }
        }
        return animationSet
    }

    /**
     * For each added set with a visible successor, moves the successor's old shape to its rebuilt
     * one. The rebuilt path and fill are padded with the added set's and the previous set's x
     * values, so they line up with the start path that updateNextOldShapeForAddition prepared.
     */
    fun mergeStackAnimForNextOfAddedSet(
        chart: ZChart, addedSetListForNext: List<DataSet>,
        oldShapeList: List<IShape>, addedOldPreviousSetMap: Map<DataSet, DataSet?>,
        newStackedDataValues: Map<Int, Map<Int, LinkedHashMap<Int, EntryRenderInfo>?>?>
    ): ZAnimatorSet {
        val animSet = ZAnimatorSet()
        try {
            val plotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
            if ((plotObject.radarSeries == null || plotObject.radarSeries.shapeList == null)) return animSet

            for (addedDataSet in addedSetListForNext) {
                val addedSetIndex = chart.data!!.getIndexOfDataSet(addedDataSet)
                // The set that was visible before this one before the addition, or null.
                val addedPreviousSet = addedOldPreviousSetMap[addedDataSet]
                var topOfAddedSet: DataSet? = null
                // Stays at the added set's index when no later set is visible. The lookup below
                // then returns null and the set is skipped.
                var topOfAddedSetForY0 = addedSetIndex
                // topOfAddedSet ends up as the nearest visible set after the added one.
                for (i in addedSetIndex + 1 until chart.data!!.dataSetCount) {
                    val dataSet = chart.data!!.getDataSetByIndex(i)!!
                    if (dataSet.isVisible) {
                        topOfAddedSet = dataSet
                        topOfAddedSetForY0 = i
                        break
                    }
                }

                // The successor's old shape, padded earlier by updateNextOldShapeForAddition.
                val nextDataShapePath = oldShapeList.getShapeForObject(topOfAddedSet) as DataPathShape?
                if (nextDataShapePath != null) {
                    // With a previous set, the outline is padded by the previous set's and the
                    // added set's x values.
                    if (addedPreviousSet != null) {

                        val addedPreviousSetIndex = chart.data!!.getIndexOfDataSet(addedPreviousSet)
                        // The successor's rebuilt shape, whose path is overwritten with the padded
                        // target.
                        val addedDataSorShape = plotObject.getShapeForObject(
                            topOfAddedSet!!
                        ) as DataPathShape?

                        val targetSet =
                            newStackedDataValues[addedDataSet.axisIndex]!![addedSetIndex]!!
                        val temp = newStackedDataValues[addedPreviousSet.axisIndex]!![addedPreviousSetIndex]!!
                        val targetNextDataSetMap =
                            newStackedDataValues[topOfAddedSet.axisIndex]!![topOfAddedSetForY0]!!
                        val addedSetY = renderInfoToAnyArray(targetSet.values, xFromRenderInfo)
                        val nextSetY =
                            renderInfoToAnyArray(targetNextDataSetMap.values, xFromRenderInfo)
                        val prefixY = renderInfoToAnyArray(temp.values, xFromRenderInfo)
                        val addedSetOY = renderInfoToAnyArray(targetSet.values, yFromRenderInfo)
                        val nextSetOY =
                            renderInfoToAnyArray(targetNextDataSetMap.values, yFromRenderInfo)
                        val yValues = ArrayList<Any?>()
                        val oYValues = ArrayList<Any?>()
                        unionTwoArray(prefixY, addedSetY, addedSetOY, yValues, oYValues)
                        val targetOfAddedCutOfFillY = arrayOfNulls<Any>(yValues.size)
                        for (i in targetOfAddedCutOfFillY.indices) {
                            targetOfAddedCutOfFillY[i] = yValues[i]
                        }

                        // The padded successor outline: the successor's new points, padded through
                        // the previous set's and the added set's x values.
                        unionTwoArray(targetOfAddedCutOfFillY, nextSetY, nextSetOY, yValues, oYValues)
                        val targetOfCurrentDataShapeY = arrayOfNulls<Any>(yValues.size)
                        val targetOfCurrentDataShapeOY = arrayOfNulls<Any>(yValues.size)
                        for (i in targetOfCurrentDataShapeY.indices) {
                            targetOfCurrentDataShapeY[i] = yValues[i]
                            targetOfCurrentDataShapeOY[i] = oYValues[i]
                        }

                        val topOfAddedSetShape = LineShapeGenerator.generateRadar(
                            chart,
                            topOfAddedSet,
                            targetOfCurrentDataShapeY,
                            targetOfCurrentDataShapeOY
                        )
                        addedDataSorShape!!.listOfPath = topOfAddedSetShape!!.listOfPath

                        val originalFillCopy = LineAreaHelper.getFillShapeFromDataPathShape(addedDataSorShape)

                        if (originalFillCopy != null) {
                            //form fill cutting till top line 2
                            unionTwoArray(prefixY, nextSetY, nextSetOY, yValues, oYValues)
                            val targetOfBackFillShapeY = arrayOfNulls<Any>(yValues.size)
                            for (i in targetOfBackFillShapeY.indices) {
                                targetOfBackFillShapeY[i] = yValues[i]
                            }
                            unionTwoArray(
                                targetOfBackFillShapeY, addedSetY, addedSetOY, yValues, oYValues
                            )

                            val targetOfBackFillShapeForFillY = arrayOfNulls<Any>(yValues.size)
                            val targetOfBackFillShapeOY = arrayOfNulls<Any>(yValues.size)
                            for (i in targetOfBackFillShapeForFillY.indices) {
                                targetOfBackFillShapeForFillY[i] = yValues[i]
                                targetOfBackFillShapeOY[i] = oYValues[i]
                            }
                            val newFillShape = LineShapeGenerator.generateStackFill(
                                targetOfCurrentDataShapeY,
                                targetOfBackFillShapeForFillY,
                                targetOfCurrentDataShapeOY,
                                targetOfBackFillShapeOY,
                                chart,
                                topOfAddedSet,
                                (topOfAddedSet.dataSetOption as AreaRadarDataSetOption).mode,
                                chart.plotConfig.isRotated
                            )
                            originalFillCopy.listOfPath = newFillShape.listOfPath
                        }

                        // Morphs from the old padded path to the new padded one.
                        val nextDataUpdateAnim = DataPathShapeAnimator(addedDataSorShape)
                        nextDataUpdateAnim.pathTo(
                            nextDataShapePath.listOfPath, addedDataSorShape.listOfPath
                        )
                        animSet.animators.add(nextDataUpdateAnim)
                        LineAreaHelper.setEnableForSubShapeExceptFill(
                            addedDataSorShape.subShapes!!, false
                        )

                        val nextDataShapePathFillCopy = LineAreaHelper.getFillShapeFromDataPathShape(nextDataShapePath)
                        if (originalFillCopy != null && nextDataShapePathFillCopy != null) {
                            //fill anim
                            val nextFillUpdateAnim = DataPathShapeAnimator(originalFillCopy)
                            nextFillUpdateAnim.pathTo(nextDataShapePathFillCopy.listOfPath, originalFillCopy.listOfPath)
                            animSet.animators.add(nextFillUpdateAnim)
                            continue
                        }
                        continue
                    }

                    // No previous set: the outline stays as generated, and only the fill's lower
                    // edge is rebuilt from the added set's points padded to the successor's
                    // counts.
                    val addedDataSorShape = plotObject.getShapeForObject(
                        topOfAddedSet!!
                    ) as DataPathShape?

                    val targetSet =
                        newStackedDataValues[addedDataSet.axisIndex]!![addedSetIndex]!!
                    val targetNextDataSetMap =
                        newStackedDataValues[topOfAddedSet.axisIndex]!![topOfAddedSetForY0]!!
                    val addedSetY = renderInfoToAnyArray(targetSet.values, xFromRenderInfo)
                    val nextSetY =
                        renderInfoToAnyArray(targetNextDataSetMap.values, xFromRenderInfo)
                    val originalFillCopy =
                        LineAreaHelper.getFillShapeFromDataPathShape(addedDataSorShape!!)

                    if (originalFillCopy != null) {
                        val yValues = ArrayList<Any?>()
                        val oYValues = ArrayList<Any?>()
                        val addedSetOY =
                            renderInfoToAnyArray(targetSet.values, yFromRenderInfo)
                        val nextSetOY =
                            renderInfoToAnyArray(targetNextDataSetMap.values, yFromRenderInfo)
                        // The added set's new points, padded to the successor's counts, form the
                        // lower edge.
                        unionTwoArray(nextSetY, addedSetY, addedSetOY, yValues, oYValues)
                        val backFillY = arrayOfNulls<Any>(yValues.size)
                        val backFillOY = arrayOfNulls<Any>(oYValues.size)
                        for (i in yValues.indices) {
                            backFillY[i] = yValues[i]
                            backFillOY[i] = oYValues[i]
                        }
                        val newFillShape = LineShapeGenerator.generateStackFill(
                            nextSetY,
                            backFillY,
                            nextSetOY,
                            backFillOY,
                            chart,
                            topOfAddedSet,
                            (topOfAddedSet.dataSetOption as AreaRadarDataSetOption).mode,
                            chart.plotConfig.isRotated
                        )
                        originalFillCopy.listOfPath = newFillShape.listOfPath
                    }

                    val nextDataUpdateAnim = DataPathShapeAnimator(addedDataSorShape)
                    nextDataUpdateAnim.pathTo(nextDataShapePath.listOfPath, addedDataSorShape.listOfPath)
                    animSet.animators.add(nextDataUpdateAnim)
                    LineAreaHelper.setEnableForSubShapeExceptFill(
                        addedDataSorShape.subShapes!!, false
                    )

                    val nextDataShapePathFillCopy = LineAreaHelper.getFillShapeFromDataPathShape(nextDataShapePath)
                    if (originalFillCopy != null && nextDataShapePathFillCopy != null) {
                        //fill anim
                        val nextFillUpdateAnim = DataPathShapeAnimator(originalFillCopy)
                        nextFillUpdateAnim.pathTo(
                            nextDataShapePathFillCopy.listOfPath, originalFillCopy.listOfPath
                        )
                        animSet.animators.add(nextFillUpdateAnim)
                    }
                }

            }
        } catch (e: Exception) {
            e.message?.let {
                // Logged only when the exception has a message.
                Logger.error(
                    "ad", "error in creating merge anim for next dataSet in addition"
                )
            }

        }


        return animSet
    }

    /**
     * Inner radius as a fraction of PieHelper's radius. For example, innerRadiusPercent 0.25 with
     * radius 200 gives 50.
     */
    fun getInnerRadius(chart: ZChart): Float {
        val radius = PieHelper.getRadius(chart)
        // The RADAR plot option must be a RadarPlotOptions, or the cast throws.
        val plotOption = chart.plotConfig.plotOptions[ChartType.RADAR] as RadarPlotOptions
        return plotOption.innerRadiusPercent * radius
    }

    /**
     * One grow-from-center set per data set. When the shape lookup gives null, the set added is
     * empty.
     */
    private fun getIncludeAnimationsByHeight(
        chart: ZChart, dataSets: List<DataSet>
    ): List<ZAnimator> {
        val animationList = ArrayList<ZAnimator>()
        for (dataSet in dataSets) {
            val animation = getHeightAnimForIncludedShape(
                chart.getShapeForObject(dataSet) as DataPathShape?, chart
            )
            animationList.add(animation)
        }
        return animationList
    }

    /**
     * animate on height change
     * @param newShapes shapes after plot data change
     * @param oldShapes shapes before plot data change
     * @param dataSetToBeExcluded dataSet that must be excluded from animation when checking equality
     */
    fun getHeightAnimationForExistingShape(
        oldShapes: List<IShape>, newShapes: List<IShape>, dataSetToBeExcluded: List<DataSet>
    ): ZAnimatorSet {
        // The set is empty when no new shape finds an old partner.
        val animSet = ZAnimatorSet()
        val animationsList = ArrayList<ZAnimator>(newShapes.size)
        for (targetShape in newShapes) {
            // Excluded sets are skipped as targets. Every remaining target is compared with every
            // old shape. Both lists must hold DataPathShapes of sets with an
            // AreaRadarDataSetOption, or the casts throw; nothing here catches that.
            if ((targetShape as AbstractShape).data in dataSetToBeExcluded) continue
            oldShapes.forEach { oldShape ->
                run {
                    val oldDataShape = oldShape as DataPathShape
                    val targetDataShapePath = targetShape as DataPathShape
                    val targetDataSet = targetDataShapePath.data as DataSet
                    val newDataset = targetDataSet.dataSetOption as AreaRadarDataSetOption
                    val dataSetOption: LineDataSetOption = newDataset
                    // Old and new shapes pair when their data are equal.
                    if (targetDataShapePath.data!! == oldDataShape.data) {
                        // A snapshot taken before padding. It is restored when the animation ends,
                        // so the target keeps its unpadded path.
                        val currentStateOfTargetShape = LineAreaHelper.copy(targetDataShapePath.listOfPath)
                        // The shorter path gains points through addPathObjectForLinear until both
                        // have the same length. Either the target or the old shape may be the one
                        // modified.
                        if (targetDataShapePath.listOfPath.size < oldDataShape.listOfPath.size) {
                            //add additional points not using plot generator
                            LineAreaHelper.addPathObjectForLinear(
                                targetDataShapePath, oldDataShape,
                                dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                            )

                        } else if (oldDataShape.listOfPath.size < targetDataShapePath.listOfPath.size) {
                            LineAreaHelper.addPathObjectForLinear(
                                oldDataShape, targetDataShapePath,
                                dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                            )
                        }
                        //start data height anim

                        val dataPathAnimator = DataPathShapeAnimator(targetDataShapePath)


                        dataPathAnimator.pathTo(
                            oldDataShape.listOfPath, targetDataShapePath.listOfPath
                        )

                        animationsList.add(dataPathAnimator)
                        dataPathAnimator.listener = object :
                            ZAnimatorListenerAdapter() {
                            override fun onAnimationEnd(animator: ZAnimator) {
                                // Puts back the path as it was before padding.
                                targetDataShapePath.listOfPath = currentStateOfTargetShape
                            }

                            override fun onAnimationStart(animator: ZAnimator) {
                            }

                            override fun onAnimationCancel(animator: ZAnimator) {
                            }
                        }
                        LineAreaHelper.setEnableForSubShapeExceptFill(targetDataShapePath.subShapes!!, false)

                        // Fills are matched the same way and are animated only when both shapes
                        // have one.
                        val fillShape = LineAreaHelper.getFillShapeFromDataPathShape(oldDataShape)
                        val targetFillShape =
                            LineAreaHelper.getFillShapeFromDataPathShape(targetDataShapePath)
                        if (targetFillShape != null && fillShape != null) {
                            val currentStateOfTargetFillShape =
                                LineAreaHelper.copy(targetFillShape.listOfPath)
                            // After padding, setTopOfFillToLine is given the padded shape's
                            // outline and both fill paths.
                            if (targetFillShape.listOfPath.size < fillShape.listOfPath.size) {
                                //add additional points
                                LineAreaHelper.addPathObjectForLinear(
                                    targetFillShape, fillShape,
                                    dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                                )
                                //make new path fill shape actually has top line of next set
                                LineAreaHelper.setTopOfFillToLine(
                                    targetDataShapePath.listOfPath,
                                    targetFillShape.listOfPath,
                                    fillShape.listOfPath
                                )

                            } else if (fillShape.listOfPath.size < targetFillShape.listOfPath.size) {
                                LineAreaHelper.addPathObjectForLinear(
                                    fillShape, targetFillShape,
                                    dataSetOption.mode == LineDataSetOption.Mode.STEPPED
                                )
                                //make new path fill shape actually has top line of next set
                                LineAreaHelper.setTopOfFillToLine(oldDataShape.listOfPath,
                                    fillShape.listOfPath,
                                    targetFillShape.listOfPath)
                            }
                            //start fill height anim
                            val fillAnimator = DataPathShapeAnimator(targetFillShape)
                            fillAnimator.pathTo(
                                fillShape.listOfPath, targetFillShape.listOfPath
                            )
                            fillAnimator.listener = object : ZAnimatorListenerAdapter() {
                                override fun onAnimationCancel(animator: ZAnimator) {
                                }

                                override fun onAnimationStart(animator: ZAnimator) {
                                }

                                override fun onAnimationEnd(animator: ZAnimator) {
                                    // Looked up again when the animation ends, so the restore goes
                                    // to whatever fill the target holds at that moment.
                                    LineAreaHelper.getFillShapeFromDataPathShape(targetDataShapePath)
                                        ?.listOfPath = currentStateOfTargetFillShape
                                }
                            }
                            animationsList.add(fillAnimator)
                        }
                    }
                }
            }
        }
        // All pairs go into one set that plays together.
        animSet.animators.addAll(animationsList)
        return animSet
    }

    /**
     * Unstacked add. Sets become visible, but oldSeries is read before the rebuild, so it lacks
     * their shapes. After notifyDataSetChanged(false), the added sets grow from the center and the
     * rest morph to their new heights.
     */
    fun addDataSetsForNonStack(chart: ZChart, sets: List<DataSet>, duration: Double) {
        chart.isTouchEnabled = false
        chart.updateLastSelectedDataSet(null)
        // Marking them visible does not change the old series, which stays as it was until the
        // rebuild below.
        for (dataSet in sets) {
            dataSet.isVisible = true
        }

        val oldPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        val oldSeries = oldPlotObject.radarSeries.shapeList

        chart.notifyDataSetChanged(false)

        val targetPlotObject = chart.plotObjects[ChartType.RADAR] as RadarPlotObject
        val targetSeries = targetPlotObject.radarSeries.shapeList
        val animation =
            addAnimByHeightMultiple(chart, sets, oldSeries, targetSeries, duration)


        // Assigned again here after addAnimByHeightMultiple set it.
        animation.duration = duration
        animation.listener = object : ZAnimatorListenerAdapter() {
            // Turns touch back on and rebuilds into the final state.
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                chart.notifyDataSetChanged(true)
                for (dataSet in sets) {
                    dataSet.isVisible = true
                }
            }

            override fun onAnimationStart(animator: ZAnimator) {}

            override fun onAnimationCancel(animator: ZAnimator) {}
        }
        animation.start()
    }

    /**
     * Entry point for hiding. Marks the sets invisible first, which both hide helpers rely on,
     * then chooses the stacked or unstacked animation by RadarPlotOptions.isStack.
     */
    fun removeDataSets(chart: ZChart, removedSetList: List<DataSet>, duration: Double) {

        removedSetList.forEach { dataSet ->
            dataSet.isVisible = false

        }
        val plotConfig = chart.plotConfig
        val plotOption = plotConfig.plotOptions[ChartType.RADAR] as RadarPlotOptions
        if (plotOption.isStack) {
            hideDataSetAndAlignPlotForStack(
                chart, removedSetList, duration
            )
        } else {
            hideDataSetAndAlignPlotForNonStack(
                chart, removedSetList, duration
            )
        }
    }

    /**
     * Entry point for showing. The helpers set the sets' visibility themselves.
     */
    fun addDataSets(chart: ZChart, addedSetList: List<DataSet>, duration: Double)
    {
        val plotContainer = chart.plotConfig
        val plotOption = plotContainer.plotOptions[ChartType.RADAR] as RadarPlotOptions
        if (plotOption.isStack) {
            addDataSetForStack(chart, addedSetList, duration)
        } else {
            addDataSetsForNonStack(chart, addedSetList, duration)
        }
    }

    /**
     * Builds one enlarged marker per entry at its plotted position, using the stacked value in
     * finalYDataValues. The x value goes through the x axis scale; the to value is clamped by the
     * y axis and then goes through that axis's scale. Both are converted to pixels around the
     * chart center. Entries with a null or NaN y are skipped, and every entry must belong to
     * selectedSet.
     */
    fun getHighLightedShapes(selectedSet: DataSet, entries: List<Entry>, chartBase: ZChart): List<IShape> {
        val dataPtOne = MPPointF.getInstance()
        val dataPtTwo = MPPointF.getInstance()

        // The chart center, passed to getXYPixelForChart as the reference point.
        dataPtTwo.x = CommonHelper.getCenterOffsets(chartBase).x.toFloat()
        dataPtTwo.y = CommonHelper.getCenterOffsets(chartBase).y.toFloat()

        val xAxis = chartBase.xAxis!!
        val rAxis = xAxis.zScale!!
        // The y axis is chosen by the set's axis index. Both scales must be non-null.
        val yAxis = chartBase.getYAxis(selectedSet.axisIndex)!!
        val yScale = yAxis.zScale!!
        val dataSetOption: AxisChartDataSetOption = selectedSet.dataSetOption as AreaRadarDataSetOption
        val dataSetCountIndex: Int = chartBase.data!!.getIndexOfDataSet(selectedSet)
        val shapeList = ArrayList<IShape>()
        // Markers use a copy of the set's shape properties.
        val markerStyle = dataSetOption.shapeProperties.copy()
        val temp: FSize = markerStyle.size
        // Stacked values for that axis, keyed by data set index and then by entry index.
        val yDataValues = chartBase.finalYDataValues[selectedSet.axisIndex]!!
        val increment = 30f
        // Grows each marker by 30 in width and height. For example, a 10 by 10 marker becomes 40
        // by 40.
        temp.width = temp.width + increment
        temp.height = temp.height + increment
        for (entry in entries) {
            if (chartBase.dataInfo.isYNullOrNan(entry)) continue

            // The entry's index within its set, which is also its key in the stacked value map.
            val index = selectedSet.getEntryIndex(entry)
            val xRange = rAxis.getRange(yDataValues[dataSetCountIndex]!![index]!!.x).toFloat()
            // The to value passes through yAxis.coerceAtLeast before it reaches the y scale.
            val yRange = yScale.getRange(
                yAxis.coerceAtLeast(yDataValues[dataSetCountIndex]!![index]!!.to)
            ).toFloat()
            // dataPtOne receives the marker's pixel position.
            Utils.getXYPixelForChart(true, dataPtTwo, false, dataPtOne, xRange, yRange)
            val marker =
                MarkerShapeCreator.createMarkerAtCenter(
                    markerStyle, dataPtOne.x, dataPtOne.y, 0f
                )
            shapeList.add(marker)
        }
        // Both pooled points go back to the pool before returning.
        MPPointF.recycleInstance(dataPtOne)
        MPPointF.recycleInstance(dataPtTwo)
        return shapeList
    }

    /**
     * Extracts one field from each render info in the collection's iteration order, so x and to
     * arrays from the same map line up index by index. An empty collection gives an empty array.
     */
    fun renderInfoToAnyArray(
        valueSet: Collection<EntryRenderInfo>, value: (EntryRenderInfo) -> Any?
    ): Array<Any?> {
        var index = 0
        return Array(valueSet.size) { i ->
            val info = valueSet.elementAt(index++)
            value.invoke(info)
        }

    }

    /**
     * Fills listX/listY with array2X/array2Y and inserts, before each matching x, the copies of that x
     * that array1X holds more often than array2X.
     */
    fun unionTwoArray(
        array1X: Array<Any?>, array2X: Array<Any?>, array2Y: Array<Any?>, listX: MutableList<Any?>,
        listY: MutableList<Any?>
    ) {
        // The outputs start as copies of array2X and array2Y. A result from an earlier call must
        // therefore be copied out before the next call, which is why callers copy into fresh
        // arrays.
        listX.clear()
        listX.addAll(array2X)
        listY.clear()
        listY.addAll(array2Y)
        // Counts how many more times each x occurs in array1X than in array2X. An x absent from
        // array2X keeps its count but is never inserted.
        X_COUNT_MAP.clear()
        for (x in array1X) {
            if (!X_COUNT_MAP.containsKey(x)) X_COUNT_MAP[x] = 0
            X_COUNT_MAP[x] = X_COUNT_MAP[x]!! + 1
        }
        for (x in array2X) {
            // An x whose counts are equal in both arrays drops out of the map.
            if (X_COUNT_MAP.containsKey(x)) {
                X_COUNT_MAP[x] = X_COUNT_MAP[x]!! - 1
                if (X_COUNT_MAP[x] != null && X_COUNT_MAP[x] == 0) {
                    X_COUNT_MAP.remove(x)
                }
            }
        }
        // Worked example: array1X [a, b, b, c], array2X [b, c], array2Y [y1, y2]. The counts
        // become a:1 and b:1. At i = 0 one b is inserted at position 0, giving listX [b, b, c] and
        // listY [y1, y1, y2], and a is dropped. Each inserted point copies an existing point, so a
        // path built from the result draws the same outline with more points.
        var offset = 0
        for (i in array2X.indices) {
            val x = array2X[i]
            val y = array2Y[i]
            // Each x is handled once. It is removed below, so a repeat of x later in array2X gets
            // no further copies.
            if (X_COUNT_MAP.containsKey(x)) {
                val count: Int = X_COUNT_MAP[x]!!
                for (j in 0 until count) {
                    listX.add(offset + i, x)
                    listY.add(offset + i, y)
                }
                // offset tracks how far later indices have shifted because of earlier insertions.
                offset += count
                X_COUNT_MAP.remove(x)
            }
        }
    }


    /**
     * Maps the nearest visible set after each given set to that set. Sets with no visible
     * successor are absent. A shared successor keeps only the last given set. A set not in the
     * list has index -1 and searches from index 0.
     */
    private fun List<DataSet>.getNextDatSetMap(dataSetList: List<DataSet>): MutableMap<DataSet, DataSet> {
        val map = mutableMapOf<DataSet, DataSet>()
        dataSetList.forEach { dataSet ->
            val index: Int = indexOf(dataSet)
            for (i in index + 1 until size) {
                val nextDataSet = get(i)
                if (nextDataSet.isVisible) {
                    map[nextDataSet] = dataSet
                    break
                }
            }
        }
        return map
    }

    /**
     * Maps each given set to the nearest visible set before it, or to null. A set not in the list
     * has index -1, finds nothing and maps to null.
     */
    private fun List<DataSet>.getAddAndOldPreviousDatSetMap(dataSetList: List<DataSet>): MutableMap<DataSet, DataSet?> {
        val map = mutableMapOf<DataSet, DataSet?>()
        dataSetList.forEach { dataSet ->
            val index: Int = indexOf(dataSet)
            var found = false
            for (i in index - 1 downTo 0) {
                val previousDataSet = get(i)
                if (previousDataSet.isVisible) {
                    found = true
                    map[dataSet] = previousDataSet
                    break
                }
            }
            if (!found) {
                map[dataSet] = null
            }
        }
        return map
    }

    /**
     * Maps each set to the data set of the shape just before it in this shape list, whatever that
     * set's visibility, or to null when it is first or has no shape. Every shape must be an
     * AbstractShape that holds a DataSet.
     */
    private fun List<IShape>.getRemovedOldPreviousDataSetMapDatSetMap(dataSet: List<DataSet>): MutableMap<DataSet, DataSet?> {
        val shapeDataSetList = this.map {
            val shape = it as AbstractShape
            shape.data as DataSet
        }
        val map = mutableMapOf<DataSet, DataSet?>()
        dataSet.forEach { dataSet ->
            val index: Int = shapeDataSetList.indexOf(dataSet)
            // An index of -1 (no shape) and an index of 0 (first shape) both map to null.
            if (index >= 1) {
                map[dataSet] = shapeDataSetList[index - 1]
            } else {
                map[dataSet] = null
            }
        }
        return map
    }

    /**
     * Returns the first shape whose data is this exact set object, compared by identity, not
     * equality. Returns null for a null set or when nothing matches. Every shape must be an
     * AbstractShape.
     */
    private fun List<IShape>.getShapeForObject(set: DataSet?): IShape? {
        if (set == null) {
            return null
        }
        this.forEach { shape ->
            val abstractShape = (shape as AbstractShape)
            if (abstractShape.data === set) return abstractShape
        }
        return null
    }

}

/*
 * Builds the animators a bar-type chart (bar, box plot and waterfall series) runs when data sets
 * or entries are added, removed or realigned, and also provides rotation-aware geometry accessors
 * and highlighting helpers. Public entry points read the BarPlotOptions for the chart type and
 * branch on isStack. Stacked paths work out where each bar sits in its stack and search the old
 * shapes of neighbouring data sets. Grouped paths grow bars from a base folded per y axis. Shapes
 * that enter are disabled while they move and re-enabled by a listener on one animator of the
 * returned list, while shapes that leave are appended to the live series and taken out again when
 * their animation ends. Start values come from current shape geometry, so removal animators must
 * be built while the removed shapes are still in the live series.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.utils.BoundsRect
import com.drararex.core.utils.PixelRect
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.animation.shape.findXBarShapes as findShapesForX
import com.drararex.core.animation.shape.getHeight as shapeHeight
import com.drararex.core.animation.shape.getLeft
import com.drararex.core.animation.shape.getRight
import com.drararex.core.animation.shape.getTop
import com.drararex.core.animation.shape.getY as shapeY
import com.drararex.core.animation.shape.setLeft
import com.drararex.core.animation.shape.setRight
import com.drararex.core.animation.shape.setTop
import com.drararex.core.components.AxisBase
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.utils.RectBound
import com.drararex.core.utils.Utils
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex

/**
 * Stateless singleton: every method works only on the chart, data sets and shapes passed in, so
 * results depend on the chart's plot objects and data at call time, and shapes are changed in
 * place (isEnabled, geometry, series membership).
 */
object BarHelper {
    /**
     * Builds the animators that run while whole data sets leave a bar-type series. Stacked bars
     * get getStackSetsRemoveAnimator, which collapses removed bars and slides kept bars of each
     * stack into the gap. Otherwise only the bars of the given sets shrink to zero height through
     * getBarHeightAnimatorList. Both paths read the shapes' current geometry as start values.
     */
    fun getBarSeriesRemovalAnimatorList(
        chart: ZChart,
        sets: List<DataSet>,
        duration: Double,
        chartType: ChartType
    ): List<ZAnimator> {
        val list: MutableList<ZAnimator> = ArrayList()
        // The cast throws when the plot options stored for chartType are missing or are not
        // BarPlotOptions, so callers must pass only types configured with bar options.
        val options: BarPlotOptions =
            chart.plotConfig.plotOptions[chartType] as BarPlotOptions
        if (options.isStack) {
            val barAnimatorList =
                getStackSetsRemoveAnimator(chart, sets, chartType, duration)
            // The stacked path returns here, so removed bars are not shrunk by a separate
            // animator; their collapse is part of the stack animators.
            if (barAnimatorList.isNotEmpty()) list.addAll(barAnimatorList)
            return list
        }
        return getBarHeightAnimatorList(chart, sets, chartType, duration)
    }

    /**
     * Builds animators for entries added to an existing series. Each added shape is cast to
     * BarShape, so other shape kinds throw. Each grows from zero height via
     * getNewIncludeShapeByHeightAnimation, which also disables the added shapes until its first
     * animator ends. oldShapes is the series before the change and supplies the stack neighbours
     * used as start edges.
     */
    fun getBarSeriesAddAnimatorListEntry(
        chart: ZChart,
        entries: List<Entry>,
        addedShapes: List<IShape>,
        oldShapes: List<IShape>,
        chartType: ChartType,
        duration: Double
    ): List<ZAnimator> {
        val list: MutableList<ZAnimator> = ArrayList()
        val options: BarPlotOptions =
            chart.plotConfig.plotOptions[chartType] as BarPlotOptions
        val newIncludeAnimators = getNewIncludeShapeByHeightAnimation(
            chart,
            addedShapes.map { it as BarShape },
            oldShapes,
            chartType,
            duration
        )
        if (newIncludeAnimators.isNotEmpty()) {
            // This listener goes on the last animator, while getNewIncludeShapeByHeightAnimation
            // puts its own on the first. With a single animator both are the same object and this
            // assignment takes the place of the earlier one. This listener re-enables every shape
            // of the live series, which covers the added shapes too.
            newIncludeAnimators.lastOrNull()?.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    // The series is looked up again when the animation ends instead of being
                    // captured here, so it reflects the live list as it is at that moment.
                    for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                        (shape as BarShape).isEnabled = true
                    }
                }

                override fun onAnimationCancel(animation: ZAnimator) {
                }

                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
        }
        list.addAll(newIncludeAnimators)
        return list
    }

    /**
     * Builds animators for data sets added to a series. For stacked bars it first adds the align
     * and slide animators from getStackedBarSeriesIncludeAnimatorListForSet, so existing bars move
     * to their new stack places, and then appends the growth animators for the added shapes.
     * Grouped bars get only the growth animators. Both groups come back in one flat list, in that
     * order.
     */
    fun getBarSeriesAddAnimatorListDataSet(
        chart: ZChart,
        sets: List<DataSet>,
        addedShapes: MutableList<IShape>,
        oldShapes: MutableList<IShape>,
        chartType: ChartType,
        duration: Double
    ): List<ZAnimator> {
        val list: MutableList<ZAnimator> = ArrayList()
        val options: BarPlotOptions =
            chart.plotConfig.plotOptions[chartType] as BarPlotOptions
        if (options.isStack) {
            list.addAll(
                getStackedBarSeriesIncludeAnimatorListForSet(
                    chart,
                    sets,
                    oldShapes,
                    chartType,
                    duration
                )
            )
        }

        list.addAll(
            getNewIncludeShapeByHeightAnimation(
                chart,
                addedShapes.map { it as BarShape },
                oldShapes,
                chartType,
                duration
            )
        )
        return list
    }

    /**
     * Builds one animator set that moves the shapes of the live series from their old geometry
     * (oldSeries) to the new one after data sets change. Stacked bars, unless a previous animation
     * was cancelled, use retainOldShapeValuesAnim, which slides bars along the category axis and
     * pushes leaving bars off screen. Otherwise every shape with an old twin morphs in all four
     * dimensions, and shapes without one slide in or out via getEnterExitAnimForExistingData. Both
     * branches re-enable all live shapes when the set ends or is cancelled.
     */
    fun getBarSeriesAlignAnimatorListForSet(
        chart: ZChart,
        sets: List<DataSet>,
        oldSeries: MutableList<IShape>,
        chartType: ChartType,
        duration: Double,
        isAnimationCancelled: Boolean
    ): ZAnimatorSet {
        val list: MutableList<ZAnimator> = ArrayList()
        // newSeries is the series' own shapeList; the helpers below append leaving shapes to it so
        // they are still drawn while they slide away.
        val newSeries = getPlotSeries(chart.plotObjects[chartType], chartType).shapeList
        val options: BarPlotOptions =
            chart.plotConfig.plotOptions[chartType] as BarPlotOptions
        if (options.isStack && !isAnimationCancelled) {
            val set: ZAnimatorSet =
                retainOldShapeValuesAnim(
                    chart,
                    oldSeries,
                    newSeries,
                    duration
                )
            if (!(set.animators.isEmpty())) list.add(set)
            // The set's own listener re-enables the shapes. The listener retainOldShapeValuesAnim
            // placed on its last child animator is a separate object, and it removes the leaving
            // shapes from newSeries when that child ends.
            set.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                        (shape as BarShape).isEnabled = true
                    }
                }

                override fun onAnimationCancel(animation: ZAnimator) {
                    for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                        (shape as BarShape).isEnabled = true
                    }
                }

                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
            return set
        }
        // On the grouped or cancelled path, every shape found in both series morphs from its old
        // to its new bounds in raw x, y, width and height, whatever the rotation.
        val anim: List<ZAnimator> =
            getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries, duration)
        // Passing null as addedEntries excludes no shape: every new shape without an old twin
        // slides in from a side of the content area.
        val enterExit: List<ZAnimator> =
            getEnterExitAnimForExistingData(
                chart, null, oldSeries, newSeries, duration
            )
        list.addAll(anim)
        list.addAll(enterExit)
        val animatorSet = ZAnimatorSet()
        animatorSet.animators = list
        animatorSet.duration = duration
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animation: ZAnimator) {
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                // Every shape of the live series is enabled again when the set ends or is
                // cancelled.
                for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                    (shape as BarShape).isEnabled = true
                }
            }

            override fun onAnimationCancel(animation: ZAnimator) {
                for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                    (shape as BarShape).isEnabled = true
                }
            }

            override fun onAnimationRepeat(animation: ZAnimator) {}
        }
        return animatorSet
    }

    /**
     * Entry-level version of the align step: shapes that existed before morph from their old
     * bounds. The given entries are passed as addedEntries, so their shapes are left out of the
     * slide-in animations. An empty live series gives an empty list before any scrolling is
     * stopped.
     */
    fun getBarSeriesAlignAnimatorListForEntry(
        chart: ZChart,
        entries: List<Entry>,
        oldSeries: List<IShape>,
        chartType: ChartType,
        duration: Double,
        isAnimationCancelled: Boolean
    ): List<ZAnimator> {
        val list: MutableList<ZAnimator> = ArrayList()
        val newSeries = getPlotSeries(chart.plotObjects[chartType], chartType).shapeList
        if (newSeries.isEmpty()) return list
        val anim: List<ZAnimator> =
            getAlignPreExistingShapeAnimByX(chart, oldSeries, newSeries, duration)
        val enterExit: List<ZAnimator> =
            getEnterExitAnimForExistingData(
                chart, entries, oldSeries, newSeries, duration
            )
        list.addAll(anim)
        list.addAll(enterExit)
        // Only the last animator of the combined list gets this listener. Its end handler
        // re-enables every shape of the live series, and its cancel handler does nothing.
        list.lastOrNull()?.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animation: ZAnimator) {
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
                    (shape as BarShape).isEnabled = true
                }
            }

            override fun onAnimationCancel(animation: ZAnimator) {
            }

            override fun onAnimationRepeat(animation: ZAnimator) {}
        }
        return list
    }

    /**
     * Hides or deletes the shapes of the given entries. Each shape's entry is matched with
     * List.contains, so entries are compared by equals. Shapes to delete are gathered first and
     * removed after the loop, because removing inside the indexed loop would shift later indices
     * and skip shapes. With removeShape false the list is not changed and the final removeAll gets
     * an empty list.
     */
    fun removeOrDisableBarShapesForEntry(
        chart: ZChart,
        entries: List<Entry>,
        chartType: ChartType,
        removeShape: Boolean
    ) {
        val newSeries = getPlotSeries(chart.plotObjects[chartType], chartType)
        val toBeRemovedShapes: MutableList<IShape> = ArrayList()
        for (i in newSeries.shapeList.indices) {
            val barShape = newSeries.shapeList[i] as BarShape
            val entry = barShape.data as Entry
            if (entries.contains(entry)) {
                if (removeShape) {
                    toBeRemovedShapes.add(barShape)
                } else {
                    barShape.isEnabled = false // shape is no more visible
                }
            }
        }
        newSeries.shapeList.removeAll(toBeRemovedShapes)
    }

    /**
     * Same as the entry version, but a shape matches when any of the given sets contains its
     * entry. A shape whose entry is in several of the sets is added to toBeRemovedShapes more than
     * once, and removeAll handles the repeats. An empty live series returns at once.
     */
    fun removeOrDisableBarShapesForDataSet(
        chart: ZChart,
        sets: List<DataSet>,
        chartType: ChartType,
        removeShape: Boolean
    ) {
        val newSeries = getPlotSeries(chart.plotObjects[chartType], chartType)
        if (newSeries.shapeList.isEmpty()) return
        val toBeRemovedShapes: MutableList<IShape> = ArrayList()
        for (i in newSeries.shapeList.indices) {
            val barShape = newSeries.shapeList[i] as BarShape
            for (j in sets.indices) {
                val dataSet = sets[j]
                if (dataSet.contains(barShape.data as Entry?)) {
                    if (removeShape) {
                        toBeRemovedShapes.add(barShape)
                    } else {
                        barShape.isEnabled = false // shape is no more visible
                    }
                }
            }
        }
        newSeries.shapeList.removeAll(toBeRemovedShapes)
    }

    /**
     * For stacked bars the remaining entries are moved to fill the space left by the removed sets.
     */
    private fun getStackSetsRemoveAnimator(
        chart: ZChart,
        dataSetCollection: List<DataSet>,
        type: ChartType,
        duration: Double
    ): List<ZAnimator> {
        // Start values are captured before anything moves, because
        // prepareStackSetRemoveInterpolateValues and the animators below both need the current
        // pixel geometry.
        val list: MutableList<ZAnimator> = ArrayList()
        // entryYValues and heightValues hold each shape's current value-axis position and extent
        // (getY and getHeight swap to x and width when rotated). hashMap and filterOutHeightValues
        // are filled by prepareStackSetRemoveInterpolateValues with the target position and target
        // extent: 0 for removed entries, the unchanged height for kept ones.
        val entryYValues: MutableMap<Entry, Float> =
            LinkedHashMap()
        val heightValues: MutableMap<Entry, Float> =
            LinkedHashMap()
        val hashMap: MutableMap<Entry, Float> =
            LinkedHashMap()
        val filterOutHeightValues: MutableMap<Entry, Float> =
            LinkedHashMap()

        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val newSeries = getPlotSeries(chart.plotObjects[type], type)
        if (newSeries.shapeList.isEmpty()) return list
        for (shape in newSeries.shapeList) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            entryYValues[entry] = getY(rotatedAxis, barShape)
            heightValues[entry] = getHeight(rotatedAxis, barShape)
        }

        // target Y and height of every entry once the sets are removed
        prepareStackSetRemoveInterpolateValues(
            chart,
            dataSetCollection,
            heightValues,
            type,
            hashMap, filterOutHeightValues
        )

        // Only shapes that got a target are animated. Targets are filled for shapes found at the
        // chart's current x strings, so a shape whose x value is not in that list stays still. The
        // !! lookups below rely on both target maps being filled together for each entry.
        for (shape in newSeries.shapeList) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            if (hashMap.containsKey(entry)) {
                val removeSetAnimator = BarShapeAnimator(barShape)
                val startY: Float = entryYValues[entry]!!
                val endY: Float = hashMap[entry]!!
                // Example, unrotated positive stack: a removed bar at y=150 h=50 sits under a kept
                // bar at y=100 h=50. The kept bar moves y 100→150 and keeps height 50. The removed
                // bar moves y 150→200 while its height goes 50→0, collapsing onto the base line at
                // 200.
                removeSetAnimator.yTo(startY, endY, rotatedAxis)
                val origHeight: Float = heightValues[entry]!!
                val filterOutHeight: Float = filterOutHeightValues[entry]!!
                removeSetAnimator.heightTo(origHeight, filterOutHeight, rotatedAxis)
                removeSetAnimator.duration = duration
                list.add(removeSetAnimator)
            }
        }
        return list
    }

    /**
     * Shrinks the bars of the given data sets to zero height.
     */
    private fun getBarHeightAnimatorList(
        chart: ZChart,
        dataSets: List<DataSet>,
        type: ChartType,
        duration: Double
    ): List<ZAnimator> {
        val list: MutableList<ZAnimator> = ArrayList()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val newSeries = getPlotSeries(chart.plotObjects[type], type)
        if (newSeries.shapeList.isEmpty()) return list
        for (shape in newSeries.shapeList) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            // Only shapes whose entries belong to the sets being removed are animated; the rest
            // stay where they are.
            if (Utils.isEntryAvailableInDataSets(entry, dataSets)) {
                val targetHeight: Float = getHeight(rotatedAxis, barShape)
                val targetY: Float = getY(rotatedAxis, barShape)
                // greaterThanZero picks the base-side edge to collapse onto. Unrotated bars with
                // positive height end at y+height, and rotated bars with positive width keep their
                // x. Examples: unrotated y=100 h=50 goes to y=150 h=0; rotated x=40 w=60 keeps
                // x=40 while w goes 60→0; unrotated h=-30 at y=200 keeps y=200.
                val greaterThanZero =
                    if (rotatedAxis) targetHeight < 0 else targetHeight > 0

                val animation = BarShapeAnimator(barShape)
                animation.yTo(targetY, if (greaterThanZero) targetY + targetHeight else targetY, rotatedAxis)
                animation.heightTo(targetHeight, 0f, rotatedAxis)
                animation.duration = duration
                list.add(animation)
            }
        }
        return list
    }

    fun getRemoveShapeByHeightAnimation(
        chart: ZChart,
        fillRemovedBarShapes: List<BarShape>?,
        duration: Double
    ): ZAnimatorSet {
        // Scrolling is stopped first, even when the list is null or empty and the empty set is
        // returned.
        chart.stopScroll()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val animatorSet = ZAnimatorSet()
        if (fillRemovedBarShapes == null || fillRemovedBarShapes.size == 0) return animatorSet
        val animations = ArrayList<ZAnimator>()
        // Same collapse toward the base edge as getBarHeightAnimatorList, but for an explicit list
        // of shapes packed into one ZAnimatorSet. Shapes are not taken out of any series here.
        for (barShape in fillRemovedBarShapes) {
            val shapeAnimator = BarShapeAnimator(barShape)
            val targetHeight: Float = getHeight(rotatedAxis, barShape)
            val targetY: Float = getY(rotatedAxis, barShape)
            val greaterThanZero = if (rotatedAxis) targetHeight < 0 else targetHeight > 0
            shapeAnimator.heightTo(targetHeight, 0f, rotatedAxis)
            shapeAnimator.yTo(
                targetY,
                if (greaterThanZero) targetHeight + targetY else targetY,
                rotatedAxis
            )
            shapeAnimator.duration = duration
            animations.add(shapeAnimator)
        }
        animatorSet.animators = animations
        animatorSet.duration = duration
        return animatorSet
    }

    /**
     * Grows each given shape from zero height, starting at the base of the stack at its x value.
     * The base is read from the BAR series, since ChartType.BAR is fixed here, at the chart's
     * current x strings. Every given shape must be found there, otherwise the !! on the
     * targetYPxByOtherItems lookup throws.
     */
    fun getIncludeShapeByHeightAnimation(
        chart: ZChart,
        includeShapes: List<BarShape>?,
        duration: Double
    ): ZAnimatorSet {
        val set = ZAnimatorSet()
        chart.stopScroll()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        if (includeShapes == null) return set
        val shapeAnimators = ArrayList<ZAnimator>()
        // Shapes are disabled before the emptiness check, so this step happens even for an empty
        // list. The set listener re-enables them at end.
        for (shape in includeShapes) {
            shape.isEnabled = false
        }
        if (includeShapes.isEmpty()) return set

        // originalYPxValues and totalHeightPxByQualifyingItems hold each bar's current value-axis
        // position and extent. targetYPxByOtherItems gets the start position of the growth: the
        // stack base on the side of the axis the bar lies on.
        val originalYPxValues: MutableMap<Entry, Float> =
            HashMap()
        val totalHeightPxByQualifyingItems: MutableMap<Entry, Float> = HashMap()
        val targetYPxByOtherItems: MutableMap<Entry, Float> =
            HashMap()
        val seriesNameXStrings = chart.dataInfo.getCurrentXStrings()
        val setList = ArrayList<Entry>()
        for (xStringVal in seriesNameXStrings) {
            val barShapes: ArrayList<BarShape> =
                findXBarShapes(chart, xStringVal, ChartType.BAR) ?: continue
            // setList is reused for every x value, so it is cleared before being refilled with
            // that x's entries.
            setList.clear()

            for (barShape in barShapes) {
                val entry = (barShape.data as Entry)
                setList.add(entry)
                originalYPxValues[entry] =
                    getY(chart.plotConfig.isRotated, barShape)
                totalHeightPxByQualifyingItems[entry] =
                    getHeight(chart.plotConfig.isRotated, barShape)
            }
            // reverseShape ends up equal to the first entry's y-axis reverse flag in all four
            // combinations of reverse and rotation, and that one axis is used for every bar at
            // this x. The !! throws if that entry has no data set or axis.
            val reverseShape: Boolean
            reverseShape = if (setList.size > 0) {
                val comparedEntry = setList[0]
                val correspondingSet: DataSet =
                    chart.data!!.getDataSetForEntry(comparedEntry)!!
                val correspondingAxis: AxisBase =
                    chart.getYAxis(getAxisIndex(correspondingSet))!!
                if (!correspondingAxis.configs.reverse || chart.plotConfig.isRotated) {
                    val correspondingAxis2: AxisBase =
                        chart.getYAxis(getAxisIndex(correspondingSet))!!
                    correspondingAxis2.configs.reverse && chart.plotConfig.isRotated
                } else {
                    true
                }
            } else {
                false
            }
            // maxYPx collects the largest y+height of bars on the positive side, the base edge of
            // unrotated upward bars. minYPx collects the smallest y on the other side, and a
            // reversed axis swaps the sides. Example: positive bars at y=100 h=50 and y=50 h=50
            // give maxYPx = max(150, 100) = 150, the shared base line.
            var maxYPx = -Float.MAX_VALUE
            var minYPx = Float.MAX_VALUE
            for (entry in setList) {
                val correspondingSet: DataSet =
                    chart.data?.getDataSetForEntry(entry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThreshold = correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(entry))
                if (reverseShape) {
                    if (!yAxisThreshold) {
                        val otherValPx = originalYPxValues[entry]!! + totalHeightPxByQualifyingItems[entry]!!
                        if (otherValPx > maxYPx) maxYPx = otherValPx
                    } else {
                        val entryLastLocationPx: Float = originalYPxValues[entry]!!
                        if (entryLastLocationPx < minYPx) minYPx = entryLastLocationPx
                    }
                } else {
                    if (yAxisThreshold) {
                        val otherValPx = originalYPxValues[entry]!! + totalHeightPxByQualifyingItems[entry]!!
                        if (otherValPx > maxYPx) maxYPx = otherValPx
                    } else {
                        val entryLastLocationPx: Float = originalYPxValues[entry]!!
                        if (entryLastLocationPx < minYPx) minYPx = entryLastLocationPx
                    }
                }
            }
            // Second pass: each entry gets the bound of its own side as start. Both passes skip
            // the same entries, so each side's bound was set by at least that entry and is never
            // left at ±Float.MAX_VALUE when read.
            for (entry in setList) {
                val correspondingSet: DataSet =
                    chart.data?.getDataSetForEntry(entry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThreshold = correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(entry))
                if (reverseShape) {
                    if (!yAxisThreshold) {
                        targetYPxByOtherItems[entry] = maxYPx
                    } else {
                        targetYPxByOtherItems[entry] = minYPx
                    }
                } else {
                    if (yAxisThreshold) {
                        targetYPxByOtherItems[entry] = maxYPx
                    } else {
                        targetYPxByOtherItems[entry] = minYPx
                    }
                }
            }
        }
        // Each shape's height goes 0 → its current extent while its position moves from the base
        // to its own y. Example: a bar at y=50 h=50 over base 150 starts at y=150 h=0 and ends at
        // y=50 h=50.
        for (shape in includeShapes) {
            val originalHeightPx: Float =
                getHeight(rotatedAxis, shape)
            val entry: Entry = shape.data as Entry
            val shapeAnimator = BarShapeAnimator(shape)
            shapeAnimator.heightTo(0f, originalHeightPx, rotatedAxis)
            val startY: Float = targetYPxByOtherItems[entry]!!
            val endY: Float = originalYPxValues[entry]!!
            shapeAnimator.yTo(startY, endY, rotatedAxis)
            shapeAnimators.add(shapeAnimator)
        }
        set.animators = shapeAnimators
        // At end the shapes are enabled again and the chart redraws. onAnimationCancel is empty.
        set.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animation: ZAnimator) {}
            override fun onAnimationEnd(animation: ZAnimator) {
                for (shape in includeShapes) {
                    shape.isEnabled = true
                }
                chart.invalidate()
            }

            override fun onAnimationCancel(animation: ZAnimator) {}
            override fun onAnimationRepeat(animation: ZAnimator) {}
        }
        set.duration = duration
        return set
    }

    /**
     * Grows added shapes from zero height at their stack place. Grouped bars go to
     * getNewIncludeShapeByHeightAnimationForGroupedBar. The cast of addedShapes to MutableList
     * relies on callers passing a mutable list, as the map results in this file are. Stacked bars
     * are disabled first, then each starts from the edge of its nearest old neighbour in the same
     * group and stack, falling back to a base computed at its x value. An empty addedShapes
     * returns before any shape is disabled.
     */
    fun getNewIncludeShapeByHeightAnimation(
        chart: ZChart,
        addedShapes: List<BarShape>, oldShapes: List<IShape>,
        chartType: ChartType,
        duration: Double
    ): List<ZAnimator> {
        chart.stopScroll()
        val plotOption = chart.plotConfig.plotOptions[chartType] as BarPlotOptions
        if (!plotOption.isStack) return getNewIncludeShapeByHeightAnimationForGroupedBar(
            chart, addedShapes as MutableList<BarShape>, chartType, duration
        )
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val dataSet = chart.data!!
        val shapeAnimators = ArrayList<ZAnimator>()
        if (addedShapes.isEmpty()) return shapeAnimators
        for (shape in addedShapes) {
            shape.isEnabled = false
        }

        // old shapes by data set index, then by group number
        val oldShapeDataSetMap = HashMap<Int, MutableMap<Int, MutableList<BarShape>>>()
        // Each old shape's set must be found in the chart data or the !! throws. The key is the
        // set's index in chart.data, the same index space that getPreviousVisibleDataSetIndex and
        // getNextBarShape walk.
        for (oldShape in oldShapes) {
            val shape = oldShape as BarShape
            val correspondingSet = dataSet.getDataSetForEntry(shape.data as Entry)!!
            val dataSetIndex = dataSet.getIndexOfDataSet(correspondingSet)
            val dataSetMap: MutableMap<Int, MutableList<BarShape>> =
                oldShapeDataSetMap.getOrPut(dataSetIndex) { HashMap() }
            val bars = dataSetMap.getOrPut(correspondingSet.groupNo) { ArrayList() }
            bars.add(shape)
        }

        val originalYPxValues: MutableMap<Entry, Float> =
            HashMap()
        val xAxisIntervals = chart.dataInfo.getCurrentXStrings()
        val includedSet = LinkedHashMap<DataSet, MutableList<Entry>>()
        // minYByDataSet is keyed by x value: one running start position per x, reset to NaN at
        // each x and folded over the added shapes there.
        val minYByDataSet = HashMap<Any?, Float>()
        for (xStringVal in xAxisIntervals) {
            // bars at the same x location
            val barShapes: ArrayList<BarShape> =
                findXBarShapes(chart, xStringVal, chartType)
            minYByDataSet[xStringVal] = Float.NaN
            // retainAll keeps only the added shapes at this x (compared with equals), so the
            // fallback start comes from the new bars alone.
            barShapes.retainAll(addedShapes)
            includedSet.clear()
            for (j in barShapes.indices) {
                val barShape = barShapes[j]
                val entry = (barShape.data as Entry)
                val correspondingSet = dataSet.getDataSetForEntry(entry) ?: continue
                val correspondingAxis = chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThreshold = correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(entry))
                if (includedSet[correspondingSet] == null) includedSet[correspondingSet] = ArrayList()
                includedSet[correspondingSet]!!.add(entry)
                val originalYVal = getY(chart.plotConfig.isRotated, barShape)
                val originalHeightVal = getHeight(chart.plotConfig.isRotated, barShape)
                originalYPxValues[entry] = originalYVal
                val lastAdjustedY = minYByDataSet[xStringVal]!!
                // Folding rules: on a normal axis, positive bars take the larger y+height and
                // negative bars the smaller y. On a reversed axis, positive bars take the smaller
                // y and negative bars the larger y+height. All added shapes at one x share this
                // one value. Example, normal axis: added positive bars y=100 h=50 and y=50 h=50
                // give 150, then max(100, 150) = 150.
                if (correspondingAxis.configs.reverse) {
                    if (yAxisThreshold) {
                        val curReflectionY =
                            if (java.lang.Float.isNaN(lastAdjustedY)) originalYVal else Math.min(
                                originalYVal,
                                lastAdjustedY
                            )
                        minYByDataSet[xStringVal] = curReflectionY
                    } else if (!yAxisThreshold) {
                        val curReflectionY =
                            if (java.lang.Float.isNaN(lastAdjustedY)) originalYVal + originalHeightVal else Math.max(
                                originalYVal + originalHeightVal, lastAdjustedY
                            )
                        minYByDataSet[xStringVal] = curReflectionY
                    }
                } else {
                    if (yAxisThreshold) {
                        val adjustedY = originalYVal + originalHeightVal
                        val curReflectionY =
                            if (java.lang.Float.isNaN(lastAdjustedY)) adjustedY else Math.max(
                                adjustedY, lastAdjustedY
                            )
                        minYByDataSet[xStringVal] = curReflectionY
                    } else if (!yAxisThreshold) {
                        val curMaxY = if (java.lang.Float.isNaN(lastAdjustedY)) originalYVal else Math.min(
                            originalYVal,
                            lastAdjustedY
                        )
                        minYByDataSet[xStringVal] = curMaxY
                    }
                }
            }
            // Y bounds of the included entries of each data set
            for (set in includedSet.keys) {
                val setAxis: AxisBase = chart.getYAxis(getAxisIndex(set))!!
                val reverseShape = if (!setAxis.configs.reverse || chart.plotConfig.isRotated) {
                    val setAxis2: AxisBase = chart.getYAxis(getAxisIndex(set))!!
                    setAxis2.configs.reverse && chart.plotConfig.isRotated
                } else {
                    true
                }
                var maxYPx = -Float.MAX_VALUE
                var minYPx = Float.MAX_VALUE
                for (entry in includedSet[set]!!) {
                    val correspondingSet = chart.data?.getDataSetForEntry(entry) ?: continue
                    val correspondingAxis = chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                    val yAxisThreshold = correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(entry))
                    if (reverseShape) {
                        if (!yAxisThreshold) {
                            val originalYVal = originalYPxValues[entry]!!
                            if (originalYVal > maxYPx) maxYPx = originalYVal
                        } else {
                            val originalYVal = originalYPxValues[entry]!!
                            if (originalYVal < minYPx) minYPx = originalYVal
                        }
                    } else {
                        if (yAxisThreshold) {
                            val originalYVal = originalYPxValues[entry]!!
                            if (originalYVal > maxYPx) maxYPx = originalYVal
                        } else {
                            val originalYVal = originalYPxValues[entry]!!
                            if (originalYVal < minYPx) minYPx = originalYVal
                        }
                    }
                }
            }
        }

        // For each added shape the default start is the per-x value from above; the !! assumes
        // getX of the entry equals one of the current x strings. The extent always grows from 0 to
        // the shape's current height.
        for (shape in addedShapes) {
            val destinationHeight: Float = getHeight(rotatedAxis, shape)
            val entry: Entry = shape.data as Entry
            val correspondingSet = chart.data?.getDataSetForEntry(entry) ?: continue
            val correspondingAxis = chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
            val reflection = correspondingAxis.configs.reverse
            val yAxisThreshold = correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(entry))
            val originalY: Float = getY(rotatedAxis, shape)
            // Neighbour search order: first the previous shape in the stack on the same side, then
            // getPreviousOtherBarShape with the opposite side flag, then the next shape in the
            // stack. A found neighbour triggers a second yTo call that uses its edge as start.
            var previousShape: BarShape? =
                getPreviousBarShape(chart, shape, oldShapeDataSetMap, yAxisThreshold)
            val shapeAnimator = BarShapeAnimator(shape)
            shapeAnimator.yTo(minYByDataSet[chart.dataInfo.getX(entry)]!!, originalY, rotatedAxis)
            shapeAnimator.heightTo(0f, destinationHeight, rotatedAxis)
            shapeAnimator.duration = duration
            shapeAnimators.add(shapeAnimator)
            if (previousShape == null) {
                previousShape = getPreviousOtherBarShape(chart, shape, oldShapeDataSetMap, !yAxisThreshold)
            }
            if (previousShape != null) {
                val previousShapeHeight: Float =
                    getHeight(rotatedAxis, previousShape)
                val previousShapeY: Float =
                    getY(rotatedAxis, previousShape)
                // On a normal axis, a positive bar starts at the previous bar's y (its outer edge)
                // and a negative bar at the previous bar's y+height; a reversed axis swaps the
                // two. Example: the previous bar is at y=100 h=50, so a new positive bar ending at
                // y=60 h=40 starts at y=100 with h=0.
                if (reflection) {
                    if (yAxisThreshold) shapeAnimator.yTo(
                        previousShapeY + previousShapeHeight,
                        originalY,
                        rotatedAxis
                    ) else if (!yAxisThreshold) shapeAnimator.yTo(
                        previousShapeY,
                        originalY,
                        rotatedAxis
                    )
                } else if (yAxisThreshold) {
                    shapeAnimator.yTo(previousShapeY, originalY, rotatedAxis)
                } else if (!yAxisThreshold) {
                    shapeAnimator.yTo(previousShapeY + previousShapeHeight, originalY, rotatedAxis)
                }
            } else {
                // Without a previous neighbour, the next bar in the stack gives the start. On a
                // normal axis positive bars start at the next bar's y+height, its inner edge, and
                // negative bars at the next bar's y; a reversed axis swaps these.
                val nextShape =
                    getNextBarShape(chart, shape, oldShapeDataSetMap, yAxisThreshold)
                if (nextShape != null) {
                    val nextShapeY: Float =
                        getY(rotatedAxis, nextShape)
                    val nextShapeHeight: Float =
                        getHeight(rotatedAxis, nextShape)
                    if (reflection) {
                        if (yAxisThreshold) shapeAnimator.yTo(
                            nextShapeY,
                            originalY,
                            rotatedAxis
                        ) else if (!yAxisThreshold) shapeAnimator.yTo(
                            nextShapeY + nextShapeHeight,
                            originalY,
                            rotatedAxis
                        )
                    } else if (yAxisThreshold) {
                        shapeAnimator.yTo(nextShapeY + nextShapeHeight, originalY, rotatedAxis)
                    } else if (!yAxisThreshold) {
                        shapeAnimator.yTo(nextShapeY, originalY, rotatedAxis)
                    }
                }
            }
        }
        // Only the first animator gets this listener. A caller that sets a listener on the last
        // animator replaces this one when the list holds a single animator.
        if (!shapeAnimators.isEmpty()) {
            (shapeAnimators[0]).listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    for (shape in addedShapes) {
                        shape.isEnabled = true
                    }
                }

                override fun onAnimationCancel(animation: ZAnimator) {
                }

                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
        }
        return shapeAnimators
    }

    /**
     * Grouped bars: the shapes at each x are bucketed by findShapesForX under integer keys used as
     * y-axis indices, and key -1 is skipped. For each key a base is folded with getBase over its
     * shapes. Every shape of that key then grows from the base to its own position and extent.
     * Shapes are not disabled here; the listener on the first animator enables newSeries at end.
     */
    private fun getNewIncludeShapeByHeightAnimationForGroupedBar(
        chart: ZChart,
        newSeries: MutableList<BarShape>, type: ChartType, duration: Double
    ): List<ZAnimator> {
        // bars is a copy, so the per-x lookup works on a snapshot of the added shapes.
        val bars = ArrayList<BarShape>(newSeries)
        val shapeAnimators = ArrayList<ZAnimator>()
        val dataSet = chart.data!!
        val beforeAnimationSets = dataSet.getDataSetByType(type)
        val rotatedAxis: Boolean = chart.plotConfig.isRotated

        val xAxisIntervals = chart.dataInfo.getCurrentXStrings()
        val includedSet = LinkedHashMap<Int, MutableList<BarShape>>()
        val minYValues = LinkedHashMap<Int, Float>()
        for (xStringVal in xAxisIntervals) {
            // bars at the same x location keyed by y axis index
            val barShapes = findShapesForX(chart.dataInfo, beforeAnimationSets, bars, xStringVal)
            includedSet.clear()
            minYValues.clear()
            val iterator = barShapes.keys.iterator()
            while (iterator.hasNext()) {
                val key: Int = iterator.next()
                if (key == -1) continue
                // The !! throws if no y axis exists for a key other than -1.
                val correspondingAxis = chart.getYAxis(key)!!
                if (!includedSet.containsKey(key)) includedSet[key] = ArrayList()
                val shapes = barShapes[key]!!
                var lastAdjustedY = Float.NaN
                var currentMaxY: Float
                val barShapeIndexedIt = shapes.iterator()
                while (barShapeIndexedIt.hasNext()) {
                    val barShape: BarShape = barShapeIndexedIt.next()
                    includedSet[key]!!.add(barShape)
                    val reverse = correspondingAxis.configs.reverse
                    val yAxisThreshold =
                        correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(barShape.data as? Entry))
                    // getBase keeps the running base. Because minYValues is cleared per x and the
                    // first fold starts from NaN, a key with at least one shape gets a value
                    // before the second loop reads it.
                    currentMaxY =
                        getBase(barShape, lastAdjustedY, reverse, rotatedAxis, yAxisThreshold)
                    if (lastAdjustedY == currentMaxY) continue
                    minYValues[key] = currentMaxY
                    lastAdjustedY = currentMaxY
                }
            }
            val dataSetIterator = barShapes.keys.iterator()
            while (dataSetIterator.hasNext()) {
                val key: Int = dataSetIterator.next()
                if (key == -1) continue
                val barShapeIt = barShapes[key]!!.iterator()
                while (barShapeIt.hasNext()) {
                    val barShape: BarShape = barShapeIt.next()
                    val targetY: Float = shapeY(rotatedAxis, barShape)
                    val targetHeight: Float = shapeHeight(rotatedAxis, barShape)
                    val shapeAnimator = BarShapeAnimator(barShape)
                    // Example: two bars on one normal, unrotated axis at y=80 h=40 and y=100 h=50
                    // give base max(120, 150) = 150. Each then moves from y=150 with height 0 to
                    // its own y and height.
                    val newY: Float = minYValues[key]!!
                    shapeAnimator.yTo(newY, targetY, rotatedAxis)
                    shapeAnimator.heightTo(0f, targetHeight, rotatedAxis)
                    shapeAnimator.duration = duration
                    shapeAnimators.add(shapeAnimator)
                }
            }
        }
        if (shapeAnimators.isNotEmpty()) {
            (shapeAnimators[0]).listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    for (shape in newSeries) {
                        shape.isEnabled = true
                    }
                }

                override fun onAnimationCancel(animation: ZAnimator) {
                }

                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
        }
        return shapeAnimators
    }

    /**
     * Fills filterOutYPx (target value-axis position) and filterOutHeightValues (target extent)
     * for every bar at each current x value during a stacked removal. Removed bars collapse to
     * zero at their base-side edge, shifted by the total height of removed bars between them and
     * the base. Kept bars keep their height and shift by the same kind of sum. toBeRemovedSets
     * must be non-empty whenever an x value exists, since its first set's axis gives the reverse
     * flag for all bars. initialHeight must hold every kept entry.
     */
    fun prepareStackSetRemoveInterpolateValues(
        chart: ZChart,
        toBeRemovedSets: List<DataSet>,
        initialHeight: Map<Entry, Float>,
        chartType: ChartType,
        filterOutYPx: MutableMap<Entry, Float>,
        filterOutHeightValues: MutableMap<Entry, Float>
    ) {
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val dataSet = chart.data!!
        val newXStrings = chart.dataInfo.getCurrentXStrings()
        val afterAnimDataSets = dataSet.getDataSetByType(chartType)
        // data set -> stack number
        val dataSetGroupMap = LinkedHashMap<DataSet, Int>()
        // Only sets returned by Utils.getValidDataSets are mapped. The height sums look up stack
        // numbers with !!, so a bar whose set is among afterAnimDataSets but not valid makes them
        // throw.
        for (set in Utils.getValidDataSets(afterAnimDataSets)) {
            dataSetGroupMap[set] = set.stackNo
        }
        for (xStringVal in newXStrings) {
            val xBarShapes: ArrayList<BarShape> =
                findXBarShapes(chart, xStringVal, chartType)
            // topBound only carries the offset: each branch stores it through setTop and reads it
            // back with getTop before the next bar overwrites it.
            val topBound = RectBound()
            val reverse = chart.getYAxis(getAxisIndex(toBeRemovedSets[0]))?.configs?.reverse ?: false
            for (compareShape in xBarShapes) {
                val observationEntry = compareShape.data as Entry
                val correspondingSet =
                    chart.data?.getDataSetForEntry(observationEntry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThreshold = correspondingAxis.isGreaterThanBase(
                    chart.dataInfo.getY(
                        observationEntry
                    )
                )
                val removedSet = Utils.isEntryAvailableInDataSets(observationEntry, toBeRemovedSets)
                if (removedSet) {
                    // Bars above the base on a normal axis, or below it on a reversed one, use the
                    // positive sum; all others use the negative sum.
                    if (yAxisThreshold && !reverse || !yAxisThreshold && reverse) {
                        val yValToBeAdded: Float = getTotalHeightInOtherPositiveFilteredEntries(
                            chart, compareShape, xBarShapes, toBeRemovedSets,
                            afterAnimDataSets, dataSetGroupMap
                        )
                        setTop(rotatedAxis, topBound, yValToBeAdded)
                        // A removed positive bar collapses at its base-side edge. Rotated, the
                        // target x is x + offset, with the offset already negative. Unrotated, the
                        // target is y + height + offset, the bottom edge moved down.
                        if (rotatedAxis) {
                            val y: Float = getY(rotatedAxis, compareShape)
                            filterOutYPx[observationEntry] = getTop(rotatedAxis, topBound) + y
                        } else {
                            // Example: a removed bar at y=150 h=50 with no removed bar below it
                            // gets target y = 0 + 200 = 200 and height 0.
                            val y: Float = getY(rotatedAxis, compareShape)
                            val bottom = getHeight(rotatedAxis, compareShape) + y
                            filterOutYPx[observationEntry] = getTop(rotatedAxis, topBound) + bottom
                        }
                    } else {
                        val yValToBeAdded = getTotalHeightInOtherNegativeFilteredEntries(
                            chart, compareShape, xBarShapes, toBeRemovedSets, afterAnimDataSets,
                            dataSetGroupMap
                        )
                        setTop(rotatedAxis, topBound, yValToBeAdded)
                        // A removed negative bar collapses at its base-side edge: rotated at
                        // x+width shifted right by the sum, unrotated at y shifted up, because the
                        // negative sum comes back negated when not rotated.
                        if (rotatedAxis) {
                            val y: Float = getY(rotatedAxis, compareShape)
                            val bottom = getHeight(rotatedAxis, compareShape) + y
                            filterOutYPx[observationEntry] = getTop(rotatedAxis, topBound) + bottom
                        } else {
                            val y: Float = getY(rotatedAxis, compareShape)
                            filterOutYPx[observationEntry] = getTop(rotatedAxis, topBound) + y
                        }
                    }
                    filterOutHeightValues[observationEntry] = 0f
                } else {
                    // Kept bars: the target position is the current position plus the offset, and
                    // the target extent is the unchanged height from initialHeight. Example: a
                    // kept bar at y=100 h=50 above one removed bar of height 50 gets target y=150,
                    // h=50.
                    if (yAxisThreshold && !reverse || !yAxisThreshold && reverse) {
                        val yValToBeAdded = getTotalHeightInOtherPositiveFilteredEntries(
                            chart, compareShape, xBarShapes, toBeRemovedSets,
                            afterAnimDataSets, dataSetGroupMap
                        )
                        setTop(rotatedAxis, topBound, yValToBeAdded)
                        val top = getTop(rotatedAxis, topBound)
                        val yPx2: Float = getY(rotatedAxis, compareShape) + top
                        filterOutYPx[observationEntry] = yPx2
                        val `val`: Float = initialHeight[observationEntry]!!
                        filterOutHeightValues[observationEntry] = `val`
                    } else {
                        val yValToBeAdded = getTotalHeightInOtherNegativeFilteredEntries(
                            chart, compareShape, xBarShapes, toBeRemovedSets, afterAnimDataSets,
                            dataSetGroupMap
                        )
                        setTop(rotatedAxis, topBound, yValToBeAdded)
                        val top = getTop(rotatedAxis, topBound)
                        val yPx2: Float = getY(rotatedAxis, compareShape) + top
                        filterOutYPx[observationEntry] = yPx2
                        val `val`: Float = initialHeight[observationEntry]!!
                        filterOutHeightValues[observationEntry] = `val`
                    }
                }
            }
        }
    }

    /**
     * Finds the old shape in the nearest earlier visible data set of the same group and stack that
     * sits at the same x value and on the same side of the base. Sets are walked backward until
     * one yields a match, or null is returned when none remain. Among the matches it keeps the
     * outermost: for positive bars the smallest y unrotated or the largest x rotated, and the
     * reverse for negative bars.
     */
    private fun getPreviousBarShape(
        chart: ZChart,
        beforeShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Int, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val dataSet: ChartData = chart.data!!
        val beforeEntry = beforeShape.data as Entry
        val xValue = chart.dataInfo.getX(beforeEntry)
        var correspondingDataSet =
            dataSet.getDataSetForEntry(beforeEntry)!!
        val groupNo: Int = correspondingDataSet.groupNo
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        // The loop ends because getPreviousVisibleDataSetIndex returns either -1 or an index
        // smaller than the current set's.
        while (true) {
            val previousDataSetPosition = getPreviousVisibleDataSetIndex(chart, correspondingDataSet)
            var previousBarShape: BarShape? = null
            if (previousDataSetPosition == -1) return null
            val compatibleBarShapes =
                oldShapeDataSetMap[previousDataSetPosition]
            if (compatibleBarShapes != null && compatibleBarShapes.isNotEmpty()) {
                val qualifyingShapes = compatibleBarShapes[groupNo]
                if (qualifyingShapes != null && qualifyingShapes.isNotEmpty()) {
                    filteredQualifyShape.clear()
                    // previous set qualifying item.
                    for (compareShape in qualifyingShapes) {
                        val observationEntry = compareShape.data as Entry
                        val entryData = chart.data ?: continue
                        val correspondingSet =
                            entryData.getDataSetForEntry(observationEntry) ?: continue
                        val correspondingAxis =
                            chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                        val yAxisThres = correspondingAxis.isGreaterThanBase(
                            chart.dataInfo.getY(observationEntry)
                        )
                        if (chart.dataInfo.getX(observationEntry) == xValue &&
                            (yAxisThreshold && yAxisThres || !yAxisThreshold && !yAxisThres)
                        ) filteredQualifyShape.add(compareShape)
                    }
                    for (i in filteredQualifyShape.indices) {
                        val compareShape: BarShape = filteredQualifyShape[i]
                        if (previousBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                                rotatedAxis,
                                previousBarShape
                            ) < shapeY(
                                rotatedAxis,
                                compareShape
                            ) || !rotatedAxis && shapeY(rotatedAxis, previousBarShape) > shapeY(
                                rotatedAxis,
                                compareShape
                            ) else rotatedAxis && shapeY(rotatedAxis, previousBarShape) > shapeY(
                                rotatedAxis,
                                compareShape
                            ) || !rotatedAxis && shapeY(rotatedAxis, previousBarShape) < shapeY(
                                rotatedAxis,
                                compareShape
                            ))
                        ) previousBarShape = compareShape
                    }
                    if (previousBarShape != null) return previousBarShape
                }
            }
            // The walk continues from the set just tried. That set has the same group and stack
            // numbers, so the visibility search keeps the same filter.
            correspondingDataSet =
                dataSet.getDataSetByIndex(previousDataSetPosition)!!
        }
    }

    /**
     * Fallback neighbour: scans every data set from index 0 that has the same group and stack, the
     * shape's own set included. It returns from the first set that has old shapes on the side
     * given by yAxisThreshold. Unlike getPreviousBarShape it checks neither visibility nor the x
     * value. Within a set it keeps the innermost shape: on the positive side the largest y
     * unrotated or the smallest x rotated.
     */
    private fun getPreviousOtherBarShape(
        chart: ZChart,
        observationShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Int, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val xStringVal = observationShape.data as Entry
        val dataSet: ChartData = chart.data!!
        val correspondingDataSet =
            dataSet.getDataSetForEntry(xStringVal)!!
        val groupNo: Int = correspondingDataSet.groupNo
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        for (l in 0 until dataSet.dataSetCount) {
            var otherBarShape: BarShape? = null
            val ithData = chart.data ?: continue
            val ithDataSet = ithData.getDataSetByIndex(l)
            if (ithDataSet == null || ithDataSet.groupNo != correspondingDataSet.groupNo || ithDataSet.stackNo != correspondingDataSet.stackNo) {
                continue
            }
            val compatibleBarShapes =
                oldShapeDataSetMap[l]
            if (compatibleBarShapes == null || compatibleBarShapes.isEmpty()) continue
            val qualifyingShapes =
                compatibleBarShapes[groupNo]
            if (qualifyingShapes == null || qualifyingShapes.isEmpty()) continue
            filteredQualifyShape.clear()
            for (compareShape in qualifyingShapes) {
                val observationEntry = compareShape.data as Entry
                val entryData = chart.data ?: continue
                val correspondingSet =
                    entryData.getDataSetForEntry(observationEntry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThres = correspondingAxis.isGreaterThanBase(
                    chart.dataInfo.getY(observationEntry)
                )
                if (yAxisThres && yAxisThreshold || !yAxisThres && !yAxisThreshold) filteredQualifyShape.add(
                    compareShape
                )
            }
            for (i in filteredQualifyShape.indices) {
                val compareShape: BarShape = filteredQualifyShape[i]
                if (otherBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                        rotatedAxis,
                        otherBarShape
                    ) > shapeY(rotatedAxis, compareShape) || !rotatedAxis && shapeY(
                        rotatedAxis,
                        otherBarShape
                    ) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) else rotatedAxis && shapeY(rotatedAxis, otherBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, otherBarShape) > shapeY(
                        rotatedAxis,
                        compareShape
                    ))
                ) otherBarShape = compareShape
            }
            if (otherBarShape != null) return otherBarShape
        }
        return null
    }

    /**
     * Returns the index of the nearest earlier data set that is visible and has the same groupNo
     * and stackNo, or -1. The set at index 0 has none before it. Example: sets 0 to 3 in one group
     * and stack, with set 1 hidden: from set 2 the result is 0.
     */
    private fun getPreviousVisibleDataSetIndex(chart: ZChart, dataSet: DataSet): Int {
        var currentVisibleIndex = chart.data!!.getIndexOfDataSet(dataSet)
        if (currentVisibleIndex == 0) return -1
        currentVisibleIndex--
        do {
            val ithDataSet = chart.data!!.getDataSetByIndex(currentVisibleIndex)!!
            if (ithDataSet.isVisible && dataSet.groupNo == ithDataSet.groupNo && dataSet.stackNo == ithDataSet.stackNo) return currentVisibleIndex
        } while (--currentVisibleIndex >= 0)
        return -1
    }

    /**
     * Walks the data sets after the shape's own one, by index and without a visibility check,
     * keeping those of the same group and stack. It returns the first old shape found at the same
     * x and on the same side. Within a set the innermost shape wins: on the positive side the
     * largest y unrotated or the smallest x rotated.
     */
    private fun getNextBarShape(
        chart: ZChart,
        beforeShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Int, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val dataSet: ChartData = chart.data!!
        val beforeEntry = beforeShape.data as Entry
        val xValue = chart.dataInfo.getX(beforeEntry)
        val correspondingDataSet =
            dataSet.getDataSetForEntry(beforeEntry)!!
        val groupNo: Int = correspondingDataSet.groupNo
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val currentIndex = dataSet.getIndexOfDataSet(correspondingDataSet)
        for (l in currentIndex + 1 until dataSet.dataSetCount) {
            var nextBarShape: BarShape? = null
            var qualifyingShapes: List<BarShape>? = null
            val ithData = chart.data
            if (ithData != null) {
                val ithDataSet = ithData.getDataSetByIndex(l)
                if (ithDataSet != null && ithDataSet.groupNo == correspondingDataSet.groupNo && ithDataSet.stackNo == correspondingDataSet.stackNo) {
                    val compatibleBarShapes =
                        oldShapeDataSetMap[l]
                    if (compatibleBarShapes == null || compatibleBarShapes.isEmpty()) continue
                    qualifyingShapes = compatibleBarShapes[groupNo]
                }
            }
            if (qualifyingShapes == null || qualifyingShapes.isEmpty()) continue

            // next set qualifying item can be negative or positive of current item.
            filteredQualifyShape.clear()
            for (compareShape in qualifyingShapes) {
                val observationEntry = compareShape.data as Entry
                val entryData = chart.data ?: continue
                val correspondingSet =
                    entryData.getDataSetForEntry(observationEntry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThres = correspondingAxis.isGreaterThanBase(
                    chart.dataInfo.getY(observationEntry)
                )
                if (chart.dataInfo.getX(observationEntry) == xValue &&
                    (yAxisThres && yAxisThreshold || !yAxisThres && !yAxisThreshold)
                ) filteredQualifyShape.add(compareShape)
            }
            for (i in filteredQualifyShape.indices) {
                val compareShape: BarShape = filteredQualifyShape[i]
                if (nextBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                        rotatedAxis,
                        nextBarShape
                    ) > shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, nextBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) else rotatedAxis && shapeY(rotatedAxis, nextBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, nextBarShape) > shapeY(
                        rotatedAxis,
                        compareShape
                    ))
                ) nextBarShape = compareShape
            }
            if (nextBarShape != null) return nextBarShape
        }
        return null
    }

    /**
     * Variant of getNextBarShape for maps whose inner keys are typed Any. The group number is
     * looked up as a Double, so groups stored under Int keys are not found, because a boxed Int is
     * not equal to a Double. Unlike getNextBarShape, it does not compare x values.
     */
    fun getNextBarShapeDouble(
        chart: ZChart,
        barShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Any, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val dataSet: ChartData = chart.data!!
        val correspondingDataSet =
            dataSet.getDataSetForEntry(barShape.data as Entry)!!
        val groupNo: Double = correspondingDataSet.groupNo.toDouble()
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val currentIndex = dataSet.getIndexOfDataSet(correspondingDataSet)
        for (l in currentIndex + 1 until dataSet.dataSetCount) {
            var nextBarShape: BarShape? = null
            val ithData = chart.data ?: continue
            val ithDataSet = ithData.getDataSetByIndex(l)
            if (ithDataSet == null || ithDataSet.groupNo != correspondingDataSet.groupNo || ithDataSet.stackNo != correspondingDataSet.stackNo) {
                continue
            }
            val compatibleBarShapes = oldShapeDataSetMap[l]
            if (compatibleBarShapes == null || compatibleBarShapes.isEmpty()) continue
            val qualifyingShapes = compatibleBarShapes[groupNo]
            if (qualifyingShapes == null || qualifyingShapes.isEmpty()) continue
            filteredQualifyShape.clear()
            for (compareShape in qualifyingShapes) {
                val observationEntry = compareShape.data as Entry
                val entryData = chart.data ?: continue
                val correspondingSet =
                    entryData.getDataSetForEntry(observationEntry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThres = correspondingAxis.isGreaterThanBase(
                    chart.dataInfo.getY(observationEntry)
                )
                if (yAxisThreshold && yAxisThres || !yAxisThreshold && !yAxisThres) filteredQualifyShape.add(
                    compareShape
                )
            }
            for (i in filteredQualifyShape.indices) {
                val compareShape: BarShape = filteredQualifyShape[i]
                if (nextBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                        rotatedAxis,
                        nextBarShape
                    ) > shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, nextBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) else rotatedAxis && shapeY(rotatedAxis, nextBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, nextBarShape) > shapeY(
                        rotatedAxis,
                        compareShape
                    ))
                ) nextBarShape = compareShape
            }
            if (nextBarShape != null) return nextBarShape
        }
        return null
    }

    /**
     * Double-keyed twin of getPreviousBarShape: the same backward walk over visible sets, the same
     * x and side filter, and the same outermost choice, with the group number looked up as a
     * Double.
     */
    fun getPreviousBarShapeDouble(
        chart: ZChart,
        barShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Any, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val dataSet: ChartData = chart.data!!
        val beforeEntry = barShape.data as Entry
        val xValue = chart.dataInfo.getX(beforeEntry)
        var correspondingDataSet =
            dataSet.getDataSetForEntry(beforeEntry)!!
        val groupNo: Double = correspondingDataSet.groupNo.toDouble()
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        while (true) {
            val previousDataSetPosition = getPreviousVisibleDataSetIndex(chart, correspondingDataSet)
            if (previousDataSetPosition == -1) return null
            val compatibleBarShapes = oldShapeDataSetMap[previousDataSetPosition]
            if (compatibleBarShapes != null && compatibleBarShapes.isNotEmpty()) {
                val qualifyingShapes = compatibleBarShapes[groupNo]
                if (qualifyingShapes != null && qualifyingShapes.isNotEmpty()) {
                    filteredQualifyShape.clear()
                    for (compareShape in qualifyingShapes) {
                        val observationEntry = compareShape.data as Entry
                        val entryData = chart.data ?: continue
                        val correspondingSet =
                            entryData.getDataSetForEntry(observationEntry) ?: continue
                        val correspondingAxis =
                            chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                        val yAxisThres = correspondingAxis.isGreaterThanBase(
                            chart.dataInfo.getY(observationEntry)
                        )
                        if (chart.dataInfo.getX(observationEntry) == xValue &&
                            (yAxisThreshold && yAxisThres || !yAxisThreshold && !yAxisThres)
                        ) filteredQualifyShape.add(compareShape)
                    }
                    // Unlike getPreviousBarShape, the candidate is reset for every set tried.
                    var previousBarShape: BarShape? = null
                    for (i in filteredQualifyShape.indices) {
                        val compareShape: BarShape = filteredQualifyShape[i]
                        if (previousBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                                rotatedAxis,
                                previousBarShape
                            ) < shapeY(
                                rotatedAxis,
                                compareShape
                            ) || !rotatedAxis && shapeY(rotatedAxis, previousBarShape) > shapeY(
                                rotatedAxis,
                                compareShape
                            ) else rotatedAxis && shapeY(rotatedAxis, previousBarShape) > shapeY(
                                rotatedAxis,
                                compareShape
                            ) || !rotatedAxis && shapeY(rotatedAxis, previousBarShape) < shapeY(
                                rotatedAxis,
                                compareShape
                            ))
                        ) previousBarShape = compareShape
                    }
                    if (previousBarShape != null) return previousBarShape
                }
            }
            correspondingDataSet =
                dataSet.getDataSetByIndex(previousDataSetPosition)!!
        }
    }

    /**
     * Double-keyed twin of getPreviousOtherBarShape: it scans all sets of the same group and stack
     * from index 0 without an x filter and keeps the innermost shape on the given side.
     */
    fun getPreviousOtherBarShapeDouble(
        chart: ZChart,
        barShape: BarShape,
        oldShapeDataSetMap: Map<Int, Map<Any, List<BarShape>>>,
        yAxisThreshold: Boolean
    ): BarShape? {
        val xStringVal = barShape.data as Entry
        val dataSet: ChartData = chart.data!!
        val correspondingDataSet =
            dataSet.getDataSetForEntry(xStringVal)!!
        val groupNo: Double = correspondingDataSet.groupNo.toDouble()
        val filteredQualifyShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        for (l in 0 until dataSet.dataSetCount) {
            var otherBarShape: BarShape? = null
            val ithData = chart.data ?: continue
            val ithDataSet = ithData.getDataSetByIndex(l)
            if (ithDataSet == null || ithDataSet.groupNo != correspondingDataSet.groupNo || ithDataSet.stackNo != correspondingDataSet.stackNo) {
                continue
            }
            val compatibleBarShapes = oldShapeDataSetMap[l]
            if (compatibleBarShapes == null || compatibleBarShapes.isEmpty()) continue
            val qualifyingShapes = compatibleBarShapes[groupNo]
            if (qualifyingShapes == null || qualifyingShapes.isEmpty()) continue
            filteredQualifyShape.clear()
            for (compareShape in qualifyingShapes) {
                val observationEntry = compareShape.data as Entry
                val entryData = chart.data ?: continue
                val correspondingSet =
                    entryData.getDataSetForEntry(observationEntry) ?: continue
                val correspondingAxis =
                    chart.getYAxis(getAxisIndex(correspondingSet)) ?: continue
                val yAxisThres = correspondingAxis.isGreaterThanBase(
                    chart.dataInfo.getY(observationEntry)
                )
                if (yAxisThreshold && yAxisThres || !yAxisThreshold && !yAxisThres) filteredQualifyShape.add(
                    compareShape
                )
            }
            for (i in filteredQualifyShape.indices) {
                val compareShape: BarShape = filteredQualifyShape[i]
                if (otherBarShape == null || (if (yAxisThreshold) rotatedAxis && shapeY(
                        rotatedAxis,
                        otherBarShape
                    ) > shapeY(rotatedAxis, compareShape) || !rotatedAxis && shapeY(
                        rotatedAxis,
                        otherBarShape
                    ) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) else rotatedAxis && shapeY(rotatedAxis, otherBarShape) < shapeY(
                        rotatedAxis,
                        compareShape
                    ) || !rotatedAxis && shapeY(rotatedAxis, otherBarShape) > shapeY(
                        rotatedAxis,
                        compareShape
                    ))
                ) otherBarShape = compareShape
            }
            if (otherBarShape != null) return otherBarShape
        }
        return null
    }

    /**
     * Sums the heights of the removed shapes of the same stack lying beyond [currentXShape]
     * on the positive side of the axis.
     *
     * @param chart             chart involved
     * @param currentXShape     shape whose offset is required
     * @param xBarShapes        shapes sharing the x value of [currentXShape]
     * @param removedSets       sets that are being removed
     * @param barSets           bar sets of the chart
     * @param setGroupMap       data set to stack number
     */
    fun getTotalHeightInOtherPositiveFilteredEntries(
        chart: ZChart,
        currentXShape: BarShape,
        xBarShapes: List<BarShape>,
        removedSets: List<DataSet>,
        barSets: List<DataSet>,
        setGroupMap: Map<DataSet, Int>
    ): Float {
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val correspondingDataSet = getSetForEntry(barSets, currentXShape.data as Entry)
        var totalHeight = 0f
        if (correspondingDataSet == null) return 0f
        // groupNo here is the stack number taken from setGroupMap, not DataSet.groupNo. Both this
        // set and each compared set must be in the map, or the !! throws. The reverse flag comes
        // from the first removed set's axis, so removedSets must not be empty.
        val groupNo = setGroupMap[correspondingDataSet]!!
        val reverseAxis =
            chart.getYAxis(getAxisIndex(removedSets[0]))?.configs?.reverse ?: false
        for (previousShape in xBarShapes) {
            val observationEntry = previousShape.data as Entry
            if (!Utils.isEntryAvailableInDataSets(observationEntry, removedSets)) continue
            val previousSet = getSetForEntry(barSets, observationEntry) ?: continue
            val previousSetGroupNo = setGroupMap[previousSet]!!
            val correspondingAxis = chart.getYAxis(getAxisIndex(previousSet))
            val aboveAxis = if (correspondingAxis != null) {
                correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(observationEntry)!!)
            } else {
                false
            }
            // A removed bar counts when it lies on the positive side, is in the same stack and is
            // closer to the base than currentXShape: larger y unrotated, smaller x rotated.
            // currentXShape itself fails the strict comparison. Example: removed bars of heights
            // 30 and 20 under the current bar, unrotated, give 50. Rotated results are negated so
            // that adding them moves x toward the base.
            if ((aboveAxis && !reverseAxis || !aboveAxis && reverseAxis) && groupNo == previousSetGroupNo &&
                (!rotatedAxis && getY(rotatedAxis, currentXShape) < getY(rotatedAxis, previousShape) ||
                    rotatedAxis && getY(rotatedAxis, currentXShape) > getY(rotatedAxis, previousShape))
            ) totalHeight += getHeight(rotatedAxis, previousShape)
        }
        if (rotatedAxis) return -totalHeight
        return totalHeight
    }

    /**
     * Sums the heights of the removed shapes of the same stack lying beyond [currentXShape]
     * on the negative side of the axis.
     *
     * @param chart             chart involved
     * @param currentXShape     shape whose offset is required
     * @param xBarShapes        shapes sharing the x value of [currentXShape]
     * @param removedSets       sets that are being removed
     * @param barSets           bar sets of the chart
     * @param setGroupMap       data set to stack number
     */
    fun getTotalHeightInOtherNegativeFilteredEntries(
        chart: ZChart,
        currentXShape: BarShape,
        xBarShapes: ArrayList<BarShape>,
        removedSets: List<DataSet>,
        barSets: List<DataSet>,
        setGroupMap: Map<DataSet, Int>
    ): Float {
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        val correspondingDataSet = getSetForEntry(barSets, currentXShape.data as Entry)
        var totalHeight = 0f
        if (correspondingDataSet == null) return 0f
        val groupNo = setGroupMap[correspondingDataSet]!!
        val reverseAxis =
            chart.getYAxis(getAxisIndex(removedSets[0]))?.configs?.reverse ?: false
        for (previousShape in xBarShapes) {
            val observationEntry = previousShape.data as Entry
            if (!Utils.isEntryAvailableInDataSets(observationEntry, removedSets)) continue
            val previousSet = getSetForEntry(barSets, observationEntry) ?: continue
            val previousSetGroupNo = setGroupMap[previousSet]!!
            val correspondingAxis = chart.getYAxis(getAxisIndex(previousSet))
            val aboveAxis = if (correspondingAxis != null) {
                correspondingAxis.isGreaterThanBase(chart.dataInfo.getY(observationEntry)!!)
            } else {
                false
            }
            // Negative-side counterpart: removed bars closer to the base have a smaller y
            // unrotated or a larger x rotated. The unrotated sum is negated so that adding it
            // moves the target up toward the base.
            if ((!aboveAxis && !reverseAxis || aboveAxis && reverseAxis) && groupNo == previousSetGroupNo &&
                (!rotatedAxis && getY(rotatedAxis, currentXShape) > getY(rotatedAxis, previousShape) ||
                    rotatedAxis && getY(rotatedAxis, currentXShape) < getY(rotatedAxis, previousShape))
            ) totalHeight += getHeight(rotatedAxis, previousShape)
        }
        if (!rotatedAxis) return -totalHeight
        return totalHeight
    }

    /**
     * Linear search that returns the first set whose contains accepts the entry, or null when none
     * does.
     */
    private fun getSetForEntry(dataSets: List<DataSet>, entry: Entry): DataSet? {
        for (set in dataSets) {
            if (set.contains(entry)) return set
        }
        return null
    }

    private fun getStackedBarSeriesIncludeAnimatorListForSet(
        chart: ZChart,
        addedSets: List<DataSet>,
        oldSeries: List<IShape>,
        type: ChartType,
        duration: Double
    ): List<ZAnimator> {
        // Entries of every added set are gathered, and values!! throws for a set without values,
        // so getEnterExitAnimForExistingData skips them: those shapes grow through the include
        // animators instead of sliding in. Existing shapes morph from old to new bounds. The enter
        // and exit animators come first in the list, the morphs after them.
        val list: MutableList<ZAnimator> = ArrayList()
        val newSeries = getPlotSeries(chart.plotObjects[type], type).shapeList
        if (newSeries.isEmpty()) return list
        val options: BarPlotOptions =
            chart.plotConfig.plotOptions[type] as BarPlotOptions
        val addedEntries1: MutableList<Entry> = ArrayList()
        for (set in addedSets) {
            addedEntries1.addAll(set.values!!)
        }
        val anim: List<ZAnimator> =
            getAlignPreExistingShapeAnimByX(
                chart, oldSeries, newSeries, duration
            )

        // old data needs adjustment for the newly added data
        list.addAll(
            getEnterExitAnimForExistingData(
                chart, addedEntries1, oldSeries, newSeries, duration
            )
        )
        list.addAll(anim)
        return list
    }

    /**
     * Matches by reference identity of data (===), so an equal but distinct Entry object does not
     * match. Returns the first match or null. Every element must be a non-null AbstractShape, or
     * the cast throws.
     */
    fun getEquivalentOldShape(
        series: List<IShape?>,
        shape: AbstractShape
    ): AbstractShape? {
        for (seriesShape in series) {
            val calculatedBarShape = seriesShape as AbstractShape
            if (calculatedBarShape.data === shape.data) {
                return calculatedBarShape
            }
        }
        return null
    }

    /**
     * True when the reference value comes after x on the domain. indexOf gives -1 for an absent
     * value, so an x missing from the domain counts as left of a present reference, and a missing
     * reference gives false. Example: domain [A, B, C], reference C, x A: 2 > 0, so true.
     */
    private fun isLeftSide(
        domain: List<Any?>,
        firstColumnX_coalesced: Any?,
        x_coalesed: Any?
    ): Boolean {
        if (firstColumnX_coalesced != null && x_coalesed != null && domain.indexOf(
                firstColumnX_coalesced
            ) > domain.indexOf(
                x_coalesed
            )
        ) return true
        return false
    }

    /**
     * Rotated bars keep their value axis in x, so the point's coordinates are swapped before the
     * hit test.
     */
    fun contains(bar: BarShape, rotated: Boolean, x: Float, y: Float): Boolean {
        if (rotated) return bar.contains(y, x)
        return bar.contains(x, y)
    }

    /**
     * Compares the x value of each shape's entry with label using ==. Returns a new list in series
     * order, which is empty when nothing matches.
     */
    fun findXBarShapes(chart: ZChart, label: Any?, chartType: ChartType): ArrayList<BarShape> {
        val list = ArrayList<BarShape>()
        for (shape in getPlotSeries(chart.plotObjects[chartType], chartType).shapeList) {
            val barShape = shape as BarShape
            if (chart.dataInfo.getX(barShape.data as Entry) == label) {
                list.add(barShape)
            }
        }
        return list
    }

    /**
     * For each new shape with an old twin (same data object), animates raw x, y, width and height
     * from the old shape's values to the new one's. Rotation needs no handling because all four
     * fields move. Shapes without a twin are left to the enter and exit animators. If either
     * series is empty the result is empty, after scrolling has stopped.
     */
    fun getAlignPreExistingShapeAnimByX(
        chart: ZChart,
        oldSeries: List<IShape>,
        newSeries: List<IShape>,
        duration: Double
    ): List<ZAnimator> {
        chart.stopScroll()
        val list: MutableList<ZAnimator> = ArrayList()
        if (oldSeries.isEmpty() || newSeries.isEmpty()) return list
        for (i in 0 until newSeries.size) {
            if (i >= newSeries.size) continue
            val barShape = newSeries[i] as BarShape
            val correspondingBarShape =
                getEquivalentOldShape(oldSeries, barShape) ?: continue
            val correspondingAlignedShape = correspondingBarShape as BarShape
            val shapeAnimatorX = BarShapeAnimator(
                barShape
            )
            shapeAnimatorX.xTo(correspondingAlignedShape.x, barShape.x)
            shapeAnimatorX.yTo(correspondingAlignedShape.y, barShape.y)
            shapeAnimatorX.widthTo(correspondingAlignedShape.width, barShape.width)
            shapeAnimatorX.heightTo(correspondingAlignedShape.height, barShape.height)
            shapeAnimatorX.duration = duration
            list.add(shapeAnimatorX)
        }
        return list
    }

    /**
     * Slides the shapes that exist in only one of the series in from, or out to, the
     * side of the content area.
     *
     * @param chart        chart
     * @param addedEntries entries that are newly added and need no enter animation
     * @param oldSeries    shapes before the change
     * @param newSeries    shapes after the change, the leaving shapes are appended to it
     */
    fun getEnterExitAnimForExistingData(
        chart: ZChart,
        addedEntries: List<Entry>?,
        oldSeries: List<IShape>,
        newSeries: MutableList<IShape>,
        duration: Double
    ): List<ZAnimator> {
        chart.stopScroll()
        val list = ArrayList<ZAnimator>()
        if (oldSeries.isEmpty()) return list
        val addedEntries2: List<Entry> = addedEntries ?: ArrayList()
        if (newSeries.isEmpty()) return list
        val visibleEnterBarShape = ArrayList<BarShape>()
        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        // boundsRect is the chart's content area in pixels. getLeft and getRight read it along the
        // category axis, swapped when rotated.
        val boundsRect = RectBound(
            (chart.viewPortHandler.getContentRect() as PixelRect).left.toFloat(),
            (chart.viewPortHandler.getContentRect() as PixelRect).top.toFloat(),
            (chart.viewPortHandler.getContentRect() as PixelRect).right.toFloat(),
            (chart.viewPortHandler.getContentRect() as PixelRect).bottom.toFloat()
        )

        // order of the x values on the domain decides the side a shape enters from
        val zScale = chart.xAxis.zScale
        // An x axis without zScale gives an empty domain, so isLeftSide returns false and every
        // entering or leaving shape uses the right edge.
        val domain: List<Any?> = zScale?.domain ?: ArrayList()
        val referenceOldShape = oldSeries.first()
        // The reference is the first old shape's raw x value, read from column
        // metaInfo.xColumnIndex of its entry. New shapes whose x comes before it on the domain
        // enter from the left.
        val referenceOldEntry: Entry? =
            (referenceOldShape as? BarShape)?.data as? Entry
        val referenceOldX: Any? =
            referenceOldEntry?.values?.get(chart.metaInfo.xColumnIndex)
        for (i in 0 until newSeries.size) {
            if (i >= newSeries.size) continue
            val csBarShape = newSeries[i] as BarShape
            val calculatedBarShape =
                getEquivalentOldShape(oldSeries, csBarShape)
            // A new shape enters only when it has no old twin and its data is not among
            // addedEntries.
            if ((calculatedBarShape as? BarShape) == null && !addedEntries2.contains(csBarShape.data)) {
                val afterAnimatedShape = RectBound(csBarShape.bound)
                val unDrawnEntry = csBarShape.data as? Entry
                val unDrawnX_coalesced: Any? =
                    unDrawnEntry?.values?.get(chart.metaInfo.xColumnIndex)
                // Left entry: the shape starts mirrored past the left edge, as far from it as the
                // shape now is from the right edge. Example: content 0..400, shape 50..80:
                // xDist=350 and xDist2=320, so it starts at -350..-320 and slides to 50.
                if (isLeftSide(domain, referenceOldX, unDrawnX_coalesced)) {
                    val xDist: Float = getRight(
                        rotatedAxis,
                        boundsRect
                    ) - getLeft(
                        rotatedAxis,
                        afterAnimatedShape
                    )
                    val xDist2 = getRight(
                        rotatedAxis,
                        boundsRect
                    ) - getRight(
                        rotatedAxis,
                        afterAnimatedShape
                    )
                    setLeft(
                        rotatedAxis,
                        afterAnimatedShape,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - xDist
                    )
                    setRight(
                        rotatedAxis,
                        afterAnimatedShape,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - xDist2
                    )
                } else {
                    // Right entry: the shape starts past the right edge, offset by its distance
                    // from the left edge. Example: content 0..400, shape 50..80 starts at
                    // 450..480.
                    val xDist: Float =
                        getLeft(
                            rotatedAxis,
                            afterAnimatedShape
                        ) - getLeft(
                            rotatedAxis,
                            boundsRect
                        )
                    val xDist2 = getRight(
                        rotatedAxis,
                        afterAnimatedShape
                    ) - getLeft(
                        rotatedAxis,
                        boundsRect
                    )
                    setLeft(
                        rotatedAxis,
                        afterAnimatedShape,
                        getRight(
                            rotatedAxis,
                            boundsRect
                        ) + xDist
                    )
                    setRight(
                        rotatedAxis,
                        afterAnimatedShape,
                        getRight(
                            rotatedAxis,
                            boundsRect
                        ) + xDist2
                    )
                }
                // Only the category-axis position is animated; the value-axis position and extent
                // stay as the new layout set them.
                val shapeAnimator = BarShapeAnimator(csBarShape)
                shapeAnimator.xTo(
                    getLeft(rotatedAxis, afterAnimatedShape),
                    getX(rotatedAxis, csBarShape),
                    rotatedAxis
                )
                shapeAnimator.duration = duration
                list.add(shapeAnimator)
            }
        }
        // Leaving shapes are appended at the end, so newSeries.first() is still a shape of the new
        // layout. The early return above keeps the list non-empty.
        val referenceNewShape = newSeries.first()
        val referenceNewEntry = (referenceNewShape as? BarShape)?.data as? Entry
        val referenceNewX: Any? =
            referenceNewEntry?.values?.get(chart.metaInfo.xColumnIndex)
        for (i in 0 until oldSeries.size) {
            val sb = oldSeries[i] as BarShape
            val calculatedBarShape =
                getEquivalentOldShape(newSeries, sb) as BarShape?
            if (calculatedBarShape == null) {
                // Old shapes without a new twin are appended to the live newSeries so they are
                // still drawn while they leave, and are recorded in visibleEnterBarShape for the
                // listener.
                newSeries.add(sb)
                visibleEnterBarShape.add(sb)
                val afterAnimatedShape = RectBound(sb.bound)
                val currentPositionedShape = RectBound(sb.bound)
                val unDrawnEntry = sb.data as? Entry
                val unDrawnX_coalesced: Any? =
                    unDrawnEntry?.values?.get(chart.metaInfo.xColumnIndex)
                // Left exit: target left = contentLeft - shapeLeft - width. Example: content
                // 0..400, shape left 350 and width 30 give target left -380. Right exit: target
                // left = contentRight + shapeLeft, which is 750 for the same shape.
                if (isLeftSide(domain, referenceNewX, unDrawnX_coalesced)) {
                    setLeft(
                        rotatedAxis,
                        currentPositionedShape,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - getLeft(rotatedAxis, afterAnimatedShape) - sb.width
                    )
                    setRight(
                        rotatedAxis,
                        currentPositionedShape,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - getRight(rotatedAxis, afterAnimatedShape)
                    )
                } else {
                    setLeft(
                        rotatedAxis, currentPositionedShape,
                        getRight(rotatedAxis, boundsRect) + getLeft(
                            rotatedAxis,
                            afterAnimatedShape
                        )
                    )
                    setRight(
                        rotatedAxis, currentPositionedShape,
                        getRight(rotatedAxis, boundsRect) + getRight(
                            rotatedAxis,
                            afterAnimatedShape
                        )
                    )
                }
                val shapeAnimator = BarShapeAnimator(sb)
                shapeAnimator.xTo(
                    getX(rotatedAxis, sb),
                    getLeft(rotatedAxis, currentPositionedShape),
                    rotatedAxis
                )
                shapeAnimator.duration = duration
                list.add(shapeAnimator)
            }
        }
        if (!list.isEmpty()) {
            // The last animator's listener disables the leaving shapes at start. At end it enables
            // them again and removes them from newSeries, leaving only the new layout. If a caller
            // later sets another listener on that animator, this cleanup is replaced.
            list.lastOrNull()?.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                    for (barShape in visibleEnterBarShape) {
                        barShape.isEnabled = false
                    }
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    for (barShape in visibleEnterBarShape) {
                        barShape.isEnabled = true
                    }
                    newSeries.removeAll(visibleEnterBarShape)
                }

                override fun onAnimationCancel(animation: ZAnimator) {}
                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
        }
        return list
    }

    /**
     * @param chart
     * @param oldSeries the existing series of chart which may not be aligned yet.
     * @param newSeries the new series that needs assimilation in existing
     * @return set of animators to align new series
     */
    fun retainOldShapeValuesAnim(
        chart: ZChart,
        oldSeries: MutableList<IShape>,
        newSeries: MutableList<IShape>,
        duration: Double
    ): ZAnimatorSet {
        chart.stopScroll()
        val list = ArrayList<ZAnimator>()
        val set = ZAnimatorSet()
        // Scrolling has already stopped when either series is empty and the empty set is returned.
        if (oldSeries.isEmpty() || newSeries.isEmpty()) return set

        val rotatedAxis: Boolean = chart.plotConfig.isRotated
        for (i in 0 until newSeries.size) {
            if (i >= newSeries.size) continue
            val barShape: BarShape = newSeries[i] as BarShape
            val correspondingAlignedShape = getEquivalentOldShape(
                oldSeries, barShape
            ) as BarShape?
            if (correspondingAlignedShape == null) continue
            val shapeAnimator = BarShapeAnimator(
                barShape
            )
            // Every dimension is first pinned old to old. Then the category-axis pair (y and
            // height when rotated, x and width otherwise) is given again with the new shape's
            // value as target. The old shape is updated in place with those new category-axis
            // values, so oldSeries holds them afterwards.
            shapeAnimator.xTo(correspondingAlignedShape.x, correspondingAlignedShape.x)
            shapeAnimator.yTo(correspondingAlignedShape.y, correspondingAlignedShape.y)
            shapeAnimator.widthTo(correspondingAlignedShape.width, correspondingAlignedShape.width)
            shapeAnimator.heightTo(correspondingAlignedShape.height, correspondingAlignedShape.height)
            shapeAnimator.duration = duration
            if (rotatedAxis) {
                shapeAnimator.yTo(correspondingAlignedShape.y, barShape.y)
                shapeAnimator.heightTo(correspondingAlignedShape.height, barShape.height)
                correspondingAlignedShape.y = barShape.y
                correspondingAlignedShape.height = barShape.height
            } else {
                shapeAnimator.xTo(correspondingAlignedShape.x, barShape.x)
                shapeAnimator.widthTo(correspondingAlignedShape.width, barShape.width)
                correspondingAlignedShape.x = barShape.x
                correspondingAlignedShape.width = barShape.width
            }
            list.add(shapeAnimator)
        }
        // Leaving shapes are appended to newSeries and slid out, as in
        // getEnterExitAnimForExistingData. The side here comes from the pixel position that
        // zScale.getRange gives for the shape's x value, not from domain order.
        val visibleEnterBarShape = ArrayList<BarShape>()
        for (i in 0 until oldSeries.size) {
            val sb = oldSeries[i] as BarShape
            val calculatedBarShape = getEquivalentOldShape(
                newSeries, sb
            )
            if (calculatedBarShape == null) {
                newSeries.add(sb)
                visibleEnterBarShape.add(sb)
                val afterAnimatedShape = RectBound(sb.bound)
                val originalLocation = RectBound(sb.bound)
                val entry = sb.data as Entry
                val xAxis: AxisBase = chart.xAxis!!
                val domainVal = xAxis.zScale!!
                // The x axis, its zScale and the entry's x value must all exist, or the !! throws.
                val xValue = chart.dataInfo.getX(entry)!!
                val domain = domainVal.getRange(xValue).toFloat()
                val contentRect = chart.viewPortHandler.getContentRect()
                val boundsRect = RectBound(
                    (contentRect as PixelRect).left.toFloat(),
                    contentRect.top.toFloat(),
                    contentRect.right.toFloat(),
                    contentRect.bottom.toFloat()
                )
                // Example: content right 400, shape left 350 and right 380, with x mapped to 420:
                // target left 350 + 400 = 750. Otherwise target left = contentLeft - shapeLeft -
                // width, for example 0 - 350 - 30 = -380.
                if (domain >= getRight(rotatedAxis, boundsRect)) {
                    val right = getRight(rotatedAxis, boundsRect)
                    setLeft(
                        rotatedAxis, originalLocation,
                        getLeft(rotatedAxis, afterAnimatedShape) + right
                    )
                    val right1 = getRight(rotatedAxis, boundsRect)
                    setRight(
                        rotatedAxis, originalLocation,
                        getRight(rotatedAxis, afterAnimatedShape) + right1
                    )
                } else {
                    setLeft(
                        rotatedAxis, originalLocation,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - getLeft(rotatedAxis, afterAnimatedShape) - sb.width
                    )
                    setRight(
                        rotatedAxis, originalLocation,
                        getLeft(
                            rotatedAxis,
                            boundsRect
                        ) - getRight(rotatedAxis, afterAnimatedShape)
                    )
                }
                val shapeAnimator = BarShapeAnimator(sb)
                shapeAnimator.xTo(
                    getX(rotatedAxis, sb),
                    getLeft(rotatedAxis, originalLocation),
                    rotatedAxis
                )
                shapeAnimator.duration = duration
                list.add(shapeAnimator)
            }
        }
        if (!list.isEmpty()) {
            // Same cleanup as in getEnterExitAnimForExistingData, plus a redraw at end.
            list.lastOrNull()?.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animation: ZAnimator) {
                    for (barShape in visibleEnterBarShape) {
                        barShape.isEnabled = false
                    }
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    for (barShape in visibleEnterBarShape) {
                        barShape.isEnabled = true
                    }
                    newSeries.removeAll(visibleEnterBarShape)
                    chart.invalidate()
                }

                override fun onAnimationCancel(animation: ZAnimator) {}
                override fun onAnimationRepeat(animation: ZAnimator) {}
            }
        }
        // The returned set carries the duration and all animators. The cleanup listener sits on
        // its last child, so callers may set the set's own listener without replacing it.
        set.animators = list
        set.duration = duration
        return set
    }

    /**
     * Folds one bar into the running base of the bars on one axis, where NaN means no base yet and
     * takes the bar's value. Unrotated, a bar on the positive side of a normal axis gives y+height
     * and the larger value is kept; other bars give y and the smaller is kept. Rotated, positive
     * bars give x and keep the smaller value, others give x+width and keep the larger. A null bar
     * returns the running value unchanged. Example: rotated positive bars at x=60 then x=40 give
     * 40.
     */
    fun getBase(barShape: BarShape?, lastAdjustedY: Float, reverse: Boolean, rotatedAxis: Boolean, yAxisThreshold: Boolean): Float {
        var localAdjustedY: Float
        if (barShape == null) return lastAdjustedY
        val entry = barShape.data as Entry
        if (!rotatedAxis) {
            if (reverse && !yAxisThreshold || !reverse && yAxisThreshold) {
                localAdjustedY = barShape.y
                localAdjustedY += barShape.height
                if (java.lang.Float.isNaN(lastAdjustedY) || localAdjustedY > lastAdjustedY) return localAdjustedY
                return lastAdjustedY
            } else {
                localAdjustedY = barShape.y
                if (java.lang.Float.isNaN(lastAdjustedY) || localAdjustedY < lastAdjustedY) return localAdjustedY
                return lastAdjustedY
            }
        } else {
            if (!reverse && yAxisThreshold || reverse && !yAxisThreshold) {
                localAdjustedY = barShape.x
                if (java.lang.Float.isNaN(lastAdjustedY) || localAdjustedY < lastAdjustedY) return localAdjustedY
                return lastAdjustedY
            } else {
                localAdjustedY = barShape.x
                localAdjustedY += barShape.width
                if (java.lang.Float.isNaN(lastAdjustedY) || localAdjustedY > lastAdjustedY) return localAdjustedY
                return lastAdjustedY
            }
        }
    }

    fun getBarEntriesRemoveAnimatorList(
        chart: ZChart,
        entries: List<Entry>,
        chartType: ChartType
    ): List<ZAnimator> {
        // Fades the shapes of the given entries out through
        // CommonHelper.getInterpolateAlphaAnimation with end alpha 0. The shapes stay in the
        // series here. Empty entries or an empty series give an empty list.
        val list: MutableList<ZAnimator> = ArrayList()
        if (!(entries.isNotEmpty())) return list
        val newSeries = getPlotSeries(chart.plotObjects[chartType], chartType)
        if (newSeries.shapeList.isEmpty()) return list
        val toBeRemovedShapes: MutableList<BarShape> = ArrayList()
        for (shape in newSeries.shapeList) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            if (entries.contains(entry)) toBeRemovedShapes.add(barShape)
        }
        list.addAll(CommonHelper.getInterpolateAlphaAnimation(toBeRemovedShapes, endAlpha = 0.0))
        return list
    }

    /**
     * When the highlighted entries param is null every shape is highlighted.
     *
     * @param highlightedEntries
     * @param chart
     * @param type
     */
    private fun highlightShapes(highlightedEntries: List<Entry>?, chart: ZChart, type: ChartType) {
        // Brackets the per-shape calls with atStart and atEnd on the type's highlighter; with no
        // highlighter nothing happens. Shapes whose data is not in highlightedEntries are
        // de-highlighted, and a null list highlights every shape. The series comes from the
        // map-based getPlotSeries.
        val barHighlighter = chart.getPlotHighlighter(type)
        if (barHighlighter == null) return
        barHighlighter.atStart()
        val newSeries = getPlotSeries(chart.plotObjects, type)
        for (shape in newSeries.shapeList) {
            val barShape = shape as BarShape
            if (highlightedEntries != null && !highlightedEntries.contains(barShape.data)) {
                barHighlighter.deHighlightEntry(barShape)
                continue
            }
            barHighlighter.highlightEntry(barShape)
        }
        barHighlighter.atEnd()
    }

    /**
     * Highlights the entries of the given data set; when null is passed every entry is
     * highlighted.
     *
     * @param chart
     * @param dataSetsToHighlight
     * @param type
     */
    fun highlightDataSet(chart: ZChart, dataSetsToHighlight: DataSet?, type: ChartType?) {
        // type must be non-null or the !! throws. A null set, or a set whose values are null,
        // passes null on, so every shape is highlighted before the chart redraws.
        val entriesToHighlight = dataSetsToHighlight?.values
        highlightShapes(entriesToHighlight, chart, type!!)
        chart.invalidate()
    }

    /**
     * highlight particular shapes in the series
     *
     * @param chart
     * @param highlightedEntries
     * @param chartType
     */
    fun highlightEntries(chart: ZChart, highlightedEntries: List<Entry>?, chartType: ChartType) {
        // An empty list falls into neither branch, so nothing changes and the chart is not
        // redrawn.
        if (highlightedEntries != null && !highlightedEntries.isEmpty()) {
            val entry = highlightedEntries[0]
            highlightShapes(highlightedEntries, chart, chartType)
            chart.invalidate()
        } else if (highlightedEntries == null) {
            highlightShapes(null, chart, chartType)
            chart.invalidate()
        }
    }

    /**
     * These accessors map bar terms onto the shape's raw fields. When rotated, the value axis runs
     * along x, so width means height, height means width and y means x. Example: getY(true, bar)
     * returns bar.x.
     */
    fun getWidth(rotated: Boolean, barShape: BarShape): Float {
        if (rotated) return barShape.height
        return barShape.width
    }

    fun setWidth(rotated: Boolean, bar: BarShape, width: Float) {
        if (rotated) {
            bar.height = width
        } else {
            bar.width = width
        }
    }

    fun getHeight(rotated: Boolean, bar: BarShape): Float {
        if (rotated) return bar.width
        return bar.height
    }

    fun setHeight(rotated: Boolean, shape: BarShape, height: Float) {
        if (rotated) {
            shape.width = height
        } else {
            shape.height = height
        }
    }

    fun getX(rotated: Boolean, bar: BarShape): Float {
        if (rotated) return bar.y
        return bar.x
    }

    fun setX(rotated: Boolean, bar: BarShape, x: Float) {
        if (rotated) {
            bar.y = x
        } else {
            bar.x = x
        }
    }

    fun getY(rotated: Boolean, bar: BarShape): Float {
        if (rotated) return bar.x
        return bar.y
    }

    fun setY(rotated: Boolean, bar: BarShape, y: Float) {
        if (rotated) {
            bar.x = y
        } else {
            bar.y = y
        }
    }

    /**
     * Center along the category axis: centerY when rotated, centerX otherwise.
     */
    fun getWidthCenter(rotated: Boolean, bar: BarShape): Float {
        if (rotated) return bar.centerY()
        return bar.centerX()
    }

    /**
     * RectBound overload of the value-axis extent, using width() when rotated and height()
     * otherwise.
     */
    fun getHeight(rotated: Boolean, bar: RectBound): Float {
        if (rotated) return bar.width()
        return bar.height()
    }

    fun getHeight(rotated: Boolean, bar: BoundsRect): Float {
        // The BoundsRect must be a PixelRect or the cast throws; the chosen side is converted to
        // Float.
        return (if (rotated) (bar as PixelRect).width else (bar as PixelRect).height).toFloat()
    }

    /**
     * Returns the shape series of a bar, box plot or waterfall plot object. When the object is
     * missing or of another class, or the type is none of these, a new empty PlotSeries is made
     * here, so changes to its shapeList do not reach the chart.
     */
    fun getPlotSeries(plotObject: IPlotObject?, type: ChartType?): PlotSeries {
        return when (type) {
            ChartType.BAR -> (plotObject as? BarPlotObject)?.barSeries ?: PlotSeries()
            ChartType.BOXPLOT -> (plotObject as? BoxPlotObject)?.getBoxPlotSeries() ?: PlotSeries()
            ChartType.WATERFALL -> (plotObject as? WaterfallPlotObject)?.waterfallSeries ?: PlotSeries()
            else -> PlotSeries()
        }
    }

    /**
     * Map-based twin used by highlightShapes. It casts with as and a nullable type, so an object
     * of another class stored under the type key throws instead of giving an empty series.
     */
    private fun getPlotSeries(plotObjects: Map<ChartType, IPlotObject>, type: ChartType?): PlotSeries {
        when (type) {
            ChartType.BAR -> {
                val barPlotObject = plotObjects[type] as BarPlotObject?
                if (barPlotObject?.barSeries == null) return PlotSeries()
                return barPlotObject.barSeries
            }

            ChartType.BOXPLOT -> {
                val boxPlotObject = plotObjects[type] as BoxPlotObject?
                if (boxPlotObject?.getBoxPlotSeries() == null) return PlotSeries()
                return boxPlotObject.getBoxPlotSeries()
            }

            ChartType.WATERFALL -> {
                val waterfallPlotObject = plotObjects[type] as WaterfallPlotObject?
                if (waterfallPlotObject?.waterfallSeries == null) return PlotSeries()
                return waterfallPlotObject.waterfallSeries
            }

            else -> return PlotSeries()
        }
    }
}

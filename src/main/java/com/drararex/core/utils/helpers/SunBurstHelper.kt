/*
 * Animates a sunburst chart's arc shapes through data changes: drilling into or out of an entry,
 * hiding or showing whole data sets, moving a selected set, dimming unselected arcs and the
 * first-load sweep. The drill, add-set and remove-set entry points change visibility on the data,
 * capture the current shapes, register a handler on the chart's
 * sunBurstDataWrapper.onShapesPreparedOnJsResponse and then call notifyDataSetChanged. The handler
 * compares old and new shapes and builds ArcShapeAnimator lists through the private animator
 * builders, which run together in a ZAnimatorSet. While these sets run, touch is turned off and
 * sub-shape drawing is suspended. On the drill-in and set-removal paths, outgoing shapes are put
 * back into the live shape list so they can collapse, and are removed again at the end. Finished
 * changes are reported to the plot config's chartActionListener.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.ChartData
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.SunBurstPlotOption
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

/**
 * Keeps no fields; every method works on the ZChart passed in, through its plotObjects, data,
 * plotConfig and sunBurstDataWrapper.
 */
object SunBurstHelper {

    /**
     * Drills back out. With an entry, makes that entry and every descendant visible. With a null
     * entry, makes every sunburst data set except set visible. Arcs then move from their current
     * geometry to the regenerated layout. Does nothing when there is no sunburst plot object, no
     * sunburst data set or no current shape.
     */
    fun doSunBurstDataSetDrillOutAnimation(chart: ZChart, entry: Entry?, set: DataSet?, sunburstDuration: Double) {

        val sunburstChartType = ChartType.SUNBURST

        // chart.data must be non-null; the guard below only checks the plot object, the data sets
        // and the shapes.
        val data = chart.data!!
        val dataSets = data.getDataSetByType(sunburstChartType)
        val series =
            ScatterBubbleHelper.getPlotSeriesForType(chart.plotObjects, sunburstChartType)
        val plotObject = chart.plotObjects[sunburstChartType] as SunBurstPlotObject?

        if (plotObject != null && dataSets.isNotEmpty() && series != null && series.shapeList.isNotEmpty()) {

            // Filled only in the null-entry branch, so onEntryAdded receives an empty list when
            // drilling out of an entry.
            val visibleSets = mutableListOf<DataSet>()

            if (entry != null) {
                entry.isVisible = true
                // Re-enables every descendant of entry; entry itself was made visible on the line
                // above.
                enableOrDisableAllEntries(entry, entry.childEntries)
            } else {

                for (d in dataSets) {

                    if (d != set) {
                        d.isVisible = true
                        visibleSets.add(d)
                    }
                }
            }

            // Captured before the data change; the handler passes it to sunBurstDrillAddAnimator
            // as the old layout.
            val shapeList = series.shapeList

            // Shapes of Entry of Datasets that has to be removed
            val removedShapes = mutableListOf<ArcShape>()

            // Current shapes keyed by their entry
            val addedShapesMap = mutableMapOf<Entry, ArcShape>()

            // Indexes the current arcs by entry so the animator can find where each still-shown
            // entry's arc starts from; if two shapes share an entry, the later one wins.
            for (shape in shapeList) {

                val arcShape = shape as ArcShape

                val shapeEntry = arcShape.data as Entry
                addedShapesMap[shapeEntry] = arcShape
            }

            // Set before notifyDataSetChanged below so the handler is in place for the shapes
            // prepared after the change; it clears itself first so it runs once per drill.
            chart.sunBurstDataWrapper!!.onShapesPreparedOnJsResponse = {

                chart.sunBurstDataWrapper?.onShapesPreparedOnJsResponse = null
                val set = ZAnimatorSet()

                val newSeries = plotObject.sunburstSeries.shapeList

                val animatorList =
                    sunBurstDrillAddAnimator(chart, shapeList, addedShapesMap, sunburstDuration)

                set.animators.addAll(animatorList)
                set.listener = object : ZAnimatorListenerAdapter() {
                    // Drops the temporarily re-added outgoing shapes, restores sub-shape drawing
                    // and touch, and reports the sets made visible.
                    override fun onAnimationEnd(animator: ZAnimator) {

                        newSeries.removeAll(removedShapes)
                        (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject)
                            .sunburstSeries.drawSubShapes(true)

                        chart.isTouchEnabled = true
                        chart.invalidate()

                        val chartActionListener =
                            chart.plotConfig.chartActionListener
                        chartActionListener?.onEntryAdded(
                            chart,
                            null,
                            visibleSets,
                            true
                        )

                    }

                    // Sub-shapes stay hidden and touch stays off for the whole run; outgoing
                    // shapes rejoin the live list so they remain drawable while animating.
                    override fun onAnimationStart(animator: ZAnimator) {

                        (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject)
                            .sunburstSeries.drawSubShapes(false)

                        newSeries.addAll(removedShapes)
                        chart.isTouchEnabled = false
                    }

                    // Redraws on every frame so the changing arc geometry is shown.
                    override fun onAnimationUpdate(animator: ZAnimator) {
                        chart.invalidate()
                    }
                }

                set.duration = sunburstDuration
                set.start()
            }

            chart.notifyDataSetChanged(shouldInitializePlots = true)
        }
    }

    /**
     * Recursively sets isVisible on every entry in the tree under entry except e. Because the skip
     * happens before recursing, e's own subtree keeps its current visibility. Example: tree
     * A→[B→[D], C] with e = B and list [A] sets A and C, and leaves B and D untouched.
     */
    private fun enableOrDisableAllEntries(e: Entry, entry: List<Entry>, enable: Boolean = true) {
        for (d in entry) {

            if (d == e)
                continue

            d.isVisible = enable

            enableOrDisableAllEntries(e, d.childEntries, enable)
        }
    }

    /**
     * Drills into entry of dataSet. Hides every other sunburst data set, and every entry of
     * dataSet outside entry's subtree, including entry's ancestors. Surviving arcs then morph to
     * the new layout while removed arcs collapse and fade. It has the same guard and the same
     * non-null chart.data requirement as the drill-out path.
     */
    fun doSunBurstDataSetDrillInAnimation(
        chart: ZChart,
        entry: Entry,
        dataSet: DataSet,
        sunburstDuration: Double
    ) {

        val sunburstChartType = ChartType.SUNBURST

        val data = chart.data!!
        val dataSets = data.getDataSetByType(sunburstChartType)
        val series =
            ScatterBubbleHelper.getPlotSeriesForType(chart.plotObjects, sunburstChartType)
        val plotObject = chart.plotObjects[sunburstChartType] as SunBurstPlotObject?

        if (plotObject != null && dataSets.isNotEmpty() && series != null && series.shapeList.isNotEmpty()) {

            val removedSets = mutableListOf<DataSet>()

            for (d in dataSets) {

                if (d != dataSet) {
                    d.isVisible = false
                    removedSets.add(d)
                }
            }

            // dataSet.values must be non-null. Example: values [A→[B→[E]], C] drilling into B
            // hides A and C, and leaves B and E as they were.
            enableOrDisableAllEntries(entry, dataSet.values!!, false)

            val shapeList = series.shapeList

            // Shapes of Entry of Datasets that has to be removed
            val removedShapes = mutableListOf<ArcShape>()

            // Shapes of Entry of Datasets that has to be added
            val addedShapesMap = mutableMapOf<IShape, Entry>()

            // Classifies each current arc. Arcs of the hidden data sets, and hidden arcs of the
            // drilled set, go to removedShapes so they can be animated out.
            for (shape in shapeList) {

                val arcShape = shape as ArcShape

                val shapeEntry = arcShape.data as Entry

                // Each removed set is tested in turn. A hit on the set itself or on any nested
                // child entry marks the arc for removal; a miss records it in addedShapesMap.
                for (removedSet in removedSets) {

                    if (removedSet.contains(shapeEntry))
                        removedShapes.add(arcShape)
                    else if (removedSet.containsChildEntry(shapeEntry))
                        removedShapes.add(arcShape)
                    else
                        addedShapesMap[shape] = shapeEntry
                }

                // Visibility was already updated above, so a hidden entry here is one dropped by
                // the drill; if it belongs to dataSet, its arc is removed too.
                if (!shapeEntry.isVisible) {

                    if (dataSet.contains(shapeEntry))
                        removedShapes.add(arcShape)
                    else if (dataSet.containsChildEntry(arcShape.data as Entry))
                        removedShapes.add(arcShape)
                    else
                        addedShapesMap[shape] = shapeEntry
                }
            }

            // Runs once the new shapes exist. Removed arcs are first taken out of the captured
            // list so it holds only survivors, which sunBurstdrillRemoveAnimator then pairs by
            // index with the new series.
            chart.sunBurstDataWrapper!!.onShapesPreparedOnJsResponse = {

                chart.sunBurstDataWrapper?.onShapesPreparedOnJsResponse = null

                for (removedShape in removedShapes) {
                    shapeList.remove(removedShape)
                }

                val set = ZAnimatorSet()

                val newSeries = plotObject.sunburstSeries.shapeList

                val animatorList =
                    sunBurstdrillRemoveAnimator(chart, shapeList, removedShapes, sunburstDuration)

                set.animators.addAll(animatorList)
                set.listener = object : ZAnimatorListenerAdapter() {
                    // Removed arcs leave the live list only after they have finished collapsing;
                    // then sub-shapes, touch and the deletion callback follow.
                    override fun onAnimationEnd(animator: ZAnimator) {

                        newSeries.removeAll(removedShapes)
                        chart.invalidate()
                        chart.isTouchEnabled = true

                        (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject)
                            .sunburstSeries.drawSubShapes(true)

                        val chartActionListener =
                            chart.plotConfig.chartActionListener
                        chartActionListener?.onEntryDeleted(
                            chart,
                            null,
                            removedSets,
                            true
                        )
                    }

                    // Puts the outgoing arcs back into the live list so they keep being drawn
                    // while they fade and shrink.
                    override fun onAnimationStart(animator: ZAnimator) {

                        (chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject)
                            .sunburstSeries.drawSubShapes(false)

                        newSeries.addAll(removedShapes)
                        chart.isTouchEnabled = false
                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        chart.invalidate()
                    }
                }

                set.duration = sunburstDuration
                set.start()
            }

            chart.notifyDataSetChanged(shouldInitializePlots = true)
        }

    }

    /**
     * Builds animators for sets being shown again, walking the new arcs in order with a cursor
     * into oldShapes. A new arc whose data is the same object as the old arc under the cursor
     * animates from that old arc's angles and advances the cursor. Any other new arc grows from
     * zero width. It starts at 0 when it is first, at the start of the old arc under the cursor,
     * or at the plot option's maxAngle once the old arcs are used up.
     */
    private fun sunBurstAddAnimator(
        chart: ZChart,
        oldShapes: List<IShape>,
        duration: Double
    ): List<ZAnimator> {

        val list = mutableListOf<ZAnimator>()

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val plotSeriesOption = chart.plotConfig.plotOptions[ChartType.SUNBURST] as SunBurstPlotOption?
        val sunburstSeries = plotObject?.sunburstSeries

        if (plotObject != null && sunburstSeries != null) {

            val newSeries = sunburstSeries.shapeList

            if (newSeries != null) {

                sunburstSeries.drawSubShapes(false)

                // Position in the old shapes, advanced only when a new shape matches an old one
                var oldIndex = 0

                for (i in newSeries.indices) {

                    val newShape = newSeries[i] as ArcShape

                    val oldShape: ArcShape?

                    oldShape = if (oldIndex < oldShapes.size) oldShapes[oldIndex] as ArcShape else null

                    // Matching uses reference identity on data, so an entry pairs only with the
                    // old arc built for that same object.
                    if (oldIndex < oldShapes.size && oldShape?.data === newShape.data) {

                        val anim = ArcShapeAnimator(newShape)

                        anim.absoluteAngleTo(
                            oldShape!!.absoluteAngle.toFloat(),
                            newShape.absoluteAngle.toFloat()
                        )

                        anim.sliceAngleTo(oldShape.sliceAngle.toFloat(), newShape.sliceAngle.toFloat())
                        anim.duration = duration
                        list.add(anim)

                        // Advances only on a match, so unmatched new arcs all open at the same old
                        // arc until it is matched.
                        oldIndex++

                    } else if (i == 0) {

                        val anim = ArcShapeAnimator(newShape)

                        anim.absoluteAngleTo(0.0f, newShape.absoluteAngle.toFloat())
                        anim.sliceAngleTo(0.0f, newShape.sliceAngle.toFloat())

                        anim.duration = duration
                        list.add(anim)
                    } else if (oldShape != null) {

                        val anim = ArcShapeAnimator(newShape)

                        // absoluteAngle acts as the arc's end edge, so its start is absoluteAngle
                        // - sliceAngle. Example: an old arc with absoluteAngle 120 and sliceAngle
                        // 40 starts at 80, so the new arc unfolds from 80 to its own angles.
                        anim.absoluteAngleTo(oldShape.absoluteAngle - oldShape.sliceAngle, newShape.absoluteAngle.toFloat())
                        anim.sliceAngleTo(0.0f, newShape.sliceAngle.toFloat())
                        anim.duration = duration
                        list.add(anim)

                    } else if (i == newSeries.size) {

                        val anim = ArcShapeAnimator(newShape)

                        anim.sliceAngleTo(0.0f, newShape.sliceAngle.toFloat())
                        anim.duration = duration
                        list.add(anim)

                    } else {

                        val anim = ArcShapeAnimator(newShape)

                        // maxAngle comes from the sunburst plot option, which must be present when
                        // this branch is reached.
                        anim.absoluteAngleTo(plotSeriesOption!!.maxAngle, newShape.absoluteAngle.toFloat())
                        anim.sliceAngleTo(0.0f, newShape.sliceAngle.toFloat())
                        anim.duration = duration
                        list.add(anim)
                    }

                }

                // Only the first animator carries this listener, so its start and end toggle touch
                // and sub-shape drawing for the whole group; all animators share one duration.
                if (list.isNotEmpty()) {

                    (list[0] as ArcShapeAnimator).setListener(object :
                        ZAnimatorListener {
                        override fun onAnimationEnd(animator: ZAnimator) {
                            chart.isTouchEnabled = true
                            plotObject.sunburstSeries.drawSubShapes(true)
                        }

                        override fun onAnimationStart(animator: ZAnimator) {
                            chart.isTouchEnabled = false
                            plotObject.sunburstSeries.drawSubShapes(false)
                        }

                        override fun onAnimationCancel(animator: ZAnimator) {

                        }

                        override fun onAnimationUpdate(animator: ZAnimator) {
                            chart.invalidate()
                        }
                    })
                }
            }
        }

        return list
    }

    /**
     * Builds drill-out animators. entryShapeMap holds the arcs from before the change, and
     * newSeries holds the arcs after it. The first old arc is the anchor: its entry's arc in the
     * new layout gives the span that newly appearing arcs open around. Entries in both layouts
     * morph angles and radii; entries only in the new layout fade in. oldShapes must not be empty.
     */
    private fun sunBurstDrillAddAnimator(
        chart: ZChart,
        oldShapes: List<IShape>,
        entryShapeMap: Map<Entry, ArcShape>,
        duration: Double
    ): List<ZAnimator> {

        val list = mutableListOf<ZAnimator>()

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val sunburstSeries = plotObject?.sunburstSeries
        val newSeries = sunburstSeries?.shapeList

        if (plotObject != null && sunburstSeries != null && newSeries != null) {

            val newEntryShapeMap = mutableMapOf<Entry, ArcShape>()

            sunburstSeries.drawSubShapes(false)

            val oldShape = oldShapes[0] as ArcShape
            val oldEntry = oldShape.data as Entry

            for (shape in newSeries) {

                val arcShape = shape as ArcShape

                val shapeEntry = arcShape.data as Entry

                newEntryShapeMap[shapeEntry] = arcShape
            }

            // Null when the anchor entry has no arc in the new layout; the anchor span then stays
            // 0 to 0.
            val newShape = newEntryShapeMap[oldEntry]

            var newShapeStartAngle = 0f

            var newShapeEndAngle = 0f

            if (newShape != null) {

                newShapeStartAngle = newShape.absoluteAngle - newShape.sliceAngle

                newShapeEndAngle = newShapeStartAngle + newShape.sliceAngle
            }

            // Entries no longer drawn have no new arc and get no animator here.
            for (entry in entryShapeMap.keys) {

                val firstValue = entryShapeMap[entry]

                val secondValue = newEntryShapeMap[entry]

                if (firstValue != null && secondValue != null) {

                    val anim = ArcShapeAnimator(secondValue)

                    anim.absoluteAngleTo(
                        firstValue.absoluteAngle.toFloat(),
                        secondValue.absoluteAngle.toFloat()
                    )

                    anim.sliceAngleTo(
                        firstValue.sliceAngle.toFloat(),
                        secondValue.sliceAngle.toFloat()
                    )

                    anim.radiusTo(firstValue.radius.toFloat(), secondValue.radius.toFloat())
                    anim.innerRadiusTo(firstValue.innerArcRadius.toFloat(), secondValue.innerArcRadius.toFloat())
                    anim.duration = duration
                    list.add(anim)
                }
            }

            for (i in newSeries.indices) {

                val arcShape = newSeries[i] as ArcShape

                val shapeEntry = arcShape.data as Entry

                val newlyAddedShape = entryShapeMap[shapeEntry]

                // Arcs with no previous counterpart, i.e. arcs revealed by drilling out.
                if (newlyAddedShape == null) {

                    val anim = ArcShapeAnimator(arcShape)

                    val startAngle = arcShape.absoluteAngle - arcShape.sliceAngle

                    val endAngle = startAngle + arcShape.sliceAngle

                    var absoluteAngle = 360f

                    var sliceAngle = 0f

                    // The start pose depends on the anchor span. An arc enclosing it opens from a
                    // full 360 slice. An arc the anchor starts and ends past sweeps from angle 0.
                    // Any other arc comes in from 360 with no width. Example with anchor 90..150:
                    // arc 60..180 starts as a full ring, arc 0..60 starts at 0, and arc 200..260
                    // starts at 360.
                    if (newShapeStartAngle >= startAngle && newShapeEndAngle <= endAngle) {

                        sliceAngle = 360f

                    } else if (newShapeStartAngle > startAngle && newShapeEndAngle > endAngle) {

                        absoluteAngle = 0f
                    }

                    // Ring thickness. With inner 100 and outer 140 it is 40, so the inner edge
                    // grows from 60 to 100 and the outer edge from 100 to 140, sliding the ring
                    // outward into place. Math.max keeps the inner start from going below 0.
                    val arcRadius = arcShape.radius - arcShape.innerArcRadius

                    anim.absoluteAngleTo(absoluteAngle, arcShape.absoluteAngle.toFloat())
                    anim.sliceAngleTo(sliceAngle, arcShape.sliceAngle.toFloat())

                    // Fill and stroke both fade in from fully transparent.
                    anim.alphaTo(0.0, arcShape.alpha)
                    anim.strokeAlphaTo(0.0, arcShape.strokeAlpha)

                    anim.innerRadiusTo(
                        Math.max(
                            0f,
                            arcShape.innerArcRadius - arcRadius
                        ), arcShape.innerArcRadius
                    )

                    anim.radiusTo(arcShape.innerArcRadius, arcShape.radius)

                    anim.duration = duration

                    list.add(anim)
                }

            }
        }

        return list
    }

    /**
     * Builds drill-in animators. Survivors, paired by index with the new series, morph their
     * angles and radii. Removed arcs run the drill-out entry motion in reverse. oldShapes must
     * hold at least as many arcs as newSeries, or the index lookup throws.
     */
    private fun sunBurstdrillRemoveAnimator(
        chart: ZChart,
        oldShapes: List<IShape>,
        removedShapes: List<ArcShape>,
        duration: Double
    ): List<ZAnimator> {

        val list = mutableListOf<ZAnimator>()

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val sunburstSeries = plotObject?.sunburstSeries
        val newSeries = sunburstSeries?.shapeList

        if (plotObject != null && sunburstSeries != null && newSeries != null) {

            sunburstSeries.drawSubShapes(false)

            // Angular span of the first old shape, used to decide where removed shapes collapse to
            var oldShapeStartAngle = 0f

            var oldShapeEndAngle = 0f

            for (i in newSeries.indices) {

                val oldShape = oldShapes[i] as ArcShape

                val newShape = newSeries[i] as ArcShape

                val anim = ArcShapeAnimator(newShape)

                anim.absoluteAngleTo(oldShape.absoluteAngle, newShape.absoluteAngle)
                anim.sliceAngleTo(oldShape.sliceAngle, newShape.sliceAngle)
                anim.radiusTo(oldShape.radius, newShape.radius)
                anim.innerRadiusTo(oldShape.innerArcRadius, newShape.innerArcRadius)
                anim.duration = duration
                list.add(anim)

                // The first surviving old arc is the anchor that removed arcs collapse against.
                if (i == 0) {
                    oldShapeStartAngle = oldShape.absoluteAngle - oldShape.sliceAngle
                    oldShapeEndAngle = oldShapeStartAngle + oldShape.sliceAngle
                }
            }

            for (i in removedShapes.indices) {

                val removedShape = removedShapes[i]

                val anim = ArcShapeAnimator(removedShape)

                val startAngle = removedShape.absoluteAngle - removedShape.sliceAngle

                val endAngle = startAngle + removedShape.sliceAngle

                var absoluteAngle = 360f

                var sliceAngle = 0f

                // Same classification as in sunBurstDrillAddAnimator, used as the end pose. An arc
                // enclosing the anchor ends as a full slice, one lying before it collapses to
                // angle 0, and all others collapse to 360.
                if (oldShapeStartAngle >= startAngle && oldShapeEndAngle <= endAngle) {

                    sliceAngle = 360f

                } else if (oldShapeStartAngle > startAngle && oldShapeEndAngle > endAngle) {

                    absoluteAngle = 0f
                }

                val arcRadius = removedShape.radius - removedShape.innerArcRadius

                anim.absoluteAngleTo(removedShape.absoluteAngle, absoluteAngle)
                anim.sliceAngleTo(removedShape.sliceAngle, sliceAngle)

                anim.alphaTo(removedShape.alpha, 0.0)
                anim.strokeAlphaTo(removedShape.strokeAlpha, 0.0)

                // Inner and outer edges both move inward by the ring's thickness, so the ring
                // shrinks towards the centre while fading; the inner edge never goes below 0.
                anim.innerRadiusTo(
                    removedShape.innerArcRadius,
                    Math.max(0f, removedShape.innerArcRadius - arcRadius)
                )

                anim.radiusTo(removedShape.radius, removedShape.innerArcRadius)

                anim.duration = duration

                list.add(anim)
            }
        }

        return list
    }

    /**
     * Builds set-removal animators. Survivors are paired by position with oldShapes and morph
     * their angles. Each removed arc collapses to zero width at the end edge (absoluteAngle) of
     * the new arc for the entry that shapesToBeRemovedMap gives it. It collapses at angle 0 when
     * that entry is null or has no new arc.
     */
    private fun sunBurstRemoveAnimator(
        chart: ZChart,
        oldShapes: List<IShape>,
        removedShapes: List<ArcShape>,
        shapesToBeRemovedMap: Map<IShape, Entry?>,
        duration: Double
    ): List<ZAnimator> {

        val list = mutableListOf<ZAnimator>()

        val removedAnimatorListForEmptyShapes = mutableListOf<ZAnimator>()

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val sunburstSeries = plotObject?.sunburstSeries
        val newSeries = sunburstSeries?.shapeList

        if (plotObject != null && sunburstSeries != null && newSeries != null) {

            val newEntryShapeMap = mutableMapOf<Entry, ArcShape>()

            sunburstSeries.drawSubShapes(false)

            for (i in newSeries.indices) {

                // getOrNull tolerates lists of different lengths; positions without a pair get no
                // animator.
                val oldShape = oldShapes.getOrNull(i) as? ArcShape

                val newShape = newSeries.getOrNull(i) as? ArcShape

                if (oldShape != null && newShape != null) {

                    val anim = ArcShapeAnimator(newShape)

                    anim.absoluteAngleTo(oldShape.absoluteAngle.toFloat(), newShape.absoluteAngle.toFloat())
                    anim.sliceAngleTo(oldShape.sliceAngle.toFloat(), newShape.sliceAngle.toFloat())

                    anim.duration = duration
                    list.add(anim)

                    // Only paired new arcs are indexed, so a removed arc whose mapped entry has no
                    // paired arc falls back to angle 0.
                    val entry = newShape.data as Entry
                    newEntryShapeMap[entry] = newShape
                }

            }

            for (i in removedShapes.indices) {

                val removedShape = removedShapes[i]

                var newShape: ArcShape? = null

                val parentEntry = shapesToBeRemovedMap[removedShape]

                var parentSliceAngle = 0f

                if (parentEntry != null && newEntryShapeMap[parentEntry] != null) {

                    newShape = newEntryShapeMap[parentEntry]!!

                    parentSliceAngle = newShape.absoluteAngle
                }

                val anim = ArcShapeAnimator(removedShape)

                anim.absoluteAngleTo(removedShape.absoluteAngle.toFloat(), parentSliceAngle)
                anim.sliceAngleTo(removedShape.sliceAngle.toFloat(), 0.0f)

                anim.duration = duration
                list.add(anim)
            }


            // The first animator's listener drives touch and sub-shape drawing. It also adds the
            // removed arcs to the live list for the run and takes them out at the end.
            if (list.isNotEmpty()) {
                (list[0] as ArcShapeAnimator).setListener(object : ZAnimatorListener {
                    override fun onAnimationEnd(animator: ZAnimator) {
                        chart.isTouchEnabled = true
                        newSeries.removeAll(removedShapes)
                        plotObject.sunburstSeries.drawSubShapes(true)
                    }

                    override fun onAnimationStart(animator: ZAnimator) {
                        chart.isTouchEnabled = false
                        newSeries.addAll(removedShapes)

                        plotObject.sunburstSeries.drawSubShapes(false)
                    }

                    override fun onAnimationCancel(animator: ZAnimator) {

                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        chart.invalidate()
                    }
                })
            }

        }

        return list
    }


    /**
     * Hides the given sets and collapses their arcs. Every set in sets is marked hidden, but only
     * its sunburst sets decide which arcs are removed. Animators and the set each run for half of
     * duration.
     */
    fun doSunBurstDataSetRemoveAnimation(chart: ZChart, sets: List<DataSet>, duration: Double) {

        val sunburstChartType = ChartType.SUNBURST
        val dataSetsToRemove = ChartData.getDataSetByType(sets, sunburstChartType)

        val series = ScatterBubbleHelper.getPlotSeriesForType(chart.plotObjects, ChartType.SUNBURST)

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?

        if (plotObject != null && dataSetsToRemove.isNotEmpty() && series != null && series.shapeList.isNotEmpty()) {

            val data = chart.data!!
            val dataSets = data.getDataSetByType(sunburstChartType)
            val visibleDataSets = ChartData.getVisibleDataSetByType(dataSets, sunburstChartType)
            val visibleDataSetsCount = visibleDataSets.count()
            // The count is taken before the sets are hidden; with fewer than two visible sunburst
            // sets, nothing changes.
            if (visibleDataSetsCount < 2)
                return

            sets.forEach {
                it.isVisible = false
            }

            val oldShape = series.shapeList

            // Shapes of Entry of Datasets that has to be removed
            val removedShapes = mutableListOf<ArcShape>()

            // An arc is removed when its entry is a top-level or nested entry of any set being
            // removed.
            for (shape in oldShape) {

                val arcShape = shape as ArcShape

                for (dataSet in dataSetsToRemove) {

                    if (dataSet.contains(arcShape.data as Entry))
                        removedShapes.add(arcShape)
                    else if (dataSet.containsChildEntry(arcShape.data as Entry))
                        removedShapes.add(arcShape)
                }
            }

            // Entries of the removed shapes
            val addedShapesEntry = mutableListOf<Entry>()

            // Same list object as oldShape, so removing arcs below also changes what the handler
            // later treats as the old layout.
            val newSeries = series.shapeList

            val removedShapesMap = mutableMapOf<IShape, Entry?>()

            // Entry of the last kept arc seen so far. Each removed arc is mapped to it so it can
            // collapse against that neighbour's new arc, or to null if no kept arc precedes it.
            var removedChildEntry: Entry? = null

            for (shape in newSeries) {

                if (removedShapes.contains(shape)) {

                    removedShapesMap[shape] = removedChildEntry

                    continue
                }

                // chart.data and the entry's data set must be non-null. A missing index path
                // returns from the whole method after the sets were hidden, but before any arc is
                // removed or the handler is set.
                val shapeEntry = (shape as ArcShape).data as Entry
                val dataSet = chart.data!!.getDataSetForChildEntry(shapeEntry)
                val indices = chart.sunBurstDataWrapper?.getIndexPathListForEntry(shapeEntry)
                        ?: return
                // Entry at the end of the kept entry's index path, resolved level by level from
                // its data set.
                var pathEntry: Entry = dataSet!!.getEntryForIndex(indices[0])!!
                // Walks childEntries level by level. Example: path [2, 0, 1] resolves to the set's
                // entry at index 2, then its child 0, then that child's child 1.
                for (i in 1 until indices.size) pathEntry = getEntryFromIndexArray(pathEntry, indices[i])
                removedChildEntry = pathEntry
            }

            // Removed arcs leave the list now, so it holds only survivors when passed to
            // sunBurstRemoveAnimator; that animator's listener re-adds them while they collapse.
            for (removedShape in removedShapes) {

                addedShapesEntry.add(removedShape.data as Entry)

                newSeries.remove(removedShape)
            }


            // Runs once the new shapes exist; survivors in the captured list are paired by index
            // with the new series.
            chart.sunBurstDataWrapper!!.onShapesPreparedOnJsResponse = {

                val set = ZAnimatorSet()

                val halfDuration = duration / 2

                val animatorList = sunBurstRemoveAnimator(
                    chart,
                    newSeries,
                    removedShapes,
                    removedShapesMap,
                    halfDuration
                )

                set.animators.addAll(animatorList)
                set.listener = object : ZAnimatorListenerAdapter() {
                    // Re-enables touch, and onEntryDeleted receives the full sets list passed in,
                    // not only its sunburst sets.
                    override fun onAnimationEnd(animator: ZAnimator) {
                        super.onAnimationEnd(animator)
                        chart.isTouchEnabled = true

                        val chartActionListener =
                            chart.plotConfig.chartActionListener
                        chartActionListener?.onEntryDeleted(
                            chart,
                            null,
                            sets,
                            true
                        )
                    }

                    override fun onAnimationStart(animator: ZAnimator) {
                        super.onAnimationStart(animator)
                        chart.isTouchEnabled = false
                    }
                }

                set.duration = halfDuration
                set.start()
            }


            chart.notifyDataSetChanged(shouldInitializePlots = false)
        }
    }


    /**
     * Makes sets visible, then animates the new layout from the arcs captured before the change,
     * at half of sunburstDuration. A sunburst plot object must already exist.
     */
    fun doSunBurstAddSetAnimation(chart: ZChart, sets: List<DataSet>, sunburstDuration: Double) {

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        val oldShapes = plotObject!!.sunburstSeries.shapeList

        for (d in sets) {
            d.isVisible = true
        }

        chart.sunBurstDataWrapper!!.onShapesPreparedOnJsResponse = {

            val set = ZAnimatorSet()

            val halfDuration = sunburstDuration / 2

            val animatorList = sunBurstAddAnimator(chart, oldShapes, halfDuration)

            set.animators.addAll(animatorList)
            set.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    super.onAnimationEnd(animator)
                    chart.isTouchEnabled = true

                    // Visibility is set again here; it was already set before the change.
                    for (d in sets) {
                        d.isVisible = true
                    }

                    val chartActionListener =
                        chart.plotConfig.chartActionListener
                    chartActionListener?.onEntryAdded(
                        chart,
                        null,
                        sets,
                        true
                    )
                }

                override fun onAnimationStart(animator: ZAnimator) {
                    super.onAnimationStart(animator)
                    chart.isTouchEnabled = false
                }
            }

            set.duration = halfDuration
            set.start()
        }
        chart.notifyDataSetChanged(shouldInitializePlots = false)
    }


    /**
     * Throws IndexOutOfBoundsException when index is outside childEntries.
     */
    private fun getEntryFromIndexArray(parentEntry: Entry, index: Int): Entry {

        return parentEntry.childEntries[index]
    }

    /**
     * Dims every arc whose entry is not in entryListToHighLight to half alpha and restores the
     * rest to full alpha; a null list restores all arcs. The sunburst plot object must exist.
     */
    fun highlightEntries(chart: ZChart, entryListToHighLight: List<Entry>?, type: ChartType?) {

        val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject?
        for (shape in plotObject!!.sunburstSeries.shapeList) {

            val arcShape = shape as ArcShape
            val entry = arcShape.data as Entry

            if (entryListToHighLight != null && !entryListToHighLight.contains(arcShape.data)) {
                arcShape.alpha = 0.5
            } else {
                arcShape.alpha = 1.0
                arcShape.color = arcShape.color
            }
        }

        chart.selectEntry(entryListToHighLight)
        chart.invalidate()
    }

    /**
     * Moves a data set's arcs on selection. First, the arcs of the set holding
     * chart.lastSelectedEntries[0] move back to the content centre. Then, for a new selectedEntry,
     * its set's arcs move to the highlight point PieHelper gives for the mid angle of a reference
     * arc, and arcs off the selected path are dimmed. All moves run together in one set of length
     * duration.
     */
    fun sliceInOutDataSet(
        selectedEntry: Entry?,
        chart: ZChart,
        arcShapeMap: Map<Entry, ArcShape>,
        duration: Double = 1.0
    ) {

        val set = ZAnimatorSet()

        val list = ArrayList<ZAnimator>()

        val parentEntries = chart.lastSelectedEntries
        if (parentEntries != null && parentEntries.isNotEmpty()) {

            val parentEntry = parentEntries[0]

            val dataSet = chart.data!!.getDataSetForChildEntry(parentEntry)!!

            val centerPoint = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect())

            for (entry in arcShapeMap.keys) {

                val shape = arcShapeMap[entry]

                if (shape == null) {
                    continue
                }


                if (dataSet.containsChildEntry(entry)) {

                    val anim = ArcShapeAnimator(shape)

                    anim.centerTo(
                        centerPoint.x.toFloat(),
                        centerPoint.y.toFloat()

                    )
                    list.add(anim)
                }
            }
        }


        // A missing index path returns before the set starts, so the return-to-centre moves queued
        // above are dropped as well.
        if (selectedEntry != null) {
            val indices = chart.sunBurstDataWrapper?.getIndexPathListForEntry(selectedEntry)
                ?: return

            val dataSet = chart.data!!.getDataSetForChildEntry(selectedEntry)!!

            // Collects the entries along the selected entry's index path, starting from the set's
            // top-level entry; only these arcs stay at full alpha.
            val entries = ArrayList<Entry>()
            val rootEntry = dataSet.getEntryForIndex(indices[0])
            entries.add(rootEntry!!)

            var grandChildEntry: Entry = rootEntry
            for (i in 1 until indices.size) {
                val index = indices[i]
                grandChildEntry = getEntryFromIndexArray(grandChildEntry, index)
                entries.add(grandChildEntry)
            }

            val childEntries = dataSet.values!!

            // The angle comes from the set's first top-level entry. When that entry has no arc,
            // the last entry on the path is used instead and must have one.
            var firstShape: ArcShape? = arcShapeMap.get(childEntries[0])
            if (firstShape == null) {
                firstShape = arcShapeMap.get(grandChildEntry)!!
            }

            val angle = PieHelper.getMidAngle(firstShape)

            val highLightPoint = PieHelper.getCenterForHighlight(
                chart.viewPortHandler.getContentRect(), angle, 40f
            )

            for (entry in arcShapeMap.keys) {

                val shape = arcShapeMap[entry] ?: continue


                if (!entries.contains(entry)) {
                    shape.alpha = 0.5
                } else {
                    shape.alpha = 1.0
                }



                // Only arcs of the selected entry's set move; other arcs keep their place but may
                // be dimmed.
                if (dataSet.containsChildEntry(entry)) {

                    val anim = ArcShapeAnimator(shape)

                    anim.centerTo(
                        highLightPoint.x.toFloat(),
                        highLightPoint.y.toFloat()
                    )

                    list.add(anim)
                }
            }
        }

        set.animators = list
        set.listener = object : ZAnimatorListenerAdapter() {

            override fun onAnimationStart(animator: ZAnimator) {
                val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject
                plotObject.sunburstSeries.drawSubShapes(false)
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject
                plotObject.sunburstSeries.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

        }
        set.duration = duration
        set.start()
    }

    /**
     * On the next shapes-prepared callback, sweeps every arc open from angle 0 with zero width to
     * its final angles. Returns without effect when the chart has no sunBurstDataWrapper.
     */
    fun sunburstInitialAnimation(
        chart: ZChart,
        sunBurstDuration: Double
    ) {

        val responseListener = chart.sunBurstDataWrapper ?: return

        // One-shot: the handler clears itself first. It empties the series and keeps a copy, so
        // the copy can be put back when the animation starts.
        responseListener.onShapesPreparedOnJsResponse = {

            chart.sunBurstDataWrapper?.onShapesPreparedOnJsResponse = null

            val plotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject

            var backUpShapes: MutableList<IShape>? = null

            if (plotObject.sunburstSeries?.shapeList == null)
                chart.invalidate()

            val newSeries = plotObject.sunburstSeries.shapeList

            val list = arrayListOf<ZAnimator>()

            // Start from an empty series; the original shapes are restored when the animation starts
            backUpShapes = plotObject.sunburstSeries.shapeList.toMutableList()
            plotObject.sunburstSeries.shapeList = mutableListOf()

            for (shape in 0 until newSeries.size) {

                // The animators drive the shapes in the original list, which newSeries still
                // references after the series gets its new empty list.
                val arcShape = newSeries[shape] as ArcShape

                val anim = ArcShapeAnimator(arcShape)

                // Both angles start at 0, so every arc sweeps out from the same origin.
                anim.sliceAngleTo(0.0f, arcShape.sliceAngle.toFloat())
                anim.absoluteAngleTo(0.0f, arcShape.absoluteAngle.toFloat())

                anim.duration = sunBurstDuration

                list.add(anim)
            }


            val set = ZAnimatorSet()
            set.animators = list
            set.listener = object :
                ZAnimatorListener {

                override fun onAnimationCancel(animator: ZAnimator) {

                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    plotObject.sunburstSeries.drawSubShapes(true)
                    chart.invalidate()
                }

                // Restores the backed-up shapes only if nothing refilled the series after it was
                // emptied; they are the same objects the animators drive.
                override fun onAnimationStart(animator: ZAnimator) {
                    if (plotObject.sunburstSeries.shapeList.isEmpty()) {
                        plotObject.sunburstSeries.shapeList = backUpShapes
                    }

                    plotObject.sunburstSeries.drawSubShapes(false)
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            }
            set.duration = sunBurstDuration
            set.start()
        }

    }


}

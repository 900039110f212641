/*
 * Builds the animations a bubble-pie chart plays when data sets are added, entries are hidden,
 * data sets are hidden, and when the chart first appears. Each change method keeps the series'
 * current shape list, and for set changes also the bubble grouping from groupBubblePieLayout. It
 * then changes visibility flags, calls notifyDataSetChanged and reads the series again, so each
 * arc can be paired with its counterpart and animated through angle, radius, inner radius and
 * center. Arcs with no counterpart grow out of, or fold into, a neighbouring slice of the same
 * bubble, found by comparing BubblePieParam groups from before and after the change. Each of the
 * three change methods re-enables touch and reports to the chart's action listener, either on its
 * early exit or when its animator set ends; none of them disables touch itself.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BubblePiePlotOption
import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.DataInfo
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAsDoubleOrNan
import com.drararex.core.viz.getAxisIndex
import com.drararex.core.viz.isNullOrNan
import java.util.Arrays

object BubblePieHelper {

    /**
     * Scans in list order and returns the first shape whose data is equal to entry by equals. The
     * add animation uses it to find slices in the shape list from before the change.
     */
    private fun getOldShapeForEntry(shapeList: List<IShape>, entry: Entry?): IShape? {
        for (shape in shapeList) {
            val abstractShape = shape as? AbstractShape
            if (abstractShape?.data == entry) {
                return abstractShape
            }
        }
        return null
    }

    /**
     * Animates the series after addedSets become visible. Arcs that existed before move from their
     * old geometry to the new one, and arcs that are new to the layout are handled in the second
     * loop.
     */
    fun doBubblePieSeriesAddSetAnimation(
        chart: ZChart,
        addedSets: List<DataSet>,
        duration: Double
    ) {
        val animatorSet = ZAnimatorSet()
        val animatorList: MutableList<ZAnimator> = ArrayList<ZAnimator>()

        //old shapes
        val plotObject = chart.plotObjects[ChartType.BUBBLE_PIE] as BubblePiePlotObject
        val bubblePieSeries = plotObject.bubblePieSeries
        // With no series or no shape list there is nothing to animate, so touch is restored and
        // the listener is told at once. The same fallback is repeated after the rebuild.
        if (bubblePieSeries == null || bubblePieSeries.shapeList == null) {
            chart.isTouchEnabled = true
            if (chart.plotConfig.chartActionListener != null)
                chart.plotConfig.chartActionListener!!.onEntryAdded(chart, null, addedSets, true)
            return
        }
        // Kept as the before-state; the series is read again from plotObject after
        // notifyDataSetChanged.
        val oldShapeList: MutableList<IShape> = bubblePieSeries.shapeList!!
        val bubblePieOption =
            chart.plotConfig.plotOptions[ChartType.BUBBLE_PIE] as BubblePiePlotOption
        val dataSets: List<DataSet> = chart.data!!.getDataSetByType(ChartType.BUBBLE_PIE)
        // Grouped while the added sets are still hidden, so these params describe the bubbles as
        // they were. The same dataSets list is grouped again after the visibility flags change.
        val oldGroupBubblePieParams = groupBubblePieLayout(
            chart.dataInfo,
            dataSets, bubblePieOption.sizeIndex, bubblePieOption.pieValIndex
        )

        for (dataSet in addedSets) {
            dataSet.isVisible = true
        }
        // Runs between the two groupings and before the series is read again, so the second read
        // sees the shapes for the changed data.
        chart.notifyDataSetChanged(false)

        // new shapes
        val newGroupBubblePieParams = groupBubblePieLayout(
            chart.dataInfo,
            dataSets, bubblePieOption.sizeIndex, bubblePieOption.pieValIndex
        )
        // Read again after the rebuild; if the rebuilt series has no shapes, the method ends with
        // the same fallback as above.
        val newBubblePieSeries = plotObject.bubblePieSeries
        if (newBubblePieSeries == null || newBubblePieSeries.shapeList == null) {
            chart.isTouchEnabled = true
            if (chart.plotConfig.chartActionListener != null)
                chart.plotConfig.chartActionListener!!.onEntryAdded(chart, null, addedSets, true)
            return
        }

        val newShapeList = newBubblePieSeries.shapeList!!
        // Collects arcs that have no counterpart in the old list. They are treated as new slices
        // in the loop below.
        val newShapes: MutableList<IShape> = ArrayList<IShape>()
        for (newShape in newShapeList) {
            val arcShape = newShape as ArcShape
            // Pairs each new arc with its equivalent in the old list. A matched arc animates every
            // geometric property from the old value to the new one, so existing slices rotate,
            // resize and move instead of jumping.
            val oldShape = CommonHelper.getEquivalentOldShape(oldShapeList, arcShape)
            if (oldShape is ArcShape) {
                val sliceAnimator = ArcShapeAnimator(arcShape)
                sliceAnimator.absoluteAngleTo(oldShape.absoluteAngle, arcShape.absoluteAngle)
                sliceAnimator.sliceAngleTo(oldShape.sliceAngle, arcShape.sliceAngle)
                sliceAnimator.radiusTo(oldShape.radius, arcShape.radius)
                sliceAnimator.innerRadiusTo(oldShape.innerArcRadius, arcShape.innerArcRadius)
                sliceAnimator.centerTo(
                    oldShape.centerX, oldShape.centerY,
                    arcShape.centerX, arcShape.centerY
                )
                animatorList.add(sliceAnimator)
            } else {
                newShapes.add(arcShape)
            }
        }

        //weird case start
        for (newBubblePieShape in newShapes) {
            // The series must hold only ArcShapes whose data is an Entry; both casts here would
            // throw otherwise. An unmatched arc that gets no animator below is drawn at its final
            // geometry right away.
            val newArcShape = newBubblePieShape as ArcShape
            val newEntry = newArcShape.data as Entry
            // Finds the new bubble whose pie holds this entry, then looks for an equal bubble in
            // the old grouping. Equality compares only x, y, size and axis index, so a match means
            // the bubble kept its place and size and gained a slice.
            for (newBubbleParam in newGroupBubblePieParams) {
                if (newBubbleParam.containsPieEntry(newEntry)) {
                    var oldBubbleParam: BubblePieParam? = null
                    for (bubbleParam in oldGroupBubblePieParams) {
                        if (bubbleParam == newBubbleParam) {
                            oldBubbleParam = bubbleParam
                            break
                        }
                    }
                    if (oldBubbleParam != null) {
                        // Walks the new bubble's entries in insertion order. originalPieEntry ends
                        // as the last entry before newEntry that the old bubble also had, and
                        // duplicatePieEntry as the first such entry after it. Example: keys [A, B,
                        // N, C], with A and C in the old bubble and N the new entry, give
                        // originalPieEntry = A and duplicatePieEntry = C.
                        val keys: MutableSet<Entry> = newBubbleParam.pieValues.keys
                        var duplicatePieEntry: Entry? = null
                        var originalPieEntry: Entry? = null
                        var encounteredNewPieEntry = false
                        for (e in keys) {
                            if (e === newEntry) encounteredNewPieEntry = true
                            if (encounteredNewPieEntry && oldBubbleParam.containsPieEntry(e)) {
                                    duplicatePieEntry = e
                                break
                            } else if (oldBubbleParam.containsPieEntry(e)) originalPieEntry = e
                        }

                        // The names swap here. duplicateShape is the old arc of the preceding
                        // entry, and originalShape is the old arc of the following entry, both
                        // taken from the pre-change shape list.
                        val duplicateShape = getOldShapeForEntry(oldShapeList, originalPieEntry)
                        val originalShape = getOldShapeForEntry(oldShapeList, duplicatePieEntry)
                        // With a preceding slice, the new arc starts at that slice's absolute
                        // angle, with zero sweep and that slice's old radius and center. It
                        // therefore appears to open out of its neighbour.
                        if (duplicateShape is ArcShape) {
                            val sliceAnimator = ArcShapeAnimator(newArcShape)
                            sliceAnimator.absoluteAngleTo(
                                duplicateShape.absoluteAngle,
                                newArcShape.absoluteAngle
                            )
                            sliceAnimator.sliceAngleTo(0f, newArcShape.sliceAngle)
                            sliceAnimator.radiusTo(duplicateShape.radius, newArcShape.radius)
                            sliceAnimator.innerRadiusTo(
                                duplicateShape.innerArcRadius,
                                newArcShape.innerArcRadius
                            )
                            sliceAnimator.centerTo(
                                duplicateShape.centerX,
                                duplicateShape.centerY,
                                newArcShape.centerX,
                                newArcShape.centerY
                            )
                            animatorList.add(sliceAnimator)
                        } else {
                            // Without a preceding slice, the new arc sweeps out from angle 0. If
                            // the following slice has an old arc, its radius and center are the
                            // starting values; otherwise radius, inner radius and center are not
                            // animated.
                            val sliceAnimator = ArcShapeAnimator(newArcShape)
                            sliceAnimator.absoluteAngleTo(0f, newArcShape.absoluteAngle)
                            sliceAnimator.sliceAngleTo(0f, newArcShape.sliceAngle)
                            if (originalShape is ArcShape) {
                                sliceAnimator.radiusTo(originalShape.radius, newArcShape.radius)
                                sliceAnimator.innerRadiusTo(
                                    originalShape.innerArcRadius,
                                    newArcShape.innerArcRadius
                                )
                                sliceAnimator.centerTo(
                                    originalShape.centerX,
                                    originalShape.centerY,
                                    newArcShape.centerX,
                                    newArcShape.centerY
                                )
                            }
                            animatorList.add(sliceAnimator)
                        }
                    } else {
                        //appear from 0
                        val sliceAnimator = ArcShapeAnimator(newArcShape)
                        // Reached when no old bubble is equal: the bubble is new, or it moved or
                        // changed size. Only the two angles grow from 0, and the radius and center
                        // stay at their new values throughout.
                        sliceAnimator.absoluteAngleTo(0.0f, newArcShape.absoluteAngle)
                        sliceAnimator.sliceAngleTo(0f, newArcShape.sliceAngle)
                        animatorList.add(sliceAnimator)
                    }
                    // Only the first new bubble that holds the entry is used.
                    break
                }
            }
        }
        //weird case end

        animatorSet.animators.addAll(animatorList)
        // Touch and the listener callback wait for the whole set to end, and every update repaints
        // the chart.
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                if (chart.plotConfig.chartActionListener != null)
                    chart.plotConfig.chartActionListener!!.onEntryAdded(chart, null, addedSets, true)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        animatorSet.setDuration(duration)
        animatorSet.start()
    }

    /**
     * Animates the series after removedEntries are hidden. Surviving arcs move to their new
     * geometry and arcs that no longer exist fade out. If no data set is visible afterward, every
     * old arc fades out instead.
     */
    fun doBubblePieSeriesRemoveEntriesAnimation(
        chart: ZChart,
        removedEntries: List<Entry>?,
        duration: Double
    ) {
        val animatorSet = ZAnimatorSet()
        val animatorList: MutableList<ZAnimator> = ArrayList<ZAnimator>()

        //old shapes
        val plotObject = chart.plotObjects[ChartType.BUBBLE_PIE] as BubblePiePlotObject
        val bubblePieSeries = plotObject.bubblePieSeries
        if (bubblePieSeries == null || bubblePieSeries.shapeList == null) {
            chart.isTouchEnabled = true
            if (chart.plotConfig.chartActionListener != null)
                chart.plotConfig.chartActionListener!!.onEntryDeleted(
                    chart,
                    removedEntries,
                    null,
                    false
                )
            return
        }
        val oldBubblePieShapes = bubblePieSeries.shapeList!!

        // removedEntries is nullable in the signature but is dereferenced with !! here, so a
        // caller that gets past the early exit must pass a list.
        for (removedEntry in removedEntries!!) {
            removedEntry.isVisible = false
        }
        chart.notifyDataSetChanged(false)

        // With nothing visible, there is no new layout to match against, so the whole old shape
        // list fades out together.
        if (chart.data!!.visibleDataSetCount == 0) {

            val remainingShapes = oldBubblePieShapes
            val nonRemainingShapes: MutableList<ArcShape> =
                ArrayList<ArcShape>(remainingShapes.size)
            for (shape in remainingShapes) {
                nonRemainingShapes.add(shape as ArcShape)
            }

            // Every old shape is cast to ArcShape. The fade runs from alpha 1 to 0.
            val alphaAnimators =
                CommonHelper.getInterpolateAlphaAnimation(nonRemainingShapes, 1.0, 0.0)
            // The listener sits only on the first alpha animator. When that animator ends, all
            // faded arcs are removed from the old shape list at once.
            alphaAnimators[0].setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    super.onAnimationStart(animator)
                    remainingShapes.removeAll(nonRemainingShapes)
                }

                override fun onAnimationCancel(animator: ZAnimator) {
                }
            })
            animatorList.addAll(alphaAnimators)

            animatorSet.animators.addAll(animatorList)
            animatorSet.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: ZAnimator) {
                    // On this path notifyDataSetChanged runs a second time, when the whole set
                    // ends.
                    chart.notifyDataSetChanged(false)
                    chart.isTouchEnabled = true
                    if (chart.plotConfig.chartActionListener != null)
                        chart.plotConfig.chartActionListener!!.onEntryDeleted(
                            chart,
                            removedEntries,
                            null,
                            false
                        )
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })
            animatorSet.setDuration(duration)
            animatorSet.start()
            return
        }

        //new shapes
        val bubblePieSeries1 = plotObject.bubblePieSeries
        // Both !! assume that the rebuilt series still has a shape list.
        val newBubblePieShapes: MutableList<IShape> = bubblePieSeries1!!.shapeList!!

        //old shapes without an equivalent in the new layout
        val nonRemainingShapes: MutableList<ArcShape> =
            ArrayList<ArcShape>()

        // The matching runs the other way from the add case. Each old arc looks for its equivalent
        // in the new list, and the animator drives the new arc from the old values to its own.
        for (oldBubblePieShape in oldBubblePieShapes) {
            val oldArcShape = oldBubblePieShape as ArcShape
            //remaining shapes
            val newShape = CommonHelper.getEquivalentOldShape(newBubblePieShapes, oldArcShape) as ArcShape?
            if (newShape != null) {
                val sliceAnimator = ArcShapeAnimator(newShape)
                sliceAnimator.absoluteAngleTo(
                    oldArcShape.absoluteAngle,
                    newShape.absoluteAngle
                )
                sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, newShape.sliceAngle)
                sliceAnimator.radiusTo(oldArcShape.radius, newShape.radius)
                sliceAnimator.innerRadiusTo(
                    oldArcShape.innerArcRadius,
                    newShape.innerArcRadius
                )
                sliceAnimator.centerTo(
                    oldArcShape.centerX, oldArcShape.centerY,
                    newShape.centerX, newShape.centerY
                )
                animatorList.add(sliceAnimator)
            } else nonRemainingShapes.add(oldArcShape)
        }

        // removed shapes are drawn with the new series only while they fade out
        val alphaAnimators =
            CommonHelper.getInterpolateAlphaAnimation(nonRemainingShapes, 1.0, 0.0)
        // The temporary add and remove hang only on the first alpha animator, and this listener
        // also repaints on each of that animator's updates.
        alphaAnimators[0].setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                super.onAnimationStart(animator)
                newBubblePieShapes.addAll(nonRemainingShapes)
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator)
                newBubblePieShapes.removeAll(nonRemainingShapes)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        // The move animators and the fade animators go into one set that has a single duration.
        animatorList.addAll(alphaAnimators)
        animatorSet.animators.addAll(animatorList)
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                chart.isTouchEnabled = true
                if (chart.plotConfig.chartActionListener != null)
                    chart.plotConfig.chartActionListener!!.onEntryDeleted(
                        chart,
                        removedEntries,
                        null,
                        false
                    )
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        animatorSet.setDuration(duration)
        animatorSet.start()
    }

    /**
     * Animates the series after removedSets are hidden. Surviving arcs move to the new layout.
     * Arcs whose entries are gone either fold into a neighbouring slice of the same bubble or
     * collapse in place.
     */
    fun doBubblePieSeriesRemoveSetAnimation(
        chart: ZChart,
        removedSets: List<DataSet>,
        duration: Double
    ) {
        val animatorSet = ZAnimatorSet()
        val animatorList: MutableList<ZAnimator> = ArrayList<ZAnimator>()

        //old shapes
        val plotObject = chart.plotObjects[ChartType.BUBBLE_PIE] as BubblePiePlotObject
        val bubblePieSeries = plotObject.bubblePieSeries
        if (bubblePieSeries == null || bubblePieSeries.shapeList == null) {
            chart.isTouchEnabled = true
            if (chart.plotConfig.chartActionListener != null)
                chart.plotConfig.chartActionListener!!.onEntryDeleted(
                    chart,
                    null,
                    removedSets,
                    true
                )
            return
        }
        val oldBubblePieShapes: MutableList<IShape> = bubblePieSeries.shapeList!!
        val bubblePieOption =
            chart.plotConfig.plotOptions[ChartType.BUBBLE_PIE] as BubblePiePlotOption

        val dataSets: List<DataSet> = chart.data!!.getDataSetByType(ChartType.BUBBLE_PIE)
        // Grouped while removedSets are still visible, so it can be compared with the grouping
        // made after the rebuild.
        val oldGroupBubblePieParams = groupBubblePieLayout(
            chart.dataInfo, dataSets,
            bubblePieOption.sizeIndex, bubblePieOption.pieValIndex
        )

        for (removedSet in removedSets) {
            removedSet.isVisible = false
        }

        // This check comes before notifyDataSetChanged. On this path the rebuild waits until the
        // collapse animation has ended.
        if (chart.data!!.visibleDataSetCount == 0) {
            //remove shapes
            for (oldBubblePieShape in oldBubblePieShapes) {
                val oldArcShape = oldBubblePieShape as ArcShape

                val sliceAnimator = ArcShapeAnimator(oldArcShape)
                // Only the sweep shrinks to 0. Each arc removes itself from the old list when its
                // own animator ends.
                sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, 0f)
                sliceAnimator.setListener(object : ZAnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: ZAnimator) {
                        oldBubblePieShapes.remove(oldArcShape)
                    }
                })
                animatorList.add(sliceAnimator)
            }

            animatorSet.animators.addAll(animatorList)
            animatorSet.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    chart.notifyDataSetChanged(false)
                    chart.isTouchEnabled = true
                    if (chart.plotConfig.chartActionListener != null)
                        chart.plotConfig.chartActionListener!!.onEntryDeleted(
                            chart,
                            null,
                            removedSets,
                            true
                        )
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })
            animatorSet.setDuration(duration)
            animatorSet.start()
            return
        }

        // Rebuilds before the new grouping is made and before the series is read again.
        chart.notifyDataSetChanged(false)

        //new shapes
        val newGroupBubblePieParams = groupBubblePieLayout(
            chart.dataInfo,
            dataSets, bubblePieOption.sizeIndex, bubblePieOption.pieValIndex
        )
        val bubblePieSeries1 = plotObject.bubblePieSeries
        val newBubblePieShapes: MutableList<IShape> = bubblePieSeries1!!.shapeList!!

        //old shapes without an equivalent in the new layout
        val nonRemainingShapes: MutableList<IShape> = ArrayList<IShape>()

        // Same reverse matching as in the entry removal: the new arc is driven from the old arc's
        // geometry.
        for (oldBubblePieShape in oldBubblePieShapes) {
            val oldArcShape = oldBubblePieShape as ArcShape

            //remaining shapes
            val newShape = CommonHelper.getEquivalentOldShape(newBubblePieShapes, oldArcShape)
            if (newShape is ArcShape) {
                val sliceAnimator = ArcShapeAnimator(newShape)
                sliceAnimator.absoluteAngleTo(
                    oldArcShape.absoluteAngle, newShape.absoluteAngle
                )
                sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, newShape.sliceAngle)
                sliceAnimator.radiusTo(oldArcShape.radius, newShape.radius)
                sliceAnimator.innerRadiusTo(
                    oldArcShape.innerArcRadius,
                    newShape.innerArcRadius
                )
                sliceAnimator.centerTo(
                    oldArcShape.centerX, oldArcShape.centerY,
                    newShape.centerX, newShape.centerY
                )
                animatorList.add(sliceAnimator)
            } else nonRemainingShapes.add(oldArcShape)
        }

        //weird case start
        for (nonRemainingShape in nonRemainingShapes) {
            val oldArcShape = nonRemainingShape as ArcShape
            val oldEntry = oldArcShape.data as Entry
            // Finds the old bubble that held the removed entry, then an equal bubble in the new
            // grouping. A match means the bubble stays in the same place with the same size after
            // losing this slice.
            for (oldBubbleParam in oldGroupBubblePieParams) {
                if (oldBubbleParam.containsPieEntry(oldEntry)) {
                    var newBubbleParam: BubblePieParam? = null
                    for (bubbleParam in newGroupBubblePieParams) {
                        if (bubbleParam == oldBubbleParam) {
                            newBubbleParam = bubbleParam
                            break
                        }
                    }
                    if (newBubbleParam != null) {
                        // Walks the old bubble's entries in order. originalPieEntry becomes the
                        // last surviving entry before oldEntry, and duplicatePieEntry the first
                        // surviving entry after it. Example: keys [A, R, B], with R removed and A
                        // and B still in the new bubble, give A and B.
                        val keys = oldBubbleParam.pieValues.keys
                        var duplicatePieEntry: Entry? = null
                        var originalPieEntry: Entry? = null
                        var encounteredOldPieEntry = false
                        for (e in keys) {
                            if (e === oldEntry) encounteredOldPieEntry = true
                            if (encounteredOldPieEntry) {
                                if (newBubbleParam.containsPieEntry(e)) {
                                    duplicatePieEntry = e
                                    break
                                }
                            } else if (newBubbleParam.containsPieEntry(e)) originalPieEntry = e
                        }

                        val sliceAnimator =
                            ArcShapeAnimator(oldArcShape)
                        // Unlike the add case, neighbour arcs come from chart.getShapeForObject,
                        // called after the rebuild, and not from the old shape list.
                        val duplicateShapeForObject =
                            chart.getShapeForObject(originalPieEntry, ChartType.BUBBLE_PIE)
                        val originalShapeForObject = duplicateShapeForObject as? ArcShape
                        // With a preceding neighbour, the removed arc's start angle moves to that
                        // neighbour's start angle and its sweep goes to 0. Its radius and center
                        // follow the neighbour, so it folds into the slice before it.
                        if (originalShapeForObject != null) {
                            sliceAnimator.absoluteAngleTo(
                                oldArcShape.absoluteAngle,
                                originalShapeForObject.absoluteAngle
                            )
                            sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, 0f)
                            sliceAnimator.radiusTo(
                                oldArcShape.radius,
                                originalShapeForObject.radius
                            )
                            sliceAnimator.innerRadiusTo(
                                oldArcShape.innerArcRadius,
                                originalShapeForObject.innerArcRadius
                            )
                            sliceAnimator.centerTo(
                                oldArcShape.centerX, oldArcShape.centerY,
                                originalShapeForObject.centerX, originalShapeForObject.centerY
                            )

                            // The removed arc is not in the rebuilt series. It is added for the
                            // length of its animation and taken out when the animation ends, so it
                            // stays drawn while it shrinks.
                            sliceAnimator.setListener(object : ZAnimatorListenerAdapter() {
                                override fun onAnimationStart(animator: ZAnimator) {
                                    newBubblePieShapes.add(oldArcShape)
                                }

                                override fun onAnimationEnd(animator: ZAnimator) {
                                    newBubblePieShapes.remove(oldArcShape)
                                }
                            })
                            animatorList.add(sliceAnimator)
                        } else {
                            // Without a preceding neighbour, the arc closes toward angle 0.
                            sliceAnimator.absoluteAngleTo(
                                oldArcShape.absoluteAngle,
                                0f
                            )
                            sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, 0f)
                            val duplicateShapeForObject1 =
                                chart.getShapeForObject(duplicatePieEntry, ChartType.BUBBLE_PIE)
                            val duplicateArcShape = duplicateShapeForObject1 as? ArcShape
                            if (duplicateArcShape != null) {
                                // A second animator on the same arc carries radius, inner radius
                                // and center toward the following neighbour. Only the first
                                // animator has the listener that keeps the arc in the series.
                                val sliceAnimator1 =
                                    ArcShapeAnimator(oldArcShape)
                                sliceAnimator1.radiusTo(
                                    oldArcShape.radius,
                                    duplicateArcShape.radius
                                )
                                sliceAnimator1.innerRadiusTo(
                                    oldArcShape.innerArcRadius,
                                    duplicateArcShape.innerArcRadius
                                )
                                sliceAnimator1.centerTo(
                                    oldArcShape.centerX, oldArcShape.centerY,
                                    duplicateArcShape.centerX, duplicateArcShape.centerY
                                )
                                animatorList.add(sliceAnimator1)
                            }

                            sliceAnimator.setListener(object : ZAnimatorListenerAdapter() {
                                override fun onAnimationStart(animator: ZAnimator) {
                                    newBubblePieShapes.add(oldArcShape)
                                }

                                override fun onAnimationEnd(animator: ZAnimator) {
                                    newBubblePieShapes.remove(oldArcShape)
                                }
                            })
                            animatorList.add(sliceAnimator)
                        }
                    } else {
                        //collapse the slice to 0
                        val sliceAnimator =
                            ArcShapeAnimator(oldArcShape)
                        // No equal bubble exists after the change, so the slice collapses to angle
                        // 0 where it is. It is drawn only while it animates.
                        sliceAnimator.absoluteAngleTo(oldArcShape.absoluteAngle, 0f)
                        sliceAnimator.sliceAngleTo(oldArcShape.sliceAngle, 0f)
                        sliceAnimator.setListener(object : ZAnimatorListenerAdapter() {
                            override fun onAnimationStart(animator: ZAnimator) {
                                newBubblePieShapes.add(oldArcShape)
                            }

                            override fun onAnimationEnd(animator: ZAnimator) {
                                newBubblePieShapes.remove(oldArcShape)
                            }
                        })
                        animatorList.add(sliceAnimator)
                    }
                    break
                }
            }
        }
        //weird case end

        animatorSet.animators.addAll(animatorList)
        // Unlike the zero-visible path, this path does not call notifyDataSetChanged when the set
        // ends; the rebuild has already run.
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: ZAnimator) {
                chart.isTouchEnabled = true
                if (chart.plotConfig.chartActionListener != null) chart.plotConfig.chartActionListener!!.onEntryDeleted(
                    chart,
                    null,
                    removedSets,
                    true
                )
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        })
        animatorSet.setDuration(duration)
        animatorSet.start()
    }


    /**
     * Groups the visible entries of non-empty, visible sets into bubbles keyed by x value, y value
     * and axis index, with one pie value per entry. Example: e1 (x 1, y 2, pie 5) and e2 (x 1, y
     * 2, pie 3) on one axis give a single param with pieValues {e1: 5, e2: 3} and the size of e1.
     * An entry e3 at x 4 gives a second param. A null dataSets returns an empty list.
     */
    fun groupBubblePieLayout(
        dataInfo: DataInfo,
        dataSets: List<DataSet>?,
        sizeIndex: Int, pieValIndex: Int
    ): ArrayList<BubblePieParam> {
        val bubblePieParams = ArrayList<BubblePieParam>()
        // Counts only the sets that pass the skip check, starting at 0, and is passed to isSame as
        // the set position.
        var setIndex = 0
        if (dataSets != null) {
            for (dataSet in dataSets) {
                if (dataSet.isEmptyOrHidden()) continue
                var param: BubblePieParam
                // The label lets a match in the inner loop skip straight to the next entry.
                groupEntries@ for (entry in dataSet.entryIterator) {
                    // Entries without an x or a y from dataInfo are skipped before the visibility
                    // and NaN checks.
                    val x = dataInfo.getX(entry) ?: continue
                    val y = dataInfo.getY(entry) ?: continue
                    // An invisible entry short-circuits the check before elementAt. For every
                    // other entry, pieValIndex must fall inside its values or elementAt throws.
                    // sizeIndex is read only for the entry that starts a bubble.
                    if (!entry.isVisible || x.isNullOrNan()
                        || y.isNullOrNan() || getAsDoubleOrNan(entry.values.elementAt(pieValIndex)).isNaN()
                    ) continue
                    // Params made here keep dataSetIndex at -1 and setIndex is never negative. So
                    // a match always adds the entry's pie value to that bubble, whichever set the
                    // entry came from.
                    for (bubbleParam in bubblePieParams) {
                        if (bubbleParam.isSame(
                                entry,
                                x,
                                y,
                                dataSet.getAxisIndex(),
                                pieValIndex,
                                setIndex
                            )
                        )
                            continue@groupEntries
                    }
                    param = BubblePieParam()
                    param.x = x
                    param.y = y
                    // The bubble's size comes from the entry that starts it; later entries that
                    // join through isSame do not change it.
                    param.size = getAsDoubleOrNan(entry.values.elementAt(sizeIndex))
                    param.yAxisIndex = dataSet.getAxisIndex()
                    param.pieValues[entry] = getAsDoubleOrNan(entry.values.elementAt(pieValIndex))
                    bubblePieParams.add(param)
                }
                setIndex++
            }
        }
        return bubblePieParams
    }


    /**
     * One bubble of the layout: its position, size and axis, and the ordered pie entries that
     * divide it.
     */
    class BubblePieParam {
        /**
         * Must be set before use. equals, hashCode and isSame read x and y, and reading a lateinit
         * property before it is assigned throws.
         */
        lateinit var x: Any
        lateinit var y: Any
        var size: Double = 0.0
        var yAxisIndex: Int = 0
        /**
         * LinkedHashMap keeps entries in the order they joined. The neighbour search in the
         * animation methods depends on that order.
         */
        var pieValues = LinkedHashMap<Entry, Double>()
        /**
         * Stays at -1 unless it is set from outside. isSame returns early only when this value
         * equals the given set index.
         */
        var dataSetIndex: Int = -1

        fun containsPieEntry(entry: Entry): Boolean {
            return pieValues.containsKey(entry)
        }

        /**
         * Equality ignores pieValues and dataSetIndex, so bubbles from two groupings are equal
         * when position, size and axis agree, even if their slices differ. size is a Double
         * compared numerically, so a NaN size never equals another param's size.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || BubblePieParam::class.java != other.javaClass) return false

            val that = other as BubblePieParam?

            if (x != that!!.x) return false
            if (y != that.y) return false
            if (size != that.size) return false
            return yAxisIndex == that.yAxisIndex
        }

        /**
         * Hashes the same four fields that equals compares.
         */
        override fun hashCode(): Int {
            return Arrays.hashCode(arrayOf<Any>(x, y, size, yAxisIndex))
        }

        /**
         * Matches on x, y and axis index. On a match, unless dataSetIndex equals setIndex, the
         * entry's pie value is stored under that entry, so a repeated entry overwrites its own
         * value. Any match returns true.
         */
        fun isSame(
            entry: Entry,
            x: Any,
            y: Any,
            axisIndex: Int,
            pieValIndex: Int,
            setIndex: Int
        ): Boolean {
            if (this.x == x && this.y == y &&
                yAxisIndex == axisIndex
            ) {
                if (dataSetIndex == setIndex)
                    return true
                pieValues[entry] = getAsDoubleOrNan(entry.values.elementAt(pieValIndex))
                return true
            }
            return false
        }
    }

    /**
     * Plays the opening sweep: every arc grows its sweep and absolute angle from 0 to its laid-out
     * values. Unlike the change methods, this one needs the series and its shape list to exist,
     * since both are read with !!.
     */
    fun runInitialAnimation(chart: ZChart, duration: Double) {
        val animatorSet = ZAnimatorSet()
        val plotObject = chart.plotObjects.get(ChartType.BUBBLE_PIE) as BubblePiePlotObject
        val bubblePieSeries = plotObject.bubblePieSeries!!
        val shapeList = bubblePieSeries.shapeList!!
        val animatorList: MutableList<ZAnimator> = java.util.ArrayList<ZAnimator>()

        var i = 0
        val size = shapeList.size
        while (i < size) {
            val shape = shapeList.get(i) as ArcShape
            val sliceAnimator: ArcShapeAnimator = ArcShapeAnimator(shape)

            // Only the two angles are animated. Radius, inner radius and center are already at
            // their final values when the sweep starts.
            sliceAnimator.sliceAngleTo(0.0f, shape.sliceAngle)
            sliceAnimator.absoluteAngleTo(0.0f, shape.absoluteAngle)
            animatorList.add(sliceAnimator)
            i++
        }

        // With no arcs, nothing starts. The first animator controls touch, sub-shape drawing and
        // repainting; a second animator, if there is one, also repaints on each update.
        if (animatorList.size > 0) {
            animatorList.getOrNull(1)?.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })
            (animatorList.get(0) as ZAnimator).setListener(object : ZAnimatorListenerAdapter() {
                // Touch stays off and sub-shapes stay hidden from the first animator's start until
                // its end.
                override fun onAnimationStart(animator: ZAnimator) {
                    chart.isTouchEnabled = false
                    plotObject.bubblePieSeries!!.drawSubShapes(false)
                }

                override fun onAnimationEnd(animation: ZAnimator) {
                    chart.isTouchEnabled = true
                    plotObject.bubblePieSeries!!.drawSubShapes(true)
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })

            animatorSet.animators.addAll(animatorList)
            animatorSet.setDuration(duration)
            animatorSet.start()
        }
    }
}

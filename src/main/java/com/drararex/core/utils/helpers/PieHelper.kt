/*
 * Animates pie slices being added, removed and highlighted, and supplies the angle and radius
 * arithmetic used to lay out polar charts. The add and remove paths follow one sequence: change
 * entry visibility, call chart.notifyDataSetChanged(false), re-read pieSeries.shapeList as the new
 * layout, pair old shapes with new ones, and run a ZAnimatorSet that tweens sweep, start offset,
 * center or radius. While those sets run, drawSubShapes(false) hides the series' sub shapes, and
 * the end callback restores what it changed before reporting through chartActionListener. The
 * remaining functions wrap angles into 0..360, sort an arc into halves or quadrants, and pick a
 * radius that fits a partial pie in its box.
 */
package com.drararex.core.utils.helpers

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.data.plotoption.PiePlotOptions
import com.drararex.core.data.plotoption.PolarPlotBase
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PiePlotObject
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.BoundsRect
import com.drararex.core.utils.PixelRect
/**
 * Holds no fields: every function receives the chart or shapes it works on, so calls for different
 * charts share no state here.
 */
internal object PieHelper {

    /**
     * Folds removed slices into their neighbours while the surviving slices re-spread to their new
     * angles. isRemove only chooses which listener event fires at the end, onEntryDeleted or
     * onEntryAdded. Each removed shape collapses to zero sweep while sliding to the new start
     * offset of the slice before it.
     */
    private fun startMultiRemove(
            chart: ZChart,
            removedShapes: List<ArcShape>,
            isRemove: Boolean,
            duration: Double
    ) {
        val entries = ArrayList<Entry>()
        // The nullable cast lets a chart without a pie plot return quietly below.
        val plotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        val currentShapes: MutableList<IShape>
        if (plotObject?.pieSeries != null && plotObject.pieSeries.shapeList != null) {
            // A copy, because removed shapes are taken out of it below; it keeps the pre-update
            // angles that the pairing loop starts from.
            currentShapes = plotObject.pieSeries.shapeList.toMutableList()
        } else {
            return
        }

        // Maps each removed shape to the entry of the nearest earlier shape that took the else
        // branch. A removed shape with nothing before it becomes lastShown itself and gets no
        // mapping. For example, order [R1, A, R2, R3] gives R2→A and R3→A, while R1 has no mapping
        // and ends at angle 0.
        var lastShown: Entry? = null
        val next: MutableMap<IShape, Entry> = linkedMapOf()
        val newEntries: MutableMap<Entry, ArcShape> = linkedMapOf()
        for (shape in currentShapes) {
            if (removedShapes.contains(shape) && lastShown != null) {
                next[shape] = lastShown
            } else {
                // Every shape in the series must be an ArcShape whose data is an Entry, or these
                // casts throw.
                lastShown = (shape as ArcShape).data as Entry
            }
        }

        for (shape in removedShapes) {
            val entry = shape.data as Entry
            // Entries are hidden, not deleted; this same list is later handed to the listener.
            entry.isVisible = false
            entries.add(entry)
            currentShapes.remove(shape)
        }
        // Layout refresh; shapeList is then read again as the post-removal arrangement, which is
        // why the null check is repeated.
        chart.notifyDataSetChanged(false)
        if (plotObject?.pieSeries == null || plotObject.pieSeries.shapeList == null) {
            return
        }
        val newShapes = plotObject.pieSeries.shapeList.toMutableList()

        // Sub shapes stay hidden for the whole transition and come back in onAnimationEnd.
        plotObject.pieSeries.drawSubShapes(false)

        val animations: MutableList<ZAnimator> = ArrayList()

        // Pairs by index, so currentShapes with the removed shapes taken out must hold at least as
        // many shapes as newShapes, in the same order; a shorter list throws
        // IndexOutOfBoundsException.
        for (i in newShapes.indices) {
            val oldShape = currentShapes[i] as ArcShape
            val newShape = newShapes[i] as ArcShape

            // The animator drives the new shape, starting it from the old slice's sweep and offset
            // so the first frame matches the old layout.
            val oldShapeAnim = ArcShapeAnimator(newShape)
            oldShapeAnim.sliceAngleTo(oldShape.sliceAngle, newShape.sliceAngle)
            oldShapeAnim.absoluteAngleTo(oldShape.absoluteAngle, newShape.absoluteAngle)
            oldShapeAnim.duration = duration
            animations.add(oldShapeAnim)
            // Lets each removed shape look up where its predecessor's slice will end up.
            newEntries[newShape.data as Entry] = newShape
        }

        for (i in removedShapes.indices) {
            val removedShape = removedShapes[i]
            val entry = next[removedShape]
            // Stays 0 when the removed shape has no mapped predecessor, or when that predecessor
            // is itself removed and so has no new shape.
            var to = 0f
            if (entry != null && newEntries[entry] != null) {
                to = newEntries[entry]!!.absoluteAngle
            }

            val removedShapeAnim = ArcShapeAnimator(removedShape)
            removedShapeAnim.duration = duration
            removedShapeAnim.absoluteAngleTo(to = to)
            removedShapeAnim.sliceAngleTo(to = 0f)

            animations.add(removedShapeAnim)
        }

        val animSet = ZAnimatorSet()
        animSet.animators = animations
        animSet.listener = object : ZAnimatorListener {

            override fun onAnimationCancel(animator: ZAnimator) {
            }

            // When the set finishes, the removed shapes are taken back out of the live list, touch
            // and sub shapes are re-enabled, the listener is told, and the selection is cleared
            // with onValueSelected(chart, null).
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                plotObject.pieSeries.shapeList.removeAll(removedShapes)
                plotObject.pieSeries.drawSubShapes(true)
                chart.invalidate()
                if (isRemove) {
                    chart.plotConfig.chartActionListener?.onEntryDeleted(
                            chart,
                            entries,
                            null,
                            false
                    )
                } else {
                    chart.plotConfig.chartActionListener?.onEntryAdded(
                            chart,
                            entries,
                            null,
                            false
                    )
                }
                chart.plotConfig.chartActionListener?.onValueSelected(chart, null)
            }

            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
                // The removed shapes are appended to the refreshed list so they are drawn while
                // they collapse; onAnimationEnd removes them again.
                plotObject.pieSeries.shapeList.addAll(removedShapes)
                plotObject.pieSeries.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        animSet.setDuration(duration)
        animSet.start()
    }

    /**
     * Shows the given entries and animates the change: slices that already existed tween from
     * their old angles, and new slices grow from zero sweep. The old and new lists are merged by
     * data equality with the cursor j, which assumes both lists keep the surviving entries in the
     * same relative order.
     */
    fun addEntries(chart: ZChart, entries: List<Entry>, duration: Double) {
        val plotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        val currentShapes: List<IShape>
        if (plotObject?.pieSeries != null && plotObject.pieSeries.shapeList != null) {
            currentShapes = plotObject.pieSeries.shapeList
        } else {
            return
        }

        // Entries are shown before the refresh, and shapeList is read again afterwards as the new
        // layout.
        for (entry in entries) {
            entry.isVisible = true
        }
        chart.notifyDataSetChanged(false)

        if (plotObject.pieSeries == null || plotObject.pieSeries.shapeList == null) {
            return
        }

        val newShapes = plotObject.pieSeries.shapeList
        plotObject.pieSeries.drawSubShapes(false)

        val animList = ArrayList<ZAnimator>()

        var j = 0
        // j indexes currentShapes
        val justAddedShapes = ArrayList<ArcShape>() // is a part of newShapes
        // Example: old [A, C], new [B, A, C, D, E]. B fails to match at index 0, so it grows from
        // offset 0. A and C match and move j to 2. D finds j used up and is queued. E is last, so
        // it grows its sweep in place and the queued D sweeps out from E's final offset.
        for (i in newShapes.indices) {
            val newShape = newShapes[i] as ArcShape

            var shape: ArcShape? = null
            if (j < currentShapes.size) {
                shape = currentShapes[j] as ArcShape
            }

            // Data equality is the only test that recognises an old slice in the new layout; a
            // match advances j.
            if (j < currentShapes.size && shape != null && shape.data == newShape.data) {
                val ns = ArcShapeAnimator(newShape)
                ns.absoluteAngleTo(shape.absoluteAngle, newShape.absoluteAngle)
                ns.sliceAngleTo(shape.sliceAngle, newShape.sliceAngle)
                ns.setDuration(duration)
                animList.add(ns)
                j++
            } else if (i == 0) {
                val ns = ArcShapeAnimator(newShape)
                ns.absoluteAngleTo(0f, newShape.absoluteAngle)
                ns.sliceAngleTo(0f, newShape.sliceAngle)
                ns.setDuration(duration)
                animList.add(ns)
            } else if (i == newShapes.size - 1) {
                val fs = newShapes[i] as ArcShape

                val last = ArcShapeAnimator(fs)
                last.sliceAngleTo(0f, fs.sliceAngle)
                last.setDuration(duration)
                animList.add(last)

                for (newAdded in justAddedShapes) {
                    val ns = ArcShapeAnimator(newAdded)
                    ns.absoluteAngleTo(fs.absoluteAngle, newAdded.absoluteAngle)
                    ns.sliceAngleTo(0f, newAdded.sliceAngle)
                    ns.setDuration(duration)
                    animList.add(ns)
                }
            } else if (shape == null && j >= currentShapes.size) {
                justAddedShapes.add((newShapes[i] as ArcShape))
            } else {
                val ns = ArcShapeAnimator(newShape)
                ns.absoluteAngleTo(shape!!.absoluteAngle - shape.sliceAngle, newShape.absoluteAngle)
                ns.sliceAngleTo(0f, newShape.sliceAngle)
                ns.setDuration(duration)
                animList.add(ns)
            }
        }

        val animSet = ZAnimatorSet()
        animSet.animators = animList
        animSet.listener = object : ZAnimatorListener {

            override fun onAnimationCancel(animator: ZAnimator) {
            }

            // Unlike the remove path, the selection is not cleared here.
            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
                plotObject.pieSeries.drawSubShapes(true)
                chart.invalidate()
                chart.plotConfig.chartActionListener?.onEntryAdded(chart, entries, null, false)
            }

            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
                plotObject.pieSeries.drawSubShapes(false)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }
        animSet.setDuration(duration)
        animSet.start()
    }

    /**
     * Slides one slice's center to highlightCenter, which is used both to push a slice out and to
     * bring it back. Touch stays enabled and no listener event fires; only the sub shapes are
     * hidden until the end.
     */
    fun animateArcCenter(
            chart: ZChart,
            shape: ArcShape,
            highlightCenter: AnchorPoint,
            duration: Double
    ) {
        val plotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        if (plotObject?.pieSeries == null || plotObject.pieSeries.shapeList == null) {
            return
        }

        plotObject.pieSeries.drawSubShapes(false)

        val arcShapeAnim = ArcShapeAnimator(shape)
        arcShapeAnim.centerTo(highlightCenter.x.toFloat(), highlightCenter.y.toFloat())
        arcShapeAnim.listener = object : ZAnimatorListener {

            override fun onAnimationCancel(animator: ZAnimator) {

            }

            override fun onAnimationEnd(animator: ZAnimator) {
                plotObject.pieSeries.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationStart(animator: ZAnimator) {

            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

        arcShapeAnim.setDuration(duration)
        arcShapeAnim.start()
    }

    /**
     * Euclidean distance from a point to the center returned by CommonHelper.getCenterOffsets; the
     * branches only take absolute differences. For example, center (100, 100) and point (103, 104)
     * give 5. The chart must be non-null, since the !! throws otherwise.
     */
    fun distanceToCenter(barChart: ZChart?, x: Float, y: Float): Float {
        val center = CommonHelper.getCenterOffsets(barChart!!)
        var distanceX = 0.0
        var distanceY = 0.0

        if (x > center.x) {
            distanceX = x.toDouble() - center.x
        } else {
            distanceX = center.x - x.toDouble()
        }

        if (y > center.y) {
            distanceY = y.toDouble() - center.y
        } else {
            distanceY = center.y - y.toDouble()
        }

        return Math.sqrt(Math.pow(distanceX, 2.0) + Math.pow(distanceY, 2.0)).toFloat()
    }

    /**
     * Returns the point at highLightDistance from the box center along angle, in degrees, with x
     * offset by the cosine and y by the sine. For example, angle 0 with distance 40 adds 40 to x,
     * and angle 90 adds 40 to y. circleBox must be a PixelRect, or the cast throws.
     */
    fun getCenterForHighlight(
            circleBox: BoundsRect,
            angle: Float,
            highLightDistance: Float
    ): AnchorPoint {
        // degrees to radians
        val radians = (angle * 0.017453292f).toDouble()
        val dx = (highLightDistance * Math.cos(radians)).toFloat()
        val dy = (highLightDistance * Math.sin(radians)).toFloat()
        return AnchorPoint(
                (circleBox as PixelRect).center().x.toFloat() + dx,
                circleBox.center().y.toFloat() + dy
        )
    }

    /**
     * Wraps one turn only: 300 + 90 gives 30 and 10 - 40 gives 330, but sums of 720 or more, or
     * below -360, stay out of range.
     */
    fun getEndAngle(startAngle: Float, sweepAngle: Float): Float {
        var endAngle = startAngle + sweepAngle
        if (endAngle >= 360f) {
            endAngle -= 360
        }
        if (endAngle < 0) {
            endAngle += 360
        }
        return endAngle
    }

    /**
     * Scales the radius by innerRadiusPercent from the first option present, checked in the order
     * PIE, DIAL, RADAR. A present key whose value is not a PolarPlotBase yields 0 rather than
     * falling through to the next type. For example, radius 200 and percent 0.5 give 100.
     */
    fun getInnerRadius(chart: ZChart): Float {
        val radius = getRadius(chart)
        val pieChartOptions: PolarPlotBase? = when {
            chart.plotConfig.plotOptions.containsKey(ChartType.PIE) ->
                chart.plotConfig.plotOptions[ChartType.PIE] as? PolarPlotBase
            chart.plotConfig.plotOptions.containsKey(ChartType.DIAL) ->
                chart.plotConfig.plotOptions[ChartType.DIAL] as? PolarPlotBase
            chart.plotConfig.plotOptions.containsKey(ChartType.RADAR) ->
                chart.plotConfig.plotOptions[ChartType.RADAR] as? PolarPlotBase
            else -> null
        }

        return radius * (pieChartOptions?.innerRadiusPercent ?: 0f)
    }

    /**
     * The start is the configured startAngle shifted by absoluteAngle, the end lies one sweep
     * further in the slice's direction, and the result is their average wrapped once. For example,
     * clockwise with startAngle 0, absoluteAngle 90 and sweep 60 gives start 90, end 30 and mid
     * 60. An exact 360 is kept because the test is > rather than >=.
     */
    fun getMidAngle(shape: ArcShape): Float {
        val absAngle = shape.absoluteAngle
        val sweepAngle = shape.sliceAngle
        val startAngle: Float
        startAngle = if (shape.isClockWise) {
            shape.startAngle + absAngle
        } else {
            shape.startAngle - absAngle
        }
        var endAngle: Float
        if (shape.isClockWise) {
            endAngle = startAngle - sweepAngle
        } else {
            endAngle = startAngle + sweepAngle
        }

        val startPlusEnd = startAngle + endAngle
        var midAngle = startPlusEnd / 2

        if (midAngle > 360f) {
            midAngle -= 360f
        }

        if (midAngle < 0) {
            midAngle += 360f
        }
        return midAngle
    }

    /**
     * Pie radius from the viewport handler; getInnerRadius scales this value.
     */
    fun getRadius(chart: ZChart): Float {
        return chart.viewPortHandler.radius
    }

    /**
     * Builds but does not start a set that shrinks each entry's slice radius to 0, and its inner
     * radius too when the inner arc is enabled. The caller starts it and sets any duration.
     * Entries without an ArcShape are skipped, and a chart without a pie plot object gets an empty
     * set with no listener.
     */
    fun getRemoveByRadiusAnim(chart: ZChart, removedEntries: List<Entry>): ZAnimatorSet {
        val animatorSet = ZAnimatorSet()
        val animatorList = ArrayList<ZAnimator>()
        val plotObject = chart.plotObjects[ChartType.PIE] as? PiePlotObject
        if (plotObject == null) {
            return animatorSet
        }

        for (entry in removedEntries) {
            val shape = plotObject.getShapeForObject(entry) as? ArcShape ?: continue
            val removeAnimator = ArcShapeAnimator(shape)
            if (shape.isInnerArcEnabled) {
                removeAnimator.innerRadiusTo(to = 0f)
            }
            removeAnimator.radiusTo(to = 0f)
            animatorList.add(removeAnimator)
        }

        animatorSet.animators = animatorList
        animatorSet.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                super.onAnimationUpdate(animator)
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
            }
        })

        return animatorSet
    }

    /**
     * With a PIE highlighter registered, every slice is passed to it, highlighted if its data is
     * in newEntries and de-highlighted otherwise, between atStart and atEnd. Without one, each new
     * entry slides 40 units out along its mid angle, and a null newEntries slides the first
     * previously selected slice back to the center. That case needs lastSelectedEntries to be
     * non-null and non-empty, since the !! and [0] throw otherwise.
     */
    fun highlightEntries(chart: ZChart, newEntries: List<Entry>?) {
        val plotHighlighter = chart.getPlotHighlighter(ChartType.PIE)
        if (plotHighlighter != null) {
            plotHighlighter.atStart()
            // This path needs a PiePlotObject to be present; the unchecked cast throws otherwise.
            val plotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject
            for (currentShape in plotObject.pieSeries.shapeList) {
                val arcShape = currentShape as ArcShape
                if (newEntries != null && newEntries.contains(arcShape.data)) {
                    plotHighlighter.highlightEntry(arcShape)
                } else {
                    plotHighlighter.deHighlightEntry(arcShape)
                }
            }
            plotHighlighter.atEnd()
            return
        }
        if (newEntries != null) {
            // highlight
            for (entry in newEntries) {
                // Entries without an ArcShape are skipped.
                val arcShape = chart.getShapeForObject(entry) as? ArcShape ?: continue
                val midAngle = getMidAngle(arcShape)
                val contentRect = chart.viewPortHandler.getContentRect()
                // distance by which a highlighted slice moves out of the pie
                val newCenter = getCenterForHighlight(contentRect, midAngle, 40f)
                // With no earlier selection only the new slice moves. Otherwise one set returns
                // the first earlier selection to the center while the new slice moves out.
                if (chart.lastSelectedEntries == null) {
                    animateArcCenter(chart, arcShape, newCenter, 0.3)
                } else {
                    val top = chart.lastSelectedEntries!![0]
                    // A missing shape for the earlier top entry ends the function at once,
                    // skipping the remaining entries and the redraw.
                    val topShape = chart.getShapeForObject(top) as? ArcShape ?: return
                    sliceInSliceOut(
                            chart,
                            topShape,
                            arcShape,
                            getCenterForHighlight(chart.viewPortHandler.getContentRect()),
                            newCenter,
                            0.3
                    )
                }
            }
            chart.invalidate()
        } else {
            // remove highlight
            val lastTopEntry = chart.lastSelectedEntries!![0]
            val topShape = chart.getShapeForObject(lastTopEntry) as? ArcShape
            if (topShape != null) {
                animateArcCenter(
                        chart,
                        topShape,
                        getCenterForHighlight(chart.viewPortHandler.getContentRect()),
                        0.3
                )
                chart.invalidate()
            }
        }
    }

    /**
     * True when the arc stays within 0..180. Anticlockwise it must run from start down to end, or
     * exactly 180 to 0; clockwise it must run from start up to end, and a start of exactly 360
     * passes. For example, clockwise 30 to 120 is true, while anticlockwise 30 to 120 is false.
     */
    fun isBottomHalf(startAngle: Float, endAngle: Float, clockWise: Boolean): Boolean {
        return startAngle == 180f && endAngle == 0f && !clockWise || 0 <= endAngle &&
                endAngle <= startAngle &&
                startAngle <= 180 &&
                !clockWise || (startAngle == 360f || 0 <= startAngle &&
                startAngle <= endAngle) &&
                endAngle <= 180 &&
                clockWise
    }

    /**
     * Ignores direction and tests four overlapping closed halves: 0..180, 180..360, 90..270, and
     * 270..360 joined with 0..90. A start of 360 is folded into the first half and an end of 0
     * into the second. For example, 100 and 250 share 90..270, so the result is true; 10 and 200
     * share none, so it is false.
     */
    fun isInSameHalfPie(startAngle: Float, endAngle: Float): Boolean {
        if ((0 <= startAngle && startAngle <= 180 || startAngle == 360f) &&
                0 <= endAngle &&
                endAngle <= 180
        ) {
            return true
        }

        if (180 <= startAngle && startAngle <= 360 &&
                ((180 <= endAngle && endAngle <= 360) ||
                        endAngle == 0f)
        ) {
            return true
        }

        return ((90 <= startAngle && startAngle <= 270) &&
                (90 <= endAngle && endAngle <= 270) ||
                ((270 <= startAngle && startAngle <= 360) || 0 <= startAngle && startAngle <= 90) &&
                ((270 <= endAngle && endAngle <= 360) || 0 <= endAngle && endAngle <= 90))
    }

    /**
     * Quadrants are closed, so a boundary angle belongs to both neighbours: 90 and 150 count as
     * one quadrant, as do 45 and 360, because 360 is first mapped to 0.
     */
    fun isInSameQuadrant(startAngle: Float, endAngle: Float): Boolean {
        val copyStart = if (startAngle == 360f) 0f else startAngle
        val copyEnd = if (endAngle == 360f) 0f else endAngle
        if (0 <= copyStart && copyStart <= 90 &&
                0 <= copyEnd &&
                copyEnd <= 90
        ) {
            return true
        }

        if (90 <= copyStart && copyStart <= 180 &&
                90 <= copyEnd &&
                copyEnd <= 180
        ) {
            return true
        }

        if (180 <= copyStart && copyStart <= 270 &&
                180 <= copyEnd &&
                copyEnd <= 270
        ) {
            return true
        }

        // The fourth quadrant includes 0, so 300 and 0 count as the same quadrant.
        return (copyStart >= 270f || copyStart == 0f) &&
                (copyEnd >= 270f || copyEnd == 0f)
    }

    /**
     * For example, clockwise 100 to 200 and anticlockwise 200 to 100 are both true, while
     * clockwise 200 to 100 is false.
     */
    fun isLeftHalf(startAngle: Float, endAngle: Float, clockWise: Boolean): Boolean {
        // 90 <= start && start <= end && end <= 270 && clockwise
        // start <= 270 && end >= 90 && start >= end && anti-clockwise
        return 90 <= startAngle && startAngle <= endAngle &&
                endAngle <= 270 &&
                clockWise || startAngle <= 270 &&
                endAngle >= 90 &&
                startAngle >= endAngle &&
                !clockWise
    }

    /**
     * For example, clockwise 300 to 60 is true, while clockwise 60 to 300 is false.
     */
    fun isRightHalf(startAngle: Float, endAngle: Float, clockWise: Boolean): Boolean {
        // start >= 270 && end <= 90 && clockwise
        // start <= 90 && end >= 270 && anti-clockwise
        return startAngle >= 270 &&
                endAngle <= 90 &&
                clockWise || startAngle <= 90 &&
                endAngle >= 270 &&
                !clockWise
    }

    /**
     * For example, clockwise 150 to 30 is true, and so is anticlockwise 10 to 200. The exact
     * clockwise 180 to 0 arc is also accepted.
     */
    fun isUpperHalf(startAngle: Float, endAngle: Float, clockWise: Boolean): Boolean {
        // start >= 0 && end >= 180 && anti-clockwise
        // end <= start && start <= 180 && clockwise
        return startAngle >= 0 && endAngle >= 180 &&
                !clockWise || 0 <= endAngle &&
                endAngle <= startAngle &&
                startAngle <= 180 &&
                clockWise || startAngle == 180f && endAngle == 0f && clockWise
    }

    /**
     * posSize counts the slices left visible, assuming every given entry is currently visible in
     * the first data set. While some remain, the removed slices fold into their neighbours through
     * startMultiRemove. Otherwise all slices collapse to zero sweep and the shape list is cleared
     * at the end. For example, 5 visible with 2 removed takes the first path, and 5 with 5 removed
     * takes the second. chart.data and its first data set must exist, since the !! throws
     * otherwise.
     */
    fun removeEntries(chart: ZChart, entries: List<Entry>, duration: Double) {
        val data = chart.data
        val posSize = data!!.getDataSetByIndex(0)!!.visibleEntryCount - entries.size
        if (posSize > 0) {
            val removedShapes = ArrayList<ArcShape>()
            val plotObject = chart.plotObjects[ChartType.PIE] as? PiePlotObject
            if (plotObject?.pieSeries != null) {
                val currentShapes = plotObject.pieSeries.shapeList
                for (currentShape in currentShapes) {
                    val currentArcShape = currentShape as ArcShape
                    if (entries.contains(currentArcShape.data)) {
                        removedShapes.add(currentArcShape)
                    }
                }
                // Runs even if no shape matched; an empty removedShapes still re-lays out the
                // surviving slices.
                startMultiRemove(chart, removedShapes, true, duration)
            }
        } else {
            val animatorSet = ZAnimatorSet()
            val animatorList = ArrayList<ZAnimator>()
            val plotObject = chart.plotObjects[ChartType.PIE] as? PiePlotObject
            if (plotObject?.pieSeries == null) {
                return
            }

            val oldSeries = plotObject.pieSeries.shapeList

            // Visibility changes now, but the layout refresh waits for onAnimationEnd, so it is
            // the old shapes that animate to zero sweep.
            for (i in entries.indices) {
                val entry = entries[i]
                entry.isVisible = false
            }

            for (i in oldSeries.indices) {
                val ns = oldSeries[i] as ArcShape
                val endAnim = ArcShapeAnimator(ns)
                endAnim.sliceAngleTo(to = 0f)
                animatorList.add(endAnim)
            }

            animatorSet.animators = animatorList
            animatorSet.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationStart(animator: ZAnimator) {
                    super.onAnimationStart(animator)
                    chart.isTouchEnabled = false
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    super.onAnimationEnd(animator)
                    // Empties the live list the animation drew, then refreshes the layout from the
                    // now-hidden entries.
                    oldSeries.clear()
                    chart.isTouchEnabled = true
                    chart.notifyDataSetChanged(false)
                    chart.plotConfig.chartActionListener?.onEntryDeleted(
                            chart,
                            entries,
                            null,
                            false
                    )
                    chart.plotConfig.chartActionListener?.onValueSelected(chart, null)
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    chart.invalidate()
                }
            })
            animatorSet.setDuration(duration)
            animatorSet.start()
        }
    }

    /**
     * Moves two slices in one set, inShape to inCenter and outShape to outCenter, each over
     * duration. highlightEntries passes the earlier selection with the plain pie center as the in
     * pair and the new selection with its pushed-out center as the out pair.
     */
    fun sliceInSliceOut(
            chart: ZChart,
            inShape: ArcShape,
            outShape: ArcShape,
            inCenter: AnchorPoint,
            outCenter: AnchorPoint,
            duration: Double
    ) {
        val plotObject = chart.plotObjects[ChartType.PIE] as PiePlotObject?
        if (plotObject?.pieSeries == null || plotObject.pieSeries.shapeList == null) {
            return
        }

        plotObject.pieSeries.drawSubShapes(false)

        val top = ArcShapeAnimator(inShape)
        top.centerTo(inCenter.x.toFloat(), inCenter.y.toFloat())
        top.setDuration(duration)

        val newly = ArcShapeAnimator(outShape)
        newly.centerTo(outCenter.x.toFloat(), outCenter.y.toFloat())
        newly.setDuration(duration)

        val animatorList = arrayListOf<ZAnimator>(top, newly)

        val animatorSet = ZAnimatorSet()
        animatorSet.animators = animatorList
        animatorSet.listener = object : ZAnimatorListener {

            override fun onAnimationCancel(animator: ZAnimator) {

            }

            override fun onAnimationEnd(animator: ZAnimator) {
                plotObject.pieSeries.drawSubShapes(true)
                chart.invalidate()
            }

            override fun onAnimationStart(animator: ZAnimator) {
                plotObject.pieSeries.drawSubShapes(false)
                chart.invalidate()
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

        animatorSet.setDuration(duration)
        animatorSet.start()
    }

    /**
     * get the radius of pie and dial chart according to configuration
     */
    fun getRadius(type: ChartType, circleBox: BoundsRect, chartOptions: PolarPlotBase?): Float {
        // Only pie or dial options spanning at most 180 degrees can get a larger radius;
        // everything else fits a full circle in the box. circleBox must be a PixelRect in every
        // branch.
        if (chartOptions == null ||
                chartOptions !is PiePlotOptions && (chartOptions !is DialPlotOption) ||
                chartOptions.getMaxAngle() > 180
        ) {
            return Math.min(
                    (circleBox as PixelRect).width.toFloat() / 2f,
                    circleBox.height.toFloat() / 2f
            )
        }
        val startAngle = chartOptions.rotationAngle
        // PIE follows the direction flag; any other type ends at start plus maxAngle, whatever its
        // sign. The end is then wrapped once into 0..360.
        var endAngle = if (type == ChartType.PIE) {
            if (chartOptions.isClockWiseDirection) {
                chartOptions.getMaxAngle() + startAngle
            } else {
                startAngle - chartOptions.getMaxAngle()
            }
        } else {
            if (chartOptions.getMaxAngle() >= 0) {
                chartOptions.getMaxAngle() + startAngle
            } else {
                chartOptions.getMaxAngle() + startAngle
            }
        }

        if (endAngle >= 360f) {
            endAngle -= 360
        }

        if (endAngle < 0) {
            endAngle += 360
        }

        // Worked example: a 400 by 300 box, clockwise PIE, rotation 270 and max angle 180. The end
        // is 450, wrapped to 90; 270 and 90 share the 90..270 half; 180 is over 90, so the
        // quadrant case is skipped; start 270 with end 90 meets the next condition, giving
        // min(400, 150) = 150.
        if (!isInSameHalfPie(startAngle, endAngle)) {
            return Math.min(
                    (circleBox as PixelRect).width.toFloat() / 2f,
                    circleBox.height.toFloat() / 2f
            )
        } else if (chartOptions.getMaxAngle() <= 90f &&
                isInSameQuadrant(startAngle, endAngle)
        ) {
            // A quarter arc within one quadrant may use the full shorter side as its radius.
            return Math.min(
                    (circleBox as PixelRect).width,
                    circleBox.height
            ).toFloat()
        } else if (startAngle >= 270 && endAngle <= 90 ||
                startAngle <= 90 && endAngle >= 270 ||
                90 <= startAngle &&
                startAngle <= endAngle &&
                endAngle <= 270 ||
                startAngle <= 270 &&
                endAngle >= 90 &&
                startAngle >= endAngle
        ) {
            // These conditions are the direction-free forms of isRightHalf and isLeftHalf. A half
            // facing sideways may use the full width but only half the height.
            return Math.min(
                    (circleBox as PixelRect).width,
                    circleBox.height / 2f
            ).toFloat()
        } else {
            // The remaining arcs are upper or lower halves, which get half the width but the full
            // height.
            return Math.min(
                    (circleBox as PixelRect).width / 2f,
                    circleBox.height
            ).toFloat()
        }
    }

    /**
     * The box center with no offset, used as the resting position when a highlighted slice
     * returns.
     */
    fun getCenterForHighlight(circleBox: BoundsRect): AnchorPoint {
        return AnchorPoint((circleBox as PixelRect).center().x.toFloat(), circleBox.center().y.toFloat())
    }

    /**
     * Single-entry form; the returned set still has to be started by the caller.
     */
    fun getRemoveByRadiusAnim(chart: ZChart, removedEntry: Entry): ZAnimatorSet {
        return getRemoveByRadiusAnim(chart, arrayListOf(removedEntry))
    }
}

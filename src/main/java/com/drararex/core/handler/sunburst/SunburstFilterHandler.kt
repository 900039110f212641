/*
 * Lets the user pull a sunburst arc outward and drill into its entry once the arc has moved far
 * enough. State is kept in fields across calls. BEGIN records the arc, its centre, radius,
 * mid-angle and touch point. UPDATE shifts that arc and its on-screen descendants along the
 * mid-angle by the outward drag. END animates that subtree back to the recorded centre, then
 * either appends the entry to drillEntries and starts the drill-in animation or turns sub-shapes
 * back on. Calls return early while no arc has been recorded.
 */
package com.drararex.core.handler.sunburst

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.Entry
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.SunBurstPlotObject
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.utils.helpers.SunBurstHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.px
import com.drararex.core.utils.AnchorPoint
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * drillEntries belongs to the caller and gains one entry for each drag that ends past
 * distanceToFilter.
 */
class SunburstFilterHandler(val drillEntries: MutableList<Entry>) : ChartEventHandler {

    /**
     * Holds the signed drag along the mid-angle axis from the latest UPDATE, and it is positive
     * when the finger pulls outward.
     */
    private var differenceValue: Float = 0f

    private var finalRadius: Float = 0f
    private var isAnimInnerArc: Boolean = false

    private var originalInnerRadius: Float = 0f
    private var originalRadius: Float = 0f
    private var innerRadiusInterpolator: Interpolator<Float>? = null
    private var radiusInterpolator: Interpolator<Float>? = null
    /**
     * This is the arc centre captured on BEGIN. UPDATE offsets from it, and END measures the
     * distance from it and animates back to it.
     */
    private var originalCenter: AnchorPoint? = null

    private var arcShape: ArcShape? = null
    /**
     * This lets UPDATE and END run after BEGIN even when the finger is no longer over an arc and
     * shape is null. END resets it.
     */
    private var isBeginHandled: Boolean = false
    /**
     * These hold the touch point recorded on BEGIN, which is the reference for the drag distance.
     */
    private var preX: Float = 0f
    private var preY: Float = 0f
    /**
     * This is the arc's mid-angle in degrees, and it fixes the axis a drag is measured along.
     */
    private var middleAngle: Float = 0f

    /**
     * This is the pull distance in px, measured from the original centre, that turns a drag into a
     * drill-in.
     */
    var distanceToFilter: Float = 40.0.px

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        if (shape == null && !isBeginHandled)
            return

        // The entry-to-arc map is rebuilt from the current shape list on every call, so it only
        // covers arcs on screen at that moment.
        val sunburstPlotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject
        val shapeList = sunburstPlotObject.sunburstSeries.shapeList
        val onScreenArcShapeMap = mutableMapOf<Entry, ArcShape>()
        shapeList.forEach {
            val theShape = it as ArcShape
            val entry = theShape.data as Entry
            onScreenArcShapeMap[entry] = theShape
        }

        when (recognizer?.state) {
            GestureState.BEGIN -> {
                arcShape = shape as ArcShape
                if (arcShape!!.isInnerArcEnabled)
                    finalRadius = arcShape!!.innerArcRadius

                originalCenter = AnchorPoint(arcShape!!.centerX, arcShape!!.centerY)
                originalRadius = arcShape!!.radius

                radiusInterpolator = InterpolatorInstanciator.getInterpolator(0.0f, arcShape!!.radius)

                if (arcShape!!.isInnerArcEnabled) {
                    isAnimInnerArc = true
                    innerRadiusInterpolator = InterpolatorInstanciator.getInterpolator(0.0f, arcShape!!.innerArcRadius)
                    originalInnerRadius = arcShape!!.innerArcRadius
                }

                // originalCenter was just copied from this arc's centre, so both differences are 0
                // and preX/preY equal the touch point.
                val diffX = arcShape!!.centerX - originalCenter!!.x.toFloat()
                val diffY = arcShape!!.centerY - originalCenter!!.y.toFloat()
                preX = (recognizer.x - diffX).toFloat()
                preY = (recognizer.y - diffY).toFloat()
                middleAngle = PieHelper.getMidAngle(arcShape!!)

                // The selection is cleared only when the dragged entry is first in the last
                // selection or nothing is selected, and any other selection is left as it is.
                if (chart.lastSelectedEntries != null && chart.lastSelectedEntries?.get(0) == arcShape!!.data)
                    chart.selectEntry(null)
                else if (chart.lastSelectedEntries == null)
                    chart.selectEntry(null)

                isBeginHandled = true
            }

            GestureState.UPDATE -> {
                if (arcShape == null)
                    return

                // Sub-shapes stay off for the rest of the drag and are turned back on only by the
                // short-drag end block.
                sunburstPlotObject.sunburstSeries.drawSubShapes(false)
                // Measure the drag along the axis the arc points to, positive when pulling outwards
                val xMove: Double
                val xPre: Double
                // Angle 0 points along +x and 90 along +y. Around 180 and 270 the operands are
                // swapped, so pulling outward stays positive: at 180°, start x 300 and finger x
                // 260 give 40. Exactly 45 and 135 take the +y branch; exactly 225 falls to the last.
                if (middleAngle > 315.0f || middleAngle < 45.0f) {
                    xMove = recognizer.x.toDouble()
                    xPre = preX.toDouble()
                } else if (middleAngle >= 45.0f && middleAngle <= 135.0f) {
                    xMove = recognizer.y.toDouble()
                    xPre = preY.toDouble()
                } else if (middleAngle > 135.0f && middleAngle < 225.0f) {
                    xMove = preX.toDouble()
                    xPre = recognizer.x.toDouble()
                } else {
                    xMove = preY.toDouble()
                    xPre = recognizer.y.toDouble()
                }
                differenceValue = (xMove - xPre).toFloat()
                // Only outward drags move the arc, so an inward drag leaves it where the last
                // outward update put it. At 90° with centre (200, 200) and a difference of 30, the
                // new centre is (200, 230).
                if (differenceValue > 0) {
                    arcShape!!.radius = originalRadius
                    // Degrees to radians
                    arcShape!!.centerX = (originalCenter!!.x + differenceValue * cos(middleAngle * 0.017453292f)).toFloat()
                    arcShape!!.centerY = (originalCenter!!.y + differenceValue * sin(middleAngle * 0.017453292f)).toFloat()

                    val rightEntry = arcShape!!.data as Entry
                    // Each descendant arc on screen gets the same centre, so the whole subtree
                    // moves as one piece.
                    updateArcShapeMap(arcShape!!, rightEntry, onScreenArcShapeMap)
                }
                chart.invalidate()
            }

            GestureState.END -> {
                if (arcShape == null)
                    return

                val diffX = (arcShape!!.centerX - originalCenter!!.x).toFloat()
                val diffY = (arcShape!!.centerY - originalCenter!!.y).toFloat()
                // This is the straight-line distance of the arc from its original centre. At 90°,
                // a displacement of 50 with distanceToFilter at 40 drills in, and a displacement
                // of 30 restores the sub-shapes.
                val radiel = sqrt(diffX * diffX + diffY * diffY)

                val entry = arcShape!!.data as Entry

                // Dragged far enough: drill into the entry, otherwise just restore the sub shapes
                val endBlock: () -> Unit = if (radiel > distanceToFilter) {
                    {
                        drillEntries.add(entry)
                        val datasetToDrill = chart.data!!.getDataSetForChildEntry(entry)!!
                        SunBurstHelper.doSunBurstDataSetDrillInAnimation(chart, entry, datasetToDrill, 1.0)
                    }
                } else {
                    {
                        val sunbursPlotObject = chart.plotObjects[ChartType.SUNBURST] as SunBurstPlotObject
                        sunbursPlotObject.sunburstSeries.drawSubShapes(true)
                        chart.invalidate()
                    }
                }
                // endBlock runs in onAnimationEnd, so the drill or the restore happens only after
                // the arcs are back at the original centre. isBeginHandled is reset at once and
                // does not wait for the animation.
                animateToCenter(arcShape!!.data as Entry, chart, onScreenArcShapeMap, end = endBlock)
                isBeginHandled = false
            }
            else -> {}
        }
    }

    /**
     * This animates the arc of entry and every on-screen arc in its subtree back to
     * originalCenter. Each frame redraws the chart, and end is called when the set finishes.
     */
    private fun animateToCenter(entry: Entry, chart: ZChart, onScreenArcShapeMap: MutableMap<Entry, ArcShape>, end: () -> Unit = {}, duration: Double = 1.0) {
        val animatorSet = ZAnimatorSet()
        val arcAnimators = mutableListOf<ZAnimator>()

        for (e in onScreenArcShapeMap.keys) {
            val arcShape = onScreenArcShapeMap[e] ?: continue
            if (!isChildEntryPresent(entry, e))
                continue

            val animator = ArcShapeAnimator(arcShape)
            with(originalCenter!!) { animator.centerTo(x.toFloat(), y.toFloat()) }
            arcAnimators.add(animator)
        }

        animatorSet.animators = arcAnimators
        animatorSet.listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {

            }

            override fun onAnimationEnd(animator: ZAnimator) {
                end()
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }
        }

        animatorSet.duration = duration
        animatorSet.start()
    }

    /**
     * childEntry is the root of the subtree and entry is the one searched for. A depth-first
     * search returns true when entry is the root or any of its descendants.
     */
    private fun isChildEntryPresent(childEntry: Entry?, entry: Entry): Boolean {
        if (childEntry == entry)
            return true

        for (eachChildEntry in childEntry!!.childEntries) {
            if (isChildEntryPresent(eachChildEntry, entry))
                return true
        }
        return false
    }

    /**
     * Arcs are moved recursively down the tree. A child with no on-screen arc is skipped together
     * with its whole subtree, because continue also skips the recursive call.
     */
    private fun updateArcShapeMap(arcShape: ArcShape, entry: Entry, onScreenArcShapeMap: MutableMap<Entry, ArcShape>) {
        for (eachChild in entry.childEntries) {
            val eachChildArcShape = onScreenArcShapeMap[eachChild] ?: continue
            eachChildArcShape.centerX = arcShape.centerX
            eachChildArcShape.centerY = arcShape.centerY
            updateArcShapeMap(arcShape, eachChild, onScreenArcShapeMap)
        }
    }
}

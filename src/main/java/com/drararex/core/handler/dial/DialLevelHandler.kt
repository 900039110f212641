/*
 * Shows and hides the levels of a dial chart when the user taps. A tap on a level arc moves its
 * value and color from the current lists onto the removed stacks and animates the arc collapsing.
 * A tap outside the dial ring restores the most recently removed level at its original position
 * and animates it growing back. Value and color lists are kept index-aligned, and after each
 * change the current values are written back into the chart data before filterIn or filterOut
 * runs. Both of those read the shapes before and after notifyDataSetChanged, pair them, and play a
 * one-second animator set that blocks touch while it runs.
 */
package com.drararex.core.handler.dial

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.color.Color
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.DialPlotOption
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.DialPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.utils.Logger
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.utils.helpers.DialHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.PixelRect
class DialLevelHandler : ChartEventHandler {

    /**
     * Levels now on screen, index-aligned with currentColors; execute copies them into the chart's
     * level-marker data after every change.
     */
    var currentLevelValues: MutableList<Double> = ArrayList()
    /**
     * Reference order used only to decide where a restored value goes back in; the shown code
     * never changes it after construction.
     */
    var originalLevelValues: MutableList<Double> = ArrayList()
    /**
     * Used as a stack together with removedColors: execute restores from the end, so the last
     * level hidden is the first one shown again.
     */
    var removedLevelValues: MutableList<Double> = ArrayList()

    var currentColors: MutableList<Color> = ArrayList()
    var removedColors: MutableList<Color> = ArrayList()
    var originalColors: MutableList<Color> = ArrayList()

    var plotOption: DialPlotOption
    var `is` = true

    /**
     * Copies the inputs into the original and current lists. If the value and color counts differ,
     * execute logs an error and does nothing.
     */
    constructor(plotOption: DialPlotOption, levelValues: List<Double>, levelColors: Array<Color>) : super() {
        this.plotOption = plotOption

        originalLevelValues.addAll(levelValues)
        currentLevelValues.addAll(originalLevelValues)

        for (color in levelColors) {
            originalColors.add(color)
        }
        currentColors.addAll(originalColors)
    }

    /**
     * Animates the layout after one level is restored. It walks the new level shapes with a cursor
     * over the old ones: a shape whose value matches morphs from its old shape, and a shape that
     * doesn't match grows from a zero slice angle.
     */
    private fun filterIn(chart: ZChart, obj: DialPlotObject) {
        val axisBase = chart.xAxis ?: return
        val zScale = axisBase.zScale ?: return
        val rect = chart.viewPortHandler.getContentRect()
        val fromSeriesExtra = obj.dialSeries.shapeList[0] as ArcShape
        val fromLevelShapes = obj.levelMarker ?: ArrayList()
        fromLevelShapes as MutableList
        // The new radius comes from the scale bandwidth, and the inner radius comes from the first
        // scale range value, parsed through its string form.
        val toRadius = zScale.getBandwidth().toFloat()
        val toInnerRadius = zScale.range[0].toString().toFloat()

        // The from references are read before this call and the to references after it, so the
        // animation runs from the old layout to the rebuilt one.
        chart.notifyDataSetChanged(false)

        val toSeriesExtra = obj.dialSeries.shapeList[0] as ArcShape
        val toLevelShapes = obj.levelMarker ?: ArrayList()
        toLevelShapes as MutableList
        val newRect = chart.viewPortHandler.getContentRect()

        val animators = ArrayList<ZAnimator>()

        val unmatchedNewShapes = ArrayList<ArcShape>()

        // Moves forward only on a match. For old values [10, 30] and new [10, 20, 30]: 10 matches
        // and the cursor goes to 1; 20 is compared with 30 and fails; 30 then matches old index 1.
        var oldIndex = 0

        for (newIndex in toLevelShapes.indices) {
            val toShape = toLevelShapes[newIndex]
            val fromShape = if (oldIndex < fromLevelShapes.size) {
                fromLevelShapes[oldIndex]
            } else null

            val matched = if (oldIndex < fromLevelShapes.size) {
                fromShape!!.value == toShape.value
            } else false

            if (!matched) {
                //add anim as new
                if (newIndex == 0) {
                    val animator = ArcShapeAnimator(toShape)
                    animator.absoluteAngleTo(toShape.absoluteAngle - toShape.sliceAngle, toShape.absoluteAngle)
                    animator.sliceAngleTo(0f, toShape.sliceAngle)
                    animator.innerRadiusTo(toInnerRadius)
                    animator.radiusTo(toRadius)
                    animator.centerTo((rect as PixelRect).centerX().toFloat(), rect.centerY().toFloat(), (newRect as PixelRect).centerX().toFloat(), newRect.centerY().toFloat())
                    animators.add(animator)
                } else if (newIndex == toLevelShapes.size - 1) {
                    val toShape = toLevelShapes[newIndex]
                    val animator = ArcShapeAnimator(toShape)
                    animator.sliceAngleTo(0f, toShape.sliceAngle)
                    animator.innerRadiusTo(toInnerRadius)
                    animator.radiusTo(toRadius)
                    animator.centerTo((rect as PixelRect).centerX().toFloat(), rect.centerY().toFloat(), (newRect as PixelRect).centerX().toFloat(), newRect.centerY().toFloat())
                    animators.add(animator)

                    //add unmatched
                    for (us in unmatchedNewShapes) {
                        val unmtacheAnimator = ArcShapeAnimator(us)
                        unmtacheAnimator.absoluteAngleTo(to = us.absoluteAngle)
                        unmtacheAnimator.sliceAngleTo(to = us.sliceAngle)
                        unmtacheAnimator.innerRadiusTo(toInnerRadius)
                        unmtacheAnimator.radiusTo(toRadius)
                        unmtacheAnimator.centerTo(rect.centerX().toFloat(), rect.centerY().toFloat(), newRect.centerX().toFloat(), newRect.centerY().toFloat())
                        animators.add(unmtacheAnimator)
                    }
                } else if (fromShape == null && oldIndex >= fromLevelShapes.size) {
                    unmatchedNewShapes.add(toLevelShapes[newIndex])
                } else {
                    // A new arc in the middle grows from the start edge of the unmatched old arc
                    // at the cursor. In the example above, 20 grows from where the old 30 arc
                    // began.
                    val animator = ArcShapeAnimator(toShape)
                    animator.absoluteAngleTo(fromShape!!.absoluteAngle - fromShape.sliceAngle, toShape.absoluteAngle)
                    animator.sliceAngleTo(0f, toShape.sliceAngle)
                    animator.innerRadiusTo(toInnerRadius)
                    animator.radiusTo(toRadius)
                    animator.centerTo((rect as PixelRect).centerX().toFloat(), rect.centerY().toFloat(), (newRect as PixelRect).centerX().toFloat(), newRect.centerY().toFloat())
                    animators.add(animator)
                }
            } else {
                animators.add(getDialAnimator(fromShape!!, toShape))
                oldIndex++
            }
        }

        //series extra
        animators.add(getDialAnimator(fromSeriesExtra, toSeriesExtra))

        val animSet = ZAnimatorSet()
        animSet.listener = object: ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true
            }
        }

        animSet.animators = animators
        animSet.duration = 1.0
        animSet.start()
    }

    /**
     * Animates the layout after one level is hidden. Old shapes whose values are on the removed
     * stack are set aside, the chart is rebuilt, the surviving shapes are paired with the new ones
     * by index, and each removed arc collapses toward the new arc of the nearest surviving level
     * before it.
     */
    private fun filterOut(chart: ZChart, obj: DialPlotObject) {
        val fromSeriesExtra = obj.dialSeries.shapeList[0] as ArcShape
        val fromLevelShapes = obj.levelMarker ?: ArrayList()
        fromLevelShapes as MutableList

        val filteredShapes = ArrayList<ArcShape>()
        for (shape in fromLevelShapes) {
            if (removedLevelValues.contains(shape.value)) {
                filteredShapes.add(shape)
            }
        }

        chart.notifyDataSetChanged(false)

        val toSeriesExtra = obj.dialSeries.shapeList[0] as ArcShape
        var toLevelShapes = obj.levelMarker ?: ArrayList()
        toLevelShapes as MutableList

        val axisBase = chart.xAxis ?: return
        val zScale = axisBase.zScale ?: return
        val toRadius = zScale.getBandwidth().toFloat()
        val toInnerRadius = zScale.range[0].toString().toFloat()

        val rect = chart.viewPortHandler.getContentRect()

        //map for filter shape and match value can line in new shapes
        val filterShapeMap = LinkedHashMap<ArcShape, Double>()
        val newValueShapeMap = LinkedHashMap<Double, ArcShape>()
        // Maps each removed shape to the value of the last kept shape before it, or 0.0 when none
        // comes before. For old [10, 20, 30] with 20 removed, the map is {20-shape: 10.0}.
        var previousMatchValue = 0.0
        for (shape in fromLevelShapes) {
            if (filteredShapes.contains(shape)) {
                filterShapeMap[shape] = previousMatchValue
            } else {
                previousMatchValue = shape.value as Double
            }
        }

        // After this removal, index i of the old list lines up with index i of the new list in the
        // loop below.
        fromLevelShapes.removeAll(filteredShapes)
        val animators = ArrayList<ZAnimator>()
        //pair old and new shapes only when the new level list is not larger
        if (toLevelShapes.size <= fromLevelShapes.size) {
            for (i in 0 until toLevelShapes.size) {
                val fromShape = fromLevelShapes[i]
                val toShape = toLevelShapes[i]

                animators.add(getDialAnimator(fromShape, toShape))

                newValueShapeMap[toShape.value as Double] = toShape
            }
        }

        for (shape in filteredShapes) {
            // The default collapse target is the arc's own start edge. It is replaced by the new
            // absolute angle of the preceding level when that level was paired.
            var itemfromAngle = shape.absoluteAngle - shape.sliceAngle
            //match can line to
            val matchedValue = filterShapeMap[shape]
            if (matchedValue != null && newValueShapeMap.containsKey(matchedValue)) {
                val canlineTo = newValueShapeMap[matchedValue]
                itemfromAngle = canlineTo!!.absoluteAngle
            }

            val animator = ArcShapeAnimator(shape)
            animator.absoluteAngleTo(to = itemfromAngle)
            animator.sliceAngleTo(to = 0f)
            // The inner radius is animated only for arcs that have an inner arc enabled; otherwise
            // 0 is used for both ends.
            animator.innerRadiusTo(if (shape.isInnerArcEnabled()) shape.innerArcRadius else 0f,
                    if (shape.isInnerArcEnabled()) toInnerRadius else 0f)
            animator.radiusTo(to = toRadius)
            animator.centerTo((rect as PixelRect).centerX().toFloat(), rect.centerY().toFloat())
            animators.add(animator)
        }

        //series extra
        animators.add(getDialAnimator(fromSeriesExtra, toSeriesExtra))

        val animSet = ZAnimatorSet()
        animSet.listener = object: ZAnimatorListenerAdapter() {
            override fun onAnimationStart(animator: ZAnimator) {
                chart.isTouchEnabled = false

                //keep the removed shapes drawn while they animate
                toLevelShapes.addAll(filteredShapes)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                chart.invalidate()
            }

            override fun onAnimationEnd(animator: ZAnimator) {
                chart.isTouchEnabled = true

                //drop the removed shapes again
                toLevelShapes.removeAll(filteredShapes)
            }
        }

        animSet.animators = animators
        animSet.duration = 1.0
        animSet.start()
    }

    /**
     * Creates an animator for the new shape that starts its absolute and slice angles at the old
     * shape's values. It also passes the old shape's inner radius, radius and center, so the new
     * arc appears to morph out of the old one.
     */
    private fun getDialAnimator(from: ArcShape, to: ArcShape): ZAnimator {
        val animator = ArcShapeAnimator(to)
        animator.absoluteAngleTo(from.absoluteAngle, to.absoluteAngle)
        animator.sliceAngleTo(from.sliceAngle, to.sliceAngle)
        animator.innerRadiusTo(from.innerArcRadius)
        animator.radiusTo(from.radius)
        animator.centerTo(fromX = from.centerX, fromY = from.centerY)
        return animator
    }

    private fun toIntArray(list: List<Int>): IntArray {
        val colors = IntArray(list.size)
        for (i in 0 until list.size) {
            colors[i] = list[i]
        }
        return colors
    }

    override fun execute(sender: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // Value and color lists must stay the same length, because every later step moves them
        // together by index.
        if (originalLevelValues.size != originalColors.size) {
            Logger.error("ZChart", "levels and color size doesn't match")
            return
        }

        val obj = chart.plotObjects[ChartType.DIAL] as DialPlotObject
        val seriesExtra = obj.dialSeries.shapeList[0] as ArcShape
        val rect = chart.viewPortHandler.getContentRect() as PixelRect
        val outerRadius = DialHelper.getRadius(plotOption, rect.width, rect.height).toFloat()
        val innerRadius = DialHelper.getInnerRadius(plotOption, rect.width, rect.height).toFloat()
        // The recognizer must be non-null. Its point's distance from the chart center decides
        // whether this tap restores or removes a level.
        val distanceToCenter = CommonHelper.distanceToCenter(chart, recognizer!!.getX(), recognizer.getY()).toFloat()

        // A tap nearer than the inner radius or beyond the outer radius restores a level, but only
        // if one was removed. Taps inside the ring fall through to removal.
        if ((distanceToCenter < innerRadius || distanceToCenter > outerRadius) && removedLevelValues.size > 0) {
            //filter in
            val value = removedLevelValues.removeAt(removedLevelValues.size -1)
            val color = removedColors.removeAt(removedColors.size -1)

            // The value is put back after the nearest earlier original level still shown. Original
            // [10,20,30,40] with current [10,40], restoring 30: 20 is absent, 10 is at index 0, so
            // the result is [10,30,40].
            val targetIndex = originalLevelValues.indexOf(value)
            if (targetIndex == 0) {
                currentLevelValues.add(0, value)
                currentColors.add(0, color)
            } else {
                //find can line to index
                var canline = false
                for (i in targetIndex downTo 1) {
                    val currentIndex = currentLevelValues.indexOf(originalLevelValues[i -1])
                    if (currentIndex != -1) {
                        canline = true
                        currentLevelValues.add(currentIndex + 1, value)
                        currentColors.add(currentIndex + 1, color)
                        break
                    }
                }
                // If no earlier level is shown, the value goes to the front. If the value isn't
                // found in the original list, targetIndex is -1 and nothing is inserted.
                if (!canline && targetIndex > 0) {
                    currentLevelValues.add(0, value)
                    currentColors.add(0, color)
                }
            }

            // The chart data list at levelMarkerDataIndex is replaced in place, and the colors are
            // set on the plot option, before filterIn rebuilds the chart from them.
            val list = chart.dataInfo.getValue(seriesExtra.data as Entry, plotOption.levelMarkerDataIndex) as MutableList<Any>
            list.clear()
            list.addAll(currentLevelValues)
            plotOption.levelMarkerColors = currentColors

            filterIn(chart, obj)
            return
        }

        var rs = sender as ArcShape?

        if (sender == seriesExtra || sender == null) {
            //calc by xy
            val levelShapes: MutableList<ArcShape> = obj.levelMarker ?: ArrayList()
            for (shape in levelShapes) {
                if (shape.contains(recognizer.getX().toFloat(), recognizer.getY().toFloat())) {
                    rs = shape
                }
            }
        }

        // The color is taken out at the value's index before the value itself is removed, so both
        // lists stay aligned and the two stacks grow together.
        if (rs != null && currentLevelValues.contains(rs.value)) {
            removedColors.add(currentColors.removeAt(currentLevelValues.indexOf(rs.value)))
            removedLevelValues.add(rs.value as Double)
            currentLevelValues.remove(rs.value)

            val list = chart.dataInfo.getValue(seriesExtra.data as Entry, plotOption.levelMarkerDataIndex) as MutableList<Double>
            list.clear()
            list.addAll(currentLevelValues)
            plotOption.levelMarkerColors = currentColors

            filterOut(chart, obj)
        }
    }
}

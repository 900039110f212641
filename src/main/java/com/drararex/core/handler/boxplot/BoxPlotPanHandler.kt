/*
 * Handles scroll gestures on a box plot, choosing once per gesture between panning the plot
 * through the superclass and dragging one box along its value axis. Dragging one way stretches the
 * box by at most 30% of its length while the other boxes narrow. Dragging the other way shrinks it
 * toward toPoint and pulls its whiskers and median there by interpolation. BEGIN resets state, the
 * first UPDATE picks the action and records the box's original geometry, and later UPDATEs resize
 * shapes and invalidate the chart. On END, a shrink of at least 30% removes the entry or data set
 * when another box stays visible; any other drill animates back.
 */
package com.drararex.core.handler.boxplot

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListener
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.BoxPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.LineShape
import com.drararex.core.shape.WhiskerShape
import com.drararex.core.utils.Interpolator
import com.drararex.core.utils.InterpolatorInstanciator
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.utils.helpers.BoxPlotHelper
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.isChartRotated
import kotlin.math.abs

class BoxPlotPanHandler : PlotScrollHandler() {
    private var minShape: WhiskerShape? = null
    private var maxShape: WhiskerShape? = null
    private var medianShape: LineShape? = null
    private var selectedShape: BarShape? = null
    /**
     * Point on the value axis where the box's size reaches zero when shrinking: origTop +
     * origHeight when not rotated, origTop when rotated. Whiskers and median are interpolated
     * toward it, and a box that is not height-only is pinned here at zero size.
     */
    private var toPoint: Float = 0f
    lateinit var barChart: ZChart
    /**
     * Signed drag along the value axis since the drill started. It is clamped at drillDist on the
     * stretch side and compared with -drillDist on END to decide filtering.
     */
    private var totDist: Float = 0f
    private var origHeight: Float = 0f
    private var origTop: Float = 0f
    private var origHalfWid: Float = 0f
    /**
     * Stretch limit set at drill start to 30% of the box's length: negative when not rotated,
     * positive when rotated. Example: an unrotated box 200 high gives -60.
     */
    private var drillDist = -5000f
    private var xDist: Float = 0f
    private var yDist: Float = 0f
    /**
     * Lets one trimmed step through when totDist first reaches drillDist, then blocks further
     * stretching until the drag comes back inside the limit.
     */
    private var allowBarPan = true

    /**
     * Interpolators from each whisker and median coordinate on the value axis to toPoint. They are
     * built at drill start only for shapes that were found, and interpolateComponent drives them.
     */
    var minStart: Interpolator<Float>? = null
    var minEnd: Interpolator<Float>? = null
    var minConnect: Interpolator<Float>? = null

    var maxStart: Interpolator<Float>? = null
    var maxEnd: Interpolator<Float>? = null
    var maxConnect: Interpolator<Float>? = null

    var medianStart: Interpolator<Float>? = null
    var medianEnd: Interpolator<Float>? = null


    /**
     * Chosen on the first UPDATE of a gesture and kept until the next BEGIN.
     */
    private var action = Action.NONE

    /**
     * Set at drill start from the sign of the box's size: negative height when not rotated,
     * positive width when rotated. When set, drilling changes only the size. Otherwise the start
     * coordinate moves by the step and the size changes by the opposite amount, so the far edge
     * stays at toPoint.
     */
    private var filterTypeOnlyHeight = false
    /**
     * Set on BEGIN and cleared on END, so a gesture this handler has begun keeps coming here even
     * for events that report no shape.
     */
    private var isBeginHandled = false
    private var previousX: Float = 0f
    private var previousY: Float = 0f


    override fun execute(shape: IShape?, chart: ZChart, gestureType: EventRecognizer?) {
        if (!::barChart.isInitialized || barChart !== chart) {
            barChart = chart
        }
        val gesture = gestureType as ScrollEventRecognizer

        // Events with no shape, before a BEGIN has been handled here, go to the plain scroll
        // handling.
        if (shape == null && !isBeginHandled) {
            super.execute(shape, chart, gestureType)
            return
        }

        when (gesture.state) {
            GestureState.BEGIN -> {
                isBeginHandled = true
                selectedShape = null
                action = Action.NONE
                // Start point of the gesture; the first UPDATE measures travel from here to choose
                // the action.
                previousX = gesture.x.toFloat()
                previousY = gesture.y.toFloat()
                totDist = 0f
            }
            GestureState.UPDATE -> {

                if (action == Action.NONE) {
                    val isChartRotated = chart.plotConfig.isRotated
                    val plotObject =
                        (chart.plotObjects[ChartType.BOXPLOT] as BoxPlotObject)
                    xDist = abs(previousX - gesture.x).toFloat()
                    yDist = abs((previousY - gesture.y).toFloat())
                    // Travel between BEGIN and the first UPDATE decides the action, and it is
                    // never re-evaluated during the gesture.
                    action = getRequiredActionType(xDist, yDist)

                    if (action == Action.DRILL) {
                        // DRILL casts the touched shape to BarShape; its data is later matched
                        // against whiskers and median by identity.
                        selectedShape = shape as BarShape
                        filterTypeOnlyHeight = false
                        if(!barChart.isChartRotated) {
                            if(selectedShape!!.height < 0){
                                filterTypeOnlyHeight = true
                            }
                        }else{
                        if(selectedShape!!.width > 0){
                            filterTypeOnlyHeight = true
                        }
                        }
                        // Example: an unrotated box of height 200 gives -60, and a rotated box of
                        // width 150 gives 45.
                        drillDist = if (barChart.isChartRotated) abs(selectedShape!!.width) * 0.3f
                        else -abs(selectedShape!!.height) * 0.3f
                        origTop = getOrigStartValue(selectedShape!!)
                        origHeight = BarHelper.getHeight(barChart.isChartRotated, selectedShape!!)
                        origHalfWid = getOrigBarWidthHalf(selectedShape!!)
                        toPoint = if (!isChartRotated) origTop + origHeight else origTop

                        // Cleared first because prepareWhiskerShapesForDrill only fills the slots
                        // it finds.
                        minShape = null
                        maxShape = null
                        medianShape = null
                        prepareWhiskerShapesForDrill(plotObject.whiskersShapes, plotObject.medianShapes, selectedShape!!.data!!)
                        minShape?.let {
                            minStart = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.startX else it.startY , toPoint)
                            minEnd = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.endX else it.endY, toPoint)
                            minConnect = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.connectToX else it.connectToY, toPoint)
                        }

                        maxShape?.let {
                            maxStart = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.startX else it.startY , toPoint)
                            maxEnd = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.endX else it.endY, toPoint)
                            maxConnect = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.connectToX else it.connectToY, toPoint)
                        }

                        medianShape?.let {
                            medianStart = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.startX else it.startY , toPoint)
                            medianEnd = InterpolatorInstanciator.getInterpolator(if (isChartRotated) it.endX else it.endY, toPoint)
                        }
                    }
                }

                if (action == Action.DRILL && selectedShape != null) {
                   // yDist is reused here as this event's step along the value axis.
                   yDist = if (barChart.isChartRotated) gesture.distanceX else gesture.distanceY
                    totDist += yDist
                    // Inside the stretch limit the step is applied as is. Past it, the step is
                    // trimmed to what remains, totDist is clamped and only that one trimmed step
                    // is applied. Example with drillDist -60: totDist -70 and step -15 give a step
                    // of -5 and totDist -60.
                    if (if (barChart.isChartRotated) totDist < drillDist else totDist > drillDist) {
                        drillBar(selectedShape!!, yDist)
                        allowBarPan = true
                    } else {
                        yDist -= totDist - drillDist
                        totDist = drillDist
                        if (allowBarPan) drillBar(selectedShape!!, yDist)
                        allowBarPan = false
                    }
                    // Clamp so the box cannot cross zero size, then re-derive totDist from the
                    // geometry if the box is stretched.
                    checkBarDrillBound(selectedShape!!)
                    isBarReseted(selectedShape!!)
                    // While stretching, the other boxes narrow linearly: origHalfWid 20, totDist
                    // -30 and drillDist -60 give a half width of 10, and they reach zero at the
                    // limit.
                    if(canChangeBarWidth(totDist)){
                        changeBarWidth(selectedShape, origHalfWid * (1 - totDist / drillDist))
                    }
                    barChart!!.invalidate()
                } else if (action == Action.PAN) {
                    super.execute(shape, chart, gestureType)
                }
            }

            GestureState.END -> {
                if (selectedShape != null) {

                        // && binds tighter than ||, so filtering needs a drag of at least
                        // -drillDist in the shrinking direction plus another visible box. That
                        // means either one data set with more than one visible entry or more than
                        // one visible data set.
                        if(barChart!!.data!!.dataSetCount == 1 && barChart!!.data!!.visibleEntryCount > 1 && canFilter(totDist, drillDist)
                            || barChart!!.data!!.visibleDataSetCount > 1 && canFilter(totDist, drillDist)) {


                            // The data set holding the box's entry, looked up through the Entry
                            // stored in the shape's data.
                            val dataSet = barChart!!.data!!.getDataSetForEntry(selectedShape!!.data as Entry)!!

                            // With several data sets the box's whole data set is removed; with
                            // one, only its entry.
                            if (barChart!!.data!!.dataSetCount > 1) {
                                barChart!!.selectDataSet(null)
                                removeShapes(dataSet)
                            } else {
                                barChart!!.selectEntry(null)
                                removeShapes(selectedShape!!)
                            }
                        } else if (action == Action.DRILL) {
                        if (barChart!!.data!!.dataSetCount > 1) {
                            barChart!!.selectDataSet(null)
                        } else {
                            barChart!!.selectEntry(null)
                        }
                        animateTop()
                    }
                } else {
                    super.execute(shape, chart, gestureType)
                }

                // action is left as it is here; the next BEGIN resets it.
                totDist = 0f
                isBeginHandled = false
            }
            else -> {}
        }
    }

    /**
     * True on the stretch side, where distance has the same sign as drillDist: negative when not
     * rotated, positive when rotated.
     */
    private fun canChangeBarWidth(distance: Float): Boolean {
        return if(barChart.isChartRotated) distance > 0
        else distance < 0
    }

    /**
     * True once dist has gone at least the size of the limit the other way. Example: dist >= 60
     * for drillDist -60 unrotated, or dist <= -45 for drillDist 45 rotated.
     */
    private fun canFilter(dist: Float, drillDist: Float): Boolean {
        return if (barChart.isChartRotated) dist <= -drillDist
        else dist >= -drillDist
    }

    /**
     * Animates the selected box back to origTop and origHeight over 0.3 s, with touch disabled
     * until the set ends. If a whisker was found, a value running from toHeight/origHeight to 1
     * drives z = 1 - value down to 0. When stretched, a value running from totDist to 0 restores
     * the other boxes' width.
     */
    private fun animateTop() {
        if (selectedShape != null) {
            val set = ZAnimatorSet()
            barChart!!.isTouchEnabled = false
            val isRotated = barChart.isChartRotated
            val toY = BarHelper.getY(isRotated, selectedShape!!)
            val toHeight = BarHelper.getHeight(isRotated, selectedShape!!)

            val ba = BarShapeAnimator(selectedShape!!)
            ba.heightTo(toHeight, origHeight, isRotated)
            ba.yTo(toY, origTop, isRotated)
            ba.duration = .3

            set.animators.add(ba)
            if (minShape != null || maxShape != null) {
                // Example: a box shrunk from 200 to 50 starts at 0.25, so z runs from 0.75 to 0; a
                // box stretched to 260 starts at 1.3, so z runs from -0.3 to 0.
                val a: ZAnimator = FloatAnimator(toHeight / origHeight, 1f)
                a.setListener(object : ZAnimatorListener {
                    override fun onAnimationStart(animator: ZAnimator) {

                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        interpolateComponent((1 - animator.getAnimatedValue() as Float).toDouble())
                        barChart!!.invalidate()
                    }

                    override fun onAnimationEnd(animator: ZAnimator) {

                    }

                    override fun onAnimationCancel(animator: ZAnimator) {

                    }
                })
                set.animators.add(a)
            }
            if (canChangeBarWidth(totDist)) {
                val a: ZAnimator = FloatAnimator(totDist, 0f)
                a.setListener(object : ZAnimatorListener {
                    override fun onAnimationStart(animator: ZAnimator) {

                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        val w = 1 - (animator.getAnimatedValue() as Float) / drillDist
                        changeBarWidth(selectedShape, origHalfWid * w)
                    }

                    override fun onAnimationEnd(animator: ZAnimator) {

                    }

                    override fun onAnimationCancel(animator: ZAnimator) {

                    }
                })
                set.animators.add(a)
            }
            set.duration = .3
            set.setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    barChart!!.invalidate()
                }

                override fun onAnimationEnd(animator: ZAnimator) {
                    barChart!!.isTouchEnabled = true
                }
            })
            set.start()
        }
    }

    /**
     * Resizes every box except the given one across the bar axis around its own center, which is
     * read before any change: y and height when rotated, x and width when not. If distHalf has the
     * opposite sign to origHalfWid, the box collapses to zero at its center instead.
     */
    private fun changeBarWidth(shape: BarShape?, distHalf: Float) {
        val plotObject = barChart!!.plotObjects[ChartType.BOXPLOT] as BoxPlotObject
        plotObject.getBoxPlotSeries().shapeList.forEach {
            it as BarShape
            if (it !== shape) {
                if (barChart.isChartRotated) {
                    val centerY = it.centerY()
                    it.y = centerY - distHalf
                    it.height = distHalf * 2
                    if (origHalfWid < 0) {
                        if (it.y < centerY) {
                            it.y = centerY
                            it.height = 0f
                        }
                    } else {
                        if (it.y > centerY) {
                            it.y = centerY
                            it.height = 0f
                        }
                    }
                } else {
                    val centerX = it.centerX()
                    it.x = centerX - distHalf
                    it.width = distHalf * 2
                    if (origHalfWid < 0) {
                        if (it.x < centerX) {
                            it.x = centerX
                            it.width = 0f
                        }
                    } else {
                        if (it.x > centerX) {
                            it.x = centerX
                            it.width = 0f
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the drilled box from crossing zero size. A height-only box is held at zero on the side
     * of its original sign. Any other box is pinned at toPoint with zero size, and its whiskers
     * and median are snapped there.
     */
    private fun checkBarDrillBound(shape: BarShape){
          if(barChart.isChartRotated){
              if(filterTypeOnlyHeight) {
                  if (shape.width < 0) {
                      shape.width = 0f
                  }
              }else{
                  if (shape.width > 0) {
                      shape.width = 0f
                      shape.x = toPoint
                      resetComponents()
                  }
              }
         }else{
              if(filterTypeOnlyHeight) {
                  if (shape.height > 0) {
                      shape.height = 0f
                  }
              }else {
                  if (shape.height < 0) {
                      shape.height = 0f
                      shape.y = toPoint
                      resetComponents()
                  }
              }
          }
    }


    /**
     * Puts every coordinate of the whiskers and median that were found on toPoint, the fully
     * shrunk state.
     */
    private fun resetComponents(){
        if(minShape != null) {
            BoxPlotHelper.setStart(barChart.isChartRotated, minShape!!, toPoint)
            BoxPlotHelper.setEnd(barChart.isChartRotated, minShape!!, toPoint)
            BoxPlotHelper.setConnect(barChart.isChartRotated, minShape!!, toPoint)
        }
        if(maxShape != null) {
            BoxPlotHelper.setStart(barChart.isChartRotated, maxShape!!, toPoint)
            BoxPlotHelper.setEnd(barChart.isChartRotated, maxShape!!, toPoint)
            BoxPlotHelper.setConnect(barChart.isChartRotated, maxShape!!, toPoint)
        }
        if(medianShape != null) {
            BoxPlotHelper.setStart(barChart.isChartRotated, medianShape!!, toPoint)
            BoxPlotHelper.setEnd(barChart.isChartRotated, medianShape!!, toPoint)
        }
    }

    /**
     * z = 0 gives the original whisker and median positions and z = 1 puts them on toPoint;
     * negative z, from stretching, moves them beyond the originals. The interpolators must have
     * been built in the DRILL setup for each shape that was found.
     */
    private fun interpolateComponent(z: Double) {
        minShape?.let {
            setStart(it, minStart!!.interpolate(z)!!)
            setEnd(it, minEnd!!.interpolate(z)!!)
            setConnect(it, minConnect!!.interpolate(z)!!)
        }
        maxShape?.let {
            setStart(it, maxStart!!.interpolate(z)!!)
            setEnd(it, maxEnd!!.interpolate(z)!!)
            setConnect(it, maxConnect!!.interpolate(z)!!)
        }
        medianShape?.let {
            setStart(it, medianStart!!.interpolate(z)!!)
            setEnd(it, medianEnd!!.interpolate(z)!!)
        }
    }

    /**
     * Applies one step along the value axis, then moves the whiskers and median by the share of
     * the original size that has been lost. Example: origHeight 200 and a height now 150 give z =
     * 0.25.
     */
    private fun drillBar(shape: BarShape, dist: Float) {
        if (barChart.isChartRotated) {
            if(filterTypeOnlyHeight){
                shape.width = shape.width + dist
            }else {
                setBarValue(shape, shape.x + dist)
                shape.width = shape.width - dist
            }
            interpolateComponent((1 - shape.width / origHeight).toDouble())
        } else {

            if(filterTypeOnlyHeight){
                shape.height = shape.height + dist
            }else {
                setBarValue(shape, shape.y + dist)
                shape.height = shape.height - dist
            }
            interpolateComponent((1 - shape.height / origHeight).toDouble())
        }
    }

    /**
     * Moves the box's start coordinate on the value axis: x when rotated, y when not.
     */
    private fun setBarValue(shape: BarShape, pos: Float) {
        if (barChart.isChartRotated) {
            shape.x = pos
        } else {
            shape.y = pos
        }
    }

    private fun setStart(shape: LineShape, value: Float) {
        BoxPlotHelper.setStart(barChart!!.plotConfig.isRotated, shape, value)
    }
    private fun setEnd(shape: LineShape, value: Float) {
        BoxPlotHelper.setEnd(barChart!!.plotConfig.isRotated, shape, value)
    }
    private fun setConnect(shape: WhiskerShape, value: Float) {
        BoxPlotHelper.setConnect(barChart!!.plotConfig.isRotated, shape, value)
    }


    private fun getOrigStartValue(shape: BarShape): Float {
        return BarHelper.getY(barChart!!.plotConfig.isRotated, shape)
    }

    /**
     * Half of the box's extent across the bar axis, keeping its sign, which changeBarWidth
     * compares against.
     */
    private fun getOrigBarWidthHalf(shape: BarShape): Float {
        return BarHelper.getWidth(barChart!!.plotConfig.isRotated, shape) / 2
    }

    /**
     * Shapes are matched by identity of their data with the box's data. A whisker labelled
     * min_whisker_line fills minShape and any other matching whisker fills maxShape; the loop
     * stops once both are set. The first matching line becomes the median.
     */
    private fun prepareWhiskerShapesForDrill(whiskerShapes: List<WhiskerShape>?, lineShapes: List<LineShape>?, target: Any) {
        if (whiskerShapes != null) {
            for (whisker in whiskerShapes) {
                if (whisker.data === target) {
                   if(whisker.label == "min_whisker_line"){
                       minShape =whisker
                   }else{
                       maxShape =whisker
                   }
                }
                if(minShape != null && maxShape != null) break
            }
        }
        if (lineShapes != null) {
            for (line in lineShapes) {
                if (line.data === target) {
                    medianShape = line
                    break
                }
            }
        }
    }

    /**
     * While the box is stretched past its original extent, totDist is reset to the geometric
     * stretch rather than the sum of steps. That stretch is measured from origTop or origHeight:
     * negative when not rotated, positive when rotated.
     */
    private fun isBarReseted(shape: BarShape) {
        if (barChart.isChartRotated) {
            if(filterTypeOnlyHeight) {
                if (selectedShape!!.width > origHeight) {
                    totDist = selectedShape!!.width - origHeight
                }
            }else {
                if (selectedShape!!.x > origTop) {
                    totDist = shape.x - origTop
                }
            }
        } else {
            if(filterTypeOnlyHeight) {
                if (selectedShape!!.height < origHeight) {

                    totDist = (abs(origHeight.toDouble()) - abs(shape.height)).toFloat()
                }
            }else{
                if (selectedShape!!.y < origTop) {
                    totDist = shape.y - origTop
                }
            }
        }
    }

    private fun removeShapes(set: DataSet) {
        CommonHelper.removeDataSet(barChart!!, set, 0.7)
    }

    private fun removeShapes(shape: BarShape) {
        val plotObject = barChart!!.plotObjects[ChartType.BOXPLOT] as BoxPlotObject
        // Animates the box, whiskers and median away, hiding component labels and sub shapes when
        // it starts. When it ends, the entry stored in the box's data is removed from the chart
        // data.
        val listAnimatorForRemove = BoxPlotHelper.getRemoveAnimatorForBoxEntryShapes(shape, minShape, maxShape, medianShape, barChart.isChartRotated)
        val set = ZAnimatorSet()
        set.animators = listAnimatorForRemove.toMutableList()
        set.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                barChart!!.invalidate()
            }
            override fun onAnimationStart(animator: ZAnimator) {
                super.onAnimationStart(animator)
                plotObject?.drawComponentLabelShapes(false)
                plotObject?.getBoxPlotSeries()?.drawSubShapes(false)
            }

            override fun onAnimationEnd(animation: ZAnimator) {
                super.onAnimationEnd(animation)

                val list = mutableListOf<Entry>()
                list.add(shape.data as Entry)
                CommonHelper.removeEntries(barChart!!, list, 0.7)

            }
        })
        set.duration = .3
        set.start()
    }


    enum class Action {
        DRILL, PAN, NONE
    }

    /**
     * Unrotated, more horizontal than vertical travel pans and anything else, ties included,
     * drills. Rotated, the rule is mirrored, so ties pan. Example: unrotated, dx 5 and dy 3 gives
     * PAN.
     */
    private fun getRequiredActionType(xDistance: Float, yDistance: Float): Action {
        return if(barChart.isChartRotated){
            if (xDistance > yDistance) Action.DRILL
            else Action.PAN
        }else {
            if (xDistance > yDistance) Action.PAN
            else Action.DRILL
        }
    }
}

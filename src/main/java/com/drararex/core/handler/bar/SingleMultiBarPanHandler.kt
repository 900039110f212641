/*
 * Turns scroll gestures on a bar or waterfall chart into three behaviours: ordinary scrolling,
 * dragging one bar along its length to filter it out, and pulling a single-data-set bar chart past
 * its start edge to sort it. execute is called once per gesture state. BEGIN resets the
 * per-gesture fields and records a reference entry order. The first UPDATE fixes the action from
 * the dominant direction, and later UPDATEs edit the plot's shapes directly. END either commits a
 * sort or a removal, or animates the shapes back. The fields carry this state between calls, so a
 * gesture's BEGIN must come before its UPDATE and END.
 */
package com.drararex.core.handler.bar

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.BarShapeAnimator
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.BarPlotObject
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.DataAbstractShape
import com.drararex.core.shape.IPlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.WaterfallPlotObject
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.utils.PixelRect
import com.drararex.core.viz.isChartRotated
/**
 * chartType selects which plot object, BAR or WATERFALL, supplies the shapes; sorting is offered
 * only for BAR.
 */
class SingleMultiBarPanHandler(val chartType: ChartType = ChartType.BAR) : PlotScrollHandler() {

    private lateinit var barChart: ZChart
    /**
     * Position in the three-step sort cycle; it is reduced modulo 3 before use, and at 2 the
     * entryArray order is restored.
     */
    private var sortCycle: Int = 0
    /**
     * true makes the next sort ascending (multiplier 1) and false makes it descending (multiplier
     * -1); it is flipped after each sort.
     */
    private var sortOrder: Boolean = true
    /**
     * Set to false once a pan reaches the start edge with sorting allowed; the base class then
     * stops scrolling, and END treats the gesture as a sort attempt.
     */
    private var allowScroll: Boolean = true
    private var allowSort: Boolean = false
    /**
     * Reference order of data set 0, used to undo sorting; it is cleared when the chart changes or
     * a data set is removed.
     */
    private var entryArray: MutableList<Entry> = ArrayList()

    /**
     * Half of the pan distance accumulated past the edge, compared at END against 20% of the
     * content width.
     */
    private var distMoved: Float = 0f
    private var selectedShape: BarShape? = null
    /**
     * Signed drag limit for drilling, 30% of the selected bar's length: positive when rotated,
     * negative otherwise; it is recomputed each time drilling starts.
     */
    private var drillDist: Float = -300f
    /**
     * true when the bar's sign (negative height upright, positive width rotated) means drilling
     * changes only the length; otherwise the start moves and the length shrinks by the same
     * amount.
     */
    private var filterTypeOnlyHeight: Boolean = false
    private var previousY: Float = 0f
    private var previousX: Float = 0f
    private var yDist: Float = 0f
    private var xDist: Float = 0f
    /**
     * Signed sum of drill steps along the value axis in the current gesture, clamped at drillDist.
     */
    private var totDist: Float = 0f
    private var action: Action = Action.NONE
    /**
     * false after a step has clamped at drillDist, so later steps past the limit move nothing
     * until the drag comes back.
     */
    private var allowBarPan: Boolean = true
    /**
     * true from BEGIN to END; lets UPDATE and END run here even when no shape is under the touch.
     */
    private var isBeginHandled = false
    /**
     * Geometry of the selected bar when drilling starts, used to restore it and to scale the other
     * bars' widths.
     */
    private var origHalfWid: Float = 0f
    private var origTop: Float = 0f
    private var origHeight: Float = 0f

    override fun execute(pObject: IShape?, chart: ZChart, recognizer: EventRecognizer?) {

        // With a different chart the saved order no longer applies, so it is dropped and
        // recaptured on the next BEGIN.
        if ((!::barChart.isInitialized) || barChart != chart) {
            barChart = chart
            entryArray.clear()
        }

        // The cast throws for null or for any other recognizer type.
        val zRecognizer: ScrollEventRecognizer = recognizer as ScrollEventRecognizer

        // Without a shape and outside a handled gesture, plain scrolling is left to the base
        // class.
        if (pObject == null && !isBeginHandled) {
            super.execute(pObject, chart, recognizer)
            return
        }

        when (zRecognizer.state) {
            GestureState.END -> {

                // allowScroll is false only after the pan hit the edge with sorting allowed.
                // Example: a content width of 1000 needs distMoved above 200, which is about 400
                // px of raw drag because each step is halved.
                if (!allowScroll) {
                    if (((distMoved / (chart.contentRect as PixelRect).width) > 0.2f)
                            && (chart.data!!.dataSetCount == 1)
                    ) {
                        chart.selectEntryAndHighlight(null)
                        // cycles through ascending, descending and the original order
                        sortCycle %= 3

                        if (sortCycle == 2) {


                            // Restore: data set 0 gets its own copy of entryArray, so entryArray
                            // keeps the reference order.
                            val newList: MutableList<Entry> = ArrayList()
                            for (p0 in entryArray)
                                newList.add(p0)

                            chart.data!!.getDataSetByIndex(0)!!.values = newList
                            chart.notifyDataSetChanged(false)

                            animateAllNewBars()


                        } else {
                            // Every data set is sorted by its y value times the multiplier, so -1
                            // yields descending order; lists of size 0 or 1 are left as they are.
                            val sortValue = if (sortOrder) 1 else -1

                            for (d: DataSet in chart.data!!.dataSets) {
                                var dataList = d.values.toMutableList()
                                if (dataList.size > 1) {
                                    // getY is cast to Double, so a y value of any other type
                                    // throws here.
                                    dataList.sortWith(Comparator { o1: Entry, o2: Entry ->
                                        ((chart.dataInfo.getY(
                                            o1
                                        ) as Double) * sortValue).compareTo((chart.dataInfo.getY(o2) as Double) * sortValue)
                                    })
                                }
                                d.values = dataList
                            }

                            chart.notifyDataSetChanged(false)
                            animateAllNewBars()
                            sortOrder = !sortOrder
                        }
                        // Example: counts 0, 1 and 2 give ascending, descending and original
                        // order, then 3 wraps to 0 at the next sort.
                        ++sortCycle
                    } else {
                        // Below the threshold, or with more than one data set, nothing is sorted;
                        // the plot is marked affected and redrawn.
                        chart.plotAffected()
                        chart.invalidate()
                    }

                    // Reset here so the next gesture starts in scroll mode with no edge distance.
                    distMoved = 0f
                    allowScroll = true

                } else if (selectedShape != null) {
                    // Filtering needs something to remain: more than one visible entry in a single
                    // data set, or more than one visible data set, plus canFilter on the drag
                    // total.
                    if ((chart.data!!.dataSetCount == 1 && chart.data!!.visibleEntryCount > 1 && canFilter(totDist, drillDist)) ||
                            chart.data!!.visibleDataSetCount > 1 && canFilter(totDist, drillDist)
                    ) {
                        val dataSetForEntry: DataSet? = chart.data!!.getDataSetForEntry(selectedShape!!.data as Entry)

                        // With several data sets, the whole data set of the dragged bar is
                        // removed; with one, only its entry.
                        if (chart.data!!.dataSetCount > 1) {
                            chart.selectDataSetAndHighlight(null)
                            removeShapes(dataSetForEntry!!)
                        } else {
                            chart.selectEntryAndHighlight(null)
                            removeShapes(selectedShape!!.data as Entry)
                        }

                    } else {
                        // When the bar is not filtered, the dragged bar and the other bars' widths
                        // are animated back.
                        if (action == Action.DRILL) {
                            if (chart.data!!.dataSetCount > 1) {
                                chart.selectDataSetAndHighlight(null)
                            } else {
                                chart.selectEntryAndHighlight(null)
                            }

                            animateTop()
                        }
                    }

                } else
                    super.execute(selectedShape, chart, recognizer)

                // Cleared so that a later event with no shape falls back to the base class.
                totDist = 0f
                isBeginHandled = false

            }

            GestureState.BEGIN -> {
                isBeginHandled = true
                allowScroll = true
                // sorting is only offered for a bar chart with a single visible data set
                allowSort = chartType == ChartType.BAR && barChart.data!!.visibleDataSetCount == 1
                // selectedShape and action belong to one gesture; each new gesture starts
                // undecided.
                selectedShape = null
                action = Action.NONE

                // Captured from data set 0 on the first BEGIN while empty. Later sorts never
                // overwrite this reference order.
                if (entryArray.isEmpty())
                    entryArray.addAll(barChart.data!!.getDataSetByIndex(0)!!.values!!)

                // Start point used to pick the action on the first UPDATE.
                previousX = zRecognizer.x.toFloat()
                previousY = zRecognizer.y.toFloat()

                totDist = 0f
            }

            GestureState.UPDATE -> {

                // The action is fixed once per gesture from the displacement since BEGIN.
                if (action == Action.NONE) {

                    yDist = Math.abs(previousY - zRecognizer.y).toFloat()
                    xDist = Math.abs(previousX - zRecognizer.x).toFloat()
                    action = getRequiredActionType(xDist, yDist)

                    if (action == Action.DRILL) {
                        // Drilling needs a bar under the touch; without one the action stays DRILL
                        // with no shape, so the rest of this gesture's updates do nothing.
                        selectedShape = pObject as BarShape?

                        if (selectedShape == null)
                            return
                        run {

                            if (!chart.plotConfig.isRotated && selectedShape!!.height < 0f)
                                filterTypeOnlyHeight = true
                            else if (chart.plotConfig.isRotated && selectedShape!!.width > 0f)
                                filterTypeOnlyHeight = true
                        }

                        // drill threshold is 30% of the bar's length
                        this.drillDist = if (chart.plotConfig.isRotated) {
                            Math.abs(selectedShape!!.width) * 0.3f
                        } else
                            (-Math.abs(selectedShape!!.height)) * 0.3f

                        // Example: an upright bar of height -100 gives drillDist -30, and a
                        // rotated bar of width 100 gives 30. These snapshots are what animateTop
                        // returns to.
                        origTop = getOrigStartValue(selectedShape!!)
                        origHeight = BarHelper.getHeight(chart.plotConfig.isRotated, selectedShape!!)
                        origHalfWid = getOrigBarWidthHalf(selectedShape!!)
                    }

                }

                if (action == Action.DRILL && selectedShape != null) {

                    // Step along the value axis: the x distance when rotated, the y distance
                    // otherwise.
                    yDist = if (chart.plotConfig.isRotated) zRecognizer.distanceX else zRecognizer.distanceY
                    totDist += yDist

                    // While under the threshold each step is applied. Once it is crossed, totDist
                    // is clamped to drillDist and only the part of the step that reaches it is
                    // applied. allowBarPan then blocks further shrinking.
                    if (if (chart.plotConfig.isRotated)
                            (totDist < drillDist)
                        else
                            (totDist > drillDist)
                    ) {
                        drillBar(selectedShape!!, yDist)
                        allowBarPan = true
                    } else {
                        // Example: with drillDist -30, totDist -25 and a step of -10, totDist
                        // becomes -35; the step is cut to -10 - (-5) = -5 and totDist is set to
                        // -30.
                        yDist -= totDist - drillDist
                        totDist = drillDist
                        if (allowBarPan)
                            drillBar(selectedShape!!, yDist)
                        allowBarPan = false
                    }
                    // Keeps the bar's length from crossing zero, then re-derives totDist if the
                    // bar now reaches past its original start or length.
                    checkBarDrillBound(selectedShape!!)
                    isBarReseted(selectedShape!!)


                    if (canChangeBarWidth(totDist)) {
                        // Other bars narrow in proportion: totDist -15 with drillDist -30 gives
                        // per 0.5, so each bar is half its original width; at the limit per is 0.
                        val per = 1 - totDist / drillDist
                        changeBarWidth(selectedShape!!, origHalfWid * per)
                    }

                    chart.invalidate()


                } else if (action == Action.PAN) {

                    // Until the edge is reached, the base class scrolls normally.
                    if (allowScroll)
                        super.execute(pObject, chart, recognizer)

                    // At the start edge with sorting allowed, scrolling stops and every bar is
                    // shifted by half the step instead, which builds up distMoved for END.
                    if (!chart.canScrollHorizontally(-1) && allowSort) {
                        allowScroll = false
                        distMoved += if (chart.plotConfig.isRotated) zRecognizer.distanceY / 2 else zRecognizer.distanceX / 2

                        val dsBarPlot: IPlotObject = chart.plotObjects[chartType]!!
                        panBars(
                            getShapeList(dsBarPlot),
                            if (chart.plotConfig.isRotated) zRecognizer.distanceY / 2 else zRecognizer.distanceX / 2
                        )
                        chart.invalidate()
                    } else {
                        chart.plotAffected()
                        chart.invalidate()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Any other chart type gives an empty list, so panning and width changes touch nothing.
     */
    private fun getShapeList(dsBarPlot: IPlotObject): List<IShape> {
        return when (chartType) {
            ChartType.BAR -> (dsBarPlot as BarPlotObject).barSeries.shapeList
            ChartType.WATERFALL -> (dsBarPlot as WaterfallPlotObject).waterfallSeries.shapeList
            else -> ArrayList()
        }
    }

    /**
     * Animates the dragged bar back to origTop and origHeight over 0.3 s and, if other bars were
     * narrowed, widens them back; touch stays off until the animator set ends.
     */
    private fun animateTop() {

        val mChart = barChart
        if (selectedShape != null) {
            val animators: MutableList<ZAnimator> = ArrayList()

            mChart.isTouchEnabled = false

            val rotated = mChart.plotConfig.isRotated
            val barTop: Float = BarHelper.getY(rotated, selectedShape!!)
            val barHeight: Float = BarHelper.getHeight(rotated, selectedShape!!)
            val heightAnim = BarShapeAnimator(selectedShape!!)
            heightAnim.heightTo(barHeight, origHeight, rotated)
            heightAnim.yTo(barTop, origTop, rotated)
            heightAnim.duration = 0.3

            // restore the widths of the other bars
            if (canChangeBarWidth(totDist)) {

                // A detached BarShape carries the drag total as its width, animated from totDist
                // to 0. Each update turns it into per = 1 - width / drillDist; for example,
                // totDist -15 with drillDist -30 takes per from 0.5 up to 1, the original width.
                val selectedShape1: BarShape = BarShape()
                selectedShape1.width = selectedShape!!.width
                val widthAnim = BarShapeAnimator(selectedShape1)
                widthAnim.widthTo(totDist, 0f)
                widthAnim.setListener(object : ZAnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: ZAnimator) {
                        mChart.isTouchEnabled = true
                    }

                    override fun onAnimationUpdate(animator: ZAnimator) {
                        val current = animator.target as BarShape
                        val per = (1 - current.width / drillDist)
                        changeBarWidth(selectedShape!!, origHalfWid * per)
                        return
                    }
                })
                widthAnim.duration = 0.3
                animators.add(widthAnim)
            }
            animators.add(heightAnim)

            val set = ZAnimatorSet()
            set.animators = animators
            set.duration = 0.3
            set.setListener(object : ZAnimatorListenerAdapter() {

                override fun onAnimationEnd(animator: ZAnimator) {
                    mChart.isTouchEnabled = true
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    mChart.invalidate()
                }
            })

            set.start()
            return
        }
    }

    /**
     * Other bars narrow only while the drag total is on drillDist's side of zero: positive when
     * rotated, negative otherwise.
     */
    private fun canChangeBarWidth(totDist: Float): Boolean {
        return when {
            isChartRotated(barChart) -> totDist > 0f
            else -> totDist < 0f
        }
    }

    /**
     * Compares the drag total with the negated drillDist. Example: upright with drillDist -30,
     * this is true once totDist is at least 30; rotated with drillDist 30, totDist must be at most
     * -30.
     */
    private fun canFilter(totDist: Float, drillDist: Float): Boolean {
        return when {
            isChartRotated(barChart) -> totDist <= -drillDist
            else -> totDist >= -drillDist
        }
    }

    /**
     * Resizes every bar except the given one about its centre along the category axis to 2 ×
     * fNewWidthHalf. If the new half has the opposite sign to origHalfWid, the bar would turn
     * inside out, so it is collapsed to zero at its centre instead.
     */
    private fun changeBarWidth(barShape: BarShape, fNewWidthHalf: Float) {

        val bars = getShapeList(barChart.plotObjects[chartType]!!)

        for (shape in bars) {
            val bar = shape as BarShape

            if (bar == barShape)
                continue

            if (isChartRotated(barChart)) {
                val centerY: Float = bar.centerY()
                bar.y = centerY - fNewWidthHalf
                bar.height = 2 * fNewWidthHalf

                if (origHalfWid < 0) {   //negative decreasing barwidth
                    if (bar.y < centerY) {
                        bar.y = centerY
                        bar.height = 0f
                    }
                } else {
                    if (bar.y > centerY) {
                        bar.y = centerY
                        bar.height = 0f
                    }
                }
            } else {
                val centerX: Float = bar.centerX()
                bar.x = centerX - fNewWidthHalf
                bar.width = 2 * fNewWidthHalf

                if (origHalfWid < 0) {   //negative decreasing barwidth

                    if (bar.x < centerX) {
                        bar.x = centerX
                        bar.width = 0f
                    }
                } else {
                    if (bar.x > centerX) {
                        bar.x = centerX
                        bar.width = 0f
                    }
                }

            }
        }
    }

    /**
     * If the bar now reaches past its original length (length-only mode) or before its original
     * start, totDist is recomputed from the geometry, so clamping and width scaling follow the
     * bar's actual shape.
     */
    private fun isBarReseted(barShape: BarShape) {
        if (isChartRotated(barChart)) {
            if (filterTypeOnlyHeight) {
                if (selectedShape!!.width > origHeight) {
                    totDist = selectedShape!!.width - origHeight
                }
            } else {
                if (selectedShape!!.x > origTop) {
                    totDist = barShape.x - origTop
                }
            }
        } else {
            if (filterTypeOnlyHeight) {
                if (selectedShape!!.height < origHeight) {
                    totDist = Math.abs(origHeight) - Math.abs(barShape.height)
                }
            } else {
                if (selectedShape!!.y < origTop) {
                    totDist = barShape.y - origTop
                }
            }
        }
    }

    /**
     * Keeps the bar's length from changing sign: in either mode it may shrink to zero but never
     * flip past it.
     */
    private fun checkBarDrillBound(barShape: BarShape) {
        if (isChartRotated(barChart)) {
            if (filterTypeOnlyHeight) {
                if (barShape.width < 0f) {
                    barShape.width = 0f
                }
            } else {
                if (barShape.width > 0f) {
                    barShape.width = 0f
                }
            }
        } else {
            if (filterTypeOnlyHeight) {
                if (barShape.height > 0f) {
                    barShape.height = 0f
                }
            } else {
                if (barShape.height < 0f) {
                    barShape.height = 0f
                }
            }
        }
    }

    /**
     * Sets the bar's start on the value axis: x when rotated, y otherwise.
     */
    private fun setBarValue(barShape: BarShape, value: Float) {
        if (isChartRotated(barChart)) {
            barShape.x = value
        } else {
            barShape.y = value
        }
    }

    /**
     * Half of the bar's extent along the category axis, as BarHelper reports it for the current
     * rotation.
     */
    private fun getOrigBarWidthHalf(barShape: BarShape): Float {
        return BarHelper.getWidth(barChart.plotConfig.isRotated, barShape) / 2
    }


    /**
     * Replays an include-by-height animation over all bars after the data is reordered; touch
     * stays off until it ends.
     */
    private fun animateAllNewBars() {
        barChart.isTouchEnabled = false
        val dsBarPlot: IPlotObject = barChart.plotObjects[chartType]!!
        val newBars: MutableList<BarShape> = getShapeList(dsBarPlot).map { it as BarShape }.toMutableList()
        val anim = BarHelper.getIncludeShapeByHeightAnimation(barChart, newBars, 0.7)
        anim.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                super.onAnimationEnd(animator)
                barChart.isTouchEnabled = true
            }
        })
        anim.start()
    }

    /**
     * The bar's start on the value axis, as BarHelper reports it for the current rotation.
     */
    private fun getOrigStartValue(barShape: BarShape): Float {
        return BarHelper.getY(barChart.plotConfig.isRotated, barShape)
    }

    /**
     * Unrotated, a mostly horizontal move pans and a vertical or equal one drills; rotated, the
     * roles swap and equal moves pan. Example: dx 12 and dy 5 on an upright chart give PAN.
     */
    private fun getRequiredActionType(xDistance: Float, yDistance: Float): Action {
        return when {
            isChartRotated(barChart) -> when {
                xDistance > yDistance -> Action.DRILL
                else -> Action.PAN
            }
            else -> when {
                xDistance > yDistance -> Action.PAN
                else -> Action.DRILL
            }
        }
    }

    /**
     * Shifts every bar along the category axis: y when rotated, x otherwise.
     */
    private fun panBars(shapeList: List<IShape>, distance: Float) {

        if (isChartRotated(barChart))
            shapeList.forEach { (it as BarShape).y += distance }
        else
            shapeList.forEach { (it as BarShape).x += distance }
    }

    /**
     * In length-only mode only the bar's far end moves; otherwise the start moves by the step and
     * the length shrinks by the same step, so the other end stays put.
     */
    private fun drillBar(barShape: BarShape, distance: Float) {
        if (isChartRotated(barChart)) {
            when {
                filterTypeOnlyHeight -> barShape.width += distance
                else -> {
                    barShape.x += distance
                    barShape.width -= distance
                }
            }
        } else {
            when {
                filterTypeOnlyHeight -> barShape.height += distance
                else -> {
                    barShape.y += distance
                    barShape.height -= distance
                }
            }
        }
    }

    /**
     * Animates out every bar whose entry belongs to the data set, then removes the data set from
     * the chart and clears entryArray, so the next BEGIN captures a new order.
     */
    private fun removeShapes(dataSet: DataSet) {

        val shapesToDelete: MutableList<BarShape> = ArrayList()

        val dsBarPlot: IPlotObject = barChart.plotObjects[chartType]!!
        for (dataShape in getShapeList(dsBarPlot)) {
            val `val` = (dataShape as BarShape).data as Entry
            if (dataSet.contains(`val`)) {
                shapesToDelete.add(dataShape)
            }
        }

        val anim = BarHelper.getRemoveShapeByHeightAnimation(barChart, shapesToDelete, 0.3)
        anim.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                CommonHelper.removeDataSet(barChart, dataSet, 0.7)
                entryArray.clear()
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                barChart.invalidate()
            }
        })
        anim.start()
    }

    /**
     * Animates out the shape for one entry, then removes the entry itself; if no BarShape is
     * found, the animation gets an empty list.
     */
    private fun removeShapes(entry: Entry) {

        val shapesToDelete: MutableList<BarShape> = ArrayList()

        val shape = barChart.getShapeForObject(entry) as? BarShape
        if (shape != null) {
            shapesToDelete.add(shape)
        }

        val anim = BarHelper.getRemoveShapeByHeightAnimation(barChart, shapesToDelete, 0.3)
        anim.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: ZAnimator) {
                CommonHelper.removeEntry(barChart, entry, 0.7)
            }

            override fun onAnimationUpdate(animator: ZAnimator) {
                barChart.invalidate()
            }
        })
        anim.start()
    }

    /**
     * NONE until the first UPDATE of a gesture picks DRILL or PAN.
     */
    enum class Action {
        DRILL, PAN, NONE
    }
}

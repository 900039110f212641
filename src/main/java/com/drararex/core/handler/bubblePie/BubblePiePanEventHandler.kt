/*
 * Drives a vertical drag on a bubble pie chart that either filters out a group of entries or
 * slides the group back into place. Gestures not begun on a shape, horizontal pans and zoomed
 * charts fall back to the inherited scroll behaviour. execute receives BEGIN, UPDATE and END in
 * order: BEGIN resets state and records the start point and any existing selection, and the first
 * UPDATE fixes the pan orientation and collects the shapes to move. Later UPDATEs shift those
 * shapes vertically, and END hands off to filterShapes or drillShapes, which animate from the
 * positions kept in initialScatterValue. State lives in fields between events, so all events of
 * one gesture must reach the same instance.
 */
package com.drararex.core.handler.bubblePie

import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.animation.ZAnimatorSet
import com.drararex.core.animation.shape.ArcShapeAnimator
import com.drararex.core.data.Entry
import com.drararex.core.handler.PlotScrollHandler
import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.BubblePiePlotObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.PlotSeries
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart

import com.drararex.core.viz.isChartRotated
import kotlin.math.abs

/**
 * chartBase is set on BEGIN and dereferenced with !! elsewhere, so the UPDATE and END paths depend
 * on a prior BEGIN on a shape, which isBeginHandled guarantees.
 */
class BubblePiePanEventHandler : PlotScrollHandler() {
    var chartBase: ZChart? = null
    /**
     * Running sum of distanceY over the UPDATEs of a vertical pan. At END a positive sum filters
     * and a zero or negative one drills; it is reset to zero at END.
     */
    private var distMoved = 0f
    /**
     * True from a BEGIN on a shape until END, so the UPDATE and END of that gesture skip the
     * default scroll check at the top of execute.
     */
    private var isBeginHandled = false
    /**
     * Touch point at BEGIN, compared with later points to choose the pan orientation.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * centerY of each selected shape keyed by its Entry, captured before any movement. Drill and
     * the short filter animation look shapes up here with !!, so every selected shape needs an
     * entry.
     */
    private val initialScatterValue = HashMap<Entry, Float>()
    var selectedShapes = ArrayList<ArcShape>()
    var selectedEntries = ArrayList<Entry>()
    /**
     * Decided once on the first UPDATE and kept until the next BEGIN resets it.
     */
    private var panOrientation =
            PanType.NONE
    private var operationType =
            OperationType.NONE


    enum class PanType{
        Y_AXIS,X_AXIS,NONE
    }

    enum class OperationType{
        DRILL,FILTER,BOTH,NONE
    }
    /**
     * Gathers the entries that chart.dataInfo reports as visible for the given entry's x, across
     * every visible BUBBLE_PIE data set, so a drag on one slice moves its whole group. chart and
     * its data must be non-null.
     */
    private fun getEntriesForSelectedXValue(
            chart: ZChart?,
            entry: Entry
    ): ArrayList<Entry> {
        val dataEntries = ArrayList<Entry>()
        val data = chart!!.data!!
        val dataSets =
                data.getDataSetByType(ChartType.BUBBLE_PIE)
        for (dataSet in dataSets) {
            if (dataSet.isVisible) {
                val visibleEntries = chart.dataInfo.getVisibleEntriesForX(dataSet, entry)
                dataEntries.addAll(visibleEntries)
            }
        }
        return dataEntries
    }

    // Every selection currently allows both drilling and filtering
    private fun getOperationType(chart: ZChart?, selectedEntries: List<Entry>):OperationType{
        return OperationType.BOTH
    }

    /**
     * x and y are absolute displacements from the start point, and the larger one wins, with axes
     * swapped on a rotated chart. For example, dx 40 and dy 10 give X_AXIS unrotated and Y_AXIS
     * rotated, and a tie gives Y_AXIS unrotated.
     */
    private fun getPanType(x:Float,y:Float):PanType{
        return if (chartBase!!.isChartRotated) {
            if (x>y) PanType.Y_AXIS else PanType.X_AXIS
        }else{
            if (x>y) PanType.X_AXIS else PanType.Y_AXIS
        }
    }

    /**
     * Changes centerY directly; the move shows only after the chart is invalidated.
     */
    private fun moveShapes(selectedShapes: List<ArcShape>, distanceY: Float) {
        for (selectedShape in selectedShapes) {
            selectedShape.centerY = (selectedShape.centerY + distanceY)
        }
    }

    /**
     * Clears earlier values first, so only the current selection has start positions.
     */
    private fun prepareInitialValues(list: List<ArcShape>) {
        initialScatterValue.clear()
        for (pieShape in list) {
            val dataEntry = pieShape.data as Entry
            initialScatterValue[dataEntry] = pieShape.centerY
        }
    }

    /**
     * Resets each shape to the chart's colour for its data set and entry, undoing a gray
     * highlight. chartBase must be non-null or the !! on the colour throws.
     */
    fun colorAllShapes(chartBase: ZChart?,series: PlotSeries){
        val listOfShapes = series.shapeList
        if (listOfShapes != null) {
            for (shape in listOfShapes){
                shape as ArcShape
                val dataEntry = shape.data as Entry
                val dataSet = chartBase?.data?.getDataSetForEntry(dataEntry)
                val color = chartBase?.getColor(dataSet, dataEntry)
                shape.color = color!!.toRgb()
            }
        }
    }

    /**
     * Animates each selected shape from its current centerY back to its recorded one over 0.5. A
     * single listener on the first animator redraws every frame and re-enables touch at the final
     * frame. selectedShapes must not be empty, since animators[0] is read.
     */
    fun drillShapes() {

        val zAnimatorSet = ZAnimatorSet()
        val zAnimators = ArrayList<ZAnimator>()
        for (arcShape in selectedShapes) {
            val arcShapeAnimator = ArcShapeAnimator(arcShape)
            arcShapeAnimator.centerTo(
                    arcShape.centerX,
                    arcShape.centerY, arcShape.centerX, initialScatterValue[arcShape.data]!!)
            zAnimators.add(arcShapeAnimator)
        }

        zAnimatorSet.animators = zAnimators
        zAnimatorSet.duration = 0.5
        (zAnimatorSet.animators[0] as ArcShapeAnimator).listener = object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                chartBase!!.invalidate()
                if (animator.animatedFraction == 1.0) {
                    chartBase!!.isTouchEnabled = true
                }
            }
        }
        zAnimatorSet.start()
    }

    override fun execute(
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer?
    ) {
        // A null or non-scroll recognizer makes this cast throw.
        val scrollEventRecognizer = recognizer as ScrollEventRecognizer
        // No pan begun on a shape (BEGIN off the shapes, or a later event without a handled
        // BEGIN): default scroll behaviour.
        if ((shape == null || scrollEventRecognizer.state != GestureState.BEGIN) && !isBeginHandled) {
            super.execute(shape, chart, recognizer)
            return
        }
        // Once a pan has begun, states other than BEGIN, UPDATE and END are ignored.
        when (scrollEventRecognizer.state) {
            GestureState.BEGIN -> {
                // Clears all per-gesture state, since the previous gesture may have left an
                // orientation or selection set.
                isBeginHandled = true
                panOrientation =
                        PanType.NONE
                operationType =
                        OperationType.NONE
                selectedEntries.clear()
                selectedShapes.clear()
                // Later events and animation callbacks use chartBase, so it is pointed at the
                // chart now being touched.
                if (chartBase == null || chartBase != chart) {
                    chartBase = chart
                }
                // An existing tap selection becomes the group to drag, so UPDATE does not look it
                // up from the touched shape.
                if (chartBase!!.lastSelectedEntries != null) {
                    selectedEntries.addAll(chartBase!!.lastSelectedEntries!!)
                    operationType = getOperationType(chartBase,selectedEntries)

                }
                startX = scrollEventRecognizer.x.toFloat()
                startY = scrollEventRecognizer.y.toFloat()
                initialScatterValue.clear()
            }
            GestureState.UPDATE -> {
                // The with block brings ReportHelperFunctions into scope for the toFloat applied
                // to the differences.
                if (panOrientation == PanType.NONE) {
                    panOrientation = with(ReportHelperFunctions) {
                        getPanType(abs((startX - scrollEventRecognizer.x).toFloat),
                                abs((startY - scrollEventRecognizer.y).toFloat))
                    }
                    // For a vertical pan without a prior selection, the touched shape's x group is
                    // used. With a prior selection, every shape is recoloured first to remove that
                    // selection's gray highlight.
                    if (panOrientation == PanType.Y_AXIS) {
                        if (selectedEntries.size == 0) {
                            if (shape != null) {
                            val dataEntry = (shape as ArcShape).data as Entry
                            val arrayList =
                                    if (scrollEventRecognizer.distanceY < 0) getEntriesForSelectedXValue(
                                            chartBase,
                                            dataEntry
                                    ) else getEntriesForSelectedXValue(
                                            chartBase,
                                            dataEntry
                                    )
                            // Replaces the list object rather than filling it, so any outside
                            // reference to the old selectedEntries list is not updated.
                            selectedEntries = arrayList
                            operationType = getOperationType(chartBase,selectedEntries)
                            }
                        } else {
                            val plotObject = chart.plotObjects.get(
                                    ChartType.BUBBLE_PIE) as BubblePiePlotObject
                            val chartSeries = plotObject.bubblePieSeries
                            if (chartSeries != null) {
                                colorAllShapes(chartBase, chartSeries)
                            }
                        }
                        // Each entry must map to an ArcShape on chartBase, or the cast throws.
                        // Start positions are recorded before any move.
                        for (dataEntry in selectedEntries) {
                            selectedShapes.add(chartBase!!.getShapeForObject(dataEntry) as ArcShape)
                        }
                        prepareInitialValues(selectedShapes)
                        // As in the tap handler, selectEntry(null) clears the selection, and
                        // highlights are dropped so the dragged group is no longer treated as
                        // selected.
                        chart.selectEntry(null)
                        chart.highlightShapes.clear()
                    } else {
                        val plotObject = chart.plotObjects.get(
                                ChartType.BUBBLE_PIE) as BubblePiePlotObject
                        val chartSeries = plotObject.bubblePieSeries
                        if (chartSeries != null) {
                            colorAllShapes(chartBase, chartSeries)
                        }
                    }
                }
                // Horizontal pans return on every UPDATE before the vertical code. A selection is
                // dropped when a shape is under the touch. With no selection, a chart zoomed on
                // either axis scrolls normally; otherwise the chart is only redrawn.
                if (panOrientation == PanType.X_AXIS) {
                    if (chart.lastSelectedEntries != null) {
                        if (shape != null) {
                            chart.highlightShapes.clear()
                            chartBase!!.selectEntry(null)
                        }
                    }
                    if (chart.lastSelectedEntries == null) {
                        if (chart.viewPortHandler.scaleX != 1f || chart.viewPortHandler.scaleY != 1f) {
                            super.execute(shape, chart, recognizer)
                            return
                        }
                    }
                    chartBase!!.invalidate()
                    return
                }
                // From here every UPDATE belongs to a vertical pan, and the sign of the sum gives
                // the net direction since BEGIN.
                distMoved += scrollEventRecognizer.distanceY
                // Follow the drag only in a direction the operation type allows; otherwise undo the last step
                if ((operationType == OperationType.BOTH || operationType == OperationType.DRILL) &&( distMoved < 0)) {
                    moveShapes(selectedShapes, scrollEventRecognizer.distanceY)
                }else if ((operationType == OperationType.BOTH || operationType == OperationType.FILTER) &&( distMoved > 0)) {
                    moveShapes(selectedShapes, scrollEventRecognizer.distanceY)
                }else{
                    // When the sum sits at zero or on a disallowed side, the shapes move by minus
                    // the sum before this step, and the sum restarts at zero. For example, a prior
                    // sum of 40 and a step of -40 moves the shapes by -40, back to their start.
                    if (distMoved - scrollEventRecognizer.distanceY != 0f) {
                        moveShapes(selectedShapes,-(distMoved - scrollEventRecognizer.distanceY))
                    }
                    distMoved = 0f
                }
                chartBase!!.invalidate()
            }
            GestureState.END -> {
                // Non-vertical pans, or pans that collected nothing, get default handling.
                // Otherwise a positive net drag filters and a zero or negative one drills.
                if (panOrientation!= PanType.Y_AXIS || selectedEntries.size==0 || selectedShapes.size==0){
                    super.execute(shape, chart, recognizer)
                }else if (distMoved > 0f) {
                    filterShapes()
                } else {
                    drillShapes()
                }
                // Reset for the next gesture whichever branch ran.
                distMoved = 0f
                isBeginHandled = false
            }
            else -> {}
        }

    }

    /**
     * Threshold is 30% of the content height, e.g. 150 for a height of 500. Below it, the shapes
     * slide back and no entries are removed.
     */
    fun filterShapes() {
        // Dragged past 30% of the content height: slide the shapes out and remove their entries
        if (distMoved >= chartBase!!.contentRect.height * 0.3f) {
            // Touch stays off until the slide-out animation ends.
            chartBase!!.isTouchEnabled = false
            val zAnimatorSet = ZAnimatorSet()
            val animators = ArrayList<ZAnimator>()
            for (shape in selectedShapes) {

                val shapeAnimator = ArcShapeAnimator(shape)
                // The target is centerY plus contentRect.bottom; for example, 120 + 600 gives 720.
                shapeAnimator.centerTo(shape.centerX, shape.centerY, shape.centerX,
                        (shape.centerY + chartBase!!.contentRect.bottom).toFloat())
                animators.add(shapeAnimator)
            }
            zAnimatorSet.animators = animators
            zAnimatorSet.duration = 0.5
            (zAnimatorSet.animators[0] as ArcShapeAnimator).listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    chartBase!!.invalidate()
                }
            }
            // The set's listener fires after every shape finishes, so entries are removed only
            // once the slide is done. More than one entry goes through removeEntries; otherwise
            // the single first entry is removed.
            zAnimatorSet.listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    super.onAnimationEnd(animator)
                    chartBase!!.isTouchEnabled = true
                    val chart = chartBase!!
                    if (selectedEntries.size > 1) {
                        CommonHelper.removeEntries(chart, selectedEntries, 1.0)
                    } else {
                        CommonHelper.removeEntry(chart, selectedEntries[0], 1.0)
                    }
                }
            }
            zAnimatorSet.start()
        } else {
            // Below the threshold, shapes animate back to their recorded start, and touch is
            // re-enabled at the final frame.
            val zAnimatorSet = ZAnimatorSet()
            val animators = ArrayList<ZAnimator>()
            for (shape in selectedShapes) {

                val shapeAnimator = ArcShapeAnimator(shape)
                shapeAnimator.centerTo(shape.centerX,
                        shape.centerY, shape.centerX,
                        initialScatterValue[shape.data]!!)
                animators.add(shapeAnimator)
            }

            zAnimatorSet.animators = animators
            zAnimatorSet.duration = 0.5
            (zAnimatorSet.animators[0] as ArcShapeAnimator).listener = object : ZAnimatorListenerAdapter() {
                override fun onAnimationUpdate(animator: ZAnimator) {
                    chartBase!!.invalidate()
                    if (animator.animatedFraction == 1.0) {
                        chartBase!!.isTouchEnabled = true
                    }
                }
            }
            zAnimatorSet.start()
        }
    }


}

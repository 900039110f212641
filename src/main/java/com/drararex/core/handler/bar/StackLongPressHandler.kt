/*
 * Drives a long-press gesture on a bar chart. Pressing a bar selects every enabled bar that shares
 * its x value, widens those bars, and narrows and greys the rest. Dragging then either moves that
 * selection to another x value or switches to selecting a whole data set. The recognizer's BEGIN,
 * UPDATE and END states reach execute in turn: BEGIN arms the handler, UPDATE works out a drag
 * orientation from the accumulated movement, and END restores the bars. The magnify helpers
 * animate bar position and width through BarHelper, using the bars and the width step that BEGIN
 * stored, and each call site first finishes any running animation.
 */
package com.drararex.core.handler.bar

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.color.Colors
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.plotoption.BarPlotOptions
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.LongPressEventRecognizer
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.helpers.BarHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import kotlin.math.abs

/**
 * Keeps one gesture's state across calls, so execute must see BEGIN before UPDATE or END do
 * anything; both of them check isBeginHandled.
 */
class StackLongPressHandler : ChartEventHandler {
    /**
     * The chart last passed to execute. The private animation and colour helpers dereference it
     * with !!, so they only work after execute has run at least once.
     */
    var zChart: ZChart? = null
    /**
     * The data set a vertical drag is anchored to. UPDATE compares it with the data set under the
     * finger to tell when the finger has moved into another data set.
     */
    private var previouslySelectedDataSet: DataSet? = null
    /**
     * The x value of the currently selected bars as a String, or null when that x value is not a
     * String. Horizontal drags compare each new x value against it.
     */
    private var previouslySelectedLabel: String? = null
    /**
     * Entries whose bars are currently widened. They are handed to magnifyInOut as the old group
     * and to magnifyIn when the press ends. endLongPress does not clear them; only the next BEGIN
     * or a horizontal move replaces them.
     */
    private var selectedEntries = mutableListOf<Entry>()
    /**
     * Stays NONE until the accumulated drag passes minPan. After that it flips between HORIZONTAL
     * and VERTICAL as the finger crosses x values or data sets.
     */
    private var magnifierOrientation = Orientation.NONE
    /**
     * Set by BEGIN and cleared by endLongPress. While it is false, UPDATE and END are ignored.
     */
    private var isBeginHandled = false
    /**
     * Makes the vertical highlight run once each time VERTICAL mode is entered, and again only
     * when the data set under the finger changes.
     */
    private var isVerticalMagnifyHandled = false
    /**
     * Size step for the magnify animations: one tenth of the first bar's width, computed at BEGIN.
     */
    private var widthReduceValue = 0f
    /**
     * The three animators are kept in fields so that endRunningAnimation can finish whichever one
     * is still running.
     */
    private var magnifyIn: ZAnimator? = null
    private var magnifyOut: ZAnimator? = null
    private var magnifyinOut: ZAnimator? = null
    /**
     * Sum of absolute drag distances along each axis, collected only while the orientation is
     * still NONE.
     */
    private var totPanHor = 0f
    private var totPanVer = 0f
    /**
     * Threshold that both pan sums are compared against, in the units the recognizer's distances
     * use.
     */
    private val minPan = 50f
    /**
     * Decides how endLongPress restores colours. Every BEGIN branch sets it true, and endLongPress
     * resets it.
     */
    private var startedWithVerMagnify = false

    /**
     * HORIZONTAL means moving between x values and VERTICAL means moving between data sets. On a
     * rotated chart, UPDATE swaps the screen direction so that this meaning holds.
     */
    enum class Orientation {
        NONE, VERTICAL, HORIZONTAL
    }

    /**
     * Receives each long-press event with the bar under the finger, or null when no bar is hit.
     * Only BarShape objects and a LongPressEventRecognizer are expected; the as casts below throw
     * otherwise.
     */
    override fun execute(eventObject: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        if (zChart == null || zChart !== chart) {
            zChart = chart
        }
        // A null shape is ignored unless a press is active. In that case only its END state is
        // handled, by the else-if at the bottom.
        if (eventObject != null || isBeginHandled) {
            if (eventObject != null) {
                val longPressRecorgnizer = (recognizer as LongPressEventRecognizer)
                val data = (eventObject as BarShape).data
                val entry = data as? Entry
                // Shapes whose data is not an Entry, or whose entry has no data set, are ignored
                // in every state, END included.
                if (entry != null) {
                    val currentSelectedDataSet = chart.data!!
                        .getDataSetForEntry(entry)
                    if (currentSelectedDataSet != null) {
                        var plotSeries = BarHelper.getPlotSeries(
                            chart.plotObjects[ChartType.BAR],
                            ChartType.BAR
                        )

                        when (longPressRecorgnizer.state) {
                            GestureState.BEGIN -> {
                                val isChartRotated = chart.plotConfig.isRotated
                                val barPlotOptions = chart.plotConfig.plotOptions[ChartType.BAR] as BarPlotOptions
                                val firstbar = plotSeries.shapeList[0] as BarShape
                                // Example: a first bar 40 wide gives widthReduceValue 4, so
                                // magnifyOut grows selected bars by 8 and shrinks the others by 8.
                                // shapeList must be non-empty here.
                                widthReduceValue =   BarHelper.getWidth(isChartRotated, firstbar) * 0.1f
                                isBeginHandled = true
                                // Three branches on the chart's last selected data set. All of
                                // them set the same anchors, select the same x group and start
                                // magnifyOut; the second and third also recolour the group.
                                if (chart.lastSelectedDataSet == null) {
                                    startedWithVerMagnify = true
                                    previouslySelectedDataSet = currentSelectedDataSet
                                    previouslySelectedLabel = chart.dataInfo.getX(entry) as? String

                                    val list_entries = mutableListOf<Entry>()
                                    for (shape in plotSeries.shapeList) {
                                        if (shape.isEnabled) {
                                            val barShape = shape as BarShape
                                            val entry = barShape.data as Entry
                                            // Bars match by x value, so every enabled bar at the
                                            // pressed position joins the selection, whichever data
                                            // set it belongs to. Disabled bars are skipped.
                                            if (chart.dataInfo.getX(entry) ==
                                                chart.dataInfo.getX(eventObject.data as Entry)
                                            ) {
                                                list_entries.add(entry)
                                            }
                                        }
                                    }
                                    selectedEntries = list_entries
                                    chart.selectEntry(selectedEntries)

                                    // Finishes any leftover animation first, so that magnifyOut
                                    // reads bar geometry no other animator is still writing.
                                    endRunningAnimation()
                                    magnifyOut(selectedEntries,chart.plotConfig.isRotated,0.3)
                                }
                                else if(chart.lastSelectedDataSet == currentSelectedDataSet){
                                    startedWithVerMagnify = true
                                    previouslySelectedDataSet = currentSelectedDataSet
                                    previouslySelectedLabel = chart.dataInfo.getX(entry) as? String

                                    val list_entries = mutableListOf<Entry>()
                                    for (shape in plotSeries.shapeList) {
                                        if (shape.isEnabled) {
                                            val barShape = shape as BarShape
                                            val entry = barShape.data as Entry
                                            if (chart.dataInfo.getX(entry) ==
                                                chart.dataInfo.getX(eventObject.data as Entry)
                                            ) {
                                                val entry_dataset = chart.data!!
                                                    .getDataSetForEntry(entry)
                                                // Each matched bar takes the colour its own data set
                                                // has at the pressed entry's index, found with
                                                // getEntryIndex on that data set.
                                                val entry_color = entry_dataset!!.getColor(entry_dataset!!.getEntryIndex(eventObject.data as Entry))
                                                barShape.color = entry_color!!.toRgb()
                                                list_entries.add(entry)
                                            }
                                        }
                                    }
                                    selectedEntries = list_entries
                                    chart.selectEntry(selectedEntries)

                                    endRunningAnimation()
                                    magnifyOut(selectedEntries,chart.plotConfig.isRotated,0.3)
                                }
                                else{
                                    startedWithVerMagnify = true
                                    previouslySelectedDataSet = currentSelectedDataSet
                                    previouslySelectedLabel = chart.dataInfo.getX(entry) as? String

                                    val list_entries = mutableListOf<Entry>()
                                    for (shape in plotSeries.shapeList) {
                                        if (shape.isEnabled) {
                                            val barShape = shape as BarShape
                                            val entry = barShape.data as Entry
                                            if (chart.dataInfo.getX(entry) ==
                                                chart.dataInfo.getX(eventObject.data as Entry)
                                            ) {
                                                val entry_dataset = chart.data!!
                                                    .getDataSetForEntry(entry)
                                                val entry_color = entry_dataset!!.getColor(entry_dataset!!.getEntryIndex(eventObject.data as Entry))
                                                barShape.color = entry_color!!.toRgb()
                                                list_entries.add(entry)
                                            }
                                        }
                                    }
                                    selectedEntries = list_entries
                                    chart.selectEntry(selectedEntries)
                                    // end current running animation if any
                                    endRunningAnimation()

                                    magnifyOut(selectedEntries,chart.plotConfig.isRotated,0.3)
                                }
                            }
                            GestureState.UPDATE -> {
                                if (isBeginHandled) {
                                    // The label under the finger now; a non-String x value becomes
                                    // null.
                                    val xValue = chart.dataInfo.getX(eventObject.data as Entry) as? String

                                    when (magnifierOrientation) {
                                        Orientation.NONE -> {
                                            // Example: UPDATE distances of 30 and then 25 along x
                                            // give totPanHor 55, which is over 50, so the mode
                                            // becomes HORIZONTAL. This holds even if totPanVer
                                            // also passed 50, because the horizontal test comes
                                            // first.
                                            totPanHor += abs(longPressRecorgnizer.getDistanceX())
                                            totPanVer += abs(longPressRecorgnizer.getDistanceY())
                                            if (totPanHor > minPan)
                                                magnifierOrientation = Orientation.HORIZONTAL
                                            else if (totPanVer > minPan)
                                                magnifierOrientation = Orientation.VERTICAL
                                            else magnifierOrientation = Orientation.NONE

                                            // let's swap horizontal and vertical orientation if chart is rotated
                                            if (chart.plotConfig.isRotated &&
                                                magnifierOrientation != Orientation.NONE
                                            ) {
                                                // Example: on a rotated chart, a drag that first
                                                // passes 50 along x ends up as VERTICAL.
                                                if (magnifierOrientation ==
                                                    Orientation.HORIZONTAL
                                                )
                                                    magnifierOrientation = Orientation.VERTICAL
                                                else magnifierOrientation = Orientation.HORIZONTAL
                                            }
                                        }
                                        Orientation.VERTICAL -> {
                                            // Moving onto another x value leaves data set mode.
                                            // The horizontal block below then reselects by the new
                                            // label within this same call.
                                            if (previouslySelectedLabel != xValue) {
                                                magnifierOrientation = Orientation.HORIZONTAL
                                                isVerticalMagnifyHandled = false
                                            }
                                        }
                                        Orientation.HORIZONTAL -> {
                                            // Returning to the anchored label but in another data
                                            // set switches to data set mode. Resetting
                                            // isVerticalMagnifyHandled makes the vertical block
                                            // run within this call.
                                            if (xValue == previouslySelectedLabel &&
                                                previouslySelectedDataSet != currentSelectedDataSet
                                            ) {
                                                magnifierOrientation = Orientation.VERTICAL
                                                isVerticalMagnifyHandled = false
                                            }
                                        }
                                    }

                                    if (magnifierOrientation == Orientation.HORIZONTAL) {
                                        val xValue = chart.dataInfo.getX(eventObject.data as Entry) as? String
                                        // Only a change of label triggers work, so small drags
                                        // over one x group do nothing.
                                        if (xValue != previouslySelectedLabel) {
                                            previouslySelectedLabel = xValue

                                            val list_entries = mutableListOf<Entry>()
                                            for (shape in plotSeries.shapeList) {
                                                if (shape.isEnabled) {
                                                    val barShape = shape as BarShape
                                                    val entry = barShape.data as Entry
                                                    if (chart.dataInfo.getX(entry) == xValue) list_entries.add(entry)
                                                }
                                            }
                                            // end current running animation if any
                                            endRunningAnimation()

                                            // magnifyInOut must receive the old selectedEntries
                                            // before they are replaced below. It shrinks and greys
                                            // the old group, and widens and recolours the new one.
                                            magnifyInOut(selectedEntries, list_entries,chart.plotConfig.isRotated,0.3)

                                            selectedEntries = list_entries
                                            chart.selectEntry(selectedEntries)
                                        }

                                    }
                                    else if (magnifierOrientation == Orientation.VERTICAL) {
                                        // Runs on entry to vertical mode, or when the finger
                                        // reaches a data set that is not the same object as the
                                        // anchored one.
                                        if (previouslySelectedDataSet !==
                                            currentSelectedDataSet ||
                                            !isVerticalMagnifyHandled
                                        ) {
                                            isVerticalMagnifyHandled = true
                                            previouslySelectedDataSet = currentSelectedDataSet
                                            val list_entries = mutableListOf<Entry>()
                                            for (shape in plotSeries.shapeList) {
                                                if (shape.isEnabled) {
                                                    val barShape = shape as BarShape
                                                    val entry = barShape.data as Entry
                                                    // Collects the bars of the data set under the finger
                                                    // and recolours them from that data set at the
                                                    // pressed entry's index.
                                                    if (currentSelectedDataSet.contains(entry)) {
                                                        val entry_color = currentSelectedDataSet.getColor(
                                                            currentSelectedDataSet.getEntryIndex(eventObject.data as Entry)
                                                        )
                                                        barShape.color = entry_color!!.toRgb()
                                                        list_entries.add(entry)
                                                    }
                                                }
                                            }
                                            // end current running animation if any
                                            endRunningAnimation()
                                            // previouslySelectedDataSet now equals
                                            // currentSelectedDataSet, so this greys every bar
                                            // outside the data set under the finger. No size
                                            // animation runs in this mode.
                                            if (startedWithVerMagnify) {
                                                highlightDataset(previouslySelectedDataSet!!)
                                                chart.invalidate()
                                            }
                                            // The chart's selection becomes the whole data set
                                            // rather than the entry group.
                                            chart.selectDataSet(currentSelectedDataSet)
                                        }
                                    }
                                }
                            }
                            // The press ended over a bar. A press that ends away from every bar
                            // takes the else-if below.
                            GestureState.END -> {
                                if (isBeginHandled) {
                                    endLongPress(chart)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            } else if ((recognizer as LongPressEventRecognizer).state == GestureState.END) {
                // The finger was lifted away from every bar, so the selection is cleared here.
                endLongPress(chart)
            }
        }
    }

    /** Ends the long press: clears the selection, restores the shapes and resets the drag state. */
    private fun endLongPress(chart: ZChart) {
        // Which selection to clear depends on the mode reached. It is read here, before the reset
        // below sets the mode back to NONE.
        if (magnifierOrientation == Orientation.VERTICAL) {
            chart.selectDataSet(null)
        }
        else {
            chart.selectEntry(null)
        }
        // if any animation is running end it
        endRunningAnimation()
        // magnifyIn restores every bar's own colour and undoes magnifyOut's size change. The else
        // branch restores colours of bars outside the anchored data set without animating, and
        // needs previouslySelectedDataSet to be non-null.
        if(startedWithVerMagnify){
            magnifyIn(selectedEntries,chart.plotConfig.isRotated,0.3)
        }
        else {
            deHighlightDataset(previouslySelectedDataSet!!)
            chart.invalidate()
        }
        // Resets all drag state so the next BEGIN starts from NONE with zero pan sums;
        // selectedEntries keeps its last value.
        previouslySelectedDataSet = null
        previouslySelectedLabel = null
        magnifierOrientation = Orientation.NONE
        isVerticalMagnifyHandled = false
        totPanHor = 0f
        totPanVer = 0f
        startedWithVerMagnify = false
        isBeginHandled = false
    }

    /**
     * Ends only animators that exist and are running. Animators that were never created are still
     * null and are skipped.
     */
    private fun endRunningAnimation(){
        if(magnifyOut != null){
            if (magnifyOut!!.isRunning) magnifyOut!!.end()
        }
        if(magnifyinOut != null) {
            if (magnifyinOut!!.isRunning) magnifyinOut!!.end()
        }
        if(magnifyIn != null) {
            if (magnifyIn!!.isRunning) magnifyIn!!.end()
        }
    }

    /**
     * Returns bars from the magnified layout to normal, the inverse of magnifyOut. Unselected bars
     * widen by widthReduceValue on each side and selected bars narrow by the same amount. Touch
     * input stays off until the fraction reaches exactly 1.0.
     */
    private fun magnifyIn(list_entries: MutableList<Entry>, isRotated: Boolean, duration:Double) {
        zChart!!.isTouchEnabled = false
        var plotSeries = BarHelper.getPlotSeries(
                            zChart!!.plotObjects[ChartType.BAR],
                            ChartType.BAR
                        )
        var barShapes = mutableListOf<BarShape>()
        for (shape in plotSeries.shapeList) {
            barShapes.add(shape as BarShape)
        }
        var startX = FloatArray(barShapes.size)
        var startWidth = FloatArray(barShapes.size)
        var endX = FloatArray(barShapes.size)
        var endWidth = FloatArray(barShapes.size)
        for (i in 0 until barShapes.size) {
            val barShape = barShapes[i]
            // Both branches restore the bar's own data set colour; they differ only in the
            // direction of the size change.
            if(!list_entries.contains(barShape.data as Entry )) {
                val dataSet = zChart!!.data!!.getDataSetForEntry(barShape.data as Entry)
                val entry_color = dataSet!!.getColor(
                    dataSet!!.getEntryIndex(
                        barShape.data as Entry
                    )
                )
                barShape.color = entry_color!!.toRgb()

                startX[i] = BarHelper.getX(isRotated,barShape)
                startWidth[i] = BarHelper.getWidth(isRotated,barShape)

                // define end value for these bars
                endX[i] = BarHelper.getX(isRotated,barShape) - widthReduceValue
                // Example: with widthReduceValue 4, a greyed bar at x 104 width 32 ends at x 100
                // width 40, with its centre unchanged.
                endWidth[i] = BarHelper.getWidth(isRotated,barShape) + 2 * widthReduceValue
            }
            else{
                val dataSet = zChart!!.data!!.getDataSetForEntry(barShape.data as Entry)
                val entry_color = dataSet!!.getColor(
                    dataSet!!.getEntryIndex(
                        barShape.data as Entry
                    )
                )
                barShape.color = entry_color!!.toRgb()

                startX[i] = BarHelper.getX(isRotated,barShape)
                startWidth[i] = BarHelper.getWidth(isRotated,barShape)

                // define end value for these bars
                endX[i] = BarHelper.getX(isRotated,barShape) + widthReduceValue
                // Example: a selected bar at x 96 width 48 ends at x 100 width 40.
                endWidth[i] = BarHelper.getWidth(isRotated,barShape) - 2 * widthReduceValue
            }
        }
        val startend = 1.0f
        // The animator runs from 0 to 1, and each frame blends the start and end arrays by that
        // fraction.
        magnifyIn = FloatAnimator(0f,startend)

        magnifyIn!!.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                for (i in 0 until barShapes.size) {
                    // Linear blend: at fraction 0.5, the greyed bar from the example sits at x 102
                    // width 36.
                    val factor: Float = animator.animatedFraction.toFloat()
                    var barShape = barShapes[i]
                    BarHelper.setX(isRotated,barShape,startX[i] * (1 - factor) + endX[i] * factor )
                    BarHelper.setWidth(isRotated,barShape,startWidth[i] * (1 - factor) + endWidth[i] * factor )
                }
                // Touch comes back only on an exact fraction of 1.0, which is tested in both the
                // update and the end listener.
                if(animator.animatedFraction == 1.0)  zChart!!.isTouchEnabled = true
                zChart!!.invalidate()
            }

            // Writes the blend at the end fraction once more, without invalidating the chart.
            override fun onAnimationEnd(animator: ZAnimator) {
                for (i in 0 until barShapes.size) {
                    val factor: Float = animator.animatedFraction.toFloat()
                    var barShape = barShapes[i]
                    BarHelper.setX(isRotated,barShape,startX[i] * (1 - factor) + endX[i] * factor )
                    BarHelper.setWidth(isRotated,barShape,startWidth[i] * (1 - factor) + endWidth[i] * factor )
                }
                if(animator.animatedFraction == 1.0)  zChart!!.isTouchEnabled = true
            }
        })
        magnifyIn!!.setDuration(duration)
        magnifyIn!!.start()
    }

    /**
     * Moves the widened look from the previous entry group to the new one. Previous bars are
     * greyed and shrink, new bars take their data set colour and grow, and all other bars are
     * greyed but keep their size. Start values live in compact arrays indexed by a running slot
     * counter, not by bar index.
     */
    private fun magnifyInOut(list_entries_previous: MutableList<Entry>,
                             list_entries_new: MutableList<Entry>, isRotated: Boolean, duration: Double) {
        var plotSeries = BarHelper.getPlotSeries(
            zChart!!.plotObjects[ChartType.BAR],
            ChartType.BAR
        )
        var barShapes = mutableListOf<BarShape>()
        for (shape in plotSeries.shapeList) {
            barShapes.add(shape as BarShape)
        }
        // One slot per bar in either list is enough, so the sum of both list sizes is an upper
        // bound.
        var startX = FloatArray(list_entries_previous.size + list_entries_new.size)
        var startWidth = FloatArray(list_entries_previous.size + list_entries_new.size)
        var index = 0
        // Only the first bar found in both lists is skipped, though it still uses a slot. Later
        // bars that are in both lists fall into the previous-group branch.
        var contains_both_entries = false
        for (i in 0 until barShapes.size) {
            val barShape = barShapes[i]

            if(!contains_both_entries && list_entries_previous.contains(barShape.data) && list_entries_new.contains(barShape.data)){
                index = index + 1
                contains_both_entries = true
            }
            else if(list_entries_previous.contains(barShape.data) ) {
                // A previous-group bar is greyed, and its current position and width are saved in
                // the next slot.
                barShape.color = Colors.grey!!;
                startX[index] = BarHelper.getX(isRotated, barShape)
                startWidth[index] = BarHelper.getWidth(isRotated, barShape)
                index = index + 1
            }
            else if(list_entries_new.contains(barShape.data) ) {
                val dataSet = zChart!!.data!!.getDataSetForEntry(barShape.data as Entry)
                val entry_color = dataSet!!.getColor(
                    dataSet!!.getEntryIndex(
                        barShape.data as Entry
                    )
                )
                barShape.color = entry_color!!.toRgb()

                startX[index] = BarHelper.getX(isRotated,barShape)
                startWidth[index] = BarHelper.getWidth(isRotated,barShape)
                index = index + 1
            }
            else{
                barShape.color = Colors.grey!!;
            }
        }

        // Animates from 0 to widthReduceValue; the listeners scale that value by 2 for x and by 4
        // for width.
        val startend = widthReduceValue
        magnifyinOut = FloatAnimator(0f,startend)

        magnifyinOut!!.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                val animatedValue = animator.getAnimatedValue() as Float
                // The slot counter and branch tests must repeat the setup loop exactly, so that
                // each bar reads back its own saved start values.
                var index = 0
                var contains_both_entries = false
                for (i in 0 until barShapes.size) {
                    var barShape = barShapes[i]
                    if(!contains_both_entries && list_entries_previous.contains(barShape.data) &&
                        list_entries_new.contains(barShape.data) ){
                        contains_both_entries = true
                        index = index + 1
                    }
                    else if(list_entries_previous.contains(barShape.data) ) {
                        // Example: with widthReduceValue 4, a previous bar at x 96 width 48 ends
                        // at x 104 width 32, which is the shrunk layout of magnifyOut.
                        BarHelper.setX(isRotated,barShape,startX[index] + 2 * animatedValue)
                        BarHelper.setWidth(isRotated,barShape,startWidth[index] - 4 * animatedValue)
                        index = index + 1
                    }
                    else if(list_entries_new.contains(barShape.data)) {
                        // Example: a new bar at x 104 width 32 ends at x 96 width 48.
                        BarHelper.setX(isRotated,barShape,startX[index] - 2 * animatedValue)
                        BarHelper.setWidth(isRotated,barShape,startWidth[index] + 4 * animatedValue)
                        index = index + 1
                    }
                }
                zChart!!.invalidate()
            }

            // Applies the final value once more, without invalidating the chart.
            override fun onAnimationEnd(animator: ZAnimator) {
                val animatedValue = animator.getAnimatedValue() as Float
                var index = 0
                var contains_both_entries = false
                for (i in 0 until barShapes.size) {
                    var barShape = barShapes[i]
                    if(!contains_both_entries && list_entries_previous.contains(barShape.data) &&
                        list_entries_new.contains(barShape.data) ){
                        contains_both_entries = true
                        index = index + 1
                    }
                    else if(list_entries_previous.contains(barShape.data) ) {
                        BarHelper.setX(isRotated,barShape, startX[index] + 2 * animatedValue)
                        BarHelper.setWidth(isRotated,barShape,startWidth[index] - 4 * animatedValue)
                        index = index + 1
                    }
                    else if(list_entries_new.contains(barShape.data)) {
                        BarHelper.setX(isRotated,barShape,startX[index] - 2 * animatedValue)
                        BarHelper.setWidth(isRotated,barShape,startWidth[index] + 4 * animatedValue)
                        index = index + 1
                    }
                }

            }
        })
        magnifyinOut!!.setDuration(duration)
        magnifyinOut!!.start()
    }

    /**
     * Builds the magnified layout. Unselected bars turn grey and narrow by widthReduceValue on
     * each side; selected bars keep their colour and widen by the same amount, so each bar keeps
     * its centre. Start and end values are captured before the animator starts.
     */
    private fun magnifyOut(list_entries: MutableList<Entry>,isRotated: Boolean, duration: Double) {
        var plotSeries = BarHelper.getPlotSeries(
            zChart!!.plotObjects[ChartType.BAR],
            ChartType.BAR
        )
        var barShapes = mutableListOf<BarShape>()
        for (shape in plotSeries.shapeList) {
            barShapes.add(shape as BarShape)
        }
        var startX = FloatArray(barShapes.size)
        var startWidth = FloatArray(barShapes.size)
        var endX = FloatArray(barShapes.size)
        var endWidth = FloatArray(barShapes.size)
        for (i in 0 until barShapes.size) {
            val barShape = barShapes[i]
            if(!list_entries.contains(barShape.data as Entry )) {
                // grey out the bars that are not selected
                barShape.color = Colors.grey!!

                startX[i] = BarHelper.getX(isRotated,barShape)
                startWidth[i] = BarHelper.getWidth(isRotated,barShape)

                // define end value for these bars
                endX[i] = BarHelper.getX(isRotated,barShape) + widthReduceValue
                // Example: with widthReduceValue 4, an unselected bar at x 100 width 40 ends at x
                // 104 width 32.
                endWidth[i] = BarHelper.getWidth(isRotated,barShape) - 2 * widthReduceValue
            }
            else{
                startX[i] = BarHelper.getX(isRotated,barShape)
                startWidth[i] = BarHelper.getWidth(isRotated,barShape)

                // define end value for these bars
                endX[i] = BarHelper.getX(isRotated,barShape) - widthReduceValue
                // Example: a selected bar at x 100 width 40 ends at x 96 width 48.
                endWidth[i] = BarHelper.getWidth(isRotated,barShape) + 2 * widthReduceValue
            }
        }
        val startend = 1.0f
        // Runs from 0 to 1. Unlike magnifyIn, it does not change isTouchEnabled.
        magnifyOut = FloatAnimator(0f,startend)

        magnifyOut!!.setListener(object : ZAnimatorListenerAdapter() {
            override fun onAnimationUpdate(animator: ZAnimator) {
                for (i in 0 until barShapes.size) {
                    val factor: Float = animator.animatedFraction.toFloat()
                    var barShape = barShapes[i]
                    BarHelper.setX(isRotated,barShape,startX[i] * (1 - factor) + endX[i] * factor )
                    BarHelper.setWidth(isRotated,barShape,startWidth[i] * (1 - factor) + endWidth[i] * factor )
                }
                zChart!!.invalidate()
            }

            // Writes the end-fraction blend again, without an invalidate.
            override fun onAnimationEnd(animator: ZAnimator) {
                for (i in 0 until barShapes.size) {
                    val factor: Float = animator.animatedFraction.toFloat()
                    var barShape = barShapes[i]
                    BarHelper.setX(isRotated,barShape,startX[i] * (1 - factor) + endX[i] * factor )
                    BarHelper.setWidth(isRotated,barShape,startWidth[i] * (1 - factor) + endWidth[i] * factor )
                }
            }
        })
        magnifyOut!!.setDuration(duration)
        magnifyOut!!.start()
    }

    /**
     * Restores the own colours of bars outside the given data set and leaves bars inside it
     * untouched. The chart is not invalidated here.
     */
    private  fun deHighlightDataset(dataSet: DataSet){
        // restore the own colors of the bars outside the data set
        var barShapes = BarHelper.getPlotSeries(
            zChart!!.plotObjects[ChartType.BAR],
            ChartType.BAR
        ).shapeList
        for (shape in barShapes) {
            val barShape = shape as BarShape
            if(!dataSet.contains(barShape.data as Entry )) {
                val dataset = zChart!!.data!!.getDataSetForEntry(barShape.data as Entry)
                val color = dataset!!.getColor(dataset.getEntryIndex(barShape.data as Entry))!!.toRgb()
                barShape.color = color
            }
        }
    }

    /**
     * Greys only bars outside the data set and leaves the others' colours as they are. The caller
     * invalidates afterwards.
     */
    private fun highlightDataset(dataSet: DataSet){
        // grey out the bars outside the data set
        var barShapes = BarHelper.getPlotSeries(
            zChart!!.plotObjects[ChartType.BAR],
            ChartType.BAR
        ).shapeList
        for (shape in barShapes) {
            val barShape = shape as BarShape
            if(!dataSet.contains(barShape.data as Entry )) {
                barShape.color = Colors.grey!!
            }
        }
    }
}

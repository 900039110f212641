/*
 * Lets a user drag one highlighted point of a line or area series along the value axis, then hands
 * every visible line and area entry at that x to CommonHelper.removeEntries on release. BEGIN
 * takes the entry from the chart's last highlight and maps its x and y through the axis scales. It
 * then finds the path point at that spot, the matching fill-area point and the marker, plus the
 * step segment after each point in stepped mode, and keeps them in the fields. UPDATE shifts every
 * kept object by the gesture distance, and END gathers and removes the entries. The fields carry
 * the selection between calls, so BEGIN must run before UPDATE and END do anything.
 */
package com.drararex.core.handler.line

import com.drararex.core.animation.FloatAnimator
import com.drararex.core.animation.ZAnimator
import com.drararex.core.animation.ZAnimatorListenerAdapter
import com.drararex.core.data.DataSet
import com.drararex.core.data.Entry
import com.drararex.core.data.datasetoption.LineDataSetOption
import com.drararex.core.data.datasetoption.LineDataSetOption.Mode
import com.drararex.core.handler.ChartEventHandler
import com.drararex.core.listener.GestureState
import com.drararex.core.recognizer.EventRecognizer
import com.drararex.core.recognizer.ScrollEventRecognizer
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.MovePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.utils.helpers.CommonHelper
import com.drararex.core.utils.helpers.LineAreaHelper
import com.drararex.core.viz.ChartType
import com.drararex.core.viz.ZChart
import com.drararex.core.viz.getAxisIndex

class LineDrillPanHandler : ChartEventHandler {

    /**
     * Coordinates of the matched path point when the drag began, recorded at BEGIN.
     */
    var origX = 0f
    var origY = 0f
    /**
     * Entry resolved from the last highlight at BEGIN; END only acts while this is non-null and
     * resets it afterwards.
     */
    var selectedXEntry: Entry? = null
    /**
     * Path objects moved by the drag: the matched point and, in stepped mode, the segment after
     * it.
     */
    var selectedPathObject = mutableListOf<DataPathShape.PathObject>()
    var selectedAreaPathObject = mutableListOf<DataPathShape.PathObject>()
    var selectedMarkerShape = mutableListOf<MarkerShape>()

    /**
     * Exact float comparison; when rotated the axes swap, so touch (40, 120) matches a point with
     * x = 120 and y = 40.
     */
    private fun isTouched(pathObject: DataPathShape.PathObject, touchX: Float, touchY: Float, isRotated: Boolean): Boolean {
        return if (isRotated)
            pathObject.x == touchY && pathObject.y == touchX
        else
            pathObject.x == touchX && pathObject.y == touchY

    }

    /**
     * Animates the point's y from its current value to finalY, writing each value into the point
     * and redrawing; touch input is disabled at start and enabled again in either callback once
     * animatedFraction reaches 1.0.
     */
    private fun animate(chart: ZChart, pathObject: DataPathShape.PathObject, finalY: Float) {
        chart.isTouchEnabled = false
        FloatAnimator(pathObject.y, finalY).run {
            setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }
            })
            setDuration(0.5)
            start()
        }
    }

    /**
     * Same animation as the PathObject overload, typed for MovePathObject.
     */
    private fun animate(chart: ZChart, pathObject: MovePathObject, finalY: Float) {
        chart.isTouchEnabled = false
        FloatAnimator(pathObject.y, finalY).run {
            setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }
            })
            setDuration(0.5)
            start()
        }
    }

    /**
     * Same animation as the PathObject overload, typed for LinePathObject.
     */
    private fun animate(chart: ZChart, pathObject: LinePathObject, finalY: Float) {
        chart.isTouchEnabled = false
        FloatAnimator(pathObject.y, finalY).run {
            setListener(object : ZAnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }

                override fun onAnimationUpdate(animator: ZAnimator) {
                    (animator.getAnimatedValue() as Float).also { pathObject.y = it }
                    chart.invalidate()
                    if (animator.animatedFraction == 1.0)
                        chart.isTouchEnabled = true
                }
            })
            setDuration(0.5)
            start()
        }
    }

    /**
     * Mutates the shape's own path objects, so the shift shows on the next draw; e.g. delta 5
     * moves y from 100 to 105, or x when rotated.
     */
    private fun updatePathObjectsForDrill(listOfPathObjects: List<PathObject>, delta: Float, isRotated: Boolean) {
        for (pathObject in listOfPathObjects) {
            if (isRotated)
                pathObject.x += delta
            else
                pathObject.y += delta

        }
    }

    /**
     * Moves markers the same way as path points, so a marker keeps sitting on its dragged point.
     */
    private fun updateMarkerShapesForDrill(listOfMarkerShape: List<MarkerShape>, delta: Float, isRotated: Boolean) {
        for (markerShape in listOfMarkerShape) {
            if (isRotated)
                markerShape.x += delta
            else
                markerShape.y += delta

        }
    }

    override fun execute(shape: IShape?, chart: ZChart, recognizer: EventRecognizer?) {
        // The recognizer must be a ScrollEventRecognizer; a null or other type throws here.
        val localRecognizer = recognizer as ScrollEventRecognizer
        when (localRecognizer.state) {
            GestureState.BEGIN -> {
                // Cleared on every BEGIN, even without a shape, so a gesture that selects nothing
                // makes UPDATE a no-op instead of moving the previous drag's objects.
                selectedPathObject.clear()
                selectedAreaPathObject.clear()
                selectedMarkerShape.clear()
                if (shape != null) {

                    // Both offsets start at -1 and end as the index of the matched element, which
                    // the step-segment lookups below rely on.
                    var pathOffset = -1
                    var areaPathOffset = -1

                    val dataPathShape = shape as DataPathShape
                    val dataSet = dataPathShape.data as DataSet
                    val isLineDataSetOption = dataSet.dataSetOption is LineDataSetOption
                    // Only a LineDataSetOption in STEPPED mode counts as stepped; any other option
                    // is handled as a plain line.
                    val isSteppedInLineChart = if (isLineDataSetOption) {
                        (dataSet.dataSetOption as LineDataSetOption).mode == Mode.STEPPED
                    } else false

                    // The dragged point comes from the highlighter, not from the touch
                    // coordinates.
                    val lastHighlighted = chart.highlighter.getLastHighlighted()
                    selectedXEntry = if (lastHighlighted != null) chart.highlighter.getEntryForHighlight(lastHighlighted) else null
                    if (selectedXEntry != null) {

                        val x = chart.xAxis!!.zScale!!
                        val y = chart.getYAxis(getAxisIndex(dataSet))!!.zScale!!

                        // If either value is missing the method returns before the search and
                        // before invalidate, with selectedXEntry already set and the lists empty.
                        val selectedEntryX = chart.dataInfo.getX(this.selectedXEntry!!) ?: return
                        val selectedEntryY = chart.dataInfo.getY(this.selectedXEntry!!) ?: return

                        // Entry values are mapped into the same space as the path coordinates,
                        // since isTouched compares them directly.
                        val rangeX = x.getRange(selectedEntryX).toFloat()
                        val rangeY = y.getRange(selectedEntryY).toFloat()

                        val touchedPt = floatArrayOf(rangeX, rangeY)

                        var pathIndex = 0
                        while (pathIndex < dataPathShape.listOfPath.size) {
                            val pathObject = dataPathShape.listOfPath[pathIndex]
                            if (!isTouched(pathObject, touchedPt[0], touchedPt[1], chart.plotConfig.isRotated)) {
                                // In a stepped line each point is followed by its step segment, which is skipped
                                if (isSteppedInLineChart && pathIndex + 1 < dataPathShape.listOfPath.size && dataPathShape.listOfPath[pathIndex + 1] is LinePathObject) {
                                    // Skipping a point and its segment advances by two; e.g. with
                                    // [P0, L0, P1] and a match at P1, pathOffset goes -1, 1, 2.
                                    pathOffset += 2
                                    pathIndex++
                                } else
                                    pathOffset += 1
                                pathIndex++
                            } else {
                                // Takes the first MarkerShape whose data equals the selected
                                // entry; the break keeps it to at most one marker.
                                if (dataPathShape.subShapes != null) {
                                    for (subShape in dataPathShape.subShapes!!) {
                                        if (subShape is MarkerShape && subShape.data == selectedXEntry) {
                                            selectedMarkerShape.add(subShape)
                                            break
                                        }
                                    }
                                }
                                // The fill point is found by equal coordinates with the matched
                                // line point, using the same stepped skipping as the line search.
                                val fillShape = LineAreaHelper.getFillShapeFromDataPathShape(dataPathShape)
                                if (fillShape != null) {
                                    var areaPathIndex = 0
                                    while (areaPathIndex < fillShape.listOfPath.size) {
                                        val areaPath = fillShape.listOfPath[areaPathIndex]
                                        if (areaPath.x != pathObject.x || areaPath.y != pathObject.y) {
                                            if (isSteppedInLineChart && areaPathIndex + 1 < fillShape.listOfPath.size && fillShape.listOfPath[areaPathIndex + 1] is LinePathObject) {
                                                areaPathOffset += 2
                                                areaPathIndex++
                                            } else
                                                areaPathOffset += 1
                                            areaPathIndex++
                                        } else {
                                            selectedAreaPathObject.add(areaPath)
                                            // Brings areaPathOffset to the matched area index, so
                                            // the next element is its step segment.
                                            areaPathOffset += 1
                                            break
                                        }
                                    }
                                    // Also move the step segment that follows the selected area point
                                    if (isSteppedInLineChart && selectedAreaPathObject.size > 0 && areaPathOffset < fillShape.listOfPath.size - 1) {
                                        // areaPathOffset + 1 is the element right after the
                                        // matched area point; the guard above keeps it inside the
                                        // list.
                                        val areaPathObject = fillShape.listOfPath[areaPathOffset + 1]
                                        selectedAreaPathObject.add(areaPathObject)
                                    }
                                }
                                // The break stops at the first match, so at most one point and one
                                // step segment are selected.
                                selectedPathObject.add((pathObject))
                                origX = pathObject.x
                                origY = pathObject.y
                                pathOffset += 1
                                break
                            }
                        }
                        // Also move the step segment that follows the selected point
                        if (isSteppedInLineChart && selectedPathObject.size > 0 && pathOffset < dataPathShape.listOfPath.size - 1) {
                            // pathOffset + 1 is the step segment after the matched point.
                            val secondLinePathObject = dataPathShape.listOfPath[pathOffset + 1]
                            selectedPathObject.add(secondLinePathObject)
                        }
                    }
                }
            }

            GestureState.UPDATE -> {
                if (selectedPathObject.isNotEmpty()) {
                    // One delta is applied to line points, area points and markers alike, so the
                    // three stay aligned while dragging.
                    val delta = if (chart.plotConfig.isRotated) localRecognizer.distanceX else localRecognizer.distanceY
                    updatePathObjectsForDrill(selectedPathObject, delta, chart.plotConfig.isRotated)
                    if (selectedAreaPathObject.isNotEmpty())
                        updatePathObjectsForDrill(selectedAreaPathObject, delta, chart.plotConfig.isRotated)
                    if (selectedMarkerShape.isNotEmpty())
                        updateMarkerShapesForDrill(selectedMarkerShape, delta, chart.plotConfig.isRotated)
                }
            }
            GestureState.END -> {
                // Entries are gathered from visible LINE data sets and then AREA data sets; hidden
                // ones are skipped.
                if (selectedXEntry != null) {
                    val entriesInX = mutableListOf<Entry>()
                    for (dataSet in chart.data!!.getDataSetByType(ChartType.LINE)) {
                        if (dataSet.isVisible)
                            entriesInX.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, selectedXEntry!!))
                    }
                    for (dataSet in chart.data!!.getDataSetByType(ChartType.AREA)) {
                        if (dataSet.isVisible)
                            entriesInX.addAll(chart.dataInfo.getVisibleEntriesForX(dataSet, selectedXEntry!!))
                    }
                    CommonHelper.removeEntries(chart, entriesInX, 1.0)
                    // Resetting the entry makes a repeated END do nothing; the lists stay until
                    // the next BEGIN clears them.
                    selectedXEntry = null
                }
            }
            else -> {}
        }
        // Runs for every state, so each UPDATE shift is redrawn.
        chart.invalidate()
    }
}

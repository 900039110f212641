/*
 * Holds all the shapes of one chart axis (line, baseline, ticks, labels, title, limit lines, grid
 * lines) and draws them, hit-tests touches against them, and keeps an optional rectangle for
 * coarse touch checks. A caller sets the bound once through setBound, which AxisObjectGroup then
 * uses through contains to pick the touched axis. getShapeForTouchPoint then looks for the exact
 * text shape under the point. Grid lines are drawn only by drawGridLines and never by draw, so the
 * caller controls when they are painted relative to the rest.
 */
package com.drararex.core.shape

import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.RectBound
import com.drararex.core.viz.ZChart

class AxisObject : IPlotObject {
    var label: String = ""
    var axisLine: IShape? = null
    var baseLine: IShape? = null
    var tickMarkShapes: List<IShape>? = null
    var minorTickMarkShapes: List<IShape>? = null
    var tickLabelShapes: List<IShape>? = null
    var axisTitle: TextShape? = null
    var limitLineShapes: List<IShape>? = null
    var gridLineShapes:List<IShape>? = null
    var data: Any? = null

    var bound: RectBound? = null

    /**
     * Only the first call has an effect: once bound is non-null, later calls are ignored. The
     * width and height are turned into right and bottom edges, so (10, 5, 30, 20) gives the bound
     * (10, 5, 40, 25).
     */
    fun setBound(xPos: Float, yPos: Float, width: Float, height: Float) {
        bound ?: let {
            bound = RectBound(xPos, yPos, xPos + width, yPos + height)
        }
    }

    override fun getShapeForObject(obj: Any?): IShape? {
        return null
    }

    /**
     * Checks tick labels first, then the axis title, then the label of each limit line, and
     * returns the first text shape that contains the point.
     */
    fun getShapeForTouchPoint(xPos: Float, yPos: Float,chart:ZChart): IShape? {
        tickLabelShapes?.let { shapeList ->
            for (shape in shapeList) {
                // Every tick label shape must be a TextShape, or this cast throws
                // ClassCastException.
                shape as TextShape
                if (PlatformUtils.isPointOnTextShape(shape, xPos, yPos, chart.canvas)) {
                    return shape
                }
            }
        }
        axisTitle?.let{
            if (PlatformUtils.isPointOnTextShape(axisTitle!!,xPos,yPos,chart.canvas)){
                return axisTitle
            }
        }
        limitLineShapes?.let{ shapeList ->
            for (shape in shapeList){
                // Each limit line must be an AbstractShape, and its second sub-shape, at index 1,
                // is treated as its text label.
                shape as AbstractShape
                shape.subShapes?.let{subShapeList ->
                    if(subShapeList.isNotEmpty() && subShapeList.size >= 2){
                        if(PlatformUtils.isPointOnTextShape(subShapeList[1] as TextShape,xPos,yPos,chart.canvas)) return subShapeList[1] as TextShape
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns false while no bound has been set.
     */
    fun contains(xPos: Float, yPos: Float): Boolean {
        bound?.let {
            return it.contains(xPos, yPos)
        }
        return false
    }

    override  fun draw() {
        axisLine?.draw()
        tickLabelShapes?.forEach {
            it.draw()
        }
        tickMarkShapes?.forEach {
            it.draw()
        }
        minorTickMarkShapes?.forEach {
            it.draw()
        }
        limitLineShapes?.forEach { it.draw() }
        axisTitle?.draw()
        baseLine?.draw()
    }

    fun drawGridLines() {
        gridLineShapes?.forEach {
            it.draw()
        }
    }
}

/*
 * Collects the axes of a chart in insertion order, creating the list on first add. It forwards
 * drawing and grid-line drawing to each axis, and finds the axis whose bound contains a touch
 * point.
 */
package com.drararex.core.shape

class AxisObjectGroup : IPlotObject {
    var axesList: MutableList<AxisObject>? = null

    fun addAxis(axis: AxisObject) {
        axesList ?: let {
            axesList = mutableListOf()
        }
        axesList?.add(axis)
    }

    fun addAllAxis(axisList: List<AxisObject>) {
        axesList ?: let {
            axesList = mutableListOf()
        }
        axesList?.addAll(axisList)
    }

    /**
     * Returns the first axis in insertion order whose bound contains the point. Axes without a
     * bound never match.
     */
    fun getAxisObjectForTouchPoint(xPos: Float, yPos: Float): AxisObject? {
        axesList?.let {
            for (axisObject in it) {
                if (axisObject.contains(xPos, yPos)) {
                    return axisObject
                }
            }
        }
        return null
    }

    override fun getShapeForObject(obj: Any?): IShape? {
        return null
    }

    override  fun draw() {
        axesList?.forEach {
            it.draw()
        }
    }

    fun drawGridLines(){
        axesList?.forEach {
            it.drawGridLines()
        }
    }
}

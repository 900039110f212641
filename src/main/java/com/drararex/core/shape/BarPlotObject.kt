/*
 * Wraps one series of bar shapes, draws it, and finds a bar by its data object or by a touch
 * point.
 */
package com.drararex.core.shape

class BarPlotObject : IPlotObject {
    var barSeries: PlotSeries = PlotSeries()

    /**
     * Matches by reference identity (===), not equals, so an equal but distinct data object finds
     * nothing.
     */
    override fun getShapeForObject(obj: Any?): IShape? {
        obj ?: return null
        barSeries.shapeList.forEach {
            if ((it as AbstractShape).data === obj) return it
        }
        return null
    }

    override  fun draw() {
        barSeries.draw()
    }

    /**
     * Every shape in the series must be a BarShape, or the cast throws. When bars overlap, the
     * first one in list order wins.
     */
    fun getShapeForTouchPoint(xPos: Float, yPos: Float): BarShape? {
        barSeries.shapeList.forEach {
            it as BarShape
            if (it.contains(xPos, yPos)) return it
        }
        return null
    }
}

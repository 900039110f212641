/*
 * Draws one bubble series and finds a bubble by its data object. Matching is by reference
 * identity, and a null object always gives null.
 */
package com.drararex.core.shape

class BubblePlotObject : IPlotObject {
    var bubbleSeries: PlotSeries = PlotSeries()

    override  fun draw() {
        bubbleSeries.draw()
    }

    override fun getShapeForObject(obj: Any?): IShape? {
        obj ?: return null
        bubbleSeries.shapeList.forEach {
            if ((it as AbstractShape).data === obj) return it
        }
        return null
    }
}

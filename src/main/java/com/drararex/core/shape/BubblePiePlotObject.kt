/*
 * Draws an optional bubble-pie series and finds a shape by its data object, comparing by reference
 * identity.
 */
package com.drararex.core.shape

class BubblePiePlotObject : IPlotObject {
    var bubblePieSeries: PlotSeries? = PlotSeries()

    override  fun draw() {
        bubblePieSeries?.draw()
    }

    override fun getShapeForObject(obj: Any?): IShape? {
        // Returns null when no series is set.
        bubblePieSeries ?: return null
        bubblePieSeries!!.shapeList?.let {
            bubblePieSeries!!.shapeList.forEach {
                if ((it as AbstractShape).data === obj) return it
            }
        }
        return null
    }
}

/*
 * Wraps one PlotSeries: draw hands off to it, and getShapeForObject returns its first shape whose
 * data equals the object given, or null.
 */
package com.drararex.core.shape

class AreaRangePlotObject : IPlotObject {

    var areaRangeSeries = PlotSeries()

    override fun draw() {
        areaRangeSeries.draw()
    }

    override fun getShapeForObject(o: Any?): IShape? {
        areaRangeSeries.shapeList.forEach {
            val shape = it as AbstractShape
            if (shape.data == o) return shape
        }
        return null
    }
}

/*
 * Draws one sunburst series and finds its shapes by data.
 */
package com.drararex.core.shape

class SunBurstPlotObject : IPlotObject {

    override fun draw() {
        sunburstSeries.draw()
    }

    override fun getShapeForObject(data: Any?): IShape? {
        for (shape in sunburstSeries.shapeList) {
            shape as AbstractShape
            // Uses equals, so null data matches a shape whose data is null.
            if (shape.data == data) return shape
        }
        return null
    }

    var sunburstSeries = PlotSeries()
}

/*
 * Draws one scatter series and finds its shapes by data.
 */
package com.drararex.core.shape

class ScatterPlotObject : IPlotObject {

    override fun draw() {
        scatterSeries.draw()
    }

    override fun getShapeForObject(data: Any?): IShape? {
        data?.let {
            for (shape in scatterSeries.shapeList) {
                // Matches by identity, not equals. Null data returns null before any cast.
                if ((shape as AbstractShape).data === data) return shape
            }
        }
        return null
    }


    var scatterSeries = PlotSeries()
}

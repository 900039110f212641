/*
 * Draws one heat-map series and finds its shapes either by data-object identity or by a touch
 * point.
 */
package com.drararex.core.shape

class HeatMapPlotObject : IPlotObject {


    var heatMapSeries:PlotSeries =  PlotSeries()

    /**
     * Draws the plot object onto a canvas.
     */
    override fun draw() {
        heatMapSeries.draw()
    }

    override fun getShapeForObject(dataSourceObject: Any?): IShape? {
        dataSourceObject?.run {
            heatMapSeries.shapeList.forEach {
                if ((it as AbstractShape).data === dataSourceObject)
                    return it
            }
        }
        return null
    }
    /**
     * Casts every shape to BarShape and returns the first for which contains(x, y) is true, so
     * earlier cells win where cells overlap.
     */
    fun getShapeForTouchPoint(x: Float, y: Float): BarShape? {
        heatMapSeries.shapeList.forEach {
            if ((it as BarShape).contains(x, y))
                return it
        }
        return null
    }
}

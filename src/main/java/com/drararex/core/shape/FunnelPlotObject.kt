/*
 * Holds a single funnel series that it draws on request. It looks up the series shape whose data
 * is the very same object as the source, and a null source finds nothing.
 */
package com.drararex.core.shape

/**
 * Plot object for a funnel
 */
class FunnelPlotObject : IPlotObject {

    /**
     * The series to draw
     */
    var funnelSeries: PlotSeries =  PlotSeries()

    override fun draw() {
        funnelSeries.draw()
    }

    override fun getShapeForObject(dataSourceObject: Any?): IShape? {
        dataSourceObject?.run {
            funnelSeries.shapeList.forEach {
                if ((it as AbstractShape).data === dataSourceObject)
                    return it
            }
        }
        return null
    }
}

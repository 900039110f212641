package com.drararex.core.shape

/**
 * Plot object for drawing line
 *
 */
class LineAreaPlotObject : IPlotObject {
    /**
     * The series to draw
     */
    var lineSeries: PlotSeries =  PlotSeries()


    /**
     * Draws the plot object onto a canvas.
     */
    override fun draw() {
        lineSeries.draw()
    }

    /**
     * Finds the shape whose data is this exact instance (===). Null or no match gives null.
     */
    override fun getShapeForObject(dataSourceObject: Any?): IShape? {
        dataSourceObject?.run {
            lineSeries.shapeList.forEach {
                if ((it as AbstractShape).data === dataSourceObject)
                    return it
            }
        }
        return null
    }
}

package com.drararex.core.shape

/**
 * Wraps a single series of waterfall bars and resolves shapes either from a bound data object or
 * from a touch position.
 */
class WaterfallPlotObject : IPlotObject {

    var waterfallSeries = PlotSeries()

    override fun draw() {
        waterfallSeries.draw()
    }

    /**
     * Matching uses reference identity, so an equal but different data object is not found. A null
     * object returns null immediately.
     */
    override fun getShapeForObject(dataObject: Any?): IShape? {
        if (dataObject == null) {
            return null
        }
        for (shape in waterfallSeries.shapeList) {
            if ((shape as AbstractShape).data === dataObject) {
                return shape
            }
        }
        return null
    }

    /**
     * Every shape in the series must be a BarShape for this cast. The first bar containing the
     * point wins.
     */
    fun getShapeForTouchPoint(x: Float, y: Float): BarShape? {
        for (shape in waterfallSeries.shapeList) {
            val barShape = shape as BarShape
            if (barShape.contains(x, y)) {
                return barShape
            }
        }
        return null
    }
}

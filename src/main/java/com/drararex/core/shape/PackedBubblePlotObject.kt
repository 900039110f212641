package com.drararex.core.shape

/**
 * Holds a packed-bubble series. The lookup returns the first shape whose data is the very same
 * object, compared by identity. It returns null for null input or when nothing matches.
 */
class PackedBubblePlotObject : IPlotObject {
    override fun getShapeForObject(originObject: Any?): IShape? {
        if (originObject != null) {
            packedBubbleSeries.shapeList.forEach {
                if ((it as AbstractShape).data === originObject) return it
            }
        }
        return null
    }

    var packedBubbleSeries: PlotSeries = PlotSeries()
    override fun draw() {
        packedBubbleSeries.draw()
    }
}

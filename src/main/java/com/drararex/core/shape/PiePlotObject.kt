package com.drararex.core.shape

/**
 * Holds a pie's slice series plus optional rings, a center circle and center text. The lookup
 * searches only the slices, by identity.
 */
class PiePlotObject : IPlotObject {
    override fun getShapeForObject(originObject: Any?): IShape? {
        if (originObject != null) {
            pieSeries.shapeList.forEach {
                if ((it as AbstractShape).data === originObject) return it
            }
        }
        return null
    }

    var outerRing: IShape? = null
    var innerRing: IShape? = null
    var pieSeries: PlotSeries = PlotSeries()
    var centerCircle: IShape? = null
    var centerText: IShape? = null
    /**
     * Later parts paint over earlier ones, so the center circle covers the slices' middle and the
     * text lies on top; null parts are skipped.
     */
    override fun draw() {
        outerRing?.draw()
        innerRing?.draw()
        pieSeries.draw()
        centerCircle?.draw()
        centerText?.draw()
    }
}

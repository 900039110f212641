/*
 * Holds one PlotSeries, draws it, and maps a data object back to the shape built for it.
 */
package com.drararex.core.shape

class RadarPlotObject : IPlotObject{
    var radarSeries: PlotSeries = PlotSeries()
    override fun getShapeForObject(obj: Any?): IShape? {
        obj?.let {
            for (eShape in radarSeries.shapeList) {
                // Shapes are matched by identity (===), not equals. Every shape in the list must
                // be an AbstractShape, or the cast throws.
                if ((eShape as AbstractShape).data === obj) {
                    return eShape
                }
            }
        }
        return null
    }

    override fun draw() {
        radarSeries.draw()
    }

    @JvmOverloads
    fun copy(destPlotObject: RadarPlotObject = RadarPlotObject()): RadarPlotObject{
        destPlotObject.radarSeries = this.radarSeries.copy()
        return destPlotObject
    }
}

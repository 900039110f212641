/*
 * Wraps a series that may be null, and both drawing and shape lookup do nothing when it is null.
 */
package com.drararex.core.shape

/**
 * Plot object for a geo-map
 */
class GeoMapPlotObject : IPlotObject {
    var geoMapPlotSeries: PlotSeries? = PlotSeries()

    /**
     * Draws the geo-map series, if any.
     */
    override fun draw() {
        geoMapPlotSeries?.draw()
    }

    override fun getShapeForObject(dataSourceObject: Any?): IShape? {
        geoMapPlotSeries?.let {
            for (shape in it.shapeList) {
                val abstractShape = shape as AbstractShape
                // Compares by equality, not identity, so a null source matches a shape whose data
                // is null.
                if (abstractShape.data == dataSourceObject) {
                    return shape
                }
            }
        }
        return null
    }
}

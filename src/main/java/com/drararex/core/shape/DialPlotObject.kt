package com.drararex.core.shape

class DialPlotObject : IPlotObject {

    var dialSeries: PlotSeries = PlotSeries()

    /**
     * Level markers (example: 0-60% Green, 61-80% Yellow).
     *
     *
     * Drawn in order it was added
     */
    var levelMarker: MutableList<ArcShape>? = null

    /**
     * Center text shape
     */
    var centerText: TextShape? = null

    /**
     * Arc start and end labels
     */
    var minMaxLabels: MutableList<TextShape>? = null

    /**
     * Target marker
     */
    var targetMarker: MarkerShape? = null


    /**
     * Pointer
     */
    var needle: MarkerShape? = null

    /**
     * Order sets stacking: level arcs go beneath the series. Target, needle, center text and
     * min/max labels are painted on top, in that order.
     */
    override fun draw() {
        levelMarker?.forEach { it.draw() }
        dialSeries.draw()
        targetMarker?.draw()
        needle?.draw()
        centerText?.draw()
        minMaxLabels?.forEach { it.draw() }
    }

    /**
     * Matches by reference (===), so an equal but distinct data object finds no shape. A null
     * argument always returns null.
     */
    override fun getShapeForObject(dataSourceObject: Any?): IShape? {
        if (dataSourceObject != null) {
            dialSeries.shapeList.forEach {
                if ((it as AbstractShape).data === dataSourceObject) {
                    return it
                }
            }
        }
        return null
    }
}

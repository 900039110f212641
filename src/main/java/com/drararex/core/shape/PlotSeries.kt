/*
 * Groups shapes that are drawn together, with an on/off switch and series-level subShapes drawn
 * after the main shapes. Sub-shape visibility works at two levels: the drawSubShapes flag gates
 * only the series' own subShapes inside draw, while drawEachShapeSubShapes sets isEnabled on each
 * shape's sub shapes. drawSubShapes(enable) sets both levels at once.
 */
package com.drararex.core.shape

class PlotSeries {

    var shapeList: MutableList<IShape> = mutableListOf()
    var subShapes: List<IShape>? = null
    var enabled = true
    var drawSubShapes = true
        private set

    fun draw() {
        if (!enabled) {
            return
        }
        shapeList.forEach { it.draw() } // draw series
        if (drawSubShapes) {
            subShapes?.forEach { it.draw() }  // draw subShapes
        }
    }

    fun drawEachShapeSubShapes(enable: Boolean) {
        // Every shape in shapeList must be an AbstractShape, or the cast throws
        // ClassCastException.
        shapeList.forEach {
            (it as AbstractShape).subShapes?.forEach { subShape -> subShape.isEnabled = enable }
        }
    }

    fun drawSeriesSubShapes(drawSubShapes: Boolean) {
        this.drawSubShapes = drawSubShapes
    }

    fun drawSubShapes(enable: Boolean) {
        drawSeriesSubShapes(enable)
        drawEachShapeSubShapes(enable)
    }

    @JvmOverloads
    fun copy(destSeries: PlotSeries = PlotSeries()): PlotSeries {
        destSeries.apply {
            this.enabled = this@PlotSeries.enabled
            this.drawSubShapes = this@PlotSeries.drawSubShapes
            // Only the list is new; the shape objects are shared with this series, and destSeries
            // keeps its own subShapes.
            this.shapeList = this@PlotSeries.shapeList.toMutableList()
        }
        return destSeries
    }
}

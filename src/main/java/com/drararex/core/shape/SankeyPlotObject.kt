/*
 * Draws Sankey nodes first, then the series over them.
 */
package com.drararex.core.shape

class SankeyPlotObject : IPlotObject {

    override fun draw() {

        for (nodeShape in nodeShapes) {
            nodeShape.draw()
        }

        sankeyPlotSeries?.draw()
    }

    override fun getShapeForObject(data: Any?): IShape? {
        // Returns null for any data, so no Sankey shape is found by data.
        return null
    }

    var nodeShapes: List<BarShape> = ArrayList()

    var sankeyPlotSeries: PlotSeries? = PlotSeries()
}

/*
 * Draws a range-bar series, then its whiskers, then its component labels unless they were switched
 * off. It looks up a series shape by its data object, comparing by reference identity.
 */
package com.drararex.core.shape

open class BarRangePlotObject : IPlotObject {
    var barRangePlotSeries: PlotSeries = PlotSeries()
    var whiskersShapes: MutableList<WhiskerShape> = mutableListOf()
    var componentLabelShapes: List<IShape> = mutableListOf()
    /**
     * True by default. Only drawComponentLabelShapes changes it, and draw reads it on every call.
     */
    private var drawComponentLabels: Boolean = true

    override  fun draw() {
        barRangePlotSeries?.draw()
        whiskersShapes.forEach{
            it.draw()
        }
        if(drawComponentLabels){
            componentLabelShapes.forEach{
               it.draw()
            }
        }
    }
    fun drawComponentLabelShapes(isDraw: Boolean) {
        drawComponentLabels = isDraw
    }

    override fun getShapeForObject(obj: Any?): IShape? {
        barRangePlotSeries?.shapeList?.let{shapeList ->
            shapeList.forEach {
                if ((it as AbstractShape).data === obj) return it
            }
        }
        return null
    }
}

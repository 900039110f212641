/*
 * Extends the range-bar object with median lines drawn after the boxes, whiskers and labels.
 */
package com.drararex.core.shape

class BoxPlotObject : BarRangePlotObject() {
    var medianShapes: MutableList<LineShape> = mutableListOf()

    override fun draw() {
        super.draw()
        medianShapes.forEach{
            it.draw()
        }
    }

    /**
     * These accessors only alias barRangePlotSeries under a box-plot name.
     */
    fun getBoxPlotSeries(): PlotSeries = barRangePlotSeries

    fun setBoxPlotSeries(boxPlotSeries: PlotSeries) {
        barRangePlotSeries = boxPlotSeries
    }
}

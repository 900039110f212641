/*
 * Forwards render steps to the held ZChart, and runs the supplied callback when render is
 * requested, leaving the drawing order to the caller.
 */
package com.drararex.core.shape

import com.drararex.core.viz.ZChart

class VizRenderer(var zChart: ZChart,
                  var renderCallback: () -> Unit) {

    fun render() {
        renderCallback.invoke()
    }

    fun drawAxis() {
        zChart.drawAxisArea()
    }

    fun drawAxisGridLines() {
        zChart.drawGridLinesArea()
    }

    fun drawPlot() {
        zChart.drawPlotArea()
    }

    fun drawNotes() {
        zChart.drawNotes()
    }

}

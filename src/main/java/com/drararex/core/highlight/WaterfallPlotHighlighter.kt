/*
 * Marks waterfall bars through alpha alone: a highlighted bar is fully opaque and a dehighlighted
 * one drops to 0.1. The dataset-level calls reuse the entry ones.
 */
package com.drararex.core.highlight

import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

open class WaterfallPlotHighlighter(zChart: ZChart) : IShapeHighlighter() {
    var zChart: ZChart = zChart
    override fun atStart() {
     }

    override fun atEnd() {
     }

    override fun highlightEntry(shape: IShape) {
        // Shapes must be BarShape; colours are left untouched, so each bar keeps its own fill.
        val barShape:BarShape=shape as BarShape
        barShape.alpha=1.0
    }

    override fun deHighlightEntry(shape: IShape) {
        val barShape:BarShape=shape as BarShape
        barShape.alpha=0.1
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }
}

/*
 * Highlights heat map cells drawn as BarShape. A highlighted cell gets its entry's chart colour at
 * full alpha, and a dimmed cell turns grey at alpha 0.5. Dataset calls delegate to the entry
 * calls, and no work happens at the start or end of a pass.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.data.Entry
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class HeatMapPlotHighlighter internal constructor(var chart: ZChart) : IShapeHighlighter() {

    override fun atStart() {

    }

    override fun atEnd() {

    }

    override fun highlightEntry(shape: IShape) {
        val barShape = shape as BarShape
        val entry = barShape.data as Entry
        // Converting with toRgb accepts any colour type the chart returns for the entry.
        val rgbColor = chart.getColor(entry).toRgb()
        barShape.color = rgbColor
        // Restores the full alpha, undoing the 0.5 set when the cell was dimmed.
        barShape.alpha =  1.0
    }

    override fun deHighlightEntry(shape: IShape) {
        val barShape = shape as BarShape

        barShape.color = Colors.grey
        barShape.alpha = .5
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }
}

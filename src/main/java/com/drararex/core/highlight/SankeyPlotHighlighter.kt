/*
 * Restyles Sankey text shapes. A highlighted shape takes the chart's colour for its entry at full
 * fill and stroke alpha, while a dehighlighted one turns grey at half alpha. The dataset variants
 * reuse the entry ones, and atStart and atEnd do nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.Entry
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart

open class SankeyPlotHighlighter(zChart: ZChart) : IShapeHighlighter() {
    var zChart: ZChart = zChart
    var deHighlightColor: RgbColor = Colors.grey
    override fun atStart() {
    }

    override fun atEnd() {
    }

    override fun highlightEntry(shape: IShape) {
        // Shapes must be TextShape instances carrying an Entry, or the casts throw
        // ClassCastException.
        val textShape: TextShape = shape as TextShape
        textShape.color = zChart.getColor(textShape.data as Entry) as RgbColor
        textShape.alpha = 1.0
        textShape.strokeAlpha = 1.0
    }

    override fun deHighlightEntry(shape: IShape) {
        val textShape: TextShape = shape as TextShape
        textShape.color = deHighlightColor
        textShape.alpha = 0.5
        textShape.strokeAlpha = 0.5
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }
}

/*
 * Recolors word-cloud text shapes to show a selection. Highlighted words take the chart's color
 * for their entry at full opacity, and the others turn `deHighlightColor` at half opacity. The
 * data set variants call the entry variants, so a word looks the same either way, and the start
 * and end hooks do nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.Entry
import com.drararex.core.shape.IShape
import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ZChart

open class WordCloudPlotHighlighter(var zChart: ZChart) : IShapeHighlighter() {
    var deHighlightColor: RgbColor = Colors.grey

    override fun atStart() {
    }

    override fun atEnd() {
    }

    override fun highlightEntry(shape: IShape) {
        val textShape = (shape as TextShape)
        val item = textShape.data as Entry
        val color: Color? = zChart.getColor(item)
        // Throws if `getColor` returns null or a color that is not an `RgbColor`.
        textShape.color = color as RgbColor
        textShape.alpha = 1.0
        textShape.strokeAlpha = 1.0
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightEntry(shape: IShape) {
        val textShape = (shape as TextShape)
        textShape.color = deHighlightColor
        textShape.alpha = 0.5
        textShape.strokeAlpha = 0.5
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }
}

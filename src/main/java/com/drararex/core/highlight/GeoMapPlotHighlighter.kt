/*
 * Recolours geo map region shapes during a highlight pass. A highlighted region takes its entry's
 * colour from the chart, and a dimmed one takes deHighlightColor. The dataset-level calls delegate
 * to the entry-level calls, and atStart and atEnd do nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.color.RgbColor
import com.drararex.core.data.Entry
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.viz.ZChart

class GeoMapPlotHighlighter(var zChart: ZChart) : IShapeHighlighter() {
    /**
     * Grey at half alpha, and the same instance is assigned to every dimmed region.
     */
    var deHighlightColor = Colors.grey.withAlpha(.5)

    override fun atEnd() {}

    override fun atStart() {}

    override fun highlightEntry(shape: IShape) {
        val shape1 = shape as DataPathShape
        val entry = shape1.data as Entry
        // The cast assumes the chart returns an RgbColor for geo entries.
        shape1.color =zChart.getColor(entry) as RgbColor
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun deHighlightEntry(shape: IShape) {
        (shape as DataPathShape).color=deHighlightColor
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }

}

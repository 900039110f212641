/*
 * Recolours bar shapes for highlighting: a highlighted bar takes its data set's colour at the
 * entry's index, a de-highlighted bar turns grey, and the data-set calls apply the per-entry rule
 * to the given shape.
 */
package com.drararex.core.highlight

import com.drararex.core.color.Colors
import com.drararex.core.data.ChartData
import com.drararex.core.data.Entry
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape

open class BarPlotHighlighter(var chartData: ChartData) : IShapeHighlighter() {
    override fun atEnd() {}
    override fun atStart() {}

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }

    override fun deHighlightEntry(shape: IShape) {
        val barShape = shape as BarShape
        barShape.color = Colors.grey
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    override fun highlightEntry(shape: IShape) {
        val barShape = shape as BarShape
        // If the entry's data set is not found, the bar keeps its current colour.
        val dataSet = chartData.getDataSetForEntry((barShape.data as Entry)) ?: return
        val entry = barShape.data as Entry
        barShape.color = dataSet.getColor(dataSet.getEntryIndex(entry)).toRgb()
    }
}

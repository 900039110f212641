/*
 * Draws outlined copies of selected bubbles as overlays in batches. atStart withdraws and forgets
 * the previous batch, the highlight calls collect new outlines, and atEnd adds them to the chart's
 * highlightShapes.
 */
package com.drararex.core.highlight

import com.drararex.core.shape.AbstractShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.MarkerShape
import com.drararex.core.viz.ZChart

open class PackedBubblePlotHighlighter(var zChart: ZChart) : IShapeHighlighter() {

    val highlightShapeList = ArrayList<IShape>()

    override fun highlightEntry(shape: IShape) {
        val markerShape = shape as MarkerShape
        val highlightShape = MarkerShape()
        markerShape.copy(highlightShape)
        highlightShape.style = AbstractShape.Style.STROKE
        // The outline is 10 wider than the bubble's own stroke, so a stroke of 2 becomes 12.
        highlightShape.strokeWidth = markerShape.strokeWidth + 10
        highlightShapeList.add(highlightShape)
    }

    override fun deHighlightDataset(shape: IShape) {
        deHighlightEntry(shape)
    }

    override fun highlightDataset(shape: IShape) {
        highlightEntry(shape)
    }

    /**
     * Nothing is undone here; outlines disappear only when atStart removes the batch.
     */
    override fun deHighlightEntry(shape: IShape) {
    }

    override fun atStart() {
        zChart.highlightShapes.removeAll(highlightShapeList)
        highlightShapeList.clear()
    }

    override fun atEnd() {
        zChart.highlightShapes.addAll(highlightShapeList)
    }
}

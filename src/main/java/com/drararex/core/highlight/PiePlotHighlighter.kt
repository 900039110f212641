/*
 * Highlights pie slices by animating each arc toward an anchor point rather than adding overlay
 * shapes. The dataset and batch hooks do nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.shape.ArcShape
import com.drararex.core.shape.IShape
import com.drararex.core.shapeGenerator.PieShapeGenerator
import com.drararex.core.utils.helpers.PieHelper
import com.drararex.core.viz.ZChart

open class PiePlotHighlighter(var chart: ZChart) : IShapeHighlighter() {

    override fun highlightEntry(shape: IShape) {
        val arcShape = shape as ArcShape
        val midAngle = PieShapeGenerator.getMidAngle(arcShape)
        // The anchor comes from the content rect, the slice's mid angle and an offset of 40, and
        // the arc animates toward it with 0.3.
        val anchorPoint = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect(), midAngle, 40F)

        PieHelper.animateArcCenter(chart, arcShape, anchorPoint, 0.3)
    }

    override fun deHighlightEntry(shape: IShape) {
        val arcShape = shape as ArcShape
        // The two-argument form gives the anchor the slice animates back to when deselected.
        val anchorPoint = PieHelper.getCenterForHighlight(chart.viewPortHandler.getContentRect())
        PieHelper.animateArcCenter(chart, arcShape, anchorPoint, 0.3)

    }

    override fun highlightDataset(shape: IShape) {

    }

    override fun deHighlightDataset(shape: IShape) {

    }

    override fun atStart() {
    }

    override fun atEnd() {
    }
}

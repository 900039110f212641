/*
 * Applies highlight styling to funnel shapes; only highlightEntry acts, passing the shape and
 * chart to FunnelHelper, and every other hook does nothing.
 */
package com.drararex.core.highlight

import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.IShape
import com.drararex.core.utils.helpers.FunnelHelper
import com.drararex.core.viz.ZChart

open class FunnelPlotHighlighter(
 var chart: ZChart
) : IShapeHighlighter() {

    override fun atStart() {
    }

    override fun highlightEntry(shape: IShape) {


        // The cast throws ClassCastException for any shape that is not a DataPathShape, before
        // FunnelHelper runs.
        val dataPathShape = shape as DataPathShape

        FunnelHelper.highlightShape(shape, chart)
    }

    override fun atEnd() {
    }

    override fun deHighlightEntry(shape: IShape) {

    }

    override fun deHighlightDataset(shape: IShape) {

    }

    override fun highlightDataset(shape: IShape) {

    }
}

/*
 * Turns off touch selection for Sankey charts: getHighlight always returns null.
 */
package com.drararex.core.highlight

import com.drararex.core.viz.ZChart

class SankeyHighlighter(chart: ZChart) :
    ChartHighlighter(chart) {

    override fun getHighlight(x: Float, y: Float): Highlight? {
        return null
    }
}

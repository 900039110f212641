/*
 * Extends the bar options with a range difference value flag and whisker settings. The two open
 * properties let a subclass change their defaults.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

open class BarRangePlotOption : BarPlotOptions() {
    var isDrawRangeDifferenceValue = false
    open var isWhiskersEnabled = false
    var whiskersDataIndex = -1
    var drawWhiskersValueEnabled = true
    var whiskersBandWidth = 0.5f
    var whiskersColor: Color = Colors.black
    /**
     * Unlike the Float sizes in the bar options, this stroke width is an Int.
     */
    var whiskersStrokeWidth = 1
    open var whiskerShowOn = ShowType.OVERLAY

    enum class ShowType {
        EDGES,
        OVERLAY
    }
}

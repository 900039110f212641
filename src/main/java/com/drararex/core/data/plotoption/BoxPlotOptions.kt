/*
 * Adds median line settings to the range options. It also overrides the whisker defaults, so
 * whiskers are on and drawn on EDGES rather than OVERLAY.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

class BoxPlotOptions : BarRangePlotOption() {
    var medianDataIndex = -1
    var isMedianEnabled = true
    var drawMedianValueEnabled = true
    var medianColor: Color = Colors.black
    var medianStrokeWidth = 1

    override var isWhiskersEnabled = true
    override var whiskerShowOn = BarRangePlotOption.ShowType.EDGES
}

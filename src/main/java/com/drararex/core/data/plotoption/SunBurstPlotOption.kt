/*
 * Extends the pie options with sunburst settings: children colors (null by default), padding
 * between inner circles, a fill color mode and which value to show.
 */
package com.drararex.core.data.plotoption

import com.drararex.core.color.Color

class SunBurstPlotOption:PiePlotOptions() {
    enum class FillColorMode {
        SOLID,
        SHADE,
        TINT
    }

    enum class ValueType {
        Y, X, PERCENT, SPLITPERCENT
    }

    var childrenColors: List<Color>? = null

    var innerCirclesPadding:Float = 0.0f

    var fillColorMode: FillColorMode = FillColorMode.SOLID

    //which value to show
    var showValue: ValueType = ValueType.Y

}

package com.drararex.core.data.datasetoption

import com.drararex.core.utils.DashEffectValues

/**
 * In this class modes are defined those are specific to the line chart [LineDataSetOption]
 */
open class LineDataSetOption : AxisChartDataSetOption() {

    /**
     * Ways of joining consecutive points; mode below defaults to LINEAR. Reordering these
     * constants changes their ordinal values.
     */
    enum class Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER,
        MONOTONE
    }

    /**
     * Styling of the line can be changed to any of the mode that is defined in the enum class.
     */
    var mode = Mode.LINEAR

    /**
     * Width of the line.
     */
    var lineWidth = 2

    /**
     * If this is not null,the drawn line around a line can be styled.
     * If this is null, the line is drawn in one color.
     */
    var dashEffectValues: MutableList<DashEffectValues>? = null

}

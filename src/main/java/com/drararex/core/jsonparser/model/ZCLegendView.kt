/*
 * Serializable legend settings that default to enabled, horizontal, at the top, not continuous,
 * with no label formatter; the contextual fields need serializers supplied at runtime.
 */
package com.drararex.core.jsonparser.model

import com.drararex.core.data.datasetoption.MarkerProperties
import com.drararex.core.formatter.LegendLabelFormatter
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ZCLegendView {
    var enable: Boolean = true
    /**
     * Each legend gets its own MarkerProperties instance.
     */
    @Contextual
    var formProperties: MarkerProperties = MarkerProperties()
    var orientation: Orientation = Orientation.HORIZONTAL
    var position: Position = Position.TOP
    var continuousLegend: Boolean = false
    @Contextual
    var labelFormatter: LegendLabelFormatter? = null

    enum class Orientation {
        HORIZONTAL, VERTICAL, HORIZONTAL_ZIGZAG
    }

    enum class Position {
        TOP, BOTTOM, LEFT, RIGHT
    }
}

/*
 * Tooltip settings, not serializable, enabled and horizontal by default.
 */
package com.drararex.core.jsonparser.model

class ZCTooltipView {
    enum class ToolTipType {
        HORIZONTAL,VERTICAL
    }

    var enable: Boolean = true
    var type:ToolTipType = ToolTipType.HORIZONTAL
}

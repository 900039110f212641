/*
 * Holds the sizes and text style that a tooltip build reads: text size and color, plus arrow,
 * padding and line-spacing lengths, each converted from dp to whole pixels.
 */
package com.zoho.charts.shape.custom

import android.graphics.Color
import com.zoho.charts.model.property.TextProperty
import com.zoho.charts.plot.utils.Utils

class PopupConfigs {

    var textProperties = TextProperty()
    var arrowLength = Utils.convertDpToPixel(10F).toInt()
    var arrowWidth = Utils.convertDpToPixel(5F).toInt()
    var padding = Utils.convertDpToPixel(5F).toInt()
    var spaceBetweenText = Utils.convertDpToPixel(5F).toInt()

    init {
        textProperties.textSize = Utils.convertDpToPixel(20F).toInt()
        textProperties.color = Color.WHITE
    }

}

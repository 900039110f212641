/*
 * Holds popup layout sizes in pixels, each converted once through getPx, plus the popup text
 * style.
 */
package com.drararex.core.shape

import com.drararex.core.color.Colors
import com.drararex.core.data.property.TextProperty
import com.drararex.core.viz.getPx

class PopupConfigs {

    var textProperties: TextProperty = TextProperty()
    var arrowLength = getPx(10F).toInt()
    var arrowWidth = getPx(5F).toInt()
    var padding = getPx(5F).toInt()
    var spaceBetweenText = getPx(5F).toInt()
    var arrowOffset = getPx(10F).toInt()

    init {
        // Overrides the default TextProperty so popup text starts at 20 converted to pixels, in
        // white.
        textProperties.apply {
            textSize = getPx(20f)
            color = Colors.white
        }
    }
}

/*
 * Holds mutable text size, length limit, color and font settings; the constructors set only the
 * size, or the size and then the color.
 */
package com.drararex.core.data.property

import com.drararex.core.color.Color
import com.drararex.core.color.Colors

class TextProperty{
    var textSize = 15f
    var maxLength = 999f
    var color: Color = Colors.black
    var fontFamily: Any = Any()

    constructor() {
    }
    constructor(textSize: Float) {
        this.textSize = textSize
    }
    constructor(textSize: Float, color: Color) : this(textSize) {
        this.color = color
    }


}

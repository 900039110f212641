/*
 * Records from/to pairs for a text shape's font size, rotation angle and position, keyed by enum
 * property names. Each property has a two-argument setter whose ends default to the current value,
 * plus a one-argument overload that starts from the current value.
 */
package com.drararex.core.animation.shape

import kotlin.Pair
import com.drararex.core.shape.BarShapeEnum
import com.drararex.core.shape.TextShape
import com.drararex.core.shape.TextShapeEnum

class TextShapeAnimator(var textShape: TextShape) : ShapeAnimator(textShape) {


    /**
     * Points target at the text shape and swaps in an empty property map.
     */
    init {
        target = textShape
        propertyMap = mutableMapOf<String, Pair<*, *>>()

    }

    fun fontSizeTo(
        from: Float = textShape.fontSizeInDp,
        to: Float = textShape.fontSizeInDp
    ) {
        propertyMap[TextShapeEnum.FONTSIZE.property] =
            Pair(
                from,
                to
            )
    }

    /**
     * A single positional argument resolves to this overload rather than the defaulted one,
     * because Kotlin prefers the candidate that needs no default values.
     */
    fun fontSizeTo(
        to: Float
    ) {
        fontSizeTo(textShape.fontSizeInDp,to)
    }

    fun rotationAngleTo(
        from: Float = textShape.rotationAngle,
        to: Float = textShape.rotationAngle
    ) {
        propertyMap[TextShapeEnum.ROTATIONANGLE.property] =
            Pair(
                from,
                to
            )
    }

    fun rotationAngleTo(
        to: Float
    ) {
        rotationAngleTo(textShape.rotationAngle,to)
    }

    fun xTo(
        from: Float = textShape.x,
        to: Float = textShape.x
    ) {
        propertyMap[BarShapeEnum.X.property] =
            Pair(
                from,
                to
            )
    }

    fun xTo(
        to: Float
    ) {
        xTo(textShape.x,to)
    }

    fun yTo(
        from: Float = textShape.y,
        to: Float = textShape.y
    ) {
        propertyMap[BarShapeEnum.Y.property] =
            Pair(
                from,
                to
            )
    }

    fun yTo(
        to: Float
    ) {
        yTo(textShape.y,to)
    }

}

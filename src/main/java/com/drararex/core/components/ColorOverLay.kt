/*
 * Builds a LinearGradient that recolours a line or area fill in hard-edged bands at threshold
 * values. applyColorOverLayForLineArea maps each entry of value through the axis scale into a 0 to
 * 1 stop between start and end. It pairs those stops with color plus the series color, ordered by
 * overlayRange, axis reverse, sign and inversion, then hands them to createOverlayGradient. value
 * and color must be non-empty and of equal length, or the gradient comes back without stops.
 */
package com.drararex.core.components

import com.drararex.core.color.Color
import com.drararex.core.color.LinearGradient

/**
 * 在 children layout 中,依赖与ZColor 对于图形的填充颜色变化
 */
class ColorOverLay {
    var show : Boolean = false
    var color: MutableList<Color> = mutableListOf()
    var value : MutableList<Float> = mutableListOf()
    var overlayRange : OverlayRange = OverlayRange.ABOVE

    enum class OverlayRange {
        ABOVE,
        BELOW,
        EQUAL_AND_ABOVE,
        EQUAL_AND_BELOW,
        EQUAL
    }

    /**
     * Doubles every stop so adjacent colours meet at one position, giving sharp bands rather than
     * blends; colors needs one more entry than stops, and an empty stops list throws. Example:
     * stops [0.3, 0.6] with colors [A, B, C] give stops [0, 0.3, 0.3, 0.6, 0.6, 1] and colors [A,
     * A, B, B, C, C].
     */
    private fun createOverlayGradient(stops: List<Float>, colors: List<Color>, gradient: LinearGradient) : LinearGradient {
        val mStops = mutableListOf<Float>() // Stop pos
        val mColor = mutableListOf<Color>() // Stop Color
        mStops.add(0.0f); mStops.add(stops[0])
        mColor.add(colors[0]); mColor.add(colors[0])

        var i = 1; val size = colors.size - 1
        while (i < size) {
            mStops.add(stops[i - 1]);mStops.add(stops[i])
            mColor.add(colors[i]); mColor.add(colors[i])
            i += 1
        }

        mStops.add(stops.last()); mStops.add(1f)
        mColor.add(colors.last()); mColor.add(colors.last())
        if (mStops.size == mColor.size) {
            gradient.stops  = mStops
            gradient.colors = mColor
        }
        return gradient
    }

    fun applyColorOverLayForLineArea(
            start : Float,
            end : Float,
            currentColor : Color,
            axis : ZAxis,
            isPositive : Boolean,
            isInverted: Boolean
    ) : LinearGradient {
        // The gradient runs horizontally when exactly one of isPositive and isInverted is true,
        // otherwise vertically.
        var gradient = if (isPositive && !isInverted || isInverted && !isPositive) LinearGradient(0f, 0f, 1f, 0f)
                       else LinearGradient(0f, 0f, 0f, 1f)
        val reverse = axis.configs.reverse

        return if (value.isNotEmpty() && color.isNotEmpty() && value.size == color.size) {
            val range = end - start
            // A zero span would divide by zero when normalising, so the gradient is returned
            // without stops.
            if (range == 0f) {
                return gradient
            }
            //The relative value gives the stop value to us
            val stops = value.map {
                // Converts a data value to its pixel position and normalises it over the span,
                // clamped to 0..1; with start 100 and end 300, a position of 150 gives 0.25.
                axis.zScale.getRange(it).toFloat().minus(start).div(range)
                    .coerceIn(0f, 1f)
            }

            val overlayStops = when(overlayRange) {
                OverlayRange.ABOVE,
                OverlayRange.EQUAL_AND_ABOVE,
                OverlayRange.EQUAL -> {
                    val mStops = stops.sorted()
                    var mColor = color.toMutableList()
                    // Putting the series colour first makes it fill the part before the lowest
                    // stop; in the other orientations the overlay colours are reversed and the
                    // series colour fills past the last stop.
                    if (!isPositive && !isInverted && reverse || !isPositive && isInverted && !reverse || isPositive && !reverse) {
                        mColor.add(0, currentColor)
                    } else {
                        mColor = mColor.reversed().toMutableList()
                        mColor.add(currentColor)
                    }
                    createOverlayGradient(mStops, mColor, gradient)
                }
                OverlayRange.BELOW,
                OverlayRange.EQUAL_AND_BELOW -> {
                    val mStops = stops
                    var mColor = color.toMutableList()
                    if (!isPositive && !isInverted && reverse || !isPositive && isInverted && !reverse || isPositive && !reverse) {
                        // Stops are reversed without sorting, so this ordering assumes value was
                        // given in the matching order.
                        val stopsRev = stops.reversed()
                        mColor = mColor.reversed().toMutableList()
                        mColor.add(currentColor)
                        createOverlayGradient(stopsRev, mColor, gradient)
                    } else {
                        mColor.add(0,currentColor)
                        createOverlayGradient(mStops, mColor, gradient)
                    }
                }
            }
            overlayStops
        } else {
            gradient
        }
    }
}

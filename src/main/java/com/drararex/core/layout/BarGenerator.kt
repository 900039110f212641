/*
 * Turns each datum into an axis-aligned BarShape. It calls accessor lambdas for the two x edges,
 * the two y edges, the stroke width, the fill and the stroke colour. Callers set these vars before
 * render. x0, x, y0 and y are each called twice per datum, once for position and once for size, so
 * they should return the same value on every call.
 */
package com.drararex.core.layout

import com.drararex.core.color.Color
import com.drararex.core.color.Colors
import com.drararex.core.shape.BarShape
import kotlin.math.abs
import kotlin.math.min

open class BarGenerator<D>{
    var x0: (D) -> Double = const(0.0)
    var x: (D) -> Double = const(0.0)
    var y0: (D) -> Double = const(0.0)
    var y: (D) -> Double = const(0.0)
    var strokeWidth: (D) -> Double  = const(0.0)
    var fill: (D) -> Color  = const(Colors.white)
    var strokeColor: (D) -> Color  = const(Colors.black)

    /**
     * Edges may come in either order. y0 = 50 and y = 20 give height 30 and top 20, the same as y0
     * = 20 and y = 50.
     */
    private fun getHeight(data: D): Float {
        return abs(y0(data) - y(data)).toFloat()
    }

    private fun getWidth(data: D): Float {
        return abs(x(data) - x0(data)).toFloat()
    }

    private fun getY(data: D): Float {
        return min(y(data), y0(data)).toFloat()
    }

    /**
     * The left edge is the smaller of x0 and x, and the top is the smaller of y and y0. The bar covers top..top+height.
     */
    private fun getX(data: D): Float {
        return min(x0(data), x(data)).toFloat()
    }

    fun render(data: Array<D>): Array<BarShape> {
        // Array needs an initial value for each slot, so placeholders are created here. The loop
        // replaces every one, which keeps each output index equal to its input index.
        val barShapes = Array(data.size) {
            BarShape()
        }
        data.forEachIndexed { index, d ->
            val barShape = BarShape()
            barShape.x = getX(d)
            barShape.y = getY(d)
            barShape.width = getWidth(d)
            barShape.height = getHeight(d)
            barShape.color = fill(d)
            barShape.strokeColor = strokeColor(d)
            barShape.strokeWidth = strokeWidth(d).toFloat()
            barShape.data = d
            barShapes[index] = barShape
        }
        return barShapes
    }
}

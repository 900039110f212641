package com.drararex.core.utils.PolyUtils

import kotlin.math.pow

class Curve(private val start: Point, private val quadPoint: QuadPoint) : Geometry {
    private fun isInside(y: Float): Boolean {
        return if (quadPoint.getY() >= start.getY()) {
             y in start.getY()..quadPoint.getY()
        } else {
             y in quadPoint.getY()..start.getY()
        }
    }

    override fun isIntersecting(point: Point): Boolean {
        if (isInside(point.getY())){
            // Equal end y values make t NaN, so no crossing is reported.
            val t = (point.getY() - start.getY()) / (quadPoint.getY() - start.getY())
            // Quadratic Bezier x at t; t=0.5 gives 0.25 start.x + 0.5 controlX + 0.25 x.
            val bezierX: Float = (1-t).pow(2) * start.isX + 2 * (1 - t) * t * quadPoint.controlX + t.pow(2) * quadPoint.isX
            if (point.isX >= bezierX) return true
        }
        return false
    }
}

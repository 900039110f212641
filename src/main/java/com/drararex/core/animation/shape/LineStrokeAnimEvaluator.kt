/*
 * Reveals a path step by step for a stroke animation. For progress t it copies whole segments of
 * the end path up to t, then appends one segment cut at the matching fraction. The private helpers
 * split a line, quadratic or cubic segment by repeated linear interpolation and append the first
 * part to dummyShape. evaluate clears, fills and returns dummyShape's list on each call, and reads
 * only endValue.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.DataPathShape.CubicPathObject
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.DataPathShape.QuadPathObject

class LineStrokeAnimEvaluator : ObjectInterpolator<ArrayList<PathObject>>() {


    /**
     * Scratch shape reused across calls. The list that evaluate returns is this shape's own list,
     * so it changes on the next call.
     */
    var dummyShape: DataPathShape = DataPathShape(0f, 0f)

    private fun animateCubicToPath(
        start: PathObject,
        end: CubicPathObject,
        percentComplete: Float
    ) {
        // Splits the cubic at percentComplete. a, b and c lie on the control polygon, ab and bc
        // are one level up, and abc lies on the curve. The appended sub-curve runs from start
        // through controls a and ab to abc.
        val ax = start.x * (1f - percentComplete) + end.controlX1 * percentComplete
        val ay = start.y * (1f - percentComplete) + end.controlY1 * percentComplete
        val bx = end.controlX1 * (1f - percentComplete) + end.controlX2 * percentComplete
        val by = end.controlY1 * (1f - percentComplete) + end.controlY2 * percentComplete
        val cx = end.controlX2 * (1f - percentComplete) + end.x * percentComplete
        val cy = end.controlY2 * (1f - percentComplete) + end.y * percentComplete
        val abx = ax * (1f - percentComplete) + bx * percentComplete
        val aby = ay * (1f - percentComplete) + by * percentComplete
        val bcx = bx * (1f - percentComplete) + cx * percentComplete
        val bcy = by * (1f - percentComplete) + cy * percentComplete
        val abcx = abx * (1f - percentComplete) + bcx * percentComplete
        val abcy = aby * (1f - percentComplete) + bcy * percentComplete
        dummyShape.cubicTo(
            abcx, abcy,
            ax, ay, abx, aby
        )
    }

    private fun animateLineToPath(
        start: PathObject,
        end: LinePathObject,
        percentComplete: Float
    ) {
        val endx = start.x * (1 - percentComplete) + end.x * percentComplete
        val endy = start.y * (1f - percentComplete) + end.y * percentComplete
        dummyShape.lineTo(endx, endy)
    }

    private fun animateQuadToPath(
        start: PathObject,
        end: QuadPathObject,
        percentComplete: Float
    ) {
        // Same split for a quadratic. cx,cy becomes the sub-curve's control, and controlx,controly
        // is the point on the curve at percentComplete, which is passed first to quadTo.
        val cx = start.x * (1f - percentComplete) + end.controlX1 * percentComplete
        val cy = start.y * (1f - percentComplete) + end.controlY1 * percentComplete
        val endx = end.controlX1 * (1f - percentComplete) + end.x * percentComplete
        val endy = end.controlY1 * (1f - percentComplete) + end.y * percentComplete
        val controlx = cx * (1f - percentComplete) + endx * percentComplete
        val controly = cy * (1f - percentComplete) + endy * percentComplete
        dummyShape.quadTo(
            controlx, controly,
            cx, cy
        )
    }

    override fun evaluate(
        t: Float,
        startValue: ArrayList<PathObject>,
        endValue: ArrayList<PathObject>
    ): ArrayList<PathObject> {
        // With fewer than two points there is nothing to interpolate between, so the end path is
        // returned unchanged.
        if (endValue.size < 2) return endValue
        dummyShape.listOfPath.clear()
        val evalPoints = endValue.size
        // Each segment gets an equal share of t. With 5 points eachTime is 0.25, and t = 0.6
        // copies points 1 and 2, stops at currentTime 0.5 and cuts segment 3 at (0.6 - 0.5) / 0.25
        // = 0.4.
        val eachTime = 1.0 / (evalPoints - 1)
        var currentTime = 0.0
        var evaluatedPointIndex = 1
        dummyShape.listOfPath.add(endValue[0])
        while (currentTime + eachTime <= t) {
            dummyShape.listOfPath.add(endValue[evaluatedPointIndex])

            evaluatedPointIndex++

            currentTime += eachTime
        }
        if (t == 1f || evaluatedPointIndex >= endValue.size)
            return dummyShape.listOfPath
        val percentComplete: Float = ((t - currentTime)/eachTime).toFloat()
        val start = dummyShape.listOfPath.last()
        val end = endValue[evaluatedPointIndex]
        // If the cut segment is of any other path type, no partial piece is appended.
        when (end) {
            is CubicPathObject ->
                animateCubicToPath(start, end, percentComplete)
            is LinePathObject ->
                animateLineToPath(start, end, percentComplete)
            is QuadPathObject ->
                animateQuadToPath(start, end, percentComplete)
        }
        return dummyShape.listOfPath
    }

}

/*
 * Grows a path command by command, with each command after the first getting an equal share of the
 * fraction. The commands already passed are copied whole into dummyShape's list. The one in
 * progress is cut by interpolation, and its first piece is handed to dummyShape through lineTo,
 * quadTo or cubicTo. That list is cleared on every call and is itself what evaluate returns.
 */
package com.zoho.charts.plot.utils

import android.animation.TypeEvaluator

import com.zoho.charts.shape.DataPathShape

class LineStrokeAnimEvaluator: TypeEvaluator<List<DataPathShape.PathObject>>{

    /**
     * Holds the frame being built in listOfPath; the helpers pass their cut segment to its
     * path-building calls.
     */
    var dummyShape = DataPathShape(0f,0f)

    /**
     * De Casteljau split at t = dropPercent, keeping the part from fromPoint to the split point as
     * one cubic.
     */
    private fun animateCubicToPath(
        fromPoint: DataPathShape.PathObject,
        toPoint: DataPathShape.CubicPathObject,
        dropPercent: Float
    ) {
        val controlX1 = fromPoint.x * (1.0f - dropPercent) + toPoint.controlX1 * dropPercent
        val controlX11 = toPoint.controlX1 * (1.0f - dropPercent) + toPoint.controlX2 * dropPercent
        val controlX2 = toPoint.controlX2 * (1.0f - dropPercent) + toPoint.x * dropPercent
        val toPointX = controlX1 * (1.0f - dropPercent) + controlX11 * dropPercent
        val toPointX1 = controlX11 * (1.0f - dropPercent) + controlX2 * dropPercent
        val toPointX2 = toPointX * (1.0f - dropPercent) + toPointX1 * dropPercent
        val controlY1 = fromPoint.y * (1.0f - dropPercent) + toPoint.controlY1 * dropPercent
        val controlY11 = toPoint.controlY1 * (1.0f - dropPercent) + toPoint.controlY2 * dropPercent
        val controlY2 = toPoint.controlY2 * (1.0f - dropPercent) + toPoint.y * dropPercent
        val toPointY = controlY1 * (1.0f - dropPercent) + controlY11 * dropPercent
        val toPointY1 = controlY11 * (1.0f - dropPercent) + controlY2 * dropPercent
        val toPointY2 = toPointY * (1.0f - dropPercent) + toPointY1 * dropPercent
        dummyShape.cubicTo(
            toPointX2,
            toPointY2,
            controlX1,
            controlY1,
            toPointX,
            toPointY
        )
    }

    /**
     * The end point moves dropPercent of the way from fromPoint to toPoint.
     */
    private fun animateLineToPath(
        fromPoint: DataPathShape.PathObject,
        toPoint: DataPathShape.LinePathObject,
        dropPercent: Float
    ){
        val toPointX = fromPoint.x * (1.0f - dropPercent) + toPoint.x * dropPercent
        val toPointY = fromPoint.y * (1.0f - dropPercent) + toPoint.y * dropPercent
        dummyShape.lineTo(toPointX,toPointY)
    }

    /**
     * Quadratic split at t = dropPercent; the first piece ends at the split point, with the lerp
     * of start and control as its control point.
     */
    private fun animateQuadToPath(
        fromPoint: DataPathShape.PathObject,
        toPoint: DataPathShape.QuadPathObject,
        dropPercent: Float
    ){
        val toPointX = fromPoint.x * (1.0f - dropPercent) + toPoint.controlX1 * dropPercent
        val toPointX1 = toPoint.controlX1 * (1.0f - dropPercent) + toPoint.x * dropPercent
        val toPointY = fromPoint.y * (1.0f - dropPercent) + toPoint.controlY1 * dropPercent
        val toPointY1 = toPoint.controlY1 * (1.0f - dropPercent) + toPoint.y * dropPercent
        val toPointX2 = toPointX * (1.0f - dropPercent) + toPointX1 * dropPercent
        val toPointY2 = toPointY * (1.0f - dropPercent) + toPointY1 * dropPercent
        dummyShape.quadTo(toPointX2,toPointY2,toPointX,toPointY)

    }

    // Grows the line point by point; the segment in progress is cut at the remaining fraction.
    override fun evaluate(fraction: Float, startValue: List<DataPathShape.PathObject>, endValue: List<DataPathShape.PathObject>): List<DataPathShape.PathObject> {
        // Fewer than two commands leave nothing to grow.
        if(endValue.size < 2) return endValue
        dummyShape.listOfPath.clear()
        val totalPointCount = endValue.size
        // For example, with 5 commands each share is 0.25. Fraction 0.6 copies commands 1 and 2,
        // stops with midPoint at 3, and gives keepingLimit (0.6 − 0.5) / 0.25 = 0.4.
        val fragment = 1.0 / (totalPointCount - 1)
        var fragmentTotal = 0.0
        var midPoint = 1
        dummyShape.listOfPath.add(endValue[0])
        // The size check keeps midPoint inside endValue once every share has been summed.
        while(midPoint < endValue.size && fragmentTotal + fragment <= fraction){
            dummyShape.listOfPath.add(endValue[midPoint])
            fragmentTotal += fragment
            midPoint++
        }
        // With no segment left in progress, the copied list is already the whole path.
        if(fraction == 1f || midPoint >= endValue.size){
            return dummyShape.listOfPath
        }
        val keepingLimit = (fraction - fragmentTotal) / fragment
        val fromPoint = dummyShape.listOfPath.last()
        val toPoint = endValue[midPoint]
        // A command of any other kind adds no partial segment.
        if (toPoint is DataPathShape.CubicPathObject) {
            animateCubicToPath(fromPoint, toPoint, keepingLimit.toFloat())
        } else if (toPoint is DataPathShape.LinePathObject) {
            animateLineToPath(fromPoint, toPoint, keepingLimit.toFloat())
        } else if (toPoint is DataPathShape.QuadPathObject) {
            animateQuadToPath(fromPoint, toPoint, keepingLimit.toFloat())
        }
        return dummyShape.listOfPath
    }

}

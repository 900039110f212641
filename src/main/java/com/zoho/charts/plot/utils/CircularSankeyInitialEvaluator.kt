/*
 * Builds each frame of a closed outline by copying its opening commands forward and the commands
 * just before index 20 backward, so both ends lengthen toward the middle. evaluate works out how
 * far each side has got. The private helpers split the one command in progress on each side by
 * repeated linear interpolation and append the pieces to pathList. Forward pieces go in before
 * backward ones and the close command goes last, because pathList is read in order as one outline.
 */
package com.zoho.charts.plot.utils

import android.animation.TypeEvaluator

import com.zoho.charts.shape.DataPathShape

class CircularSankeyInitialEvaluator : TypeEvaluator<List<DataPathShape.PathObject>> {

    /**
     * Shared output buffer that evaluate clears and refills on every call and returns for partial
     * frames, so a list returned earlier is overwritten by the next call.
     */
    val pathList = mutableListOf<DataPathShape.PathObject>()

    /**
     * Splits the cubic at t = fraction (de Casteljau) and keeps the first piece. For example, x
     * values 0, 0, 1, 1 at t = 0.5 give control x values 0 and 0.25 and an end x of 0.5.
     */
    private fun animateCubicToPath(fromPoint: DataPathShape.PathObject,toPoint : DataPathShape.CubicPathObject,fraction : Float){
        val controlX1 = fromPoint.x * (1.0f - fraction) + toPoint.controlX1 * fraction
        val controlX11 = toPoint.controlX1 * (1.0f - fraction) + toPoint.controlX2 * fraction
        val controlX2 = toPoint.controlX2 * (1.0f - fraction) + toPoint.x * fraction
        val toPointX = controlX1 * (1.0f - fraction) + controlX11 * fraction
        val toPointX1 = controlX11 * (1.0f - fraction) + controlX2 * fraction
        val toPointX2 = toPointX * (1.0f - fraction) + toPointX1 * fraction
        val controlY1 = fromPoint.y * (1.0f - fraction) + toPoint.controlY1 * fraction
        val controlY11 = toPoint.controlY1 * (1.0f - fraction) + toPoint.controlY2 * fraction
        val controlY2 = toPoint.controlY2 * (1.0f - fraction) + toPoint.y * fraction
        val toPointY = controlY1 * (1.0f - fraction) + controlY11 * fraction
        val toPointY1 = controlY11 * (1.0f - fraction) + controlY2 * fraction
        val toPointY2 = toPointY * (1.0f - fraction) + toPointY1 * fraction
        pathList.add(
            DataPathShape.CubicPathObject(
                toPointX2,
                toPointY2,
                controlX1,
                controlY1,
                toPointX,
                toPointY
            )
        )
    }

    /**
     * Runs the same split on the curve reversed, from toPoint back to fromPoint, so it keeps the
     * tail ending at toPoint; at fraction 0.25 that is the last quarter of its parameter range.
     */
    private fun animateCubicToPathInvert(fromPoint: DataPathShape.PathObject,toPoint : DataPathShape.CubicPathObject,fraction: Float){
        val controlX2 = toPoint.x * (1.0f - fraction) + toPoint.controlX2 * fraction
        val controlX21 = toPoint.controlX2 * (1.0f - fraction) + toPoint.controlX1 * fraction
        val controlX1 = toPoint.controlX1 * (1.0f - fraction) + fromPoint.x * fraction
        val toPointX1 = controlX2 * (1.0f - fraction) + controlX21 * fraction
        val toPointX2 = controlX21 * (1.0f - fraction) + controlX1 * fraction
        val toPointX3 = toPointX1 * (1.0f - fraction) + toPointX2 * fraction
        val controlY2 = toPoint.y * (1.0f - fraction) + toPoint.controlY2 * fraction
        val controlY21 = toPoint.controlY2 * (1.0f - fraction) + toPoint.controlY1 * fraction
        val controlY1 = toPoint.controlY1 * (1.0f - fraction) + fromPoint.y * fraction
        val toPointY1 = controlY2 * (1.0f - fraction) + controlY21 * fraction
        val toPointY2 = controlY21 * (1.0f - fraction) + controlY1 * fraction
        val toPointY3 = toPointY1 * (1.0f - fraction) + toPointY2 * fraction
        // This line bridges from the forward side's current end to where the tail starts. The
        // cubic then runs on to toPoint, with its controls listed from the tail start.
        pathList.add(
            DataPathShape.LinePathObject(
                toPointX3,
                toPointY3
            )
        )
        pathList.add(DataPathShape.CubicPathObject(toPoint.x,toPoint.y,toPointX1,toPointY1,controlX2,controlY2))
    }

    /**
     * Moves the end point fraction of the way along the segment; at 0.5 it lands on the midpoint.
     */
    private fun animateLineToPath(fromPoint: DataPathShape.PathObject, toPoint: DataPathShape.LinePathObject, fraction: Float){
        val toPointX = fromPoint.x * (1.0f - fraction) + toPoint.x * fraction
        val toPointY = fromPoint.y * (1.0f - fraction) + toPoint.y * fraction
        pathList.add(DataPathShape.LinePathObject(toPointX,toPointY))
    }

    /**
     * The start slides from toPoint back toward fromPoint, and the second line finishes at
     * toPoint.
     */
    private fun animateLineToPathInvert(fromPoint: DataPathShape.PathObject,toPoint: DataPathShape.LinePathObject,fraction: Float){
        val toPointX = toPoint.x * (1.0f - fraction) + fromPoint.x * fraction
        val toPointY = toPoint.y * (1.0f - fraction) + fromPoint.y * fraction
        pathList.add(DataPathShape.LinePathObject(toPointX,toPointY))
        pathList.add(DataPathShape.LinePathObject(toPoint.x,toPoint.y))
    }

    /**
     * Quadratic split at t = fraction; the kept piece's control point is the lerp of the start
     * point and the original control point.
     */
    private fun animateQuadToPath(fromPoint: DataPathShape.PathObject,toPoint : DataPathShape.QuadPathObject,fraction: Float){
        val toPointX = fromPoint.x * (1.0f - fraction) + toPoint.controlX1 * fraction
        val toPointX1 = toPoint.controlX1 * (1.0f - fraction) + toPoint.x * fraction
        val toPointY = fromPoint.y * (1.0f - fraction) + toPoint.controlY1 * fraction
        val toPointY1 = toPoint.controlY1 * (1.0f - fraction) + toPoint.y * fraction
        val toPointX2 = toPointX * (1.0f - fraction) + toPointX1 * fraction
        val toPointY2 = toPointY * (1.0f - fraction) + toPointY1 * fraction
        pathList.add(DataPathShape.QuadPathObject(toPointX2,toPointY2,toPointX,toPointY))
    }

    /**
     * A line reaches the split point, then a quad with control toPointX, toPointY keeps the tail
     * that ends at toPoint.
     */
    private fun animateQuadToPathInvert(fromPoint: DataPathShape.PathObject,toPoint: DataPathShape.QuadPathObject,fraction: Float){
        val toPointX = toPoint.x * (1.0f - fraction) + toPoint.controlX1 * fraction
        val toPointX1 = toPoint.controlX1 * (1.0f - fraction) + fromPoint.x * fraction
        val toPointY = toPoint.y * (1.0f - fraction) + toPoint.controlY1 * fraction
        val toPointY1 = toPoint.controlY1 * (1.0f - fraction) + fromPoint.y * fraction
        val toPointX2 = toPointX * (1.0f - fraction) + toPointX1 * fraction
        val toPointY2 = toPointY * (1.0f - fraction) + toPointY1 * fraction
        pathList.add(DataPathShape.LinePathObject(toPointX2,toPointY2))
        pathList.add(DataPathShape.QuadPathObject(toPoint.x,toPoint.y,toPointX,toPointY))
    }

    // Reveals the closed path in nine steps, growing both of its sides toward each other.
    override fun evaluate(fraction: Float,startValue : List<DataPathShape.PathObject>,endValue : List<DataPathShape.PathObject>) : List<DataPathShape.PathObject>{
        // The index scheme reads positions up to 19, so shorter lists are shown whole. Index 20
        // onward is never read, since a close command is appended instead.
        if(endValue.size < 21){
            return endValue
        }
        pathList.clear()
        // midPoint counts whole ninths passed. For example, fraction 0.5 passes four of them (4/9
        // ≈ 0.444), so midPoint is 4.
        val fragment = 1.0/9.0
        var fragmentTotal = 0.0
        pathList.add(endValue[0])
        var midPoint = 0
        while(fragmentTotal + fragment <= fraction){
            fragmentTotal += fragment
            midPoint++
        }
        // Once the animation ends or all nine steps have passed, no segment is in progress, so the
        // full outline is shown.
        if(fraction == 1f){
            return endValue
        }
        if(midPoint >= 9) return endValue
        // Progress within the current step, from 0 to 1; for fraction 0.5 it is (0.5 − 4/9) /
        // (1/9) = 0.5.
        val keepingLimit = (fraction - fragmentTotal) / fragment
        for(i in 1..midPoint){
            pathList.add(endValue[i])
        }
        // With midPoint 4, commands 0 to 4 are kept and the forward side grows toward command 5.
        // The backward side grows from 15 toward 14 and keeps 16 to 19.
        val fromPoint = pathList.last()
        val toPoint = endValue[midPoint + 1]
        val invertTo = endValue[19 - midPoint]
        val invertFrom = endValue[18 - midPoint]
        // A target of any other kind adds nothing for its side in this frame.
        if (toPoint is DataPathShape.CubicPathObject) {
            animateCubicToPath(fromPoint, toPoint, keepingLimit.toFloat())
        } else if (toPoint is DataPathShape.LinePathObject) {
            animateLineToPath(fromPoint, toPoint, keepingLimit.toFloat())
        } else if (toPoint is DataPathShape.QuadPathObject) {
            animateQuadToPath(fromPoint, toPoint, keepingLimit.toFloat())
        }
        if (invertTo is DataPathShape.CubicPathObject) {
            animateCubicToPathInvert(invertFrom, invertTo, keepingLimit.toFloat())
        } else if (invertTo is DataPathShape.LinePathObject) {
            animateLineToPathInvert(invertFrom, invertTo, keepingLimit.toFloat())
        } else if (invertTo is DataPathShape.QuadPathObject) {
            animateQuadToPathInvert(invertFrom, invertTo, keepingLimit.toFloat())
        }
        // Commands after invertTo are already fully revealed; at midPoint 0 the range 20..19 is
        // empty.
        for(i in (20 - midPoint)..19){
            pathList.add(endValue[i])
        }
        pathList.add(DataPathShape.ClosePathObject())
        return pathList
    }
}

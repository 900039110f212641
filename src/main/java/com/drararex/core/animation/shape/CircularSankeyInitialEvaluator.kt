/*
 * Builds each frame of a reveal animation for a closed outline of at least 21 path commands,
 * drawing it from both ends at once. evaluate splits fraction into nine equal steps. The whole
 * step count picks how many commands to copy from the front (index 1 up) and the back (index 19
 * down). The remainder trims one front segment and one back segment by de Casteljau splitting. The
 * private helpers append those pieces to the shared pathList, so they must run after the front
 * prefix and before the back suffix; startValue is not read.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.DataPathShape.ClosePathObject
import com.drararex.core.shape.DataPathShape.CubicPathObject
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.DataPathShape.QuadPathObject

class CircularSankeyInitialEvaluator : ObjectInterpolator<ArrayList<PathObject>>() {


    /**
     * Reused for every frame: evaluate clears and returns it, so a returned list is overwritten by
     * the next call.
     */
    val pathList = ArrayList<PathObject>()


    //从end反向按fraction分割三次贝塞尔曲线，先连线到分割点，再画到end
    private fun animateCubicToPathInvert(
        start: PathObject,
        end: CubicPathObject,
        fraction: Float
    ) {
        // De Casteljau on the curve walked backward (end, control 2, control 1, start): the split
        // point lies fraction of the way from end, and c1Control and midControl become the
        // controls of the piece next to end.
        val c1ControlX = end.x * (1 - fraction) + end.controlX2 * fraction
        val c1ControlY = end.y * (1 - fraction) + end.controlY2 * fraction

        val c2ControlX = end.controlX2 * (1 - fraction) + end.controlX1 * fraction
        val c2ControlY = end.controlY2 * (1 - fraction) + end.controlY1 * fraction

        val endX = end.controlX1 * (1 - fraction) + start.x * fraction
        val endY = end.controlY1 * (1 - fraction) + start.y * fraction

        val midControlX = c2ControlX * fraction + c1ControlX * (1 - fraction)
        val midControlY = c2ControlY * fraction + c1ControlY * (1 - fraction)

        // Jump to the split point: fraction 0 lands on end itself and fraction 1 on start, after
        // which the cubic redraws the whole segment.
        pathList.add(
            LinePathObject(
                (endX * fraction + c2ControlX * (1 - fraction)) * fraction + midControlX * (1 - fraction),
                (endY * fraction + c2ControlY * (1 - fraction)) * fraction + midControlY * (1 - fraction)
            )
        )


        pathList.add(
            CubicPathObject(
                end.x,
                end.y,
                midControlX,
                midControlY,
                c1ControlX,
                c1ControlY
            )
        )
    }

    //从end反向按fraction分割二次贝塞尔曲线
    private fun animateQuadToPathInvert(
        start: PathObject,
        end: QuadPathObject,
        fraction: Float
    ) {
        // Same backward split for a quadratic; endX/endY is the curve point fraction of the way
        // from end.
        val c1ControlX = end.x * (1 - fraction) + end.controlX1 * fraction
        val c1ControlY = end.y * (1 - fraction) + end.controlY1 * fraction

        val endX = (end.controlX1 * (1 - fraction) + start.x * fraction) * fraction + c1ControlX * (1 - fraction)
        val endY = (end.controlY1 * (1 - fraction) + start.y * fraction) * fraction + c1ControlY * (1 - fraction)

        pathList.add(
            LinePathObject(
                endX,
                endY
            )
        )

        pathList.add(QuadPathObject(end.x, end.y, c1ControlX, c1ControlY))
    }

    /**
     * E.g. end (10,0), start (0,0), fraction 0.25: a line to (7.5,0), then a line to (10,0).
     */
    private fun animateLineToPathInvert(
        start: PathObject,
        end: LinePathObject,
        fraction: Float
    ) {
        val endX = end.x * (1 - fraction) + start.x * fraction
        val endY = end.y * (1 - fraction) + start.y * fraction

        pathList.add(LinePathObject(endX, endY))


        pathList.add(LinePathObject(end.x, end.y))
    }

    private fun animateLineToPath(
        start: PathObject,
        end: LinePathObject,
        fraction: Float
    ) {
        val endX = start.x * (1 - fraction) + end.x * fraction
        val endY = start.y * (1 - fraction) + end.y * fraction
        pathList.add(LinePathObject(endX, endY))

    }

    //按fraction分割三次贝塞尔曲线，取前半段
    private fun animateCubicToPath(
        start: PathObject,
        end: CubicPathObject,
        fraction: Float
    ) {
        // Forward de Casteljau: c1Control and midControl are the controls of the front piece, and
        // the point below is the curve at fraction, so 0.5 gives the curve's midpoint.
        val c1ControlX = start.x * (1 - fraction) + end.controlX1 * fraction
        val c1ControlY = start.y * (1 - fraction) + end.controlY1 * fraction

        val c2ControlX = end.controlX1 * (1 - fraction) + end.controlX2 * fraction
        val c2ControlY = end.controlY1 * (1 - fraction) + end.controlY2 * fraction

        val endX = end.controlX2 * (1 - fraction) + end.x * fraction
        val endY = end.controlY2 * (1 - fraction) + end.y * fraction

        val midControlX = c2ControlX * fraction + c1ControlX * (1 - fraction)
        val midControlY = c2ControlY * fraction + c1ControlY * (1 - fraction)

        pathList.add(
            CubicPathObject(
                (endX * fraction + c2ControlX * (1 - fraction)) * fraction + midControlX * (1 - fraction),
                (endY * fraction + c2ControlY * (1 - fraction)) * fraction + midControlY * (1 - fraction),
                c1ControlX,
                c1ControlY,
                midControlX,
                midControlY
            )
        )

    }

    //按fraction分割二次贝塞尔曲线，取前半段
    private fun animateQuadToPath(
        start: PathObject,
        end: QuadPathObject,
        fraction: Float
    ) {
        val c1ControlX = start.x * (1 - fraction) + end.controlX1 * fraction
        val c1ControlY = start.y * (1 - fraction) + end.controlY1 * fraction

        val endX = (end.controlX1 * (1 - fraction) + end.x * fraction) * fraction + c1ControlX * (1 - fraction)
        val endY = (end.controlY1 * (1 - fraction) + end.y * fraction) * fraction + c1ControlY * (1 - fraction)

        pathList.add(QuadPathObject(endX, endY, c1ControlX, c1ControlY))
    }

    override fun evaluate(
        fraction: Float,
        startValue: ArrayList<PathObject>,
        endValue: ArrayList<PathObject>
    ): ArrayList<PathObject> {
        // Shorter lists are shown in full at once.
        if (endValue.size < 21)
            return endValue

        pathList.clear()

        // Nine steps: the front partial segment moves through indices 1 to 9, the back one through
        // 19 down to 11.
        val delta = 1.0 / 9
        pathList.add(endValue[0])

        //计算当前的fraction应该处于第几个格子
        var locVar = 0
        var accumulation = 0.0
        // Counts whole ninths reached; fraction 0.5 gives locVar 4, since 4/9 ≈ 0.444 ≤ 0.5 < 5/9.
        while (accumulation + delta <= fraction) {
            accumulation += delta
            locVar++
        }
        //如果最终fraction = 1.0，直接返回终点路径
        if (fraction == 1f)
            return endValue
        //最后一个格子无需计算
        if (locVar >= 9)
            return endValue
        // Progress within the current ninth: (0.5 − 0.444) / 0.111 = 0.5 for fraction 0.5.
        val specialFraction = ((fraction - accumulation) / delta).toFloat()


        // Fully revealed front commands; this range is empty when locVar is 0.
        for (indexOfSrc in 1..locVar) {
            pathList.add(endValue[indexOfSrc])
        }
        val startPathObj = pathList.last()


        val endPathObjectOfTopRaw = endValue[locVar + 1]
        // Mirrors the front: for locVar 4 the front partial is index 5 and the back partial is
        // index 15, starting at index 14's end point.
        val endPathObjectOfBottomRaw = endValue[19 - locVar]
        val startPathObjOfBottomRaw = endValue[18 - locVar]

        // A segment of any other type adds nothing on that side.
        if (endPathObjectOfTopRaw is CubicPathObject) {
            animateCubicToPath(startPathObj, endPathObjectOfTopRaw, specialFraction)
        } else if (endPathObjectOfTopRaw is LinePathObject) {
            animateLineToPath(startPathObj, endPathObjectOfTopRaw, specialFraction)
        } else if (endPathObjectOfTopRaw is QuadPathObject) {
            animateQuadToPath(startPathObj, endPathObjectOfTopRaw, specialFraction)
        }

        if (endPathObjectOfBottomRaw is CubicPathObject) {
            animateCubicToPathInvert(
                startPathObjOfBottomRaw,
                endPathObjectOfBottomRaw,
                specialFraction
            )
        } else if (endPathObjectOfBottomRaw is LinePathObject) {
            animateLineToPathInvert(
                startPathObjOfBottomRaw,
                endPathObjectOfBottomRaw,
                specialFraction
            )
        } else if (endPathObjectOfBottomRaw is QuadPathObject) {
            animateQuadToPathInvert(
                startPathObjOfBottomRaw,
                endPathObjectOfBottomRaw,
                specialFraction
            )
        }


        // Fully revealed back commands in their original order, e.g. 16 to 19 for locVar 4; empty
        // when locVar is 0.
        for (indexOfSrc in 20 - locVar until 20) {
            pathList.add(endValue[indexOfSrc])
        }



        pathList.add(ClosePathObject())
        return pathList
    }
}

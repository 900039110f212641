/*
 * Interpolates between two path command lists position by position when they have the same length,
 * and otherwise returns a copy of the end list, so the animation jumps straight to it. In the
 * paired case, the type of each end command decides the cast applied to the matching start
 * command. Every coordinate, including control points, is blended as start + (end − start) ×
 * fraction. A fresh list of fresh command objects is built on every call, so callers may keep the
 * result.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.DataPathShape.ClosePathObject
import com.drararex.core.shape.DataPathShape.CubicPathObject
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.MovePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.shape.DataPathShape.QuadPathObject

/**
 * 数据路径插值器
 */
open class DataPathListInterpolator : ObjectInterpolator<ArrayList<PathObject>>() {

    override fun evaluate(
        fraction: Float,
        startValue: ArrayList<PathObject>,
        endValue: ArrayList<PathObject>
    ): ArrayList<PathObject> {
        val resultList = ArrayList<PathObject>()
        // Equal sizes are the only case that blends; e.g. fraction 0.25 from x 0 to x 8 gives x 2.
        if (startValue.size == endValue.size) {
            var startOb:PathObject
            var endOb:PathObject
            val startIt = startValue.iterator()
            val endIt = endValue.iterator()
            // Both iterators advance together, one start command per matched end command.
            while (startIt.hasNext() && endIt.hasNext()) {
                endOb = endIt.next()
                if (endOb is LinePathObject) {
                    // The start command at the same position must have the end command's type,
                    // otherwise this cast throws ClassCastException.
                    startOb = startIt.next() as LinePathObject
                    val ob = endOb as LinePathObject
                    resultList.add(
                        LinePathObject(
                            startOb.x + (ob.x - startOb.x) * fraction,
                            startOb.y + (ob.y - startOb.y) * fraction
                        )
                    )
                } else if (endOb is MovePathObject) {
                    startOb = startIt.next() as MovePathObject
                    endOb = endOb as MovePathObject
                    resultList.add(
                        MovePathObject(
                            startOb.x + (endOb.x - startOb.x) * fraction,
                            startOb.y + (endOb.y - startOb.y) * fraction
                        )
                    )
                } else if (endOb is CubicPathObject) {
                    // Cubic commands blend the end point and both control points with the same
                    // fraction.
                    startOb = startIt.next() as CubicPathObject
                    endOb = endOb as CubicPathObject
                    resultList.add(
                        CubicPathObject(
                            startOb.x + (endOb.x - startOb.x) * fraction,
                            startOb.y + (endOb.y - startOb.y) * fraction,
                            startOb.controlX1 + (endOb.controlX1 - startOb.controlX1) * fraction,
                            startOb.controlY1 + (endOb.controlY1 - startOb.controlY1) * fraction,
                            startOb.controlX2 + (endOb.controlX2 - startOb.controlX2) * fraction,
                            startOb.controlY2 + (endOb.controlY2 - startOb.controlY2) * fraction
                        )
                    )
                } else if (endOb is QuadPathObject) {
                    startOb = startIt.next() as QuadPathObject
                    endOb = endOb as QuadPathObject
                    resultList.add(
                        QuadPathObject(
                            startOb.x + (endOb.x - startOb.x) * fraction,
                            startOb.y + (endOb.y - startOb.y) * fraction,
                            startOb.controlX1 + (endOb.controlX1 - startOb.controlX1) * fraction,
                            startOb.controlY1 + (endOb.controlY1 - startOb.controlY1) * fraction
                        )
                    )
                } else if (endOb is ClosePathObject) {
                    // The start close command is consumed only to keep the two iterators aligned.
                    startIt.next()
                    resultList.add(ClosePathObject())
                }
            }
        } else {
            // Sizes differ, so nothing can be paired: each end command is copied into a new object
            // at its final coordinates, whatever the fraction.
            var obj:PathObject
            for (p in endValue.indices) {
                obj = endValue[p]
                if (obj is LinePathObject) {
                    resultList.add(LinePathObject(obj.x, obj.y))
                } else if (obj is MovePathObject) {
                    resultList.add(MovePathObject(obj.x, obj.y))
                } else if (obj is CubicPathObject) {
                    resultList.add(
                        CubicPathObject(
                            obj.x,
                            obj.y,
                            obj.controlX1,
                            obj.controlY1,
                            obj.controlX2,
                            obj.controlY2
                        )
                    )
                } else if (obj is QuadPathObject) {
                    resultList.add(QuadPathObject(obj.x, obj.y, obj.controlX1, obj.controlY1))
                } else if (obj is ClosePathObject) {
                    resultList.add(ClosePathObject())
                }
            }
        }
        return resultList
    }
}

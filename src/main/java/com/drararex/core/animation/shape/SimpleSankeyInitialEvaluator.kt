/*
 * Grows a sankey link from its left edge as t runs from 0 to 1. evaluate expects a move, cubic,
 * line, cubic sequence and cuts both the upper and the lower cubic at t by interpolation steps. It
 * then rebuilds dummyShape as a closed band: the upper sub-curve, a line to the lower curve's
 * point at t, and the lower sub-curve traced back to its start.
 */
package com.drararex.core.animation.shape

import com.drararex.core.animation.ObjectInterpolator
import com.drararex.core.shape.DataPathShape
import com.drararex.core.shape.DataPathShape.CubicPathObject
import com.drararex.core.shape.DataPathShape.LinePathObject
import com.drararex.core.shape.DataPathShape.MovePathObject
import com.drararex.core.shape.DataPathShape.PathObject
import com.drararex.core.utils.MPPointF
import kotlin.math.abs

class SimpleSankeyInitialEvaluator : ObjectInterpolator<ArrayList<PathObject>>() {


    var dummyShape: DataPathShape = DataPathShape(0f, 0f)

    var controlXPoints = MPPointF.getInstance()

    /**
     * Puts the x midpoint into both coordinates, then shifts one of them by half the vertical
     * distance when the horizontal span exceeds it. With sx 0, ex 100, sy 0, ey 50 and ly 20, the
     * midpoint is 50 and cx moves to 60, giving (60, 50).
     */
    private fun getControlX(sx: Float, ex: Float, sy: Float, ey: Float, ly: Float, controlXPoints: MPPointF) {
        val h = ex - sx
        val vDis = abs((ly - sy).toDouble()).toFloat()
        var cx = (sx + ex) / 2f
        var cy = cx
        if (ey != sy) {
            val vhDis = vDis / 2
            if (h > vhDis) {
                if (sy > ey) {
                    cy += vhDis
                } else {
                    cx += vhDis
                }
            }
        }
        controlXPoints.x = cx
        controlXPoints.y = cy

    }

    override fun evaluate(
        t: Float,
        startValue: ArrayList<PathObject>,
        endValue: ArrayList<PathObject>
    ): ArrayList<PathObject> {
            dummyShape.listOfPath.clear()
            // Fewer than four entries, or a different order, makes these casts or index reads
            // throw.
            val start1 = endValue[0] as MovePathObject
            val end1 = endValue[1] as CubicPathObject
            val end2 = endValue[2] as LinePathObject
            val end4 = endValue[3] as CubicPathObject


        val cax = start1.x
        val cbx = end1.x
        val cay = start1.y
        val cby = end1.y
        val cby1 = end4.y
        val cly = end2.y

        val control11x = end1.controlX1

        val control11y = end1.controlY1

        val control12x = end1.controlX2

        val control12y = end1.controlY2

        //calculate x of cbcf
        val cbcx = (1 - t) * cax + t * control11x

        val cbdx = (1 - t) * control11x  + t * control12x

        val cddx = (1 - t) * control12x + t * cbx

        val cbcdx = (1 - t) * cbcx + t * cbdx


        // Point on the upper curve at t. With x values 0, 30, 70, 100 and t = 0.5, the steps give
        // 15, 50, 85, 32.5 and finally 50.
        val abcdx = (1 - t) * cbcdx + t * ((1 - t) * cbdx + t * cddx)

        // calculate y of cbcf
        val cbcy = (1 - t) * cay + t * control11y

        val cbdy = (1 - t) * control11y + t * control12y
        val cddy = (1 - t) * control12y  + t * cby

        val cbcdy = (1 - t) * cbcy + t * cbdy

        val abcdy = (1 - t) * cbcdy + t * ((1 - t) * cbdy  + t * cddy)

        getControlX(start1.x,end1.x,start1.y,end1.y,end4.y,controlXPoints)

            dummyShape.moveTo(start1.x,start1.y)
            dummyShape.cubicTo(abcdx,abcdy,cbcx,cbcy,cbcdx,cbcdy)

        val control21x = end4.controlX2

        val control21y = end4.controlY2

        // The lower cubic's controls are read in reverse, so the curve is walked from (cax, cby1)
        // toward (cbx, cly).
        val control22x = end4.controlX1

        val control22y = end4.controlY1

        // calculate x of the lower curve
        val cicx = (1 - t) * cax + t * control21x

        val cidx = (1 - t) * control21x + t * control22x

        val cicdx = (1 - t) * cicx + t * cidx

        // calculate y of the lower curve
        val cicy = (1 - t) * cby1 + t * control21y

        val cidy = (1 - t) * control21y + t * control22y

        val cicdy = (1 - t) * cicy + t * cidy

            dummyShape.lineTo(
                (1 - t) * cicdx + t * ((1 - t) * cidx + t * ((1 - t) * control22x + t * cbx)),
                (1 - t) * cicdy + t * ((1 - t) * cidy + t * ((1 - t) * control22y + t * cly))
            )
            // Returns to the lower curve's start through the reversed sub-curve controls, so the
            // band closes along its lower edge.
            dummyShape.cubicTo(
                cax,
                cby1,
                cicdx,cicdy,
                cicx,cicy
               )
            dummyShape.close()
        return dummyShape.listOfPath
    }

}

/*
 * Describes one rectangular bar by its origin and signed width and height, plus the corner
 * rounding and optional level markers that BarShapeRenderer uses. The bound is recomputed on each
 * access and normalised, so a negative width or height still gives a rectangle whose left and top
 * are the smaller edges.
 */
package com.drararex.core.shape

import com.drararex.core.utils.RectBound

class BarShape : AbstractShape() {
    override var shapeRenderer: IShapeRenderer? = null

    var x: Float = 0F
    var y: Float = 0F
    var width: Float = 0F
    var height: Float = 0F
    var cornerRadius: Float = 0f
    var roundedCorners: MutableList<RoundedCorners> = mutableListOf(RoundedCorners.ALLCORNERS)
    var levelMarkerShapes: MutableList<BarShape>? = null

    /**
     * Equals x + width/2. For example, x = 10 and width = 20 give 20, and width = -20 gives 0.
     */
    fun centerX():Float{
        return (x+width+x)/2
    }

    fun centerY():Float{
        return (y+height+y)/2
    }
    override fun contains(xPos: Float, yPos: Float): Boolean {
        return bound.contains(xPos,yPos)
    }

    /**
     * Swaps edges on whichever axis has a negative extent. For example, x = 10, width = -4, y = 0
     * and height = 5 give the bound (6, 0, 10, 5).
     */
    override val bound: RectBound get() {
        return when {
            (height < 0 && width < 0) -> {
                val rect = RectBound(x + width, y + height, x, y)
                rect
            }

            (height >= 0 && width >= 0) -> {
                RectBound(x, y, x + width, y + height)
            }

            width < 0 -> {
                RectBound(x + width, y, x, y + height)//width --,height ++
            }

            height < 0 -> {
                val rect = RectBound(x, y + height, x + width, y)//height --
                rect
            }
            else -> {
                val rect = RectBound(x, y, x, y)
                rect
            }
        }
    }

    enum class RoundedCorners{
        TOPLEFT,
        TOPRIGHT,
        BOTTOMLEFT,
        BOTTOMRIGHT,
        ALLCORNERS
    }

}

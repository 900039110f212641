/*
 * Draws a bar shape onto the shared Compose draw scope as a rectangle whose four corners can each
 * have their own radius. The four corner properties feed both a paired radius array and the
 * RoundRect that drawShape builds. Each call draws in a fixed order: level markers, then the
 * filled body, then the stroke outline, then sub-shapes, so later parts paint over earlier ones.
 * One path object in the companion is reset and reused on every call.
 */
package com.drararex.compose

import com.drararex.core.shape.AbstractShape.Style
import com.drararex.core.shape.BarShape
import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max

/**
 * RoundedCorner version of shape renderer
 */
class RoundedCornerBarRenderer(topLeftRadius: Float, topRightRadius: Float,
                               bottomLeftRadius: Float, bottomRightRadius: Float) : IShapeRenderer {
    /**
     * Holds each corner's radius twice, as an x and y pair, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    var radiusArray = FloatArray(8)

    /**
     * The setter stores the value clamped at zero in the field but copies the value as given into
     * the array.
     */
    var topLeftRadius = topLeftRadius
        set(value) {
            field = max(value, 0F)
            radiusArray[0] = value
            radiusArray[1] = value
        }

    var topRightRadius = topRightRadius
        set(value) {
            field = max(value, 0F)
            radiusArray[2] = value
            radiusArray[3] = value
        }

    var bottomRightRadius = bottomRightRadius
        set(value) {
            field = max(value, 0F)
            radiusArray[4] = value
            radiusArray[5] = value
        }

    var bottomLeftRadius = bottomLeftRadius
        set(value) {
            field = max(value, 0F)
            radiusArray[6] = value
            radiusArray[7] = value
        }

    /**
     * constructor to specify corner radius to use in the bar.
     * If radius is not specified, then rectangular bar will be drawn.
     */
    init {
        // Property initializers don't run the setters, so the array is filled here from the
        // constructor values as given.
        radiusArray[0] = topLeftRadius
        radiusArray[1] = topLeftRadius
        radiusArray[2] = topRightRadius
        radiusArray[3] = topRightRadius
        radiusArray[4] = bottomRightRadius
        radiusArray[5] = bottomRightRadius
        radiusArray[6] = bottomLeftRadius
        radiusArray[7] = bottomLeftRadius
    }

    /**
     * All radii are zero, so the bar is drawn as a plain rectangle.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    override fun drawShape(shape: IShape) {
        // Any shape that isn't a BarShape makes this cast throw.
        val barShape = shape as BarShape

        if (!barShape.isEnabled) return

        // Markers are drawn before the bar, so the bar body paints over them.
        barShape.levelMarkerShapes?.let {
            if (it.isNotEmpty())
                it.forEach {
                    it.draw()
                }
        }

        //re-use.
        val path = PATH.apply { reset() }

        // Built from the bar's position and size: x=10, y=20, width=30, height=40 gives left 10,
        // top 20, right 40, bottom 60.
        val roundRect = RoundRect(
            left = barShape.x,
            top = barShape.y,
            right = barShape.x + barShape.width,
            bottom = barShape.y + barShape.height,
            topLeftCornerRadius = CornerRadius(topLeftRadius),
            topRightCornerRadius = CornerRadius(topRightRadius),
            bottomRightCornerRadius = CornerRadius(bottomRightRadius),
            bottomLeftCornerRadius = CornerRadius(bottomLeftRadius)
        )

        path.addRoundRect(
            roundRect
        )

        // A null draw scope skips drawing with no error.
        if (barShape.style == Style.FILL || barShape.style == Style.FILL_AND_STROKE) {
            ComposeUtils.drawScope?.drawPath(
                path = path,
                color = barShape.color.getComposeColor(),
                alpha = barShape.alpha.toFloat()
            )
        }
        // The stroke is drawn after the fill, so FILL_AND_STROKE shows the outline on top.
        if (barShape.style == Style.FILL_AND_STROKE || barShape.style == Style.STROKE) {
            ComposeUtils.drawScope?.drawPath(
                path = path,
                color = barShape.strokeColor.getComposeColor(),
                alpha = barShape.strokeAlpha.toFloat(),
                style = Stroke(
                    width = barShape.strokeWidth,
                    cap = StrokeCap.Butt
                )
            )
        }

        //handling of computed shapes.
        barShape.subShapes?.forEach {
            // Sub-shapes are drawn last, over the bar.
            it.draw()
        }

        return
    }

    companion object {
        /**
         * Shared by every renderer instance and reset at the start of each drawShape call.
         */
        private val PATH: Path = Path()
    }
}

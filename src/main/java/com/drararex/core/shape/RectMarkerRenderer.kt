/*
 * Draws an enabled MarkerShape as a rectangle, using its base paint styles and a gradient shader;
 * a disabled marker draws nothing.
 */
package com.drararex.core.shape

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils

open class RectMarkerRenderer: IShapeRenderer{
    override fun drawShape(shape: IShape) {
        val marker = shape as MarkerShape
        if(marker.isEnabled){
            val canvas = CanvasPresenter.plotCanvas ?: return
            val paint = CanvasPresenter.paint ?: return

            // The paint is shared, so it is reset first to drop any shader or style left by
            // earlier shapes.
            paint.reset()
            applyBasePaintStyles(paint, marker)

            paint.shader = PlatformUtils.run { getAndroidGradient(marker) }

            canvas.drawRect(marker.left, marker.top, marker.right, marker.bottom, paint)
        }
    }
}

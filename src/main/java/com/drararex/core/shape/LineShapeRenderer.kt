package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.utils.PlatformUtils
import com.drararex.core.utils.PlotUtils

/**
 * Used to provide line drawing functionality for a single shape
 */
open class LineShapeRenderer: IShapeRenderer {

    /**
     * Returns without drawing when no canvas or paint is available, or when the line is disabled.
     */
    override fun drawShape(shape: IShape) {
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        val line = shape as LineShape
        if (!line.isEnabled)
            return

        // Reset so shader, path effect and styles left on the paint by earlier drawing don't carry
        // into this line.
        paint.reset()
        // Apply paint configs
        applyBasePaintStyles(paint, line)

        // Apply gradient and dash effect
        paint.shader = PlatformUtils.getAndroidGradient(shape as AbstractShape)
        paint.pathEffect = PlotUtils.applyPathEffect(line.dashEffectValues)

        // Draw line
        canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint)

        // draw sub shapes
        line.subShapes?.forEach {
            it.draw()
        }
    }
}

/*
 * Draws a fixed light-grey arrow-shaped thumb onto the shared plot canvas. The config only chooses
 * between a left-pointing outline for vertical sliders and a downward-pointing one otherwise. The
 * paint and path are kept as fields and reset on every call, so nothing from a previous draw
 * carries over.
 */
package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.drararex.core.configs.RangeSliderConfig
import com.drararex.core.formatter.IThumbRenderer
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.viz.getPx

class CustomThumbRenderer : IThumbRenderer {

    var paint1: Paint = Paint()
    var path: Path = Path()
    override fun draw(rangeSliderConfig: RangeSliderConfig) {
        // Without a plot canvas the call draws nothing.
        val canvas: Canvas = CanvasPresenter.plotCanvas ?: return
        paint1.reset()
        paint1.style = Paint.Style.FILL_AND_STROKE
        paint1.color = Color.LTGRAY
        path.reset()
        if (rangeSliderConfig.isVertical) {
            // Each coordinate goes through getPx and is then halved; before that step the vertical
            // outline runs (87.5,10), (87.5,40), (60,40), (40,25), (60,10), so its tip is the
            // point at x 40.
            path.moveTo(getPx(87.5f) / 2, getPx(10F) / 2)
            path.lineTo(getPx(87.5f) / 2, getPx(40F) / 2)
            path.lineTo(getPx(60f) / 2, getPx(40F) / 2)
            path.lineTo(getPx(40f) / 2, getPx(25F) / 2)
            path.lineTo(getPx(60f) / 2, getPx(10F) / 2)
            path.close()
        } else {
            // Before getPx and halving, the horizontal outline's tip is (25,60), and the last
            // lineTo returns to the start point before close().
            path.moveTo(getPx(10.0f) / 2, getPx(12.5f) / 2)
            path.lineTo(getPx(40.0f) / 2, getPx(12.5f) / 2)
            path.lineTo(getPx(40f) / 2, getPx(40F) / 2)
            path.lineTo(getPx(25f) / 2, getPx(60F) / 2)
            path.lineTo(getPx(10f) / 2, getPx(40F) / 2)
            path.lineTo(getPx(10f) / 2, getPx(12.5F) / 2)
            path.close()
        }

        canvas.drawPath(path, paint1)
    }


}

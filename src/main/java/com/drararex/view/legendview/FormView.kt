/*
 * Draws a single legend marker: onDraw points the shared CanvasPresenter at this view's canvas and
 * fill paint, then has the current shape draw itself, and draws nothing while the shape is null.
 */
package com.drararex.view.legendview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.drararex.core.presenter.CanvasPresenter
import com.drararex.core.shape.MarkerShape

internal class FormView(context: Context?) : View(context) {
    var formShape: MarkerShape? = null

    private val paint: Paint = Paint()
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shape draws through CanvasPresenter, so both fields must be set before draw.
        CanvasPresenter.plotCanvas = canvas
        CanvasPresenter.paint = paint
        if (formShape != null)
            formShape!!.draw()
    }

    fun updateFormShape(formShape: MarkerShape?) {
        this.formShape = formShape
    }

    init {
        paint.style = Paint.Style.FILL
    }
}

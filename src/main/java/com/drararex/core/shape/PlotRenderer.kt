package com.drararex.core.shape

object PlotRenderer {
    fun draw(shape : AbstractShape){
        // Shapes of any other type match no branch and are not drawn.
        when(shape) {
            is BarShape -> drawRect(shape)
            is TextShape -> drawText(shape)
            is ArcShape -> drawArc(shape)
            is DataPathShape -> drawPath(shape)
            is LineShape -> drawLine(shape)
            is MarkerShape -> drawMarker(shape)
        }
    }
}

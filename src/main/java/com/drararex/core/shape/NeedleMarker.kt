/*
 * Draws any marker shape as a needle regardless of its type, using the shared canvas and paint
 * exactly as they stand, with no reset or styling.
 */
package com.drararex.core.shape

import android.graphics.Canvas
import android.graphics.Paint

import com.drararex.core.presenter.CanvasPresenter

open class NeedleMarker: IShapeRenderer {

    override fun drawShape(shape: IShape) {
        val markerShape = shape as MarkerShape
        val canvas = CanvasPresenter.plotCanvas ?: return
        val paint = CanvasPresenter.paint ?: return
        MarkerRenderer.drawNeedleMarker(markerShape, canvas, paint)
    }
}

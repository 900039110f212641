/*
 * Draws a MarkerShape as a needle through ComposeMarkerRenderer, without the isEnabled check or
 * child-shape drawing that MarkerComposeRenderer adds.
 */
package com.drararex.compose

import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class NeedleMarkerForCompose : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        shape as MarkerShape
        ComposeMarkerRenderer.drawNeedleMarkerForCompose(shape)
    }
}

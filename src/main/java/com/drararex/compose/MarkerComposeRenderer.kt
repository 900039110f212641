/*
 * Sends an enabled MarkerShape to the ComposeMarkerRenderer routine for its type, with ARROW drawn
 * as a needle. Afterwards it draws the shape's children.
 */
package com.drararex.compose

import com.drararex.core.shape.IShape
import com.drararex.core.shape.IShapeRenderer
import com.drararex.core.shape.MarkerShape

class MarkerComposeRenderer : IShapeRenderer {
    override fun drawShape(shape: IShape) {
        shape as MarkerShape

        if (!shape.isEnabled) return

        when (shape.type) {
            MarkerShape.MarkerType.CIRCLE -> ComposeMarkerRenderer.drawCircleMarkerForCompose(shape)
            MarkerShape.MarkerType.LINE -> ComposeMarkerRenderer.drawLineMarkerForCompose(shape)
            MarkerShape.MarkerType.STAR -> ComposeMarkerRenderer.drawStarMarkerForCompose(shape)
            MarkerShape.MarkerType.ARROW -> ComposeMarkerRenderer.drawNeedleMarkerForCompose(shape)
            // A CUSTOM marker uses the shape's own renderer and draws nothing when that renderer
            // is null.
            MarkerShape.MarkerType.CUSTOM -> shape.getCustomRenderer()?.drawShape(shape)
        }

        // Child shapes are drawn after the marker, so they appear above it.
        shape.subShapes?.forEach { it.draw() }
    }
}

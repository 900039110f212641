/*
 * Holds one swappable IShapeRenderer per shape kind, each starting out as its default Compose
 * implementation.
 */
package com.drararex.compose

import com.drararex.core.shape.IShapeRenderer

/**
 * Every entry is a var, so any renderer can be replaced with a custom implementation before
 * drawing.
 */
object ComposeRenderer {
    var arcShapeComposeRenderer: IShapeRenderer = ArcComposeRenderer()
    var barShapeComposeRenderer: IShapeRenderer = BarComposeRenderer()
    var lineShapeComposeRenderer: IShapeRenderer =
        LineComposeRenderer()
    var markerShapeComposeRenderer: IShapeRenderer =
        MarkerComposeRenderer()
    var textShapeComposeRenderer: IShapeRenderer =
        TextComposeRenderer()
    var needleShapeComposeRenderer: IShapeRenderer =
        NeedleMarkerForCompose()
    var thumbShapeComposeRenderer: IShapeRenderer =
        DefaultThumbMarkerForCompose()
    var unHighlightShapeComposeRenderer: IShapeRenderer =
        DefaultUnHighlightMarkerForCompose()
    var whiskerShapeComposeRenderer: IShapeRenderer =
        WhiskerComposeShapeRenderer()

    var dataPathShapeComposeRenderer:IShapeRenderer = DataPathShapeComposeRenderer()
}

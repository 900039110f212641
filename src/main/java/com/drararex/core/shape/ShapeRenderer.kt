/*
 * Holds one default renderer instance per shape kind, plus a reassignable current renderer for
 * each kind.
 */
package com.drararex.core.shape

object ShapeRenderer {
    val barShapeViewRenderer: IShapeRenderer =
        BarShapeRenderer()
    val textShapeViewRenderer: IShapeRenderer =
        TextShapeRenderer()
    val arcShapeViewRenderer: IShapeRenderer =
        ArcShapeRenderer()
    val dataPathShapeViewRenderer: IShapeRenderer =
        DataPathShapeRenderer()
    val lineShapeViewRenderer: IShapeRenderer =
        LineShapeRenderer()
    val whiskerShapeViewRenderer: IShapeRenderer =
        WhiskerShapeRenderer()
    val markerShapeViewRenderer: IShapeRenderer =
        MarkerShapeRenderer()
    val needleShapeViewRenderer: IShapeRenderer =
        NeedleMarker()

    /**
     * The current renderers start at the defaults. Reassigning one changes the renderer used from
     * then on, because this object is a single shared instance.
     */
    var currentBarShapeRenderer: IShapeRenderer = barShapeViewRenderer
    var currentTextShapeRenderer: IShapeRenderer = textShapeViewRenderer
    /**
     * Has no default and stays null until assigned.
     */
    var currentWordCloudTextRendererAndroid: IShapeRenderer? = null
    var currentArcShapeRenderer: IShapeRenderer = arcShapeViewRenderer
    var currentDataPathShapeRenderer: IShapeRenderer = dataPathShapeViewRenderer
    var currentLineShapeRenderer: IShapeRenderer = lineShapeViewRenderer
    var currentWhiskerShapeRenderer: IShapeRenderer = whiskerShapeViewRenderer
    var currentMarkerShapeRenderer: IShapeRenderer = markerShapeViewRenderer
    var currentNeedleShapeRenderer: IShapeRenderer = needleShapeViewRenderer
}

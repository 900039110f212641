package com.drararex.core.shape

/**
 * Each current slot starts at the shared default instance for its kind and can be swapped
 * internally.
 */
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
    /**
     * The default needle renderer is NeedleMarker, not RoundBottomNeedleMarker.
     */
    val needleShapeViewRenderer: IShapeRenderer =
        NeedleMarker()

    internal var currentBarShapeRenderer: IShapeRenderer = barShapeViewRenderer
    internal var currentTextShapeRenderer: IShapeRenderer = textShapeViewRenderer
    /**
     * Has no default and stays null until assigned.
     */
    internal var currentWordCloudTextRendererAndroid: IShapeRenderer? = null
    internal var currentArcShapeRenderer: IShapeRenderer = arcShapeViewRenderer
    internal var currentDataPathShapeRenderer: IShapeRenderer = dataPathShapeViewRenderer
    internal var currentLineShapeRenderer: IShapeRenderer = lineShapeViewRenderer
    internal var currentWhiskerShapeRenderer: IShapeRenderer = whiskerShapeViewRenderer
    internal var currentMarkerShapeRenderer: IShapeRenderer = markerShapeViewRenderer
    internal var currentNeedleShapeRenderer: IShapeRenderer = needleShapeViewRenderer
}

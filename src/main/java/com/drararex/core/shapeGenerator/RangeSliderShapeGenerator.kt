/*
 * Turns a RangeSliderObject's configuration and current values into MarkerShape instances and
 * draws them. sizeChanged is the entry point when the view is resized: it derives the track
 * length, thickness and centring offsets from the view size, stores the tracker and thumb view
 * sizes on the slider object, then rebuilds every shape, moves the thumbs and notifies.
 * generateRangeSliderShapes always resets all shapes before building the track, the thumbs and the
 * labels, and drawRangeSlider then draws them in a fixed order. All state is shared through
 * mutable fields on the slider object, so offsets and view sizes must be set before any shape is
 * generated.
 */
package com.drararex.core.shapeGenerator

import com.drararex.core.components.RangeSliderObject
import com.drararex.core.shape.MarkerShape

import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.round

object RangeSliderShapeGenerator {
    /**
     * Draws the track parts first, then the two thumbs, then every label, so the thumbs and labels
     * are drawn after all of the track. The base tracker is skipped when drawBaseTrackerShape is
     * false.
     */
    fun drawRangeSlider(rangeSliderObj: RangeSliderObject) {
        if (rangeSliderObj.rangeSliderConfig.drawBaseTrackerShape) {
            rangeSliderObj.trackerShape.draw()
        }
        // Null unless highlightMarkerProperty was set during the last generateTrackShape, because
        // resetShapes clears it on every rebuild.
        rangeSliderObj.trackerHighlightShape?.draw()
        rangeSliderObj.trackerLeftShape.draw()
        rangeSliderObj.trackerRightShape.draw()
        rangeSliderObj.thumb1Shape.draw()
        rangeSliderObj.thumb2Shape.draw()
        for (shape in rangeSliderObj.labelShapes) shape.draw()
    }

    /**
     * Resetting first matters because the non-linear track adds colour segments to trackerShape
     * with addSubShape, so reusing old shapes would stack segments from earlier rebuilds. Custom
     * labels are used only when the slider is linear; otherwise generateLabels runs even if
     * customLabels is set.
     */
    fun generateRangeSliderShapes(rangeSliderObj: RangeSliderObject) {
        resetShapes(rangeSliderObj)
        generateTrackShape(rangeSliderObj)
        rangeSliderObj.thumb1Shape = generateThumbShape(rangeSliderObj, rangeSliderObj.thumb1Shape)
        rangeSliderObj.thumb2Shape = generateThumbShape(rangeSliderObj, rangeSliderObj.thumb2Shape)
        if (rangeSliderObj.isLinear && rangeSliderObj.customLabels != null) {
            rangeSliderObj.generateCustomLabelsForLinear()
        } else rangeSliderObj.generateLabels()
    }

    /**
     * When thumbViewMarkerProperty is null, the passed marker is returned untouched, which after
     * resetShapes is an empty MarkerShape. Otherwise the marker is placed at the slider offset,
     * rotated 270 degrees for vertical sliders, and sized from the thumb view size computed in
     * sizeChanged.
     */
    fun generateThumbShape(
        rangeSliderObj: RangeSliderObject,
        thumbMarker: MarkerShape
    ): MarkerShape {
        if (rangeSliderObj.rangeSliderConfig.thumbViewMarkerProperty != null) {
            MarkerShapeCreator.createMarker(
                markerProperties = rangeSliderObj.rangeSliderConfig.thumbViewMarkerProperty!!,
                markerShape = thumbMarker,
                x = 0f + rangeSliderObj.offsetX,
                y = 0f + rangeSliderObj.offsetY,
                rotationAngle = if (rangeSliderObj.rangeSliderConfig.isVertical) 270f else 0f
            )
            thumbMarker.boundSize.width = rangeSliderObj.thumbViewWidth.toFloat()
            thumbMarker.boundSize.height = rangeSliderObj.thumbViewHeight.toFloat()
            return thumbMarker
        } else {
            return thumbMarker
        }
    }

    /**
     * Replaces every shape with a new empty one, so any earlier shape references stop receiving
     * updates. The labels list starts empty again.
     */
    fun resetShapes(rangeSliderObj: RangeSliderObject) {
        rangeSliderObj.trackerShape = MarkerShape()
        if (rangeSliderObj.trackerHighlightShape != null) rangeSliderObj.trackerHighlightShape =
            null
        rangeSliderObj.trackerLeftShape = MarkerShape()
        rangeSliderObj.trackerRightShape = MarkerShape()
        rangeSliderObj.thumb1Shape = MarkerShape()
        rangeSliderObj.thumb2Shape = MarkerShape()
        rangeSliderObj.labelShapes = ArrayList()
    }

    /**
     * Splits the track into three spans along its length: before the lower thumb, between the
     * thumbs (highlighted) and after the upper thumb. Positions come from getThumbPosition and are
     * relative to the track, and the slider offsets are added only when a marker is placed.
     */
    fun generateTrackShape(rangeSliderObj: RangeSliderObject) {
        val gradient = rangeSliderObj.trackGradient
        val trackWidth = rangeSliderObj.trackerViewWidth
        val trackHeight = rangeSliderObj.trackerViewHeight
        val offsetX = rangeSliderObj.offsetX
        val offsetY = rangeSliderObj.offsetY

        // Non-linear sliders widen the selection outward to whole steps. For example, lower 1.4
        // and upper 3.2 become 1.0 and 4.0.
        val selectedAreaStart = if (rangeSliderObj.isLinear) rangeSliderObj.lowerValue else
            kotlin.math.floor(rangeSliderObj.lowerValue)
        val selectedAreaEnd = if (rangeSliderObj.isLinear) rangeSliderObj.upperValue else
            ceil(rangeSliderObj.upperValue)

        var startPosition = rangeSliderObj.getThumbPosition(selectedAreaStart)
        var endPosition = rangeSliderObj.getThumbPosition(selectedAreaEnd)
        // Swaps without a temporary so that start is never past end. For example, start 200 and
        // end 50 become start 250, end 200, then start 50.
        if (startPosition > endPosition) {
            startPosition += endPosition
            endPosition = startPosition - endPosition
            startPosition -= endPosition
        }
        val healthyHeight: Float
        val healthyWidth: Float
        val highlightedTrackHeight: Float
        val highlightedTrackWidth: Float
        val trackLeftHeight: Float
        val trackLeftWidth: Float
        val trackRightHeight: Float
        val trackRightWidth: Float
        val highlightedTrackX: Float
        val highlightedTrackY: Float
        val trackRightX: Float
        val trackRightY: Float
        //Setting height and width of tracker view
        if (rangeSliderObj.rangeSliderConfig.isVertical) {
            // Vertical example: trackHeight 300, start 50, end 200 gives a left part 50 high at y
            // 0, a highlighted part 150 high at y 50 and a right part 100 high at y 200.
            healthyHeight = abs(endPosition - startPosition).toFloat()
            healthyWidth = trackWidth.toFloat()
            highlightedTrackHeight = healthyHeight
            highlightedTrackWidth = healthyWidth
            trackLeftHeight = startPosition.toFloat()
            trackLeftWidth = healthyWidth
            trackRightHeight = abs(trackHeight - endPosition).toFloat()
            trackRightWidth = healthyWidth
            //Start positions of the highlighted and right track parts.
            highlightedTrackX = 0f
            highlightedTrackY = startPosition.toFloat()
            trackRightX = 0f
            trackRightY = endPosition.toFloat()
        } else {
            // Same split as the vertical case but along x, with every part taking the full track
            // height.
            healthyHeight = trackHeight.toFloat()
            healthyWidth = abs(endPosition - startPosition).toFloat()
            highlightedTrackHeight = healthyHeight
            highlightedTrackWidth = healthyWidth
            trackLeftHeight = healthyHeight
            trackLeftWidth = startPosition.toFloat()
            trackRightHeight = healthyHeight
            trackRightWidth = abs(trackWidth - endPosition).toFloat()
            //Start positions of the highlighted and right track parts.
            highlightedTrackX = startPosition.toFloat()
            highlightedTrackY = 0f
            trackRightX = endPosition.toFloat()
            trackRightY = 0f
        }

        // Requires unHighlightMarkerProperty to be non-null, or the !! throws. The gradient
        // tracker is placed at the start of the highlighted span and sized to that span only, not
        // to the whole track.
        if (rangeSliderObj.isLinear) {
            val trackerShape = rangeSliderObj.trackerShape
            MarkerShapeCreator.createMarker(
                markerProperties = rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty!!,
                markerShape = trackerShape,
                x = highlightedTrackX + offsetX,
                y = highlightedTrackY + offsetY,
                rotationAngle = 0f
            )
            trackerShape.gradient = gradient
            trackerShape.boundSize.width = highlightedTrackWidth
            trackerShape.boundSize.height = highlightedTrackHeight
        } else {
            val trackerShape = rangeSliderObj.trackerShape
            // Requires colors and each of its entries to be non-null. An empty colors array adds
            // no segments, and the division by zero gives a non-finite segment length that is
            // never used.
            val colorArraySize = rangeSliderObj.colors!!.size
            // Same length for every colour segment, rounded half to even
            val trackHealthyViewLength =
                round(rangeSliderObj.getTrackerLength().toFloat() / colorArraySize)
            val commonLineThickness =
                if (rangeSliderObj.rangeSliderConfig.isVertical) trackWidth else trackHeight
            // Integer cursors along the length axis. Each segment starts where the previous one
            // ended, beginning at the track origin before the offset is added.
            var subMarkerX = 0
            var subMarkerY = 0
            for (index in 0 until colorArraySize) {
                val subMarker = MarkerShape()
                val xPos: Float
                val yPos: Float
                if (rangeSliderObj.rangeSliderConfig.isVertical) {
                    xPos = subMarkerX.toFloat()
                    yPos = subMarkerY.toFloat()
                    MarkerShapeCreator.createMarker(
                        markerProperties = rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty!!,
                        markerShape = subMarker,
                        x = xPos + offsetX, y = yPos + offsetY, 0f
                    )
                    subMarker.color = rangeSliderObj.colors!![index]!!.toRgb()
                    subMarker.boundSize.width = commonLineThickness.toFloat()
                    subMarker.boundSize.height = trackHealthyViewLength
                    subMarkerY = (yPos + trackHealthyViewLength).toInt()
                } else {
                    xPos = subMarkerX.toFloat()
                    yPos = subMarkerY.toFloat()
                    MarkerShapeCreator.createMarker(
                        markerProperties = rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty!!,
                        markerShape = subMarker,
                        x = xPos + offsetX, y = yPos + offsetY, 0f
                    )
                    subMarker.color = rangeSliderObj.colors!![index]!!.toRgb()
                    subMarker.boundSize.width = trackHealthyViewLength
                    subMarker.boundSize.height = commonLineThickness.toFloat()
                    subMarkerX = (xPos + trackHealthyViewLength).toInt()
                }
                // Segments accumulate on trackerShape, which is why generateRangeSliderShapes
                // resets the shapes before every rebuild.
                trackerShape.addSubShape(subMarker)
            }
        }

        //Highlighted Track
        if (rangeSliderObj.rangeSliderConfig.highlightMarkerProperty != null) {
            rangeSliderObj.trackerHighlightShape = MarkerShape()
            val trackerHighlightShape = rangeSliderObj.trackerHighlightShape!!
            MarkerShapeCreator.createMarker(
                markerProperties = rangeSliderObj.rangeSliderConfig.highlightMarkerProperty!!,
                markerShape = trackerHighlightShape, x = highlightedTrackX + offsetX,
                y = highlightedTrackY + offsetY, rotationAngle = 0f
            )
            trackerHighlightShape.boundSize.width = highlightedTrackWidth
            trackerHighlightShape.boundSize.height = highlightedTrackHeight
        }

        //Track Left and Right
        if (rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty != null) {
            val trackLeftShape = rangeSliderObj.trackerLeftShape
            MarkerShapeCreator.createMarker(
                markerProperties = rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty!!,
                markerShape = trackLeftShape, x = 0f + offsetX,
                y = 0f + offsetY, rotationAngle = 0f
            )
            trackLeftShape.boundSize.width = trackLeftWidth
            trackLeftShape.boundSize.height = trackLeftHeight

            val trackRightShape = rangeSliderObj.trackerRightShape
            MarkerShapeCreator.createMarker(
                markerProperties = rangeSliderObj.rangeSliderConfig.unHighlightMarkerProperty!!,
                markerShape = trackRightShape, x = trackRightX + offsetX,
                y = trackRightY + offsetY, rotationAngle = 0f
            )
            trackRightShape.boundSize.width = trackRightWidth
            trackRightShape.boundSize.height = trackRightHeight
        }
    }

    /**
     * The long axis is height for vertical sliders and width otherwise. Example: width 1000 with
     * trackerLengthPercent 0.8 gives trackLength 800 and offsetForLength 100, which centres the
     * track.
     */
    fun sizeChanged(width: Int, height: Int, rangeSliderObj: RangeSliderObject) {
        val rangeSliderConfig = rangeSliderObj.rangeSliderConfig!!

        val trackLength =
            ((if (rangeSliderConfig.isVertical) height else width) * rangeSliderConfig.trackerLengthPercent).toInt()
        val offsetForLength = ((if (rangeSliderConfig.isVertical) height else width) - trackLength) / 2

        if (rangeSliderConfig.isVertical) {
            val startingPointY = 0
            val thumbDimensions = IntArray(4)
            val trackerDimensions = IntArray(4)

            //Pre Calculation
            val trackHeight = (width * rangeSliderConfig.trackerHeightPercent).toInt()
            val offsetForHeight = (width - trackHeight) / 2
            // The gradient depends on trackLength, so it is rebuilt on every resize before the
            // linear tracker picks it up in generateTrackShape.
            rangeSliderObj.trackGradient = rangeSliderObj.getGradientForTrackerView(trackLength.toFloat())
            // The generate methods add these offsets to every marker position, so they must be set
            // before generateRangeSliderShapes runs below.
            rangeSliderObj.offsetX = offsetForHeight
            rangeSliderObj.offsetY = offsetForLength
            //Tracker bounds: left, top, right, bottom.
            trackerDimensions[0] = offsetForHeight
            trackerDimensions[1] = offsetForLength
            trackerDimensions[2] = trackHeight + offsetForHeight
            trackerDimensions[3] = trackLength + offsetForLength
            //This is the thumb local view dimension.
            thumbDimensions[0] = offsetForHeight
            thumbDimensions[1] = startingPointY
            thumbDimensions[2] =
                trackHeight + offsetForHeight
            rangeSliderObj.trackerViewWidth = trackerDimensions[2] - trackerDimensions[0]
            rangeSliderObj.trackerViewHeight = trackerDimensions[3] - trackerDimensions[1]
            thumbDimensions[3] = rangeSliderObj.getThumbWidthInPixels()
            rangeSliderObj.thumbViewWidth = thumbDimensions[2] - thumbDimensions[0]
            rangeSliderObj.thumbViewHeight = thumbDimensions[3] - thumbDimensions[1]
        } else {
            val startingPointX = 0
            val thumbDimensions = IntArray(4)
            // The horizontal thumb starts at x 0, so its width is getThumbWidthInPixels, and it
            // spans the track thickness vertically.
            thumbDimensions[0] = startingPointX
            val trackerDimensions = IntArray(4)

            //Pre Calculation
            val trackHeight = (height * rangeSliderConfig.trackerHeightPercent).toInt()
            val offsetForHeight = (height - trackHeight) / 2
            rangeSliderObj.trackGradient = rangeSliderObj.getGradientForTrackerView(trackLength.toFloat())
            rangeSliderObj.offsetX = offsetForLength
            rangeSliderObj.offsetY = offsetForHeight
            //Tracker bounds: left, top, right, bottom.
            trackerDimensions[0] = offsetForLength
            trackerDimensions[1] = offsetForHeight
            trackerDimensions[2] = offsetForLength + trackLength
            trackerDimensions[3] = offsetForHeight + trackHeight
            thumbDimensions[1] = offsetForHeight
            rangeSliderObj.trackerViewWidth = trackerDimensions[2] - trackerDimensions[0]
            rangeSliderObj.trackerViewHeight= trackerDimensions[3] - trackerDimensions[1]
            thumbDimensions[2] =
                rangeSliderObj.getThumbWidthInPixels()
            thumbDimensions[3] = offsetForHeight + trackHeight
            rangeSliderObj.thumbViewWidth = thumbDimensions[2] - thumbDimensions[0]
            rangeSliderObj.thumbViewHeight = thumbDimensions[3] - thumbDimensions[1]
        }
        // Shapes are rebuilt from the sizes stored above before the thumbs are moved onto the
        // selected area.
        generateRangeSliderShapes(rangeSliderObj)
        rangeSliderObj.updateThumbViewsToSelectedArea()
        // The listener is skipped only when value1 equals minValue and value2 equals maxValue.
        // Non-linear sliders then also animate both thumbs.
        if (rangeSliderObj.minValue != rangeSliderObj.value1 || rangeSliderObj.maxValue != rangeSliderObj.value2)
            rangeSliderObj.callListener()
        if (!rangeSliderObj.isLinear)
            rangeSliderObj.animateBothThumbOnEnd()
    }
}

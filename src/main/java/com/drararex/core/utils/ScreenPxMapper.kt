/*
 * Decides whether chart text labels can be drawn without overlapping labels that were already
 * accepted, and moves labels to free spots when allowed. initializePxArray must run first: it
 * stores the view size and the viewport translation and scale, swapping axes when the chart is
 * rotated, and builds the interpolators; until then every overlap check returns false. Each
 * successful overlap check adds the label's rectangle to visibleTexts, so the order of calls
 * decides which label keeps its place, and resetVisibleLabelMapping starts a new pass.
 * isFittedInPlot remembers per data set, entry and label type whether a label was skipped or how
 * far a stepping callback moved it, so later passes reuse that choice.
 */
package com.drararex.core.utils

import com.drararex.core.shape.TextShape
import com.drararex.core.viz.ChartBase
import com.drararex.core.utils.AnchorPoint
import kotlin.math.abs

/** Works and actual pixel screen height should be initialized
 * Chart X, Y positions are gets mapped to device height and width range.
 * */
class ScreenPxMapper {
    /**
     * Defaults of 1 mean no zoom, so checkIsNotOverlapAfterTranslation leaves bounds unmapped
     * until a scale above 1 is set.
     */
    private var scaleY: Float = 1f
    private var scaleX: Float = 1f
    private var currentWidth = 0
    private var currentHeight = 0
    /**
     * Built over 0..currentWidth*scaleX and 0..currentHeight*scaleY, then rebuilt whenever the
     * scale changes.
     */
    private var mappedX: Interpolator<Double>? = null
    private var mappedY: Interpolator<Double>? = null

    /**
     * Built over 0..currentWidth and 0..currentHeight; together with mappedX and mappedY they
     * carry a zoomed coordinate back into the unzoomed pixel range.
     */
    private var actualWidthInterpolator: Interpolator<Double>? = null
    private var actualHeightInterpolator: Interpolator<Double>? = null
    /**
     * Stored as absolute values, so the direction of the pan is dropped and only its size is added
     * to each checked bound.
     */
    private var transX = 0f
    private var transY = 0f
    var isScreenPxMapperInitialized: Boolean = false
    var isRotated: Boolean = false;
    /**
     * Scratch rectangle reused by every overlap check, so the caller's bound is never offset or
     * remapped.
     */
    private val REMAPPED_BOUND = RectBound()

    /**
     * Keyed by data set index, then entry index; a label type in the set stays skipped until
     * resetVisibleLabelMapping.
     */
    private var SKIPPED_LABELS: MutableMap<Int, HashMap<Int, MutableSet<DataLabelType>>> = LinkedHashMap()
    /**
     * Same keys as SKIPPED_LABELS; holds how far a stepping callback moved each label the first
     * time, as an (x, y) delta.
     */
    private var LABEL_OFFSET_MAPPING: MutableMap<Int, HashMap<Int, HashMap<DataLabelType, AnchorPoint>>> =
        LinkedHashMap()
    /**
     * Rectangles of every label accepted since the last reset; new labels must not intersect any
     * of them.
     */
    private var visibleTexts = ArrayList<RectBound>()

    /**
     * Copies the bound, adds the translation, and on each zoomed axis passes both edges through
     * mappedX or mappedY getPercentage and then the actual-size interpolate. Example: width 1001
     * and scaleX 2 give currentWidth 1000, so mappedX spans 0..2000 and actualWidthInterpolator
     * spans 0..1000. On success the remapped rectangle is recorded.
     */
    private fun checkIsNotOverlapAfterTranslation(bound: RectBound): Boolean {
        if (actualWidthInterpolator == null || actualHeightInterpolator == null || mappedX == null || mappedY == null) {
            return false
        }
        REMAPPED_BOUND.set(bound)
        REMAPPED_BOUND.offset(transX, transY)
        if (scaleX > 1) {
            REMAPPED_BOUND.left = (
                actualWidthInterpolator?.interpolate(
                    mappedX?.getPercentage(REMAPPED_BOUND.left.toDouble()) ?: 0.toDouble()
                )?.toFloat() ?: 0f
            )
            REMAPPED_BOUND.right = (
                actualWidthInterpolator?.interpolate(
                    mappedX?.getPercentage(REMAPPED_BOUND.right.toDouble()) ?: 0.toDouble()
                )?.toFloat() ?: 0f
            )
        }
        if (scaleY > 1) {
            REMAPPED_BOUND.top = (
                actualHeightInterpolator?.interpolate(
                    mappedY?.getPercentage(REMAPPED_BOUND.top.toDouble()) ?: 0.toDouble()
                )?.toFloat() ?: 0f
            )
            REMAPPED_BOUND.bottom = (
                actualHeightInterpolator?.interpolate(
                    mappedY?.getPercentage(REMAPPED_BOUND.bottom.toDouble()) ?: 0.toDouble()
                )?.toFloat() ?: 0f
            )
        }
        return checkIfBoundOverLapForXYCharts(
            left = REMAPPED_BOUND.left,
            top = REMAPPED_BOUND.top,
            right = REMAPPED_BOUND.right,
            bottom = REMAPPED_BOUND.bottom
        )
    }

    private fun getLabelOffsetForData(
        dataSetIndex: Int,
        entryIndex: Int,
        type: DataLabelType
    ): AnchorPoint? = LABEL_OFFSET_MAPPING.get(dataSetIndex)?.get(entryIndex)?.get(type)

    private fun isLabelSkippedForData(
        dataSetIndex: Int,
        entryIndex: Int,
        type: DataLabelType
    ): Boolean = SKIPPED_LABELS.get(dataSetIndex)?.get(entryIndex)?.contains(type) == true

    private fun setLabelOffsetForData(
        dataSetIndex: Int,
        entryIndex: Int,
        type: DataLabelType,
        offset: AnchorPoint
    ) {
        LABEL_OFFSET_MAPPING.getOrPut(dataSetIndex) { HashMap() }.getOrPut(entryIndex)
        { HashMap() }.set(type, offset)
    }

    private fun skipLabelForData(dataSetIndex: Int, entryIndex: Int, type: DataLabelType) {
        SKIPPED_LABELS.getOrPut(dataSetIndex) { HashMap() }.getOrPut(entryIndex)
        { LinkedHashSet() }.add(type)
    }

    /**
     * Despite the name, returns true only when the rectangle touches none of visibleTexts, and in
     * that case also records it, so a true result reserves the space. With an empty list the first
     * rectangle is always accepted.
     */
    fun checkIfBoundOverLapForXYCharts(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float): Boolean {
            for(value in visibleTexts) {
                if(value.intersects(left, top, right, bottom)) {
                    return false
                }
            }
            visibleTexts.add(RectBound(left, top, right, bottom))
            return true
    }

    /**
     * Returns the same shape when it fits (recording its space), otherwise null.
     */
    fun checkIfOverlap(shape: TextShape): TextShape? {
        if (checkIsNotOverlapAfterTranslation(shape.bound)) {
            return shape
        }
        return null
    }

    /**
     * Width and height are reduced by one so the ranges end at the last pixel index, e.g. 1080
     * becomes 0..1079. A negative size returns early and keeps the previous state. When rotated,
     * the viewport's Y translation and scale feed the X fields and the other way round.
     */
    fun initializePxArray(chart: ChartBase, width: Int, height: Int) {

        // Setting actual height and width of screen is important.

        if (width < 0 || height < 0) return
        currentHeight = (height - 1)
        currentWidth = (width - 1)

        isRotated = chart.plotConfig.isRotated

        actualWidthInterpolator = InterpolatorInstanciator.getInterpolator(0.0, currentWidth.toDouble())
        actualHeightInterpolator = InterpolatorInstanciator.getInterpolator(0.0, currentHeight.toDouble())

        transX = abs(if(isRotated) chart.viewPortHandler.transY else chart.viewPortHandler.transX)
        transY = abs(if(isRotated) chart.viewPortHandler.transX else chart.viewPortHandler.transY)

        scaleX = if(isRotated) chart.viewPortHandler.scaleY else chart.viewPortHandler.scaleX
        scaleY = if(isRotated) chart.viewPortHandler.scaleX else chart.viewPortHandler.scaleY

        mappedX = InterpolatorInstanciator.getInterpolator(0.0, currentWidth * scaleX.toDouble())
        mappedY = InterpolatorInstanciator.getInterpolator(0.0, currentHeight * scaleY.toDouble())

    }

    /**
     * Returns true at once when skipPointIfOverlap is false. Otherwise a cached skip returns
     * false, a cached offset is reapplied without calling the callback or checking overlap, and a
     * first visit runs stepAndPosition. A null result or canStep false marks the label as skipped
     * for the rest of the pass.
     */
    fun isFittedInPlot(
        textShape: TextShape,
        skipPointIfOverlap: Boolean,
        dataSetIndex: Int,
        entryIndex: Int,
        dataLabelType: DataLabelType,
        stepAndPosition: () -> TextShape?,
        canStep: Boolean = true
    ): Boolean {
        if (skipPointIfOverlap) {
            if (isLabelSkippedForData(dataSetIndex, entryIndex, dataLabelType)) {
                return false
            }
            val offset = getLabelOffsetForData(dataSetIndex, entryIndex, dataLabelType)
            // The position is captured before the callback because the offset is read back from
            // textShape afterwards, so the callback must move this same object. Example: a label
            // at (50, 20) moved to (50, -5) stores the offset (0, -25).
            val existingX = textShape.x
            val existingY = textShape.y
            if (offset == null) {
                if (!canStep || stepAndPosition() == null) {
                    skipLabelForData(dataSetIndex, entryIndex, dataLabelType)
                    return false
                }
                setLabelOffsetForData(
                    dataSetIndex,
                    entryIndex,
                    dataLabelType,
                    AnchorPoint(
                        textShape.x.toDouble() - existingX,
                        textShape.y.toDouble() - existingY
                    )
                )
            } else {
                textShape.x = textShape.x + offset.x.toFloat()
                textShape.y = textShape.y + offset.y.toFloat()
            }
        }
        return true
    }

    /**
     * Clears the cached offsets, the skips and the accepted rectangles together, so the next pass
     * starts with no labels placed.
     */
    fun resetVisibleLabelMapping() {
        LABEL_OFFSET_MAPPING.clear()
        SKIPPED_LABELS.clear()
        visibleTexts.clear()
    }

    /**
     * Works on shape.bound directly, so each step leaves the shape's bound moved. A bound with
     * zero height or width is returned without being checked or recorded. If the first check fails
     * and ignoreHorizontalOverlap is false, the label is rejected without stepping.
     */
    fun stepAndPositionForBar(
        shape: TextShape,
        contentBound: RectBound,
        maxSteps: Int,
        upwardOrRight: Boolean,
        ignoreHorizontalOverlap: Boolean
    ): TextShape? {
        val bound = shape.bound
        if (bound.height() == 0f) {
            return shape
        }
        if (bound.width() == 0f) {
            return shape
        }
        if (checkIsNotOverlapAfterTranslation(bound)) {
            return shape
        } else if (!ignoreHorizontalOverlap) {
            return null
        }
        // Each step moves by one full label height along Y, or one full width along X when
        // rotated. Example: height 12 with upwardOrRight true offsets the bound by +12 in Y per
        // step, for at most maxSteps steps.
        val direction = if (upwardOrRight) 1 else -1
        val translateY = if(isRotated) 0 else 1
        val translateX = if(isRotated) 1 - translateY else 0
        repeat(maxSteps) {
            bound.offset(
                bound.width() * direction * translateX,
                bound.height() * direction * translateY
            )
            // Leaving the content bound along the stepping axis ends the search at once instead of
            // trying further steps.
            val outOfChartY = !isRotated && (bound.top < contentBound.top || bound.bottom > contentBound.bottom)
            val outOfChartX = isRotated && (bound.left < contentBound.left || bound.right > contentBound.right)
            if (outOfChartY || outOfChartX) {
                return null
            }
            if (checkIsNotOverlapAfterTranslation(bound)) {
                // The anchor point gives fractions of the bound, e.g. anchor (0.5, 1) puts x at
                // the bound's centre and y at its bottom edge.
                val x = bound.left + bound.width() * shape.anchorPoint.x.toFloat()
                val y = bound.top + bound.height() * shape.anchorPoint.y.toFloat()
                shape.x = x
                shape.y = y
                return shape
            }
        }
        return null
    }

    /**
     * If the label fits where it is, it is returned. Otherwise, only when enableOverlap is true,
     * it tries three spots around the point.
     */
    fun stepAndPositionForPointCharts(
        shape: TextShape, contentBound: RectBound,
        pointSize: FSize, spaceBetweenPointAndText: Float, enableOverlap: Boolean
    ): TextShape? {
        val bound = shape.bound
        if (checkIsNotOverlapAfterTranslation(bound)) {
            return shape
        } else if (!enableOverlap) {
            return null
        }
        // Try below the point, then to its left, then to its right.
        var y = bound.top + bound.height() * shape.anchorPoint.y.toFloat()
        bound.offsetTo(
            bound.left,
            y + pointSize.height + 2 * spaceBetweenPointAndText
        )
        // The content check comes first, so the && skips the overlap check and no rectangle is
        // recorded for a spot outside contentBound.
        if (contentBound.contains(bound) && checkIsNotOverlapAfterTranslation(bound)) {
            val x = bound.left + bound.width() * shape.anchorPoint.x.toFloat()
            y = bound.top + bound.height() * shape.anchorPoint.y.toFloat()
            shape.x = x
            shape.y = y
            return shape
        }
        // y still holds the original anchor y, because it is only reassigned inside the branch
        // that returns. Example: anchor y 100, point height 10, spacing 4 and label height 12 give
        // a side-spot top of 100+5+4-6 = 103, while the spot below had top 100+10+8 = 118.
        y += pointSize.height / 2 + spaceBetweenPointAndText - bound.height() / 2
        // The earlier offsetTo kept the left edge, so anchorX is still the label's original anchor
        // x.
        val startingX = bound.left
        val anchorX =
            startingX + bound.width() * shape.anchorPoint.x.toFloat()
        // Places the label's right edge half a point width plus the spacing to the left of the
        // anchor.
        var endingX = anchorX - pointSize.width / 2 - bound.width() - spaceBetweenPointAndText
        bound.offsetTo(
            endingX,
            y
        )
        if (contentBound.contains(bound) && checkIsNotOverlapAfterTranslation(bound)) {
            val x = bound.left + bound.width() * shape.anchorPoint.x.toFloat()
            y = bound.top + bound.height() * shape.anchorPoint.y.toFloat()
            shape.x = x
            shape.y = y
            return shape
        }
        // Places the label's left edge half a point width plus the spacing to the right of the
        // anchor.
        endingX = pointSize.width / 2 + anchorX + spaceBetweenPointAndText
        bound.offsetTo(
            endingX,
            y
        )
        if (contentBound.contains(bound) && checkIsNotOverlapAfterTranslation(bound)) {
            val x = bound.left + bound.width() * shape.anchorPoint.x.toFloat()
            y = bound.top + bound.height() * shape.anchorPoint.y.toFloat()
            shape.x = x
            shape.y = y
            return shape
        }
        return null
    }

    /**
     * Swaps the two values when rotated and drops their signs, then rebuilds mappedX and mappedY
     * from the stored size; before initializePxArray that size is 0.
     */
    fun updateScaleValue(isRotated: Boolean, valueA: Float, valueB: Float) {
        this.isRotated = isRotated
        scaleX = if(isRotated) abs(valueB) else abs(valueA)
        scaleY = if(isRotated) abs(valueA) else abs(valueB)
        mappedX = InterpolatorInstanciator.getInterpolator(0.0, (currentWidth * scaleX).toDouble())
        mappedY = InterpolatorInstanciator.getInterpolator(0.0, (currentHeight * scaleY).toDouble())
    }

    /**
     * Swaps the two values when rotated and keeps only their magnitudes, as initializePxArray
     * does.
     */
    fun updateTranslationValue(isRotated: Boolean, valueA: Float, valueB: Float) {
        this.isRotated = isRotated
        transX = if(isRotated) abs(valueB) else abs(valueA)
        transY = if(isRotated) abs(valueA) else abs(valueB)
    }

}

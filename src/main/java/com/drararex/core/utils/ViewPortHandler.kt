package com.drararex.core.utils

import com.drararex.core.viz.ZChart
import com.drararex.core.utils.AnchorPoint
import com.drararex.core.utils.BoundsRect
import com.drararex.core.utils.PixelRect
import kotlin.math.min

/**
 * Class that contains information about the charts current viewport settings, including
 * offsets, scale & translation levels, ...
 */
class ViewPortHandler {
    private var mTransOffsetX = 0f

    private var mTransOffsetY = 0f

    var chartHeight = 0f
    var chartWidth = 0f

    var transX: Float = 0.toFloat()
        private set
    var transY: Float = 0.toFloat()
        private set

    var radius: Float = 0.toFloat()
    var isViewportRotated: Boolean = false

    val mXTouchMatrix: ZCMatrix = ZCMatrix()
    val mYTouchMatrix: ZCMatrix = ZCMatrix()

    private val localMatrix = ZCMatrix()

    /**
     * this rectangle defines the area in which graph values can be drawn
     */
    var mContentRect = PixelRect()

    /**
     * minimum scale value on the y-axis
     */
    var minScaleY = 1f
        private set
    /**
     * maximum scale value on the y-axis
     */
    var maxScaleY = Float.MAX_VALUE
        private set
    /**
     * minimum scale value on the x-axis
     */
    var minScaleX = 1f
        private set
    /**
     * maximum scale value on the x-axis
     */
    var maxScaleX = Float.MAX_VALUE
        private set


    /**
     * contains the current scale factor of the x-axis
     */
    var scaleX = 1f
        private set
    /**
     * contains the current scale factor of the y-axis
     */
    var scaleY = 1f
        private set


    var valsBufferForFitScreen = FloatArray(9)

    /**
     * constructor, don't forget calling setChartDimens(...)
     */
    init {
        // The rect stays zero-sized until restrainViewPort or setChartDimens supplies real bounds.
        mContentRect.left = 0.0
        mContentRect.top = 0.0
        mContentRect.width = 0.0
        mContentRect.height = 0.0
    }

    fun canZoomInMoreX(): Boolean {
        return scaleX < maxScaleX
    }

    fun canZoomInMoreY(): Boolean {
        return scaleY < maxScaleY
    }

    fun canZoomOutMoreX(): Boolean {
        return scaleX > minScaleX
    }

    fun canZoomOutMoreY(): Boolean {
        return scaleY > minScaleY
    }

    var mCenterViewPortMatrixBuffer = ZCMatrix()

    var yTouchMatrix = ZCMatrix()

    var xTouchMatrix = ZCMatrix()


    fun centerViewPort(transformedPts: FloatArray, view: ZChart) {

        // One shared buffer serves both axes. refreshX writes the clamped x state back into it
        // before it is reset for y.
        val save = mCenterViewPortMatrixBuffer
        save.reset()
        save.append(xTouchMatrix)
        // Shifts by the point's distance from the content's left edge, e.g. point 300 with
        // offsetLeft 20 gives -280.
        save.postTranslate(-(transformedPts[0] - offsetLeft()), 0.0)

        refreshX(save, view, false)

        save.reset()
        save.append(yTouchMatrix)
        // The y shift also goes into the x translation slot, because each axis matrix keeps its
        // own value in a and tx.
        save.postTranslate(-(transformedPts[1] - offsetTop()), 0.0)

        refreshY(save, view, false)
    }

    /**
     * Returns the bottom y-value of the chart content.
     *
     * @return
     */
    fun contentBottom(): Double {
        return mContentRect.bottom
    }

    /**
     * Returns the height of the content rectangle.
     *
     * @return
     */
    fun contentHeight(): Double {
        return mContentRect.height
    }

    /**
     * Returns the left x-value of the chart content.
     *
     * @return
     */
    fun contentLeft(): Double {
        return mContentRect.left
    }

    /**
     * Returns the right x-value of the chart content.
     *
     * @return
     */
    fun contentRight(): Double {
        return mContentRect.right
    }

    /**
     * Returns the top y-value of the chart content.
     *
     * @return
     */
    fun contentTop(): Double {
        return mContentRect.top
    }

    /**
     * Returns the width of the content rectangle.
     *
     * @return
     */
    fun contentWidth(): Double {
        return mContentRect.width
    }

    fun getContentCenter(): AnchorPoint {
        return mContentRect.center()
    }

    /**
     * Returns the content rect
     *
     * @return the content rect
     */
    fun getContentRect(): BoundsRect {
        return mContentRect
    }

    /**
     * Returns the smallest extension of the content rect (width or height).
     *
     * @return
     */
    fun getSmallestContentExtension(): Double {
        return min(mContentRect.width, mContentRect.height)
    }

    /**
     * Returns true if both the chart width and the chart height are set.
     */
    fun hasChartDimens(): Boolean {

        // Both must be positive; a zero or negative dimension counts as unset.
        if (chartHeight > 0 && chartWidth > 0) {
            return true
        } else {
            return false
        }
    }

    fun hasNoDragOffset(): Boolean {
        // Negative offsets also count as no offset.
        return mTransOffsetX <= 0 && mTransOffsetY <= 0
    }

    fun isFullyZoomedOut(): Boolean {
        return isFullyZoomedOutX() && isFullyZoomedOutY()
    }

    fun isFullyZoomedOutX(): Boolean {
        // A minimum raised above 1 never counts as fully zoomed out, even when scaleX equals it.
        return if (scaleX > minScaleX || minScaleX > 1.0f) {
            false
        } else true

    }

    fun isFullyZoomedOutY(): Boolean {
        // Same rule as the x-axis: a minimum above 1 is never fully zoomed out.
        return if (scaleY > minScaleY || minScaleY > 1.0f) {
            false
        } else true

    }


    /**
     * Returns true if the given point (x and y values) is in the chart's
     * bounds horizontally and vertically.
     *
     * @param x
     * @param y
     * @return
     */
    fun isInBounds(x: Float, y: Float): Boolean {
        return if (!isInBoundsX(x)) {
            false
        } else isInBoundsY(y)

    }

    /**
     * Returns true if the given y-value is in the chart's bounds (bottom bound).
     *
     * @param x
     * @return
     */
    fun isInBoundsBottom(x: Float): Boolean {

        // Truncates toward zero to two decimals before comparing, e.g. 123.456 becomes 123.45.
        // Values beyond Int range saturate, and NaN becomes 0.
        var chartHeight2 = (x * 100.0f).toInt() / 100.0f
        return if (mContentRect.bottom >= chartHeight2
                ) true else false
    }

    /**
     * Returns true if the given x-value is in the chart's bounds (left bound).
     *
     * @param x
     * @return
     */
    fun isInBoundsLeft(x: Float): Boolean {
        // Allows one pixel of slack: with left 20, x 19 still counts as in bounds.
        return if (mContentRect.left <= x + 1) true else false
    }

    /**
     * Returns true if the given x-value is in the chart's bounds (right bound).
     *
     * @param x
     * @return
     */
    fun isInBoundsRight(x: Float): Boolean {
        var chartWidth2 = (x * 100.0f).toInt() / 100.0f

        // Also truncated to two decimals, plus one pixel of slack: a right edge of 400 accepts x
        // up to 401.
        return if (mContentRect.right >= chartWidth2 - 1) true else false
    }

    /**
     * Returns true if the given y-value is in the chart's bounds (top bound).
     *
     * @param y
     * @return
     */
    fun isInBoundsTop(y: Float): Boolean {
        // No slack on the top edge, unlike left and right.
        return if (mContentRect.top <= y) true else false
    }

    /**
     * Returns true if the given x-value is in the chart's
     * bounds horizontally.
     *
     * @param x
     * @return
     */
    fun isInBoundsX(x: Float): Boolean {
        return if (!isInBoundsLeft(x)) {
            false
        } else isInBoundsRight(x)
    }

    /**
     * Returns true if the given y-value is in the chart's
     * bounds vertically.
     *
     * @param x
     * @return
     */
    fun isInBoundsY(x: Float): Boolean {

        // The value is tested against top and bottom; the two-decimal truncation applies only to
        // the bottom check.
        return if (!isInBoundsTop(x)) {
            false
        } else isInBoundsBottom(x)
    }

    /**
     * Shared by both limit methods and overwritten on every call; only slots 0 to 5 are used.
     */
    val matrixBuffer = FloatArray(9)

    fun limitTransAndScaleX(matrix: ZCMatrix, content: BoundsRect?) {

        // buffer layout: 0 = a, 1 = b, 2 = tx, 3 = c, 4 = d, 5 = ty
        matrixBuffer[0] =  matrix.a.toFloat()
        matrixBuffer[1]   = matrix.b.toFloat()
        matrixBuffer[3]   = matrix.c.toFloat()
        matrixBuffer[4] = matrix.d.toFloat()
        matrixBuffer[2] =  matrix.tx.toFloat()
        matrixBuffer[5] =  matrix.ty.toFloat()


        // Get the currently set values of scale and transX from the matrix
        val transX = matrixBuffer[2]
        val scaleX = matrixBuffer[0]

        // Check if the values are in bounds or not and if necessary return correct values
        // in bounds.
        this.scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX)

        // With a null content rect the width is 0, so the lower bound becomes -mTransOffsetX. When
        // the viewport is rotated, the x-axis runs along the rect's height.
        val width = if (content != null) {
            if (!isViewportRotated)
                mContentRect.width
            else
                mContentRect.height
        } else {
            0.0
        }
        // Translation is clamped after scale because the lower bound uses the clamped this.scaleX.
        // The allowed range is [-width*(scaleX-1) - mTransOffsetX, mTransOffsetX]. For example,
        // width 400, scaleX 2 and drag offset 0 give [-400, 0], so the doubled 800px content
        // cannot slide past either edge.
        this.transX = Math.min(
            Math.max(
                transX,
                (-width * (this.scaleX - 1))
                        .toFloat() - mTransOffsetX
            ), mTransOffsetX
        )

        // Only a and tx change. b, c, d and ty are written back as read, but after passing through
        // Float, so the matrix loses double precision on every clamp, even when nothing is out of
        // range.
        matrixBuffer[2] = this.transX
        matrixBuffer[0] = this.scaleX

        // apply the corrected values to the matrix
        matrix.a = matrixBuffer[0].toDouble()
        matrix.b = matrixBuffer[1].toDouble()
        matrix.c = matrixBuffer[3].toDouble()
        matrix.d = matrixBuffer[4].toDouble()
        matrix.tx = matrixBuffer[2].toDouble()
        matrix.ty = matrixBuffer[5].toDouble()


    }

    fun limitTransAndScaleY(matrix: ZCMatrix, content: BoundsRect) {

        // buffer layout: 0 = a, 1 = b, 2 = tx, 3 = c, 4 = d, 5 = ty
        matrixBuffer[0] =  matrix.a.toFloat()
        matrixBuffer[1]   = matrix.b.toFloat()
        matrixBuffer[3]   = matrix.c.toFloat()
        matrixBuffer[4] = matrix.d.toFloat()
        matrixBuffer[2] =  matrix.tx.toFloat()
        matrixBuffer[5] =  matrix.ty.toFloat()

        // The y-axis matrix keeps its scale and translation in a and tx as well.
        val transY = matrixBuffer[2]
        val scaleY = matrixBuffer[0]

        // Check if the values are in bounds or not and if necessary return correct values
        // in bounds.
        this.scaleY = Math.min(Math.max(minScaleY, scaleY), maxScaleY)

        // A rotated viewport swaps the extent, so the y-axis limits use the rect's width.
        val height = if (!isViewportRotated)
            mContentRect.height
        else
            mContentRect.width
        // Same bound as the x-axis. For example, height 300, scaleY 3 and drag offset 10 give
        // transY in [-610, 10].
        this.transY = Math.min(
            Math.max(
                transY,
                (-height * (this.scaleY - 1)).toFloat() - mTransOffsetY
            ), mTransOffsetY
        )
        matrixBuffer[2] = this.transY
        matrixBuffer[0] = this.scaleY

        // apply the corrected values to the matrix

        matrix.a = matrixBuffer[0].toDouble()
        matrix.b = matrixBuffer[1].toDouble()
        matrix.c = matrixBuffer[3].toDouble()
        matrix.d = matrixBuffer[4].toDouble()
        matrix.tx = matrixBuffer[2].toDouble()
        matrix.ty = matrixBuffer[5].toDouble()

    }

    /**
     * Returns the x-offset the left content edge.
     *
     * @return
     */
    fun offsetLeft(): Double {
        return mContentRect.left
    }

    /**
     * Returns the x-offset from the right content edge to the right chart edge.
     *
     * @return
     */
    fun offsetRight(): Double {
        return chartWidth - mContentRect.right
    }

    /**
     * Returns the y-offset of the upper content edge.
     *
     * @return
     */
    fun offsetTop(): Double {
        return mContentRect.top
    }

    /**
     * Returns the y-offset from the lower content edge to the lower chart edge.
     *
     * @return
     */
    fun offsetBottom(): Double {
        return chartHeight - mContentRect.bottom
    }

    fun refreshX(newMatrix: ZCMatrix, chart: ZChart?, invalidate: Boolean): ZCMatrix {
        xTouchMatrix.reset()
        // The incoming matrix is appended onto a reset xTouchMatrix and clamped there. Then
        // newMatrix is reset, re-appended from the clamped xTouchMatrix and returned.
        xTouchMatrix = xTouchMatrix.append(newMatrix)
        // Keep scale and translation within the allowed limits.
        limitTransAndScaleX(xTouchMatrix, getContentRect())
        if (invalidate) {
            chart?.invalidate()
        }
        newMatrix.reset()
        return newMatrix.append(xTouchMatrix)

    }

    fun refreshXWithoutReset(newMatrix: ZCMatrix, chart: ZChart?, invalidate: Boolean): ZCMatrix {

        // Stores the caller's object itself, so later changes to newMatrix also change
        // xTouchMatrix, and the clamp below edits the caller's matrix in place.
        xTouchMatrix = newMatrix
        // Keep scale and translation within the allowed limits.
        limitTransAndScaleX(xTouchMatrix, getContentRect())
        if (invalidate) {
            chart?.invalidate()
        }
        return xTouchMatrix

    }


    /**
     * Y counterpart of refreshX, clamped by limitTransAndScaleY.
     */
    fun refreshY(newMatrix: ZCMatrix, chart: ZChart?, invalidate: Boolean): ZCMatrix {
        yTouchMatrix.reset()
        yTouchMatrix = yTouchMatrix.append(newMatrix)
        // Keep scale and translation within the allowed limits.
        limitTransAndScaleY(yTouchMatrix, getContentRect())
        if (invalidate) {
            chart?.invalidate()
        }
        newMatrix.reset()
        return newMatrix.append(yTouchMatrix)
    }


    /**
     * Scales copies of the touch matrices back to 1 around the origin.
     */
    fun resetZoom() {
        val save = ZCMatrix()
        save.reset()

        save.append(xTouchMatrix)
        save.scale( 1.0, 1.0, AnchorPoint.ORIGIN)

        save.reset()
        save.append(yTouchMatrix)
        save.scale( 1.0, 1.0,AnchorPoint.ORIGIN)

    }

    /**
     * Sets the edges around the chart, to set the bound to the chart edges.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    fun restrainViewPort(left: Double, top: Double, right: Double, bottom: Double) {
        mContentRect.left = left
        mContentRect.top = top
        // Width and height follow from the margins without clamping, so margins wider than the
        // chart give a negative width.
        mContentRect.width = chartWidth - right - left
        mContentRect.height = chartHeight - bottom - top
    }

    /**
     * Sets the chart dimensions and recalculates the content area
     * with the current offsets.
     *
     * @param chartWidth
     * @param chartHeight
     */
    fun setChartDimens(chartWidth: Float, chartHeight: Float) {

        // Margins are read before the new size is stored, since offsetRight and offsetBottom are
        // derived from chartWidth and chartHeight. For example, width 500 with content spanning
        // 20..480 keeps a right margin of 20, so a new width of 600 gives a content width of 560.
        val offsetLeft = offsetLeft()
        val offsetTop = offsetTop()
        val offsetRight = offsetRight()
        val offsetBottom = offsetBottom()

        this.chartHeight = chartHeight
        this.chartWidth = chartWidth

        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom)
    }

    /**
     * Sets the drag offset value.
     *
     * @param offset
     */
    fun setDragOffsetX(offset: Float) {
        mTransOffsetX = offset
    }

    /**
     * Sets the drag offset value on the y-axis.
     *
     * @param offset
     */
    fun setDragOffsetY(offset: Float) {
        mTransOffsetY = offset
    }

    /**
     * Sets the maximum scale factor value that can be used for zooming (default: Float.MAX_VALUE). If you set it to 0, no maximum scale is used (no limit).
     *
     * @param maxScaleX
     */
    fun setMaximumScaleX(maxScaleX: Float) {

        var maxScaleX = maxScaleX

        // 0 means no limit and maps to Float.MAX_VALUE, which canZoomInMoreX then compares
        // against.
        if (maxScaleX == 0f) {
            maxScaleX = Float.MAX_VALUE
        }

        this.maxScaleX = maxScaleX

        // Re-clamps xTouchMatrix so its current scale obeys the new limit.
        limitTransAndScaleX(xTouchMatrix, getContentRect())
    }

    /**
     * Sets the maximum scale factor value that can be used for zooming on the y-axis (default: Float.MAX_VALUE). If you set it to 0, no maximum scale is used (no limit).
     *
     * @param maxScaleY
     */
    fun setMaximumScaleY(maxScaleY: Float) {

        var maxScaleY = maxScaleY

        if (maxScaleY == 0f) {
            maxScaleY = Float.MAX_VALUE
        }

        this.maxScaleY = maxScaleY

        limitTransAndScaleY(yTouchMatrix, getContentRect())
    }

    /**
     * Sets the minimum and maximum scale values on the x-axis.
     */
    fun setMinMaxScaleX(minScaleX: Float, maxScaleX: Float) {

        var maxScaleX = maxScaleX

        // 0 stands for unlimited, as in setMaximumScaleX.
        if (maxScaleX == 0f) {
            maxScaleX = Float.MAX_VALUE
        }

        var minScaleX = minScaleX

        // Minimums below 1 are raised to 1. Nothing checks that the minimum stays at or below the
        // maximum; the clamp then resolves to the maximum.
        if (minScaleX < 1f) {
            minScaleX = 1f
        }

        this.maxScaleX = maxScaleX
        this.minScaleX = minScaleX

        limitTransAndScaleX(xTouchMatrix, getContentRect())
    }

    /**
     * Sets the minimum and maximum scale values on the y-axis.
     */
    fun setMinMaxScaleY(minScaleY: Float, maxScaleY: Float) {

        var maxScaleY = maxScaleY

        if (maxScaleY == 0f) {
            maxScaleY = Float.MAX_VALUE
        }

        var minScaleY = minScaleY

        if (minScaleY < 1f) {
            minScaleY = 1f
        }

        this.maxScaleY = maxScaleY
        this.minScaleY = minScaleY

        limitTransAndScaleY(yTouchMatrix, getContentRect())
    }

    /**
     * Sets the minimum scale factor value that can be used for zooming (default: 1f).
     *
     * @param minScaleX
     */
    fun setMinimumScaleX(minScaleX: Float) {

        var minScaleX = minScaleX

        if (minScaleX < 1f) {
            minScaleX = 1f
        }

        this.minScaleX = minScaleX

        limitTransAndScaleX(xTouchMatrix, getContentRect())
    }

    /**
     * Sets the minimum scale factor value that can be used for zooming on the y-axis (default: 1f).
     *
     * @param minScaleY
     */
    fun setMinimumScaleY(minScaleY: Float) {

        var minScaleY = minScaleY

        if (minScaleY < 1f) {
            minScaleY = 1f
        }

        this.minScaleY = minScaleY

        limitTransAndScaleY(yTouchMatrix, getContentRect())
    }

    /**
     * Sets the scale factor to the specified values.
     *
     * @param scaleX
     * @param scaleY
     */
    fun setZoom(scaleX: Float, scaleY: Float) {


        val save = ZCMatrix()
        save.reset()
        save.append(xTouchMatrix)
        save.setScale(scaleX.toDouble(), 1.0,0.0,0.0)
        // With a null chart no invalidate is issued, so the caller must trigger the redraw.
        refreshX(save, null, false)

        save.reset()
        save.append(yTouchMatrix)
        // The y scale goes into the first scale argument, matching the one-axis layout where
        // scaleY is kept in a.
        save.setScale( scaleY.toDouble(), 1.0,0.0,0.0)

        refreshY(save, null, false)
    }

    fun setZoom(scaleX: Float, scaleY: Float,px:Float, py: Float) {

        zoom(scaleX, scaleY, px, py)

}

    /**
     * Sets the scale factor to the specified values, and translate px py
     *
     * @param scaleX
     * @param scaleY
     */
    fun setZoomAndTranslate(scaleX: Float, scaleY: Float, px: Float, py:Float) {

        val save = ZCMatrix()
        save.reset()
        save.append(xTouchMatrix)
        save.setScale(scaleX.toDouble(), 1.0,px.toDouble(),0.0)
        refreshX(save, null, false)

        save.reset()
        save.append(yTouchMatrix)
        save.setScale( scaleY.toDouble(), 1.0,py.toDouble(),0.0)

        refreshY(save, null, false)
    }

    fun translate(transformedPts: FloatArray) {

        val save = ZCMatrix()
        save.reset()

        val tx = transformedPts[0] - offsetLeft()

        val ty = transformedPts[1] - offsetTop()

        save.append(xTouchMatrix)
        save.translate( -tx, 0.0)
        refreshX(save, null, false)

        save.reset()
        save.append(yTouchMatrix)
        save.translate(-ty, 0.0)
        refreshY(save, null, false)

    }

    /**
     * Scales copies of the touch matrices by the specified factors around the origin.
     *
     * @param scaleX
     * @param scaleY
     */
    fun zoom(scaleX: Float, scaleY: Float) {

        val save = ZCMatrix()
        save.reset()

        save.append(xTouchMatrix)
        save.scale( scaleX.toDouble(),1.0, AnchorPoint.ORIGIN)

        save.reset()
        save.append(yTouchMatrix)
        save.scale( scaleY.toDouble(),1.0,AnchorPoint.ORIGIN)

    }

    /**
     * Scales copies of the touch matrices by 1.4f, x and y are the coordinates (in pixels) of the zoom center.
     *
     * @param x
     * @param y
     */
    fun zoomIn(x: Float, y: Float) {

        val save = ZCMatrix()
        save.reset()

        save.append(xTouchMatrix)
        save.scale( 1.4, 1.0,AnchorPoint(x.toDouble(),0.0))

        save.reset()
        save.append(yTouchMatrix)
        save.scale( 1.4, 1.0,AnchorPoint(y.toDouble(),0.0))

    }

    /**
     * Scales copies of the touch matrices by 0.7f, x and y are the coordinates (in pixels) of the zoom center.
     *
     * @param x
     * @param y
     */
    fun zoomOut(x: Float, y: Float) {

        val save = ZCMatrix()
        save.reset()

        save.append(xTouchMatrix)
        save.scale( 0.7, 1.0,AnchorPoint(x.toDouble(),0.0))

        save.reset()
        save.append(yTouchMatrix)
        save.scale( 0.7, 1.0,AnchorPoint(y.toDouble(),0.0))

    }

    fun zoom(scaleX: Float, scaleY: Float, x:Float, y:Float) {

        val save = ZCMatrix()
        save.reset()

        save.append(xTouchMatrix)
        save.scale( scaleX.toDouble(),1.0,AnchorPoint(x.toDouble(),0.0))
        refreshX(save, null, false)
        save.reset()

        save.append(yTouchMatrix)
        save.scale( scaleY.toDouble(), 1.0,AnchorPoint(y.toDouble(),0.0))
        refreshY(save, null, false)

    }

}

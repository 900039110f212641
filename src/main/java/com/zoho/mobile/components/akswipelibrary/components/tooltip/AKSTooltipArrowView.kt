/*
 * Draws the small filled triangle that links a tooltip body to its target view. The owning layout
 * sets the size, spacing, position and target after construction, then calls
 * calculateAndDrawArrowPath. That method reads the target's window position, checks whether the
 * target's centre lies near a screen edge, and rebuilds a triangular Path. onDraw only fills that
 * stored path with the shared Paint. For BOTTOM the tip is at the top of this view with the base
 * below it; for any other position the base lies on y = 0 with the tip beneath it.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zoho.mobile.components.akswipelibrary.R

internal class AKSTooltipArrowView : View {
    var arrowWidth = 0
    var arrowSpacing = 0
    var arrowMargin = 0
    /**
     * Null, or any value other than BOTTOM, takes the downward-pointing branch in
     * calculateAndDrawArrowPath.
     */
    var tooltipPosition: AKSTooltipPosition? = null
    private lateinit var paint: Paint
    var targetView: View? = null
        set(targetView) {
            field = targetView
        }
    var targetXCenter = 0f
    private lateinit var arrowPath: Path
    /**
     * Only isTargetViewAtTheEdgeOfTheScreen writes these flags. Both are cleared at the start of
     * each check, so they describe only the latest path calculation.
     */
    private var isOnTheLeftEdgeOfTheScreen = false
    private var isOnTheRightEdgeOfTheScreen = false

    /**
     * Both constructors run init before applyAttrs, so paint and arrowPath exist before any setter
     * or onDraw uses them.
     */
    constructor(context: Context?) : super(context) {
        init()
        applyAttrs()
    }


    private fun applyAttrs() {
        arrowWidth = resources.getDimension(R.dimen.aks_tooltip_arrow_width).toInt()
        // Example: a 30 px arrow width gives a 10 px margin; the layout later overwrites this with
        // the same one-third ratio of its own width.
        arrowMargin = arrowWidth / 3
        arrowSpacing = resources.getDimension(R.dimen.aks_tooltip_spacing_normal).toInt()
        tooltipPosition = AKSTooltipPosition.BOTTOM
    }

    private fun init() {
        paint = Paint()
        paint.color = context.getColor(R.color.aks_black)
        paint.style = Paint.Style.FILL
        arrowPath = Path()
    }

    /**
     * The tolerance is compared against the display width in pixels, not this view's width.
     * Example: tolerance 27 on a 1080 px screen flags centres below 27 as left and above 1053 as
     * right; anything between returns false with both flags cleared.
     */
    private fun isTargetViewAtTheEdgeOfTheScreen(centerX: Int, tolerance: Int): Boolean {
        val screenWidth = context.resources.displayMetrics.widthPixels
        isOnTheLeftEdgeOfTheScreen = false
        isOnTheRightEdgeOfTheScreen = false
        if (centerX < tolerance) {
            isOnTheLeftEdgeOfTheScreen = true
            return true
        }
        if (centerX > screenWidth - tolerance) {
            isOnTheRightEdgeOfTheScreen = true
            return true
        }

        return false
    }

    fun calculateAndDrawArrowPath() {
        var centerDiff = 0f
        var correctionInPosition =0f
        // Resetting first means a missing target leaves an empty path, so onDraw fills nothing.
        arrowPath.reset()
        val view = targetView ?: return

        val startAt = IntArray(2)
        // Window x coordinates are used directly as x positions on this view's canvas.
        view.getLocationInWindow(startAt)
        val startX = startAt[0].toFloat()
        val endX = startX + view.width
        val viewWidth = endX - startX
        val viewCenterX = (startX + endX) / 2

        // The tolerance is half the arrow width plus the spacing; this call also sets the two edge
        // flags read below.
        val isAtEdge = isTargetViewAtTheEdgeOfTheScreen(viewCenterX.toInt(), arrowWidth / 2 + arrowSpacing)

        //Edge Scnarios
        if (isOnTheLeftEdgeOfTheScreen) {
            // The correction is nonzero only when the whole target ends before arrowSpacing, and
            // it pushes the anchor right by that shortfall.
            correctionInPosition =   if (endX < arrowSpacing) (arrowSpacing - endX).toFloat() else 0f
        } else if (isOnTheRightEdgeOfTheScreen) {

            // This uses this view's own width, not the screen width; the correction is nonzero
            // only when the target starts inside the last arrowSpacing pixels.
            correctionInPosition = if (startX > width - arrowSpacing) (startX - (width - arrowSpacing).toFloat()) else 0f
        }

        // Anchor x for the edge cases. Example: a left-edge target at x 0 with width 100 and
        // arrowWidth 30 gives centerDiff 100, so a BOTTOM arrow has its tip at 100 and its base
        // from 115 to 145. Targets narrower than the arrow move the anchor by half their width
        // plus half the arrow instead.
        centerDiff = when {
            viewWidth > arrowWidth -> if (isOnTheLeftEdgeOfTheScreen) endX + correctionInPosition else startX - correctionInPosition
            isOnTheLeftEdgeOfTheScreen -> endX + viewWidth / 2 + arrowWidth / 2
            else -> startX - viewWidth / 2 - arrowWidth / 2
        }

        when (tooltipPosition) {
            // The tip is at y = arrowMargin and the base at arrowMargin + arrowSpacing, so the
            // triangle points up; the layout makes this view exactly spacing + arrowMargin tall.
            AKSTooltipPosition.BOTTOM -> if (isAtEdge) {
                arrowPath.moveTo(centerDiff, arrowMargin.toFloat())
                if (isOnTheLeftEdgeOfTheScreen) {
                    arrowPath.lineTo(
                        centerDiff + arrowWidth / 2,
                        (arrowMargin + arrowSpacing).toFloat()
                    )
                    arrowPath.lineTo(
                        centerDiff + arrowWidth + arrowWidth / 2,
                        (arrowMargin + arrowSpacing).toFloat()
                    )
                } else {
                    // On the right edge the base lies left of the anchor, from centerDiff minus
                    // one and a half arrow widths to centerDiff minus half a width.
                    arrowPath.lineTo(
                        centerDiff - arrowWidth - arrowWidth / 2,
                        (arrowMargin + arrowSpacing).toFloat()
                    )
                    arrowPath.lineTo(
                        centerDiff - arrowWidth / 2,
                        (arrowMargin + arrowSpacing).toFloat()
                    )
                }
            } else {
                // Away from the edges, the tip sits on the target's centre and the base spans one
                // arrow width around it.
                arrowPath.moveTo(viewCenterX, arrowMargin.toFloat())
                arrowPath.lineTo(
                    viewCenterX - arrowWidth / 2,
                    (arrowMargin + arrowSpacing).toFloat()
                )
                arrowPath.lineTo(
                    viewCenterX + arrowWidth / 2,
                    (arrowMargin + arrowSpacing).toFloat()
                )
            }
            else -> if (isAtEdge) {
                // The base is on y = 0 and the tip at y = arrowSpacing, so the triangle points
                // down.
                arrowPath.moveTo(centerDiff, arrowSpacing.toFloat())
                if (isOnTheLeftEdgeOfTheScreen) {
                    arrowPath.lineTo(centerDiff + arrowWidth / 2, 0f)
                    arrowPath.lineTo(centerDiff + arrowWidth + arrowWidth / 2, 0f)
                } else {
                    arrowPath.lineTo(centerDiff - arrowWidth - arrowWidth / 2, 0f)
                    arrowPath.lineTo(centerDiff - arrowWidth / 2, 0f)
                }
                arrowPath.close()
            } else {
                arrowPath.moveTo(viewCenterX, arrowSpacing.toFloat())
                arrowPath.lineTo(viewCenterX - arrowWidth / 2, 0f)
                arrowPath.lineTo(viewCenterX + arrowWidth / 2, 0f)
                arrowPath.close()
            }
        }
        // Closing here also closes the BOTTOM triangles, which are not closed inside their own
        // branch.
        arrowPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(arrowPath, paint)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
        applyAttrs()
    }

    /**
     * The value is stored as a colour int as it is, not resolved as a resource; the layout passes
     * its already resolved background colour.
     */
    fun setArrowColor(colorId: Int) {
        paint.color = colorId
    }
}

/*
 * Shows a full-width tooltip popup above or below a target view. show runs in a fixed order: it
 * records the visible window frame height and the target's y position in its window, picks BOTTOM
 * when the target starts in the upper half, builds an AKSTooltipLayout, then places the popup. The
 * three private fields are shared state that show fills before showPopupWindow reads them. The
 * layout is given this window as its AKSTooltipListener, so onClose dismisses the popup.
 */
package com.zoho.mobile.components.akswipelibrary.components.tooltip

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.zoho.mobile.components.akswipelibrary.R

class AKSTooltipPopupWindow : PopupWindow(), AKSTooltipListener {

    /**
     * Every property is open and holds a resource id, so a subclass can override single defaults
     * or fix a value.
     */
    open class TooltipParams {
        open var closeIconRequired: Boolean = false
        open var spacingRes: Int = R.dimen.aks_tooltip_spacing_normal
        open var tooltipContainerRadiusRes: Int = R.dimen.aks_tooltip_radius
        open var backgroundColorRes: Int = R.color.aks_tool_tip_background_color
        open var textColorRes: Int = R.color.aks_color_white
        open var arrowWidthRes: Int = R.dimen.aks_tooltip_arrow_width
    }

    /**
     * Shared instance used by show when no params are passed.
     */
    object DefaultTooltipParams : TooltipParams()

    /**
     * Zero until show runs and rewritten on every call.
     */
    private var screenHeight = 0
    private var targetViewYStart = 0
    private var tooltipPosition: AKSTooltipPosition? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
    }

    private fun createContentView(context: Context, data: AKSTooltipData, params: TooltipParams):AKSTooltipLayout {

        return AKSTooltipLayout(context).apply {
            setTextDescription(data.text)
            setTargetView(data.targetView)
            setCloseIconRequired(params.closeIconRequired, this@AKSTooltipPopupWindow)
            setLayoutBackgroundColor(params.backgroundColorRes)
            setSpacing(params.spacingRes)
            setTooltipContainerRadius(params.tooltipContainerRadiusRes)
            setTextColor(params.textColorRes)
            setArrowWidth(params.arrowWidthRes)
        }
    }

    private fun setScreenHeight(view: View) {
        val rectangle = Rect()
        view.getWindowVisibleDisplayFrame(rectangle)
        screenHeight = rectangle.height()
    }

    private fun setTargetViewPosition(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        targetViewYStart = location[1]
    }

    private fun setTooltipPosition() {
        // With screenHeight 2000, a target at y 800 gives 1000 > 800, so BOTTOM; at y 1200 it
        // gives TOP, as does y exactly 1000.
        tooltipPosition = if (screenHeight / 2 > targetViewYStart) {
            AKSTooltipPosition.BOTTOM
        } else {
            AKSTooltipPosition.TOP
        }
    }

    private fun showPopupWindow(view: View, context: Context) {
        if (tooltipPosition == AKSTooltipPosition.BOTTOM) {
            // The y offset is the target's top plus its height, so the popup starts just under the
            // target.
            showAtLocation(view, Gravity.TOP, 0, targetViewYStart + view.height)
        } else {
            // Offset from the bottom edge so the popup sits just above the target view
            val popUpYPosition =
                screenHeight + getBottomBarHeight(context) + getStatusBarHeight((context as Activity).window) - targetViewYStart
            // For example, with screenHeight 2000, a bottom bar of 100, a status bar of 50 and a
            // target at y 1200, the offset is 950.
            showAtLocation(view, Gravity.BOTTOM, 0, popUpYPosition)
        }
    }

    /**
     * The context must be an Activity or the cast throws. This returns how far the decor view
     * reaches below the visible display frame, for example 2200 minus 2100 gives 100, and zero or
     * negative differences give 0.
     */
    fun getBottomBarHeight(context: Context): Int {
        val bottomMeasurement = intArrayOf(0)

        val decorView = (context as Activity).window.decorView
        val targetRect = Rect()
        decorView.getWindowVisibleDisplayFrame(targetRect)

        val diff: Int = decorView.height - targetRect.bottom

        if (diff > 0) {
            bottomMeasurement[0] = diff
        }

        return bottomMeasurement[0]
    }

    /**
     * Reports the top of the visible display frame as the status bar height.
     */
    fun getStatusBarHeight(window: Window): Int {
        val rect = Rect()
        val view: View = window.decorView
        view.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    /**
     * Called by the layout's close icon.
     */
    override fun onClose() {
        this.dismiss()
    }

    /**
     * JvmOverloads lets Java callers omit tooltipParams.
     */
    @JvmOverloads
    fun show(context: Context, data: AKSTooltipData, tooltipParams: TooltipParams = DefaultTooltipParams) {
        setScreenHeight(data.targetView)
        setTargetViewPosition(data.targetView)
        setTooltipPosition()
        contentView = createContentView(context, data, tooltipParams)
        showPopupWindow(data.targetView, context)
    }
}

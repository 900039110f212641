/*
 * Builds a horizontal strip of action cells, one AKSwipeActionView per AKSwipeActionItem. Each
 * cell is colored from slot index + 1, because slot 0 belongs to the swipeable content. The
 * children are created once in init. After that the methods forward marquee and text-width changes
 * to every AKSwipeActionView child. setOnActionInvokeListener maps a clicked child back to its
 * item through the child's tag, which holds its actionId.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.zoho.mobile.components.akswipelibrary.customization.util.getSlotColor
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.SwipeSlotBackgroundColors
import com.zoho.mobile.components.akswipelibrary.util.AKSColorUtil

internal class AKSwipeActionContainerLayout private constructor(
    context: Context,
    defStyleAttr: Int,
    private val swipeActions: List<AKSwipeActionItem>,
    private val slotBackgroundColors: SwipeSlotBackgroundColors,
) : LinearLayout(context, null, defStyleAttr) {

    /**
     * Delegates with no actions and default slot colors, so the strip builds with no children.
     */
    private constructor(context: Context) : this(context, emptyList(), SwipeSlotBackgroundColors())

    constructor(
        context: Context,
        swipeActions: List<AKSwipeActionItem>,
        slotBackgroundColors: SwipeSlotBackgroundColors,
    ) : this(context, 0, swipeActions, slotBackgroundColors)

    init {
        setId()
        setView()
    }

    private fun resetView() {
        removeAllViews()
    }

    private fun setId() {
        id = View.generateViewId()
    }

    private fun setView() {
        resetView()
        // In ConstraintLayout params, zero width and height mean the size comes from the
        // constraints, so these only take effect under a ConstraintLayout parent.
        layoutParams = LayoutParams(0, 0)
        // Forcing left-to-right keeps the cells in list order on right-to-left locales.
        layoutDirection = LAYOUT_DIRECTION_LTR

        // For example, with three actions the cells use slots 1, 2 and 3.
        swipeActions.forEachIndexed { index, actionItem ->
            addView(
                AKSwipeActionView(
                    context = context,
                    actionItem = actionItem,
                    backGroundColor = slotBackgroundColors.getSlotColor(index + 1) // 0th slot is for Swipeable Content
                )
            )
        }
    }

    internal fun enableMarqueEffect() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? AKSwipeActionView)?.enableMarqueEffect()
        }
    }

    internal fun disableMarqueEffect() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? AKSwipeActionView)?.disableMarqueEffect()
        }
    }

    internal fun wrapActionViewsTextWidth() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? AKSwipeActionView)?.wrapTextViewWidth()
        }
    }

    internal fun fixActionViewsTextWidth(widthInPx: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as? AKSwipeActionView)?.fixTextViewWidth(widthInPx)
        }
    }

    internal fun getLastSwipeActionColor(): Int? {
        // With three actions this reads slot 3. With no actions it reads slot 0, the content slot.
        // A null slot color yields null.
        val slotPosition = swipeActions.size //Leave SwipeableContent slot (0th) and reach the last SwipeActionView slot
        return slotBackgroundColors.getSlotColor(slotPosition)?.let { aksColor ->
            AKSColorUtil.getColorForTheme(context, aksColor)
        }
    }

    internal fun getFirstSwipeActionColor(): Int? {
        // Slot 1 when there is at least one action, else slot 0.
        val slotPosition = if (swipeActions.firstOrNull() != null) 1 else 0
        return slotBackgroundColors.getSlotColor(slotPosition)?.let { aksColor ->
            AKSColorUtil.getColorForTheme(context, aksColor)
        }
    }

    internal fun getSwipeActionsCount(): Int {
        return swipeActions.size
    }

    internal fun getSwipeActionItem(actionId: String): AKSwipeActionItem? {
        return swipeActions.find { it.actionId == actionId }
    }

    internal fun setOnActionInvokeListener(onInvoke : (view: View, actionItem: AKSwipeActionItem) -> Unit) {
        // Only the children present at call time get the listener, and it replaces any click
        // listener they already had.
        for (i in 0 until childCount) {
            getChildAt(i).let { swipeActionItemView ->
                swipeActionItemView.setOnClickListener {
                    // The tag is compared with actionId, so with duplicate ids the first matching
                    // item is passed.
                    val index = swipeActions.indexOfFirst { swipeActionItemView.tag == it.actionId }
                    onInvoke(swipeActionItemView, swipeActions[index])
                }
            }
        }
    }
}

package com.zoho.mobile.components.akswipelibrary.swipe.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.SwipeLayoutColor
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.SwipeLayoutMaskColor
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.Visibility as SwipeVisibility
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeActionItem
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSwipeConfig
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.InvokedFrom

/**
 * A list row that can be swiped: it holds the row's content and, just outside its two edges, the
 * action layouts that a swipe reveals. A left swipe (positive scrollX) brings in
 * [leftSwipeLayout] from the end edge; a right swipe (negative scrollX) brings in
 * [rightSwipeLayout] from the start edge. The row scrolls as a whole, so its own background stays
 * in place behind the revealed area.
 *
 * The lead action of each side is the one at the outer edge: the last action of the left swipe
 * layout and the first of the right one. A full swipe runs it ([invokeActionBySwipe]); a tap on
 * any action runs that action. Both reach the listener given to [setOnSwipeActionInvokeListener].
 *
 * AKSwipeTouchHelper drives the swipe of every row of a RecyclerView whose item view is an
 * AKSwipeLayout.
 */
@SuppressLint("ViewConstructor")
class AKSwipeLayout(
    context: Context,
    contentView: View,
    private val swipeConfig: AKSwipeConfig,
) : ConstraintLayout(context) {

    internal val leftSwipeLayout = AKSwipeActionContainerLayout(
        context,
        swipeConfig.leftSwipeLayoutActions,
        swipeConfig.leftSwipeSlotsBackgroundColor
    )

    internal val rightSwipeLayout = AKSwipeActionContainerLayout(
        context,
        swipeConfig.rightSwipeLayoutActions,
        swipeConfig.rightSwipeSlotsBackgroundColor
    )

    private val mainLayout = FrameLayout(context).apply { id = generateViewId() }

    private var onActionInvoke: ((view: View, actionItem: AKSwipeActionItem, invokedFrom: InvokedFrom) -> Unit)? = null

    init {
        id = generateViewId()
        clipChildren = false
        mainLayout.addView(
            contentView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        addView(mainLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        // Each action slot is 72dp wide until the swipe widens the layout.
        val slotWidth = (72 * resources.displayMetrics.density).toInt()
        addView(leftSwipeLayout, LayoutParams(slotWidth * leftSwipeActionsCount, 0).apply {
            topToTop = mainLayout.id
            bottomToBottom = mainLayout.id
            startToEnd = mainLayout.id
        })
        addView(rightSwipeLayout, LayoutParams(slotWidth * rightSwipeActionsCount, 0).apply {
            topToTop = mainLayout.id
            bottomToBottom = mainLayout.id
            endToStart = mainLayout.id
        })
        leftSwipeLayout.setOnActionInvokeListener { view, actionItem ->
            onActionInvoke?.invoke(view, actionItem, InvokedFrom.LEFT_SWIPE_LAYOUT)
        }
        rightSwipeLayout.setOnActionInvokeListener { view, actionItem ->
            onActionInvoke?.invoke(view, actionItem, InvokedFrom.RIGHT_SWIPE_LAYOUT)
        }
    }

    /**
     * Called with the action's view, the action and the side it came from, on a tap on an action
     * or on a full swipe.
     */
    fun setOnSwipeActionInvokeListener(listener: (view: View, actionItem: AKSwipeActionItem, invokedFrom: InvokedFrom) -> Unit) {
        onActionInvoke = listener
    }

    val isFullSwipeEnabled: Boolean
        get() = swipeConfig.enableFullSwipeAction

    internal val leftSwipeActionsCount: Int
        get() = leftSwipeLayout.getSwipeActionsCount()

    internal val rightSwipeActionsCount: Int
        get() = rightSwipeLayout.getSwipeActionsCount()

    internal val leftLeadActionView: View?
        get() = leftSwipeLayout.children.lastOrNull()

    internal val rightLeadActionView: View?
        get() = rightSwipeLayout.children.firstOrNull()

    internal val leftNonLeadActionViews: List<View>
        get() = leftSwipeLayout.children.toList().dropLast(1)

    internal val rightNonLeadActionViews: List<View>
        get() = rightSwipeLayout.children.toList().drop(1)

    internal var leftNonLeadActionsVisibility: SwipeVisibility = SwipeVisibility.SHOW
        set(value) {
            field = value
            leftNonLeadActionViews.forEach { it.visibility = value.toViewVisibility() }
        }

    internal var rightNonLeadActionsVisibility: SwipeVisibility = SwipeVisibility.SHOW
        set(value) {
            field = value
            rightNonLeadActionViews.forEach { it.visibility = value.toViewVisibility() }
        }

    private fun SwipeVisibility.toViewVisibility() = if (this == SwipeVisibility.SHOW) View.VISIBLE else View.GONE

    internal val mainLayoutScrollX: Int
        get() = scrollX

    internal fun scrollMainLayout(scrollX: Int) {
        scrollTo(scrollX, 0)
    }

    /**
     * Runs the lead action of the given side, as a full swipe does.
     */
    internal fun invokeActionBySwipe(invokedFrom: InvokedFrom) {
        val leadView = when (invokedFrom) {
            InvokedFrom.LEFT_SWIPE_LAYOUT -> leftLeadActionView
            InvokedFrom.RIGHT_SWIPE_LAYOUT -> rightLeadActionView
        } ?: return
        val swipeLayout = if (invokedFrom == InvokedFrom.LEFT_SWIPE_LAYOUT) leftSwipeLayout else rightSwipeLayout
        val actionItem = swipeLayout.getSwipeActionItem(leadView.tag as? String ?: return) ?: return
        onActionInvoke?.invoke(leadView, actionItem, invokedFrom)
    }

    internal fun modifyBackgroundColor(color: SwipeLayoutColor) {
        val colorInt = when (color) {
            SwipeLayoutColor.TRANSPARENT -> null
            SwipeLayoutColor.LEFT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR,
            SwipeLayoutColor.LEFT_SWIPE_LAYOUT_MERGE_COLOR -> leftSwipeLayout.getLastSwipeActionColor()
            SwipeLayoutColor.RIGHT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR,
            SwipeLayoutColor.RIGHT_SWIPE_LAYOUT_MERGE_COLOR -> rightSwipeLayout.getFirstSwipeActionColor()
        }
        setBackgroundColor(colorInt ?: Color.TRANSPARENT)
    }

    /**
     * Lays the lead action's colour over a swipe layout's actions (they merge into it), or takes
     * the overlay away.
     */
    internal fun modifyMaskViewBackgroundColor(color: SwipeLayoutMaskColor) {
        when (color) {
            SwipeLayoutMaskColor.TRANSPARENT -> {
                leftSwipeLayout.foreground = null
                rightSwipeLayout.foreground = null
            }
            SwipeLayoutMaskColor.LEFT_SWIPE_LAYOUT_MERGE_COLOR ->
                leftSwipeLayout.foreground = leftSwipeLayout.getLastSwipeActionColor()?.let { ColorDrawable(it) }
            SwipeLayoutMaskColor.RIGHT_SWIPE_LAYOUT_MERGE_COLOR ->
                rightSwipeLayout.foreground = rightSwipeLayout.getFirstSwipeActionColor()?.let { ColorDrawable(it) }
        }
    }

    internal fun enableLeftSwipeLayoutTextMarqueEffect() = leftSwipeLayout.enableMarqueEffect()

    internal fun disableLeftSwipeLayoutTextMarqueEffect() = leftSwipeLayout.disableMarqueEffect()

    internal fun enableRightSwipeLayoutTextMarqueEffect() = rightSwipeLayout.enableMarqueEffect()

    internal fun disableRightSwipeLayoutTextMarqueEffect() = rightSwipeLayout.disableMarqueEffect()

    internal fun wrapLeftActionViewsTextWidth() = leftSwipeLayout.wrapActionViewsTextWidth()

    internal fun wrapRightActionViewsTextWidth() = rightSwipeLayout.wrapActionViewsTextWidth()

    internal fun fixLeftActionViewsTextWidth(widthInPx: Int) = leftSwipeLayout.fixActionViewsTextWidth(widthInPx)

    internal fun fixRightActionViewsTextWidth(widthInPx: Int) = rightSwipeLayout.fixActionViewsTextWidth(widthInPx)
}

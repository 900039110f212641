/*
 * Helpers here move an AKSwipeLayout row between swipe states. They read and set the main layout's
 * horizontal scroll, resize the left and right swipe layouts, reset the non-lead action views'
 * visibility and weights, swap background and mask colors, and build and run value animators. The
 * prepare methods and the layout-level update methods bundle these steps for one state each, and
 * they cancel the AnimatorSet held in SwipeInfo before changing the layout. SwipeInfo carries the
 * shared state: that animator set plus each side's action invoke point and swipeable limit. Each
 * public background change also resets the mask to transparent.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Log
import android.widget.LinearLayout

import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.SwipeLayoutColor
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.SwipeLayoutMaskColor
import com.zoho.mobile.components.akswipelibrary.swipe.ui.helper.Visibility

import kotlin.math.abs

/**
 * Holds no state of its own; everything it changes lives on the passed AKSwipeLayout or SwipeInfo,
 * so one instance serves every row.
 */
internal object AKSwipeTouchHelperCallBackUtil {

    fun getScrollX(itemView: AKSwipeLayout): Int {
        return itemView.mainLayoutScrollX
    }

    /**
     * Pairs with getScrollX: both go through the main layout, so a value read there can be written
     * back here unchanged.
     */
    fun setScrollX(scrollX: Int, itemView: AKSwipeLayout) {
        itemView.scrollMainLayout(scrollX)
    }

    /**
     * Returns true for every ACTIVE_ constant and false for every INACTIVE_ constant. The when has
     * no else branch, so adding a SwipeState constant stops compilation until it is placed in one
     * group. Only the ACTIVE_ group has IN_ACTION_TRIGGER_AREA states.
     */
    fun isActiveState(swipeState: SwipeState): Boolean {
        return when (swipeState) {
            SwipeState.INACTIVE_LEFT_EXPANDING_WITHIN_LIMIT,
            SwipeState.INACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA,
            SwipeState.INACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT,
            SwipeState.INACTIVE_LEFT_CLOSING_WITHIN_LIMIT,
            SwipeState.INACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA,
            SwipeState.INACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT,
            SwipeState.INACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT,
            SwipeState.INACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA,
            SwipeState.INACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT,
            SwipeState.INACTIVE_RIGHT_CLOSING_WITHIN_LIMIT,
            SwipeState.INACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA,
            SwipeState.INACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT,
            SwipeState.INACTIVE_NEUTRAL -> {
                false
            }

            SwipeState.ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT,
            SwipeState.ACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA,
            SwipeState.ACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT,
            SwipeState.ACTIVE_LEFT_EXPANDING_IN_ACTION_TRIGGER_AREA,
            SwipeState.ACTIVE_LEFT_CLOSING_WITHIN_LIMIT,
            SwipeState.ACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA,
            SwipeState.ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT,
            SwipeState.ACTIVE_LEFT_CLOSING_IN_ACTION_TRIGGER_AREA,
            SwipeState.ACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT,
            SwipeState.ACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA,
            SwipeState.ACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT,
            SwipeState.ACTIVE_RIGHT_EXPANDING_IN_ACTION_TRIGGER_AREA,
            SwipeState.ACTIVE_RIGHT_CLOSING_WITHIN_LIMIT,
            SwipeState.ACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA,
            SwipeState.ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT,
            SwipeState.ACTIVE_RIGHT_CLOSING_IN_ACTION_TRIGGER_AREA,
            SwipeState.ACTIVE_NEUTRAL -> {
                true
            }
        }
    }

    /**
     * Acts only while the set is running. A finished set stays referenced in swipeInfo until
     * startSwipeAnimatorSet replaces it.
     */
    fun cancelSwipeAnimatorSet(swipeInfo: SwipeInfo) {
        if (swipeInfo.swipeAnimatorSet?.isRunning == true) {
            swipeInfo.swipeAnimatorSet?.cancel()
            swipeInfo.swipeAnimatorSet = null
            Log.d("SWIPE_STATE_CHECK", "cancelTriggerPointAnimator")
        }
    }

    /**
     * Builds but does not start the animator; callers pass it to startSwipeAnimatorSet. For
     * example, 0f to 120f with the default 150 ms calls onUpdate on each frame with values rising
     * from 0f to 120f.
     */
    fun createFloatAnimator(
        startValue: Float,
        endValue: Float,
        duration: Long = 150,
        onUpdate: (Float) -> Unit,
    ): ValueAnimator {
        return ValueAnimator.ofFloat(startValue, endValue).apply {
            this.duration = duration
            addUpdateListener { animation ->
                onUpdate(animation.animatedValue as Float)
            }
        }
    }

    fun createIntAnimator(
        startValue: Int,
        endValue: Int,
        duration: Long = 150,
        onUpdate: (Int) -> Unit,
    ): ValueAnimator {
        // ofInt makes animatedValue an Int, so the cast in the listener holds.
        return ValueAnimator.ofInt(startValue, endValue).apply {
            this.duration = duration
            addUpdateListener { animation ->
                onUpdate(animation.animatedValue as Int)
            }
        }
    }

    /**
     * Does nothing while a set is running, so animators passed during an animation are dropped,
     * not queued. Otherwise a fresh AnimatorSet plays all given animators together.
     */
    fun startSwipeAnimatorSet(
        swipeInfo: SwipeInfo, animators: List<ValueAnimator>,
    ) {
        if (swipeInfo.swipeAnimatorSet?.isRunning == true) {
            return
        }
        swipeInfo.swipeAnimatorSet = AnimatorSet()
        swipeInfo.swipeAnimatorSet?.playTogether(animators)
        swipeInfo.swipeAnimatorSet?.start()
    }

    /**
     * At the trigger point the left layout widens to the absolute invoke point, and the actions
     * and merge color are reset around that width.
     */
    fun prepareLeftSwipeLayoutForExpandingAtTriggerPoint(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        // Cancelling first keeps a running animation's update callbacks from overwriting the width
        // and colors set next.
        cancelSwipeAnimatorSet(swipeInfo)
        setExtendedWidthToLeftSwipeLayout(itemView, swipeInfo)
        updateLeftSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToLeftSwipeMergeColor(itemView)
    }

    /**
     * Unlike the trigger-point variant, this leaves the current width alone and resets only the
     * color and the action items.
     */
    fun prepareToMoveExpandedLeftSwipeLayoutToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        modifyBackgroundToLeftSwipeMergeColor(itemView)
        updateLeftSwipeActionItemsToNormal(itemView, swipeInfo)
    }

    /**
     * Same steps as prepareToMoveExpandedLeftSwipeLayoutToNormal in a different order; the width
     * is not changed in the spring area.
     */
    fun prepareLeftSwipeLayoutInSpringEffectArea(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        updateLeftSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToLeftSwipeMergeColor(itemView)
    }

    /**
     * Mirror of prepareLeftSwipeLayoutForExpandingAtTriggerPoint for the right side.
     */
    fun prepareRightSwipeLayoutForExpandingAtTriggerPoint(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        setExtendedWidthToRightSwipeLayout(itemView, swipeInfo)
        updateRightSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToRightSwipeMergeColor(itemView)
    }

    fun prepareToMoveExpandedRightSwipeLayoutToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        modifyBackgroundToRightSwipeMergeColor(itemView)
        updateRightSwipeActionItemsToNormal(itemView, swipeInfo)
    }

    fun prepareRightSwipeLayoutInSpringEffectArea(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        updateRightSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToRightSwipeMergeColor(itemView)
    }

    /**
     * Delegates fully, so an active swipe within the limit gets the complete reset, including the
     * width restore.
     */
    fun prepareActiveLeftWithinLimit(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        updateLeftSwipeLayoutToNormal(itemView, swipeInfo)
    }

    /**
     * The text-width wrap runs before the animation is cancelled and the width shrinks back to the
     * swipeable limit, so the labels are re-wrapped before the narrower layout is applied.
     */
    fun updateLeftSwipeLayoutToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        itemView.wrapLeftActionViewsTextWidth()
        cancelSwipeAnimatorSet(swipeInfo)
        updateLeftSwipeLayoutWidthToNormal(itemView, swipeInfo)
        updateLeftSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToLeftSwipeMergeColor(itemView)
    }

    fun prepareActiveRightWithinLimit(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        updateRightSwipeLayoutToNormal(itemView, swipeInfo)
    }

    /**
     * Mirror of updateLeftSwipeLayoutToNormal for the right side.
     */
    fun updateRightSwipeLayoutToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        itemView.wrapRightActionViewsTextWidth()
        cancelSwipeAnimatorSet(swipeInfo)
        updateRightSwipeLayoutWidthToNormal(itemView, swipeInfo)
        updateRightSwipeActionItemsToNormal(itemView, swipeInfo)
        modifyBackgroundToRightSwipeMergeColor(itemView)
    }

    /**
     * Restores both sides at once: widths back to their limits, non-lead actions shown with equal
     * weights, then the background set to transparent and the mask reset.
     */
    fun updateBothLayoutToNeutral(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        cancelSwipeAnimatorSet(swipeInfo)
        updateRightSwipeLayoutWidthToNormal(itemView, swipeInfo)
        updateLeftSwipeLayoutWidthToNormal(itemView, swipeInfo)
        updateLeftSwipeActionItemsToNormal(itemView, swipeInfo)
        updateRightSwipeActionItemsToNormal(itemView, swipeInfo)
        resetBackGroundColor(itemView)
    }

    /**
     * Each of the four background setters also clears the mask, so a mask tint left by an earlier
     * modifyMask call never stays over the new background.
     */
    fun modifyBackgroundToLeftSwipeLeadActionColor(itemView: AKSwipeLayout) {
        changeBackGroundColor(itemView, SwipeLayoutColor.LEFT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR)
        resetMaskColor(itemView)
    }

    fun modifyBackgroundToLeftSwipeMergeColor(itemView: AKSwipeLayout) {
        changeBackGroundColor(itemView, SwipeLayoutColor.LEFT_SWIPE_LAYOUT_MERGE_COLOR)
        resetMaskColor(itemView)
    }

    fun modifyBackgroundToRightSwipeLeadActionColor(itemView: AKSwipeLayout) {
        changeBackGroundColor(itemView, SwipeLayoutColor.RIGHT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR)
        resetMaskColor(itemView)
    }

    fun modifyBackgroundToRightSwipeMergeColor(itemView: AKSwipeLayout) {
        changeBackGroundColor(itemView, SwipeLayoutColor.RIGHT_SWIPE_LAYOUT_MERGE_COLOR)
        resetMaskColor(itemView)
    }

    /**
     * Changes only the mask and leaves the background as it is. The next background change clears
     * this mask again.
     */
    fun modifyMaskBackgroundToLeftSwipeMergeColor(itemView: AKSwipeLayout) {
        changeMaskBackgroundColor(itemView, SwipeLayoutMaskColor.LEFT_SWIPE_LAYOUT_MERGE_COLOR)
    }

    fun modifyMaskBackgroundToRightSwipeMergeColor(itemView: AKSwipeLayout) {
        changeMaskBackgroundColor(itemView, SwipeLayoutMaskColor.RIGHT_SWIPE_LAYOUT_MERGE_COLOR)
    }

    private fun changeBackGroundColor(itemView: AKSwipeLayout, color: SwipeLayoutColor) {
        itemView.modifyBackgroundColor(color)
    }

    private fun changeMaskBackgroundColor(itemView: AKSwipeLayout, color: SwipeLayoutMaskColor) {
        itemView.modifyMaskViewBackgroundColor(color)
    }

    /**
     * Used only by updateBothLayoutToNeutral, so the neutral state is the one with a transparent
     * background.
     */
    private fun resetBackGroundColor(itemView: AKSwipeLayout) {
        changeBackGroundColor(itemView, SwipeLayoutColor.TRANSPARENT)
        resetMaskColor(itemView)
    }

    private fun resetMaskColor(itemView: AKSwipeLayout) {
        changeMaskBackgroundColor(itemView, SwipeLayoutMaskColor.TRANSPARENT)
    }

    // Widens the left swipe layout up to the action invoke point, unless no invoke point is set
    private fun setExtendedWidthToLeftSwipeLayout(itemView: AKSwipeLayout, swipeInfo: SwipeInfo) {
        // abs lets the invoke point carry either sign. For example, an invoke point of -240 with a
        // width of 180 sets the width to 240; if the width is already 240, the method returns
        // without touching layoutParams. Reassigning layoutParams requests a new layout, so the
        // equality check avoids extra layout passes.
        if (
            swipeInfo.leftSwipeInfo.actionInvokePoint == Int.MAX_VALUE ||
            abs(swipeInfo.leftSwipeInfo.actionInvokePoint) == itemView.leftSwipeLayout.width
        ) return
        itemView.leftSwipeLayout.let {
            it.layoutParams = it.layoutParams.apply {
                width = abs(swipeInfo.leftSwipeInfo.actionInvokePoint)
            }
        }
    }

    // Restores the left swipe layout to its swipeable limit width; -1 means no limit is set
    private fun updateLeftSwipeLayoutWidthToNormal(itemView: AKSwipeLayout, swipeInfo: SwipeInfo) {
        if (swipeInfo.leftSwipeInfo.swipeableLimitX == -1) {
            Log.d("SPECIAL_CASE_DA_AMBI", "updateLeftSwipeLayoutWidthToNormal :: else")
            return
        }
        // The limit is compared by absolute value, so a limit of -180 and a current width of 180
        // count as equal and nothing is reassigned.
        if (itemView.leftSwipeLayout.width == abs(swipeInfo.leftSwipeInfo.swipeableLimitX)) return
        itemView.leftSwipeLayout.let {
            it.layoutParams = it.layoutParams.apply {
                width = abs(swipeInfo.leftSwipeInfo.swipeableLimitX)
            }
        }
    }

    // Widens the right swipe layout up to the action invoke point, unless no invoke point is set
    private fun setExtendedWidthToRightSwipeLayout(itemView: AKSwipeLayout, swipeInfo: SwipeInfo) {
        // Same as the left side: a right invoke point of 300 widens the layout to 300 unless it is
        // already that wide.
        if (
            swipeInfo.rightSwipeInfo.actionInvokePoint == Int.MAX_VALUE ||
            abs(swipeInfo.rightSwipeInfo.actionInvokePoint) == itemView.rightSwipeLayout.width
        ) return
        itemView.rightSwipeLayout.let {
            it.layoutParams = it.layoutParams.apply {
                width = abs(swipeInfo.rightSwipeInfo.actionInvokePoint)
            }
        }
    }

    // Restores the right swipe layout to its swipeable limit width; -1 means no limit is set
    private fun updateRightSwipeLayoutWidthToNormal(itemView: AKSwipeLayout, swipeInfo: SwipeInfo) {
        if (swipeInfo.rightSwipeInfo.swipeableLimitX == -1) {
            Log.d("SPECIAL_CASE_DA_AMBI", "updateRightSwipeLayoutWidthToNormal :: else")
            return
        }
        // Skips the layoutParams reassignment, and the layout request that comes with it, when the
        // width already matches.
        if (itemView.rightSwipeLayout.width == abs(swipeInfo.rightSwipeInfo.swipeableLimitX)) return
        itemView.rightSwipeLayout.let {
            it.layoutParams = it.layoutParams.apply {
                width = abs(swipeInfo.rightSwipeInfo.swipeableLimitX)
            }
        }
    }

    /**
     * Makes the left non-lead actions visible again and gives them equal weights, undoing any
     * hiding or reweighting done while a lead action was in focus.
     */
    fun updateLeftSwipeActionItemsToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        showLeftSwipeNonLeadActions(itemView)
        updateLeftSwipeActionsWeightToNormal(itemView)
    }

    fun updateLeftSwipeActionsWeightToNormal(itemView: AKSwipeLayout) {
        itemView.leftNonLeadActionViews.forEach {
            // Assumes each view sits in a LinearLayout; other layout params would throw a
            // ClassCastException. The weight is set on the existing params object without
            // reassigning it, so no layout request is made here and the change shows at the
            // parent's next layout.
            if ((it.layoutParams as LinearLayout.LayoutParams).weight == 1.0f) return@forEach
            (it.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
        }
    }

    /**
     * Only the view's visibility property is set; swipeInfo is not read.
     */
    fun hideLeftSwipeNonLeadActions(itemView: AKSwipeLayout, swipeInfo: SwipeInfo) {
        itemView.leftNonLeadActionsVisibility = Visibility.HIDE
    }

    fun showLeftSwipeNonLeadActions(itemView: AKSwipeLayout) {
        itemView.leftNonLeadActionsVisibility = Visibility.SHOW
    }

    fun updateRightSwipeActionItemsToNormal(
        itemView: AKSwipeLayout, swipeInfo: SwipeInfo,
    ) {
        showRightSwipeNonLeadActions(itemView)
        updateRightSwipeActionsWeightToNormal(itemView)
    }

    /**
     * Same equal-weight reset as the left side: each right non-lead view gets a weight of 1.0
     * unless it already has it.
     */
    fun updateRightSwipeActionsWeightToNormal(itemView: AKSwipeLayout) {
        itemView.rightNonLeadActionViews.forEach {
            if ((it.layoutParams as LinearLayout.LayoutParams).weight == 1.0f) return@forEach
            (it.layoutParams as LinearLayout.LayoutParams).weight = 1.0f
        }
    }

    /**
     * Hides the right non-lead actions. Unlike the left version, this takes no SwipeInfo.
     */
    fun hideRightSwipeNonLeadActions(itemView: AKSwipeLayout) {
        itemView.rightNonLeadActionsVisibility = Visibility.HIDE
    }

    fun showRightSwipeNonLeadActions(itemView: AKSwipeLayout) {
        itemView.rightNonLeadActionsVisibility = Visibility.SHOW
    }

}

/*
 * Turns the current SwipeState of a swipe in progress into scroll and layout changes on an
 * AKSwipeLayout. handleActiveStates is the only public entry point; it dispatches on
 * swipeInfo.swipeState to one private handler per state, and most handlers compute the new scroll
 * as swipeInfo.scrollX plus the negated drag distance. Left and right handlers mirror each other,
 * except that left offsets are capped from above and right offsets from below. SwipeInfo is shared
 * mutable state: the trigger-point handlers start an animator set through
 * startSwipeAnimatorSet(swipeInfo, ...), and the closing-in-spring handlers read
 * previousSwipeState and swipeInfo.swipeAnimatorSet and may rewrite swipeState. Expanding past the
 * trigger point starts a width animation, and closing back through it cancels that set before
 * starting its own.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler

import android.animation.ValueAnimator
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout
import kotlin.math.abs

/**
 * The `ActiveSwipeStateHandler` class handles various states and actions during a swipe gesture
 * in an RecyclerView item. Each method corresponds to a specific swipe state and performs the necessary
 * actions based on the current state and swipe distance.
 *
 * @see {@link AKSwipeLayout} For more details on the swipe layout.
 * @see {@link SwipeState} For the definition of swipe states.
 * @see {@link AKSwipeTouchHelperCallBackUtil} For utility methods used in swipe actions.
 */
object ActiveSwipeStateHandler {

  /**
   * Haptic constant shared by the four trigger-point handlers, so crossing the trigger point gives
   * the same feedback in either direction and either way.
   */
  private const val SWIPE_HAPTIC_EFFECT = HapticFeedbackConstants.CONTEXT_CLICK

  /**
   * Handles the active states of a swipe gesture in an RecyclerView item.
   *
   * @param itemView The AKSwipeLayout view that is being swiped.
   * @param distance The distance of the swipe gesture.
   * @param swipeInfo The SwipeInfo object containing information about the current swipe state.
   */
  fun handleActiveStates(itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo) {
    // Each branch runs its handler first and logs afterwards. The two
    // CLOSING_IN_ACTION_TRIGGER_AREA states only log, so the view keeps its scroll and layout
    // while the drag moves in that area. Any state not listed, which includes every non-active
    // state, falls to the empty else branch and changes nothing.
    when (swipeInfo.swipeState) {

      SwipeState.ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT -> {
        handleActiveLeftExpandingWithinLimit(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT")
      }

      SwipeState.ACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA -> {
        handleActiveLeftSwipeExpandingInSpringEffectArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA")
      }

      SwipeState.ACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT -> {
        handleActiveLeftExpandingAtActionTriggerPoint(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT")
      }

      SwipeState.ACTIVE_LEFT_EXPANDING_IN_ACTION_TRIGGER_AREA -> {
        handleActiveLeftExpandingInActionTriggerArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_EXPANDING_IN_ACTION_TRIGGER_AREA")
      }

      SwipeState.ACTIVE_LEFT_CLOSING_WITHIN_LIMIT -> {
        handleActiveLeftClosingWithinLimit(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_CLOSING_WITHIN_LIMIT")
      }

      SwipeState.ACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA -> {
        handleActiveLeftClosingInSpringEffectArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA")
      }

      SwipeState.ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT -> {
        handleActiveLeftClosingAtActionTriggerPoint(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT")
      }

      SwipeState.ACTIVE_LEFT_CLOSING_IN_ACTION_TRIGGER_AREA -> {
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_LEFT_CLOSING_IN_ACTION_TRIGGER_AREA")
      }

      SwipeState.ACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT -> {
        handleActiveRightExpandingWithinLimit(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT")
      }

      SwipeState.ACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA -> {
        handleActiveRightSwipeExpandingInSpringEffectArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA")
      }

      SwipeState.ACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT -> {
        handleActiveRightExpandingAtActionTriggerPoint(itemView, distance, swipeInfo)
        Log.d(
          "SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT"
        )
      }

      SwipeState.ACTIVE_RIGHT_EXPANDING_IN_ACTION_TRIGGER_AREA -> {
        handleActiveRightExpandingInActionTriggerArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_EXPANDING_IN_ACTION_TRIGGER_AREA")
      }

      SwipeState.ACTIVE_RIGHT_CLOSING_WITHIN_LIMIT -> {
        handleActiveRightClosingWithinLimit(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_CLOSING_WITHIN_LIMIT")
      }

      SwipeState.ACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA -> {
        handleActiveRightClosingInSpringEffectArea(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA")
      }

      SwipeState.ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT -> {
        handleActiveRightClosingAtActionTriggerPoint(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT")
      }

      SwipeState.ACTIVE_RIGHT_CLOSING_IN_ACTION_TRIGGER_AREA -> {
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_RIGHT_CLOSING_IN_ACTION_TRIGGER_AREA")
      }

      SwipeState.ACTIVE_NEUTRAL -> {
        handleActiveNeutral(itemView, distance, swipeInfo)
        Log.d("SWIPE_STATE_CHECK_ACTIVE", "ACTIVE_NEUTRAL")
      }

      else -> {

      }
    }
  }

  /**
   * Scroll follows the finger, but never past leftSwipeInfo.swipeableLimitX, which acts as an
   * upper bound here. For example, with scrollX 200, distance -60 and a limit of 240, the offset
   * is 200 + 60 = 260, so the scroll is set to 240.
   */
  private fun handleActiveLeftExpandingWithinLimit(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    AKSwipeTouchHelperCallBackUtil.prepareActiveLeftWithinLimit(itemView, swipeInfo)
    // toInt truncates toward zero, so a distance of 12.7 moves the scroll by -12, not -13.
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    Log.d("SWIPE_STATE_CHECK_ACTIVE", "scrollOffset = $scrollOffset   leftSwipeInfo.swipeableLimitX = ${swipeInfo.leftSwipeInfo.swipeableLimitX}")
    AKSwipeTouchHelperCallBackUtil.setScrollX(
      if (scrollOffset > swipeInfo.leftSwipeInfo.swipeableLimitX)
        swipeInfo.leftSwipeInfo.swipeableLimitX
      else scrollOffset, itemView
    )
  }

  /**
   * Handles a left drag that has passed the swipeable limit but not yet the action invoke point.
   * The left swipe layout widens with the scroll until its width is capped at the invoke point.
   */
  private fun handleActiveLeftSwipeExpandingInSpringEffectArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    // The guard keeps the division from running with zero actions. With an absolute limit of 300
    // and 3 actions, each action's text width is fixed at 100.
    if (abs(swipeInfo.leftSwipeInfo.swipeableLimitX) > 0 && itemView.leftSwipeActionsCount > 0) {
      itemView.fixLeftActionViewsTextWidth(
        abs(swipeInfo.leftSwipeInfo.swipeableLimitX) / itemView.leftSwipeActionsCount
      )
    }
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.prepareLeftSwipeLayoutInSpringEffectArea(itemView, swipeInfo)
    itemView.leftSwipeLayout.let { view ->
      view.layoutParams.also {
        // The test reads the width already set on the layout, not the new offset, so the width
        // tracks abs(scrollOffset) until it has passed abs(actionInvokePoint), and then it is
        // pinned there. For example, with an invoke point of 400 and a current width of 390, an
        // offset of 410 sets the width to 410, and the next call caps it at 400.
        if (it.width > abs(swipeInfo.leftSwipeInfo.actionInvokePoint)) it.width =
          abs(swipeInfo.leftSwipeInfo.actionInvokePoint)
        else it.width = abs(scrollOffset)
        // Reassigning layoutParams, rather than only mutating the object, makes the view pick up
        // the new width.
        view.layoutParams = it
      }
      // Apply the scroll only if the state has not changed before the posted update runs.
      view.post {
        Log.d("_SWIPE_STATE_CHEC_K", "SOONA PAANA TRIGGERED )()()()()()()()()()()()()()()()()()()()()()()()()()()()()()()")
        if (swipeInfo.swipeState == SwipeState.ACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA) {
          AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
        } else {
          Log.d("_SWIPE_STATE_CHEC_K", "SOONA PAANA CAPTURED (((((((( )()()()()()()()()()()()()()()()()()()()()()()()()()()()()()()")
        }
      }
    }
  }

  /**
   * Runs when a left drag reaches the invoke point while expanding. It gives haptic feedback,
   * scrolls, and, only when a lead action view exists, recolours the background to the lead
   * action, animates the swipe layout down to the lead view's width and hides the non-lead
   * actions. When there is no lead view, only the feedback, preparation and scroll happen.
   */
  private fun handleActiveLeftExpandingAtActionTriggerPoint(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    itemView.performHapticFeedback(SWIPE_HAPTIC_EFFECT)
    AKSwipeTouchHelperCallBackUtil.prepareLeftSwipeLayoutForExpandingAtTriggerPoint(
      itemView, swipeInfo
    )
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
    val leftLeadActionView = itemView.leftLeadActionView
    leftLeadActionView?.let { leadActionView ->
      val leftSwipeLayout = itemView.leftSwipeLayout
      AKSwipeTouchHelperCallBackUtil.modifyBackgroundToLeftSwipeLeadActionColor(itemView)
      // The animation runs from the layout's current measured width to the lead action view's
      // width. Each frame reassigns layoutParams so that the new width is laid out.
      val leftSwipeLayoutWidthAnimator = AKSwipeTouchHelperCallBackUtil.createIntAnimator(leftSwipeLayout.width, leadActionView.width) { animatedWidth ->
        leftSwipeLayout.layoutParams = leftSwipeLayout.layoutParams.also { it.width = animatedWidth }
      }
      // The animator is started through swipeInfo, which is where the closing handlers later look
      // for it, in order to cancel it or to check whether it is still running.
      AKSwipeTouchHelperCallBackUtil.startSwipeAnimatorSet(swipeInfo, listOf(leftSwipeLayoutWidthAnimator))
      AKSwipeTouchHelperCallBackUtil.hideLeftSwipeNonLeadActions(itemView, swipeInfo)
    }
  }

  /**
   * Past the invoke point the scroll is applied without any clamp, and the layout width is left
   * unchanged.
   */
  private fun handleActiveLeftExpandingInActionTriggerArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
  }

  /**
   * Handles a left drag moving back from the invoke point into the spring area. If the closing
   * trigger-point animation is still running, the state is forced back to that trigger-point state
   * and only the scroll is updated, so the layout width is not changed under the running
   * animation.
   */
  private fun handleActiveLeftClosingInSpringEffectArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    // Both conditions must hold. A stopped or null animator set, or any other previous state,
    // takes the else path and resizes normally.
    if (swipeInfo.previousSwipeState == SwipeState.ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT && swipeInfo.swipeAnimatorSet?.isRunning == true) {
      swipeInfo.swipeState = SwipeState.ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT
      // Stay in the trigger-point state while its animation is still running.
      Log.d("ANIMATION_TRY_CHECK", "handleActiveLeftClosingInSpringEffectArea :: if ")
      AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
      return
    } else {
      Log.d("ANIMATION_TRY_CHECK", "handleActiveLeftClosingInSpringEffectArea :: else :: ${swipeInfo.previousSwipeState} && ${swipeInfo.swipeAnimatorSet?.isRunning}")
    }
    AKSwipeTouchHelperCallBackUtil.prepareLeftSwipeLayoutInSpringEffectArea(itemView, swipeInfo)
    itemView.leftSwipeLayout.let { view ->
      view.layoutParams.also {
        // This is the mirror of the expanding case: the width is never below abs(swipeableLimitX).
        // For example, with a limit of 300, a current width of 280 becomes 300, while a width of
        // 350 with an offset of 320 becomes 320.
        if (it.width < abs(swipeInfo.leftSwipeInfo.swipeableLimitX)) it.width =
          abs(swipeInfo.leftSwipeInfo.swipeableLimitX)
        else it.width = abs(scrollOffset)
        view.layoutParams = it
      }
    }
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
  }

  /**
   * Uses the same preparation and upper-bound clamp as expanding within the limit, so a drag back
   * below the limit cannot scroll further than swipeableLimitX.
   */
  private fun handleActiveLeftClosingWithinLimit(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    AKSwipeTouchHelperCallBackUtil.prepareActiveLeftWithinLimit(itemView, swipeInfo)
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(
      if (scrollOffset > swipeInfo.leftSwipeInfo.swipeableLimitX) swipeInfo.leftSwipeInfo.swipeableLimitX
      else scrollOffset, itemView
    )
  }

  /**
   * Runs when a left drag crosses back over the invoke point. The non-lead actions are shown again
   * and then grown back, while the swipe layout animates to the invoke-point width.
   */
  private fun handleActiveLeftClosingAtActionTriggerPoint(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    itemView.performHapticFeedback(SWIPE_HAPTIC_EFFECT)
    Log.d("ANIMATION_TRY_CHECK", "handleActiveLeftClosingAtActionTriggerPoint  ")
    // Cancelling first stops the lead-action width animation started while expanding, which would
    // otherwise keep driving the same layout width against the new animator.
    AKSwipeTouchHelperCallBackUtil.cancelSwipeAnimatorSet(swipeInfo)
    AKSwipeTouchHelperCallBackUtil.setScrollX(swipeInfo.scrollX + (-distance).toInt(), itemView)
    val leftSwipeLayout = itemView.leftSwipeLayout
    val leftNonLeadActionViews = itemView.leftNonLeadActionViews

    AKSwipeTouchHelperCallBackUtil.showLeftSwipeNonLeadActions(itemView)
    AKSwipeTouchHelperCallBackUtil.modifyMaskBackgroundToLeftSwipeMergeColor(itemView)

    val actionViewsWidthAnimator = createLeftSwipeWidthAnimator(leftSwipeLayout, swipeInfo, itemView)
    // This call also sets each non-lead view's weight to 0 at once, so the views start collapsed
    // before their weight animations begin.
    val actionViewsWeightAnimators = createLeftSwipeWeightAnimators(leftNonLeadActionViews)
    val animators = mutableListOf<ValueAnimator>().apply {
      add(actionViewsWidthAnimator)
      addAll(actionViewsWeightAnimators)
    }
    // With no non-lead actions, the set holds only the width animator.
    AKSwipeTouchHelperCallBackUtil.startSwipeAnimatorSet(swipeInfo, animators)
    // The listeners are attached after the set is started, to whatever set startSwipeAnimatorSet
    // leaves in swipeInfo. They request a new layout both when the animation finishes and when it
    // is cancelled, so the final weights and width are laid out either way.
    swipeInfo.swipeAnimatorSet?.doOnEnd { itemView.requestLayout() }
    swipeInfo.swipeAnimatorSet?.doOnCancel { itemView.requestLayout() }
  }

  /**
   * Animates the left swipe layout from its current width to abs(actionInvokePoint), and
   * invalidates the item view on every frame so that it redraws while the width changes.
   */
  private fun createLeftSwipeWidthAnimator(
    leftSwipeLayout: View, swipeInfo: SwipeInfo, itemView: AKSwipeLayout
  ) = AKSwipeTouchHelperCallBackUtil.createIntAnimator(
      leftSwipeLayout.width,
      abs(swipeInfo.leftSwipeInfo.actionInvokePoint)
  ) { animatedWidth ->
    leftSwipeLayout.layoutParams = leftSwipeLayout.layoutParams.also { it.width = animatedWidth }
    itemView.invalidate()
  }

  /**
   * Every view must carry LinearLayout.LayoutParams, or the cast throws ClassCastException.
   * Setting weight to 0 changes the existing params object right away, and each animator then
   * moves its view's weight from 0 to 1.
   */
  private fun createLeftSwipeWeightAnimators(leftNonLeadActionViews: List<View>) =
    mutableListOf<ValueAnimator>().apply {
      leftNonLeadActionViews.forEach { view ->
        val layoutParam = (view.layoutParams as LinearLayout.LayoutParams)
        layoutParam.weight = 0f
        add(
          AKSwipeTouchHelperCallBackUtil.createFloatAnimator(0f, 1f) { animatedWeight ->
            view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).also { it.weight = animatedWeight }
          }
        )
      }
    }

  /**
   * This is the mirror of the left case, where swipeableLimitX is a lower bound. For example, with
   * scrollX -200, distance 60 and a limit of -240, the offset is -260, so the scroll is set to
   * -240.
   */
  private fun handleActiveRightExpandingWithinLimit(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    AKSwipeTouchHelperCallBackUtil.prepareActiveRightWithinLimit(itemView, swipeInfo)
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()

    AKSwipeTouchHelperCallBackUtil.setScrollX(
      if (scrollOffset < swipeInfo.rightSwipeInfo.swipeableLimitX)
        swipeInfo.rightSwipeInfo.swipeableLimitX
      else scrollOffset, itemView
    )
  }

  /**
   * This is the right-hand counterpart of the left spring-area handler, using the right swipe
   * layout, right action count and right invoke point.
   */
  private fun handleActiveRightSwipeExpandingInSpringEffectArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {

    // The guard prevents division by zero when there are no right actions. The per-action text
    // width is the absolute limit divided by the action count.
    if (abs(swipeInfo.rightSwipeInfo.swipeableLimitX) > 0 && itemView.rightSwipeActionsCount > 0) {
      itemView.fixRightActionViewsTextWidth(
        abs(swipeInfo.rightSwipeInfo.swipeableLimitX) / itemView.rightSwipeActionsCount
      )
    }

    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.prepareRightSwipeLayoutInSpringEffectArea(itemView, swipeInfo)
    itemView.rightSwipeLayout.let { view ->
      view.layoutParams.also {
        // As on the left side, the width tracks abs(scrollOffset) until the current width has
        // passed abs(actionInvokePoint), and then it is pinned at that value.
        if (it.width > abs(swipeInfo.rightSwipeInfo.actionInvokePoint)) it.width =
          abs(swipeInfo.rightSwipeInfo.actionInvokePoint)
        else it.width = abs(scrollOffset)
        view.layoutParams = it
      }
      // Apply the scroll only if the state has not changed before the posted update runs.
      view.post {
        Log.d("_SWIPE_STATE_CHEC_K", "SOONA PAANA TRIGGERED )()()()()()()()()()()()()()()()()()()()()()()()()()()()()()()")
        if (swipeInfo.swipeState == SwipeState.ACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA) {
          AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
        } else {
          Log.d("_SWIPE_STATE_CHEC_K", "SOONA PAANA CAPTURED (((((((( )()()()()()()()()()()()()()()()()()()()()()()()()()()()()()()")
        }
      }
    }
  }

  /**
   * Gives haptic feedback, prepares the layout and scrolls. Only when a right lead action exists
   * does it recolour, animate the right swipe layout to the lead view's width and hide the
   * non-lead actions.
   */
  private fun handleActiveRightExpandingAtActionTriggerPoint(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    itemView.performHapticFeedback(SWIPE_HAPTIC_EFFECT)
    AKSwipeTouchHelperCallBackUtil.prepareRightSwipeLayoutForExpandingAtTriggerPoint(
      itemView, swipeInfo
    )
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
    val rightLeadActionView = itemView.rightLeadActionView
    rightLeadActionView?.let { leadActionView ->
      val rightSwipeLayout = itemView.rightSwipeLayout
      AKSwipeTouchHelperCallBackUtil.modifyBackgroundToRightSwipeLeadActionColor(itemView)
      val rightSwipeLayoutWidthAnimator = AKSwipeTouchHelperCallBackUtil.createIntAnimator(rightSwipeLayout.width, leadActionView.width) { animatedWidth ->
        rightSwipeLayout.layoutParams = rightSwipeLayout.layoutParams.also { it.width = animatedWidth }
      }
      AKSwipeTouchHelperCallBackUtil.startSwipeAnimatorSet(swipeInfo, listOf(rightSwipeLayoutWidthAnimator))
      // Unlike the left-hand call, this hide call is not passed swipeInfo.
      AKSwipeTouchHelperCallBackUtil.hideRightSwipeNonLeadActions(itemView)
    }
  }

  /**
   * The scroll follows the drag with no clamp, and the layout is not resized.
   */
  private fun handleActiveRightExpandingInActionTriggerArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
  }

  /**
   * Uses the same lower-bound clamp as expanding within the limit, so closing can never scroll
   * past rightSwipeInfo.swipeableLimitX.
   */
  private fun handleActiveRightClosingWithinLimit(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    AKSwipeTouchHelperCallBackUtil.prepareActiveRightWithinLimit(itemView, swipeInfo)
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()
    AKSwipeTouchHelperCallBackUtil.setScrollX(
      if (scrollOffset < swipeInfo.rightSwipeInfo.swipeableLimitX)
        swipeInfo.rightSwipeInfo.swipeableLimitX
      else scrollOffset, itemView
    )

  }


  /**
   * Cancels any running set, such as the lead-width animation, before it scrolls, restores the
   * non-lead actions and starts the combined width and weight animation. Layout is requested again
   * on both end and cancel.
   */
  private fun handleActiveRightClosingAtActionTriggerPoint(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    itemView.performHapticFeedback(SWIPE_HAPTIC_EFFECT)
    Log.d("ANIMATION_TRY_CHECK", "handleActiveRightClosingAtActionTriggerPoint  ")

    AKSwipeTouchHelperCallBackUtil.cancelSwipeAnimatorSet(swipeInfo)
    AKSwipeTouchHelperCallBackUtil.setScrollX(swipeInfo.scrollX + (-distance).toInt(), itemView)

    val rightSwipeLayout = itemView.rightSwipeLayout
    val rightNonLeadActionViews = itemView.rightNonLeadActionViews

    AKSwipeTouchHelperCallBackUtil.showRightSwipeNonLeadActions(itemView)
    AKSwipeTouchHelperCallBackUtil.modifyMaskBackgroundToRightSwipeMergeColor(itemView)

    // The width animator targets abs(rightSwipeInfo.actionInvokePoint) and invalidates the item
    // view on every frame.
    val actionViewsWidthAnimator = createRightSwipeWidthAnimator(rightSwipeLayout, swipeInfo, itemView)
    val actionViewsWeightAnimators = createRightSwipeWeightAnimators(rightNonLeadActionViews)
    val animators = mutableListOf<ValueAnimator>().apply {
      add(actionViewsWidthAnimator)
      addAll(actionViewsWeightAnimators)
    }
    AKSwipeTouchHelperCallBackUtil.startSwipeAnimatorSet(swipeInfo, animators)
    swipeInfo.swipeAnimatorSet?.doOnEnd { itemView.requestLayout() }
    swipeInfo.swipeAnimatorSet?.doOnCancel { itemView.requestLayout() }
  }

  private fun createRightSwipeWidthAnimator(
    rightSwipeLayout: View, swipeInfo: SwipeInfo, itemView: AKSwipeLayout
  ) = AKSwipeTouchHelperCallBackUtil.createIntAnimator(
      rightSwipeLayout.width,
      abs(swipeInfo.rightSwipeInfo.actionInvokePoint)
  ) { animatedWidth ->
    rightSwipeLayout.layoutParams = rightSwipeLayout.layoutParams.also { it.width = animatedWidth }
    itemView.invalidate()
  }

  /**
   * Inside apply on the LayoutParams, add resolves to the enclosing mutable list, because
   * LayoutParams has no add member. Each view's weight is set to 0 at once and animated from 0 to
   * 1, and the cast requires LinearLayout.LayoutParams.
   */
  private fun createRightSwipeWeightAnimators(rightNonLeadActionViews: List<View>) =
    mutableListOf<ValueAnimator>().apply {
      rightNonLeadActionViews.forEach { actionView ->
        (actionView.layoutParams as LinearLayout.LayoutParams).apply {
          weight = 0f
          add(
            AKSwipeTouchHelperCallBackUtil.createFloatAnimator(0f, 1f) { animatedWeight ->
              actionView.layoutParams = (actionView.layoutParams as LinearLayout.LayoutParams).also { it.weight = animatedWeight }
            }
          )
        }
      }
    }

  /**
   * This is the right-hand counterpart of the left closing spring handler. While the closing
   * trigger-point animation is still running, it restores that state and only scrolls.
   */
  private fun handleActiveRightClosingInSpringEffectArea(
    itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo
  ) {
    val scrollOffset = swipeInfo.scrollX + (-distance).toInt()

    if (swipeInfo.previousSwipeState == SwipeState.ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT && swipeInfo.swipeAnimatorSet?.isRunning == true) {
      swipeInfo.swipeState = SwipeState.ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT
      // Stay in the trigger-point state while its animation is still running.
      Log.d("ANIMATION_TRY_CHECK", "handleActiveRightClosingInSpringEffectArea :: if ")
      AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
      return
    } else {
      Log.d("ANIMATION_TRY_CHECK", "handleActiveRightClosingInSpringEffectArea :: else :: ${swipeInfo.previousSwipeState} && ${swipeInfo.swipeAnimatorSet?.isRunning}")
    }
    AKSwipeTouchHelperCallBackUtil.prepareRightSwipeLayoutInSpringEffectArea(itemView, swipeInfo)
    itemView.rightSwipeLayout.let { view ->
      view.layoutParams.also {
        // The width is floored at abs(swipeableLimitX) and otherwise follows abs(scrollOffset).
        if (it.width < abs(swipeInfo.rightSwipeInfo.swipeableLimitX)) it.width =
          abs(swipeInfo.rightSwipeInfo.swipeableLimitX)
        else it.width = abs(scrollOffset)
        view.layoutParams = it
      }
    }
    AKSwipeTouchHelperCallBackUtil.setScrollX(scrollOffset, itemView)
  }

  /**
   * The drag distance is ignored: both layouts are reset through the util, and the scroll is
   * forced to exactly 0.
   */
  private fun handleActiveNeutral(itemView: AKSwipeLayout, distance: Float, swipeInfo: SwipeInfo) {
    AKSwipeTouchHelperCallBackUtil.updateBothLayoutToNeutral(itemView, swipeInfo)
    AKSwipeTouchHelperCallBackUtil.setScrollX(0, itemView)
  }
}

/*
 * Drives custom horizontal swiping of AKSwipeLayout rows by reading ItemTouchHelper's drag offsets
 * and moving the rows through their own scroll position, never through ItemTouchHelper's
 * translation or dismissal. Each row gets a SwipeInfo, created lazily in onChildDraw and kept in a
 * map keyed by view type and then by layout instance. On every swipe frame, initOrGetSwipeInfo
 * feeds handleSwipe, which closes other rows and fills limits, then updateSwipeState picks a
 * SwipeState, and handleSwipeForState applies it. Per-layout reset animators scroll rows back to 0
 * and replace their SwipeInfo while keeping limits and invoke points. clearView announces an
 * opened side for accessibility.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.accessibility.AccessibilityHelper
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler.ActiveSwipeStateHandler
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.handler.InactiveSwipeStateHandler
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.modifier.SwipeStateModifier
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout

/**
 * All swipe state lives in the two maps below. Entries are added lazily and replaced on reset;
 * nothing in this class removes them.
 */
class AKSwipeTouchHelperCallBack(
    val infoProvider: AKSwipeTouchHelperInfoProvider
) : ItemTouchHelper.Callback() {

    // A map of AkSwipeLayout to its ValueAnimator
    private val holderItemVsResetAnimators =
        HashMap<AKSwipeLayout, ValueAnimator>()

    // A map of view type to the swipe info (swipe direction & swipe state) of each holder item of that type.
    private val holderItemToSwipeInfoForViewType =
        mutableMapOf<Int, MutableMap<AKSwipeLayout, SwipeInfo>>()

    /**
     * This method will return the offset at which the swipe action is invoked, in relation to the width.
     */
    private fun getActionInvokePoint(width: Int, actionsCount: Int): Int {
        // The invoke point is the layout width plus a share of it that shrinks as actions grow.
        // For width 200: one action gives 300, two give 260, and any other count, zero included,
        // gives 230.
        return when (actionsCount) {
            1 -> (0.5 * width + width).toInt()
            2 -> (0.3 * width + width).toInt()
            else -> (0.15 * width + width).toInt()
        }
    }

    /**
     * Called when ItemTouchHelper needs to dispatch an event to the Adapter.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        /* Empty implementation as we do not need this.*/
    }

    /**
     * Called by onTouchEvent to move the View holder accordingly on the screen.
     *
     * @param dx dX param in method onTouchEvent
     * @param isCurrentlyActive param in method onTouchEvent
     */
    private fun handleSwipe(
        dx: Float,
        isCurrentlyActive: Boolean,
        currentHolderItem: AKSwipeLayout,
        viewHolder: RecyclerView.ViewHolder,
        swipeInfo: SwipeInfo,
        isFullSwipeEnabled: Boolean
    ) {
        // While the finger is down, the marquee text of both side layouts is stopped. It is turned
        // back on for frames where the item moves without a touch.
        if (isCurrentlyActive) {
            currentHolderItem.disableRightSwipeLayoutTextMarqueEffect()
            currentHolderItem.disableLeftSwipeLayoutTextMarqueEffect()
        } else {
            currentHolderItem.enableRightSwipeLayoutTextMarqueEffect()
            currentHolderItem.enableLeftSwipeLayoutTextMarqueEffect()
        }
        /*
                 When a swipe is done or a view is re-cycled then we need to swipe whichever item is open, close it.
                 This situation happens when
                 1. Swipe on one item. (open swipe)
                 2. Swipe on another item. (Now, we need to swipe the previous item back on neutral)
                 3. Scroll down and re-swipe the first one. (open swipe). Now we need to put all items to close.
         */
        if (dx == 0f) {
            // A dx of 0 marks the start of a gesture. Any other open row is closed first, or, if
            // this row's own reset animation is still running, that animation is finished instead.
            resetAllSwipeLayoutToStartWithAnimationExcept(currentHolderItem)
            // The scroll position is read after the reset step, so it reflects where the row
            // settled rather than a mid-animation value.
            swipeInfo.scrollX = AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem)
            // Limits still at -1 are filled from the layouts' current widths here, before any
            // state logic reads them.
            initSwipeLayoutLimits(viewHolder, swipeInfo)
            // Arms prepareForInactiveState to capture fresh start values on the next inactive
            // frame, and clears any transition left from the previous gesture.
            swipeInfo.inactiveSwipeInfo.isFirstInActive = true
            swipeInfo.inactiveSwipeInfo.isInTransition = false
        }
        // This has to run before handleSwipeForState in onChildDraw, because that handler acts on
        // the swipeState set here.
        updateSwipeState(
            dx,
            isCurrentlyActive,
            currentHolderItem,
            viewHolder,
            swipeInfo,
            isFullSwipeEnabled
        )
    }

    /**
     * Handle carry of the swipe to particular state's handler.
     *
     * @param dx dX param in method onTouchEvent
     */
    private fun handleSwipeForState(currentHolderItem: AKSwipeLayout, dx: Float, swipeInfo: SwipeInfo) {
        // The util decides which states count as active. Active states go to the drag handler and
        // all others to the inactive handler.
        if (AKSwipeTouchHelperCallBackUtil.isActiveState(swipeInfo.swipeState)) {
            ActiveSwipeStateHandler.handleActiveStates(currentHolderItem, dx, swipeInfo)
        } else {
            InactiveSwipeStateHandler.handleInactiveSwipeState(currentHolderItem, dx, swipeInfo)
        }
    }

    // Function to initialize the action invoke points of the current swipe
    private fun initActionInvokePoint(currentHolderItem: View, swipeInfo: SwipeInfo) {
        // For any other view type the invoke points keep their Int.MAX_VALUE value, which tells
        // this code they have not been computed.
        if (currentHolderItem is AKSwipeLayout) {
            /**
             * If the actionInvokePoint value is [Int.MAX_VALUE] then calculate it again and assign.
             */
            if (swipeInfo.leftSwipeInfo.actionInvokePoint == Int.MAX_VALUE) {
                val leftActionsCount = currentHolderItem.leftSwipeActionsCount
                val leftSwipeLayoutWidth = currentHolderItem.leftSwipeLayout.width
                swipeInfo.leftSwipeInfo.actionInvokePoint = getActionInvokePoint(
                    leftSwipeLayoutWidth,
                    leftActionsCount
                )
            }
            if (swipeInfo.rightSwipeInfo.actionInvokePoint == Int.MAX_VALUE) {
                val rightActionsCount = currentHolderItem.rightSwipeActionsCount
                val rightSwipeLayoutWidth = currentHolderItem.rightSwipeLayout.width
                // The result is negated because the right side opens at negative scroll values. A
                // right layout of width 150 with two actions gives -195.
                swipeInfo.rightSwipeInfo.actionInvokePoint = -(getActionInvokePoint(
                    rightSwipeLayoutWidth,
                    rightActionsCount
                ))
            }
        }
    }

    // Creates a new SwipeInfo for the holder item and stores it in the given map.
    private fun createAndInitSwipeInfo(
        swipeInfoMap: MutableMap<AKSwipeLayout, SwipeInfo>,
        currentHolderItem: AKSwipeLayout
    ): SwipeInfo {
        // initActionInvokePoint only fills invoke points still holding Int.MAX_VALUE, so this
        // relies on a new SwipeInfo starting with that value.
        val swipeInfo = SwipeInfo()
        initActionInvokePoint(currentHolderItem, swipeInfo)
        swipeInfoMap[currentHolderItem] = swipeInfo
        return swipeInfo
    }

    /**
     * This function will return the existing [SwipeInfo] for a
     * particular holder item  or it's view type or will create a new one.
     */
    private fun initOrGetSwipeInfo(
        currentHolderItem: AKSwipeLayout,
        holderItemViewType: Int,
    ): SwipeInfo {
        // Fast path for a layout that already has state under this view type.
        val swipeInfoList = this@AKSwipeTouchHelperCallBack
            .holderItemToSwipeInfoForViewType[holderItemViewType]?.get(currentHolderItem)
        if (swipeInfoList != null) {
            return swipeInfoList
        }

        // getOrPut adds an empty inner map the first time a view type is seen.
        val swipeInfoMap = this@AKSwipeTouchHelperCallBack
            .holderItemToSwipeInfoForViewType
            .getOrPut(holderItemViewType) { mutableMapOf() }
        // The fast path already missed, so the elvis branch normally creates, stores and returns a
        // new SwipeInfo.
        return swipeInfoMap[currentHolderItem] ?: createAndInitSwipeInfo(swipeInfoMap, currentHolderItem)
    }

    /**
     * A limit of -1 means unset. The left limit becomes the left layout's width (180 gives 180)
     * and the right limit its negated width (120 gives -120). Once set, the values are kept even
     * if the widths change later, and retainSwipeLimits carries them across resets.
     */
    private fun initSwipeLayoutLimits(
        viewHolder: RecyclerView.ViewHolder,
        swipeInfo: SwipeInfo
    ) {
        /*
             Updating the swipeLimit for both left and right layout if it is equal to -1.
         */
        (viewHolder.itemView as? AKSwipeLayout)?.let { currentHolderItem ->
            Log.d("DYNAMIC_SIZE_SETUP", "itemView :: ${currentHolderItem.id}")
            Log.d(
                "DYNAMIC_SIZE_SETUP",
                "position = ${viewHolder.adapterPosition}:: pre :: initSwipeLayoutLimits :: leftSwipableLimitX = ${swipeInfo.leftSwipeInfo.swipeableLimitX}" +
                    "  leftSwipeLayoutWidth = ${currentHolderItem.leftSwipeLayout.width}" +
                    " :: rightSwipableLimitX = ${swipeInfo.rightSwipeInfo.swipeableLimitX}" +
                    "  rightSwipeLayoutWidth = ${currentHolderItem.rightSwipeLayout.width}"
            )

            if (swipeInfo.leftSwipeInfo.swipeableLimitX == -1) {
                swipeInfo.leftSwipeInfo.swipeableLimitX = currentHolderItem.leftSwipeLayout.width
            }

            if (swipeInfo.rightSwipeInfo.swipeableLimitX == -1) {
                swipeInfo.rightSwipeInfo.swipeableLimitX = -(currentHolderItem.rightSwipeLayout.width)
            }
            Log.d(
                "DYNAMIC_SIZE_SETUP",
                "position = ${viewHolder.adapterPosition} :: post :: initSwipeLayoutLimits :: leftSwipableLimitX = ${swipeInfo.leftSwipeInfo.swipeableLimitX}" +
                    "  leftSwipeLayoutWidth = ${currentHolderItem.leftSwipeLayout.width}" +
                    " :: rightSwipableLimitX = ${swipeInfo.rightSwipeInfo.swipeableLimitX}" +
                    "  rightSwipeLayoutWidth = ${currentHolderItem.rightSwipeLayout.width}"
            )
        }
    }

    /**
     * On a running ValueAnimator, end() jumps to the final value 0 and fires onAnimationEnd, so
     * the row lands at its start and its layouts are set to neutral at once.
     */
    private fun endResetAnimation(currentHolderItem: AKSwipeLayout) {
        holderItemVsResetAnimators[currentHolderItem]?.apply animatorResetCheckApply@{
            if (isRunning) end()
        }
    }

    /**
     * Closes every other row that is scrolled open, across all view types.
     */
    private fun resetAllSwipeLayoutToStartWithAnimationExcept(currentHolderItem: AKSwipeLayout) {
        // If this item is still animating back, just finish that animation.
        if (holderItemVsResetAnimators[currentHolderItem]?.isRunning == true) {
            // Returning here means other open rows are not closed on this frame.
            endResetAnimation(currentHolderItem)
            return
        }
        // Iterating over map of [holderItemToSwipeInfoForViewType]
        holderItemToSwipeInfoForViewType.forEach { (viewType, swipeLayoutSwipeInfoMap) ->
            swipeLayoutSwipeInfoMap.forEach { (swipeLayout, swipeInfo) ->
                if (currentHolderItem != swipeLayout &&
                    AKSwipeTouchHelperCallBackUtil.getScrollX(swipeLayout) != 0
                ) {
                    // Only rows that are not the current one and have a non-zero scroll are reset.
                    // Rows already at 0 are left untouched, along with their SwipeInfo.
                    resetSwipeLayoutToStartWithAnimation(
                        swipeLayout,
                        swipeInfo,
                        viewType
                    )
                }
            }
        }
    }

    // Reset SwipeInfo to retain limit.
    private fun resetSwipeInfoRetainingLimits(
        currentHolderItem: AKSwipeLayout,
        holderItemViewType: Int
    ) {
        // Nothing happens if the layout has no SwipeInfo yet.
        val swipeInfo = holderItemToSwipeInfoForViewType[holderItemViewType]?.get(currentHolderItem)
        swipeInfo?.let { oldSwipeInfo ->
            val updatedSwipeInfo = SwipeInfo()
            retainSwipeLimits(updatedSwipeInfo, oldSwipeInfo)
            // The non-null assertion holds because the inner map was found two lines above. The
            // entry is replaced rather than changed, so the next lookup for this layout gets fresh
            // state except for the retained values.
            holderItemToSwipeInfoForViewType[holderItemViewType]!![currentHolderItem] = updatedSwipeInfo
        }
    }

    /**
     * Starts an animation from the row's current scroll back to 0, or finishes one already
     * running. In both cases the row's SwipeInfo is reset at once, not when the animation ends.
     */
    private fun resetSwipeLayoutToStartWithAnimation(
        currentHolderItem: AKSwipeLayout,
        swipeInfo: SwipeInfo,
        holderItemViewType: Int
    ) {
        // Stops the swipe's own animator set before the reset takes over the scroll position.
        AKSwipeTouchHelperCallBackUtil.cancelSwipeAnimatorSet(swipeInfo)
        when {
            // A running reset is finished rather than restarted, so no second animator is created
            // for the same row.
            holderItemVsResetAnimators[currentHolderItem]?.isRunning == true -> {
                holderItemVsResetAnimators[currentHolderItem]?.end()
            }
            holderItemVsResetAnimators[currentHolderItem] == null ||
                holderItemVsResetAnimators[currentHolderItem]?.isRunning == false -> {
                // A new animator is built on each reset, going from the current scrollX to 0 and
                // writing each frame's value back as the scroll position.
                holderItemVsResetAnimators[currentHolderItem] =
                    AKSwipeTouchHelperCallBackUtil.createIntAnimator(
                        AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem),
                        0
                    ) { value ->
                        AKSwipeTouchHelperCallBackUtil.setScrollX(value, currentHolderItem)
                    }
                holderItemVsResetAnimators[currentHolderItem]?.start()
                // The listener is added right after start(). onAnimationEnd still reaches it
                // because the end comes later, or through endResetAnimation.
                holderItemVsResetAnimators[currentHolderItem]?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        /* Empty implementation as we do not need this.*/
                    }

                    // Runs whether the animation completes on its own or is forced through end().
                    // It puts both side layouts back to neutral.
                    override fun onAnimationEnd(animation: Animator) {
                        AKSwipeTouchHelperCallBackUtil.updateBothLayoutToNeutral(
                            currentHolderItem,
                            swipeInfo
                        )
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        /* Empty implementation as we do not need this.*/
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        /* Empty implementation as we do not need this.*/
                    }
                })
            }
        }
        // The SwipeInfo is replaced immediately, while the scroll is still animating toward 0.
        resetSwipeInfoRetainingLimits(currentHolderItem, holderItemViewType)
    }

    // Retain action invoke points and swipe limits for both the sides.
    private fun retainSwipeLimits(updatedSwipeInfo: SwipeInfo, oldSwipeInfo: SwipeInfo) {
        // Only these four values survive a reset. States, inactive flags and previous offsets
        // start over from a fresh SwipeInfo.
        updatedSwipeInfo.leftSwipeInfo.actionInvokePoint = oldSwipeInfo.leftSwipeInfo.actionInvokePoint
        updatedSwipeInfo.rightSwipeInfo.actionInvokePoint = oldSwipeInfo.rightSwipeInfo.actionInvokePoint
        updatedSwipeInfo.leftSwipeInfo.swipeableLimitX = oldSwipeInfo.leftSwipeInfo.swipeableLimitX
        updatedSwipeInfo.rightSwipeInfo.swipeableLimitX = oldSwipeInfo.rightSwipeInfo.swipeableLimitX
    }

    // Captures the starting values of the inactive state the first time it is entered.
    private fun prepareForInactiveState(
        dx: Float,
        swipeInfo: SwipeInfo,
        currentHolderItem: AKSwipeLayout
    ) {
        // Runs only on the first inactive frame after handleSwipe re-arms the flag at a dx of 0.
        // It records the scroll and dx at release and clears both actionTriggered flags, so an
        // action can fire again in this gesture.
        if (swipeInfo.inactiveSwipeInfo.isFirstInActive) {
            swipeInfo.inactiveSwipeInfo.isFirstInActive = false
            swipeInfo.inactiveSwipeInfo.inactiveScrollX = AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem)
            swipeInfo.inactiveSwipeInfo.initialInactiveScrollX = dx
            swipeInfo.leftSwipeInfo.actionTriggered = false
            swipeInfo.rightSwipeInfo.actionTriggered = false
        }
    }

    /**
     * Picks the swipe state for this frame in one of three ways: a touch during a transition, a
     * normal drag, or movement without a touch.
     */
    private fun updateSwipeState(
        dx: Float,
        isCurrentlyActive: Boolean,
        currentHolderItem: AKSwipeLayout,
        viewHolder: RecyclerView.ViewHolder,
        swipeInfo: SwipeInfo,
        isFullSwipeEnabled: Boolean
    ) {
        when {
            /*
                     ===========================    Active State   =============================
             */
            isCurrentlyActive && swipeInfo.inactiveSwipeInfo.isInTransition -> {
                // A new touch while the row is in transition forces INACTIVE_NEUTRAL and finishes
                // any running reset, so the drag starts from a settled row.
                Log.d("SWIPE_STATE_CHECK", "isCurrentlyActive && swipeInfo.isInTransition")
                swipeInfo.swipeState = SwipeState.INACTIVE_NEUTRAL
                endResetAnimation(currentHolderItem)
            }
            isCurrentlyActive -> {
                Log.d("DAS_NA", "isCurrentlyActive")
                endResetAnimation(currentHolderItem)
                // Only this drag branch enables the flag, so inactive updates follow only after at
                // least one drag frame on this SwipeInfo. isFullSwipeEnabled decides whether a
                // full swipe may trigger an action.
                swipeInfo.inactiveSwipeInfo.isInactiveStateAllowed = true
                SwipeStateModifier.updateSwipeStateWhenActive(
                    swipeInfo = swipeInfo,
                    dx = dx,
                    itemView = currentHolderItem,
                    allowAction = isFullSwipeEnabled
                )
            }
            else -> {
                Log.d(
                    "SWIPE_STATE_CHECK",
                    "Inactive  :: ${swipeInfo.inactiveSwipeInfo.isInactiveStateAllowed}   ${swipeInfo.inactiveSwipeInfo.isInTransition}" +
                        "  position : ${viewHolder.adapterPosition}" +
                        "  viewId :: ${viewHolder.itemView.id}"
                )
                // Without a touch, a dx of 0 means ItemTouchHelper has brought the item back to
                // rest, so there is nothing to update.
                if (dx == 0f) {
                    return
                }
                /*
                             ===============================    Inactive State   =======================
                 */
                if (swipeInfo.inactiveSwipeInfo.isInactiveStateAllowed) {
                    prepareForInactiveState(dx, swipeInfo, currentHolderItem)
                    SwipeStateModifier.updateSwipeStateForInactive(
                        swipeInfo,
                        currentHolderItem,
                        isFullSwipeEnabled
                    )
                }
            }
        }
    }

    /* ********************************************************************************************/

    /**
     * Callback triggered by the ItemTouchHelper when it is needed to determine the set of flags.
     * It could be movement flags, scroll flags etc. This method is used to determine the swipe direction.
     *
     * @return [ItemTouchHelper.Callback.makeMovementFlags]
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The drag flags are ACTION_STATE_IDLE, which is 0, so rows cannot be dragged. They can be
        // swiped both left and right.
        return makeMovementFlags(
            ItemTouchHelper.ACTION_STATE_IDLE,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Reordering is never performed.
        return false
    }

    /**
     * Long press drag is disabled for this callback.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Controls the duration of animating view holder changes.
     */
    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        // Applies to ItemTouchHelper's own animations, such as the recovery after release that
        // produces the inactive frames.
        return 150L
    }

    /**
     * Since, our entire swiping logic is done in [onChildDraw],
     * the escape velocity is kept out of reach.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // Because no fling can reach this speed, the swipe is never treated as done by velocity.
        return Int.MAX_VALUE.toFloat()
    }

    /**
     * Just as [getSwipeEscapeVelocity], it's meant to
     * be called by [ItemTouchHelper].
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // With the threshold also out of reach, ItemTouchHelper never completes a swipe, so
        // onSwiped stays empty. Instead the item animates back with dX going toward 0, and the
        // inactive branch handles those frames.
        return Int.MAX_VALUE.toFloat()
    }

    /**
     * Called by the [ItemTouchHelper] when there is a swipe on the [RecyclerView]
     */
    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        (viewHolder.itemView as? AKSwipeLayout)?.let { currentHolderItem ->
            val isFullSwipeEnabled = currentHolderItem.isFullSwipeEnabled
            // Frames in any other action state are ignored.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                Log.d(
                    "SWIPE_STATE_CHECK!@#",
                    "position : ${viewHolder.adapterPosition}" +
                        "  viewId :: ${viewHolder.itemView.id}  dX = $dX  scrollX = ${AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem)}"
                )
                // Recycled views reuse the SwipeInfo stored for their layout instance under their
                // current view type.
                val swipeInfo = initOrGetSwipeInfo(
                    currentHolderItem,
                    viewHolder.itemViewType,
                )

                // This updates swipeState, and handleSwipeForState then moves the layouts
                // according to it.
                handleSwipe(
                    dx = dX,                                            // dX = Move X
                    isCurrentlyActive = isCurrentlyActive,
                    currentHolderItem = currentHolderItem,              // Current swiped holder
                    viewHolder = viewHolder,                            // Current view holder
                    swipeInfo = swipeInfo,                              // SwipeInfo
                    isFullSwipeEnabled = isFullSwipeEnabled             // isFullSwipeEnabled
                )
                handleSwipeForState(
                    currentHolderItem = currentHolderItem,
                    dx = dX,
                    swipeInfo = swipeInfo
                )

                // clearView reads this to decide whether an opened side is announced.
                swipeInfo.previousSwipeState = swipeInfo.swipeState

                if (dX == swipeInfo.previousDx) return
                swipeInfo.previousDx = dX
            }
        }
    }

    /**
     * Called by the [ItemTouchHelper] when the user interaction with an item is over.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as? AKSwipeLayout)?.let { currentHolderItem ->
            val swipeInfo = initOrGetSwipeInfo(
                currentHolderItem,
                viewHolder.itemViewType,
            )
            // An announcement is made only when the row rests exactly at a limit and the last
            // state was expanding within it. With a left limit of 180, a scroll of 180 after
            // ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT announces the left side. Any other position
            // announces nothing.
            when {
                (
                    (AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem) == swipeInfo.leftSwipeInfo.swipeableLimitX) &&
                        (
                            swipeInfo.previousSwipeState == SwipeState.ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT ||
                                swipeInfo.previousSwipeState == SwipeState.INACTIVE_LEFT_EXPANDING_WITHIN_LIMIT
                            )
                    ) -> {
                    // The hint for the item's adapter position, supplied by infoProvider, is
                    // formatted into the announcement string.
                    AccessibilityHelper.announceForAccessibility(
                        view = currentHolderItem.leftSwipeLayout,
                        text = recyclerView.context.getString(
                            /* resid = */ R.string.ako_vo_left_swipe_option_opened_info,
                            /* ...formatArgs = */ infoProvider.getSwipedItemHintForAccessibility(
                                viewHolder.adapterPosition
                            )
                        )
                    )
                }
                (
                    (AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem) == swipeInfo.rightSwipeInfo.swipeableLimitX) &&
                        (
                            swipeInfo.previousSwipeState == SwipeState.ACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT ||
                                swipeInfo.previousSwipeState == SwipeState.INACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT
                            )
                    ) -> {
                    AccessibilityHelper.announceForAccessibility(
                        view = currentHolderItem.rightSwipeLayout,
                        text = recyclerView.context.getString(
                            /* resid = */ R.string.ako_vo_right_swipe_option_opened_info,
                            /* ...formatArgs = */ infoProvider.getSwipedItemHintForAccessibility(
                                viewHolder.adapterPosition
                            )
                        )
                    )
                }
            }
            Log.d(
                "SWIPE_STATE_CHECK!@#",
                "clearView :: position : ${viewHolder.adapterPosition}" +
                    "    scrollX = ${AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem)}"
            )
            Log.d(
                "SWIPE_STATE_CHECK",
                ":::::::::::::::::::::::::::::::::      Clear View     :::::::::::::::::::::::::::::::::"
            )
        }
    }

    /* ********************************************************************************************/

    /**
     * Animates every swiped holder item back to its start position.
     */
    internal fun resetAllSwipeLayoutToStartWithAnimation() {
        // Unlike the Except variant, this includes every row and has no early return for a running
        // animation.
        holderItemToSwipeInfoForViewType.forEach { (viewType, swipeLayoutSwipeInfoMap) ->
            swipeLayoutSwipeInfoMap.forEach { (swipeLayout, swipeInfo) ->
                (swipeLayout as? AKSwipeLayout)?.let { currentHolderItem ->
                    if (AKSwipeTouchHelperCallBackUtil.getScrollX(currentHolderItem) != 0) {
                        resetSwipeLayoutToStartWithAnimation(
                            currentHolderItem,
                            swipeInfo,
                            viewType
                        )
                    }
                }
            }
        }
    }

    /**
     * With reset true the row animates back. Otherwise it jumps to scroll 0 at once, its layouts
     * are set to neutral and its SwipeInfo is reset keeping limits. A row with no stored SwipeInfo
     * is left as it is.
     */
    internal fun resetSwipeLayoutToStart(
        viewHolder: RecyclerView.ViewHolder,
        reset: Boolean
    ) {
        val itemView = viewHolder.itemView
        val viewType = viewHolder.itemViewType
        val swipeInfo = holderItemToSwipeInfoForViewType[viewType]?.get(itemView)
        (itemView as? AKSwipeLayout)?.let { currentHolderItem ->
            swipeInfo?.let { currentSwipeInfo ->
                if (reset) {
                    resetSwipeLayoutToStartWithAnimation(
                        currentHolderItem = currentHolderItem,
                        swipeInfo = currentSwipeInfo,
                        holderItemViewType = viewType
                    )
                } else {
                    // Ending the running reset first means its end listener runs before the scroll
                    // is forced to 0, not afterwards.
                    endResetAnimation(currentHolderItem)
                    AKSwipeTouchHelperCallBackUtil.setScrollX(0, currentHolderItem)
                    AKSwipeTouchHelperCallBackUtil.updateBothLayoutToNeutral(
                        currentHolderItem,
                        currentSwipeInfo
                    )
                    // Reset SwipeInfo to retain limits.
                    resetSwipeInfoRetainingLimits(
                        currentHolderItem = currentHolderItem,
                        holderItemViewType = viewType
                    )
                }
            }
        }
    }

    /* ********************************************************************************************/
}

package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model

import android.animation.AnimatorSet
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState

/**
 * copy() is shallow, so the nested info objects and swipeAnimatorSet stay shared with the
 * original. previousDx defaults to Int.MAX_VALUE as a Float, which rounds 2147483647 up to
 * 2147483648.
 */
data class SwipeInfo(
    /**
     * Maintains information for left swipe of holder item
     */
    val leftSwipeInfo: SwipeDirectionInfo = SwipeDirectionInfo(),

    /**
     * Maintains information for right swipe of holder item
     */
    val rightSwipeInfo: SwipeDirectionInfo = SwipeDirectionInfo(),

    /**
     * Maintains information for inactive swipe of holder item
     */
    val inactiveSwipeInfo: InactiveSwipeInfo = InactiveSwipeInfo(),

    var scrollX: Int = 0,

    /**
     * Represents the X co-ordinate of the last point where the last action was performed
     */
    var previousDx: Float = Int.MAX_VALUE.toFloat(),

    /**
     * Represents the direction towards which current active swipe is moving/scrolling
     */
    var movingTowards: Direction = Direction.LEFT,

    /**
     * Represents the swipe layout that is currently in foreground
     */
    var activeSwipeLayout: Direction = Direction.NONE,

    /**
     * The current state of swipe layout
     */
    var swipeState: SwipeState = SwipeState.ACTIVE_NEUTRAL,

    /**
     * Represents the previous state of swipe layout
     */
    var previousSwipeState: SwipeState = SwipeState.ACTIVE_NEUTRAL,
    var swipeAnimatorSet: AnimatorSet? = null
)

/*
 * Turns a swipe layout's horizontal offset into a SwipeState and writes it to the shared
 * SwipeInfo, both while a drag is under way (active) and after it ends (inactive). The entry
 * methods route by the sign of the offset: positive offsets go to LeftSwipeStateModifier, negative
 * ones to RightSwipeStateModifier, and zero gives a neutral state. On the active path
 * updateMovingDirection runs first, because the side modifiers read movingTowards together with
 * activeSwipeLayout, the per-side limits and the actionTriggered flag. Every result is written
 * into swipeInfo; nothing is returned.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.modifier

import android.util.Log

import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.Direction
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model.SwipeInfo
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.state.SwipeState
import com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.util.AKSwipeTouchHelperCallBackUtil
import com.zoho.mobile.components.akswipelibrary.swipe.ui.AKSwipeLayout

internal object SwipeStateModifier {

    /**
     * Reads the offset from the view rather than deriving it from dx, and does not refresh
     * movingTowards, so the side modifiers see the direction left by the last active update. A
     * zero offset gives INACTIVE_NEUTRAL whatever side was active.
     */
    fun updateSwipeStateForInactive(swipeInfo: SwipeInfo, itemView: AKSwipeLayout, allowAction : Boolean) {
        val scrollOffset = AKSwipeTouchHelperCallBackUtil.getScrollX(itemView)
        when {
            scrollOffset > 0 -> {
                LeftSwipeStateModifier.updateLeftSwipeStateWhenInactive(
                    swipeInfo,
                    scrollOffset,
                    allowAction
                )
            }  // Left swipe

            scrollOffset < 0 -> { // Right swipe
               RightSwipeStateModifier.updateRightSwipeStateWhenInactive(
                   swipeInfo,
                   scrollOffset,
                   allowAction
               )
            }

            else -> {
                swipeInfo.swipeState = SwipeState.INACTIVE_NEUTRAL
            }
        }
    }

    fun updateSwipeStateWhenActive(
        swipeInfo: SwipeInfo,
        dx: Float,
        itemView: AKSwipeLayout,
        allowAction: Boolean
    ) {
        // The offset is the stored scrollX minus dx: with scrollX 0 and dx -120f the offset is
        // 120, which takes the left branch. toInt truncates toward zero, so a dx of -0.7f adds
        // nothing.
        val scrollOffset: Int = swipeInfo.scrollX + (-dx).toInt()
        // Must come before the branch below, since both side modifiers decide expanding versus
        // closing from the movingTowards value set here.
        updateMovingDirection(dx, swipeInfo, itemView)
        Log.d(
            "SWIPE_STATE_CHECK_DIRECTION",
            "isCurrentlyActive " + " :: " + "activeSwipeLayout :: " + " " + swipeInfo.activeSwipeLayout.name
                    + " " + " scrollOffset = " + scrollOffset + " " + " leftSwippableLimitX = " + swipeInfo.leftSwipeInfo.swipeableLimitX
        )

        when {
            scrollOffset > 0 -> {
                LeftSwipeStateModifier.updateLeftSwipeStateWhenActive(
                    swipeInfo,
                    scrollOffset,
                    allowAction
                )
            } // Left swipe

            scrollOffset < 0 -> { // Right swipe
                RightSwipeStateModifier.updateRightSwipeStateWhenActive(
                    swipeInfo,
                    scrollOffset,
                    allowAction
                )
            }

            else -> {
                Log.d(
                    "SWIPE_STATE_CHECK_DIRECTION",
                    "NEUTRAL " + ":: ACTIVE_NEUTRAL " + " :: " + "activeSwipeLayout ::" + "  " + swipeInfo.activeSwipeLayout.name
                )
                // Only the state is reset here; activeSwipeLayout keeps whichever side last
                // claimed the gesture.
                swipeInfo.swipeState = SwipeState.ACTIVE_NEUTRAL
            }
        }
    }

    /**
     * Handles positive offsets, where the left layout is revealed; larger offsets mean a wider
     * reveal.
     */
    object LeftSwipeStateModifier {
        fun updateLeftSwipeStateWhenActive(swipeInfo: SwipeInfo, scrollOffset: Int, allowAction: Boolean){
            // Once the right layout owns the gesture, a move into positive offsets does not switch
            // sides and reports ACTIVE_NEUTRAL; otherwise this call claims the gesture for LEFT.
            if (swipeInfo.activeSwipeLayout != Direction.RIGHT) {
                swipeInfo.activeSwipeLayout = Direction.LEFT
                // A zero limit keeps the state neutral at any offset, before any threshold or
                // direction is checked.
                if (swipeInfo.leftSwipeInfo.swipeableLimitX == 0) {
                    swipeInfo.swipeState = SwipeState.ACTIVE_NEUTRAL
                } else {
                    if (Direction.LEFT == swipeInfo.movingTowards) {
                        // The invoke point is tested before the limit, so the spring branch is
                        // reachable only when actionInvokePoint is above swipeableLimitX. With
                        // limit 200 and invoke point 400: offset 150 gives WITHIN_LIMIT, 300 gives
                        // SPRING_EFFECT_AREA, 400 gives AT_ACTION_TRIGGER_POINT. With allowAction
                        // false every offset ends in WITHIN_LIMIT.
                        if (scrollOffset >= swipeInfo.leftSwipeInfo.actionInvokePoint && allowAction) {
                            // actionTriggered makes AT_ACTION_TRIGGER_POINT a one-update edge: the
                            // first update past the point sets the flag, and later updates that
                            // stay past it report IN_ACTION_TRIGGER_AREA.
                            if (!swipeInfo.leftSwipeInfo.actionTriggered) {
                                swipeInfo.leftSwipeInfo.actionTriggered = true
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_EXPANDING_IN_ACTION_TRIGGER_AREA
                            }
                        } else if (scrollOffset > swipeInfo.leftSwipeInfo.swipeableLimitX && allowAction) {
                            // Coming straight from IN_ACTION_TRIGGER_AREA reports
                            // AT_ACTION_TRIGGER_POINT and leaves actionTriggered set; any other
                            // previous state clears the flag and reports the spring area.
                            if (swipeInfo.previousSwipeState == SwipeState.ACTIVE_LEFT_EXPANDING_IN_ACTION_TRIGGER_AREA) {
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.leftSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA
                            }
                        } else {
                            swipeInfo.leftSwipeInfo.actionTriggered = false
                            swipeInfo.swipeState = SwipeState.ACTIVE_LEFT_EXPANDING_WITHIN_LIMIT
                        }
                    } else {
                        // Any direction other than LEFT, including NONE, counts as closing. The
                        // test is strict here but >= when expanding, so an offset exactly at
                        // actionInvokePoint falls through to the limit check.
                        if (scrollOffset > swipeInfo.leftSwipeInfo.actionInvokePoint && allowAction) {
                            // Beyond the action point: state is left unchanged
                        } else if (scrollOffset > swipeInfo.leftSwipeInfo.swipeableLimitX && allowAction) {
                            // Leaving the trigger area while closing emits
                            // CLOSING_AT_ACTION_TRIGGER_POINT once and clears the flag, so later
                            // updates in the same band report CLOSING_IN_SPRING_EFFECT_AREA.
                            if (swipeInfo.leftSwipeInfo.actionTriggered) {
                                swipeInfo.leftSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.leftSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA
                            }
                        } else {
                            swipeInfo.leftSwipeInfo.actionTriggered = false
                            swipeInfo.swipeState = SwipeState.ACTIVE_LEFT_CLOSING_WITHIN_LIMIT
                        }
                    }
                }
            } else {
                Log.d(
                    "SWIPE_STATE_CHECK_DIRECTION",
                    "LEFT SWIPE :: ACTIVE_NEUTRAL" + "  " + ":: " + "activeSwipeLayout :: " + " " + swipeInfo.activeSwipeLayout.name
                )
                // Reached only when the right layout already owns the gesture.
                swipeInfo.swipeState = SwipeState.ACTIVE_NEUTRAL
            }
        }

        /**
         * Acts only when the left layout owns the gesture; otherwise swipeState is left as it was.
         * Unlike the active version there is no zero-limit check and no one-update edge: every
         * offset at or past actionInvokePoint sets actionTriggered and reports
         * AT_ACTION_TRIGGER_POINT.
         */
        fun updateLeftSwipeStateWhenInactive(swipeInfo: SwipeInfo, scrollOffset: Int,allowAction: Boolean){
            if (swipeInfo.activeSwipeLayout == Direction.LEFT) {
                if (Direction.LEFT == swipeInfo.movingTowards) {
                    if (scrollOffset >= swipeInfo.leftSwipeInfo.actionInvokePoint && allowAction) {
                        swipeInfo.leftSwipeInfo.actionTriggered = true
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_LEFT_EXPANDING_AT_ACTION_TRIGGER_POINT
                    } else if (scrollOffset >= swipeInfo.leftSwipeInfo.swipeableLimitX && allowAction) {
                        swipeInfo.leftSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_LEFT_EXPANDING_IN_SPRING_EFFECT_AREA
                    } else {
                        swipeInfo.leftSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState = SwipeState.INACTIVE_LEFT_EXPANDING_WITHIN_LIMIT
                    }
                } else {
                    // Closing still reports CLOSING_AT_ACTION_TRIGGER_POINT and sets the flag when
                    // released at or past the invoke point, so a release there is treated as
                    // reaching the action.
                    if (scrollOffset >= swipeInfo.leftSwipeInfo.actionInvokePoint && allowAction) {
                        swipeInfo.leftSwipeInfo.actionTriggered = true
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_LEFT_CLOSING_AT_ACTION_TRIGGER_POINT
                    } else if (scrollOffset > swipeInfo.leftSwipeInfo.swipeableLimitX && allowAction) {
                        swipeInfo.leftSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_LEFT_CLOSING_IN_SPRING_EFFECT_AREA
                    } else {
                        swipeInfo.leftSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState = SwipeState.INACTIVE_LEFT_CLOSING_WITHIN_LIMIT
                    }
                }
            }
        }
    }

    /**
     * Mirrors the left modifier for negative offsets, so every threshold test is inverted to <= or
     * <, and the limits are compared as negative values. With limit -200 and invoke point -400,
     * offset -450 reaches the trigger point, -300 is the spring area and -150 is within the limit.
     */
    object RightSwipeStateModifier {

        fun updateRightSwipeStateWhenActive(swipeInfo: SwipeInfo, scrollOffset: Int, allowAction: Boolean){
            // Once the left layout owns the gesture, a move into negative offsets reports
            // ACTIVE_NEUTRAL instead of switching sides.
            if (swipeInfo.activeSwipeLayout != Direction.LEFT) {
                swipeInfo.activeSwipeLayout = Direction.RIGHT
                if (swipeInfo.rightSwipeInfo.swipeableLimitX == 0) {
                    swipeInfo.swipeState = SwipeState.ACTIVE_NEUTRAL
                } else {
                    if (Direction.RIGHT == swipeInfo.movingTowards) {
                        if (scrollOffset <= swipeInfo.rightSwipeInfo.actionInvokePoint && allowAction) {
                            if (!swipeInfo.rightSwipeInfo.actionTriggered) {
                                swipeInfo.rightSwipeInfo.actionTriggered = true
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_EXPANDING_IN_ACTION_TRIGGER_AREA
                            }
                        } else if (scrollOffset < swipeInfo.rightSwipeInfo.swipeableLimitX && allowAction) {
                            // As on the left side, coming straight from IN_ACTION_TRIGGER_AREA
                            // reports AT_ACTION_TRIGGER_POINT without clearing actionTriggered.
                            if (swipeInfo.previousSwipeState == SwipeState.ACTIVE_RIGHT_EXPANDING_IN_ACTION_TRIGGER_AREA) {
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.rightSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA
                            }
                        } else {
                            swipeInfo.rightSwipeInfo.actionTriggered = false
                            swipeInfo.swipeState = SwipeState.ACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT
                        }
                    } else {
                        // Any direction other than RIGHT counts as closing; the strict < means an
                        // offset exactly at actionInvokePoint falls through to the limit check.
                        if (scrollOffset < swipeInfo.rightSwipeInfo.actionInvokePoint && allowAction) {
                            // Beyond the action point: state is left unchanged
                        } else if (scrollOffset < swipeInfo.rightSwipeInfo.swipeableLimitX && allowAction) {
                            // Emits CLOSING_AT_ACTION_TRIGGER_POINT once on leaving the trigger
                            // area, then the cleared flag gives CLOSING_IN_SPRING_EFFECT_AREA on
                            // later updates.
                            if (swipeInfo.rightSwipeInfo.actionTriggered) {
                                swipeInfo.rightSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT
                            } else {
                                swipeInfo.rightSwipeInfo.actionTriggered = false
                                swipeInfo.swipeState =
                                    SwipeState.ACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA
                            }
                        } else {
                            swipeInfo.rightSwipeInfo.actionTriggered = false
                            swipeInfo.swipeState = SwipeState.ACTIVE_RIGHT_CLOSING_WITHIN_LIMIT
                        }
                    }
                }
            } else {
                Log.d(
                    "SWIPE_STATE_CHECK_DIRECTION",
                    "RIGHT SWIPE :: ACTIVE_NEUTRAL" + "  " + ":: " + "activeSwipeLayout :: " + " " + swipeInfo.activeSwipeLayout.name
                )
                swipeInfo.swipeState = SwipeState.ACTIVE_NEUTRAL
            }
        }

        /**
         * Acts only when the right layout owns the gesture. Here the expanding spring check uses
         * <= and the closing one uses <, so an offset exactly at swipeableLimitX counts as spring
         * area only when expanding.
         */
        fun updateRightSwipeStateWhenInactive(swipeInfo: SwipeInfo, scrollOffset: Int, allowAction: Boolean){
            if (swipeInfo.activeSwipeLayout == Direction.RIGHT) {
                if (Direction.RIGHT == swipeInfo.movingTowards) {
                    if (scrollOffset <= swipeInfo.rightSwipeInfo.actionInvokePoint && allowAction) {
                        swipeInfo.rightSwipeInfo.actionTriggered = true
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_RIGHT_EXPANDING_AT_ACTION_TRIGGER_POINT
                    } else if (scrollOffset <= swipeInfo.rightSwipeInfo.swipeableLimitX && allowAction) {
                        swipeInfo.rightSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_RIGHT_EXPANDING_IN_SPRING_EFFECT_AREA
                    } else {
                        swipeInfo.rightSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState = SwipeState.INACTIVE_RIGHT_EXPANDING_WITHIN_LIMIT
                    }
                } else {
                    if (scrollOffset <= swipeInfo.rightSwipeInfo.actionInvokePoint && allowAction) {
                        swipeInfo.rightSwipeInfo.actionTriggered = true
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_RIGHT_CLOSING_AT_ACTION_TRIGGER_POINT
                    } else if (scrollOffset < swipeInfo.rightSwipeInfo.swipeableLimitX && allowAction) {
                        swipeInfo.rightSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState =
                            SwipeState.INACTIVE_RIGHT_CLOSING_IN_SPRING_EFFECT_AREA
                    } else {
                        swipeInfo.rightSwipeInfo.actionTriggered = false
                        swipeInfo.swipeState = SwipeState.INACTIVE_RIGHT_CLOSING_WITHIN_LIMIT
                    }
                }
            }
        }
    }


    /**
     * Compares this dx with previousDx: previousDx -50 and dx -80 give LEFT, dx -20 gives RIGHT.
     * previousDx is only read here, so the caller must store it between updates for the comparison
     * to mean anything.
     */
    private fun updateMovingDirection(dx: Float, swipeInfo: SwipeInfo, itemView: AKSwipeLayout) {
        if (dx < swipeInfo.previousDx) {
            swipeInfo.movingTowards = Direction.LEFT
        } else if (dx > swipeInfo.previousDx) {
            swipeInfo.movingTowards = Direction.RIGHT
        } else {
            // An unchanged dx keeps the last direction, unless the view is back at scroll offset
            // zero, where it becomes NONE.
            if (AKSwipeTouchHelperCallBackUtil.getScrollX(itemView) == 0) {
                swipeInfo.movingTowards = Direction.NONE
            }
        }
    }
}

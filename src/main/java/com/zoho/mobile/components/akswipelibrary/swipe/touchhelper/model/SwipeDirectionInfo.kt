package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model

/**
 * No Int scroll offset can exceed the default actionInvokePoint of Integer.MAX_VALUE.
 */
data class SwipeDirectionInfo(
    /**
     * Represents the point where the item can be scrolled in particular direction
     */
    var swipeableLimitX: Int = -1,

    /**
     * Represents the point where the item should snap to reach active neutral state
     */
    var actionInvokePoint: Int = Integer.MAX_VALUE,

    /**
     * Represents whether action under active neutral state has been performed or not
     */
    var actionTriggered: Boolean = false,
)

package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper.model

/**
 * Every field is a var in a data class, so equals and hashCode change as a drag updates it. Don't
 * use instances as hash keys.
 */
data class InactiveSwipeInfo(
    /**
     * Represents the X co-ordinate of the first event point during inactive swipe
     */
    var initialInactiveScrollX: Float = 0F,

    /**
     * Represents whether the current event is the first event in the current drag sequence
     */
    var isFirstInActive: Boolean = false,

    /**
     * Represents the point where the item is restricted till which item can be scrolled
     */
    var inactiveScrollX: Int = 0,

    /**
     * Represents whether the current swipe direction has restriction for Inactive swipe
     */
    var isInactiveStateAllowed: Boolean = true,

    /**
     * Represents whether we are performing some animation
     */
    var isInTransition: Boolean = true
)

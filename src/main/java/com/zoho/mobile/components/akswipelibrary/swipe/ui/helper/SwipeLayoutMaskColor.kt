package com.zoho.mobile.components.akswipelibrary.swipe.ui.helper

/**
 * The colour laid over a swipe layout's actions while they merge into its lead action, or none.
 */
enum class SwipeLayoutMaskColor {
    TRANSPARENT,
    LEFT_SWIPE_LAYOUT_MERGE_COLOR,
    RIGHT_SWIPE_LAYOUT_MERGE_COLOR,
}

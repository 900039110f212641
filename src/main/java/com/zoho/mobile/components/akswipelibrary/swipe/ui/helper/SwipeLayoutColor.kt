package com.zoho.mobile.components.akswipelibrary.swipe.ui.helper

/**
 * The colour behind a swiped row: none, or the lead action's colour of the left or right swipe
 * layout, while the action is about to run (invoke) or while the actions merge into it.
 */
enum class SwipeLayoutColor {
    TRANSPARENT,
    LEFT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR,
    LEFT_SWIPE_LAYOUT_MERGE_COLOR,
    RIGHT_SWIPE_LAYOUT_INVOKE_ACTION_COLOR,
    RIGHT_SWIPE_LAYOUT_MERGE_COLOR,
}

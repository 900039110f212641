package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

/**
 * Which swipe layout an action was run from: the one a left swipe opens or the one a right swipe
 * opens.
 */
enum class InvokedFrom {
    LEFT_SWIPE_LAYOUT,
    RIGHT_SWIPE_LAYOUT,
}

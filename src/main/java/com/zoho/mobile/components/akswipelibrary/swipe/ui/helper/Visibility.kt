package com.zoho.mobile.components.akswipelibrary.swipe.ui.helper

/**
 * Whether a swipe layout's non-lead actions show.
 */
enum class Visibility {
    SHOW,
    HIDE,
}

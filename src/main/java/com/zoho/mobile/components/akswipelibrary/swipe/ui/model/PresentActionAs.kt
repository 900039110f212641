package com.zoho.mobile.components.akswipelibrary.swipe.ui.model

/**
 * How a swipe action shows: its icon only, its text only, or both.
 */
enum class PresentActionAs {
    IMAGE,
    TEXT,
    BOTH,
}

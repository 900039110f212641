package com.zoho.displayfields.util.customimage

/**
 * The state that a progress image shows: still in progress (the percentage ring), won or lost.
 */
enum class CompletionStatus {
    IN_PROGRESS,
    WON,
    LOST,
}

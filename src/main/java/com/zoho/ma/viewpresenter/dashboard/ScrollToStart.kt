package com.zoho.ma.viewpresenter.dashboard

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

// Scrolls back by the current offset so the content returns to its start.
internal suspend fun scrollToStart(scrollState: ScrollState) {
    // Scrolls by the negated offset, so a value of 240 gives -240.
    scrollState.scrollBy((0 - scrollState.value).toFloat())
}

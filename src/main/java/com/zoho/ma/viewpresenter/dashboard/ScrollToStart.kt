package com.zoho.ma.viewpresenter.dashboard

import androidx.compose.foundation.ScrollState
import app.fling.i

// Scrolls back by the current offset so the content returns to its start.
internal suspend fun scrollToStart(scrollState: ScrollState) {
    // Scrolls by the negated offset, so a value of 240 gives -240.
    scrollState.i((0 - scrollState.value).toFloat())
}

package com.zoho.ma.compose

import androidx.compose.foundation.lazy.LazyListState

// Brings the list back to the top unless it is already there.
suspend fun commonLogicListScroll(lazyState: LazyListState): Unit {
    // Skipping when already at index 0 avoids issuing a redundant scroll request.
    if (lazyState.firstVisibleItemIndex != 0) {
        lazyState.scrollToItem(0)
    }
}

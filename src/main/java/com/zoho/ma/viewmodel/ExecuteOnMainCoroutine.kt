package com.zoho.ma.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the block on the main dispatcher.
internal suspend fun executeOnMainCoroutine(block: () -> Unit) {
    // Suspends the caller until the block has finished on the main thread; the block itself cannot
    // suspend.
    withContext(Dispatchers.Main) {
        block()
    }
}

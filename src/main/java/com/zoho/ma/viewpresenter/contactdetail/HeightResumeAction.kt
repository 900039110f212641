/*
 * Resumes a waiting coroutine with the view's height when run as a callback.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class HeightResumeAction(
    private val continuation: CancellableContinuation<Int>,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        // This check skips resuming a continuation that was already cancelled or completed.
        if (continuation.isActive) {
            continuation.resume(view.height)
        }
    }
}

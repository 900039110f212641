/*
 * Lowers the calling thread's priority by one less-favourable step, capped at the lowest priority.
 */
package com.zoho.campaigns.util

import android.os.Process

object ThreadUtil {
    fun setLessFavourablePriority() {
        Process.setThreadPriority(
            (Process.getThreadPriority(Process.myTid()) + Process.THREAD_PRIORITY_LESS_FAVORABLE)
                .coerceAtMost(Process.THREAD_PRIORITY_LOWEST)
        )
    }
}

/*
 * Passes non-fatal exceptions from shared code to Apptics for recording.
 */
package com.zoho.ma

import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.ma.kmp.common.AppticsNonFatalContract

class AppticsNonFatalProvider : AppticsNonFatalContract {
    override fun updateException(exception: Exception) {
        AppticsNonFatals.recordException(exception)
    }
}

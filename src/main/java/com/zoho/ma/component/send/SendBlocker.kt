package com.zoho.ma.component.send

import com.zoho.ma.kmp.eventtracking.event.CustomProperties

/** A single send blocker: displayed [message], its analytics [type], and how retryable it is. */
class SendBlocker(
    val message: String,
    val type: CustomProperties.SendBlockedType,
    /** True for a missing send permission. */
    val isPermission: Boolean = false,
    /**
     * Re-runs the underlying check. Set only for recipient-count and validation failures.
     */
    val retry: (() -> SendBlocker?)? = null,
)

package com.zoho.ma.component.send

import com.zoho.ma.kmp.eventtracking.event.CustomProperties

/**
 * A single send problem: its raw [message], whether it is a missing field, and its analytics [reason].
 */
class SendProblem(
    val message: String,
    val isMissingField: Boolean,
    val reason: CustomProperties.SendBlockedType,
)

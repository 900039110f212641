@file:JvmName("SendReadinessKt")

package com.zoho.ma.component.send

import com.zoho.ma.kmp.eventtracking.event.Event

/**
 * The analytics event for a press of the send CTA: [Event.SEND] unless [sendMode] is
 * [SendModeUIState.SEND_LATER]; then [Event.RESCHEDULE] when [isReschedule], else [Event.SCHEDULE].
 */
fun sendEventFor(sendMode: SendModeUIState, isReschedule: Boolean): Event =
    if (sendMode == SendModeUIState.SEND_LATER) { if (isReschedule) Event.RESCHEDULE else Event.SCHEDULE }
    else Event.SEND

/*
 * Pairs a count with a Long time, and both JSON keys are required.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.Serializable

@Serializable
data class MessageTime(
    val count: Long,
    val time: Long
)

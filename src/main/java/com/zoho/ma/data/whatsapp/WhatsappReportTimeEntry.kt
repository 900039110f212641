/*
 * Holds one set of WhatsApp report counters, without a multiple-click count; any key absent from
 * the input decodes to null.
 */
package com.zoho.ma.data.whatsapp

import kotlinx.serialization.Serializable

@Serializable
data class WhatsappReportTimeEntry(
    val read: Long? = null,
    val click: Long? = null,
    val delivered: Long? = null,
    val sent: Long? = null,
    val failed: Long? = null,
    val reply: Long? = null,
    val unsub: Long? = null,
)

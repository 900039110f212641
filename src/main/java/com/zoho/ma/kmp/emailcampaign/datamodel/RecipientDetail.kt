/*
 * Identifies one recipient by id and name; color defaults to null when omitted.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class RecipientDetail(
    val recipientId: String,
    val recipientName: String,
    val color : String? = null
)

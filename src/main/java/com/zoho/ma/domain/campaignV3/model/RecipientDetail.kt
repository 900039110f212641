/*
 * Identifies one recipient by id and name, with optional color and type.
 */
package com.zoho.ma.domain.campaignV3.model

data class RecipientDetail(
    val recipientId : String,
    val recipientName : String,
    val color : String? = null,
    val recipientType : String = ""
)

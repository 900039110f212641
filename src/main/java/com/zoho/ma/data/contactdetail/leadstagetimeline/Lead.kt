/*
 * Serializable lead stage entry that maps snake_case JSON keys to properties; a missing time field
 * decodes as null.
 */
package com.zoho.ma.data.contactdetail.leadstagetimeline

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Lead(

    @SerialName("is_active")
    val isActive: Boolean,

    @SerialName("stage_id")
    val stageID: String,

    @SerialName("stage_name")
    val stageName: String,

    val time: String? = null,

)

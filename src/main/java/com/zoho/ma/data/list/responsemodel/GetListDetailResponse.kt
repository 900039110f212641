/*
 * Deserializes a response whose JSON key "list" holds one mailing list's details.
 */
package com.zoho.ma.data.list.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetListDetailResponse (
    @SerialName("list")
    val mailingListDetail: MailingListDetail,
)

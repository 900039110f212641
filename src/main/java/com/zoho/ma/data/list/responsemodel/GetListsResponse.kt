/*
 * Deserializes mailing lists plus a total count read from the JSON key "total_count".
 */
package com.zoho.ma.data.list.responsemodel

import com.zoho.ma.domain.list.datamodel.MailingList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetListsResponse (
    val lists: List<MailingList>,
    @SerialName("total_count")
    val totalCount: Int,
)

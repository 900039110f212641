/*
 * Serializable response envelope holding a status message, a numeric code and a boolean flag
 * around the decoded AssociatedList entries.
 */
package com.zoho.ma.data.contactdetail.lists

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails whenever any of these keys is absent.
 */
@Serializable
data class AssociatedListResponse(@SerialName("status_message") val statusMessage: String,
                                  @SerialName("status_code") val statusCode: Long,
                                  @SerialName("associated_lists") val associatedLists : List<AssociatedList>,
                                  val status:Boolean)

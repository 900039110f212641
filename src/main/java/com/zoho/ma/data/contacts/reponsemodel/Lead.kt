/*
 * Holds the nested lead counts, mapping total_count and deletion_status to camelCase names while
 * zuid keeps its JSON key.
 */
package com.zoho.ma.data.contacts.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Lead(
    @SerialName("total_count")      val totalCount     : Long,
    @SerialName("deletion_status")  val deletionStatus : Long,
                                    val zuid           : Long
)

/*
 * Decodes a reply that pairs status_message and status_code with a nested Lead and a boolean
 * status flag; every key is required.
 */
package com.zoho.ma.data.contacts.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteContactResponse(
    @SerialName("status_message") val statusMessage: String,
    @SerialName("status_code")    val statusCode   : Long,
                                  val lead         : Lead,
                                  val status       : Boolean
)

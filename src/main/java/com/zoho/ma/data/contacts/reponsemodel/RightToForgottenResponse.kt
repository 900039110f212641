/*
 * Decodes a status-only reply with the same message, code and flag as DeleteContactResponse but
 * without a Lead.
 */
package com.zoho.ma.data.contacts.reponsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RightToForgottenResponse(
    @SerialName("status_message") val statusMessage : String,
    @SerialName("status_code")    val statusCode    : Long,
                                  val status        : Boolean
)

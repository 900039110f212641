/*
 * Pairs a required status message and code with optional portal and privilege details.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing status keys make decoding fail; absent details become null.
 */
@Serializable
data class CurrentPortalResponse(
    @SerialName("status_message")
    val statusMessage: String,
    @SerialName("status_code")
    val statusCode: Long,
    @SerialName("portal_details")
    val portalDetails: PortalDetails? = null,
    @SerialName("privilege_details")
    val privilegeDetails: PrivilegeDetails? = null
)

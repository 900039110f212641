/*
 * Wraps a response's status_code string and its nested user object.
 */
package com.zoho.ma.data.users.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither key has a default, so decoding fails if either is missing.
 */
@Serializable
data class GetCurrentUserDetailsResponse(
    @SerialName("status_code") val statusCode: String,
    @SerialName("user") val currentUserDetail: CurrentUserDetail
)

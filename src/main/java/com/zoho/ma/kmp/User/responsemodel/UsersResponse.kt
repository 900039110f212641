/*
 * Holds a decoded user list, reading totalCount from the total_count key while users keeps its own
 * name.
 */
package com.zoho.ma.kmp.User.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UsersResponse(
    @SerialName("total_count")
    val totalCount: Int,
    val users: List<UserResponse>
)

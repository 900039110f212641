/*
 * Decodes one user from JSON; the profile image may be absent and then decodes as null, while the
 * other four fields are required.
 */
package com.zoho.ma.kmp.planner.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserObject(
    @SerialName("email_id") val emailId: String,
    @SerialName("profile_img") val profileImg: String? = null,
    @SerialName("user_id") val userId: String,
    @SerialName("user_name") val userName: String,
    val zuid: Long
)

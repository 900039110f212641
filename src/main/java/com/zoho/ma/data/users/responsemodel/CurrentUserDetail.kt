/*
 * Holds a user's account, locale, workspace and privilege details decoded from JSON by
 * kotlinx.serialization, with @SerialName mapping snake_case keys such as email_id onto camelCase
 * properties.
 */
package com.zoho.ma.data.users.responsemodel

import com.zoho.ma.domain.workspace.datamodel.Permission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except privilegeMap has no default, so decoding fails if any of those keys is
 * missing, while an absent privilege_map decodes to null.
 */
@Serializable
data class CurrentUserDetail(
    val name: String,
    @SerialName("email_id") val emailId: String,
    @SerialName("account_type") val accountType: String,
    @SerialName("is_admin") val isAdmin: Boolean,
    @SerialName("time_zone") val timeZone: String,
    @SerialName("is_workspace_enabled") val isWorkspaceEnabled: Boolean,
    @SerialName("default_workspace_id") val defaultWorkspaceId: String,
    val workspaces: List<Workspace>,
    @SerialName("locale_info") val localeInfo: String,
    val country: String,
    val language: String,
    @SerialName("user_zuid") val zuid: String,
    @SerialName("privilege_map") val privilegeMap: Map<String, Permission>? = null
)

/*
 * Describes one user record decoded from JSON with kotlinx.serialization, mapping the payload's
 * snake_case keys to camelCase properties and nesting a portal role object and a list of workspace
 * role objects.
 */
package com.zoho.ma.kmp.User.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property without a default is required, so decoding fails if its key is absent. Only the
 * two invitation fields default to null and may be omitted. Country, language and name match keys
 * by their property names.
 */
@Serializable
data class UserResponse(
    @SerialName("email_id") val emailId: String,
    @SerialName("user_status") val userStatus: Int,
    val country: String,
    @SerialName("wms_login_name") val wmsLoginName: String,
    @SerialName("is_confirmed") val isConfirmed: Boolean,
    @SerialName("portal_role") val portalRole: PortalRoleResponse,
    val language: String,
    @SerialName("is_current_user") val isCurrentUser: Boolean,
    @SerialName("time_zone") val timeZone: String,
    @SerialName("invite_type") val inviteType: Int,
    @SerialName("is_admin") val isAdmin: Boolean,
    @SerialName("locale_info") val localeInfo: String,
    @SerialName("service_type") val serviceType: Int,
    @SerialName("user_id") val userId: String,
    @SerialName("user_zuid") val userZuid: Long,
    val name: String,
    @SerialName("admin_status") val adminStatus: Int,
    @SerialName("workspace_role_list") val workspaceRoleList: List<WorkspaceRoleResponse>,
    @SerialName("user_photo") val userPhoto: String,
    @SerialName("is_closed") val isClosed: Boolean,
    @SerialName("invitied_role_id") val invitedRoleId: Long? = null,
    @SerialName("invitation_unique_no") val invitationUniqueNo: String? = null
)

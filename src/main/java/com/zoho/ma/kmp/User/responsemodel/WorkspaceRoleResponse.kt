/*
 * Gives WorkspaceRole's fields a serializable form that reads them from snake_case JSON keys.
 */
package com.zoho.ma.kmp.User.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only workspace_id must be present, and each other key falls back to null when it is absent.
 */
@Serializable
data class WorkspaceRoleResponse(
    @SerialName("role_name")
    val roleName:String?=null,
    @SerialName("workspace_id")
    val workspaceId:String,
    @SerialName("role_id")
    val roleId:String?=null,
    @SerialName("has_access")
    val hasAccess:Boolean?=null
)

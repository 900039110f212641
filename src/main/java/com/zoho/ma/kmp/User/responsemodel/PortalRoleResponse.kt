/*
 * Decodes a role from the snake_case JSON keys, and because no field has a default, a missing key
 * makes decoding fail.
 */
package com.zoho.ma.kmp.User.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class PortalRoleResponse (
    @kotlinx.serialization.SerialName("role_name")
    val roleName:String,
    @kotlinx.serialization.SerialName("role_id")
    val roleId:String,
    @kotlinx.serialization.SerialName("is_admin_role")
    val isAdminRole:Boolean
)

/*
 * Holds a user's portal-level role: its name, id and whether it is an admin role.
 */
package com.zoho.ma.kmp.User.datamodel

data class PortalRole(
    val roleName: String,
    val roleId: String,
    val isAdminRole: Boolean
)

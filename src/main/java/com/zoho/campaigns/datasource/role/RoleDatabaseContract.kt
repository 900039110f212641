/*
 * Local storage operations for roles: reading the stored role, inserting from role lists or
 * per-module permission maps, checking permissions and deleting.
 */
package com.zoho.campaigns.datasource.role

import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.role.model.Role

interface RoleDatabaseContract {

    val role: Role?

    fun insertRoles(roles: List<Role>)
    fun insertRoles(modulePermissionMap: LinkedHashMap<String, Permission>)
    fun hasPermission(module: String, permissions: Permissions): Boolean
    fun deleteRole()
}

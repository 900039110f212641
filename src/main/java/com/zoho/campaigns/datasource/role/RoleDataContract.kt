/*
 * Defines what the role data layer offers: fetching roles from the network, refreshing the stored
 * role with result callbacks, and checking module permissions.
 */
package com.zoho.campaigns.datasource.role

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.role.model.Role

interface RoleDataContract {

    /**
     * In RoleDataManager, the no-argument success fires after a changed role has been compared.
     * The map version fires once permissions are stored.
     */
    interface OnGetRolesCallback: AppDataSource.AppCallback {
        fun onGetRolesSuccessful()
        fun onGetRolesSuccessful(permissionMap: LinkedHashMap<String, Permission>)
    }

    interface OnGetRolesFromNetworkCallback: AppDataSource.AppCallback {
        /**
         * Delivers the fetched roles as they are; getRoles passes them on without storing them.
         */
        fun onGetRolesFromNetworkSuccessful(roles: List<Role>)
        fun onGetPermissionsSuccessful(permissionMap: LinkedHashMap<String, Permission>)
    }

    fun getRoles(requestType: RequestType, roleName: String, workspaceRole: String?, onGetRolesFromNetworkCallback: OnGetRolesFromNetworkCallback)
    fun hasPermission(module: String, permissions: Permissions): Boolean
    fun updateRoles(requestType: RequestType, orgRole: String, workspaceRole: String?, onGetRolesCallback: OnGetRolesCallback)
}

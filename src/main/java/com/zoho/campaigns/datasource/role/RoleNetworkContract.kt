/*
 * Declares the network call that fetches roles and reports through a callback.
 */
package com.zoho.campaigns.datasource.role

interface RoleNetworkContract {
    fun fetchRoles(orgRole : String, workspaceRole : String?, onGetRolesFromNetworkCallback: RoleDataContract.OnGetRolesFromNetworkCallback)
}

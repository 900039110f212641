/*
 * Coordinates role data between a network source and a local store through one shared instance.
 * updateRoles fetches roles from the network and deletes a stored role that belongs to a different
 * org role. It saves the new roles, then compares the previous local copy with the newly stored
 * one to choose which callback fires. getRoles only relays network results, and hasPermission
 * reads from the local store.
 */
package com.zoho.campaigns.datasource.role

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.role.model.Privilege
import com.zoho.campaigns.domain.role.model.Role

class RoleDataManager private constructor(
        private val roleDatabaseContract: RoleDatabaseContract,
        private val roleNetworkContract: RoleNetworkContract) : RoleDataContract {

    companion object {

        private var instance: RoleDataContract? = null

        /**
         * Result codes of checkPrivileges for a single module.
         */
        const val CLEAR_TABLE = 1000
        const val CLEAR_TABLE_AND_DOWNLOAD_RECORDS = 1002
        const val DO_NOTHING = 1004

        /**
         * Returns the first instance ever created; arguments passed on later calls are ignored.
         */
        fun newInstance(
                roleDatabaseContract: RoleDatabaseContract,
                roleNetworkContract: RoleNetworkContract
        ): RoleDataContract {
            if (instance == null) {
                instance = RoleDataManager(roleDatabaseContract, roleNetworkContract)
            }
            return instance as RoleDataContract
        }
    }

    override fun updateRoles(requestType: RequestType, orgRole: String, workspaceRole: String?, onGetRolesCallback: RoleDataContract.OnGetRolesCallback) {
        // Captured by the network callback. It holds the role stored before this refresh, or null
        // when none existed or it was deleted.
        var roleFromLocal: Role? = null
        when (requestType) {
            RequestType.NETWORK_ONLY -> {
                roleNetworkContract.fetchRoles(orgRole, workspaceRole, object : RoleDataContract.OnGetRolesFromNetworkCallback {
                    override fun onGetRolesFromNetworkSuccessful(roles: List<Role>) {
                        // Read before insertRoles so it reflects the previous state. A stored role
                        // whose name differs from orgRole is deleted, and compareAndUpdateData
                        // then reports NO_LOCAL_DATA instead of comparing.
                        roleFromLocal = roleDatabaseContract.role
                        if (roleFromLocal != null && roleFromLocal!!.roleName != orgRole) {
                            roleDatabaseContract.deleteRole()
                            roleFromLocal = null
                        }
                        roleDatabaseContract.insertRoles(roles)
                        // Requires the store to return a role after insertion; a null there
                        // throws.
                        compareAndUpdateData(roleFromLocal, roleDatabaseContract.role!!, onGetRolesCallback)
                    }

                    override fun onGetPermissionsSuccessful(permissionMap: LinkedHashMap<String, Permission>) {
                        // Permissions are stored before the caller is notified.
                        roleDatabaseContract.insertRoles(permissionMap)
                        onGetRolesCallback.onGetRolesSuccessful(permissionMap)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onGetRolesCallback.onDataNotAvailable(appError)
                    }
                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Runs the DATABASE_ONLY path first, then the network path, with the same
                // callback.
                updateRoles(RequestType.DATABASE_ONLY, orgRole, workspaceRole, onGetRolesCallback)
                updateRoles(RequestType.NETWORK_ONLY, orgRole, workspaceRole, onGetRolesCallback)
            }
            else -> {
            }
        }
    }

    /**
     * Has three outcomes. No local role gives NO_LOCAL_DATA. A local role equal to the network one
     * gives onDataNotAvailable with a default AppError. A changed role has four modules compared,
     * then onGetRolesSuccessful() fires. Each of those four modules must be present in both roles,
     * or a NullPointerException is thrown.
     */
    internal fun compareAndUpdateData(roleFromLocal: Role?, roleFromNetwork: Role, onGetRolesCallback: RoleDataContract.OnGetRolesCallback) {
        if (roleFromLocal != null) {
            if (roleFromLocal != roleFromNetwork) {

                var modulePrivilegesFromLocal = roleFromLocal.privilegeHashMap["campaigns"]
                var modulePrivilegesFromNetwork = roleFromNetwork.privilegeHashMap["campaigns"]
                checkPrivileges(modulePrivilegesFromLocal!!, modulePrivilegesFromNetwork!!)

                modulePrivilegesFromLocal = roleFromLocal.privilegeHashMap["mailing lists"]
                modulePrivilegesFromNetwork = roleFromNetwork.privilegeHashMap["mailing lists"]
                checkPrivileges(modulePrivilegesFromLocal!!, modulePrivilegesFromNetwork!!)

                modulePrivilegesFromLocal = roleFromLocal.privilegeHashMap["merge tags"]
                modulePrivilegesFromNetwork = roleFromNetwork.privilegeHashMap["merge tags"]
                checkPrivileges(modulePrivilegesFromLocal!!, modulePrivilegesFromNetwork!!)

                modulePrivilegesFromLocal = roleFromLocal.privilegeHashMap["reports"]
                modulePrivilegesFromNetwork = roleFromNetwork.privilegeHashMap["reports"]
                checkPrivileges(modulePrivilegesFromLocal!!, modulePrivilegesFromNetwork!!)

                onGetRolesCallback.onGetRolesSuccessful()

            } else {
                onGetRolesCallback.onDataNotAvailable(AppError())
            }
        } else {
            onGetRolesCallback.onDataNotAvailable(AppError(ErrorType.NO_LOCAL_DATA, "Roles not available in DB"))
        }
    }

    /**
     * Looks only at the view flags. If the network has self_view false and others_view false, the
     * result is CLEAR_TABLE whatever the local flags are. If self_view is true on both sides but
     * others_view is true locally and false on the network, the result is
     * CLEAR_TABLE_AND_DOWNLOAD_RECORDS. Matching flags give DO_NOTHING. A missing key reads as
     * null, not false, so it never triggers CLEAR_TABLE.
     */
    private fun checkPrivileges(modulePrivilegesFromLocal: Privilege, modulePrivilegesFromNetwork: Privilege): Int {
        if (modulePrivilegesFromNetwork.selfActionPrivilegeHashMap["self_view"] == false &&
                modulePrivilegesFromNetwork.othersActionPrivilegeHashMap["others_view"] == false) {
            return CLEAR_TABLE
        } else if (modulePrivilegesFromLocal.selfActionPrivilegeHashMap["self_view"] != modulePrivilegesFromNetwork.selfActionPrivilegeHashMap["self_view"] ||
                modulePrivilegesFromLocal.othersActionPrivilegeHashMap["others_view"] != modulePrivilegesFromNetwork.othersActionPrivilegeHashMap["others_view"]) {
            return CLEAR_TABLE_AND_DOWNLOAD_RECORDS
        }
        return DO_NOTHING
    }

    /**
     * Forwards each network callback unchanged; unlike updateRoles, nothing is written to the
     * local store.
     */
    override fun getRoles(requestType: RequestType, roleName: String, workspaceRole: String?, onGetRolesFromNetworkCallback: RoleDataContract.OnGetRolesFromNetworkCallback) {
        when (requestType) {
            RequestType.NETWORK_ONLY -> {
                roleNetworkContract.fetchRoles(roleName, workspaceRole, object : RoleDataContract.OnGetRolesFromNetworkCallback {
                    override fun onGetRolesFromNetworkSuccessful(roles: List<Role>) {
                        onGetRolesFromNetworkCallback.onGetRolesFromNetworkSuccessful(roles)
                    }

                    override fun onGetPermissionsSuccessful(permissionMap: LinkedHashMap<String, Permission>) {
                        onGetRolesFromNetworkCallback.onGetPermissionsSuccessful(permissionMap)
                    }

                    override fun onDataNotAvailable(appError: AppError) {
                        onGetRolesFromNetworkCallback.onDataNotAvailable(appError)
                    }

                })
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getRoles(RequestType.DATABASE_ONLY, roleName, workspaceRole, onGetRolesFromNetworkCallback)
                getRoles(RequestType.NETWORK_ONLY, roleName, workspaceRole, onGetRolesFromNetworkCallback)
            }
            else -> {
            }
        }
    }

    /**
     * Answered entirely from the local store, so it reflects the roles saved most recently.
     */
    override fun hasPermission(module: String, permissions: Permissions): Boolean {
        return roleDatabaseContract.hasPermission(module, permissions)
    }
}

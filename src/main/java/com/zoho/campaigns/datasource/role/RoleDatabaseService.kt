/*
 * Reads and writes role data through AppDatabaseService. Role inserts go to RoleDBUtil, and module
 * permissions are stored as one row per module and looked up by module. The role getter queries
 * only the self_view and others_view privilege rows and folds them into a map keyed by module,
 * then takes the role name from the final row. newInstance hands out one shared instance, so every
 * caller works through the same AppDatabaseService.
 */
package com.zoho.campaigns.datasource.role

import android.content.ContentValues
import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.PermissionsEntry
import com.zoho.campaigns.data.local.PrivilegeListEntry
import com.zoho.campaigns.data.local.RoleListEntry
import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.org.model.Permissions
import com.zoho.campaigns.domain.role.model.Privilege
import com.zoho.campaigns.domain.role.model.Role
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.isNotEmpty
import com.zoho.campaigns.util.DebugUtil

class RoleDatabaseService(private val appDatabaseService: AppDatabaseService) :
    RoleDatabaseContract {

    companion object {
        /**
         * Once set, newInstance returns this instance and ignores any other AppDatabaseService
         * passed on later calls.
         */
        private var instance: RoleDatabaseContract? = null
        fun newInstance(appDatabaseService: AppDatabaseService): RoleDatabaseContract {
            if (instance == null) {
                instance = RoleDatabaseService(appDatabaseService)
            }
            return instance!!
        }
        val MODULE_ARRAY = arrayListOf("campaigns", "merge tags", "reports", "mailing lists")
        /**
         * Index 4 of this list, and of OTHERS_PRIVILEGE_ARRAY, is the view privilege, which the
         * role getter uses as its query arguments.
         */
        val SELF_PRIVILEGE_ARRAY = arrayListOf("self_create", "self_edit", "self_delete", "self_export", "self_view")
        val OTHERS_PRIVILEGE_ARRAY = arrayListOf("others_create", "others_edit", "others_delete", "others_export", "others_view")
    }

    override fun insertRoles(roles: List<Role>) {
        RoleDBUtil.insertRoles(roles, appDatabaseService)
    }

    /**
     * Returns null when the query gives no cursor or no rows; otherwise it returns a Role whose
     * map holds one Privilege per module read.
     */
    override val role: Role? get() {
        var role : Role? = null
        val privilegeMap = HashMap<String,Privilege>()
        // Resolves to self_view and others_view, filling the two placeholders in the selection
        // below.
        val args = arrayOf(SELF_PRIVILEGE_ARRAY[4],OTHERS_PRIVILEGE_ARRAY[4])
        appDatabaseService.query(PrivilegeListEntry.CONTENT_URI,null, "privilege IN (?,?)",args)?.use {
            if (it.isNotEmpty()) {
                // Rows are read in pairs per module: the self privilege, then the others privilege
                while (it.moveToNext()) {
                    val module = it.getString("module")
                    val selfPrivilegeName = it.getString("privilege")
                    val selfPrivilegeValue = it.getBoolean("value")
                    val selfPrivilegeMap = HashMap<String,Boolean>().apply { put(selfPrivilegeName,selfPrivilegeValue) }
                    // Moves onto the paired others row, so each pass consumes two rows; four rows
                    // therefore yield two modules.
                    it.moveToNext()
                    val othersPrivilegeName = it.getString("privilege")
                    val othersPrivilegeValue = it.getBoolean("value")
                    val othersPrivilegeMap  = HashMap<String,Boolean>().apply { put(othersPrivilegeName,othersPrivilegeValue) }
                    val privilege =  Privilege(true,selfPrivilegeMap,othersPrivilegeMap)
                    // A later pair for the same module replaces the earlier Privilege.
                    privilegeMap[module] = privilege
                }
                // The loop leaves the cursor past the end, so it is moved back to read role_name
                // from the last row.
                it.moveToLast()
                val roleName = it.getString("role_name")
                // Only reached when rows exist, so an empty result leaves role null.
                role = Role(roleName, privilegeMap)
            }

        }
        return role
    }

    override fun deleteRole() {
        // No selection is given, so the delete targets every row under the role list URI.
        appDatabaseService
            .delete(RoleListEntry.CONTENT_URI,null,null)
    }

    /**
     * Reads only the first row stored for the module; a null cursor or a module with no row gives
     * false.
     */
    override fun hasPermission(module: String, permissions: Permissions): Boolean {
        var hasPermission = false
        appDatabaseService.query(PermissionsEntry.CONTENT_URI,null, "module = ?",arrayOf(module))?.use {
            if (it.isNotEmpty()) {
                // A fresh cursor starts before the first row, so this step moves onto it before
                // any column is read.
                it.moveToNext()
                hasPermission =  when(permissions) {
                    Permissions.VIEW -> { it.getBoolean("permission_view") }
                    Permissions.EDIT -> { it.getBoolean("permission_edit") }
                    Permissions.ACTIVATE -> { it.getBoolean("permission_activate") }
                    Permissions.CREATE -> { it.getBoolean("permission_create") }
                    Permissions.LAUNCH -> { it.getBoolean("permission_launch") }
                    Permissions.DELETE -> { it.getBoolean("permission_delete") }
                    Permissions.EXPORT -> { it.getBoolean("permission_export") }
                    Permissions.VIEW_REPORT -> { it.getBoolean("permission_view_report") }
                }
            }
        }

        // Logs the outcome, including the false returned when the module has no row.
        DebugUtil.logD("Permission Requested => $module => ${permissions.name} => $hasPermission" )
        return hasPermission
    }

    /**
     * Writes one permissions row per map entry, keyed by module and in the map's insertion order,
     * through a single bulkInsert; an empty map sends an empty array.
     */
    override fun insertRoles(modulePermissionMap: LinkedHashMap<String, Permission>) {

        val list = modulePermissionMap.entries.map {
            val modulePermission = it.value
            val contentValues =  ContentValues().apply {
                put("module",it.key)
                put("permission_view", modulePermission.view)
                put("permission_edit", modulePermission.edit)
                put("permission_activate", modulePermission.activate)
                put("permission_create", modulePermission.create)
                put("permission_launch", modulePermission.launch)
                put("permission_delete", modulePermission.delete)
                put("permission_export", modulePermission.export)
                put("permission_view_report", modulePermission.viewReport)
            }
            return@map contentValues
        }
        appDatabaseService.bulkInsert(PermissionsEntry.CONTENT_URI,list.toTypedArray())
    }

}

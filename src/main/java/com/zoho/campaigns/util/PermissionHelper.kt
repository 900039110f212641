/*
 * Holds a map from module names to Permission flags and answers whether a module allows a given
 * action.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.org.model.Permissions

object PermissionHelper {

    /**
     * This stays uninitialised until setPermissions runs. Each call replaces the whole map
     * reference.
     */
    private lateinit var permissionMap: HashMap<String, Permission>
    fun setPermissions(permissionMap: HashMap<String, Permission>){
        this.permissionMap = permissionMap
    }

    fun hasPermission(module: String, permissions: Permissions):Boolean{
        // Before any permissions are set, every check returns false.
        if (!::permissionMap.isInitialized) {
            DebugUtil.logD("Permissions not loaded yet")
            return false
        } else {
            DebugUtil.logD("Permissions loaded and ready")
        }

        // A module missing from the map is denied.
        val moduleToCheck = permissionMap[module]
        if(moduleToCheck != null) {
            // Each Permissions value selects its own flag. Because the when covers every constant,
            // a constant added to Permissions must also be handled here.
            return when (permissions) {
                Permissions.VIEW -> moduleToCheck.view
                Permissions.EDIT -> moduleToCheck.edit
                Permissions.ACTIVATE -> moduleToCheck.activate
                Permissions.CREATE -> moduleToCheck.create
                Permissions.LAUNCH -> moduleToCheck.launch
                Permissions.DELETE -> moduleToCheck.delete
                Permissions.EXPORT -> moduleToCheck.export
                Permissions.VIEW_REPORT -> moduleToCheck.viewReport
            }
        }
        return false
    }
}

/*
 * Turns a roles response into a map from module name to Permission and hands it to the roles
 * callback. parseSuccess picks the role objects under rolesinfo named by orgRole and workspaceRole
 * and walks one role's module keys. It passes each module to the single-module
 * addModulePermissions, which uses the module's permissions object and falls back to its self
 * object. Every step writes into one LinkedHashMap, so a later write for a module replaces the
 * earlier one. A separate chain, parseRole to parsePrivilege to getActionPrivilegeHashMap, builds
 * a Role whose privileges are keyed by module and by prefixed action names.
 */
package com.zoho.campaigns.datasource.role.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.role.RoleDataContract
import com.zoho.campaigns.domain.org.model.Permission
import com.zoho.campaigns.domain.role.model.Privilege
import com.zoho.campaigns.domain.role.model.Role
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.util.DebugUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * orgRole and workspaceRole are keys of role objects inside rolesinfo; workspaceRole is nullable
 * for users without a workspace role.
 */
class GetRolesParser(responseString : String, val orgRole : String, val workspaceRole : String?, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    /**
     * JSON keys read from the response; SELF and OTHERS also become prefixes of action privilege
     * keys, joined by UNDER_SCORE_SEPERATOR.
     */
    companion object {
        const val ROLES_INFO : String = "rolesinfo"
        const val SUBSCRIBERS : String ="subscribers"
        const val SELF : String="self"
        const val PRIVILEGES : String ="privileges"
        const val VIEW : String="view"
        const val EDIT : String="edit"
        const val ACTIVATE : String = "activate"
        const val CREATE : String = "create"
        const val DELETE : String="delete"
        const val EXPORT : String = "export"
        const val VIEW_REPORT : String = "view_report"
        const val UNDER_SCORE_SEPERATOR : String = "_"
        const val OTHERS : String = "others"
        const val ROLES : String ="roles"
        const val LAUNCH : String = "launch"

        const val TAB_VISIBILITY = "tab_visibility"
        const val MODULE_NAME = "moduleName"
        const val ROLE_NAME = "roleName"
    }

    override fun parseSuccess() {

        // The cast throws ClassCastException for any other callback type, so this parser must be
        // given an OnGetRolesFromNetworkCallback.
        callback as RoleDataContract.OnGetRolesFromNetworkCallback

        // Keeps modules in first-insertion order; replacing a module's value keeps its position.
        val permissionsMap: LinkedHashMap<String, Permission> = linkedMapOf()

        // Without a rolesinfo object both role lookups are null and the callback receives an empty
        // map; an unparseable responseString makes this constructor throw JSONException.
        val rolesInfo : JSONObject ? = JSONObject(responseString).optJSONObject(ROLES_INFO)

        val orgRoleJSONObject : JSONObject ? = rolesInfo?.optJSONObject(orgRole)

        val workspaceRoleJSONObject : JSONObject ? = rolesInfo?.optJSONObject(workspaceRole)

        // Without a workspace role every module of the org role is copied; with one, the workspace
        // modules are copied and only subscribers is then taken from the org role.
        if(workspaceRole.isNullOrEmpty()) {
            DebugUtil.logD("User does not have workspace role")
            // User does not have workspace role

            orgRoleJSONObject?.let { orgObject ->
                // Adding org permission for modules
                orgObject.keys().forEach { key ->
                    addModulePermissions(key, orgObject.optJSONObject(key), permissionsMap)
                }
            }
        } else {
            // User has workspace role
            workspaceRoleJSONObject?.let { workspaceObject ->
                // Adding workspace permission for modules
                workspaceObject.keys().forEach { key ->
                    addModulePermissions(key, workspaceObject.optJSONObject(key), permissionsMap)
                }
            }
            // Subscribers is written after the workspace modules, so an org-level result replaces
            // the workspace entry: workspace subscribers view=true with org subscribers
            // permissions view=false ends as view=false. If the org role has no usable subscribers
            // object, the workspace value stays.
            DebugUtil.logD("User has workspace role ; Before getting org level modules : $permissionsMap")
            // Adding org permission for subscribers module
            addModulePermissions( SUBSCRIBERS, orgRoleJSONObject?.optJSONObject(SUBSCRIBERS), permissionsMap)
            DebugUtil.logD("User has workspace role ; After getting org level modules : $permissionsMap")
        }
        (callback as RoleDataContract.OnGetRolesFromNetworkCallback).onGetPermissionsSuccessful(permissionsMap)
    }

    /**
     * Used to add the given modules from the parent json
     * Reads the "permissions" object of each module, or its "self" object when that is absent
     */
    private fun addModulePermissions(parentJSONObject: JSONObject?, modules: ArrayList<String>, permissionMap : LinkedHashMap<String, Permission>) {

        // Names absent from parentJSONObject, or whose objects have neither permissions nor self,
        // add nothing and leave any existing entry unchanged.
        modules.forEach { module ->

            parentJSONObject?.optJSONObject(module)?.let { moduleObject ->

                moduleObject.optJSONObject("permissions")?.let { permissionObject ->

                    val permission = Permission(
                            permissionObject.optBoolean(VIEW, false),
                            permissionObject.optBoolean(EDIT, false),
                            permissionObject.optBoolean(ACTIVATE, false),
                            permissionObject.optBoolean(CREATE, false),
                            permissionObject.optBoolean(LAUNCH, false),
                            permissionObject.optBoolean(DELETE, false),
                            permissionObject.optBoolean(EXPORT, false),
                            permissionObject.optBoolean(VIEW_REPORT, false)
                    )

                    permissionMap[module] = permission

                } ?: kotlin.run {

                    // Fallback when the module has no permissions object: activate, the fifth
                    // (launch) argument and viewReport are fixed to false.
                    moduleObject.optJSONObject(SELF)?.let { selfPermissionObject ->

                        val permission = Permission(
                                selfPermissionObject.optBoolean(VIEW, false),
                                selfPermissionObject.optBoolean(EDIT, false),
                                activate = false,
                                selfPermissionObject.optBoolean(CREATE, false),
                                false,
                                selfPermissionObject.optBoolean(DELETE, false),
                                selfPermissionObject.optBoolean(EXPORT, false),
                                viewReport = false
                        )

                        permissionMap[module] = permission

                    }
                }
            }
        }
    }

    /**
     * Used to add a single module from the permissions json
     * Reads its "permissions" object, or its "self" object when that is absent
     */
    private fun addModulePermissions(module: String, moduleJSONObject: JSONObject?, permissionMap : LinkedHashMap<String, Permission>) {

        // A null moduleJSONObject, or one without permissions, falls through to the self branch;
        // optBoolean reads missing or non-boolean values as false, so permissions {"view":true}
        // gives only view=true.
        moduleJSONObject?.optJSONObject("permissions")?.let { permissionObject ->

            val permission = Permission(
                    permissionObject.optBoolean(VIEW, false),
                    permissionObject.optBoolean(EDIT, false),
                    permissionObject.optBoolean(ACTIVATE, false),
                    permissionObject.optBoolean(CREATE, false),
                    permissionObject.optBoolean(LAUNCH, false),
                    permissionObject.optBoolean(DELETE, false),
                    permissionObject.optBoolean(EXPORT, false),
                    permissionObject.optBoolean(VIEW_REPORT, false)
            )

            permissionMap[module] = permission

        } ?: kotlin.run {

            // Self can grant only view, edit, create, delete and export; if self is also absent,
            // this module's entry is left unchanged.
            moduleJSONObject?.optJSONObject(SELF)?.let { selfPermissionObject ->

                val permission = Permission(
                        selfPermissionObject.optBoolean(VIEW, false),
                        selfPermissionObject.optBoolean(EDIT, false),
                        activate = false,
                        selfPermissionObject.optBoolean(CREATE, false),
                        false,
                        selfPermissionObject.optBoolean(DELETE, false),
                        selfPermissionObject.optBoolean(EXPORT, false),
                        viewReport = false
                )

                permissionMap[module] = permission

            }
        }
    }

    /**
     * Returns null when roleName differs from roleNameFromSharedPreference, including when that
     * argument is null; getString and getJSONArray throw JSONException if roleName or privileges
     * is missing.
     */
    private fun parseRole(roleJSONObject : JSONObject, roleNameFromSharedPreference : String?) : Role ? {

        val roleName: String = roleJSONObject.getString(ROLE_NAME)

        /*
            Parsing only user's role
        */
        return if(roleName == roleNameFromSharedPreference) {

            val privilegeHashMap: HashMap<String, Privilege> = hashMapOf()

            val privilegeJsonArray: JSONArray = roleJSONObject.getJSONArray(PRIVILEGES)

            // Privileges are keyed by module name, so a later entry with the same moduleName
            // replaces an earlier one.
            for(i in 0 until privilegeJsonArray.length()) {
                parsePrivilege(privilegeJsonArray.getJSONObject(i)).apply {
                    privilegeHashMap[first] = second
                }
            }

            Role(roleName, privilegeHashMap)

        } else null
    }

    /**
     * All four fields are read with throwing getters, so a privilege missing any of them aborts
     * parsing with JSONException.
     */
    private fun parsePrivilege(privilegeJSONObject : JSONObject) : Pair<String, Privilege> {

        val tabVisibility : Boolean = privilegeJSONObject.getBoolean(TAB_VISIBILITY)

        val moduleName : String = privilegeJSONObject.getString(MODULE_NAME)

        val selfObject = privilegeJSONObject.getJSONObject(SELF)

        val selfPrivilegeHashMap = getActionPrivilegeHashMap(selfObject, SELF)

        val othersObject = privilegeJSONObject.getJSONObject(OTHERS)

        val othersPrivilegeHashMap = getActionPrivilegeHashMap(othersObject, OTHERS)

        return Pair(moduleName, Privilege(tabVisibility, selfPrivilegeHashMap, othersPrivilegeHashMap))
    }

    /**
     * Prefixes each key with type, so type self and key edit give self_edit, keeping self and
     * others flags apart; getBoolean throws when a value is not a boolean.
     */
    private fun getActionPrivilegeHashMap(actionPrivilegeJSONObject : JSONObject, type : String) : HashMap<String, Boolean> {

        val otherPrivilegeHashMap : HashMap<String, Boolean> = hashMapOf()

        actionPrivilegeJSONObject.keys().forEach {
            val key: String = type + UNDER_SCORE_SEPERATOR + it
            otherPrivilegeHashMap[key] = actionPrivilegeJSONObject.getBoolean(it)
        }

        return otherPrivilegeHashMap
    }
}

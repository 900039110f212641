/*
 * Writes roles into local storage. Each role's name goes to the role table in its own bulk insert.
 * Its privileges are then flattened into one row per module and privilege name, and sent to the
 * privilege table in a single bulk insert.
 */
package com.zoho.campaigns.datasource.role

import android.content.ContentValues

import com.zoho.campaigns.data.local.AppDatabaseService
import com.zoho.campaigns.data.local.PrivilegeListEntry
import com.zoho.campaigns.data.local.RoleListEntry
import com.zoho.campaigns.domain.role.model.Role

object RoleDBUtil {

    /**
     * Rows are written role by role, so a role's row is stored before its privilege rows. Each
     * module in MODULE_ARRAY adds 10 rows: five self and five others privileges. If MODULE_ARRAY
     * held four modules, each role would produce 40 privilege rows.
     */
    fun insertRoles(roles: List<Role>, appDatabaseService: AppDatabaseService) {
        roles.forEach { roleObject ->
            val contentValuesArray = ArrayList<ContentValues>()
            val role = roleObject.roleName
            val contentValues = ContentValues()
            contentValues.put("role_name", role)
            contentValuesArray.add(contentValues)
            insertRoles(contentValuesArray, appDatabaseService)

            val privilegeContentValuesArray = ArrayList<ContentValues>()

            RoleDatabaseService.MODULE_ARRAY.forEach { moduleString ->
                val modulePrivileges = roleObject.privilegeHashMap[moduleString]
                // Assumes SELF_PRIVILEGE_ARRAY and OTHERS_PRIVILEGE_ARRAY each hold at least five
                // names.
                for (index in 0 until 5) {
                    val selfPrivilege = RoleDatabaseService.SELF_PRIVILEGE_ARRAY[index]
                    val othersPrivilege = RoleDatabaseService.OTHERS_PRIVILEGE_ARRAY[index]
                    // Throws NullPointerException when the role's privilege map has no entry for
                    // this module.
                    preparePrivilegeContentValues(privilegeContentValuesArray, role, moduleString, selfPrivilege, modulePrivileges!!.selfActionPrivilegeHashMap)
                    preparePrivilegeContentValues(privilegeContentValuesArray, role, moduleString, othersPrivilege, modulePrivileges.othersActionPrivilegeHashMap)
                }
            }
            insertPrivileges(privilegeContentValuesArray, appDatabaseService)
        }
    }

    private fun preparePrivilegeContentValues(privilegeContentValuesArray: ArrayList<ContentValues>, role: String?,
                                              module: String, privilegeName: String, privilege: HashMap<String, Boolean>) {
        val contentValues = ContentValues()
        contentValues.put("role_name", role)
        contentValues.put("module", module)
        contentValues.put("privilege", privilegeName)
        // A privilege name that is absent from the map is stored with a null value.
        contentValues.put("value", privilege[privilegeName])
        privilegeContentValuesArray.add(contentValues)
    }

    private fun insertPrivileges(privilegeContentValuesArray: ArrayList<ContentValues>, appDatabaseService: AppDatabaseService) {
        val privilegeContentValues = privilegeContentValuesArray.toTypedArray()
        privilegeContentValuesArray.toArray(privilegeContentValues)
        val uri = PrivilegeListEntry.CONTENT_URI
        // Sends every prepared row for the role in one bulkInsert call against the privilege table
        // URI.
        appDatabaseService.bulkInsert(uri, privilegeContentValues)
    }

    private fun insertRoles(rolesContentValuesArray: ArrayList<ContentValues>, appDatabaseService: AppDatabaseService) {
        val rolesContentValues = rolesContentValuesArray.toTypedArray()
        rolesContentValuesArray.toArray(rolesContentValues)
        val uri = RoleListEntry.CONTENT_URI
        appDatabaseService.bulkInsert(uri, rolesContentValues)
    }
}

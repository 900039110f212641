/*
 * Keeps the signed-in user's per-module permission map in memory, persisted as a JSON string in
 * preferences, and answers permission checks against it. The map is loaded once when the object
 * initialises; update replaces both the memory and stored copies, and reset clears both. can()
 * treats an empty map as unrestricted unless the stored JSON failed to decode.
 */
package com.zoho.ma.util

import com.zoho.ma.domain.workspace.datamodel.Permission
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

object UserPrivilegeManager {

    /**
     * The same serializer encodes in update and decodes in load, so the stored format always
     * round-trips.
     */
    private val serializer = MapSerializer(String.serializer(), Permission.serializer())

    // Set when the stored map cannot be decoded; can() then denies rather than allows. Declared
    // before privileges so that load() runs after its initialiser.
    private var decodeFailed = false

    private var privileges: Map<String, Permission> = load()

    private fun load(): Map<String, Permission> {
        val json = SharedPreferenceHelper.getString("user_privilege_map")
        // reset writes an empty string, so after a reset no decode is attempted and decodeFailed
        // stays false.
        if (json.isBlank()) return emptyMap()

        return try {
            Json.decodeFromString(serializer, json)
        } catch (_: Exception) {
            decodeFailed = true
            emptyMap()
        }
    }

    fun update(privileges: Map<String, Permission>?) {
        // A null or empty map counts as a reset, so every check afterwards is allowed.
        if (privileges.isNullOrEmpty()) {
            reset()
            return
        }
        this.privileges = privileges
        decodeFailed = false
        SharedPreferenceHelper.putString(
            key = "user_privilege_map",
            value = Json.encodeToString(serializer, privileges)
        )
    }

    fun can(action: PrivilegeAction, module: PrivilegeModule): Boolean {

        // No stored privileges means nothing is restricted, unless the stored map could not be read.
        if (privileges.isEmpty()) return !decodeFailed

        // A module missing from a non-empty map is denied for every action.
        val perm = privileges[module.rawValue] ?: return false

        // Only the value 1 grants; for example, an edit value of 0 or 2 denies EDIT.
        return when (action) {
            PrivilegeAction.CREATE -> perm.create == 1
            PrivilegeAction.EDIT -> perm.edit == 1
            PrivilegeAction.DELETE -> perm.delete == 1
            PrivilegeAction.VIEW -> perm.view == 1
            PrivilegeAction.VIEW_REPORTS -> perm.viewReport == 1
            PrivilegeAction.EXPORT -> perm.export == 1
            PrivilegeAction.LAUNCH -> perm.launch == 1
        }
    }

    fun isReadOnly(module: PrivilegeModule): Boolean {
        // True only when create, edit and delete are all denied; view and the other actions are
        // not considered.
        return !can(PrivilegeAction.CREATE, module) && !can(PrivilegeAction.EDIT, module) && !can(PrivilegeAction.DELETE, module)
    }

    fun reset() {
        privileges = emptyMap()
        decodeFailed = false
        SharedPreferenceHelper.putString("user_privilege_map", "")
    }
}

/*
 * Holds per-action permission values decoded by kotlinx.serialization, where each short JSON key
 * maps to a nullable Int that stays null when the key is absent from the payload.
 */
package com.zoho.ma.domain.workspace.datamodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Permission(
    @SerialName("c")
    val create: Int? = null,
    @SerialName("v")
    val view: Int? = null,
    @SerialName("e")
    val edit: Int? = null,
    @SerialName("d")
    val delete: Int? = null,
    @SerialName("vr")
    val viewReport: Int? = null,
    @SerialName("ex")
    val export: Int? = null,
    @SerialName("l")
    val launch: Int? = null,
) {

    /**
     * String names for actions; they differ from the short JSON keys above and, as companion
     * constants, are not part of the serialized form.
     */
    companion object {
        const val CREATE = "create"
        const val VIEW = "view"
        const val EDIT = "edit"
        const val DELETE = "delete"
        const val VIEW_REPORT = "view_report"
        const val EXPORT = "export"
    }
}

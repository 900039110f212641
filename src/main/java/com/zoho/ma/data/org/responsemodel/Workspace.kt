/*
 * Models a workspace record decoded with kotlinx.serialization, plus one known status value.
 */
package com.zoho.ma.data.org.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Workspace (
    @SerialName("workspace_id")
    val id: String,
    val name: String,
    val status: String,
    val description: String,
) {
    companion object {
        const val STATUS_ACTIVE = "active"
    }
}

/*
 * Serializable response whose workspaces field decodes into a list of Workspace items.
 */
package com.zoho.ma.data.workspace.responsemodel

import com.zoho.ma.data.org.responsemodel.Workspace
import kotlinx.serialization.Serializable

@Serializable
data class GetWorkspacesResponse(
    val workspaces: List<Workspace>
)

/*
 * Serializable wrapper whose single workspace field holds the decoded permission payload.
 */
package com.zoho.ma.data.workspace.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class GetWorkspacePermissionsResponse(
    val workspace: WorkspaceResponse
)

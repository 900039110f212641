/*
 * Carries the target folder, the entity, the selected IDs, and the portal and workspace scope for
 * a move request.
 */
package com.zoho.ma.kmp.Folder

import com.zoho.ma.kmp.base.BaseParameter

class MoveFolderParameter(val folderID: String, val entity: FolderEntity, val entityIDs: List<String>, portalId: String, workspaceId: String): BaseParameter(portalId, workspaceId)

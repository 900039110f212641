package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

/**
 * Represents the parameters for bulk deleting contacts.
 *
 * @param portalId The portal ID.
 * @param workspaceId The workspace ID.
 * @param leadIds The list of lead IDs to delete.
 */
class BulkDeleteContactParameter(
    portalId: String,
    workspaceId: String,
    val leadIds: List<String>
) : BaseParameter(portalId,workspaceId)

package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

/*
 * Parameters for deleting a contact.
 *
 * @param portalId The portal ID.
 * @param workspaceId The workspace ID.
 * @property leadId The ID of the contact to delete.
 * @property isPermanentDelete Whether to permanently delete the contact.
 */
class DeleteContactParameter(
    portalId: String,
    workspaceId: String,
    val leadId: String,
    val isPermanentDelete: Boolean
) : BaseParameter(portalId,workspaceId)

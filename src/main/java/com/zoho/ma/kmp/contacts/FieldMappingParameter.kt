package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter

/*
 * Represents the parameters for retrieving field mappings.
 *
 * @param portalId The portal ID.
 * @param workspaceId The workspace ID.
 * @property mode The mode of the request.
 */
class FieldMappingParameter(
    portalId: String,
    workspaceId: String,
    val mode: String
) : BaseParameter(portalId,workspaceId)

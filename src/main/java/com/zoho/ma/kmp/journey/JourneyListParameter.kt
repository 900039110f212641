/*
 * Paging and filter inputs for the journey list request; the optional filters default to null.
 */
package com.zoho.ma.kmp.journey

import com.zoho.ma.kmp.base.BaseParameter

class JourneyListParameter(
    portalId: String,
    workspaceId: String,
    val fromIndex: String,
    val limit: String,
    val folderId: String? = null,
    val status: String? = null,
    val searchString: String? = null
) : BaseParameter(portalId, workspaceId)

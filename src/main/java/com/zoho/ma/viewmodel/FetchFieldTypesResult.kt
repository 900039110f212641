/*
 * Forwards the portal and workspace ids to getFieldTypes and returns its ApiResult as is.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.ApiResult

suspend fun ContactListViewModel.fetchFieldTypesResult(
    portalId: String, workspaceId: String
): ApiResult<*, *> {
    return getFieldTypes(portalId, workspaceId)
}

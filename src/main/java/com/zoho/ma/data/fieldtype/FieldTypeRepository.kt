package com.zoho.ma.data.fieldtype

import f7.ApiResult

/**
 * This class handles the logic for FieldType Data
 */
class FieldTypeRepository(private val fieldTypeApi: FieldTypeApi) {
    /**
     * Delegates straight to FieldTypeApi; the ApiResult is returned unchanged, without caching.
     */
    suspend fun getFieldTypeProperties(accountId: String, workspaceId: String): ApiResult {
        return fieldTypeApi.getFieldTypes(accountId, workspaceId)
    }
}

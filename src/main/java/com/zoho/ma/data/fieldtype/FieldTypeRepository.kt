/*
 * Passes field type requests straight to FieldTypeApi and returns its result unchanged, with the
 * success payload typed only as Any.
 */
package com.zoho.ma.data.fieldtype

import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

/**
 * This class handles the logic for FieldType Data
 */
class FieldTypeRepository(private val fieldTypeApi: FieldTypeApi) {
    suspend fun getFieldTypeProperties(accountId: String, workspaceId: String): ApiResult<Success<Any>, Error> {
        return fieldTypeApi.getFieldTypes(accountId, workspaceId)
    }
}

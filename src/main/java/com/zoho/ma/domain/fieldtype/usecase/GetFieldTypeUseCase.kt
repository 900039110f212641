/*
 * Forwards the module and field type to the repository and returns its ApiResult unchanged, adding
 * no mapping, caching or error handling.
 */
package com.zoho.ma.domain.fieldtype.usecase

import com.zoho.ma.data.fieldtype.FieldTypeRepository
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class GetFieldTypeUseCase(
    private val fieldTypeRepository: FieldTypeRepository,
) {
    suspend fun getAllFieldTypeProperties(module: String, fieldType: String): ApiResult<Success<Any>, Error> {
        return fieldTypeRepository.getFieldTypeProperties(module, fieldType)
    }
}

package com.zoho.ma.domain.fieldtype.usecase

import com.zoho.ma.data.fieldtype.FieldTypeRepository
import result.ApiResult

class GetFieldTypeUseCase(
    private val fieldTypeRepository: FieldTypeRepository,
) {
    /**
     * Passes the repository's ApiResult through unchanged, failures included.
     */
    suspend fun getAllFieldTypeProperties(module: String, fieldType: String): ApiResult {
        return fieldTypeRepository.getFieldTypeProperties(module, fieldType)
    }
}

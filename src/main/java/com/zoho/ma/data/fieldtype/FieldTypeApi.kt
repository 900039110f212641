/*
 * Builds one GET request for an account's field properties and lets the network service decode the
 * body into FieldTypeResponse, wrapped in an ApiResult of success or error.
 */
package com.zoho.ma.data.fieldtype

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.fieldtype.responsemodel.FieldTypeResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

/**
 * API class for fetching field type information.
 */
class FieldTypeApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {
    suspend fun getFieldTypes(accountId: String, workspaceId: String): ApiResult<Success<FieldTypeResponse>, Error> {
        val url = "${baseUrlProvider.getBaseUrl()}/$accountId/$PATH_FIELD_PROPERTY"
        // The workspace id travels only in this header, while the URL path carries just the
        // account id and the fixed segment.
        val headerMap = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        return networkService.getV2(url, FieldTypeResponse.serializer(), headerMap)
    }

    companion object {
        private const val PATH_FIELD_PROPERTY = "fieldproperty"
    }
}

/*
 * Fronts PortalsApi for portal lookups. getCurrentPortal hands back the API result unchanged,
 * while getPortals picks a source by RequestType and pushes each result to a suspend callback
 * instead of returning it.
 */
package com.zoho.ma.data.portal

import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.portal.responsemodel.GetPortalsResponse

class PortalsRepository(
    private val portalsApi: PortalsApi,
    private val portalsDatabase: PortalsDatabase,
) {
    suspend fun getCurrentPortal(orgId: String, workspaceId: String): ApiResult<Success<Any>, Error> {
        return portalsApi.getCurrentPortal(orgId, workspaceId)
    }

    /**
     * The callback runs zero times for DATABASE_ONLY and exactly once for the other two types.
     */
    suspend fun getPortals(requestType: RequestType, flowCollector: suspend (ApiResult<Success<Any>, Error>) -> Unit) {

        when (requestType) {
            RequestType.DATABASE_ONLY -> {
                // No portals are read from the local database.
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // Delegating with NETWORK_ONLY means the emitted Success is tagged NETWORK_ONLY,
                // not DATABASE_AND_NETWORK.
                getPortals(RequestType.NETWORK_ONLY, flowCollector)
            }
            RequestType.NETWORK_ONLY -> {
                val result = portalsApi.getPortals()
                when (result) {
                    is ApiResultSuccess -> {
                        val response = result.value
                        // A data value of any other type throws ClassCastException here.
                        val data = response.data as GetPortalsResponse
                        // Only the nested portal list is emitted, not the whole response.
                        val success = ApiResultSuccess(Success(data.portalListing.portalList, requestType))
                        flowCollector(success)
                    }
                    is ApiFailure -> {
                        val failure = ApiFailure(result.value)
                        flowCollector(failure)
                    }
                }
            }
        }
    }
}

/*
 * Fetches a portal's time zone list over the network. It builds a request for the path
 * portalId/timezones that decodes the reply as TimeZoneResponse.
 */
package com.zoho.ma.kmp.common.timezone

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError

class TimeZoneApi(private val networkService: NetworkService) {

    suspend fun getTimeZones(parameter: BaseParameter): ApiResult<TimeZoneResponse, ZMAError> {
        // The path has no leading slash: portalId 42 gives "42/timezones". The workspaceId is
        // passed separately.
        val networkRequestData = getDefaultNetworkRequestData(
            StringBuilder().append(parameter.portalId).append("/timezones").toString(),
            TimeZoneResponse.serializer(),
            parameter.workspaceId)
        return networkService.makeRequest(networkRequestData)
    }

}

/*
 * Fetches one lead's stage timeline by building the endpoint URL from the base URL and IDs, adding
 * the workspace header, and decoding the reply through the network service.
 */
package com.zoho.ma.data.contactdetail.leadstagetimeline

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class LeadStageTimelineAPI (
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
    ) {

    suspend fun getLeadStageTimeLine(orgID: String, workspaceID: String, leadID: String): ApiResult<Success<LeadStageTimeLineResponse>, Error> {
        val urlBuilder = StringBuilder()
        // For org 12 and lead 7 the path becomes <baseUrl>/12/lead/7/stagetimeline.
        urlBuilder.append(baseUrlProvider.baseUrl).append('/').append(orgID).append("/lead/")
        urlBuilder
            .append(leadID)
            .append("/stagetimeline")
        
        val url = Uri.parse(urlBuilder.toString()).buildUpon()
        
        // The workspace is identified by this header, not by the path.
        val headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceID)
        
        // The result from getV2 is returned unchanged.
        return networkService.getV2(
            url.toString(),
            LeadStageTimeLineResponse.serializer(),
            headers
        )
    }
}

/*
 * Fetches, through PUT requests, the leads tied to a campaign's list or segment and decodes each
 * reply as ContactContainerRecipientResponse. Both methods build the URL with UrlPathBuilder from
 * the provider's base URL, send the workspace id in the X-CAMPAIGNS-WORKSPACE header and pass the
 * body as a string to putV2. They return its result unchanged and differ only in the container
 * segment.
 */
package com.zoho.ma.data.report

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class ContactContainerRecipientApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    companion object {
        const val PATH_LIST = "list"
        const val PATH_SEGMENT = "segment"
        const val PATH_LEAD = "lead"
    }

    suspend fun getListAssociatedRecipient(
        campaignId: String,
        workspaceId: String,
        listId: String,
        body: JSONObject
    ): ApiResult<Success<ContactContainerRecipientResponse>, Error> {
        val url = UrlPathBuilder(baseUrlProvider.baseUrl).addPath(campaignId).addPath(PATH_LIST).addPath(listId).addPath(PATH_LEAD).build()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.putV2(
            url,
            ContactContainerRecipientResponse.serializer(),
            body.toString(),
            headers
        )
    }

    suspend fun getSegmentAssociatedRecipient(
        campaignId: String,
        workspaceId: String,
        segmentId: String,
        body: JSONObject
    ): ApiResult<Success<ContactContainerRecipientResponse>, Error> {
        // Same shape as the list URL, with "segment" and the segment id in its place.
        val url = UrlPathBuilder(baseUrlProvider.baseUrl).addPath(campaignId).addPath(PATH_SEGMENT).addPath(segmentId).addPath(PATH_LEAD).build()
        val headers =
            mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)

        return networkService.putV2(
            url,
            ContactContainerRecipientResponse.serializer(),
            body.toString(),
            headers
        )
    }
}

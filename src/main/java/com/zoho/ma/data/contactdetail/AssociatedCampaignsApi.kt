/*
 * Fetches the campaigns a lead has engaged with, one method per channel, each returning the
 * ApiResult from NetworkService.getV2 parsed by the matching serializer. All three build the same
 * engaged-entities URL from the base URL, portal and lead, differ only in the entity_id value and
 * serializer, and send zuid in a workspace header. The class holds no state beyond its two
 * collaborators, so calls need no order.
 */
package com.zoho.ma.data.contactdetail

import android.net.Uri
import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.contactdetail.campaigns.AssociatedEmailCampaignsResponse
import com.zoho.ma.data.contactdetail.campaigns.AssociatedSmsCampaignsResponse
import com.zoho.ma.data.contactdetail.campaigns.AssociatedWhatsappCampaignResponse
import com.zoho.ma.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success

class AssociatedCampaignsApi(
    private val baseUrlProvider: BaseUrlProvider,
    private val networkService: NetworkService
) {

    /**
     * With portalId "p1" and leadId "42" the request goes to
     * baseUrl/p1/leadtimeline/42/engagedentities?entity_id=3; success and error mapping happen
     * inside getV2.
     */
    suspend fun getEmailCampaigns(portalId: String, zuid: String, leadId: String): ApiResult<Success<AssociatedEmailCampaignsResponse>, Error> {
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrlProvider.baseUrl).append('/').append(portalId).append("/$PATH_LEAD_ENGAGEMENT/")
        val url = urlBuilder.append(leadId).append("/engagedentities").toString()

        // Going through a Uri builder lets the query parameter be appended and encoded rather than
        // concatenated.
        val uriBuilder = Uri.parse(url).buildUpon()
        uriBuilder.appendQueryParameter("entity_id", "3")

        // zuid travels only in this header; the URL does not contain it.
        val headerMap = hashMapOf("X-CAMPAIGNS-WORKSPACE" to zuid)

        return networkService.getV2(
            uriBuilder.toString(),
            AssociatedEmailCampaignsResponse.serializer(),
            headerMap
        )
    }

    /**
     * Same URL shape as getEmailCampaigns; only entity_id and the response serializer change.
     */
    suspend fun getSmsCampaigns(portalId: String, zuid: String, leadId: String): ApiResult<Success<AssociatedSmsCampaignsResponse>, Error> {
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrlProvider.baseUrl).append('/').append(portalId).append("/$PATH_LEAD_ENGAGEMENT/")
        val url = urlBuilder.append(leadId).append("/engagedentities").toString()

        val uriBuilder = Uri.parse(url).buildUpon()
        uriBuilder.appendQueryParameter("entity_id", "11")

        val headerMap = hashMapOf("X-CAMPAIGNS-WORKSPACE" to zuid)

        return networkService.getV2(
            uriBuilder.toString(),
            AssociatedSmsCampaignsResponse.serializer(),
            headerMap
        )
    }

    suspend fun getWhatsappCampaigns(portalId: String, zuid: String, leadId: String): ApiResult<Success<AssociatedWhatsappCampaignResponse>, Error> {
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseUrlProvider.baseUrl).append('/').append(portalId).append("/$PATH_LEAD_ENGAGEMENT/")
        val url = urlBuilder.append(leadId).append("/engagedentities").toString()

        val uriBuilder = Uri.parse(url).buildUpon()
        // Apart from the serializer, this entity_id value is all that separates this request from
        // the other two.
        uriBuilder.appendQueryParameter("entity_id", "20")

        val headerMap = hashMapOf("X-CAMPAIGNS-WORKSPACE" to zuid)

        return networkService.getV2(
            uriBuilder.toString(),
            AssociatedWhatsappCampaignResponse.serializer(),
            headerMap
        )
    }

    companion object {
        /**
         * Segment placed between portal id and lead id in every URL.
         */
        private const val PATH_LEAD_ENGAGEMENT = "leadtimeline"
    }
}

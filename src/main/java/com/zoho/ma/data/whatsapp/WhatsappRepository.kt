/*
 * Forwards WhatsApp campaign queries to the injected WhatsappCampaignsApi. Portal id, zuid and
 * campaign id pass through unchanged, and each method returns whatever the matching API call
 * returns. Only the contacts lookup does work of its own: it turns paging parameters into a JSON
 * body.
 */
package com.zoho.ma.data.whatsapp

import com.zoho.ma.data.campaignsV3.filter.WhatsappCampaignListRequest
import com.zoho.ma.domain.contact.usecase.GetContactsUseCase
import org.json.JSONObject

/**
 * Keeps no state of its own, so calls can be made in any order.
 */
class WhatsappRepository(
    private val whatsappCampaignsApi: WhatsappCampaignsApi
) {

    suspend fun getWhatsAppCampaignsList(
        portalId: String,
        zuid: String,
        requestModel: WhatsappCampaignListRequest,
    ) = whatsappCampaignsApi.getWhatsAppCampaignsList(portalId, zuid, requestModel)

    suspend fun getWhatsappCampaignDetail(
        portalId: String,
        zuid: String,
        campaignId: String
    ) = whatsappCampaignsApi.getWhatsappCampaignDetail(portalId, zuid, campaignId)

    suspend fun getWhatsappCountStats(
        portalId: String,
        zuid: String,
        campaignId: String
    ) = whatsappCampaignsApi.getWhatsappCountStats(portalId, zuid, campaignId)

    suspend fun getWhatsappCampaignMessageStats(
        portalId: String,
        zuid: String,
        campaignId: String
    ) = whatsappCampaignsApi.getWhatsappCampaignMessageStats(portalId, zuid, campaignId)

    suspend fun getWhatsappCampaignLocationStats(
        portalId: String,
        zuid: String,
        campaignId: String
    ) = whatsappCampaignsApi.getWhatsappCampaignLocationStats(portalId, zuid, campaignId)

    suspend fun getWhatsappCampaignReport(
        portalId: String,
        zuid: String,
        campaignId: String
    ) = whatsappCampaignsApi.getWhatsappCampaignReport(portalId, zuid, campaignId)

    /**
     * The event string and the paging body are handed straight to the API, which decides how they
     * filter the contacts.
     */
    suspend fun getWhatsappCampaignContacts(
        portalId: String,
        zuid: String,
        campaignId: String,
        event: String,
        contactParams: GetContactsUseCase.GetContactsParams
    ) = whatsappCampaignsApi.getWhatsappCampaignContacts(portalId,zuid,campaignId,event, JSONObject().apply {
        // When fromIndex is null the JSONObject stays empty, so neither key is sent. The limit is
        // only added together with fromIndex. For example, fromIndex 20 and limit 50 give
        // {"from_index":"20","limit":"50"}, with both values as strings.
        contactParams.fromIndex?.let {
            put("from_index", it.toString())
            put("limit", contactParams.limit.toString())
        }
    })

    suspend fun getRecipientCounts(portalId: String, zuid: String, campaignId: String) =
        whatsappCampaignsApi.getRecipientCounts(portalId, zuid, campaignId)

    suspend fun getEstimatedCount(portalId: String, zuid: String, campaignId: String) =
        whatsappCampaignsApi.getEstimatedCount(portalId, zuid, campaignId)

    /**
     * The countryLeads list is forwarded as given, with no grouping or filtering here.
     */
    suspend fun getCredits(
        portalId: String,
        zuid: String,
        campaignId: String,
        countryLeads: List<WhatsappCountryLeads>
    ) = whatsappCampaignsApi.getCredits(portalId, zuid, campaignId, countryLeads)
}

/*
 * Handles a send-campaign response by ignoring its body and telling a SendCampaignCallback that
 * the campaign was sent.
 */
package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class SendCampaignParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {
    /**
     * The cast throws ClassCastException for any other callback type.
     */
    override fun parseSuccess() {
        (callback as CampaignDataContract.SendCampaignCallback).onCampaignSent()
    }
}

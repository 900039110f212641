/*
 * Handles a successful link-template response without reading the body, reporting the campaign key
 * given at construction back through the caller's LinkTemplateCallback.
 */
package com.zoho.campaigns.datasource.campaigns.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class LinkTemplateParser(responseString: String, val campaignKey: String, private val appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {

    override fun parseSuccess() {
        (appCallback as CampaignDataContract.LinkTemplateCallback).onTemplateLinked(campaignKey)
    }
}

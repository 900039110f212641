/*
 * Handles a successful unlink-template response without reading the body, notifying the caller's
 * callback, which must implement UnLinkTemplateCallback for the cast to succeed.
 */
package com.zoho.campaigns.datasource.campaigns.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract

class UnLinkTemplateParser(responseString: String, private val appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {

    override fun parseSuccess() {
        (appCallback as CampaignDataContract.UnLinkTemplateCallback).onTemplateUnLinked()
    }
}

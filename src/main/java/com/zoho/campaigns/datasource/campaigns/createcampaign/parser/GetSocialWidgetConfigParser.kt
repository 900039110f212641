/*
 * Reads a social widget response's design array and style object, and derives a visual format and
 * a text alignment from the style. Both wdgt-design and wdgt-style are required, because
 * getJSONArray and getJSONObject throw JSONException when either key is missing or has the wrong
 * type.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import org.json.JSONObject

class GetSocialWidgetConfigParser(responseString: String, private val appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        val rootJSONObject = JSONObject(responseString)
        val widgets = rootJSONObject.getJSONArray("wdgt-design")
        val socialWidgetList = mutableListOf<SocialWidget>()
        val widgetStyle = rootJSONObject.getJSONObject("wdgt-style")
        val visualFormat = if (widgetStyle.optString("display") == "none") {
            SocialWidgetConfig.WidgetVisualFormat.ICON_AND_TEXT
        } else {
            SocialWidgetConfig.WidgetVisualFormat.ONLY_ICON
        }
        val textAlign = widgetStyle.optString("align")
    }
}

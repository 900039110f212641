/*
 * Maps the template list response into Template models holding an id, display name, thumbnail URL
 * and category, and delivers them through the templates callback. A missing or empty
 * templateDetails array is reported as NO_SERVER_DATA rather than as an empty list.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.Template
import org.json.JSONObject

class GetTemplatesParser(responseString: String, appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        val templateDetailsJSONArray = jsonObject.optJSONArray("templateDetails")
        val templateList = mutableListOf<Template>()
        // optJSONArray returns null both when the key is absent and when it holds a non-array
        // value.
        if (templateDetailsJSONArray != null && templateDetailsJSONArray.length() > 0) {
            for (index in 0 until templateDetailsJSONArray.length()) {
                val templateJSONObject = templateDetailsJSONArray.optJSONObject(index)
                val id = templateJSONObject.optString("tmplId")
                val name = templateJSONObject.optString("displayName")
                val imageUrl = templateJSONObject.optString("tmplThumnSrc")
                var category = templateJSONObject.optString("tmplCategory")
                // Only one trailing _FL is removed, so "PROMO_FL" becomes "PROMO". A category
                // without that suffix, or with it anywhere other than the end, is kept unchanged.
                category = category.removeSuffix("_FL")
                templateList.add(Template(id, name, imageUrl, category))
            }
            (callback as CreateCampaignDataContract.GetTemplatesCallback).onTemplatesLoaded(templateList)
        } else {
            callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }
}

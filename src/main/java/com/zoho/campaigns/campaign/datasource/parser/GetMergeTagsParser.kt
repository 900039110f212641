/*
 * Reads a merge-tags response and reports one flat list of MergeTag entries to a
 * GetMergeTagsCallback. parseSuccess walks the "tags" array. A category whose "template" is
 * "predefined" has its tagDetails read directly, while any other category is read from its nested
 * "self" and then "others" objects. addMergeTags appends one MergeTag per tagDetails entry to the
 * shared list and labels each with the category's heading. A missing "tags" key or an empty result
 * becomes NO_SERVER_DATA, and a JSONException becomes a PARSE error.
 */
package com.zoho.campaigns.campaign.datasource.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.From
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.CampaignDataContract
import com.zoho.campaigns.domain.campaign.model.MergeTag
import org.json.JSONException
import org.json.JSONObject

class GetMergeTagsParser(responseString: String, callback: AppDataSource.AppCallback) :
    BaseParser(responseString, callback) {
    override fun parseSuccess() {
        // The cast runs before the try, so a callback of another type throws ClassCastException
        // instead of reaching onDataNotAvailable.
        val mergeTagsCallback = callback as CampaignDataContract.GetMergeTagsCallback
        try {
            val responseObject = JSONObject(responseString)
            // Without a "tags" key the response is reported as NO_SERVER_DATA.
            if (responseObject.has("tags")) {
                val mergeTagsList = arrayListOf<MergeTag>()
                val mergeTagsArray = responseObject.getJSONArray("tags")

                for(index in 0 until mergeTagsArray.length()) {

                    val mergeiTagObj = mergeTagsArray.getJSONObject(index)
                    val tagCategory: String = mergeiTagObj.optString("template")
                    val tagCategoryDisplayName: String = mergeiTagObj.optString("tagHeading")

                    val isPredefined = (tagCategory == "predefined")
                    if (isPredefined) {
                        if (mergeiTagObj.has("tagDetails")) {
                            addMergeTags(mergeiTagObj, mergeTagsList, true, tagCategoryDisplayName, tagCategory)
                        }
                    } else {

                        // optJSONObject returns null when the key is missing or is not an object,
                        // so either half may be absent. Entries from self are added before entries
                        // from others.
                        val checkSelfObj: JSONObject? = mergeiTagObj.optJSONObject("self")
                        val checkOthersObj : JSONObject? = mergeiTagObj.optJSONObject("others")

                        if (checkSelfObj != null && checkSelfObj.has("tagDetails")) {
                            addMergeTags(checkSelfObj, mergeTagsList, false, tagCategoryDisplayName, tagCategory)
                        }
                        if(checkOthersObj != null && checkOthersObj.has("tagDetails")) {
                            addMergeTags(checkOthersObj, mergeTagsList, false, tagCategoryDisplayName, tagCategory)
                        }
                    }
                }

                // A "tags" array whose categories contribute no entries is reported the same way
                // as a missing one.
                if (mergeTagsList.size > 0) {
                    mergeTagsCallback.onMergeTagsLoaded(mergeTagsList, From.NETWORK)
                } else {
                    callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
                }
            } else {
                callback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
            }
        } catch (e: JSONException) {
            // Malformed JSON lands here, including a tagDetails value that is not an array.
            e.printStackTrace()
            callback.onDataNotAvailable(AppError(ErrorType.PARSE))
        }
    }

    /**
     * Appends to mergeTagList in place, so entries keep category order and then tagDetails order.
     * getJSONArray throws JSONException if tagDetails is not an array, and the caller's catch
     * turns it into PARSE.
     */
    private fun addMergeTags(
        tagsJSONObject: JSONObject,
        mergeTagList: ArrayList<MergeTag>,
        isPredefined: Boolean,
        categoryDisplayName : String,
        categoryType : String
    ) {

        val tagDetailsArray = tagsJSONObject.getJSONArray("tagDetails")

        for (j in 0 until tagDetailsArray.length()) {

            val mergeTagsJSONObject = tagDetailsArray.getJSONObject(j)
            // Missing fields become empty strings through optString. isPredefined and
            // categoryDisplayName come from the enclosing category.
            val mergeTag = MergeTag(
                tag =  mergeTagsJSONObject.optString("tag"),
                defaultValue =  mergeTagsJSONObject.optString("defTag"),
                description = mergeTagsJSONObject.optString("desc"),
                isPredefined = isPredefined,
                category = mergeTagsJSONObject.optString("catagory"),
                categoryDisplayName = categoryDisplayName,
            )
            mergeTagList.add(mergeTag)
        }
    }

    companion object {
        val MERGE_TAGS = "mergetags"
        val PRE_DEFINED_TAGS = "predefinedTags"
        val TAG = "tag"
        val DEFAULT_VALUE = "default_value"
        val DESCRIPTION = "description"
    }

}

/*
 * Reads a subscription-plans response and reports its plan codes. When the result field equals
 * success, the planCode of each entry in supportedPlans is collected in order and sent to
 * onSubscriptionPlanLoaded; any other or missing result becomes a generic OTHER error. Its RESULT
 * and SUCCESS constants are also used by InAppPurchaseNetworkService to check subscription
 * creation.
 */
package com.zoho.campaigns.datasource.inapppurchase.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import org.json.JSONObject

class GetSubscriptionPlansParser(responseString: String, callBack: AppDataSource.AppCallback):BaseParser(responseString,callBack) {

    companion object{
        const val RESULT = "result"
        const val SUCCESS = "success"
        const val SUPPORTED_PLANS = "supportedPlans"
        const val PLAN_CODE = "planCode"
    }
    override fun parseSuccess() {
        val responseJson = JSONObject(responseString)

        when(responseJson.optString(RESULT)){
            SUCCESS -> {
                val planCodeList =arrayListOf<String>()

                val supportedPlansJson = responseJson.getJSONArray(SUPPORTED_PLANS)

                // For example, supportedPlans of [{planCode: a}, {planCode: b}] yields [a, b]; an
                // empty array yields an empty list, and an entry that is not an object or lacks
                // planCode throws.
                for(i in 0 until supportedPlansJson.length()){
                    val obj = supportedPlansJson.get(i) as JSONObject
                    planCodeList.add(obj.getString(PLAN_CODE))
                }

                (callback as InAppPurchaseDataContract.GetSubscriptionPlansCallback).onSubscriptionPlanLoaded(planCodeList)
            }

            else -> {
                callback.onDataNotAvailable(AppError(ErrorType.OTHER))
            }
        }
    }
}

/*
 * Converts the sender address response into a list of SenderAddress models, each with an email, a
 * domain status and a verification error flag, and reports it through the sender address callback.
 * An empty list is reported as missing data instead.
 */
package com.zoho.campaigns.datasource.campaigns.createcampaign.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.campaigns.createcampaign.CreateCampaignDataContract
import com.zoho.campaigns.domain.campaign.model.SenderAddress
import org.json.JSONObject

class GetSenderAddressListParser(responseString: String, private val appCallback: AppDataSource.AppCallback) : BaseParser(responseString, appCallback) {
    override fun parseSuccess() {
        val jsonObject = JSONObject(responseString)
        // sender_address is required: getJSONArray throws JSONException if it is absent or not an
        // array, so that case throws before any callback here.
        val senderAddressJSONArray = jsonObject.getJSONArray("sender_address")
        val senderAddressList = mutableListOf<SenderAddress>()
        // An empty array is reported as NO_SERVER_DATA instead of delivering an empty list.
        if (senderAddressJSONArray.length() > 0) {
            for (index in 0 until senderAddressJSONArray.length()) {
                // getJSONObject throws if an entry is not an object. Missing fields inside an
                // entry become an empty string or false.
                val senderAddressJSONObject = senderAddressJSONArray.getJSONObject(index)
                val emailId = senderAddressJSONObject.optString("email")
                val domainStatus = senderAddressJSONObject.optString("domain_status")
                val isVerificationError = senderAddressJSONObject.optBoolean("error")
                val senderAddress = SenderAddress(emailId, domainStatus, isVerificationError)
                senderAddressList.add(senderAddress)
            }
            (appCallback as CreateCampaignDataContract.GetSenderAddressListCallback).onSenderAddressListFetched(senderAddressList)
        } else {
            appCallback.onDataNotAvailable(AppError(ErrorType.NO_SERVER_DATA))
        }
    }
}

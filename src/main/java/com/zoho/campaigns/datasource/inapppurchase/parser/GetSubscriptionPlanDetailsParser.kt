/*
 * Turns an account-info response into plan details: parseSuccess reads the whole body as JSON,
 * lets AccountInfoUtil build the result and hands it to the plan-details callback.
 */
package com.zoho.campaigns.datasource.inapppurchase.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import com.zoho.campaigns.util.AccountInfoUtil
import org.json.JSONObject

class GetSubscriptionPlanDetailsParser(responseString: String, callback: AppDataSource.AppCallback):BaseParser(responseString,callback) {
    companion object{
        /*Plan type */
        const val PLAN_NAME = "plan_name"
        const val EXPIRY_DATE = "expiry_date"

        /* Payment type */
        const val PAYMENT_TYPE = "payment_type"

        /* Contacts Info */
        const val CONTACTS_ALLOWED = "contacts_allowed"

        /* Email Info */
        const val EMAIL_PURCHASED = "emails_purchased"

        /* Email and Contacts balance */
        const val BALANCE_EMAILS = "balance_emails"
        const val BALANCE_CONTACTS = "balance_contacts"
    }
    override fun parseSuccess() {
        // The callback is cast to GetSubscriptionPlanDetailsCallBack, so passing any other
        // AppCallback type throws ClassCastException here.
        val accountInfoJsonObject = JSONObject(responseString)
        (callback as InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack)
            .onGetSubscriptionPlanDetailsSuccessful(AccountInfoUtil.parseSuccess(accountInfoJsonObject))
    }
}

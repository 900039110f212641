/*
 * Builds SubscriptionPlanDetails from an account-info JSON object. Each field is read with an opt
 * getter, so a missing key becomes "" or 0 instead of throwing. The seven values are passed by
 * position, so their order must match the SubscriptionPlanDetails constructor.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails

import org.json.JSONObject

object AccountInfoUtil {
    fun parseSuccess(responseJSONObject: JSONObject) : SubscriptionPlanDetails {
        val paymentType = responseJSONObject.optString("payment_type")
        // Email counts are read as Int, while contact counts on the next lines are read as Long.
        val emailsAvailable =  responseJSONObject.optInt("balance_emails")
        val contactsAvailable = responseJSONObject.optLong("balance_contacts")
        val contactsAllowed = responseJSONObject.optLong("contacts_allowed")
        val expiryDate = responseJSONObject.optString("expiry_date")
        val emailsPurchased = responseJSONObject.optInt("emails_purchased")
        val planName = responseJSONObject.optString("plan_name")

        return SubscriptionPlanDetails(paymentType,
            emailsAvailable,
            contactsAvailable,
            contactsAllowed, expiryDate,
            emailsPurchased, planName)
    }
}

package com.zoho.campaigns.datasource.inapppurchase

import org.json.JSONObject

/**
 * Implementations report results only through the passed callback, and the data manager forwards
 * both success and onDataNotAvailable unchanged to its own caller.
 */
interface InAppPurchaseNetworkContract {
    //To get the subscription plans of a customer
    fun getSubscriptionPlan(customerId: String, getSubscriptionPlansCallback: InAppPurchaseDataContract.GetSubscriptionPlansCallback)

    //To create a subscription with given customer data,subscription data in server
    fun createSubscription(customerData: JSONObject, subscriptionData: JSONObject, createSubscriptionCallBack: InAppPurchaseDataContract.CreateSubscriptionCallBack)

    //To send an Email when creating a subscription is failed
    fun sendFailureMail(customerData: JSONObject, subscriptionData: JSONObject, sendMailOnCreateSubscriptionFailureCallBack: InAppPurchaseDataContract.SendMailOnCreateSubscriptionFailureCallBack)

    //To get the subscription plan details
    fun getSubscriptionPlanDetails(getSubscriptionPlanDetailsCallBack: InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack)
}

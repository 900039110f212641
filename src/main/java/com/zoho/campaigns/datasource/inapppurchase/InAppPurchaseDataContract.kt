/*
 * Defines the in-app purchase data operations, each paired with its own callback interface. Each
 * callback extends AppDataSource.AppCallback, so it also receives failures through
 * onDataNotAvailable. The operations return nothing and report results only through their
 * callbacks.
 */
package com.zoho.campaigns.datasource.inapppurchase

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import org.json.JSONObject

interface InAppPurchaseDataContract {
    interface GetSubscriptionPlansCallback: AppDataSource.AppCallback {
        /**
         * Plans arrive as a list of plain strings, not as structured objects.
         */
        fun onSubscriptionPlanLoaded(subscriptionPlans: List<String>)
    }

    fun getSubscriptionPlans(customerId: String, getSubscriptionPlansCallback: GetSubscriptionPlansCallback)

    interface CreateSubscriptionCallBack: AppDataSource.AppCallback {
        fun onSubscriptionCreated()
    }

    fun createSubscriptions(customerData: JSONObject, subscriptionData: JSONObject, createSubscriptionCallBack: CreateSubscriptionCallBack)

    interface SendMailOnCreateSubscriptionFailureCallBack: AppDataSource.AppCallback {
        fun onSendMailSuccessful()
    }

    /**
     * Takes the same customer and subscription JSON pair as createSubscriptions.
     */
    fun sendMailOnCreateSubscriptionFailure(customerData: JSONObject, subscriptionData: JSONObject, sendMailOnCreateSubscriptionFailureCallBack: SendMailOnCreateSubscriptionFailureCallBack)

    interface GetSubscriptionPlanDetailsCallBack: AppDataSource.AppCallback {
        fun onGetSubscriptionPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails)
    }

    /**
     * Needs no input besides the callback.
     */
    fun getSubscriptionPlanDetails(getSubscriptionPlanDetailsCallBack: GetSubscriptionPlanDetailsCallBack)
}

/*
 * Implements the in-app purchase data contract by delegating every operation to an
 * InAppPurchaseNetworkContract. Each method wraps the caller's callback in an anonymous object of
 * the same callback type. The wrapper forwards both success and onDataNotAvailable with their
 * arguments unchanged, so results flow from the network layer through this manager to the caller,
 * with no caching or transformation. Because the constructor is private, instances come only from
 * newInstance, which keeps a single shared instance.
 */
package com.zoho.campaigns.datasource.inapppurchase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails
import org.json.JSONObject

class InAppPurchaseDataManager private constructor(
    private val inAppPurchaseNetworkContract: InAppPurchaseNetworkContract): InAppPurchaseDataContract {

    companion object {
        /**
         * Holds the shared instance and is typed as the contract, so callers never see the
         * concrete class.
         */
        private var instance: InAppPurchaseDataContract? = null

        /**
         * Only the first call's network contract is used; later calls return the existing instance
         * and ignore their argument.
         */
        fun newInstance(inAppPurchaseNetworkContract: InAppPurchaseNetworkContract): InAppPurchaseDataContract {
            if (instance == null) {
                instance = InAppPurchaseDataManager(inAppPurchaseNetworkContract)
            }
            return instance!!
        }
    }

    override fun getSubscriptionPlans(
        customerId: String,
        getSubscriptionPlansCallback: InAppPurchaseDataContract.GetSubscriptionPlansCallback
    ) {
        // The wrapper is itself a GetSubscriptionPlansCallback, so the network layer receives a
        // callback it can use directly, and the plans list reference is passed through as it
        // arrives.
        inAppPurchaseNetworkContract.getSubscriptionPlan(customerId, object : InAppPurchaseDataContract.GetSubscriptionPlansCallback {
            override fun onSubscriptionPlanLoaded(subscriptionPlans: List<String>) {
                getSubscriptionPlansCallback.onSubscriptionPlanLoaded(subscriptionPlans)
            }

            override fun onDataNotAvailable(appError: AppError) {
                getSubscriptionPlansCallback.onDataNotAvailable(appError)
            }
        })
    }

    override fun createSubscriptions(
        customerData: JSONObject,
        subscriptionData: JSONObject,
        createSubscriptionCallBack: InAppPurchaseDataContract.CreateSubscriptionCallBack
    ) {
        // customerData and subscriptionData are passed on as the same JSONObject references, not
        // as copies.
        inAppPurchaseNetworkContract.createSubscription(customerData, subscriptionData, object : InAppPurchaseDataContract.CreateSubscriptionCallBack {
            override fun onSubscriptionCreated() {
                createSubscriptionCallBack.onSubscriptionCreated()
            }

            override fun onDataNotAvailable(appError: AppError) {
                createSubscriptionCallBack.onDataNotAvailable(appError)
            }
        })
    }

    override fun sendMailOnCreateSubscriptionFailure(
        customerData: JSONObject,
        subscriptionData: JSONObject,
        sendMailOnCreateSubscriptionFailureCallBack: InAppPurchaseDataContract.SendMailOnCreateSubscriptionFailureCallBack
    ) {
        // The network-side method has a different name, sendFailureMail, but takes the same
        // argument pair.
        inAppPurchaseNetworkContract.sendFailureMail(customerData, subscriptionData, object : InAppPurchaseDataContract.SendMailOnCreateSubscriptionFailureCallBack {
            override fun onSendMailSuccessful() {
                sendMailOnCreateSubscriptionFailureCallBack.onSendMailSuccessful()
            }

            override fun onDataNotAvailable(appError: AppError) {
                sendMailOnCreateSubscriptionFailureCallBack.onDataNotAvailable(appError)
            }
        })
    }

    override fun getSubscriptionPlanDetails(getSubscriptionPlanDetailsCallBack: InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack) {
        // Only the callback is passed on, and the SubscriptionPlanDetails object is forwarded
        // exactly as received.
        inAppPurchaseNetworkContract.getSubscriptionPlanDetails(object : InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack {
            override fun onGetSubscriptionPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails) {
                getSubscriptionPlanDetailsCallBack.onGetSubscriptionPlanDetailsSuccessful(subscriptionPlanDetails)
            }

            override fun onDataNotAvailable(appError: AppError) {
                getSubscriptionPlanDetailsCallBack.onDataNotAvailable(appError)
            }
        })
    }
}

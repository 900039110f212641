/*
 * Loads the subscription plans for one customer by sending the request's customer id to the in-app
 * purchase data contract. The contract's callback either yields the list of plans, which is
 * wrapped in a ResponseValue, or an AppError, which is passed straight to the use case's error
 * path.
 */
package com.zoho.campaigns.domain.inapppurchase.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract

class GetSubscriptionPlans(private val inAppPurchaseDataContract: InAppPurchaseDataContract) : UseCase<GetSubscriptionPlans.RequestValue, GetSubscriptionPlans.ResponseValue>() {
    override fun executeUseCase(requestValue: RequestValue) {
        inAppPurchaseDataContract.getSubscriptionPlans(requestValue.customerId,
            object : InAppPurchaseDataContract.GetSubscriptionPlansCallback {
                override fun onSubscriptionPlanLoaded(subscriptionPlans: List<String>) {
                    // The list is passed through as received, and an empty list still counts as
                    // success.
                    useCaseCallBack.onSuccess(ResponseValue(subscriptionPlans))
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    class RequestValue(val customerId: String) : UseCase.RequestValue

    class ResponseValue(val subscriptionPlans: List<String>) : UseCase.ResponseValue
}

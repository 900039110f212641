/*
 * Fetches the subscription plan details from the in-app purchase data contract and relays the
 * outcome to the use case's callback. On success the loaded SubscriptionPlanDetails is wrapped in
 * a ResponseValue, and on failure the AppError is handed on unchanged.
 */
package com.zoho.campaigns.domain.inapppurchase.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import com.zoho.campaigns.domain.inapppurchase.model.SubscriptionPlanDetails

class GetSubscriptionPlanDetails(private val inAppPurchaseDataContract: InAppPurchaseDataContract) :
    UseCase<GetSubscriptionPlanDetails.RequestValue, GetSubscriptionPlanDetails.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        inAppPurchaseDataContract.getSubscriptionPlanDetails(object : InAppPurchaseDataContract.GetSubscriptionPlanDetailsCallBack {
            override fun onGetSubscriptionPlanDetailsSuccessful(subscriptionPlanDetails: SubscriptionPlanDetails) {
                useCaseCallBack.onSuccess(ResponseValue(subscriptionPlanDetails))
            }

            override fun onDataNotAvailable(appError: AppError) {
                useCaseCallBack.onError(appError)
            }
        })
    }

    /**
     * Has no fields because the data contract call takes no arguments; it exists only to fill the
     * UseCase type parameters.
     */
    class RequestValue : UseCase.RequestValue

    class ResponseValue(val subscriptionPlanDetails: SubscriptionPlanDetails) : UseCase.ResponseValue
}

/*
 * Creates a subscription by passing the customer and subscription JSON from the request to the
 * in-app purchase data contract, then turning its callback into the use case's result. A
 * successful creation becomes an empty ResponseValue, and any AppError from the data layer is
 * forwarded unchanged as an error.
 */
package com.zoho.campaigns.domain.inapppurchase.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import org.json.JSONObject

class CreateSubscription(
    private val inAppPurchaseDataContract: InAppPurchaseDataContract
) : UseCase<CreateSubscription.RequestValue, CreateSubscription.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        inAppPurchaseDataContract.createSubscriptions(
            requestValue.customerData, requestValue.subscriptionData,
            object : InAppPurchaseDataContract.CreateSubscriptionCallBack {
                override fun onSubscriptionCreated() {
                    // Creation returns no data, so success carries an empty response.
                    useCaseCallBack.onSuccess(ResponseValue())
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }

    class RequestValue(val customerData: JSONObject, val subscriptionData: JSONObject) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}

/*
 * Forwards the customer and subscription JSON to the data contract's
 * sendMailOnCreateSubscriptionFailure call, using the same pair of objects that CreateSubscription
 * sends when it creates a subscription.
 */
package com.zoho.campaigns.domain.inapppurchase.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.datasource.inapppurchase.InAppPurchaseDataContract
import org.json.JSONObject

class SendMailOnCreateSubscriptionFailure(private val inAppPurchaseDataContract: InAppPurchaseDataContract) :
    UseCase<SendMailOnCreateSubscriptionFailure.RequestValue, SendMailOnCreateSubscriptionFailure.ResponseValue>() {

    override fun executeUseCase(requestValue: RequestValue) {
        inAppPurchaseDataContract.sendMailOnCreateSubscriptionFailure(requestValue.customerData, requestValue.subscriptionData,
            object : InAppPurchaseDataContract.SendMailOnCreateSubscriptionFailureCallBack {
                override fun onSendMailSuccessful() {
                }

                override fun onDataNotAvailable(appError: AppError) {
                }
            })
    }

    /**
     * Both JSON objects go to the data contract exactly as given, and this use case neither reads
     * nor alters them.
     */
    class RequestValue(val customerData: JSONObject, val subscriptionData: JSONObject) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue
}

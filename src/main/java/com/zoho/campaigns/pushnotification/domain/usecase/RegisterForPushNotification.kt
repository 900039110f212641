/*
 * A use case that registers a device for push notifications by passing the request's
 * PushNotificationData to the data contract.
 */
package com.zoho.campaigns.pushnotification.domain.usecase

import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.pushnotification.datasource.PushNotificationDataContract
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData

class RegisterForPushNotification(val dataContract: PushNotificationDataContract) : UseCase<RegisterForPushNotification.RequestValue, RegisterForPushNotification.ResponseValue>() {

    /**
     * Only forwards the data; this method builds no ResponseValue itself.
     */
    override fun executeUseCase(requestValue: RequestValue) {
        dataContract.register(requestValue.pushNotificationData)
    }

    class RequestValue(val pushNotificationData: PushNotificationData) : UseCase.RequestValue

    /**
     * Has no fields, so a response carries no data.
     */
    class ResponseValue : UseCase.ResponseValue
}

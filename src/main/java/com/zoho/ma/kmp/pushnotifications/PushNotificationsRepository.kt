package com.zoho.ma.kmp.pushnotifications

import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.pushnotifications.datamodel.InsId
import com.zoho.ma.kmp.pushnotifications.datamodel.PushNotificationMessage

/**
 * Repository for managing push notifications and installation IDs.
 */
class PushNotificationsRepository(private val pushNotificationsApi: PushNotificationsApi) {

    /**
     * Retrieves the installation ID asynchronously.
     * It fetches the ID from the push notifications API and invokes the provided handler with the result.
     *
     * @param handler OnCompleteHandler to be called with the InsId object.
     */
    suspend fun getInsId(handler: OnCompleteHandler<InsId>) {
        // Suspends until the API returns; the handler is not called before then.
        val result = pushNotificationsApi.getIndId()

        // Only installId is copied into InsId, so the handler sees InsId rather than the response
        // type.
        result.transformResult(handler, transform = { result -> InsId(result.installId) })
    }

    /**
     * Registers or deregisters push notifications.
     * It sends the parameters to the PushNotifications API and invokes the provided handler with the result.
     *
     * @param parameter Push Notification Parameter to be registered or deregistered.
     * @param handler OnCompleteHandler to be called with the PushNotificationMessage object.
     */
    suspend fun registerOrDeRegisterPushNotification(parameter: PushNotificationsParameter, handler: OnCompleteHandler<PushNotificationMessage>) {
        // The parameter is passed on unchanged; nothing here chooses between registering and
        // deregistering.
        val result = pushNotificationsApi.registerOrDeRegisterPushNotification(parameter)

        // Only the message field is carried into PushNotificationMessage for the handler.
        result.transformResult(handler, transform = { result -> PushNotificationMessage(result.message) })
    }
}

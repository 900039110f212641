/*
 * Defines the network operations for installation id lookup, registration and deregistration. It
 * also defines the callback types that report each result, on top of the shared AppCallback
 * failure path.
 */
package com.zoho.campaigns.pushnotification.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData

interface PushNotificationNetworkContract {
    fun getInstallationId(callback: GetInstallationIdCallback)
    fun register(pushNotificationData: PushNotificationData)
    fun deRegister(pushNotificationData: PushNotificationData)

    /**
     * Failure is reported through onDataNotAvailable, which each of these callbacks inherits from
     * AppCallback.
     */
    interface GetInstallationIdCallback: AppDataSource.AppCallback{
        fun onInstallationIdReceived(installationId: String)
    }

    interface RegisterPushNotificationCallback: AppDataSource.AppCallback{
        fun onRegisterComplete()
    }

    interface DeRegisterPushNotificationCallback: AppDataSource.AppCallback{
        fun onDeRegisterComplete()
    }
}

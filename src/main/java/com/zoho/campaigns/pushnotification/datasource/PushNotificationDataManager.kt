/*
 * Registers and deregisters push notification data by passing it to a network contract. When the
 * data has no installation id yet, it fetches one before registering. A failed fetch is posted as
 * a register Failure event, and every other outcome is left to the network layer. One shared
 * instance is kept in the companion object.
 */
package com.zoho.campaigns.pushnotification.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData
import com.zoho.campaigns.pushnotification.events.OnRegisterPushNotificationEvent

class PushNotificationDataManager private constructor(val pushNotificationNetworkContract: PushNotificationNetworkContract): PushNotificationDataContract{

    override fun register(pushNotificationData: PushNotificationData) {
        // Null and empty ids both take the fetch path, and any non-empty id is sent unchanged.
        if(!pushNotificationData.installationId.isNullOrEmpty()){
            pushNotificationNetworkContract.register(pushNotificationData)
        } else{
            // No installation id yet: fetch one first, then register with it
            pushNotificationNetworkContract.getInstallationId(object : PushNotificationNetworkContract.GetInstallationIdCallback {
                override fun onInstallationIdReceived(installationId: String) {
                    pushNotificationNetworkContract.register(pushNotificationData.copy(installationId = installationId))
                }
                override fun onDataNotAvailable(appError: AppError) {
                    // Registration never happens in this branch, so listeners learn of the failure
                    // only through this event.
                    Injection.provideEventBus().post(OnRegisterPushNotificationEvent.Failure(appError))
                }
            })
        }
    }

    override fun deRegister(pushNotificationData: PushNotificationData) {
        pushNotificationNetworkContract.deRegister(pushNotificationData)
    }

    companion object{

        private var instance: PushNotificationDataContract? = null

        /**
         * Only the first call's network contract is used; later calls return the cached instance
         * and ignore their argument.
         */
        fun newInstance(pushNotificationNetworkContract: PushNotificationNetworkContract):PushNotificationDataContract{
            if (PushNotificationDataManager.instance == null){
                instance = PushNotificationDataManager(pushNotificationNetworkContract)
            }
            return instance as PushNotificationDataManager
        }
    }

}

/*
 * Declares the two operations callers use to register or deregister push notification data.
 */
package com.zoho.campaigns.pushnotification.datasource

import com.zoho.campaigns.pushnotification.domain.model.PushNotificationData

interface PushNotificationDataContract {
    fun register(pushNotificationData: PushNotificationData)
    fun deRegister(pushNotificationData: PushNotificationData)
}

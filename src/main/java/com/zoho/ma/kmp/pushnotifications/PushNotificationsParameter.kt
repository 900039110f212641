/*
 * Holds the device and app values that registerOrDeRegisterPushNotification sends, and only
 * apnsMode is optional, defaulting to null.
 */
package com.zoho.ma.kmp.pushnotifications

data class PushNotificationsParameter(
    val nfid: String,
    val acs: String,
    val insId: String,
    val appId: String,
    val osCode: String,
    val dInfo: String,
    val sInfo: String,
    val apnsMode: String? = null,
    val isTestDevice: Boolean
)

/*
 * Message text the repository hands to the register-or-deregister handler.
 */
package com.zoho.ma.kmp.pushnotifications.datamodel

data class PushNotificationMessage(val message: String)

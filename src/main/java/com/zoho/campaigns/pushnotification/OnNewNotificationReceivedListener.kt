/*
 * Receives a push notification's category and its content as JSON.
 */
package com.zoho.campaigns.pushnotification

import org.json.JSONObject

interface OnNewNotificationReceivedListener {
    fun onNewNotificationReceived(category: String, contentJSONObject: JSONObject)
}

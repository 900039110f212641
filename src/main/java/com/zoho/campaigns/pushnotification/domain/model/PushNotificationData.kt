/*
 * Holds what a push registration or de-registration sends; the install ID and token may be null.
 */
package com.zoho.campaigns.pushnotification.domain.model

data class PushNotificationData(
        val installationId: String?,
        val registerToken: String?,
        val applicationId: String,
        val deviceInfo: String,
        val versionInfo: String
)

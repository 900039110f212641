/*
 * Network-side counterpart of the feedback call, with the same parameters, reporting back through
 * the data layer's SendFeedbackCallback.
 */
package com.zoho.campaigns.settings.datasource

import com.zoho.campaigns.settings.feedback.domain.model.Attachment

interface SettingsNetworkContract {
    
    fun sendFeedback(
        referrer: String, feedbackText: String,
        currentTimeMillis: Long,
        attachmentList: ArrayList<Attachment>,
        callback: SettingsDataContract.SendFeedbackCallback
    )
}

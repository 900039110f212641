/*
 * Declares the data-layer call that sends feedback text, a timestamp and attachments, with success
 * reported through SendFeedbackCallback, which extends the app-wide AppCallback.
 */
package com.zoho.campaigns.settings.datasource

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.settings.feedback.domain.model.Attachment

interface SettingsDataContract {
    
    interface SendFeedbackCallback : AppDataSource.AppCallback {
        fun onSendFeedbackSuccessful()
    }
    
    fun sendFeedback(
        referrer: String,
        feedbackText: String,
        currentTimeMillis: Long,
        attachmentList: ArrayList<Attachment>,
        callback: SendFeedbackCallback)
}

package com.zoho.campaigns.settings.feedback.domain.model.usecase

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.settings.datasource.SettingsDataContract
import com.zoho.campaigns.settings.feedback.domain.model.Attachment

/**
 * Sends the user's feedback text, with its attachments, through the settings data source.
 */
class SendFeedback(private val settingsDataContract: SettingsDataContract) :
    UseCase<SendFeedback.RequestValue, SendFeedback.ResponseValue>() {

    /** referrer names the app that sends the feedback; time is when the user sent it. */
    class RequestValue(
        val referrer: String,
        val feedbackText: String,
        val time: Long,
        val attachmentList: ArrayList<Attachment>
    ) : UseCase.RequestValue

    class ResponseValue : UseCase.ResponseValue

    override fun executeUseCase(requestValue: RequestValue) {
        settingsDataContract.sendFeedback(
            requestValue.referrer,
            requestValue.feedbackText,
            requestValue.time,
            requestValue.attachmentList,
            object : SettingsDataContract.SendFeedbackCallback {
                override fun onSendFeedbackSuccessful() {
                    useCaseCallBack.onSuccess(ResponseValue())
                }

                override fun onDataNotAvailable(appError: AppError) {
                    useCaseCallBack.onError(appError)
                }
            })
    }
}

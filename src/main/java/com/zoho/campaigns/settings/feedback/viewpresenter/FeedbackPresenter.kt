/*
 * Sends user feedback: sendFeedback appends an HTML block of device details to the user's text and
 * passes it to the SendFeedback use case through the UseCaseHandler, together with the
 * attachments, the URL-encoded app name and a timestamp. The view is held only between attach and
 * detach and is reached only through null-safe calls, so results that arrive after detach are
 * dropped. Errors are mapped to view reactions by their type.
 */
package com.zoho.campaigns.settings.feedback.viewpresenter

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.domain.usecase.SignOut
import com.zoho.campaigns.authentication.util.AuthUtil
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.base.UseCase
import com.zoho.campaigns.base.UseCaseHandler
import com.zoho.campaigns.settings.feedback.domain.model.Attachment
import com.zoho.campaigns.settings.feedback.domain.model.usecase.SendFeedback
import com.zoho.campaigns.util.AppUtil
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedbackPresenter(
        private val useCaseHandler: UseCaseHandler,
        private val sendFeedback: SendFeedback,
        private val signOut: SignOut,
        private val resources: Resources) : FeedbackContract.Presenter {

    private var view: FeedbackContract.View? = null

    override fun start(bundle: Bundle, isNew: Boolean) {

    }

    override fun attach(view: FeedbackContract.View) {
        this.view = view
    }

    override fun sendFeedback(feedbackText : String, attachmentList : ArrayList<Attachment>) {
        // Epoch milliseconds sent in the request alongside the human-readable device time in the
        // text.
        val time = System.currentTimeMillis()
        val manufacturer = Build.MANUFACTURER
        val androidVersion = android.os.Build.VERSION.RELEASE
        val displayName = Build.DISPLAY
        // Locale.US keeps day and month names in English on any device; kk gives hours from 1 to
        // 24.
        val currentTime = SimpleDateFormat("EEE MMM d kk:mm:ss z yyyy", Locale.US).format(Date())
        val appName: String = URLEncoder.encode(resources.getString(R.string.appname_no_space), "UTF-8")

        // trimIndent removes the shared indentation and the blank first and last lines of the raw
        // string, so the block starts with <br> directly after the user's text, with no newline
        // between them.
        val text = feedbackText+ """
            <br><b> Device Details </b>
            <br> Manufacturer : $manufacturer
            <br> Device Model : ${Build.MODEL}
            <br> Android Version : $androidVersion $displayName
            <br> Device Time : $currentTime
            <br> ${resources.getString(R.string.app_name)} Application version : ${AppUtil.getAppVersion()}
        """.trimIndent()

        useCaseHandler.execute(sendFeedback, SendFeedback.RequestValue(appName, text, time, attachmentList), object : UseCase.UseCaseCallBack<SendFeedback.ResponseValue> {
            override fun onSuccess(response: SendFeedback.ResponseValue) {
                view?.onSendFeedbackSuccessful()
            }

            override fun onError(appError: AppError) {
                when(appError.errorType){
                    // An invalid token goes to the shared sign-out helper together with the
                    // current view, which may be null.
                    ErrorType.INVALID_ACCESS_TOKEN -> {
                        AuthUtil.signOut(useCaseHandler,signOut,view)
                    }
                    ErrorType.SERVER ->  view?.showErrorSnackBar(R.string.widget_label_serverError)
                    ErrorType.OTHER ->  view?.showErrorSnackBar(R.string.widget_label_serverError)
                    ErrorType.PARSE -> TODO()
                    // Only this branch dismisses the progress indicator before showing its
                    // snackbar.
                    ErrorType.NO_NETWORK -> {
                        view?.dismissProgress()
                        view?.showNoNetworkSnackBar()
                    }
                    ErrorType.TIMEOUT -> view?.showTimeoutSnackBar()
                    null -> {

                    }
                    else -> {}
                }
            }

        })
    }

    override fun detach() {
        view = null
    }

    override fun destroy() {
    }
}

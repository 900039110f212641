package com.zoho.campaigns.settings.feedback.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.settings.feedback.domain.model.Attachment

/**
 * The feedback screen and its presenter: the presenter sends the text and attachments, the view
 * shows the outcome.
 */
interface FeedbackContract {

    interface View : BaseView {
        fun onSendFeedbackSuccessful()
        fun dismissProgress()
        fun showErrorSnackBar(resourceId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun sendFeedback(feedbackText: String, attachmentList: ArrayList<Attachment>)
    }
}

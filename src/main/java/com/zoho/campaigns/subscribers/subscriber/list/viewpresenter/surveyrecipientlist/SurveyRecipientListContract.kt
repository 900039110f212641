/*
 * Pairs the view and presenter interfaces of the survey recipient list screen.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient

class SurveyRecipientListContract {

    interface View: BaseView {
        fun showProgressLoadingView()

        fun showErrorView(resourceId: Int)

        /**
         * bundle is the same one the presenter's start received, so the view can tell which
         * request the list answers, for example its from_index or load-more flag.
         */
        fun onRecipientListLoaded(recipientList: List<SurveyRecipient>,
                                  isLoadMoreAvailable: Boolean,
                                  bundle: Bundle)
    }

    interface Presenter: BasePresenter<View>
}

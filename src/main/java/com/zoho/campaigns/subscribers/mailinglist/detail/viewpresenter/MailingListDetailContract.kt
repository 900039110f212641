/*
 * Declares the View and Presenter pair for mailing-list detail. The View exposes loading, error,
 * data and status callbacks for a presenter to drive. The Presenter, tied to that View through
 * BasePresenter, adds one query about user-agent statistics.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.MailingListDetailBaseViewModel

interface MailingListDetailContract {

    interface View : BaseView {

        fun showProgressLoadingView()

        /**
         * This variant takes a possibly null message text, while showErrorSnackBar and
         * showErrorView take a resource id.
         */
        fun showServerErrorSnackBar(message: String?)

        fun showErrorSnackBar(resourceId: Int)

        fun showErrorView(resourceId: Int)

        fun enableDashboardAccess()

        /**
         * The list and the bundle may both be null, and isFromNetwork travels with them.
         */
        fun onMailingListDetailLoaded(
                baseViewModelList: List<MailingListDetailBaseViewModel>?,
                bundle: Bundle?,
                isFromNetwork: Boolean
        )

        fun onUserAgentAvailable()

        fun onUserAgentNotAvailable()

        fun onSubscribersSynced(count: Int)

        fun showSubscriberAddedSnackBar()

    }

    interface Presenter : BasePresenter<View> {

        /**
         * The key is nullable here, whereas the use cases' RequestValue classes require a non-null
         * String.
         */
        fun checkIfUserAgentStatisticsAvailable(mailingListKey: String?)

    }
}

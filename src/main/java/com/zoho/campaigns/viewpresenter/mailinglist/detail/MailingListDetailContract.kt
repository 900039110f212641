/*
 * Declares the contract between the mailing list detail view and its presenter, covering loading,
 * error, loaded-data, sync and user-agent availability callbacks on the view side.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.os.Bundle
import androidx.annotation.StringRes
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail

interface MailingListDetailContract {
    interface View: BaseView{
        fun showProgressLoadingView()
        /**
         * Both error methods take a string resource id, while showServerErrorSnackBar takes the
         * message text itself.
         */
        fun showErrorView(@StringRes errorMessageId: Int)
        fun showErrorSnackBar(@StringRes errorMessageId: Int)
        fun showServerErrorSnackBar(errorMessage: String)
        fun showSubscriberAddedSnackBar()
        fun enableDashboardAccess()
        fun onMailingListDetailLoaded(mailingListDetail: MailingListDetail, bundle: Bundle?, isFromNetwork: Boolean)
        fun onSubscribersSynced(count: Int)
        fun onUserAgentAvailable()
        fun onUserAgentNotAvailable()
    }

    interface Presenter : BasePresenter<View>{
        fun checkIfUserAgentStatisticsAvailable(mailingListKey: String)
    }
}

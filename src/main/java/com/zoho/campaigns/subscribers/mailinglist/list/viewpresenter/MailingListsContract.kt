/*
 * Declares what the mailing-list screen and its presenter expect of each other. View holds the
 * calls the presenter makes, and Presenter is BasePresenter bound to this View.
 */
package com.zoho.campaigns.subscribers.mailinglist.list.viewpresenter

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList

interface MailingListsContract {

    interface View : BaseView {
        /**
         * bundle is the one given to the presenter's start, handed back so the view can match the
         * result to its request.
         */
        fun onMailingListsLoaded(mailingLists: List<MailingList>, isLoadMoreAvailable: Boolean, bundle: Bundle)
        fun showErrorSnackBar(resourceId: Int)
        fun showErrorView(resourceId: Int)
        fun showErrorToast(resourceId: Int)
        fun showEmptyView(emptyViewType: EmptyViewType)
        fun showProgressLoadingView()
        fun onSubscribersAdded()
        fun onSubscribersSynced(count: Int)
        fun onMailingListDeleted()
        fun onNewMailingListCreated(mailingListKey: String)

    }

    interface Presenter : BasePresenter<View>
}

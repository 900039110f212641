/*
 * Pairs a presenter that fetches user details and checks whether a user is present with a view
 * that shows download progress, errors and empty states, and whether the download finished,
 * stopped or found no user.
 */
package com.zoho.campaigns.initialdownload.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType

interface InitialDownloadContract {

    interface Presenter : BasePresenter<View> {
        fun getUserDetails()
        fun checkWhetherUserIsAvailable()
    }

    interface View: BaseView {
        fun setDownloadProgress(progress: Int)
        fun showErrorToast(resourceId: Int)
        fun showEmptyView(emptyViewType: EmptyViewType)
        fun onUserNotPresent()
        fun onInitialDownloadComplete()
        fun onInitialDownloadInterrupted()
    }
}

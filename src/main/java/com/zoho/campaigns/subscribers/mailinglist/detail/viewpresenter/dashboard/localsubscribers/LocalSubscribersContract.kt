/*
 * Defines the calls between the local-subscribers screen and its presenter, which reports either
 * the loaded breakdown or that no data is available.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.localsubscribers

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.LocalSubscribers

interface LocalSubscribersContract {

    interface View : BaseView {
        fun onLocalSubscribersLoaded(localSubscribers: LocalSubscribers)
        /**
         * Called when the load fails, in place of onLocalSubscribersLoaded.
         */
        fun onDataNotAvailable()
    }

    interface Presenter : BasePresenter<View> {}
}

/*
 * Links the list overview screen to its presenter: the presenter is attached to a View and hands
 * it the loaded ListOverview through onListOverviewLoaded.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.listoverview

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.ListOverview

interface ListOverviewContract {

    interface View : BaseView {
       fun onListOverviewLoaded(listOverview: ListOverview)
    }

    interface Presenter: BasePresenter<View> {}
}

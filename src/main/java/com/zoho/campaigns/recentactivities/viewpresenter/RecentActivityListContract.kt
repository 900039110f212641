/*
 * Pairs the recent activity list view with its presenter. The presenter interface adds nothing to
 * BasePresenter, so every screen-specific call is declared on View.
 */
package com.zoho.campaigns.recentactivities.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.recentactivities.domain.model.RecentActivity

interface RecentActivityListContract {

    interface View : BaseView {
        fun updateItems(fromIndex: Int, recentActivityList: List<RecentActivity>, loadMoreAvailable: Boolean)
        fun showErrorView(resourceId: Int)
        fun showErrorSnackBar(resourceId: Int)
        fun showProgressLoading()
    }

    interface Presenter : BasePresenter<View>

}

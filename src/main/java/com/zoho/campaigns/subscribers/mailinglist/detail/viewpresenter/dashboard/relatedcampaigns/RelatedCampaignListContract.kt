/*
 * Declares the view and presenter interfaces for a paged list of campaigns tied to one mailing
 * list.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.dashboard.relatedcampaigns

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.list.domain.model.Campaign

interface RelatedCampaignListContract {


    interface View : BaseView {
        fun showProgressLoading()
        fun showErrorView(resourceId: Int)
        fun showErrorSnackBar(resourceId: Int)
        /**
         * The list may be null, and isLoadMoreAvailable tells the view whether another page can be
         * requested.
         */
        fun onCampaignListLoaded(campaigns: List<Campaign>?, isLoadMoreAvailable: Boolean)

    }


    interface Presenter : BasePresenter<View> {

    }

}

/*
 * Declares the calls a campaign list presenter makes on its view to show fetched pages, loading,
 * errors or an empty state, plus a presenter type that adds nothing to BasePresenter.
 */
package com.zoho.campaigns.campaign.list.viewpresenter

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.data.RequestType

/**
 * Contract interface between Campaign List View and Campaign List Presenter
 */
interface CampaignListContract {

    interface View : BaseView {

        fun showProgressLoading()

        /**
         * fromIndex echoes the offset of the request that produced these campaigns.
         */
        fun onCampaignListFetched(campaigns: List<Campaign>? , isLoadMoreAvailable : Boolean, fromIndex : Int)

        fun refreshCampaignList(requestType : RequestType)

        fun showErrorSnackBar(resourceId : Int)

        fun showErrorView(resourceId: Int)

        fun showNoNetworkMessage()

        fun showEmptyView()


    }

    interface Presenter : BasePresenter<View>

}

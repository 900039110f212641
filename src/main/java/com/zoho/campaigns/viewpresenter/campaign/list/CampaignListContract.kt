/*
 * Contract between the campaign list view and its presenter: the view refreshes for a request
 * type, shows loading, error, offline or snackbar states, and says whether to use a grid.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.data.RequestType

interface CampaignListContract {

    interface View : BaseView {
        fun refreshCampaignList(requestType: RequestType)
        fun showProgressLoading()
        fun showErrorView(resourceId: Int)
        fun showNoNetworkMessage()
        fun showErrorSnackBar(resourceId: Int)
        fun shouldUseGridLayout(): Boolean
    }

    interface Presenter : BasePresenter<View>
}

package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreach

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReach

/**
 * This specifies the contract between the view and the presenter.
 */
interface CampaignReachContract {

    /**
     * Implemented by the screen that displays a campaign's reach figures.
     */
    interface View : BaseView {

        /**
         * Receives the loaded reach along with the bundle the load was started with.
         */
        fun onCampaignReachLoaded(campaignReach: CampaignReach, bundle: Bundle)

    }

    interface Presenter : BasePresenter<View>
}

/*
 * Defines how the campaign report screen and its presenter talk: the presenter attaches to a View,
 * which receives the loaded report with its arguments bundle.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.campaignreport

import android.os.Bundle

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport

interface CampaignReportContract {
    interface Presenter : BasePresenter<View>

    interface View: BaseView {
        fun onCampaignReportLoaded(campaignReport: CampaignReport, bundle: Bundle) // OnSuccess
    }

}

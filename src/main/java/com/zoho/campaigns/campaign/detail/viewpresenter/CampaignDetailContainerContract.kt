/*
 * Defines the contract between a campaign detail screen and its presenter: the presenter takes
 * Bundle arguments and reports back through the view's callbacks with loaded details, sharing
 * data, empty views, snack bars and progress state.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.base.EmptyViewType
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignReport

interface CampaignDetailContainerContract {

    interface View : BaseView {
        fun onCampaignDetailLoaded(campaignDetail: CampaignDetail)

        /**
         * abSplitDetail defaults to null, so a caller can leave it out when no A/B split detail
         * goes with the report.
         */
        fun onDetailsFetchedForSharing(campaignDetail: CampaignDetail, campaignReport: CampaignReport, abSplitDetail: ABSplitDetail? = null)

        fun showEmailNotVerifiedSnackBar()

        /**
         * Overloaded below; this form takes a resource id, the other an EmptyViewType.
         */
        fun showEmptyView(resourceId: Int)

        fun showEmptyView(emptyViewType: EmptyViewType)

        fun showErrorSnackBar(resourceId: Int)

        fun setProgressLoadingVisible(value: Boolean)

        fun onCloneCampaignSuccessful(clonedCampaignKey: String, updatedCampaignKey: String)

        fun onCampaignCloned(clonedCampaignKey: String, campaignType: CampaignType)

    }

    interface Presenter : BasePresenter<View> {
        fun getCampaignDetailForExtApp(arguments: Bundle)

        fun getCampaignReportForSharing(bundle: Bundle)

    }
}

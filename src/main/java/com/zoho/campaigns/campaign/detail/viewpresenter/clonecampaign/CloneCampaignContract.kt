/*
 * Declares the clone screen's contract: the presenter fills the View with the parent campaign and
 * an optional A/B split detail. It then builds a clone from the user's edits and reports the new
 * key and type back to the View.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail

class CloneCampaignContract {
    interface View : BaseView {
        fun updateViewWithCampaignData(campaignDetail: CampaignDetail, abSplitDetail: ABSplitDetail?)
        fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * clonedSubjectOfB may be null and is applied only to A/B testing parents.
         */
        fun cloneCampaign(parentCampaignDetail: CampaignDetail,
                          parentABSplitDetail: ABSplitDetail?,
                          clonedCampaignName: String,
                          clonedSubjectOfA: String,
                          clonedSubjectOfB: String?,
                          createdDate: String)
    }


}

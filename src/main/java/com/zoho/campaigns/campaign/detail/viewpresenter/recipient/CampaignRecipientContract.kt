/*
 * Declares the view and presenter roles for the recipient list, where the list the view receives
 * may contain null entries.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.recipient

import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient

interface CampaignRecipientContract {
    interface View : BaseView {
        fun onRecipientsLoaded(campaignRecipientList: List<CampaignRecipient?>)
    }

    interface Presenter : BasePresenter<CampaignRecipientContract.View>
}

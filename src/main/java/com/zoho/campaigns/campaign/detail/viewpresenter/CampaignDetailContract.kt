/*
 * Declares the view and presenter contract for a campaign detail screen that updates campaign
 * status and sends campaigns. View methods with empty default bodies are optional for
 * implementers, while the Bundle callbacks must be written.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter

import android.os.Bundle
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.BasePresenter
import com.zoho.campaigns.base.BaseView
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail

interface CampaignDetailContract {
    interface View : BaseView {

        fun onCampaignDetailLoaded(campaignDetail: CampaignDetail) {

        }

        fun onCampaignStatusUpdated(bundle: Bundle)

        fun showErrorSnackBar(resourceId: Int) {

        }

        fun onCampaignSent(bundle: Bundle)

        fun onSendCampaignFailed(appError: AppError) {

        }
    }


    interface Presenter : BasePresenter<View> {

        fun updateCampaignStatus(bundle: Bundle)

        fun sendCampaign(bundle: Bundle)
    }
}

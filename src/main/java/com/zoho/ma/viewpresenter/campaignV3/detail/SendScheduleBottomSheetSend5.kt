package com.zoho.ma.viewpresenter.campaignV3.detail

/**
 * Sets the view model's blockInput flag before starting the campaign send.
 */
fun sendScheduleBottomSheetSend5(fragment: CampaignDetailContainerFragment) {
    fragment.sendEmailCampaignViewModel.blockInput.value = true
    fragment.sendCampaign()
}

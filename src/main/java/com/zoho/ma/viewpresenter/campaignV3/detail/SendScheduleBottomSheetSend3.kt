package com.zoho.ma.viewpresenter.campaignV3.detail

/**
 * Sets the view model's blockInput flag, then asks the fragment to send.
 */
fun sendScheduleBottomSheetSend3(fragment: CampaignDetailContainerFragment) {
    fragment.sendEmailCampaignViewModel.blockInput.value = true
    fragment.sendCampaign()
}

/*
 * Sets blockSendInput to true first, so the flag is already set when sendCampaign runs.
 */
package com.zoho.ma.viewpresenter.sms.ui

internal fun SmsCampaignDetailContainerFragment.sendCampaignAfterBlock() {
    smsCampaignDetailViewModel.blockSendInput.value = true
    sendCampaign()
}

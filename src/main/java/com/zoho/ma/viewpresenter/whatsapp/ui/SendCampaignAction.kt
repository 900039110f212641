package com.zoho.ma.viewpresenter.whatsapp.ui

/**
 * Suspend function that calls [WhatsappCampaignDetailContainerFragment.sendCampaign]
 * and sets [WhatsappViewModel.blockSendInput] to true.
 */
internal class SendCampaignAction(
    private val fragment: WhatsappCampaignDetailContainerFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Input is blocked before the send runs, and this action never clears the flag afterwards.
        fragment.whatsappViewModel.blockSendInput.value = true
        fragment.sendCampaign()
    }
}

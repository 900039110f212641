/*
 * Creates an SMS campaign with the given name and updates the detail screen from the result. On
 * success it swaps the name card for the name text, stores the new id, name and gateway on
 * createSmsDataViewModel, sends CAMPAIGN_CREATED to child fragments, refetches the campaign's
 * sender details and detail from the network, and refreshes the list. A short-lived error shows a
 * snackbar with a retry action; any other state is ignored.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.R
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.create.CreateSMSCampaignResponse
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.data.sms.create.SmsIntegrations
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import android.os.Bundle

internal suspend fun SmsCampaignDetailContainerFragment.createOrUpdateCampaignRequest(name: String) {
    showProgressIndicator()
    val response = createSmsViewModel.createCampaign(
        Globals.portalId,
        Globals.workspaceId,
        (recipientSharedViewModel.selectedGateway.value as SmsIntegrations?)?.appName?.let {
            SmsCrudOperationRepository.CreateSmsCampaignParams(name, it)
        })

    when (response) {
        is DataState.Success<*> -> {

            showOrHideCampaignTitleView()
            hideProgressIndicator()
            val smsCampaignResponse =(response.data as CreateSMSCampaignResponse?)?.smsCampaign
            // The !! throws NullPointerException when a Success carries no campaign or id, after
            // the title view and progress were already updated.
            val campaignId = (response.data as CreateSMSCampaignResponse?)?.smsCampaign?.smsCampaignId!!
            binding.createSmsCampaignNameCardTextView.gone()
            binding.smsCampaignNameTextView.visible()

            createSmsDataViewModel.smsCampaignId =campaignId
            createSmsDataViewModel.campaignName=smsCampaignResponse?.smsCampaignName
            createSmsDataViewModel.smsGateway=smsCampaignResponse?.smsGateway

            binding.smsCampaignNameTextView.text = smsCampaignResponse?.smsCampaignName

            binding.smsCampaignNameInToolbar.text = smsCampaignResponse?.smsCampaignName // Show toolbar name after campaign created
            // The empty Bundle is a signal only; listeners react to the CAMPAIGN_CREATED key
            // itself.
            childFragmentManager.setFragmentResult(SmsCampaignDetailContainerFragment.CAMPAIGN_CREATED, Bundle())
            smsCampaignDetailViewModel.getSmsFromDetails(Globals.portalId, Globals.workspaceId, campaignId.toString())
            // NETWORK_ONLY forces the freshly created campaign's detail from the server rather
            // than any stored copy.
            smsCampaignDetailViewModel.getSmsCampaignDetail(
                RequestType.NETWORK_ONLY,
                Globals.portalId,
                Globals.workspaceId,
                campaignId.toString()
            )
            updateSmsCampaignList()
        }
        is DataState.ShortLivedError<*> -> {
            // The message is turned into a string resource id with toInt; a null message shows no
            // snackbar, yet progress is still hidden.
            response.message?.let { message ->
                Snackbar.make(binding.root, getString(message.toInt()), Snackbar.LENGTH_LONG).apply {
                    setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        // Retry calls createOrUpdateCampaign with the same name, not this function
                        // directly.
                        createOrUpdateCampaign(name)
                    }
                    setTextColor(resources.getColor(R.color.fallback_white))
                    setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                    setActionTextColor(resources.getColor(R.color.sys_primary_default))
                    show()
                }
            }
            hideProgressIndicator()
        }
        else -> {}
    }
}

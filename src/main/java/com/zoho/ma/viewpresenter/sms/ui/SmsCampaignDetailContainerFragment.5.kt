package com.zoho.ma.viewpresenter.sms.ui

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem

class SmsCampaignDetailContainerFragment : BaseFragment() {
    lateinit var binding: FragmentSmsCampaignDetailContainerBinding

    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

    // All observers are bound to this destination's back stack entry, not the view lifecycle
    private fun setBackStackEntryObservers() {

        smsCampaignDetailViewModel.errorObserver.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { error ->
            if (error != null) {
                // A full-screen error replaces the content with the state view. Any other error
                // keeps the content and shows a snackbar with a retry.
                if (error.fullScreenError) {
                    binding.stateView.showError(error.toEmptyStateData())
                    binding.progressIndicator.gone()
                } else {
                    // In this branch error.desc must be non-null, or the !! throws.
                    val snackbar = Snackbar.make(
                        binding.root,
                        getString(error.desc!!),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        // The retry uses NETWORK_ONLY so it does not just replay a cached result.
                        smsCampaignDetailViewModel.getSmsCampaignDetail(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            smsCampaignDetail.smsCampaignID!!
                        )
                    }
                    snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                    snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                    snackbar.setActionTextColor(resources.getColor(R.color.sys_primary_default))
                    snackbar.show()
                    binding.progressIndicator.gone()
                }
            }
        }

        // Forwards data for every state, not only Success. The shared value can become null when a
        // state carries no data.
        smsCampaignDetailViewModel.fromState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            campaignDetailSharedViewModel.fromDetails.value = state.data
        }

        smsCampaignDetailViewModel.smsCampaignDetail.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                smsCampaignDetail = state.data as SMSCampaignDetailViewItem
                hideProgressIndicator()
                showSendSmsIfQualified()
            }
        }

        // Any change to credits, recipient count or validation result recomputes whether sending
        // is offered. The emitted value itself is ignored.
        smsCampaignDetailViewModel.smsCreditsState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            showSendSmsIfQualified()
        }

        smsCampaignDetailViewModel.recipientCountState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            showSendSmsIfQualified()
        }

        mergeTagsViewModel.mergeState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
            }
        }

        createSmsViewModel.smsRecipients.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                // After recipients change, sendability is validated again before the send action
                // is re-evaluated.
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            }
        }

        createSmsViewModel.updateSmsCampaignNameAndGateway.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                // A rename or gateway change refreshes the campaign list so it shows the new
                // values.
                updateSmsCampaignList()
            }
        }

        createSmsViewModel.updateSmsContent.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            }
        }

        smsCampaignDetailViewModel.smsCampaignDetailUpdateOnly.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                // Unlike the smsCampaignDetail observer, this update does not hide the progress
                // indicator.
                smsCampaignDetail = state.data as SMSCampaignDetailViewItem
                showSendSmsIfQualified()
            }
        }

        smsCampaignDetailViewModel.updateFromState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                // If the shared selection is null, an empty list is stored so selectedOriginators
                // is never null.
                createSmsDataViewModel.selectedOriginators =
                    recipientSharedViewModel.selectedOriginators ?: ArrayList()
                hideProgressIndicator()
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            } else if (state is DataState.FullScreenError) {
                // The sender update failure keeps the content visible. Its retry goes back through
                // onFromUpdated instead of repeating the failed request directly.
                val snackbar = Snackbar.make(
                    binding.root,
                    "There is an issue when updating the Sender details",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                snackbar.setAction(getString(R.string.action_retry)) {
                    showProgressIndicator()
                    onFromUpdated()
                }
                snackbar.setActionTextColor(resources.getColor(R.color.sys_primary_default))
                snackbar.show()
                hideProgressIndicator()
            }
        }

        createSmsViewModel.smsSendState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                if (campaignDetailSharedViewModel.smsSendState.value == null) {
                    val snackbar = Snackbar.make(
                        binding.root,
                        "Campaign send successfully",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                    snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                    snackbar.show()
                }
                // The cast is nullable, so setStatusColor can receive null when the response or
                // its status is absent.
                val data = state.data as SendSMSCampaignResponse?
                setStatusColor(data?.smsCampaignStatus)
                setSendMenuVisible(false)
                campaignDetailSharedViewModel.smsSendState.value = state.data
                hideProgressIndicator()
                updateSmsCampaignList()
                binding.smsCampaignNameTextView.isClickable = false
            } else if (state is DataState.ShortLivedError) {
                hideProgressIndicator()
                // Falls back to a fixed message when the error carries none.
                val messageString = state.messageString ?: "Can't send this campaign right now"
                campaignDetailSharedViewModel.smsSendState.value = state.data
                val snackbar = Snackbar.make(binding.root, messageString, Snackbar.LENGTH_LONG)
                snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                snackbar.setAction(getString(R.string.action_retry)) {
                    // The campaign id is read when the retry is tapped, not when the error
                    // arrives. If it is null, the tap does nothing and no progress indicator is
                    // shown.
                    val smsCampaignId = createSmsDataViewModel.smsCampaignId
                    if (smsCampaignId != null) {
                        showProgressIndicator()
                        createSmsViewModel.sendCampaign(
                            Globals.portalId,
                            Globals.workspaceId,
                            smsCampaignId
                        )
                    }
                }
                snackbar.setActionTextColor(resources.getColor(R.color.sys_primary_default))
                snackbar.show()
            } else if (state is DataState.FullScreenError) {
                // The full-screen error hides the progress indicator directly instead of through
                // hideProgressIndicator.
                binding.stateView.showError(state.toEmptyStateData())
                binding.progressIndicator.gone()
            }
        }

        createSmsViewModel.smsSendForReviewState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                if (campaignDetailSharedViewModel.smsSendForReviewState.value == null) {
                    val snackbar = Snackbar.make(
                        binding.root,
                        "Campaign send for review successfully",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                    snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                    snackbar.show()
                }
                val data = state.data as SendSMSCampaignResponse?
                setStatusColor(data?.smsCampaignStatus)
                campaignDetailSharedViewModel.smsSendForReviewState.value = state.data
                setSendMenuVisible(false)
                hideProgressIndicator()
                updateSmsCampaignList()
            } else if (state is DataState.ShortLivedError) {
                hideProgressIndicator()
                val messageString = state.messageString ?: "Can't send this campaign right now"
                campaignDetailSharedViewModel.smsSendState.value = state.data
                val snackbar = Snackbar.make(binding.root, messageString, Snackbar.LENGTH_LONG)
                snackbar.setBackgroundTint(resources.getColor(R.color.sys_tooltip_dark))
                snackbar.setTextColor(resources.getColor(R.color.fallback_white))
                snackbar.setAction(getString(R.string.action_retry)) {
                    val smsCampaignId = createSmsDataViewModel.smsCampaignId
                    if (smsCampaignId != null) {
                        showProgressIndicator()
                        createSmsViewModel.sendCampaign(
                            Globals.portalId,
                            Globals.workspaceId,
                            smsCampaignId
                        )
                    }
                }
                snackbar.setActionTextColor(resources.getColor(R.color.sys_primary_default))
                snackbar.show()
            } else if (state is DataState.FullScreenError) {
                binding.stateView.showError(state.toEmptyStateData())
                binding.progressIndicator.gone()
            }
        }

        createSmsViewModel.validateState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            showSendSmsIfQualified()
        }
    }
}

package com.zoho.ma.viewpresenter.sms.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowInsets
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class SmsCampaignDetailContainerFragment : BaseFragment() {
    private lateinit var binding: FragmentSmsCampaignDetailContainerBinding

    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

    private fun onBackStackRetryClicked(view: View): Unit {
        // Retry shows progress before reloading so the user sees the request is running.
        showProgressIndicator()
        updateContent()
    }

    private fun onDetailLoaded(item: SMSCampaignDetailViewItem?): Unit {
        binding.stateView.gone()
        if (item != null) {
            // On the first load previousStatus is null, so any non-null status counts as a change
            // and the views are built. Later loads with the same status skip the rebuild.
            val previousStatus = if (::smsCampaignDetail.isInitialized) smsCampaignDetail.smsCampaignStatus else null

            smsCampaignDetail = item

            setStatusColor(item.smsCampaignStatus)

            if (previousStatus != item.smsCampaignStatus) {
                updateViews(item)
                showTabLayout()
                if (SMSMapperStatus.isCreditsShown(item.smsCampaignStatus, item.smsGateway)) smsCampaignDetailViewModel.getSmsCredits(
                    Globals.portalId,
                    Globals.workspaceId
                )
            } // end of if

            createSmsDataViewModel.campaignName = item.smsCampaignName ?: ""
            createSmsDataViewModel.smsCampaignId = item.smsCampaignID
            // Draft fields are filled from the loaded detail only while they are unset, so a
            // reload does not overwrite values already held in createSmsDataViewModel.
            if (createSmsDataViewModel.dltTemplateId == null) createSmsDataViewModel.dltTemplateId =
                item.dltTemplateID.toString()
            if (createSmsDataViewModel.addUnSubscribe == null) createSmsDataViewModel.addUnSubscribe =
                item.addUnsubscribe == "true"
            if (createSmsDataViewModel.content.isEmpty()) item.content?.let {
                createSmsDataViewModel.content = it.toString()
            }
            // Once a detail is loaded, the campaign name is no longer tappable.
            binding.smsCampaignNameTextView.setOnClickListener(null)
            binding.smsCampaignNameTextView.isClickable = false
        } // end of if
        // This also runs when item is null, republishing the last stored detail, so a detail must
        // already have been loaded once.
        campaignDetailSharedViewModel.smsCampaignDetail.value = smsCampaignDetail
        showSendSmsIfQualified()
    }

    private fun setBackground(view: View, status: SmsCampaignsListAdapter.DisplayStatus): Unit {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = ViewUtils.dpToPx(4f)
        gradientDrawable.setStroke(ViewUtils.dpToPx(1), view.resources.getColor(status.strokeColor))
        gradientDrawable.setColor(view.resources.getColor(status.backgroundColor))
        view.background = gradientDrawable
    }

    private fun setFragmentListeners(): Unit {
        val navBackStackEntry = findNavController().currentBackStackEntry
        if (navBackStackEntry != null) {
            val savedState = navBackStackEntry.savedStateHandle
            val selectedGateway = savedState.get<String>(SmsGatewayListFragment.GATEWAY)
            if (selectedGateway != null) {
                // The name from recipientSharedViewModel wins over the edit text. A blank name
                // skips the create or update, but the gateway result is still consumed below.
                val name: CharSequence = if (recipientSharedViewModel.campName.isNotEmpty()) recipientSharedViewModel.campName else binding.createSmsCampaignNameEditTextView.text ?: ""
                if (name.trim().isNotEmpty()) createOrUpdateCampaign(name.toString())
                // The gateway result is consumed once
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(SmsGatewayListFragment.GATEWAY)
                // Child fragments are told with an empty bundle that a gateway was picked.
                childFragmentManager.setFragmentResult(SmsGatewayListFragment.GATEWAY, bundleOf())
            } // end of if
        } // end of if
        // Handle retry for failed recipient count load
        childFragmentManager.setFragmentResultListener(RETRY_RECIPIENT_COUNT, viewLifecycleOwner) { _, _ ->
            val campaignId: String? = createSmsDataViewModel.smsCampaignId
            if (campaignId != null) {
                smsCampaignDetailViewModel
                    .getRecipientCounts(Globals.portalId, Globals.workspaceId, campaignId)
            } // end of if
        }
        // Handle retry for sms credit failure
        childFragmentManager.setFragmentResultListener(RETRY_SMS_CREDITS, viewLifecycleOwner) { _, _ ->
            smsCampaignDetailViewModel
                .getSmsCredits(Globals.portalId, Globals.workspaceId)
        }
        // Update Campaign name and trigger save
        parentFragmentManager.setFragmentResultListener(UPDATE_NAME, viewLifecycleOwner) { _, result ->
            val name: String? = result.getString(UPDATE_NAME)
            if (name != null) {
                recipientSharedViewModel.campName = name.toString()
                createOrUpdateCampaign(name)
            } // end of if
        }
        // Handle Recipient Selection Result
        parentFragmentManager.setFragmentResultListener("selected", viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(RECIPIENTS, bundleOf())
            associateRecipients()
        }
        parentFragmentManager.setFragmentResultListener(CreateSmsCampaignContentFragment.CONTENT_SAVED, viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(CreateSmsCampaignContentFragment.CONTENT_SAVED, bundleOf())
            onContentReceived()
        }
        parentFragmentManager.setFragmentResultListener(SmsSenderFragment.ORIGINATOR_UPDATED, viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(SmsSenderFragment.ORIGINATOR_UPDATED, bundleOf())
            onFromUpdated()
        }
    }

    private fun onInsetsApplied(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding): Unit {
        val root = binding.root
        // Only the top padding follows the system window inset. The other sides keep their current
        // padding.
        root.setPadding(root.paddingLeft, windowInsets.systemWindowInsetTop, root.paddingRight, root.paddingBottom)
    }

    private fun setOffsetForAppBarLayout(): Unit {
        binding.smsCampaignDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            // Campaigns past sending always keep the divider visible
            if (::smsCampaignDetail.isInitialized && smsCampaignDetail.smsCampaignStatus in postSentSmsCampaignsList) {
                binding.bottomViewDivider.visible()
            } else {
                hideOrShowDivider(offset, layout)
            }
        })
    }

    private fun setSendMenuVisible(isVisible: Boolean): Unit {
        val sendMenuItem = binding.toolbar.menu.findItem(R.id.send)
        // The toolbar menu may not contain the send item, for example before it is inflated.
        if (sendMenuItem == null) return
        sendMenuItem.isVisible = isVisible
        val icon = sendMenuItem.icon
        val mutableIcon = if (icon != null) icon.mutate() else null
        // The icon is mutated first so changing its alpha does not change other users of the same
        // drawable. 97 of 255 is about 38% opacity, dimming the icon while launch is blocked.
        if (mutableIcon != null) mutableIcon.alpha = if (getSendBlocker(PrivilegeAction.LAUNCH) == null) 255 else 97
    }

    private fun setStatusColor(status: String?): Unit {
        val sendState = createSmsViewModel.smsSendState.value
        // Prefer the status from the latest send response when it has one
        val sendResponse = sendState?.data as SendSMSCampaignResponse?
        val campaignStatus = sendResponse?.smsCampaignStatus ?: status!!
        val statusProvider = SMSMapperStatus.getColorMapper(campaignStatus)
        binding.smsCampaignStatusBadge.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(2), ViewUtils.dpToPx(8), ViewUtils.dpToPx(2))
        binding.smsCampaignStatusBadge.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
        binding.smsCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(binding.smsCampaignStatusBadge, statusProvider.displayStatus)
        // The status label is shown in uppercase.
        binding.smsCampaignStatusBadge.text = getString(SMSMapperStatus.getI18NString(statusProvider.value)).uppercase()
    }

    private fun setTabTitles(): Unit {
        TabLayoutMediator(binding.tabLayout, binding.smsCampaignDetailViewPager, true) { tab, position ->
            configureTabTitle(tab, position)
        }.attach()
    }

    private fun configureTabTitle(title: TabLayout.Tab, position: Int): Unit {
        // Position 0 is Overview and gets extra start padding. Every other position is
        // Configuration with extra end padding, so the pager is expected to hold two pages.
        title.text = when (position) {
            0 -> {
                val layoutParams = title.view
                layoutParams.setPadding(requireContext().resources.getDimensionPixelSize(R.dimen.ref_padding_16), layoutParams.paddingTop, layoutParams.paddingRight, layoutParams.paddingBottom)
                resources.getString(R.string.label_overview)
            }
            else -> {
                val layoutParams = title.view
                layoutParams.setPadding(layoutParams.paddingLeft, layoutParams.paddingTop, requireContext().resources.getDimensionPixelSize(R.dimen.ref_padding_16), layoutParams.paddingBottom)
                resources.getString(R.string.label_configuration)
            }
        }
    }

    private fun setViewObservers(): Unit {
        createSmsViewModel.smsUpdateState.observe(viewLifecycleOwner) { state ->
            onSmsUpdateStateChanged(state)
        }
        // Time zones are fetched only when not already loaded successfully, so reopening the
        // screen reuses cached data.
        if (globalDataViewModel.timeZones.value !is DataState.Success) globalDataViewModel.fetchTimeZones()
        globalDataViewModel.timeZones.observe(viewLifecycleOwner, timeZoneObserver)
        listViewModel.event.observe(viewLifecycleOwner, timeZoneListObserver)
    }

}

package com.zoho.ma.viewpresenter.sms.ui

import android.view.MenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.compose.MABottomSheet
import com.zoho.ma.data.sms.SmsCreditsResponse
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.SmsCreditCalculator
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.ArrayList
import java.util.Locale

class SmsCampaignDetailContainerFragment : BaseFragment() {

    lateinit var binding: FragmentSmsCampaignDetailContainerBinding

    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

    private fun initHeader() {
        // Collapsible title on scroll
         binding.smsCampaignDetailAppBarLayout.addOnOffsetChangedListener(
            DetailViewAppBarLayoutOffsetChangedListener(
                binding.smsCampaignNameInToolbar,
                binding.smsCampaignDetailHeaderConstraintLayout
                                                       )
                                                                        )
        // Header campaign name
        binding.smsCampaignNameTextView.text = args.args?.campName
        // Date TextView
        val date = args.args?.date
        // A null or blank date hides the view rather than showing an empty field.
        if (date.isNullOrBlank()) {
            binding.dateTextView.gone()
        } else {
            binding.dateTextView.text = date
            binding.dateTextView.visible()
        }
        // Collapsed camp name in toolbar
        binding.smsCampaignNameInToolbar.text = args.args?.campName
        val statusMapper = SMSMapperStatus.getColorMapper(args.args!!.status)

        // Status badge
        binding.smsCampaignStatusBadge.setPadding(
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
                                                 )
        binding.smsCampaignStatusBadge.setTextAppearance(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium)
                                                        )
        binding.smsCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(binding.smsCampaignStatusBadge, statusMapper.displayStatus)
        val statusKey = SMSMapperStatus.getI18NString(statusMapper.value)
        // Locale.ROOT keeps the uppercased badge text independent of the device locale's casing
        // rules.
        binding.smsCampaignStatusBadge.text = getString(statusKey).uppercase(Locale.ROOT)
    }

    private fun isCreationAllowed(): Boolean {
        val smsCampaignDetail = campaignDetailSharedViewModel.smsCampaignDetail.value
        val status = smsCampaignDetail?.smsCampaignStatus
        return SMSMapperStatus.isCreationAllowed(status)
    }

    // True when the campaign uses the Zoho gateway and the remaining credits are used up or lower than the credits the message needs.
    private fun isCreditsShort(response: SmsEstimatedCountResponse?): Boolean {
        // Only campaigns on the Zoho gateway are checked against credits. Any other gateway is
        // never reported as short.
        if (!SMSMapperStatus.isZohoGateway(smsCampaignDetail.smsGateway)) return false
        // If the credits call has not succeeded, or the remaining count is null, the campaign is
        // not treated as short.
        val remaining = ((smsCampaignDetailViewModel.smsCreditsState.value as? DataState.Success)?.data as SmsCreditsResponse?)?.smsCreditsRemaining ?: return false
        // With no credits left the send is short even before an estimate exists. That is why this
        // check comes before the null test on the response.
        if (remaining <= 0) return true
        if (response == null) return false
        // The unsubscribe text only counts when addUnsubscribe equals "true", ignoring case. Null
        // or any other value leaves it out.
        val requiredCredits = SmsCreditCalculator.requiredCredits(
            message = createSmsDataViewModel.getContent(),
            unsubscribeContent = smsCampaignDetail.unsubscribeText,
            addUnsubscribe = smsCampaignDetail.addUnsubscribe?.lowercase() == "true",
            exactCountDetails = response.countJson.exactCountDetails,
        )
        // An exact match is allowed. For example, 3 required and 3 remaining gives false.
        return requiredCredits > remaining
    }

    /**
     * The isInitialized guard makes this return false before the detail is set, instead of
     * throwing on the lateinit read.
     */
    private fun isScheduled() =
        ::smsCampaignDetail.isInitialized && smsCampaignDetail.smsCampaignStatus == SMSMapperStatus.SCHEDULED

    private fun onContentReceived() {
        updateContent()
    }

    private fun onFromUpdated() {
        val newOriginators = recipientSharedViewModel.selectedOriginators
        val currentOriginators = createSmsDataViewModel.selectedOriginators
        // The update only runs when the selection actually changed. A null selection is sent as an
        // empty list.
        if(newOriginators != currentOriginators) {
            val updatedFrom = newOriginators ?: ArrayList()
            showProgressIndicator()
            smsCampaignDetailViewModel.updateSmsFromDetails(
                portalId = Globals.getPortalId(),
                orgId = Globals.getWorkspaceId(),
                smsCampaignId = smsCampaignDetail.smsCampaignID!!,
                updatedFrom = updatedFrom,
            )
        }
    }

    private fun onSendClicked() {
        // TRIGGERED is logged before the blocker check, so every tap counts once. A blocked tap
        // also logs BLOCKED.
        EventsUtil.addSendEvent(Group.SMS_CAMPAIGNS, Event.SEND, CustomProperties.SendAction.TRIGGERED)
        getSendBlocker(PrivilegeAction.LAUNCH)?.let { blocker ->
            EventsUtil.addSendEvent(Group.SMS_CAMPAIGNS, Event.SEND, CustomProperties.SendAction.BLOCKED, blocker.type)
            showSendBlocker(blocker)
            // Returning here means a blocked send never opens the send sheet.
            return
        }
        showSendSheet(SendModeUIState.SEND_NOW)
    }

    // Compose content of the screen: the send sheet and the alert bottom sheet
    @Composable
    private fun DetailSheets() {
        // The expanded flag survives recomposition and starts collapsed.
        val isSheetExpanded = remember { mutableStateOf(false) }
        SendSheet()
        MABottomSheet(
            sheetState = smsCampaignDetailViewModel.alertSheetState,
            showSheet = smsCampaignDetailViewModel.alertSheetShowSheet,
            isExpanded = isSheetExpanded,
        )
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                // Delete does nothing when no campaign id is available.
                createSmsDataViewModel.getSmsCampaignId()?.let { smsCampaignId ->
                    createSmsViewModel.deleteSmsCampaign(Globals.getPortalId(), Globals.getWorkspaceId(), smsCampaignId)
                }
            }
            R.id.send -> onSendClicked()
        }
        // Every item is reported as handled, including ids not matched above.
        return true
    }

    private fun onCampaignNameClicked() {
        findNavController().navigate(
            NavGraphDirections.updateSmsNameDialogAction(recipientSharedViewModel.campName)
        )
    }

    // While the name field has focus, back only closes the keyboard; otherwise the screen is left
    private fun onBackClicked() {
        val currentFocus = requireActivity().currentFocus
        if (currentFocus == binding.createSmsCampaignNameEditTextView) {
            binding.createSmsCampaignNameEditTextView.apply {
                hideKeyboard()
                clearFocus()
            }
            return
        }
        // Data is cleared before leaving the screen.
        clearData()
        findNavController().popBackStack()
    }

    fun sendCampaign() {
        // Without a campaign id, no pending event is recorded and nothing is sent.
        val campaignId = createSmsDataViewModel.getSmsCampaignId() ?: return
        // The pending event is set before the schedule or send call starts. It is marked as a
        // reschedule whenever rescheduleOrigin is non-null.
        createSmsViewModel.setPendingSendEvent(
            sendEventFor(
                sendMode = smsCampaignDetailViewModel.sendMode.value,
                isReschedule = smsCampaignDetailViewModel.rescheduleOrigin.value != null,
            )
        )

        // Every mode except SEND_LATER sends immediately.
        when(smsCampaignDetailViewModel.sendMode.value) {
            SendModeUIState.SEND_LATER -> {
                val dateTime = scheduledDateTime
                createSmsViewModel.scheduleCampaign(
                    campaignId,
                    dateTime.first as String,
                    dateTime.second as String
                )
            }
            else -> {
                createSmsViewModel.sendCampaign(campaignId)
            }
        }
    }
}

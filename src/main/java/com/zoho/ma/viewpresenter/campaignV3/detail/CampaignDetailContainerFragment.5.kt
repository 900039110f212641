package com.zoho.ma.viewpresenter.campaignV3.detail

import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.data.RequestType
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ListUpdateEvent
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener

import gf.b_2
import km.d_2

class CampaignDetailContainerFragment : BaseFragment() {

    //region Properties & Lifecycle
    private lateinit var binding: FragmentCampaignDetailContainerBinding

    private var isViewCreated: Boolean = false
    private var campaignDetail: CampaignDetailDataModel? = null

    /**
     * View models.
     */
    val sendEmailCampaignViewModel: SendEmailCampaignViewModel by lazy { ViewModelProvider(this)[SendEmailCampaignViewModel::class.java] }

    /**
     * Listeners
     */
    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { item: MenuItem ->
        when (item.itemId) {
            R.id.sendEmailCampaign -> {
                onSendClicked()
            }

            R.id.cloneEmailCampaign -> {
                showCloneCampaignDialog()
            }

            R.id.pauseEmailCampaign -> {
                showPauseCampaignDialog()
            }

            R.id.deleteEmailCampaign -> {
                showDeleteCampaignDialog()
            }
        }
        // Every click is reported as handled, including ids not matched above.
        true
    }
    //endregion Properties & Lifecycle

    //region Batches Behaviour
    /**
     * Looks up the selected send later batch and time interval.
     */
    private fun onSendLaterBatchChanged() {
        val batch = sendEmailCampaignViewModel.batchList[sendEmailCampaignViewModel.sendLaterBatchIndex.value]
        val interval = sendEmailCampaignViewModel.timeList[sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value]
    }

    /**
     * Looks up the selected send now batch and time interval.
     */
    private fun onSendNowBatchChange() {
        val batch = sendEmailCampaignViewModel.batchList[sendEmailCampaignViewModel.sendNowBatchIndex.value]
        val interval = sendEmailCampaignViewModel.timeList[sendEmailCampaignViewModel.sendNowTimeIntervalIndex.value]
    }
    //endregion Batches Behaviour

    //region UI Helpers
    /**
     * Helper function to get send options.
     */
    private fun getSendOptions(): Any? {
        // A/B campaigns have no send options, so this returns null for them.
        if (hasSendOptions().not()) return null
        return Triple(
            sendEmailCampaignViewModel.sendLaterCurrentState.value,
            sendEmailCampaignViewModel.sendLaterBatchIndex.value,
            sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value
        )
    }
    //endregion

    //region Lifecycle Helpers
    /**
     * Helper function to initialize toolbar.
     */
    private fun initToolbar() {
        // The navigation icon and menu listener are set only on non-tablet devices. On tablets the
        // toolbar menu items are not handled here.
        if (isTablet().not()) {
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                setNavigationOnClickListener { b_2.m(this@CampaignDetailContainerFragment).o() }
                setOnMenuItemClickListener(menuItemClickListener)
            }
        }
        binding.campaignDetailAppBarLayout.addOnOffsetChangedListener(
            DetailViewAppBarLayoutOffsetChangedListener(
                binding.campaignNameInToolbar,
                binding.campaignDetailHeaderConstraintLayout
            )
        )
    }

    /**
     * Helper function to initialize views.
     */
    private fun initView() {
        // Header values come from the navigation args, and only once the view has been marked
        // created.
        if (isViewCreated) {
            setCampaignDetailInToolbar(args.campaignName, args.status, args.createdDate, args.createdTime)
            // Any bot filtering value other than "true" or "false" is passed as null.
            setBotFiltering(
                when (args.isBotFilteringEnabled) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
            )
        }
        binding.campaignDetailEmptyStateView.setOnRefreshClickListener(
            View.OnClickListener {
                // Refresh does nothing offline. Online, it hides the empty state and pager and
                // shows progress before refetching.
                if (hasActiveNetwork()) {
                    binding.campaignDetailEmptyStateView.setVisibility(View.GONE)
                    binding.campaignDetailViewPager.setVisibility(View.GONE)
                    binding.progressBar.setVisibility(View.VISIBLE)
                    /**
                     * Fetching Campaign Details, Merge Tags, Lawful Basis and Time Zones
                     */
                    campaignDetailViewModel.getCampaignDetail(
                        RequestType.NETWORK_ONLY,
                        Globals.getPortalId(),
                        Globals.getWorkspaceId(),
                        args.campaignId
                    )
                    mergeTagViewModel.getMergeTags(Globals.getPortalId(), Globals.getWorkspaceId())
                    globalDataViewModel.fetchLawfulBasis()
                    globalDataViewModel.fetchTimeZones()
                }
            }
        )
        binding.tabLayout.setBackgroundColor(requireContext().getColor(R.color.sys_container_primary))
    }
    //endregion Lifecycle Helpers

    //region UI Conditions
    private fun isScheduled(): Boolean {
        // With no loaded detail the campaign is not treated as scheduled.
        return when (campaignDetail?.campaign?.status) {
            CampaignStatus.SCHEDULED.statusValue,
            CampaignStatus.SCHEDULED_AFTER_REVIEWED.statusValue -> {
                true
            }

            else -> {
                false
            }
        }
    }
    //endregion UI Conditions

    //region Send Editing Helpers

    private fun onSendClicked() {
        EventsUtil.addSendEvent(
            Group.EMAIL_CAMPAIGNS,
            Event.SEND,
            CustomProperties.SendAction.TRIGGERED
        )
        // A blocked send logs BLOCKED after TRIGGERED and returns before any send state is reset,
        // so the bottom sheet is not opened.
        val blocker = getSendBlocker()
        if (blocker != null) {
            EventsUtil.addSendEvent(
                Group.EMAIL_CAMPAIGNS,
                Event.SEND,
                CustomProperties.SendAction.BLOCKED,
                blocker.type
            )
            showSendBlocker(blocker)
            return
        }
        setDateDetail()
        resetSendOptions()
        // Clearing the reschedule origin makes the slide text a plain send, not a reschedule.
        sendEmailCampaignViewModel.rescheduleOrigin.value = null
        // The drag, input and option state is reset before the sheet is shown, so it never opens
        // with values from an earlier attempt.
        sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
        sendEmailCampaignViewModel.blockInput.value = false
        emailCampaignSharedViewModel.showSendBottomSheet.value = true
    }

    /**
     * Send options apply to every campaign type except A/B testing.
     */
    private fun hasSendOptions(): Boolean {
        val campaignType = campaignDetail?.campaign?.campaignType
        // A null detail or campaign type still counts as having send options.
        return campaignType != "abtesting"
    }

    private fun getSendProblems(model: CampaignDetailDataModel): List<SendProblem> {
        val problems = mutableListOf<SendProblem>()
        // Field problems added here pass true as the second argument, while the count and
        // validation problems below pass false.
        val addProblem = { resId: Int, blockedType: CustomProperties.SendBlockedType ->
            problems.add(SendProblem(getString(resId), true, blockedType))
        }

        // Recipients are checked before the topic, so a missing topic is reported only when
        // recipients exist, and never both at once.
        if (!model.hasRecipients()) {
            addProblem(R.string.recipients_required, CustomProperties.SendBlockedType.NO_RECIPIENTS)
        } else if (!model.hasTopic()) {
            addProblem(R.string.topic_required, CustomProperties.SendBlockedType.NO_TOPIC)
        }
        // A/B campaigns check each variant instead of the parent. listOfNotNull drops a variant
        // whose data is not loaded, so that variant adds no subject, sender or content problem.
        val campaignsToCheck = if (model.campaign.campaignType == "abtesting") {
            listOfNotNull(
                campaignConfigurationViewModel.aCampaignDetail.data,
                campaignConfigurationViewModel.bCampaignDetail.data
            )
        } else {
            listOf(model)
        }

        campaignsToCheck.forEach { campaignData ->
            val isSubjectMissing = campaignData.subject.isBlank()
            // The sender counts as present when either the sender name or the sender name tag is
            // non-blank.
            val isSenderFieldMissing = campaignData.senderName.isBlank() && campaignData.senderNameTag.isBlank()

            // A missing subject and a missing sender together give one combined problem, not two.
            if (isSubjectMissing && isSenderFieldMissing) {
                addProblem(R.string.email_details_required, CustomProperties.SendBlockedType.NO_EMAIL_DETAILS)
            } else if (isSubjectMissing) {
                addProblem(R.string.subject_required, CustomProperties.SendBlockedType.NO_SUBJECT)
            } else if (isSenderFieldMissing) {
                // Only Sender is missing
                addProblem(R.string.sender_name_required, CustomProperties.SendBlockedType.NO_SENDER_NAME)
            }
            if (!campaignData.hasContent()) {
                addProblem(R.string.content_required, CustomProperties.SendBlockedType.NO_CONTENT)
            }
        }

        // Recipients count checks
        val countState = campaignConfigurationViewModel.recipientCountDetail.value
        // Count checks run only after the recipient count has loaded successfully. While it is
        // loading or has failed, no count problem is added.
        if (countState is DataState.Success) {
            val count = getQualifiedRecipientCount()
            when {
                // The zero check comes first, so an empty A/B campaign reports only "no eligible
                // contacts". A count of 3 on an A/B campaign reports the A/B minimum, and 4 or
                // more passes.
                count == 0L -> {
                    problems.add(
                        SendProblem(
                            getString(R.string.no_eligible_contacts_found),
                            false,
                            CustomProperties.SendBlockedType.NO_QUALIFIED_RECIPIENTS
                        )
                    )
                }

                model.campaign.campaignType == "abtesting" && count < 4 -> {
                    problems.add(
                        SendProblem(
                            getString(R.string.not_enough_contacts_for_ab_testing),
                            false,
                            CustomProperties.SendBlockedType.NOT_ENOUGH_RECIPIENTS_FOR_AB
                        )
                    )
                }
            }
        }

        // Server validation errors are listed only when the last validation succeeded. Any other
        // state adds none.
        val validationStatus = (sendEmailCampaignViewModel.validateState.value as? DataState.Success)?.data
        validationStatus?.errors?.forEach { error ->
            problems.add(
                SendProblem(
                    error.description,
                    false,
                    CustomProperties.SendBlockedType.VALIDATION_ERROR
                )
            )
        }
        return problems
    }

    private fun getTabCount(v1: CampaignV3): Int {
        // Draft and scheduled campaigns, campaigns sending shortly, and RSS master campaigns get
        // one tab. All others get two.
        return when {
            CampaignStatusHelper.checkCampaignStatus(
                v1.status,
                listOf(DisplayCampaignStatus.DRAFT, DisplayCampaignStatus.SCHEDULED)
            ) || v1.status == CampaignStatus.SENDING_SHORTLY.statusValue ||
                    v1.campaignType == "rss_master" -> 1

            else -> 2
        }
    }

    private fun onCampaignDeleted(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        ).show()
        d_2.b().e(ListUpdateEvent())
        setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
        b_2.m(this).o()
    }

    private fun isSendableStatus(model: CampaignDetailDataModel): Boolean {
        val campaign = model.campaign
        // Only draft or reviewed campaigns can be sent, and never an RSS master campaign.
        return (campaign.status == CampaignStatus.DRAFT.statusValue || campaign.status == CampaignStatus.REVIEWED.statusValue) &&
                campaign.campaignType != "rss_master"
    }

    private fun getSlideToSendText(): String {
        // The first flag selects the send-later wording and the second the reschedule wording.
        val slideToSendTextResId = slideToConfirmText(
            sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
            sendEmailCampaignViewModel.rescheduleOrigin.value != null
        )
        return getString(slideToSendTextResId)
    }

    //endregion Send Editing Helpers
}

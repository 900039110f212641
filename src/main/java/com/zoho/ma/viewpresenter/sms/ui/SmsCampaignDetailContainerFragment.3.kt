package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel

class SmsCampaignDetailContainerFragment : BaseFragment() {

    internal val smsCampaignDetailViewModel: SmsCampaignDetailViewModel by viewModels()

    private val smsReportsViewModel by viewModels<SmsReportsViewModel>()

    private val args: SmsCampaignDetailContainerFragmentArgs by navArgs()

    private val campaignDetailSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()

    internal val createSmsDataViewModel: CreateSmsDataViewModel by viewModels<CreateSmsDataViewModel>()
    internal val createSmsViewModel: CreateSmsCampaignsViewModel by viewModels<CreateSmsCampaignsViewModel>()

    private val dateViewModel: DateViewModel by activityViewModels<DateViewModel>()

    private val globalDataViewModel: GlobalDataViewModel by activityViewModels<GlobalDataViewModel>()

    private val listViewModel by activityViewModels<ListUIViewModel>()

    private val mergeTagsViewModel: MergeTagsViewModel by activityViewModels<MergeTagsViewModel>()

    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem

    private fun getQualifiedRecipientCount(): Long {
        // Yields 0 both when the count is still loading or failed and when no recipient qualifies.
        // Callers cannot tell these cases apart.
        return (smsCampaignDetailViewModel.recipientCountState.value as? DataState.Success)?.data?.countJson?.exactCountDetails?.exactCount ?: 0L
    }

    internal val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels<RecipientSelectionSharedViewModel>()

    internal lateinit var binding: FragmentSmsCampaignDetailContainerBinding

    private fun handleSavedInstanceState(savedInstanceState: Bundle?) {
        // On first creation the progress bar shows, and the views are filled just before the first
        // draw, only if the detail has loaded by then. After a restore, updateViews() runs at once
        // without a detail.
        if (savedInstanceState == null) {
            binding.progressIndicator.visible()
            binding.smsCampaignDetailCoordinatorLayout.doOnPreDraw {
                if (this::smsCampaignDetail.isInitialized) {
                    updateViews(smsCampaignDetail)
                }
            }
        } else {
            updateViews()
        }
    }

    // Returns the first reason that keeps the campaign from being sent, or null when nothing blocks it.
    private fun getSendBlocker(action: PrivilegeAction): SendBlocker? {
        val smsCampaignId = createSmsDataViewModel.smsCampaignId
        // Until a campaign id and the campaign detail are both available, this reports no blocker
        // rather than a reason.
        if (smsCampaignId == null || !this::smsCampaignDetail.isInitialized) {
            return null
        }
        val context = context ?: return null
        val validateState = createSmsViewModel.validateState.value
        // Checks run in this order (permission, configuration problems, recipient count,
        // validation), and only the first reason found is returned.
        return SendReadiness.firstOf(
            { SendReadiness.permission(context, UserPrivilegeManager.can(action, PrivilegeModule.SMS)) },
            {
                // When validation succeeded but reported errors, the problem blocker gets a retry
                // that re-runs validation, so the listed errors can be refreshed.
                val hasErrors = (validateState as? DataState.Success)?.data?.hasErrors == true
                SendReadiness.problems(context, getSendProblems())?.let { blocker ->
                    if (hasErrors) {
                        SendBlocker(blocker.message, blocker.type, onRetry = {
                            createSmsViewModel.validateCampaign(smsCampaignId)
                        })
                    } else {
                        blocker
                    }
                }
            },
            {
                SendReadiness.recipientCount(context, smsCampaignDetailViewModel.recipientCountState.value) {
                    smsCampaignDetailViewModel.getRecipientCounts(Globals.portalId, Globals.workspaceId, smsCampaignId)
                }
            },
            {
                SendReadiness.validation(context, validateState) {
                    createSmsViewModel.validateCampaign(smsCampaignId)
                }
            }
        )
    }

    private fun getSendProblems(): List<SendProblem> {
        val problems = mutableListOf<SendProblem>()

        fun addSendProblem(messageId: Int, reason: CustomProperties.SendBlockedType) =
            problems.add(SendProblem(getString(messageId), true, reason))

        // Reading this lateinit throws if the detail has not arrived. getSendBlocker checks it
        // before this runs.
        val item = smsCampaignDetail
        val recipientCount = item.recipientInfo?.recipientModel?.recipientDetail
        if (recipientCount.isNullOrEmpty()) {
            addSendProblem(
                R.string.no_recipients_configured,
                CustomProperties.SendBlockedType.NO_RECIPIENTS
            )
        }
        if ((createSmsDataViewModel.content).isBlank()) {
            addSendProblem(
                R.string.content_not_configured,
                CustomProperties.SendBlockedType.NO_CONTENT
            )
        }
        // The sender check applies only to the CAMPAIGNS gateway. It passes when at least one
        // country originator has non-empty details, and a null originator list fails it.
        if (item.smsGateway == SmsCampaignGatewayMapper.CAMPAIGNS) {
            val hasOriginatorDetails =
                item.countryOriginators?.any { originator -> !originator.originatorDetails.isNullOrEmpty() } == true
            if (!hasOriginatorDetails) {
                addSendProblem(
                    R.string.sender_not_configured,
                    CustomProperties.SendBlockedType.NO_SENDER_ID
                )
            }
        }
        val recipientCountResponse =
            (smsCampaignDetailViewModel.recipientCountState.value as? DataState.Success)?.data
        // Only a successful count of exactly 0 adds this problem. A count that is loading or
        // failed adds nothing here.
        if (recipientCountResponse?.countJson?.exactCountDetails?.exactCount == 0L) {
            problems.add(
                SendProblem(
                    getString(R.string.no_qualified_recipients),
                    false,
                    CustomProperties.SendBlockedType.NO_QUALIFIED_RECIPIENTS
                )
            )
        }
        if (isCreditsShort(recipientCountResponse)) {
            problems.add(
                SendProblem(
                    getString(R.string.insufficient_credits),
                    false,
                    CustomProperties.SendBlockedType.INSUFFICIENT_CREDITS
                )
            )
        }
        (createSmsViewModel.validateState.value as? DataState.Success)?.data?.errors?.forEach { error ->
            problems.add(
                SendProblem(
                    error.title.ifBlank { error.description },
                    false,
                    CustomProperties.SendBlockedType.VALIDATION_ERROR
                )
            )
        }
        // Validation errors from the last successful validation come after the local checks. A
        // blank title is replaced by the error's description.
        return problems
    }

    /**
     * The text depends on whether send-later mode is selected and whether the campaign is already
     * scheduled.
     */
    private fun getSlideToSendText(): String {
        return getString(
            slideToConfirmText(
                smsCampaignDetailViewModel.sendMode.value == SendModeUIState.SEND_LATER,
                isScheduled()
            )
        )
    }

    private fun hideOrShowDivider(verticalOffset: Int, appBarLayout: AppBarLayout) {
        // The offset is negative while collapsing, hence abs. With totalScrollRange 200, an offset
        // of -200 hides the divider and -150 shows it.
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            binding.bottomViewDivider.gone()
        } else {
            binding.bottomViewDivider.visible()
        }
    }

    internal fun hideProgressIndicator() {
        val linearProgressIndicator = binding.linearProgressIndicator
        linearProgressIndicator.gone()
        linearProgressIndicator.setProgressCompleted()
    }

}

package com.zoho.ma.viewpresenter.campaignV3.detail

import android.widget.Toast
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.ScheduleSelection
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.RequestType
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.ExactCountDetails
import com.zoho.ma.ktextensions.getJsonObjectOrNull
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.ListUpdateEvent
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.RecordDeletedError
import com.zoho.ma.viewpresenter.UnScheduledCampaignError
import com.zoho.ma.viewpresenter.whatsapp.EmailCampaignActionEvent

class CampaignDetailContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentCampaignDetailContainerBinding
    private val campaignDetailViewModel: CampaignDetailViewModel by viewModels()
    private val emailCampaignSharedViewModel: EmailCampaignSharedViewModel by activityViewModels()
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    private val globalDataViewModel: GlobalDataViewModel by activityViewModels()
    private val listViewModel: ListUIViewModel by navGraphViewModels(R.id.navigation_email_campaign)
    /**
     * Both properties use the same class and graph scope, so they resolve to the same ViewModel
     * instance.
     */
    private val listUiViewModel: ListUIViewModel by navGraphViewModels(R.id.navigation_email_campaign)
    private val mergeTagViewModel: MergeTagsViewModel by viewModels()
    private val args: CampaignDetailContainerFragmentArgs by navArgs()
    private val emailCampaignActionViewModel: EmailCampaignActionViewModel by viewModels()
    private var campaignDetail: CampaignDetailDataModel? = null
    private var isViewCreated = false
    private val dateViewModel: DateViewModel by activityViewModels()
    private val campaignConfigurationViewModel by activityViewModels<com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationViewModel>()

    companion object

    // The pair's second value is the campaign's new status.
    private fun campaignActionObserver() = Observer<DataState<Pair<String, String>>?> { state ->
        if (state != null) {
            when (state) {
                is DataState.Success -> {
                    val data = state.data
                    if (data != null) {
                        val status = data.second
                        setCampaignBadge(status)
                        setMenuItemVisibility(status)
                        // If no detail is loaded, this returns after the badge and menu are
                        // updated, but before the status is stored and the update events are
                        // posted.
                        val campaign = campaignDetailViewModel.campaignDetailLiveData.d()?.data?.campaign
                            ?: return@Observer
                        campaign.status = status
                        km.d_2.b().e(ListUpdateEvent())
                        setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                        km.d_2.b().e(EmailCampaignActionEvent(status))
                        // Reviewed and draft campaigns are fetched again from the network so the
                        // detail matches the new status.
                        if (status == CampaignStatus.REVIEWED.getStatusValue() || status == CampaignStatus.DRAFT.getStatusValue()) {
                            campaignDetailViewModel.getCampaignDetail(
                                RequestType.NETWORK_ONLY,
                                Globals.portalId,
                                Globals.workspaceId,
                                args.campaignId
                            )
                        }
                    }
                    // The message is shown whether or not data was present.
                    state.message?.let { message ->
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
                    }
                }
                is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
                is DataState.FullScreenError -> {
                    if (state is RecordDeletedError) {
                        state.title?.let { title ->
                            val strings = requireContext().getStrings(state.titleArgs)
                            onCampaignDeleted(getString(title, *strings))
                        }
                    } else if (state is UnScheduledCampaignError) {
                        // An unscheduled campaign reloads the detail and list instead of showing
                        // an error sheet.
                        getCampaigns()
                        setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                        Toast.makeText(requireContext(), state.apiMessage, Toast.LENGTH_LONG).show()
                        km.d_2.b().e(ListUpdateEvent())
                    } else {
                        setActionBottomSheetState(ActionStateBottomSheet.State.Error(state.toEmptyStateData()))
                    }
                }
                else -> {}
            }
            // Every non-null state is handled exactly once before this; the null passed here is
            // caught by the null check at the top and ignored.
            emailCampaignActionViewModel.campaignActionLiveData.k(null)
        }
    }

    private fun campaignDetailObserver() = Observer<DataState<CampaignDetailDataModel>?> { state ->
        campaignDetail = state?.data
        // Once a detail has been applied, later emissions are skipped until the view is created
        // again; campaignDetail is still assigned first, so it always holds the latest data even
        // when the UI is not refreshed.
        if (campaignDetailViewModel.isCampaignDetailUpdated && !isViewCreated) {
            return@Observer
        }
        when (state) {
            is DataState.Success -> {
                setCampaignDetail(state.data)
                val data = state.data
                // Validation runs only for campaigns that can be sent or are scheduled; others
                // leave the validation state as it was.
                if (data != null && (isSendableStatus(data) || isScheduled())) {
                    sendEmailCampaignViewModel.validateCampaign(data)
                }
                canShowSendCampaign()
            }
            is DataState.FullScreenError -> {
                binding.campaignDetailEmptyStateView.showError(state.toEmptyStateData())
                binding.campaignDetailViewPager.isGone = true
                binding.progressBar.isGone = true
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs)
                        onCampaignDeleted(getString(title, *strings))
                    }
                }
            }
            else -> {}
        }
        // Set after every state, including Loading and null, so any first emission counts as the
        // applied detail.
        campaignDetailViewModel.isCampaignDetailUpdated = true
    }

    private fun canSendSelection(): Boolean {
        return canSendSchedule(
            sendEmailCampaignViewModel.rescheduleOrigin.value as ScheduleSelection?,
            sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
            currentSelection(dateViewModel, sendOptions)
        )
    }

    private fun canShowSendCampaign() {
        val isButtonTobeShown = campaignDetail?.let {
            // The send item stays hidden once a send call has succeeded, even if the status still
            // allows sending.
            isSendableStatus(it) && sendEmailCampaignViewModel.sendApiState.d() !is DataState.Success
        } ?: false
        // findItem can return null, for example before the menu is inflated; the visibility update
        // is then skipped.
        binding.toolbar.menu.findItem(R.id.sendEmailCampaign)?.isVisible = isButtonTobeShown
        updateSendEnabledState()
    }

    private fun cloneCampaignObserver() = Observer<DataState<CampaignV3>?> { state ->
        if (state == null) {
            return@Observer
        }
        when (state) {
            is DataState.Success -> {
                state.data?.let { campaign ->
                    val directions = NavGraphDirections.toEmailCampaignDetail(
                        campaign.id, campaign.name, "", "", campaign.status, null
                    )
                    km.d_2.b().e(ListUpdateEvent())
                    setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                    // The list update event and the completed sheet state are set before
                    // navigating to the cloned campaign.
                    gf.b_2.m(this).m(directions)
                }
                state.message?.let { message ->
                    Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
                }
            }
            is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            is DataState.FullScreenError -> {
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs)
                        onCampaignDeleted(getString(title, *strings))
                    }
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(state.toEmptyStateData()))
                }
            }
            else -> {}
        }
        emailCampaignActionViewModel.cloneCampaignLiveData.k(null)
    }

    private fun deleteCampaignObserver() = Observer<DataState<*>?> { state ->
        if (state == null) {
            return@Observer
        }
        when (state) {
            is DataState.Success -> {
                // Only a success that carries a message leads to onCampaignDeleted; a success
                // without one leaves the bottom sheet unchanged.
                state.message?.let { message ->
                    onCampaignDeleted(getString(message))
                }
            }
            is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            is DataState.FullScreenError -> {
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs)
                        onCampaignDeleted(getString(title, *strings))
                    }
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(state.toEmptyStateData()))
                }
            }
            else -> {}
        }
        emailCampaignActionViewModel.deleteCampaignLiveData.k(null)
    }

    private fun getBatchTimeGapLabel(minutes: Int): String {
        // Under an hour is shown in minutes, e.g. 45 gives 45 min; otherwise whole hours, e.g. 150
        // gives 2 hr because integer division drops the extra 30 minutes.
        if (minutes < 60) {
            return getString(R.string.param0_min, minutes)
        }
        return getString(R.string.param0_hr, minutes / 60)
    }

    private fun getCampaigns() {
        // Hides every menu item, the tabs, the empty state and the pager, so only the progress bar
        // shows until the new detail arrives.
        binding.toolbar.menu.forEach { it.isVisible = false }
        binding.tabLayout.isGone = true
        binding.campaignDetailEmptyStateView.isGone = true
        binding.campaignDetailViewPager.isGone = true
        binding.progressBar.isVisible = true
        campaignDetailViewModel.getCampaignDetail(
            RequestType.NETWORK_ONLY,
            Globals.portalId,
            Globals.workspaceId,
            args.campaignId
        )
    }

    // Prefers the exact count when it is available, else falls back to the estimate.
    private fun getQualifiedRecipientCount(): Long {
        // With no loaded count this returns 0.
        val data = campaignConfigurationViewModel.recipientCountDetail.d()?.data ?: return 0L
        val exactCountDetails = data.countJson.exactCountDetails.getJsonObjectOrNull(ExactCountDetails.serializer())
        if (exactCountDetails != null) {
            return exactCountDetails.exactCount
        }
        return data.estimatedCount
    }

    // Returns the first reason that keeps the campaign from being sent, or null when nothing blocks it.
    private fun getSendBlocker(): SendBlocker? {
        // Returns null, meaning no blocker, when the detail is not loaded yet or the fragment is
        // detached from its context.
        val campaignDetail = this.campaignDetail ?: return null
        val context = context ?: return null
        val isAbTesting = campaignDetail.campaign.campaignType == "abtesting"
        // Missing variants are dropped, so this list holds zero, one or two entries.
        val variantDetails = listOfNotNull(
            campaignConfigurationViewModel.aCampaignDetail,
            campaignConfigurationViewModel.bCampaignDetail
        )
        // The order of these checks decides which blocker is reported when several apply:
        // permission, then problems, recipient count, validation and variants.
        return SendReadiness.firstOf(
            {
                SendReadiness.permission(
                    context,
                    UserPrivilegeManager.can(PrivilegeAction.LAUNCH, PrivilegeModule.CAMPAIGNS)
                )
            },
            { SendReadiness.problems(context, getSendProblems(campaignDetail)) },
            {
                // The callback fetches the recipient count again from the network only.
                SendReadiness.recipientCount(context, campaignConfigurationViewModel.recipientCountDetail.d()) {
                    campaignConfigurationViewModel.getRecipientCount(
                        RequestType.NETWORK_ONLY,
                        Globals.portalId,
                        Globals.workspaceId,
                        campaignDetail.campaign.id
                    )
                }
            },
            {
                SendReadiness.validation(context, sendEmailCampaignViewModel.validateState.d()) {
                    sendEmailCampaignViewModel.validateCampaign(campaignDetail, true)
                }
            },
            { getVariantBlocker(isAbTesting, variantDetails) }
        )
    }

}

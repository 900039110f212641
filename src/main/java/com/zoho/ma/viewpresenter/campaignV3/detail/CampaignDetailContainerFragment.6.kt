package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.data.RequestType
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.ktextensions.setStatusBackground
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ListUpdateEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CampaignDetailContainerFragment : BaseFragment(R.layout.fragment_campaign_detail_container) {

    private lateinit var binding: FragmentCampaignDetailContainerBinding
    private val campaignDetailViewModel: CampaignDetailViewModel by viewModels()
    private val args: CampaignDetailContainerFragmentArgs by navArgs()
    private val emailCampaignSharedViewModel: EmailCampaignSharedViewModel by activityViewModels()
    private val emailCampaignActionViewModel: EmailCampaignActionViewModel by viewModels()
    val sendEmailCampaignViewModel: SendEmailCampaignViewModel by viewModels()

    private var campaignDetail: CampaignDetailDataModel? = null

    private val campaignActionObserver = Observer<DataState<*>> {
        when (it) {
            is DataState.Loading -> {
                // Each phase of the action is tracked along with its sheet state.
                trackActionOnCampaign(CustomProperties.Result.STARTED)
                setActionBottomSheetState(ActionStateBottomSheet.State.Loading)
            }

            is DataState.Success -> {
                when (it.data) {
                    is Campaign -> {
                        trackActionOnCampaign(CustomProperties.Result.SUCCESS)
                        // The action name becomes a label: lowercased, first letter title-cased in
                        // Globals.appLocale, underscores turned to spaces. A name like SEND_NOW
                        // becomes "Send now". actionWorkflow must be set before a Success arrives,
                        // or the !! throws.
                        setActionBottomSheetState(
                            ActionStateBottomSheet.State.Success(
                                getString(
                                    R.string.campaign_action_success_message,
                                    emailCampaignActionViewModel.actionWorkflow!!.action.name.lowercase()
                                        .replaceFirstChar { char ->
                                            if (char.isLowerCase()) char.titlecase(
                                                Globals.appLocale
                                            ) else char.toString()
                                        }.replace("_", " ").replace("reschedule","Re-Schedule")
                                )
                            )
                        )
                        // The flag makes the list screen reload on return. NETWORK_ONLY skips
                        // cached data so the detail shows the status after the action.
                        emailCampaignSharedViewModel.shouldRefreshListScreen = true
                        campaignDetailViewModel.getCampaignDetail(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId!!,
                            Globals.workspaceId!!,
                            args.campaignId
                        )
                    }

                    is ArrayList<*> -> {
                        trackActionOnCampaign(CustomProperties.Result.SUCCESS)
                        setActionBottomSheetState(
                            ActionStateBottomSheet.State.Success(
                                when {
                                    // A SucceededIdList arrives as a Success but is shown with the
                                    // failure title. Its BeforeSend "failureReason" picks the
                                    // text: "nobatchestimewrapsaved" gives the no-batches message,
                                    // and any other value or a missing map gives the generic
                                    // failure message.
                                    it.data is SucceededIdList -> {
                                        val message = when (
                                            (it.data as SucceededIdList).BeforeSend?.get(
                                                "failureReason"
                                            )
                                        ) {
                                            "nobatchestimewrapsaved" -> getString(R.string.no_batches_added)
                                            else -> getString(R.string.campaign_action_failure_message)
                                        }

                                        getString(R.string.campaign_action_failure_title, message)
                                    }

                                    else -> {
                                        getString(
                                            R.string.campaign_action_success_message,
                                            emailCampaignActionViewModel.actionWorkflow!!.action.name.lowercase()
                                                .replaceFirstChar { char ->
                                                    if (char.isLowerCase()) char.titlecase(
                                                        Globals.appLocale
                                                    ) else char.toString()
                                                }.replace("_", " ")
                                        )
                                    }
                                }
                            )
                        )
                        emailCampaignSharedViewModel.shouldRefreshListScreen = true
                        campaignDetailViewModel.getCampaignDetail(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId!!,
                            Globals.workspaceId!!,
                            args.campaignId
                        )
                    }
                }
            }

            is DataState.Error -> {
                trackActionOnCampaign(CustomProperties.Result.FAILURE)
                // This when is exhaustive over the two error kinds. Both carry a reason that is
                // mapped to text below.
                val reason = when (it) {
                    is DataState.FullScreenError -> it.reason
                    is DataState.InlineError -> it.reason
                }
                setActionBottomSheetState(
                    ActionStateBottomSheet.State.Failure(
                        getString(
                            R.string.campaign_action_failure_title,
                            when (reason) {
                                is DataState.Reason.NetworkMessage -> reason.message.guard()

                                DataState.Reason.ServiceError -> getString(R.string.something_went_wrong)
                                DataState.Reason.Timeout -> getString(R.string.session_timeout)
                                DataState.Reason.ConnectionError -> getString(R.string.error_connection_unavailable)
                            }
                        )
                    )
                )
            }
        }
    }

    /**
     * A non-null value from the bottom sheet re-runs the stored action. A null value means there
     * is nothing to retry.
     */
    private val retryObserver = Observer<Boolean?> {
        if (it != null) {
            emailCampaignActionViewModel.retryAction?.invoke()
            // The key is cleared after the retry runs so a stored true is not replayed. The null
            // that follows is skipped by the check above.
            campaignDetailViewModel.savedStateHandle?.set<Boolean>(ACTION_BOTTOM_SHEET_RETRY_KEY, null)
        }
    }

    /**
     * Whether the send card shows depends on the recipient count, so each new count re-checks it.
     */
    private val recipientObserver = Observer<EstimatedCount> {
        canShowSendCampaign()
    }

    /**
     * A null result means nothing to do.
     */
    private val actionsNavResultObserver =
        Observer<ArrayList<Boolean>?> { executeAction(it ?: return@Observer) }

    /**
     * webUrl is cleared before navigating, and null values are ignored here.
     */
    private val baseUrlNavResultObserver = Observer<String?> { html ->
        html?.let {
            emailCampaignSharedViewModel.webUrl = null
            findNavController().navigate(
                NavigationGraphHomeDirections.actionGlobalHtmlViewerFragment(
                    it,
                    R.string.open_campaign_in_browser
                )
            )
        }
    }

    /**
     * Null means no result has been posted.
     */
    private val smartSendNavResultObserver = Observer<Boolean?> {
        if (it == null) {
            return@Observer
        }
        // A smart-send result replays a tap on the send button. A null result is ignored.
        binding.fabSendEmailCampaign.callOnClick()
    }

    enum class SendTypeUIState {
        FIXED, BATCH, TIME_WRAP, SMART_SEND,
    }

    private val campaignDetailObserver =
        Observer<DataState<CampaignDetailDataModel>> { t ->
            when (t) {
                is DataState.Success -> {
                    setCampaignDetail(t.data)
                }

                is DataState.Loading -> {}
                is DataState.Error -> {}
            }
        }

    private val sendAPIObserver = Observer<DataState<*>> {
        // The conveyed flag makes each error toast show once, even when LiveData delivers the same
        // state again to a new observer.
        if (it is DataState.FullScreenError && !it.isMessageConveyedToUser()) {
            trackSendResult(CustomProperties.SendAction.FAILURE)
            Toast.makeText(
                requireContext(),
                SendReadiness.failureMessage(requireContext(), it),
                Toast.LENGTH_LONG
            ).show()
            // The drag control goes back to USER_INPUT and input is unblocked so the user can try
            // sending again.
            sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
            sendEmailCampaignViewModel.blockInput.value = false
            it.setMessageConveyedToUser(true)
        } else if (it is DataState.Success<*>) {
            // SEND_LATER with a reschedule origin reads "rescheduled" and SEND_LATER without one
            // reads "scheduled". Any other send mode reads "sent".
            val message = if (sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER) {
                if (sendEmailCampaignViewModel.rescheduleOrigin.value != null) {
                    R.string.campaign_rescheduled_successfully
                } else {
                    R.string.campaign_scheduled_successfully
                }
            } else {
                R.string.campaign_sent_successfully
            }
            trackSendResult(CustomProperties.SendAction.SUCCESS)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            emailCampaignSharedViewModel.showSendBottomSheet.value = false
            sendEmailCampaignViewModel.sendDragState.value = DragToActionState.SUCCESS
            sendEmailCampaignViewModel.blockInput.value = false
            // Refetches from the network so the badge and menu match the new status.
            campaignDetailViewModel.getCampaignDetail(
                RequestType.NETWORK_ONLY, Globals.portalId, Globals.workspaceId, args.campaignId
            )
            // Tells list screens subscribed on the EventBus to refresh.
            EventBus.getDefault().post(ListUpdateEvent())
            // The campaign has been sent or scheduled, so the send entry is hidden.
            binding.toolbar.menu.findItem(R.id.sendEmailCampaign).setVisible(false)
            // Resetting to Loading means a redelivered value does not repeat the toast, tracking
            // and refresh below.
            sendEmailCampaignViewModel.sendApiState.setValue(DataState.Loading())
        }
    }

    /**
     * Opens the restricted-time-zone dialog only when a list is present.
     */
    private val sendLaterRestrictedTimeZoneObserver = Observer<List<ZoneUIModel>?> {
        it ?: return@Observer
        RescheduleRestrictedTimeZoneDialogFragment.getInstance(it).showDialog(childFragmentManager)
    }

    private val sendNowDismissObserver = Observer<Boolean?> {
        // Only true forwards the dismiss, to whoever listens on the bottom-sheet dismiss key.
        if (it == true) {
            setFragmentResult(CampaignDetailFragment.SEND_CAMPAIGN_BOTTOM_SHEET_DISMISS_REQ_KEY, Bundle())
        }
    }

    /**
     * Both send modes go back to fixed send with no batches, batch "7" and a 180-minute interval.
     * indexOf gives -1 if a value is missing from its list.
     */
    private fun resetSendOptions() {
        sendEmailCampaignViewModel.sendNowCurrentState.value = SendTypeUIState.FIXED
        sendEmailCampaignViewModel.sendLaterCurrentState.value = SendTypeUIState.FIXED
        sendEmailCampaignViewModel.sendNowAddBatches.value = false
        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
        sendEmailCampaignViewModel.sendNowBatchIndex.value =
            sendEmailCampaignViewModel.batchList.indexOf("7")
        sendEmailCampaignViewModel.sendLaterBatchIndex.value =
            sendEmailCampaignViewModel.batchList.indexOf("7")
        sendEmailCampaignViewModel.sendNowTimeIntervalIndex.value =
            sendEmailCampaignViewModel.timeListMinute.indexOf(180)
        sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value =
            sendEmailCampaignViewModel.timeListMinute.indexOf(180)
    }

    /**
     * The sheet reads its state from the current back stack entry's saved state. Nothing happens
     * if there is no current entry.
     */
    private fun setActionBottomSheetState(newState: ActionStateBottomSheet.State) {
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "action_bottom_sheet_state",
            newState
        )
    }

    private fun setCampaignBadge(campaignStatus: String) {
        val campaignBadgeDetail =
            CampaignStatusHelper.getCampaignBadgeDetail(requireContext(), campaignStatus)
        with(binding) {
            campaignStatusBadge.text =
                campaignBadgeDetail.campaignDisplayName.uppercase()
            campaignStatusBadge.setStatusBackground(campaignBadgeDetail)
        }
    }

    /**
     * The loading and empty views are hidden even for null. A null model leaves the previous
     * campaignDetail and tabs as they were.
     */
    private fun setCampaignDetail(campaignDetailDataModel: CampaignDetailDataModel?) {
        binding.campaignDetailEmptyStateView.isVisible = false
        binding.campaignDetailViewPager.isVisible = true
        binding.progressBar.isVisible = false
        if (campaignDetailDataModel != null) {
            campaignDetail = campaignDetailDataModel
            setCampaignDetailInToolbar(
                campaignDetailDataModel.campaign.name,
                campaignDetailDataModel.campaign.status,
                campaignDetailDataModel.campaign.createdDate,
                campaignDetailDataModel.campaign.createdTime
            )
            setMenuItemVisibility(
                campaignDetailDataModel.campaign.status
            )
            val tabCount =
                getTabCount(
                    campaignDetailDataModel.campaign
                )

            binding.campaignDetailViewPager.run {
                // Keeps up to two pages on each side alive so switching tabs does not rebuild
                // them.
                offscreenPageLimit = 2
                adapter = CampaignDetailViewPagerAdapterV3(
                    this@CampaignDetailContainerFragment,
                    tabCount,
                    campaignDetailDataModel.campaign
                )
                setTabTitles(
                    tabCount, campaignDetailDataModel.campaign
                )
                val pos = campaignDetailViewModel.currentTabPosition

                // Position 0 is the pager's default, so only other saved positions need restoring.
                if (pos != 0) {
                    // Wait for the pager to lay out before restoring the tab
                    lifecycleScope.launch {
                        kotlinx.coroutines.delay(250)
                        binding.campaignDetailViewPager.setCurrentItem(pos)
                    }
                }

                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                // With a single tab the strip is hidden.
                binding.tabLayout.setVisibility(if (tabCount > 1) View.VISIBLE else View.GONE)
                // Published to the activity-scoped view model so other screens in the activity see
                // the same detail.
                emailCampaignSharedViewModel.campaignDetailLiveData.setValue(
                    campaignDetailDataModel
                )
            }
        }
    }

    private fun setCampaignDetailInToolbar(
        campaignName: String,
        campaignStatus: String,
        createdDate: String? = null,
        createdTime: String? = null
    ) {

        binding.campaignNameTextView.text = campaignName
        binding.campaignNameInToolbar.text = campaignName

        setCampaignBadge(campaignStatus)

        // The date is only written while the view is empty, so later refreshes keep the first
        // text. For date "D" and time "T" it reads "D, T". A blank time shows the date alone.
        if (!createdDate.isNullOrBlank() && binding.dateTextView.text.isEmpty()) {
            binding.dateTextView.isVisible = true

            val createdOnDay = if (createdTime.isNullOrBlank()) {
                createdDate
            } else {
                "$createdDate, $createdTime"
            }
            binding.dateTextView.text = getString(R.string.created_on_param0, createdOnDay)
        }
    }

    private fun setMenuItemVisibility(campaignStatus: String?) {
        // Pause is offered only while the status equals RUNNING's statusValue. Null or any other
        // status hides it.
        binding.toolbar.menu.findItem(R.id.pauseEmailCampaign).setVisible(
            campaignStatus == CampaignStatus.RUNNING.statusValue
        )
    }

    private val tabSelectedListener = object : TabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            super.onTabSelected(tab)

            when (tab.position) {
                0 -> {
                    trackTabCampaignV3("Overview")
                }

                1 -> {
                    // Selecting the configuration tab hides the send card.
                    binding.sendCampaignCard.isVisible = false
                    trackTabCampaignV3("Configuration")
                }

                2 -> {
                    trackTabCampaignV3("Analytics")
                }

                3 -> {
                    trackTabCampaignV3("Trackers")
                }
            }
        }
    }

    private fun setSendType(sendType: String): SendTypeUIState {
        // Values outside these four, including "timewarp" spelled differently, fall back to FIXED.
        return when (sendType) {
            "fixed" -> SendTypeUIState.FIXED
            "batchsend" -> SendTypeUIState.BATCH
            "smartsend" -> SendTypeUIState.SMART_SEND
            "timewarp" -> SendTypeUIState.TIME_WRAP
            else -> SendTypeUIState.FIXED
        }
    }

    private fun setTabTitles(tabCount: Int, campaign: CampaignV3) {
        binding.run {
            // Passing true re-runs this title setup whenever the adapter's data changes.
            TabLayoutMediator(
                tabLayout, campaignDetailViewPager, true
            ) { tab, position ->
                if (position == 0) {
                    tab.view.setPadding(
                        requireContext().resources.getDimensionPixelSize(R.dimen.ref_padding_16),
                        tab.view.paddingTop,
                        tab.view.paddingRight,
                        tab.view.paddingBottom
                    )
                } else if (position == tabCount - 1) {
                    tab.view.setPadding(
                        tab.view.paddingLeft,
                        tab.view.paddingTop,
                        requireContext().resources.getDimensionPixelSize(R.dimen.ref_padding_16),
                        tab.view.paddingBottom
                    )
                }

                tab.setText(
                    when (position) {
                        0 -> getString(R.string.label_overview)
                        1 -> getString(R.string.label_configuration)
                        else -> getString(R.string.label_configuration)
                    }
                )
            }.attach()
        }
    }
    private fun showCloneCampaignDialog() {
        showMaterialDialog {
            miMessage(messageId = R.string.clone_camp_dialog_msg)
            miTitle(titleId = R.string.clone_camp_dialog_title)
            miPositiveButton(label = getString(R.string.clone)) {
                emailCampaignActionViewModel.cloneCampaign(
                    campaignId = args.campaignId,
                    portalId = Globals.portalId!!,
                    workspaceId = Globals.workspaceId!!
                )
                Toast.makeText(
                    requireContext(),
                    getString(R.string.details_error_try_again),
                    Toast.LENGTH_LONG
                ).show()
            }
            miNegativeButton(label = getString(R.string.cancel))
        }
    }

    companion object {
        /**
         * The saved-state key the action bottom sheet uses to ask for a retry.
         */
        private const val ACTION_BOTTOM_SHEET_RETRY_KEY = "action_bottom_sheet_retry"
    }

}

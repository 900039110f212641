package com.zoho.ma.viewpresenter.sms.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.create.RecipientsViewItem
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import kotlinx.coroutines.launch
import org.json.JSONArray

class SmsCampaignDetailContainerFragment : BaseFragment() {

    private val slideToSendText: String get() = getString(R.string.send_now)
    /**
     * Fragment-scoped view models are recreated with this fragment, while the activityViewModels
     * below are shared with other fragments of the same activity.
     */
    internal val smsCampaignDetailViewModel by viewModels<SmsCampaignDetailViewModel>()
    private val smsReportsViewModel by viewModels<SmsReportsViewModel>()
    private val dateViewModel: DateViewModel by activityViewModels()
    internal lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    private val mergeTagsViewModel: MergeTagsViewModel by activityViewModels()
    internal val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    internal val createSmsDataViewModel: CreateSmsDataViewModel by activityViewModels()
    internal val createSmsViewModel: CreateSmsCampaignsViewModel by activityViewModels()
    private val campaignDetailSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()
    private val args: SmsCampaignDetailContainerFragmentArgs by navArgs()


    /**
     * Composable content for the SMS bottom-sheet send action.
     *
     * Determines whether "Send Schedule" should be enabled from the reschedule origin, the
     * selected send mode and the current date selection, and renders the drag-to-send button
     * via [DragToActionButton].
     */
    @Composable
    fun SendSheet() {
        // remember keeps the selected mode across recompositions; it starts as SEND_LATER.
        val sendMode = remember { mutableStateOf(SendModeUIState.SEND_LATER) }
        val sendScheduleAllowed = canSendSchedule(
            smsCampaignDetailViewModel.rescheduleOrigin.value,
            sendMode.value == SendModeUIState.SEND_LATER,
            dateViewModel.currentSelection(),
            false
        )

        DragToActionButton(
            slideToSendText,
            smsCampaignDetailViewModel.sendDragState,
            Modifier,
            sendScheduleAllowed
        ) {
            onSendClicked()
        }
    }

    private fun handleSavedInstanceState(savedInstanceState: Bundle?) {
        // Only on first creation is initialLaunch reset and the stored tab focus selected; on
        // recreation the current tab is left as is.
        if (savedInstanceState == null) {
            FeatureV2.sms.initialLaunch = false
            binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    FeatureV2.sms.smsCampaignTabFocus
                )
            )
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        }
        // The adapter may not be set yet, in which case nothing is notified.
        binding.recipientViewPager.adapter?.notifyDataSetChanged()
    }

    private fun addViewIfNotInflated(savedInstanceState: Bundle?) {
        binding.tabLayout.setBackgroundColor(resources.getColor(R.color.sys_container_primary))
        // The tab background is set on every call, but the refresh listener and tab setup run only
        // once per inflated view.
        if (isViewInflated()) {
            return
        }
        binding.stateView.setOnRefreshClickListener {
            // Without an active network the refresh click does nothing and the state view stays
            // visible.
            if (hasActiveNetwork()) {
                binding.progressIndicator.visible()
                binding.stateView.gone()
                fetchSmsCampaignApis()
            }
        }
        handleSavedInstanceState(savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    }

    private fun associateRecipients() {
        showProgressIndicator()
        val recipientState = recipientSharedViewModel.selectedValues
        // Returning here skips the update request when the selection equals what the campaign
        // already holds, so the indicator shown just above must be hidden before leaving.
        if (recipientState.value == createSmsDataViewModel.selectedList) {
            hideProgressIndicator()
            return
        }

        // At most one of listId, segmentId and tagsId is non-null, chosen by selectedListType.
        // Each branch casts every selected value to that type's class, so the values must match
        // the current list type or the cast throws.
        val listId = if (recipientSharedViewModel.selectedListType.value == CreateRecipient.LISTS) {
            JSONArray().apply {
                (recipientSharedViewModel.selectedValues.value!!).forEach { value: Any? ->
                    put((value as MailingList).id)
                }
            }
        } else null

        val segmentId =
            if (recipientSharedViewModel.selectedListType.value == CreateRecipient.SEGMENTS) {
                JSONArray().apply {
                    (recipientSharedViewModel.selectedValues.value!!).forEach { value: Any? ->
                        put((value as Segment).segmentId)
                    }
                }
            } else null

        val tagsId =
            if (recipientSharedViewModel.selectedListType.value == CreateRecipient.TAGS) {
                JSONArray().apply {
                    (recipientSharedViewModel.selectedValues.value!!).forEach { value: Any? ->
                        put((value as Tag).tagID)
                    }
                }
            } else null

        val recipient = RecipientsViewItem(
            listId = listId,
            replyToId = null,
            segmentId = segmentId,
            tagsId = tagsId,
        )

        createSmsViewModel.updateRecipient(
            portalId = Globals.portalId,
            workspaceId = Globals.workspaceId,
            campaignId = createSmsDataViewModel.smsCampaignId!!,
            recipientsViewItem = recipient
        )
    }

    fun cancelSchedule() {
        // The campaign key is read before the dialog opens, so a missing argument fails here
        // rather than on confirm.
        val campaignId = args.args!!.campKey
        // The cancel request runs only after the user confirms; the pending event is recorded
        // before the request starts. The negative button has no listener and only dismisses.
        showMaterialDialog {
            t(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule)
            r(R.string.cancel_schedule) { _, _ ->
                createSmsViewModel.setPendingSendEvent(Event.CANCEL_SCHEDULE)
                showProgressIndicator()
                createSmsViewModel.cancelSchedule(campaignId)
            }
            p(R.string.action_cancel, null)
            // The block returns the configured builder.
            this
        }
    }

    private fun clearData() {
        // The activity-scoped view models outlive this fragment, so their state must be cleared
        // explicitly.
        campaignDetailSharedViewModel.clearData()
        createSmsDataViewModel.clear()
        recipientSharedViewModel.clear()
    }

    internal fun createOrUpdateCampaign(name: String) {
        binding.createSmsCampaignNameTextView.text = name
        binding.smsCampaignNameTextView.text = name
        binding.smsCampaignNameInToolbar.text = name
        // A null campaign id means the campaign does not exist yet, so it is created; otherwise
        // only its name and gateway are updated.
        if (createSmsDataViewModel.smsCampaignId == null) {
            lifecycleScope.launch {
                showProgressIndicator()
                createSmsViewModel.createSmsCampaign(
                    Globals.portalId,
                    Globals.workspaceId,
                    name,
                    recipientSharedViewModel.selectedGateway.value?.appName
                )
            }
            return
        }
        lifecycleScope.launch {
            val smsGateway = createSmsDataViewModel.smsGateway
            // Only send an update when the gateway or the name has changed.
            if (smsGateway != recipientSharedViewModel.selectedGateway.value?.appName ||
                createSmsDataViewModel.campaignName != name
            ) {
                showProgressIndicator()
                createSmsViewModel.updateSmsCampaignNameAndGateWay(
                    Globals.portalId,
                    Globals.workspaceId,
                    createSmsDataViewModel.smsCampaignId!!,
                    SmsCrudOperationRepository.UpdateBasicParams(
                        name,
                        recipientSharedViewModel.selectedGateway.value?.appName!!
                    )
                )
            }
        }
    }

    internal fun fetchSmsCampaignApis() {
        smsCampaignDetailViewModel.getSmsCampaignDetail(
            requestType = RequestType.NETWORK_ONLY,
            portalId = Globals.portalId,
            workspaceId = Globals.workspaceId,
            campKey = args.args!!.campKey
        )

        // Signals listeners registered under this key on the child fragment manager, alongside the
        // detail request.
        childFragmentManager.setFragmentResult(
            SHOW_SHIMMER_TOTAL_RECIPIENT,
            n8.a_2.g()
        )

        smsCampaignDetailViewModel.getSmsFromDetails(
            portalId = Globals.portalId,
            workspaceId = Globals.workspaceId,
            campKey = args.args!!.campKey
        )
        mergeTagsViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
        smsReportsViewModel.fetchReport(
            Globals.portalId,
            Globals.workspaceId,
            args.args!!.campKey
        )
    }

    internal fun showProgressIndicator() {
        binding.progressParentLayout.visible()
    }

    internal fun hideProgressIndicator() {
        binding.progressParentLayout.gone()
    }

    private fun onSendClicked() { }

    private fun fetchCreditsIfEligible(item: SMSCampaignDetailViewItem) {
        val state = smsCampaignDetailViewModel.smsCreditsState.value
        // Skips the request while credits are loading or already loaded, so repeated detail
        // emissions do not refetch; any other state, such as an error, allows a retry.
        if (state !is DataState.Success<*> && state !is DataState.Loading) {
            // Credits are also fetched for scheduled campaigns whose gateway passes isZohoGateway,
            // even when isCreditsShown is false.
            val isScheduledZoho = item.smsCampaignStatus == SMSMapperStatus.SCHEDULED &&
                SMSMapperStatus.isZohoGateway(item.smsGateway)
            if (SMSMapperStatus.isCreditsShown(item.smsCampaignStatus, item.smsGateway) ||
                isScheduledZoho
            ) {
                smsCampaignDetailViewModel.getSmsCredits(Globals.portalId, Globals.workspaceId)
            }
        }
    }

    private fun fetchRecipientCountIfEligible(item: SMSCampaignDetailViewItem) {
        val state = smsCampaignDetailViewModel.recipientCountState.value
        // Same guard as for credits: no request while loading or after success.
        if (state !is DataState.Success<*> && state !is DataState.Loading) {
            val status = item.smsCampaignStatus
            // Counts are never requested for SENT or STOPPED campaigns.
            if (status == SMSMapperStatus.SENT || status == SMSMapperStatus.STOPPED) {
                return
            }
            // A missing recipient info, a missing model or an empty recipient detail means no
            // request.
            val recipientInfo = item.recipientInfo ?: return
            val model = recipientInfo.recipientModel ?: return
            if (!model.recipientDetail.isNullOrEmpty()) {
                smsCampaignDetailViewModel.getRecipientCounts(
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    campKey = args.args!!.campKey
                )
            }
        }
    }

    companion object {
        /**
         * The key must match the one used by the child listener for the shimmer result.
         */
        private val SHOW_SHIMMER_TOTAL_RECIPIENT = "SHOW_SHIMMER_TOTAL_RECIPIENT"
    }
}

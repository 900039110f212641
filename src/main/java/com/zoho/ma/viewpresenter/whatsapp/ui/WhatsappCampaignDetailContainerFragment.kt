/*
 * Drives the WhatsApp campaign detail screen: it inflates one view binding and keeps it across
 * view recreation, loads the campaign detail, fills the collapsing header and status badge, and
 * builds a pager with one or two pages depending on the campaign status. Each load result flows
 * through a chain: the detail triggers recipient counts, counts trigger credits and validation,
 * and every step calls showSendIfQualified to refresh the send menu item. Sending starts from that
 * menu item, which checks getSendBlocker and then opens the Compose bottom sheet. Dragging its
 * button calls sendCampaign, and sendUpdateObserver then reports the result and requests the
 * detail again. Time zones from GlobalDataViewModel fill mappedData, which the picker, the default
 * schedule and the scheduled date string all resolve labels through.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.base.BaseViewItem
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.date.TimePickerStats
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.ScheduleSelection
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.component.send.SendScheduleWithoutOptions
import com.zoho.ma.component.send.SendSheetFrame
import com.zoho.ma.component.send.SendTypeSwitcherUI
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.whatsapp.TemplateInfo
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.data.whatsapp.WhatsappCampaignDetailResponse
import com.zoho.ma.data.whatsapp.WhatsappEstimatedCountResponse
import com.zoho.ma.databinding.FragmentWhatsappCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties.SendAction
import com.zoho.ma.kmp.eventtracking.event.CustomProperties.SendBlockedType
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberData
import com.zoho.ma.kmp.whatsapp.datamodel.WhatsappPhoneNumberList
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isNullOrEmpty
import com.zoho.ma.ktextensions.isVisible
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.showSnackBar
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import com.zoho.ma.viewpresenter.sms.ui.RecipientSelectionSharedViewModel
import com.zoho.ma.viewpresenter.sms.ui.SmsCampaignDetailContainerFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappDetailViewPagerAdapter
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter.WhatsappMapperStatus
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays Whatsapp Campaign Detail Screen
 */
class WhatsappCampaignDetailContainerFragment : BaseFragment() {
    /**
     * Fragment-scoped through Koin; it holds the detail, recipient count, credits, validation and
     * send-sheet state that the observers below react to.
     */
    internal val whatsappViewModel: WhatsappViewModel by viewModel()
    /**
     * Activity-scoped, so its contents outlive this fragment; clearData empties it before
     * navigating up.
     */
    private val campaignDetailSharedViewModel: WhatsappDetailSharedViewModel by activityViewModels()
    internal val mergeTagsViewModel: MergeTagsViewModel by viewModel()
    private val recipientSharedViewModel: RecipientSelectionSharedViewModel by activityViewModels()
    private val dateViewModel: DateViewModel by viewModel()
    private val listViewModel: ListUIViewModel by viewModel()
    private val globalDataViewModel: GlobalDataViewModel by activityViewModel()
    /**
     * Maps a time zone label to its model; filled by timeZoneObserver, so every lookup returns
     * null until the time zone list has loaded.
     */
    private val mappedData = HashMap<String, TimeZoneDataModel>()
    /**
     * Read once when the fragment is constructed; it is compared against time zone labels and
     * passed to the schedule date helpers.
     */
    private val currentTimeZone = SharedPreferenceHelper.getString("time_zone")
    /**
     * Last successfully loaded detail; null until the first success, and several methods return
     * early or report "not sendable" while it is null.
     */
    private var whatsappDetailResponse: WhatsappCampaignDetailResponse? = null
    /**
     * Captured in updateViews() from the measured tab height; showTabLayout animates the tab
     * layout from 0 up to this value.
     */
    private var tabLayoutHeight: Int = 0
    /**
     * One-shot flag: set after a successful send action and consumed by refetchAfterSendAction
     * when the next detail arrives, so the recipient count is fetched again for the new status.
     */
    private var isRefetchNeededAfterSendAction: Boolean = false

    /**
     * Filled from the "args" parcelable in updateViews(); stays null until then, while initHeader
     * and several handlers dereference it with !!.
     */
    internal var args: CampaignDetailArgs? = null
    /**
     * Kept across view destruction; onCreateView reuses a non-null binding and marks the view as
     * already inflated.
     */
    internal var binding: FragmentWhatsappCampaignDetailContainerBinding? = null

    /**
     * Builds one picker row per time zone and records each in mappedData. The row whose label
     * equals the stored preference becomes the selected entry, and the full list is published to
     * the picker.
     */
    private val timeZoneObserver = Observer<DataState<*>> { timeZones ->
        if (timeZones is DataState.Success<*>) {
            val listViewState  = ArrayList<ListUiState>()
            var selectedList: ListUiState? = null
            (timeZones.data as TimeZoneDataModelList?)?.list?.forEach { timeZone ->
                mappedData[timeZone.timezoneLabel] = timeZone
                // Rows are matched by label, so if two zones shared a label the later one would
                // win, while both would still be listed.
                if (timeZone.timezoneLabel == currentTimeZone){
                    selectedList = ListUiState(timeZone.timezoneLabel, null, timeZone.name)
                }
                listViewState.add(ListUiState(timeZone.timezoneLabel, null, timeZone.name))
            }
            val dataPair = ListUiDataHolder(listViewState, false)
            val selected = selectedList
            // Preselects the stored zone only when no default zone exists yet, so a zone chosen
            // earlier is not replaced on a re-delivered list.
            if (dateViewModel.defTimeZone.value == null && selected != null) {
                val list = mutableStateListOf<ListUiState>()
                list.add(selected)
                listViewModel.setLists(list, list)
            }
            // The lookup yields null when the stored label is not among the loaded zones.
            if (dateViewModel.timeZone.value == null) {
                dateViewModel.setDefaultTimeZone(mappedData[currentTimeZone])
            }
            // Publishes the full list wrapped in a success state, after any preselection above.
            listViewModel.setData(true, false, DataState.Success(dataPair), true, false, false)
        }
    }

    /**
     * Reacts only to a finished time zone pick. It takes the first selected row, maps its id (the
     * label) back to a model through mappedData and falls back to the default zone when no model
     * is found. It then narrows the selection lists to that single row.
     */
    private val timeZoneListObserver = Observer<ListState?> { list ->
        if (list?.listModifiers == ListModifiers.TIME_ZONE && list is ListState.Done) {
            (listViewModel.selectedLists.firstOrNull() as? ListUiState)?.let { selectedTimeZone ->
                dateViewModel.selectTimeZone(mappedData[selectedTimeZone.id] ?: dateViewModel.defTimeZone.value)
                val selectedList = mutableStateListOf<ListUiState>()
                selectedList.add(ListUiState(selectedTimeZone.id, null, selectedTimeZone.name))
                listViewModel.setLists(selectedList, selectedList)
            }
        }
    }

    /**
     * Handles the result of a send, schedule or cancel-schedule request. On success it closes the
     * sheet, hides the send item, tells the parent to refresh its list and reloads this campaign.
     * On a failure not yet shown, it toasts once and lets the user drag again.
     */
    private val sendUpdateObserver = Observer<DataState<*>?> { state ->
        if (state is DataState.Success<*>) {
            // The result names the action that finished: "scheduled", "send" or a cancelled schedule
            val message = when (state.data as String?) {
                "scheduled" -> getString(
                    if (isScheduled()) R.string.campaign_rescheduled_successfully
                    else R.string.campaign_scheduled_successfully
                )
                "send" -> getString(R.string.campaign_sent_successfully)
                else -> getString(R.string.campaign_schedule_cancelled_successfully)
            }
            // Reports the pending send event, if any, with the result, then clears it.
            trackSendResult(SendAction.SUCCESS)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            whatsappViewModel.sendDragState.value = DragToActionState.SUCCESS
            whatsappViewModel.blockSendInput.value = false
            whatsappViewModel.showSendSheet.value = false
            binding!!.linearProgressIndicator.visibility = View.GONE
            setSendMenuVisible(false)
            // Resetting to null makes a re-registered observer receive a value that matches
            // neither branch, so the success is not replayed after view recreation.
            whatsappViewModel.sendUpdateState.value = null
            updateList()
            // Set before the reload is requested, so the detail observer sees it and refetches
            // recipient counts for the new status.
            isRefetchNeededAfterSendAction = true
            args?.let {
                whatsappViewModel.getWhatsappCampaignDetail(Globals.portalId, Globals.workspaceId, it.campKey)
            }
        } else if (state is DataState.FullScreenError) {
            // The flag lives on the state object, so the same error re-delivered to a new observer
            // is neither toasted nor tracked a second time.
            if (!state.isMessageConveyedToUser) {
                trackSendResult(SendAction.FAILURE)
                Toast.makeText(
                    requireContext(),
                    SendReadiness.failureMessage(requireContext(), state),
                    Toast.LENGTH_LONG
                ).show()
                // Returns the drag button to input mode with the sheet still open, so the user can
                // try again.
                whatsappViewModel.sendDragState.value = DragToActionState.USER_INPUT
                whatsappViewModel.blockSendInput.value = false
                binding!!.linearProgressIndicator.visibility = View.GONE
                state.isMessageConveyedToUser = true
            }
        }
    }

    /**
     * Sets up the views, observers and back handling when the view was not inflated before.
     *
     * @param savedInstanceState Stored [Bundle]
     */
    private fun addViewIfNotInflated(savedInstanceState: Bundle?) {
        // Runs on every view creation, including when the binding is reused.
        binding!!.tabLayout.setBackgroundColor(resources.getColor(R.color.sys_container_primary))
        // The refresh handler, pre-draw setup, nav icon and data observers are attached only for a
        // freshly inflated binding, so a reused binding does not get them twice.
        if (!isViewInflated) {
            // Retries the detail load only when a network is available; otherwise the tap does
            // nothing.
            binding!!.stateView.setOnRefreshClickListener {
                if (hasActiveNetwork()) {
                    binding!!.progressIndicator.visible()
                    binding!!.stateView.gone()
                    whatsappViewModel.getWhatsappCampaignDetail(Globals.portalId, Globals.workspaceId, args!!.campKey)
                }
            }

            setOffsetForAppBarLayout()
            handleSavedInstanceState(savedInstanceState)

            binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setObservers()
        }
        // Both the toolbar arrow and system back clear the shared view models before leaving; the
        // back callback is tied to viewLifecycleOwner, so it is removed with the view.
        binding!!.toolbar.setNavigationOnClickListener {
            clearData()
            findNavController().navigateUp()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                clearData()
                this@WhatsappCampaignDetailContainerFragment.findNavController().navigateUp()
            }
        })
    }

        /**
         * Skips SENT campaigns. When recipients are configured it requests counts; otherwise it
         * nulls the shared count object so dependents show no count. A null status passes the SENT
         * check and proceeds.
         */
        private fun fetchRecipientCountIfNeeded(status: String?) {
        if (status == WhatsappMapperStatus.SENT) return
        val isRecipientsExist = campaignDetailSharedViewModel.recipientInfo?.recipientDetail?.isNotEmpty() == true
        if (isRecipientsExist) {
            whatsappViewModel.getRecipientCounts(
                Globals.portalId,
                Globals.workspaceId,
                args!!.campKey
            )
        } else {
            campaignDetailSharedViewModel.recipientCountsObject.value = null
        }
    }

        private fun getQualifiedRecipientCount(): Long =
        (whatsappViewModel.whatsAppRecipientCountViewState.value as? DataState.Success<WhatsappEstimatedCountResponse>)
            ?.data
            ?.countJson
            ?.exactCountDetails
            ?.exactCount
            ?: 0L

        /**
         * Builds the schedule timestamp as date, "T", zero-padded hour and minute, ":00", then the
         * zone offset. For hour 9, minute 5 and offset +05:30 the time part reads T09:05:00+05:30.
         * The day is formatted in UTC from the picker's millis. Without a zone the offset is
         * omitted and the returned label is empty.
         */
        private fun getScheduledDateTime(): Pair<String, String> {
        val timeZone = dateViewModel.timeZone.value as? TimeZoneDataModel
        val time = dateViewModel.time.value as TimePickerStats
        val date = DateTimeUtil.format(dateViewModel.singleDate.value, "yyyy-MM-dd", "UTC")
        val scheduledDateTime = "$date" +
            "T" +
            time.initialHour.toString().padStart(2, '0') +
            ":" +
            time.initialMinute.toString().padStart(2, '0') +
            ":00" +
            (timeZone?.offset ?: "")
        return Pair(scheduledDateTime, timeZone?.timezoneLabel ?: "")
    }

    /**
     * Returns the first reason that blocks sending, or null when the campaign can be sent.
     */
        private fun getSendBlocker(action: PrivilegeAction): SendBlocker? {
        // Missing args, campaign or context make this return null, which callers treat the same as
        // "nothing blocks sending".
        val campKey = args?.campKey ?: return null
        val campaign = campaignDetailSharedViewModel.whatsappCampaignDetail.value as? WhatsappCampaign ?: return null
        val context = context ?: return null
        val validateState = whatsappViewModel.validateState.value
        val recipientCountState = whatsappViewModel.whatsAppRecipientCountViewState.value
        // Checks run in this order: privilege, configuration problems, recipient count state,
        // pending credits, then validation state; the doc above says the first reason found is
        // returned.
        return SendReadiness.firstOf(
            { SendReadiness.permission(context, UserPrivilegeManager.can(action, PrivilegeModule.WHATSAPP)) },
            {
                val hasErrors = (validateState as? DataState.Success<CampaignValidation>)?.data?.hasErrors == true
                val blocker = SendReadiness.problems(context, getSendProblems(campaign))
                // When the server validation also reported errors, the problem blocker gets a
                // retry that re-runs validation; the retry lambdas return null and are invoked by
                // showSendBlocker.
                if (blocker != null && hasErrors) {
                    SendBlocker(blocker.message, blocker.type, retry = {
                        whatsappViewModel.validateCampaign(campKey)
                        null
                    })
                } else {
                    blocker
                }
            },
            {
                // Reports a missing or failed count, with a retry that requests the counts again.
                SendReadiness.recipientCount(context, recipientCountState) {
                    whatsappViewModel.getRecipientCounts(Globals.portalId, Globals.workspaceId, campKey)
                    null
                }
            },
            {
                val credits = whatsappViewModel.whatsappCredits.value as? WhatsappCredits
                // Blocks only when credits apply to this status and the count has loaded but the
                // required credits are not known yet, for example while the credits request
                // started by the count observer is still running.
                if (isCreditsShown() && recipientCountState is DataState.Success<*> &&
                    (credits == null || !credits.isRequiredKnown)
                ) {
                    SendBlocker(
                        getString(R.string.evaluating_credits_needed_for_this_campaign),
                        SendBlockedType.CREDITS_PENDING
                    )
                } else {
                    null
                }
            },
            {
                SendReadiness.validation(context, validateState) {
                    whatsappViewModel.validateCampaign(campKey)
                    null
                }
            },
        )
    }

        /**
         * Collects every problem rather than stopping at the first. A zero qualified count is
         * added only when the count has loaded and is exactly 0; an unloaded count adds nothing
         * here. Each server validation error is added with its own description.
         */
        private fun getSendProblems(campaign: WhatsappCampaign): List<SendProblem> {
        val problems = mutableListOf<SendProblem>()

        if (campaignDetailSharedViewModel.recipientInfo?.recipientDetail.isNullOrEmpty()) {
            problems.add(SendProblem(getString(R.string.no_recipients_configured), true, SendBlockedType.NO_RECIPIENTS))
        }
        if (campaign.phoneNameInfo?.phoneNumber.isNullOrBlank()) {
            problems.add(SendProblem(getString(R.string.no_phone_number_selected), true, SendBlockedType.NO_PHONE_NUMBER))
        }
        if (campaign.templateInfo == null) {
            problems.add(SendProblem(getString(R.string.no_template_selected), true, SendBlockedType.NO_TEMPLATE))
        }
        val countJson = (whatsappViewModel.whatsAppRecipientCountViewState.value as? DataState.Success<WhatsappEstimatedCountResponse>)?.data?.countJson
        if (countJson?.exactCountDetails?.exactCount == 0L) {
            problems.add(SendProblem(getString(R.string.insufficient_recipients), false, SendBlockedType.NO_QUALIFIED_RECIPIENTS))
        }
        if (isCreditsShort()) {
            problems.add(SendProblem(getString(R.string.insufficient_credits), false, SendBlockedType.INSUFFICIENT_CREDITS))
        }
        (whatsappViewModel.validateState.value as? DataState.Success<CampaignValidation>)
            ?.data
            ?.errors
            ?.forEach { error ->
                problems.add(SendProblem(error.description, false, SendBlockedType.VALIDATION_ERROR))
            }

        return problems
    }

        /**
         * Picks the slide label from whether the sheet is in send-later mode and whether the
         * campaign is already scheduled.
         */
        private fun getSlideToSendText(): String {
        return getString(
            slideToConfirmText(
                whatsappViewModel.sendMode.value == SendModeUIState.SEND_LATER,
                isScheduled(),
            ),
        )
    }

        /**
         * On first creation updateViews waits for the first pre-draw, because it reads the tab
         * layout's measuredHeight, which is 0 until the view has been measured; PreDrawSetup then
         * requests the campaign's detail and merge tags. When restoring from saved state it runs
         * at once.
         */
        private fun handleSavedInstanceState(savedInstanceState: Bundle?) {
        // A fresh start shows the progress indicator and defers setup until the first pre-draw,
        // when measured sizes are available.
        if (savedInstanceState == null) {
            binding!!.progressIndicator.visible()
            binding!!.whatsappCampaignDetailCoordinatorLayout.doOnPreDraw {
                PreDrawSetup(it, this).run()
            }
        } else {
            // On restore the views are set up at once, using the tab position kept in the view
            // model.
            updateViews()
        }
    }

        /**
         * Fills the header from the navigation args before any detail arrives;
         * updateViews(campaign) later overwrites it with server data using the same badge styling.
         */
        private fun initHeader() {
        // Adds a collapse listener that hands the toolbar name and header views to
        // DetailViewAppBarLayoutOffsetChangedListener; each call adds another listener.
        this.binding!!.whatsappCampaignDetailAppBarLayout.addOnOffsetChangedListener(DetailViewAppBarLayoutOffsetChangedListener(this.binding!!.whatsappCampaignNameInToolbar,this.binding!!.whatsappCampaignDetailHeaderConstraintLayout))
        binding!!.whatsappCampaignNameTextView.text = args?.campName
        binding!!.dateTextView.text = args?.date
        binding!!.dateTextView.visibility = View.VISIBLE
        this.binding!!.whatsappCampaignNameInToolbar.text = args?.campName

        val status = WhatsappListAdapter.WhatsappMapperStatus
        // The mapper yields both the badge colours and a value used to look up the localized
        // status label.
        val color = status.getColorMapper(args!!.status)
        this.binding!!.whatsappCampaignStatusBadge.setPadding(
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2)
        )
        this.binding!!.whatsappCampaignStatusBadge.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
        this.binding!!.whatsappCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(this.binding!!.whatsappCampaignStatusBadge, color.displayStatus)
        val statusID = status.getI18NString(color.value)
        // Uppercased with the default locale.
        val statusName = getString(statusID).uppercase()
        this.binding!!.whatsappCampaignStatusBadge.text = statusName
    }

        /**
         * False when credits do not apply, are not loaded, or the available amount is unknown.
         * Otherwise it is true when nothing is available or more is required than available:
         * available 10.0 with required 12.5 is short, and a null required counts as 0, so it is
         * short only when available ≤ 0.
         */
        private fun isCreditsShort(): Boolean {
        if (!isCreditsShown()) return false
        val credits = whatsappViewModel.whatsappCredits.value as? WhatsappCredits ?: return false
        val available = credits.available ?: return false
        return available <= 0.0 || ((credits.required ?: 0.0) > available)
    }

        /**
         * Depends only on the loaded campaign status; false before any detail has loaded.
         */
        private fun isCreditsShown(): Boolean {
        val campaign = whatsappDetailResponse ?: return false
        return WhatsappMapperStatus.isCreditsShown(campaign.whatsappCampaign.whatsappCampaignStatus)
    }

        private fun isScheduled(): Boolean {
        return whatsappDetailResponse?.whatsappCampaign?.whatsappCampaignStatus == WhatsappMapperStatus.SCHEDULED
    }

        /**
         * Logs the trigger first, then either logs the block with its type and shows it, or opens
         * the sheet in send-now mode.
         */
        private fun onSendClicked() {
        EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.SEND, SendAction.TRIGGERED)

        // Sending now needs the launch privilege, while rescheduling in showRescheduleSheet checks
        // edit.
        val blocker = getSendBlocker(PrivilegeAction.LAUNCH)
        if (blocker != null) {
            EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.SEND, SendAction.BLOCKED, blocker.type)
            showSendBlocker(blocker)
            return
        }

        showSendSheet(SendModeUIState.SEND_NOW)
    }

        /**
         * Every menu click is reported as consumed, but only the send item acts.
         */
        private fun onViewCreatedMenuItemClick (item: MenuItem): Boolean{
        if (item.itemId == R.id.send) {
            onSendClicked()
        }
        return true
    }

        /**
         * The new selection is read from the shared view model, not from the bundle. After the
         * update request is started, child fragments are notified through their own fragment
         * manager with an empty bundle.
         */
        private fun onViewCreatedRecipientsUpdated (requestKey: String, bundle: Bundle){
        val selectedValues = recipientSharedViewModel.selectedValues.value ?: return
        binding!!.linearProgressIndicator.visibility = View.VISIBLE
        whatsappViewModel.updateRecipient(
            whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignID,
            ArrayList<BaseViewItem?>(selectedValues)
        )
        childFragmentManager.setFragmentResult("recipients_updated", Bundle())
    }

        private fun onViewCreatedSelectedTemplate(requestKey: String, bundle: Bundle){
        // A missing id becomes an empty string before the update request.
        val templateId = bundle.getString("selected_template_id") ?: ""
        whatsappViewModel.updateTemplate(
            templateId,
            whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignID
        )
        // Relays the pick to child fragments under the same key, with an empty bundle.
        childFragmentManager.setFragmentResult("selected_template_id", Bundle())
    }

        /**
         * Sends an update only when a sender is selected and its id differs from the campaign's
         * current phone id.
         */
        private fun onViewCreatedSelectedSender(requestKey: String, bundle: Bundle){
        if (recipientSharedViewModel.selectedWhatsapp.isNotEmpty()) {
            val selectedSender = recipientSharedViewModel.selectedWhatsapp[0] as WhatsappPhoneNumberData
            if (selectedSender.phoneNumberId != whatsappDetailResponse!!.whatsappCampaign.phoneNameInfo?.phoneNameID) {
                whatsappViewModel.updateSender(
                    whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignID,
                    selectedSender.phoneNumberId
                )
            }
        }
    }

        /**
         * Progress is hidden for every state. On success the state is reset to Loading, so a
         * re-delivered success is not applied twice, and the new template is copied into the
         * shared campaign before validation and send visibility are refreshed.
         */
        private fun onViewCreatedSendUpdateFlow(state: DataState<*>){
        binding!!.linearProgressIndicator.visibility = View.GONE
        if (state is DataState.Success<*>) {
            whatsappViewModel.selectTemplateResponse.value = DataState.Loading<Any>()
            campaignDetailSharedViewModel.whatsappCampaignDetail.value =
                (campaignDetailSharedViewModel.whatsappCampaignDetail.value as? WhatsappCampaign)
                    ?.copy(templateInfo = state.data as TemplateInfo)
            validateCampaignIfSendable()
            showSendIfQualified()
        } else if (state is DataState.FullScreenError) {
            // On failure the current campaign is assigned again as a copy, re-emitting it so
            // observers redraw from the stored template.
            campaignDetailSharedViewModel.whatsappCampaignDetail.value =
                (campaignDetailSharedViewModel.whatsappCampaignDetail.value as? WhatsappCampaign)?.copy()
        }
    }

        /**
         * Validates again after a sender change and resets the state to Loading so the success is
         * handled only once.
         */
        private fun onViewCreatedSenderFlow (state: DataState<*>){
        if (state is DataState.Success<*>) {
            validateCampaignIfSendable()
            whatsappViewModel.senderUpdate.value = DataState.Loading<Any>()
        }
    }

        /**
         * Shows the server message, or a fixed text, for a full-screen error. Any non-null state
         * then hides progress and rewrites the name from the last loaded detail. The final reset
         * to null keeps re-registered observers from replaying the result.
         */
        private fun onViewCreatedErrorFlow(state: DataState<*>?){
        if (state !is DataState.Success<*> && state is DataState.FullScreenError) {
            if (!state.messageString.isNullOrEmpty()) {
                showSnackBar(binding!!.root, state.messageString!!)
            } else {
                showSnackBar(binding!!.root, "Error Occurred")
            }
        }
        if(state != null){
            binding!!.linearProgressIndicator.visibility = View.GONE
            ((whatsappViewModel.whatsAppCampaignDetailViewState.value as DataState<*>?)?.data as WhatsappCampaignDetailResponse?)
                ?.whatsappCampaign
                ?.whatsappCampaignName
                ?.let { setNameInToolbar(it) }
            whatsappViewModel.editCampaignName.value = null
        }
    }

        /**
         * Consumes the flag before fetching, so each successful send action leads to at most one
         * recount.
         */
        private fun refetchAfterSendAction(status: String?) {
        if (!isRefetchNeededAfterSendAction) return
        isRefetchNeededAfterSendAction = false
        fetchRecipientCountIfNeeded(status)
    }

        /**
         * Records which send event to report once sendUpdateObserver sees the result; a non-null
         * rescheduleOrigin marks it as a reschedule. Send-later mode schedules with the picked
         * date and zone, and any other mode sends at once.
         */
        internal fun sendCampaign() {
        if (whatsappDetailResponse == null) return
        whatsappViewModel.pendingSendEvent = sendEventFor(whatsappViewModel.sendMode.value, whatsappViewModel.rescheduleOrigin.value != null)
        val campaignId = whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignID
        if (whatsappViewModel.sendMode.value == SendModeUIState.SEND_LATER) {
            val (scheduledDateTime, timeZone) = getScheduledDateTime()
            whatsappViewModel.scheduleCampaign(campaignId, scheduledDateTime, timeZone)
            return
        }
        whatsappViewModel.sendCampaign(campaignId)
    }

        /**
         * Draws the badge as a rectangle with 4dp corners, a 1dp stroke and a fill, both coloured
         * from the display status.
         */
        private fun setBackground(view: View, color: WhatsappListAdapter.DisplayStatus) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = ViewUtils.dpToPx(4f)
        shape.setStroke(ViewUtils.dpToPx(1), view.resources.getColor(color.strokeColor))
        shape.setColor(view.resources.getColor(color.backgroundColor))
        view.background = shape
    }

        /**
         * Resets the picker to defaults from SendScheduleDates for the stored zone and limits
         * selectable dates with SendScheduleDates.fromToday. The default zone is set only when
         * time zones have already loaded into mappedData.
         */
        private fun setCurrentDate() {
        val (timeInMillis, time) = SendScheduleDates.nextHalfHour(currentTimeZone)
        dateViewModel.setDefaultDate(timeInMillis)
        dateViewModel.setDefaultTime(time)
        mappedData[currentTimeZone]?.let {
            dateViewModel.setDefaultTimeZone(it)
        }

        dateViewModel.dateParams = DateParams(
                singleParams = DateSingleParams(selectableDates = SendScheduleDates.fromToday(currentTimeZone)),
                showTime = true,
                showTimeZone = true
            )
    }

        /**
         * Registered only for a freshly inflated binding; each observer delegates to a handler
         * below.
         */
        private fun setObservers() {

        whatsappViewModel.whatsAppCampaignDetailViewState.observe(getBackStackEntryObserver()) { state ->
            onViewCreatedDetailState(state)
        }
        whatsappViewModel.whatsAppRecipientCountViewState.observe(getBackStackEntryObserver()) {
            setObserversRecipientCount(it)
        }
        whatsappViewModel.whatsappCredits.observe(getBackStackEntryObserver()) {
            setObserversCredits(it)
        }
        mergeTagsViewModel.mergeState.observe(getBackStackEntryObserver()){
            setObserversMergeTags(it ?: hashMapOf())
        }
    }

        /**
         * For a freshly inflated binding it handles success and both error kinds. On success it
         * stores the detail, seeds shared recipient data, builds the views, then fetches credits
         * and counts if no count is loaded or loading. For a reused binding it only applies
         * non-null data: it refreshes the parent list, stores the detail and rebuilds the views.
         */
        private fun onViewCreatedDetailState(state: DataState<*>){
        if (!isViewInflated) {
            if (state is DataState.Success<*>) {
                binding!!.stateView.gone()
                if(state.data as WhatsappCampaignDetailResponse? != null){
                    whatsappDetailResponse = state.data as WhatsappCampaignDetailResponse

                    // Seeds both shared view models with the campaign's recipients, so the
                    // recipient picker opens with the saved list type and values.
                    val createRecipientList = (state.data as WhatsappCampaignDetailResponse).whatsappCampaign.recipientInfo?.recipientModel
                    campaignDetailSharedViewModel.recipientInfo = createRecipientList
                    recipientSharedViewModel.saveSelectedListType(createRecipientList?.createRecipientType)
                    recipientSharedViewModel.saveSelectedValues(createRecipientList?.getViewItem() ?: ArrayList())

                    updateViews((state.data as WhatsappCampaignDetailResponse).whatsappCampaign)

                    showTabLayout()
                    showSendIfQualified()
                }
                val status = (state.data as WhatsappCampaignDetailResponse?)?.whatsappCampaign?.whatsappCampaignStatus
                // Runs even when the data is null, passing a null status.
                refetchAfterSendAction(status)

                // Avoids a duplicate request when counts are already loaded or in flight.
                if (whatsappViewModel.whatsAppRecipientCountViewState.value !is DataState.Success<*> && whatsappViewModel.whatsAppRecipientCountViewState.value !is DataState.Loading<*>) {
                    if (isCreditsShown()) {
                        // This early credits request passes no country breakdown; the count
                        // observer requests again with the breakdown once counts arrive.
                        whatsappViewModel.getCredits(Globals.portalId, Globals.workspaceId, this@WhatsappCampaignDetailContainerFragment.args!!.campKey, emptyList())
                    }
                    val currentStatus = (state.data as WhatsappCampaignDetailResponse?)?.whatsappCampaign?.whatsappCampaignStatus
                    fetchRecipientCountIfNeeded(currentStatus)
                }
            } else if (state is DataState.FullScreenError) {
                binding!!.stateView.showError(state.toEmptyStateData())
                binding!!.progressIndicator.gone()
            } else if (state is DataState.ShortLivedError) {
                // The short-lived error carries a string resource id, resolved here.
                showSnackBar(binding!!.root, getString(state.message!!))
                binding!!.progressIndicator.gone()
            }
        } else {
            (state.data as WhatsappCampaignDetailResponse?)?.let {
                updateList()
                this.whatsappDetailResponse = it
                campaignDetailSharedViewModel.whatsappCampaignDetail.value = it.whatsappCampaign
                updateViews(it.whatsappCampaign)
                refetchAfterSendAction(it.whatsappCampaign.whatsappCampaignStatus)

                showSendIfQualified()
            }
        }
    }

        /**
         * Mirrors the count state into the shared view model: partial data while loading, the
         * error for full-screen failures, and a loading flag. Success stores the counts, asks for
         * credits with the per-country breakdown and re-validates; any other non-loading state
         * clears the counts. Send visibility is refreshed in every case.
         */
        private fun setObserversRecipientCount(state: DataState<*>){

        campaignDetailSharedViewModel.recipientCountProgress = (state as? DataState.Loading<*>)?.data as WhatsappEstimatedCountResponse?
        campaignDetailSharedViewModel.recipientCountError = state as? DataState.FullScreenError
        val isLoading = state is DataState.Loading<*>
        campaignDetailSharedViewModel.isRecipientCountLoading.value = isLoading

        if (!isLoading) {
            if (state is DataState.Success<*>) {
                campaignDetailSharedViewModel.recipientCountsObject.value = state.data as WhatsappEstimatedCountResponse?
                if (isCreditsShown()) {
                    val countryLeads = (state.data as WhatsappEstimatedCountResponse?)?.countJson?.exactCountDetails?.countryLeadsMap
                    whatsappViewModel.getCredits(Globals.portalId, Globals.workspaceId, args!!.campKey, countryLeads ?: emptyList(), true)
                }
                validateCampaignIfSendable()
            } else {
                campaignDetailSharedViewModel.recipientCountsObject.value = null
            }
        }
        showSendIfQualified()
    }

        /**
         * Shares the credits with other screens and refreshes send visibility, since pending or
         * short credits affect the menu icon.
         */
        private fun setObserversCredits(credits: WhatsappCredits?) {
        campaignDetailSharedViewModel.whatsappCredits.value = credits
        showSendIfQualified()
    }

        private fun setObserversMergeTags(mergeTags: HashMap<String, String>) {
        campaignDetailSharedViewModel.mergeTags.value = mergeTags
    }

        private fun setOffsetForAppBarLayout() {
        binding!!.whatsappCampaignDetailAppBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, i ->
                setOffsetForAppBarLayoutChanged(layout, i)
            }
        )
    }

        /**
         * Before sending, the divider hides only when the app bar is fully collapsed: with a
         * scroll range of 300, offset -300 hides it and -120 shows it. For post-sent statuses it
         * always shows. Nothing changes before the detail loads.
         */
        private fun setOffsetForAppBarLayoutChanged(layout: AppBarLayout, i: Int) {
        val response = whatsappDetailResponse ?: return
        if (response.whatsappCampaign.whatsappCampaignStatus !in postSentSmsCampaignsList) {
            if (abs(i) == layout.totalScrollRange) {
                binding!!.bottomViewDivider.gone()
            } else {
                binding!!.bottomViewDivider.visible()
            }
        } else {
            binding!!.bottomViewDivider.visible()
        }
    }

        /**
         * Shows or hides the send item and dims its icon when sending is blocked. The icon is
         * mutated so the alpha change does not spread to other users of the same drawable.
         */
        private fun setSendMenuVisible (shouldShow: Boolean){
        val menu = binding!!.toolbar.menu
        val sendItem = menu.findItem(R.id.send)
        if (sendItem != null) {
            sendItem.isVisible = shouldShow
            // Alpha 255 is fully opaque and 97 is about 38% opacity.
            sendItem.icon?.mutate()?.alpha = if (getSendBlocker(PrivilegeAction.LAUNCH) == null) ENABLED_ICON_ALPHA else DISABLED_ICON_ALPHA
        }
    }

        private fun setTabTitles() {
        // Page 0 is titled Overview and every later page Configuration.
        TabLayoutMediator(binding!!.tabLayout, binding!!.whatsappCampaignDetailViewPager, true) { tab, position ->
            if (position == 0) {
                tab.text = resources.getString(R.string.label_overview)
            } else {
                tab.text = resources.getString(R.string.label_configuration)
            }
        }.attach()
    }

        /**
         * Toasts the reason, then runs its retry, if any, to reload the missing data.
         */
        private fun showSendBlocker (blocker: SendBlocker){
        showToast(blocker.message)
        blocker.retry?.invoke()
    }

        /**
         * Hidden whenever no detail is loaded or the status does not allow sending.
         */
        private fun showSendIfQualified() {
        val shouldShowSend = whatsappDetailResponse
            ?.let { response ->
                WhatsappMapperStatus.isSendAllowed(response.whatsappCampaign.whatsappCampaignStatus)
            } ?: false
        setSendMenuVisible(shouldShowSend)
    }

        /**
         * Defaults come first; for a scheduled campaign they are then replaced by its saved
         * schedule, which is also kept as rescheduleOrigin so canSendSchedule can compare the new
         * pick with it. The drag button and input are reset before the sheet opens.
         */
        private fun showSendSheet(mode: SendModeUIState) {
        setCurrentDate()
        whatsappViewModel.rescheduleOrigin.value = null
        if (isScheduled()){
            storeCampaignDetailDate()
            whatsappViewModel.rescheduleOrigin.value = dateViewModel.currentSelection()
        }
        whatsappViewModel.sendMode.value = mode
        whatsappViewModel.sendDragState.value = DragToActionState.USER_INPUT
        whatsappViewModel.blockSendInput.value = false
        whatsappViewModel.showSendSheet.value = true
    }

        /**
         * Four cases: visible and pre-sent hides the tabs; hidden and pre-sent stays hidden;
         * visible and post-sent is left alone; hidden and post-sent grows the tabs from 0 to
         * tabLayoutHeight over 600 ms.
         */
        private fun showTabLayout() {
        binding!!.progressIndicator.gone()
        if (binding!!.tabLayout.isVisible && whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignStatus !in postSentSmsCampaignsList) {
            binding!!.tabLayout.gone()
            return
        } else {
            if (binding!!.tabLayout.visibility == View.VISIBLE || whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignStatus !in postSentSmsCampaignsList) {
                return
            }
        }
        val animator = ValueAnimator.ofInt(0, tabLayoutHeight)
        animator.addUpdateListener { valueAnimator ->
            showTabLayoutUpdate(valueAnimator)
        }
        animator.duration = 600
        animator.start()
    }

        private fun showTabLayoutUpdate (valueAnimator: ValueAnimator) {
        binding!!.tabLayout.updateLayoutParams {
            height = valueAnimator.animatedValue as Int
        }
        // At the first frame the height is still 0, so the views become visible without a jump.
        if (valueAnimator.animatedFraction == 0f) {
            binding!!.bottomViewDivider.visibility = View.VISIBLE
            binding!!.tabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves the zone from the campaign's own label, or else the picker's current zone. If the
     * saved schedule cannot be converted the method returns, and the defaults from setCurrentDate
     * remain.
     */
    private fun storeCampaignDetailDate() {
        val campaign = whatsappDetailResponse!!.whatsappCampaign
        val timezone = mappedData[campaign.timezone ?: ""] ?: dateViewModel.timeZone.value as? TimeZoneDataModel
        val date = SendScheduleDates.fromSchedule(
            campaign.scheduledDate,
            timezone?.timezoneLabel ?: campaign.timezone
        ) ?: return
        val (timeInMillis, timePickerStats) = date
        dateViewModel.setDefaultDate(timeInMillis)
        dateViewModel.setDefaultTime(timePickerStats)
        dateViewModel.setDefaultTimeZone(timezone)
    }

        /**
         * Reports the result against the pending event only when one was recorded, then clears it
         * so a later result is not reported twice.
         */
        private fun trackSendResult(action: SendAction) {
        whatsappViewModel.pendingSendEvent?.let {
            EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, it, action)
        }
        whatsappViewModel.pendingSendEvent = null
    }

        /**
         * Rebuilds the header from server data and formats the created time as "dd MMM yyyy,
         * time". Pre-send statuses get one page and post-sent statuses two; that number is both
         * the offscreen limit and the adapter's page count. Finally it pushes the campaign into
         * the shared view model.
         */
        private fun updateViews(campaign: WhatsappCampaign){
        val createdDate = campaign.createdDate
        // The name text is made non-clickable on every rebuild.
        this.binding!!.whatsappCampaignNameTextView.setOnClickListener(null)
        this.binding!!.whatsappCampaignNameTextView.isClickable = false

        val createdTime = com.zoho.ma.util.DateTimeUtil.getTimeFromIso(createdDate ?: "")
        val createdDateTime = requireContext().getString(R.string.created_on_param0, "${com.zoho.ma.util.DateTimeUtil.getDateFromIso(createdDate ?: "", "yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMM yyyy")}, $createdTime")
        this.binding!!.dateTextView.apply {
            text = createdDateTime
            visibility = View.VISIBLE
        }
        this.binding!!.whatsappCampaignNameTextView.text = campaign.whatsappCampaignName
        this.binding!!.whatsappCampaignNameInToolbar.text = campaign.whatsappCampaignName

        val status = WhatsappMapperStatus
        val color = status.getColorMapper(campaign.whatsappCampaignStatus)
        this.binding!!.whatsappCampaignStatusBadge.setPadding(
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2)
        )
        this.binding!!.whatsappCampaignStatusBadge.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
        this.binding!!.whatsappCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(this.binding!!.whatsappCampaignStatusBadge, color.displayStatus)
        val statusID = status.getI18NString(color.value)
        val statusName = getString(statusID).uppercase()
        this.binding!!.whatsappCampaignStatusBadge.text = statusName

        var offsetLimit = 1
        if (campaign.whatsappCampaignStatus !in postSentSmsCampaignsList) {
            binding!!.progressIndicator.gone()
        } else {
            offsetLimit = 2
        }

        binding!!.whatsappCampaignDetailViewPager.offscreenPageLimit = offsetLimit
        // Pager state saving is off; the tab is restored from currentTabPosition in the view model
        // instead.
        this.binding!!.whatsappCampaignDetailViewPager.isSaveEnabled = false
        // The adapter is replaced only when the page count changes, such as after a send moves the
        // campaign into a post-sent status; otherwise the existing pages are kept.
        if (this.binding!!.whatsappCampaignDetailViewPager.adapter != null) {
            if ((this.binding!!.whatsappCampaignDetailViewPager.adapter as WhatsappDetailViewPagerAdapter).fragmentCount != offsetLimit) {
                binding!!.progressIndicator.visible()
                this.binding!!.whatsappCampaignDetailViewPager.adapter = WhatsappDetailViewPagerAdapter(this, offsetLimit, args!!.campKey, campaign)
                setTabTitles()
            }
        } else {
            this.binding!!.whatsappCampaignDetailViewPager.adapter = WhatsappDetailViewPagerAdapter(this, offsetLimit,
                args!!.campKey, campaign
            )
            setTabTitles()
            if (whatsappViewModel.currentTabPosition != 0) {
                // Restores the saved tab after a 250 ms delay, once the new adapter has been
                // attached.
                lifecycleScope.launch {
                    delay(250)
                    binding!!.whatsappCampaignDetailViewPager.setCurrentItem(whatsappViewModel.currentTabPosition)
                }
            }
        }
        campaignDetailSharedViewModel.whatsappCampaignDetail.value = campaign
    }

        /**
         * Reads the campaign from the shared view model, so it sees a template change just applied
         * there, and validates only when sending is allowed or the campaign is scheduled.
         */
        private fun validateCampaignIfSendable() {
        val campaign = campaignDetailSharedViewModel.whatsappCampaignDetail.value as? WhatsappCampaign ?: return
        if (WhatsappMapperStatus.isSendAllowed(campaign.whatsappCampaignStatus) || isScheduled()) {
            val campKey = campaign.whatsappCampaignID
            whatsappViewModel.validateCampaign(campKey)
        }
    }

    /**
     * Shows the send sheet while showSendSheet is true. A header holds a close action and a
     * send-now/send-later switch. The body shows the date, time and zone picker for send-later,
     * and a drag button that is enabled only when canSendSchedule accepts the pick.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SendSheet() {
        val collapseOnHide = remember { mutableStateOf(true) }
        // Partial expansion is skipped, and every state change is accepted.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
        val showSendSheet = whatsappViewModel.showSendSheet
        val sendMode = whatsappViewModel.sendMode
        MABottomSheetWithContent(
            showSheet = showSendSheet,
            isCancellable = collapseOnHide,
            sheetState = sheetState,
        ) { _ ->
            SendSheetFrame {
                val context = LocalContext.current
                SendScheduleWithoutOptions(
                    sendMode.value == SendModeUIState.SEND_LATER,
                    stringResource(R.string.action_send_now),
                    SendScheduleDates.todayText(currentTimeZone),
                    dateViewModel,
                    listViewModel,
                    stringResource(R.string.timezones),
                    sheetState,
                    remember { { millis: Long? -> DateTimeUtil.format(millis, defaultTimeZone = "UTC") ?: "-" } },
                    whatsappViewModel.blockSendInput.value,
                    {
                        Column {
                            MaToolbar(
                                Modifier.fillMaxWidth(0.55f),
                                R.drawable.ic_aknb_cancel_large,
                                remember(showSendSheet) { { showSendSheet.value = false } },
                                {},
                                {
                                    Text(
                                        stringResource(R.string.action_send),
                                        color = colorResource(R.color.sys_content_primary),
                                        style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                                            context,
                                            ZohoMarketingGardetiaTextStyle.subheading_3_medium
                                        ),
                                    )
                                },
                                null,
                                true,
                            )
                            SendTypeSwitcherUI(
                                sendMode.value == SendModeUIState.SEND_LATER,
                                remember(sendMode) { { mode: SendModeUIState -> sendMode.value = mode } },
                            )
                        }
                    },
                    {
                        // Compares the current pick against rescheduleOrigin, so a reschedule can
                        // be judged against the saved schedule.
                        val canSend = canSendSchedule(
                            whatsappViewModel.rescheduleOrigin.value as ScheduleSelection?,
                            sendMode.value == SendModeUIState.SEND_LATER,
                            dateViewModel.currentSelection(),
                            false,
                        )
                        DragToActionButton(
                            getSlideToSendText(),
                            whatsappViewModel.sendDragState,
                            Modifier,
                            canSend,
                        ) {
                            // Runs only when the drag completes; the result comes back through
                            // sendUpdateObserver.
                            sendCampaign()
                        }
                    },
                )
            }
        }
    }

        /**
     * Asks for confirmation and cancels the schedule of the campaign
     */
        fun cancelSchedule() {
        if (whatsappDetailResponse == null) return
        // Requires the edit privilege; without it the block is logged with the no-permission type
        // and a toast is shown.
        if (UserPrivilegeManager.can(PrivilegeAction.EDIT, PrivilegeModule.WHATSAPP)) {
            val currentCampaignKey = whatsappDetailResponse!!.whatsappCampaign.whatsappCampaignID
            EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.CANCEL_SCHEDULE, SendAction.TRIGGERED)
            showMaterialDialog {
                setTitle(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule)
                setPositiveButton(R.string.cancel_schedule) { _, _ ->
                    whatsappViewModel.pendingSendEvent = Event.CANCEL_SCHEDULE
                    binding!!.linearProgressIndicator.visibility = View.VISIBLE
                    whatsappViewModel.cancelSchedule(currentCampaignKey)
                }
                setNegativeButton(R.string.action_cancel, null)
            }
        } else {
            EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.CANCEL_SCHEDULE, SendAction.BLOCKED, SendBlockedType.NO_PERMISSION)
            showToast(R.string.you_do_not_have_permission_please_contact_your_organization_admin)
        }
    }

    /**
     * Clears [campaignDetailSharedViewModel] and [recipientSharedViewModel]
     */
        fun clearData() {
        campaignDetailSharedViewModel.clear()
        recipientSharedViewModel.clear()
    }

        override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A non-null binding means the fragment's view was destroyed and recreated, so the
        // existing views are returned and one-time setup is skipped later.
        when (binding != null) {
            true -> {
                isViewInflated = true
            }
            else -> {
                isViewInflated = false
                binding = FragmentWhatsappCampaignDetailContainerBinding.inflate(layoutInflater, container, false)
            }
        }
        return binding!!.root
    }

        override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let {
            // Stored in the view model, so the tab can be restored after recreation.
            whatsappViewModel.currentTabPosition = it.whatsappCampaignDetailViewPager.currentItem
        }
    }


    /**
     * Specifies initial UI setup after view is created
     *
     * @param view Inflated [View] object
     * @param savedInstanceState Stored [Bundle]
     */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Compose sheet is attached here on every view creation, since the compose view keeps
        // its content only while the view lives.
        binding!!.linearProgressIndicator.setProgressLoading()
        binding!!.composeView.setContent {
            SendSheet()
        }
        binding!!.toolbar.setOnMenuItemClickListener { menuItem -> onViewCreatedMenuItemClick(menuItem) }
        // Time zones are fetched only when no successful list is cached in the activity-scoped
        // view model.
        if (globalDataViewModel.timeZones.value !is DataState.Success<*>){
            globalDataViewModel.fetchTimeZones()
        }

        // These observers use viewLifecycleOwner and are registered again on every view creation,
        // unlike those in setObservers.
        globalDataViewModel.timeZones.observe(viewLifecycleOwner, timeZoneObserver)
        listViewModel.event.observe(viewLifecycleOwner, timeZoneListObserver)
        whatsappViewModel.sendUpdateState.observe(viewLifecycleOwner, sendUpdateObserver)
        whatsappViewModel.validateState.observe(viewLifecycleOwner) {
            showSendIfQualified()
        }

        // Child fragments can ask for a recount by setting this result key on the child fragment
        // manager.
        childFragmentManager.setFragmentResultListener(RETRY_RECIPIENT_COUNT, viewLifecycleOwner){
            _, _ ->
            args?.let {
                whatsappViewModel.getRecipientCounts(Globals.portalId, Globals.workspaceId, it.campKey)
            }
        }
        parentFragmentManager.setFragmentResultListener(
            SmsCampaignDetailContainerFragment.UPDATE_NAME,
            viewLifecycleOwner
        ) { _: String, bundle: Bundle ->
            binding!!.linearProgressIndicator.visibility = View.VISIBLE
            // The new name is shown at once, before the request finishes; onViewCreatedErrorFlow
            // later rewrites it from the loaded detail.
            bundle.getString(SmsCampaignDetailContainerFragment.UPDATE_NAME)?.let { name ->
                setNameInToolbar(name)
                whatsappViewModel.editName(name)
            }
        }

        parentFragmentManager.setFragmentResultListener("selected_template_id", viewLifecycleOwner) { requestKey: String, bundle: Bundle ->
            onViewCreatedSelectedTemplate(requestKey, bundle)
        }

        parentFragmentManager.setFragmentResultListener("selected_sender", viewLifecycleOwner) { requestKey: String, bundle: Bundle ->
            onViewCreatedSelectedSender(requestKey, bundle)
        }

        whatsappViewModel.selectTemplateResponse.observe(viewLifecycleOwner){ state ->
            onViewCreatedSendUpdateFlow(state)
        }
        whatsappViewModel.senderUpdate.observe(viewLifecycleOwner){ state ->
            onViewCreatedSenderFlow(state)
        }
        whatsappViewModel.editCampaignName.observe(viewLifecycleOwner){ state ->
            onViewCreatedErrorFlow(state)
        }
        whatsappViewModel.whatsappPhoneNameList.observe(viewLifecycleOwner) { list ->
            onViewCreatedPhoneList(list)
        }
        // Requests the phone list only when none is cached; the result is copied into the shared
        // view model by onViewCreatedPhoneList.
        if (whatsappViewModel.whatsappPhoneNameList.value == null) {
            whatsappViewModel.getRecipientDetail()
        }

        parentFragmentManager.setFragmentResultListener(
            "selected",
            viewLifecycleOwner
        ) { requestKey: String, bundle: Bundle ->
            onViewCreatedRecipientsUpdated(requestKey, bundle)
        }

        // Runs last, so every observer above is registered before the detail is first requested.
        addViewIfNotInflated(savedInstanceState)
    }

    private fun onViewCreatedPhoneList(list: WhatsappPhoneNumberList?) {
        if(list == null)
            return
        // Copies the list so later changes to the shared list do not touch the view model's data.
        recipientSharedViewModel.whatsappList = ArrayList(list.data)
    }
    /**
     * Applies the top system window inset as top padding of the root view.
     */
        override fun setInsets() {
        super.setInsets()
        // Only the top padding follows the inset; the other paddings are kept.
        binding!!.root.doOnApplyWindowInsets { _, windowInsets, _ ->
            val root = binding!!.root
            root.setPadding(
                root.paddingLeft,
                windowInsets.systemWindowInsetTop,
                root.paddingRight,
                root.paddingBottom,
            )
        }
    }

    /**
     * Sets campaign name in toolbar
     *
     * @param name - Campaign name to be set in toolbar
     */
        fun setNameInToolbar(name: String) {
        binding!!.whatsappCampaignNameInToolbar.text = name
        binding!!.whatsappCampaignNameTextView.text = name
    }

    /**
     * Shows the send sheet in reschedule mode unless sending is blocked
     */
        fun showRescheduleSheet(){
        // Rescheduling checks the edit privilege, while sending now checks launch.
        val blocker = getSendBlocker(PrivilegeAction.EDIT)
        if (blocker != null) {
            EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.RESCHEDULE, SendAction.BLOCKED, blocker.type)
            showSendBlocker(blocker)
            return
        }

        EventsUtil.addSendEvent(Group.WHATSAPP_CAMPAIGNS, Event.RESCHEDULE, SendAction.TRIGGERED)
        // Opens in send-later mode; showSendSheet preloads the saved schedule because the campaign
        // is scheduled.
        showSendSheet(SendModeUIState.SEND_LATER)
    }

    /**
     * Notifies the parent to update the whatsapp campaigns list
     */
        fun updateList() {
        parentFragmentManager.setFragmentResult(UPDATE_LIST, Bundle())
    }

    /**
     * Reads the campaign arguments, sets up the header and restores the current tab
     */
        fun updateViews() {
        // measuredHeight is 0 before layout, which is why first creation defers this call to a
        // pre-draw.
        tabLayoutHeight = binding!!.tabLayout.measuredHeight
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // args is set here, before initHeader, which dereferences it.
        args = requireArguments().getParcelable("args")
        initHeader()
        binding!!.whatsappCampaignDetailViewPager.setCurrentItem(whatsappViewModel.currentTabPosition)
    }

    companion object {
        /**
         * Child fragments set this result key to request a recipient count again.
         */
        const val RETRY_RECIPIENT_COUNT = "whatsapp_retry_recipient_count"

        /**
         * Result key sent to the parent whenever its campaign list needs refreshing.
         */
        const val UPDATE_LIST = "whatsapp_update_list"

        private const val ENABLED_ICON_ALPHA = 255

        private const val DISABLED_ICON_ALPHA = 97

        /**
         * Statuses after sending: the screen shows two pages with tabs and keeps the app bar
         * divider visible.
         */
        val postSentSmsCampaignsList = arrayListOf(
                WhatsappMapperStatus.IN_PROGRESS, WhatsappMapperStatus.PAUSED,
                WhatsappMapperStatus.STOPPED, WhatsappMapperStatus.SENT
            )
    }
}

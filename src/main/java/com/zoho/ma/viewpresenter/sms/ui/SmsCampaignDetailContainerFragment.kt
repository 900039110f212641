@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.sms.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.component.send.SendScheduleWithoutOptions
import com.zoho.ma.component.send.SendSheetFrame
import com.zoho.ma.component.send.SendTypeSwitcherUI
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.databinding.FragmentSmsCampaignDetailContainerBinding
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.util.SharedPreferenceHelper
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.SMSMapperStatus
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zoho.ma.base.Globals
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.sms.create.RecipientsViewItem
import com.zoho.ma.data.sms.create.SmsCrudOperationRepository
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignsViewModel
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignDetailViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import kotlinx.coroutines.launch
import org.json.JSONArray
import androidx.core.view.doOnPreDraw
import com.google.android.material.appbar.AppBarLayout
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.sms.SmsCampaignGatewayMapper
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.compose.MABottomSheet
import com.zoho.ma.data.sms.SmsCreditsResponse
import com.zoho.ma.data.sms.SmsEstimatedCountResponse
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hideKeyboard
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.sms.SmsCreditCalculator
import java.util.ArrayList
import java.util.Locale
import com.google.android.material.snackbar.Snackbar
import com.zoho.ma.data.sms.create.SendSMSCampaignResponse
import com.zoho.ma.util.getBackStackEntryObserver
import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.zoho.ma.data.sms.create.UpdateSmsContentResponse
import com.zoho.ma.data.sms.create.UpdatedSmsCampaign
import com.zoho.ma.ktextensions.enable
import com.zoho.ma.ktextensions.show
import com.zoho.ma.viewpresenter.sms.ui.viewitems.OriginatorViewItem
import android.graphics.drawable.GradientDrawable
import android.view.WindowInsets
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.viewpresenter.sms.adapter.SmsCampaignsListAdapter
import com.zoho.ma.viewpresenter.sms.create.CreateSmsCampaignContentFragment
import android.animation.ValueAnimator
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.ktextensions.isVisible
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.viewpresenter.sms.adapter.SmsDetailViewPagerAdapter
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.data.sms.create.UpdatedContent
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import kotlinx.coroutines.delay
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import kotlin.Pair
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import java.util.HashMap
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.data.sms.SmsOriginatorsResponse

/**
 * Keeps its binding and many listeners across view recreations, so setup in onViewCreated is split
 * into work done on every view creation and work done only on the first inflation.
 */
class SmsCampaignDetailContainerFragment : BaseFragment() {

    /**
     * Inflated once in onCreateView and reused afterwards; its presence on a later onCreateView is
     * what sets isViewInflated to true.
     */
    lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    /**
     * Assigned only in onDetailLoaded; isScheduled, getSendBlocker, setOffsetForAppBarLayout and
     * handleSavedInstanceState test isInitialized first, while getSendProblems, isCreditsShort,
     * onFromUpdated, showTabLayout and storeCampaignDetailDate read it directly and depend on
     * being reached after a load.
     */
    private lateinit var smsCampaignDetail: SMSCampaignDetailViewItem
    /**
     * Filled from the tab row's measured height in updateViews() and used as the end height of the
     * reveal animation in showTabLayout; it stays 0 until that measurement runs.
     */
    private var tabLayoutHeight: Int = 0
    private val smsReportsViewModel by viewModel<SmsReportsViewModel>()
    internal val smsCampaignDetailViewModel by viewModel<SmsCampaignDetailViewModel>()
    /**
     * Activity-scoped, so the child pages read the loaded detail, credits, qualified count and
     * send responses from here; clearData empties it when this screen is left.
     */
    private val campaignDetailSharedViewModel by activityViewModels<SmsCampaignsSharedViewModel>()
    private val mergeTagsViewModel by viewModel<MergeTagsViewModel>()
    internal val createSmsViewModel by viewModel<CreateSmsCampaignsViewModel>()
    /**
     * Activity-scoped holder of what other screens picked (recipients, gateway, originators,
     * content, campaign name); the update methods compare its values with createSmsDataViewModel
     * to decide whether a request is needed.
     */
    internal val recipientSharedViewModel by activityViewModels<RecipientSelectionSharedViewModel>()
    private val dateViewModel by viewModel<DateViewModel>()
    private val listViewModel by viewModel<ListUIViewModel>()
    /**
     * args.args is null in create mode; most detail-mode paths read args.args!!.campKey and so
     * rely on the screen having been opened with a campaign.
     */
    private val args: SmsCampaignDetailContainerFragmentArgs by navArgs()
    private val globalDataViewModel by activityViewModel<GlobalDataViewModel>()
    /**
     * Time zone label to model, filled from each successful time zone list; when two entries share
     * a label the later one wins. Read when setting default and picked time zones.
     */
    private val mappedData = hashMapOf<String, TimeZoneDataModel>()
    /**
     * Read once when the fragment is constructed; it is compared with timezoneLabel values, so a
     * later preference change is not seen by this instance.
     */
    private val currentTimeZone = SharedPreferenceHelper.getString("time_zone")
    /**
     * Delegates to the companion function with this fragment as an explicit argument.
     */
    private val timeZoneObserver = Observer<DataState<TimeZoneDataModelList>> { handleTimeZoneState(this, it) }
    /**
     * Null list events are dropped before reaching handleTimeZoneListState.
     */
    private val timeZoneListObserver = Observer<ListState?> { state ->
        state?.let { handleTimeZoneListState(it) }
    }
    private val tabClickListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    companion object {
        /**
         * Drawable alpha runs from 0 (transparent) to 255 (opaque); the send icon is drawn at the
         * lower value while getSendBlocker reports a blocker.
         */
        private const val DISABLED_ICON_ALPHA = 97
        private const val ENABLED_ICON_ALPHA = 255
        /**
         * Statuses of campaigns that have already gone out; membership decides two pages instead
         * of one, the header's bottom padding, whether the divider is always shown and whether the
         * tab row is revealed.
         */
        val postSentSmsCampaignsList = arrayListOf(SMSMapperStatus.PAUSED, SMSMapperStatus.STOPPED, SMSMapperStatus.RESUMED, SMSMapperStatus.IN_PROGRESS, SMSMapperStatus.SENT)
        /**
         * Keys for fragment results exchanged with child pages and the parent; UPDATE_NAME is also
         * the bundle key that carries the new name.
         */
        internal val UPDATE_NAME = "update_name"
        private val RECIPIENTS = "recipients"
        private val SMS_DETAIL = "sms_detail"
        internal val CAMPAIGN_CREATED = "campaign_created"
        private val FROM_UPDATED = "from_updated"
        /**
         * Sent to the child pages with an empty bundle each time the campaign requests are
         * restarted.
         */
        internal val SHOW_SHIMMER_TOTAL_RECIPIENT = "show_shimmer_total_rec"
        internal val RETRY_SMS_CREDITS = "retry_sms_credits"
        internal val RETRY_RECIPIENT_COUNT = "sms_retry_recipient_count"
        private val SHOW_SHIMMER_FROM = "show_shimmer_from"
        /**
         * Posted to the parent fragment manager so the campaign list can reload after a change
         * here.
         */
        internal val UPDATE_LIST = "update_list"
        private val SEND_SMS = "send_sms"


        private const val DRAFT_STATUS = 0
        private const val SENT_STATUS = 3
        private const val SCHEDULED_STATUS = 7



        /**
         * Kept in the companion, so it reaches the fragment's state only through the explicit
         * fragment parameter. Only a Success state is handled: every time zone becomes a list
         * entry keyed by its label, and the entry whose label equals currentTimeZone is kept as
         * the preselection.
         */
        private fun handleTimeZoneState(
            fragment: SmsCampaignDetailContainerFragment,
            it: DataState<*>,
        ) {
            when (it) {
                is DataState.Success<*> -> {
                    val list =
                        ArrayList<com.zoho.ma.compose.ListUiState>()
                    val defTimeZone = it.data as TimeZoneDataModelList?
                    var selected: com.zoho.ma.compose.ListUiState? = null
                    // Example: labels "A", "B" with currentTimeZone "B" give two entries,
                    // mappedData with both keys, and selected set to the "B" entry.
                    defTimeZone?.list?.forEach { res ->
                        fragment.mappedData[res.timezoneLabel] = res
                        if (res.timezoneLabel == fragment.currentTimeZone) {
                            selected =
                                com.zoho.ma.compose.ListUiState(
                                    res.timezoneLabel,
                                    null,
                                    res.name,
                                )
                        }
                        list.add(
                            com.zoho.ma.compose.ListUiState(
                                id = res.timezoneLabel,
                                icon = null,
                                name = res.name,
                            ),
                        )
                    }
                    val data =
                        ListUiDataHolder(list, false)
                    // The preselection is pushed only while no default time zone exists and a
                    // match was found, so a later emission does not replace a zone already in
                    // place.
                    if (fragment.dateViewModel.defTimeZone.value == null && selected !=
                        null
                    ) {
                        // The same one-entry list is passed as both arguments of setLists.
                        val selectedList = androidx.compose.runtime.snapshots.SnapshotStateList<com.zoho.ma.compose.ListUiState>()
                        selectedList.add(selected!!)
                        fragment.listViewModel.setLists(selectedList, selectedList)
                    }
                    // Sets the default only when no zone is chosen yet; the lookup yields null
                    // when currentTimeZone is not among the loaded labels.
                    if (fragment.dateViewModel.timeZone.value == null) {
                        fragment.dateViewModel.setDefaultTimeZone(fragment.mappedData[fragment.currentTimeZone])
                    }
                    // The whole list is handed to the picker wrapped in a Success state, whether
                    // or not a preselection was made.
                    fragment.listViewModel.setData(
                        true,
                        false,
                        DataState.Success(data),
                        true,
                        false,
                        false,
                    )
                }

                else -> {}
            }
        }
    }

    // The send sheet accepts every state change.
    private fun confirmSendSheetValueChange(value: SheetValue): Boolean = true

    /**
     * Wraps the schedule content in the shared sheet frame; the three state holders come from
     * smsCampaignDetailViewModel through DetailSheets.
     */
    @Composable
    private fun SendSheetBody(sendMode: MutableState<SendModeUIState>, sheetState: SheetState, showSheet: MutableState<Boolean>) {
        SendSheetFrame {
            SendScheduleContent(sendMode, sheetState, showSheet)
        }
    }

    /**
     * Passes whether send-later is chosen, today's label in currentTimeZone, the date and list
     * view models and the send-input block flag, plus slots for the header and for the
     * drag-to-send control.
     */
    @Composable
    private fun SendScheduleContent(sendMode: MutableState<SendModeUIState>, sheetState: SheetState, showSheet: MutableState<Boolean>) {
        val context = LocalContext.current
        SendScheduleWithoutOptions(
            sendMode.value == SendModeUIState.SEND_LATER,
            stringResource(R.string.action_send_now),
            SendScheduleDates.todayText(currentTimeZone),
            dateViewModel,
            listViewModel,
            stringResource(R.string.timezones),
            sheetState,
            // Scheduled dates are shown in UTC, "-" when there is none.
            { time -> DateTimeUtil.format(time, defaultTimeZone = "UTC") ?: "-" },
            smsCampaignDetailViewModel.blockSendInput.value,
            { SendSheetHeader(showSheet, sendMode, context) },
            { SendSheet() }
        )
    }

    /**
     * The close icon only sets showSheet to false; the switcher writes the chosen mode into
     * sendMode, which SendSheet and sendCampaign read.
     */
    @Composable
    private fun SendSheetHeader(showSheet: MutableState<Boolean>, sendMode: MutableState<SendModeUIState>, context: Context) {
        Column {
            // The toolbar is limited to 55 percent of the available width.
            MaToolbar(
                Modifier.fillMaxWidth(0.55f),
                R.drawable.ic_aknb_cancel_large,
                { showSheet.value = false },
                {},
                { SendSheetTitle(context) },
                null,
                true
            )
            SendTypeSwitcherUI(sendMode.value == SendModeUIState.SEND_LATER) { sendMode.value = it }
        }
    }

    /**
     * The title style comes from the app's font helper resolved against the given context.
     */
    @Composable
    private fun SendSheetTitle(context: Context) {
        Text(
            text = stringResource(id = R.string.action_send),
            color = colorResource(id = R.color.sys_content_primary),
            style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium)
        )
    }

    // ---- from SmsCampaignDetailContainerFragment.2.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)
    @get:JvmName("getSendNowText")
    private val slideToSendText: String get() = getString(R.string.send_now)


    /**
     * Composable content for the SMS bottom-sheet send action.
     *
     * Determines whether "Send Schedule" should be enabled from the reschedule origin, the
     * selected send mode and the current date selection, and renders the drag-to-send button
     * via [DragToActionButton].
     */
    @Composable
    fun SendSheet() {
        // The mode picked in the sheet's switcher, which sendCampaign reads.
        val sendMode = smsCampaignDetailViewModel.sendMode
        // Read during composition, so it is recomputed whenever the reschedule origin, the mode or
        // the date selection changes.
        val sendScheduleAllowed = canSendSchedule(
            smsCampaignDetailViewModel.rescheduleOrigin.value,
            sendMode.value == SendModeUIState.SEND_LATER,
            dateViewModel.currentSelection(),
            false
        )

        // sendDragState is shared with handleSendResult, which moves it to SUCCESS or back to
        // USER_INPUT when the request finishes.
        DragToActionButton(
            getSlideToSendText(),
            smsCampaignDetailViewModel.sendDragState,
            Modifier,
            sendScheduleAllowed
        ) {
            // Runs once the drag completes.
            sendCampaignAfterBlock()
        }
    }


    /**
     * The tab background is reapplied on every view creation; the refresh handler, saved state
     * handling and back icon are set up only on the first inflation.
     */
    private fun addViewIfNotInflated(savedInstanceState: Bundle?) {
        binding.tabLayout.setBackgroundColor(resources.getColor(R.color.sys_container_primary))
        if (isViewInflated) {
            return
        }
        binding.stateView.setOnRefreshClickListener {
            // Without a network the refresh click does nothing and the error view stays.
            if (hasActiveNetwork()) {
                binding.progressIndicator.visible()
                binding.stateView.gone()
                fetchSmsCampaignApis()
            }
        }
        // Starts the pre-draw loading path on first creation or the header refresh after a
        // restore.
        handleSavedInstanceState(savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    }

    /**
     * Saves the recipient pick to the server only when it differs from the selection last stored
     * in createSmsDataViewModel; the smsRecipients observer later hides the progress indicator and
     * revalidates.
     */
    private fun associateRecipients() {
        showProgressIndicator()
        val recipientState = recipientSharedViewModel.selectedValues
        // An unchanged pick ends here with the indicator hidden and no request.
        if (recipientState.value == createSmsDataViewModel.selectedList) {
            hideProgressIndicator()
            return
        }

        // Exactly one of the three id arrays is built, matching selectedListType; each selected
        // value is cast to that type. Example: LISTS with mailing lists "a" and "b" gives lists
        // ["a","b"] and null segments and tags.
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

        // customSegments is always sent as null from this screen.
        val recipient = RecipientsViewItem(
            lists = listId,
            customSegments = null,
            segments = segmentId,
            tags = tagsId,
        )

        // Requires a saved campaign id, which exists once a detail has loaded or a create request
        // succeeded.
        createSmsViewModel.updateRecipient(
            Globals.portalId,
            Globals.workspaceId,
            createSmsDataViewModel.smsCampaignId!!,
            recipient
        )
    }

    /**
     * Needs EDIT permission on SMS; without it a blocked event is logged and a toast shown.
     * Otherwise a triggered event is logged and the cancellation waits for dialog confirmation.
     */
    fun cancelSchedule() {
        // The key is captured before the dialog opens, so the confirm action uses the campaign
        // shown at that moment.
        val campaignId = args.args!!.campKey
        if (!UserPrivilegeManager.can(PrivilegeAction.EDIT, PrivilegeModule.SMS)) {
            EventsUtil.addSendEvent(
                Group.SMS_CAMPAIGNS,
                Event.CANCEL_SCHEDULE,
                CustomProperties.SendAction.BLOCKED,
                CustomProperties.SendBlockedType.NO_PERMISSION
            )
            showToast(R.string.you_do_not_have_permission_please_contact_your_organization_admin)
            return
        }
        EventsUtil.addSendEvent(
            Group.SMS_CAMPAIGNS,
            Event.CANCEL_SCHEDULE,
            CustomProperties.SendAction.TRIGGERED
        )
        showMaterialDialog {
            setMessage(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule)
            // pendingSendEvent is set before the request so trackSendResult can log the outcome
            // when smsUpdateState reports back to handleSendResult.
            setPositiveButton(R.string.cancel_schedule) { _, _ ->
                createSmsViewModel.pendingSendEvent = Event.CANCEL_SCHEDULE
                showProgressIndicator()
                createSmsViewModel.cancelSchedule(campaignId)
            }
            // The negative button only dismisses the dialog.
            setNegativeButton(R.string.action_cancel, null)
        }
    }

    /**
     * Empties the three activity-scoped view models so the next campaign opened in this activity
     * starts without this one's picks; both back paths call it before leaving.
     */
    private fun clearData() {
        campaignDetailSharedViewModel.clearData()
        createSmsDataViewModel.clear()
        recipientSharedViewModel.clear()
    }

    /**
     * The name is mirrored into the three name views before any request. Without a saved id a
     * create request starts; with one an update is sent only if the name or the selected gateway
     * changed.
     */
    internal fun createOrUpdateCampaign(name: String) {
        binding.createSmsCampaignNameTextView.text = name
        binding.smsCampaignNameTextView.text = name
        binding.smsCampaignNameInToolbar.text = name
        // No saved id means the campaign does not exist on the server yet.
        if (createSmsDataViewModel.smsCampaignId == null) {
            lifecycleScope.launch {
                showProgressIndicator()
                createOrUpdateCampaignRequest(name)
            }
            return
        }
        // Example: stored name "A", new name "B", same gateway sends an update; the same name and
        // gateway send nothing and leave the indicator untouched.
        lifecycleScope.launch {
            val smsGateway = createSmsDataViewModel.smsGateway
            // Only send an update when the gateway or the name has changed.
            if (smsGateway != recipientSharedViewModel.selectedGateway.value?.appName ||
                createSmsDataViewModel.campaignName != name
            ) {
                showProgressIndicator()
                // The result reaches the updateSmsCampaignNameAndGateway observer, which hides the
                // indicator and tells the list to reload.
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

    /**
     * Starts all requests for the campaign in args; each result arrives through an observer in
     * setBackStackEntryObservers. Called before the first draw and from the error view's refresh
     * action.
     */
    internal fun fetchSmsCampaignApis() {
        // NETWORK_ONLY asks the view model for fresh server data.
        smsCampaignDetailViewModel.getSmsCampaignDetail(
            requestType = RequestType.NETWORK_ONLY,
            portalId = Globals.portalId,
            workSpaceId = Globals.workspaceId,
            campId = args.args!!.campKey
        )

        // Tells the child pages with an empty result that the recipient total is being loaded
        // again.
        childFragmentManager.setFragmentResult(
            SHOW_SHIMMER_TOTAL_RECIPIENT,
            Bundle()
        )

        smsCampaignDetailViewModel.getSmsFromDetails(
            portalId = Globals.portalId,
            workSpaceId = Globals.workspaceId,
            campId = args.args!!.campKey
        )
        mergeTagsViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
        smsReportsViewModel.fetchReport(
            Globals.portalId,
            Globals.workspaceId,
            args.args!!.campKey
        )
    }




    /**
     * Skips the request while credits are already loaded or loading, so repeated calls send at
     * most one request at a time. Credits are fetched when SMSMapperStatus shows credits for the
     * status and gateway, or for a scheduled campaign on the gateway that passes its gateway
     * check.
     */
    private fun fetchCreditsIfEligible(item: SMSCampaignDetailViewItem) {
        val state = smsCampaignDetailViewModel.smsCreditsState.value
        if (state !is DataState.Success<*> && state !is DataState.Loading) {
            val isScheduledZoho = item.smsCampaignStatus == SMSMapperStatus.SCHEDULED &&
                SMSMapperStatus.isZohoGateway(item.smsGateway)
            if (SMSMapperStatus.isCreditsShown(item.smsCampaignStatus, item.smsGateway) ||
                isScheduledZoho
            ) {
                smsCampaignDetailViewModel.getSmsCredits(Globals.portalId, Globals.workspaceId)
            }
        }
    }




    // ---- from SmsCampaignDetailContainerFragment.3.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)










    private fun getQualifiedRecipientCount(): Long {
        // Yields 0 when the count is not loaded, failed or lacks the exact count, so 0 covers both
        // an unknown count and a count of none.
        return ((smsCampaignDetailViewModel.recipientCountState.value as? DataState.Success<*>)?.data as SmsEstimatedCountResponse?)?.countJson?.exactCountDetails?.exactCount ?: 0L
    }



    private fun handleSavedInstanceState(savedInstanceState: Bundle?) {
        // On first creation the progress bar shows, and just before the first draw the campaign's
        // requests start (SmsCampaignDetailPreDrawRunnable) and the views are filled if the detail
        // has loaded by then. After a restore, updateViews() runs at once without a detail.
        if (savedInstanceState == null) {
            binding.progressIndicator.visible()
            // The one-shot listener removes itself after the first pre-draw and hands the root
            // view and this fragment to SmsCampaignDetailPreDrawRunnable.
            androidx.core.view.OneShotPreDrawListener.add(binding.root, SmsCampaignDetailPreDrawRunnable(binding.root, this))
            // Also one-shot; if the detail has not loaded by the first draw, onDetailLoaded fills
            // the views later instead.
            binding.smsCampaignDetailCoordinatorLayout.doOnPreDraw {
                if (this::smsCampaignDetail.isInitialized) {
                    updateViews(smsCampaignDetail)
                }
            }
        } else {
            // The no-argument overload measures the tab row and fills the header from the
            // navigation args only.
            updateViews()
        }
    }

    // Returns the first reason that keeps the campaign from being sent, or null when nothing blocks it.
    private fun getSendBlocker(action: PrivilegeAction): SendBlocker? {
        // No saved id or no loaded detail yields null, which callers treat as nothing blocking.
        val smsCampaignId = createSmsDataViewModel.smsCampaignId
        if (smsCampaignId == null || !this::smsCampaignDetail.isInitialized) {
            return null
        }
        // A detached fragment also yields null.
        val context = context ?: return null
        val validateState = createSmsViewModel.validateState.value
        // Checks are passed in priority order: permission, configuration problems, recipient
        // count, then validation.
        return SendReadiness.firstOf(
            { SendReadiness.permission(context, UserPrivilegeManager.can(action, PrivilegeModule.SMS)) },
            {
                // Only a successful validation whose hasErrors is true turns the problems blocker
                // into one with a retry; showSendBlocker runs that retry right after the toast, so
                // validation is requested again.
                val hasErrors = ((validateState as? DataState.Success<*>)?.data as CampaignValidation?)?.hasErrors == true
                SendReadiness.problems(context, getSendProblems())?.let { blocker ->
                    if (hasErrors) {
                        SendBlocker(blocker.message, blocker.type, retry = {
                            createSmsViewModel.validateCampaign(smsCampaignId)
                            null
                        })
                    } else {
                        blocker
                    }
                }
            },
            {
                // The count blocker carries a retry that refetches the qualified recipient count
                // for this campaign.
                SendReadiness.recipientCount(context, smsCampaignDetailViewModel.recipientCountState.value) {
                    smsCampaignDetailViewModel.getRecipientCounts(Globals.portalId, Globals.workspaceId, smsCampaignId)
                    null
                }
            },
            {
                // The validation blocker carries a retry that runs validation again.
                SendReadiness.validation(context, validateState) {
                    createSmsViewModel.validateCampaign(smsCampaignId)
                    null
                }
            }
        )
    }

    /**
     * Lists every problem in a fixed order: recipients, content, sender, zero qualified
     * recipients, short credits, then each validation error titled by its title or, when blank,
     * its description. The first three pass true as the second SendProblem argument, the others
     * false. It reads smsCampaignDetail directly and is reached through getSendBlocker only after
     * that check.
     */
    private fun getSendProblems(): List<SendProblem> {
        val problems = mutableListOf<SendProblem>()

        fun addSendProblem(messageId: Int, reason: CustomProperties.SendBlockedType) =
            problems.add(SendProblem(getString(messageId), true, reason))

        val item = smsCampaignDetail
        val recipientCount = item.recipientInfo?.recipientModel?.recipientDetail
        // Null and empty recipient details count the same.
        if (recipientCount.isNullOrEmpty()) {
            addSendProblem(
                R.string.no_recipients_configured,
                CustomProperties.SendBlockedType.NO_RECIPIENTS
            )
        }
        // Whitespace-only content counts as missing.
        if ((createSmsDataViewModel.content).isBlank()) {
            addSendProblem(
                R.string.content_not_configured,
                CustomProperties.SendBlockedType.NO_CONTENT
            )
        }
        // Sender IDs are checked only for the CAMPAIGNS gateway; at least one country originator
        // with non-empty details satisfies it.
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
            (smsCampaignDetailViewModel.recipientCountState.value as? DataState.Success<*>)?.data as SmsEstimatedCountResponse?
        if (recipientCountResponse?.countJson?.exactCountDetails?.exactCount == 0L) {
            problems.add(
                SendProblem(
                    getString(R.string.no_qualified_recipients),
                    false,
                    CustomProperties.SendBlockedType.NO_QUALIFIED_RECIPIENTS
                )
            )
        }
        // Uses the same count response, which isCreditsShort may leave unused when no credits
        // remain.
        if (isCreditsShort(recipientCountResponse)) {
            problems.add(
                SendProblem(
                    getString(R.string.insufficient_credits),
                    false,
                    CustomProperties.SendBlockedType.INSUFFICIENT_CREDITS
                )
            )
        }
        ((createSmsViewModel.validateState.value as? DataState.Success<*>)?.data as CampaignValidation?)?.errors?.forEach { error ->
            problems.add(
                SendProblem(
                    error.title.ifBlank { error.description },
                    false,
                    CustomProperties.SendBlockedType.VALIDATION_ERROR
                )
            )
        }
        return problems
    }

    /**
     * The string resource depends on both the chosen mode and whether the campaign is currently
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

    /**
     * The offset is negative while collapsing, so its absolute value is compared. Example: a
     * scroll range of 200 hides the divider at offset -200 and shows it at -150.
     */
    private fun hideOrShowDivider(verticalOffset: Int, appBarLayout: AppBarLayout) {
        if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            binding.bottomViewDivider.gone()
        } else {
            binding.bottomViewDivider.visible()
        }
    }


    // ---- from SmsCampaignDetailContainerFragment.4.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)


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
        // A null or blank date from the navigation args hides the date row.
        if (date.isNullOrBlank()) {
            binding.dateTextView.gone()
        } else {
            binding.dateTextView.text = date
            binding.dateTextView.visible()
        }
        // Collapsed camp name in toolbar
        binding.smsCampaignNameInToolbar.text = args.args?.campName
        // The header is first built from values the list passed in the args, so it shows before
        // the detail loads; updateViews(item) later replaces the name and date. Needs non-null
        // args.
        val statusMapper = SMSMapperStatus.getColorMapper(args.args!!.status)

        // Status badge
        binding.smsCampaignStatusBadge.setPadding(
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
            ViewUtils.dpToPx(8),
            ViewUtils.dpToPx(2),
                                                 )
        // The badge style repeats setStatusColor and showCreateSmsView.
        binding.smsCampaignStatusBadge.setTextAppearance(
            ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium)
                                                        )
        binding.smsCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(binding.smsCampaignStatusBadge, statusMapper.displayStatus)
        val statusKey = SMSMapperStatus.getI18NString(statusMapper.value)
        // Locale.ROOT keeps the uppercased label independent of the device language, for example
        // the Turkish dotted i.
        binding.smsCampaignStatusBadge.text = getString(statusKey).uppercase(Locale.ROOT)
    }

    /**
     * Reads the status from the shared view model's detail, not from smsCampaignDetail; a null
     * status is passed on to SMSMapperStatus as is.
     */
    private fun isCreationAllowed(): Boolean {
        val smsCampaignDetail = campaignDetailSharedViewModel.smsCampaignDetail.value
        val status = smsCampaignDetail?.smsCampaignStatus
        return SMSMapperStatus.isCreationAllowed(status)
    }

    // True when the campaign uses the Zoho gateway and the remaining credits are used up or lower than the credits the message needs.
    private fun isCreditsShort(response: SmsEstimatedCountResponse?): Boolean {
        // Other gateways never report a credit shortage.
        if (!SMSMapperStatus.isZohoGateway(smsCampaignDetail.smsGateway)) return false
        // Unknown credits (not loaded or failed) count as not short.
        val remaining = ((smsCampaignDetailViewModel.smsCreditsState.value as? DataState.Success)?.data as SmsCreditsResponse?)?.smsCreditsRemaining ?: return false
        // Zero or negative remaining credits are short even before any recipient count exists.
        if (remaining <= 0) return true
        if (response == null) return false
        // The unsubscribe flag is true only for the text "true" in any letter case. Example: 100
        // credits remaining and 150 required returns true; 150 remaining returns false.
        val requiredCredits = SmsCreditCalculator.requiredCredits(
            message = createSmsDataViewModel.content,
            signature = smsCampaignDetail.unsubscribeText,
            includeUnsubscribeLink = smsCampaignDetail.addUnsubscribe?.lowercase() == "true",
            exactCountDetails = response.countJson.exactCountDetails,
        )
        return requiredCredits > remaining
    }

    /**
     * False until a detail has loaded.
     */
    private fun isScheduled() =
        ::smsCampaignDetail.isInitialized && smsCampaignDetail.smsCampaignStatus == SMSMapperStatus.SCHEDULED

    /**
     * Invoked after the content page reports CONTENT_SAVED.
     */
    private fun onContentReceived() {
        updateContent()
    }

    /**
     * Sends the originator pick only when it differs from the stored one; a null pick is sent as
     * an empty list. createSmsDataViewModel takes the new pick only when updateFromState succeeds,
     * so after a failure the retry still sees a difference.
     */
    private fun onFromUpdated() {
        val newOriginators = recipientSharedViewModel.selectedOriginators
        val currentOriginators = createSmsDataViewModel.selectedOriginators
        if(newOriginators != currentOriginators) {
            val updatedFrom = newOriginators ?: ArrayList()
            showProgressIndicator()
            smsCampaignDetailViewModel.updateSmsFromDetails(
                portalId = Globals.portalId,
                workSpaceId = Globals.workspaceId,
                campId = smsCampaignDetail.smsCampaignID!!,
                list = updatedFrom,
            )
        }
    }

    /**
     * Logs the tap first, then checks with LAUNCH permission; a blocker logs its type, shows its
     * message and may run its retry, otherwise the sheet opens in send-now mode.
     */
    private fun onSendClicked() {
        EventsUtil.addSendEvent(Group.SMS_CAMPAIGNS, Event.SEND, CustomProperties.SendAction.TRIGGERED)
        getSendBlocker(PrivilegeAction.LAUNCH)?.let { blocker ->
            EventsUtil.addSendEvent(Group.SMS_CAMPAIGNS, Event.SEND, CustomProperties.SendAction.BLOCKED, blocker.type)
            showSendBlocker(blocker)
            return
        }
        showSendSheet(SendModeUIState.SEND_NOW)
    }

    // Compose content of the screen: the send sheet and the alert bottom sheet
    @Composable
    private fun DetailSheets() {
        // Remembered across recompositions; the send sheet updates it and the alert sheet takes it
        // as isCancellable.
        val isSheetExpanded = remember { mutableStateOf(false) }
        // skipPartiallyExpanded makes the sheet open fully or stay hidden; every value change is
        // accepted.
        val sendSheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = ::confirmSendSheetValueChange)
        MABottomSheetWithContent(smsCampaignDetailViewModel.showSendSheet, isSheetExpanded, sheetState = sendSheetState) {
            SendSheetBody(smsCampaignDetailViewModel.sendMode, sendSheetState, smsCampaignDetailViewModel.showSendSheet)
        }
        // The alert sheet is driven entirely by state held in smsCampaignDetailViewModel.
        MABottomSheet(
            state = smsCampaignDetailViewModel.alertSheetState,
            showSheet = smsCampaignDetailViewModel.alertSheetShowSheet,
            isCancellable = isSheetExpanded,
        )
    }

    /**
     * Delete needs a saved campaign id and is otherwise ignored; true is returned for every item,
     * so each click counts as handled.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                createSmsDataViewModel.smsCampaignId?.let { smsCampaignId ->
                    createSmsViewModel.deleteSmsCampaign(Globals.portalId, Globals.workspaceId, smsCampaignId)
                }
            }
            R.id.send -> onSendClicked()
        }
        return true
    }

    /**
     * The dialog returns the new name through the UPDATE_NAME fragment result handled in
     * setFragmentListeners.
     */
    private fun onCampaignNameClicked() {
        findNavController().navigate(
            NavGraphDirections.updateSmsNameDialogAction(recipientSharedViewModel.campName)
        )
    }

    // While the name field has focus, back only closes the keyboard; otherwise the screen is left
    private fun onBackClicked() {
        // The focused view is compared with the name field itself.
        val currentFocus = requireActivity().currentFocus
        if (currentFocus == binding.createSmsCampaignNameEditTextView) {
            binding.createSmsCampaignNameEditTextView.apply {
                hideKeyboard()
                clearFocus()
            }
            return
        }
        // Leaving clears the shared picks before the back stack is popped.
        clearData()
        findNavController().popBackStack()
    }

    /**
     * Does nothing without a saved campaign id. The pending event is stored before the request so
     * handleSendResult can log the result through trackSendResult.
     */
    fun sendCampaign() {
        val campaignId = createSmsDataViewModel.smsCampaignId ?: return
        createSmsViewModel.pendingSendEvent = (
            sendEventFor(
                sendMode = smsCampaignDetailViewModel.sendMode.value,
                isReschedule = smsCampaignDetailViewModel.rescheduleOrigin.value != null,
            )
        )

        // Only SEND_LATER schedules; every other mode sends immediately.
        when(smsCampaignDetailViewModel.sendMode.value) {
            SendModeUIState.SEND_LATER -> {
                // First is the date and time with offset, second the time zone label, as built by
                // getScheduledDateTime.
                val dateTime = getScheduledDateTime()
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

    // ---- from SmsCampaignDetailContainerFragment.5.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)


    // All observers are bound to this destination's back stack entry, not the view lifecycle
    private fun setBackStackEntryObservers() {

        // Full-screen errors replace the content with the error view; others show a snackbar whose
        // retry refetches the detail. The message is read as a string resource id and must be
        // non-null.
        smsCampaignDetailViewModel.errorObserver.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { error ->
            if (error != null) {
                if (error.fullScreenError) {
                    binding.stateView.showError(error.toEmptyStateData())
                    binding.progressIndicator.gone()
                } else {
                    val snackbar = Snackbar.make(
                        binding.root,
                        getString(error.desc!!),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(getString(R.string.action_retry)) {
                        showProgressIndicator()
                        smsCampaignDetailViewModel.getSmsCampaignDetail(
                            RequestType.NETWORK_ONLY,
                            Globals.portalId,
                            Globals.workspaceId,
                            args.args!!.campKey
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

        // Mirrors the sender details into the shared view model for the child pages; a null state
        // or data clears them.
        smsCampaignDetailViewModel.fromState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            campaignDetailSharedViewModel.fromDetails.value = state?.data as SmsOriginatorsResponse?
        }

        // A full detail load; the progress indicator is hidden after onDetailLoaded has updated
        // the views.
        smsCampaignDetailViewModel.smsCampaignDetail.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state != null) {
                onDetailLoaded(state)
                hideProgressIndicator()
                showSendSmsIfQualified()
            }
        }

        // Any change to credits, recipient count or validation result recomputes whether sending
        // is offered.
        smsCampaignDetailViewModel.smsCreditsState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            // The configuration page's credits card reads the credits from the shared view model.
            campaignDetailSharedViewModel.smsCredits.value = it
            // Runs after the shared copy is updated.
            showSendSmsIfQualified()
        }

        // Shares loading progress, error and result with the child pages before deciding on
        // validation.
        smsCampaignDetailViewModel.recipientCountState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            // The configuration page's recipient and credits cards read the count from the shared view model.
            campaignDetailSharedViewModel.qualifiedRecipientProgress = (it as? DataState.Loading<*>)?.data as SmsEstimatedCountResponse?
            campaignDetailSharedViewModel.qualifiedRecipientError = it as? DataState.FullScreenError<*>
            campaignDetailSharedViewModel.isQualifiedRecipientLoading.value = it is DataState.Loading<*>
            // The last count stays in place while a reload is loading; an error state replaces it
            // with null.
            if (it !is DataState.Loading<*>) campaignDetailSharedViewModel.qualifiedRecipient.value = (it as? DataState.Success<*>)?.data as SmsEstimatedCountResponse?
            // A loaded count is followed by the check for errors, which the send action also waits for.
            if (it is DataState.Success<*>) validateCampaignIfSendable()
            showSendSmsIfQualified()
        }

        // Any merge tag result, success or error, ends the progress indicator.
        mergeTagsViewModel.mergeState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state != null) {
                hideProgressIndicator()
            }
        }

        // Reached after associateRecipients saves a new pick; success revalidates and rechecks the
        // send menu.
        createSmsViewModel.smsRecipients.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            }
        }

        // Reached after createOrUpdateCampaign sends a name or gateway update.
        createSmsViewModel.updateSmsCampaignNameAndGateway.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                updateSmsCampaignList()
            }
        }

        // Reached after updateContent saves new content.
        createSmsViewModel.updateSmsContent.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                hideProgressIndicator()
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            }
        }

        // Handled like a full detail load but leaves the progress indicator as it is.
        smsCampaignDetailViewModel.smsCampaignDetailUpdateOnly.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state != null) {
                onDetailLoaded(state)
                showSendSmsIfQualified()
            }
        }

        // Success copies the pick into createSmsDataViewModel so the next onFromUpdated sees no
        // change; a full-screen error offers a retry that compares and sends again.
        smsCampaignDetailViewModel.updateFromState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                createSmsDataViewModel.selectedOriginators =
                    recipientSharedViewModel.selectedOriginators ?: ArrayList()
                hideProgressIndicator()
                validateCampaignIfSendable()
                showSendSmsIfQualified()
            } else if (state is DataState.FullScreenError) {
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

        // On success the badge uses the returned status, the send menu hides, the list reloads and
        // the name stops being clickable. A short-lived error stores the response data and offers
        // a retry that sends again for the saved campaign id.
        createSmsViewModel.smsSendState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                // The shared value outlives this view until clearData, so the success snackbar
                // appears only while no send response is stored there yet.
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
                val data = state.data as SendSMSCampaignResponse?
                setStatusColor(data?.smsCampaignStatus)
                setSendMenuVisible(false)
                campaignDetailSharedViewModel.smsSendState.value = state.data as SendSMSCampaignResponse?
                hideProgressIndicator()
                updateSmsCampaignList()
                binding.smsCampaignNameTextView.isClickable = false
            } else if (state is DataState.ShortLivedError) {
                hideProgressIndicator()
                val messageString = state.messageString ?: "Can't send this campaign right now"
                campaignDetailSharedViewModel.smsSendState.value = state.data as SendSMSCampaignResponse?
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

        // Follows the same steps as the send observer for the send-for-review result, without
        // making the name unclickable.
        createSmsViewModel.smsSendForReviewState.observe(
            findNavController().getBackStackEntry(R.id.smscampaignDetailContainerFragment)
        ) { state ->
            if (state is DataState.Success) {
                // Shown only while no review response is stored in the shared view model.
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
                campaignDetailSharedViewModel.smsSendForReviewState.value = state.data as SendSMSCampaignResponse?
                setSendMenuVisible(false)
                hideProgressIndicator()
                updateSmsCampaignList()
            } else if (state is DataState.ShortLivedError) {
                hideProgressIndicator()
                val messageString = state.messageString ?: "Can't send this campaign right now"
                campaignDetailSharedViewModel.smsSendForReviewState.value = state.data as SendSMSCampaignResponse?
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

        // A new validation result only recomputes the send menu and its icon alpha.
        createSmsViewModel.validateState.observe(
            getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
        ) {
            showSendSmsIfQualified()
        }
    }

    // ---- from SmsCampaignDetailContainerFragment.6.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)

    val createSmsDataViewModel by lazy {
        // Created lazily on first access and scoped to the activity, so it must first be read
        // while attached; it holds the id, name, content, DLT id, unsubscribe flag and originators
        // last accepted by the server.
        val owner = requireActivity()
        ViewModelProvider(owner).get(CreateSmsDataViewModel::class.java)
    }

    /**
     * While loading, the frame behind the indicator is made transparent; hideProgressIndicator
     * restores its white background.
     */
    internal fun showProgressIndicator() {
        binding.apply {
            progressIndicator.show()
            progressFrameLayout.background = null
        }

    }

    /**
     * Needs an attached context for the drawable.
     */
    internal fun hideProgressIndicator() {
        binding.apply {
            progressIndicator.gone()
            progressFrameLayout.background =
                AppCompatResources.getDrawable(requireContext(), R.color.fallback_white)
        }

    }


    // ---- from SmsCampaignDetailContainerFragment.7.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)


    private fun onBackStackRetryClicked(view: View): Unit {
        // Retries the content save through the same change check as a fresh save.
        showProgressIndicator()
        updateContent()
    }

    /**
     * Publishes the detail and recomputes the send menu on every call. The heavier refresh runs
     * only when the status changed; the first load always counts as changed because the previous
     * status is null. Example: DRAFT to SCHEDULED rebuilds views and requests count and credits
     * again, while DRAFT to DRAFT only updates stored fields.
     */
    private fun onDetailLoaded(item: SMSCampaignDetailViewItem?): Unit {
        // Any load, even with a null item, hides the error view.
        binding.stateView.gone()
        if (item != null) {
            val previousStatus = if (::smsCampaignDetail.isInitialized) smsCampaignDetail.smsCampaignStatus else null

            smsCampaignDetail = item

            // Runs on every load so the badge follows the current status.
            setStatusColor(item.smsCampaignStatus)

            if (previousStatus != item.smsCampaignStatus) {
                updateViews(item)
                showTabLayout()
                // The qualified recipient count, which the send action waits for.
                item.smsCampaignID?.let { smsCampaignDetailViewModel.getRecipientCounts(Globals.portalId, Globals.workspaceId, it) }
                // Same credit rule as fetchCreditsIfEligible, applied without its loaded or
                // loading guard.
                if (SMSMapperStatus.isCreditsShown(item.smsCampaignStatus, item.smsGateway) ||
                    (item.smsCampaignStatus == SMSMapperStatus.SCHEDULED && SMSMapperStatus.isZohoGateway(item.smsGateway))
                ) smsCampaignDetailViewModel.getSmsCredits(
                    Globals.portalId,
                    Globals.workspaceId
                )
            } // end of if

            // Name and id always follow the server.
            createSmsDataViewModel.campaignName = item.smsCampaignName ?: ""
            createSmsDataViewModel.smsCampaignId = item.smsCampaignID
            // DLT id, unsubscribe flag and content are copied only while unset, so values already
            // held there are kept across refreshes.
            if (createSmsDataViewModel.dltTemplateId == null) createSmsDataViewModel.dltTemplateId =
                item.dltTemplateID.toString()
            if (createSmsDataViewModel.addUnSubscribe == null) createSmsDataViewModel.addUnSubscribe =
                item.addUnsubscribe == "true"
            if (createSmsDataViewModel.content.isEmpty()) item.content?.let {
                createSmsDataViewModel.content = it.toString()
            }
            // Once a detail is loaded the header name cannot open the rename dialog.
            binding.smsCampaignNameTextView.setOnClickListener(null)
            binding.smsCampaignNameTextView.isClickable = false
        } // end of if
        campaignDetailSharedViewModel.smsCampaignDetail.value = smsCampaignDetail
        showSendSmsIfQualified()
    }

    /**
     * Draws a rounded rectangle of 4 dp radius with a 1 dp stroke, both colors taken as resource
     * ids from the status's display colors.
     */
    private fun setBackground(view: View, status: SmsCampaignsListAdapter.DisplayStatus): Unit {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = ViewUtils.dpToPx(4f)
        gradientDrawable.setStroke(ViewUtils.dpToPx(1), view.resources.getColor(status.strokeColor))
        gradientDrawable.setColor(view.resources.getColor(status.backgroundColor))
        view.background = gradientDrawable
    }

    private fun setFragmentListeners(): Unit {
        // The gateway picker returns its choice through the saved state handle of this
        // destination's back stack entry.
        val navBackStackEntry = findNavController().currentBackStackEntry
        if (navBackStackEntry != null) {
            val savedState = navBackStackEntry.savedStateHandle
            val selectedGateway = savedState.get<String>(SmsGatewayListFragment.GATEWAY)
            if (selectedGateway != null) {
                // Prefers the shared name and falls back to the edit text; example: an empty
                // shared name and a field reading " x " passes the trim check and sends " x "
                // unchanged.
                val name: CharSequence = if (recipientSharedViewModel.campName.isNotEmpty()) recipientSharedViewModel.campName else binding.createSmsCampaignNameEditTextView.text ?: ""
                if (name.trim().isNotEmpty()) createOrUpdateCampaign(name.toString())
                // The gateway result is consumed once
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(SmsGatewayListFragment.GATEWAY)
                // The gateway key is removed from the saved state and forwarded to the child pages
                // with an empty bundle.
                childFragmentManager.setFragmentResult(SmsGatewayListFragment.GATEWAY, bundleOf())
            } // end of if
        } // end of if
        // Handle retry for failed recipient count load
        childFragmentManager.setFragmentResultListener(RETRY_RECIPIENT_COUNT, viewLifecycleOwner) { _, _ ->
            val campaignId: String? = createSmsDataViewModel.smsCampaignId
            // The retry needs a saved campaign id.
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
            // The shared name is updated before saving so updateViews and setFragmentListeners
            // show the new name.
            if (name != null) {
                recipientSharedViewModel.campName = name.toString()
                createOrUpdateCampaign(name)
            } // end of if
        }
        // Handle Recipient Selection Result
        parentFragmentManager.setFragmentResultListener("selected", viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(RECIPIENTS, bundleOf())
            // The recipient result is forwarded to the child pages before the pick is saved.
            associateRecipients()
        }
        parentFragmentManager.setFragmentResultListener(CreateSmsCampaignContentFragment.CONTENT_SAVED, viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(CreateSmsCampaignContentFragment.CONTENT_SAVED, bundleOf())
            // Content and sender results are likewise forwarded to the child pages before being
            // handled here.
            onContentReceived()
        }
        parentFragmentManager.setFragmentResultListener(SmsSenderFragment.ORIGINATOR_UPDATED, viewLifecycleOwner) { _, _ ->
            childFragmentManager.setFragmentResult(SmsSenderFragment.ORIGINATOR_UPDATED, bundleOf())
            onFromUpdated()
        }
    }

    /**
     * Sets only the root's top padding to the system window top inset and keeps its other sides.
     */
    private fun onInsetsApplied(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding): Unit {
        val root = binding.root
        root.setPadding(root.paddingLeft, windowInsets.systemWindowInsetTop, root.paddingRight, root.paddingBottom)
    }

    private fun setOffsetForAppBarLayout(): Unit {
        // Registered once per inflation; each offset change decides the divider.
        binding.smsCampaignDetailAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            // Campaigns past sending always keep the divider visible
            if (::smsCampaignDetail.isInitialized && smsCampaignDetail.smsCampaignStatus in postSentSmsCampaignsList) {
                binding.bottomViewDivider.visible()
            } else {
                hideOrShowDivider(offset, layout)
            }
        })
    }

    /**
     * Does nothing when the toolbar menu has no send item. The icon is mutated so the alpha change
     * does not reach other users of the same drawable state; the blocker is evaluated even when
     * the item is being hidden.
     */
    private fun setSendMenuVisible(isVisible: Boolean): Unit {
        val sendMenuItem = binding.toolbar.menu.findItem(R.id.send)
        if (sendMenuItem == null) return
        sendMenuItem.isVisible = isVisible
        val icon = sendMenuItem.icon
        val mutableIcon = if (icon != null) icon.mutate() else null
        if (mutableIcon != null) mutableIcon.alpha = if (getSendBlocker(PrivilegeAction.LAUNCH) == null) ENABLED_ICON_ALPHA else DISABLED_ICON_ALPHA
    }

    /**
     * A status from the latest send response wins over the passed status; when both are null the
     * badge is left unchanged. Unlike initHeader, the uppercasing here uses the default locale.
     */
    private fun setStatusColor(status: String?): Unit {
        val sendState = createSmsViewModel.smsSendState.value
        // Prefer the status from the latest send response when it has one
        val sendResponse = sendState?.data as SendSMSCampaignResponse?
        val campaignStatus = sendResponse?.smsCampaignStatus ?: status ?: return
        val statusProvider = SMSMapperStatus.getColorMapper(campaignStatus)
        binding.smsCampaignStatusBadge.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(2), ViewUtils.dpToPx(8), ViewUtils.dpToPx(2))
        binding.smsCampaignStatusBadge.setTextAppearance(ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium))
        binding.smsCampaignStatusBadge.setTextColor(resources.getColor(R.color.sys_content_primary))
        setBackground(binding.smsCampaignStatusBadge, statusProvider.displayStatus)
        binding.smsCampaignStatusBadge.text = getString(SMSMapperStatus.getI18NString(statusProvider.value)).uppercase()
    }

    private fun setTabTitles(): Unit {
        // With the auto-refresh flag true, the mediator reruns configureTabTitle whenever the
        // pager adapter changes.
        TabLayoutMediator(binding.tabLayout, binding.smsCampaignDetailViewPager, true) { tab, position ->
            configureTabTitle(tab, position)
        }.attach()
    }

    private fun configureTabTitle(title: TabLayout.Tab, position: Int): Unit {
        // Page 0 is Overview with extra start padding; every other page is Configuration with
        // extra end padding, so one page shows only Overview.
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
        // Registered on every view creation; the state is cast to a String result for
        // handleSendResult.
        createSmsViewModel.smsUpdateState.observe(viewLifecycleOwner) { state ->
            handleSendResult(state as DataState<String>)
        }
        // Time zones live in an activity-scoped model, so they are fetched only when not already
        // loaded.
        if (globalDataViewModel.timeZones.value !is DataState.Success) globalDataViewModel.fetchTimeZones()
        globalDataViewModel.timeZones.observe(viewLifecycleOwner, timeZoneObserver)
        listViewModel.event.observe(viewLifecycleOwner, timeZoneListObserver)
    }

    // ---- from SmsCampaignDetailContainerFragment.8.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)

    // Reacts to the result of sending, scheduling or cancelling the campaign.
    private fun handleSendResult(state: DataState<String>) {
        // On success the drag control shows success, input is unblocked, the sheet closes, the
        // send menu hides and the detail is refetched. The toast depends on the returned text:
        // "scheduled" gives rescheduled if the campaign is still marked scheduled or scheduled
        // otherwise, "send" gives sent, anything else gives schedule cancelled.
        if (state is DataState.Success) {
            smsCampaignDetailViewModel.sendDragState.value = DragToActionState.SUCCESS
            smsCampaignDetailViewModel.blockSendInput.value = false
            smsCampaignDetailViewModel.showSendSheet.value = false
            setSendMenuVisible(false)
            updateCampaign()
            val message: String = when (state.data) {
                "scheduled" -> getString(
                    if (isScheduled()) R.string.campaign_rescheduled_successfully
                    else R.string.campaign_scheduled_successfully
                )
                "send" -> getString(R.string.campaign_sent_successfully)
                else -> getString(R.string.campaign_schedule_cancelled_successfully)
            }
            trackSendResult(CustomProperties.SendAction.SUCCESS)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            hideProgressIndicator()
            updateSmsCampaignList()
            // Resetting to Loading stops a later observer on a new view from replaying this
            // success.
            createSmsViewModel.smsUpdateState.value = DataState.Loading()
        } else if (state is DataState.FullScreenError) {
            // The flag on the state object stops a replayed error from showing the toast and
            // logging again.
            if (!state.isMessageConveyedToUser) {
                trackSendResult(CustomProperties.SendAction.FAILURE)
                Toast.makeText(
                    requireContext(),
                    SendReadiness.failureMessage(requireContext(), state),
                    Toast.LENGTH_LONG
                ).show()
                // Hands the drag control back to the user for another attempt.
                smsCampaignDetailViewModel.sendDragState.value = DragToActionState.USER_INPUT
                smsCampaignDetailViewModel.blockSendInput.value = false
                hideProgressIndicator()
                state.isMessageConveyedToUser = true
            }
        }
    }

    /**
     * Create mode: a draft badge, no date, no tab row, a one-page pager and 16 dp of bottom
     * padding under the header.
     */
    private fun showCreateSmsView() {
        binding.dateTextView.gone()

        SMSMapperStatus.let {

            it.getColorMapper(it.DRAFT).also {
                binding.smsCampaignStatusBadge.setPadding(
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(2),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(2)
                )
                binding.smsCampaignStatusBadge.setTextAppearance(
                    ZohoMarketingGardetia.Fonts.getStyleResId(ZohoMarketingGardetiaTextStyle.caption_medium)
                )
                binding.smsCampaignStatusBadge.setTextColor(
                    this.resources.getColor(
                        R.color.sys_content_primary
                    )
                )
                setBackground(binding.smsCampaignStatusBadge, it.displayStatus)
                binding.smsCampaignStatusBadge.text =
                    getString(SMSMapperStatus.getI18NString(it.value)).uppercase(Locale.ROOT)
            }
        }
        binding.tabLayout.gone()

        binding.progressIndicator.gone()

        showToList()

        binding.smsCampaignDetailAppBarLayout.addOnOffsetChangedListener(
            DetailViewAppBarLayoutOffsetChangedListener(
                binding.smsCampaignNameInToolbar,
                binding.smsCampaignDetailHeaderConstraintLayout
            )
        )
        val textPaddingTop =
            ViewUtils.dpToPx(16)
        binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
            binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
            binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
            binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
            textPaddingTop
        )
    }

    /**
     * Swaps the editable name card for the plain name view.
     */
    internal fun showOrHideCampaignTitleView() {
        binding.smsCampaignNameTextView.visible()
        binding.createSmsCampaignNameCardTextView.gone()
    }


    /**
     * The retry, when present, runs right after the message.
     */
    private fun showSendBlocker(blocker: SendBlocker) {
        showToast(blocker.message)
        blocker.retry?.invoke()
    }

    /**
     * Defaults to the next half hour in currentTimeZone. For a scheduled campaign its stored
     * schedule overwrites those defaults and that selection becomes the reschedule origin passed
     * to canSendSchedule; the order of these calls decides which date wins.
     */
    private fun showSendSheet(state: SendModeUIState) {
        setCurrentDate()
        smsCampaignDetailViewModel.rescheduleOrigin.value = null
        if (isScheduled()) {
            storeCampaignDetailDate()
            smsCampaignDetailViewModel.rescheduleOrigin.value = dateViewModel.currentSelection()
        }
        smsCampaignDetailViewModel.sendMode.value = state
        smsCampaignDetailViewModel.sendDragState.value =
            DragToActionState.USER_INPUT

        // Resets the input block and drag state left by an earlier attempt before showing the
        // sheet.
        smsCampaignDetailViewModel.blockSendInput.value = false
        smsCampaignDetailViewModel.showSendSheet.value = true
    }

    /**
     * Offered only for a loaded detail whose status SMSMapperStatus allows sending and that has a
     * saved id.
     */
    private fun showSendSmsIfQualified() {
        setSendMenuVisible(
            if (::smsCampaignDetail.isInitialized) {
                (SMSMapperStatus.isSendAllowed(smsCampaignDetail.smsCampaignStatus)
                        && createSmsDataViewModel.smsCampaignId != null)
            } else false
        )
    }

    /**
     * A visible tab row for a campaign outside postSentSmsCampaignsList is hidden and then
     * animated; a hidden row for a campaign in the list is animated; a visible row for a listed
     * campaign and a hidden row for an unlisted one return unchanged. The animation grows the
     * row's height from 0 to tabLayoutHeight over 600 ms.
     */
    private fun showTabLayout() {
        binding.progressIndicator.gone()
        if (binding.tabLayout.isVisible && !postSentSmsCampaignsList.contains(smsCampaignDetail.smsCampaignStatus)) {
            binding.tabLayout.gone()
        } else if (binding.tabLayout.visibility == View.VISIBLE) {
            return
        } else if (postSentSmsCampaignsList.contains(smsCampaignDetail.smsCampaignStatus)) {
        } else {
            return
        }
        ValueAnimator.ofInt(0, tabLayoutHeight).apply {
            addUpdateListener { valueAnimator ->
                val layoutParams: ViewGroup.LayoutParams = binding.tabLayout.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                binding.tabLayout.layoutParams = layoutParams
                // The row is made visible on the first animation frame, when its height is still
                // 0.
                if (valueAnimator.animatedFraction == 0.0f) {
                    binding.tabLayout.visibility = View.VISIBLE
                }
            }
            duration = 600
        }.also {
            it.start()
        }
    }

    private fun showToList() {
        // One page with no campaign key or detail, opened at the last saved position.
        binding.smsCampaignDetailViewPager.run {
            this.offscreenPageLimit = 1
            this.isSaveEnabled = false
            this.adapter = SmsDetailViewPagerAdapter(
                fragment = this@SmsCampaignDetailContainerFragment,
                fragmentCount = 1,
                null,
                null
            )
            this.currentItem = smsCampaignDetailViewModel.currentPosition
        }
    }

    // Applies the time zone picked from the list and keeps only that entry selected.
    private fun handleTimeZoneListState(it: ListState) {
        when (it.listModifiers) {
            ListModifiers.TIME_ZONE -> {
                if (it is ListState.Done) {
                    // Only the first selected entry is used.
                    val selected = listViewModel.selectedLists.firstOrNull()
                    if (selected != null) {
                        dateViewModel.selectTimeZone(
                            mappedData[selected.id] ?: dateViewModel.defTimeZone.value
                        )
                        // Replaces both lists with a single entry for the picked zone.
                        val lists = SnapshotStateList<ListUiState>()
                        lists.add(ListUiState(selected.id, null, selected.name))
                        listViewModel.setLists(lists, lists)
                    }
                }
            }
            else -> {}
        }
    }



    // ---- from SmsCampaignDetailContainerFragment.9.kt (class SmsCampaignDetailContainerFragment : BaseFragment() {)


    /**
     * Tracks send result and clears pending send event.
     */
    private fun trackSendResult(action: CustomProperties.SendAction) {
        createSmsViewModel.pendingSendEvent?.let {
            EventsUtil.addSendEvent(
                Group.SMS_CAMPAIGNS,
                it,
                action,
            )
        }
        // Cleared even when nothing was pending, so a later result is not logged under an earlier
        // event.
        createSmsViewModel.pendingSendEvent = null
    }

    /**
     * Updates content if changed.
     */
    private fun updateContent() {
        // No request is sent when content, DLT id, unsubscribe flag and unsubscribe text all match
        // what is stored. Otherwise missing fields fall back to empty content, empty DLT id,
        // unsubscribe on and the text "To optout". Needs a saved id.
        val existingContent = createSmsDataViewModel.content
        val newContent = recipientSharedViewModel.content.value as UpdatedContent?
        val dltId = createSmsDataViewModel.dltTemplateId
        val existingDLTId = newContent?.dltTemplateId
        val existingAddUnSubscribe = newContent?.addUnsubscribe
        val existingUnSubscribeText = newContent?.unSubscribeText
        // Example: the same content with only the DLT id changed fails this test and sends an
        // update.
        if (existingContent == newContent?.content && dltId == existingDLTId &&
            createSmsDataViewModel.addUnSubscribe == existingAddUnSubscribe &&
            createSmsDataViewModel.unSubscribeText == existingUnSubscribeText
        ) {
            hideProgressIndicator()
            return
        }
        showProgressIndicator()

        val pid = Globals.portalId
        val wid = Globals.workspaceId
        val content = (recipientSharedViewModel.content.value as UpdatedContent?)?.content ?: ""
        val dlt = newContent?.dltTemplateId ?: ""
        val unsubscribe = newContent?.addUnsubscribe ?: true
        val unsubscribeText = newContent?.unSubscribeText ?: "To optout"
        val smsCampaignId = createSmsDataViewModel.smsCampaignId!!
        createSmsViewModel.updateSmsContent(
            pid,
            wid,
            SmsCrudOperationRepository.UpdateSmsContentParams(
                content,
                dlt,
                unsubscribe,
                unsubscribeText,
                smsCampaignId,
            ),
        )
    }

    /**
     * Signals the SMS campaign list to update.
     */
    internal fun updateSmsCampaignList() {
        // The empty bundle only signals that the list should reload.
        parentFragmentManager.setFragmentResult(UPDATE_LIST, Bundle())
    }

    /**
     * Page count is 1 before sending and 2 for statuses in postSentSmsCampaignsList; the pager
     * adapter is rebuilt only when that count changes or no adapter exists yet. The header name,
     * date and badge change only when the detail has an updated date.
     */
    internal fun updateViews(item: SMSCampaignDetailViewItem) {
        var offsetState = 1
        item.updatedDate?.let {
            // Example: a created date and time both parsed show "created on" with the date as dd
            // MMM yyyy, a comma and the time; without a time only the date; an unparsable date
            // hides the row.
            val dateTime = com.zoho.ma.util.DateTimeUtil.getTimeFromIso(item.createdDate ?: "")
            var createdDate =
                com.zoho.ma.util.DateTimeUtil.getDateFromIso(item.createdDate ?: "", "yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMM yyyy")
            // A name typed in this session wins over the server's name.
            val header = if (recipientSharedViewModel.campName.length > 0) {
                recipientSharedViewModel.campName
            } else {
                item.smsCampaignName ?: ""
            }
            binding.smsCampaignNameTextView.text = header
            if (!createdDate.isNullOrBlank()) {
                if (!dateTime.isNullOrBlank()) {
                    createdDate = "$createdDate, $dateTime"
                }
                binding.dateTextView.text = requireContext().getString(R.string.created_on_param0, createdDate)
                binding.dateTextView.visible()
            } else {
                binding.dateTextView.gone()
            }
            // Removing the transition keeps the header from animating these changes.
            binding.smsCampaignDetailHeaderConstraintLayout.layoutTransition = null
            binding.smsCampaignNameInToolbar.text = header
            setStatusColor(item.smsCampaignStatus)
        }
        if (!postSentSmsCampaignsList.contains(item.smsCampaignStatus)) {
            binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
                binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
                ViewUtils.dpToPx(16),
            )
            binding.progressIndicator.gone()
        } else {
            binding.smsCampaignDetailHeaderConstraintLayout.setPadding(
                binding.smsCampaignDetailHeaderConstraintLayout.paddingLeft,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingTop,
                binding.smsCampaignDetailHeaderConstraintLayout.paddingRight,
                ViewUtils.dpToPx(8),
            )
            offsetState = 2
        }
        // The page limit equals the page count, so every page stays loaded.
        binding.smsCampaignDetailViewPager.offscreenPageLimit = offsetState
        binding.smsCampaignDetailViewPager.isSaveEnabled = false

        if (binding.smsCampaignDetailViewPager.adapter != null) {
            if ((binding.smsCampaignDetailViewPager.adapter as SmsDetailViewPagerAdapter).fragmentCount !=
                offsetState
            ) {
                // A rebuilt adapter shows the indicator while the new pages load.
                binding.progressIndicator.visible()
                binding.smsCampaignDetailViewPager.adapter =
                    SmsDetailViewPagerAdapter(
                        this,
                        offsetState,
                        args.args!!.campKey,
                        item,
                    )
                setTabTitles()
            }
        } else {
            binding.smsCampaignDetailViewPager.adapter =
                SmsDetailViewPagerAdapter(this, offsetState, args.args!!.campKey, item)
            setTabTitles()
            // A saved position other than the first page is restored after 250 ms, once the new
            // adapter is attached.
            if (smsCampaignDetailViewModel.currentPosition != 0) {
                // Restore the saved page shortly after the new adapter is attached
                lifecycleScope.launch {
                    delay(250)
                    binding.smsCampaignDetailViewPager.currentItem =
                        smsCampaignDetailViewModel.currentPosition
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabClickListener)
        // Publishes the item synchronously so child pages read it at once.
        campaignDetailSharedViewModel.smsCampaignDetail.setValue(item)
    }

    /**
     * Validates only a saved campaign that may still be edited or is scheduled; the result arrives
     * through the validateState observer.
     */
    private fun validateCampaignIfSendable() {
        val campaignId = createSmsDataViewModel.smsCampaignId ?: return
        if (isCreationAllowed() || isScheduled()) {
            createSmsViewModel.validateCampaign(campaignId)
        }
    }




    // ---- from SmsCampaignDetailContainerFragment.10.kt (class SmsCampaignDetailContainerFragment : 	BaseFragment() {)






	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// A returning view reuses the earlier binding, and isViewInflated tells onViewCreated to
		// skip one-time setup.
		if (::binding.isInitialized) {
			isViewInflated = true
		} else {
			isViewInflated = false
			binding = FragmentSmsCampaignDetailContainerBinding.inflate(layoutInflater, container, false)
		}
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Both Compose views drop their current compositions on every resume.
		binding.linearProgressIndicator.disposeComposition()
		binding.composeView.disposeComposition()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The pager position is saved in the view model so updateViews and showToList can restore
		// it.
		if (::binding.isInitialized) smsCampaignDetailViewModel.currentPosition =
			binding.smsCampaignDetailViewPager.currentItem
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Sets the sheet content on every view creation.
		binding.composeView.setContent {
			DetailSheets()
		}
		// Create mode sets up the draft view only on first inflation; detail mode starts the
		// loading path.
		if (args.args == null) {
			if (!isViewInflated) {
				mergeTagsViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
				showCreateSmsView()
				showOrHideCampaignTitleView()
			}
		} else {
			addViewIfNotInflated(savedInstanceState)
		}

		// Runs on every view creation because these observers follow the view lifecycle.
		setViewObservers()
		// Back stack entry observers outlive the view, so they are registered only once.
		if (!isViewInflated) {
			setOffsetForAppBarLayout()
			setBackStackEntryObservers()
			binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
			binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
		}
		val campName = recipientSharedViewModel.campName
		binding.createSmsCampaignNameTextView.text = campName
		binding.createSmsCampaignNameTextView.setOnClickListener { onCampaignNameClicked() }
		// Fragment result listeners follow the view lifecycle and are registered again each time.
		setFragmentListeners()
		binding.toolbar.setNavigationOnClickListener { onBackClicked() }
		// System back always clears shared data and navigates up, without the keyboard handling of
		// the toolbar back button.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner, object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					clearData()
					findNavController().navigateUp()
				}
			})
	}

	/**
	 * The date is formatted as yyyy-MM-dd in UTC and the time is zero-padded with seconds fixed at
	 * 00, then the zone offset is appended as given. Example: hour 9 and minute 5 give T09:05:00;
	 * no zone gives an empty offset and an empty label.
	 */
	fun getScheduledDateTime(): Pair<Any?, Any?> {
		val singleDate = dateViewModel.singleDate.value
		val timeZone = dateViewModel.timeZone.value
		val time = dateViewModel.time.value
		val scheduledDate = DateTimeUtil.format(singleDate, "yyyy-MM-dd", "UTC")
		val scheduledTime = StringBuilder().append(
			if (time.initialHour.toString().length == 1) "0".plus(time.initialHour)
			else time.initialHour.toString()
		).append(":").append(
			if (time.initialMinute.toString().length == 1) "0".plus(time.initialMinute)
			else time.initialMinute.toString()
		).append(":00").toString()
		return Pair(
			"${scheduledDate}T$scheduledTime${timeZone?.offset.orEmpty()}",
			timeZone?.timezoneLabel.orEmpty()
		)
	}

	fun showRescheduleSheet() {
		// Uses EDIT permission, unlike the LAUNCH check for the first send.
		val sendBlocker = getSendBlocker(PrivilegeAction.EDIT)
		if (sendBlocker != null) {
			EventsUtil.addSendEvent(
				group = Group.SMS_CAMPAIGNS,
				event = Event.RESCHEDULE,
				action = CustomProperties.SendAction.BLOCKED,
				type = sendBlocker.type
			)
			showSendBlocker(sendBlocker)
			return
		}
		EventsUtil.addSendEvent(
			group = Group.SMS_CAMPAIGNS,
			event = Event.RESCHEDULE,
			action = CustomProperties.SendAction.TRIGGERED
		)
		// Opens in send-later mode; showSendSheet fills in the campaign's current schedule.
		showSendSheet(SendModeUIState.SEND_LATER)
	}


	fun setCurrentDate() {
		// Returns the date and time of the next half hour in currentTimeZone.
		val next = SendScheduleDates.nextHalfHour(currentTimeZone)
		val date = next.first
		val time = next.second
		dateViewModel.setDefaultDate(date)
		dateViewModel.setDefaultTime(time)
		// The default zone is set only when currentTimeZone is among the loaded labels.
		mappedData[currentTimeZone]?.let {
			dateViewModel.setDefaultTimeZone(it)
		}
		// Selectable dates start from today in currentTimeZone, with time and time zone pickers
		// shown.
		dateViewModel.dateParams = (DateParams(
			singleParams = DateSingleParams(
				selectableDates = SendScheduleDatesFromToday(SendScheduleDates).invoke(currentTimeZone),
			),
			showTime = true,
			showTimeZone = true
		))
	}

	fun storeCampaignDetailDate() {
		// Uses the campaign's own zone when loaded and otherwise the zone chosen in the picker; an
		// unparsable schedule returns early and keeps the defaults set by setCurrentDate.
		val model = mappedData[smsCampaignDetail.timeZone] ?: dateViewModel.timeZone.value
		val schedule = SendScheduleDates.fromSchedule(
			smsCampaignDetail.scheduledDate,
			model?.timezoneLabel ?: smsCampaignDetail.timeZone
		) ?: return
		val date = schedule.first
		val time = schedule.second
		dateViewModel.setDefaultDate(date)
		dateViewModel.setDefaultTime(time)
		dateViewModel.setDefaultTimeZone(model)
	}

	fun updateCampaign() {
		// The trailing true is the fifth argument passed on to getSmsCampaignDetail alongside a
		// network-only request.
		smsCampaignDetailViewModel.getSmsCampaignDetail(
			RequestType.NETWORK_ONLY,
			Globals.portalId,
			Globals.workspaceId,
			args.args!!.campKey,
			true
		)
	}

	internal fun updateViews() {
		// Reads zero while the tab row has not been measured yet.
		tabLayoutHeight = binding.tabLayout.measuredHeight
		binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
		initHeader()
	}


	override fun setInsets() {
		super.setInsets()
		// The app bar gets the top system inset added to its first padding and the bottom progress
		// bar gets the bottom inset.
		binding.root.doOnApplyWindowInsets { _, insets, initialPadding ->
				binding.smsCampaignDetailAppBarLayout.updatePadding(
					top = initialPadding.top + insets.systemWindowInsetTop
				)
				binding.linearProgressIndicator.updatePadding(
					bottom = insets.systemWindowInsetBottom
				)
			}
	}

}

package com.zoho.ma.viewpresenter.campaignV3.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.compose.CampaignComposeLambda
import com.zoho.ma.component.compose.ComposeFunction3
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.component.send.SendScheduleWithoutOptions
import com.zoho.ma.component.send.SendSheetBody
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.toNonNullInt
import com.zoho.ma.util.NavigationCallbackDispatcher

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class CampaignDetailContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentCampaignDetailContainerBinding

    private val campaignDetailViewModel: CampaignDetailViewModel by viewModels()

    private val emailCampaignActionViewModel: EmailCampaignActionViewModel by viewModels()

    private val mergeTagViewModel: MergeTagViewModel by viewModels()

    private val emailCampaignSharedViewModel: EmailCampaignSharedViewModel
            by hiltNavGraphViewModels(R.id.emailCampaignCreationNavGraph)

    private val navControlViewModel: NavControlViewModel
            by hiltNavGraphViewModels(R.id.nav_graph)

    private val globalDataViewModel: GlobalDataViewModel
            by hiltNavGraphViewModels(R.id.nav_graph)

    private val dateViewModel: DateViewModel
            by hiltNavGraphViewModels(R.id.nav_graph)

    private val listViewModel: ListUIViewModel
            by hiltNavGraphViewModels(R.id.nav_graph)

    private val campaignConfigurationViewModel: CampaignConfigurationViewModel
            by hiltNavGraphViewModels(R.id.emailCampaignCreationNavGraph)

    private val sendEmailCampaignViewModel: SendEmailCampaignViewModel
            by hiltNavGraphViewModels(R.id.emailCampaignCreationNavGraph)

    private var todayMillis = 0L

    private val args: CampaignDetailContainerFragmentArgs by navArgs()

    private lateinit var retryObserver: Observer<Any?>

    private lateinit var campaignDetailObserver: Observer<Any?>

    private lateinit var cloneCampaignObserver: Observer<Any?>

    private lateinit var deleteCampaignObserver: Observer<Any?>

    private lateinit var campaignActionObserver: Observer<Any?>

    private lateinit var mergeTagObserver: Observer<Any?>

    private lateinit var recipientObserver: Observer<Any?>

    private lateinit var associatedPlannerObserver: Observer<Any?>

    private lateinit var sendAPIObserver: Observer<Any?>

    private lateinit var timeZoneListObserver: Observer<Any?>

    private lateinit var timeZoneObserver: Observer<Any?>

    /**
     * Keys are matched against campaignDetail.timeZoneValue when rescheduling.
     */
    private val mappedData: HashMap<String, TimeZoneDataModel> = hashMapOf()

    private lateinit var currentTimeZone: String

    private var campaignDetail: CampaignDetailDataModel? = null

    private var isViewCreated = false

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SendScheduleBottomSheet(
        modifier: Modifier = Modifier,
        inkDrop: MutableState<Dp>,
        inkDropOffset: MutableState<Dp>,
        sheetState: SheetState,
        onPop: () -> Unit,
    ) {
        val isMoved = remember { mutableStateOf(true) }

        // Keyed on the send mode, so isMoved follows every later mode change, not only the first
        // value.
        LaunchedEffect(sendEmailCampaignViewModel.sendMode.value) {
            isMoved.value = sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER
        }

        val timeList = sendEmailCampaignViewModel.timeList

        val context = LocalContext.current

        val currentOffset = CampaignComposeLambda(
            onPop,
            this@CampaignDetailContainerFragment,
            context,
            isMoved
        )

        // Without send options, a simpler layout is shown that has its own date, time and zone
        // pickers.
        if (!hasSendOptions()) {
            // Both branches store the current zone in the shared view model before opening the
            // time-zone list, so that list can start from it.
            SendScheduleWithoutOptions(
                sendNow = stringResource(R.string.action_send_now),
                isSendLater = sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
                todayText = SendScheduleDates.todayText(currentTimeZone),
                dateViewModel = dateViewModel,
                globalViewModel = listViewModel,
                timezoneLabel = stringResource(R.string.timezones),
                sheetState = sheetState,
                navigationCallbackDispatcher = remember { NavigationCallbackDispatcher(10) },
                blockInput = sendEmailCampaignViewModel.blockInput.value,
                currentOffset = currentOffset,
                navigateToTimeZoneList = {
                    globalDataViewModel.timeZoneSelected.update { currentTimeZone }
                    findNavController().navFromCampaignDetail(direction = CampaignDetailContainerFragmentDirections.ConversationChartFragment(referrerId = AppConstants.TIMEZONE_DETAIL))
                },
            )
        } else {
            Column {
                currentOffset()
                SendSheetBody(
                    blockInput = sendEmailCampaignViewModel.blockInput.value,
                    navigateToTimeZoneList = {
                        globalDataViewModel.timeZoneSelected.update { currentTimeZone }
                        findNavController().navFromCampaignDetail(direction = CampaignDetailContainerFragmentDirections.ConversationChartFragment(referrerId = AppConstants.TIMEZONE_DETAIL))
                    },
                    morePickerAnimation = ComposeFunction3(
                        8,
                        this@CampaignDetailContainerFragment,
                        timeList
                    ),
                )
            }
        }
    }

    enum class SendTypeUIState {
        FIXED,
        BATCH,
        TIME_WRAP,
        SMART_SEND
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once and reused, so returning from a back-stack entry gets the
        // same view tree. isViewCreated is true only on the call that inflated a new binding.
        if (!::binding.isInitialized) {
            binding = FragmentCampaignDetailContainerBinding.inflate(
                inflater,
                container,
                false
            )
            isViewCreated = true
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    /**
     * Does nothing without a loaded campaign. With a send blocker, it logs a BLOCKED event, shows
     * the blocker and never opens the sheet.
     */
    fun onReschedule() {

        // Don't proceed with re-schedule, if campaign detail is null
        val campaignDetail = campaignDetail ?: return

        val blocker = sendBlocker
        if (blocker != null) {
            EventsUtil.addSendEvent(
                group = Group.EMAIL_CAMPAIGNS,
                eventId = Event.RESCHEDULE,
                action = CustomProperties.SendAction.BLOCKED,
                sendBlockerType = blocker.type
            )
            showSendBlocker(blocker)
            return
        }

        // Defaults are set first, so if the schedule cannot be parsed (date is null), the sheet
        // still starts from today's values.
        setDateDetail()
        // Looks up the campaign's time zone by its raw value. If it is not mapped, the zone
        // already held by dateViewModel is used.
        val targetTimeZone = mappedData[campaignDetail.timeZoneValue] ?: dateViewModel.timeZone.value

        val date = SendScheduleDates.fromSchedule(
            campaignDetail.campaign.updatedDateIso,
            targetTimeZone?.timezoneLabel ?: campaignDetail.timeZoneValue
        )
        if (date != null) {
            dateViewModel.setDefaultDate(date.first)
            dateViewModel.setDefaultTime(date.second)
        }

        // Cleared before the send type is applied, so options from an earlier sheet do not leak
        // into this reschedule.
        resetSendOptions()
        val sendLaterStateUI = setSendType(campaignDetail.scheduleType)
        sendEmailCampaignViewModel.let {
            it.sendMode.value = SendModeUIState.SEND_LATER
            it.sendLaterCurrentState.value = sendLaterStateUI
            it.sendLaterAddBatches.value = sendLaterStateUI == SendTypeUIState.BATCH
        }
        if (sendLaterStateUI == SendTypeUIState.BATCH) {
            // A gap that is not in timeListMinute gives -1 and leaves the previous index
            // untouched. A gap found at position 2 sets the index to 2.
            sendEmailCampaignViewModel.timeListMinute.indexOf(campaignDetail.timeGap.toNonNullInt()).takeIf { it != -1 }?.let {
                sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value = it
            }

            // batchList holds strings, so the batch count is converted to text before the lookup.
            sendEmailCampaignViewModel.batchList.indexOf(campaignDetail.batches.toNonNullInt().toString()).takeIf { it != -1 }?.let {
                sendEmailCampaignViewModel.sendLaterBatchIndex.value = it
            }
        }
        dateViewModel.setDefaultTimeZone(timeZone = targetTimeZone)
        // Snapshot taken after date, time, zone and send options are all set, so it matches the
        // campaign's existing schedule.
        sendEmailCampaignViewModel.rescheduleOrigin.value = dateViewModel.currentSelection(sendOptions)
        sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
        sendEmailCampaignViewModel.blockInput.value = false
        EventsUtil.addSendEvent(
            group = Group.EMAIL_CAMPAIGNS,
            eventId = Event.RESCHEDULE,
            action = CustomProperties.SendAction.TRIGGERED
        )
        // Opened last, so the sheet first renders with the prepared state.
        emailCampaignSharedViewModel.showSendBottomSheet.value = true
    }

    override fun onResume() {
        super.onResume()
        // Disposes the sheet's composition on every resume, so remembered state inside
        // SendScheduleBottomSheet (isMoved, sheet state) does not carry over from before the
        // pause.
        binding.rootComposeView.disposeComposition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving state can happen before any view was inflated, and reading the lateinit binding
        // then would throw.
        if (::binding.isInitialized) {
            campaignDetailViewModel.setCurrentTabPosition(binding.campaignDetailViewPager.currentItem)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The reused view tree would otherwise restore ViewPager2 adapter state a second time. The
        // tab position is kept in campaignDetailViewModel instead, in onSaveInstanceState.
        binding.campaignDetailViewPager.isSaveEnabled = false
        binding.rootComposeView.setContent {
            SendScheduleBottomSheet(
                inkDrop = remember { mutableStateOf(10.dp) },
                inkDropOffset = remember { mutableStateOf((-5).dp) },
                onPop = {
                    if (sendOptions != null) {
                        resetSendOptions()
                    }
                },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            )
        }

        // currentTimeZone is lateinit and must be assigned before this point, or this line throws
        // UninitializedPropertyAccessException.
        todayMillis = DateTimeUtil.convertToMillisUsingZoneId(System.currentTimeMillis(), currentTimeZone)

        // Only fills date defaults when none exist, so a date the user already picked survives the
        // view being recreated.
        if (dateViewModel.singleDate.value == null) setDateDetail()

        initView()
        initToolbar()

        navControlViewModel.hideNav()

        // First launch without loaded detail: load it after a short delay
        if (savedInstanceState == null && campaignDetailViewModel.campaignDetailLiveData.value == null) {
            // This runs on the main looper in onViewCreated, so myLooper() is non-null here.
            // isAdded guards the case where the fragment was removed during the 600 ms wait.
            Handler(Looper.myLooper()!!).postDelayed({
                if (isAdded) {
                    campaignDetail = (binding.campaignDetailViewPager.adapter as CampaignDetailViewPagerAdapter).getCampaignDetail()
                    getCampaignDetail(args.campaignInfo)
                }
            }, 600)
        }

        // Assigned only once, so the handle stays the one from the first back-stack entry. The
        // retry key observed below is read from it.
        if (campaignDetailViewModel.savedStateHandle == null) campaignDetailViewModel.savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // Every observer field is lateinit and must be assigned before these observe calls run.
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
        mergeTagViewModel.mergeState.observe(viewLifecycleOwner, mergeTagObserver)
        emailCampaignActionViewModel.deleteCampaignLiveData.observe(viewLifecycleOwner, deleteCampaignObserver)
        emailCampaignActionViewModel.cloneCampaignLiveData.observe(viewLifecycleOwner, cloneCampaignObserver)
        emailCampaignActionViewModel.campaignActionLiveData.observe(viewLifecycleOwner, campaignActionObserver)
        campaignDetailViewModel.associatedPlannerLiveData.observe(viewLifecycleOwner, associatedPlannerObserver)
        emailCampaignSharedViewModel.recipientDetail.observe(viewLifecycleOwner, recipientObserver)
        campaignDetailViewModel.savedStateHandle?.getLiveData<Boolean>("action_bottom_sheet_retry")?.observe(viewLifecycleOwner, retryObserver)
        globalDataViewModel.lawfulBasis.observe(viewLifecycleOwner, CampaignDetailContainerStateFunction(this, 1))
        // Mapped in the same order as timeListMinute, so an index into timeList, such as
        // sendLaterTimeIntervalIndex, points at the same gap in both lists.
        sendEmailCampaignViewModel.timeList = sendEmailCampaignViewModel.timeListMinute.map { timeGap ->
            getBatchTimeGapLabel(timeGap)
        }
        globalDataViewModel.timeZones.observe(viewLifecycleOwner, timeZoneObserver)
        listViewModel.event.observe(viewLifecycleOwner, timeZoneListObserver)
        sendEmailCampaignViewModel.sendApiState.observe(viewLifecycleOwner, sendAPIObserver)
        sendEmailCampaignViewModel.validateState.observe(viewLifecycleOwner, CampaignDetailContainerStateFunction(this, 2))
        campaignConfigurationViewModel.recipientCountDetail.observe(viewLifecycleOwner, CampaignDetailContainerStateFunction(this, 3))
        campaignConfigurationViewModel.abDetailFetched.observe(viewLifecycleOwner, CampaignDetailContainerStateFunction(this, 4))
    }
}

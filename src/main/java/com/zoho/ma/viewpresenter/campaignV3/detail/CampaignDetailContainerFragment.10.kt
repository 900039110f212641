package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.kmp.emailcampaign.BatchData
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.ScheduleData
import com.zoho.ma.kmp.emailcampaign.SendMode
import com.zoho.ma.kmp.emailcampaign.SendType
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file holds the last part of CampaignDetailContainerFragment. It covers the send
// flow: the nested view model that keeps send-now and send-later state, the mapping
// from that state to a send type and send mode, and the bot filter, date and inset
// helpers. Members used here that live in the other parts:
// private val campaignDetailViewModel: CampaignDetailViewModel
// private val dateViewModel: DateViewModel
// internal val sendEmailCampaignViewModel: SendEmailCampaignViewModel
// private fun hasSendOptions(): Boolean
class CampaignDetailContainerFragment : BaseFragment() {

    private lateinit var binding: FragmentCampaignDetailContainerBinding
    private var campaignDetail: CampaignDetailDataModel? = null
    private val mappedData: HashMap<String, TimeZoneDataModel> = HashMap()
    private val currentTimeZone: String = ""
    companion object {
        private val BATCH_TIME_GAPS_MINUTES = listOf<Int>()    // Time gaps between batches

    }

    class SendEmailCampaignViewModel(private val emailCampaignRepository: EmailCampaignRepository) : ViewModel() {

        // SEND MODE
        val sendMode = mutableStateOf(SendModeUIState.SEND_NOW)

        // GENERAL SEND BATCH
        val batchList: List<String> = (2..25).map(Int::toString)// max 25

        // GENERAL SEND BATCH BY MINUTE
        val timeListMinute = BATCH_TIME_GAPS_MINUTES

        // HOUR BATCH
        var timeList: List<String> = listOf()

        // SEND NOW — selected options
        var sendNowBatchIndex = mutableStateOf(batchList.indexOf("7"))
        /**
         * indexOf gives -1 when 180 is not in timeListMinute, so a BATCH send needs a valid index
         * chosen before getSendType runs.
         */
        var sendNowTimeIntervalIndex = mutableStateOf(timeListMinute.indexOf(180))
        val sendNowCurrentState =  mutableStateOf(SendTypeUIState.FIXED)

        // SEND LATER — selected options
        var sendLaterBatchIndex = mutableStateOf(batchList.indexOf("7"))
        var sendLaterTimeIntervalIndex = mutableStateOf(timeListMinute.indexOf(180))
        val sendLaterCurrentState = mutableStateOf(SendTypeUIState.FIXED)

        val sendLaterAddBatches = mutableStateOf(false)
        val sendLaterConfiguration = mutableStateOf("Tap to configure")
        val sendNowAddBatches = mutableStateOf(false)
        val sendNowConfiguration = mutableStateOf("Tap to configure")

        // SCHEDULE
        var scheduleTime: String = ""
        var scheduleTimeZone: String = ""

        // SEND API STATE
        val sendApiState: MutableLiveData<Any> = MutableLiveData()

        // VALIDATE API STATE
        val validateState: MutableLiveData<Any> = MutableLiveData()

        val sendDragState = mutableStateOf(DragToActionState.USER_INPUT)

        val blockInput = mutableStateOf(false)

        // Last detail sent for validation; repeated emissions of the same detail are skipped.
        private var validatedDetail: CampaignDetailDataModel? = null

        // Non-null while a campaign is being rescheduled.
        val rescheduleOrigin: MutableState<RescheduleOrigin?> = mutableStateOf(null)

        // Tracking event for the send in progress.
        var pendingSendEvent: Event? = null

        val showDialog: MutableState<Boolean> = mutableStateOf(false)

        val cancellable: MutableState<Boolean> = mutableStateOf(true)

        /**
         * Maps the container's view-model state onto the backend send-type model.
         * If sendMode is SEND_NOW, we map sendNowCurrentState, otherwise sendLaterCurrentState.
         */
        fun getSendType(): SendType {
            val isSendNow = sendMode.value == com.zoho.ma.component.send.SendModeUIState.SEND_NOW

            // Pick UI state
            val mode = if (isSendNow) {
                sendNowCurrentState.value
            } else {
                sendLaterCurrentState.value
            }

            // Pick the right batch + time index Pair
            val (batchIndex, timeIndex) = if (isSendNow) {
                sendNowBatchIndex.value to sendNowTimeIntervalIndex.value
            } else {
                sendLaterBatchIndex.value to sendLaterTimeIntervalIndex.value
            }

            // The when covers every SendTypeUIState, so a new enum value needs a branch here.
            return when (mode) {
                SendTypeUIState.FIXED -> SendType.Fixed

                // batchList holds "2" to "25", so the default index 5 gives batchSize 7. Both
                // indexes must be in range of their lists or this lookup throws.
                SendTypeUIState.BATCH -> SendType.BatchSend(
                    BatchData(
                        batchSize = batchList[batchIndex].toInt(),
                        gap = timeListMinute[timeIndex]
                    )
                )

                SendTypeUIState.TIME_WRAP -> SendType.TimeWrap

                SendTypeUIState.SMART_SEND -> SendType.SmartSend

            }
        }

        // VALIDATE CAMPAIGN
        fun validateCampaign(campaignDetail: CampaignDetailDataModel, force: Boolean = false) {
            // Skip duplicate work for the same detail object unless force is set.
            if (!force && validatedDetail === campaignDetail) return
            // The detail is recorded before the check runs, so a failed validation of the same
            // object is not retried unless force is set. The check is by identity, so an equal but
            // new object is validated again.
            validatedDetail = campaignDetail
            // LiveData.value may only be set on the main thread, so Loading is posted here before
            // the IO work starts. This method must be called from the main thread.
            validateState.value = DataState.Loading()
            viewModelScope.launch(Dispatchers.IO) {
                validateCampaignAction(campaignDetail, this@SendEmailCampaignViewModel)
            }
        }

        fun setScheduleData(time: String, timeZone: String) {
            this.scheduleTime = time
            // Both values feed ScheduleData in toSendMode.
            this.scheduleTimeZone = timeZone
        }

        /**
         * SEND_LATER reads the strings stored by setScheduleData, which stay empty until that
         * call.
         */
        fun toSendMode(): SendMode = when (sendMode.value) {
            com.zoho.ma.component.send.SendModeUIState.SEND_NOW -> SendMode.SendNow
            com.zoho.ma.component.send.SendModeUIState.SEND_LATER -> {
                val scheduleData = ScheduleData(time = scheduleTime, timezone = scheduleTimeZone)
                SendMode.SendLater(schedule = scheduleData)
            }
        }

        // SEND CAMPAIGN
        fun sendCampaign(campaignId: String) {

            viewModelScope.launch(Dispatchers.IO) {
                sendCampaignAction(campaignId, this@SendEmailCampaignViewModel)
            }

        }
    }

    enum class SendTypeUIState {
        FIXED, BATCH, TIME_WRAP, SMART_SEND
    }

    fun sendCampaign() {
        val sendViewModel = sendEmailCampaignViewModel
        val prevMode = sendViewModel.sendMode.value
        // The event uses the mode as it stands now and whether a reschedule is in progress.
        sendViewModel.pendingSendEvent = sendEventFor(prevMode, sendViewModel.rescheduleOrigin.value != null)

        // Without send options the UI cannot pick another type, so both modes fall back to FIXED
        // and getSendType returns SendType.Fixed.
        if(!hasSendOptions()){
            sendViewModel.sendNowCurrentState.value = SendTypeUIState.FIXED
            sendViewModel.sendLaterCurrentState.value = SendTypeUIState.FIXED
        }

        val dm = dateViewModel
        val millis = dm.singleDate.value
        val timeZone = dm.timeZone.value
        val tp = dm.time.value
        val hour = tp.initialHour
        val minute = tp.initialMinute

        DateTimeUtil.getDateString(hour, minute)
        val newDate = DateTimeUtil.format(millis, "yyyy-MM-dd", "UTC")

        // format time as HH:mm:00
        val s = if (hour.toString().length != 1) hour.toString() else "0$hour"
        val m = if (minute.toString().length != 1) minute.toString() else "0$minute"
        // Hours and minutes below 10 get a leading zero, so hour 9 and minute 5 give 09:05:00.
        val newTime = "$s:$m:00"

        // guard against a null timeZone (offset and label)
        val offset = timeZone?.offset ?: ""
        // The date part comes from millis in UTC, then T, the time and the zone offset. The offset
        // is empty when no time zone is set.
        val timeZoneFormat = newDate + "T" + newTime + offset
        val timeZoneLabel = timeZone?.timezoneLabel ?: ""

        // The schedule is stored for send-now too; toSendMode ignores it in that mode.
        sendViewModel.setScheduleData(timeZoneFormat, timeZoneLabel)

        // Resolve the campaign id defensively — the detail may not have loaded yet.
        val campaignId = campaignDetailViewModel.campaignDetailLiveData.value?.data?.campaign?.id ?: ""
        // An empty id is passed on when the detail has not loaded yet.
        sendViewModel.sendCampaign(campaignId)
    }

    // Sets or clears the bot-filtering label. With send=true the value is also stored under the
    // bot_status_changed key of the previous back-stack entry's saved state.
    fun setBotFiltering(isBotEnabled: Boolean?, send : Boolean) {
        if(send){
            // The value is written even when null, so the previous screen also sees a cleared
            // status.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("bot_status_changed", isBotEnabled)
        }
        val text: String?
        if(isBotEnabled==null){
            text = null
        } else {
            text = requireContext().getString( if (isBotEnabled) R.string.bot_filter_enabled else R.string.bot_filter_disabled)
        }
        // A null text hides the label; otherwise it is shown with the enabled or disabled string.
        text?.let {
            binding.botFilteringEnabled.visible()
            binding.botFilteringEnabled.text = text
        }?: run {
            binding.botFilteringEnabled.gone()
        }
    }

    fun setDateDetail() {
        // The default date and time are the next half hour in currentTimeZone.
        val (millis, mime) = SendScheduleDates.nextHalfHour(currentTimeZone)

        val dm = dateViewModel
        dm.setDefaultDate(millis)
        dm.setDefaultTime(mime)

        // default time zone, if the current one is among the mapped zones
        mappedData[currentTimeZone]?.let { dm.setDefaultTimeZone(it) }

        val singleParams = DateSingleParams(
            callback = setDateDetailCallback(SendScheduleDates)
        )

        // No range is given because the picker runs in single-date mode.
        val rangeParams = null

        dm.setDateParams(
            DateParams(
                dateRange = rangeParams,
                singleDate = singleParams,
                singleTime = null,
                isSingle = true,
                csDate = true
            )
        )
    }

    override fun setInsets() {
        super.setInsets()
        binding.rootCoordinatorLayout.doOnApplyWindowInsets(
            CampaignDetailInsetsListener {}
        )

    }

}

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

class SmsCampaignDetailContainerFragment : BaseFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the time
     * zone list observer relies on it.
     */
    lateinit var binding: FragmentSmsCampaignDetailContainerBinding
    private var smsCampaignDetail: SMSCampaignDetailViewItem? = null
    private var tabLayoutHeight: Int = 0
    private val smsReportsViewModel by viewModel<SmsReportsViewModel>()
    private val smsCampaignDetailViewModel by viewModel<SmsCampaignDetailViewModel>()
    /**
     * Activity-scoped view models are shared with other fragments in the same activity. The Koin
     * viewModel ones live only as long as this fragment.
     */
    private val campaignDetailSharedViewModel by activityViewModels<SmsCampaignsSharedViewModel>()
    private val mergeTagsViewModel by viewModel<MergeTagsViewModel>()
    private val createSmsViewModel by viewModel<CreateSmsViewModel>()
    private val createSmsDataViewModel by activityViewModels<CreateSmsDataViewModel>()
    private val recipientSharedViewModel by activityViewModels<RecipientSelectionSharedViewModel>()
    private val dateViewModel by viewModel<DateViewModel>()
    private val listViewModel by viewModel<ListUIViewModel>()
    private val args: SmsCampaignDetailContainerFragmentArgs by navArgs()
    private val globalDataViewModel by activityViewModel<GlobalDataViewModel>()
    private val mappedData = hashMapOf<String, TimeZoneDataModel>()
    /**
     * The stored zone is read once, when the fragment is created. A preference change made later
     * is not seen by this instance.
     */
    private val currentTimeZone = SharedPreferenceHelper.getString("time_zone")
    private val timeZoneObserver = Observer<Any?> { data = it }
    /**
     * Each list state replaces the send view's onBeforeShow hook, so the check runs against the
     * latest state when the sheet opens. A disabled send shows the time zone error, and an enabled
     * one clears it. The binding must already be set before the first state arrives.
     */
    private val timeZoneListObserver = Observer<ListState> { state ->
        binding.send.onBeforeShow = { sendState ->
            if (!sendState.value.isEnabled) {
                state.showAlertMessage(isDoing = !sendState.value.isEnabled, resources.getString(R.string.timezoneSMSError))
            } else {
                state.hideAlertMessage()
            }
        }
    }
    /**
     * All three callbacks do nothing, so tab changes start no work here.
     */
    private val tabClickListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    companion object {
        /**
         * Alpha runs from 0 to 255, so 97 is about 38% opacity (97 / 255 ≈ 0.38) and 255 is fully
         * opaque.
         */
        private const val DISABLED_ICON_ALPHA = 97
        private const val ENABLED_ICON_ALPHA = 255
        /**
         * These statuses count as already sent. Other classes can read this list because it is
         * public.
         */
        val postSentSmsCampaignsList = arrayListOf(SMSMapperStatus.PAUSED, SMSMapperStatus.STOPPED, SMSMapperStatus.RESUMED, SMSMapperStatus.IN_PROGRESS, SMSMapperStatus.SENT)
        private val UPDATE_NAME = "update_name"
        private val RECIPIENTS = "recipients"
        private val SMS_DETAIL = "sms_detail"
        private val CAMPAIGN_CREATED = "campaign_created"
        private val FROM_UPDATED = "from_updated"
        private val SHOW_SHIMMER_TOTAL_RECIPIENT = "show_shimmer_total_rec"
        private val RETRY_SMS_CREDITS = "retry_sms_credits"
        private val RETRY_RECIPIENT_COUNT = "sms_retry_recipient_count"
        private val SHOW_SHIMMER_FROM = "show_shimmer_from"
        private val UPDATE_LIST = "update_list"
        private val SEND_SMS = "send_sms"
    }

    // The send sheet accepts every state change.
    private fun confirmSendSheetValueChange(value: SheetValue): Boolean = true

    @Composable
    private fun SendSheetBody(sendMode: MutableState<SendModeUIState>, sheetState: SheetState, showSheet: MutableState<Boolean>) {
        SendSheetFrame {
            SendScheduleContent(sendMode, sheetState, showSheet)
        }
    }

    @Composable
    private fun SendScheduleContent(sendMode: MutableState<SendModeUIState>, sheetState: SheetState, showSheet: MutableState<Boolean>) {
        val context = LocalContext.current
        // Send-later is derived from the current mode, and today's label uses the stored time
        // zone.
        SendScheduleWithoutOptions(
            sendMode.value == SendModeUIState.SEND_LATER,
            stringResource(R.string.action_send_now),
            SendScheduleDates.todayText(currentTimeZone),
            dateViewModel,
            listViewModel,
            stringResource(R.string.timezones),
            sheetState,
            // Scheduled dates are shown in UTC, "-" when there is none.
            { time -> DateTimeUtil.format(time, timeZone = "UTC") ?: "-" },
            smsCampaignDetailViewModel.blockSendInput.value,
            { SendSheetHeader(showSheet, sendMode, context) },
            { SendSheetSendAction(sendMode) }
        )
    }

    @Composable
    private fun SendSheetHeader(showSheet: MutableState<Boolean>, sendMode: MutableState<SendModeUIState>, context: Context) {
        Column {
            MaToolbar(
                Modifier.fillMaxWidth(0.55f),
                R.drawable.ic_aknb_cancel_large,
                { showSheet.value = false },
                null,
                { SendSheetTitle(context) },
                null,
                true
            )
            // The switcher writes the chosen mode back into sendMode, and the content recomposes
            // with it.
            SendTypeSwitcherUI(sendMode.value == SendModeUIState.SEND_LATER) { sendMode.value = it }
        }
    }

    @Composable
    private fun SendSheetTitle(context: Context) {
        Text(
            text = stringResource(id = R.string.action_send),
            color = colorResource(id = R.color.sys_content_primary),
            style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_3_medium)
        )
    }
}

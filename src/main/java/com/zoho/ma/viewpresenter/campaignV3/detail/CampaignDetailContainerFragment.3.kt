package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendScheduleDates
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.viewpresenter.DataState

// Send-sheet content of the campaign detail screen: the slide-to-send button, the animated
// send-now / send-later options and the toolbar menu observer.
class CampaignDetailContainerFragment: BaseFragment() {

    private lateinit var binding: FragmentCampaignDetailContainerBinding
    private val currentTimeZone: String = ""

    // Shows the clone and delete actions once the associated planner state arrives.
    private val associatedPlannerObserver = Observer<DataState> {
        // The emitted DataState is never inspected. Any emission makes both items visible, and
        // nothing here hides them again.
        binding.toolbar.menu.findItem(R.id.cloneEmailCampaign).isVisible = true
        binding.toolbar.menu.findItem(R.id.deleteEmailCampaign).isVisible = true
    }

    /**
     * Both modes share these values. Each card is selected by comparing its value with that mode's
     * current state. TIME_WRAP is offered only in send-later.
     */
    enum class SendTypeUIState {
        FIXED,
        BATCH,
        TIME_WRAP,
        SMART_SEND
    }

    /**
     * canSendSelection() is re-evaluated on every recomposition. Completing the drag runs the
     * trailing lambda, which calls sendCampaign.
     */
    @Composable
    private fun SendSlideToSendButton() {
        DragToActionButton(
            slideToSendText,
            sendEmailCampaignViewModel.sendDragState,
            Modifier,
            canSendSelection()
        ) {
            sendCampaign()
        }
    }

    @Composable
    private fun SendModeSheetContent(contacts: List<String>) {
        // The target is read from sendMode.value during composition, so a mode change recomposes
        // and starts the fade. The body gets targetState, not the live value, so the outgoing
        // content keeps drawing its own mode while it fades out.
        AnimatedContent(
            targetState = sendEmailCampaignViewModel.sendMode.value,
            // Cross-fades between the send-now and send-later options.
            transitionSpec = {
                fadeIn(animationSpec = tween(200)) togetherWith fadeOut(animationSpec = tween(200))
            }
        ) { targetState ->
            FNSendModeBody(contacts, this, targetState)
        }
    }

    /* -------------------------------------------------------------------------- */
    /*                                Send Option                                 */
    /* -------------------------------------------------------------------------- */
    @Composable
    fun FNSendModeBody(
        contacts: List<String>,
        modelModeAnimatedScope: AnimatedContentScope,
        sendMode: SendModeUIState
    ) {
        Column {
            // Any mode other than SEND_NOW falls through to the send-later options.
            if (sendMode == SendModeUIState.SEND_NOW) {
                // The non-batch cards clear sendNowAddBatches, the flag that BatchesUI below
                // receives.
                CardTitleDescription(
                    modifier = Modifier,
                    title = stringResource(R.string.action_send_now),
                    description = SendScheduleDates.todayText(currentTimeZone),
                    state = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.FIXED,
                    onClick = { sendEmailCampaignViewModel.sendNowAddBatches.value = false }
                )

                // onSendNowBatchChange runs before sendNowAddBatches becomes true, so it still
                // sees the previous flag.
                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_in_batches),
                    description = stringResource(R.string.send_your_campaign_to_contacts_in_smaller_batches),
                    state = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.BATCH,
                    onClick = {
                        onSendNowBatchChange()
                        sendEmailCampaignViewModel.sendNowAddBatches.value = true
                    },
                )

                // Both callbacks run the same handler, so every edit inside the batch options
                // calls onSendNowBatchChange.
                BatchesUI(
                    sendEmailCampaignViewModel.sendNowAddBatches,
                    sendEmailCampaignViewModel.batchList,
                    sendEmailCampaignViewModel.sendNowBatchIndex,
                    contacts,
                    sendEmailCampaignViewModel.sendNowTimeIntervalIndex,
                    {
                        onSendNowBatchChange()
                    },
                    {
                        onSendNowBatchChange()
                    }
                )

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_at_recipient_optimal_open_time),
                    description = stringResource(R.string.estimated_delivery_time_up_to_24_hours_optimal_open_time),
                    state = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.SMART_SEND,
                    onClick = {
                        sendEmailCampaignViewModel.sendNowAddBatches.value = false
                    },
                )
            } else {

                val date = dateViewModel.singleDate.value
                val timeZone = dateViewModel.timeZone.value
                val time = dateViewModel.time.value

                // The time text comes only from the initial hour and minute of the time state.
                val getTiming = DateTimeUtil.getDateString(time.initialHour,time.initialMinute)
                val dateText = DateTimeUtil.format(date, timeZone = "UTC")
                // A null date shows as "-" ahead of the time, so the header always has both parts.
                val displayText = "${dateText ?: "-"}, $getTiming"

                // With no time zone selected, the zone name is left blank.
                val zoneName = timeZone?.name ?: ""

                // Tapping the header only sets showDialog to true.
                SendLaterHeader(dateText = displayText, zoneName = zoneName, onClick = {
                    sendEmailCampaignViewModel.showDialog.value = true

                }, modifier = Modifier)

                ViewDivider(Modifier.padding(top = 16.dp).fillMaxWidth(1f).height(1.dp))

                // Send-later cards use sendLaterCurrentState and sendLaterAddBatches, separate
                // from the send-now ones, so each mode keeps its own selection when the user
                // switches.
                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_fixed_time),
                    description = stringResource(R.string.pick_a_specific_date_and_time_to_send),
                    state = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.FIXED,
                    onClick = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_at_recipient_time_zone),
                    description = stringResource(R.string.campaigns_are_sent_at_each_contacts_local_time),
                    state = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.TIME_WRAP,
                    onClick = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

                // onSendLaterBatchChanged runs before sendLaterAddBatches becomes true, so it
                // still sees the previous flag.
                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_in_batches),
                    description = stringResource(R.string.send_your_campaign_to_contacts_in_smaller_batches),
                    state = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.BATCH,
                    onClick = {
                        onSendLaterBatchChanged()
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = true
                    },
                )

                // Both callbacks run onSendLaterBatchChanged, so any batch edit re-runs it.
                BatchesUI(
                    sendEmailCampaignViewModel.sendLaterAddBatches,
                    sendEmailCampaignViewModel.batchList,
                    sendEmailCampaignViewModel.sendLaterBatchIndex,
                    contacts,
                    sendEmailCampaignViewModel.sendLaterTimeIntervalIndex,
                    {
                        onSendLaterBatchChanged()
                    },
                    {
                        onSendLaterBatchChanged()
                    }
                )

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_at_recipient_optimal_open_time),
                    description = stringResource(R.string.estimated_delivery_time_up_to_24_hours_optimal_open_time),
                    state = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.SMART_SEND,
                    onClick = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

            }
        }
    }
}

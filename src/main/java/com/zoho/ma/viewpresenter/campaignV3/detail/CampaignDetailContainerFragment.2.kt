package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.date.DateTimeUtil
import com.zoho.ma.component.send.DragToActionButton
import com.zoho.ma.component.send.SendModeUIState
import com.zoho.ma.component.send.SendSheetFrame
import com.zoho.ma.component.send.SendTypeSwitcherUI
import com.zoho.ma.compose.ComposeListScreen
import com.zoho.ma.compose.ListModifiers
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

class CampaignDetailContainerFragment : BaseFragment() {

    companion object {

        @Composable
        private fun sendScheduleBottomSheetLambda4Label(context: Context) {
            Text(
                text = stringResource(id = R.string.action_send),
                color = colorResource(R.color.sys_content_primary),
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                    context,
                    ZohoMarketingGardetiaTextStyle.subheading_3_medium
                )
            )
        }

        private fun sendScheduleBottomSheetLambda4Action(onDismiss: () -> Unit) {
            onDismiss()
        }

        private fun sendScheduleBottomSheetLambda4Mode(
            fragment: CampaignDetailContainerFragment,
            it: SendModeUIState
        ) {
            // The selected mode is stored in the view model, so it survives recomposition of this
            // row.
            fragment.getSendEmailCampaignViewModel().sendMode.value = it
        }

        private fun sendScheduleBottomSheetLambda1(it: MutableState<Boolean>): Boolean {
            return it.value
        }

        private fun sendScheduleBottomSheetLambda2(it: MutableState<Boolean>, value: Boolean) {
            it.value = value
        }


        @Composable
        private fun sendScheduleBottomSheetLambda4(
            onDismiss: () -> Unit,
            fragment: CampaignDetailContainerFragment,
            it: Context,
            sendType: MutableState<Boolean>
        ) {
            Row {
                MaToolbar(
                    modifier = Modifier.fillMaxWidth(0.55f),
                    icon = R.drawable.ic_aknb_cancel_large,
                    onNavigate = { sendScheduleBottomSheetLambda4Action(onDismiss) },
                    content = { sendScheduleBottomSheetLambda4Label(it) },
                    isBottomSheet = true
                )
                SendTypeSwitcherUI(
                    sendScheduleBottomSheetLambda1(sendType),
                    { sendScheduleBottomSheetLambda4Mode(fragment, it) }
                )
            }
        }

        private fun sendScheduleBottomSheetLambda5(l: Long?): String {
            // Formatted in UTC rather than the device zone. Shows "-" whenever formatting yields
            // null, such as for a missing timestamp.
            return DateTimeUtil.format(l, timeZone = "UTC") ?: "-"
        }

        @Composable
        private fun sendScheduleBottomSheetLambda6(fragment: CampaignDetailContainerFragment) {
            val slideToSendText = fragment.getSlideToSendText()
            val sendType = fragment.getSendEmailCampaignViewModel()
            // Decides whether the drag button shows its warning state for the current selection.
            val showWarning = fragment.canSendSelection()

            DragToActionButton(
                text = slideToSendText,
                state = sendType.sendDragState,
                showWarning = showWarning,
                onEvent = fragment::SendScheduleBottomSheetDrag
            )
        }

        private fun sendLaterHeaderLambda4(onEdit: () -> Unit) {
            onEdit()
        }


        private fun rangeIncreaserLambda5(it: MutableState<Boolean>): Boolean {
            return it.value
        }

        private fun rangeIncreaserLambda6(it: MutableState<Boolean>, value: Boolean) {
            it.value = value
        }

        private fun rangeIncreaserLambda0() {}

        private fun rangeIncreaserLambda1() {}

        @Composable
        private fun AnimatedContentScope.rangeIncreaserLambda7Content(context: Context, common: String) {
            Box(
                modifier = Modifier.widthIn(min = 60.dp).fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = common,
                    modifier = Modifier,
                    color = colorResource(R.color.sys_primary_default),
                    textAlign = TextAlign.Center,
                    style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                        context,
                        ZohoMarketingGardetiaTextStyle.primary_medium
                    )
                )
            }
        }

        /**
         * A positive initial offset starts the entering content to the right, and a negative one
         * to the left. The offset is one full width, because px is the content's own width.
         */
        private fun rangeIncreaserLambda7Initial0(it: MutableState<Boolean>, px: Int): Int {
            return if (rangeIncreaserLambda5(it)) px else -px
        }

        /**
         * This is the opposite sign of the entering offset, so the outgoing value leaves on the
         * far side from where the new one enters.
         */
        private fun rangeIncreaserLambda7Initial1(it: MutableState<Boolean>, px: Int): Int {
            return if (rangeIncreaserLambda5(it)) -px else px
        }

        // New value slides in from the right when increasing and from the left when decreasing.
        private fun AnimatedContentTransitionScope<String>.rangeIncreaserLambda7AnimatedContent(
            state: MutableState<Boolean>
        ): ContentTransform {
            val slideInExit = slideInHorizontally(
                animationSpec = tween(200),
                initialOffsetX = { rangeIncreaserLambda7Initial0(state, it) }
            )
            val slideOutExit = slideOutHorizontally(
                animationSpec = tween(200),
                targetOffsetX = { rangeIncreaserLambda7Initial1(state, it) }
            )
            // Both halves use the same 200 ms tween, so the old and new values move in step
            // without a gap or overlap.
            return slideInExit.togetherWith(slideOutExit)
        }


        private fun rangeIncreaserLambda7(
            index: MutableState<Boolean>,
            value: MutableState<Int>,
            onValueChange: () -> Unit,
            onIncreaseEditStates: MutableState<Boolean>
        ) {
            // Setting this to false before the value changes makes the slide helpers pick the
            // decrease direction for the coming transition.
            rangeIncreaserLambda6(onIncreaseEditStates, false)
            // This mirrors the increase path with the lower bound. The flag turns false when the
            // new value reaches 0. For example, value 1 becomes 0, so the flag is false.
            index.value = value.value - 1 != 0
            value.value = value.value - 1
            onValueChange()
        }

        private fun hideSendSheet(fragment: CampaignDetailContainerFragment) {
            // Hiding the send sheet only flips the shared flag. Whatever observes
            // showSendBottomSheet removes the sheet.
            fragment.getEmailCampaignSharedViewModel().showSendBottomSheet.value = false
        }

        private fun rangeIncreaserLambda5Action(
            index: MutableState<Boolean>,
            value: MutableState<Int>,
            items: List<String>,
            onValueChange: () -> Unit,
            onIncreaseEditStates: MutableState<Boolean>
        ) {
            // Set before the value changes so the transition triggered by the new value already
            // sees the increase direction.
            rangeIncreaserLambda6(onIncreaseEditStates, true)
            // The flag is computed from the value it is about to become, so it turns false once
            // the new value is the last index of items. For example, with 5 items and value 3, the
            // new value is 4 and 4 != 4 gives false.
            index.value = value.value + 1 != items.size - 1
            value.value = value.value + 1
            onValueChange()
        }

        @Composable
        private fun ColumnScope.sendLaterHeaderContent(
            labelStyle: TextStyle,
            date: String,
            dateStyle: TextStyle,
            time: String,
            timeStyle: TextStyle
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.label_sending_on),
                    color = colorResource(R.color.sys_content_primary),
                    style = labelStyle
                )
                Text(
                    text = date,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.sys_content_primary),
                    style = dateStyle
                )
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = time,
                        modifier = Modifier.padding(top = 8.dp).fillMaxWidth(0.9f).fillMaxHeight(),
                        color = colorResource(R.color.sys_content_primary),
                        style = timeStyle
                    )
                    Image(
                        painter = painterResource(id = R.drawable.edit_24),
                        contentDescription = null,
                        modifier = Modifier.fillMaxHeight(),
                        colorFilter = ColorFilter.tint(
                            colorResource(R.color.sys_primary_default)
                        )
                    )
                }
            }
        }

        private fun makeBottomSheetLambda6() {}

        @Composable
        private fun makeBottomSheetLambda5Context(
            fragment: CampaignDetailContainerFragment,
            sendType: MutableState<Boolean>,
            scheduledDate: MutableState<Long?>,
            sheetState: SheetState
        ) {
            fragment.SendScheduleBottomSheet(
                sendType = sendType,
                scheduledDate = scheduledDate,
                sheetState = sheetState,
                onCancel = { hideSendSheet(fragment) }
            )
        }

        @Composable
        private fun makeBottomSheetLambda5(
            fragment: CampaignDetailContainerFragment,
            sendType: MutableState<Boolean>,
            scheduledDate: MutableState<Long?>,
            sheetState: SheetState,
            it: SheetState
        ) {
            SendSheetFrame {
                makeBottomSheetLambda5Context(
                    fragment = fragment,
                    sendType = sendType,
                    scheduledDate = scheduledDate,
                    sheetState = sheetState
                )
            }
        }


        /**
         * Returns true for every target value, so no sheet state change is refused.
         */
        private fun makeBottomSheetLambda4(sheetValue: SheetValue): Boolean {
            return true
        }


        private fun makeBottomSheetLambda3Reset(fragment: CampaignDetailContainerFragment) {
            // This clears showBottomSheet, which is a separate flag from showSendBottomSheet used
            // by the send sheet.
            fragment.getEmailCampaignSharedViewModel().showBottomSheet.value = false
        }

        @Composable
        private fun makeBottomSheetLambda3(
            fragment: CampaignDetailContainerFragment,
            sheetState: SheetState
        ) {
            // Multi-select list for lawful basis. Its sheet action clears showBottomSheet to close
            // it.
            ComposeListScreen(
                listUIViewModel = fragment.getListUiViewModel(),
                listModifier = ListModifiers.LAWFUL_BASIS,
                listTitle = fragment.requireContext().getString(R.string.label_lawful_basis),
                isMultiSelect = true,
                bottomSheetState = sheetState,
                bottomSheetAction = { makeBottomSheetLambda3Reset(fragment) }
            )
        }

    }
}

/*
 * Hosts the detail screen of one email campaign. It loads the campaign, merge tags and associated
 * planner, then fills a header and an overview/configuration pager, and it runs the toolbar
 * actions: send, pause, clone, delete and custom domain. Observers on view model LiveData update
 * the header and the toolbar, and they report action progress by writing a state into the back
 * stack entry's saved state. Most one-shot results are set back to null or Loading once handled.
 * To send, onSendClicked or onReschedule first check getSendBlocker, then prepare DateViewModel
 * and the nested SendEmailCampaignViewModel and raise showSendBottomSheet; sliding the sheet's
 * button calls sendCampaign, and sendAPIObserver reports the outcome. The view binding is inflated
 * once per instance, and isViewCreated marks a fresh inflate, which gates the one-time setup.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.SharedPreferences
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.compose.ListState
import com.zoho.ma.databinding.FragmentCampaignDetailContainerBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModel
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import java.util.HashMap
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.zoho.ma.component.compose.ViewDivider
import com.zoho.ma.component.send.SendScheduleDates
import android.widget.Toast
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.base.Globals
import com.zoho.ma.component.date.DateViewModel
import com.zoho.ma.component.send.ScheduleSelection
import com.zoho.ma.component.send.SendBlocker
import com.zoho.ma.component.send.SendReadiness
import com.zoho.ma.component.send.canSendSchedule
import com.zoho.ma.component.send.currentSelection
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.data.RequestType
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.CampaignV3
import com.zoho.ma.domain.campaignV3.model.ExactCountDetails
import com.zoho.ma.ktextensions.getJsonObjectOrNull
import com.zoho.ma.ktextensions.getStrings
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.viewmodel.MergeTagsViewModel
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.GlobalDataViewModel
import com.zoho.ma.viewpresenter.ListUpdateEvent
import com.zoho.ma.viewpresenter.RecordDeletedError
import com.zoho.ma.viewpresenter.UnScheduledCampaignError
import com.zoho.ma.viewpresenter.whatsapp.EmailCampaignActionEvent
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zoho.ma.component.send.DragToActionState
import com.zoho.ma.component.send.SendProblem
import com.zoho.ma.component.send.slideToConfirmText
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.ktextensions.setStatusBackground
import com.zoho.ma.ktextensions.showMaterialDialog
import kotlinx.coroutines.launch
import android.content.DialogInterface
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.zoho.ma.component.send.selectTimeZone
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.kmp.common.timezone.TimeZoneDataModelList
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.util.openActionStateBottomSheet
import com.zoho.ma.util.navigateIfInDestination
import java.util.TimeZone
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import com.zoho.ma.component.DateUI
import com.zoho.ma.component.date.ui.DateTimePickerUI
import com.zoho.ma.compose.MABottomSheetWithContent
import com.zoho.ma.util.ViewUtils
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Dp
import com.zoho.ma.component.send.SendScheduleWithoutOptions
import com.zoho.ma.component.send.SendSheetBody
import com.zoho.ma.ktextensions.toNonNullInt
import kotlinx.coroutines.flow.update
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.ma.component.date.DateParams
import com.zoho.ma.component.date.DateSingleParams
import com.zoho.ma.component.send.sendEventFor
import com.zoho.ma.kmp.emailcampaign.BatchData
import com.zoho.ma.kmp.emailcampaign.EmailCampaignRepository
import com.zoho.ma.kmp.emailcampaign.ScheduleData
import com.zoho.ma.kmp.emailcampaign.SendMode
import com.zoho.ma.kmp.emailcampaign.SendType
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.visible
import kotlinx.coroutines.Dispatchers
import com.zoho.ma.kmp.common.datamodel.StatusResponse
import com.zoho.ma.kmp.emailcampaign.datamodel.CampaignValidation
import com.zoho.ma.kmp.planner.datamodel.PlannerList

/**
 * Koin supplies most of the view models and the preferences. The navigation arguments carry the
 * campaign id, name, status, created date and time, and a bot-filtering flag stored as a string.
 * The companion holds the send sheet's limits and small composable helpers, and the nested
 * SendEmailCampaignViewModel holds the send sheet's state.
 */
class CampaignDetailContainerFragment : BaseFragment() {

    /**
     * The constants bound the batch and gap options and the send icon's alpha. The private helpers
     * build pieces of the send sheet and its stepper, and they reach the fragment's view models
     * through a fragment reference.
     */
    companion object {
        /**
         * Allowed gaps between batches, in minutes. The view model exposes this list as
         * timeListMinute, and onViewCreated maps each entry through getBatchTimeGapLabel: 15, 30
         * and 45 become minute labels, while 60 up to 360 become hour labels showing 1 to 6.
         */
        private val BATCH_TIME_GAPS_MINUTES = listOf(
            15, 30, 45, 60, 120, 180, 240, 300, 360
        )
        /**
         * MIN_BATCHES and MAX_BATCHES build batchList as the strings "2" to "25", which is 24
         * entries. Index 0 therefore means two batches and index 23 means twenty-five, and the
         * stepper and dropdowns move within those indices.
         */
        private const val MIN_BATCHES = 2
        private const val MAX_BATCHES = 25
        /**
         * Same count as the "7" that resetSendOptions and the view model look up in batchList,
         * which is index 5.
         */
        private const val DEFAULT_BATCHES = 7
        /**
         * Default gap for both send modes. Its index in BATCH_TIME_GAPS_MINUTES is 6, and
         * resetSendOptions and the view model's initial state both use that index.
         */
        private const val DEFAULT_BATCH_TIME_GAP_MINUTES = 180
        /**
         * Drawable alpha on Android's 0 to 255 scale. updateSendEnabledState gives the toolbar
         * send icon this full opacity when getSendBlocker returns null.
         */
        private const val ENABLED_ICON_ALPHA = 255
        /**
         * Alpha for the send icon while a blocker exists, about 38 percent of full opacity, so the
         * icon looks inactive but still takes taps that explain the blocker.
         */
        private const val DISABLED_ICON_ALPHA = 97
        /**
         * getSendProblems adds NOT_ENOUGH_RECIPIENTS_FOR_AB for an A/B campaign whose qualified
         * count is between 1 and 3. A count of 0 gets the no-eligible-contacts problem instead.
         */
        private const val AB_CAMPAIGN_MIN_RECIPIENTS = 4
        const val INSTANT = "instant"
        const val LATER = "later"
        /**
         * Request key used by sendNowDismissObserver with setFragmentResult. A listener registered
         * under this key receives an empty Bundle when the observed flag becomes true.
         */
        const val SEND_CAMPAIGN_BOTTOM_SHEET_DISMISS_REQ_KEY = "send_campaign_bottom_sheet_dismiss"


        /**
         * Title of the send sheet header. The text colour comes from resources, and the font style
         * is resolved from the given context with subheading_3_medium.
         */
        @Composable
        private fun sendSheetTitle(context: Context) {
            Text(
                text = stringResource(id = R.string.action_send),
                color = colorResource(R.color.sys_content_primary),
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                    context,
                    ZohoMarketingGardetiaTextStyle.subheading_3_medium
                )
            )
        }

        /**
         * Runs the given dismiss callback. In sendSheetHeader this is the onPop that
         * SendScheduleBottomSheet received, which clears showSendBottomSheet.
         */
        private fun dismissSendScheduleBottomSheet(onDismiss: () -> Unit) {
            onDismiss()
        }

        /**
         * Writes the mode picked in SendTypeSwitcherUI into the send view model.
         * SendModeSheetContent recomposes on the new mode, and the LaunchedEffect in
         * SendScheduleBottomSheet updates isMoved to match.
         */
        private fun setSendMode(
            fragment: CampaignDetailContainerFragment,
            it: SendModeUIState
        ) {
            fragment.sendEmailCampaignViewModel.sendMode.value = it
        }

        private fun sendScheduleBottomSheetLambda1(it: MutableState<Boolean>): Boolean {
            return it.value
        }

        private fun sendScheduleBottomSheetLambda2(it: MutableState<Boolean>, value: Boolean) {
            it.value = value
        }


        /**
         * Header row of the send sheet. The toolbar with a close icon takes 55 percent of the
         * width, and the send-now/send-later switcher takes the rest. The switcher is fed
         * sendType's value, which SendScheduleBottomSheet keeps true while the mode is SEND_LATER.
         */
        @Composable
        private fun sendSheetHeader(
            onDismiss: () -> Unit,
            fragment: CampaignDetailContainerFragment,
            it: Context,
            sendType: MutableState<Boolean>
        ) {
            Row {
                MaToolbar(
                    modifier = Modifier.fillMaxWidth(0.55f),
                    navigationIcon = R.drawable.ic_aknb_cancel_large,
                    onNavigationClick = { dismissSendScheduleBottomSheet(onDismiss) },
                    titleContent = { sendSheetTitle(it) },
                    isBottomSheet = true
                )
                SendTypeSwitcherUI(
                    sendScheduleBottomSheetLambda1(sendType),
                    { setSendMode(fragment, it) }
                )
            }
        }

        /**
         * Formats epoch millis with UTC as the default zone. It returns "-" when
         * DateTimeUtil.format gives null, which is the same fallback FNSendModeBody uses for its
         * header date.
         */
        private fun formatUtcDateOrDash(l: Long?): String {
            return DateTimeUtil.format(l, defaultTimeZone = "UTC") ?: "-"
        }

        /**
         * Companion form of the slide-to-send control, with the same label, drag state and enabled
         * check as SendSlideToSendButton. When triggered it calls sendCampaign directly and does
         * not set blockInput first.
         */
        @Composable
        private fun dragToSendButton(fragment: CampaignDetailContainerFragment) {
            val slideToSendText = fragment.getSlideToSendText()
            val sendType = fragment.sendEmailCampaignViewModel
            val showWarning = fragment.canSendSelection()

            DragToActionButton(
                text = slideToSendText,
                dragState = sendType.sendDragState,
                enabled = showWarning,
                onActionTriggered = { fragment.sendCampaign() }
            )
        }

        private fun sendLaterHeaderLambda4(onEdit: () -> Unit) {
            onEdit()
        }


        private fun isIncreasing(it: MutableState<Boolean>): Boolean {
            return it.value
        }

        private fun setIncreasing(it: MutableState<Boolean>, value: Boolean) {
            it.value = value
        }

        private fun rangeIncreaserLambda0() {}

        private fun rangeIncreaserLambda1() {}

        /**
         * Centred value label at least 60dp wide and filling the row's height. The width stays
         * steady while values of different lengths slide in and out.
         */
        @Composable
        private fun AnimatedContentScope.rangeIncreaserValueLabel(context: Context, common: String) {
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
         * Start offset of the incoming value. With a measured width of 120 px it starts at +120,
         * on the right, when increasing, and at −120, on the left, when decreasing.
         */
        private fun rangeIncreaserEnterOffset(it: MutableState<Boolean>, px: Int): Int {
            return if (isIncreasing(it)) px else -px
        }

        /**
         * Mirror of the entry offset. When increasing, the old value leaves towards −px, so both
         * values move left together; when decreasing, it leaves towards +px.
         */
        private fun rangeIncreaserExitOffset(it: MutableState<Boolean>, px: Int): Int {
            return if (isIncreasing(it)) -px else px
        }

        // New value slides in from the right when increasing and from the left when decreasing.
        private fun AnimatedContentTransitionScope<String>.rangeIncreaserSlideTransition(
            state: MutableState<Boolean>
        ): ContentTransform {
            // Both halves run over 200 ms, so the incoming and outgoing values finish together.
            val slideInExit = slideInHorizontally(
                animationSpec = tween(200),
                initialOffsetX = { rangeIncreaserEnterOffset(state, it) }
            )
            val slideOutExit = slideOutHorizontally(
                animationSpec = tween(200),
                targetOffsetX = { rangeIncreaserExitOffset(state, it) }
            )
            return slideInExit.togetherWith(slideOutExit)
        }


        /**
         * Steps value down by one and records a decrease for the slide transition. It sets index
         * to whether the minus control stays usable, computed from the old value: 3 becomes 2 with
         * index true, and 1 becomes 0 with index false. The caller keeps value above 0, since this
         * subtracts without a bound check, and onValueChange runs last, after both states are
         * written.
         */
        private fun rangeIncreaserDecrease(
            index: MutableState<Boolean>,
            value: MutableState<Int>,
            onValueChange: () -> Unit,
            onIncreaseEditStates: MutableState<Boolean>
        ) {
            setIncreasing(onIncreaseEditStates, false)
            index.value = value.value - 1 != 0
            value.value = value.value - 1
            onValueChange()
        }

        /**
         * Clearing showSendBottomSheet closes the send sheet, which MakeBottomSheetComposable
         * hosts through MABottomSheetWithContent.
         */
        private fun hideSendSheet(fragment: CampaignDetailContainerFragment) {
            fragment.emailCampaignSharedViewModel.showSendBottomSheet.value = false
        }

        /**
         * Steps value up and sets index to whether the plus control stays usable. With 24 items
         * the last index is 23: value 21 becomes 22 with index true, and value 22 becomes 23 with
         * index false. The caller keeps value below items.size − 1.
         */
        private fun rangeIncreaserIncrease(
            index: MutableState<Boolean>,
            value: MutableState<Int>,
            items: List<String>,
            onValueChange: () -> Unit,
            onIncreaseEditStates: MutableState<Boolean>
        ) {
            setIncreasing(onIncreaseEditStates, true)
            index.value = value.value + 1 != items.size - 1
            value.value = value.value + 1
            onValueChange()
        }

        /**
         * Send-later summary with a label, the date, then a row holding the time at 90 percent
         * width and an edit icon tinted with the primary colour. IntrinsicSize.Min on the row lets
         * the icon's fillMaxHeight match the time text's height.
         */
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

        /**
         * Hosts SendScheduleBottomSheet with fresh 0.dp ink-drop states remembered at this call
         * site. Its onPop clears showSendBottomSheet, so closing from the header hides the sheet.
         */
        @Composable
        private fun sendSheetContent(
            fragment: CampaignDetailContainerFragment,
            sendType: MutableState<Boolean>,
            scheduledDate: MutableState<Long?>,
            sheetState: SheetState
        ) {
            fragment.SendScheduleBottomSheet(
                inkDrop = remember { mutableStateOf(0.dp) },
                inkDropOffset = remember { mutableStateOf(0.dp) },
                sheetState = sheetState,
                onPop = { hideSendSheet(fragment) }
            )
        }

        /**
         * Wraps sendSheetContent in SendSheetFrame and passes sheetState through unchanged.
         */
        @Composable
        private fun framedSendSheetContent(
            fragment: CampaignDetailContainerFragment,
            sendType: MutableState<Boolean>,
            scheduledDate: MutableState<Long?>,
            sheetState: SheetState,
            it: SheetState
        ) {
            SendSheetFrame {
                sendSheetContent(
                    fragment = fragment,
                    sendType = sendType,
                    scheduledDate = scheduledDate,
                    sheetState = sheetState
                )
            }
        }


        /**
         * Returns true for every SheetValue.
         */
        private fun acceptEverySheetValue(sheetValue: SheetValue): Boolean {
            return true
        }


        /**
         * Clearing showBottomSheet hides the lawful basis sheet, the first sheet declared in
         * MakeBottomSheetComposable.
         */
        private fun hideLawfulBasisSheet(fragment: CampaignDetailContainerFragment) {
            fragment.emailCampaignSharedViewModel.showBottomSheet.value = false
        }

        /**
         * Lawful basis list drawn with the activity-scoped listUiViewModel under the LAWFUL_BASIS
         * identifier. Its selection state is therefore kept apart from the fragment-scoped
         * listViewModel that backs the time zone picker.
         */
        @Composable
        private fun lawfulBasisSheetContent(
            fragment: CampaignDetailContainerFragment,
            sheetState: SheetState
        ) {
            ComposeListScreen(
                viewModel = fragment.listUiViewModel,
                identifier = ListModifiers.LAWFUL_BASIS,
                title = fragment.requireContext().getString(R.string.label_lawful_basis),
                isVisible = true,
                bottomSheetState = sheetState,
                onPop = { hideLawfulBasisSheet(fragment) }
            )
        }

        /**
         * Saved-state key whose Boolean value starts retryObserver. onViewCreated observes the
         * same key, written there as a literal string.
         */
        private const val ACTION_BOTTOM_SHEET_RETRY_KEY = "action_bottom_sheet_retry"

    }

    /**
     * Fragment-scoped through Koin. It loads the detail and the associated planner, remembers the
     * tab position, and records whether a detail was already handled. It also keeps the back stack
     * entry's savedStateHandle for retries.
     */
    private val campaignDetailViewModel: CampaignDetailViewModel by viewModel()
    private val mergeTagViewModel: MergeTagsViewModel by viewModel()
    /**
     * Navigation arguments. campaignId keys every fetch and action, while name, status, created
     * date and time fill the header before the detail arrives.
     */
    private val args by navArgs<CampaignDetailContainerFragmentArgs>()
    private val navControlViewModel: NavControlViewModel by activityViewModels()
    /**
     * Fragment-scoped state used by the sheets and tabs. It holds the merge tags, the rendered
     * detail, the lawful basis data, the preview URL, and the two flags that show the lawful basis
     * and send sheets.
     */
    private val emailCampaignSharedViewModel: EmailCampaignSharedViewModel by viewModel()
    private val emailCampaignActionViewModel:
            EmailCampaignActionViewModel by viewModel()
    private val globalDataViewModel: GlobalDataViewModel by activityViewModel()
    /**
     * Activity-scoped list state, used only by the lawful basis sheet.
     */
    private val listUiViewModel: ListUIViewModel by activityViewModel()
    /**
     * Internal so that companion helpers can reach it through a fragment reference. It holds the
     * send sheet's mode, options, drag state, and the send and validation results.
     */
    internal val sendEmailCampaignViewModel: SendEmailCampaignViewModel by viewModel()
    /**
     * Supplies the recipient count and the A and B version details that getSendBlocker,
     * getSendProblems and getQualifiedRecipientCount read.
     */
    private val campaignConfigurationViewModel: CampaignConfigurationViewModel by viewModel()
    /**
     * Fragment-scoped list state for the time zone picker, kept separate from listUiViewModel so
     * the two lists keep their own selections.
     */
    private val listViewModel: ListUIViewModel by viewModel()
    /**
     * Holds the picker's date, time and zone with their defaults. FNSendModeBody reads it for the
     * header, and sendCampaign reads it to build the schedule string.
     */
    private val dateViewModel: DateViewModel by viewModel()
    /**
     * Time zone models keyed by timezoneLabel and filled by timeZoneObserver. The map is empty
     * until the zone list arrives, so lookups in setDateDetail, onReschedule and
     * timeZoneListObserver find nothing before then.
     */
    private val mappedData = hashMapOf<String, TimeZoneDataModel>()
    /**
     * Preferences resolved through Koin with a named qualifier when the fragment is constructed.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Read once at construction, so this instance keeps the zone label it saw then. The label is
     * matched against each model's timezoneLabel and passed to the date helpers.
     */
    private val currentTimeZone = userPrefs.getString("time_zone")

    /**
     * Latest loaded detail, null until the first result. The detail observer and setCampaignDetail
     * write it, and the send checks, dialogs and reschedule read it.
     */
    private var campaignDetail: CampaignDetailDataModel? = null
    /**
     * Inflated once per fragment instance in onCreateView and reused when the view is recreated,
     * so its views keep their contents across back-stack returns.
     */
    private lateinit var binding: FragmentCampaignDetailContainerBinding
    /**
     * True only when onCreateView inflated a new binding. It gates the header setup from the
     * arguments, the app bar offset listener, and the detail observer's early return.
     */
    private var isViewCreated: Boolean = false
    private var todayMillis: Long = 0L


    private val mergeTagObserver = Observer<HashMap<String, String>?> { result ->
        // Published to the shared view model, where the configuration tab reads the merge tags.
        result?.let { emailCampaignSharedViewModel.mergeTagData.value = DataState.Success(it) }
    }

    /**
     * Returns true for every item id, so each click counts as handled even for ids without a
     * branch.
     */
    private val menuItemClickListener =
        Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sendEmailCampaign -> onSendClicked()
                R.id.cloneEmailCampaign -> showCloneCampaignDialog()
                R.id.pauseEmailCampaign -> showPauseCampaignDialog()
                R.id.deleteEmailCampaign -> showDeleteCampaignDialog()
                R.id.custom_domain -> {
                    findNavController().navigateIfInDestination(R.id.campaignDetailContainerFragment,
                        CampaignDetailContainerFragmentDirections.actionCampaignToCustomDomain()
                    )
                }
            }
            true
        }

    /**
     * Every callback is empty. setCampaignDetail registers this listener on the tab layout.
     */
    private val tabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }


    private val recipientObserver =
        Observer<EstimatedCount> {
            // A new recipient count can lift or add a send blocker.
            updateSendEnabledState()
        }

    /**
     * Handles the clone result. Loading and errors drive the action sheet. Success completes the
     * sheet, shows the server message if there is one, and posts a ListUpdateEvent on the default
     * EventBus.
     */
    private val cloneCampaignObserver =
        Observer<DataState<CampaignV3?>?> { result ->
            when (result) {
                is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
                is DataState.Success -> {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                    result.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                    EventBus.getDefault().post(ListUpdateEvent())
                }
                is DataState.FullScreenError -> {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(result.toEmptyStateData()))
                }
                else -> {}
            }
            // Reset so a re-attached observer does not handle the same result again.
            if (result != null) emailCampaignActionViewModel.cloneCampaignLiveData.value = null
        }

    /**
     * Runs when a retry flag is written under the retry key. The sheet goes back to loading, and
     * the action view model's retryAction, if one is set, runs again.
     */
    private val retryObserver =
        Observer<Boolean?> { isRetry ->
            isRetry ?: return@Observer
            setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            emailCampaignActionViewModel.retryAction?.invoke()
            // Reset so the retry is not repeated.
            campaignDetailViewModel.savedStateHandle?.getLiveData<Boolean>(ACTION_BOTTOM_SHEET_RETRY_KEY)?.postValue(null)
        }

    // ---- from CampaignDetailContainerFragment.2.kt (class CampaignDetailContainerFragment : BaseFragment() {)


    // ---- from CampaignDetailContainerFragment.3.kt (class CampaignDetailContainerFragment: BaseFragment() {)
    // Send-sheet content of the campaign detail screen: the slide-to-send button, the animated
    // send-now / send-later options and the toolbar menu observer.

    // Shows the clone and delete actions once the associated planner state arrives.
    private val associatedPlannerObserver = Observer<DataState<PlannerList>> {
        // Any DataState, including loading or an error, makes both items visible. The planner data
        // itself is not read here.
        binding.toolbar.menu.findItem(R.id.cloneEmailCampaign)?.isVisible = true
        binding.toolbar.menu.findItem(R.id.deleteEmailCampaign)?.isVisible = true
    }

    /**
     * A choice within a send mode. setSendType maps the server's schedule type to it, and
     * getSendType maps it to the SendType sent to the backend. FNSendModeBody offers TIME_WRAP
     * only under send later.
     */
    enum class SendTypeUIState {
        FIXED,
        BATCH,
        TIME_WRAP,
        SMART_SEND
    }

    /**
     * Slide-to-send control of the sheet. Its enabled state follows canSendSelection and its label
     * follows getSlideToSendText, and both are recomputed on each recomposition.
     */
    @Composable
    private fun SendSlideToSendButton() {
        DragToActionButton(
            getSlideToSendText(),
            sendEmailCampaignViewModel.sendDragState,
            Modifier,
            canSendSelection()
        ) {
            // Input is blocked before sendCampaign runs; the send result observer unblocks it.
            sendEmailCampaignViewModel.blockInput.value = true
            sendCampaign()
        }
    }

    /**
     * contacts receives the time-gap labels from SendScheduleBottomSheet and passes them to
     * BatchesUI as its second dropdown list.
     */
    @Composable
    private fun SendModeSheetContent(contacts: List<String>) {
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
        // Send now offers fixed, batch and optimal-time cards. Send later shows a date header and
        // adds a card for the recipients' time zones. Each card writes its value into the mode's
        // current state. Only the batch card opens BatchesUI, and every other card sets the
        // batches flag back to false.
        Column {
            if (sendMode == SendModeUIState.SEND_NOW) {
                // The description shows today's text in the preference time zone.
                CardTitleDescription(
                    modifier = Modifier,
                    title = stringResource(R.string.action_send_now),
                    description = SendScheduleDates.todayText(currentTimeZone),
                    currentSendState = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.FIXED,
                    onSelected = { sendEmailCampaignViewModel.sendNowAddBatches.value = false }
                )

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_in_batches),
                    description = stringResource(R.string.send_your_campaign_to_contacts_in_smaller_batches),
                    currentSendState = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.BATCH,
                    onSelected = {
                        onSendNowBatchChange()
                        sendEmailCampaignViewModel.sendNowAddBatches.value = true
                    },
                )

                // Shown only while sendNowAddBatches is true. The first dropdown changes
                // sendNowBatchIndex within batchList, and the second changes
                // sendNowTimeIntervalIndex within the time labels.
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
                    currentSendState = sendEmailCampaignViewModel.sendNowCurrentState,
                    value = SendTypeUIState.SMART_SEND,
                    onSelected = {
                        sendEmailCampaignViewModel.sendNowAddBatches.value = false
                    },
                )
            } else {

                // Reading these states here ties the header to the picker, so a new date, time or
                // zone recomposes it.
                val date = dateViewModel.singleDate.value
                val timeZone = dateViewModel.timeZone.value
                val time = dateViewModel.time.value

                // The time label comes from the picker's hour and minute. The date is formatted
                // with UTC as the default zone, which matches the yyyy-MM-dd text sendCampaign
                // builds from the same millis.
                val getTiming = DateTimeUtil.getDateString(time.initialHour,time.initialMinute)
                val dateText = DateTimeUtil.format(date, defaultTimeZone = "UTC")
                // The date and time are joined by ", ", with "-" in place of the date when format
                // returns null.
                val displayText = "${dateText ?: "-"}, $getTiming"

                // The zone line stays blank when no zone is picked.
                val zoneName = timeZone?.name ?: ""

                // Tapping the header raises showDialog, which MakeBottomSheetComposable passes to
                // DateTimePickerUI to open the picker.
                SendLaterHeader(date = displayText, timeZone = zoneName, onClick = {
                    sendEmailCampaignViewModel.showDialog.value = true

                }, modifier = Modifier)

                ViewDivider(Modifier.padding(top = 16.dp).fillMaxWidth(1f).height(1.dp))

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_fixed_time),
                    description = stringResource(R.string.pick_a_specific_date_and_time_to_send),
                    currentSendState = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.FIXED,
                    onSelected = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

                // Only send later offers TIME_WRAP. On reschedule, setSendType maps the server's
                // "timewarp" to this card.
                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_at_recipient_time_zone),
                    description = stringResource(R.string.campaigns_are_sent_at_each_contacts_local_time),
                    currentSendState = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.TIME_WRAP,
                    onSelected = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

                CardTitleDescription(
                    modifier = Modifier.padding(top = 16.dp),
                    title = stringResource(R.string.label_send_in_batches),
                    description = stringResource(R.string.send_your_campaign_to_contacts_in_smaller_batches),
                    currentSendState = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.BATCH,
                    onSelected = {
                        onSendLaterBatchChanged()
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = true
                    },
                )

                // Same pair of dropdowns as under send now, bound to the send-later indices and
                // expanded by sendLaterAddBatches.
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
                    currentSendState = sendEmailCampaignViewModel.sendLaterCurrentState,
                    value = SendTypeUIState.SMART_SEND,
                    onSelected = {
                        sendEmailCampaignViewModel.sendLaterAddBatches.value = false
                    },
                )

            }
        }
    }

    // ---- from CampaignDetailContainerFragment.4.kt (class CampaignDetailContainerFragment : BaseFragment() {)




    private fun campaignDetailObserver() = Observer<DataState<CampaignDetailDataModel>?> { state ->
        campaignDetail = state?.data
        // campaignDetail is updated above in every case. The rest is skipped when a detail was
        // already handled and the binding was reused, since the views still show it and LiveData
        // replays its last value to the new observer.
        if (campaignDetailViewModel.isCampaignDetailUpdated && !isViewCreated) {
            return@Observer
        }
        when (state) {
            is DataState.Success -> {
                setCampaignDetail(state.data)
                val data = state.data
                // Scheduled campaigns are validated as well, because onReschedule opens the same
                // sheet and getSendBlocker reads validateState.
                if (data != null && (isSendableStatus(data) || isScheduled())) {
                    sendEmailCampaignViewModel.validateCampaign(data)
                }
                // Recomputes the send item's visibility and its icon alpha from the new detail.
                canShowSendCampaign()
            }
            is DataState.FullScreenError -> {
                // On an error, the empty state shows the error and both the pager and the spinner
                // are hidden.
                binding.campaignDetailEmptyStateView.showError(state.toEmptyStateData())
                binding.campaignDetailViewPager.isGone = true
                binding.progressBar.isGone = true
                // A record-deleted error resolves its title arguments to strings, formats the
                // title with them, and leaves the screen through onCampaignDeleted.
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs.filterNotNull().toTypedArray())
                        onCampaignDeleted(getString(title, *strings))
                    }
                }
            }
            else -> {}
        }
        // Set after errors too, so any later replay to a reused view returns early above.
        campaignDetailViewModel.isCampaignDetailUpdated = true
    }

    /**
     * Enabled state of the slide-to-send control. It passes the reschedule origin, whether send
     * later is chosen, and the picker's current selection, which includes the send-options triple,
     * or null for A/B.
     */
    private fun canSendSelection(): Boolean {
        return canSendSchedule(
            sendEmailCampaignViewModel.rescheduleOrigin.value as ScheduleSelection?,
            sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
            dateViewModel.currentSelection(getSendOptions())
        )
    }

    /**
     * The send item shows only for a draft or reviewed campaign that is not an RSS master, and
     * only while the send has not already succeeded. It is false when no detail is loaded.
     */
    private fun canShowSendCampaign() {
        val isButtonTobeShown = campaignDetail?.let {
            isSendableStatus(it) && sendEmailCampaignViewModel.sendApiState.value !is DataState.Success
        } ?: false
        binding.toolbar.menu.findItem(R.id.sendEmailCampaign)?.isVisible = isButtonTobeShown
        updateSendEnabledState()
    }


    private fun deleteCampaignObserver() = Observer<DataState<*>?> { state ->
        if (state == null) {
            return@Observer
        }
        when (state) {
            is DataState.Success -> {
                state.message?.let { message ->
                    onCampaignDeleted(getString(message))
                }
            }
            is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            is DataState.FullScreenError -> {
                // A deleted record closes the screen as a successful delete does. Any other error
                // goes to the action sheet.
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs.filterNotNull().toTypedArray())
                        onCampaignDeleted(getString(title, *strings))
                    }
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(state.toEmptyStateData()))
                }
            }
            else -> {}
        }
        // Cleared so each delete result is handled once.
        emailCampaignActionViewModel.deleteCampaignLiveData.setValue(null)
    }

    /**
     * Gaps under an hour use the minutes string. Longer gaps use whole hours by integer division,
     * so 180 gives 3 and 120 gives 2.
     */
    private fun getBatchTimeGapLabel(minutes: Int): String {
        if (minutes < 60) {
            return getString(R.string.param0_min, minutes)
        }
        return getString(R.string.param0_hr, minutes / 60)
    }

    /**
     * Hides every toolbar item, the tabs, the empty state and the pager, and shows the spinner. It
     * then requests the detail from the network, the merge tags and the associated planner, and
     * their observers bring the views back.
     */
    private fun getCampaigns() {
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
        mergeTagViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
        campaignDetailViewModel.getAssociatedPlanner(args.campaignId)
    }

    // Prefers the exact count when it is available, else falls back to the estimate.
    private fun getQualifiedRecipientCount(): Long {
        // Zero when the count has not loaded or holds no data.
        val data = campaignConfigurationViewModel.recipientCountDetail.value?.data ?: return 0L
        // exactCountDetails is parsed into ExactCountDetails. When that gives null, the estimate
        // below is used.
        val exactCountDetails = data.countJson.exactCountDetails.getJsonObjectOrNull(ExactCountDetails.serializer())
        if (exactCountDetails != null) {
            return exactCountDetails.exactCount
        }
        return data.estimatedCount
    }

    // Returns the first reason that keeps the campaign from being sent, or null when nothing blocks it.
    private fun getSendBlocker(): SendBlocker? {
        // Nothing is reported until a detail is loaded and the fragment has a context, so the send
        // icon stays fully opaque in that window.
        val campaignDetail = this.campaignDetail ?: return null
        val context = context ?: return null
        // A/B campaigns are recognised by the campaignType string "abtesting", as in
        // hasSendOptions and getSendProblems.
        val isAbTesting = campaignDetail.campaign.campaignType == "abtesting"
        val variantDetails = listOfNotNull(
            campaignConfigurationViewModel.aCampaignDetail,
            campaignConfigurationViewModel.bCampaignDetail
        )
        // Checks run in this order: launch privilege, problems from getSendProblems, recipient
        // count, validation result, then the A/B versions. SendReadiness.firstOf receives them as
        // lambdas.
        return SendReadiness.firstOf(
            {
                SendReadiness.permission(
                    context,
                    UserPrivilegeManager.can(PrivilegeAction.LAUNCH, PrivilegeModule.CAMPAIGNS)
                )
            },
            { SendReadiness.problems(context, getSendProblems(campaignDetail)) },
            {
                // The trailing lambda requests the recipient count again from the network and
                // returns null.
                SendReadiness.recipientCount(context, campaignConfigurationViewModel.recipientCountDetail.value) {
                    campaignConfigurationViewModel.getRecipientCount(
                        RequestType.NETWORK_ONLY,
                        Globals.portalId,
                        Globals.workspaceId,
                        campaignDetail.campaign.id
                    )
                    null
                }
            },
            {
                // The trailing lambda forces a new validation of this detail, which bypasses the
                // same-object check in validateCampaign, and returns null.
                SendReadiness.validation(context, sendEmailCampaignViewModel.validateState.value) {
                    sendEmailCampaignViewModel.validateCampaign(campaignDetail, true)
                    null
                }
            },
            { getVariantBlocker(isAbTesting, variantDetails) }
        )
    }

    // For an A/B campaign both versions must be loaded before it can be sent.
    private fun getVariantBlocker(
        isAbTesting: Boolean,
        variantDetails: List<DataState<CampaignDetailDataModel>>
    ): SendBlocker? {
        // Blocks only an A/B campaign whose version states are not all Success. An empty list
        // passes, since all is true for it.
        if (!isAbTesting || variantDetails.all { it is DataState.Success }) return null
        return SendBlocker(
            getString(R.string.fetching_ab_versions),
            CustomProperties.SendBlockedType.AB_VERSIONS_PENDING
        )
    }

    // ---- from CampaignDetailContainerFragment.5.kt (class CampaignDetailContainerFragment : BaseFragment() {)
    //region Properties & Lifecycle


    /**
     * View models.
     */

    //endregion Properties & Lifecycle

    //region Batches Behaviour
    /**
     * Looks up the selected send later batch and time interval.
     */
    private fun onSendLaterBatchChanged() {
        val batch = sendEmailCampaignViewModel.batchList[sendEmailCampaignViewModel.sendLaterBatchIndex.value]
        val interval = sendEmailCampaignViewModel.timeList[sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value]
    }

    /**
     * Looks up the selected send now batch and time interval.
     */
    private fun onSendNowBatchChange() {
        val batch = sendEmailCampaignViewModel.batchList[sendEmailCampaignViewModel.sendNowBatchIndex.value]
        val interval = sendEmailCampaignViewModel.timeList[sendEmailCampaignViewModel.sendNowTimeIntervalIndex.value]
    }
    //endregion Batches Behaviour

    //region UI Helpers
    /**
     * Helper function to get send options.
     */
    private fun getSendOptions(): Any? {
        // Null for A/B campaigns. Otherwise it returns the send-later state, batch index and time
        // index, for example (BATCH, 5, 6) after picking batches with the defaults.
        // currentSelection receives it both in canSendSelection and when onReschedule records the
        // origin.
        if (hasSendOptions().not()) return null
        return Triple(
            sendEmailCampaignViewModel.sendLaterCurrentState.value,
            sendEmailCampaignViewModel.sendLaterBatchIndex.value,
            sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value
        )
    }
    //endregion

    //region Lifecycle Helpers
    /**
     * Helper function to initialize toolbar.
     */
    private fun initToolbar() {
        // On tablets the menu is not inflated here. findItem calls then return null, so the
        // visibility and alpha updates elsewhere skip the change.
        if (isTablet().not()) {
            binding.toolbar.apply {
                // Inflating only into an empty menu keeps a reused binding from getting duplicate
                // items.
                if (menu.size() == 0) inflateMenu(R.menu.menu_email_campaign_detail)
                setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                setNavigationOnClickListener { findNavController().navigateUp() }
                setOnMenuItemClickListener(menuItemClickListener)
            }
        }
        // A reused binding keeps the listener added when it was first inflated.
        if (isViewCreated) {
            binding.campaignDetailAppBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(
                    binding.campaignNameInToolbar,
                    binding.campaignDetailHeaderConstraintLayout
                )
            )
        }
    }

    /**
     * Helper function to initialize views.
     */
    private fun initView() {
        // The header is filled from the arguments only on a fresh binding. A reused binding
        // already shows the last rendered header.
        if (isViewCreated) {
            setCampaignDetailInToolbar(args.campaignName, args.status, args.createdDate, args.createdTime)
            // "true" and "false" become Booleans and anything else becomes null, which hides the
            // label. Passing false keeps the value out of the previous back stack entry.
            setBotFiltering(
                when (args.isBotFilteringEnabled) {
                    "true" -> true
                    "false" -> false
                    else -> null
                },
                false
            )
        }
        binding.campaignDetailEmptyStateView.setOnRefreshClickListener(
            View.OnClickListener {
                // Without an active network the refresh tap does nothing, and the empty state
                // stays as it is.
                if (hasActiveNetwork()) {
                    binding.campaignDetailEmptyStateView.setVisibility(View.GONE)
                    binding.campaignDetailViewPager.setVisibility(View.GONE)
                    binding.progressBar.setVisibility(View.VISIBLE)
                    /**
                     * Fetching Campaign Details, Merge Tags, Lawful Basis and Time Zones
                     */
                    campaignDetailViewModel.getCampaignDetail(
                        RequestType.NETWORK_ONLY,
                        Globals.portalId,
                        Globals.workspaceId,
                        args.campaignId
                    )
                    mergeTagViewModel.getMergeTags(Globals.portalId, Globals.workspaceId)
                    // The refresh also fetches lawful basis and time zones again, which
                    // getCampaigns does not request.
                    globalDataViewModel.fetchLawfulBasis()
                    globalDataViewModel.fetchTimeZones()
                }
            }
        )
        binding.tabLayout.setBackgroundColor(requireContext().getColor(R.color.sys_container_primary))
    }
    //endregion Lifecycle Helpers

    //region UI Conditions
    private fun isScheduled(): Boolean {
        // Counts scheduled and scheduled-after-review. It reads the campaignDetail field, so it is
        // false before any detail loads.
        return when (campaignDetail?.campaign?.status) {
            CampaignStatus.SCHEDULED.statusValue,
            CampaignStatus.SCHEDULED_AFTER_REVIEWED.statusValue -> {
                true
            }

            else -> {
                false
            }
        }
    }
    //endregion UI Conditions

    //region Send Editing Helpers

    private fun onSendClicked() {
        // TRIGGERED is logged on every tap. A blocked tap also logs BLOCKED with the blocker's
        // type.
        EventsUtil.addSendEvent(
            Group.EMAIL_CAMPAIGNS,
            Event.SEND,
            CustomProperties.SendAction.TRIGGERED
        )
        val blocker = getSendBlocker()
        if (blocker != null) {
            EventsUtil.addSendEvent(
                Group.EMAIL_CAMPAIGNS,
                Event.SEND,
                CustomProperties.SendAction.BLOCKED,
                blocker.type
            )
            showSendBlocker(blocker)
            return
        }
        // The order gives fresh default date and time, then default options, then a null
        // rescheduleOrigin, so the sheet treats this as a new send rather than a reschedule.
        setDateDetail()
        resetSendOptions()
        sendEmailCampaignViewModel.rescheduleOrigin.value = null
        // The drag control goes back to USER_INPUT and input is unblocked, in case an earlier send
        // left it at SUCCESS or blocked.
        sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
        sendEmailCampaignViewModel.blockInput.value = false
        emailCampaignSharedViewModel.showSendBottomSheet.value = true
    }

    /**
     * Send options apply to every campaign type except A/B testing.
     */
    private fun hasSendOptions(): Boolean {
        // True when no detail is loaded, since a null type is not "abtesting".
        val campaignType = campaignDetail?.campaign?.campaignType
        return campaignType != "abtesting"
    }

    /**
     * Builds the list that getSendBlocker passes to SendReadiness.problems. Missing recipients
     * take priority over a missing topic, so only one of those two is added.
     */
    private fun getSendProblems(model: CampaignDetailDataModel): List<SendProblem> {
        val problems = mutableListOf<SendProblem>()
        val addProblem = { resId: Int, blockedType: CustomProperties.SendBlockedType ->
            problems.add(SendProblem(getString(resId), true, blockedType))
        }

        if (!model.hasRecipients()) {
            addProblem(R.string.recipients_required, CustomProperties.SendBlockedType.NO_RECIPIENTS)
        } else if (!model.hasTopic()) {
            addProblem(R.string.topic_required, CustomProperties.SendBlockedType.NO_TOPIC)
        }
        // For A/B campaigns both versions are checked, leaving out one whose data has not loaded.
        // Otherwise only the campaign itself is checked.
        val campaignsToCheck = if (model.campaign.campaignType == "abtesting") {
            listOfNotNull(
                campaignConfigurationViewModel.aCampaignDetail.data,
                campaignConfigurationViewModel.bCampaignDetail.data
            )
        } else {
            listOf(model)
        }

        campaignsToCheck.forEach { campaignData ->
            val isSubjectMissing = campaignData.subject.isBlank()
            // The sender counts as missing only when both the name and the name merge tag are
            // blank.
            val isSenderFieldMissing = campaignData.senderName.isBlank() && campaignData.senderNameTag.isBlank()

            // A blank subject and a missing sender give one combined NO_EMAIL_DETAILS entry, not
            // two. For an A/B campaign each version can add its own entry.
            if (isSubjectMissing && isSenderFieldMissing) {
                addProblem(R.string.email_details_required, CustomProperties.SendBlockedType.NO_EMAIL_DETAILS)
            } else if (isSubjectMissing) {
                addProblem(R.string.subject_required, CustomProperties.SendBlockedType.NO_SUBJECT)
            } else if (isSenderFieldMissing) {
                // Only Sender is missing
                addProblem(R.string.sender_name_required, CustomProperties.SendBlockedType.NO_SENDER_NAME)
            }
            // Content is checked separately, so one version can add both an email-details problem
            // and a content problem.
            if (!campaignData.hasContent()) {
                addProblem(R.string.content_required, CustomProperties.SendBlockedType.NO_CONTENT)
            }
        }

        // Recipients count checks
        val countState = campaignConfigurationViewModel.recipientCountDetail.value
        // Count checks run only after the count has loaded successfully.
        if (countState is DataState.Success) {
            val count = getQualifiedRecipientCount()
            when {
                // The zero case is matched first. An A/B campaign with 3 qualified recipients gets
                // NOT_ENOUGH_RECIPIENTS_FOR_AB, while one with 0 gets only
                // NO_QUALIFIED_RECIPIENTS.
                count == 0L -> {
                    problems.add(
                        SendProblem(
                            getString(R.string.no_eligible_contacts_found),
                            false,
                            CustomProperties.SendBlockedType.NO_QUALIFIED_RECIPIENTS
                        )
                    )
                }

                model.campaign.campaignType == "abtesting" && count < AB_CAMPAIGN_MIN_RECIPIENTS -> {
                    problems.add(
                        SendProblem(
                            getString(R.string.not_enough_contacts_for_ab_testing),
                            false,
                            CustomProperties.SendBlockedType.NOT_ENOUGH_RECIPIENTS_FOR_AB
                        )
                    )
                }
            }
        }

        // Only a successful validation contributes. Each of its errors becomes a problem carrying
        // the server's description.
        val validationStatus = (sendEmailCampaignViewModel.validateState.value as? DataState.Success<CampaignValidation>)?.data
        validationStatus?.errors?.forEach { error ->
            problems.add(
                SendProblem(
                    error.description,
                    false,
                    CustomProperties.SendBlockedType.VALIDATION_ERROR
                )
            )
        }
        return problems
    }

    /**
     * One tab for draft, scheduled, sending-shortly or RSS master campaigns, and two otherwise.
     * setTabTitles and the tab strip's visibility follow this count.
     */
    private fun getTabCount(v1: CampaignV3): Int {
        return when {
            CampaignStatusHelper.checkCampaignStatus(
                v1.status,
                listOf(DisplayCampaignStatus.DRAFT, DisplayCampaignStatus.SCHEDULED)
            ) || v1.status == CampaignStatus.SENDING_SHORTLY.statusValue ||
                    v1.campaignType == "rss_master" -> 1

            else -> 2
        }
    }

    /**
     * Shared exit for a deleted campaign: a long toast, a list update event, then the action sheet
     * marked completed. The completed state is written before navigateUp pops this entry.
     */
    private fun onCampaignDeleted(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_LONG
        ).show()
        EventBus.getDefault().post(ListUpdateEvent())
        setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
        findNavController().navigateUp()
    }

    /**
     * Draft or reviewed, excluding RSS master campaigns. Both the send item and the validation
     * trigger depend on this.
     */
    private fun isSendableStatus(model: CampaignDetailDataModel): Boolean {
        val campaign = model.campaign
        return (campaign.status == CampaignStatus.DRAFT.statusValue || campaign.status == CampaignStatus.REVIEWED.statusValue) &&
                campaign.campaignType != "rss_master"
    }

    /**
     * The string resource is chosen from two flags: send later, and whether a reschedule origin is
     * set.
     */
    private fun getSlideToSendText(): String {
        val slideToSendTextResId = slideToConfirmText(
            sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
            sendEmailCampaignViewModel.rescheduleOrigin.value != null
        )
        return getString(slideToSendTextResId)
    }

    //endregion Send Editing Helpers

    // ---- from CampaignDetailContainerFragment.6.kt (class CampaignDetailContainerFragment : BaseFragment(R.layout.fragment_campaign_detail_container) {)


    private val campaignActionObserver = Observer<DataState<Pair<String, String>?>?> { state ->
        state ?: return@Observer
        // Covers actions reported through campaignActionLiveData. Loading and success drive the
        // action sheet, success also refetches the detail, and errors are split by type below.
        when (state) {
            is DataState.Loading -> setActionBottomSheetState(ActionStateBottomSheet.State.Loading())
            is DataState.Success -> {
                setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                state.message?.let { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                // NETWORK_ONLY skips cached data so the detail shows the status after the action.
                campaignDetailViewModel.getCampaignDetail(
                    RequestType.NETWORK_ONLY,
                    Globals.portalId,
                    Globals.workspaceId,
                    args.campaignId
                )
                EventBus.getDefault().post(ListUpdateEvent())
            }
            is DataState.FullScreenError -> {
                // A deleted record closes the screen as in the delete flow.
                if (state is RecordDeletedError) {
                    state.title?.let { title ->
                        val strings = requireContext().getStrings(state.titleArgs.filterNotNull().toTypedArray())
                        onCampaignDeleted(getString(title, *strings))
                    }
                } else if (state is UnScheduledCampaignError) {
                    // As the list does: the server's message, and the detail shows the campaign as it now is.
                    setActionBottomSheetState(ActionStateBottomSheet.State.Completed())
                    Toast.makeText(requireContext(), state.apiMessage, Toast.LENGTH_LONG).show()
                    campaignDetailViewModel.getCampaignDetail(RequestType.NETWORK_ONLY, Globals.portalId, Globals.workspaceId, args.campaignId)
                } else {
                    setActionBottomSheetState(ActionStateBottomSheet.State.Error(state.toEmptyStateData()))
                }
            }
            else -> {}
        }
        // Reset so a re-attached observer does not handle the same result again.
        emailCampaignActionViewModel.campaignActionLiveData.value = null
    }



    private val actionsNavResultObserver =
        Observer<ArrayList<Boolean>?> { executeAction(it ?: return@Observer) }

    /** Each flag shows or hides the toolbar action at its position (send, pause, clone, delete). */
    private fun executeAction(actions: ArrayList<Boolean>) {
        // Flags pair with ids by position, and zip stops at the shorter list. For example [true,
        // false] shows send, hides pause, and leaves clone and delete as they were.
        listOf(R.id.sendEmailCampaign, R.id.pauseEmailCampaign, R.id.cloneEmailCampaign, R.id.deleteEmailCampaign)
            .zip(actions).forEach { (id, show) -> binding.toolbar.menu.findItem(id)?.isVisible = show }
    }

    /**
     * A non-null value clears webUrl on the shared view model, then opens the email preview with
     * the received HTML.
     */
    private val baseUrlNavResultObserver = Observer<String?> { html ->
        html?.let {
            emailCampaignSharedViewModel.webUrl = null
            findNavController().navigate(
                NavGraphDirections.toEmailContentPreview(it)
            )
        }
    }

    /**
     * Any non-null value, true or false, runs the send FAB's click handling.
     */
    private val smartSendNavResultObserver = Observer<Boolean?> {
        if (it == null) {
            return@Observer
        }
        binding.fabSendEmailCampaign.callOnClick()
    }



    private val sendAPIObserver = Observer<DataState<StatusResponse>> {
        // isMessageConveyedToUser marks an error as already shown. When LiveData replays the same
        // error to a new observer, it is neither toasted nor tracked again.
        if (it is DataState.FullScreenError && !it.isMessageConveyedToUser) {
            trackSendResult(CustomProperties.SendAction.FAILURE)
            Toast.makeText(
                requireContext(),
                SendReadiness.failureMessage(requireContext(), it),
                Toast.LENGTH_LONG
            ).show()
            // A failure puts the drag control back to USER_INPUT and unblocks input so the user
            // can slide again.
            sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
            sendEmailCampaignViewModel.blockInput.value = false
            it.isMessageConveyedToUser = true
        } else if (it is DataState.Success<*>) {
            // The message depends on the mode: send now gives sent; send later with an origin
            // gives rescheduled; send later without one gives scheduled.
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
            // Closes the send sheet.
            emailCampaignSharedViewModel.showSendBottomSheet.value = false
            sendEmailCampaignViewModel.sendDragState.value = DragToActionState.SUCCESS
            sendEmailCampaignViewModel.blockInput.value = false
            // Refetches so the header, badge and tabs show the new status.
            campaignDetailViewModel.getCampaignDetail(
                RequestType.NETWORK_ONLY, Globals.portalId, Globals.workspaceId, args.campaignId
            )
            EventBus.getDefault().post(ListUpdateEvent())
            binding.toolbar.menu.findItem(R.id.sendEmailCampaign)?.setVisible(false)
            // Replacing Success with Loading makes this branch run once per send, and
            // canShowSendCampaign no longer sees Success after the refetch.
            sendEmailCampaignViewModel.sendApiState.setValue(DataState.Loading())
        }
    }

    /**
     * For a non-null list, shows the restricted-zone dialog through the child fragment manager.
     */
    private val sendLaterRestrictedTimeZoneObserver = Observer<List<TimeZoneDataModel>?> {
        it ?: return@Observer
        RescheduleRestrictedTimeZoneDialogFragment.getInstance(it).showDialog(childFragmentManager)
    }

    /**
     * Only true sends the dismiss result; false and null do nothing.
     */
    private val sendNowDismissObserver = Observer<Boolean?> {
        if (it == true) {
            setFragmentResult(SEND_CAMPAIGN_BOTTOM_SHEET_DISMISS_REQ_KEY, Bundle())
        }
    }

    /**
     * Both modes return to FIXED with batches collapsed. The batch index goes back to "7" (index
     * 5) and the gap to 180 minutes (index 6), matching the view model's initial state.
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
            sendEmailCampaignViewModel.timeListMinute.indexOf(DEFAULT_BATCH_TIME_GAP_MINUTES)
        sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value =
            sendEmailCampaignViewModel.timeListMinute.indexOf(DEFAULT_BATCH_TIME_GAP_MINUTES)
    }

    /**
     * Stores the state under "action_bottom_sheet_state" in the current back stack entry's saved
     * state. Nothing is stored when there is no current entry.
     */
    private fun setActionBottomSheetState(newState: ActionStateBottomSheet.State) {
        findNavController().currentBackStackEntry?.savedStateHandle?.set(
            "action_bottom_sheet_state",
            newState
        )
    }

    /**
     * The badge text is the status display name in uppercase, and the background comes from the
     * same badge detail.
     */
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
     * The visibility switches run even for null, which only shows the pager and hides the spinner
     * and empty state.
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
                // Keeps up to two pages alive on each side of the current one, which covers both
                // tabs.
                offscreenPageLimit = 2
                // A new adapter is built for each rendered detail, so the pages show the latest
                // campaign and tab count.
                adapter = CampaignDetailViewPagerAdapterV3(
                    this@CampaignDetailContainerFragment,
                    tabCount,
                    campaignDetailDataModel.campaign
                )
                setTabTitles(
                    tabCount, campaignDetailDataModel.campaign
                )
                // Tab position saved by onSaveInstanceState. Position 0 needs no restore.
                val pos = campaignDetailViewModel.currentTabPosition

                if (pos != 0) {
                    // Wait for the pager to lay out before restoring the tab
                    lifecycleScope.launch {
                        // Waits 250 ms before moving the pager to the saved tab.
                        kotlinx.coroutines.delay(250)
                        binding.campaignDetailViewPager.setCurrentItem(pos)
                    }
                }

                binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
                // The tab strip is hidden when there is only one tab.
                binding.tabLayout.setVisibility(if (tabCount > 1) View.VISIBLE else View.GONE)
                // Publishes the detail on the shared view model for the pages to read.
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

        // The created-on line is written only while it is empty, so later refreshes keep the first
        // text. With a date and a blank time, only the date is shown.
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
        // Pause shows only for running campaigns and is hidden for every other status, including
        // null.
        binding.toolbar.menu.findItem(R.id.pauseEmailCampaign)?.setVisible(
            campaignStatus == CampaignStatus.RUNNING.statusValue
        )
    }


    /**
     * Maps the server's schedule type to a card: "batchsend" gives BATCH and "timewarp" gives
     * TIME_WRAP, while any unknown value gives FIXED.
     */
    private fun setSendType(sendType: String): SendTypeUIState {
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
            // The third argument is TabLayoutMediator's autoRefresh, so the tabs are rebuilt when
            // the adapter's data changes.
            TabLayoutMediator(
                tabLayout, campaignDetailViewPager, true
            ) { tab, position ->
                if (position == 0) {
                    // The first tab gets leading padding and the last tab trailing padding, both
                    // from ref_padding_16. With a single tab only the leading padding applies,
                    // since position 0 takes the first branch.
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

                // Position 0 is the overview, and any other position is labelled configuration.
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



    // ---- from CampaignDetailContainerFragment.7.kt (class CampaignDetailContainerFragment : BaseFragment() {)

    /** Keeps only the picked time zone selected and applies it to the date picker. */
    private val timeZoneListObserver = Observer<ListState?> {
        // Acts only on TIME_ZONE list events in the Done state.
        when (it?.listModifiers) {
            ListModifiers.TIME_ZONE -> {
                if (it is ListState.Done) {
                    // First selected row. Its id is the zone's timezoneLabel, as set by
                    // timeZoneObserver.
                    val state = listViewModel.selectedLists.firstOrNull()
                    if (state != null) {
                        val model = mappedData[state.id]
                        // Falls back to the default zone when the label is not in mappedData.
                        dateViewModel.selectTimeZone(model ?: dateViewModel.defTimeZone.value)
                        val selected = SnapshotStateList<ListUiState>()
                        selected.add(ListUiState(state.id, null, state.name))
                        // Replaces both lists with the single picked row.
                        listViewModel.setLists(selected, selected)
                    }
                }
            }

            else -> {}
        }
    }

    /** Fills the time zone list and preselects the device's current time zone. */
    private val timeZoneObserver = Observer<DataState<TimeZoneDataModelList>> {
        // Loading and error states are ignored.
        if (it is DataState.Success) {
            val list = ArrayList<ListUiState>()
            var state: ListUiState? = null
            val models = it.data?.list
            if (models != null) {
                for (model in models) {
                    // A repeated label overwrites the earlier entry in mappedData, while the
                    // displayed list keeps every row.
                    mappedData[model.timezoneLabel] = model
                    // The row matching the preference label becomes the preselection; if several
                    // match, the last one wins.
                    if (model.timezoneLabel == currentTimeZone) {
                        state = ListUiState(model.timezoneLabel, null, model.name)
                    }
                    list.add(ListUiState(model.timezoneLabel, null, model.name))
                }
            }
            val holder = ListUiDataHolder(list, false)
            // Preselects only while no default zone exists yet.
            if (dateViewModel.defTimeZone.value == null && state != null) {
                val selected = SnapshotStateList<ListUiState>()
                selected.add(state)
                listViewModel.setLists(selected, selected)
            }
            // The default zone is set only when no zone is picked. It stays null when the
            // preference label is not in the list.
            if (dateViewModel.timeZone.value == null) {
                dateViewModel.setDefaultTimeZone(mappedData[currentTimeZone])
            }
            // Publishes the built rows to the picker's list as a successful result.
            listViewModel.setData(true, false, DataState.Success(holder), true, false, false)
        }
    }

    private fun showDeleteCampaignDialog() {
        // One listener serves both buttons. Only the positive button starts the delete, and either
        // button dismisses the dialog.
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                // Falls back to the argument name when no detail is loaded.
                val subject = campaignDetail?.campaign?.name ?: args.campaignName
                // The action sheet opens with the delete icon and a description naming the
                // campaign, before the delete request starts.
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.delete_24,
                        R.string.deleting_in_progress,
                        R.string.delete_action_description_param0,
                        descriptionArgs = subject
                    )
                )
                campaignDetailViewModel.associatedPlannerLiveData.value?.data?.plannerName

                // deleteCampaignObserver receives the result through deleteCampaignLiveData.
                emailCampaignActionViewModel.deleteCampaign(args.campaignId)
            }
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_delete_the_campaign)
            setPositiveButton(R.string.action_delete, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    private fun showPauseCampaignDialog() {
        // Positive starts the pause, then opens the action sheet whose description uses the loaded
        // campaign's name, which is null before any detail loads.
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                emailCampaignActionViewModel.pauseCampaign(args.campaignId)
                val subject = campaignDetail?.campaign?.name
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.pause_24,
                        R.string.pausing_in_progress,
                        R.string.pausing_action_description_param0,
                        descriptionArgs = subject
                    )
                )
            }
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_pause_the_campaign)
            setMessage(R.string.note_the_campaign_will_be_paused_until_you_resume_it)
            setPositiveButton(R.string.action_pause, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    private fun showCloneCampaignDialog() {
        val listener = DialogInterface.OnClickListener { di, i1 ->
            if (i1 == DialogInterface.BUTTON_POSITIVE) {
                // The clone is named after the loaded campaign or the argument name. The sheet's
                // description uses only the loaded name.
                val subject = campaignDetail?.campaign?.name ?: args.campaignName

                emailCampaignActionViewModel.cloneCampaign(args.campaignId, subject)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.clone_24,
                        R.string.cloning_in_progress,
                        R.string.cloning_action_description_param0,
                        descriptionArgs = campaignDetail?.campaign?.name
                    )
                )
            }
            di.dismiss()
        }
        showMaterialDialog {
            setTitle(R.string.confirm_are_you_sure_you_want_to_clone_the_campaign)
            setPositiveButton(R.string.action_clone, listener)
            setNegativeButton(R.string.action_cancel, listener)
            this
        }
    }

    /**
     * Shows the blocker's message as a toast, then runs its retry action if it has one.
     */
    private fun showSendBlocker(blocker: SendBlocker) {
        showToast(blocker.message)
        blocker.retry?.invoke()
    }

    /**
     * Reports a send attempt with the pending send event, if any, and clears it.
     */
    private fun trackSendResult(action: CustomProperties.SendAction) {
        // Reports with the event that sendCampaign chose. Clearing it afterwards means a second
        // result for the same send is not reported.
        sendEmailCampaignViewModel.pendingSendEvent?.let {
            EventsUtil.addSendEvent(Group.EMAIL_CAMPAIGNS, it, action)
        }
        sendEmailCampaignViewModel.pendingSendEvent = null
    }

    /** Fades the toolbar send icon while sending is blocked. */
    private fun updateSendEnabledState() {
        val bindingLocal = binding
        // Returns when the menu has no send item, for example on tablets, where initToolbar does
        // not inflate the menu.
        val item = bindingLocal.toolbar.menu.findItem(R.id.sendEmailCampaign) ?: return
        // mutate() gives this item its own drawable state, so the alpha change does not reach
        // other users of the same drawable.
        item.icon?.mutate()?.alpha = if (getSendBlocker() == null) ENABLED_ICON_ALPHA else DISABLED_ICON_ALPHA
    }


    @Composable
    fun BatchesUI(
        addBatches: MutableState<Boolean>,
        listOne: List<String>,
        indexOne: MutableState<Int>,
        listTwo: List<String>,
        indexTwo: MutableState<Int>,
        onAdd: () -> Unit,
        onSub: () -> Unit
    ) {
        // Expands vertically with a fade over 300 ms when addBatches turns true, and shrinks with
        // a fade when it turns false.
        AnimatedVisibility(
            addBatches.value,
            enter = expandVertically(tween(300)) + fadeIn(tween(300)),
            exit = shrinkVertically(tween(300)) + fadeOut(tween(300))
        ) {
          Column {
            // The add-batch button runs onAdd. Both dropdowns below run onSub when they change.
            NormalButton(
                onClick = { onAdd() }, modifier = Modifier.clip(RoundedCornerShape(10f)),
                borderColor = colorResource(R.color.sys_border_2), color =
                    Color.Transparent,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                contentPadder = PaddingValues(5.dp)
            ) {
                Icon(Icons.Rounded.Add, null, modifier = Modifier.size(12.dp))
                Text(getString(R.string.add_batch), fontSize = 12.sp)
            }
            androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))
            // Shows the entry at indexOne, or the first entry when that index is out of range, for
            // example −1 from a failed indexOf. listOne must not be empty, since first() throws on
            // an empty list.
            ScheduleSendDropDownSelectable(
                Modifier.clip(RoundedCornerShape(10f)), listOne.getOrNull(indexOne.value ?: 0)
                    ?: listOne.first(), listOne, indexOne, onSub
            )
            androidx.compose.foundation.layout.Spacer(Modifier.height(6.dp))
            // Same fallback for the time-gap list, drawn in bodyMedium.
            ScheduleSendDropDownSelectable(
                Modifier.clip(RoundedCornerShape(10f)), listTwo.getOrNull(indexTwo.value ?: 0)
                    ?: listTwo.first(), listTwo, indexTwo, onSub, MaterialTheme.typography.bodyMedium
            )
          }
        }
    }

    /**
     * A card counts as selected when currentSendState equals value. A tap writes value into the
     * state before onSelected runs, so the callback sees the new choice. Border width, border
     * colour and background animate between the selected and plain looks.
     */
    @Composable
    fun <T> CardTitleDescription(
        modifier: Modifier, title: String, description: String, currentSendState: MutableState<T>,
        value: T, onSelected: () -> Unit
    ) {
        val context = LocalContext.current
        // The styles are remembered without keys, so they are computed once while the card stays
        // in composition.
        val caption = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.caption_regular
            )
        }
        val primary = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(
                context,
                ZohoMarketingGardetiaTextStyle.primary_medium
            )
        }
        val selected = currentSendState.value == value
        // 2dp when selected and 1dp otherwise, animated between the two.
        val borderWidth by animateDpAsState(if (selected) 2.dp else 1.dp)
        val borderColor by animateColorAsState(
            if (selected) colorResource(R.color.sys_primary_default) else colorResource(R.color.sys_border_1)
        )
        val backGroundColor by animateColorAsState(
            if (selected) colorResource(R.color.sys_filter_chip) else colorResource(R.color.sys_container_primary)
        )
        val shape = RoundedCornerShape(10.dp)
        Card(
            modifier.fillMaxWidth(1f).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.sys_primary_selected))
            ) {
                currentSendState.value = value
                onSelected()
            }.clip(RoundedCornerShape(10.dp)),
            shape,
            CardDefaults.cardColors(containerColor = backGroundColor),
            border = BorderStroke(borderWidth, borderColor)
        ) {
            Column {
                Text(title, style = primary)
                Text(description, style = caption)
            }
        }
    }

    // ---- from CampaignDetailContainerFragment.8.kt (class CampaignDetailContainerFragment : BaseFragment() {)
    @Composable
    fun FullScreenInkDrop(startOffset: MutableState<Offset>) {

        // The radius is underlyingValue plus extraInk. Both animate from 0 to the screen height in
        // pixels, so the circle grows to twice that height while the black alpha rises from 0.2 to
        // 1.
        val underlyingValue = remember { Animatable(0f) }
        val topInkValue = remember { Animatable(0.2f) }
        val scope = rememberCoroutineScope()
        val extraInk = remember { Animatable(0f) }
        val heightDp = LocalConfiguration.current.screenHeightDp
        // screenHeightDp is converted to pixels through ViewUtils.dpToPx.
        val collapsedPx = ViewUtils.dpToPx(heightDp)

        Box {
            // Starts the ink animations towards the full screen height
            SideEffect {
                scope.launch { underlyingValue.animateTo(collapsedPx.toFloat()) }
                scope.launch { topInkValue.animateTo(1f) }
                scope.launch { extraInk.animateTo(collapsedPx.toFloat()) }
            }

            Canvas(modifier = Modifier) {
                drawCircle(
                    color = Color.Black.copy(alpha = topInkValue.value),
                    radius = underlyingValue.value + extraInk.value
                )
            }
        }
    }

    /**
     * Both sheets get skipTransitionFlag, which is true here, as their cancellable state. The send
     * sheet gets its own SheetState, so it can differ from the lawful basis sheet's default
     * handling.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MakeBottomSheetComposable() {

        val listSize = remember { mutableStateOf(false) }
        val listSheetSize = remember { mutableStateOf(Offset.Zero) }
        val skipTransitionFlag = remember { mutableStateOf(true) }

        MABottomSheetWithContent(emailCampaignSharedViewModel.showBottomSheet, skipTransitionFlag) { sheetState ->
            lawfulBasisSheetContent(this@CampaignDetailContainerFragment, sheetState)
        }

        // skipPartiallyExpanded makes the send sheet go straight between hidden and fully
        // expanded. confirmValueChange returning true accepts every change, including hiding by a
        // drag.
        val onSheetRangeReached = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { true }
        )

        MABottomSheetWithContent(
            showSheet = emailCampaignSharedViewModel.showSendBottomSheet,
            isCancellable = skipTransitionFlag,
            sheetState = onSheetRangeReached,
        ) { sheetState ->
            sendSheetContent(this@CampaignDetailContainerFragment, remember { mutableStateOf(false) }, remember { mutableStateOf(null) }, sheetState)
            // The ink drop is drawn over the send sheet only while listSize is true.
            if (listSize.value) {
                FullScreenInkDrop(listSheetSize)
            }
        }

        // The picker shows while showDialog is true, which the send-later header sets, and it uses
        // the send view model's cancellable flag.
        DateTimePickerUI(
            dateViewModel,
            listViewModel,
            sendEmailCampaignViewModel.cancellable,
            sendEmailCampaignViewModel.showDialog,
            DateUI.DATE
        ) {}
    }

    /**
     * Minus and plus stepper over batchList at selectedIndex. Minus is usable above index 0 and
     * plus below the last index, and an unusable control is drawn at 20 percent alpha. Minus calls
     * select and plus calls multiSelectorUnits, each after the index changes. selectedIndex must
     * be a valid index, since the label reads batchList[selectedIndex].
     */
    @Composable
    fun RangeIncreaser(
        modifier: Modifier = Modifier,
        text: String = "",
        batchList: List<String>,
        selectedIndex: MutableState<Int>,
        multiSelectorUnits: () -> Unit = {},
        select: () -> Unit = {}
    ) {

        val context = LocalContext.current
        val isAddShow = remember { mutableStateOf(true) }
        val isItemSelected = remember { mutableStateOf(true) }

        // Recomputed on every composition from the index. With 24 entries, index 0 disables minus
        // and index 23 disables plus.
        isItemSelected.value = selectedIndex.value != 0
        isAddShow.value = batchList.size - 1 != selectedIndex.value
        // Direction of the last change, used by the value transition
        val pressedState = remember { mutableStateOf(false) }
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(0.4f), text = text,
                style = ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium),
                color = colorResource(R.color.sys_content_primary)
            )

            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.sys_tags_grey_fill),
                        shape = RoundedCornerShape(10.dp)
                    )
            ) {
                Row(modifier = Modifier.height(IntrinsicSize.Min)) {

                    Image(
                        painter = painterResource(R.drawable.remove_24),
                        contentDescription = null,
                        alpha = if (isItemSelected.value) 1f else 0.2f,
                        modifier = Modifier
                            .clickable(
                                enabled = isItemSelected.value,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default)),
                                onClick = {
                                    if (isItemSelected.value) {
                                        // Steps back one entry, then records a decrease for the
                                        // transition.
                                        selectedIndex.value -= 1
                                        select()
                                        pressedState.value = false
                                    }
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    )

                    ViewDivider(Modifier.width(1.dp).fillMaxHeight())

                    // An increase, where pressedState is true, slides the new value up from below
                    // and moves the old one out at the top. A decrease runs the other way.
                    AnimatedContent(
                        targetState = batchList[selectedIndex.value],
                        transitionSpec = {
                            if (pressedState.value) {
                                (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
                            } else {
                                (slideInVertically { -it } + fadeIn()) togetherWith (slideOutVertically { it } + fadeOut())
                            }
                        }
                    ) { value ->
                        Text(
                            text = value,
                            style = ZohoMarketingGardetia.Fonts.getStyleForCompose(
                                context,
                                ZohoMarketingGardetiaTextStyle.primary_medium
                            ),
                            color = colorResource(R.color.sys_primary_default)
                        )
                    }

                    ViewDivider(Modifier.width(1.dp).fillMaxHeight())

                    Image(
                        painter = painterResource(R.drawable.add_24),
                        contentDescription = null,
                        alpha = if (isAddShow.value) 1f else 0.2f,
                        modifier = Modifier
                            .clickable(
                                enabled = isAddShow.value,
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = colorResource(R.color.sys_primary_default)),
                                onClick = {
                                    if (isAddShow.value && selectedIndex.value < batchList.size - 1) {
                                        // The bound is checked again inside the click, so a click
                                        // at the last index changes nothing.
                                        selectedIndex.value += 1
                                        multiSelectorUnits()
                                        pressedState.value = true
                                    }
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                    )
                }
            }
        }
    }

    /**
     * Always drawn with the 2dp primary border. The whole card is one click target that runs
     * onClick. Each Text passes its own style, so the provided text style only fills what they
     * leave unset.
     */
    @Composable
    fun SendLaterHeader(
        modifier: Modifier = Modifier,
        date: String,
        timeZone: String,
        onClick: () -> Unit
    ) {

        val context = LocalContext.current
        val dateStyle = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.subheading_2_medium)
        }
        val timeZoneStyle = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.caption_regular)
        }
        val providedTextStyle = remember {
            ZohoMarketingGardetia.Fonts.getStyleForCompose(context, ZohoMarketingGardetiaTextStyle.primary_medium)
        }
        val cardShape = RoundedCornerShape(10.dp)
        val cardBorder = BorderStroke(2.dp, colorResource(R.color.sys_primary_default))
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = colorResource(R.color.sys_primary_selected)),
                    onClick = { onClick() }
                )
                .clip(RoundedCornerShape(10.dp)),
            shape = cardShape,
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.sys_container_primary)),
            border = cardBorder
        ) {
            ProvideTextStyle(providedTextStyle) {
                Text(text = date, style = dateStyle)
                Text(text = timeZone, style = timeZoneStyle)
            }
        }
    }

    // ---- from CampaignDetailContainerFragment.9.kt (@AndroidEntryPoint class CampaignDetailContainerFragment : BaseFragment() {)




























    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SendScheduleBottomSheet(
        modifier: Modifier = Modifier,
        inkDrop: MutableState<Dp>,
        inkDropOffset: MutableState<Dp>,
        sheetState: SheetState,
        onPop: () -> Unit,
    ) {
        // Follows sendMode through a LaunchedEffect keyed on the mode: true for SEND_LATER and
        // false for SEND_NOW. It feeds the header switcher, and it starts as true until the effect
        // first runs.
        val isMoved = remember { mutableStateOf(true) }

        LaunchedEffect(sendEmailCampaignViewModel.sendMode.value) {
            isMoved.value = sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER
        }

        // The time-gap labels that onViewCreated fills. They are passed to SendModeSheetContent as
        // its list.
        val timeList = sendEmailCampaignViewModel.timeList

        val context = LocalContext.current

        val currentOffset: @Composable () -> Unit = {
            sendSheetHeader(onPop, this@CampaignDetailContainerFragment, context, isMoved)
        }

        // A/B campaigns, where hasSendOptions is false, use SendScheduleWithoutOptions, which
        // receives the date and list view models directly. Other campaigns get the header, then
        // SendSheetBody with the mode cards and the slide button.
        if (!hasSendOptions()) {
            SendScheduleWithoutOptions(
                sendNow = stringResource(R.string.action_send_now),
                isSendLater = sendEmailCampaignViewModel.sendMode.value == SendModeUIState.SEND_LATER,
                todayText = SendScheduleDates.todayText(currentTimeZone),
                dateViewModel = dateViewModel,
                globalViewModel = listViewModel,
                timezoneLabel = stringResource(R.string.timezones),
                sheetState = sheetState,
                blockInput = sendEmailCampaignViewModel.blockInput.value,
                currentOffset = currentOffset,
                sendAction = { SendSlideToSendButton() },
            )
        } else {
            Column {
                currentOffset()
                SendSheetBody(
                    enabled = sendEmailCampaignViewModel.blockInput.value,
                    actionButton = { SendSlideToSendButton() },
                ) {
                    SendModeSheetContent(timeList)
                }
            }
        }
    }


    /**
     * Inflates the binding only the first time for this instance, and later calls return the same
     * root. isViewCreated records which case ran, so one-time setup and the detail observer's
     * early return can tell them apart.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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
     * Opens the send sheet in send-later mode, filled from the campaign's current schedule, type
     * and batch settings, after the same blocker check as a new send.
     */
    fun onReschedule() {

        // Don't proceed with re-schedule, if campaign detail is null
        val campaignDetail = campaignDetail ?: return

        // Same blocker check as sending, logged under RESCHEDULE.
        val blocker = getSendBlocker()
        if (blocker != null) {
            EventsUtil.addSendEvent(
                group = Group.EMAIL_CAMPAIGNS,
                event = Event.RESCHEDULE,
                action = CustomProperties.SendAction.BLOCKED,
                type = blocker.type
            )
            showSendBlocker(blocker)
            return
        }

        // Defaults are set first, so anything the schedule cannot supply still has a value. The
        // parsed schedule then overrides the date and time.
        setDateDetail()
        // The zone for the campaign's timeZoneValue when it is in mappedData, otherwise the
        // picker's current zone.
        val targetTimeZone = mappedData[campaignDetail.timeZoneValue] ?: dateViewModel.timeZone.value

        // updatedDateIso is read in that zone's label, or in the raw timeZoneValue when no zone
        // model is known. A null result keeps the next-half-hour defaults.
        val date = SendScheduleDates.fromSchedule(
            campaignDetail.campaign.updatedDateIso,
            targetTimeZone?.timezoneLabel ?: campaignDetail.timeZoneValue
        )
        if (date != null) {
            dateViewModel.setDefaultDate(date.first)
            dateViewModel.setDefaultTime(date.second)
        }

        resetSendOptions()
        // The schedule type picks the send-later card, so "batchsend" opens the batch card already
        // expanded.
        val sendLaterStateUI = setSendType(campaignDetail.scheduleType)
        sendEmailCampaignViewModel.let {
            it.sendMode.value = SendModeUIState.SEND_LATER
            it.sendLaterCurrentState.value = sendLaterStateUI
            it.sendLaterAddBatches.value = sendLaterStateUI == SendTypeUIState.BATCH
        }
        if (sendLaterStateUI == SendTypeUIState.BATCH) {
            // Restores the gap and the batch count when they are in the lists. A gap of 120 gives
            // index 4 and 10 batches gives index 8. A value not in the list returns −1 and keeps
            // the default from resetSendOptions.
            sendEmailCampaignViewModel.timeListMinute.indexOf(campaignDetail.timeGap.toNonNullInt()).takeIf { it != -1 }?.let {
                sendEmailCampaignViewModel.sendLaterTimeIntervalIndex.value = it
            }

            sendEmailCampaignViewModel.batchList.indexOf(campaignDetail.batches.toNonNullInt().toString()).takeIf { it != -1 }?.let {
                sendEmailCampaignViewModel.sendLaterBatchIndex.value = it
            }
        }
        // The campaign's zone is applied as the picker's default.
        dateViewModel.setDefaultTimeZone(value = targetTimeZone)
        // Captured last, after date, zone and options are set, so the origin equals the selection
        // the sheet opens with. canSendSelection and the slide label use it, and a success then
        // reads as rescheduled.
        sendEmailCampaignViewModel.rescheduleOrigin.value = dateViewModel.currentSelection(getSendOptions())
        sendEmailCampaignViewModel.sendDragState.value = DragToActionState.USER_INPUT
        sendEmailCampaignViewModel.blockInput.value = false
        EventsUtil.addSendEvent(
            group = Group.EMAIL_CAMPAIGNS,
            event = Event.RESCHEDULE,
            action = CustomProperties.SendAction.TRIGGERED
        )
        emailCampaignSharedViewModel.showSendBottomSheet.value = true
    }

    /**
     * Disposes the composition of the Compose host that onViewCreated filled with
     * MakeBottomSheetComposable, on every resume.
     */
    override fun onResume() {
        super.onResume()
        binding.rootComposeView.disposeComposition()
    }

    /**
     * Saves the pager's current tab into the view model, and setCampaignDetail restores it after
     * 250 ms. Nothing is saved when no binding exists yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::binding.isInitialized) {
            campaignDetailViewModel.setCurrentTabPosition(binding.campaignDetailViewPager.currentItem)
        }
    }

    /**
     * Runs for both fresh and reused bindings. It sets up the Compose overlays, date defaults,
     * views and toolbar, schedules the first load, and then attaches every observer to the view's
     * lifecycle so each one detaches when the view is destroyed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager does not save its own state. The tab is kept through onSaveInstanceState and
        // restored by setCampaignDetail.
        binding.campaignDetailViewPager.isSaveEnabled = false
        // The send sheet, the lawful basis sheet and the date-time picker, each shown by its flag.
        binding.rootComposeView.setContent {
            MakeBottomSheetComposable()
        }

        todayMillis = DateTimeUtil.convertToMillisUsingZoneId(System.currentTimeMillis(), currentTimeZone)

        // Defaults are set only when no date is picked, so a selection survives view recreation.
        if (dateViewModel.singleDate.value == null) setDateDetail()

        initView()
        initToolbar()

        // Hides the activity's navigation through the activity-scoped NavControlViewModel.
        navControlViewModel.hideNav()

        // First launch without loaded detail: load it after a short delay
        if (savedInstanceState == null && campaignDetailViewModel.campaignDetailLiveData.value == null) {
            // Loads 600 ms after creation, only on a first launch with no cached detail. The
            // isAdded check skips it once the fragment has been removed.
            Handler(Looper.myLooper()!!).postDelayed({
                if (isAdded) {
                    // Takes whatever detail the pager's adapter holds, which is null while no
                    // adapter is set.
                    campaignDetail = (binding.campaignDetailViewPager.adapter as? CampaignDetailViewPagerAdapterV3)?.getCampaignDetail()
                    getCampaigns()
                }
            }, 600)
        }

        // The handle is stored once, from the entry current at the first view creation, and
        // retryObserver reuses it afterwards.
        if (campaignDetailViewModel.savedStateHandle == null) campaignDetailViewModel.savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // campaignDetailObserver and deleteCampaignObserver build a new Observer on each call, so
        // each view gets its own.
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver())
        mergeTagViewModel.mergeState.observe(viewLifecycleOwner, mergeTagObserver)
        emailCampaignActionViewModel.deleteCampaignLiveData.observe(viewLifecycleOwner, deleteCampaignObserver())
        emailCampaignActionViewModel.cloneCampaignLiveData.observe(viewLifecycleOwner, cloneCampaignObserver)
        emailCampaignActionViewModel.campaignActionLiveData.observe(viewLifecycleOwner, campaignActionObserver)
        campaignDetailViewModel.associatedPlannerLiveData.observe(viewLifecycleOwner, associatedPlannerObserver)
        emailCampaignSharedViewModel.recipientDetail.observe(viewLifecycleOwner, recipientObserver)
        // The literal key equals ACTION_BOTTOM_SHEET_RETRY_KEY, under which retryObserver writes
        // null after it runs.
        campaignDetailViewModel.savedStateHandle?.getLiveData<Boolean>("action_bottom_sheet_retry")?.observe(viewLifecycleOwner, retryObserver)
        globalDataViewModel.lawfulBasis.observe(viewLifecycleOwner) {
            // The lawful basis list is kept for the configuration tab's topic mapping.
            if (it is DataState.Success) emailCampaignSharedViewModel.lawfulFillBasisDataModel = it.data
        }
        // The labels are built here because they need string resources. They must exist before the
        // sheet shows, since BatchesUI and the batch-change handlers index into timeList.
        sendEmailCampaignViewModel.timeList = sendEmailCampaignViewModel.timeListMinute.map { timeGap ->
            getBatchTimeGapLabel(timeGap)
        }
        // The zone list fills mappedData and the picker's rows.
        globalDataViewModel.timeZones.observe(viewLifecycleOwner, timeZoneObserver)
        listViewModel.event.observe(viewLifecycleOwner, timeZoneListObserver)
        sendEmailCampaignViewModel.sendApiState.observe(viewLifecycleOwner, sendAPIObserver)
        // Validation, the recipient count and the A/B versions decide whether sending is blocked.
        sendEmailCampaignViewModel.validateState.observe(viewLifecycleOwner) { updateSendEnabledState() }
        campaignConfigurationViewModel.recipientCountDetail.observe(viewLifecycleOwner) { updateSendEnabledState() }
        campaignConfigurationViewModel.abDetailFetched.observe(viewLifecycleOwner) { updateSendEnabledState() }
    }

    // ---- from CampaignDetailContainerFragment.10.kt (class CampaignDetailContainerFragment : BaseFragment() {)
    // This file holds the last part of CampaignDetailContainerFragment. It covers the send
    // flow: the nested view model that keeps send-now and send-later state, the mapping
    // from that state to a send type and send mode, and the bot filter, date and inset
    // helpers. Members used here that live in the other parts:
    // private val campaignDetailViewModel: CampaignDetailViewModel
    // private val dateViewModel: DateViewModel
    // internal val sendEmailCampaignViewModel: SendEmailCampaignViewModel
    // private fun hasSendOptions(): Boolean


    class SendEmailCampaignViewModel(internal val emailCampaignRepository: EmailCampaignRepository) : ViewModel() {

        // SEND MODE
        val sendMode = mutableStateOf(SendModeUIState.SEND_NOW)

        // GENERAL SEND BATCH
        val batchList: List<String> = (MIN_BATCHES..MAX_BATCHES).map(Int::toString)// max 25

        // GENERAL SEND BATCH BY MINUTE
        val timeListMinute = BATCH_TIME_GAPS_MINUTES

        // HOUR BATCH
        var timeList: List<String> = listOf()

        // SEND NOW — selected options
        var sendNowBatchIndex = mutableStateOf(batchList.indexOf("7"))
        /**
         * Starts at index 6, the 180-minute gap, which is also the value resetSendOptions
         * restores.
         */
        var sendNowTimeIntervalIndex = mutableStateOf(timeListMinute.indexOf(DEFAULT_BATCH_TIME_GAP_MINUTES))
        val sendNowCurrentState =  mutableStateOf(SendTypeUIState.FIXED)

        // SEND LATER — selected options
        var sendLaterBatchIndex = mutableStateOf(batchList.indexOf("7"))
        var sendLaterTimeIntervalIndex = mutableStateOf(timeListMinute.indexOf(DEFAULT_BATCH_TIME_GAP_MINUTES))
        val sendLaterCurrentState = mutableStateOf(SendTypeUIState.FIXED)

        val sendLaterAddBatches = mutableStateOf(false)
        val sendLaterConfiguration = mutableStateOf("Tap to configure")
        val sendNowAddBatches = mutableStateOf(false)
        val sendNowConfiguration = mutableStateOf("Tap to configure")

        // SCHEDULE
        var scheduleTime: String = ""
        /**
         * setScheduleData writes both fields before a send, and toSendMode reads them. Until then
         * they hold empty strings, which SEND_LATER would carry.
         */
        var scheduleTimeZone: String = ""

        // SEND API STATE
        val sendApiState: MutableLiveData<DataState<StatusResponse>> = MutableLiveData()

        // VALIDATE API STATE
        val validateState: MutableLiveData<DataState<CampaignValidation>> = MutableLiveData()

        /**
         * State of the slide control: USER_INPUT at first and after a failure, SUCCESS after a
         * successful send.
         */
        val sendDragState = mutableStateOf(DragToActionState.USER_INPUT)

        /**
         * Set true when the slide fires, and false again when the send result arrives or the sheet
         * reopens.
         */
        val blockInput = mutableStateOf(false)

        // Last detail sent for validation; repeated emissions of the same detail are skipped.
        private var validatedDetail: CampaignDetailDataModel? = null

        // Non-null while a campaign is being rescheduled.
        internal val rescheduleOrigin: MutableState<com.zoho.ma.component.send.ScheduleSelection?> = mutableStateOf(null)

        // Tracking event for the send in progress.
        var pendingSendEvent: Event? = null

        /**
         * Flag that DateTimePickerUI reads to show the date picker.
         */
        val showDialog: MutableState<Boolean> = mutableStateOf(false)

        /**
         * Passed to DateTimePickerUI; it stays true in the shown code.
         */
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

            return when (mode) {
                SendTypeUIState.FIXED -> SendType.Fixed

                // Batch index 5 and time index 6 give BatchData(7, 180): the batch string parses
                // back to an int, and the gap comes from timeListMinute. Both indices must be in
                // range, or the lookups throw.
                SendTypeUIState.BATCH -> SendType.BatchSend(
                    BatchData(
                        batchList[batchIndex].toInt(),
                        timeListMinute[timeIndex]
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
            // Stored before the launch, so a second call with the same object while the request
            // runs is skipped.
            validatedDetail = campaignDetail
            // Loading is set on the caller's thread before the IO coroutine starts, so observers
            // see it at once.
            validateState.value = DataState.Loading()
            // Runs on Dispatchers.IO inside viewModelScope, which cancels it when the view model
            // is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                validateCampaignAction(campaignDetail, this@SendEmailCampaignViewModel)
            }
        }

        /**
         * Must run before toSendMode for SEND_LATER; the fragment's sendCampaign does this just
         * before starting the send.
         */
        fun setScheduleData(time: String, timeZone: String) {
            this.scheduleTime = time
            this.scheduleTimeZone = timeZone
        }

        /**
         * SEND_NOW ignores the schedule fields, and SEND_LATER wraps them in ScheduleData.
         */
        fun toSendMode(): SendMode = when (sendMode.value) {
            com.zoho.ma.component.send.SendModeUIState.SEND_NOW -> SendMode.SendNow
            com.zoho.ma.component.send.SendModeUIState.SEND_LATER -> {
                val scheduleData = ScheduleData(scheduledTime = scheduleTime, scheduledTimeZone = scheduleTimeZone)
                SendMode.SendLater(scheduleData = scheduleData)
            }
        }

        // SEND CAMPAIGN
        fun sendCampaign(campaignId: String) {

            // Runs on Dispatchers.IO inside viewModelScope. The fragment's sendAPIObserver reacts
            // to sendApiState.
            viewModelScope.launch(Dispatchers.IO) {
                sendEmailCampaign(campaignId, this@SendEmailCampaignViewModel)
            }

        }
    }


    /**
     * Builds the schedule from the picker and starts the send. It runs in both modes, and
     * toSendMode drops the schedule for SEND_NOW.
     */
    fun sendCampaign() {
        val sendViewModel = sendEmailCampaignViewModel
        val prevMode = sendViewModel.sendMode.value
        // The tracking event is chosen from the mode and whether this is a reschedule, and
        // trackSendResult reports it later.
        sendViewModel.pendingSendEvent = sendEventFor(prevMode, sendViewModel.rescheduleOrigin.value != null)

        // A/B campaigns send with FIXED in both modes, so getSendType returns SendType.Fixed for
        // them.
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
        // The picker's millis are formatted as yyyy-MM-dd in UTC, matching the sheet header's
        // date.
        val newDate = DateTimeUtil.format(millis, "yyyy-MM-dd", "UTC")

        // format time as HH:mm:00
        val s = if (hour.toString().length != 1) hour.toString() else "0$hour"
        val m = if (minute.toString().length != 1) minute.toString() else "0$minute"
        val newTime = "$s:$m:00"

        // guard against a null timeZone (offset and label)
        val offset = timeZone?.offset ?: ""
        // The date, "T", the time and the zone's offset string are joined. Without a zone, both
        // the offset and the label are empty.
        val timeZoneFormat = newDate + "T" + newTime + offset
        val timeZoneLabel = timeZone?.timezoneLabel ?: ""

        sendViewModel.setScheduleData(timeZoneFormat, timeZoneLabel)

        // Resolve the campaign id defensively — the detail may not have loaded yet.
        val campaignId = campaignDetailViewModel.campaignDetailLiveData.value?.data?.campaign?.id ?: ""
        sendViewModel.sendCampaign(campaignId)
    }

    // Sets or clears the bot-filtering label. With send=true the value is also stored under the
    // bot_status_changed key of the previous back-stack entry's saved state.
    fun setBotFiltering(isBotEnabled: Boolean?, send : Boolean) {
        // With send true, the value is stored for the previous back stack entry before the label
        // updates.
        if(send){
            findNavController().previousBackStackEntry?.savedStateHandle?.set("bot_status_changed", isBotEnabled)
        }
        val text: String?
        if(isBotEnabled==null){
            text = null
        } else {
            text = requireContext().getString( if (isBotEnabled) R.string.bot_filter_enabled else R.string.bot_filter_disabled)
        }
        // The label shows its text when one was chosen and is gone when the flag is null.
        text?.let {
            binding.botFilteringEnabled.visible()
            binding.botFilteringEnabled.text = text
        }?: run {
            binding.botFilteringEnabled.gone()
        }
    }

    /**
     * Resets the picker to defaults: the next half hour in the preference zone, that zone when
     * mappedData knows it, and params that show time and zone.
     */
    fun setDateDetail() {
        // A pair of date millis and a time value for the picker, computed by nextHalfHour from the
        // preference zone.
        val (millis, mime) = SendScheduleDates.nextHalfHour(currentTimeZone)

        val dm = dateViewModel
        dm.setDefaultDate(millis)
        dm.setDefaultTime(mime)

        // default time zone, if the current one is among the mapped zones
        mappedData[currentTimeZone]?.let { dm.setDefaultTimeZone(it) }

        // zoneSelectableDates wraps SendScheduleDates in SetDateDetailFunction, which decides the
        // selectable dates per zone.
        val singleParams = DateSingleParams(
            // DateSingleParams names the JVM function interface, which the bound reference implements.
            zoneSelectableDates = SetDateDetailFunction(SendScheduleDates) as kotlin.jvm.functions.Function1<Any?, Any?>
        )

        // The date params enable both the time and the zone pickers alongside the single date.
        dm.dateParams = DateParams(
            singleParams = singleParams,
            showTime = true,
            showTimeZone = true
        )
    }

    /**
     * The top padding is computed from initialPadding plus the system top inset, not from the
     * current padding. Each inset pass therefore sets the value rather than adding to it.
     */
    override fun setInsets() {
        super.setInsets()
        // Only the top inset is applied, to the app bar; the other paddings are kept.
        binding.rootCoordinatorLayout.doOnApplyWindowInsets { _, windowInsets, initialPadding ->
            binding.campaignDetailAppBarLayout.setPadding(
                binding.campaignDetailAppBarLayout.paddingLeft,
                initialPadding.top + windowInsets.systemWindowInsetTop,
                binding.campaignDetailAppBarLayout.paddingRight,
                binding.campaignDetailAppBarLayout.paddingBottom
            )
        }

    }
}

/*
 * Runs the configuration tab of an email campaign detail screen. It shows status and error badges,
 * recipient or sent counts, topic and consent, A/B test settings, the RSS, survey or event row,
 * and a pager of content previews. Data comes from view models scoped to the parent fragment or
 * the activity and reaches the binding through LiveData observers. setDetails, driven by
 * campaignDetailObserver, stores the lateinit campaignDetail and starts the configuration fetch,
 * and the report, refresh, dialog, event and consent code all read that field, so it must be set
 * before they run. The binding is inflated once and reused when the view is recreated. The
 * EventBus registration lasts from onCreate to onDestroy and refreshes badges and the paused state
 * after campaign actions.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.NoticeVM
import com.zoho.ma.component.NoticeView
import com.zoho.ma.component.toRecipientCount
import com.zoho.ma.compose.ListModifiers
import com.zoho.ma.compose.ListState
import com.zoho.ma.compose.ListUIViewModel
import com.zoho.ma.compose.ListUiDataHolder
import com.zoho.ma.compose.ListUiState
import com.zoho.ma.compose.deepCopy
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportV3
import com.zoho.ma.databinding.FragmentCampaignConfigurationBinding
import com.zoho.ma.domain.campaignV3.model.ABInfo
import com.zoho.ma.domain.campaignV3.model.AdvanceCampaignDetailResponse
import com.zoho.ma.domain.campaignV3.model.BadgeDetails
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.CampaignStatus
import com.zoho.ma.domain.campaignV3.model.DisplayCampaignStatus
import com.zoho.ma.domain.campaignV3.model.EstimatedCount
import com.zoho.ma.kmp.emailcampaign.datamodel.RssDetail
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getMaterialButton
import com.zoho.ma.ktextensions.getStartAndEndForSpannableString
import com.zoho.ma.ktextensions.getStringEnclosedByBracket
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.reducePercentageSize
import com.zoho.ma.ktextensions.roundToOneDecimal
import com.zoho.ma.ktextensions.setTypeFaceSpan
import com.zoho.ma.ktextensions.showMaterialDialog
import com.zoho.ma.ktextensions.showToast
import com.zoho.ma.util.BrowserPreferenceHelper
import com.zoho.ma.util.CampaignStatusHelper
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.PrivilegeAction
import com.zoho.ma.util.PrivilegeModule
import com.zoho.ma.util.UserPrivilegeManager
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.openActionStateBottomSheet
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmailCampaignActionViewModel
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.MaterialButtonData
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.campaignV3.MapToTopicState
import com.zoho.ma.viewpresenter.whatsapp.EmailCampaignActionEvent
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.HashMap

/**
 * The four view models resolved through requireParentFragment are shared with every fragment that
 * asks the same parent for them. Because of that, flags such as isConfigurationFetchInitiated and
 * values such as mapToTopicState outlive this fragment's view.
 */
class CampaignConfigurationFragment : BaseFragment() {
    /**
     * True only when onCreateView inflated a new binding in that call. It is false when an
     * existing binding is reused, and then campaignDetailObserver, abDetailObserver and
     * abTestSettingObserver ignore the values LiveData redelivers to the new observers.
     */
    private var isViewCreated = false

    /**
     * Kept across view recreations; onCreateView inflates it only while it is uninitialized, so
     * views keep the content they were last given.
     */
    private lateinit var binding: FragmentCampaignConfigurationBinding
    private val campaignConfigurationViewModel by viewModel<CampaignConfigurationViewModel>(ownerProducer = { requireParentFragment() })
    private val campaignDetailViewModel by viewModel<EmailCampaignSharedViewModel>(ownerProducer = { requireParentFragment() })
    private val emailCampaignActionViewModel by viewModel<EmailCampaignActionViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped; the To card callback in setDetails stores the recipient list and type
     * chosen there on this view model.
     */
    private val campaignSharedViewModel by activityViewModel<CampaignSharedViewModel>()
    /**
     * Assigned only in setDetails. Reading it before the first non-null campaign detail arrives
     * throws UninitializedPropertyAccessException, for example from the refresh click or a dialog.
     */
    private lateinit var campaignDetail: CampaignDetailDataModel
    /**
     * Activity-scoped list picker state. The consent card fills it with lawful basis options, and
     * its event LiveData reports the user's choice back to onViewCreated.
     */
    private val listUIViewModel by activityViewModel<ListUIViewModel>()
    /**
     * One adapter instance for the whole fragment; setAdapterDetail gives it one detail for normal
     * campaigns and two (variants A and B) for A/B campaigns.
     */
    private val adapter = CampaignContentAdapter()
    /**
     * Held so setTabTitles can detach the previous mediator before attaching a new one when tab
     * titles are rebuilt.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val campaignReportViewModel by viewModel<CampaignReportViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Acts only for statuses where CampaignStatusHelper says the total recipient count is not the
     * figure to show. A report with no sent value or zero sent starts a network recipient-count
     * fetch, whose result arrives in recipientCountObserver; a report with, say, 1250 sent shows
     * that number formatted by getFormattedString instead.
     */
    private val campaignReportObserver = Observer<DataState<EmailCampaignReportV3>> {
        if (!CampaignStatusHelper.isEligibleForTotalRecipientCount(this.campaignDetail.campaign.status,this.campaignDetail.campaign.campaignType)) {
            val sentCount = it.data?.summary?.sent
            if (sentCount == null || sentCount.toInt() == 0) {
                campaignConfigurationViewModel.getRecipientCount(
                    requestType = RequestType.NETWORK_ONLY,
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    campaignId = campaignDetail.campaign.id
                )
            } else {
                binding.deliveryStatCardview.showSentCount(sentCount.toInt().getFormattedString(requireContext()))
            }
        }
    }
    /**
     * A success sets the advance campaign row to the survey title, or to the event title when no
     * survey detail exists. An error clears the name, and other states such as loading change
     * nothing.
     */
    private val advanceDetailObserver = Observer<DataState<AdvanceCampaignDetailResponse>> {
        when (it) {
            is DataState.Success -> {
                // The survey detail is checked first, so a response carrying both shows the survey
                // title.
                val advanceCampaignDetail =
                    it.data?.advanceCampaignDetail?.surveyDetail ?: it.data?.advanceCampaignDetail?.eventDetail
                binding.advanceCampaignView.setName(
                    name = advanceCampaignDetail?.title
                )
            }
            is DataState.FullScreenError -> {
                binding.advanceCampaignView.setName(
                    name = null
                )
            }
            else -> {}
        }
    }
    /**
     * A success puts the RSS feed URL in the advance campaign row and builds the scheduler
     * sentence when a repeat basis is present. An error clears both rows.
     */
    private val rssInfoObserver = Observer<DataState<RssDetail>> {
        when (it) {
            is DataState.Success -> {
                binding.advanceCampaignView.setName(
                    name = it.data!!.rssFeedURL
                )
                // With a blank basis, setRssSchedulerInfoString has no known branch to follow, so
                // the scheduler row is left untouched.
                if (it.data!!.rssSendDetails.rssBasis.isNotBlank())
                    setRssSchedulerInfoString(it.data!!)
            }

            is DataState.FullScreenError -> {
                binding.advanceCampaignView.setName(
                    name = null
                )
                binding.rssInfoView.setName(name = null)
            }

            else -> {}
        }
    }
    /**
     * Only a true value redraws; the BadgeDetails overload of setBadgeDetail is chosen by argument
     * type and fills errorCampaignBadge, not campaignBadgeView.
     */
    private val badgeObserver = Observer<Boolean> {
        if (it) setBadgeDetail(campaignConfigurationViewModel.badgeDetail)
    }
    /**
     * Works together with abDetailObserver so whichever of merge tags or A/B details arrives last
     * fills the pager. A non-A/B campaign is shown here straight away, while an A/B campaign is
     * shown here only once abDetailFetched holds a value.
     */
    private val mergeTagObserver = Observer<DataState<HashMap<String, String>>> {
        if (it == null) return@Observer
        val campaignDetail = campaignDetailViewModel.campaignDetailLiveData.value
        if (campaignDetail != null && campaignDetail.campaign.campaignType != "abtesting")
            setAdapterDetail(listOf(campaignDetail), it.data!!)
        // This checks only that abDetailFetched has a value, not that it is true, before reading
        // both variant details with non-null assertions.
        if (campaignDetail?.campaign?.campaignType == "abtesting" && campaignConfigurationViewModel.abDetailFetched.value != null)
            setAdapterDetail(
                listOf(
                    campaignConfigurationViewModel.aCampaignDetail.data!!,
                    campaignConfigurationViewModel.bCampaignDetail.data!!
                ), it.data!!
            )
    }

    /**
     * A success with a count shows it in the delivery card and publishes the EstimatedCount to
     * recipientDetail on the shared view model. Loading shows whatever count the state carries,
     * possibly null, without the excluded part. A full-screen error swaps the card into its error
     * state.
     */
    private val recipientCountObserver = Observer<DataState<EstimatedCount>> {
        when (it) {
            is DataState.Success -> {
                val count = it.data?.toRecipientCount()
                if (count != null) {
                    // The excluded count is added only for the pre-send and paused statuses listed
                    // in isExcludedCountShown.
                    binding.deliveryStatCardview.showRecipientCount(
                        count, isExcludedCountShown()
                    )
                    campaignDetailViewModel.recipientDetail.value = it.data
                }
            }

            is DataState.Loading -> {
                binding.deliveryStatCardview.showRecipientCount(
                    it.data?.toRecipientCount(),
                    false
                )
            }

            is DataState.FullScreenError -> {
                binding.deliveryStatCardview.showError(it.toEmptyStateData())
            }

            else -> {

            }
        }
    }
    /**
     * Ignores null details and every emission delivered after the binding was reused, since the
     * retained views already show that content.
     */
    private val campaignDetailObserver = Observer<CampaignDetailDataModel?> {
        if (isViewCreated && it != null)
            setDetails(it)
    }

    /**
     * The counterpart of mergeTagObserver for A/B campaigns. When details arrive and merge tags
     * are already loaded, both variants go to the pager; otherwise mergeTagObserver does it later.
     */
    private val abDetailObserver = Observer<Boolean> {
        if (isViewCreated && it) {
            val mergeTag = campaignDetailViewModel.mergeTagData.value
            if (mergeTag != null) {
                setAdapterDetail(
                    listOf(
                        campaignConfigurationViewModel.aCampaignDetail.data!!,
                        campaignConfigurationViewModel.bCampaignDetail.data!!
                    ), mergeTag.data!!
                )
            }
        }
    }

    /**
     * An error that carries no data replaces the shimmer with the no-report view. An error that
     * still carries data, and any success, renders the settings through setABTestSettingDetail.
     */
    private val abTestSettingObserver = Observer<DataState<ABInfo>> {
        if (!isViewCreated) return@Observer
        when (it) {
            is DataState.FullScreenError -> {
                if (it.data == null) {
                    with(binding.abSettingView) {
                        abTestSettingShimmerLayout.apply {
                            stopShimmer()
                            isVisible = false
                        }
                        abTestSettingContentRootLayout.isVisible = false
                        abTestSettingNoReportView.root.isVisible = true
                    }
                } else
                    setABTestSettingDetail(it.data)
            }

            is DataState.Loading -> {}
            is DataState.Success -> {
                setABTestSettingDetail(it.data)
            }

            else -> {}
        }
    }


    /**
     * Without launch permission on campaigns, it records a blocked send event with the
     * no-permission reason, shows a toast and stops. Otherwise it records the triggered event and
     * opens the confirmation dialog.
     */
    private fun showCancelScheduleDialog() {
        if (!UserPrivilegeManager.can(
                PrivilegeAction.LAUNCH,
                PrivilegeModule.CAMPAIGNS
            )
        ) {
            EventsUtil.addSendEvent(
                Group.EMAIL_CAMPAIGNS,
                Event.CANCEL_SCHEDULE,
                CustomProperties.SendAction.BLOCKED,
                CustomProperties.SendBlockedType.NO_PERMISSION
            )
            showToast(
                R.string.you_do_not_have_permission_please_contact_your_organization_admin
            )
            return
        }

        // Both dialog buttons share this listener. Only the positive button asks the action view
        // model to cancel the schedule and opens the progress sheet with the campaign name; either
        // button dismisses the dialog.
        val clickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                emailCampaignActionViewModel.cancelSchedule(campaignDetail.campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.close_24,
                        R.string.cancelling_schedule_in_progress,
                        R.string.cancelling_schedule_description,
                        descriptionArgs = campaignDetail.campaign.name
                    )
                )
            }
            dialog.dismiss()
        }

        // Logged when the dialog opens, before the user confirms or backs out.
        EventsUtil.addSendEvent(
            Group.EMAIL_CAMPAIGNS,
            Event.CANCEL_SCHEDULE,
            CustomProperties.SendAction.TRIGGERED
        )

        showMaterialDialog {
            setMessage(R.string.confirm_are_you_sure_you_want_to_cancel_the_schedule)
            setPositiveButton(R.string.cancel_schedule, clickListener)
            setNegativeButton(R.string.action_cancel, clickListener)
        }
    }

    /**
     * Confirms resuming the campaign. The positive button calls resumeCampaign and shows a
     * progress sheet with the campaign name, and both buttons dismiss the dialog.
     */
    private fun showRestartCampaignDialog() {

        val clickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                emailCampaignActionViewModel.resumeCampaign(campaignDetail.campaign.id)
                openActionStateBottomSheet(
                    ActionStateBottomSheet.ActionModel(
                        R.drawable.refresh_24,
                        R.string.resuming_in_progress,
                        R.string.resuming_action_description_param0,
                        descriptionArgs = campaignDetail.campaign.name
                    )
                )
            }
            dialog.dismiss()
        }

        showMaterialDialog {
            setMessage(R.string.confirm_are_you_sure_you_want_to_resume_the_campaign)
            setPositiveButton(R.string.action_resume, clickListener)
            setNegativeButton(R.string.action_cancel, clickListener)
        }
    }

    /**
     * Called by EventBus after a campaign action. The campaign badge is redrawn from the stored
     * campaignDetail; the event itself is used only for the paused flag.
     */
    @Subscribe
    fun campaignActionEvent(event: EmailCampaignActionEvent) {
        setBadgeDetail(campaignDetail)

        // PAUSED maps to true and RUNNING to false. For example, a RUNNING event copies the
        // current state with the third field set to false, while any other status leaves the state
        // alone.
        val pauseStateChange = if (event.status == CampaignStatus.PAUSED.statusValue) {
            true
        } else if (event.status == CampaignStatus.RUNNING.statusValue) {
            false
        } else null

        if (pauseStateChange != null) {
            // A null state stays null, so no pause flag is recorded until setDetails has created a
            // state.
            campaignConfigurationViewModel.mapToTopicState.value = campaignConfigurationViewModel.mapToTopicState.value?.let {
                it.copy(it.isMapToTopic, it.consentString, pauseStateChange)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime rather than its view's, and paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    override fun setInsets() {
        super.setInsets()
        // Bottom padding is the system bottom inset plus ViewUtils.detailBottomInsets. For
        // example, an inset of 48 and an extra of 56 pad the scroll view by 104, so the last card
        // can scroll clear of bars drawn over the content.
        binding.configurationNestedScrollView.doOnApplyWindowInsets { view, windowInsets, _ ->
            val bottomInset = windowInsets.systemWindowInsetBottom+
                ViewUtils.detailBottomInsets
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing an existing binding keeps the views filled, and setting isViewCreated to false
        // stops the gated observers from binding the same data again.
        if (!this::binding.isInitialized) {
            binding = com.zoho.ma.databinding.FragmentCampaignConfigurationBinding.inflate(
                inflater,
                container,
                false
            )
            isViewCreated = true
        } else
            isViewCreated = false
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next view. LiveData then redelivers the latest value, which the
     * isViewCreated checks and handled-event flags account for.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        campaignDetailViewModel.campaignDetailLiveData.observe(
            viewLifecycleOwner,
            campaignDetailObserver
        )
        campaignConfigurationViewModel.abInfo.observe(viewLifecycleOwner, abTestSettingObserver)
        // The adapter is attached before the merge-tag and A/B observers are added, so their first
        // delivery finds it in place.
        binding.contentViewPager.adapter = adapter
        campaignConfigurationViewModel.abDetailFetched.observe(viewLifecycleOwner, abDetailObserver)
        campaignConfigurationViewModel.recipientCountDetail.observe(
            viewLifecycleOwner,
            recipientCountObserver
        )
        campaignConfigurationViewModel.badgeDetailFetched.observe(
            viewLifecycleOwner,
            badgeObserver
        )
        campaignDetailViewModel.mergeTagData.observe(viewLifecycleOwner, mergeTagObserver)
        campaignConfigurationViewModel.advanceDetail.observe(
            viewLifecycleOwner,
            advanceDetailObserver
        )
        campaignConfigurationViewModel.rssInfo.observe(viewLifecycleOwner, rssInfoObserver)
        // Does nothing without a network. With one, it shows the shimmer and refetches from the
        // network, and recipientCountObserver replaces the shimmer with the count or an error.
        binding.deliveryStatCardview.setOnRefreshClickListener {
            if (requireContext().hasActiveNetwork()) {
                binding.deliveryStatCardview.showShimmer()
                campaignConfigurationViewModel.getRecipientCount(
                    requestType = RequestType.NETWORK_ONLY,
                    portalId = Globals.portalId,
                    workspaceId = Globals.workspaceId,
                    campaignId = campaignDetail.campaign.id
                )
            }
        }
        // Builds one list item per lawful basis, using the consent type as the id and the display
        // name as the label. The basis whose consent type equals the current consentString is
        // preselected, with a deep copy as the temporary selection. The sheet is requested even
        // when no lawful basis model is loaded.
        binding.topicLayout.consentCardView.setOnClickListener {
            campaignDetailViewModel.lawfulFillBasisDataModel?.let { basisModel ->
                val lawfulBasisList = basisModel.lawfulBasis.map { lawfulBasis ->
                    val item = ListUiState(
                        lawfulBasis.consentType.toString(),
                        null,
                        lawfulBasis.displayName
                    )
                    val mapToTopicState =
                        campaignConfigurationViewModel.mapToTopicState.value
                    if (mapToTopicState != null)
                        // For example, a current consentString of 2 preselects the item whose
                        // consent type converts to 2; if none match, nothing is preselected.
                        if (lawfulBasis.consentType.toInt() == mapToTopicState.consentString) {
                            val selectedList = mutableStateListOf(item)
                            listUIViewModel.setLists(
                                selectedLists = selectedList,
                                tempSelectedLists = selectedList.deepCopy()
                            )
                        }
                    item
                }
                // The full option list is handed over as one successful page with no more pages to
                // load.
                listUIViewModel.setData(
                    true,
                    false,
                    DataState.Success(
                        ListUiDataHolder(
                            list = ArrayList(lawfulBasisList),
                            isLoadMoreAvailable = false
                        )
                    ),
                    false,
                    false,
                    false
                )
            }
            campaignDetailViewModel.showBottomSheet.value = true
        }
        // The activity-scoped event is redelivered to each new observer, so the handled flag is
        // checked and set first to make each event take effect once.
        listUIViewModel.event.observe(viewLifecycleOwner, Observer { state ->
            if (listUIViewModel.isEventHandled) return@Observer
            listUIViewModel.markEventHandled()
            when (state?.listModifiers) {
                ListModifiers.LAWFUL_BASIS -> {
                    // Only a finished picker for lawful basis acts. The last selected item's id
                    // becomes the new consentString, the mapping is sent to the server, and then
                    // the state is replaced, which triggers setConsent.
                    if (state is ListState.Done) {
                        val selectedList =
                            listUIViewModel.selectedLists.lastOrNull()
                        if (selectedList != null) {
                            val mapToTopicState =
                                campaignConfigurationViewModel.mapToTopicState.value?.copy(
                                    consentString = selectedList.id.toInt()
                                )
                            // Without a current state, the request is sent as not mapped to topic
                            // with lawful basis 1, and the state is then set to null.
                            campaignConfigurationViewModel.mapToTopic(
                                campaignDetail.campaign.id,
                                mapToTopicState?.isMapToTopic ?: false,
                                lawfulBasis = mapToTopicState?.consentString
                                    ?: 1
                            )
                            campaignConfigurationViewModel.mapToTopicState.value = mapToTopicState
                        }
                    }
                }
                else -> {}
            }
        })
        // Each change of the topic state redraws the consent row.
        campaignConfigurationViewModel.mapToTopicState.observe(viewLifecycleOwner) { it?.let { state -> setConsent(state.isMapToTopic) } }
        // Only short-lived errors from the mapping request are shown. The message is converted
        // with toInt for makeSnackBar and flagged as conveyed, so a redelivered state after view
        // recreation does not show it twice. Nothing is shown unless the activity is a
        // MainActivity.
        campaignConfigurationViewModel.mapToTopicApiObserver.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.ShortLivedError -> {
                    if (state.isMessageConveyedToUser.not()) {
                        state.message?.let {
                            (requireActivity() as? MainActivity)?.makeSnackBar(
                                it.toInt()
                            )
                        }
                        state.isMessageConveyedToUser = true
                    }
                }

                else -> {}
            }
        }
        campaignReportViewModel.v3CampaignReport.observe(
            viewLifecycleOwner,
            campaignReportObserver
        )
    }

    /**
     * Each variation is given half of testingPercent, rounded to one decimal with a trailing ".0"
     * removed. For example, 30 gives "15%" and 25 gives "12.5%", and the percent sign is then
     * drawn smaller. A null info leaves the card as it is.
     */
    private fun setABTestSettingDetail(it: ABInfo?) {
        if (it != null) {
            with(binding.abSettingView) {
                aTextView.text =
                    getString(
                        R.string.common_APercentage,
                        roundToOneDecimal((it.testingPercent / 2.0F).toDouble())
                            .checkAndRemoveDotZeroSuffix() + "%"
                    ).reducePercentageSize(
                        "%", ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                            ZohoMarketingGardetiaTextStyle.caption_regular,
                            requireContext()
                        )!!
                    )
                bTextView.text =
                    getString(
                        R.string.common_BPercentage,
                        roundToOneDecimal((it.testingPercent / 2.0F).toDouble())
                            .checkAndRemoveDotZeroSuffix() + "%"
                    ).reducePercentageSize(
                        "%", ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                            ZohoMarketingGardetiaTextStyle.caption_regular,
                            requireContext()
                        )!!
                    )

                // Shows the duration and the period joined by one space, as they come from the
                // settings.
                testDurationInfoView.setContent("${it.testingDuration} ${it.testingPeriod}")
                // "manual" and "click" have their own labels; any other winner type is shown as
                // open rate.
                winnerInfoView.setContent(
                    if (it.winnerType == "manual") getString(R.string.manual)
                    else if (it.winnerType == "click") getString(R.string.stats_click_rate)
                    else getString(
                        R.string.stats_open_rate
                    )
                )
                // Tie preference 0 means manual, 1 means variation A, and any other value is shown
                // as variation B.
                inconclusiveResultInfoView.setContent(
                    if (it.tiePreference == 0) getString(R.string.manual)
                    else if (it.tiePreference == 1) getString(R.string.variation_a)
                    else getString(R.string.variation_b)
                )

                // The no-report view and shimmer are hidden only after all texts are set, so the
                // content appears already filled.
                abTestSettingNoReportView.root.isVisible = false
                abTestSettingShimmerLayout.apply {
                    stopShimmer()
                    isVisible = false
                }
                abTestSettingContentRootLayout.isVisible = true
            }
            binding.abSettingCardView.isVisible = true
        }
    }

    /**
     * With more than one detail, the tab strip is built and shown, and an offscreen page limit of
     * 1 keeps the neighbouring variant page alive. With one detail, the tabs are hidden. Either
     * way, the content shimmer is replaced by the content.
     */
    private fun setAdapterDetail(
        detailDataModel: List<CampaignDetailDataModel>,
        mergeTagMap: HashMap<String, String>
    ) {
        adapter.setDetail(detailDataModel, mergeTagMap)
        if (detailDataModel.size > 1) {
            setTabTitles()
            binding.contentTabLayout.isVisible = true
            binding.tabDivider.isVisible = true
            binding.contentViewPager.offscreenPageLimit = 1
        } else {
            binding.contentTabLayout.isVisible = false
            binding.tabDivider.isVisible = false
        }
        binding.contentShimmerLayout.isVisible = false
        binding.contentConstraintLayout.isVisible = true
    }

    private fun setTabTitles() {
        // Detaching first keeps a second mediator from binding the same tab layout and pager.
        tabLayoutMediator?.detach()
        // The third argument is autoRefresh, so tabs are rebuilt whenever the adapter's data
        // changes. Position 0 is titled variation A and every other position variation B.
        tabLayoutMediator = TabLayoutMediator(
            binding.contentTabLayout,
            binding.contentViewPager,
            true
        ) { tab, position: Int ->
            tab.text =
                if (position == 0) getString(R.string.variation_a) else getString(R.string.variation_b)
        }.also { it.attach() }
    }

    /**
     * Applies a campaign detail in order: store it, start the configuration fetch once, then set
     * badges, the advance campaign rows, the content or A/B shimmer, recipients, topic, delivery
     * and the initial topic state.
     */
    private fun setDetails(it: CampaignDetailDataModel) {
        campaignDetail = it
        // The flag lives in the parent-scoped view model and is only read here, so later detail
        // emissions or view recreations do not refetch.
        if (!campaignConfigurationViewModel.isConfigurationFetchInitiated)
            campaignConfigurationViewModel.getConfigurationDetail(
                RequestType.NETWORK_ONLY,
                campaignDetail = it
            )
        setBadgeDetail(campaignDetail)

        setAdvanceCampaignDetail(campaignDetail)

        // For A/B campaigns, the settings card starts with its shimmer running. isInvisible keeps
        // the content's space while hidden, and abTestSettingObserver swaps the real settings in.
        if (campaignDetail.campaign.campaignType == "abtesting") {
            binding.abSettingCardView.isVisible = true

            with(binding.abSettingView) {
                abTestSettingShimmerLayout.apply {
                    isVisible = true
                    startShimmer()
                }
                abTestSettingContentRootLayout.isInvisible = true
                abTestSettingNoReportView.root.isVisible = false
            }
        } else {
            // Merge tags may already be loaded; if not, mergeTagObserver fills the pager when they
            // arrive.
            val tag = campaignDetailViewModel.mergeTagData.value
            if (tag != null) {
                setAdapterDetail(listOf(campaignDetail), tag.data!!)

            }

        }
        binding.toCardView.setAdapter(
            recipientModel = campaignDetail.recipient
        ) { list, type ->
            campaignSharedViewModel.recipientList = list
            campaignSharedViewModel.recipientType = type
        }
        setToDetail(campaignDetail)
        with(binding.topicLayout) {
            // An empty topic hides the whole topic card; otherwise the inline arrow form is tried
            // first.
            if (campaignDetail.topicName.isEmpty())
                binding.topicCardView.isVisible = false
            else {

                topicTextView.text = getTopicSpan(
                    campaignDetail.productName,
                    campaignDetail.topicName
                )
                // Falls back to the stacked layout when the single-line form wraps
                topicTextView.doOnPreDraw {
                    if (topicTextView.lineCount > 1)
                        topicTextView.text = getTopicSpan(
                            campaignDetail.productName,
                            campaignDetail.topicName,
                            isSensitive = false
                        )
                }
            }
        }
        setDeliveryDetail(campaignDetail)
        // The state is created only once and only for campaigns that are not pre-send. The ==
        // false check means a null helper result counts as pre-send, so an existing state,
        // possibly edited by the user, is never overwritten. The third value is true only for a
        // paused rss_master campaign, where the takeIf yields null and falls back to true; every
        // other case gives false.
        if (CampaignStatusHelper.isPreSentCampaign(campaignDetail.campaign.status) == false &&
            campaignConfigurationViewModel.mapToTopicState.value == null
        ) campaignConfigurationViewModel.mapToTopicState.value = MapToTopicState(
            campaignDetail.mapToTopic,
            campaignDetail.lawfulBasis,
            false.takeIf {
                campaignDetail.campaign.campaignType != "rss_master"
                        || campaignDetail.campaign.status != CampaignStatus.PAUSED.statusValue
            } ?: true)
    }

    private fun setAdvanceCampaignDetail(campaignDetail: CampaignDetailDataModel) {
        // Only RSS campaigns get the feed URL row here; the name is filled in later by
        // rssInfoObserver. Other campaign types leave both rows as they are.
        if (campaignDetail.campaign.campaignType == "rss_master") {
            with(binding.advanceCampaignView) {
                setAdvanceDetail(
                    stringId = R.string.rss_feed_url,
                    iconId = R.drawable.rss_feed_16
                )
                isVisible = true
            }

            // The scheduler row is shown only while the RSS campaign is paused or running.
            if (campaignDetail.campaign.status == CampaignStatus.PAUSED.statusValue || campaignDetail.campaign.status == CampaignStatus.RUNNING.statusValue) {
                with(binding.rssInfoView) {
                    setAdvanceDetail(
                        stringId = R.string.rss_scheduler_info,
                        iconId = R.drawable.end_datetime_16,
                        tintingColor = requireContext().getColor(R.color.sys_content_primary)
                    )
                    isVisible = true
                }
            }
        }
    }

    /**
     * A validation error with non-blank content takes precedence and returns early. Otherwise a
     * non-zero license breach status shows a lock notice. When neither applies, the badge's
     * visibility is not changed here.
     */
    private fun setBadgeDetail(badgeDetails: BadgeDetails) {
        val validateCampaign = badgeDetails.validateCampaign.data
        val senderDetails = badgeDetails.senderDetail.data
        if (validateCampaign != null) {
            val errorDetails = validateCampaign.errorDetails
            if (errorDetails != null) {
                val content = errorDetails.content
                if (content != null && content.isNotBlank()) {
                    with(binding.errorCampaignBadge) {
                        setNoticePalette(NoticeView.NoticeType.ERROR)
                        setIcon(R.drawable.warning_24)
                        setDetail(
                            NoticeVM(
                                errorDetails.title,
                                content
                            )
                        )
                        isVisible = true
                    }
                    return
                }
            }
        }
        val breachStatus = validateCampaign?.licenseBreachDetails?.breachStatus
        // A null or zero breach status means no breach notice.
        if (breachStatus != null && breachStatus != 0) {
            with(binding.errorCampaignBadge) {
                setNoticePalette(NoticeView.NoticeType.MESSAGE)
                setIcon(R.drawable.lock_24)
                isVisible = true
            }
            // Status 3 uses the contact-limit title. Status 2 and any other non-zero value share
            // the upgrade title, and all of them use the same description.
            val (title, description) = when (breachStatus) {
                2 -> Pair(
                    getString(R.string.upgrade_plan),
                    getString(R.string.upgrade_your_plan_to_continue_using_this_feature)
                )

                3 -> Pair(
                    getString(R.string.contact_limit_is_exceeded_in_your_current_plan),
                    getString(R.string.upgrade_your_plan_to_continue_using_this_feature)
                )

                else -> Pair(
                    getString(R.string.upgrade_plan),
                    getString(R.string.upgrade_your_plan_to_continue_using_this_feature)
                )
            }
            binding.errorCampaignBadge.setDetail(NoticeVM(title, description))
        }
    }

    /**
     * Checks run in this order and the first match wins. STOPPED and CANCELLED need a non-blank
     * status message; without one they fall through to the later checks. A status that matches
     * nothing hides the badge.
     */
    private fun setBadgeDetail(campaignDetail: CampaignDetailDataModel) {
        if (campaignDetail.campaign.status == CampaignStatus.STOPPED.statusValue && campaignDetail.statusMessage.isNotBlank()) {
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.ERROR)
                setIcon(R.drawable.stop_24)
                setDetail(
                    NoticeVM(
                        getString(R.string.status_stopped),
                        campaignDetail.statusMessage
                    )
                )
                isVisible = true
            }
        } else if (campaignDetail.campaign.status == CampaignStatus.CANCELLED.statusValue && campaignDetail.statusMessage.isNotBlank()) {
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.ERROR)
                setDetail(
                    NoticeVM(
                        getString(R.string.status_canceled),
                        campaignDetail.statusMessage
                    )
                )
                isVisible = true
            }
        } else if (campaignDetail.campaign.status == CampaignStatus.CONTENT_TO_BE_REVIEWED.statusValue || campaignDetail.campaign.status == CampaignStatus.TO_BE_REVIEWED.statusValue) {
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.WARNING)
                setDetail(
                    NoticeVM(
                        getString(R.string.campaign_under_review),
                        getUnderReviewSpan()
                    )
                )
                setIcon(R.drawable.under_review_24)
                setDescriptionMovementMethod()
                isVisible = true
            }
        } else if (campaignDetail.campaign.status == CampaignStatus.REVIEWED.statusValue) {
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.SUCCESS)
                setDetail(
                    NoticeVM(
                        getString(R.string.status_reviewed),
                        getString(R.string.campaign_has_been_reviewed)
                    )
                )
                isVisible = true
            }
        } else if (CampaignStatusHelper.checkCampaignStatus(
                campaignDetail.campaign.status,
                DisplayCampaignStatus.SCHEDULED
            )
        ) {
            // The schedule time comes from updatedDateIso, formatted as a date and a 12-hour time
            // and followed by the campaign's short time zone; a null timestamp is passed on as an
            // empty string.
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.MESSAGE)
                val scheduleDateTime = campaignDetail.campaign.updatedDateIso ?: ""
                val dateString =
                    DateTimeUtil.formatWithTimeZone(
                        scheduleDateTime,
                        "MMM dd, yyyy"
                    )
                val timeString = DateTimeUtil.formatWithTimeZone(
                    scheduleDateTime,
                    "hh:mm a"
                )

                // The cancel button goes through showCancelScheduleDialog, so the permission check
                // still applies.
                val cancelScheduleData = MaterialButtonData(
                    R.color.badge_blue_background,
                    R.color.badge_blue,
                    R.style.secondary_regular,
                    getString(R.string.cancel_schedule),
                ) {
                    showCancelScheduleDialog()
                }
                // Reschedule acts only when the parent is a CampaignDetailContainerFragment; under
                // any other parent the tap does nothing.
                val rescheduleData = MaterialButtonData(
                    R.color.sys_primary_default,
                    R.color.ref_grey_50,
                    R.style.secondary_regular,
                    getString(R.string.action_reschedule)
                ) {
                    (parentFragment as? CampaignDetailContainerFragment)?.onReschedule()
                }
                val cancelButton = getMaterialButton(requireContext(), cancelScheduleData)
                val rescheduleButton = getMaterialButton(requireContext(), rescheduleData)
                // Scheduled RSS campaigns get the notice without buttons, because takeIf yields a
                // null list.
                val isRss = campaignDetail.campaign.campaignType == "rss_master"
                setDetail(
                    NoticeVM(
                        getString(R.string.status_scheduled),
                        getString(R.string.campaign_scheduled_on_param0, "$dateString, $timeString ${campaignDetail.timeZoneShort}"),
                        listOf(rescheduleButton, cancelButton).takeIf { !isRss }
                    )
                )
                isVisible = true
            }
        } else if (CampaignStatusHelper.checkCampaignStatus(
                campaignDetail.campaign.status,
                DisplayCampaignStatus.IN_PROGRESS
            )
        ) {
            with(binding.campaignBadgeView) {
                setNoticePalette(NoticeView.NoticeType.MESSAGE)
                setIcon(R.drawable.waiting_for_input_24)
                setDetail(
                    NoticeVM(
                        getString(R.string.in_progress),
                        getString(R.string.campaign_sending_in_progress)
                    )
                )
                isVisible = true
            }
        } else if (campaignDetail.campaign.status == CampaignStatus.PAUSED.statusValue
            && campaignDetail.campaign.campaignType == "rss_master"
        ) {
            with(binding) {
                with(campaignBadgeView) {
                    setNoticePalette(NoticeView.NoticeType.WARNING)
                    setIcon(R.drawable.pause_24)
                    setDetail(
                        NoticeVM(
                            getString(R.string.paused),
                            getString(R.string.campaign_is_paused),
                            listOf(
                                getMaterialButton(requireContext(),
                                    MaterialButtonData(
                                        R.color.sys_primary_default,
                                        R.color.ref_green_50,
                                        R.style.secondary_regular,
                                        getString(R.string.action_resume)
                                    ) {
                                        showRestartCampaignDialog()
                                    }
                                )
                            )
                        )
                    )
                    isVisible = true
                }
            }
        } else {
            binding.campaignBadgeView.isVisible = false
        }
    }

    /**
     * The lawful basis row is shown only when the campaign is mapped to a topic and has GDPR
     * enabled. The text is the display name of the basis whose consent type equals consentString,
     * or empty when no basis or model matches. When hidden, the old text is left in place.
     */
    private fun setConsent(isMapToTopic: Boolean) {
        val isGdpr = if (isMapToTopic) campaignDetail.isGDPREnabled else false
        with(binding.topicLayout) {
            if (isGdpr)
                consentText.text =
                    campaignDetailViewModel.lawfulFillBasisDataModel?.let { lawfulFillBasisDataModel ->
                        lawfulFillBasisDataModel.lawfulBasis?.firstOrNull {
                            val mapToTopicState =
                                campaignConfigurationViewModel.mapToTopicState.value
                            mapToTopicState != null && it.consentType.toInt() == mapToTopicState.consentString
                        }?.displayName ?: ""
                    }
                        ?: ""
            consentCardView.isVisible = isGdpr
            lawfulBasisTextView.isVisible = isGdpr
        }
    }

    private fun setDeliveryDetail(campaignDetail: CampaignDetailDataModel) {

        campaignDetail.recipient.recipientDetail.isNullOrEmpty()
    }

    /**
     * Campaigns with no recipient details show a sent count of "0"; otherwise the card waits for
     * the report or recipient count.
     */
    private fun setToDetail(campaignDetail: CampaignDetailDataModel) {
        if (campaignDetail.recipient.recipientDetail.isNullOrEmpty()) {
            binding.deliveryStatCardview.showSentCount("0")
        }

    }

    /**
     * Statuses before sending, plus paused, show the excluded count next to the recipient count;
     * every other status shows the count alone.
     */
    private fun isExcludedCountShown(): Boolean {
        return arrayListOf(
            CampaignStatus.DRAFT.statusValue,
            CampaignStatus.REVIEWED.statusValue,
            CampaignStatus.TO_BE_REVIEWED.statusValue,
            CampaignStatus.CONTENT_TO_BE_REVIEWED.statusValue,
            CampaignStatus.SCHEDULED.statusValue,
            CampaignStatus.SCHEDULED_AFTER_REVIEWED.statusValue,
            CampaignStatus.PAUSED.statusValue,
        ).contains(campaignDetail.campaign.status)
    }

    /**
     * Builds the RSS scheduler sentence. The phrases collected in list are highlighted with a
     * medium typeface and the primary color, while the rest uses the regular typeface and the
     * secondary color.
     */
    private fun setRssSchedulerInfoString(rssDetail: RssDetail) {
        val repeatEveryN = rssDetail.rssSendDetails.repeatEveryN
        val type = rssDetail.rssSendDetails.repeatType
        val particularMonth = rssDetail.rssSendDetails.repeatOnMonth.toString()
        val daysList = rssDetail.rssSendDetails.repeatOnDays
        val time = rssDetail.rssSendDetails.rssTime
        val timeZoneShortName = rssDetail.rssSendDetails.sendingTimezone?.shortName ?: ""
        val timeZoneDescription = rssDetail.rssSendDetails.sendingTimezone?.userTimeZone
        // A missing time zone is left out of the text.
        val timeAndZone = "$time $timeZoneShortName${timeZoneDescription?.let { getStringEnclosedByBracket(it) } ?: ""}"
        val list = ArrayList<String>()
        // For example, repeatEveryN 2 with basis "week" gives "2 week", which becomes the first
        // highlighted phrase.
        val defaultInfoString =
            "$repeatEveryN ${rssDetail.rssSendDetails.rssBasis}"
        list.add(defaultInfoString)
        list.add(timeAndZone)

        // Each known basis picks its string resource. An unknown basis yields an empty sentence,
        // and none of the highlights can match it.
        val infoString = when (rssDetail.rssSendDetails.rssBasis) {
            "day" -> {
                getString(
                    R.string.repeat_every_param0_at_param1,
                    defaultInfoString,
                    timeAndZone
                )

            }

            "week" -> {
                val weekStringArray = resources.getStringArray(R.array.day_list)
                var selectedDaysString = ""
                // A day is selected when its entry equals 1, and its index picks the name from the
                // day_list array. For example, [0,1,0,1,0,0,0] gives the names at index 1 and 3.
                for (i: Int in daysList.indices) {
                    if (daysList[i] != 1)
                        continue
                    selectedDaysString = "$selectedDaysString ${weekStringArray[i]},"
                }
                // The loop leaves a leading space and a trailing comma, so dropLast and trim clean
                // them up. No selected days gives an empty phrase.
                selectedDaysString = selectedDaysString.dropLast(1).trim()
                list.add(selectedDaysString)
                getString(
                    R.string.repeat_every_param0_only_on_param1_at_param2,
                    defaultInfoString,
                    selectedDaysString,
                    timeAndZone
                )

            }

            "month" -> {
                // Only "specific_date" uses the dates wording; any other repeat type uses the days
                // wording.
                if (type == "specific_date") getString(
                    R.string.repeat_every_param0_on_specific_dates_at_param1,
                    defaultInfoString,

                    timeAndZone
                )
                else getString(
                    R.string.repeat_every_param0_on_specific_days_at_param1,
                    defaultInfoString,
                    timeAndZone
                )
            }

            "year" -> {
                // The month number is added to the highlights so it is bolded inside the sentence.
                list.add(particularMonth)
                if (type == "specific_date") {
                    getString(
                        R.string.repeat_every_param0_on_specific_dates_of_param1_at_param2,
                        defaultInfoString,

                        particularMonth,
                        timeAndZone
                    )
                } else {
                    getString(
                        R.string.repeat_every_param0_on_specific_days_of_param1_at_param2,
                        defaultInfoString,

                        particularMonth,
                        timeAndZone
                    )
                }
            }

            else -> {
                ""
            }
        }
        val spannable = SpannableString(infoString)
        list.forEach {
            // Each phrase is located inside the final sentence; a negative position means it was
            // not found, and that phrase is then skipped.
            val startEndPair = infoString.getStartAndEndForSpannableString(it)
            if (startEndPair.first >= 0 && startEndPair.second >= 0) {
                val typeface = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                    ZohoMarketingGardetiaTextStyle.secondary_medium,
                    requireContext()
                )!!

                val colorSpan =
                    ForegroundColorSpan(requireContext().getColor(R.color.sys_content_primary))
                spannable.setTypeFaceSpan(
                    typeface,
                    startEndPair.first,
                    startEndPair.second,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    colorSpan,
                    startEndPair.first,
                    startEndPair.second,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The base typeface and color passed here apply to the text outside the highlighted spans.
        binding.rssInfoView.setName(
            name = spannable,
            typeface = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.secondary_regular,
                requireContext()
            )!!.typeface,
            color = requireContext().getColor(R.color.sys_content_secondary)
        )
    }

    /**
     * Makes the "learn more" part of the review message a link. A tap records an analytics event
     * and then opens the review help article in the in-app browser, and the link color overrides
     * the default link paint.
     */
    private fun getUnderReviewSpan(): SpannableString {
        val msg = getString(R.string.your_campaign_is_being_reviewed_by_our_compliance_team_to)
        val typeFaceSpannable =
            SpannableString(msg)
        val linkTextPair = msg.getStartAndEndForSpannableString(getString(R.string.learn_more))
        typeFaceSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS,Event.LEARN_MORE_CLICKED, mapOf(CustomProperties.OPTION to CustomProperties.LearnMore.UNDER_REVIEW))
                BrowserPreferenceHelper.openUrlInApp("https://help.vendor.example/portal/en/kb/campaigns-3-0/user-guide/email-campaigns/articles/v3-why-is-an-email-campaign-reviewed", requireContext())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().getColor(R.color.link_color)
            }
        }, linkTextPair.first, linkTextPair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return typeFaceSpannable
    }

    /**
     * With isSensitive true, product and topic share one line with a padded arrow between them;
     * false puts the arrow on its own line between them. An empty product name gives the topic
     * alone.
     */
    fun getTopicSpan(
        productName: String,
        topicName: String,
        isSensitive: Boolean = true,
    ): SpannableStringBuilder {
        val separatorType = if (isSensitive) "  \u2192  " else "\n\u2192\n"
        val spannableStringBuilder = SpannableStringBuilder()
        if (productName.isNotEmpty())
            spannableStringBuilder.append(
                SpannableString(
                    productName + separatorType
                )
            )
        spannableStringBuilder.append(topicName)
        return spannableStringBuilder
    }

    private fun getDmarcSpan(): SpannableString {
        val msg = getString(R.string.while_youve_enabled_the_dmarc_policy_for_your_sender_domain)
        val typeFaceSpannable =
            SpannableString(msg)
        val linkTextPair = msg.getStartAndEndForSpannableString(getString(R.string.learn_more))
        typeFaceSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventsUtil.addEvent(Group.EMAIL_CAMPAIGNS,Event.LEARN_MORE_CLICKED, mapOf(CustomProperties.OPTION to CustomProperties.LearnMore.DMARC))
                BrowserPreferenceHelper.openUrlInApp("https://help.vendor.example/portal/en/kb/campaigns-3-0/deliverability-guide/domain-authentication", requireContext())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = requireContext().getColor(R.color.link_color)
            }
        }, linkTextPair.first, linkTextPair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return typeFaceSpannable
    }
}

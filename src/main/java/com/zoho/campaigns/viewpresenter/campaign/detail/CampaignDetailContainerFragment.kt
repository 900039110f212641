/*
 * Shows one campaign's detail screen: a collapsing header, a tab pager of detail and report pages,
 * and floating action buttons that drive the campaign's next action. The newInstance arguments
 * decide in onCreate whether the screen shows a given key, a passed campaign or the last sent
 * campaign, and onActivityCreated hands view setup to CampaignDetailPreDrawRunnable on the
 * header's first pre-draw. Each loaded CampaignDetail goes through the same steps in the view
 * model observers: menu items, header text, tab visibility, pager adapter, status state, then the
 * FAB for the campaign's action. User actions (send, schedule, pause, clone, choose winner) go to
 * the view model or to the host Listener, and their results, along with EventBus events, trigger a
 * network-only reload. FAB and menu handlers read campaignDetail directly, so a detail must
 * already be loaded when they run.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialSharedAxis
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.base.BaseFragment
import com.zoho.campaigns.base.ErrorViewInfo
import com.zoho.campaigns.base.FABEmitHelper
import com.zoho.campaigns.base.FragmentInteractionListener
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.custompopupmenu.CampaignPopupMenuFragment
import com.zoho.campaigns.components.custompopupmenu.Option
import com.zoho.campaigns.data.RequestType
import com.zoho.campaigns.databinding.FragmentCampaignDetailContainerV2Binding
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.SendCampaignData
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.fragment.ScheduleDialogKtFragment
import com.zoho.campaigns.ktextensions.doOnApplyWindowInsets
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.ifInternetAvailable
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isNotNullOrEmpty
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.isVisible
import com.zoho.campaigns.ktextensions.launchInAppReviewFlowOnFulfillingCriteria
import com.zoho.campaigns.ktextensions.showDialog
import com.zoho.campaigns.ktextensions.showMaterialDialog
import com.zoho.campaigns.ktextensions.showSnackBar
import com.zoho.campaigns.ktextensions.showSnackBarOnAnchorView
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.viewpresenter.ViewState
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnCampaignContentUpdatedEvent
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.events.OnTemplateUnLinkedEvent
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.alertschedule.AlertScheduleListener
import com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments.CampaignDetailPagerFragmentListener
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusDialogFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusFragment
import com.zoho.campaigns.viewpresenter.campaign.detail.updatecampaignstatus.UpdateCampaignStatusListener
import com.zoho.campaigns.viewpresenter.campaign.events.CampaignScheduledEvent
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignCreatedEvent
import com.zoho.campaigns.viewpresenter.campaign.events.OnCampaignUpdatedEvent
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListHelper
import com.zoho.campaigns.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment hosting the campaign detail pager; it also receives callbacks from its child pages, the
 * schedule dialog, the status update UI and the alert schedule UI.
 */
class CampaignDetailContainerFragment : BaseFragment(),
    CampaignDetailPagerFragmentListener,
    ScheduleDialogKtFragment.OnScheduleCampaignListener,
    UpdateCampaignStatusListener, AlertScheduleListener {

    /**
     * Nullable backing field for the view binding, which onCreateView fills; reading binding
     * before that throws a NullPointerException.
     */
    private var _binding: FragmentCampaignDetailContainerV2Binding? = null
    internal val binding: FragmentCampaignDetailContainerV2Binding
        get() = _binding!!
    /**
     * Handlers that can run before setup, such as EventBus callbacks, check
     * ::viewModel.isInitialized before using it.
     */
    internal lateinit var viewModel: CampaignDetailViewModel
    /**
     * Activity-scoped, so the pager's page fragments can read the same campaignDetailLiveData and
     * shouldAnimate values that this fragment publishes.
     */
    private val campaignDetailSharedViewModel : CampaignDetailSharedViewModel by activityViewModels()
    /**
     * Set from the arguments in onCreate, except for the last-sent variant; then replaced by every
     * loaded detail's key and by a clone's key when a clone result matches.
     */
    internal lateinit var campaignKey: String
    internal var savedInstanceState: Bundle? = null
    var campaign: Campaign? = null
    internal var lastSentCampaign = false
    private var isFromList = false
    /**
     * Stays true until a database-sourced result is shown; it is then set false before the network
     * refresh so the pages don't play their entry animation a second time.
     */
    var shouldAnimate = true
    private var shouldAnimateChart = true
    internal lateinit var campaignDetail: CampaignDetail
    /**
     * Reset to false on every load and set again by setDataBasedOnCampaignStatus only for
     * Scheduled campaigns that are not time-warp. It picks between the reschedule FAB and the
     * cancel-schedule FAB, and decides whether scheduleCampaign passes the existing date and time.
     */
    private var isReScheduleAllowed = false
    private var currentTabPosition = 0
    /**
     * Toggles the primary FAB: false means the next tap expands the mini FAB menu, true means the
     * next tap performs the primary action.
     */
    private var isPrimaryFABClicked = false
    /**
     * Set in onSaveInstanceState so that onDestroy keeps the cached drag-and-drop directory across
     * a configuration change.
     */
    private var isRotated = false
    internal lateinit var fadeIn: ObjectAnimator
    private lateinit var fadeInAnimationSet: AnimatorSet
    /**
     * Target heights that showView animates the tab layout and header up to; they are assigned
     * outside the methods of this class.
     */
    internal var tabLayoutHeight = 0
    internal var campaignDetailHeaderHeight = 0

    internal lateinit var rootView: View

    companion object {
        /**
         * Argument flag for the variant that opens the last sent campaign, which carries no key or
         * campaign.
         */
        const val LAST_SENT_CAMPAIGN: String = "last_sent_campaign"

        /**
         * onCreate takes campaignKey from this campaign's key, because no campaign_key argument is
         * stored.
         */
        fun newInstance(campaign: Campaign, isFromList: Boolean): CampaignDetailContainerFragment {
            val fragment = CampaignDetailContainerFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("campaign", campaign)
                putBoolean("is_from_list", isFromList)
            }
            return fragment
        }

        fun newInstance(campaignKey: String, isFromList: Boolean = false): CampaignDetailContainerFragment {
            val fragment = CampaignDetailContainerFragment()
            fragment.arguments = Bundle().apply {
                putString("campaign_key", campaignKey)
                putBoolean("is_from_list", isFromList)
            }
            return fragment
        }

        /**
         * When isSchedule is true, setCampaignAction opens the schedule flow once, right after the
         * first detail load.
         */
        fun newInstance(campaignKey: String, isFromList: Boolean = false, isSchedule:Boolean): CampaignDetailContainerFragment {
            val fragment = CampaignDetailContainerFragment()
            fragment.arguments = Bundle().apply {
                putString("campaign_key", campaignKey)
                putBoolean("is_from_list", isFromList)
                putBoolean("is_schedule",isSchedule)
            }
            return fragment
        }

        /**
         * Only the last-sent flag is stored, so onCreate leaves campaignKey unset for this
         * variant.
         */
        fun newInstance(): CampaignDetailContainerFragment {
            val fragment = CampaignDetailContainerFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(LAST_SENT_CAMPAIGN, true)
            }
            return fragment
        }

        /**
         * Saved-state key. The stored value is whether the mini FAB overlay was clickable, which
         * means the mini menu was open.
         */
        const val IS_CAMPAIGN_DETAIL_FAB_EXPANDED = "isCampaignDetailFABExpanded"
        const val PAGER_CURRENT_POSITION = "pager_current_position"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDetach, so the @Subscribe handlers can fire even
        // before the view or the view model exists.
        EventBus.getDefault().register(this)
        arguments?.let {
            lastSentCampaign = it.getBoolean(LAST_SENT_CAMPAIGN, false)
            if (it.containsKey("campaign")) {
                campaign = it.getParcelable<Campaign>("campaign")!!
            }
            // Unless lastSentCampaign is set, either campaign_key or campaign must be present. An
            // explicit key wins; with neither, campaign!! throws.
            if (!lastSentCampaign) {
                campaignKey = if (it.containsKey("campaign_key")) {
                    it.getString("campaign_key")!!
                } else {
                    campaign!!.key
                }
            }
            isFromList = it.getBoolean("is_from_list", false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache subdirectory is deleted only when the fragment goes away for good, not when it
        // is torn down for rotation.
        if (!isRotated) {
            File(requireContext().cacheDir, Constants.DragAndDropConstants.SUB_DIRECTORY_NAME).deleteRecursively()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCampaignDetailContainerV2Binding.inflate(inflater, container, false)
        return binding.root
    }


    override fun setInsets() {
        super.setInsets()
        // The top inset pushes the coordinator layout below the status bar. Each of the three FABs
        // sits at the bottom inset plus the base margin; for example a 48 px navigation bar and a
        // 42 px base margin give a 90 px bottom margin.
        binding.rootCoordinateLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.campaignDetailCoordinatorLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.systemWindowInsetTop
            }
            val initialFabMargin = requireContext().resources.getDimension(R.dimen.dp16).toInt()
            binding.campaignDetailFloatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    windowInsets.systemWindowInsetBottom + initialFabMargin
            }

            binding.campaignDetailExtendedFloatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    windowInsets.systemWindowInsetBottom + initialFabMargin
            }
            binding.campaignDetailProgressFloatingActionButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    windowInsets.systemWindowInsetBottom+initialFabMargin
            }
        }
    }

    /**
     * Contract the host activity must implement, as onAttach enforces; navigation, sharing,
     * cloning and scheduling UI are all delegated to it.
     */
    interface Listener : FragmentInteractionListener {
        fun onCampaignCloned(clonedCampaignKey: String, campaignType: String)
        fun onCampaignEditClicked(campaignDetail: CampaignDetail)
        fun onCampaignShareClicked(campaignName: String?, messageBody: String)
        fun onCloneActionClicked(campaignKey: String)
        fun onMoreOptionClicked(
            optionList: ArrayList<Option>,
            measuredWidth: Int,
            statusBarHeight: Int,
            onOptionSelectedListener: CampaignPopupMenuFragment.OnOptionSelectedListener
        )
        fun onRecipientTypeClicked(campaignKey: String, subscriberType: SubscriberType)
        fun onScheduleCampaignClicked(bundle: Bundle)
        fun onSurveyRecipientClicked(campaignKey: String)
        fun onUserAgentClicked(userAgentStats: UserAgentStats, index:Int)
        fun onViewMoreRecipientsClicked(campaignKey: String)
        fun openCampaignInSplitScreen(campaignKey: String)
        fun openSegmentContactListFragment(segment: Segment)
        fun openSubscriberListFragment(mailingListKey: String, subscriberType: SubscriberType, mailingListName: String? = null)
        fun refreshCampaignDetail(requestType: RequestType)
        fun shareCampaignReport(campaignName: String, messageBody: String)
    }

    internal var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment can't work without a host Listener, so attaching to any other context fails
        // immediately.
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement Listener")
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The restored tab index is applied later, by initViews and
            // setCampaignDetailViewPagerAdapter, once the pager exists.
            currentTabPosition = it.getInt(PAGER_CURRENT_POSITION)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbarView = binding.campaignDetailHeaderConstraintLayout
        // Setup is deferred until the header has been laid out, just before its first draw; the
        // runnable gets this fragment and the saved state.
        OneShotPreDrawListener.add(toolbarView, CampaignDetailPreDrawRunnable(toolbarView,this,savedInstanceState))
    }

    override fun performCloseAnimation(listener: BaseFragment.OnCloseAnimationCompletedListener) {
        // Fades the whole screen out while shrinking it to 80% over 200 ms, and only then tells
        // the caller to finish closing.
        binding.root.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(200)
            .withEndAction {
                listener.onCloseAnimationCompleted()
            }
    }

    /**
     * Called only when savedInstanceState is non-null. If the mini menu was open before rotation,
     * clicking the primary FAB reopens it, since isPrimaryFABClicked starts false.
     */
    private fun onOrientationChangedAfterDataLoad() {
        if (savedInstanceState!!.getBoolean(IS_CAMPAIGN_DETAIL_FAB_EXPANDED)) {
            binding.campaignDetailFloatingActionButton.performClick()
        }
    }

    fun initToolbar(campaign: Campaign?) {
        with(rootView) {
            binding.campaignNameInToolbar.text = campaign?.name
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            binding.toolbar.setNavigationOnClickListener {
                listener?.onNavigationIconClicked()
            }
            // The menu has to be inflated here before validateMenuItemsVisibility and
            // setCampaignAction look up its items.
            binding.toolbar.inflateMenu(R.menu.menu_campaign_detail)
            binding.toolbar.setOnMenuItemClickListener(menuClickListener)
        }
    }

    fun initViews(campaign: Campaign?) {
        with(rootView) {
            if(campaign!=null) {
                binding.campaignNameTextView.text = campaign.name
                // Fills the header from the list-level campaign right away, before the full detail
                // arrives.
                CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), campaign.campaignStatus, binding.campaignStatusBadge)
                binding.dateTextView.text = CampaignListHelper.getDateString(requireContext(), campaign, SortByType.LAST_MODIFIED)
                binding.timeTextView.text = CampaignListHelper.getTimeBasedOnStatus(campaign, true)
            }

            binding.campaignDetailAppBarLayout.addOnOffsetChangedListener(DetailViewAppBarLayoutOffsetChangedListener(binding.campaignNameInToolbar, binding.campaignDetailHeaderConstraintLayout))
            binding.campaignDetailFloatingActionButton.setOnClickListener(onPrimaryFABClickListener)
            binding.campaignDetailExtendedFloatingActionButton.setOnClickListener(onCampaignDetailExtendedFloatingActionButtonClickListener)
            binding.campaignDetailMiniFabOverlay.setOnClickListener(onOverlayClickListener)
            // The overlay's clickable flag doubles as the "mini menu open" state, which
            // onSaveInstanceState saves and isBackNavigationHandled checks.
            binding.campaignDetailMiniFabOverlay.isClickable = false
            binding.campaignDetailViewPager.currentItem = currentTabPosition
            // Tracks the selected page so that onSaveInstanceState can store it.
            binding.campaignDetailViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentTabPosition = position
                }
            })
        }
    }

    /**
     * Closes the mini FAB menu with a reversed shared-axis transition and resets
     * isPrimaryFABClicked, so the next primary tap expands the menu again.
     */
    private val onOverlayClickListener = View.OnClickListener {
        isPrimaryFABClicked = false
        val axis = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        TransitionManager.beginDelayedTransition(binding.rootCoordinateLayout, axis)
        binding.primaryFabLabel.inVisible()
        binding.campaignDetailMiniFabContainer.inVisible()
        binding.campaignDetailMiniFabOverlay.inVisible()
        binding.campaignDetailMiniFabOverlay.isClickable = false
    }

    private fun setCampaignDetailViewPagerAdapter(campaignDetail: CampaignDetail) {
        // A limit of 3 keeps every page alive, since there are at most three tabs.
        binding.campaignDetailViewPager.offscreenPageLimit = 3
        binding.campaignDetailViewPager.currentItem = currentTabPosition

        // Tab count is 1, plus 1 if there is a report, plus 1 if the campaign is advanced. For
        // example, a sent advanced campaign gets 3 tabs, an advanced draft gets 2, and a plain
        // draft gets 1.
        val noOfFragmentsToBeLoaded = if (campaignDetail.hasReport()) {
            2
        } else {
            1
        }
        // Advanced campaigns get one extra tab
        val viewPagerTabCount =  if (campaignDetail.campaign.isAdvanced) noOfFragmentsToBeLoaded + 1 else noOfFragmentsToBeLoaded
        //It will hold the animate Boolean for Every Campaign
        campaignDetailSharedViewModel.shouldAnimate.value = shouldAnimate
        // Published before the adapter is set, so pages created by a new adapter read the current
        // detail.
        campaignDetailSharedViewModel.campaignDetailLiveData.value = campaignDetail
        // The adapter and tab titles are rebuilt only when the tab count changes, for example when
        // a draft with 1 tab becomes sent with a report and 2 tabs. Otherwise the existing pages
        // just get the new detail through the shared live data.
        if (binding.campaignDetailViewPager.adapter != null) {
            if ((binding.campaignDetailViewPager.adapter as CampaignDetailViewPagerAdapterV2).fragmentCount != viewPagerTabCount) {
                binding.campaignDetailViewPager.adapter = CampaignDetailViewPagerAdapterV2(
                    this,viewPagerTabCount,
                    campaignDetail.hasReport(),
                    campaignDetail.campaign.isAdvanced
                )
                setTabTitles(viewPagerTabCount, campaignDetail)
            }
        } else {
            binding.campaignDetailViewPager.adapter = CampaignDetailViewPagerAdapterV2(
                this,viewPagerTabCount,
                campaignDetail.hasReport(),
                campaignDetail.campaign.isAdvanced
            )
            setTabTitles(viewPagerTabCount, campaignDetail)
        }
        if (shouldAnimateChart) {
            shouldAnimateChart = false
        }

    }

    /**
     * Content changes made elsewhere trigger a network-only reload of this campaign; the guard
     * covers events that arrive before the view model is assigned.
     */
    @Subscribe
    fun onCampaignUpdatedEvent(event: OnCampaignUpdatedEvent) {
        if (::viewModel.isInitialized) {
            viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey, isTriggeredFromEventBus = true)
        }
    }

    /**
     * Same reload path as onCampaignUpdatedEvent, for a template being unlinked.
     */
    @Subscribe
    fun onTemplateUnLinkedEvent(event: OnTemplateUnLinkedEvent) {
        if (::viewModel.isInitialized) {
            viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey, isTriggeredFromEventBus = true)
        }
    }

    /**
     * Same reload path as onCampaignUpdatedEvent, for campaign content being updated.
     */
    @Subscribe
    fun onCampaignContentUpdatedEvent(event: OnCampaignContentUpdatedEvent) {
        if (::viewModel.isInitialized) {
            viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey, isTriggeredFromEventBus = true)
        }
    }

    /**
     * Titles follow the tab layout from setCampaignDetailViewPagerAdapter. With a report and an
     * advanced type the tabs read Summary, the advanced title, then Details. With a report only
     * they read Summary, Details. An advanced campaign without a report gets the advanced title,
     * then Details. A plain campaign gets just Details.
     */
    private fun setTabTitles(tabCount: Int, campaignDetail: CampaignDetail) {
        val hasReport = campaignDetail.hasReport()
        val isAdvancedCampaign = campaignDetail.campaign.isAdvanced
        val modSelectHelper = TabLayoutMediator(binding.tabLayout, binding.campaignDetailViewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (position) {
                0 -> {
                    when {
                        hasReport -> {
                            requireContext().getString(R.string.campaign_detailsview_headerlabel_summary)
                        }
                        isAdvancedCampaign -> {
                            getAdvancedDetailTitle(campaignDetail)
                        }
                        else -> {
                            requireContext().getString(R.string.campaign_detailsview_headerlabel_details)
                        }
                    }
                }
                // Position 1 is the advanced tab only in the three-tab layout; in two-tab layouts
                // it is always Details.
                1 -> if (isAdvancedCampaign && tabCount == 3) {
                    getAdvancedDetailTitle(campaignDetail)
                } else {
                    requireContext().getString(R.string.campaign_detailsview_headerlabel_details)
                }
                else -> requireContext().getString(R.string.campaign_detailsview_headerlabel_details)
            }
        }
        // A new mediator is attached each time the adapter is replaced, which binds the tab strip
        // to the new pages.
        modSelectHelper.attach()

    }

    /**
     * A supported advancedCampaignType maps to its own title resource, and two of the types share
     * the webinar title. A supported value with no branch is returned as the raw string. Without a
     * supported advanced type, only the abtesting and rss_campaign campaign types are handled, and
     * anything else throws IllegalArgumentException. Every campaign shown with an advanced tab
     * must therefore match one of these branches.
     */
    private fun getAdvancedDetailTitle(campaignDetail: CampaignDetail): String {
        return when {
            (campaignDetail.campaign.advancedCampaignType != null
                    && campaignDetail.campaign.advancedCampaignType in Campaign.CampaignTypes.supportedAdvancedCampaignTypes) -> {
                when (campaignDetail.campaign.advancedCampaignType) {
                    "Survey Monkey" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_surveyMonkey)
                    }
                    "rss_campaign" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_rss)
                    }
                    "Coupon" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_coupon)
                    }
                    "Zoho Webinar" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_zohowebinar)
                    }
                    "Eventbrite" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_eventBrite)
                    }
                    "Shopify" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_shopify)
                    }
                    "zoho_meeting" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_zohowebinar)
                    }
                    "Zoho Survey" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_zohoSurvey)
                    }
                    "Zoho Forms" -> {
                        requireContext().getString(R.string.campaign_detail_tab_title_zohoForms)
                    }
                    else -> { campaignDetail.campaign.advancedCampaignType!! }
                }
            }
            campaignDetail.campaign.type == "abtesting" -> {
                requireContext().getString(R.string.campaign_detail_tab_title_abTest)
            }
            campaignDetail.campaign.type == "rss_campaign" -> {
                requireContext().getString(R.string.campaign_detail_tab_title_rss)
            }
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    /**
     * By default it reads the database and then the network. It does nothing before the view model
     * is assigned.
     */
    fun getCampaignDetail(requestType: RequestType = RequestType.DATABASE_AND_NETWORK) {
        if(::viewModel.isInitialized)
        viewModel.getCampaignDetail(requestType, campaignKey)
    }

    /**
     * Renders ViewState emissions. Any state other than detail data or Loading is treated as
     * ViewState.Error.
     */
    internal val campaignDetailViewStateObserver = Observer<ViewState> { dataState ->
        when (dataState) {
            is CampaignDetailViewModel.CampaignDetailViewStateData -> {
                // Menu items are updated first, so the toolbar matches the new status before the
                // FABs change.
                validateMenuItemsVisibility(dataState.campaignDetail)
                // Cleared here so that setDataBasedOnCampaignStatus can recompute it for this
                // detail before setCampaignAction reads it.
                isReScheduleAllowed = false
                campaignDetail = dataState.campaignDetail
                campaignKey = dataState.campaignDetail.campaign.key
                binding.campaignNameTextView.text = campaignDetail.campaign.name
                binding.campaignNameInToolbar.text = campaignDetail.campaign.name
                CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), campaignDetail.campaign.campaignStatus, binding.campaignStatusBadge)
                binding.dateTextView.text = CampaignListHelper.getDateString(requireContext(), campaignDetail.campaign, SortByType.LAST_MODIFIED)
                binding.timeTextView.text = CampaignListHelper.getTimeBasedOnStatus(campaignDetail.campaign, true)

                // The header and tab layout grow open with an animation only on the first load;
                // later loads leave them as they are.
                if (binding.campaignDetailHeaderConstraintLayout.visibility != View.VISIBLE) {
                    showView(
                        binding.campaignDetailHeaderConstraintLayout,
                        campaignDetailHeaderHeight
                    )
                }
                if(savedInstanceState != null) {
                    onOrientationChangedAfterDataLoad()
                }
                // The tab strip is shown only when there are at least two tabs, meaning the detail
                // has a report or the campaign is advanced.
                if (binding.tabLayout.visibility != View.VISIBLE) {
                    if (campaignDetail.hasReport() == false) {
                        if (campaignDetail.campaign.isAdvanced) {
                            showView(
                                binding.tabLayout,
                                tabLayoutHeight
                            )
                        }
                    } else {
                        showView(
                            binding.tabLayout,
                            tabLayoutHeight
                        )
                    }
                }

                setCampaignDetailViewPagerAdapter(dataState.campaignDetail)
                binding.campaignDetailEmptyStateView.setProgressVisibility(false)
                binding.campaignDetailViewPager.visibility = View.VISIBLE

                // Must run before setCampaignAction, because it sets isReScheduleAllowed, which
                // the CANCEL_SCHEDULE case reads.
                setDataBasedOnCampaignStatus()

                setCampaignAction()
            }
            is ViewState.Loading -> {
                binding.campaignDetailEmptyStateView.setProgressVisibility(true)
            }
            else -> {
                // shouldShowInErrorScreen replaces the pager with a full empty-state message;
                // otherwise the error goes to a snackbar and the current content stays.
                val errorState = dataState as ViewState.Error
                if (errorState.shouldShowInErrorScreen) {
                    binding.campaignDetailViewPager.visibility = View.GONE
                    binding.campaignDetailEmptyStateView.showEmptyView(
                        getString(errorState.errorMessageId)
                    )
                } else {
                    showSnackBar(rootView,getString(errorState.errorMessageId))
                }
            }
        }

    }

    /**
     * Renders DataState emissions. A database result is shown first and then refreshed from the
     * network, so the screen opens with cached data.
     */
    internal val campaignDetailObserver = Observer<DataState<CampaignDetail>> { dataState ->
        when (dataState) {
            is DataState.Loading -> {
                binding.campaignDetailEmptyStateView.setProgressVisibility(true)
                // A Loading emission shows progress and asks for a network-only fetch.
                getCampaignDetail(RequestType.NETWORK_ONLY)
            }
            is DataState.Error -> {
                // An error without a message shows nothing. isMessageConveyedToUser selects the
                // full-screen error instead of a snackbar.
                dataState.message?.let { message ->
                    if (dataState.isMessageConveyedToUser) {
                        binding.campaignDetailViewPager.visibility = View.GONE
                        binding.campaignDetailEmptyStateView.showEmptyView(
                            getString(message)
                        )
                    } else {
                        showSnackBar(rootView,getString(message))
                    }
                }
            }
            is DataState.Success -> {
                dataState.data?.let { campaignDetail ->
                    validateMenuItemsVisibility(campaignDetail)
                    isReScheduleAllowed = false
                    this.campaignDetail = campaignDetail
                    campaignKey = campaignDetail.campaign.key
                    binding.campaignNameTextView.text = campaignDetail.campaign.name
                    binding.campaignNameInToolbar.text = campaignDetail.campaign.name
                    CampaignStatusHelper.setCampaignStatusOnBadge(requireContext(), campaignDetail.campaign.campaignStatus, binding.campaignStatusBadge)
                    binding.dateTextView.text = CampaignListHelper.getDateString(requireContext(), campaignDetail.campaign, SortByType.LAST_MODIFIED)
                    binding.timeTextView.text = CampaignListHelper.getTimeBasedOnStatus(campaignDetail.campaign, true)

                    if (binding.campaignDetailHeaderConstraintLayout.visibility != View.VISIBLE) {
                        showView(
                            binding.campaignDetailHeaderConstraintLayout,
                            campaignDetailHeaderHeight
                        )
                    }
                    if(savedInstanceState != null) {
                        onOrientationChangedAfterDataLoad()
                    }
                    if (binding.tabLayout.visibility != View.VISIBLE) {
                        if (campaignDetail.hasReport() == false) {
                            if (campaignDetail.campaign.isAdvanced) {
                                showView(
                                    binding.tabLayout,
                                    tabLayoutHeight
                                )
                            }
                        } else {
                            showView(
                                binding.tabLayout,
                                tabLayoutHeight
                            )
                        }
                    }
                    setCampaignDetailViewPagerAdapter(campaignDetail)
                    binding.campaignDetailEmptyStateView.setProgressVisibility(false)
                    binding.campaignDetailViewPager.visibility = View.VISIBLE

                    setDataBasedOnCampaignStatus()

                    setCampaignAction()

                    // After cached data is drawn, animations are turned off and a network fetch is
                    // requested. That fetch returns with a different source, so this branch does
                    // not run again and the refresh doesn't loop.
                    if (From.DATABASE == dataState.from) {
                        shouldAnimate = false
                        getCampaignDetail(RequestType.NETWORK_ONLY)
                    }
                }
            }
        }
    }

    /**
     * Chooses which FAB reflects campaignDetail.campaignAction. Extended FABs carry a label and
     * plain FABs carry an icon only.
     */
    private fun setCampaignAction() {

        // The progress FAB that onActionStarted showed is hidden and its animation stopped,
        // because the reloaded detail now decides the next action.
        binding.campaignDetailProgressFloatingActionButton.hide()
        (binding.campaignDetailProgressFloatingActionButton.drawable as Animatable).stop()

        when (campaignDetail.campaignAction) {
            // With no action, the FABs keep whatever visibility they already had.
            null -> {
            }
            CampaignAction.SEND_FOR_REVIEW -> {
                setCampaignDetailExtendedFABProperties(R.string.ui_button_label_sendForReview,R.drawable.ic_send_for_review_24dp)
            }
            CampaignAction.PAUSE -> {
                setCampaignDetailExtendedFABProperties(R.string.ui_button_label_action_pause,R.drawable.ic_pause_24px)
            }
            CampaignAction.RESUME -> {
                setCampaignDetailExtendedFABProperties(R.string.ui_button_label_action_resume,R.drawable.ic_resume_24px)
            }
            CampaignAction.CANCEL_SCHEDULE -> {
                // When rescheduling is allowed, the plain FAB opens a mini menu of reschedule and
                // cancel. Otherwise only the labelled cancel-schedule button appears.
                if (isReScheduleAllowed) {
                    setCampaignDetailFABProperties(R.drawable.ic_reschedule_24dp)
                } else {
                    setCampaignDetailExtendedFABProperties(R.string.ui_button_label_action_cancelSchedule,R.drawable.ic_cancel_schedule_24dp)
                }
            }
            CampaignAction.SEND_OR_SCHEDULE -> {
                setCampaignDetailFABProperties(R.drawable.ic_send_24dp)
            }
            CampaignAction.NO_CONTENT -> {
                val message = getString(R.string.error_info_contentNotPresent)
                // The view model flag makes each missing-content or missing-recipient toast appear
                // once, not on every reload.
                if (!viewModel.isToastAlreadyShown) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    viewModel.isToastAlreadyShown = true
                }
            }
            CampaignAction.NO_RECIPIENT -> {
                val message = getString(R.string.error_info_recipientsNotPresent)
                if (!viewModel.isToastAlreadyShown) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    viewModel.isToastAlreadyShown = true
                }
            }
            else -> {
                binding.campaignDetailFloatingActionButton.hide()
                binding.campaignDetailExtendedFloatingActionButton.hide()
            }
        }
        // This runs after the action switch, so for A/B campaigns in testing it overrides the
        // earlier FAB choice. With no winner it shows "choose winner"; once a winner exists it
        // shows send and exposes the change-winner menu item.
        if (campaignDetail.campaign.campaignStatus == CampaignStatus.InTesting) {
            if (campaignDetail.abSplitDetail?.winner == null) {
                setCampaignDetailExtendedFABProperties(R.string.campaigns_smartactions_case_label_chooseWinner,R.drawable.ic_trophy_48dp)
            } else {
                setCampaignDetailFABProperties(R.drawable.ic_send_24dp)

                binding.toolbar.menu.findItem(R.id.changeWinner).isVisible = true
            }
        }

        // The is_schedule argument is consumed by setting it to false, so only the first load
        // opens the schedule flow.
        if(requireArguments().containsKey("is_schedule") && requireArguments().getBoolean("is_schedule")) {
            requireArguments().putBoolean("is_schedule",false)
            scheduleCampaign()
        }
    }

    /**
     * The emitted value is ignored. The message comes from the action of the detail still held,
     * which is the action just performed. Actions with no message produce no snackbar and no
     * reload.
     */
    internal val campaignStatusUpdateObserver = Observer<Boolean> {
        val snackBarMessage = when (campaignDetail.campaignAction) {
            CampaignAction.SEND_FOR_REVIEW -> {
                getString(R.string.campaign_detailsview_action_info_sentForReview)
            }
            CampaignAction.PAUSE -> {
                getString(R.string.campaign_detailsview_action_pause_info)
            }
            CampaignAction.RESUME -> {
                getString(R.string.campaign_detailsview_action_resume_info)
            }
            CampaignAction.CANCEL_SCHEDULE -> {
                getString(R.string.campaign_detailsview_action_canceled_info)
            }
            else -> {
                null
            }
        }
        if (snackBarMessage.isNotNullOrEmpty()) {
            showSnackBar(rootView,snackBarMessage!!)
            viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey)
        }
    }

    /**
     * Chooses between the reschedule, schedule and send-now messages from the SendCampaignData
     * flags, then reloads from the network to show the new status.
     */
    internal val sendCampaignObserver = Observer<DataState<SendCampaignData>> { data ->
        data?.data?.let {
            val messageToBeDisplayed = if (it.isSchedule) {
                if (it.isReSchedule) {
                    getString(R.string.campaign_detailsview_action_reschedule_info)
                } else {
                    getString(R.string.campaign_detailsview_action_schedule_info)
                }
            } else {
                getString(R.string.campaigns_detailsview_label_text_sendingShorty)
            }
            showSnackBar(rootView,messageToBeDisplayed)
            viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey)
        }
    }

    /**
     * The pair holds the source key and the cloned key. For example, while showing k1 a result of
     * (k1, k2) switches this screen to k2 and reloads it. Results for other campaigns are ignored.
     */
    internal val campaignClonedSuccessfullyObserver = Observer<Pair<String, String>> {
        val (currentCampaignKey, clonedCampaignKey) = it!!
        // Only react to clone results that belong to this campaign detail
        if (campaignKey == currentCampaignKey) {
            campaignKey = clonedCampaignKey
            val messageToBeDisplayed = getString(R.string.campaign_clone_successMessage)
            showSnackBar(rootView,messageToBeDisplayed)
            getCampaignDetail(RequestType.NETWORK_ONLY)
        }
    }

    /**
     * The emitted value is a string resource id.
     */
    internal val campaignCloneErrorObserver = Observer<Int> {
        val messageToBeDisplayed = getString(it!!)
        showSnackBar(rootView,messageToBeDisplayed)
    }

    /**
     * Same display rule as the view state errors: either a full error screen replacing the pager,
     * or a snackbar.
     */
    internal val errorObserver = Observer<ErrorViewInfo> {
        it?.apply {
            if (this.shouldShowInErrorScreen) {
                binding.campaignDetailViewPager.visibility = View.GONE
                binding.campaignDetailEmptyStateView.showEmptyView(getString(errorStringResource))
            } else {
                showSnackBar(rootView,getString(this.errorStringResource))
            }
        }
    }

    /**
     * Animates the view's height from 0 to viewHeight over 600 ms; at fraction 0.5 with viewHeight
     * 120 the height is 60. The view becomes VISIBLE on the first frame, where the fraction is 0,
     * and isShown stops this from being repeated.
     */
    private fun showView(view: View, viewHeight: Int) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        var isShown = false
        animator.addUpdateListener { valueAnimator ->
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = (viewHeight * valueAnimator.animatedFraction).toInt()
            view.layoutParams = layoutParams
            if (valueAnimator.animatedFraction == 0f && !isShown) {
                view.visibility = View.VISIBLE
                isShown = true
            }
        }
        animator.duration = 600
        animator.start()
    }


    private fun validateMenuItemsVisibility(campaignDetail: CampaignDetail) {
        with(binding.toolbar.menu) {

            // Clone is hidden for advanced details and RSS campaigns. Share appears only for sent
            // campaigns, and edit only for drafts that are not advanced.
            this.findItem(R.id.clone).isVisible = (campaignDetail.isAdvance.not() && campaignDetail.campaign.type != "rss_campaign")

            this.findItem(R.id.share).isVisible = (campaignDetail.campaign.campaignStatus == CampaignStatus.Sent)

            this.findItem(R.id.edit).isVisible = (campaignDetail.campaign.campaignStatus == CampaignStatus.Draft && campaignDetail.campaign.isAdvanced.not() && campaignDetail.isAdvance.not())
        }
    }

    /**
     * While a campaign is in progress, a network reload is posted after 15 s. Each reload that
     * still reports InProgress posts another one, so the screen polls every 15 s until the status
     * changes. The demo app skips polling.
     */
    private fun setDataBasedOnCampaignStatus() {
        when (campaignDetail.campaign.campaignStatus) {
            CampaignStatus.InProgress -> {
                if (BaseApplication.isDemoApp.not()) {
                    Handler(Looper.myLooper()!!).postDelayed({
                        getCampaignDetail(RequestType.NETWORK_ONLY)
                    }, (15 * 1000).toLong())
                }
            }
            CampaignStatus.Sent -> {
            }
            CampaignStatus.Scheduled -> {
                // Time-warp schedules can't be rescheduled from here, so only non-time-warp
                // schedules allow it.
                isReScheduleAllowed = campaignDetail.isTimeWarp.not()
            }
            else -> {
            }
        }
    }

    /**
     * Checks in order: network first, then the demo app, which only shows a message, then the A/B
     * case with no winner. Every other action opens the status update UI, as a dialog on tablets
     * and a separate fragment otherwise.
     */
    private val onCampaignDetailExtendedFloatingActionButtonClickListener = View.OnClickListener {
        if (!hasActiveNetwork()) {
            showNoNetworkSnackBar()
        } else {
            val isDemoApp = BaseApplication.isDemoApp
            if (isDemoApp) {
                val snackBarMessage: String = getString(R.string.campaigns_demo_action_message)
                showSnackBar(rootView,snackBarMessage)
            } else {
                if (campaignDetail.campaign.campaignStatus == CampaignStatus.InTesting && campaignDetail.abSplitDetail?.winner == null) {
                    presentChooseWinnerDialog()
                } else {
                    if (isTablet()) {
                        UpdateCampaignStatusDialogFragment.newInstance(
                            campaignKey,
                            campaignDetail.campaignAction
                        )
                            .show(
                                childFragmentManager,
                                UpdateCampaignStatusDialogFragment::class.java.name
                            )

                    } else {
                        UpdateCampaignStatusFragment.newInstance(
                            campaignKey,
                            campaignDetail.campaignAction
                        )
                            .show(
                                childFragmentManager,
                                UpdateCampaignStatusFragment::class.java.name
                            )

                    }
                }
            }
        }
    }

    /**
     * A reschedule passes the existing scheduled date and time, which must both be non-null, while
     * a new schedule sends only the key and the flags. The host opens the schedule UI from the
     * bundle.
     */
    private fun scheduleCampaign() {
        if (isReScheduleAllowed) {
            val bundle = Bundle().apply {
                putString("campaign_key", campaignKey)
                putBoolean("is_ab_campaign", campaignDetail.campaign.type == "abtesting")
                putBoolean("is_schedule", true)
                putString("scheduleDate", campaignDetail.scheduledDate!!)
                putString("scheduleTime", campaignDetail.scheduledTime!!)
            }
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Reschedule)
            listener?.onScheduleCampaignClicked(bundle)

        } else {
            val bundle = Bundle().apply {
                putString("campaign_key", campaignKey)
                putBoolean("is_ab_campaign", campaignDetail.campaign.type == "abtesting")
                putBoolean("is_schedule", false)
            }
            AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Schedule)
            listener?.onScheduleCampaignClicked(bundle)

        }
    }

    /**
     * Item 0 picks variant "A" and item 1 picks "B". The progress FAB stays up until
     * abWinnerObserver reloads the detail or restores the FABs.
     */
    private fun presentChooseWinnerDialog() {
        showMaterialDialog {
            setTitle(getString(R.string.campaigns_smartactions_case_label_chooseWinner))
            val items = arrayOf<CharSequence>(getString(R.string.push_abwinner_conflict_selectwinner,"A"), getString(R.string.push_abwinner_conflict_selectwinner,"B"))
            setItems(items) { di, which ->
                di.dismiss()
                onActionStarted()
                viewModel.setWinner(campaignKey, if (which == 0) "A" else "B")
            }
        }
    }

    /**
     * Asks for confirmation, then sends immediately: the false flag marks it as a send, not a
     * schedule.
     */
    private fun sendCampaign() {
        showAlert(getString(R.string.campaigns_detailsview_dialog_title_sendCampaign)) {
            val sendCampaignData = SendCampaignData(campaignKey, false)
            viewModel.sendCampaign(sendCampaignData)
            onActionStarted()
        }
    }

    /**
     * Swaps the action FABs for the spinning progress FAB. The next setCampaignAction call puts
     * the right FAB back.
     */
    private fun onActionStarted() {
        binding.campaignDetailFloatingActionButton.hide()
        binding.campaignDetailExtendedFloatingActionButton.hide()
        binding.campaignDetailProgressFloatingActionButton.show()
        (binding.campaignDetailProgressFloatingActionButton.drawable as Animatable).start()
    }

    private fun updateCampaignStatus(message: String) {
        showAlert(message) {
            // The action must be non-null here, because it is sent to the view model as the status
            // change to apply.
            viewModel.updateCampaignStatus(campaignKey, campaignDetail.campaignAction!!)
            onActionStarted()
        }
    }

    /**
     * OK runs block; Cancel only dismisses the dialog.
     */
    fun showAlert(message: String, block: () -> Unit) {
        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(message)
            setPositiveButton(getString(R.string.ui_button_title_ok)) { _, _ ->
                block()
            }
            setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGER_CURRENT_POSITION, binding.campaignDetailViewPager.currentItem)
        // The overlay's clickable flag records whether the mini menu was open, and
        // onOrientationChangedAfterDataLoad reads it back.
        outState.putBoolean(IS_CAMPAIGN_DETAIL_FAB_EXPANDED, binding.campaignDetailMiniFabOverlay.isClickable)
        isRotated = true
    }

    override fun isBackNavigationHandled(): Boolean {
            // Records an analytics event and may start the in-app review flow on every back press,
            // before checking the menu.
            AppticsEvents.addEvent(ZAEvents.InAppRating.DV_Visited)
            requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
        // An open mini menu is closed and the back press consumed, so the screen stays open.
        if (binding.campaignDetailMiniFabOverlay.isClickable) {
            binding.campaignDetailMiniFabOverlay.performClick()
            return true
        }
        return false
    }

    private fun startFadeIn() {
        fadeInAnimationSet.start()
    }

    /**
     * Must run before the primary FAB is first expanded, because startFadeIn uses the lateinit
     * fadeInAnimationSet built here.
     */
    internal fun setFadeInAnimatorSet() {
        fadeInAnimationSet = AnimatorSet()
        fadeInAnimationSet.play(fadeIn)
    }

    /**
     * Anchors the snackbar to the first visible FAB, checked in the order primary, extended,
     * progress, so the bar sits above it. With no FAB visible it shows a plain snackbar on
     * rootView.
     */
    internal fun showSnackBar(rootView: View, message:String) {
        if (binding.campaignDetailFloatingActionButton.isVisible() ||
            binding.campaignDetailExtendedFloatingActionButton.isVisible() ||
            binding.campaignDetailProgressFloatingActionButton.isVisible()
        ) {
            val anchorView: View
            if (binding.campaignDetailFloatingActionButton.isVisible()) {
                anchorView = binding.campaignDetailFloatingActionButton
            } else if (binding.campaignDetailExtendedFloatingActionButton.isVisible()) {
                anchorView = binding.campaignDetailExtendedFloatingActionButton
            } else {
                anchorView = binding.campaignDetailProgressFloatingActionButton
            }
            rootView.showSnackBarOnAnchorView(message, anchorView = anchorView)
        } else {
            rootView.showSnackBar(message)
        }
    }

    /**
     * Clone and edit run only with internet access, and share is blocked in the demo app. Every
     * click is reported as handled.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener {
        when (it?.itemId) {
            R.id.clone -> {
                this@CampaignDetailContainerFragment.ifInternetAvailable {
                    listener?.onCloneActionClicked(campaignKey)
                }
            }
            R.id.edit -> {
                this@CampaignDetailContainerFragment.ifInternetAvailable {
                    listener?.onCampaignEditClicked(campaignDetail)
                }
            }
            R.id.share -> {
                if (BaseApplication.isDemoApp.not()) {
                    AppticsEvents.addEvent(ZAEvents.Campaigns.DV_Share_Email)
                    shareCampaignReport()

                } else {
                    val snackBarMessage: String = getString(R.string.campaigns_demo_action_message)
                    showSnackBar(rootView,snackBarMessage)
                }
            }
            R.id.changeWinner -> {
                presentChooseWinnerDialog()
            }
            R.id.openNewWindow -> {
                listener?.openCampaignInSplitScreen(campaignKey)
            }
        }
        true
    }

    private fun shareCampaignReport() {
        // Does nothing until a detail has loaded.
        if (this::campaignDetail.isInitialized) {
            var subject = campaignDetail.aCampaignDetail.subject
            // For an A/B test won by variant B, the B subject is used, falling back to A's subject
            // when B has none.
            if (campaignDetail.campaign.type == "abtesting"
                && campaignDetail.abSplitDetail != null
                && campaignDetail.abSplitDetail?.winner.isNullOrEmpty().not()
                && campaignDetail.abSplitDetail?.winner == "B"
            ) {
                subject = campaignDetail.bCampaignDetail?.subject ?: subject
            }
            // The date and time come from the campaign's created date and time, formatted
            // separately and joined with a comma.
            val sentOnDate =
                "${DateTimeUtil.getDateTimeInUserLocale(
                    campaignDetail.campaign.createdDate,
                    "dd MMM yyyy",
                    true
                )}, ${DateTimeUtil.getDateTimeInUserLocale(campaignDetail.campaign.createdTime, "hh:mm a", false)}"
            // Report figures are placed straight into the text, so a detail without a report shows
            // null in each figure.
            val sentInfo = getString(R.string.campaigns_share_report_sent_info, campaignDetail.campaignReport?.sent, sentOnDate)
            val uniqueOpenedLabel = getString(R.string.campaigns_detailsview_report_uniqueOpened)
            val uniqueOpened = campaignDetail.campaignReport?.uniqueOpened
            val uniqueClickedLabel = getString(R.string.campaigns_detailsview_report_uniqueClicked)
            val uniqueClicked = campaignDetail.campaignReport?.uniqueClicked
            val unopenedLabel = getString(R.string.campaigns_detailsview_report_unopened)
            val unopened = campaignDetail.campaignReport?.unopened
            val unsubscribesLabel = getString(R.string.title_label_text_unsubscribes)
            val unsubscribes = campaignDetail.campaignReport?.unSubscribers
            val complaintsLabel = getString(R.string.title_label_text_complaints)
            val complaints = campaignDetail.campaignReport?.complaints
            // An HTML body of the subject, the sent line and five labelled figures, which the host
            // passes on for sharing.
            val messageBody = """
            <html>
            <body>
            <p>
            <font size="4">$subject</font>
            <br /><br />
            <small><font size="2" color="grey">$sentInfo</font></small>
            </p>
            <hr align="left" width="100%">
            <p>$uniqueOpenedLabel - $uniqueOpened</p>
            <p>$uniqueClickedLabel - $uniqueClicked</p>
            <p>$unopenedLabel - $unopened</p>
            <p>$unsubscribesLabel - $unsubscribes</p>
            <p>$complaintsLabel - $complaints</p>
            </body>
            </html>
        """.trimIndent()
            listener?.onCampaignShareClicked(campaignDetail.campaign.name, messageBody)
        }
    }

    /**
     * Scrolling down collapses the extended FAB to its icon and scrolling up expands it; equal
     * positions change nothing.
     */
    private val onScrollChangedListener = View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (scrollY > oldScrollY) {
            binding.campaignDetailExtendedFloatingActionButton.shrink()
        }
        if (scrollY < oldScrollY) {
            binding.campaignDetailExtendedFloatingActionButton.extend()
        }
    }

    @Subscribe
    fun onCampaignScheduled(event: CampaignScheduledEvent) {
        // Schedule results from elsewhere trigger a reload, with the progress FAB shown until it
        // arrives.
        viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey)
        onActionStarted()
    }

    @Subscribe
    fun onCampaignCreated(event: OnCampaignCreatedEvent) {
        // A newly created campaign is fetched from the network with the full-screen progress
        // shown.
        binding.campaignDetailEmptyStateView.setProgressVisibility(true)
        viewModel.getCampaignDetail(RequestType.NETWORK_ONLY, campaignKey)
    }

    /**
     * The first tap builds and opens the mini menu. A second tap, with the menu open, closes it
     * and performs the primary action.
     */
    private val onPrimaryFABClickListener = View.OnClickListener {
        if (!isPrimaryFABClicked) {
            binding.campaignDetailMiniFabContainer.removeAllViews()
            val constraintMiniFabBundlesList = ArrayList<Pair<String, Int>>()

            // SEND_OR_SCHEDULE adds a schedule mini button and labels the primary as send now.
            // CANCEL_SCHEDULE adds a cancel-schedule mini button and labels the primary as
            // reschedule.
            if (campaignDetail.campaignAction == CampaignAction.SEND_OR_SCHEDULE) {
                constraintMiniFabBundlesList.add(
                    Pair(
                        getString(R.string.ui_button_label_action_schedule),
                        R.drawable.ic_schedule_24dp
                    )
                )
                binding.primaryFabLabel.text = getString(R.string.campaigns_detailsview_button_title_sendNow)
            }
            if (campaignDetail.campaignAction == CampaignAction.CANCEL_SCHEDULE) {
                constraintMiniFabBundlesList.add(
                    Pair(
                        getString(R.string.ui_button_label_action_cancelSchedule),
                        R.drawable.ic_cancel_schedule_24dp
                    )
                )
                binding.primaryFabLabel.text = getString(R.string.ui_button_label_action_reschedule)
            }

            FABEmitHelper.constraintMiniFab(
                binding.campaignDetailMiniFabContainer, constraintMiniFabBundlesList,
                requireContext(),
                1005,
                isBottomAppBarAvailable = false,
                isFromCampaignDetail = true
            )
            // Both of the first two children of the container get the same secondary handler,
            // which branches on the campaign action instead of on which child was tapped.
            binding.campaignDetailMiniFabContainer.getChildAt(0)
                .setOnClickListener(onSecondaryFABClickListener)
            binding.campaignDetailMiniFabContainer.getChildAt(1)
                .setOnClickListener(onSecondaryFABClickListener)
            startFadeIn()
            binding.campaignDetailMiniFabOverlay.visibility = View.VISIBLE
            val axis = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            TransitionManager.beginDelayedTransition(binding.rootCoordinateLayout, axis)
            binding.campaignDetailMiniFabContainer.visibility = View.VISIBLE
            binding.primaryFabLabel.visibility = View.VISIBLE
            // Tapping the label behaves like tapping the primary FAB itself.
            binding.primaryFabLabel.setOnClickListener {
                binding.campaignDetailFloatingActionButton.performClick()
            }
            binding.campaignDetailMiniFabOverlay.isClickable = true
            isPrimaryFABClicked = true
        } else {
            if (!hasActiveNetwork()) {
                showNoNetworkSnackBar()
            } else {
                // Closes the menu through the overlay click before acting, which also resets
                // isPrimaryFABClicked.
                binding.campaignDetailMiniFabOverlay.performClick()
                val campaignAction = campaignDetail.campaignAction
                when (campaignAction) {
                    CampaignAction.SEND_OR_SCHEDULE -> {
                        AppticsEvents.addEvent(ZAEvents.Campaigns.DV_SendNow)
                        if (isTablet()) {
                            UpdateCampaignStatusDialogFragment.newInstance(
                                campaignKey,
                                campaignDetail.campaignAction
                            )
                                .show(
                                    childFragmentManager,
                                    UpdateCampaignStatusDialogFragment::class.java.name
                                )

                        } else {
                            UpdateCampaignStatusFragment.newInstance(
                                campaignKey,
                                campaignDetail.campaignAction
                            )
                                .show(
                                    childFragmentManager,
                                    UpdateCampaignStatusFragment::class.java.name
                                )

                        }

                    }
                    CampaignAction.CANCEL_SCHEDULE -> {
                        // For a scheduled campaign the primary action is to reschedule, and
                        // isReScheduleAllowed makes scheduleCampaign pass the current date and
                        // time.
                        scheduleCampaign()
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Closes the menu first. For a scheduled campaign the secondary button cancels the schedule
     * through the status update UI; otherwise it starts a new schedule.
     */
    private val onSecondaryFABClickListener = View.OnClickListener {
        binding.campaignDetailMiniFabOverlay.performClick()
        if (campaignDetail.campaignAction == CampaignAction.CANCEL_SCHEDULE) {
            if (isTablet()) {
                UpdateCampaignStatusDialogFragment.newInstance(
                    campaignKey,
                    campaignDetail.campaignAction
                )
                    .show(
                        childFragmentManager,
                        UpdateCampaignStatusDialogFragment::class.java.name
                    )

            } else {
                UpdateCampaignStatusFragment.newInstance(
                    campaignKey,
                    campaignDetail.campaignAction
                )
                    .show(
                        childFragmentManager,
                        UpdateCampaignStatusFragment::class.java.name
                    )
            }
        } else {
            scheduleCampaign()
        }
    }

    override fun onScheduleCampaign(
        scheduleDialogFragment: ScheduleDialogKtFragment,
        dateInMillis: Long, isTimeWarp: Boolean
    ) {
        scheduleDialogFragment.dismiss()
        // The stored user time zone label is only shown in the confirmation text and sent with
        // non-time-warp schedules; it is empty if the preference is unset.
        val timeZone =
            PreferenceManager.getDefaultSharedPreferences(context).getString("user_timezone", "")
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val scheduleDate: String = dateFormat.format(dateInMillis)
        val scheduledTime: String = timeFormat.format(dateInMillis)

        val scheduledCalendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = dateInMillis
        }
        // The confirmation reads date, time and zone, for example "05-Mar-2025 09:30 PM" followed
        // by the zone label.
        val message = "$scheduleDate $scheduledTime $timeZone"

        AlertDialog.Builder(requireContext()).showDialog {
            setMessage(getString(R.string.ui_alert_header_scheduleCampaign, message))
            setPositiveButton(getString(R.string.ui_button_title_ok)) { _, _ ->
                if (hasActiveNetwork()) {
                    // Calendar.HOUR runs 0 to 11, so 0 becomes 12. For example, 00:30 gives hour
                    // 12 with AM, and 13:45 gives hour 1 with PM, because AM_PM is 1 for PM.
                    var hour = scheduledCalendar[Calendar.HOUR]
                    if (hour == 0) {
                        hour = 12
                    }
                    val onlyMinutes = scheduledCalendar[Calendar.MINUTE]
                    val scheduledMinutes = onlyMinutes
                    val scheduledAmPm =
                        if (scheduledCalendar[Calendar.AM_PM] == 1) "PM" else "AM"
                    // The request takes the date as MM/dd/yyyy, separately from the dd-MMM-yyyy
                    // text shown in the dialog.
                    val dateWithYear = SimpleDateFormat(
                        "MM/dd/yyyy",
                        Locale.getDefault()
                    ).format(dateInMillis)
                    val sendCampaignData = SendCampaignData(
                        campaignKey, true, dateWithYear,
                        hour, scheduledMinutes, scheduledAmPm
                    )
                    // A time-warp schedule sends the flag instead of a time zone; the two are
                    // never both set.
                    if (isTimeWarp) {
                        sendCampaignData.isTimeWarp = true
                    } else {
                        sendCampaignData.timeZone = timeZone
                    }
                    viewModel.sendCampaign(sendCampaignData)
                } else {
                    showNoNetworkSnackBar()
                }
            }
            setNegativeButton(getString(R.string.ui_button_title_Cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }

    }

    /**
     * Hides the plain FAB and shows the labelled one, so only one action FAB is visible at a time.
     */
    private fun setCampaignDetailExtendedFABProperties(stringId: Int, drawableId: Int) {
        binding.campaignDetailFloatingActionButton.hide()
        binding.campaignDetailExtendedFloatingActionButton.text = getString(stringId)
        binding.campaignDetailExtendedFloatingActionButton.icon =
            ContextCompat.getDrawable(requireContext(), drawableId)
        binding.campaignDetailExtendedFloatingActionButton.show()
    }

    /**
     * The counterpart to the extended FAB helper: hides the labelled FAB and shows the icon-only
     * one.
     */
    private fun setCampaignDetailFABProperties(drawableId: Int) {
        binding.campaignDetailExtendedFloatingActionButton.hide()
        binding.campaignDetailFloatingActionButton.setImageResource(drawableId)
        binding.campaignDetailFloatingActionButton.show()
    }


    internal val showProgressObserver = Observer<Boolean> {
        binding.campaignDetailEmptyStateView.setProgressVisibility(it!!)
    }

    /**
     * Called by the status update UI after a change is submitted; it reloads the detail and shows
     * progress until the result arrives.
     */
    override fun onCampaignStatusUpdated() {
        if (::viewModel.isInitialized) {
            viewModel.getCampaignDetail(
                RequestType.NETWORK_ONLY,
                campaignKey
            )
            onActionStarted()
        }
    }

    /**
     * Opens the alert schedule confirmation with the chosen time and recipient time options, as a
     * dialog on tablets and a separate fragment otherwise.
     */
    fun onScheduleApproved(timeInMillis: Long,  recipientTimeZone: Boolean, recipientOptimalTime: Boolean) {
        if (isTablet()) {
            AlertScheduleDialogFragment.newInstance(campaignKey, timeInMillis, recipientTimeZone, recipientOptimalTime)
                .show(
                    childFragmentManager,
                    AlertScheduleDialogFragment::class.java.name
                )

        } else {
            AlertScheduleFragment.newInstance(campaignKey, timeInMillis, recipientTimeZone, recipientOptimalTime)
                .show(
                    childFragmentManager,
                    AlertScheduleFragment::class.java.name
                )
        }
    }
    /**
     * On success the detail is reloaded so the winner appears, and the in-app review flow may
     * start. On error, setCampaignAction restores the FABs that onActionStarted hid, then the
     * message is shown.
     */
    internal val abWinnerObserver = Observer<DataState<Boolean>> {
        when(it){
            is DataState.Success ->{
                getCampaignDetail(RequestType.NETWORK_ONLY)
                AppticsEvents.addEvent(ZAEvents.InAppRating.CampaignDV_Actions)
                requireActivity().launchInAppReviewFlowOnFulfillingCriteria()
            }
            is DataState.Loading ->{
            }
            is DataState.Error ->{
                setCampaignAction()
                it.message?.let { message ->
                    showSnackBar(rootView, getString(message))
                }
            }
        }
    }

    /**
     * Forwards a page's click to the host, which owns navigation.
     */
    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index:Int) {
        listener?.onUserAgentClicked(userAgentStats,index)
    }

    /**
     * Forwards the page's request to see more recipients to the host.
     */
    override fun onViewMoreRecipientsClicked(campaignKey: String) {
        listener?.onViewMoreRecipientsClicked(campaignKey)
    }

}

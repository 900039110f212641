package com.zoho.ma.viewpresenter.contactcontainer.segment

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.SegmentChartHelper
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.segment.responsemodel.LeadsGrowthData
import com.zoho.ma.data.segment.responsemodel.SegmentChannelReportSummary
import com.zoho.ma.data.segment.responsemodel.SegmentDetail
import com.zoho.ma.data.segment.responsemodel.SegmentGroupReportCountry
import com.zoho.ma.data.segment.responsemodel.SegmentGroupReportsResponse
import com.zoho.ma.data.segment.responsemodel.SegmentLeadsStatsResponse
import com.zoho.ma.data.segment.responsemodel.SegmentSource
import com.zoho.ma.data.segment.responsemodel.SegmentUsageStatsResponse
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.databinding.FragmentSegmentDetailBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.ktextensions.showSnackbar
import com.zoho.ma.util.updateTopPadding
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.contactcontainer.list.EngagementSummaryChannelStat
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import androidx.core.view.ViewCompat
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SegmentDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSegmentDetailBinding
    private val segmentDetailViewModel: SegmentDetailViewModel by viewModel()
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val navControlViewModel: NavControlViewModel by activityViewModels()

    private val args: SegmentDetailFragmentArgs by navArgs()

    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * The locale is read lazily from the preferences on first use, not at construction.
     */
    private val userLocale: Locale by lazy {
        CommonUtil.getLocale(userPrefs)
    }

    private val segmentDetailObserver = Observer<DataState<SegmentDetail>> { state ->
        if (state is DataState.Success<SegmentDetail>) {
            val segmentDetail = state.data!!
            setSegmentDetailInToolBar(segmentDetail)
            // A segment with zero leads shows the "no reports" empty state instead of the detail
            // content.
            if (segmentDetail.leadCount.toInt() != 0) {
                binding.emptyStateView.visibility = GONE
                binding.segmentDetailNestedScrollView.visibility = VISIBLE
            } else {
                binding.emptyStateView.showError(
                    EmptyStateData(
                        R.string.stats_no_reports_generated_yet,
                        R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                        R.drawable.no_report_generated_24,
                        false
                    )
                )
                binding.segmentDetailNestedScrollView.visibility = GONE
            }
        } else if (state is DataState.ShortLivedError){
            // The flag stops the snackbar from being shown again when the same error state is
            // delivered a second time, for example on re-observe. It is set only when a message
            // exists.
            if (!state.isMessageConveyedToUser ){
                state.message?.let {
                    // The message carries a string resource id in text form. It is parsed to an
                    // Int before lookup.
                    showSnackbar(binding.root, getString(it.toInt()))
                    state.isMessageConveyedToUser = true
                }
            }
        } else if (state is DataState.FullScreenError) {
            binding.emptyStateView.showError(state.toEmptyStateData())
            binding.segmentDetailNestedScrollView.visibility = GONE
            // A deleted record also hides the header, on top of the full-screen error.
            if (state is com.zoho.ma.viewpresenter.RecordDeletedError) {
                binding.header.visibility = GONE
            }
        }
    }

    private val leadsStatsObserver = Observer<DataState<SegmentLeadsStatsResponse>> { state ->
        if (state is DataState.Success<SegmentLeadsStatsResponse>) {
            state.data?.let { leadsStats ->
                with(binding.segmentDetailLayout) {
                    knownContactsCardView.updateCount(
                        leadsStats.total?.count?.toString() ?: "-",
                        listener = {
                            segmentDetailViewModel.segmentDetail.value?.data
                                ?.let {
                                    EventsUtil.addEvent(Group.SEGMENT, Event.REPORT_CARD_CLICKED)
                                    findNavController().navigate(
                                        NavGraphDirections.recipientsStatistics(
                                            it.segmentId,
                                            103,
                                            "",
                                            leadsStats.total?.count?.toString() ?: "0")
                                    )
                                }
                        }
                    )
                    marketingCardView.updateCount(
                        leadsStats.reachable?.count?.toString() ?: "-",
                        showChevron = false
                    )
                    nonMarketingCardView.updateCount(
                        leadsStats.excluded?.count?.toString() ?: "-",
                        showChevron = false
                    )
                }
            }
        } else if (state is DataState.FullScreenError) {
            // On error every card shows "-", and the known-contacts card loses its click action.
            with(binding.segmentDetailLayout) {
                knownContactsCardView.updateCount(
                    "-",
                    listener = null
                )
                marketingCardView.updateCount(
                    "-",
                    showChevron = false
                )
                nonMarketingCardView.updateCount(
                    "-",
                    showChevron = false
                )
            }
        }
    }

    private val leadsGrowthTimeLineObserver = Observer<DataState<List<LeadsGrowthData>>> { state ->
        binding.segmentDetailLayout.segmentGrowthByTimeCardView.getFragment(SegmentChartHelper.GROWTH_BY_TIME_TIMELINE.toString(), this) { fragment ->
            updateGrowthByTime(fragment, state)
        }
    }

    private fun updateGrowthByTime(fragment: TabViewPagerFragment?, state: DataState<List<LeadsGrowthData>>) {
        if (state is DataState.Success<List<LeadsGrowthData>>) {
            val leadsGrowthTimeLine = state.data
            if(!leadsGrowthTimeLine.isNullOrEmpty()){
                val marketingLine = leadsGrowthTimeLine.map {
                    // A missing date plots at x = 0.0 and a missing count plots as 0. Both lines
                    // are mapped from the same list, so their points share x values one to one.
                    Entry(it.date?.toDouble() ?: 0.0, (it.marketing ?: 0L).toDouble())
                }
                val nonMarketingLine = leadsGrowthTimeLine.map {
                    Entry(it.date?.toDouble() ?: 0.0, (it.nonMarketing ?: 0L).toDouble())
                }
                // The 250 dp height matches the height given to the card in
                // setSegmentGrowthByTime.
                val chartContainer = MAChartHelper.createChartInFrameLayout(fragment, requireContext(), ViewUtils.dpToPx(250))
                MAChartHelper.initLineChart(requireContext(), chartContainer, userLocale)
                val legend = arrayListOf(
                    TabViewPagerFragment.LegendDetail(getString(R.string.marketing_contacts), R.color.ref_green_500),
                    TabViewPagerFragment.LegendDetail(getString(R.string.non_marketing_contacts), R.color.ref_red_500)
                )
                fragment?.setHorizontalFlow()
                fragment?.addLegends(legend)
                SegmentChartHelper.setContactGrowthChart(requireContext(), chartContainer, marketingLine, nonMarketingLine)
            }else{
                fragment?.showNoDataError()
            }
            // The shimmer is hidden for both data and no-data. States other than Success and
            // FullScreenError leave it showing.
            fragment?.hideShimmerView()
        }else if (state is DataState.FullScreenError){
            fragment?.showNoDataError()
            fragment?.hideShimmerView()
        }
    }

    private val sourceStatObserver = Observer<DataState<List<SegmentSource>>> { state ->
        if (state is DataState.FullScreenError) {
            binding.segmentDetailLayout.contactsByEspCardView.showError(state.toEmptyStateData())
        } else if (state is DataState.Success<List<SegmentSource>>) {
            state.data?.let {
                setSourceStats(it)
            }
        }
    }

    private fun setSourceStats(sourceStats: List<SegmentSource>) {
        // An empty source list shows the "no report" view instead of an empty chart.
        if (sourceStats.isEmpty()) {
            binding.segmentDetailLayout.contactsByEspCardView.showNoReportView()
            return
        }
        val data = sourceStats.map {
            LabelWithPercentageViewItem(it.sourceName, it.leadsCount, it.leadsPercentage)
        }
        binding.segmentDetailLayout.contactsByEspCardView.showContentView(data, isAnimate = true)
    }

    private val leadsByLocationObserver = Observer<DataState<List<SegmentGroupReportCountry>>> { state ->
        binding.segmentDetailLayout.contactsByLocationCardView.getFragment(
            SegmentChartHelper.LOCATION_STATS.toString(),
            this@SegmentDetailFragment
        ) { fragment ->
            if (state is DataState.Success<List<SegmentGroupReportCountry>>) {
                val countries = state.data
                // A null list draws nothing, but the shimmer is still hidden below.
                if (countries != null) {
                    if (countries.isNotEmpty()) {
                        // This list goes to the location stats screen and keeps opens as given,
                        // null included. The rows drawn here use 0 for missing opens.
                        val list = ArrayList<LocationHistory>()
                        for (country in countries) {
                            list.add(LocationHistory(country.countryCode ?: "", country.country ?: "", country.opens))
                        }
                        val rows = countries.map {
                            TabViewPagerFragment.Row(it.country ?: "", (it.opens ?: 0L).toDouble())
                        }
                        fragment.removeAllViewsExceptFlow()
                        fragment.showContentWithFlowLayout()
                        LinearProgressDataHelper.setData(
                            binding.segmentDetailLayout.contactsByLocationCardView,
                            true,
                            fragment.requireContext(),
                            fragment.stateViews!!,
                            rows,
                            null,
                            true,
                            CommonUtil.locationColorsArray,
                            true
                        ) {
                            // The list is handed to the activity-scoped shared ViewModel before
                            // navigating, so the next screen can read it.
                            campaignSharedViewModel.locationHistoryList = list
                            fragment.findNavController().navigate(NavGraphDirections.toLocationStats())
                        }
                    } else {
                        fragment.showNoDataError()
                    }
                }
            } else if (state is DataState.FullScreenError) {
                fragment.showNoDataError()
            }
            fragment.hideShimmerView()
        }
    }

    private val usageStatsObserver = Observer<DataState<SegmentUsageStatsResponse>> { state ->
        if (state is DataState.FullScreenError) {
            binding.segmentDetailLayout.usageStatsCardView.showError(state.toEmptyStateData())
        } else if (state is DataState.Success<SegmentUsageStatsResponse>) {
            state.data?.usageReports?.let { usageReports ->
                if (usageReports.isEmpty()) {
                    binding.segmentDetailLayout.usageStatsCardView.showNoReportView()
                } else {
                    val data = usageReports.map {
                        // The percentage uses the same one-decimal, Locale.US formatting as
                        // formatRate, but without a "%" sign.
                        LabelWithPercentageViewItem(it.moduleName, it.count.toString(), String.format(Locale.US, "%.1f", it.modulePercentage).checkAndRemoveDotZeroSuffix())
                    }
                    binding.segmentDetailLayout.usageStatsCardView.showContentView(data, isAnimate = true)
                }
            }
        }
    }

    /** Holds exactly 3 stats aligned with TabLayout positions: [Email, WhatsApp, SMS]. */
    private var engagementStats: List<EngagementSummaryChannelStat> = listOf(
        EngagementSummaryChannelStat.EMPTY, EngagementSummaryChannelStat.EMPTY, EngagementSummaryChannelStat.EMPTY
    )

    private val groupReportsObserver = Observer<DataState<SegmentGroupReportsResponse>> { state ->
        if (state is DataState.Success<SegmentGroupReportsResponse>) {
            state.data?.let { data ->
                val emailStats = buildEngagementStat(data.emailCampaigns?.summary)
                val waStats = buildEngagementStat(data.whatsappCampaigns?.summary)
                val smsStats = buildEngagementStat(data.smsCampaigns?.summary)
                // The order must match the tab positions added in setupEngagementSummaryTabs:
                // Email 0, WhatsApp 1, SMS 2.
                engagementStats = listOf(emailStats, waStats, smsStats)
                binding.segmentDetailLayout.engagementSummary.engagementContentLayout.visibility = VISIBLE
                binding.segmentDetailLayout.engagementSummary.engagementErrorLayout.visibility = GONE
                binding.segmentDetailLayout.engagementSummary.engagementShimmerLayout.visibility = GONE
                // This re-renders the tab the ViewModel remembers, so a restored selection shows
                // the new numbers.
                renderEngagementTab(segmentDetailViewModel.selectedEngagementTab)
            }
        } else if (state is DataState.FullScreenError) {
            binding.segmentDetailLayout.engagementSummary.engagementContentLayout.visibility = GONE
            binding.segmentDetailLayout.engagementSummary.engagementShimmerLayout.visibility = GONE
            binding.segmentDetailLayout.engagementSummary.engagementErrorLayout.visibility = VISIBLE
            binding.segmentDetailLayout.engagementSummary.engagementErrorLayout.setState(com.zoho.ma.component.NoDataView.State.NO_REPORT_GENERATED)
        }
    }

    private fun buildEngagementStat(summary: SegmentChannelReportSummary?): EngagementSummaryChannelStat {
        // When nothing was sent, every rate is "0%" and hasData is false. For example, sent 200
        // and delivered 190 gives a delivery rate of 95%.
        val sent  = summary?.sent?.count ?: 0.0
        // Bounces are hard plus soft. For example, 6 + 4 = 10 of 200 sent gives 5%.
        val bounce = (summary?.hardBounced?.count ?: 0.0) + (summary?.softBounced?.count ?: 0.0)

        // Percentage of sent messages; 0 when nothing was sent
        fun rateOf(numerator: Double?) = (if (sent > 0.0) (numerator ?: 0.0) / sent * 100 else 0.0).formatRate()

        return EngagementSummaryChannelStat(
        recipients       = sent.toLong().toString().getFormattedString(requireContext()) ,
        deliveryRate     = rateOf(summary?.delivered?.count),
        bounceRate       = rateOf(bounce),
        openRate         = rateOf(summary?.opens?.count),
        clickRate        = rateOf(summary?.clicks?.count),
        clickToOpenRate  = (summary?.ctor?.count ?: 0.0).formatRate(),
        replyRate        = rateOf(summary?.replied?.count),
        unsubscribeRate  = rateOf(summary?.unsubscribed?.count),
        spamRate         = rateOf(summary?.spam?.count),
        hasData          = sent > 0.0
        )

    }


    /**
     * The number is formatted to one decimal with Locale.US so the decimal separator is '.'
     * whatever the device locale. For example, 12.345 becomes "12.3" before the suffix check, and
     * "%" is appended.
     */
    private fun Double.formatRate(): String {
        val formattedPercentage = String.format(Locale.US, "%.1f", this)
        return formattedPercentage.checkAndRemoveDotZeroSuffix() + "%"
    }

    private fun renderEngagementTab(tabIndex: Int) {
        // An index outside 0..2 falls back to EMPTY, which shows the no-data view.
        val stat = engagementStats.getOrNull(tabIndex) ?: EngagementSummaryChannelStat.EMPTY
        // Inside this method, binding refers to the engagement summary layout and shadows the
        // fragment's binding.
        val binding = binding.segmentDetailLayout.engagementSummary
        if (!stat.hasData) {
            binding.engagementMetricsGroup.visibility = View.GONE
            binding.engagementTabNoReportView.visibility = View.VISIBLE
            binding.engagementTabNoReportView.setNoDataView()
            return
        }
        binding.engagementTabNoReportView.visibility = View.GONE
        binding.engagementMetricsGroup.visibility = View.VISIBLE
        binding.recipientsItem.count.text   = stat.recipients
        binding.recipientsItem.label.text   = getString(R.string.label_recipients)
        binding.deliveryRateItem.count.text = stat.deliveryRate
        binding.deliveryRateItem.label.text = getString(R.string.delivery_rate)
        binding.bounceRateItem.count.text   = stat.bounceRate
        binding.bounceRateItem.label.text   = getString(R.string.bounce_rate)
        binding.openRateItem.count.text     = stat.openRate
        binding.openRateItem.label.text     = getString(R.string.stats_open_rate)
        binding.clickRateItem.count.text    = stat.clickRate
        binding.clickRateItem.label.text    = getString(R.string.stats_click_rate)
        binding.ctorItem.count.text         = stat.clickToOpenRate
        binding.ctorItem.label.text         = getString(R.string.click_to_open_rate)
        binding.replyRateItem.count.text    = stat.replyRate
        binding.replyRateItem.label.text    = getString(R.string.reply_rate)
        binding.unsubscribeRateItem.count.text   = stat.unsubscribeRate
        binding.unsubscribeRateItem.label.text   = getString(R.string.unsubscribe_rate)
        binding.spamRateItem.count.text          = stat.spamRate
        binding.spamRateItem.label.text          = getString(R.string.stats_spam_rate)
    }

    private fun setupEngagementSummaryTabs() {
        val tabLayout = binding.segmentDetailLayout.engagementSummary.channelTabLayout
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()

        tabLayout.addTab(tabLayout.newTab().apply {
            setText(getString(R.string.module_email))
        })
        tabLayout.addTab(tabLayout.newTab().apply {
            setText(getString(R.string.module_whatsapp))
        })
        tabLayout.addTab(tabLayout.newTab().apply {
            setText(getString(R.string.module_sms))
        })

        // The listener is attached after the tabs are added. The first addTab already selects
        // Email, so restoring tab 0 below counts as a reselect (no-op), while any other position
        // goes through onTabSelected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0.
                segmentDetailViewModel.selectedEngagementTab = tab?.position ?: 0
                renderEngagementTab(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

        })

        // getTabAt returns null for an out-of-range stored index, and the selection is then left
        // unchanged.
        val restoredTab = tabLayout.getTabAt(segmentDetailViewModel.selectedEngagementTab)
        restoredTab?.select()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view. Returning to this destination reuses the existing view
        // tree and its rendered state instead of inflating again.
        if (this::binding.isInitialized) {
            isViewInflated = true
        } else {
            binding = FragmentSegmentDetailBinding.inflate(inflater, container, false)
            isViewInflated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initToolBar()
        setSegmentGrowthByTime()
        setContactsByLocations()
        setupEngagementSummaryTabs()

        // The condition is evaluated when the 600 ms delay fires, not when it is posted. It
        // fetches only on a first creation with no saved state, and only if the detail is not
        // already a Success, so an earlier error or empty value is fetched again.
        Handler(Looper.getMainLooper()).postDelayed({
            if (savedInstanceState == null && segmentDetailViewModel.segmentDetail.value !is DataState.Success<*>) {
                segmentDetailViewModel.getSegmentDetail(RequestType.NETWORK_ONLY, args.segmentId)
            }
        }, 600)

        // Observers are tied to the navigation back-stack entry, not the view, so they stay
        // registered while this destination is on the back stack, even across view recreation.
        val viewLifecycleOwner = findNavController().getBackStackEntry(R.id.segmentDetailFragment)
        // Observers are registered only when a fresh binding was inflated. On a reused binding the
        // earlier registrations with the same back-stack owner are still active.
        if (!isViewInflated) {
            segmentDetailViewModel.segmentDetail.observe(viewLifecycleOwner, segmentDetailObserver)
            (segmentDetailViewModel.segmentLeadsGrowthTimeLine as LiveData<DataState<List<LeadsGrowthData>>>).observe(viewLifecycleOwner, leadsGrowthTimeLineObserver)
            (segmentDetailViewModel.segmentSourceStat as LiveData<DataState<List<SegmentSource>>>).observe(viewLifecycleOwner, sourceStatObserver)
            (segmentDetailViewModel.leadsStats as LiveData<DataState<SegmentLeadsStatsResponse>>).observe(viewLifecycleOwner, leadsStatsObserver)
            (segmentDetailViewModel.usageStatsLiveData as LiveData<DataState<SegmentUsageStatsResponse>>).observe(viewLifecycleOwner, usageStatsObserver)
            (segmentDetailViewModel.groupReportsLiveData as LiveData<DataState<SegmentGroupReportsResponse>>).observe(viewLifecycleOwner, groupReportsObserver)
            (segmentDetailViewModel.leadsByLocationLiveData as LiveData<DataState<List<SegmentGroupReportCountry>>>).observe(viewLifecycleOwner, leadsByLocationObserver)
        }
    }

    override fun setInsets() {
        super.setInsets()
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            binding.childCoordinatorLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            binding.segmentDetailNestedScrollView.updatePadding(
                bottom = insets.systemWindowInsetBottom + ViewUtils.getDetailBottomInsets()
            )
            updateTopPadding(binding.headerDivider, insets)
            insets
        }

    }

    private fun initView() {
        binding.nameTextView.text = args.segmentName
        binding.segmentNameTextView.text = args.segmentName
        // The navigation arguments fill the header until the detail loads.
        // setSegmentDetailInToolBar then overwrites it.
        binding.createdDateTextView.text = getString(R.string.created_on_param0, "${args.segmentCreatedDate}, ${args.segmentCreatedTime}")

        binding.segmentDetailLayout.contactsByEspCardView.setText(getString(R.string.contacts_by_source))
        binding.segmentDetailLayout.usageStatsCardView.setText(getString(R.string.usage_stats))
        navControlViewModel.hideNav()
        if (!isViewInflated) {
            binding.appBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(binding.nameTextView, binding.header)
            )
        }
        // Without an active network, the refresh tap does nothing and the empty state stays
        // visible.
        binding.emptyStateView.setOnRefreshClickListener {
            if (requireContext().hasActiveNetwork()) {
                binding.emptyStateView.visibility = GONE
                binding.segmentDetailNestedScrollView.visibility = VISIBLE
                segmentDetailViewModel.getSegmentDetail(RequestType.NETWORK_ONLY, args.segmentId)
            }
        }
    }

    private fun setSegmentDetailInToolBar(segmentDetail: SegmentDetail) {
        binding.segmentNameTextView.text = segmentDetail.segmentName
        binding.nameTextView.text = segmentDetail.segmentName
        // The same ISO timestamp is parsed twice, once into the date part and once into the
        // 12-hour time part.
        binding.createdDateTextView.text = getString(R.string.created_on_param0, "${DateTimeUtil.format(segmentDetail.createdDateIso, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy")}, ${DateTimeUtil.format(segmentDetail.createdDateIso, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")}")
    }

    private fun initToolBar() {
        // On tablets no back arrow or navigation handler is set.
        if (!isTablet()) {
            binding.toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back_24dp, null)
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun setSegmentGrowthByTime() {
        // This registers the growth chart under GROWTH_BY_TIME_TIMELINE.
        // leadsGrowthTimeLineObserver looks the tab fragment up by that key as a string.
        binding.segmentDetailLayout.segmentGrowthByTimeCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            SegmentChartHelper.GROWTH_BY_TIME_TIMELINE,
            SegmentChartHelper.getAllIds()
        )
    }

    private fun setContactsByLocations() {
        // This registers the location chart under LOCATION_STATS, the key leadsByLocationObserver
        // uses to find its fragment.
        binding.segmentDetailLayout.contactsByLocationCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            SegmentChartHelper.LOCATION_STATS,
            SegmentChartHelper.getAllIds()
        )
    }

}

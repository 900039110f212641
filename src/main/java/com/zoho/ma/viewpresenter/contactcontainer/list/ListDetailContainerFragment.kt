/*
 * Shows the detail screen of one mailing list: a header with its name and creation time, and cards
 * for contact counts, growth, source, location, usage and per-channel engagement. Navigation
 * arguments fill the header at once. onViewCreated then asks ListDetailViewModel for the list
 * detail and registers one observer per LiveData, each turning a DataState into content, a
 * no-report view or an error. The binding is kept across onDestroyView, and the isViewInflated
 * flag set in onCreateView limits observers, tabs and the app bar listener to the first inflation.
 * Engagement data is cached in engagementStats and redrawn whenever the selected channel tab
 * changes.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.NoDataView
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.component.chart.helper.ListChartHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.list.responsemodel.ChannelReportSummary
import com.zoho.ma.data.list.responsemodel.CountryReport
import com.zoho.ma.data.list.responsemodel.GetGroupReportsResponse
import com.zoho.ma.data.list.responsemodel.GetLeadsStatsResponse
import com.zoho.ma.data.list.responsemodel.GetUsageStatsResponse
import com.zoho.ma.data.list.responsemodel.LeadsGrowthSplitReport
import com.zoho.ma.data.list.responsemodel.MailingListDetail
import com.zoho.ma.data.list.responsemodel.Source
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.databinding.FragmentListDetailContainerBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isTablet
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.updateTopPadding
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NavControlViewModel
import com.zoho.ma.viewpresenter.RecordDeletedError
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ListDetailContainerFragment : BaseFragment() {
    /**
     * Never reset to null in this class, so a view recreated after onDestroyView reuses the same
     * inflated binding; see onCreateView.
     */
    var _binding: FragmentListDetailContainerBinding? = null
    /**
     * Filled from the navigation arguments in onCreate; reading these before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listId: String
    lateinit var listName: String
    lateinit var listCreatedDate: String
    lateinit var listCreatedTime: String
    val args: ListDetailContainerFragmentArgs by navArgs()
    /**
     * viewModel() scopes this to the fragment, so selectedEngagementTab kept in it outlives a
     * recreated view.
     */
    private val listDetailViewModel: ListDetailViewModel by viewModel()
    /**
     * Shared at activity scope so the location stats screen reached from this one can read
     * locationHistoryList.
     */
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val navControlViewModel: NavControlViewModel by activityViewModels()

    /**
     * Drives the header. Success replaces the name and date first shown from the navigation
     * arguments with server values; a full-screen error hides the scroll content and shows the
     * empty state view.
     */
    private val listDetailObserver = Observer<DataState<MailingListDetail>> {
        when (it) {
            is DataState.FullScreenError -> {
                with(binding) {
                    listDetailScrollView.visibility = View.GONE
                    emptyStateView.showError(it.toEmptyStateData())
                }
                // A deleted record also hides the header, leaving only the error view.
                if (it is RecordDeletedError) {
                    binding.header.visibility = View.GONE
                }
            }

            is DataState.Success -> {
                // A Success with null data changes nothing on screen.
                it.data?.let { data ->
                    binding.emptyStateView.visibility = View.GONE
                    binding.listNameTextView.text = data.listName
                    // createdTimeISO is parsed twice with the same input pattern, giving a 12-hour
                    // time with am/pm and a day-month-year date that are joined as "date, time".
                    val createdTime =
                        DateTimeUtil.format(data.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a")
                    val createdDate =
                        DateTimeUtil.format(data.createdTimeISO, "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy")
                    binding.createdDateTextView.text =
                        getString(R.string.created_on_param0, "$createdDate, $createdTime")
                }
            }

            else -> {}
        }
    }

    /**
     * Resolved through Koin with a named qualifier when the fragment is constructed, not when
     * first read.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Lazy, so the locale is read from the preferences only when the growth chart is first drawn.
     */
    private val userLocale by lazy { CommonUtil.getLocale(userPrefs) }

    /**
     * Fills the three count cards; a missing count shows "-", and only the total card gets a click
     * action.
     */
    private val leadsStatsObserver = Observer<DataState<GetLeadsStatsResponse>> {
        when (it) {
            is DataState.Success -> {
                it.data?.let { data ->
                    with(binding.listDetailLayout) {
                        totalContactsCardView.updateCount(data.total?.count?.toString() ?: "-") {
                            EventsUtil.addEvent(Group.MAILING_LIST, Event.REPORT_CARD_CLICKED)
                            // Opens recipient statistics for this list; the count passed falls
                            // back to "0" while the card itself shows "-".
                            findNavController().navigate(
                                NavGraphDirections.recipientsStatistics(
                                    listId,
                                    102,
                                    "",
                                    data.total?.count?.toString() ?: "0"
                                )
                            )
                        }
                        reachableContactsCardView.updateCount(
                            data.reachable?.count?.toString() ?: "-",
                            showChevron = false
                        )
                        excludedContactsCardView.updateCount(
                            data.excluded?.count?.toString() ?: "-",
                            showChevron = false
                        )
                    }
                }
            }

            is DataState.FullScreenError -> {
                with(binding.listDetailLayout) {
                    // Passing a null listener removes the click action set by an earlier Success.
                    totalContactsCardView.updateCount("-", listener = null)
                    reachableContactsCardView.updateCount("-", showChevron = false)
                    excludedContactsCardView.updateCount("-", showChevron = false)
                }
            }

            else -> {}
        }
    }

    /**
     * The chart lives in a child fragment of the card, so the state is handed over only once
     * getFragment supplies that fragment.
     */
    private val leadsGrowthObserver = Observer<DataState<List<LeadsGrowthSplitReport>>> { state ->
        binding.listDetailLayout.contactGrowthCardView.getFragment(
            ListChartHelper.CONTACT_GROWTH_TIMELINE.toString(),
            this
        ) { fragment ->
            updateContactGrowthStats(state, fragment)
        }
    }

    /**
     * Shows each source's name, count and percentage as a row; an empty list shows the no-report
     * view instead.
     */
    private val leadsBySourceObserver = Observer<DataState<List<Source>>> {
        when (it) {
            is DataState.Success -> {
                it.data?.let { data ->
                    if (data.isEmpty()) {
                        binding.listDetailLayout.contactsByEspCardView.showNoReportView()
                        // Leaves the observer lambda so showContentView is not called with an
                        // empty list.
                        return@Observer
                    }
                    val items = data.map { source ->
                        LabelWithPercentageViewItem(
                            source.channelName,
                            source.leadsCount,
                            source.leadsPercentage
                        )
                    }
                    binding.listDetailLayout.contactsByEspCardView.showContentView(items, isAnimate = true)
                }
            }

            is DataState.FullScreenError -> {
                binding.listDetailLayout.contactsByEspCardView.showError(it.toEmptyStateData())
            }

            else -> {}
        }
    }

    /**
     * Same flow as leadsBySourceObserver, but the percentage arrives as a number and is formatted
     * here.
     */
    private val usageStatsObserver = Observer<DataState<GetUsageStatsResponse>> {
        when (it) {
            is DataState.Success -> {
                // A null usageReports, or null data, leaves the card untouched.
                it.data?.usageReports?.let { usageReports ->
                    if (usageReports.isEmpty()) {
                        binding.listDetailLayout.usageStatsCardView.showNoReportView()
                        return@Observer
                    }
                    // Locale.US keeps "." as the decimal separator whatever the device locale;
                    // e.g. 42.0 formats to "42.0" before the suffix check, and unlike formatRate
                    // no "%" is appended.
                    val items = usageReports.map { stat ->
                        LabelWithPercentageViewItem(
                            stat.moduleName,
                            stat.count.toString(),
                            String.format(Locale.US, "%.1f", stat.modulePercentage).checkAndRemoveDotZeroSuffix()
                        )
                    }
                    binding.listDetailLayout.usageStatsCardView.showContentView(items, isAnimate = true)
                }
            }

            is DataState.FullScreenError -> {
                binding.listDetailLayout.usageStatsCardView.showError(it.toEmptyStateData())
            }

            else -> {}
        }
    }

    /**
     * One entry per engagement tab, indexed in the order the tabs are added: 0 email, 1 WhatsApp,
     * 2 SMS. It starts with EMPTY entries so a tab rendered before data arrives has something to
     * read.
     */
    private var engagementStats: List<EngagementSummaryChannelStat> = listOf(
        EngagementSummaryChannelStat.EMPTY,
        EngagementSummaryChannelStat.EMPTY,
        EngagementSummaryChannelStat.EMPTY
    )

    /**
     * Rebuilds all three channel stats at once, then shows the content and draws the selected tab;
     * an error hides the content and shows a no-report state.
     */
    private val groupReportsObserver = Observer<DataState<GetGroupReportsResponse>> {
        when (it) {
            is DataState.Success -> {
                // The list order must match the tab order in setupEngagementSummaryTabs, since
                // renderEngagementTab looks stats up by tab position.
                it.data?.let { data ->
                    engagementStats = listOf(
                        buildEngagementStat(data.emailCampaigns?.summary),
                        buildEngagementStat(data.whatsappCampaigns?.summary),
                        buildEngagementStat(data.smsCampaigns?.summary)
                    )
                    with(binding.listDetailLayout.engagementSummary) {
                        engagementContentLayout.visibility = View.VISIBLE
                        engagementErrorLayout.visibility = View.GONE
                        engagementShimmerLayout.visibility = View.GONE
                    }
                    // Read from the view model rather than the TabLayout, so the redraw matches
                    // the tab restored after view recreation.
                    renderEngagementTab(listDetailViewModel.selectedEngagementTab)
                }
            }

            is DataState.FullScreenError -> {
                with(binding.listDetailLayout.engagementSummary) {
                    engagementContentLayout.visibility = View.GONE
                    engagementShimmerLayout.visibility = View.GONE
                    engagementErrorLayout.visibility = View.VISIBLE
                    engagementErrorLayout.setState(NoDataView.State.NO_REPORT_GENERATED)
                }
            }

            else -> {}
        }
    }

    /**
     * Draws the location breakdown once the card's child fragment is available.
     */
    private val leadsByLocationObserver = Observer<DataState<List<CountryReport>>> { state ->
        binding.listDetailLayout.contactsByLocationCardView.getFragment(
            ListChartHelper.LOCATION_STATS.toString(),
            this
        ) { fragment ->
            when (state) {
                is DataState.Success -> {
                    state.data?.let { data ->
                        if (data.isEmpty()) {
                            fragment.showNoDataError()
                            // Returns from the getFragment callback, so hideShimmerView below is
                            // not reached for an empty list.
                            return@getFragment
                        }
                        // Built for the location stats screen; a count that does not parse as a
                        // number becomes null here.
                        val locationHistoryList = ArrayList<LocationHistory>()
                        for (report in data) {
                            locationHistoryList.add(
                                LocationHistory(
                                    report.countryCode,
                                    report.countryName,
                                    report.leadsCount.toLongOrNull()
                                )
                            )
                        }
                        // Chart rows use the same reports, with a missing name shown as "" and an
                        // unparsable count as 0.0.
                        val rows = data.map { report ->
                            TabViewPagerFragment.Row(
                                report.countryName ?: "",
                                report.leadsCount.toDoubleOrNull() ?: 0.0
                            )
                        }
                        // Clears earlier content before setData adds new rows, so a repeated
                        // Success does not stack rows.
                        fragment.removeAllViewsExceptFlow()
                        fragment.showContentWithFlowLayout()
                        LinearProgressDataHelper.setData(
                            binding.listDetailLayout.contactsByLocationCardView,
                            true,
                            fragment.requireContext(),
                            fragment.stateViews!!,
                            rows,
                            null,
                            true,
                            CommonUtil.locationColorsArray,
                            true
                        ) {
                            // Stored before navigating so the destination finds the list in the
                            // activity-scoped view model.
                            campaignSharedViewModel.locationHistoryList = locationHistoryList
                            fragment.findNavController().navigate(NavGraphDirections.toLocationStats())
                        }
                    }
                }

                is DataState.FullScreenError -> fragment.showNoDataError()

                else -> {}
            }
            // Runs after a Success with rows, after an error and for other states.
            fragment.hideShimmerView()
        }
    }

    /**
     * Builds one channel's figures from its report summary, treating every missing count as 0. All
     * rates except click-to-open are shares of sent; the ctor count is formatted as it stands.
     * Example: sent 200, hard bounced 3 and soft bounced 1 give a bounce rate of 4 / 200 * 100 =
     * 2.0. hasData is true only when sent is above zero, and renderEngagementTab uses it to choose
     * the no-report view.
     */
    private fun buildEngagementStat(summary: ChannelReportSummary?): EngagementSummaryChannelStat {
        val recipients = summary?.sent?.count ?: 0.0
        val bounced = (summary?.hardBounced?.count ?: 0.0) + (summary?.softBounced?.count ?: 0.0)
        return EngagementSummaryChannelStat(
            recipients = recipients.toLong().toString()
                .getFormattedString(requireContext()),
            deliveryRate = buildEngagementStatRateOf(recipients, summary?.delivered?.count),
            bounceRate = buildEngagementStatRateOf(recipients, bounced),
            openRate = buildEngagementStatRateOf(recipients, summary?.opens?.count),
            clickRate = buildEngagementStatRateOf(recipients, summary?.clicks?.count),
            clickToOpenRate = formatRate(summary?.ctor?.count ?: 0.0),
            replyRate = buildEngagementStatRateOf(recipients, summary?.replied?.count),
            unsubscribeRate = buildEngagementStatRateOf(recipients, summary?.unsubscribed?.count),
            spamRate = buildEngagementStatRateOf(recipients, summary?.spam?.count),
            hasData = recipients > 0
        )
    }

    // Share of part in total as a percentage; 0% when there is no total.
    private fun buildEngagementStatRateOf(
        total: Double,
        part: Double?
    ): String {
        // Guards against a zero or negative total: with no sends every rate becomes
        // formatRate(0.0).
        if (total <= 0.0) return formatRate(0.0)
        // For example, a total of 200 and a part of 50 give 50 / 200 * 100 = 25.0; a null part
        // counts as 0.
        return formatRate((part ?: 0.0) / total * 100)
    }

    /**
     * Formats to one decimal with "." as the separator, passes the text through
     * checkAndRemoveDotZeroSuffix and appends "%".
     */
    private fun formatRate(value: Double): String {
        return String.format(Locale.US, "%.1f", value).checkAndRemoveDotZeroSuffix() + "%"
    }

    /**
     * Throws NullPointerException if read before onCreateView has created the binding.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation arguments once; initViews uses them to show the header before any
        // network reply.
        listId = args.listId
        listName = args.listName
        listCreatedDate = args.listCreatedDate
        listCreatedTime = args.listCreatedTime
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first inflation creates the binding. Later calls after onDestroyView reuse it and
        // set isViewInflated, so one-time setup in initViews and onViewCreated is skipped.
        if (_binding == null) {
            isViewInflated = false
            _binding = FragmentListDetailContainerBinding.inflate(inflater, container, false)
        } else {
            isViewInflated = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only logs; the binding is kept, see _binding.
        Log.i(TAG, "onDestroyView: ")
    }

    private fun initToolbar() {
        // Tablets get no back arrow. On phones the arrow goes through the back-press dispatcher so
        // registered back callbacks run.
        if (!isTablet()) {
            binding.toolbar.navigationIcon =
                resources.getDrawable(R.drawable.ic_arrow_back_24dp, null)
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Fills the header from the navigation arguments and configures the three chart cards on every
     * view creation. The tabs are added only once because the reused binding already holds them.
     */
    private fun initViews() {
        with(binding) {
            nameTextView.text = listName
            listNameTextView.text = listName
            createdDateTextView.text =
                getString(R.string.created_on_param0, "$listCreatedDate, $listCreatedTime")
        }
        setContactsByLocation()
        setContactsByStage()
        setContactGrowthStats()
        if (!isViewInflated) {
            // Calling this again on a reused binding would add a second set of three tabs and a
            // second listener.
            setupEngagementSummaryTabs()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        // Hides the shared navigation through the activity-scoped NavControlViewModel.
        navControlViewModel.hideNav()
        binding.emptyStateView.run {
            // Retry acts only when a network is available; it restores the content view and
            // requests the detail from the network again.
            setOnRefreshClickListener {
                if (hasActiveNetwork()) {
                    this@ListDetailContainerFragment.binding.emptyStateView.visibility = View.GONE
                    this@ListDetailContainerFragment.binding.listDetailScrollView.visibility = View.VISIBLE
                    listDetailViewModel.getListDetail(RequestType.NETWORK_ONLY, listId)
                }
            }
        }
        // Added only once for the same reason as the tabs: the app bar belongs to the reused
        // binding.
        if (!isViewInflated) {
            binding.appBarLayout.addOnOffsetChangedListener(
                DetailViewAppBarLayoutOffsetChangedListener(binding.nameTextView, binding.header)
            )
        }
        binding.listDetailLayout.contactsByEspCardView.setText(getString(R.string.contacts_by_source))
        binding.listDetailLayout.usageStatsCardView.setText(getString(R.string.usage_stats))
        // Observers are bound to the back stack entry of the list detail destination, not to the
        // view lifecycle. They stay registered as long as that entry exists and are not re-added
        // when the view is recreated. getBackStackEntry throws IllegalArgumentException if that
        // destination is not on the back stack.
        val parentBackStackEntry = findNavController().getBackStackEntry(R.id.listDetailFragment)
        if (!isViewInflated) {
            listDetailViewModel.listDetailLiveData.observe(
                parentBackStackEntry,
                listDetailObserver
            )
            listDetailViewModel.leadsGrowthLiveData.observe(
                parentBackStackEntry,
                leadsGrowthObserver
            )
            listDetailViewModel.leadsBySourceLiveData.observe(
                parentBackStackEntry,
                leadsBySourceObserver
            )
            listDetailViewModel.leadsByLocationLiveData.observe(
                parentBackStackEntry,
                leadsByLocationObserver
            )
            listDetailViewModel.leadsStatsLiveData.observe(
                parentBackStackEntry,
                leadsStatsObserver
            )
            listDetailViewModel.usageStatsLiveData.observe(
                parentBackStackEntry,
                usageStatsObserver
            )
            listDetailViewModel.groupReportsLiveData.observe(
                parentBackStackEntry,
                groupReportsObserver
            )
        }
        // Runs on every view creation, including one with a reused binding.
        listDetailViewModel.updateLinearProgress()
        // The detail is requested only on a fresh creation; after state restoration the observers
        // receive the values the LiveData already hold.
        if (savedInstanceState == null) {
            lifecycleScope.launch(Dispatchers.Main) {
                listDetailViewModel.getListDetail(RequestType.NETWORK_ONLY, listId)
            }
        }
    }

    override fun setInsets() {
        super.setInsets()
        // The top inset becomes the top margin of the child coordinator layout. The bottom inset
        // plus ViewUtils.detailBottomInsets becomes the bottom padding of the scroll view, keeping
        // the last card clear of the system bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { _, insets ->
            with(binding.childCoordinatorLayout) {
                (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { topMargin = insets.systemWindowInsetTop }
                    .also { layoutParams = it }
            }
            with(binding.listDetailScrollView) {
                val detailBottomInsets = insets.systemWindowInsetBottom + ViewUtils.detailBottomInsets
                setPadding(paddingLeft, paddingTop, paddingRight, detailBottomInsets)
            }
            updateTopPadding(binding.headerDivider, insets)
            // Returned unchanged, so the insets are not consumed here.
            insets
        }
    }

    /**
     * Each card gets the same 250 dp height, its own ListChartHelper id and the full id list; the
     * location chart content is filled later by leadsByLocationObserver.
     */
    private fun setContactsByLocation() {
        binding.listDetailLayout.contactsByLocationCardView
            .setData(
                this,
                ViewUtils.dpToPx(250),
                ListChartHelper.LOCATION_STATS,
                ListChartHelper.getAllIds()
            )
    }

    private fun setContactsByStage() {
        binding.listDetailLayout.contactsByStageCardView
            .setData(
                this,
                ViewUtils.dpToPx(250),
                ListChartHelper.STAGE,
                ListChartHelper.getAllIds()
            )
    }

    /**
     * The growth chart itself is drawn later, in updateContactGrowthStats.
     */
    private fun setContactGrowthStats() {
        binding.listDetailLayout.contactGrowthCardView
            .setData(
                this,
                ViewUtils.dpToPx(250),
                ListChartHelper.CONTACT_GROWTH_TIMELINE,
                ListChartHelper.getAllIds()
            )
    }

    /**
     * Tab positions 0, 1 and 2 map to email, WhatsApp and SMS, matching the engagementStats order.
     */
    private fun setupEngagementSummaryTabs() {
        binding.listDetailLayout.engagementSummary.channelTabLayout.apply {
            addTab(newTab().setText(getString(R.string.module_email)))
            addTab(newTab().setText(getString(R.string.module_whatsapp)))
            addTab(newTab().setText(getString(R.string.module_sms)))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Stored in the view model so the choice survives a recreated view; a null tab
                    // falls back to position 0.
                    listDetailViewModel.selectedEngagementTab = tab?.position ?: 0
                    renderEngagementTab(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Restores the saved tab once the tabs exist; groupReportsObserver renders that stored
            // tab again when the stats arrive.
            getTabAt(listDetailViewModel.selectedEngagementTab)?.select()
        }
    }

    /**
     * Shows one channel's metrics, or the no-report view when that channel had no sends; an index
     * outside engagementStats falls back to EMPTY.
     */
    private fun renderEngagementTab(index: Int) {
        val data = engagementStats.getOrElse(index) { EngagementSummaryChannelStat.EMPTY }
        with(binding.listDetailLayout.engagementSummary) {
            if (!data.hasData) {
                engagementMetricsGroup.visibility = View.GONE
                engagementTabNoReportView.visibility = View.VISIBLE
                engagementTabNoReportView.setNoDataView()
                // Skips the metric texts, leaving any earlier values behind the hidden group.
                return
            }
            engagementTabNoReportView.visibility = View.GONE
            engagementMetricsGroup.visibility = View.VISIBLE
            recipientsItem.count.text = data.recipients
            recipientsItem.label.text = getString(R.string.label_recipients)
            deliveryRateItem.count.text = data.deliveryRate
            deliveryRateItem.label.text = getString(R.string.delivery_rate)
            bounceRateItem.count.text = data.bounceRate
            bounceRateItem.label.text = getString(R.string.bounce_rate)
            openRateItem.count.text = data.openRate
            openRateItem.label.text = getString(R.string.stats_open_rate)
            clickRateItem.count.text = data.clickRate
            clickRateItem.label.text = getString(R.string.stats_click_rate)
            ctorItem.count.text = data.clickToOpenRate
            ctorItem.label.text = getString(R.string.click_to_open_rate)
            replyRateItem.count.text = data.replyRate
            replyRateItem.label.text = getString(R.string.reply_rate)
            unsubscribeRateItem.count.text = data.unsubscribeRate
            unsubscribeRateItem.label.text = getString(R.string.unsubscribe_rate)
            spamRateItem.count.text = data.spamRate
            spamRateItem.label.text = getString(R.string.stats_spam_rate)
        }
    }

    /**
     * Draws the contact growth line chart into the card's child fragment, or its no-data view when
     * the list is empty.
     */
    private fun updateContactGrowthStats(
        dataState: DataState<List<LeadsGrowthSplitReport>>,
        listDetailFragment: TabViewPagerFragment?
    ) {
        when (dataState) {
            is DataState.Success -> {
                dataState.data?.run {
                    if (isNotEmpty()) {
                        // Each report gives one point per series: x is its date as a number and y
                        // is the marketing or non-marketing count, each 0 when null. For example,
                        // date 10, marketing 5 and nonMarketing 2 give the points (10, 5) and (10,
                        // 2).
                        val marketingEntries = map { Entry(it.date?.toDouble() ?: 0.0, (it.marketing ?: 0L).toDouble()) }
                        val nonMarketingEntries = map { Entry(it.date?.toDouble() ?: 0.0, (it.nonMarketing ?: 0L).toDouble()) }
                        // The chart container is created inside the child fragment at 250 dp, then
                        // given 14 dp of bottom padding.
                        val container = MAChartHelper.createChartInFrameLayout(listDetailFragment, requireContext(), ViewUtils.dpToPx(250))
                        container.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, ViewUtils.dpToPx(14))
                        // userLocale is first read here, which triggers its lazy load from the
                        // preferences.
                        MAChartHelper.initLineChart(requireContext(), container, userLocale)
                        val legends = arrayListOf(
                            TabViewPagerFragment.LegendDetail(
                                getString(R.string.marketing_contacts),
                                R.color.ref_green_500
                            ),
                            TabViewPagerFragment.LegendDetail(
                                getString(R.string.non_marketing_contacts),
                                R.color.ref_red_500
                            )
                        )
                        // The green and red legends follow the series order: marketing first, then
                        // non-marketing.
                        listDetailFragment?.setHorizontalFlow()
                        listDetailFragment?.addLegends(legends)
                        ListChartHelper.setContactGrowthChart(
                            requireContext(),
                            container,
                            marketingEntries,
                            nonMarketingEntries
                        )
                    } else {
                        listDetailFragment?.showNoDataError()
                    }
                }
                // Also reached when a Success carries null data, which draws nothing.
                listDetailFragment?.hideShimmerView()
            }

            is DataState.FullScreenError -> {
                listDetailFragment?.showNoDataError()
                listDetailFragment?.hideShimmerView()
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the log tag in onDestroyView.
         */
        val TAG: String = ListDetailContainerFragment::class.java.name
    }
}

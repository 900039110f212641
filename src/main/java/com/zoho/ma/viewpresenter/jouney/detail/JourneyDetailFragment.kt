/*
 * Shows one journey's detail screen: a header with name, creation date and status tag, four stat
 * cards, a time-based metrics line chart and a bar of date-range chips. onCreateView keeps the
 * binding when one already exists and records the outcome in isViewInflated, so the toolbar,
 * listeners and first fetch are set up only on a fresh inflation. Three observers registered in
 * observeViewModel follow the ViewModel's detail, stats and metrics DataState values and switch
 * between content and the empty-state error view. Chip taps and date-picker results both go
 * through onFilterChanged, which stores the selection in the ViewModel, redraws the chips, shows
 * shimmers and reloads the reports.
 */
package com.zoho.ma.viewpresenter.jouney.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.component.chart.helper.JourneyChartHelper
import com.zoho.ma.component.chart.helper.LineChartData
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.data.journey.response.JourneyMetricItem
import com.zoho.ma.data.journey.response.JourneyStatsData
import com.zoho.ma.databinding.FragmentJourneyDetailBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.kmp.journey.datamodel.JourneyDetail
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.getStringOrHyphen
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.makeStatusTag
import com.zoho.ma.ktextensions.setHeightToMaximum
import com.zoho.ma.util.DateTimeUtil
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.showMaterialDatePicker
import com.zoho.ma.util.updateTopPadding
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.DateFilterHelper
import com.zoho.ma.viewpresenter.DatePickerData
import com.zoho.ma.viewpresenter.RecordDeletedError
import com.zoho.ma.viewpresenter.common.DetailViewAppBarLayoutOffsetChangedListener
import com.zoho.ma.viewpresenter.jouney.JourneyStatus
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class JourneyDetailFragment : BaseFragment() {

    /**
     * Inflated only when not yet initialized; later onCreateView calls return this same binding,
     * and isViewInflated records which of the two happened.
     */
    private lateinit var binding: FragmentJourneyDetailBinding

    private val journeyDetailViewModel: JourneyDetailViewModel by viewModel()

    private val args: JourneyDetailFragmentArgs by navArgs()

    /**
     * Preferences resolved from Koin by a named qualifier; they supply the locale used by the
     * chart and the "time_zone" string handed to the date picker.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Lazy, so the preferences are read only when the first chart is built.
     */
    private val userLocale: Locale by lazy {
        CommonUtil.getLocale(userPrefs)
    }

    private val journeyDetailObserver = Observer<DataState<JourneyDetail?>> { dataState ->
        val journeyDetail = dataState.data
        // Only Success and FullScreenError are handled; any other DataState changes no visibility
        // here.
        when (dataState) {
            is DataState.Success<*> -> {
                binding.journeyDetailLayout.root.isVisible = true
                binding.emptyStateView.isVisible = false
                // The chips are shown here only when the nav args had no dataCollectionStartDate,
                // because in that case onViewCreated never called setUtilityBar.
                if (isViewInflated && args.dataCollectionStartDate == null) {
                    setUtilityBar()
                }
            }

            is DataState.FullScreenError -> {
                binding.journeyDetailLayout.root.isVisible = false
                binding.emptyStateView.showError(dataState.toEmptyStateData())

                // A deleted record also hides the header, since its name and status no longer
                // apply.
                if (dataState is RecordDeletedError) {
                    binding.header.isVisible = false
                }

                binding.journeyUtilityBar.isVisible = false
            }
        }

        // Runs for any state whose data is non-null and replaces the header values that initView
        // took from the nav args.
        journeyDetail?.let {
            setToolbar(it.name, it.createdOnIso, it.status)
        }
    }

    private val journeyStatsObserver = Observer<DataState<JourneyStatsData?>> { dataState ->
        val journeyStats = dataState.data
        when (dataState) {
            is DataState.Success<*> -> {
                setJourneyStats(journeyStats)
            }

            is DataState.FullScreenError -> {
                // Unlike the detail observer, this leaves the header and utility bar visible, so
                // the chips can still be used after a failed stats load.
                binding.journeyDetailLayout.root.isVisible = false
                binding.emptyStateView.showError(dataState.toEmptyStateData())
            }
        }
    }

    private val journeyMetricsObserver =
        Observer<DataState<List<JourneyMetricItem>?>> { dataState ->
            val journeyMetrics = dataState.data
            // The callback receives the chart page looked up by the metrics chart key; the card
            // must already be set up by setJourneyMetricsAcrossLine in initView.
            binding.journeyDetailLayout.journeyMetricsAcrossLineCard.getFragment(JourneyChartHelper.JOURNEY_METRICS_AL_TIMEBASED.toString(), this@JourneyDetailFragment) {
                when (dataState) {
                    is DataState.Success<*> -> {
                        updateMetricsAcrossLine(it, journeyMetrics)
                    }

                    is DataState.FullScreenError -> {
                        // Stops the shimmer as well, otherwise the loading placeholder would stay
                        // over the error.
                        it.showNoDataError()
                        it.hideShimmerView()
                    }
                }
            }
        }

    // UtilityBar listener for filter interactions
    private val utilityBarInteraction = object : UtilityBar.UtilityBarInteractionListener {
        // Logs the chip choice, then either opens the date picker for a custom range or reloads
        // for a preset filter.
        override fun onChipClicked(filterName: String) {
            val analyticData = HashMap<CustomProperties, Any?>()
            analyticData[CustomProperties.OPTION] = filterName
            EventsUtil.addEvent(Group.JOURNEY, Event.TIME_DURATION_SWITCHED, analyticData)
            // Passed to the picker so that its day boundaries follow the user's saved time zone.
            val userTimeZoneString = userPrefs.getString("time_zone")
            if (filterName == "CUSTOM_RANGE") {
                val defaultTitle = requireContext().getString(R.string.select_a_date)
                val startEpoch = journeyDetailViewModel.dataCollectionStartDate
                val endEpoch = journeyDetailViewModel.dataCollectionEndDate
                // The stored Kotlin pair is turned into an androidx Pair, the range type the
                // Material picker expects, so the previous custom range is preselected.
                val existingRange = journeyDetailViewModel.datePickerData.customRangeSelection?.let { pairLongLong -> Pair(pairLongLong.first, pairLongLong.second) }

                this@JourneyDetailFragment.showMaterialDatePicker(
                    defaultTitle,
                    startEpoch,
                    endEpoch,
                    existingRange,
                    { handleDateSelection(it) },
                    userTimeZoneString,
                )
            } else {
                // Tapping the chip that is already selected causes no reload.
                if (journeyDetailViewModel.datePickerData.filterName != filterName) {
                    onFilterChanged(DatePickerData(filterName))
                }
            }
        }

        // The bar offers no filter, sort or chip-cancel actions on this screen, so these do
        // nothing.
        override fun onFilterIconClicked() {}
        override fun onSortIconClicked() {}
        override fun onChipCancelClicked(tag: String) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (::binding.isInitialized.not()) {
            isViewInflated = true
            binding = FragmentJourneyDetailBinding.inflate(layoutInflater, container, false)
        } else {
            isViewInflated = false
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView configures the metrics card before observeViewModel registers the observers
        // that look up its chart page.
        initView()

        val chipBarPadding = ViewUtils.dpToPx(16)
        val chipBarTopPadding = ViewUtils.dpToPx(10)
        val chipBarBottomPadding = 0
        binding.journeyUtilityBar.changePadding(chipBarPadding, chipBarTopPadding, chipBarPadding, chipBarBottomPadding)

        observeViewModel()

        // The first fetch happens only on a fresh inflation with no saved state; after a
        // configuration change the ViewModel still holds its LiveData values, which replay to the
        // new observers.
        if ((savedInstanceState == null) && isViewInflated) {
            journeyDetailViewModel.getJourneyDetail(args.journeyId)
        }
        if (isViewInflated) {
            // With a collection start date in the args, chips are requested once (skipped if the
            // ViewModel already has them) and the bar is shown at once instead of waiting for the
            // detail observer.
            if (args.dataCollectionStartDate != null) {
                if (journeyDetailViewModel.dynamicChips.isEmpty()) {
                    // The enclosing null check guarantees the start date is present for the `!!`.
                    journeyDetailViewModel.getChipData(args.journeyId, args.dataCollectionStartDate!!, args.dataCollectionEndDate)
                }
                setUtilityBar()
            }
        }

        // Re-attach the result listener to a date picker that survived a configuration change
        @Suppress("UNCHECKED_CAST")
        childFragmentManager.findFragmentByTag(MaterialDatePicker::class.qualifiedName)
            ?.let { it as? MaterialDatePicker<Pair<Long, Long>> }
            ?.run {
                // The lookup depends on the picker having been shown under its class's qualified
                // name as tag; the new listener captures the current fragment instance.
                addOnPositiveButtonClickListener { handleDateSelection(it) }
            }
    }

    override fun setInsets() {
        super.setInsets()
        binding.rootCoordinatorLayout.doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            onWindowInsetsApplied(view, windowInsets, initialPadding)
        }
    }

    private fun initView() {
        // Called before the early return, so the chart card is set up on every onViewCreated,
        // including when the binding is reused.
        setJourneyMetricsAcrossLine()
        // true only when the binding was freshly inflated in onCreateView(),
        // this prevents the rest of initView() block from executing
        if (!isViewInflated) return

        // The header first shows the values passed in the nav args; the detail observer overwrites
        // them once loading finishes.
        setToolbar(args.journeyName, args.createdDateISO, args.status)

        // The listener receives the compact name view and the header so it can switch between them
        // as the app bar collapses.
        binding.appBarLayout.addOnOffsetChangedListener(
            DetailViewAppBarLayoutOffsetChangedListener(binding.toolbarNameTextView, binding.header),
        )

        binding.toolbar.setNavigationOnClickListener { navigateUp() }
        binding.emptyStateView.setOnRefreshClickListener { onRefreshClicked() }
    }

    /**
     * The selected chip comes from the ViewModel's filterName; the custom-range label is computed
     * only when a range is stored, otherwise null is passed.
     */
    private fun setUtilityBar() {
        with(binding) {
            journeyUtilityBar.attachAndSetFilters(
                arrayListOf(journeyDetailViewModel.datePickerData.filterName),
                journeyDetailViewModel.dynamicChips,
                utilityBarInteraction,
                journeyDetailViewModel.datePickerData.customRangeSelection?.let {
                    DateFilterHelper.getCustomRangeDisplayString(requireContext(), it)
                },
            )
            journeyUtilityBar.isVisible = true
        }
    }

    /**
     * Content bottom padding is the system bottom inset plus detailBottomInsets, e.g. 48 px plus
     * 56 px gives 104 px; the existing left, top and right padding are kept.
     */
    private fun onWindowInsetsApplied(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        binding.journeyDetailLayout.root.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                windowInsets.systemWindowInsetBottom + ViewUtils.detailBottomInsets,
            )
        }

        // The root view takes the top inset as its top padding so the toolbar sits below the
        // status bar.
        view.setPadding(view.paddingLeft, windowInsets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        updateTopPadding(binding.headerDivider, windowInsets)
    }

    /**
     * Writes the same name into both the collapsing and compact title views, so they match
     * whichever the app bar shows.
     */
    private fun setToolbar(name: String?, createdDateIso: String?, status: Long) {
        with(binding) {
            collapsingToolbarNameTextView.text = name

            toolbarNameTextView.text = name
            createdDateTextView.text = getString(
                R.string.created_on_param0,
                DateTimeUtil.format(createdDateIso ?: "", "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy, hh:mm a"),
            )
            // The status arrives as Long but the lookup takes an Int, so it is narrowed first.
            val statusTagData = JourneyStatus.getStatusTagData(requireContext(), status.toInt())
            statusTextView.text = statusTagData.tagName.uppercase()
            statusTextView.makeStatusTag(statusTagData.backgroundColor, statusTagData.strokeColor)
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Does nothing while offline. With no stats value yet, the whole load restarts from the detail
     * request; otherwise only the reports are refetched.
     */
    private fun onRefreshClicked() {
        if (requireContext().hasActiveNetwork()) {
            if (journeyDetailViewModel.journeyStats.value == null) {
                journeyDetailViewModel.getJourneyDetail(args.journeyId)
            } else {
                journeyDetailViewModel.getJourneyReports(args.journeyId)
            }
            // Restored because the detail error path hides the bar, and setLoading brings the
            // content back in place of the empty-state view.
            binding.journeyUtilityBar.isVisible = true
            setLoading()
        }
    }

    /**
     * Puts a shimmer on all four stat cards and the chart, and shows the content over the
     * empty-state view.
     */
    private fun setLoading() {
        binding.journeyDetailLayout.apply {
            root.isVisible = true
            enteredStatCard.showShimmer()
            exitedStatCard.showShimmer()
            reEnteredStatCard.showShimmer()
            goalAchievedStatCard.showShimmer()
            journeyMetricsAcrossLineCard.showShimmer(this@JourneyDetailFragment, JourneyChartHelper.getMetricsIds())
        }
        binding.emptyStateView.isVisible = false
    }

    /**
     * Each card shows its count and, on tap, logs REPORT_CARD_CLICKED and opens recipient
     * statistics with its own option code: entered "1", completed "3", reEnrolled "7",
     * exitWithCriteria "5".
     */
    private fun setJourneyStats(data: JourneyStatsData?) {
        // Set counts and click listeners for all cards
        with(binding.journeyDetailLayout) {
            enteredStatCard.updateCount(
                getStringOrHyphen(data?.entered.toString()),
            ) {
                val analyticData = HashMap<CustomProperties, Any?>()
                analyticData[CustomProperties.OPTION] = "1"
                EventsUtil.addEvent(Group.JOURNEY, Event.REPORT_CARD_CLICKED, analyticData)
                // The card's count is passed as publicListId; a null count becomes "0" in
                // openRecipientAssociationFragment.
                openRecipientAssociationFragment("1", data?.entered?.toString())
            }

            exitedStatCard.updateCount(
                getStringOrHyphen(data?.completed.toString()),
            ) {
                val analyticData = HashMap<CustomProperties, Any?>()
                analyticData[CustomProperties.OPTION] = "3"
                EventsUtil.addEvent(Group.JOURNEY, Event.REPORT_CARD_CLICKED, analyticData)
                openRecipientAssociationFragment("3", data?.completed?.toString())
            }

            reEnteredStatCard.updateCount(
                getStringOrHyphen(data?.reEnrolled.toString()),
            ) {
                val analyticData = HashMap<CustomProperties, Any?>()
                analyticData[CustomProperties.OPTION] = "7"
                EventsUtil.addEvent(Group.JOURNEY, Event.REPORT_CARD_CLICKED, analyticData)
                openRecipientAssociationFragment("7", data?.reEnrolled?.toString())
            }

            goalAchievedStatCard.updateCount(
                getStringOrHyphen(data?.exitWithCriteria.toString()),
            ) {
                val analyticData = HashMap<CustomProperties, Any?>()
                analyticData[CustomProperties.OPTION] = "5"
                EventsUtil.addEvent(Group.JOURNEY, Event.REPORT_CARD_CLICKED, analyticData)
                openRecipientAssociationFragment("5", data?.exitWithCriteria?.toString())
            }

            // Waits until layout is drawn so every card has a measured height before they are
            // equalized.
            binding.journeyDetailLayout.root.doOnLayoutDrawn {
                // Give all stat cards the height of the tallest one
                listOf(
                    enteredStatCard,
                    exitedStatCard,
                    reEnteredStatCard,
                    goalAchievedStatCard,
                ).setHeightToMaximum()
            }
        }
    }

    /**
     * Builds the recipients-statistics destination from the journey id, the fixed value 105, the
     * card's option code and publicListId, defaulting that to "0" when null.
     */
    private fun openRecipientAssociationFragment(
        countOption: String,
        publicListId: String?,
    ) {
        val navController = findNavController()
        navController.navigate(
            NavGraphDirections.recipientsStatistics(
                args.journeyId,
                105,
                countOption,
                publicListId ?: "0",
            ),
        )
    }

    /**
     * The ViewModel is updated first because updateFilter and getJourneyReports both read the new
     * selection from it.
     */
    fun onFilterChanged(data: DatePickerData) {
        // Update the selected filter in the ViewModel
        journeyDetailViewModel.onChipSelected(data)

        // Update chip selection state in utility bar
        updateFilter()

        // Refresh stats with new filter
        setLoading()
        journeyDetailViewModel.getJourneyReports(args.journeyId)
    }

    /**
     * Redraws every chip: only the selected one is marked, and the custom-range chip shows the
     * formatted range only while it is the selected filter, otherwise its plain displayName.
     */
    fun updateFilter() {
        // Update chip selection visuals
        journeyDetailViewModel.dynamicChips.forEach { data ->
            binding.journeyUtilityBar.setFilterDetails(
                data.filterTag,
                when (data.filterTag) {
                    "CUSTOM_RANGE" -> {
                        if (data.filterTag == journeyDetailViewModel.datePickerData.filterName) {
                            DateFilterHelper.getCustomRangeDisplayString(requireContext(), journeyDetailViewModel.datePickerData.customRangeSelection)
                        } else {
                            data.displayName
                        }
                    }
                    else -> data.displayName
                },
                data.filterTag == journeyDetailViewModel.datePickerData.filterName,
                data.showDownArrow,
                data.showCancel,
                data.icon,
            )
        }
    }

    /**
     * Sets up the metrics card with a 250 dp chart height and every metric id, before any data
     * arrives.
     */
    private fun setJourneyMetricsAcrossLine() {
        binding.journeyDetailLayout.journeyMetricsAcrossLineCard.setData(
            this@JourneyDetailFragment,
            ViewUtils.dpToPx(250),
            JourneyChartHelper.JOURNEY_METRICS_AL_TIMEBASED,
            JourneyChartHelper.getAllIds(),
        )
    }

    /**
     * Builds one line per item whose state has a colour; each point's ISO date becomes epoch
     * millis on the x axis and its count the y value.
     */
    private fun updateMetricsAcrossLine(fragment: TabViewPagerFragment, rawData: List<JourneyMetricItem>?) {
        // Check if data is null or empty list
        if (rawData.isNullOrEmpty()) {
            fragment.showNoDataError()
            return
        }

        val chart = MAChartHelper.createChartInFrameLayout(fragment, requireContext(), ViewUtils.dpToPx(250))
        MAChartHelper.initLineChart(requireContext(), chart, userLocale)
        val chartDataList = ArrayList<LineChartData>()
        var hasData = false

        rawData.forEach { item ->
            val colorRes = colorMapper(item.state) ?: return@forEach

            val dataPoints = item.stateData.timeBased

            val entries = dataPoints.map { point ->
                val epoch = DateTimeUtil.convertIsoDateToMillis(point.date)
                Entry(epoch, point.count)
            }
            // hasData turns true if any series has points; empty series are still added. E.g.
            // entered with 3 points and completed with none gives two lines, one of them empty,
            // and the chart is drawn.
            if (entries.isNotEmpty()) hasData = true

            chartDataList.add(
                LineChartData(entries, requireContext().getColor(colorRes)),
            )
        }

        if (hasData) {
            JourneyChartHelper.setJourneyMetricsAcrossLineChart(chart, chartDataList)
            fragment.apply {
                setHorizontalFlow()
                addLegends(getJourneyMetricsLegends())
                hideShimmerView()
            }
        } else {
            // Every known series was empty, so the no-data view replaces the chart.
            fragment.showNoDataError()
        }
    }

    /**
     * Unknown states map to null, which makes updateMetricsAcrossLine skip them; each colour must
     * match its entry in getJourneyMetricsLegends.
     */
    private fun colorMapper(state: String): Int? = when (state) {
        STATE_ENTERED -> R.color.ref_blue_500
        STATE_EXIT_WITH_CRITERIA -> R.color.ref_purple_500
        STATE_RE_ENROLLED -> R.color.ref_yellow_500
        STATE_COMPLETED -> R.color.ref_green_500
        else -> null
    }

    /**
     * Legend order differs from the stat cards, but each colour matches the one colorMapper gives
     * that state.
     */
    private fun getJourneyMetricsLegends(): ArrayList<TabViewPagerFragment.LegendDetail> = arrayListOf(
        TabViewPagerFragment.LegendDetail(
            getString(R.string.label_entered),
            R.color.ref_blue_500,
        ),
        TabViewPagerFragment.LegendDetail(
            getString(R.string.re_enrolled),
            R.color.ref_yellow_500,
        ),
        TabViewPagerFragment.LegendDetail(
            getString(R.string.label_exited),
            R.color.ref_green_500,
        ),
        TabViewPagerFragment.LegendDetail(
            getString(R.string.criteria_achieved),
            R.color.ref_purple_500,
        ),

    )

    /**
     * Tied to viewLifecycleOwner, so the observers are removed with the view and registered again
     * on each onViewCreated.
     */
    private fun observeViewModel() {
        journeyDetailViewModel.journeyDetail.observe(viewLifecycleOwner, journeyDetailObserver)
        journeyDetailViewModel.journeyStats.observe(viewLifecycleOwner, journeyStatsObserver)
        journeyDetailViewModel.journeyMetrics.observe(viewLifecycleOwner, journeyMetricsObserver)
    }

    /**
     * A null range is ignored; the androidx Pair is turned into a Kotlin pair so it can be
     * compared with the stored selection, and choosing the same range again causes no reload.
     */
    private fun handleDateSelection(range: Pair<Long, Long>?) {
        if (range == null) return

        val newSelection = range.first to range.second
        if (journeyDetailViewModel.datePickerData.customRangeSelection != newSelection) {
            onFilterChanged(DatePickerData("CUSTOM_RANGE", newSelection))
        }
    }

    /**
     * State strings compared against each JourneyMetricItem's state to pick its line colour.
     */
    companion object {
        const val STATE_ENTERED = "entered"
        const val STATE_EXIT_WITH_CRITERIA = "exit_with_criteria"
        const val STATE_RE_ENROLLED = "re_enrolled"
        const val STATE_COMPLETED = "completed"
    }
}

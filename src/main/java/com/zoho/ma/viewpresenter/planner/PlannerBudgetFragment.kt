/*
 * Shows a planner's budget screen: four summary cards, a horizontal pager of budget-split and
 * expense-split cards, a rotated bar chart of budget against expense per channel, and a sheet of
 * the expense distribution per channel. setData is the entry point. It shows shimmers first. Then,
 * on an IO coroutine, it either reuses the view model's cached budget detail or fetches it for the
 * selected activity. On the main thread it starts updateExpenseDistribution and then renders the
 * result through updateBudgetDetailInUi and updateData. The triggerApiCall flag is false only
 * right after a state restore, so cached Success results can be reused once before the flag goes
 * back to true. Tapping a filter chip stores the activity in the detail view model and reruns
 * setData.
 */
package com.zoho.ma.viewpresenter.planner

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.legend.LegendView
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.drararex.core.utils.FSize
import com.zoho.charts.shape.MarkerShape
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.SheetView
import com.zoho.ma.component.UtilityBar
import com.zoho.ma.component.chart.CentrePieChartBottomViewItems
import com.zoho.ma.component.chart.CentrePieChartDataListModel
import com.zoho.ma.databinding.FragmentPlannerBudgetBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.kmp.planner.Budget.datamodel.ChannelDetail
import com.zoho.ma.kmp.planner.PlannerActivity
import com.zoho.ma.kmp.planner.datamodel.Budget
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.formatAndAddSymbol
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.ktextensions.gone
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.slideView
import com.zoho.ma.ktextensions.setTopicWithAnimation
import com.zoho.ma.ktextensions.visible
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkStateError
import com.zoho.ma.viewpresenter.NumberFormatterHelper
import com.zoho.zohomarketingfocas.GardetiaFontStyle
import com.zoho.zohomarketingfocas.ZohoMarketingGardetia
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * The binding outlives a single view, so onCreateView can hand back the same root when the view is
 * created again, and one-time setup is skipped by checking isViewInflated.
 */
class PlannerBudgetFragment : BaseFragment() {
    /**
     * Inflated at most once per fragment instance and reused on every later onCreateView.
     */
    internal lateinit var binding: FragmentPlannerBudgetBinding
    internal val plannerSharedViewModel: PlannerSharedViewModel by activityViewModels()
    /**
     * Holds the current activity filter and the last budgetDetail and expenseDistribution states,
     * which setData and updateExpenseDistribution may reuse instead of fetching again.
     */
    internal val plannerDetailViewModel: PlannerDetailViewModel by viewModel()
    private val args: PlannerBudgetFragmentArgs by navArgs()
    /**
     * Cancelled before each relaunch in setData, so a superseded budget load stops at its next
     * suspension point instead of rendering over a newer one.
     */
    private var budgeDetailExpensejob: Job? = null
    /**
     * Same cancel-then-relaunch pattern as the budget job, used for the expense distribution load.
     */
    private var budgetExpensejob: Job? = null
    private var userAgentAdapter: CentrePieChartRVAdapter? = null
    /**
     * Assigned in onViewCreated before createAxis runs, because the y-axis formatter captures it
     * at creation.
     */
    private lateinit var currencySymbol: String
    /**
     * Resolved through Koin with a named qualifier when the fragment is constructed, not when the
     * view is created.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Read on first use, which is when createAxis builds the y-axis formatter.
     */
    private val userLocale by lazy { CommonUtil.getLocale(userPrefs) }
    /**
     * Set in onViewCreated to whether there is no saved state, and set back to true in setData
     * once the expense load has read it. While it is false, both loads may return the cached
     * Success state without a network call.
     */
    private var triggerApiCall = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding that is already initialized means the view is being recreated for the same
        // fragment, so isViewInflated tells onViewCreated to skip listener and chart setup that
        // the reused views already carry.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            // Uses the fragment's layoutInflater rather than the inflater parameter; the container
            // is passed only for layout params, and the view is not attached to it.
            binding = FragmentPlannerBudgetBinding.inflate(layoutInflater, container, false)
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fresh start forces API calls; after a restore the cached view model data can be
        // shown without refetching.
        triggerApiCall = savedInstanceState == null
        // Done once per binding, because a reused app bar still has the earlier listener and
        // adding another would stack them.
        if (!isViewInflated) addToolBarAlphaOffsetListener()
        binding.campaignListToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Retry reruns the whole load, shimmers included, and checks the network again.
        binding.errorStateView.setOnRefreshClickListener { setData() }
        currencySymbol = userPrefs.getString("currency_symbol")
        // Chart and axis configuration also persist with the reused binding. createAxis must run
        // after currencySymbol is set above.
        if (!isViewInflated) {
            createChart()
            createAxis()
        }
        // The chip tags must match the strings in getCurrentPlannerState and updateState, or a
        // chip falls back to ALL_ACTIVITY.
        val list = arrayListOf(
            UtilityBar.FilterChipData("ALL_ACTIVITY", getString(R.string.all_activity), false, false),
            UtilityBar.FilterChipData("DIGITAL_ACTIVITY", getString(R.string.digital_activity), false, false),
            UtilityBar.FilterChipData("OFFLINE_ACTIVITY", getString(R.string.offline_activity), false, false)
        )
        // Preselects the chip whose tag equals the enum name of the view model's current activity,
        // so the filter survives view recreation.
        binding.plannerUtilityBar.attachAndSetFilters(
            arrayListOf(plannerDetailViewModel.currentSelectedActivity.name),
            list,
            utilityBarInteractionListener,
        )
        // Starts with two shimmer placeholder pages, budget split then expense split. updateData
        // later replaces them in the same order.
        userAgentAdapter = CentrePieChartRVAdapter(requireContext(), showBottomView = true)
        userAgentAdapter?.setDetail(
            arrayListOf(
                CentrePieChartDataListModel(
                    requireContext().getString(R.string.budget_split),
                    showShimmer = true
                ),
                CentrePieChartDataListModel(
                    requireContext().getString(R.string.expense_split),
                    showShimmer = true
                )
            )
        )

        // The snap helper makes the horizontal pager settle on one card after a fling instead of
        // stopping between cards.
        val snapHelper = LinearSnapHelper()
        binding.budgetRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = userAgentAdapter
            snapHelper.attachToRecyclerView(this)
        }

        // setData only launches jobs and returns, so this block finishes at once after calling it
        // a single time when the fragment reaches CREATED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                setData()
            }
        }
    }

    /**
     * The top padding keeps content below the status bar. The scroll view gets 50 dp plus the
     * bottom system inset, so its last rows clear the navigation bar.
     */
    override fun setInsets() {
        super.setInsets()
        binding.slidingPaneLayout.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.slidingPaneLayout.apply {
                updatePadding(top = windowInsets.systemWindowInsetTop)
            }
            binding.scrollView.apply {
                val navBarInsetsBottom = windowInsets.systemWindowInsetBottom
                val margin = ViewUtils.dpToPx(50)
                updatePadding(bottom = margin + navBarInsetsBottom)
            }

        }
    }

    /**
     * Fades the toolbar and its border as the app bar collapses, using coefficient = 1 - |offset|
     * / range. For example, with a range of 200 px, an offset of -50 gives alpha 0.75, and -200
     * gives 0.
     */
    private fun addToolBarAlphaOffsetListener() {
        binding.smsCampListAppBarLayout.apply {
            addOnOffsetChangedListener { _, verticalOffset ->
                val totalScrollRange = binding.smsCampListAppBarLayout.totalScrollRange
                val abs = abs(verticalOffset).toFloat()
                val coefficient = 1 - abs / totalScrollRange
                binding.campaignListToolbar.alpha = coefficient
                binding.toolbarBorder.alpha = coefficient
            }
        }

    }

    /**
     * Configures the category axis and a single linear value axis on the right. The value axis
     * starts at 0, is inverted, and labels its values with BudgetValueFormatter using the prefs
     * currency symbol and locale.
     */
    internal fun createAxis() {
        binding.container.chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            labelRotationAngle = 0f
            labelOffset.set(16f, 0F, 16F, 0f)
            // Colouring the axis line transparent hides it while keeping the labels.
            axisLineColor = resources.getColor(android.R.color.transparent)
            textColor = resources.getColor(R.color.sys_content_primary)
            // The non-null assertion throws if the font library returns no style for
            // caption_regular.
            val fontStyle: GardetiaFontStyle = ZohoMarketingGardetia.Fonts.getZohoMarketingGardetiaFontStyle(
                ZohoMarketingGardetiaTextStyle.caption_regular,
                requireContext()
            )!!
            typeface = fontStyle.typeface
            textSize = ViewUtils.spToDp(fontStyle.textSizeInSp).toFloat()
            // This second textColor assignment comes after the resources-based one above, so this
            // value is the one kept.
            textColor = requireContext().getColor(R.color.sys_content_primary)

        }
        binding.container.chart.createYAxis(YAxis.AxisDependency.RIGHT).apply {
            axisIndex = 0
            scaleType = AxisBase.ScaleType.LINEAR
            customAxisMinimum = 0.0
            labelRotationAngle = 0f
            isInverted = true
            valueFormatter = BudgetValueFormatter(currencySymbol, userLocale)
            gridColor = resources.getColor(R.color.color_transparent)
            axisLineWidth = 1f
            axisLineColor = resources.getColor(R.color.sys_border_1)
            textColor = resources.getColor(R.color.sys_content_primary)
        }
    }

    /**
     * Rotating the chart draws the bars horizontally. The legend and tooltip are disabled because
     * the sheet below carries the numbers.
     */
    internal fun createChart() {
        binding.container.apply {
            chart.isRotated = true
            legend.isEnable = false
            legend.position = LegendView.Position.BOTTOM
            legend.isEnable = false
            tooltipView.isEnable = false
        }
    }

    /**
     * Maps a chip tag to the activity enum; any unrecognised tag yields ALL_ACTIVITY.
     */
    private fun getCurrentPlannerState(filterName: String): PlannerActivity {
        return when (filterName) {
            "DIGITAL_ACTIVITY" -> {
                PlannerActivity.DIGITAL_ACTIVITY
            }

            "OFFLINE_ACTIVITY" -> {
                PlannerActivity.OFFLINE_ACTIVITY
            }

            else -> {
                PlannerActivity.ALL_ACTIVITY
            }
        }
    }

    // --- Interaction Listener ---
    private val utilityBarInteractionListener =
        object : UtilityBar.UtilityBarInteractionListener {
            override fun onSortIconClicked() {}

            override fun onChipCancelClicked(tag: String) {}

            // Logs the switch with the chip tag as TYPE, then reloads. Tapping the chip that is
            // already selected still refetches, because updateState always calls setData.
            override fun onChipClicked(filterName: String) {
                val properties: MutableMap<CustomProperties, String> = HashMap()
                properties.put(CustomProperties.TYPE, filterName)
                EventsUtil.addEvent(Group.PLANNER, Event.ACTIVITY_SWITCHED, properties)
                val currentPlannerState = getCurrentPlannerState(filterName = filterName)
                updateState(currentPlannerState)
            }

            override fun onFilterIconClicked() {
            }
        }

    /**
     * Builds the SheetView grid. headerItems holds one row title per row. contentItems holds the
     * cells row by row, five per row, which is why setData is called with step = 5. The first row
     * is the column titles. Each channel then adds one title and five cells, so three channels
     * give 4 titles and 20 cells. Null or empty data replaces the shimmer with a no-data view.
     */
    internal fun setBudgetExpenseDistributionData(data: List<ChannelDetail>?) {
        if (!data.isNullOrEmpty()) {
            binding.sheet.visible()
            val headerItems = arrayListOf<SheetView.SheetViewMetaData>()
            val contentItems = arrayListOf<SheetView.SheetViewMetaData>()
            headerItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.CENTER,
                    "Activities Name"
                )
            )
            contentItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.END,
                    "Budget"
                )
            )
            contentItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.END,
                    "Expense"
                )
            )
            contentItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.END,
                    "Balance"
                )
            )
            contentItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.END,
                    "Expense % of Budget"
                )
            )
            contentItems.add(
                SheetView.SheetViewMetaData(
                    resources.getColor(R.color.sys_content_secondary),
                    R.style.caption_regular,
                    Gravity.END,
                    "CPA"
                )
            )


            // The last row is styled the other way round from the others. Its title is
            // secondary/regular and its cells are primary/medium, while every other row has a
            // primary/medium title and secondary/regular cells.
            data.forEachIndexed { index, expenseDetail ->
                val (textColor, textStyle) = if (index == data.size - 1) {
                    headerItems.add(
                        SheetView.SheetViewMetaData(
                            resources.getColor(R.color.sys_content_secondary),
                            R.style.caption_regular,
                            Gravity.BOTTOM,
                            expenseDetail.name
                        )
                    )
                    resources.getColor(R.color.sys_content_primary) to R.style.caption_medium
                } else {
                    headerItems.add(
                        SheetView.SheetViewMetaData(
                            resources.getColor(R.color.sys_content_primary),
                            R.style.caption_medium,
                            Gravity.BOTTOM,
                            expenseDetail.name
                        )
                    )
                    resources.getColor(R.color.sys_content_secondary) to R.style.caption_regular
                }
                contentItems.add(
                    SheetView.SheetViewMetaData(
                        textColor,
                        textStyle,
                        Gravity.END,
                        expenseDetail.budgetFormatted ?: "-"
                    )
                )


                contentItems.add(
                    SheetView.SheetViewMetaData(
                        textColor,
                        textStyle,
                        Gravity.END,
                        expenseDetail.expenseFormatted ?: "-"
                    )
                )
                contentItems.add(
                    SheetView.SheetViewMetaData(
                        textColor,
                        textStyle,
                        Gravity.END,
                        expenseDetail.balanceFormatted ?: "-"
                    )
                )
                // The percentage is interpolated as is, with no "-" fallback, unlike the formatted
                // amount cells above.
                contentItems.add(
                    SheetView.SheetViewMetaData(
                        textColor,
                        textStyle,
                        Gravity.END,
                        "${expenseDetail.expensePercentage}"
                    )
                )
                // The CPA is formatted with the prefs currency symbol; a null CPA shows an empty
                // cell rather than "-".
                contentItems.add(
                    SheetView.SheetViewMetaData(
                        textColor,
                        textStyle,
                        Gravity.END,
                        expenseDetail.cpa?.formatAndAddSymbol(
                            requireContext(),
                            currencySymbol
                        ).orEmpty()
                    )
                )
            }
            binding.sheet.setData(
                titleList = headerItems,
                contentList = contentItems,
                step = 5
            )
            binding.expenseShimmmerLayout.gone()
        } else {
            // Hides the shimmer and the sheet and shows the no-data state in the expense error
            // container.
            binding.expenseShimmmerLayout.gone()
            binding.expenseErrorContainer.visible()
            binding.sheet.gone()
            binding.expenseErrorContainer.setNoDataView()
        }
    }

    /**
     * Draws one bar per channel name. Amounts are summed per name, so duplicate names merge into
     * one bar. Bars follow the order in which names first appear, because mutableMapOf keeps
     * insertion order. The bar length is the expense, and the budget is drawn as a target marker.
     * Empty input hides the chart and shows a no-data view.
     */
    private fun setChartData(channelDetails: List<ChannelDetail>?) {
        binding.channelShimmmerLayout.gone()
        if (!channelDetails.isNullOrEmpty()) {
            binding.channelFlowLayout.visible()
            binding.container.visible()
            // The container's own layout params object is captured here, so the height set further
            // down changes it in place.
            val params = binding.container.layoutParams
            binding.channelStateView.gone()
            val yVals = ArrayList<Entry>()
            val colors = ArrayList<Int>()
            binding.container.layoutParams = params
            val data = mutableMapOf<String, Pair<Double, Double>>()
            channelDetails.forEach { channelDetail ->
                var pair = data[channelDetail.name]
                var x = pair?.first ?: 0.0
                var y = pair?.second ?: 0.0

                // The plain amounts are parsed, not the formatted ones, so "$1,200.50" is 1200.5.
                // A missing or non-numeric amount counts as 0.0.
                var expenseAmount =
                    channelDetail.expense.toDoubleOrNull() ?: 0.0
                var budgetAmount =
                    channelDetail.budget?.toDoubleOrNull() ?: 0.0
                // The pair holds the budget total first and the expense total second, and that
                // order is relied on when the pair is destructured below.
                x += budgetAmount
                y += expenseAmount
                data.put(channelDetail.name, Pair(x, y))
            }



            for ((key, value) in data.entries) {
                val (budgetAmount, expenseAmount) = value
                // The order of objectData matters. Index 0 is the level-marker list and index 1 is
                // the budget, which match levelMarkerDataIndex = 0 and targetMarkerDataIndex = 1
                // in preparePlotOptions.
                val entry = Entry(key, expenseAmount.toDouble())
                entry.objectData.add(ArrayList<Double>().apply {
                    add(0.0)
                })
                entry.objectData.add(budgetAmount)
                yVals.add(entry)

                // Over-budget bars are pink and the rest are blue; an expense equal to the budget
                // counts as blue. For example, budget 100 and expense 120 gives pink.
                val fillColor = if (expenseAmount > budgetAmount) {
                    R.color.ref_pink_500
                } else {
                    R.color.ref_blue_500
                }
                colors.add(resources.getColor(fillColor))
            }


            // The chart height grows with the bar count and is capped. For example, 5 channels
            // give 290 dp, and 12 channels hit the else branch at 450 dp.
            val height = when (data.size) {
                1, 2 -> 150

                3 -> 200

                4 -> 240

                5 -> 290

                6 -> 330

                7 -> 370

                8 -> 400

                else -> 450
            }

            params.height = ViewUtils.dpToPx(height)

            val dataSetOption = BarDataSetOption().apply {
                // A transparent level marker leaves only the budget target line visible next to
                // each bar.
                levelMarkerColors = intArrayOf(android.R.color.transparent)
                targetMarkerProperties.size = FSize.getInstance(64f, 64f)
                targetMarkerProperties.type = MarkerShape.MarkerType.LINE
                targetMarkerProperties.strokeWidth = 10
                targetMarkerProperties.fillColor = resources.getColor(R.color.ref_indigo_500)
                targetMarkerProperties.fillAlpha = 255
            }


            val dataSet = DataSet(yVals, "", ZChart.ChartType.BAR)
            dataSet.colors = colors
            dataSet.dataSetOption = dataSetOption


            val dataSets = ArrayList<DataSet>()
            dataSets.add(dataSet)
            val barData = ChartData(dataSets).apply {
                setDrawValues(false)
            }
            // The data is set and the chart notified before preparePlotOptions, which then applies
            // bar sizes and marker indices to the new data.
            binding.container.chart.setData(barData, true)
            binding.container.chart.notifyDataSetChanged(true)
            preparePlotOptions()
        } else {

            binding.container.gone()
            binding.channelFlowLayout.gone()
            binding.channelStateView.visible()
            binding.channelStateView.setNoDataView()
        }
    }


    /**
     * Without a network it hides the content and shows a no-network error, and the expense load is
     * not started either. Otherwise it shows shimmers, cancels any running budget load and starts
     * a new one.
     */
    private fun setData() {
        if (requireContext().hasActiveNetwork()) {
            showShimmer()
            budgeDetailExpensejob?.cancel(null)
            budgeDetailExpensejob =
                lifecycleScope.launch(Dispatchers.IO) {
                    // The cached budget detail is reused only if it is a Success and the fragment
                    // was just restored; otherwise it is fetched for the current activity filter.
                    val dataState = if (plannerDetailViewModel.budgetDetail is DataState.Success
                        && !triggerApiCall
                    ) {
                        plannerDetailViewModel.budgetDetail
                    } else {
                        plannerDetailViewModel.getBudgetDetail(
                            Globals.portalId,
                            Globals.workspaceId,
                            args.plannerId,
                            plannerDetailViewModel.currentSelectedActivity
                        )

                    }
                    // updateExpenseDistribution reads triggerApiCall before it is reset here, so
                    // both loads make the same cache-or-fetch choice. Resetting it means later
                    // reloads always fetch.
                    withContext(Dispatchers.Main) {
                        updateExpenseDistribution()
                        triggerApiCall = true
                    }
                    // Called from the IO coroutine; updateBudgetDetailInUi switches to the main
                    // thread itself before touching views.
                    updateBudgetDetailInUi(dataState)
                }


        } else {
            binding.budgetContentGroup.gone()
            binding.expenseShimmmerLayout.gone()
            binding.errorStateView.setNoNetworkError()
        }

    }

    // Waits until all four stat cards are laid out, then stretches them to the tallest height
    // unless they already share the same height.
    private fun setMaxHeight() {
        val cards = arrayListOf(
            binding.firstCard,
            binding.secondCard,
            binding.thirdCard,
            binding.fourthCard
        )
        binding.firstCard.doOnLayoutDrawn {
            binding.secondCard.doOnLayoutDrawn {
                binding.thirdCard.doOnLayoutDrawn {
                    binding.fourthCard.doOnLayoutDrawn {
                        val maxHeight = maxOf(
                            binding.firstCard.measuredHeight,
                            binding.secondCard.measuredHeight,
                            binding.thirdCard.measuredHeight,
                            binding.fourthCard.measuredHeight
                        )
                        val allEqual = binding.firstCard.measuredHeight == binding.secondCard.measuredHeight &&
                                binding.firstCard.measuredHeight == binding.thirdCard.measuredHeight &&
                                binding.firstCard.measuredHeight == binding.fourthCard.measuredHeight
                        cards.forEach { card ->
                            card.showValue()
                            if (!allEqual) {
                                val currentHeight = card.height
                                card.updateHeight(maxHeight)
                                val params = card.layoutParams
                                params.height = maxHeight
                                card.layoutParams = params
                                slideView(
                                    card,
                                    currentHeight,
                                    maxHeight,
                                    cancelCallback = {}
                                )
                                setTopicWithAnimation(
                                    card.binding.countValueTextView,
                                    0f,
                                    1f,
                                    200L,
                                    AccelerateDecelerateInterpolator()
                                )
                                card.requestLayout()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts every section into its loading state: cards and pager pages shimmer, the chart and
     * expense sheet are hidden behind their shimmer layouts, and the error views are cleared.
     */
    private fun showShimmer() {
        userAgentAdapter?.showShimmer()
        binding.apply {
            firstCard.showShimmer()
            secondCard.showShimmer()
            thirdCard.showShimmer()
            fourthCard.showShimmer()
            channelShimmmerLayout.visible()
            channelFlowLayout.inVisible()
            container.inVisible()
            channelStateView.gone()
            errorStateView.gone()
            budgetContentGroup.visible()
            expenseShimmmerLayout.visible()
            expenseErrorContainer.gone()
            sheet.gone()
        }
    }

    /**
     * Fixes every bar at 10 dp thick by setting the minimum and maximum widths equal, with 20 dp
     * between bars. The marker indices point into the objectData lists built in setChartData.
     */
    private fun preparePlotOptions() {
        val barPlotOptions = binding.container.chart.plotOptions[ZChart.ChartType.BAR] as BarPlotOptions
        barPlotOptions.apply {
            barMaxWidPx = ViewUtils.dpToPx(10).toFloat()
            barMinWidPx = ViewUtils.dpToPx(10).toFloat()
            barSpacePx = ViewUtils.dpToPx(20).toFloat()
            levelMarkerWidthPixel = ViewUtils.dpToPx(20).toFloat()
            levelMarkerDataIndex = 0
            targetMarkerDataIndex = 1
            setRestrictViewPortToLevelMarkerWidth(false)
        }
        binding.container.chart.plotAffected()

    }


    /**
     * Runs on the main thread. withContext does not return until the child launched inside it
     * finishes. A full-screen error hides the content group and shows the error. Success renders
     * the data. Any other state leaves the screen as it is, shimmers included.
     */
    internal suspend fun updateBudgetDetailInUi(dataState: DataState<Budget>) {
        withContext(Dispatchers.Main) {
            launch(Dispatchers.Main) {
                when (dataState) {
                    is DataState.FullScreenError<Budget> -> {
                        binding.budgetContentGroup.gone()
                        binding.errorStateView.showError(
                            dataState.toEmptyStateData()
                        )
                    }

                    is DataState.Success<Budget> -> {
                        binding.budgetContentGroup.visible()
                        updateData(dataState.data)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Refreshes the chart, the four cards and both pager pages from one Budget. Any missing
     * section falls back to "-" or "0" text instead of failing.
     */
    internal fun updateData(data: Budget?) {
        setChartData(data?.channelDetails)
        binding.container.chart.notifyDataSetChanged(true)
        binding.container.chart.setPreRenderCallBack(BudgetChartPreRenderCallback())
        binding.container.chart.plotAffected()
        binding.container.updateContainerLayout()
        CommonHelper.performInitialAnimationForAxisCharts(binding.container.chart, null, 700L)

        // Each card shows the preformatted text from budgetAnalytics, or "-" when it is absent.
        binding.firstCard.updateCountAlone(data?.budgetAnalytics?.totalBudgetFormatted ?: "-", false)
        binding.secondCard.updateCountAlone(
            data?.budgetAnalytics?.totalExpenseFormatted ?: "-",
            false
        )
        binding.thirdCard.updateCountAlone("${data?.budgetAnalytics?.acquiredLeads ?: "-"}", false)
        binding.fourthCard.updateCountAlone(
            "${data?.budgetAnalytics?.cpaCurrency} ${data?.budgetAnalytics?.cpa}",
            false
        )
        binding.firstCard.showValue()
        binding.secondCard.showValue()
        binding.thirdCard.showValue()
        binding.fourthCard.showValue()

        val budgetSplitDetails = arrayListOf<LabelWithPercentageViewItem>()
        val expenseSplitDetails = arrayListOf<LabelWithPercentageViewItem>()
        val budgetSplit = data?.budgetSplit
        val expenseSplit = data?.expenseSplit
        // Each split item gets the formatted amount with only its digits kept, next to the full
        // formatted text. For example, "$1,200.50" becomes "120050".
        budgetSplit?.budgetDetails?.map {
            budgetSplitDetails.add(
                LabelWithPercentageViewItem(
                    it.name,
                    it.budgetFormatted.filter { it.isDigit() },
                    it.budgetFormatted
                )
            )
        }
        data?.expenseSplit?.expenseDetails?.map {
            expenseSplitDetails.add(
                LabelWithPercentageViewItem(
                    it.name,
                    it.expenseFormatted.filter { it.isDigit() },
                    it.expenseFormatted
                )
            )
        }

        // The bottom row shows the available budget balance and the spent percentage, each falling
        // back to "0".
        val budgetSplitCentrePieChartDataListModel = CentrePieChartDataListModel(
            requireContext().getString(R.string.budget_split),
            null,
            budgetSplitDetails,
            arrayListOf(),
            CentrePieChartBottomViewItems(
                budgetSplit?.budgetBalanceFormatted ?: "0",
                budgetSplit?.budgetPercentage ?: "0", "Available Balance",
                "Budget Spent"
            ),
            false,
            true
        )
        // The expense page fills only the first bottom value and its label; the second pair is
        // null.
        val expenseSplitCentrePieChartDataListModel = CentrePieChartDataListModel(
            requireContext().getString(R.string.expense_split),
            null,
            expenseSplitDetails,
            arrayListOf(),
            CentrePieChartBottomViewItems(
                expenseSplit?.expensePercentage ?: "0",
                null,
                "Expense Spent",
                null
            ),
            false,
            true
        )
        // Replaces the two shimmer placeholders from onViewCreated, keeping the
        // budget-then-expense order.
        userAgentAdapter?.setDetail(
            dataList = arrayListOf(
                budgetSplitCentrePieChartDataListModel,
                expenseSplitCentrePieChartDataListModel
            )
        )
    }

    /**
     * Loads the expense distribution table alongside the budget detail. Without a network, only
     * the expense section shows a no-network error.
     */
    internal fun updateExpenseDistribution() {
        if (requireContext().hasActiveNetwork()) {
            // Captured before the coroutine starts, because setData sets triggerApiCall to true as
            // soon as this method returns, before the IO work runs.
            val reuseCached = !triggerApiCall
            budgetExpensejob?.cancel(null)
            budgetExpensejob =
                lifecycleScope.launch(Dispatchers.IO) {
                    val dataState = if (plannerDetailViewModel.expenseDistribution is DataState.Success
                        && reuseCached
                    ) {
                        plannerDetailViewModel.expenseDistribution
                    } else {
                        plannerDetailViewModel.getBudgetExpenseDistribution(
                            Globals.portalId,
                            Globals.workspaceId,
                            args.plannerId,
                            plannerDetailViewModel.currentSelectedActivity
                        )
                    }
                    withContext(Dispatchers.Main) {
                        launch(Dispatchers.Main) {
                            when (dataState) {
                                is DataState.FullScreenError -> {
                                    binding.expenseShimmmerLayout.gone()
                                    binding.sheet.gone()
                                    binding.expenseErrorContainer.showError(
                                        dataState.toEmptyStateData()
                                    )
                                }

                                is DataState.Success -> {
                                    // A Success whose data is null, or has no channel details,
                                    // reaches the no-data branch of
                                    // setBudgetExpenseDistributionData.
                                    setBudgetExpenseDistributionData(dataState.data?.channelDetails)
                                }

                                else -> {}
                            }
                        }
                    }
                }

        } else {
            val error = NoNetworkStateError<List<ChannelDetail>>()
            binding.expenseShimmmerLayout.gone()
            binding.sheet.gone()
            binding.expenseErrorContainer.showError(error.toEmptyStateData())

        }

    }


    /**
     * The view model is updated before setData, because setData reads currentSelectedActivity when
     * it fetches. Exactly one of the three chips is marked selected, the one matching current.
     */
    private fun updateState(current: PlannerActivity) {
        plannerDetailViewModel.currentSelectedActivity = current
        val plannerUtilityBar = binding.plannerUtilityBar
        plannerUtilityBar.setFilterDetails(
            "ALL_ACTIVITY",
            getString(R.string.all_activity),
            PlannerActivity.ALL_ACTIVITY == current,
            false,
            false
        )
        plannerUtilityBar.setFilterDetails(
            "DIGITAL_ACTIVITY",
            getString(R.string.digital_activity),
            PlannerActivity.DIGITAL_ACTIVITY == current,
            false,
            false
        )
        plannerUtilityBar.setFilterDetails(
            "OFFLINE_ACTIVITY",
            getString(R.string.offline_activity),
            PlannerActivity.OFFLINE_ACTIVITY == current,
            false,
            false
        )
        setData()
    }

    /**
     * Labels y-axis values as the currency symbol followed directly by the locale-formatted
     * number, with no space between them.
     */
    class BudgetValueFormatter(
        private val currencySymbol: String,
        private val userLocale: Locale,
    ) : ValueFormatter() {
        /**
         * The axis argument is ignored, so every axis using this formatter gets the same currency
         * format.
         */
        override fun getAxisLabel(
            value: Double,
            base: AxisBase?,
        ): String {
            return getValue(value)
        }


        private fun getValue(value: Double): String {
            val formattedValue = NumberFormatterHelper.formatStringBasedOnLocale(
                userLocale,
                value
            )
            return "$currencySymbol$formattedValue"
        }

    }


}

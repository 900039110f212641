/*
 * Shows e-commerce statistics for one campaign: summary count cards, a conversion pie chart, a
 * visits and orders line chart over time, and a short product list. After the view is set up, the
 * fragment observes four DataState streams from EcommerceDetailViewModel and the campaign detail
 * held by the parent fragment's view model. Each campaign detail emission calls getEcommerceDetail
 * with the campaign id, and each resulting DataState drives one card's success or error rendering.
 * The binding is kept across view recreation, and isViewCreated records whether onCreateView
 * inflated it fresh, so one-time setup runs only then.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.NoDataView
import com.zoho.ma.component.chart.helper.EmailReportChartHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.components.CustomDividerItemDecoration
import com.zoho.ma.databinding.FragmentEcommerceDetailBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.ECommerceConversionStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceProductStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceStatResponse
import com.zoho.ma.domain.campaignV3.model.ECommerceTimeLineResponse
import com.zoho.ma.domain.campaignV3.model.EcommerceStatData
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getPercentage
import com.zoho.ma.ktextensions.getStringOrHyphen
import com.zoho.ma.ktextensions.getValuesToShow
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.ArrayList
import java.util.Locale

class EcommerceDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentEcommerceDetailBinding
    private val ecommerceDetailViewModel: EcommerceDetailViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so campaignDetailLiveData is the instance owned by the parent
     * rather than one created for this fragment.
     */
    private val campaignDetailViewModel: EmailCampaignSharedViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModel()

    /**
     * Resolved through Koin by its qualifier name; it is read only through userLocale.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Lazy, so the locale is read once, on the first line chart build.
     */
    private val userLocale: Locale by lazy {
        CommonUtil.getLocale(userPrefs)
    }
    /**
     * True only when the latest onCreateView inflated a new binding; it gates initView and is
     * passed to the conversion card.
     */
    private var isViewCreated = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives as long as the fragment instance, so returning from the back stack
        // reuses the old view tree instead of inflating again, and isViewCreated becomes false.
        if (!::binding.isInitialized) {
            binding = FragmentEcommerceDetailBinding.inflate(inflater, container, false)
            isViewCreated = true
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run before the observers are attached, so the chart host already has its data when
        // the over-time observer looks up its fragment.
        initView()
        setEcommerceStatsOverTime()
        // Observing with viewLifecycleOwner ties each subscription to the current view; LiveData
        // redelivers its latest value on re-observe, so a reused view is refreshed from cached
        // state.
        ecommerceDetailViewModel.ecommerceStat.observe(viewLifecycleOwner, ecommerceStatObserver);
        ecommerceDetailViewModel.ecommerceConversionStat.observe(viewLifecycleOwner, ecommerceConversionStatObserver);
        ecommerceDetailViewModel.ecommerceStatsOverTime.observe(viewLifecycleOwner, ecommerceStatOverTimeObserver);
        ecommerceDetailViewModel.ecommerceProductStat.observe(viewLifecycleOwner, ecommerceProductStatObserver);
        //Observe Campaign Detail
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
    }

    /**
     * Null emissions are ignored; every non-null one starts a new fetch for that campaign id.
     */
    private val campaignDetailObserver = Observer<CampaignDetailDataModel?> { campaignData ->
        campaignData?.let {
            ecommerceDetailViewModel.getEcommerceDetail(it.campaign.id)
        }
    }

    private val ecommerceStatObserver = Observer<DataState<*>> {
        when (it) {
            is DataState.Success -> {
                // Zero visits counts as no report: the whole stat layout is hidden and the empty
                // state with its refresh action is shown, e.g. visits 0 gives the empty state,
                // visits 12 fills the cards.
                if ((it.data as ECommerceStatResponse).ecommerceStatsData.visits.toInt() == 0) {
                    binding.ecommerceStatLayout.isVisible = false
                    binding.ecommerceDetailEmptyStateView.isVisible = true
                    binding.ecommerceDetailEmptyStateView.showError(
                        EmptyStateData(
                            errorTitle = R.string.stats_no_reports_generated_yet,
                            errorDescription = R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                            icon = R.drawable.no_report_generated_24
                        )
                    )

                } else {
                    binding.ecommerceStatLayout.isVisible = true
                    binding.ecommerceDetailEmptyStateView.isVisible = false
                    setEcommerceStat((it.data as ECommerceStatResponse).ecommerceStatsData)
                }
            }

            is DataState.FullScreenError -> {
                // On failure the layout stays visible and setEcommerceStat(null) fills every card,
                // instead of showing the empty state.
                binding.ecommerceStatLayout.isVisible = true
                binding.ecommerceDetailEmptyStateView.isVisible = false
                setEcommerceStat(null)
            }

            else -> {}
        }
    }

    private val ecommerceConversionStatObserver = Observer<DataState<*>> {
        when (it) {
            is DataState.Success -> {
                // Labels are matched by position, so chartData must hold at most four entries,
                // since each index reads labels[index].
                val labels = listOf(
                    getString(R.string.label_visited),
                    getString(R.string.on_cart),
                    getString(R.string.label_ordered),
                    getString(R.string.checked_out)
                )
                val conversionStatResponse = it.data as ECommerceConversionStatResponse
                val conversionDataSet = conversionStatResponse.ecommerceConversionStats
                val total = conversionDataSet.totalSent.toString()

                val labelsMap = hashMapOf<String, Pair<String, String>>()
                val pieEntries = arrayListOf<Entry>()

                conversionDataSet.chartData.forEachIndexed { index, chartData ->
                    val sentValue = chartData.value.toString()
                    // Despite its name, color holds the label text; it becomes the second element
                    // of the pair.
                    val color = labels[index]
                    // The pie slice gets the percentage of total, while labelsMap keeps the raw
                    // count string for display.
                    val value = sentValue.getPercentage(total).toDouble()

                    // Keys are index strings, the same as the Entry labels, so a slice and its
                    // count and label share one key.
                    labelsMap[index.toString()] = Pair(sentValue, color)
                    pieEntries.add(Entry(index.toString(), value))
                }
                // Colors are given in the same index order as labels; the last argument passes the
                // checked out label.
                binding.conversionStatCard.setSurveyStatDetail(
                    total, pieEntries,
                    mutableListOf(
                        requireContext().getColor(R.color.ref_indigo_500),
                        requireContext().getColor(R.color.ref_purple_500),
                        requireContext().getColor(R.color.ref_cyan_500),
                        requireContext().getColor(R.color.ref_yellow_500),
                    ),
                    labelsMap,
                    isViewCreated,
                    getString(R.string.checked_out)
                )
            }

            is DataState.FullScreenError -> {
                binding.conversionStatCard.setError(NoDataView.State.NO_REPORT_GENERATED)
            }

            else -> {}
        }
    }

    /**
     * getFragment finds the chart child fragment by tag and runs action on it; the success and
     * error branches both hide the shimmer.
     */
    private val ecommerceStatOverTimeObserver = Observer<DataState<*>> { state ->
        binding.ecommerceStatOverTime.getFragment(
            tag = EmailReportChartHelper.ECOMMERCE_STATS_OVER_TIME.toString(),
            fragment = this,
            action = { fragment ->
                when (state) {
                    is DataState.Success -> {
                        // Each timeline point becomes an Entry of its time and count.
                        val visitEntries = (state.data as ECommerceTimeLineResponse).ecommerceTimeLineStat.visits
                            .map { Entry(it.time, it.count) }
                        val orderEntries = (state.data as ECommerceTimeLineResponse).ecommerceTimeLineStat.orders
                            .map { Entry(it.time, it.count) }
                        // No-data is shown only when both series are empty; one empty series still
                        // draws the chart.
                        if (visitEntries.isEmpty() && orderEntries.isEmpty()) {
                            fragment.showNoDataError()
                        } else {
                            // The 250 dp height matches the height given to setData in
                            // setEcommerceStatsOverTime.
                            val chartContainer = MAChartHelper.createChartInFrameLayout(
                                fragment,
                                requireContext(),
                                ViewUtils.dpToPx(250)
                            )
                            // The chart is initialised with the user locale before the two series
                            // are set on it.
                            MAChartHelper.initLineChart(requireContext(), chartContainer, userLocale)
                            EmailReportChartHelper.setEcommerceStatsOverTimeChart(
                                requireContext(),
                                chartContainer,
                                visitEntries,
                                orderEntries
                            )
                            fragment.setHorizontalFlow()
                            fragment.addLegends(getStatsOverTimeLegends())
                        }
                        fragment.hideShimmerView()
                    }

                    is DataState.FullScreenError -> {
                        fragment.showNoDataError()
                        fragment.hideShimmerView()
                    }

                    else -> {}
                }
            }
        )
    }

    private val ecommerceProductStatObserver = Observer<DataState<*>> {
        when (it) {
            is DataState.Success -> {
                // An empty product list is shown the same way as a failed load.
                if ((it.data as ECommerceProductStatResponse).ecommerceProductStat.isEmpty()) {
                    setProductStatError()
                } else {
                    binding.ecommerceProductStatView.apply {
                        productStatShimmerLayout.isVisible = false
                        productStatContentLayout.isVisible = true
                        productStatNoDataView.isVisible = false

                        val productList =
                            (it.data as ECommerceProductStatResponse).ecommerceProductStat
                        // The full list, not the limited one, is stored in the activity-scoped
                        // shared view model.
                        campaignSharedViewModel.productList = productList
                        // If getValuesToShow returns 4 of 10 products, the sizes differ and
                        // extraCount is 6, so a plus-more link appears.
                        val limitedProducts = productList.getValuesToShow(4)

                        if (limitedProducts.size != productList.size) {
                            extraCountTextView.isVisible = true
                            val extraCount = productList.size - limitedProducts.size
                            extraCountTextView.text = getString(
                                R.string.plus_param0_more,
                                extraCount.getFormattedString(requireContext())
                            )
                            // The extra-count text and the header both navigate to the product
                            // stat destination.
                            extraCountTextView.setOnClickListener {
                                this@EcommerceDetailFragment.findNavController()
                                    .navigate(NavGraphDirections.toProductStatFragment())
                            }

                            extraCountTextDivider.isVisible = true
                            binding.ecommerceProductStatView.productStatsHeaderView.apply {
                                showChevron()
                                setOnClickListener {
                                    this@EcommerceDetailFragment.findNavController()
                                        .navigate(NavGraphDirections.toProductStatFragment())
                                }
                            }
                        }


                        val adapter = ProductStatAdapter(limitedProducts)
                        // Existing decorations are removed first so repeated emissions do not
                        // stack dividers.
                        while (productRecyclerView.itemDecorationCount > 0) {
                            productRecyclerView.removeItemDecorationAt(0)
                        }
                        productRecyclerView.addItemDecoration(
                            CustomDividerItemDecoration.Builder().apply {
                                setDividerHeight(ViewUtils.dpToPx(0.5f))
                                setDividerColor(requireContext().getColor(R.color.sys_border_1))
                                setPaddingLeft(ViewUtils.dpToPx(16f))
                                setPaddingRight(ViewUtils.dpToPx(16f))
                                // The adapter is the divider callback, so per-row divider
                                // decisions come from the adapter.
                                setCustomDividerCallback(adapter)
                            }.build()
                        )
                        // A new adapter is built for each emission, holding only the limited
                        // products.
                        productRecyclerView.adapter = adapter
                    }
                }
            }

            is DataState.FullScreenError -> {
                setProductStatError()
            }

            else -> {}
        }
    }

    /**
     * Used for both an empty list and a failed load: shimmer and content are hidden and the
     * no-report state is shown.
     */
    private fun setProductStatError() {
        binding.ecommerceProductStatView.apply {
            productStatShimmerLayout.isVisible = false
            productStatContentLayout.isVisible = false
            productStatNoDataView.isVisible = true
            productStatNoDataView.setState(NoDataView.State.NO_REPORT_GENERATED)
        }
    }

    /**
     * Called with null from the error branch; every value passes through getStringOrHyphen before
     * it reaches a card.
     */
    private fun setEcommerceStat(data: EcommerceStatData?) {
        binding.visitsViaCampaignCard.updateCount(getStringOrHyphen(data?.visits.toString()), false, false)
        binding.totalOrderCard.updateCount(getStringOrHyphen(data?.orders.toString()), false, false)
        binding.totalRevenueCard.updateCount(getStringOrHyphen(data?.revenue), false, false)
        binding.avgRevenuePerLead.updateCount(getStringOrHyphen(data?.avgRevenue), false, false)
    }

    /**
     * The key ECOMMERCE_STATS_OVER_TIME is the same one whose toString is used as the tag in the
     * over-time observer's getFragment lookup.
     */
    private fun setEcommerceStatsOverTime() {
        binding.ecommerceStatOverTime.setData(
            this,
            ViewUtils.dpToPx(250),
            EmailReportChartHelper.ECOMMERCE_STATS_OVER_TIME,
            EmailReportChartHelper.getIds(),
        )


    }

    override fun setInsets() {
        super.setInsets()
        // Keep the scroll content above the system bottom inset
        binding.ecommerceStatLayout.doOnApplyWindowInsets { view, windowInsets, _ ->
            val bottomPadding = ViewUtils.detailBottomInsets + windowInsets.systemWindowInsetBottom
            // Left, top and right padding are kept, so only the bottom changes with each inset
            // pass.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): EcommerceDetailFragment = EcommerceDetailFragment()
    }

    /**
     * Legends list visits then orders, with indigo and yellow, the same color resources used for
     * the first and fourth conversion slices.
     */
    private fun getStatsOverTimeLegends(): ArrayList<TabViewPagerFragment.LegendDetail> {
        return arrayListOf(
            TabViewPagerFragment.LegendDetail(
                legendName = getString(R.string.label_visits), legendColor = R.color.ref_indigo_500
            ),
            TabViewPagerFragment.LegendDetail(
                legendName = getString(R.string.label_orders), legendColor = R.color.ref_yellow_500
            )
        )
    }

    private fun initView() {
        // Runs only on a fresh inflation, so a reused view does not get its listener and title set
        // again.
        if (isViewCreated) {
            binding.ecommerceDetailEmptyStateView.setOnRefreshClickListener {
                // The empty state with this action is shown only after a stat success, and a fetch
                // is first started only by a non-null campaign detail emission, so the value is
                // already set when refresh is tapped.
                ecommerceDetailViewModel.getEcommerceDetail(campaignDetailViewModel.campaignDetailLiveData.value!!.campaign.id)
            }
            binding.conversionStatCard.setTitle(requireContext().getString(R.string.stats_conversion_stats))
        }
    }
}

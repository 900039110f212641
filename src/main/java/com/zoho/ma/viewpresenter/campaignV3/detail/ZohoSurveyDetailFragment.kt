/*
 * Shows survey results for one campaign inside a parent campaign detail screen: visit and
 * completion counts, a score, a clicked/completed timeline chart and a per-source bar chart. A
 * campaign detail arriving on the parent's shared view model triggers getSurveyDetail with the
 * campaign id. The survey view model then publishes four LiveData streams, and each has its own
 * observer that fills one card or chart. The binding survives view recreation, and isViewCreated
 * records whether the current onCreateView pass inflated it. onViewCreated sets up the chart cards
 * in initView before registering the observers that draw into them.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.NoDataView
import com.zoho.ma.component.chart.helper.EmailReportChartHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.databinding.FragmentZohoSurveyDetailBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.domain.campaignV3.model.SurveyScoringDetailResponse
import com.zoho.ma.domain.campaignV3.model.SurveySourceStatResponse
import com.zoho.ma.domain.campaignV3.model.SurveyStat
import com.zoho.ma.domain.campaignV3.model.SurveyStatResponse
import com.zoho.ma.domain.campaignV3.model.SurveyTimelineResponse
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getStringOrHyphen
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.Locale

/**
 * Created through newInstance with no arguments; requireParentFragment means it must be hosted as
 * a child fragment, which also supplies the campaign id.
 */
class ZohoSurveyDetailFragment : BaseFragment() {
    private lateinit var binding: FragmentZohoSurveyDetailBinding
    /**
     * True only on the onCreateView pass that inflated a new binding, and false when an existing
     * binding is reused.
     */
    private var isViewCreated = false

    private val zohoSurveyDetailViewModel: ZohoSurveyDetailViewModel by viewModel()

    // Shared with the parent campaign detail screen
    private val campaignDetailViewModel: EmailCampaignSharedViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Read from userPrefs on first use, which is the first chart initialisation.
     */
    private val userLocale: Locale by lazy { CommonUtil.getLocale(userPrefs) }

    companion object {
        @JvmStatic
        fun newInstance(): ZohoSurveyDetailFragment {
            return ZohoSurveyDetailFragment()
        }
    }

    /**
     * getFragment finds the tab fragment registered under the SOURCE_STATS key and runs the block
     * with it. States other than Success and FullScreenError fall to the empty branch, so the
     * shimmer stays visible while loading.
     */
    private val surveySourceStatObserver = Observer<DataState<SurveySourceStatResponse>> { dataState ->
        binding.sourceStatsCard.getFragment(
            EmailReportChartHelper.SOURCE_STATS.toString(),
            this
        ) { fragment: TabViewPagerFragment ->
            when (dataState) {
                is DataState.Success -> {
                    // Each source adds exactly one clicked and one completed entry keyed by its
                    // name, so the two lists are the same length; three sources give three bars of
                    // each kind.
                    val sources = dataState.data!!.sources.toList()
                    val clickedEntries = ArrayList<Entry>()
                    val completedEntries = ArrayList<Entry>()
                    sources.forEachIndexed { _, sourceStat ->
                        clickedEntries.add(Entry(sourceStat.sourceName, sourceStat.clicked.toDouble()))
                        completedEntries.add(Entry(sourceStat.sourceName, sourceStat.completed.toDouble()))
                    }
                    // Both lists are empty only when the response lists no sources.
                    if (clickedEntries.isEmpty() && completedEntries.isEmpty()) {
                        fragment.showNoDataError()
                    } else {
                        val chartContainer = MAChartHelper.createChartInFrameLayout(
                            fragment,
                            requireContext(),
                            ViewUtils.dpToPx(250)
                        )
                        MAChartHelper.initMultipleBarChart(requireContext(), chartContainer, userLocale)
                        // Completed entries are passed before clicked ones; the legends added
                        // below list clicked first.
                        EmailReportChartHelper.setHorizontalMultiBarData(
                            requireContext(),
                            completedEntries,
                            clickedEntries,
                            chartContainer,
                            false
                        )
                        fragment.setHorizontalFlow()
                        fragment.addLegends(getStatsOverTimeLegends())
                    }
                    // Reached on both the chart and the no-data path, so the shimmer is always
                    // removed once a Success arrives.
                    fragment.hideShimmerView()
                }

                is DataState.FullScreenError -> {
                    fragment.showNoDataError()
                    fragment.hideShimmerView()
                }

                else -> {}
            }
        }
    }

    private val surveyStatsOverTimeObserver =
        Observer<DataState<SurveyTimelineResponse>> { dataState ->
            binding.statsOverTimeCard.getFragment(
                EmailReportChartHelper.SURVEY_STATS_OVER_TIME.toString(),
                this
            ) { fragment: TabViewPagerFragment ->
                when (dataState) {
                    is DataState.Success -> {
                        // Each timeline point maps its time and count to one Entry; a null
                        // response, details object or series gives null here.
                        val completedEntries = dataState.data?.surveyTimeDetails?.completed?.map {
                            Entry(it.time, it.count)
                        }
                        val clickedEntries = dataState.data?.surveyTimeDetails?.clicked?.map {
                            Entry(it.time, it.count)
                        }
                        // One non-empty series is enough to draw the chart. For example, three
                        // completed points and a null clicked series draw three completed points,
                        // and orEmpty passes an empty clicked list.
                        if (!completedEntries.isNullOrEmpty() || !clickedEntries.isNullOrEmpty()) {
                            val chartContainer = MAChartHelper.createChartInFrameLayout(
                                fragment,
                                requireContext(),
                                ViewUtils.dpToPx(250)
                            )
                            MAChartHelper.initLineChart(requireContext(), chartContainer, userLocale)
                            EmailReportChartHelper.setSurveyStatsOverTimeChart(
                                requireContext(),
                                chartContainer,
                                completedEntries.orEmpty(),
                                clickedEntries.orEmpty()
                            )
                            fragment.setHorizontalFlow()
                            fragment.addLegends(getStatsOverTimeLegends())
                        } else {
                            fragment.showNoDataError()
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
        }

    /**
     * Null values are ignored. Every non-null emission starts a new fetch, including the current
     * value that LiveData redelivers when the observer is registered again after view recreation.
     */
    private val campaignDetailObserver = Observer<CampaignDetailDataModel?> { campaignDetail ->
        if (campaignDetail != null) {
            zohoSurveyDetailViewModel.getSurveyDetail(campaignDetail.campaign.id)
        }
    }

    private val surveyStatObserver = Observer<DataState<SurveyStatResponse>> { dataState ->
        if (dataState is DataState.Success) {
            // No visits yet: hide the stats and show the empty state instead
            if (dataState.data!!.statsData.visits.toInt() == 0) {
                binding.zohoSurveyStatLayout.isVisible = false
                binding.emptyStateView.isVisible = true
                binding.emptyStateView.showError(
                    EmptyStateData(
                        R.string.stats_no_reports_generated_yet,
                        R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                        R.drawable.no_report_generated_24
                    )
                )
                return@Observer
            }
            binding.zohoSurveyStatLayout.isVisible = true
            binding.emptyStateView.isVisible = false
            // The stats layout and the empty state are shown and hidden as a pair, so a later
            // Success with visits undoes an earlier empty state.
            updateSurveyStat(dataState.data!!.statsData)
        } else if (dataState is DataState.FullScreenError) {
            // A full-screen error shows hyphens on both count cards and an error on the stat card,
            // and leaves the layout visibility as it was.
            updateSurveyStat(null)
        }
    }

    /**
     * Runs for every state, including loading; whenever the state carries no data, the score is
     * null and the card shows a hyphen. doFormat = false leaves the text unformatted.
     */
    private val scoreStatObserver = Observer<DataState<SurveyScoringDetailResponse>> { dataState ->
        binding.scoreStatsCard.updateCount(
            getStringOrHyphen(dataState.data?.surveyScoringDetail?.score),
            doFormat = false
        )
    }

    /**
     * Builds a new list on each call; the order is clicked (blue) then completed (mint).
     */
    private fun getStatsOverTimeLegends() =
        arrayListOf(
            TabViewPagerFragment.LegendDetail(
                getString(R.string.clicked),
                R.color.ref_blue_500
            ),
            TabViewPagerFragment.LegendDetail(
                getString(R.string.completed),
                R.color.ref_mint_500
            )
        )

    private fun initView() {
        setStatsOverTime()
        setSourceStats()
        // A reused binding already carries this listener, so it is attached only when the binding
        // was freshly inflated.
        if (isViewCreated) {
            binding.emptyStateView.setOnRefreshClickListener {
                // The !! requires the parent's campaign detail to be loaded before refresh is
                // tapped; otherwise this throws.
                zohoSurveyDetailViewModel.getSurveyDetail(
                    campaignDetailViewModel.campaignDetailLiveData.value!!.campaign.id
                )
            }
        }
    }

    /**
     * Both chart cards use a 250 dp height and the same id set from getIds; only the chart key
     * differs.
     */
    private fun setSourceStats() {
        binding.sourceStatsCard.setData(
            this,
            ViewUtils.dpToPx(250),
            EmailReportChartHelper.SOURCE_STATS,
            EmailReportChartHelper.getIds()
        )
    }

    private fun setStatsOverTime() {
        binding.statsOverTimeCard.setData(
            this,
            ViewUtils.dpToPx(250),
            EmailReportChartHelper.SURVEY_STATS_OVER_TIME,
            EmailReportChartHelper.getIds()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated once and returned again on later calls, so views and chart cards
        // keep their state across view recreation.
        if (!::binding.isInitialized) {
            isViewCreated = true
            binding = FragmentZohoSurveyDetailBinding.inflate(inflater, container, false)
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        zohoSurveyDetailViewModel.surveyStat.observe(viewLifecycleOwner, surveyStatObserver)
        // The casts let the typed observers fit LiveData declared with DataState<Any>; nothing
        // checks the payload type at runtime.
        @Suppress("UNCHECKED_CAST")
        zohoSurveyDetailViewModel.surveyScoreStat.observe(viewLifecycleOwner, scoreStatObserver as Observer<DataState<Any>>)
        @Suppress("UNCHECKED_CAST")
        zohoSurveyDetailViewModel.surveyStatsOverTime.observe(viewLifecycleOwner, surveyStatsOverTimeObserver as Observer<DataState<Any>>)
        @Suppress("UNCHECKED_CAST")
        zohoSurveyDetailViewModel.surveySourceStat.observe(viewLifecycleOwner, surveySourceStatObserver as Observer<DataState<Any>>)
        // Registering this observer is what triggers the first fetch, through
        // campaignDetailObserver.
        campaignDetailViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
    }

    private fun updateSurveyStat(surveyStat: SurveyStat?) {
        // The counts are updated before the null check, so a null stat still shows hyphens on both
        // cards.
        binding.visitsStatsCard.updateCount(getStringOrHyphen(surveyStat?.visits), doFormat = false)
        binding.completedStatsCard.updateCount(getStringOrHyphen(surveyStat?.completed), doFormat = false)

        if (surveyStat == null) {
            binding.surveyStatCard.setError(NoDataView.State.NO_REPORT_GENERATED)
            return
        }

        // The two slices use keys "0" and "1" for the visits and completed percentages, in indigo
        // and mint. The map ties each key to its raw count and label, for example "1" to the
        // completed count and the Completed label.
        binding.surveyStatCard.setSurveyStatDetail(
            surveyStat.sent,
            listOf(
                Entry("0", surveyStat.visitsPercentage.toDouble()),
                Entry("1", surveyStat.completedPercentage.toDouble())
            ),
            mutableListOf(
                requireContext().getColor(R.color.ref_indigo_500),
                requireContext().getColor(R.color.ref_mint_500)
            ),
            mapOf(
                "0" to (surveyStat.visits to getString(R.string.label_visited)),
                "1" to (surveyStat.completed to getString(R.string.completed))
            ),
            isViewCreated,
            getString(R.string.completed)
        )
    }

    override fun setInsets() {
        super.setInsets()
        binding.zohoSurveyStatLayout.doOnApplyWindowInsets { view, windowInsets, _ ->
            val systemWindowInsetBottom = windowInsets.systemWindowInsetBottom
            // Bottom padding is the fixed detail inset plus the system bottom inset. This keeps
            // the last stats above the navigation bar, and the other three sides keep their
            // padding.
            val bottomPadding = ViewUtils.detailBottomInsets + systemWindowInsetBottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        }
    }
}

/*
 * Renders the report of an email campaign from a report LiveData held by a view model scoped to
 * the parent fragment. On a successful report it fills an engagement bar card, a bounce pie chart,
 * a stats-over-time line chart, a country progress list, two horizontal carousels of pie-list
 * cards, and, for "abtesting" campaigns, a variation comparison card, a winner card and a chip
 * bar. onCreateView inflates the binding only once and records that in isViewCreated, which later
 * decides one-time setup, fetching and animation. onViewCreated reads campaignDetail, runs
 * initView to show shimmer placeholders and create the carousel adapters, fetches only on a fresh
 * view with no saved state, then observes. Chip taps and refresh clicks show shimmer again and
 * refetch, and the result returns through the same observer.
 */
package com.zoho.ma.viewpresenter.campaignV3.detail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.component.chart.BarChartCardView
import com.zoho.ma.component.chart.BarChartCardView.EngagementChartData
import com.zoho.ma.component.chart.BarChartCardView.FooterValue
import com.zoho.ma.component.chart.BarChartCardView.LabelAndValue
import com.zoho.ma.component.chart.CentrePieChartDataListModel
import com.zoho.ma.component.chart.helper.EmailReportChartHelper
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.data.campaignsV3.responsemodel.ABReport
import com.zoho.ma.data.campaignsV3.responsemodel.CountryStat
import com.zoho.ma.data.campaignsV3.responsemodel.EmailCampaignReportV3
import com.zoho.ma.data.campaignsV3.responsemodel.ReportClicks
import com.zoho.ma.data.campaignsV3.responsemodel.ReportOpens
import com.zoho.ma.data.campaignsV3.responsemodel.ReportSummary
import com.zoho.ma.data.campaignsV3.responsemodel.TimeBucket
import com.zoho.ma.data.campaignsV3.responsemodel.UserAgentStat
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.databinding.FragmentCampaignReportBinding
import com.zoho.ma.domain.campaignV3.model.CampaignDetailDataModel
import com.zoho.ma.kmp.emailcampaign.EmailCampaignReportVariation
import com.zoho.ma.kmp.emailcampaign.datamodel.EmailAnalyticsReports
import com.zoho.ma.ktextensions.InitialPadding
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.doOnLayoutDrawn
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.ktextensions.roundToOneDecimal
import com.zoho.ma.ktextensions.toNonNullInt
import com.zoho.ma.ktextensions.toProgressOf
import com.zoho.ma.util.CustomRecyclerViewItemTouchListener
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.viewpresenter.CentrePieChartRVAdapter
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.EmptyStateData
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.planner.LabelWithPercentageViewItem
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment.LegendDetail
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment.Row
import com.zoho.utilitybar.AKBaseChipConfig
import com.zoho.utilitybar.AKPadding
import com.zoho.utilitybar.AKSelectableChipConfig
import com.zoho.utilitybar.AKSelectableChipModel
import com.zoho.utilitybar.AKText
import com.zoho.utilitybar.AkImageUIModel
import com.zoho.utilitybar.BaseModel
import com.zoho.utilitybar.InteractionListener
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.PieDataSet
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.util.Locale

/**
 * Uses two view models whose owner is the parent fragment, so values such as abType and
 * isUtilityBarInflated outlive this fragment's view, plus one activity-scoped view model used to
 * pass data to the location stats screen.
 */
class CampaignReportFragment : BaseFragment() {
    /**
     * Kept as a field and reused: onCreateView inflates only when this is uninitialized, so a
     * recreated view gets the same hierarchy back.
     */
    private lateinit var binding: FragmentCampaignReportBinding
    /**
     * Assigned in onViewCreated from campaignDetailViewModel. setTestVariation, setWinnerDetail,
     * setUtilityBar and onRefreshClicked read it without an initialization check, so the detail
     * LiveData must hold a value before a report or a refresh click arrives; only initView checks
     * it first.
     */
    lateinit var campaignDetail: CampaignDetailDataModel
    private lateinit var campaignReportAdapter: CentrePieChartRVAdapter
    /**
     * ownerProducer makes the parent fragment the owner, so the requested variation and the
     * chip-bar flag persist while this fragment's view is destroyed and recreated.
     */
    private val campaignReportViewModel: CampaignReportViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )
    private val campaignDetailViewModel: EmailCampaignSharedViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Receives the location list just before navigating to the location stats screen.
     */
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModel()
    /**
     * True only when onCreateView inflated a new binding. Gates initView, the first report
     * request, the card visibility switch in setTestVariation, and whether progress bars and the
     * bounce chart animate.
     */
    private var isViewCreated = false
    /**
     * Resolved from Koin under a named qualifier when the fragment is constructed; its only use
     * here is to build userLocale.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    /**
     * Lazy, so the locale is read the first time a stats-over-time chart is configured.
     */
    private val userLocale: Locale by lazy { CommonUtil.getLocale(userPrefs) }
    private lateinit var userAgentAdapter: CentrePieChartRVAdapter
    /**
     * Refreshed from each successful report before setCampaignReportAdapter runs; while true, the
     * bot open and bot click rows are left out of the carousel cards.
     */
    private var isBotFilterEnabled: Boolean = false

    /**
     * Success shows the content and hides the empty state, then fills every section from the
     * report. FullScreenError hides the content and shows the error view. Any other state leaves
     * the views unchanged, so the shimmer placeholders stay on screen while loading.
     * setEngagementProperties can hide the content again when the summary has no sends or bounces.
     */
    private val campaignReportObserver = Observer<DataState<*>> { state ->
        if (state is DataState.Success) {
            binding.contentConstraintLayout.visibility = View.VISIBLE
            binding.reportEmptyStateView.visibility = View.GONE
            (state.data as EmailCampaignReportV3?)?.let {
                // Must run before setCampaignReportAdapter, which reads the flag to decide whether
                // bot rows are added.
                isBotFilterEnabled = it.hasEnabledBotFilter == true
                // The winner variant is passed so the winning variation chip gets its trophy icon.
                setUtilityBar(it.abReport?.winnerVariant)
                (requireParentFragment() as? CampaignDetailContainerFragment)?.setBotFiltering(
                    isBotFilterEnabled, true
                )
                // Both carousel adapters are lateinit and are created in showShimmerLayout, so
                // that method must have run before a report is rendered.
                setCampaignReportAdapter(it.opens, it.clicks)
                setEngagementProperties(it.summary)
                setLocationStats(it.countries)
                // A null summary gives 0f for both, which makes the chart draw its grey
                // placeholder.
                setDeliveryPropertyDetail(
                    hardBounced = it.summary?.hardBounced?.toFloat() ?: 0f,
                    softBounced = it.summary?.softBounced?.toFloat() ?: 0f
                )
                setEmailProperty(it.time)
                // Null lists become empty lists, so the device and browser cards still replace
                // their shimmer placeholders, just with no rows.
                setUserAgent(it.browsers ?: emptyList(), it.devices ?: emptyList())
                // setTestVariation and setWinnerDetail each return at once unless the campaign
                // type is "abtesting".
                setTestVariation(it.abReport)
                setWinnerDetail(it.abReport)
            }
        } else if (state is DataState.FullScreenError) {
            binding.contentConstraintLayout.visibility = View.GONE
            binding.reportEmptyStateView.showError(state.toEmptyStateData())
        }
    }

    /**
     * Registers the stats-over-time and location tab cards, each with a 250 dp height and the
     * helper's ids; it runs only from initView, so only on a freshly inflated view.
     */
    private fun addEmailStatsOverTime() {
        binding.emailStatCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            EmailReportChartHelper.STATS_OVER_TIME,
            EmailReportChartHelper.getIds()
        )
        binding.locationStatCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            EmailReportChartHelper.LOCATION_STATS,
            EmailReportChartHelper.getIds()
        )
    }

    /**
     * Builds the chip models for the variation bar. Overall starts selected. A chip gets the
     * trophy icon only when abType equals its variant string, and the winner chip is appended only
     * when abType is non-null. With abType "variation_b" the result is Overall, Variation A,
     * Variation B (trophy) and Winner; with null it is the first three only. isVisible sets the
     * enabled state of those three; the winner chip does not pass it. Each tag is the enum value
     * as a string, which onChipClicked maps back.
     */
    private fun getAKModels(abType: String?, isVisible: Boolean): List<BaseModel> {
        val models = mutableListOf<BaseModel>()

        val overall = AKSelectableChipModel(
            labelText = AKText(R.string.label_overall),
            tag = EmailCampaignReportVariation.OVERALL.value.toString(),
            isSelected = true,
            isChipEnabled = isVisible
        )

        val variationA = AKSelectableChipModel(
            labelText = AKText(R.string.variation_a),
            leadingIcon = if (abType == "variation_a") AkImageUIModel(
                R.drawable.ic_trophy_36,
                R.dimen.dp16
            ) else null,
            tag = EmailCampaignReportVariation.VARIATION_A.value.toString(),
            isChipEnabled = isVisible
        )
        val variationB = AKSelectableChipModel(
            labelText = AKText(R.string.variation_b),
            leadingIcon = if (abType == "variation_b") AkImageUIModel(
                R.drawable.ic_trophy_36,
                R.dimen.dp16
            ) else null,
            tag = EmailCampaignReportVariation.VARIATION_B.value.toString(),
            isChipEnabled = isVisible
        )
        models += overall
        models += variationA
        models += variationB

        if (abType != null) {
            val winner = AKSelectableChipModel(
                labelText = AKText(R.string.label_winner),
                tag = EmailCampaignReportVariation.CAMPAIGN_SENT_AFTER_TEST.value.toString()
            )
            models += winner
        }

        return models
    }

    /**
     * All setup here runs only when the view was freshly inflated; on a reused binding the
     * listeners, chip config and placeholders from the earlier pass are kept.
     */
    private fun initView() {
        if (isViewCreated) {
            binding.deliveryStatCardView.setTitle(requireContext().getString(R.string.label_bounces))
            addEmailStatsOverTime()
            binding.utilityBar.setChipInteractionListener(object : InteractionListener {
                override fun onChipClicked(tag: String) {
                    // A tap on the chip that matches the current abType is ignored; otherwise the
                    // old chip is deselected first, and the chip matching the new variation is
                    // selected afterwards.
                    if (tag != campaignReportViewModel.abType.value.toString()) {
                        binding.utilityBar.updateSelection(
                            chipTag = campaignReportViewModel.abType.value.toString(),
                            isSelected = false
                        )
                        // A tag that matches no entry falls back to OVERALL.
                        val variation = EmailCampaignReportVariation.entries.find { it.value.toString() == tag }
                            ?: EmailCampaignReportVariation.OVERALL
                        // Stored on the parent-scoped view model; showShimmerLayout reads it to
                        // show the variation and winner cards only for OVERALL.
                        campaignReportViewModel.abType = variation
                        binding.utilityBar.updateSelection(variation.value.toString(), true)
                        binding.reportEmptyStateView.visibility = View.GONE
                        binding.contentConstraintLayout.visibility = View.VISIBLE
                        // Placeholders appear before the request, and the result is rendered by
                        // campaignReportObserver.
                        showShimmerLayout(campaignDetail.campaign.campaignType)
                        campaignReportViewModel.getCampaignReport(campaignDetail.campaign.id)
                    }
                }

                override fun onTrailingIconClicked(tag: String) {

                }

            })
            binding.utilityBar.addOnItemTouchListener(CustomRecyclerViewItemTouchListener())
            binding.utilityBar.setBarPadding(AKPadding(R.dimen.dp16, R.dimen.dp16, R.dimen.dp16, R.dimen.dp0))
            binding.utilityBar.updateAKSelectableChipConfig(
                AKSelectableChipConfig(
                    unSelectedChipConfig = AKBaseChipConfig(
                        backgroundColor = R.color.sys_container_primary
                    )
                )
            )
            // For A/B campaigns, disabled placeholder chips are shown until the report arrives.
            // They are set only when the bar has no active model for the Overall tag, so chips
            // that already exist are not replaced.
            if (::campaignDetail.isInitialized && campaignDetail.campaign.campaignType == "abtesting") {
                if (binding.utilityBar.getActiveModel(EmailCampaignReportVariation.OVERALL.value.toString()) == null) {
                    binding.utilityBar.apply {
                        visibility = View.VISIBLE
                        setModels(getAKModels(null, false))
                    }
                }
            }
            // Shimmer, and with it creation of the carousel adapters, happens only when the detail
            // LiveData already holds a campaign type.
            campaignDetailViewModel.campaignDetailLiveData.value?.campaign?.campaignType?.let {
                showShimmerLayout(it)
            }
            binding.reportEmptyStateView.setOnRefreshClickListener(::onRefreshClicked)
        }
    }

    /**
     * Follows the same path as a chip change but keeps the current abType: hide the error view,
     * show shimmer, refetch by campaign id.
     */
    private fun onRefreshClicked(view: View) {
        binding.reportEmptyStateView.visibility = View.GONE
        binding.contentConstraintLayout.visibility = View.VISIBLE
        showShimmerLayout(campaignDetail.campaign.campaignType)
        campaignReportViewModel.getCampaignReport(campaignDetail.campaign.id)
    }

    /**
     * Parses the map key as the x value and adds one point to each series, with a null count taken
     * as 0. For example key "12" with opens 5 and clicks null adds (12.0, 5.0) and (12.0, 0.0). A
     * key that does not parse adds nothing to either list, so the two series always stay the same
     * length.
     */
    private fun accumulateEmailStatsForDate(
        opens: MutableList<Entry>,
        clicks: MutableList<Entry>,
        date: String,
        timeStat: TimeBucket
    ) {
        date.toDoubleOrNull()?.let { dateValue ->
            opens += Entry(dateValue, (timeStat.opens ?: 0).toDouble())
            clicks += Entry(dateValue, (timeStat.clicks ?: 0).toDouble())
        }
    }

    /**
     * Works inside the tab fragment handed to the getFragment callback. A null or empty map shows
     * the no-data state and stops the shimmer. Otherwise points are added in the map's iteration
     * order, with no sorting here, and a 250 dp line chart is created, set to userLocale, filled
     * with the opens and clicks series, and given two matching legends before the shimmer is
     * hidden.
     */
    private fun setEmailProperty(time: Map<String, TimeBucket>?) {
        binding.emailStatCardView.getFragment(
            EmailReportChartHelper.STATS_OVER_TIME.toString(), this
        ) {
            if (time.isNullOrEmpty()) {
                it.showNoDataError()
                it.hideShimmerView()
            } else {
                val opens = ArrayList<Entry>()
                val clicks = ArrayList<Entry>()

                time.forEach { (key, timeStat) ->
                    accumulateEmailStatsForDate(opens, clicks, key, timeStat)
                }
                // Order matters: the chart is created in the fragment's frame layout, configured
                // by initLineChart, and only then given data.
                val chartView = MAChartHelper.createChartInFrameLayout(
                    it,
                    it.requireContext(),
                    ViewUtils.dpToPx(250)
                )
                MAChartHelper.initLineChart(it.requireContext(), chartView, userLocale)
                EmailReportChartHelper.setStatsOverTimeChart(
                    it.requireContext(),
                    chartView,
                    opens,
                    clicks
                )
                it.setHorizontalFlow()

                val openLabel = it.getString(R.string.opens)
                val clickLabel = it.getString(R.string.clicks)

                val list = arrayListOf(
                    LegendDetail(openLabel, R.color.ref_blue_500),
                    LegendDetail(clickLabel, R.color.ref_mint_500)
                )
                it.addLegends(list)
                it.hideShimmerView()
            }
        }
    }

    /**
     * Returns unless the report exists and the campaign is "abtesting". On a fresh view, the other
     * report cards are shown only once winnerVariant is non-empty, so before a winner exists only
     * the comparison card remains. If either variation summary is missing, the comparison card is
     * hidden and the method stops. Otherwise both halves are filled the same way, the winner's
     * trophy badge is set, and the shimmer is swapped for the content.
     */
    private fun setTestVariation(abReport: ABReport?) {
        if (abReport == null || campaignDetail.campaign.campaignType != "abtesting") return

        val summaryA = abReport.a
        val summaryB = abReport.b
        val showContent = abReport.winnerVariant.isNotNullOrEmpty()
        if (isViewCreated) {
            binding.engagementCard.visibility = if (showContent) View.VISIBLE else View.GONE
            binding.deliveryStatCardView.visibility = if (showContent) View.VISIBLE else View.GONE
            binding.emailStatCardView.visibility = if (showContent) View.VISIBLE else View.GONE
            binding.locationStatCardView.visibility = if (showContent) View.VISIBLE else View.GONE
            binding.userAgentRecyclerView.visibility = if (showContent) View.VISIBLE else View.GONE
            binding.campaignStatRecyclerView.visibility =
                if (showContent) View.VISIBLE else View.GONE
            binding.winnerVariationCardView.visibility = if (showContent) View.VISIBLE else View.GONE
        }
        // Returning here leaves the badges and the shimmer as they were; setWinnerDetail still
        // runs afterwards from the observer.
        if (summaryA == null || summaryB == null) {
            binding.testVariationCardView.visibility = View.GONE
            return
        }
        // Each variation receives half of the testing percentage
        val percentage =
            roundToOneDecimal(((abReport.testingPercentage ?: 0) / 2.0f).toDouble())
                .checkAndRemoveDotZeroSuffix()
        // Variation A: the sent share comes from percentage above, CTOR is clicks over opens times
        // 100 (10 clicks of 40 opens gives 25), and each bar is scaled against the delivered count
        // through toProgressOf, with the delivered bar scaled against itself.
        binding.testVariationCard.testVariation1.apply {
            val deliveredCount = summaryA.delivered ?: 0
            val openCount = summaryA.opens ?: 0
            val ctorCount = summaryA.clicks ?: 0
            // Click-to-open rate: clicks as a percentage of opens
            val ctrValue = if (openCount == 0) {
                0.0
            } else {
                (ctorCount.toDouble() / openCount.toDouble()) * 100
            }

            val ctr = roundToOneDecimal(ctrValue.toDouble()).checkAndRemoveDotZeroSuffix()
            variationNameTextView.text = getString(R.string.variation_a)
            sentPercentageView.valueTextView.text = percentage
            ctorPercentageView.valueTextView.text = ctr
            deliveredStatCard.binding.apply {
                clicksCount.text = deliveredCount.getFormattedString(requireContext())
                // The maximum is set before each setProgress call, and the boolean argument
                // animates the change only on a freshly inflated view.
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    deliveredCount.toProgressOf(deliveredCount),
                    isViewCreated
                )
            }
            openStatCard.binding.apply {
                clicksCount.text = openCount.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    openCount.toProgressOf(deliveredCount),
                    isViewCreated
                )
            }

            clickStatCard.binding.apply {
                clicksCount.text = ctorCount.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    ctorCount.toProgressOf(deliveredCount),
                    isViewCreated
                )
            }
        }

        // Variation B repeats A's calculation using summary B, with the same shared sent
        // percentage.
        binding.testVariationCard.testVariation2.apply {
            val deliveredCount = summaryB.delivered ?: 0
            val openCount = summaryB.opens ?: 0
            val ctorCount = summaryB.clicks ?: 0

            val ctrValue = if (openCount == 0) {
                0.0
            } else {
                (ctorCount.toDouble() / openCount.toDouble()) * 100
            }
            variationNameTextView.text = getString(R.string.variation_b)
            sentPercentageView.valueTextView.text = percentage
            ctorPercentageView.valueTextView.text =
                roundToOneDecimal(ctrValue.toDouble()).checkAndRemoveDotZeroSuffix()
            deliveredStatCard.binding.apply {
                clicksCount.text = deliveredCount.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    deliveredCount.toProgressOf(
                        deliveredCount
                    ),
                    isViewCreated
                )
            }
            openStatCard.binding.apply {
                clicksCount.text = openCount.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    openCount.toProgressOf(deliveredCount),
                    isViewCreated
                )
            }
            clickStatCard.binding.apply {
                clicksCount.text = ctorCount.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    ctorCount.toProgressOf(deliveredCount),
                    isViewCreated
                )
            }
        }

        // The trophy badge shows only on the winning side; a null or unrecognized winnerVariant
        // hides both badges.
        when (abReport.winnerVariant) {
            "variation_a" -> {
                binding.testVariationCard.testVariation1.badgeLayout.visibility = View.VISIBLE
                binding.testVariationCard.testVariation2.badgeLayout.visibility = View.GONE
            }

            "variation_b" -> {
                binding.testVariationCard.testVariation1.badgeLayout.visibility = View.GONE
                binding.testVariationCard.testVariation2.badgeLayout.visibility = View.VISIBLE
            }

            else -> {
                binding.testVariationCard.testVariation1.badgeLayout.visibility = View.GONE
                binding.testVariationCard.testVariation2.badgeLayout.visibility = View.GONE
            }
        }

        // Shows the content, hides the no-report view and stops the shimmer.
        with(binding.testVariationCard) {
            showContentView(
                testVariationNoReport.root,
                testVariationContentRootLayout,
                testVariationShimmerLayout
            )
        }
    }

    /**
     * Builds the device card and then the browser card, in that order, replacing the two shimmer
     * placeholders created in showShimmerLayout. Stats lacking a name or an open count are dropped
     * by toLabelItems.
     */
    private fun setUserAgent(
        browsers: List<UserAgentStat>, devices: List<UserAgentStat>
    ) {
        val devicePieEntry = devices.toLabelItems()
        val browsersPieEntry = browsers.toLabelItems()

        val devicesCard = CentrePieChartDataListModel(
            label = getString(R.string.open_rates_by_device),
            list = ArrayList(devicePieEntry),
            extraList = arrayListOf(),
            showShimmer = false
        )

        val browserCard = CentrePieChartDataListModel(
            label = getString(R.string.open_rates_by_browser),
            list = ArrayList(browsersPieEntry),
            extraList = arrayListOf(),
            showShimmer = false
        )

        userAgentAdapter.setDetail(arrayListOf(devicesCard, browserCard))
    }

    /**
     * Builds the opens card (reliable and MPP opens, plus bot opens when the bot filter is off)
     * and the clicks card (reliable clicks, plus bot clicks when the filter is off). Each card's
     * extraList holds the multiple-opens or multiple-clicks total. A null count is shown through
     * toNonNullInt. Cards keep the opens-then-clicks order of the placeholders.
     */
    private fun setCampaignReportAdapter(
        opens: ReportOpens?, clicks: ReportClicks?
    ) {

        val emailOpens = arrayListOf(
            LabelWithPercentageViewItem(
                name = requireContext().getString(R.string.reliable_opens),
                count = opens?.reliableOpens.toNonNullInt().toString(),
                null
            ), LabelWithPercentageViewItem(
                name = requireContext().getString(R.string.apple_mpp_opens),
                count = opens?.mppOpens.toNonNullInt().toString(),
                null
            )
        )

        if (!isBotFilterEnabled) {
            emailOpens.add(
                LabelWithPercentageViewItem(
                    name = requireContext().getString(R.string.bot_opens),
                    count = opens?.botOpens.toNonNullInt().toString(),
                    null
                )
            )
        }
        val multipleOpens = arrayListOf(
            LabelWithPercentageViewItem(
                name = requireContext().getString(R.string.total_multiple_opens),
                count = opens?.multipleOpens.toNonNullInt().toString(),
                null
            )
        )

        val clickOpens = arrayListOf(
            LabelWithPercentageViewItem(
                name = requireContext().getString(R.string.reliable_clicks),
                count = clicks?.clicks.toNonNullInt().toString(),
                null
            )
        )

        if (!isBotFilterEnabled) {
            clickOpens.add(
                LabelWithPercentageViewItem(
                    name = requireContext().getString(R.string.bot_clicks),
                    count = clicks?.botClicks.toNonNullInt().toString(),
                    null
                )
            )

        }
        val multipleClicks = arrayListOf(
            LabelWithPercentageViewItem(
                name = requireContext().getString(R.string.total_multiple_clicks),
                count = clicks?.multipleClicks.toNonNullInt().toString(),
                null
            )
        )


        val campaignReportData = arrayListOf(
            CentrePieChartDataListModel(
                label = getString(R.string.stats_open_stats),
                list = emailOpens,
                extraList = multipleOpens,
                showShimmer = false
            ),
            CentrePieChartDataListModel(
                label = getString(R.string.stats_click_stats),
                list = clickOpens,
                extraList = multipleClicks,
                showShimmer = false
            )
        )
        campaignReportAdapter.setDetail(campaignReportData)
    }

    /**
     * Treats the report as not yet generated when the summary is null or sent, hard bounces and
     * soft bounces are all 0, and then replaces the content with that empty state. Otherwise
     * delivered is taken as a share of sent, while opened, clicked and replied are shares of
     * delivered. For example sent 200, delivered 180, opened 90, clicked 18 gives 90, 50 and 10
     * percent, and a CTOR footer of 18/90×100 = 20. CTOR is "0" when nothing was opened. The four
     * colors go to the four bars in order.
     */
    private fun setEngagementProperties(summary: ReportSummary?) {
        val sent = summary?.sent ?: 0
        val hardBounced = summary?.hardBounced ?: 0
        val softBounced = summary?.softBounced ?: 0
        if (summary != null && (sent != 0 || hardBounced != 0 || softBounced != 0)) {
            val delivered = summary.delivered ?: 0
            val opened = summary.opens ?: 0
            val clicked = summary.clicks ?: 0
            val replied = summary.replied ?: 0
            val unsubscribed = summary.optout ?: 0
            val spam = summary.spam ?: 0
            val notDelivered = summary.pendingDelivery ?: 0
            binding.engagementCard.setData(
                BarChartCardView.EngagementData(
                    engagementTitle = getString(R.string.stats_engagement_stats),
                    sentCount = sent.getFormattedString(requireContext()),
                    firstText = EngagementChartData(
                        title = getString(R.string.status_delivered),
                        count = delivered.getFormattedString(requireContext()),
                        percentage = percentageOfSent(delivered, sent)
                    ), secondText = EngagementChartData(
                        title = getString(R.string.status_opened),
                        count = opened.getFormattedString(requireContext()),
                        percentage = percentageOfSent(opened, delivered)
                    ), thirdText = EngagementChartData(
                        title = getString(R.string.clicked),
                        count = clicked.getFormattedString(requireContext()),
                        percentage = percentageOfSent(clicked, delivered)
                    ), fourthText = EngagementChartData(
                        title = getString(R.string.status_replied),
                        count = replied.getFormattedString(requireContext()),
                        percentage = percentageOfSent(replied, delivered)
                    ), sentCountText = getString(R.string.label_recipients), footerData = FooterValue(
                        footerOne = LabelAndValue(
                            label = getString(R.string.pending_delivery),
                            value = notDelivered.getFormattedString(requireContext()),
                            showPercentage = false
                        ), footerTwo = LabelAndValue(
                            label = "CTOR",
                            value = (if (opened == 0) "0" else roundToOneDecimal(clicked.toDouble().div(opened)
                                .times(100)).checkAndRemoveDotZeroSuffix()),
                            showPercentage = true
                        ),
                        footerThree = LabelAndValue(
                            label = getString(R.string.label_unsubscribes),
                            value = unsubscribed.getFormattedString(requireContext()),
                            showPercentage = false
                        ),
                        footerFour = LabelAndValue(
                            label = getString(R.string.spam_reports),
                            value = spam.getFormattedString(requireContext()),
                            showPercentage = false
                        )
                    )
                ), arrayListOf(
                    requireContext().getColor(R.color.ref_mint_500),
                    requireContext().getColor(R.color.ref_cyan_500),
                    requireContext().getColor(R.color.ref_orange_500),
                    requireContext().getColor(R.color.ref_pink_500)
                )
            )
        } else {
            binding.contentConstraintLayout.visibility = View.GONE
            binding.reportEmptyStateView.showError(
                EmptyStateData(
                    errorTitle = R.string.stats_no_reports_generated_yet,
                    errorDescription = R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                    icon = R.drawable.no_report_generated_24,
                    false
                )
            )
        }
    }

    /**
     * Compares the counts as strings with "0". When both are "0" it shows the same no-report empty
     * state as setEngagementProperties; otherwise it changes nothing.
     */
    private fun setCampaignStat(reports: EmailAnalyticsReports) {
        if (reports.sentCount == "0" && reports.bouncedCount == "0") {
            binding.contentConstraintLayout.visibility = View.GONE
            binding.reportEmptyStateView.showError(
                EmptyStateData(
                    errorTitle = R.string.stats_no_reports_generated_yet,
                    errorDescription = R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                    icon = R.drawable.no_report_generated_24,
                    false
                )
            )
        }
    }

    /**
     * A zero total yields 0.0 instead of dividing by zero; 45 of 60 gives 75.0.
     */
    private fun percentageOfSent(value: Int, total: Int): Double = if (total == 0) 0.0
    else (value.toDouble() / total) * 100

    /**
     * Builds the bounce pie entries. When both counts are 0, a leading 100 entry with a single
     * grey color is added, giving [100, 0, 0, 100]. Otherwise the color list stays null and, for
     * example, hard 3 and soft 1 give [3, 1, 4]. The last entry is always placeholder plus hard
     * plus soft. The text values are the floats' toString results passed through
     * getFormattedString. The chart animates only on a fresh view; otherwise it is just redrawn.
     */
    private fun setDeliveryPropertyDetail(hardBounced: Float, softBounced: Float) {
        val pieChartMap = ArrayList<PieEntry>()

        var colorsList: ArrayList<Int>? = null
        var placeholderValue = 0f

        // If everything is zero, show placeholder
        if (hardBounced == 0f && softBounced == 0f) {
            placeholderValue = 100f
            pieChartMap.add(PieEntry(100f))
            colorsList = arrayListOf(requireContext().getColor(R.color.sys_grey_empty_color))
        }

        // Add real values
        pieChartMap.add(PieEntry(hardBounced))
        pieChartMap.add(PieEntry(softBounced))

        binding.deliveryStatCardView.hidePercentage()
        binding.deliveryStatCardView.setHardBounceValue(hardBounced.toString().getFormattedString(requireContext()))
        binding.deliveryStatCardView.setSoftBounceValue(softBounced.toString().getFormattedString(requireContext()))

        // Closing entry holds the sum of all values
        pieChartMap.add(PieEntry(placeholderValue + hardBounced + softBounced))

        binding.deliveryStatCardView.setChartData(PieDataSet(pieChartMap, ""), colorsList)
        binding.deliveryStatCardView.showContentView()
        if (isViewCreated) {
            binding.deliveryStatCardView.animateY()
        } else {
            binding.deliveryStatCardView.invalidateChart()
        }
    }

    /**
     * A null or empty list shows the tab's no-data state. Otherwise each country becomes both a
     * progress row, with a null name shown as empty and null opens as 0, and a LocationHistory
     * entry with its opens as the click count. Both lists are built in one pass, so they stay in
     * the same order. fragment.stateViews is asserted non-null.
     */
    private fun setLocationStats(countries: List<CountryStat>?) {
        binding.locationStatCardView.getFragment(EmailReportChartHelper.LOCATION_STATS.toString(), this) { fragment ->
            if (countries.isNullOrEmpty()) {
                fragment.showNoDataError()
            } else {
                val locations = ArrayList<LocationHistory>()
                val rows = countries.map { country ->
                    locations.add(LocationHistory(null, countryName = country.country, clicksCount = country.opens?.toLong()))
                    Row(country.country.orEmpty(), country.opens?.toDouble() ?: 0.0)
                }
                fragment.removeAllViewsExceptFlow()
                fragment.showContentWithFlowLayout()
                LinearProgressDataHelper.setData(
                    binding.locationStatCardView, true, fragment.requireContext(), fragment.stateViews!!, rows,
                    null, true, CommonUtil.locationColorsArray, true,
                    onMoreClickListener = {
                        onLocationStatsClicked(locations, fragment)
                    }
                )
            }
        }
    }

    /**
     * The list must be stored on the activity-scoped view model before navigating, so the
     * destination can read it.
     */
    private fun onLocationStatsClicked(
        locations: ArrayList<LocationHistory>, fragment: TabViewPagerFragment
    ) {
        campaignSharedViewModel.locationHistoryList = locations
        fragment.findNavController().navigate(NavGraphDirections.toLocationStats())
    }

    /**
     * view is the no-report view, view1 is the content, layout is the shimmer: content shown, the
     * other two hidden and the shimmer stopped.
     */
    private fun showContentView(view: View, view1: View, layout: ShimmerFrameLayout) {
        view1.visibility = View.VISIBLE
        view.visibility = View.GONE
        layout.stopShimmer()
        layout.visibility = View.GONE
    }

    /**
     * Mirror of showContentView: shows the no-report view and hides the content and the shimmer.
     */
    private fun showNoReport(view: View, view1: View, layout: ShimmerFrameLayout) {
        view1.visibility = View.GONE
        view.visibility = View.VISIBLE
        layout.stopShimmer()
        layout.visibility = View.GONE
    }

    /**
     * On the first call, creates each carousel adapter with two shimmer placeholder cards and
     * attaches it to a horizontal, snapping RecyclerView. Later calls only switch the existing
     * adapters back to shimmer, so the RecyclerViews are configured once. The engagement and
     * bounce cards shimmer at once, while the email and location tab cards wait until their
     * ViewPager has been laid out.
     */
    private fun showShimmerLayout(campaignType: String?) {

        if (!::userAgentAdapter.isInitialized) {
            userAgentAdapter = CentrePieChartRVAdapter(requireContext(), false)
            val rvDevicesTitle = getString(R.string.stats_device_stats)
            val rvBrowserTitle = getString(R.string.stats_web_browser_stats)
            val rvDevicesPieChartData = ArrayList<CentrePieChartDataListModel>()
            rvDevicesPieChartData.add(
                CentrePieChartDataListModel(
                    label = rvDevicesTitle, showShimmer = true
                )
            )
            rvDevicesPieChartData.add(
                CentrePieChartDataListModel(
                    label = rvBrowserTitle, showShimmer = true
                )
            )
            userAgentAdapter.setDetail(rvDevicesPieChartData)
            binding.userAgentRecyclerView.apply {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = userAgentAdapter
                addOnItemTouchListener(CustomRecyclerViewItemTouchListener())
            }
        } else {
            userAgentAdapter.showShimmer()
        }

        if (!::campaignReportAdapter.isInitialized) {
            campaignReportAdapter = CentrePieChartRVAdapter(requireContext(), false)
            val rvCampaignOpenTitle = getString(R.string.stats_open_stats)
            val rvCampaignClickTitle = getString(R.string.stats_click_stats)
            val rvCampaignPieChartData = ArrayList<CentrePieChartDataListModel>()
            rvCampaignPieChartData.add(
                CentrePieChartDataListModel(
                    label = rvCampaignOpenTitle, showShimmer = true
                )
            )
            rvCampaignPieChartData.add(
                CentrePieChartDataListModel(
                    label = rvCampaignClickTitle, showShimmer = true
                )
            )
            campaignReportAdapter.setDetail(rvCampaignPieChartData)
            binding.campaignStatRecyclerView.apply {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = campaignReportAdapter
                addOnItemTouchListener(CustomRecyclerViewItemTouchListener())
            }
        } else {
            campaignReportAdapter.showShimmer()
        }
        binding.engagementCard.visibility = View.VISIBLE
        binding.engagementCard.showShimmer()
        binding.deliveryStatCardView.visibility = View.VISIBLE
        binding.deliveryStatCardView.showShimmer()
        binding.emailStatCardView.viewPager.doOnLayoutDrawn {
            showEmailStatShimmer()
        }
        binding.locationStatCardView.viewPager.doOnLayoutDrawn {
            showLocationStatShimmer()
        }
        binding.userAgentRecyclerView.visibility = View.VISIBLE
        binding.campaignStatRecyclerView.visibility = View.VISIBLE

        // Cards show only for an "abtesting" campaign viewed as OVERALL; the same campaign with
        // VARIATION_A selected hides both.
        val isVisible = campaignType == "abtesting" && campaignReportViewModel.abType == EmailCampaignReportVariation.OVERALL

        binding.winnerVariationCardView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.testVariationCardView.visibility = if (isVisible) View.VISIBLE else View.GONE
        with(binding.winnerVariationView) {
            winnerVariationShimmerLayout.visibility = View.VISIBLE
            winnerVariationNoReport.root.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the content's layout space while the shimmer covers
            // it.
            winnerVariationContentRootLayout.visibility = View.INVISIBLE
        }

        with(binding.testVariationCard) {
            testVariationShimmerLayout.visibility = View.VISIBLE
            testVariationContentRootLayout.visibility = View.INVISIBLE
            testVariationNoReport.root.visibility = View.GONE

        }
    }

    private fun showEmailStatShimmer() {
        binding.emailStatCardView.visibility = View.VISIBLE
        binding.emailStatCardView.showShimmer(
            this, arrayListOf(
                EmailReportChartHelper.STATS_OVER_TIME

            )
        )
    }

    /**
     * The binding is inflated once. A later call returns the same root and sets isViewCreated to
     * false, which skips initView's setup, the initial fetch, and animations.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (!this::binding.isInitialized) {
            isViewCreated = true
            binding = FragmentCampaignReportBinding.inflate(inflater, container, false)
        } else {
            isViewCreated = false
        }
        return binding.root
    }

    private fun showLocationStatShimmer() {
        binding.locationStatCardView.visibility = View.VISIBLE
        binding.locationStatCardView.showShimmer(
            this, arrayListOf(
                EmailReportChartHelper.LOCATION_STATS
            )
        )
    }

    /**
     * campaignDetail is assigned before initView because initView checks it. The report is
     * requested only on a fresh view with no saved state, and the campaign id is stored on the
     * view model first. Observation is registered last; LiveData hands the latest report to the
     * new observer, so a recreated view is filled without refetching.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.utilityBar.init(requireParentFragment(), viewLifecycleOwner)
        campaignDetailViewModel.campaignDetailLiveData.value?.let { campaignDetail = it }
        initView()
        if (isViewCreated && savedInstanceState == null) {
            campaignDetailViewModel.campaignDetailLiveData.value?.campaign?.let { campaign ->
                campaignReportViewModel.campaignId = campaign.id
                campaignReportViewModel.getCampaignReport(campaign.id)
            }
        }
        campaignReportViewModel.v3CampaignReport.observe(viewLifecycleOwner, campaignReportObserver)
    }

    /**
     * Keeps only stats that have both a name and an open count, with the count shown as its plain
     * string.
     */
    private fun List<UserAgentStat>.toLabelItems(): List<LabelWithPercentageViewItem> {
        return mapNotNull { item ->
            item.name?.let { name ->
                item.opens?.let { opens ->
                    LabelWithPercentageViewItem(
                        name = name,
                        count = opens.toString(),
                        null
                    )
                }
            }
        }
    }

    /**
     * Bottom padding is recomputed from the current system inset plus ViewUtils.detailBottomInsets
     * each time, so repeated inset passes do not add up; the other three sides keep their current
     * padding.
     */
    private fun applyBottomInsetPadding(
        view: View,
        windowInsets: WindowInsets,
        initialPadding: InitialPadding
    ) {
        val bottom = windowInsets.systemWindowInsetBottom + ViewUtils.detailBottomInsets
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    override fun setInsets() {
        super.setInsets()
        // Insets are applied to the binding root, so the bottom padding lands below the whole
        // report.
        binding.root.doOnApplyWindowInsets(::applyBottomInsetPadding)
    }

    /**
     * Replaces the disabled placeholder chips with enabled ones only the first time while the
     * parent-scoped view model lives, so the trophy reflects the winner in the first report
     * received.
     */
    private fun setUtilityBar(abTestVariant: String?) {
        if (campaignDetail.campaign.campaignType == "abtesting") {
            binding.utilityBar.visibility = View.VISIBLE
            if (!campaignReportViewModel.isUtilityBarInflated) {
                binding.utilityBar.updateModels(getAKModels(abTestVariant, true), true)
                campaignReportViewModel.isUtilityBarInflated = true
            }
        }
    }

    /**
     * Returns unless the campaign is "abtesting" and the report, winner and winnerVariant are all
     * present. "variation_a" gets a green card named Variation A; any other value gets a yellow
     * card named Variation B. The sent share is 100 minus testingPercentage, so 20 gives 80. CTOR
     * is clicks over opens times 100, or 0 when nothing was opened. Open and click bars are scaled
     * against the winner's sent count.
     */
    private fun setWinnerDetail(abReport: ABReport?) {
        if (campaignDetail.campaign.campaignType != "abtesting" || abReport == null) return
        val winner = abReport.winner ?: return
        val winnerVariant = abReport.winnerVariant ?: return
        with(binding.winnerVariationView) {
            val delivered = winner.sent ?: 0
            val opens = winner.opens ?: 0
            val clicks = winner.clicks ?: 0
            val (bgColor, strokeColor, winnerName) = if (winnerVariant == "variation_a") {
                Triple(requireContext().getColor(R.color.sys_tags_green_fill), requireContext().getColor(R.color.sys_color_green), getString(R.string.variation_a))
            } else {
                Triple(requireContext().getColor(R.color.sys_tags_yellow_fill), requireContext().getColor(R.color.sys_color_yellow), getString(R.string.variation_b))
            }
            this.winnerTextView.text = winnerName
            this.winnerCardView.apply {
                setCardBackgroundColor(bgColor)
                setStrokeColor(strokeColor)
            }
            val percentage =
                roundToOneDecimal((100 - (abReport.testingPercentage ?: 0)).toDouble())
                    .checkAndRemoveDotZeroSuffix()

            this.sentPercentageView.valueTextView.text = percentage
            val ctorValue = if (opens == 0) {
                0.0
            } else {
                (clicks / opens.toDouble()) * 100
            }
            this.ctorPercentageView.valueTextView.text =
                roundToOneDecimal(ctorValue.toDouble()).checkAndRemoveDotZeroSuffix()
            deliveredStatCard.binding.apply {
                clicksCount.text = delivered.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    delivered.toProgressOf(delivered), isViewCreated
                )
            }

            openStatCard.binding.apply {
                clicksCount.text = opens.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    opens.toProgressOf(delivered), isViewCreated
                )
            }

            clickStatCard.binding.apply {
                clicksCount.text = clicks.getFormattedString(requireContext())
                linearProgressIndicator.max = 1000
                linearProgressIndicator.setProgress(
                    clicks.toProgressOf(delivered), isViewCreated
                )
            }
            showContentView(
                winnerVariationNoReport.root,
                winnerVariationContentRootLayout,
                winnerVariationShimmerLayout
            )
        }
    }

}

/*
 * Shows a WhatsApp campaign's report, using the campaign id passed in the arguments to load it
 * through a view model. The response then fills count tiles, an engagement bar card, a location
 * progress list and a messages-over-time line chart. onCreateView keeps one binding across view
 * recreations and records whether it already existed, so onViewCreated fetches and subscribes only
 * on the first inflation, while both chart cards are reconfigured every time. A Success state
 * feeds setTileCard, setLocationStat and setMessageOverTimeStat in turn. Tapping a tile logs an
 * event and opens recipient statistics, and tapping the location card hands its list to
 * CampaignSharedViewModel before navigating.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.chart.BarChartCardView
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.WhatsappReportChartHelper
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.data.whatsapp.WhatsappCampaign
import com.zoho.ma.data.whatsapp.WhatsappCampaignReportResponse
import com.zoho.ma.data.whatsapp.WhatsappReportCountry
import com.zoho.ma.data.whatsapp.WhatsappReportTimeEntry
import com.zoho.ma.databinding.FragmentWhatsappReportSummaryBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStringOrHyphen
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewmodel.WhatsappViewModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NumberFormatterHelper
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import com.zoho.ma.viewpresenter.whatsapp.ui.adapter.WhatsappListAdapter
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class WhatsappReportSummaryFragment : BaseFragment() {

    /**
     * Created once in onCreateView and reused when the view is recreated, so the views and any
     * chart content already built survive a return from the back stack.
     */
    private lateinit var binding: FragmentWhatsappReportSummaryBinding

    /**
     * Scoped to this fragment through Koin; it issues the report request and exposes its result as
     * whatsAppCampaignReportViewState.
     */
    private val whatsAppCampaignsListViewModel: WhatsappViewModel by viewModel()
    /**
     * Shared with the activity: setTileCard reads the campaign detail from it and writes sentCount
     * back to it.
     */
    private val campaignDetailSharedViewModel: WhatsappDetailSharedViewModel by activityViewModels()
    /**
     * Resolved from Koin by its named qualifier when the fragment is constructed; it is read here
     * only to derive userLocale.
     */
    private val userPrefs: SharedPreferences = get(named("com.zoho.campaigns_preferences"))
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    /**
     * Lazy, so the locale is read from preferences once, on first use by the line chart or the
     * currency formatting.
     */
    private val userLocale: Locale by lazy {
        CommonUtil.getLocale(userPrefs)
    }

    companion object {
        /**
         * Argument key for the campaign id: getWhatsappReport falls back to an empty string when
         * it is missing, but every tile click uses !! and throws if it is absent.
         */
        const val CAMP_ID = "campId"
        fun newInstance(campId: String) = WhatsappReportSummaryFragment().apply {
            arguments = Bundle().apply { putString(CAMP_ID, campId) }
        }
    }

    /**
     * Runs inside the location card's getFragment callback and builds two lists from the same
     * countries, one for the detail screen and one for the progress bars; a null or empty list
     * shows the no-data state, and the shimmer is hidden in both branches.
     */
    private fun setLocationStat(countries: List<WhatsappReportCountry>?) {
        binding.opensByLocationCardView.getFragment(
            WhatsappReportChartHelper.LOCATION.toString(),
            this
        ) { frag ->
            if (!countries.isNullOrEmpty()) {
                // Captured by the click lambda below and handed to the shared view model only when
                // the card is tapped.
                val locations = ArrayList<LocationHistory>()
                countries.forEach { item ->
                    locations.add(
                        LocationHistory(
                            item.countryCode,
                            item.country,
                            item.click
                        )
                    )
                }
                // Each country becomes one bar row, e.g. country "IN-name" with click 12 gives a
                // row labelled by that name with value 12.0; a null name becomes "" and a null
                // click becomes 0.0.
                val tabValues = countries.map {
                    TabViewPagerFragment.Row(
                        it.country ?: "",
                        it.click?.toDouble() ?: 0.0,
                    )
                }
                // Clears content left from an earlier call, keeping the flow layout that the next
                // line shows again, before the rows are added.
                frag.removeAllViewsExceptFlow()
                frag.showContentWithFlowLayout()
                // stateViews is force-unwrapped, so this throws if the tab fragment has no state
                // views at this point.
                LinearProgressDataHelper.setData(
                    binding.opensByLocationCardView,
                    true,
                    requireContext(),
                    frag.stateViews!!,
                    tabValues,
                    null,
                    true,
                    CommonUtil.locationColorsArray,
                    true,
                ) {
                    // Stored before navigating so the location stats destination can read the full
                    // list from the activity-scoped view model.
                    campaignSharedViewModel.locationHistoryList = locations
                    findNavController().navigate(NavGraphDirections.toLocationStats())
                }
            } else {
                frag.showNoDataError()
            }
            frag.hideShimmerView()
        }
    }

    /**
     * Configures the location card at 250dp with the LOCATION tab and swiping disabled;
     * onViewCreated calls it before any report data arrives.
     */
    private fun setLocationTab() {
        binding.opensByLocationCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            WhatsappReportChartHelper.LOCATION,
            WhatsappReportChartHelper.getAllIds(),
            isSwipeEnabled = false,
        )
    }

    /**
     * Each map key is a timestamp string that becomes the x value, and each non-null metric under
     * it becomes one point in its own series. For example, key "100" with read 5, click null and
     * reply 2 adds (100.0, 5.0) to reads and (100.0, 2.0) to replies, and nothing to clicks.
     */
    private fun setMessageOverTimeStat(time: Map<String, WhatsappReportTimeEntry>?) {
        binding.clicksByTimeLayout.getFragment(
            WhatsappReportChartHelper.MESSAGE_OVER_TIME.toString(),
            this
        ) { frag ->
            if (!time.isNullOrEmpty()) {
                val readEntries = mutableListOf<Entry>()
                val clickEntries = mutableListOf<Entry>()
                val repliesEntries = mutableListOf<Entry>()
                // Keys that do not parse as numbers are skipped entirely, and points keep the
                // map's iteration order.
                time.forEach { (timestamp, values) ->
                    timestamp.toDoubleOrNull()?.let { ts ->
                        values.read?.let { readEntries.add(Entry(ts, it.toDouble())) }
                        values.click?.let { clickEntries.add(Entry(ts, it.toDouble())) }
                        values.reply?.let { repliesEntries.add(Entry(ts, it.toDouble())) }
                    }
                }
                // A non-empty map can still give no points when every key fails to parse or every
                // metric is null, and that case also shows the no-data state.
                if (readEntries.isEmpty() && clickEntries.isEmpty() && repliesEntries.isEmpty()) {
                    frag.showNoDataError()
                } else {
                    // The order matters: the container is created at 250dp, then initialised as a
                    // line chart with the user's locale, and only then given the three series.
                    val chartContainer = MAChartHelper.createChartInFrameLayout(
                        frag,
                        requireContext(),
                        ViewUtils.dpToPx(250)
                    )
                    MAChartHelper.initLineChart(requireContext(), chartContainer, userLocale)
                    WhatsappReportChartHelper.setMessagesOverTimeChart(
                        requireContext(),
                        chartContainer,
                        readEntries,
                        clickEntries,
                        repliesEntries,
                    )
                    frag.setHorizontalFlow()
                    // The legend is fixed at three entries, read, clicked and replied, in the same
                    // order as the series passed above, and it is added even when some of those
                    // series are empty.
                    val legendDetails = arrayListOf<TabViewPagerFragment.LegendDetail>()
                    legendDetails.add(
                        TabViewPagerFragment.LegendDetail(
                            getString(R.string.status_read),
                            R.color.ref_cyan_500
                        )
                    )
                    legendDetails.add(
                        TabViewPagerFragment.LegendDetail(
                            getString(R.string.clicked),
                            R.color.ref_blue_500
                        )
                    )
                    legendDetails.add(
                        TabViewPagerFragment.LegendDetail(
                            getString(R.string.status_replied),
                            R.color.ref_brown_500
                        )
                    )
                    if (legendDetails.isNotEmpty()) {
                        frag.addLegends(legendDetails)
                    }
                }
            } else {
                frag.showNoDataError()
            }
            // Hidden after every branch, so the placeholder never stays on screen once a result is
            // processed.
            frag.hideShimmerView()
        }
    }

    private fun setMessageOverTimeTab() {
        binding.clicksByTimeLayout.setData(
            this,
            ViewUtils.dpToPx(250),
            WhatsappReportChartHelper.MESSAGE_OVER_TIME,
            WhatsappReportChartHelper.getAllIds(),
            isSwipeEnabled = false,
        )
    }

    /**
     * A null reports or summary makes every count 0, so the tiles still render and the engagement
     * card falls back to its no-data state.
     */
    private fun setTileCard(response: WhatsappCampaignReportResponse) {
        val summary = response.reports?.summary
        val cost = response.reports?.cost
        val sent: Long = summary?.sent ?: 0
        val delivered: Long = summary?.delivered ?: 0
        val read: Long = summary?.read ?: 0
        val clicked: Long = summary?.click ?: 0
        val replied: Long = summary?.reply ?: 0
        val failed: Long = summary?.failed ?: 0
        val unsub: Long = summary?.unsub ?: 0

        // sentCount is published to the shared view model only when the campaign detail already
        // loaded there has SENT status.
        val campaign =
            campaignDetailSharedViewModel.whatsappCampaignDetail.value as WhatsappCampaign?
        if (campaign?.whatsappCampaignStatus == WhatsappListAdapter.WhatsappMapperStatus.SENT) {
            campaignDetailSharedViewModel.sentCount.value = sent
        }
        // Both rates are percentages of sent, and the openRate is taken from clicks: with sent
        // 200, delivered 150 and clicked 30, deliveryRate is 75.0 and openRate is 15.0. With sent
        // 0, both rates are 0.0 rather than a division by zero.
        val deliveryRate = if (sent > 0) (delivered * 100.0) / sent else 0.0
        val openRate = if (sent > 0) (clicked * 100.0) / sent else 0.0
        // Every tile follows the same pattern: it shows its count through getStringOrHyphen, and
        // on tap it logs REPORT_CARD_CLICKED with a type string, then navigates with the campaign
        // id, 104, that same type string and the count.
        binding.sentStatCard.updateCount(
            getStringOrHyphen(sent.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "sent")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "sent",
                    sent.toString()
                )
            )
        }
        binding.deliveredStatCard.updateCount(
            getStringOrHyphen(delivered.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "delivered")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "delivered",
                    delivered.toString()
                )
            )
        }

        binding.readStatCard.updateCount(
            getStringOrHyphen(read.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "read")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "read",
                    read.toString()
                )
            )
        }

        binding.clickedStatCard.updateCount(
            getStringOrHyphen(clicked.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "clicked")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "clicked",
                    clicked.toString()
                )
            )
        }

        binding.repliedStatCard.updateCount(
            getStringOrHyphen(replied.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "replied")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "replied",
                    replied.toString()
                )
            )
        }

        // The failed tile uses "failedtosend" as its type for both the event and the navigation
        // argument.
        binding.failedStatCard.updateCount(
            getStringOrHyphen(failed.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "failedtosend")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "failedtosend",
                    failed.toString()
                )
            )
        }

        binding.unsubscribedStatCard.updateCount(
            getStringOrHyphen(unsub.toString()),
        ) {
            EventsUtil.addEvent(
                Group.WHATSAPP_CAMPAIGNS, Event.REPORT_CARD_CLICKED,
                hashMapOf(CustomProperties.TYPE to "unsubscribed")
            )
            findNavController().navigate(
                NavGraphDirections.recipientsStatistics(
                    requireArguments().getString(CAMP_ID)!!,
                    104,
                    "unsubscribed",
                    unsub.toString()
                )
            )
        }

        // The engagement card is drawn only when a summary exists and deliveries plus clicks are
        // non-zero; otherwise it shows its no-data state.
        if (delivered + clicked != 0L && summary != null) {
            val colors = arrayListOf(
                requireContext().getColor(R.color.ref_mint_500),
                requireContext().getColor(R.color.ref_orange_500),
            )
            // A missing cost counts as 0.0. For example, a total of 60.0 with 30 clicks and 150
            // deliveries gives 2.0 per click and 0.4 per delivery, and a zero divisor gives 0.0.
            val totalCost = cost?.value ?: 0.0
            val currency = cost?.currency
            val costPerClick = if (clicked > 0) totalCost / clicked else 0.0
            val costPerDelivery = if (delivered > 0) totalCost / delivered else 0.0

            // Formatted in the campaign's currency and the user's locale, after which
            // checkAndRemoveDotZeroSuffix trims the result.
            val costPerClickStr =
                NumberFormatterHelper.formatCurrency(costPerClick, currency, userLocale)
                    .checkAndRemoveDotZeroSuffix()

            val costPerDeliveryStr =
                NumberFormatterHelper.formatCurrency(costPerDelivery, currency, userLocale)
                    .checkAndRemoveDotZeroSuffix()
            // The header shows the raw sent count, and the two bars show delivered and clicked
            // with their rates. The second footer shows the per-delivery cost under the
            // cost_per_lead label.
            binding.engagementCardView.setData(
                BarChartCardView.EngagementData(
                    getString(R.string.stats_engagement_stats),
                    sent.toString(),
                    BarChartCardView.EngagementChartData(
                        title = getString(R.string.status_delivered),
                        count = delivered.toString().getFormattedString(requireContext()),
                        percentage = deliveryRate
                    ),
                    BarChartCardView.EngagementChartData(
                        title = getString(R.string.clicked),
                        count = clicked.toString().getFormattedString(requireContext()),
                        percentage = openRate
                    ),
                    footerData = BarChartCardView.FooterValue(
                        footerOne = BarChartCardView.LabelAndValue(
                            getString(R.string.cost_per_click),
                            costPerClickStr,
                            false
                        ),
                        footerTwo = BarChartCardView.LabelAndValue(
                            getString(R.string.cost_per_lead),
                            costPerDeliveryStr,
                            false
                        ),
                    )
                ),
                colors
            )
        } else {
            binding.engagementCardView.showNoDataError()
        }
    }

    /**
     * Only starts the request, using the global portal and workspace ids; the result reaches the
     * screen through the observer registered in onViewCreated. It is also called by the refresh
     * button.
     */
    fun getWhatsappReport() {
        whatsAppCampaignsListViewModel.getWhatsappCampaignReport(
            Globals.portalId,
            Globals.workspaceId,
            requireArguments().getString(CAMP_ID, "")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding means the view is being recreated, so isViewInflated tells
        // onViewCreated to skip the fetch and the re-observe.
        if (::binding.isInitialized) {
            isViewInflated = true
        } else {
            isViewInflated = false
            binding =
                FragmentWhatsappReportSummaryBinding.inflate(layoutInflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both chart cards are reconfigured on every view creation, before any data callback fills
        // them.
        setMessageOverTimeTab()
        setLocationTab()
        // Done only on the first inflation, which stops a recreated view from refetching or adding
        // a second observer. The observer's lifecycle comes from getBackStackEntryObserver for
        // whatsappDetailContainerFragment.
        if (!isViewInflated) {
            getWhatsappReport()
            whatsAppCampaignsListViewModel.whatsAppCampaignReportViewState.observe(
                getBackStackEntryObserver(
                    R.id.whatsappDetailContainerFragment
                )
            ) {
                // Only Success and FullScreenError change the screen; any other state is ignored.
                when (it) {
                    is DataState.Success<*> -> {
                        binding.reportConstraintLayout.isVisible = true
                        binding.reportStateView.isVisible = false
                        (it.data as WhatsappCampaignReportResponse?)?.let { data ->
                            setTileCard(data)
                            setLocationStat(data.reports?.countries)
                            setMessageOverTimeStat(data.reports?.time)
                        }
                    }

                    is DataState.FullScreenError -> {
                        binding.reportStateView.showError(it.toEmptyStateData())
                        binding.reportConstraintLayout.isVisible = false
                    }

                    else -> {}
                }
            }
        }
        // Set on every view creation; the refresh only requests again and relies on the observer
        // that is already registered to deliver the result.
        binding.reportStateView.setOnRefreshClickListener { getWhatsappReport() }
    }

    override fun setInsets() {
        super.setInsets()
        val root = binding.root
        // The bottom padding is the system window inset plus ViewUtils.detailBottomInsets, while
        // the other three sides keep their current padding.
        root.doOnApplyWindowInsets { _, windowInsets, _ ->
            root.setPadding(
                root.paddingLeft,
                root.paddingTop,
                root.paddingRight,
                windowInsets.systemWindowInsetBottom + ViewUtils.detailBottomInsets
            )
        }
    }
}

/*
 * Shows the report summary for one SMS campaign. The campaign ID from the arguments starts a fetch
 * in SmsReportsViewModel, and the fragment then observes four streams: click history, report data,
 * location history and errors. Each stream fills its own card: the over-time line chart, the
 * location list, the engagement bar card with the bounce pie card and count cards, or a no-data
 * state. The binding is kept on the fragment instance, and isViewInflated records whether
 * onCreateView reused it. When it was reused, the fetch and the back-stack-scoped observers are
 * skipped. initView must set up the card tabs before any observer calls getFragment on them.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.charts.model.data.Entry
import com.zoho.ma.CommonUtil
import com.zoho.ma.NavGraphDirections
import com.zoho.ma.R
import com.zoho.ma.base.BaseFragment
import com.zoho.ma.base.Globals
import com.zoho.ma.component.chart.BarChartCardView
import com.zoho.ma.component.chart.helper.LinearProgressDataHelper
import com.zoho.ma.component.chart.helper.MAChartHelper
import com.zoho.ma.component.chart.helper.SMSChartHelper
import com.zoho.ma.data.sms.LocationHistory
import com.zoho.ma.data.sms.SmsCampaignReportCountry
import com.zoho.ma.data.sms.SmsCampaignReportResponse
import com.zoho.ma.databinding.FragmentSmsReportsBinding
import com.zoho.ma.kmp.eventtracking.EventsUtil
import com.zoho.ma.kmp.eventtracking.event.CustomProperties
import com.zoho.ma.kmp.eventtracking.event.Event
import com.zoho.ma.kmp.eventtracking.event.Group
import com.zoho.ma.ktextensions.checkAndRemoveDotZeroSuffix
import com.zoho.ma.ktextensions.doOnApplyWindowInsets
import com.zoho.ma.ktextensions.getFormattedString
import com.zoho.ma.ktextensions.getStringOrHyphen
import com.zoho.ma.ktextensions.roundToOneDecimalValue
import com.zoho.ma.util.ViewUtils
import com.zoho.ma.util.getBackStackEntryObserver
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.campaignV3.CampaignSharedViewModel
import com.zoho.ma.viewpresenter.sms.SMSCampaignDetailViewItem
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsCampaignsSharedViewModel
import com.zoho.ma.viewpresenter.sms.viewmodel.SmsReportsViewModel
import com.zoho.ma.viewpresenter.viewpager.TabViewPagerFragment
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SmsReportSummaryFragment : BaseFragment() {

    /**
     * Kept between onCreateView calls; onCreateView hands back the same views whenever this is
     * already non-null.
     */
    private var _binding: FragmentSmsReportsBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private val smsReportsViewModel: SmsReportsViewModel by viewModel()
    private val campaignSharedViewModel: CampaignSharedViewModel by activityViewModels()
    private val campaignDetailSharedViewModel: SmsCampaignsSharedViewModel by activityViewModels()
    /**
     * Resolved through Koin with a named qualifier when the fragment is constructed. It is only
     * used to derive userLocale.
     */
    private val userPrefs : SharedPreferences = get(named("com.zoho.campaigns_preferences"))

    /**
     * Lazy, so the preferences are read only when the first line chart is initialised.
     */
    private val userLocale : Locale by lazy {  CommonUtil.getLocale(userPrefs) }
    /**
     * Runs on each clickHistory emission. A null or empty list shows the no-data state; otherwise
     * a 250dp line chart is built inside the over-time tab fragment. The shimmer is hidden in both
     * cases.
     */
    private val clickHistoryCountObserver = Observer<List<Entry>?> { list ->
        binding.opensByTimeCard.getFragment(
            SMSChartHelper.MESSAGE_OVER_TIME.toString(),
            this
        ) { fragment ->
            if (!list.isNullOrEmpty()) {
                // Create a container for a line chart
                val chartContainer = MAChartHelper.createChartInFrameLayout(
                    fragment, requireContext(),
                    ViewUtils.dpToPx(
                        250
                    )
                )
                // The container is configured with the user's locale before
                // setMessagesActivityChart puts the entries into it.
                MAChartHelper.initLineChart(
                    requireContext(),
                    chartContainer,
                    userLocale
                )
                SMSChartHelper.setMessagesActivityChart(
                    requireContext(),
                    chartContainer,
                    list
                )
                fragment.setHorizontalFlow()
                // A single legend entry, labelled with the clicks string and the mint colour.
                val legendDetails = arrayOf(
                    TabViewPagerFragment.LegendDetail(
                        getString(R.string.clicks),
                        R.color.ref_mint_500
                    )
                )
                fragment.addLegends(
                    arrayListOf(*legendDetails)
                )
            } else {
                fragment.showNoDataError()
            }
            // Hiding shimmer view
            fragment.hideShimmerView()
        }
    }
    /**
     * Shows the location rows only when at least one country has a positive click count, with a
     * null click counted as 0. For example, [A: null, B: 0] gives the no-data state, while [A: 0,
     * B: 3] gives two rows.
     */
    private val locationHistoryObserver = Observer<List<SmsCampaignReportCountry>?> { list ->
        binding.opensByLocationCardView.getFragment(
            SMSChartHelper.LOCATION.toString(),
            this
        ) { fragment ->
            if (!list.isNullOrEmpty()) {
                if (list.any { country -> (country.click ?: 0) > 0 }) {
                    // Earlier rows are removed before new ones are added, so the card reflects
                    // only this list.
                    fragment.removeAllViewsExceptFlow()
                    fragment.showContentWithFlowLayout()
                    // Each country becomes a Row of its name (empty when null) and its click count
                    // as a Double. The lambda passed last stores the list and opens the location
                    // stats screen.
                    LinearProgressDataHelper.setData(
                        binding.opensByLocationCardView,
                        true,
                        fragment.requireContext(),
                        fragment.stateViews!!,
                        list.map { location ->
                            TabViewPagerFragment.Row(
                                location.country.orEmpty(),
                                (location.click ?: 0).toDouble()
                            )
                        },
                        null,
                        true,
                        CommonUtil.locationColorsArray,
                        true
                    ) {
                        // Written to the activity-scoped view model before navigating, so the
                        // destination can read the full country list. A null click stays null
                        // after the Long conversion.
                        campaignSharedViewModel.locationHistoryList =
                            list.map { country ->
                                LocationHistory(
                                    country.countryCode,
                                    country.country,
                                    country.click?.toLong()
                                )
                            }

                        fragment.findNavController()
                            .navigate(
                                NavGraphDirections.toLocationStats()
                            )
                    }
                } else {
                    fragment.showNoDataError()
                }
            } else {
                fragment.showNoDataError()
            }
            // Hiding shimmer view
            fragment.hideShimmerView()
        }
    }
    /**
     * Chooses one of three outcomes for a report emission: the awaiting-data state, the content
     * with both charts in no-data, or the full stats.
     */
    private val recipientCountObserver = Observer<SmsCampaignReportResponse?> { smsReportResponse ->
        val summary = smsReportResponse?.reports?.summary
        // The awaiting-data state is used when a reports object exists but every field is empty. A
        // null response skips this check and reaches the summary-null branch below.
        if (smsReportResponse != null && hasEmptyReportsPayload(smsReportResponse)) {
            showNoReportGeneratedState()
            return@Observer
        }
        // With no summary, the content is still shown, but both chart cards show their empty
        // states.
        if (summary == null) {
            showReportContent()
            binding.engagementCardView.showNoDataError()
            binding.deliveryStatCardview.showNoReport()
            return@Observer
        }

        showReportContent()
        // Every missing count is taken as 0, so the arithmetic below never sees null.
        val sent: Int = summary.sent ?: 0
        val delivered: Int = summary.delivered ?: 0
        val clicked: Int = summary.click ?: 0
        val bounced: Int = summary.bounces ?: 0
        val unsubscribed: Int = summary.unsub ?: 0
        val hardBounceCount: Int = summary.hardBounced ?: 0
        val softBounceCount: Int = summary.softBounced ?: 0

        // Nothing was sent and nothing bounced, so the report is treated as not generated yet,
        // even though a summary exists.
        if (sent == 0 && hardBounceCount == 0 && softBounceCount == 0) {
            showNoReportGeneratedState()
            return@Observer
        }

        // Each count is a percentage of sent. For example, 45 delivered of 60 sent gives 45/60*100
        // = 75.0 before roundToOneDecimalValue.
        val deliveredPercentage = percentage(delivered, sent)
        val clickedPercentage = percentage(clicked, sent)
        val bouncedPercentage = percentage(bounced, sent)
        val unsubscribedPercentage = percentage(unsubscribed, sent)
        // All four values are zero when every count is 0, or when sent is 0 but bounces exist,
        // because percentage returns 0.0 for a zero total.
        val engagementStatsEmpty = deliveredPercentage == 0.0 &&
            clickedPercentage == 0.0 &&
            bouncedPercentage == 0.0 &&
            unsubscribedPercentage == 0.0
        if (engagementStatsEmpty) {
            binding.engagementCardView.showNoDataError()
        } else {
            val engagementData = BarChartCardView.EngagementData(
                getString(R.string.stats_engagement_stats),
                sent.toString(),
                BarChartCardView.EngagementChartData(
                    getString(R.string.status_delivered),
                    getFormattedString(delivered.toString(), requireContext()) ?: "0",
                    deliveredPercentage
                ),
                BarChartCardView.EngagementChartData(
                    getString(R.string.clicked),
                    getFormattedString(clicked.toString(), requireContext()) ?: "0",
                    clickedPercentage
                ),
                BarChartCardView.EngagementChartData(
                    getString(R.string.status_bounced),
                    getFormattedString(bounced.toString(), requireContext()) ?: "0",
                    bouncedPercentage
                ),
                BarChartCardView.EngagementChartData(
                    getString(R.string.status_unsubscribed),
                    getFormattedString(unsubscribed.toString(), requireContext()) ?: "0",
                    unsubscribedPercentage
                ),
                getString(R.string.status_sent)
            )
            // The colours follow the row order: delivered mint, clicked cyan, bounced orange,
            // unsubscribed pink.
            binding.engagementCardView.setData(
                engagementData,
                arrayListOf(
                    requireContext().getColor(R.color.ref_mint_500),
                    requireContext().getColor(R.color.ref_cyan_500),
                    requireContext().getColor(R.color.ref_orange_500),
                    requireContext().getColor(R.color.ref_pink_500)
                )
            )
        }

        // Read once per emission and captured by every card listener below. It throws if the
        // shared detail is unset, has another type, or has no campaign ID.
        val campaignId: String =
            (campaignDetailSharedViewModel.smsCampaignDetail.value!! as SMSCampaignDetailViewItem).smsCampaignID!!
        // Each count card follows the same pattern. It shows its count through getStringOrHyphen,
        // and a tap logs REPORT_CARD_CLICKED with a type string, then opens recipientsStatistics
        // with the campaign ID, 100, that same type string and the count.
        binding.sentStatCard.updateCount(
            count = getStringOrHyphen(sent.toString()),
            listener = View.OnClickListener {
                EventsUtil.addEvent(
                    Group.SMS_CAMPAIGNS,
                    Event.REPORT_CARD_CLICKED,
                    hashMapOf(
                        CustomProperties.TYPE to "sentcontacts"
                    )
                )
                findNavController().navigate(
                    NavGraphDirections.recipientsStatistics(
                        campaignId,
                        100,
                        "sentcontacts",
                        sent.toString()
                    )
                )
            }
        )
        // Delivered card; the type is deliveredcontacts.
        binding.deliveredStatCard.updateCount(
            count = getStringOrHyphen(delivered.toString()),
            listener = View.OnClickListener {
                EventsUtil.addEvent(
                    Group.SMS_CAMPAIGNS,
                    Event.REPORT_CARD_CLICKED,
                    hashMapOf(
                        CustomProperties.TYPE to "deliveredcontacts"
                    )
                )
                findNavController().navigate(
                    NavGraphDirections.recipientsStatistics(
                        campaignId,
                        100,
                        "deliveredcontacts",
                        delivered.toString()
                    )
                )
            }
        )
        // Clicked card; the type is clickedcontacts.
        binding.clickedStatCard.updateCount(
            count = getStringOrHyphen(clicked.toString()),
            listener = View.OnClickListener {
                EventsUtil.addEvent(
                    Group.SMS_CAMPAIGNS,
                    Event.REPORT_CARD_CLICKED,
                    hashMapOf(
                        CustomProperties.TYPE to "clickedcontacts"
                    )
                )
                findNavController().navigate(
                    NavGraphDirections.recipientsStatistics(
                        campaignId,
                        100,
                        "clickedcontacts",
                        clicked.toString()
                    )
                )
            }
        )
        // Shows the bounced total; the type hard_bounce is used for both the event and the
        // navigation.
        binding.bouncedStatCard.updateCount(
            count = getStringOrHyphen(bounced.toString()),
            listener = View.OnClickListener {
                EventsUtil.addEvent(
                    Group.SMS_CAMPAIGNS,
                    Event.REPORT_CARD_CLICKED,
                    hashMapOf(
                        CustomProperties.TYPE to "hard_bounce"
                    )
                )
                findNavController().navigate(
                    NavGraphDirections.recipientsStatistics(
                        campaignId,
                        100,
                        "hard_bounce",
                        bounced.toString()
                    )
                )
            }
        )
        // Unsubscribed card; the type is unsubscribed.
        binding.unSubscribedStatCard.updateCount(
            count = getStringOrHyphen(unsubscribed.toString()),
            listener = View.OnClickListener {
                EventsUtil.addEvent(
                    Group.SMS_CAMPAIGNS,
                    Event.REPORT_CARD_CLICKED,
                    hashMapOf(
                        CustomProperties.TYPE to "unsubscribed"
                    )
                )
                findNavController().navigate(
                    NavGraphDirections.recipientsStatistics(
                        campaignId,
                        100,
                        "unsubscribed",
                        unsubscribed.toString()
                    )
                )
            }
        )

        // The bounce shares are also percentages of sent, converted to Float for the pie entries.
        val hardBouncePercentage = percentage(hardBounceCount, sent)
        val softBouncePercentage = percentage(softBounceCount, sent)
        setValuesForDeliveryStats(softBouncePercentage.toFloat(), hardBouncePercentage.toFloat())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A reused binding marks the view as already inflated, which makes onViewCreated skip the
        // fetch and the observer registration.
        _binding = if (_binding == null) {
            isViewInflated = false
            FragmentSmsReportsBinding.inflate(inflater, container, false)
        } else {
            isViewInflated = true
            binding
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // These observers belong to the detail container's back-stack entry, not to the view.
        // Registering them only on the first inflation avoids adding them again each time the view
        // is recreated.
        if (isViewInflated.not()){
            // No fetch happens when the fragment is restored from saved state.
            if (savedInstanceState == null) {
                fetchSmsReportData()
            }
            initObservers()
            smsReportsViewModel.errorOccurred.observe(
                getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment)
            ) { errorDetails ->
                when (errorDetails.first) {
                    // Each error type changes only its own card to no-data; any other value is
                    // ignored.
                    SmsReportsViewModel.ReportsError.CLICK_HISTORY -> binding.opensByTimeCard.getFragment(
                        SMSChartHelper.MESSAGE_OVER_TIME.toString(),
                        this
                    ) { fragment -> fragment.showNoDataError() }

                    SmsReportsViewModel.ReportsError.LOCATION_HISTORY -> {
                        binding.opensByLocationCardView.getFragment(
                            SMSChartHelper.LOCATION.toString(),
                            this
                        ) { fragment -> fragment.showNoDataError() }
                    }

                    // A recipient-count error clears both the engagement card and the bounce card,
                    // the same as the summary-null path.
                    SmsReportsViewModel.ReportsError.RECIPIENT_COUNT -> {
                        binding.engagementCardView.showNoDataError()
                        binding.deliveryStatCardview.showNoReport()
                    }

                    else -> {
                        //no-op
                    }
                }
            }
        }
        // Unlike the other streams, this one is tied to the view lifecycle and is registered on
        // every onViewCreated, including when the binding is reused.
        smsReportsViewModel.locationHistory.observe(viewLifecycleOwner, locationHistoryObserver)
    }

    /**
     * Requires CAMP_ID in the arguments (newInstance puts it there); if it is missing, the call
     * throws.
     */
    private fun fetchSmsReportData() {
        smsReportsViewModel.fetchReport(
            Globals.portalId,
            Globals.workspaceId,
            requireArguments().getString(CAMP_ID)!!
        )
    }

    /**
     * A zero or negative total returns 0.0 instead of dividing. For example, percentage(3, 0) is
     * 0.0, while percentage(1, 3) is roundToOneDecimalValue(33.33…).
     */
    private fun percentage(count: Int, total: Int): Double {
        if (total <= 0) {
            return 0.0
        }
        return roundToOneDecimalValue(count.toDouble() / total.toDouble() * 100.0).toDouble()
    }

    /**
     * A null reports object returns false, so the caller treats it as the summary-null case and
     * not as an empty payload.
     */
    private fun hasEmptyReportsPayload(smsReportResponse: SmsCampaignReportResponse): Boolean {
        val reports = smsReportResponse.reports ?: return false
        return reports.summary == null &&
            reports.startTime == null &&
            reports.endTime == null &&
            reports.interval == null &&
            reports.cost == null &&
            reports.countries.isNullOrEmpty() &&
            reports.time.isNullOrEmpty()
    }

    /**
     * Hides every card and the stats row, then shows a full-screen message with an icon and no
     * retry.
     */
    private fun showNoReportGeneratedState() {
        binding.engagementCardView.visibility = View.GONE
        binding.deliveryStatCardview.visibility = View.GONE
        binding.opensByTimeCard.visibility = View.GONE
        binding.opensByLocationCardView.visibility = View.GONE
        binding.stats.visibility = View.GONE
        binding.reportStateView.showError(
            DataState.FullScreenError<Any>(
                title = R.string.awaiting_sufficient_data_for_report_generation_check_back_later,
                isRetryRequired = false,
                icon = R.drawable.no_report_generated_24
            ).toEmptyStateData()
        )
    }

    /**
     * Reverses showNoReportGeneratedState, so a later emission with data can bring the content
     * back.
     */
    private fun showReportContent() {
        binding.reportStateView.hide()
        binding.stats.visibility = View.VISIBLE
        binding.engagementCardView.visibility = View.VISIBLE
        binding.deliveryStatCardview.visibility = View.VISIBLE
        binding.opensByTimeCard.visibility = View.VISIBLE
        binding.opensByLocationCardView.visibility = View.VISIBLE
    }

    /**
     * The tab setup here must come before any observer looks up the tab fragments by ID.
     */
    private fun initView() {
        binding.deliveryStatCardview.setTitle(
            requireContext().getString(R.string.stats_bounce_stats)
        )

        // The location card uses the LOCATION tab, and the over-time card uses MESSAGE_OVER_TIME.
        // Both are 250dp high and have swiping disabled.
        setLocationTab()
        setSmsActivityTab()
    }

    /**
     * If both values are zero, the card shows its no-report state and nothing else changes.
     * Otherwise the card shows its content view and is filled from the two percentages.
     */
    private fun setValuesForDeliveryStats(softBounce: Float, hardBounce: Float) {
        if (softBounce == 0f && hardBounce == 0f) {
            binding.deliveryStatCardview.showNoReport()
            return
        } else {
            binding.deliveryStatCardview.showContentView()
        }
        // The three entries, in order, are hard bounce, soft bounce and their sum.
        val chartData = PieDataSet(
            arrayListOf(
                PieEntry(hardBounce),
                PieEntry(softBounce),
                PieEntry(hardBounce + softBounce)
            ), ""
        )

        binding.deliveryStatCardview.setChartData(chartData)
        // Float text with a ".0" suffix is trimmed: 2.0f shows as "2", while 2.5f stays "2.5".
        binding.deliveryStatCardview.setHardBounceValue(hardBounce.toString().checkAndRemoveDotZeroSuffix())
        binding.deliveryStatCardview.setSoftBounceValue(softBounce.toString().checkAndRemoveDotZeroSuffix())
        binding.deliveryStatCardview.visibility = View.VISIBLE
    }

    private fun setLocationTab() {
        binding.opensByLocationCardView.setData(
            this,
            ViewUtils.dpToPx(250),
            SMSChartHelper.LOCATION,
            SMSChartHelper.getAllIds(),
            isSwipeEnabled = false
        )
    }

    private fun setSmsActivityTab() {
        binding.opensByTimeCard.setData(
            this,
            ViewUtils.dpToPx(250),
            SMSChartHelper.MESSAGE_OVER_TIME,
            SMSChartHelper.getAllIds(),
            isSwipeEnabled = false
        )
    }

    private fun initObservers() {
        smsReportsViewModel.apply {
            clickHistory.observe(
                getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment),
                clickHistoryCountObserver
            )
            reportData.observe(
                getBackStackEntryObserver(R.id.smscampaignDetailContainerFragment),
                recipientCountObserver
            )
        }
    }

    /**
     * Bottom padding becomes the system window inset plus the detail screen's bottom inset. The
     * left, top and right padding are kept.
     */
    override fun setInsets() {
        super.setInsets()
        binding.root.apply {
            doOnApplyWindowInsets { _, windowInsets, _ ->
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    windowInsets.systemWindowInsetBottom + ViewUtils.detailBottomInsets
                )
            }
        }
    }

    companion object {
        const val CAMP_ID = "campId"
        /**
         * The campaign ID is stored under CAMP_ID, where fetchSmsReportData reads it.
         */
        fun newInstance(
            campId: String
        ): SmsReportSummaryFragment {
            val fragment = SmsReportSummaryFragment()
            fragment.arguments = Bundle().apply {
                putString(CAMP_ID, campId)
            }
            return fragment
        }
    }

}

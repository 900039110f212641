/*
 * Shows a campaign's report summary as charts and counts, and lets the user drag any summary card
 * out as a PNG image. The shared activity view model's campaign detail LiveData feeds
 * campaignDetailObserver, which calls updateView at once or after a delay so that an animation
 * still running can finish first. updateView fills five sections: open/click/unopened bars,
 * delivered/bounce/unsent pie, user agents, social reach rings and opens by time and location.
 * Each section is hidden when its data is missing. Card clicks are emitted as events on a second
 * activity-scoped view model, while user-agent clicks go to a listener taken in onAttach. A
 * related-campaign flag read from the arguments hides every section except the first two cards.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import android.content.ClipData
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.BuildConfig
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.components.ConcentricCircleChart
import com.zoho.campaigns.databinding.FragmentCampaignDetailSummaryBinding
import com.zoho.campaigns.databinding.RowViewOpenByLocationBinding
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignReach
import com.zoho.campaigns.domain.campaign.model.OpensByLocation
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailSharedViewModel
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentRecyclerViewAdapter

import java.io.File
import java.io.FileOutputStream

/**
 * Must be created through newInstance, or with some other arguments bundle, because onCreate reads
 * the related-campaign flag with requireArguments, which throws when no arguments were set.
 */
class CampaignReportSummaryFragment : Fragment() {
    private var _binding: FragmentCampaignDetailSummaryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Starts at 0, so the first update without animation sees a very large elapsed time and runs
     * immediately rather than being delayed.
     */
    private var chartAnimationStartedTime: Long = 0
    private var isRelatedCampaign: Boolean = false
    private var margin24Dp: Int = 0
    /**
     * Holds the delayed updateView calls that the observer posts; onDestroyView clears it.
     */
    private val delayedUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Set on each long press to the newly written PNG; each drag replaces it.
     */
    var file: File? = null
    private lateinit var listener: CampaignDetailPagerFragmentListener
    private val campaignDetailSharedViewModel by activityViewModels<CampaignDetailSharedViewModel>()
    /**
     * Folder in the app cache where the dragged card images are written; created in onViewCreated
     * and created again on long press if it has since been removed.
     */
    private var subDirectory: File? = null
    /**
     * Dot colours for the opens-by-location rows: indices 0 to 3 go to the four largest locations
     * and index 4 goes to the combined others row.
     */
    private val colorArray = arrayOf(
        R.color.opensByLocationColor1,
        R.color.opensByLocationColor2,
        R.color.opensByLocationColor3,
        R.color.opensByLocationColor4,
        R.color.opensByLocationColor5
    )
    internal val campaignDetailEventsHandlerViewModel by activityViewModels<CampaignDetailEventsHandlerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRelatedCampaign = requireArguments().getBoolean((IS_RELATED_CAMPAIGN), false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentCampaignDetailSummaryBinding.inflate(inflater, container, false).run {
            _binding = this
            binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached here because updateView reuses this margin when it adjusts neighbouring cards
        // after a section is hidden.
        margin24Dp = requireContext().resources.getDimensionPixelSize(R.dimen.dp24)
        binding.opensByTimeCard.isClickable = true
        // A related campaign keeps only the open/click/unopened and delivered/bounce/unsent cards;
        // every other title and card is hidden.
        if (isRelatedCampaign) {
            binding.userAgentTitle.gone()
            binding.userAgentRecyclerView.gone()
            binding.reachCard.gone()
            binding.reachTitle.gone()
            binding.opensByTimeTitle.gone()
            binding.opensByTimeCard.gone()
            binding.opensByLocationTitle.gone()
            binding.opensByLocationCardView.gone()
            // On tablets the two remaining cards are restacked: both span the parent with 24dp
            // side margins, the delivered card is pushed down from the top by margin_376dp, and
            // the open/click card sits between the parent top and the delivered card.
            if (isTablet()) {
                val itemStartMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_376dp)
                val changeLayoutConstraintSets = ConstraintSet()
                changeLayoutConstraintSets.apply {
                    clone(binding.campaignSummaryConstraintLayout)
                    connect(
                        binding.openClickUnOpenedCard.id,
                        ConstraintSet.TOP,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        binding.openClickUnOpenedCard.id,
                        ConstraintSet.END,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.END
                    )
                    connect(
                        binding.openClickUnOpenedCard.id,
                        ConstraintSet.START,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.START
                    )
                    connect(
                        binding.openClickUnOpenedCard.id,
                        ConstraintSet.BOTTOM,
                        binding.deliveredBounceUnSentCard.id,
                        ConstraintSet.TOP
                    )
                    setMargin(binding.openClickUnOpenedCard.id, ConstraintSet.START, margin24Dp)
                    setMargin(binding.openClickUnOpenedCard.id, ConstraintSet.END, margin24Dp)
                    setMargin(binding.openClickUnOpenedCard.id, ConstraintSet.BOTTOM, margin24Dp)
                    connect(
                        binding.deliveredBounceUnSentCard.id,
                        ConstraintSet.TOP,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        binding.deliveredBounceUnSentCard.id,
                        ConstraintSet.START,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.START
                    )
                    connect(
                        binding.deliveredBounceUnSentCard.id,
                        ConstraintSet.END,
                        binding.campaignSummaryConstraintLayout.id,
                        ConstraintSet.END
                    )
                    setMargin(binding.deliveredBounceUnSentCard.id, ConstraintSet.TOP, itemStartMargin)
                    setMargin(binding.deliveredBounceUnSentCard.id, ConstraintSet.START, margin24Dp)
                    setMargin(binding.deliveredBounceUnSentCard.id, ConstraintSet.END, margin24Dp)
                }
                binding.campaignSummaryConstraintLayout.setConstraintSet(changeLayoutConstraintSets)
            }
        }
        // Runs once before the first draw, after measurement, so the summary layout's width is
        // capped at detailViewMaxWidth on wide screens.
        binding.campaignSummaryConstraintLayout.doOnPreDraw {
            if (it.measuredWidth > requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)) {
                val changeWidthParams: ViewGroup.LayoutParams = it.layoutParams
                changeWidthParams.width = requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
                it.layoutParams = changeWidthParams
            }
        }
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and start
        // again on a new view.
        campaignDetailSharedViewModel.campaignDetailLiveData.observe(viewLifecycleOwner, campaignDetailObserver)
        subDirectory = File(requireContext().cacheDir, Constants.DragAndDropConstants.SUB_DIRECTORY_NAME)
        // mkdir makes only this one level; cacheDir itself is expected to exist.
        if (!subDirectory!!.exists()) subDirectory!!.mkdir()

        // Each card gets a long-press handler that exports its current look as an image for drag
        // and drop.
        convertViewToImageForDragging(binding.openClickUnOpenedCard)
        convertViewToImageForDragging(binding.deliveredBounceUnSentCard)
        convertViewToImageForDragging(binding.reachCard)
        convertViewToImageForDragging(binding.opensByLocationCardView)
        convertViewToImageForDragging(binding.opensByTimeCard)
    }

    override fun onDestroyView() {
        // Drops any updateView still waiting from the observer so that it cannot run after the
        // view is gone.
        delayedUpdateHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority over the host activity as the listener; if the chosen
        // one does not implement CampaignDetailPagerFragmentListener, the cast throws
        // ClassCastException.
        listener = (parentFragment?:context) as CampaignDetailPagerFragmentListener
    }

    private val campaignDetailObserver = Observer<CampaignDetail> { campaignDetail ->
        /*
         *  When animation is requested, the charts are updated with animation and the start time is recorded.
         *  Otherwise, if a chart animation started less than 800 milliseconds ago, the update is delayed
         *  until those 800 milliseconds have passed; else updateView is called immediately.
         * */
        if (campaignDetailSharedViewModel.shouldAnimate.value == true) {
            updateView(campaignDetail, true)
            // The time is recorded after updateView starts the 800 ms chart animations, and later
            // updates measure their wait from here.
            chartAnimationStartedTime = System.currentTimeMillis()
        } else {
            val timePassed: Long = System.currentTimeMillis() - chartAnimationStartedTime
            if (timePassed >= 800) {
                updateView(campaignDetail, false)
            } else {
                // Example: an update arriving 300 ms after an animated one is posted with a 500 ms
                // delay. Each delayed call keeps its own campaignDetail, so several quick updates
                // each run in turn.
                delayedUpdateHandler.postDelayed({
                    updateView(campaignDetail, false)
                }, 800 - timePassed)
            }
        }
    }

    /**
     * Rebuilds every section from one CampaignDetail and can run many times. The location views
     * are cleared first so rows don't pile up. shouldAnimate chooses between an 800 ms Y animation
     * and a plain redraw for each chart.
     */
    fun updateView(campaignDetail: CampaignDetail, shouldAnimate: Boolean) {
        val campaignReport = campaignDetail.campaignReport
        if (campaignReport != null) {
            // In tablet landscape the legend dots of the delivered/bounce/unsent card are anchored
            // to the end guideline of its pie chart.
            if (isTablet() && AppUtil.getDeviceOrientation() == ORIENTATION_LANDSCAPE) {
                val deliveredBounceUnSentLayoutGuideLineConstraint = ConstraintSet()
                deliveredBounceUnSentLayoutGuideLineConstraint.apply {
                    clone(binding.deliveredBounceUnSentLayout.deliveredBounceUnSentConstraintLayout)
                    connect(
                        R.id.deliveredDotView,
                        ConstraintSet.START,
                        R.id.pieChartEndGuideline,
                        ConstraintSet.END
                    )
                    connect(
                        R.id.bounceDotView,
                        ConstraintSet.START,
                        R.id.pieChartEndGuideline,
                        ConstraintSet.END
                    )
                    connect(
                        R.id.unSentDotView,
                        ConstraintSet.START,
                        R.id.pieChartEndGuideline,
                        ConstraintSet.END
                    )
                }
                binding.deliveredBounceUnSentLayout.deliveredBounceUnSentConstraintLayout.setConstraintSet(
                    deliveredBounceUnSentLayoutGuideLineConstraint
                )
            }

            binding.openClickUnOpenedLayout.mailsDeliveredCount.text = campaignReport.delivered
            binding.openClickUnOpenedLayout.mailsDeliveredTotalCount.text = campaignReport.sent
            binding.openClickUnOpenedLayout.ctorPercentView.percentValue.text = campaignReport.clicksPerOpenRate
            binding.openClickUnOpenedLayout.openCount.text = campaignReport.uniqueOpened
            binding.openClickUnOpenedLayout.clickCount.text = campaignReport.uniqueClicked
            binding.openClickUnOpenedLayout.unOpenedCount.text = campaignReport.unopened
            binding.deliveredBounceUnSentLayout.deliveredPercentageTextView.percentValue.text = campaignReport.deliveredPercentage
            binding.deliveredBounceUnSentLayout.bouncePercentageTextView.percentValue.text = campaignReport.bouncePercentage
            binding.deliveredBounceUnSentLayout.unSentPercentageTextView.percentValue.text = campaignReport.unsentPercentage
            binding.deliveredBounceUnSentLayout.unSubscriberPercentView.percentValue.text = campaignReport.unSubscribersPercentage
            binding.deliveredBounceUnSentLayout.complaintPercentView.percentValue.text = campaignReport.complaintsPercentage

            // Related campaigns get no click handlers on these cards; for others each click emits
            // the campaign key with a fixed index array to the events view model.
            if (!isRelatedCampaign) {
                binding.openClickUnOpenedCard.setOnClickListener {
                    performCoroutine {
                        campaignDetailEventsHandlerViewModel.openClickUnOpenedCardClicked.emit(
                            Pair(
                                campaignDetail.campaign.key,
                                intArrayOf(0, 1, 2)
                            )
                        )
                    }
                }

                binding.deliveredBounceUnSentCard.setOnClickListener {
                    performCoroutine {
                        campaignDetailEventsHandlerViewModel.deliveredBouncedUnsentClickEvent.emit(
                            Pair(
                                campaignDetail.campaign.key,
                                intArrayOf(8, 4, 9, 10, 11)
                            )
                        )
                    }
                }
            }
            // Bars are placed at x positions 0, 1 and 2 for unique opened, unique clicked and
            // unopened, using the percentage strings parsed to Float.
            val openClickUnOpenedCharData: MutableList<BarEntry> = mutableListOf()

            // toFloat throws NumberFormatException if a percentage string is not numeric.
            val uniqueOpenChartVaule = campaignReport.uniqueOpenedPercentage.toFloat()
            openClickUnOpenedCharData.add(BarEntry(0f, uniqueOpenChartVaule))

            val uniqueClickChartVaule = campaignReport.uniqueClickedPercentage.toFloat()
            openClickUnOpenedCharData.add(BarEntry(1f, uniqueClickChartVaule))

            val unOpenedChartVaule = campaignReport.unopenedPercentage.toFloat()
            openClickUnOpenedCharData.add(BarEntry(2f, unOpenedChartVaule))

            val barDataSet = BarDataSet(openClickUnOpenedCharData, "")
            binding.openClickUnOpenedLayout.openClickUnOpenedChart.setPropertiesAndDataForOpenClickUnOpenedChart(barDataSet)
            if (shouldAnimate) {
                binding.openClickUnOpenedLayout.openClickUnOpenedChart.animateY(800, Easing.EaseInBack)
            } else {
                binding.openClickUnOpenedLayout.openClickUnOpenedChart.invalidate()
            }

            val deliveredBounceUnSentCharData: MutableList<PieEntry> = mutableListOf()

            val deliveredCharVaule = campaignReport.deliveredPercentage.toFloat()
            deliveredBounceUnSentCharData.add(PieEntry(deliveredCharVaule))

            val bounceChartValue = campaignReport.bouncePercentage.toFloat()
            deliveredBounceUnSentCharData.add(PieEntry(bounceChartValue))

            val unSentChartValue = campaignReport.unsentPercentage.toFloat()
            deliveredBounceUnSentCharData.add(PieEntry(unSentChartValue))

            // The fourth slice equals the sum of the first three, so the real slices always fill
            // half of the data set's total. Example: 90 + 6 + 4 gives a fourth slice of 100 out of
            // a total of 200.
            val filerChartValue = campaignReport.deliveredPercentage.toFloat() + campaignReport.bouncePercentage.toFloat()+campaignReport.unsentPercentage.toFloat()
            deliveredBounceUnSentCharData.add(PieEntry(filerChartValue))

            val pieDataSet = PieDataSet(deliveredBounceUnSentCharData, "")
            binding.deliveredBounceUnSentLayout.deliveredBounceUnSentChart.setPropertiesAndDataForDeliveredBounceUnSentChart(pieDataSet)
            if (shouldAnimate) {
                binding.deliveredBounceUnSentLayout.deliveredBounceUnSentChart.animateY(800, Easing.EaseInBack)
            } else {
                binding.deliveredBounceUnSentLayout.deliveredBounceUnSentChart.invalidate()
            }
        }

        val userAgentStats = campaignDetail.userAgentStats
        // The horizontal user-agent list is built only when stats exist and are not empty.
        // Otherwise its list and title are hidden and the reach title takes a 24dp top margin.
        if (userAgentStats!=null && !userAgentStats.isUserAgentEmpty()) {
            val manager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.userAgentRecyclerView.layoutManager = manager
            binding.userAgentRecyclerView.adapter = UserAgentRecyclerViewAdapter(
                requireContext(),
                binding.userAgentRecyclerView,
                userAgentStats,
                object : UserAgentRecyclerViewAdapter.OnUserAgentClickListener {
                    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
                        // Indices 0 to 2 log the devices, email-clients and browsers analytics
                        // events; every index, logged or not, is then passed to the listener.
                        when (index) {
                            0 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_UserAgents_Devices_Open)
                            1 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_UserAgents_EmailClients_Open)
                            2 -> AppticsEvents.addEvent(ZAEvents.Campaigns.DV_UserAgents_Browsers_Open)
                        }
                        listener.onUserAgentClicked(userAgentStats, index)
                    }
                }
            )
        } else {
            binding.userAgentRecyclerView.gone()
            binding.userAgentTitle.gone()
            binding.reachTitle.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.dp24)
                setLayoutParams(layoutParams)
            }
        }

        val campaignReach: CampaignReach? = campaignDetail.campaignReach
        // Is true only when reach data is present and not empty, so a null campaignReach goes to
        // the else branch.
        if (campaignReach?.isEmpty() == false) {
            val serviceCountList: ArrayList<Pair<String, Int>> = arrayListOf()
            val zeroCountServiceList: MutableList<Pair<String, Int>> = mutableListOf()
            var othersService: Pair<String, Int>? = null
            var totalReach: Pair<String, Int>? = null
            // Types 0 to 5 cover six counts from getServiceWithCount. Others (2) and total (3) are
            // kept aside, and the four named services are split into non-zero and zero lists, so
            // serviceCountList never holds more than four entries.
            for (reachType in 0 until 6) {
                val service = getServiceWithCount(reachType, campaignReach)
                when (reachType) {
                    2 -> othersService = service
                    3 -> totalReach = service
                    else -> {
                        if (service.second != 0) serviceCountList.add(service)
                        else zeroCountServiceList.add(service)
                    }
                }
            }
            // Largest first, so the first three entries become the chart rings.
            if (serviceCountList.size > 1) {
                serviceCountList.sortByDescending { it.second }
            }
            val concentricChartEntryList: ArrayList<ConcentricCircleChart.Entry> = arrayListOf()
            for (index in 0..2) {
                if (index < serviceCountList.size) {
                    val entry = ConcentricCircleChart.Entry(
                        serviceCountList[index].first,
                        serviceCountList[index].second.toFloat()
                    )
                    concentricChartEntryList.add(entry)
                }
            }
            // With at most four services, index 3 is the only one that can fall outside the top
            // three, and it is merged into the others count. Example: mail 50, Facebook 20,
            // LinkedIn 10, X 8, others 5 gives rings 50, 20, 10 and an others ring of 13.
            var othersCount = if (serviceCountList.size > 3) serviceCountList[3].second.toFloat() else 0f
            othersCount += othersService?.second ?: 0
            // The others ring is added only when the merged count is non-zero, so zero counts
            // never become rings.
            if (othersCount != 0f) concentricChartEntryList.add(ConcentricCircleChart.Entry(othersService!!.first, othersCount))

            // The list sent on a reach-card click holds the non-zero services sorted, then the
            // zero ones, then others and total last.
            serviceCountList.addAll(zeroCountServiceList)
            serviceCountList.add(othersService!!)
            serviceCountList.add(totalReach!!)

            binding.campaignReachChart.setChartData(
                concentricChartEntryList,
                arrayOf(R.color.reachFirstColor, R.color.reachSecondColor, R.color.reachThirdColor, R.color.reachFourthColor)
            )
            binding.reachCard.setOnClickListener {
                performCoroutine {
                    campaignDetailEventsHandlerViewModel.reachCardClickListener.emit(serviceCountList)
                }
            }
        } else {
            // With no reach data, the tablet layout gives the opens-by-time card a 24dp start
            // margin in place of the hidden reach card beside it.
            binding.reachFrameLayout.gone()
            binding.reachTitle.gone()
            if (isTablet()) {
                val openByTimeCardParams = binding.opensByTimeCard.layoutParams as FrameLayout.LayoutParams
                openByTimeCardParams.marginStart = margin24Dp
                binding.opensByTimeCard.layoutParams = openByTimeCardParams
            }
        }

        val opensByTimeList = campaignDetail.opensByTimeList
        if (!opensByTimeList.isNullOrEmpty()) {
            // Each point's x value is its position in the list and its y value is that period's
            // open count; the title shows the sum of all counts.
            var totalOpens = 0

            val lineDataSetValues: MutableList<Entry> = mutableListOf()

                for (opensIndex in opensByTimeList.indices) {
                    totalOpens += opensByTimeList[opensIndex].opensCount
                    lineDataSetValues.add(
                        Entry(
                            opensIndex.toFloat(),
                            opensByTimeList[opensIndex].opensCount.toFloat()
                        )
                    )
                }
            binding.totalOpensCount.text = totalOpens.toString()

            val lineDataSet = LineDataSet(lineDataSetValues, "")
            binding.opensByTimeChart.setDataAndPropertiesForOpensByTimeChart(lineDataSet, object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Maps an axis x value back to its list index to show that item's displayDate.
                    // Values outside the list get an empty label, and fractional values are
                    // truncated by toInt.
                    return if ((value >= 0) && (value < opensByTimeList.size)) {
                        opensByTimeList[value.toInt()].displayDate
                    } else {
                        ""
                    }
                }
            })
            if (shouldAnimate)
                binding.opensByTimeChart.animateY(800, Easing.EaseOutBack)
            else
                binding.opensByTimeChart.invalidate()
        } else {
            binding.opensByTimeTitle.gone()
            binding.opensByTimeFrameLayout.gone()
            // With no opens-by-time data, the tablet layout gives the reach card a 24dp end margin
            // in place of the hidden card.
            if (isTablet()) {
                val reachCardParams = binding.reachCard.layoutParams as FrameLayout.LayoutParams
                reachCardParams.marginEnd = margin24Dp
                binding.reachCard.layoutParams = reachCardParams
            }
        }

        // Sorted copy, largest count first, so the four largest locations get their own slices and
        // rows.
        val opensByLocations = campaignDetail.opensByLocations?.sortedByDescending { it.locationCount }
        var otherLocationSum = 0
        val dataSetEntries: MutableList<PieEntry> = mutableListOf()
        val layoutInflate: LayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Both containers are cleared so a repeated update replaces the previous slices and rows
        // instead of adding to them.
        binding.openByLocationLayout.contactChart.removeAllViews()
        binding.openByLocationLayout.contactLocationLinearLayout.removeAllViews()

        if (!opensByLocations.isNullOrEmpty()) {
            val totalOpenLocation: Int

            var rowLayout: RowViewOpenByLocationBinding

            var totalSumPieChart = 0f

            opensByLocations.forEach { location ->
                totalSumPieChart += location.locationCount
            }

            // Total of all locations, including those later merged into others, shown as the total
            // opens count.
            totalOpenLocation = totalSumPieChart.toInt()

            for (contactListIndex in opensByLocations.indices) {
                rowLayout = RowViewOpenByLocationBinding.inflate(layoutInflate, binding.openByLocationLayout.contactLocationLinearLayout, false)
                // Indices 0 to 3 get a slice, a coloured dot and a row; every later location only
                // adds to otherLocationSum.
                if (contactListIndex <= 3) {
                    dataSetEntries.add(PieEntry(opensByLocations[contactListIndex].locationCount.toFloat()))
                    rowLayout.dotView.setDotColor(requireContext().getColor(colorArray[contactListIndex]))
                    rowLayout.contactLabel.text = (opensByLocations[contactListIndex].locationName)
                    rowLayout.contactCount.text = (opensByLocations[contactListIndex].locationCount).toString()
                    // On tablets the divider is hidden on the last row, which happens here only
                    // when there are four or fewer locations.
                    if (contactListIndex == opensByLocations.size-1 && isTablet()) rowLayout.viewDivider?.visibility = View.GONE
                    binding.openByLocationLayout.contactLocationLinearLayout.addView(rowLayout.root)
                } else {
                    otherLocationSum += opensByLocations[contactListIndex].locationCount
                }
            }

            // Example: counts 40, 30, 20, 10, 6, 4 give four rows plus an others row of 10, using
            // colour index 4.
            if (otherLocationSum != 0) {
                rowLayout = RowViewOpenByLocationBinding.inflate(layoutInflate, binding.openByLocationLayout.contactLocationLinearLayout, false)
                dataSetEntries.add(PieEntry(otherLocationSum.toFloat()))
                rowLayout.dotView.setDotColor(requireContext().getColor(colorArray[4]))
                rowLayout.contactLabel.text = context?.getString(R.string.campaigns_detailsview_reach_others)
                rowLayout.contactCount.text = otherLocationSum.toString()
                if (isTablet()) rowLayout.viewDivider?.visibility = View.GONE
                binding.openByLocationLayout.contactLocationLinearLayout.addView(rowLayout.root)
            }

            // On phones an extra slice equal to the total is appended, so the real slices fill
            // half of the data set. Example: 110 real plus 110 extra.
            if (!isTablet()) {
                dataSetEntries.add(PieEntry(totalOpenLocation.toFloat()))
            }

            val pieDataSet = PieDataSet(dataSetEntries, "")
            binding.openByLocationLayout.contactChart.setPropertiesAndDataForOpenByLocationChart(pieDataSet)
            if (shouldAnimate) {
                binding.openByLocationLayout.contactChart.animateY(800, Easing.EaseInBack)
            } else {
                binding.openByLocationLayout.contactChart.invalidate()
            }
            // The click emits the unsorted list from campaignDetail, not the sorted copy, paired
            // with Module.CAMPAIGN_LIST.
            binding.opensByLocationCardView.setOnClickListener {
                performCoroutine {
                    campaignDetailEventsHandlerViewModel.opensByLocationClicked.emit(
                        Pair(
                            campaignDetail.opensByLocations as ArrayList<OpensByLocation>,
                            Module.CAMPAIGN_LIST
                        )
                    )
                }
            }

            binding.countOfTotalOpens.text = totalOpenLocation.toString()
        } else {
            binding.opensByLocationTitle.gone()
            binding.opensByLocationCardView.gone()
        }
    }

    /**
     * Returns the localized label and count for a reach type. Index 2 is others, 3 is total, and
     * 0, 1, 4 and 5 are the named services; any index above 4 falls to LinkedIn.
     */
    private fun getServiceWithCount(index: Int, reach: CampaignReach): Pair<String, Int> {
        return when (index) {
            0 -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_mail), reach.getEmails())
            1 -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_twitter), reach.getTwitter())
            2 -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_others), reach.getOther())
            3 -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_total), reach.getTotal())
            4 -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_facebook), reach.getFacebook())
            else -> Pair(requireContext().getString(R.string.campaigns_detailsview_reach_linkedin), reach.getLinkedIn())
        }
    }

    /**
     * On long press, writes the card to a new cache PNG named by the current millisecond time,
     * shares it through the app's FileProvider and starts a drag that other apps can receive.
     */
    private fun convertViewToImageForDragging(cardView: View) {
        cardView.setOnLongClickListener {
            val subDirectoryFile = subDirectory
            if (subDirectoryFile != null && !subDirectoryFile.exists()) {
                subDirectoryFile.mkdir()
            }
            val fileName = "Image" + "${System.currentTimeMillis()}" + ".png"
            file = File(subDirectory, fileName)
            val fileOutputStream = FileOutputStream(file)
            val foreground: Drawable? = it.foreground
            // The foreground drawable is taken off during capture so it does not show in the
            // bitmap, then put back.
            it.foreground = null
            val bitmap = it.drawToBitmap(Bitmap.Config.ARGB_8888)
            it.foreground = foreground
            // Quality 100 is passed, but PNG compression is lossless and ignores it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()

            // The authority must match a FileProvider declared for this application ID that covers
            // the cache subdirectory, or getUriForFile throws IllegalArgumentException.
            val imageUri: Uri = FileProvider.getUriForFile(requireContext(), "${BuildConfig.APPLICATION_ID}.provider", file!!)
            val item = ClipData.Item(imageUri)
            val clipData = ClipData(
                "campaign detail charts",
                arrayOf("image/png"),
                item
            )
            // The global flags let the drop target sit in another app and give it read access to
            // the content URI; the bitmap is passed as local state.
            it.startDragAndDrop(
                clipData,
                View.DragShadowBuilder(it),
                bitmap,
                View.DRAG_FLAG_GLOBAL + View.DRAG_FLAG_GLOBAL_URI_READ
            )
            // Returning true consumes the long click, so no click is also sent to the card.
            true
        }
    }

    companion object {
        const val IS_RELATED_CAMPAIGN = "is_related_campaign"
        /**
         * Stores the flag in the arguments bundle so it is kept when the fragment is recreated;
         * onCreate reads it back.
         */
        fun newInstance(isRelatedCampaign: Boolean = false): CampaignReportSummaryFragment {
            return CampaignReportSummaryFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_RELATED_CAMPAIGN, isRelatedCampaign)
                }
            }
        }
    }
}

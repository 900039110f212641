/*
 * Fills a mailing list's response page with three sections from shared detail data: a subscriber
 * classification pie, six-month campaign activity counts with their date range, and an
 * opens-by-location pie with one row per location. onCreateView inflates the binding.
 * onViewCreated caps the content width and subscribes to the activity-scoped detail LiveData. Each
 * emission runs the three section setters, and each setter either fills its section or hides it
 * when its counts are empty. Tapping the location card emits the location list and module to a
 * second activity-scoped view model for handling elsewhere.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Module
import com.zoho.campaigns.databinding.FragmentMailingListResponseDetailBinding
import com.zoho.campaigns.databinding.RowViewOpenByLocationBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.performCoroutine
import com.zoho.campaigns.viewpresenter.campaign.CampaignDetailEventsHandlerViewModel
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailChartCustomizationHelper
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailSharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlin.math.abs

class MailingListResponseDetailFragment : Fragment() {

    /**
     * Backing field for the view binding, null until onCreateView inflates it.
     */
    private var _binding : FragmentMailingListResponseDetailBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView, so the section setters may only run
     * from view-lifecycle callbacks such as the observer.
     */
    private val binding get() = _binding!!

    /**
     * Resolved in onAttach from the parent fragment when nested, otherwise from the host; a host
     * that does not implement the interface makes the cast throw ClassCastException.
     */
    private var listener : MailingListDetailPagerFragmentListener? = null

    /**
     * Activity scope makes this the same instance the parent and the other pager pages use, so all
     * of them see one detail value.
     */
    private val mailingListDetailSharedViewModel : MailingListDetailSharedViewModel by activityViewModels()
    /**
     * Indexes 0 to 3 colour the dots of the four largest locations; index 4 colours the aggregated
     * "others" row.
     */
    private val colorArray = arrayOf(
        R.color.opensByLocationColor1,
        R.color.opensByLocationColor2,
        R.color.opensByLocationColor3,
        R.color.opensByLocationColor4,
        R.color.opensByLocationColor5
    )
    /**
     * Activity scope lets any collector of this shared instance receive the location-card click
     * events.
     */
    internal val campaignDetailEventsHandlerViewModel : CampaignDetailEventsHandlerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMailingListResponseDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentConstraintLayout = binding.contentConstraintLayout
        // Caps the content width at the detail view's maximum width
        OneShotPreDrawListener.add(contentConstraintLayout) {
            // Width is only known after layout, so it is read in a pre-draw listener that fires
            // once; for example, a 900px measure with a 600px maximum becomes 600px, while a 400px
            // measure is left alone.
            val measuredWidth = contentConstraintLayout.measuredWidth
            val detailViewMaxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
            if (measuredWidth > detailViewMaxWidth) {
                val layoutParams = contentConstraintLayout.layoutParams
                layoutParams.width = detailViewMaxWidth
                contentConstraintLayout.layoutParams = layoutParams
            }
        }
        // Tying the subscription to viewLifecycleOwner stops updates when the view is destroyed,
        // and LiveData replays the latest detail as soon as the observer subscribes.
        mailingListDetailSharedViewModel.mailingListDetailLiveData.observe(viewLifecycleOwner, mailingListDetailObserver)
    }

    /**
     * Each emission rebuilds every section, so the setters must tolerate running repeatedly on the
     * same views.
     */
    private val mailingListDetailObserver = Observer<MailingListDetail> { mailingListDetail ->
        setSubscriberClassificationProperties(mailingListDetail)
        setCampaignsActivityProperties(mailingListDetail)
        setOpenByLocationProperties(mailingListDetail)
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        // parentFragment is checked first so a nested pager page talks to its parent fragment
        // rather than the activity.
        listener = if(parentFragment!=null) parentFragment as MailingListDetailPagerFragmentListener else context as MailingListDetailPagerFragmentListener
    }

    private fun setSubscriberClassificationProperties(mailingListDetail: MailingListDetail) {

        // When all three counts are zero the pie would have nothing to draw, so the whole
        // last-month block is hidden instead.
        if (mailingListDetail.mostEngaged == 0 && mailingListDetail.progressing == 0 && mailingListDetail.gettingStarted == 0) {
            binding.lastMonthActivities.gone()
        } else {
            binding.mostEngagedCount.text = mailingListDetail.mostEngaged.toString()
            binding.progressingCount.text = mailingListDetail.progressing.toString()
            binding.gettingStartedCount.text = mailingListDetail.gettingStarted.toString()

            val pieChartDataList = ArrayList<PieEntry>()
            // Entry order most engaged, progressing, getting started fixes the slice order;
            // entries carry no labels because the counts are shown in the text views above.
            pieChartDataList.add(PieEntry(mailingListDetail.mostEngaged.toFloat()))
            pieChartDataList.add(PieEntry(mailingListDetail.progressing.toFloat()))
            pieChartDataList.add(PieEntry(mailingListDetail.gettingStarted.toFloat()))

            val dataSet = PieDataSet(pieChartDataList, "")
            // Leaves a 2-unit gap between adjacent slices.
            dataSet.sliceSpace = 2f
            val pieData = PieData(dataSet)

            val pieChart = binding.subscriberClarificationChart
            // Styling is applied to the data set and chart before the data is assigned below.
            MailingListDetailChartCustomizationHelper.customizeSubscriberClarificationChart(pieChart.context,dataSet,pieData,pieChart)

            pieChart.data = pieData
            // Assigning data then animating over 1000 ms also triggers the chart redraw.
            pieChart.animateY(1000)
        }
    }

    private fun setCampaignsActivityProperties(mailingListDetail: MailingListDetail) {
        // Only the opened count decides visibility; clicks or forwards alone do not show the
        // section.
        if (mailingListDetail.lastSixMonthOpened != 0) {
            binding.openedCount.text = mailingListDetail.lastSixMonthOpened.toString()
            binding.clickedCount.text = mailingListDetail.lastSixMonthClicked.toString()
            binding.forwardsCount.text = mailingListDetail.lastSixMonthForwards.toString()
            // The period length is passed as the string "6" into the formatted resource.
            binding.campaignActivityLast6MonthActivities.text = requireContext().getString(R.string.mailing_list_detail_responseview_last_value_months,"6")
            binding.campaignActivityFromMonthToMonth.text = getCampaignActivityPeriodsDate()
        }else {
            binding.campaignActivityTitle.gone()
            binding.campaignActivityCard.gone()
        }
    }

    private fun setOpenByLocationProperties(mailingListDetail: MailingListDetail) {
        val openByLocations = mailingListDetail.openByLocations
        var othersCount = 0
        val pieChartDataList = ArrayList<PieEntry>()
        // Both containers are cleared first so a repeated emission does not append duplicate rows.
        binding.openByLocationLayout.contactChart.removeAllViews()
        binding.openByLocationLayout.contactLocationLinearLayout.removeAllViews()

        if (openByLocations.isNullOrEmpty()) {
            binding.subscribersLocation.visibility = View.GONE
            binding.opensByLocationCardView.visibility = View.GONE
        } else {
            binding.subscribersLocation.visibility = View.VISIBLE
            binding.opensByLocationCardView.visibility = View.VISIBLE
            val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Sorts in place on the same list referenced by openByLocations, so the loop below
            // sees descending order and the shared model object stays sorted.
            mailingListDetail.openByLocations?.sortByDescending { it.locationCount }
            // The total covers every location, including those folded into "others".
            val totalCount = openByLocations.sumOf { it.locationCount }
            // The first four locations get their own row; the rest are summed into "others"
            openByLocations.forEachIndexed { index, location ->

                val contactLocationRowViewBinding = RowViewOpenByLocationBinding.inflate(
                    layoutInflater,
                    binding.openByLocationLayout.contactLocationLinearLayout,
                    false
                )
                // Example: counts 50, 30, 10, 5, 3, 2 give rows for the first four, then
                // othersCount 5, against a total of 100.
                if (index <= 3) {

                    pieChartDataList.add(PieEntry(location.locationCount.toFloat()))
                    contactLocationRowViewBinding.dotView.setDotColor(requireContext().getColor(colorArray[index]))
                    contactLocationRowViewBinding.contactLabel.text = location.locationName
                    contactLocationRowViewBinding.contactCount.text = location.locationCount.toString()

                    // Hides the last row's divider on tablets only when the list has four or fewer
                    // entries, meaning no "others" row follows.
                    if (index == openByLocations.size - 1 && isTablet()) {
                        contactLocationRowViewBinding.viewDivider?.visibility = View.GONE
                    }

                    binding.openByLocationLayout.contactLocationLinearLayout.addView(contactLocationRowViewBinding.root)

                } else {
                    othersCount += location.locationCount
                }
            }
            // The "others" row and slice are added only when locations beyond the fourth have a
            // nonzero sum.
            if (othersCount != 0) {
                val contactLocationRowViewBinding = RowViewOpenByLocationBinding.inflate(
                    layoutInflater,
                    binding.openByLocationLayout.contactLocationLinearLayout,
                    false
                )
                pieChartDataList.add(PieEntry(othersCount.toFloat()))
                contactLocationRowViewBinding.dotView.setDotColor(requireContext().getColor(colorArray[4]))
                contactLocationRowViewBinding.contactLabel.text = context?.getString(R.string.campaigns_detailsview_reach_others)
                contactLocationRowViewBinding.contactCount.text = othersCount.toString()

                if (isTablet()) {
                    contactLocationRowViewBinding.viewDivider?.visibility = View.GONE
                }

                binding.openByLocationLayout.contactLocationLinearLayout.addView(contactLocationRowViewBinding.root)
            }

            if (!isTablet()) {
                // On phones the total is appended as an extra entry after the location slices; for
                // the example above the entries become 50, 30, 10, 5, 5, 100.
                pieChartDataList.add(PieEntry(totalCount.toFloat()))
            }

            val dataSet = PieDataSet(pieChartDataList, "")

            binding.openByLocationLayout.contactChart.setPropertiesAndDataForOpenByLocationChart(dataSet)
            binding.openByLocationLayout.contactChart.animateY(800,Easing.EaseInBack)

            // The click listener captures the sorted list; emit suspends, so it runs inside a
            // coroutine.
            binding.opensByLocationCardView.setOnClickListener{
                performCoroutine {
                    campaignDetailEventsHandlerViewModel.opensByLocationClicked.emit(Pair(openByLocations,Module.MAILING_LIST))
                }

            }
            binding.countOfTotalOpens.text = totalCount.toString()
        }
    }

    // Builds the range from the first day six months ago to the last day of the previous month
    private fun getCampaignActivityPeriodsDate(): String {
        // Example: in March (MONTH 2), start is -4 and wraps to 8 (September) of the previous
        // year, while end is 1 (February); in January, end wraps to 11 (December) of the previous
        // year and start to 6 (July).
        val calender = Calendar.getInstance()
        calender.timeInMillis = System.currentTimeMillis()
        // Setting day 1 before changing months stops a day such as the 31st from rolling into the
        // following month.
        calender.set(Calendar.DAY_OF_MONTH, 1)
        var startMonth = calender[MONTH] - 6
        var startYear = calender[YEAR]
        var endMonth = calender[MONTH] - 1
        var endYear = calender[YEAR]

        if (startMonth < 0) {
            startMonth = Calendar.DECEMBER - abs(startMonth) + 1
            startYear--
        }

        if (endMonth < 0) {
            endMonth = Calendar.DECEMBER - abs(endMonth) + 1
            endYear--
        }

        calender.set(MONTH, startMonth)
        calender.set(YEAR, endYear)
        // "MMM" produces the short month name in the default locale.
        val dateFormatterShortFormat = SimpleDateFormat("MMM")
        val startMonthString =
            "01 ${dateFormatterShortFormat.format(calender.time)} $startYear"
        calender.set(MONTH, endMonth)
        calender.set(YEAR, endYear)
        val endMonthString = dateFormatterShortFormat.format(calender.time)
        // getActualMaximum returns the end month's real last day, such as 30 for April or 28 or 29
        // for February depending on the year.
        val monthValue = calender.getActualMaximum(Calendar.DAY_OF_MONTH).toString()
        val endDate = "$monthValue $endMonthString $endYear"

        // The resource formats the start text and end text into a single range string.
        return requireContext().getString(R.string.mailing_list_detail_contactview_startToEndRange,startMonthString,endDate)
    }

    companion object {
        /**
         * Arguments are an empty bundle; the fragment reads all of its data from the shared view
         * model instead.
         */
        fun newInstance() : MailingListResponseDetailFragment {
            val args = Bundle()
            val fragment = MailingListResponseDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

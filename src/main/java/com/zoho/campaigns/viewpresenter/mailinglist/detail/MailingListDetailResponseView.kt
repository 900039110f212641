/*
 * Renders a mailing list detail as three statistics sections inside a frame layout that inflates
 * its binding on construction. setData fills, in turn, the subscriber classification pie chart,
 * the six-month campaign activity counts with percentage bars, and the opens-by-location grid.
 * Each section hides its views instead of drawing when its source data is empty or zero. Bar views
 * are cast by whether the context is a tablet, so the inflated layout must supply the matching
 * type.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.campaigns.R
import com.zoho.campaigns.components.AnimatingProgressBar
import com.zoho.campaigns.databinding.MailingListDetailResponseViewBinding
import com.zoho.campaigns.databinding.RowOpensByLocationBinding
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

class MailingListDetailResponseView: FrameLayout {
    private lateinit var binding: MailingListDetailResponseViewBinding


    /**
     * Bar colours for the location rows, indexed by row position; at most five rows are drawn, so
     * the index always stays within these five entries.
     */
    private val colorArray = arrayOf(
            R.color.opensByLocationColor1,
            R.color.opensByLocationColor2,
            R.color.opensByLocationColor3,
            R.color.opensByLocationColor4,
            R.color.opensByLocationColor5
    )

    /**
     * The binding is inflated and attached here, so it is ready before any setData call.
     */
    constructor(context: Context): super(context){
        val inflater = LayoutInflater.from(context)
        binding=  MailingListDetailResponseViewBinding.inflate(inflater,this, true)
    }

    /**
     * Sections are only ever hidden, never shown again, so a later call with non-empty data does
     * not restore a section an earlier call hid.
     */
    fun setData(mailingListDetail: MailingListDetail) {
        setSubscriberClassificationProperties(mailingListDetail)
        setCampaignsActivityProperties(mailingListDetail)
        setOpenByLocationProperties(mailingListDetail)
    }

    private fun setSubscriberClassificationProperties(mailingListDetail: MailingListDetail) {
        // With all three counts at zero the pie has nothing to draw, so the whole section is
        // hidden instead.
        if (mailingListDetail.mostEngaged == 0 && mailingListDetail.progressing == 0 && mailingListDetail.gettingStarted == 0) {
            binding.lastMonthActivities.gone()
        } else {
            binding.mostEngagedCount.text = mailingListDetail.mostEngaged.toString()
            binding.progressingCount.text = mailingListDetail.progressing.toString()
            binding.gettingStartedCount.text = mailingListDetail.gettingStarted.toString()

            // Slice order matches the three count labels above; the entries and data set carry no
            // labels, so the values are read only from the text views.
            val entries = ArrayList<PieEntry>()
            entries.add(PieEntry(mailingListDetail.mostEngaged.toFloat()))
            entries.add(PieEntry(mailingListDetail.progressing.toFloat()))
            entries.add(PieEntry(mailingListDetail.gettingStarted.toFloat()))
            val pieDataSet = PieDataSet(entries, "")
            pieDataSet.sliceSpace = 2f
            val data = PieData(pieDataSet)
            val chart = binding.subscriberClarificationChart
            val context = chart.context
            // Styling is applied before chart.data is assigned, so the chart receives an already
            // configured data set.
            MailingListDetailChartCustomizationHelper.customizeSubscriberClarificationChart(
                    context, pieDataSet,
                    data, chart
            )
            chart.data = data
            chart.animateY(1000)
        }
    }

    private fun setCampaignsActivityProperties(mailingListDetail: MailingListDetail) {
        // The opened count is the divisor for the click and forward percentages below, so a zero
        // value hides the section and no division takes place.
        if (mailingListDetail.lastSixMonthOpened != 0) {
            binding.openedCount.text = mailingListDetail.lastSixMonthOpened.toString()
            binding.clickedCount.text = mailingListDetail.lastSixMonthClicked.toString()
            binding.forwardsCount.text = mailingListDetail.lastSixMonthForwards.toString()
            val lastMonth = context.getString(R.string.mailing_list_detail_responseview_last_value_months, "6")

            binding.campaignActivityLast6MonthActivities.text = lastMonth
            binding.campaignActivityFromMonthToMonth.text = campaignActivityPeriodsDate

            // Tablet and phone layouts bind different bar types under the same ids, so each cast
            // must match the layout in use or it throws ClassCastException.
            if (context.isTablet()) {
                val openedProgressBar = binding.lastSixMonthOpened as CircleProgressBar
                openedProgressBar.setProgress(100f)

                val clickedProgressBar = binding.lastSixMonthClicked as CircleProgressBar
                // Integer percentage truncated before conversion: 37 clicks out of 150 opens gives
                // 3700 / 150 = 24, shown as 24f.
                clickedProgressBar.setProgress(abs(mailingListDetail.lastSixMonthClicked * 100 / mailingListDetail.lastSixMonthOpened).toFloat())

                val forwardProgressBar = binding.lastSixMonthForward as CircleProgressBar
                forwardProgressBar.setProgress(abs(mailingListDetail.lastSixMonthForwards * 100 / mailingListDetail.lastSixMonthOpened).toFloat())
            } else {
                // Opened is always drawn full at 100, with clicks and forwards shown relative to
                // it.
                val openedProgressBar = binding.lastSixMonthOpened as AnimatingProgressBar
                openedProgressBar.animateValue(100f)

                val clickedProgressBar = binding.lastSixMonthClicked as AnimatingProgressBar
                clickedProgressBar.animateValue(abs(mailingListDetail.lastSixMonthClicked * 100 / mailingListDetail.lastSixMonthOpened).toFloat())

                val forwardProgressBar = binding.lastSixMonthForward as AnimatingProgressBar
                forwardProgressBar.animateValue(abs(mailingListDetail.lastSixMonthForwards * 100 / mailingListDetail.lastSixMonthOpened).toFloat())
            }
        } else {
            binding.campaignActivityTitle.gone()
            binding.campaignActivityCard.gone()
        }
    }

    private fun setOpenByLocationProperties(mailingListDetail: MailingListDetail) {
        if (!mailingListDetail.openByLocations.isNullOrEmpty()) {
            // Sums every location, not just the drawn rows, so each bar is a share of all opens.
            var totalOpens = 0
            for (opensByLocation in mailingListDetail.openByLocations!!) {
                totalOpens += opensByLocation.locationCount
            }
            // Clearing first keeps repeated setData calls from stacking duplicate rows; the grid
            // is nullable in the binding, so every access goes through a safe call.
            binding.opensByLocationGridLayout?.removeAllViews()
            binding.opensByLocationGridLayout?.columnCount = if (context.isTablet()) 2 else 1
            // Caps the rows at five: a list of 3 draws 3, a list of 8 draws 5.
            val openByLocationCount = if (mailingListDetail.openByLocations!!.size
                    < 6) mailingListDetail.openByLocations!!.size else 5

            for (i in 0 until  openByLocationCount) {
                val openByLocation = mailingListDetail.openByLocations!![i]
                val context = context
                val layoutInflater = LayoutInflater.from(context)

                // Inflated with the grid as parent for layout params but not attached, since
                // addView below attaches it.
                val rowOpensByLocationBinding = RowOpensByLocationBinding.inflate(layoutInflater, binding.opensByLocationGridLayout, false)
                rowOpensByLocationBinding.locationName.text = openByLocation.locationName
                rowOpensByLocationBinding.locationValue.text = openByLocation.locationCount.toString()
                // Float share of all opens: 30 opens out of 120 gives 25.0.
                val progressValue = (openByLocation.locationCount * 100).toFloat() / totalOpens.toFloat()

                rowOpensByLocationBinding.locationProgressBar.setBarColor(ContextCompat.getColor(context, colorArray[i]))
                // The bar receives both the percentage for its fill and the raw count.
                rowOpensByLocationBinding.locationProgressBar.animateValue(progressValue, openByLocation.locationCount.toFloat())

                binding.opensByLocationGridLayout?.addView(rowOpensByLocationBinding.root)
            }

            binding.opensByLocationCardView.setOnClickListener {
            }
            // The total shown covers all locations, including rows beyond the five drawn.
            binding.countOfTotalOpens.text = totalOpens.toString()
        } else { //hide the opens by location section when no data is found
            binding.subscribersLocation.gone()
            binding.opensByLocationCardView.gone()
        }
    }

    /**
     * Builds the label for the six whole calendar months before the current one. Calendar months
     * are zero-based, so negative results wrap by adding 12 and stepping the year back. Example in
     * March (MONTH 2): the start is 2 - 6 = -4, wrapped to 8, September of last year; the end is
     * 1, February of this year.
     */
    private val campaignActivityPeriodsDate: String
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val currentMonth = calendar[Calendar.MONTH]
            var fromMonthSelector = currentMonth - 6
            var fromYearSelector = calendar[Calendar.YEAR]
            var toMonthSelector = currentMonth - 1
            var toYearSelector = calendar[Calendar.YEAR]
            if (fromMonthSelector < 0) {
                fromMonthSelector = 12 - abs(fromMonthSelector)
                fromYearSelector--
            }
            if (toMonthSelector < 0) {
                toMonthSelector = 12 - abs(toMonthSelector)
                toYearSelector--
            }
            // start of month, so that changing the month does not roll over into the next one
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = fromMonthSelector
            calendar[Calendar.YEAR] = toYearSelector
            // The pattern gives the abbreviated month name in the default locale.
            val format = SimpleDateFormat("MMM")
            val fromDate = "01 " + format.format(calendar.time) + " " + fromYearSelector
            calendar[Calendar.MONTH] = toMonthSelector
            calendar[Calendar.YEAR] = toYearSelector
            val toMonthString = format.format(calendar.time)
            // The end day is the actual length of the end month, such as 28 or 29 for February.
            val toDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH).toString() + " " + toMonthString + " " + toYearSelector
            return context.getString(R.string.mailing_list_detail_contactview_startToEndRange, fromDate, toDate)
        }
}

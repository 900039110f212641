/*
 * A FrameLayout that shows a mailing list's detail: count cards with last-month growth arrows, a
 * horizontal list of user agents, a list-growth line chart with a time-interval popup, and a short
 * list of segment rows. setData stores the MailingListDetail and then builds the sections in a
 * fixed order. Every section builder and both popup listeners read the shared mailingListDetail
 * field, and the chart step pads its listGrowth list in place to twelve months. The optional
 * listener is passed into the click handlers, which do nothing when it is null or when the
 * matching count is zero.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import com.zoho.campaigns.domain.common.model.UserAgentStats
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.MailingListDetailSubscribersViewBinding
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.contacts.SubscriberType.BOUNCED
import com.zoho.campaigns.domain.contacts.SubscriberType.SUBSCRIBED
import com.zoho.campaigns.domain.contacts.SubscriberType.UN_SUBSCRIBED
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.Calendar

class MailingListDetailSubscribersView : FrameLayout {

    /**
     * Holds the listener given to setData; the section builders take the listener as a parameter
     * rather than reading this field.
     */
    private var mailingListDetailListener: MailingListDetailFragment.Listener? = null

    /**
     * Assigned only in setData, so reading it earlier, including from a popup callback, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mailingListDetail: MailingListDetail
    private lateinit var binding: MailingListDetailSubscribersViewBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)


    init {
        // Runs in init before any constructor body, so all three constructors get a binding;
        // attachToRoot true makes the inflated layout a child of this FrameLayout.
        binding = MailingListDetailSubscribersViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Entry point; isRecipientDetail set to true skips the user agent section entirely.
     */
    fun setData(mailingListDetailObject: MailingListDetail, listener: MailingListDetailFragment.Listener? = null, isRecipientDetail: Boolean = false) {
        binding.contentConstraintLayout.doOnPreDraw {
            if (mailingListDetail.listGrowth != null && mailingListDetail.listGrowth!!.isEmpty() && binding.segmentDetailContainer != null) {
                val layoutParams = binding.segmentDetailContainer!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = 0
                layoutParams.endToStart = NO_ID
                binding.segmentDetailContainer!!.layoutParams = layoutParams
            }
        }
        // The listener is optional; a null listener leaves the cards and rows unclickable.
        mailingListDetailListener = listener
        val mailingListKey = mailingListDetailObject.mailingList.key
        mailingListDetail = mailingListDetailObject
        // The list-growth step pads listGrowth before the segments step tests listGrowth for
        // emptiness, so a non-empty list stays non-empty there; both steps dereference listGrowth
        // with !!, so a null listGrowth throws.
        setMailingListDetailFourCardsDetail(mailingListKey,listener)
        setMailingListDetailUserAgents(isRecipientDetail,listener)
        setMailingListDetailListGrowths()
        setMailingListDetailSegments(mailingListKey,listener)
    }

    /**
     * Fills the subscriber, unsubscriber, campaign and bounce cards; the campaign card shows only
     * a count, the other three get an arrow and background from setGrowthIndicator.
     */
    private fun setMailingListDetailFourCardsDetail(mailingListKey: String, listener: MailingListDetailFragment.Listener?=null) {

        // Each call yields (arrow or null, container background); for example growth "increased"
        // with a count of 5 gives a green arrow for SUBSCRIBED, but a red one for BOUNCED.
        val subscribers = setGrowthIndicator(mailingListDetail.subscribersGrowth, mailingListDetail.lastMonthSubscriberCount, SUBSCRIBED)

        val unSubscribers = setGrowthIndicator(mailingListDetail.unSubscriberGrowth, mailingListDetail.lastMonthUnSubscriberCount, UN_SUBSCRIBED)

        val bounces = setGrowthIndicator(mailingListDetail.bounceGrowth, mailingListDetail.lastMonthBounceCount, BOUNCED)

        binding.countOfSubscribers.text = mailingListDetail.mailingList.subscriberCount.toString()
        // A null arrow means no change, so the arrow view is hidden and the count loses its end
        // margin.
        if (subscribers.first != null) {
            binding.subscribersGrowthIndicator.background = subscribers.first
        } else {
            binding.subscribersGrowthIndicator.gone()
            (binding.subscribersGrowthCount.layoutParams as LinearLayout.LayoutParams).marginEnd = 0
        }
        // With an arrow, the last-month count is shown with a trailing space, a 4dp start margin
        // and the last-month label; without one the whole growth container is hidden.
        if(subscribers.first!=null) {
            val layoutParams = binding.subscribersGrowthCount.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.subscribersGrowthCount.layoutParams = layoutParams
            binding.subscribersGrowthCount.text =  "${mailingListDetail.lastMonthSubscriberCount} "
            binding.subscribersGrowthLastMonthLabel.text = getContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.subscribersContainer.background =  subscribers.second
        }
        else{
            binding.subscribersContainer.gone()
            getLabelForNoChange()
        }
        // Taps are ignored when the total is zero or no listener was given.
        binding.lastMonthCard1.setOnClickListener(){
            if(mailingListDetail.mailingList.subscriberCount!=0&&listener!=null)
            listener.onSubscriberCardClicked(mailingListKey,SUBSCRIBED)

        }

        binding.countOfUnSubscribers.text = mailingListDetail.mailingList.unSubscriberCount.toString()
        if (unSubscribers.first != null) {
            binding.unSubscribersGrowthIndicator.background =  unSubscribers.first
        } else {
            binding.unSubscribersGrowthIndicator.gone()
            (binding.unSubscribersGrowthCount.layoutParams as LinearLayout.LayoutParams).marginEnd = 0
        }
        if(unSubscribers.first!=null) {
            val layoutParams =
                binding.unSubscribersGrowthCount.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.unSubscribersGrowthCount.layoutParams = layoutParams
            binding.unSubscribersGrowthCount.text = "${mailingListDetail.lastMonthUnSubscriberCount} "
            binding.unSubscribersGrowthLastMonthLabel.text = getContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.unSubscribersContainer.background = unSubscribers.second
        }else{
            binding.unSubscribersContainer.gone()
            getLabelForNoChange()
        }
        binding.lastMonthCard2.setOnClickListener(){
            if(mailingListDetail.mailingList.unSubscriberCount!=0&&listener!=null)
                listener.onSubscriberCardClicked(mailingListKey,UN_SUBSCRIBED)
        }
        // The campaigns card has no growth indicator; its click opens related campaigns only when
        // at least one campaign was sent.
        binding.countOfCampaigns.text = mailingListDetail.sentCampaignCount.toString()
        binding.lastMonthCard3.setOnClickListener(){
            if(mailingListDetail.sentCampaignCount!=0&&listener!=null)
                listener.onRelatedCampaignsCardClicked(mailingListKey)
        }

        binding.countOfBounces.text = mailingListDetail.mailingList.bouncedCount.toString()
        if (bounces.first != null) {
            binding.bounceGrowthIndicator.background =  bounces.first
        } else {
            binding.bounceGrowthIndicator.gone()
            (binding.bounceGrowthCount.layoutParams as LinearLayout.LayoutParams).marginEnd = 0
        }
        if(bounces.first!=null) {
            val layoutParams = binding.bounceGrowthCount.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.bounceGrowthCount.layoutParams = layoutParams
            binding.bounceGrowthCount.text = "${mailingListDetail.lastMonthBounceCount} "
            binding.bounceGrowthLastMonthLabel.text = getContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.bounceContainer.background = bounces.second
        }
        else{
            binding.bounceContainer.gone()
            getLabelForNoChange()
        }
        binding.lastMonthCard4.setOnClickListener(){
            if(mailingListDetail.mailingList.bouncedCount!=0&&listener!=null)
                listener.onSubscriberCardClicked(mailingListKey,BOUNCED)
        }
    }

    /**
     * Red is tested before green, so a growth string containing both words gets red. A count of 0
     * fails both tests and yields (null, no_change background), which the caller treats as hiding
     * the arrow.
     */
    private fun setGrowthIndicator(growth: String, count: Int, subscribers: SubscriberType): Pair<Drawable?, Drawable> {
        var earlyReturn: Pair<Drawable?, Drawable>


        when {
            checkForRedResource(growth, count, subscribers) -> {
                earlyReturn = Pair(ContextCompat.getDrawable(context,R.drawable.red_down_arrow)!!,ContextCompat.getDrawable(context,R.drawable.last_six_month_activities_red)!!)

            }
            checkForGreenResource(growth, count, subscribers) -> {
                earlyReturn = Pair(ContextCompat.getDrawable(context,R.drawable.green_up_arrow)!!,ContextCompat.getDrawable(context,R.drawable.last_six_month_activities)!!)
            }
            else -> {
                earlyReturn = Pair(null,ContextCompat.getDrawable(context,R.drawable.no_change)!!)
            }
        }
        return earlyReturn

    }

    /**
     * True for a bad trend: a decrease in subscribers, or an increase in unsubscribes or bounces.
     * Matching uses contains, and && binds tighter than ||, so each side is one full condition.
     */
    private fun checkForRedResource(growth: String, count: Int, subscribers: SubscriberType) : Boolean{
        if(growth.contains(LAST_MONTH_GROWTH_DECREASED) && count != 0 && subscribers == SUBSCRIBED
                || growth.contains(LAST_MONTH_GROWTH_INCREASED) && count != 0 && subscribers != SUBSCRIBED){
            return true
        }
        else{
            return false
        }
    }

    /**
     * Mirror of checkForRedResource: true for a subscriber increase or for a drop in unsubscribes
     * or bounces, with a non-zero count.
     */
    private fun checkForGreenResource(growth: String, count: Int, subscribers: SubscriberType):Boolean {
        if(growth.contains(LAST_MONTH_GROWTH_DECREASED) && count != 0 && subscribers != SUBSCRIBED
                || growth.contains(LAST_MONTH_GROWTH_INCREASED) && count != 0 && subscribers == SUBSCRIBED){
            return true
        }
        else{
            return false
        }
    }

    /**
     * Returns the localized no-change text.
     */
    private fun getLabelForNoChange():String{
        return getContext().getString(R.string.mailing_list_detail_contactview_no_change)
    }

    /**
     * With null or empty stats, the header and the list are hidden and the list-growth title gets
     * a larger top margin. The title's layout params are LinearLayout params on tablets and
     * ConstraintLayout params on phones, so the cast must match the layout in use.
     */
    private fun setMailingListDetailUserAgents(isRecipientDetail : Boolean, listener: MailingListDetailFragment.Listener?) {
        if(!isRecipientDetail) {
            val userAgentStats = mailingListDetail.userAgentStats
            if (userAgentStats == null || userAgentStats.isUserAgentEmpty()) {
                binding.subscriberAgents.gone()
                binding.subscribersAgentsRecyclerView.gone()
                if(getContext().isTablet()){
                    val layoutParams = binding.listGrowthTitle.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = getContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                    binding.listGrowthTitle.layoutParams = layoutParams
                } else {
                    val layoutParams = binding.listGrowthTitle.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = getContext().resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    binding.listGrowthTitle.layoutParams = layoutParams
                }
            } else {
                // A horizontal layout manager, so user agents scroll sideways in a single row.
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
                    binding.subscribersAgentsRecyclerView.layoutManager = this
                }
                // Forwards user agent clicks to the detail listener
                val userAgentClickListener = object : UserAgentRecyclerViewAdapter.OnUserAgentClickListener {
                    override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
                        // Forwards the clicked stats and position; with a null listener the tap
                        // does nothing.
                        listener?.onUserAgentClicked(userAgentStats, index)
                    }
                }
                UserAgentRecyclerViewAdapter(context, binding.subscribersAgentsRecyclerView, userAgentStats, userAgentClickListener).apply {
                    binding.subscribersAgentsRecyclerView.adapter = this
                }
            }
        }

    }

    /**
     * Sets up the interval switcher, which starts on one year, then draws the chart only when
     * listGrowth has data with a non-zero month.
     */
    private fun setMailingListDetailListGrowths() {
        val listGrowthChart = findViewById<LineChart>(R.id.mailingListGrowthChart)
        binding.listGrowthTimeIntervalSwitcher.setPopUpDisable()
        binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(context.getString(R.string.time_interval_oneYear))
        // The popup listener is attached before the data check, so the switcher responds even when
        // the chart is hidden.
        binding.listGrowthTimeIntervalSwitcher.setOnClickListener(timeIntervalClickListener)
        // This becomes true as soon as any month is non-zero. The chart is drawn
        // only then. A non-integer count string throws NumberFormatException.
        var hasNonZeroListGrowth = false
        for (growth in mailingListDetail.listGrowth!!) {
            if(growth.second.toInt() != 0){
                hasNonZeroListGrowth =true
                break
            }
        }
        // Padding must come before drawing, because the chart's starting index counts back from
        // twelve entries.
        if (mailingListDetail.listGrowth!!.isNotEmpty() && hasNonZeroListGrowth) {
            generateDuplicateListGrowth(mailingListDetail)
            setMailingListGrowthChartData(ONE_YEAR, mailingListDetail, listGrowthChart)
        } else {
            // Tablets use invisible so the chart keeps its space in the layout; phones remove it
            // and pull the segments header up by clearing its top margin.
            if(getContext().isTablet()){
                binding.listGrowthTitle.inVisible()
                binding.listGrowthCard.inVisible()

            } else {
                binding.listGrowthTitle.gone()
                binding.listGrowthCard.gone()

                val segmentsLayoutParams = binding.segments.layoutParams as ConstraintLayout.LayoutParams
                segmentsLayoutParams.topMargin = 0
            }
        }
    }

    /**
     * Prepends zero-count months so the list has twelve entries, changing the list in place.
     * Example with nine entries whose first key is "Y_03": refMonth starts at 2, and the loop adds
     * "Y_2", then "Y_1", then wraps to "(Y-1)_12". Each is inserted at index 0, so the final order
     * is (Y-1)_12, Y_1, Y_2, Y_03 and onward. The added months are not zero-padded. Lists with
     * twelve or more entries are left unchanged.
     */
    private fun generateDuplicateListGrowth(mailingListDetail: MailingListDetail) {
        if (mailingListDetail.listGrowth!!.size < 12) {
            val duplicateList = ArrayList<Pair<String, String>>()
            // Keys are "year_month"; the first entry sets the reference from which earlier months
            // are counted back.
            var refYear = mailingListDetail.listGrowth[0].first.split("_")[0].toInt()
            var refMonth = mailingListDetail.listGrowth[0].first.split("_")[1].toInt() - 1
            for (i in 1..(12 - mailingListDetail.listGrowth.size)) {
                if (refMonth == 0) {
                    refMonth = 12
                    refYear--
                }
                duplicateList.add(0, Pair("${refYear}_$refMonth", "0"))
                refMonth--
            }
            mailingListDetail.listGrowth.addAll(0, duplicateList)
        }
    }

    /**
     * Plots the last timeInterval months of the twelve-entry list. For SIX_MONTHS, startingIndex
     * is 12 - 6 = 6, so entries 6 to 11 become x values 0 to 5. ONE_YEAR starts at 0 and plots
     * every entry.
     */
    private fun setMailingListGrowthChartData(timeInterval: Int, mailingListDetail: MailingListDetail, listGrowthChart: LineChart) {
        if (mailingListDetail.listGrowth != null && mailingListDetail.listGrowth.isNotEmpty()) {
            val values = ArrayList<Entry>()
            val startingIndex = if (timeInterval < ONE_YEAR) ONE_YEAR - timeInterval else 0
            for (index in startingIndex until mailingListDetail.listGrowth.size) {
                // The y value is the month's count string parsed as Float; x is shifted so every
                // range starts at 0.
                values.add(Entry((index - startingIndex).toFloat(), mailingListDetail.listGrowth[index].second.toFloat()))
            }
            // The range text runs from the first plotted month to the last entry in the list.
            val dateRangeStartDate = getDate(mailingListDetail, startingIndex,false)
            val dateRangeEndDate = getDate(mailingListDetail, mailingListDetail.listGrowth.lastIndex,true)
            binding.listGrowthRangeDate.text = getContext().getString(R.string.mailing_list_detail_contactview_startToEndRange,dateRangeStartDate,dateRangeEndDate)
            // Shows the newest month's count string exactly as stored.
            binding.numberOfSubscribers.text = mailingListDetail.listGrowth[mailingListDetail.listGrowth.lastIndex].second
            val dataSet = LineDataSet(values, "")
            val lineData = LineData(dataSet)
            // Styling and axis labels are handed to the helper, which gets the whole list plus the
            // interval and starting index so it can match labels to the shifted x values.
            MailingListDetailChartCustomizationHelper.customizeLineChart(context, dataSet, lineData, listGrowthChart, mailingListDetail.listGrowth, timeInterval, startingIndex)
            listGrowthChart.data = lineData
            // Animates the y axis over 1000 ms each time data is set, including on every interval
            // change.
            listGrowthChart.animateY(1000, Easing.EaseOutBack)
        }
    }

    /**
     * Turns a "yyyy_MM" key into "MMM yyyy" and splits it on the space into month and year. A
     * start date uses the first day of that month (for example "1 Mar Y"). An end date uses
     * today's day of the month, since the calendar is never moved off the current time in that
     * branch.
     */
    private fun getDate(mailingListDetail: MailingListDetail, index : Int ,endDate: Boolean): String {
        val convertedListGrowthMonth = DateTimeUtil.getDateInSpecificPattern("yyyy_MM", "MMM yyyy", mailingListDetail.listGrowth!![index].first)
        val referenceDate = SimpleDateFormat("yyyy_MM").parse(mailingListDetail.listGrowth[index].first)
        val calendar = Calendar.getInstance()
        val separator = " "
        val separated = convertedListGrowthMonth.split(separator)
        return if (endDate) {
            "${calendar[Calendar.DAY_OF_MONTH]} ${separated[0]} ${separated[1]}"
        } else {
            calendar.time = referenceDate
            "${calendar.getActualMinimum(Calendar.DAY_OF_MONTH)} ${separated[0]} ${separated[1]}"
        }
    }

    /**
     * At most four segment rows are added. When a fifth segment exists, index 4 adds a view-more
     * button to segmentContainer instead, and the loop stops there.
     */
    private fun setMailingListDetailSegments(mailingListKey: String, listener: MailingListDetailFragment.Listener? = null) {
        val designatedNumberOfSegments = 5
        val viewMoreSegmentsPosition = designatedNumberOfSegments - 1
        if (mailingListDetail.segments != null) {
            for (index in 0 until mailingListDetail.segments!!.size) {
                var segmentView: View
                if (index != viewMoreSegmentsPosition) {
                    // Inflated without attaching (false), then added to segmentsCardDetails
                    // explicitly.
                    segmentView = LayoutInflater.from(context).inflate(R.layout.subscriber_segment_view, this@MailingListDetailSubscribersView, false)
                    val timeAndDate = DateTimeUtil.getTimeAndDateFromMillis(mailingListDetail.segments!![index].segmentCreatedTime)
                    segmentView.findViewById<TextView>(R.id.segmentName).text = mailingListDetail.segments!![index].name
                    segmentView.findViewById<TextView>(R.id.segmentCreatedDate).text = timeAndDate.second
                    segmentView.findViewById<TextView>(R.id.segmentCreatedUserName).text = mailingListDetail.segments!![index].owner
                    binding.segmentsCardDetails.addView(segmentView)
                    // The click reads the segment by its captured index when the tap happens.
                    segmentView.setOnClickListener{
                        if (listener != null) {
                            listener.onSegmentClicked(mailingListDetail.segments!![index])
                        }
                    }
                }
                else {
                    segmentView = LayoutInflater.from(context).inflate(R.layout.segment_view_more_button, this@MailingListDetailSubscribersView, false)
                    segmentView.findViewById<MaterialButton>(R.id.viewMoreButton).setOnClickListener{
                        if (listener != null) {
                            listener.onSegmentViewMoreClicked(mailingListKey)
                        }
                    }
                    binding.segmentContainer?.addView(segmentView)
                    break
                }
                // Hides the divider under the final segment when the list has fewer than five
                // segments. With five or more, the loop breaks at the button first, so the fourth
                // row keeps its divider.
                if(index == mailingListDetail.segments!!.size - 1){
                    segmentView.findViewById<View>(R.id.segmentDivider).visibility = View.INVISIBLE
                }
            }
            // On tablets with no list growth, the segment panel is re-anchored to the container's
            // start with a 16dp margin and its end constraint cleared, so it moves into the space
            // left empty by the chart.
            if(mailingListDetail.listGrowth!!.isEmpty() && context.isTablet()){
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.listGrowthAndSegmentContainer)
                constraintSet.connect(binding.segmentDetailContainer!!.id, ConstraintSet.START, binding.listGrowthAndSegmentContainer!!.id,ConstraintSet.START)
                constraintSet.clear(binding.segmentDetailContainer!!.id,ConstraintSet.END)
                constraintSet.setMargin(binding.segmentDetailContainer!!.id, ConstraintSet.START, ViewUtils.convertDpToPixels(R.dimen.margin_16dp))

                binding.listGrowthAndSegmentContainer!!.setConstraintSet(constraintSet)
            }
        }
        else {
            binding.segmentContainer.gone()
            binding.segments.gone()
        }
    }

    /**
     * Anchored to the tapped switcher and aligned to its end. The one-month item is removed,
     * leaving the one-year, six-month and three-month choices.
     */
    @SuppressLint("RestrictedApi")
    private val timeIntervalClickListener = View.OnClickListener {
        PopupMenu(context, it, Gravity.END).apply {
            inflate(R.menu.menu_time_interval)
            menu.removeItem(R.id.intervalOneMonth)
            setOnMenuItemClickListener(onMenuItemClickListener)
            show()
        }
    }

    /**
     * Redraws the chart for the chosen interval and updates the switcher text. It returns true for
     * every item, so each menu click counts as handled.
     */
    private val onMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.intervalOneYear -> {
                setMailingListGrowthChartData(ONE_YEAR, mailingListDetail, binding.mailingListGrowthChart)
                binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(context.getString(R.string.time_interval_oneYear))
            }
            R.id.intervalSixMonths -> {
                setMailingListGrowthChartData(SIX_MONTHS, mailingListDetail, binding.mailingListGrowthChart)
                binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(context.getString(R.string.time_interval_sixMonths))
            }
            R.id.intervalThreeMonths -> {
                setMailingListGrowthChartData(THREE_MONTHS, mailingListDetail, binding.mailingListGrowthChart)
                binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(context.getString(R.string.time_interval_threeMonths))
            }
        }
        true
    }

    /**
     * The month counts serve both as interval ids and as offsets from ONE_YEAR in the chart's
     * starting index. The two growth words are matched against the detail's growth strings with
     * contains.
     */
    companion object{
        const val THREE_MONTHS = 3
        const val SIX_MONTHS = 6
        const val ONE_YEAR = 12
        const val LAST_MONTH_GROWTH_DECREASED = "decreased"
        const val LAST_MONTH_GROWTH_INCREASED = "increased"
    }

}

/*
 * Shows the contacts tab of a mailing list's detail screen. It observes the activity-scoped shared
 * view model, and on each emitted detail it fills four count cards, a user-agent strip, a line
 * chart of list growth and a short segment list. Data flows from the observer registered in
 * onViewCreated into four setter methods, which write straight into the view binding. Click
 * handlers pass card, segment and user-agent taps to a listener resolved in onAttach. Growth data
 * is padded in place to twelve months before it is charted, and later interval choices draw slices
 * of that twelve-entry list.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail.pagerfragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.FragmentMailingListContactsDetailBinding
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.domain.contacts.SubscriberType
import com.zoho.campaigns.domain.mailinglist.model.MailingListDetail
import com.zoho.campaigns.domain.mailinglist.model.Segment
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.common.useragent.UserAgentRecyclerViewAdapter
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailChartCustomizationHelper
import com.zoho.campaigns.viewpresenter.mailinglist.detail.MailingListDetailSharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Build instances through newInstance so the argument bundle holding IS_RECIPIENT_DETAIL exists,
 * since onCreate reads it with requireArguments.
 */
class MailingListContactsDetailFragment :Fragment() {

    /**
     * Inflated in onCreateView and read by every setter; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentMailingListContactsDetailBinding
    /**
     * When true, the user-agent section is left exactly as the layout defines it; the value is
     * read from the arguments in onCreate.
     */
    private var isRecipientDetail : Boolean = false
    /**
     * Scoped to the host activity, so this page observes the same MailingListDetail LiveData as
     * the other pager pages.
     */
    private val mailingListDetailSharedViewModel: MailingListDetailSharedViewModel by activityViewModels()
    /**
     * Set in onAttach and used by every click handler to hand navigation back to the host.
     */
    private lateinit var listener: MailingListDetailPagerFragmentListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no bundle was set; newInstance always
        // sets one, with the flag defaulting to false.
        isRecipientDetail = requireArguments().getBoolean(IS_RECIPIENT_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentMailingListContactsDetailBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once, just before the first draw, when the content layout has been measured; a
        // measured width above detailViewMaxWidth is capped, so 1200 px with an 840 px cap becomes
        // 840 px.
        binding.contentConstraintLayout.doOnPreDraw {
            val contentViewWidth = it.measuredWidth
            val detailViewMaxWidth = requireContext().resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth)
            if (contentViewWidth > detailViewMaxWidth) {
                val layoutParams = it.layoutParams
                layoutParams.width = detailViewMaxWidth
                // Reassigning layoutParams requests a new layout pass with the capped width.
                it.layoutParams = layoutParams
            }
        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed;
        // LiveData delivers its latest value on registration, so an already loaded detail fills
        // the views at once.
        mailingListDetailSharedViewModel.mailingListDetailLiveData.observe(
                viewLifecycleOwner, mailingListDetailObserver)
    }

    /**
     * Each emission rebuilds all four sections; the order only matters in that the segment setter
     * reads listGrowth after the growth setter may have padded it.
     */
    private val mailingListDetailObserver = Observer<MailingListDetail> { mailingListDetail ->
        if (mailingListDetail != null) {
            // The key is captured by the click handlers so the listener can open contacts,
            // campaigns or segments for this list.
            val key = mailingListDetail.mailingList.key
            setMailingListDetailFourCardsDetail(mailingListDetail,key)
            setMailingListDetailUserAgents(mailingListDetail,isRecipientDetail)
            setMailingListDetailListGrowths(mailingListDetail)
            setMailingListDetailSegments(mailingListDetail,key)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(requireContext())
        // When nested, the parent fragment acts as listener, otherwise the host activity does; the
        // cast throws ClassCastException if that host does not implement
        // MailingListDetailPagerFragmentListener.
        listener = if(parentFragment!=null)parentFragment as MailingListDetailPagerFragmentListener
        else context as MailingListDetailPagerFragmentListener
    }

   /**
    * Fills the subscribed, unsubscribed, sent-campaign and bounced cards. For the three contact
    * cards, the arrow from setGrowthIndicator decides whether the arrow shows and whether the
    * last-month row with its coloured background shows; a null arrow hides both. The campaign card
    * has only a count. A card's click reaches the listener only when its count is nonzero.
    */
   private fun setMailingListDetailFourCardsDetail(mailingListDetail: MailingListDetail, mailingListKey : String) {

        // Each call returns a Pair of arrow drawable (or null) and row background.
        val subscriberPairGrowthIndicatorWithBackground = setGrowthIndicator(mailingListDetail.subscribersGrowth, mailingListDetail.lastMonthSubscriberCount,
            SubscriberType.SUBSCRIBED)

        val unSubscriberPairGrowthIndicatorWithBackground = setGrowthIndicator(mailingListDetail.unSubscriberGrowth, mailingListDetail.lastMonthUnSubscriberCount,
            SubscriberType.UN_SUBSCRIBED)

        val bounceGrowthIndicatorWithBackground = setGrowthIndicator(mailingListDetail.bounceGrowth, mailingListDetail.lastMonthBounceCount,
            SubscriberType.BOUNCED)

        binding.countOfSubscribers.text = mailingListDetail.mailingList.subscriberCount.toString()

        // This check and the next test the same condition: the first toggles the arrow, the second
        // the last-month row.
        if (subscriberPairGrowthIndicatorWithBackground.first != null) {
            binding.subscribersGrowthIndicator.background = subscriberPairGrowthIndicatorWithBackground.first
            binding.subscribersGrowthIndicator.visibility = View.VISIBLE
        } else {
            binding.subscribersGrowthIndicator.gone()
            val params = binding.subscribersGrowthCount.layoutParams as LinearLayout.LayoutParams
            // Zeroes the count's end margin on its current params object when no arrow sits beside
            // it.
            params.marginEnd = 0
        }

        if (subscriberPairGrowthIndicatorWithBackground.first != null) {
            val params = binding.subscribersGrowthCount.layoutParams as  LinearLayout.LayoutParams
            // Puts a 4dp gap between the arrow and the count.
            params.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.subscribersGrowthCount.layoutParams = params
            // The trailing space separates the count from the last-month label set next.
            binding.subscribersGrowthCount.text = "${mailingListDetail.lastMonthSubscriberCount} "
            binding.subscribersGrowthLastMonthLabel.text = requireContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.subscribersContainer.background = subscriberPairGrowthIndicatorWithBackground.second
            binding.subscribersContainer.visibility = View.VISIBLE
        } else {
            binding.subscribersContainer.gone()
            getLabelForNoChange()
        }

        // A tap on a zero count does nothing; otherwise an analytics event is recorded and the
        // listener opens subscribed contacts for this key.
        binding.lastMonthCard1.setOnClickListener {
            if (mailingListDetail.mailingList.subscriberCount != 0) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Contacts_Contacts)
                listener.onSubscriberCardClicked(mailingListKey, SubscriberType.SUBSCRIBED)
            }
        }

        //unsubscribed
        binding.countOfUnSubscribers.text = mailingListDetail.mailingList.unSubscriberCount.toString()

        if (unSubscriberPairGrowthIndicatorWithBackground.first != null) {
            binding.unSubscribersGrowthIndicator.background = unSubscriberPairGrowthIndicatorWithBackground.first
            binding.unSubscribersGrowthIndicator.visibility = View.VISIBLE
        } else {
            binding.unSubscribersGrowthIndicator.gone()
            val params = binding.unSubscribersGrowthCount.layoutParams as LinearLayout.LayoutParams
            params.marginEnd = 0
        }

        if (unSubscriberPairGrowthIndicatorWithBackground.first != null) {
            val params = binding.unSubscribersGrowthCount.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.unSubscribersGrowthCount.layoutParams = params
            binding.unSubscribersGrowthCount.text = "${mailingListDetail.lastMonthUnSubscriberCount} "
            binding.unSubscribersGrowthLastMonthLabel.text = requireContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.unSubscribersContainer.background = unSubscriberPairGrowthIndicatorWithBackground.second
            binding.unSubscribersContainer.visibility = View.VISIBLE
        } else {
            binding.unSubscribersContainer.gone()
            getLabelForNoChange()
        }

        // Same zero guard as the subscribed card, opening unsubscribed contacts.
        binding.lastMonthCard2.setOnClickListener {
            if (mailingListDetail.mailingList.unSubscriberCount != 0) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Contacts_Unsubscribes)
                listener.onSubscriberCardClicked(mailingListKey, SubscriberType.UN_SUBSCRIBED)
            }
        }

        //CampaignCount
        binding.countOfCampaigns.text = mailingListDetail.sentCampaignCount.toString()

        // Guarded by the sent-campaign count; opens campaigns related to this list.
        binding.lastMonthCard3.setOnClickListener {
            if (mailingListDetail.sentCampaignCount != 0) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Contacts_Campaigns)
                listener.onRelatedCampaignsCardClicked(mailingListKey)
            }
        }

        //bouncecount
        binding.countOfBounces.text = mailingListDetail.mailingList.bouncedCount.toString()

        if (bounceGrowthIndicatorWithBackground.first != null) {
            binding.bounceGrowthIndicator.background = bounceGrowthIndicatorWithBackground.first
            binding.bounceGrowthIndicator.visibility = View.VISIBLE
        } else {
            binding.bounceGrowthIndicator.gone()
            val params = binding.bounceGrowthCount.layoutParams as LinearLayout.LayoutParams
            params.marginEnd = 0
        }

        if (bounceGrowthIndicatorWithBackground.first != null) {
            val params = binding.bounceGrowthCount.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ViewUtils.convertDpToPixels(R.dimen.margin_4dp)
            binding.bounceGrowthCount.layoutParams = params
            binding.bounceGrowthCount.text = "${mailingListDetail.lastMonthBounceCount} "
            binding.bounceGrowthLastMonthLabel.text = requireContext().getString(R.string.mailing_list_detail_contactview_last_month)
            binding.bounceContainer.background = bounceGrowthIndicatorWithBackground.second
            binding.bounceContainer.visibility = View.VISIBLE
        } else {
            binding.bounceContainer.gone()
            getLabelForNoChange()
        }

       // Same zero guard, opening bounced contacts.
       binding.lastMonthCard4.setOnClickListener {
            if (mailingListDetail.mailingList.bouncedCount != 0) {
                AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Contacts_Bounces)
                listener.onSubscriberCardClicked(mailingListKey, SubscriberType.BOUNCED)
            }
        }
    }

    /**
     * Picks the drawables for one card: a red down arrow with the red background, a green up arrow
     * with the green background, or no arrow with the no_change background. Red is tested first.
     * For example, growth text containing "decreased" with a last-month count of 5 gives red for
     * SUBSCRIBED but green for BOUNCED. A last-month count of 0 always falls through to no_change.
     * The !! turns a missing drawable into a NullPointerException.
     */
    private fun setGrowthIndicator(subscriberGrowth : String, lastMonthSubscriberCount : Int, subscriberType: SubscriberType): Pair<Drawable?, Drawable> {

        return if(checkForRedResource(subscriberGrowth,lastMonthSubscriberCount,subscriberType)){
            Pair(ContextCompat.getDrawable(requireContext(), R.drawable.red_down_arrow)!!,
                ContextCompat.getDrawable(requireContext(),R.drawable.last_six_month_activities_red)!!)

        } else if(checkForGreenResource(subscriberGrowth,lastMonthSubscriberCount,subscriberType)){
            Pair(ContextCompat.getDrawable(requireContext(), R.drawable.green_up_arrow)!!,
                ContextCompat.getDrawable(requireContext(),R.drawable.last_six_month_activities)!!)

        } else{
            Pair(null,ContextCompat.getDrawable(requireContext(),R.drawable.no_change)!!)
        }
    }

    private fun checkForRedResource(subscriberGrowth : String, lastMonthSubscriberCount : Int, subscriberType: SubscriberType): Boolean {
        // Red marks an unwanted direction: fewer subscribers, or more unsubscribes or bounces.
        // Matching is a case-sensitive substring test on the growth text.
        return ((subscriberGrowth.contains("decreased") && lastMonthSubscriberCount != 0
                && subscriberType == SubscriberType.SUBSCRIBED) ||
                (subscriberGrowth.contains("increased") && lastMonthSubscriberCount != 0
                        && subscriberType != SubscriberType.SUBSCRIBED))
    }

    private fun checkForGreenResource(subscriberGrowth : String, lastMonthSubscriberCount : Int, subscriberType: SubscriberType): Boolean {
        // The mirror of the red test: more subscribers, or fewer unsubscribes or bounces.
        return ((subscriberGrowth.contains("decreased") && lastMonthSubscriberCount != 0
                && subscriberType != SubscriberType.SUBSCRIBED) ||
                (subscriberGrowth.contains("increased") && lastMonthSubscriberCount != 0
                        && subscriberType == SubscriberType.SUBSCRIBED))
    }


    private fun getLabelForNoChange(): String {
        // Returns the localized no-change text.
        return requireContext().getString(R.string.mailing_list_detail_contactview_no_change)
    }

    /**
     * Outside recipient detail, it shows a horizontal list of user-agent stats when they exist and
     * are not empty. Otherwise it hides that heading and list, and moves the list-growth title up
     * by resetting its top margin.
     */
    private fun setMailingListDetailUserAgents(mailingListDetail: MailingListDetail, isRecipientDetail : Boolean) {
        if (!isRecipientDetail) {
            val userAgentStats = mailingListDetail.userAgentStats
            if (userAgentStats != null && !userAgentStats.isUserAgentEmpty()) {
                // Horizontal and not reversed, so the first stat sits at the start edge.
                val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.subscribersAgentsRecyclerView.layoutManager = layoutManager

                binding.subscribersAgentsRecyclerView.adapter = UserAgentRecyclerViewAdapter(
                    requireContext(),
                    binding.subscribersAgentsRecyclerView,
                    userAgentStats,
                    object : UserAgentRecyclerViewAdapter.OnUserAgentClickListener {
                        override fun onUserAgentClicked(userAgentStats: UserAgentStats, index: Int) {
                            // Passes the tapped stats object and its adapter position to the
                            // listener.
                            listener.onUserAgentClicked(userAgentStats, index)
                        }
                    })
            } else {
                binding.subscriberAgents.gone()
                binding.subscribersAgentsRecyclerView.gone()
                // The title's params type depends on the layout variant: a LinearLayout parent on
                // tablets and a ConstraintLayout parent on phones. Casting to the other type
                // throws ClassCastException.
                if(isTablet()){
                    val params = binding.listGrowthTitle.layoutParams as LinearLayout.LayoutParams
                    params.topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                    binding.listGrowthTitle.layoutParams = params
                }else{
                    val params = binding.listGrowthTitle.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    binding.listGrowthTitle.layoutParams = params
                }
            }
        }
    }

    /**
     * Sets up the interval switcher showing one year. It then either pads and draws the
     * twelve-month chart or hides the section when nothing but zeros would be plotted.
     */
    private fun setMailingListDetailListGrowths(mailingListDetail: MailingListDetail) {
        binding.listGrowthTimeIntervalSwitcher.setPopUpDisable()
        binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(requireContext().getString(R.string.time_interval_oneYear))
        binding.listGrowthTimeIntervalSwitcher.setOnClickListener {
            // Each tap builds a fresh popup anchored at the switcher's end. The handler uses the
            // mailingListDetail from the emission that set this listener.
            val popupMenu = PopupMenu(requireContext(), it, Gravity.END)
            popupMenu.inflate(R.menu.menu_time_interval)
            // Removing the one-month item leaves 3, 6 and 12 months, which map to slices of the
            // padded twelve-entry list.
            popupMenu.menu.removeItem((R.id.intervalOneMonth))
            popupMenu.setOnMenuItemClickListener { menuItem ->
                AppticsEvents.addEvent(ZAEvents.MailingLists.DV_ListGrowth_DurationChange)
                when (menuItem.itemId) {
                    R.id.intervalSixMonths -> {
                        setMailingListGrowthChartData(6, mailingListDetail, binding.mailingListGrowthChart)
                        binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(requireContext().getString(R.string.time_interval_sixMonths))
                    }
                    R.id.intervalThreeMonths -> {
                        setMailingListGrowthChartData(3, mailingListDetail, binding.mailingListGrowthChart)
                        binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(requireContext().getString(R.string.time_interval_threeMonths))
                    }
                    R.id.intervalOneYear -> {
                        setMailingListGrowthChartData(12, mailingListDetail, binding.mailingListGrowthChart)
                        binding.listGrowthTimeIntervalSwitcher.setCurrentIntervalText(requireContext().getString(R.string.time_interval_oneYear))
                    }
                }
                // Returning true marks the menu click as handled.
                true
            }
            popupMenu.show()
        }

        // Non-null assertion: a detail without listGrowth throws NullPointerException here.
        val listGrowth = mailingListDetail.listGrowth!!

        //case 1 when listgrowth.size > 0 but no data(all values are zero)
        //case 2 when listgrowth.size is 0
        var hasAnyNonZero: Boolean = false
        for (growth in listGrowth) {
            // The second element holds the count as text; toInt throws NumberFormatException for
            // non-integer text.
            if (growth.second.toInt() != 0) {
                hasAnyNonZero = true
                break
            }
        }

        // Charts only when at least one month is nonzero, so twelve "0" entries hide the section
        // just like an empty list.
        if (listGrowth.isNotEmpty() && hasAnyNonZero == true) {
            // can able to show list growth
            generateDuplicateListGrowth(mailingListDetail)
            val listGrowthChart = binding.mailingListGrowthChart
            setMailingListGrowthChartData(12, mailingListDetail, listGrowthChart)
        } else {
            // Tablets use invisible so the card keeps its space in the layout; phones remove it
            // and zero the segments' top margin so segments move up.
            if(isTablet()){
                binding.listGrowthTitle.inVisible()
                binding.listGrowthCard.inVisible()
            } else{
                binding.listGrowthTitle.gone()
                binding.listGrowthCard.gone()
                val params = binding.segments.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = 0
            }
        }

    }

    /**
     * Prepends zero-count months until the list has twelve entries, oldest first, mutating the
     * list held by the shared detail object. Lists of twelve or more are left unchanged. It reads
     * listGrowth[0], so the list must not be empty; the only caller runs it after checking that.
     */
    private fun generateDuplicateListGrowth(mailingListDetail: MailingListDetail) {
        var length: Int = 12
        val listGrowth = mailingListDetail.listGrowth

        if (listGrowth!!.size < 12) {
            length = listGrowth.size

            // first entry is the oldest month, in yyyy_MM form
            var expectedYearAndMonth = listGrowth[0].first

            var parts = expectedYearAndMonth.split("_")
            var expectedYear = parts[0]
            var expectedMonth = parts[1]

            // Stepping back one month first makes the first generated entry the month before the
            // oldest real one.
            var monthInInt: Int = expectedMonth.toInt() - 1
            var yearInInt: Int = expectedYear.toInt()

            var duplicateList = ArrayList<kotlin.Pair<String, String>>()
            var count = 12 - length
            var i = 0
            // Trace: 9 entries starting "2023_03" give count 3 and month 2. The loop adds
            // "2023_2", then "2023_1", then wraps to month 12 of 2022 and adds "2022_12". Each
            // insert goes to index 0, so the block reads 2022_12, 2023_1, 2023_2.
            while (i < count) {
                if (monthInInt == 0) {
                    yearInInt -= 1
                    monthInInt = 12
                }
                // The value "0" makes padded months plot at zero.
                duplicateList.add(0, kotlin.Pair("${yearInInt}_${monthInInt}", "0"))
                monthInInt -= 1
                i++
            }
            // Inserting the whole block at index 0 keeps the real months after it in their order.
            listGrowth.addAll(0, duplicateList)
        }
    }

    /**
     * Plots the last timeInterval entries of the padded list and sets the date range and
     * latest-count labels. With twelve entries, interval 3 gives startIndex 9 and points from
     * indices 9, 10 and 11 at x 0, 1 and 2; interval 12 plots all twelve.
     */
    private fun setMailingListGrowthChartData(timeInterval: Int, mailingListDetail: MailingListDetail, listGrowthChart: LineChart) {

        val mailingListGrowth = mailingListDetail.listGrowth
        if (mailingListGrowth != null && mailingListGrowth.isNotEmpty()) {
            val lineEntries: ArrayList<Entry> = ArrayList()
            var startIndex = 0
            var count = 0
            if (timeInterval < 12) startIndex = 12 - timeInterval

            for (i in startIndex until mailingListGrowth.size) {
                // x always starts at 0; startIndex and the full list are passed to the
                // customization helper along with the data.
                lineEntries.add(Entry(count++.toFloat(), mailingListGrowth[i].second.toFloat()))
            }

            val startDate = getDate(mailingListDetail, startIndex, false)
            // The end label always uses the last entry, whatever the interval.
            val endDate = getDate(mailingListDetail, mailingListGrowth.lastIndex, true)

            val dateRange = requireContext().getString(R.string.mailing_list_detail_contactview_startToEndRange, startDate, endDate)
            binding.listGrowthRangeDate.text = dateRange
            // Shows the newest month's count as text.
            binding.numberOfSubscribers.text = mailingListGrowth.last().second

            // The empty label leaves the data set unnamed.
            val lineDataSet = LineDataSet(lineEntries, "")
            val data = LineData(lineDataSet)

            // Customize the line chart
            MailingListDetailChartCustomizationHelper.customizeLineChart(
                    requireContext(),
                    lineDataSet,
                    data,
                    listGrowthChart,
                    mailingListGrowth,
                    timeInterval,
                    startIndex
            )

            // Data is assigned after customization, then the Y values animate in over 1000 ms.
            listGrowthChart.data = data
            listGrowthChart.animateY(1000, Easing.EaseOutBack)
        }
    }

    /**
     * Builds a "day Mon yyyy" label. The start label takes the first day of the entry's month, and
     * the end label takes today's day of month. For "2023_03", the start gives "1 Mar 2023", and
     * the end on the 17th gives "17 Mar 2023". It splits on a single space, so the reformatted
     * text must be a month and a year separated by one space.
     */
    private fun getDate(mailingListDetail: MailingListDetail, index: Int, isLastIndex : Boolean): String {
        val listGrowth = mailingListDetail.listGrowth!!

        val dateString =  DateTimeUtil.getDateInSpecificPattern("yyyy_MM", "MMM yyyy", listGrowth[index].first)

        // Without an explicit locale, SimpleDateFormat uses the default one; the parsed date is
        // only used in the start branch.
        val sdf = SimpleDateFormat("yyyy_MM")
        val date = sdf.parse(listGrowth[index].first)

        val calendar = Calendar.getInstance()

        val parts = dateString.split(" ")
        if (isLastIndex) {
            // A fresh Calendar holds the current time, so this is today's day of month.
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            return "${dayOfMonth} ${parts[0]} ${parts[1]}"
        } else {
            calendar.time = date
            // For the Gregorian calendar the actual minimum of DAY_OF_MONTH is 1.
            val actualMinimumDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
            return "${actualMinimumDay} ${parts[0]} ${parts[1]}"
        }
    }

    /**
     * Lists at most four segments, adding a view-more button when there are more, and hides the
     * section when segments is null. A non-null empty list leaves the section visible with no
     * rows.
     */
    private fun setMailingListDetailSegments(mailingListDetail: MailingListDetail, mailingListKey : String) {
        val segments = mailingListDetail.segments

        if (segments != null) {
            // Clears rows and the tagged view-more button from any earlier emission, so rebuilding
            // does not stack duplicates.
            binding.segmentsCardDetails.removeAllViews()
            binding.segmentContainer.findViewWithTag<View>("segmentViewMore")?.let { binding.segmentContainer.removeView(it) }
            for (i in 0 until segments.size) {
                // Indices 0 to 3 become rows; at index 4 the button is added and the loop stops.
                // Seven segments show four rows plus the button, while exactly four show no
                // button.
                if (i == 4) {
                    val viewMoreInflater = LayoutInflater.from(requireContext())
                    val inflatedLayout = viewMoreInflater.inflate(R.layout.segment_view_more_button, binding.segmentContainer, false)
                    // This tag is how the next rebuild finds and removes the button.
                    inflatedLayout.tag = "segmentViewMore"
                    val viewMoreButton = inflatedLayout.findViewById<MaterialButton>(R.id.viewMoreButton)
                    viewMoreButton.setOnClickListener {
                        AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Segments_SeeAll)
                        listener.onSegmentViewMoreClicked(mailingListKey)
                    }
                    binding.segmentContainer.addView(inflatedLayout)
                    break
                }
                val segment: Segment = segments.get(i)
                val inflater = LayoutInflater.from(requireContext())
                val inflatedLayout = inflater.inflate(R.layout.subscriber_segment_view, binding.segmentsCardDetails, false)
                val segmentName = inflatedLayout.findViewById<TextView>(R.id.segmentName)
                segmentName.text = segment.name

                // The second element of the returned pair is used as the date text.
                val timeAndDate = DateTimeUtil.getTimeAndDateFromMillis(segment.segmentCreatedTime)
                val date = timeAndDate.second

                val segmentCreatedDate = inflatedLayout.findViewById<TextView>(R.id.segmentCreatedDate)
                segmentCreatedDate.text = date

                val segmentCreatedUserName = inflatedLayout.findViewById<TextView>(R.id.segmentCreatedUserName)
                segmentCreatedUserName.text = segment.owner

                binding.segmentsCardDetails.addView(inflatedLayout)
                // Each row's click records an event and passes its own segment to the listener.
                inflatedLayout.setOnClickListener {
                    AppticsEvents.addEvent(ZAEvents.MailingLists.DV_Segments_Open)
                    listener.onSegmentClicked(segment)
                }

                // Only the row for the final segment hides its divider, so with more than four
                // segments the fourth row keeps its divider above the button.
                if (i == segments.size-1) {
                    inflatedLayout.findViewById<View>(R.id.segmentDivider).visibility = View.INVISIBLE
                }
            }
            // Non-null assertion again: throws NullPointerException if listGrowth is absent.
            val mailingListGrowth = mailingListDetail.listGrowth!!

            // On tablets with an empty growth list, the segment panel is pinned to the container's
            // start with its end constraint cleared, so it starts at the left edge.
            if(mailingListGrowth.isEmpty() && isTablet()){
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.listGrowthAndSegmentContainer)
                // These views exist only in some layout variants, which makes their binding fields
                // nullable, hence the !! calls.
                constraintSet.connect(binding.segmentDetailContainer!!.id, ConstraintSet.START, binding.listGrowthAndSegmentContainer!!.id, ConstraintSet.START)
                constraintSet.clear(binding.segmentDetailContainer!!.id, ConstraintSet.END)
                binding.listGrowthAndSegmentContainer!!.setConstraintSet(constraintSet)
            }
        } else {
            // Hides both the container and the segments header.
            binding.segmentContainer.gone()
            binding.segments.gone()
        }
    }

    companion object{
        /**
         * The flag defaults to false, which keeps the user-agent section active.
         */
        fun newInstance(isRecipientDetail : Boolean = false) : MailingListContactsDetailFragment{
            val mailingListContactsDetailFragment = MailingListContactsDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_RECIPIENT_DETAIL,isRecipientDetail)
            mailingListContactsDetailFragment.arguments = bundle
            return mailingListContactsDetailFragment
        }

        /**
         * The argument key shared by newInstance and onCreate.
         */
        const val IS_RECIPIENT_DETAIL = "is_recipient_detail"
    }
}

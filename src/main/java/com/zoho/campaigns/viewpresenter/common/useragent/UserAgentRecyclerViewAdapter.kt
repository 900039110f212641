/*
 * Shows user-agent statistics as three swipeable pie-chart cards: devices (mobile, tablet,
 * computer) at position 0, desktop email clients at 1 and browsers at 2. The constructor reads
 * UserAgentStats once, summing the device totals and preparing sorted copies of the email-client
 * and browser lists with their "others" counts. onBindViewHolder then reads only those precomputed
 * fields to fill each card's labels, counts and pie entries before
 * CampaignDetailChartCustomizationHelper styles the chart. A tap is passed to
 * OnUserAgentClickListener with the card position. A long press saves the card as a PNG in a cache
 * subdirectory, shares it through FileProvider and starts a drag that other apps can receive.
 */
package com.zoho.campaigns.viewpresenter.common.useragent

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zoho.campaigns.BuildConfig
import com.zoho.campaigns.Constants
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.common.model.UserAgent
import com.zoho.campaigns.domain.common.model.UserAgentStats
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailChartCustomizationHelper
import java.io.File
import java.io.FileOutputStream

/**
 * Expects the email-client and browser lists in userAgentStats each to end with an unknown entry
 * and to hold at least three entries, because the constructor removes the last one and binding
 * reads indexes 0 and 1 of what remains.
 */
class UserAgentRecyclerViewAdapter(val context: Context,
                                   userAgentRecyclerView : RecyclerView,
                                   private val userAgentStats : UserAgentStats,
                                   private val onUserAgentClickListener: OnUserAgentClickListener
) : RecyclerView.Adapter<UserAgentRecyclerViewAdapter.UserAgentItemViewHolder>(){

    private val margin12DP = ViewUtils.dpToPx(12f, context).toInt()
    private val margin8DP = ViewUtils.dpToPx(8f, context).toInt()
    /**
     * Copies of the stats lists without their last entry, sorted descending by UserAgent's own
     * ordering; cards 1 and 2 show elements 0 and 1 by name. Copying leaves the lists inside
     * userAgentStats unchanged by the removal and the sort.
     */
    val clonedEmailClientUserAgentList = mutableListOf<UserAgent>()
    val clonedBrowserUserAgentList = mutableListOf<UserAgent>()
    /**
     * Pixel width forced onto every inflated card in onCreateViewHolder; it is set once in init
     * and depends on whether the device is a tablet.
     */
    private var itemWidth = 0
    /**
     * The three device totals are plain sums of each list's values. Card 0 ranks them to decide
     * label order.
     */
    var totalMobileUserAgentCount = 0
    var totalTabletUserAgentCount = 0
    var totalOperatingSystemUserAgentCount = 0
    /**
     * Sum of the sorted email-client values from index 2 onward plus the removed unknown entry.
     * Card 1 shows it as the third, "others" slice.
     */
    var emailClientCountOtherThanFirstTwo = 0
    var browserCountOtherThanFirstTwo = 0
    /**
     * Cache subdirectory that receives the PNG snapshots made on long press.
     */
    private var dragCacheFile : File

    init {
        // mkdir creates only this one level under cacheDir, and its boolean result is not checked.
        dragCacheFile = File(context.cacheDir, Constants.DragAndDropConstants.SUB_DIRECTORY_NAME)
        if(!dragCacheFile.exists()){
            dragCacheFile.mkdir()
        }

        // On tablets three cards share the detail view's maximum width after three dp32 gaps are
        // subtracted, so with 1000 px max and 64 px per gap each card is (1000 - 192) / 3 = 269
        // px. On phones a card takes 75% of the screen width, so part of the next card stays
        // visible.
        itemWidth = if (context.isTablet()) {
            (context.resources.getDimensionPixelSize(R.dimen.detailViewMaxWidth) - context.resources.getDimensionPixelSize(R.dimen.dp32) - context.resources.getDimensionPixelSize(R.dimen.dp32) - context.resources.getDimensionPixelSize(R.dimen.dp32)) / 3
        } else {
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has a fling listener, so any existing one is cleared first.
            userAgentRecyclerView.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(userAgentRecyclerView)
            (ViewUtils.getScreenWidth(context) * 75/100)
        }

        // Total Mobile Count
        userAgentStats.mobileUserAgentList.forEach {
            totalMobileUserAgentCount += it.value
        }

        // Total Tablet Count
        userAgentStats.tabletUserAgentList.forEach {
            totalTabletUserAgentCount += it.value
        }

        // Total Operating System Count
        userAgentStats.operatingSystemUserAgentList.forEach {
            totalOperatingSystemUserAgentCount += it.value
        }

        // Everything below works on these copies.
        clonedEmailClientUserAgentList.addAll(userAgentStats.emailClientUserAgentList)
        clonedBrowserUserAgentList.addAll(userAgentStats.browserUserAgentList)
        // Remove Unknown desktop email client from list and add its value to others item
        val emailClientUnknownItem = clonedEmailClientUserAgentList[clonedEmailClientUserAgentList.size - 1]
        clonedEmailClientUserAgentList.removeAt(clonedEmailClientUserAgentList.size - 1)
        // Sorting comes before summing, so positions 0 and 1 hold the two entries the card shows
        // by name and the loop adds up only the rest.
        clonedEmailClientUserAgentList.sortDescending()
        var countIndex = 0
        clonedEmailClientUserAgentList.forEach {
            // Positions 0 and 1 are skipped because card 1 shows them individually. For example,
            // with sorted values [50, 30, 10, 5] and an unknown value of 7, countIndex becomes 15
            // and the others count becomes 22.
            if (clonedEmailClientUserAgentList.indexOf(it) == 0 || clonedEmailClientUserAgentList.indexOf(it) == 1) {
                // This is used for the first two items which is shown in header
            } else {
                countIndex += it.value
            }
        }
        emailClientCountOtherThanFirstTwo = countIndex + emailClientUnknownItem.value

        // The browser list goes through the same steps: take out the last entry as unknown, sort,
        // then sum from index 2 onward.
        val browserUnknownItem = clonedBrowserUserAgentList[clonedBrowserUserAgentList.size - 1]
        clonedBrowserUserAgentList.removeAt(clonedBrowserUserAgentList.size - 1)
        // Remove Unknown browser from list and add its value to others item
        clonedBrowserUserAgentList.sortDescending()
        // countIndex is reused from the email-client pass and must start again at zero, or the
        // browser others count would include the email-client sum.
        countIndex = 0
        clonedBrowserUserAgentList.forEach {
            if (clonedBrowserUserAgentList.indexOf(it) == 0 || clonedBrowserUserAgentList.indexOf(it) == 1) {
                // This is used for the first two items which is shown in header
            } else {
                countIndex += it.value
            }
        }
        // Card 2 shows this as its third slice, labelled "others".
        browserCountOtherThanFirstTwo = countIndex + browserUnknownItem.value
    }

    /**
     * Inflating with the parent but without attaching gives the view RecyclerView.LayoutParams,
     * which makes the cast valid. Only the width is overridden, to itemWidth.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAgentItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_summary_user_agent, parent, false)
        val layoutParams = (view.layoutParams as RecyclerView.LayoutParams)
        layoutParams.width = itemWidth
        view.layoutParams = layoutParams
        return UserAgentItemViewHolder(view)
    }

    /**
     * Fills one of the three cards by position, collecting pie entries in display order. An empty
     * entry list means no data, so the chart is hidden and the placeholder is shown.
     */
    override fun onBindViewHolder(holder: UserAgentItemViewHolder, position: Int) {
        var chartDataList = mutableListOf<PieEntry>()
        when (position) {
            0 -> {
                chartDataList.clear()
                holder.userAgentTitle.text = context.getString(R.string.mailinglist_useragent_tab_label_devices)
                // The total serves only as a gate: when all three counts are zero no entries are
                // added, which leads to the no-data view below. The "percentage" text views
                // receive raw counts, not percentages.
                val totalUserAgentCount = totalMobileUserAgentCount + totalTabletUserAgentCount + totalOperatingSystemUserAgentCount
                // The comparisons are strict, so ties drop to later branches. Mobile 40, tablet 5
                // and computer 20 take this branch and then its else branch, giving the order
                // mobile, computer, tablet. With all three equal, the final else branch puts
                // computer first and tablet second.
                if (totalMobileUserAgentCount > totalTabletUserAgentCount && totalMobileUserAgentCount > totalOperatingSystemUserAgentCount) { // Mobile has Highest Count
                    if(totalUserAgentCount != 0) {
                        chartDataList.add(PieEntry(totalMobileUserAgentCount.toFloat()))
                    }
                    holder.firstTextView.text = context.getString(R.string.mailinglist_useragent_device_Mobile)
                    holder.firstTextViewPercentage.text = totalMobileUserAgentCount.toString()
                    // If tablet and computer tie, the else branch below runs and computer is
                    // listed second.
                    if(totalTabletUserAgentCount > totalOperatingSystemUserAgentCount){ // Tablet has second Higher Count than Operating System
                        holder.secondTextView.text = context.getString(R.string.mailinglist_useragent_device_Tablets)
                        holder.thirdTextView.text = context.getString(R.string.mailing_list_detail_contactview_computer)

                        holder.secondTextViewPercentage.text = totalTabletUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalOperatingSystemUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalTabletUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalOperatingSystemUserAgentCount.toFloat()))
                        }
                    }
                    else{ // Operating System has Second Higher Count than Tablet
                        holder.secondTextView.text = context.getString(R.string.mailing_list_detail_contactview_computer)
                        holder.thirdTextView.text = context.getString(R.string.mailinglist_useragent_device_Tablets)

                        holder.secondTextViewPercentage.text = totalOperatingSystemUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalTabletUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalOperatingSystemUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalTabletUserAgentCount.toFloat()))
                        }
                    }
                }
                else if(totalTabletUserAgentCount > totalMobileUserAgentCount && totalTabletUserAgentCount > totalOperatingSystemUserAgentCount){ // Tablet has Highest Count
                    holder.firstTextView.text = context.getString(R.string.mailing_list_detail_contactview_tablet)
                    holder.firstTextViewPercentage.text = totalTabletUserAgentCount.toString()

                    if (totalUserAgentCount != 0) {
                        chartDataList.add(PieEntry(totalTabletUserAgentCount.toFloat()))
                    }
                    if(totalMobileUserAgentCount > totalOperatingSystemUserAgentCount){ // Mobile has second Higher Count than Operating System
                        holder.secondTextView.text = context.getString(R.string.mailinglist_useragent_device_Mobile)
                        holder.thirdTextView.text = context.getString(R.string.mailing_list_detail_contactview_computer)

                        holder.secondTextViewPercentage.text = totalMobileUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalOperatingSystemUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalMobileUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalOperatingSystemUserAgentCount.toFloat()))
                        }
                    }
                    else{ // Operating System has second Higher Count than Mobile
                        holder.secondTextView.text = context.getString(R.string.mailing_list_detail_contactview_computer)
                        holder.thirdTextView.text = context.getString(R.string.mailinglist_useragent_device_Mobile)

                        holder.secondTextViewPercentage.text = totalOperatingSystemUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalMobileUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalOperatingSystemUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalMobileUserAgentCount.toFloat()))
                        }
                    }
                }
                else{ // Operating System has Highest Count
                    holder.firstTextView.text = context.getString(R.string.mailing_list_detail_contactview_computer)
                    holder.firstTextViewPercentage.text = totalOperatingSystemUserAgentCount.toString()

                    if (totalUserAgentCount != 0) {
                        chartDataList.add(PieEntry(totalOperatingSystemUserAgentCount.toFloat()))
                    }
                    // If mobile and tablet tie, tablet is listed second.
                    if(totalMobileUserAgentCount > totalTabletUserAgentCount){ // Mobile has second Higher Count than Tablet
                        holder.secondTextView.text = context.getString(R.string.mailinglist_useragent_device_Mobile)
                        holder.thirdTextView.text = context.getString(R.string.mailing_list_detail_contactview_tablet)

                        holder.secondTextViewPercentage.text = totalMobileUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalTabletUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalMobileUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalTabletUserAgentCount.toFloat()))
                        }
                    }
                    else{ // Tablet has second Higher Count than Mobile
                        holder.secondTextView.text = context.getString(R.string.mailing_list_detail_contactview_tablet)
                        holder.thirdTextView.text = context.getString(R.string.mailinglist_useragent_device_Mobile)

                        holder.secondTextViewPercentage.text = totalTabletUserAgentCount.toString()
                        holder.thirdTextViewPercentage.text = totalMobileUserAgentCount.toString()
                        if (totalUserAgentCount != 0) {
                            chartDataList.add(PieEntry(totalTabletUserAgentCount.toFloat()))
                            chartDataList.add(PieEntry(totalMobileUserAgentCount.toFloat()))
                        }
                    }
                }
            }
            // Email-client card: the two largest entries by name, then the others count, which
            // already includes the unknown entry.
            1 -> {
                chartDataList.clear()
                holder.userAgentTitle.text = context.getString(R.string.mailinglist_useragent_tab_label_desktopEmailClients)
                val firstItem = clonedEmailClientUserAgentList[0].getLabelAndValue()
                val firstItemLabel = firstItem.first
                val firstItemValue = firstItem.second
                val secondItem = clonedEmailClientUserAgentList[1].getLabelAndValue()
                val secondItemLabel = secondItem.first
                val secondItemValue = secondItem.second

                // If all three values are 0, no entries are added and the card shows the no-data
                // view instead of the chart.
                val totalUserAgentCount = firstItemValue + secondItemValue + emailClientCountOtherThanFirstTwo
                holder.firstTextView.text = firstItemLabel
                holder.firstTextViewPercentage.text = firstItemValue.toString()
                holder.secondTextView.text = secondItemLabel
                holder.secondTextViewPercentage.text = secondItemValue.toString()
                holder.thirdTextView.text = context.getString(R.string.campaigns_detailsview_reach_others)
                holder.thirdTextViewPercentage.text = emailClientCountOtherThanFirstTwo.toString()
                if (totalUserAgentCount > 0) {
                    chartDataList.add(PieEntry(firstItemValue.toFloat()))
                    chartDataList.add(PieEntry(secondItemValue.toFloat()))
                    chartDataList.add(PieEntry(emailClientCountOtherThanFirstTwo.toFloat()))
                }
            }
            // Browser card, built the same way as the email-client card from
            // clonedBrowserUserAgentList and browserCountOtherThanFirstTwo.
            2 -> {
                holder.userAgentTitle.text = context.getString(R.string.mailing_list_detail_contactview_browsers)
                val firstItem = clonedBrowserUserAgentList[0].getLabelAndValue()
                val firstItemLabel = firstItem.first
                val firstItemValue = firstItem.second
                val secondItem = clonedBrowserUserAgentList[1].getLabelAndValue()
                val secondItemLabel = secondItem.first
                val secondItemValue = secondItem.second

                val totalUserAgentCount = firstItemValue + secondItemValue + browserCountOtherThanFirstTwo
                holder.firstTextView.text = firstItemLabel
                holder.firstTextViewPercentage.text = firstItemValue.toString()
                holder.secondTextView.text = secondItemLabel
                holder.secondTextViewPercentage.text = secondItemValue.toString()
                holder.thirdTextView.text = context.getString(R.string.campaigns_detailsview_reach_others)
                holder.thirdTextViewPercentage.text = browserCountOtherThanFirstTwo.toString()
                if (totalUserAgentCount > 0) {
                    chartDataList.add(PieEntry(firstItemValue.toFloat()))
                    chartDataList.add(PieEntry(secondItemValue.toFloat()))
                    chartDataList.add(PieEntry(browserCountOtherThanFirstTwo.toFloat()))
                }
            }
        }

        // This visibility toggle runs on every bind because holders are recycled and may still
        // carry the previous card's state.
        if(chartDataList.isEmpty()){
            holder.userAgentChart.gone()
            holder.dataNotAvailableView.visible()
        }
        else{
            holder.userAgentChart.visible()
            holder.dataNotAvailableView.gone()
        }

        // A data set is built even when the list is empty, so a recycled chart does not keep
        // showing its previous slices.
        val pieDataSet = PieDataSet(chartDataList, "")
        val pieData = PieData(pieDataSet)
        // Styling is applied to the data set and chart before the data is assigned to the chart.
        CampaignDetailChartCustomizationHelper.customizeUserAgentChart(holder.userAgentChart.context, pieDataSet, pieData, holder.userAgentChart)

        holder.userAgentChart.data = pieData
        // The 800 ms animation replays on every bind, including when a card scrolls back into
        // view.
        holder.userAgentChart.animateY(800)
    }

    /**
     * The count is fixed at three to match the positions handled in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * An inner class, so that it can reach the adapter's context, userAgentStats, dragCacheFile
     * and click listener. It looks up the views once per holder.
     */
    inner class UserAgentItemViewHolder(userAgentItemView: View) :
        RecyclerView.ViewHolder(userAgentItemView),View.OnClickListener, View.OnLongClickListener {

        val userAgentTitle: TextView = userAgentItemView.findViewById(R.id.userAgentTitle)
        val firstTextView: TextView = userAgentItemView.findViewById(R.id.firstText)
        val secondTextView: TextView = userAgentItemView.findViewById(R.id.secondText)
        val thirdTextView: TextView = userAgentItemView.findViewById(R.id.thirdText)
        val firstTextViewPercentage: TextView = userAgentItemView.findViewById(R.id.firstPercentView)
        val secondTextViewPercentage: TextView = userAgentItemView.findViewById(R.id.secondPercentView)
        val thirdTextViewPercentage: TextView = userAgentItemView.findViewById(R.id.thirdPercentView)
        val userAgentChart: PieChart = userAgentItemView.findViewById(R.id.userAgentChart)
        val dataNotAvailableView : FrameLayout = userAgentItemView.findViewById(R.id.dataNotAvailableView)

        init {
            // The holder handles both its own taps and long presses for the whole card view.
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update is
            // pending, and that value is passed on unchanged.
            onUserAgentClickListener.onUserAgentClicked(userAgentStats, adapterPosition)
        }

        /**
         * Saves a snapshot of the card to a PNG file and starts a drag carrying a content URI to
         * that file.
         */
        override fun onLongClick(view: View?): Boolean {
            // The directory is checked again here because the system can clear the app cache after
            // the adapter was created.
            if(!dragCacheFile.exists()){
                dragCacheFile.mkdir()
            }
            // The current time in the file name gives each long press its own file.
            val file = File(dragCacheFile, "Image${System.currentTimeMillis()}.png")

            val fileOutputStream = FileOutputStream(file)

            // The view's foreground, which can hold a press overlay, is removed while the bitmap
            // is drawn and then put back, so the overlay does not end up in the image.
            val foreground= view?.foreground
            view?.foreground = null
            // drawToBitmap throws IllegalStateException if the view has not been laid out.
            val bitmap = view?.drawToBitmap(Bitmap.Config.ARGB_8888)
            view?.foreground = foreground

            // PNG is lossless, so Bitmap.compress ignores the quality value of 100. The stream is
            // flushed and closed before the URI is created so that the file is complete.
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush();
            fileOutputStream.close()
            // The authority must match a FileProvider declared for this application ID.
            // getUriForFile throws IllegalArgumentException if the file lies outside the
            // provider's configured paths.
            val cpyFile = FileProvider.getUriForFile(context,"${BuildConfig.APPLICATION_ID}.provider",file)
            val item = ClipData.Item(cpyFile)
            val mimeTypes = arrayOf("image/png")
            // The clip declares image/png so that drop targets can filter by type. The label is
            // only a description.
            val data = ClipData("campaign detail charts", mimeTypes, item)
            val dragShadowBuilder = View.DragShadowBuilder(view)
            // DRAG_FLAG_GLOBAL allows the drop to land in other apps, and
            // DRAG_FLAG_GLOBAL_URI_READ gives the receiver read access to the content URI. The
            // bitmap is passed as local state, which only views in this activity can read.
            // Returning true consumes the long press.
            view?.startDragAndDrop(data, dragShadowBuilder, bitmap, View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ)
            return true
        }

    }

    /**
     * Receives the full stats and the tapped card's position: 0 for devices, 1 for email clients,
     * 2 for browsers.
     */
    interface OnUserAgentClickListener {
        fun onUserAgentClicked(
            userAgentStats: UserAgentStats,
            index : Int
        )
    }
}

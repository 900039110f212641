/*
 * Adapts a MailingListData's view item list into RecyclerView rows: each item class maps to a view
 * type, and each view type gets its own holder and binding. The types are date or letter group
 * headers, mailing list rows with a subscriber-growth badge, placeholder rows, and a load-more
 * footer run by a LoadMoreController. As the divider callback, the adapter derives a group key for
 * every row from the current sort order, and draws no divider where the group changes. swapItems
 * and setLoadMore replace the data or the load-more state, reset the controller's loading flag and
 * then redraw the whole list.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zoho.campaigns.R
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.viewpresenter.DummyViewItem
import com.zoho.campaigns.viewpresenter.GroupingViewItem
import com.zoho.campaigns.viewpresenter.LoadMoreViewItem

import java.util.Calendar

class MailingListsRecyclerViewAdapter(
    val context: Context,
    mailingListsRecyclerView: RecyclerView,
    var mailingListData: MailingListData,
    private val onMailingListClickedListener: OnMailingListItemClickedListener,
    onLoadMoreListener: OnLoadMoreListener,
    private var mailingListSortingOrder : SortByType = SortByType.RECENTLY_CREATED
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    private val margin16dp = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
    private val margin8dp = context.resources.getDimensionPixelSize(R.dimen.margin_8dp)
    private var constraintSetWithChart: ConstraintSet? = null
    private var isConstraintSetCalculated = false
    /**
     * Sequence number stamped on each new holder's itemView tag; for mailing list rows
     * onBindViewHolder later replaces that tag with the bound MailingList.
     */
    private var count = 0

    /**
     * The callback reads mailingListData through the adapter instance, not the constructor
     * argument, so after swapItems the listener receives the new data's originalRecordCount.
     */
    private val loadMoreController = LoadMoreController(mailingListsRecyclerView,mailingListData.isLoadMoreAvailable,object : LoadMoreController.LoadMoreControllerCallback {
        override fun onLoadMore() {
            onLoadMoreListener.onLoadMore(this@MailingListsRecyclerViewAdapter.mailingListData.originalRecordCount)
        }
    })

    /**
     * Shared by every mailing list row; it depends on onBindViewHolder having put the row's
     * MailingList into the itemView tag before any click.
     */
    val onMailingListItemClickedListener = View.OnClickListener {
        val mailingList = it?.tag as MailingList
        onMailingListClickedListener.onMailingListItemCLicked(mailingList)
    }

    /**
     * Positions at or past the end of the list always get a divider; otherwise the answer depends
     * on whether nearby rows share a group key from getHeaderId.
     */
    override fun hasDivider(childAdapterPosition: Int): Boolean {
        // Return true if position is Last
        if (childAdapterPosition >= mailingListData.viewItemList.size) {
            return true
        }

        if (AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE) {

            // In landscape, the keys of this row and the next two are compared, e.g. keys A, A, B
            // give no divider, while A, A, A or A, A, -1 give one.
            val firstHeaderId: Long = getHeaderId(childAdapterPosition)
            val middleHeaderId: Long = getHeaderId(childAdapterPosition + 1)
            val secondHeaderId: Long = getHeaderId(childAdapterPosition + 2)

            // No divider if either of the next two items starts a different section
            return if (firstHeaderId != middleHeaderId) {
                false
            } else {
                secondHeaderId == -1L || firstHeaderId == secondHeaderId
            }

        } else {

            // Return false if in difference section
            if (getHeaderId(childAdapterPosition) != getHeaderId(childAdapterPosition + 1)) {
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Returns the group header id of the item at the position, or -1 if it has none
     */
    private fun getHeaderId(childPosition: Int): Long {

        // -1 marks out-of-range positions and every item that is not a MailingListViewItem, so
        // headers, placeholders and the footer all share one key.
        var id: Long = -1

        // Return if position is Last
        if (childPosition >= mailingListData.viewItemList.size || childPosition == -1) {
            return id
        }

        val baseViewItem = mailingListData.viewItemList[childPosition]

        if (baseViewItem is MailingListViewItem) {
            var mailingListStartName = ""
            // Recently-created order groups by month and year of createdTime, read through
            // Calendar in the device's default time zone; Calendar.MONTH is zero-based, but only
            // equality between keys matters here.
            if(mailingListSortingOrder == SortByType.RECENTLY_CREATED) {
                val cal: Calendar = Calendar.getInstance()
                cal.timeInMillis = baseViewItem.mailingList.createdTime
                mailingListStartName = "${cal.get(Calendar.MONTH)} ${cal.get(Calendar.YEAR)}"
            } else{
                // Other orders group by the lowercased first character of the name, so "News" and
                // "news" fall into the same group.
                mailingListStartName = baseViewItem.mailingList.name[0].lowercaseChar().toString()

                // Digits, the listed punctuation and a space all collapse into a single "#" group.
                if("1234567890-,./';[]_+:\"\\|?>< ".contains(mailingListStartName)) {
                    mailingListStartName = "#"
                }
            }
            // The key string's hash becomes the id; getHeaderId only compares ids with each other,
            // never turns them back into text.
            id = mailingListStartName.hashCode().toLong()
        }
        return id
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        const val VIEW_ITEM_GROUPING = 1000
        const val VIEW_ITEM_MAILING_LIST = 1001
        const val VIEW_ITEM_DUMMY = 1002
        const val VIEW_ITEM_LOAD_MORE = 1003
        const val MIN_LOAD_MORE_LIMIT = 21
    }

    /**
     * Each view type inflates its own row layout; the load-more footer also receives the shared
     * loadMoreController.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        var viewHolder : RecyclerView.ViewHolder? = null
        when (itemViewType) {
            VIEW_ITEM_GROUPING -> {
                viewHolder = GroupingItemViewHolder(layoutInflater,parent)
            }
            VIEW_ITEM_MAILING_LIST -> {
                val mailingListItemView = layoutInflater.inflate(R.layout.row_mailing_lists, parent, false)
                viewHolder = MailingListViewHolder(mailingListItemView)
            }
            VIEW_ITEM_DUMMY -> {
                val mailingListItemView = layoutInflater.inflate(R.layout.row_campaign_compact_dummy_layout, parent, false)
                viewHolder = DummyViewHolder(mailingListItemView)
            }
            VIEW_ITEM_LOAD_MORE -> {
                viewHolder = LoadMoreItemViewHolder(layoutInflater,parent,loadMoreController)
            }
        }
        viewHolder!!.itemView.tag = count++
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mailingListData.viewItemList.size
    }

    /**
     * Item classes outside the four known ones fall back to the placeholder type, so they render
     * as dummy rows.
     */
    override fun getItemViewType(position: Int): Int {
        val viewItem = mailingListData.viewItemList[position]
        return when(viewItem){
            is GroupingViewItem -> VIEW_ITEM_GROUPING
            is MailingListViewItem -> VIEW_ITEM_MAILING_LIST
            is DummyViewItem -> VIEW_ITEM_DUMMY
            is LoadMoreViewItem -> VIEW_ITEM_LOAD_MORE
            else -> VIEW_ITEM_DUMMY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A local copy shadows the property, so a single bind reads one data snapshot throughout.
        val mailingListData = mailingListData

        if (holder is MailingListViewHolder) {

            val viewItem = mailingListData.viewItemList[position] as MailingListViewItem
            holder.itemView.tag = viewItem.mailingList

            holder.subscribersCount.text = viewItem.mailingList.subscriberCount.toString()

            holder.mailingListName.text = viewItem.mailingList.name

            // The badge shows the change between the last two points of the six-month series,
            // parsed from each pair's second value. For example, "120" then "135" shows a green up
            // arrow with 15, while "135" then "120" shows a red down arrow with 15. No change, or
            // fewer than two points, hides the badge.
            val sixMonthOfListGrowth = viewItem.mailingList.sixMonthOfListGrowth
            if (sixMonthOfListGrowth!!.size > 1) {

                val growthCount = viewItem.mailingList.sixMonthOfListGrowth!!
                    .last().second.toInt() - viewItem.mailingList.sixMonthOfListGrowth!!
                    .get(sixMonthOfListGrowth.size - 2).second.toInt()
                if (growthCount > 0) {
                    holder.growthContainer.setBackgroundResource(R.drawable.last_six_month_activities)
                    holder.listGrowthIndicator.setBackgroundResource(R.drawable.green_up_arrow)
                    holder.listGrowthCount.text = "$growthCount"
                    holder.growthContainer.visibility = View.VISIBLE
                } else if (growthCount < 0) {
                    holder.growthContainer.setBackgroundResource(R.drawable.last_six_month_activities_red)
                    holder.listGrowthIndicator.setBackgroundResource(R.drawable.red_down_arrow)
                    holder.listGrowthCount.text = "${Math.abs(growthCount)}"
                    holder.growthContainer.visibility = View.VISIBLE
                } else {
                    holder.growthContainer.visibility = View.GONE
                }
            } else {
                holder.growthContainer.visibility = View.GONE
            }

        } else if (holder is GroupingItemViewHolder) {

            // The header text comes from the view item, and the position is kept in the text
            // view's tag.
            val viewItem = mailingListData.viewItemList[position] as GroupingViewItem
            holder.createdDate.tag = position
            holder.createdDate.text = viewItem.value

        } else if(holder is LoadMoreItemViewHolder){
            // With no more pages the footer shows neither spinner nor error, only a total such as
            // "25 " followed by the mailing lists label, and only when more than 10 records exist.
            if(!loadMoreController.isLoadMoreAvailable){
                holder.progressBar.gone()
                holder.networkErrorTextView.gone()
                holder.tryAgainButton.gone()
                if(mailingListData.originalRecordCount > 10){
                    holder.recordCount.visible()
                    val recordCount = "${mailingListData.originalRecordCount} ${context.getString(R.string.mailinglist_add_header_mailinglists)}"
                    holder.recordCount.text = recordCount
                }
                else{
                    holder.recordCount.gone()
                }
            }
            else {
                // With more pages available, an offline device shows the network error and a retry
                // button instead of the spinner. Online, the spinner is shown and the controller's
                // isLoading is cleared each time the footer is bound.
                if (!context.hasActiveNetwork()) {
                    holder.networkErrorTextView.visible()
                    holder.tryAgainButton.visible()
                    holder.progressBar.gone()
                    holder.recordCount.gone()
                } else {
                    holder.progressBar.visible()
                    holder.tryAgainButton.gone()
                    holder.networkErrorTextView.gone()
                    holder.recordCount.gone()
                    loadMoreController.isLoading = false
                }
            }
        }
    }

    /**
     * Header row; it registers itself as its own click listener, but onClick does nothing.
     */
    inner class GroupingItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_grouping, parent, false)), View.OnClickListener {

        val createdDate: TextView = itemView.findViewById(R.id.createdDate)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Header clicks are ignored
        }

    }

    /**
     * Looks up the row's views once; every row shares the adapter-level click listener.
     */
    inner class MailingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var subscribersCount: TextView = itemView.findViewById(R.id.row_mailing_list_subscribers_count)
        var mailingListName: TextView = itemView.findViewById(R.id.row_mailing_list_name)
        var growthContainer: LinearLayout = itemView.findViewById(R.id.listGrowthIndicatorContainer)
        var listGrowthIndicator: View = itemView.findViewById(R.id.listGrowthIndicator)
        var listGrowthCount: TextView = itemView.findViewById(R.id.listGrowthCount)
        var mailingListItemContainer: ConstraintLayout = itemView.findViewById(R.id.mailingListItemContainer)

        init {
            itemView.setOnClickListener(onMailingListItemClickedListener)
        }

    }

    inner class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Clones the container's current constraints, centres the name and the person icon vertically
     * in the container, and places the name between the container start and the icon start. The
     * name gets 16dp side margins and zero vertical margins. The set is returned without being
     * applied, so a caller must apply it to the container.
     */
    private fun calculateConstraintSetWithChart(
        mailingListName: TextView,
        mailingListPersonIcon: ImageView,
        mailingListItemContainer: ConstraintLayout
    ): ConstraintSet {
        mailingListName.gravity = Gravity.CENTER_VERTICAL
        val constraintSet = ConstraintSet()
        constraintSet.clone(mailingListItemContainer)
        constraintSet.connect(mailingListName.id, ConstraintSet.TOP, mailingListItemContainer.id, ConstraintSet.TOP)
        constraintSet.connect(mailingListName.id, ConstraintSet.BOTTOM, mailingListItemContainer.id, ConstraintSet.BOTTOM)
        constraintSet.connect(mailingListPersonIcon.id, ConstraintSet.TOP, mailingListItemContainer.id, ConstraintSet.TOP)
        constraintSet.connect(mailingListPersonIcon.id, ConstraintSet.BOTTOM, mailingListItemContainer.id, ConstraintSet.BOTTOM)
        constraintSet.connect(
            mailingListName.id,
            ConstraintSet.END,
            mailingListPersonIcon.id,
            ConstraintSet.START
        )
        constraintSet.connect(
            mailingListName.id,
            ConstraintSet.START,
            mailingListItemContainer.id,
            ConstraintSet.START
        )
        constraintSet.setMargin(mailingListName.id, ConstraintSet.END, margin16dp)
        constraintSet.setMargin(mailingListName.id, ConstraintSet.TOP, 0)
        constraintSet.setMargin(mailingListName.id, ConstraintSet.BOTTOM, 0)
        constraintSet.setMargin(mailingListName.id, ConstraintSet.START, margin16dp)
        return constraintSet
    }

    /**
     * Draws up to six months of growth as a filled cubic line. A null or empty series returns
     * early and leaves the chart untouched.
     */
    private fun setDataOnLineChart(lineChart: LineChart, listGrowthChart: ArrayList<Pair<String, String>>?) {
        val listEntryLists = ArrayList<Entry>()
        var valueCount = 0

        if (listGrowthChart == null || listGrowthChart.isEmpty()) {
            return
        }

        // Leading zero points pad shorter series to six x positions. For example, 4 values give
        // zeros at x 0 and 1 and the values at x 2 to 5. With more than six values no padding is
        // added and x starts at 0.
        val zeroValues = 6 - listGrowthChart.size
        for (value in 0 until zeroValues) {
            listEntryLists.add(Entry(value.toFloat(), 0f))
            valueCount++
        }

        for (growthCount in listGrowthChart) {
            listEntryLists.add(Entry(valueCount.toFloat(), growthCount.second.toFloat()))
            valueCount++
        }

        // Green when the last point is at least the one before it, red otherwise; the padding
        // zeros count as points too.
        val graphColor = if (decideChartGrowthResult(listEntryLists)) {
            Color.parseColor("#74CB5E")
        } else {
            Color.parseColor("#F5515F")
        }

        // The fill fades from the line colour at the top to the card background colour at the
        // bottom.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(graphColor, ContextCompat.getColor(context, R.color.mailingListsCardBackGroundColor))
        )

        val linDataSet = LineDataSet(listEntryLists, "Subscribers")
        linDataSet.lineWidth = 2f // line width
        linDataSet.color = graphColor // line color
        linDataSet.fillDrawable = gd // Color fill
        linDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER // default => LineDataSet.Mode.LINEAR
        linDataSet.setDrawCircles(false)
        linDataSet.setDrawFilled(true)

        val lineData = LineData(linDataSet)
        lineData.setDrawValues(false)

        // Description, legend, axes and touch are all turned off, so the chart shows only the line
        // and its fill.
        lineChart.description.isEnabled = false
        lineChart.setAutoScaleMinMaxEnabled(false)
        lineChart.legend.isEnabled = false
        lineChart.setTouchEnabled(false)
        lineChart.xAxis.isEnabled = false
        lineChart.axisLeft.isEnabled = false
        lineChart.axisRight.isEnabled = false

        lineChart.data = lineData

    }

    /**
     * Compares the last two y values. A single entry counts as growth, and an empty list counts as
     * none.
     */
    private fun decideChartGrowthResult(listEntryLists: ArrayList<Entry>): Boolean {
        if (listEntryLists.size > 1) {
            return listEntryLists[listEntryLists.size - 1].y >= listEntryLists[listEntryLists.size - 2].y
        } else if (listEntryLists.size == 1) {
            return true
        }
        return false
    }

    /**
     * The data and the sort order are both replaced before notifyDataSetChanged, because rebinding
     * and the divider group keys read both. The controller takes the new data's load-more flag and
     * its loading flag is reset.
     */
    fun swapItems(mailingListData: MailingListData, sortByType: SortByType){
        this.mailingListData = mailingListData
        loadMoreController.isLoadMoreAvailable = this.mailingListData.isLoadMoreAvailable
        loadMoreController.isLoading = false
        mailingListSortingOrder = sortByType
        notifyDataSetChanged()
    }

    /**
     * Passing no argument marks that no more pages are available, which switches the footer to its
     * record-count state on the next bind.
     */
    fun setLoadMore(isLoadMoreAvailable : Boolean = false){
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Receives the MailingList that onMailingListItemClickedListener took from the clicked row's
     * tag.
     */
    interface OnMailingListItemClickedListener {
        fun onMailingListItemCLicked(mailingList: MailingList)
    }
}

/*
 * Backs a mixed global-search result list: each entry of globalSearchResults is a
 * BaseSearchResults subtype that getItemViewType maps to a view-type id, onCreateViewHolder
 * inflates the matching row, and onBindViewHolder casts the entry back to its subtype to fill
 * campaign, mailing-list, subscriber, filter, show-more and load-more rows. Row taps go from the
 * inner view holders to private click helpers, which unwrap the domain object and pass it to
 * GlobalSearchRecyclerViewAdapterCallbacks. Paging runs through a LoadMoreController on the
 * RecyclerView, and the footer binding, swapDataSet and setLoadMore all share its
 * isLoadMoreAvailable and isLoading flags. swapDataSet replaces the list and search string and
 * refreshes every row, while setLoadMore ends paging.
 */
package com.zoho.campaigns.viewpresenter.globalsearch

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.base.LoadMoreItemViewHolder
import com.zoho.campaigns.base.SortByType
import com.zoho.campaigns.components.ColoredBorderedBadge
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.components.StatusDotView
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.domain.globalsearch.model.BaseSearchResults
import com.zoho.campaigns.domain.globalsearch.model.CampaignSearchResults
import com.zoho.campaigns.domain.globalsearch.model.MailingListSearchFilterResults
import com.zoho.campaigns.domain.globalsearch.model.MailingListSearchResults
import com.zoho.campaigns.domain.globalsearch.model.ShowMoreSearchResults
import com.zoho.campaigns.domain.globalsearch.model.SubscriberSearchResults
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.goneIfNot
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.inVisible
import com.zoho.campaigns.ktextensions.isNullOrEmpty
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.setSpannableString
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.ktextensions.visibleIfNot
import com.zoho.campaigns.viewpresenter.campaign.CampaignPreviewImageLoader
import com.zoho.campaigns.viewpresenter.campaign.CampaignStatusHelper
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListHelper
import kotlin.math.abs

/**
 * Implements CustomDividerCallback so a divider decoration can ask, row by row, whether to draw a
 * divider. searchString is used to highlight matches in names and email addresses, and sortByType
 * picks which date campaign rows show. The constructor's isLoadMoreAvailable only seeds the
 * controller; later changes go to the controller's own flag, which is the one binding reads.
 */
class GlobalSearchRecyclerViewAdapter(val context: Context,
                                      var globalSearchResults : List<BaseSearchResults>,
                                      private val globalSearchRecyclerViewAdapterCallbacks: GlobalSearchRecyclerViewAdapterCallbacks,
                                      recyclerView : RecyclerView,
                                      var isLoadMoreAvailable: Boolean,
                                      var onLoadMoreListener: OnLoadMoreListener,
                                      var searchString : String,
                                      var sortByType : SortByType) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    /**
     * Layout height of a show-more row, saved when a row is collapsed to zero height and used
     * again when a header becomes visible. It is one value for the whole adapter, shared by every
     * show-more row.
     */
    private var heightOfShowMoreViewHolder: Int = 0

    private var constraintSetWithChart: ConstraintSet?= null

    private var isConstraintSetCalculated: Boolean = false

    /**
     * Builds a ConstraintSet from the container's current constraints. The name and the person
     * icon are both pinned to the container's top and bottom, which centres each vertically, and
     * the name is stretched from the container's start to the icon's start with margin16dp on both
     * sides and no vertical margin. The name's gravity is changed directly on the view, and the
     * returned set still has to be applied by the caller.
     */
    private fun calculateConstraintSetWithChart(mailingListName: TextView, mailingListPersonIcon : ImageView, mailingListItemContainer : ConstraintLayout) : ConstraintSet  {

        mailingListName.gravity = Gravity.CENTER_VERTICAL

        val constraintSetWithChart = ConstraintSet()
        // clone copies every existing constraint of the container's children, so only the links
        // set below differ when the set is applied.
        constraintSetWithChart.clone(mailingListItemContainer)

        constraintSetWithChart.connect(mailingListName.id, ConstraintSet.TOP, mailingListItemContainer.id, ConstraintSet.TOP)
        constraintSetWithChart.connect(mailingListName.id, ConstraintSet.BOTTOM, mailingListItemContainer.id, ConstraintSet.BOTTOM)

        constraintSetWithChart.connect(mailingListPersonIcon.id, ConstraintSet.TOP, mailingListItemContainer.id, ConstraintSet.TOP)
        constraintSetWithChart.connect(mailingListPersonIcon.id, ConstraintSet.BOTTOM, mailingListItemContainer.id, ConstraintSet.BOTTOM)

        constraintSetWithChart.connect(mailingListName.id,
            ConstraintSet.END,mailingListPersonIcon.id,
            ConstraintSet.START)

        constraintSetWithChart.connect(mailingListName.id,
            ConstraintSet.START, mailingListItemContainer.id,
            ConstraintSet.START)

        constraintSetWithChart.setMargin(mailingListName.id, ConstraintSet.END, margin16dp)

        constraintSetWithChart.setMargin(mailingListName.id, ConstraintSet.TOP, 0)

        constraintSetWithChart.setMargin(mailingListName.id, ConstraintSet.BOTTOM, 0)

        constraintSetWithChart.setMargin(mailingListName.id, ConstraintSet.START, margin16dp)

        return constraintSetWithChart
    }

    /**
     * The controller watches the RecyclerView and calls onLoadMore when it wants more items. With
     * no network the request is dropped, and the footer shows its network-error and retry state on
     * its next bind. The listener gets the index of the last entry, e.g. 21 entries give 20.
     */
    private val loadMoreController: LoadMoreController = LoadMoreController(recyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
        override fun onLoadMore() {
            if (context.hasActiveNetwork())
                onLoadMoreListener.onLoadMore(globalSearchResults.size - 1)
        }

    })
    /**
     * Pixel sizes are read once from dimension resources and used for tablet row margins and the
     * chart constraint margins.
     */
    private val margin16dp = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
    private val margin24dp = context.resources.getDimensionPixelSize(R.dimen.margin_24dp)
    /**
     * Show-more rows get no divider and every other row does; childAdapterPosition must be a valid
     * index into the current list.
     */
    override fun hasDivider(childAdapterPosition: Int) : Boolean = globalSearchResults[childAdapterPosition] !is ShowMoreSearchResults

    /**
     * Any BaseSearchResults subtype not listed maps to LOAD_MORE_ITEM, so every unmatched entry is
     * drawn as a paging footer. These ids must stay in step with the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        return when (globalSearchResults[position]) {

            is CampaignSearchResults -> CAMPAIGN_ITEM

            is MailingListSearchResults -> MAILING_LIST_ITEM

            is SubscriberSearchResults -> SUBSCRIBER_ITEM

            is ShowMoreSearchResults -> SHOW_MORE_ITEM

            is MailingListSearchFilterResults -> MAILING_LIST_FILTER_ITEM

            else -> LOAD_MORE_ITEM
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            CAMPAIGN_ITEM -> CampaignViewHolder(LayoutInflater.from(context).inflate(R.layout.row_campaign_compact, parent, false))

            MAILING_LIST_ITEM -> MailingListViewHolder(LayoutInflater.from(context).inflate(R.layout.row_global_search_mailing_lists, parent, false))

            SUBSCRIBER_ITEM -> {

                val itemView = LayoutInflater.from(context).inflate(R.layout.global_search_result_contacts, parent, false)
                // On tablets, contact rows get a horizontal margin of half margin16dp on each
                // side. The cast holds because inflating with a RecyclerView parent and
                // attachToRoot false gives RecyclerView.LayoutParams.
                if (context.isTablet()) {
                    val marginLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                    marginLayoutParams.setMargins(margin16dp / 2, 0, margin16dp / 2, 0)
                }

                SubscriberViewHolder(itemView)

            }
            SHOW_MORE_ITEM -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.search_list_showmore, parent, false)
                // Tablet show-more rows drop the layout's padding and use margin24dp on the left
                // and right instead.
                if (context.isTablet()) {
                    itemView.setPadding(0,0,0,0)
                    val marginLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                    marginLayoutParams.setMargins(margin24dp, 0, margin24dp, 0)
                }
                ShowMoreViewHolder(itemView)
            }
            // This footer is built with the adapter's loadMoreController; the fallback branch
            // below builds one without it.
            LOAD_MORE_ITEM -> LoadMoreItemViewHolder(LayoutInflater.from(context), parent, loadMoreController)

            MAILING_LIST_FILTER_ITEM -> {

                val itemView = LayoutInflater.from(context).inflate(R.layout.row_mailing_list, parent, false)
                MailingListFilterViewHolder(itemView)
            }

            else -> {
                LoadMoreItemViewHolder(LayoutInflater.from(context), parent)
            }
        }

    }


    /**
     * Campaign row. campaignType and advancedCampaignImageView are looked up by the same id, so
     * both name one view. previewImageView is typed nullable, and binding loads a preview only
     * when that view was found.
     */
    inner class CampaignViewHolder(view: View) : BaseViewHolder(view) {

        val name: TextView = itemView.findViewById(R.id.campaignNameTextView)
        val date: TextView = itemView.findViewById(R.id.campaignDateTextView)
        val campaignStatusBadge: ColoredBorderedBadge = itemView.findViewById(R.id.campaignStatusBadge)
        val campaignType: ImageView = itemView.findViewById(R.id.advancedCampaignImageView)
        val abCampaignImageView: ImageView = itemView.findViewById(R.id.abCampaignImageView)
        val previewImageView: ImageView? = itemView.findViewById(R.id.previewImageView)
        val advancedCampaignImageView: ImageView = itemView.findViewById(R.id.advancedCampaignImageView)

        val dot: StatusDotView = itemView.findViewById(R.id.dot2)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Uses the holder's current adapter position, so the tap maps to whichever entry is
            // bound at the moment of the click.
            onCampaignClicked(adapterPosition)
        }
    }


    /**
     * Mailing-list row with a subscriber count and a month-over-month growth badge, made of a
     * container, an arrow and a count, all filled in onBindViewHolder.
     */
    inner class MailingListViewHolder(view: View) : BaseViewHolder(view) {

        val subscribersCount: TextView = itemView.findViewById(R.id.row_mailing_list_subscribers_count)
        val mailingListName: TextView = itemView.findViewById(R.id.row_mailing_list_name)
        val rootView: FrameLayout = itemView.findViewById(R.id.row_mailing_list_root)

        var growthContainer: LinearLayout = itemView.findViewById(R.id.listGrowthIndicatorContainer)
        var listGrowthIndicator: View = itemView.findViewById(R.id.listGrowthIndicator)
        var listGrowthCount: TextView = itemView.findViewById(R.id.listGrowthCount)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            onMailingListClicked(adapterPosition)
        }
    }

    /**
     * Contact row showing the email address with the search match highlighted and a score line.
     * The whole row is clickable.
     */
    inner class SubscriberViewHolder(view: View) : BaseViewHolder(view) {
        val emailAddress: TextView = view.findViewById(R.id.subscriberEmailAddress)
        val contactScore : TextView = view.findViewById(R.id.contactScore)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            onSubscriberClicked(adapterPosition)
        }

    }

    /**
     * Section header row with a module name, a progress bar and a show-more link. Only
     * showMoreTitle takes clicks, not the whole row, and the click passes the entire
     * ShowMoreSearchResults entry to the callbacks.
     */
    inner class ShowMoreViewHolder(view: View) : BaseViewHolder(view) {

        val showMoreProgressBar: ProgressBar = view.findViewById(R.id.showMoreProgressBar)
        val showMoreTitle : TextView = view.findViewById(R.id.showMoreTitle)
        val moduleName : TextView = view.findViewById(R.id.moduleName)

        init {
            showMoreTitle.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            globalSearchRecyclerViewAdapterCallbacks.onShowMoreClicked(globalSearchResults[adapterPosition] as ShowMoreSearchResults)
        }

    }

    /**
     * Mailing-list filter row. The whole row takes clicks, and its tick icon is hidden on every
     * bind.
     */
    inner class MailingListFilterViewHolder(view: View) : BaseViewHolder(view) {

        val mailingListName: TextView = itemView.findViewById(R.id.mailingListName)
        var tickIcon: ImageView = itemView.findViewById(R.id.tickIcon)
        val rootView: ConstraintLayout = itemView.findViewById(R.id.row_mailing_list_filter)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            onMailingListFilterItemClicked(adapterPosition)
        }

    }

    /**
     * Dispatches on the holder's class rather than on getItemViewType, then casts the entry at
     * position to the subtype that produced that holder. Each cast holds only while
     * getItemViewType and onCreateViewHolder stay in step.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {

            is CampaignViewHolder -> {

                val campaign = (globalSearchResults[position] as CampaignSearchResults).campaign
                // type is compared with fixed strings: "abtesting" marks an A/B campaign, and
                // "rss_campaign" below selects the RSS icon.
                val isAbCampaign: Boolean = campaign.type == "abtesting"
                // The date text depends on sortByType. When it is null or empty, the date view is
                // hidden and the rest of the row still binds.
                val datestring = CampaignListHelper.getDateString(context, campaign, sortByType)

                if(datestring.isNullOrEmpty()) {
                    viewHolder.date.inVisible()
                } else {
                    viewHolder.date.visible()
                    viewHolder.date.text = datestring
                }

                viewHolder.name.text = campaign.name
                viewHolder.name.setSpannableString(context, campaign.name, searchString)
                CampaignStatusHelper.setCampaignStatusOnBadge(context,
                    campaign.campaignStatus,
                    viewHolder.campaignStatusBadge)

                if (isAbCampaign) {
                    viewHolder.abCampaignImageView.visible()
                } else {
                    viewHolder.abCampaignImageView.gone()
                }

                when {

                    // An explicit advancedCampaignType wins over the RSS type check; with neither,
                    // the icon is hidden.
                    campaign.advancedCampaignType != null -> {
                        viewHolder.advancedCampaignImageView.visible()
                        CampaignListHelper.setAdvancedCampaignIcon(campaign.advancedCampaignType, viewHolder.advancedCampaignImageView)
                    }

                    campaign.type == "rss_campaign" -> {
                        viewHolder.advancedCampaignImageView.visible()
                        CampaignListHelper.setAdvancedCampaignIcon("rss_campaign", viewHolder.advancedCampaignImageView)
                    }

                    else -> viewHolder.advancedCampaignImageView.gone()

                }
                // The preview loads only when the layout has a preview view. It is keyed by
                // campaign.key and goes through the loader Injection provides for that view's
                // context.
                viewHolder.previewImageView?.let { it1 -> Injection.provideCampaignPreviewLoader(it1.context).getCampaignPreview(it1.context, campaign.key, it1) }

                //dot related
                if (!isAbCampaign && campaign.advancedCampaignType == null) {
                    // The status dot shows only for A/B campaigns or ones with an
                    // advancedCampaignType. An RSS campaign with neither still gets its icon above
                    // but no dot.
                    viewHolder.dot.goneIfNot()
                } else {
                    viewHolder.dot.visibleIfNot()
                }
            }

            is MailingListViewHolder -> {

                val mailingList = (globalSearchResults[position] as MailingListSearchResults).mailingList
                // The row's tag holds the bound MailingList, so code that has the view can reach
                // the list without the adapter.
                viewHolder.itemView.tag = mailingList
                viewHolder.subscribersCount.text = mailingList.subscriberCount.toString()
                viewHolder.mailingListName.setSpannableString(context, mailingList.name, searchString)

                // Compare the latest month with the one before it
                val dataList = mailingList.sixMonthOfListGrowth!!
                // Precondition: sixMonthOfListGrowth is non-null, since !! throws otherwise. Each
                // pair's second is read as an Int count. For example, last two months of 120 then
                // 135 give 15, a green up arrow and "15"; 135 then 120 give -15, a red down arrow
                // and "15" through abs. Equal values, or fewer than two months, hide the badge.
                if (dataList.size > 1 && dataList.last().second.toInt() - dataList[dataList.size - 2].second.toInt() > 0) {
                    viewHolder.growthContainer.setBackgroundResource(R.drawable.last_six_month_activities)
                    viewHolder.listGrowthIndicator.setBackgroundResource(R.drawable.green_up_arrow)
                    viewHolder.listGrowthCount.text = (dataList.last().second.toInt() - dataList[dataList.size - 2].second.toInt()).toString()
                    viewHolder.growthContainer.visibility = View.VISIBLE
                } else if (dataList.size > 1 && dataList.last().second.toInt() - dataList[dataList.size - 2].second.toInt() < 0) {
                    viewHolder.growthContainer.setBackgroundResource(R.drawable.last_six_month_activities_red)
                    viewHolder.listGrowthIndicator.setBackgroundResource(R.drawable.red_down_arrow)
                    viewHolder.listGrowthCount.text = abs(dataList.last().second.toInt() - dataList[dataList.size - 2].second.toInt()).toString()
                    viewHolder.growthContainer.visibility = View.VISIBLE
                } else {
                    viewHolder.growthContainer.visibility = View.GONE
                }
            }

            is MailingListFilterViewHolder -> {

                // The tick icon is hidden on every bind, so a recycled row never keeps a tick from
                // an earlier entry.
                val mailingList = (globalSearchResults[position] as MailingListSearchFilterResults).mailingList
                viewHolder.itemView.tag = mailingList
                viewHolder.mailingListName.setSpannableString(context, mailingList.name, searchString)
                viewHolder.tickIcon.gone()
            }

            is SubscriberViewHolder -> {
                val subscriber = (globalSearchResults[position] as SubscriberSearchResults).subscriber
                viewHolder.emailAddress.setSpannableString(context, subscriber.emailAddress, searchString)
                // The line is the contact-source string resource, then " : ", then the
                // subscriber's score.
                val score = "${context.getString(R.string.contact_detail_contactSource)} : ${subscriber.score}"
                viewHolder.contactScore.text = score
                viewHolder.itemView.tag = subscriber
            }

            is ShowMoreViewHolder -> {
                val results = globalSearchResults[position] as ShowMoreSearchResults
                // headerVisibility toggles the whole row. A hidden header is collapsed to zero
                // height rather than removed, so the entry keeps its place in the list.
                if (results.headerVisibility) {
                    // Only a collapsed row, one with height 0, is restored, and it uses the shared
                    // saved height.
                    if (viewHolder.itemView.layoutParams.height == 0)
                        viewHolder.itemView.layoutParams.height = heightOfShowMoreViewHolder
                    viewHolder.moduleName.text = getModuleName(results.type)
                    // The progress bar and the show-more link each follow their own flag on the
                    // entry, independently of each other.
                    if ((globalSearchResults[position] as ShowMoreSearchResults).progressBarVisibility)
                        viewHolder.showMoreProgressBar.visible()
                    else
                        viewHolder.showMoreProgressBar.inVisible()
                    if ((globalSearchResults[position] as ShowMoreSearchResults).showMoreVisibility)
                        viewHolder.showMoreTitle.visible()
                    else
                        viewHolder.showMoreTitle.inVisible()
                } else {
                    // Collapse the row while its header is hidden, remembering its height
                    if (viewHolder.itemView.layoutParams.height != 0) {
                        heightOfShowMoreViewHolder = viewHolder.itemView.layoutParams.height
                        viewHolder.itemView.layoutParams.height = 0
                    }
                }
            }

            is LoadMoreItemViewHolder -> {

                // With paging finished, the footer shows only a record count, and only when the
                // list has more than 10 entries. The count is size - 1, e.g. 25 entries show 24.
                if (!loadMoreController.isLoadMoreAvailable) {
                    viewHolder.progressBar.gone()
                    viewHolder.tryAgainButton.gone()
                    viewHolder.networkErrorTextView.gone()
                    if (globalSearchResults.size > 10) {
                        viewHolder.recordCount.visible()
                        val content = context.getString(R.string.common_items_downloaded, (globalSearchResults.size - 1).toString())
                        viewHolder.recordCount.text = content
                    } else {
                        viewHolder.recordCount.gone()
                    }

                } else {
                    // While paging is on, a connection shows the spinner. Without one, the footer
                    // shows the network error and retry button instead, and isLoading is left
                    // unchanged.
                    if (context.hasActiveNetwork()) {
                        viewHolder.progressBar.visible()
                        viewHolder.tryAgainButton.gone()
                        viewHolder.networkErrorTextView.gone()
                        viewHolder.recordCount.gone()
                        // Clearing isLoading lets the controller request the next page. Only
                        // load-more footers are built with the adapter's controller, so for any
                        // other footer this does nothing.
                        if (getItemViewType(position) == LOAD_MORE_ITEM) loadMoreController.isLoading = false
                    } else {
                        viewHolder.networkErrorTextView.visible()
                        viewHolder.tryAgainButton.visible()
                        viewHolder.progressBar.gone()
                        viewHolder.recordCount.gone()
                    }
                }

            }
        }
    }

    /**
     * Fills a small sparkline with no axes, legend, description, values or touch: a cubic line
     * with a gradient fill that runs from the growth color to the card background color. Null or
     * empty data returns before the chart is touched, so the chart keeps whatever data it had.
     */
    private fun setDataOnLineChart(lineChart: LineChart, listGrowthChart: java.util.ArrayList<Pair<String, String>>?) {

        val listEntryLists = java.util.ArrayList<Entry>()
        var count = 0.0f

        if (listGrowthChart == null || listGrowthChart.isEmpty()) {
            return
        }

        // Pad with zero entries so the chart always spans six months
        val listToAddPadding = 6 - listGrowthChart.size
        // Fewer than six months are padded at the front with zero entries. For example, four
        // months give zeros at x 0 and 1, then the data at x 2 to 5. With six or more months the
        // padding count is zero or negative, the loop adds nothing, and x starts at 0.
        for (pad in 0 until listToAddPadding) {
            listEntryLists.add(Entry(pad.toFloat(),0f))
            count++
        }

        // count carries on from the padding, so data points take the next x values; each pair's
        // second is converted to the y value.
        listGrowthChart.forEach {
            listEntryLists.add(Entry(count, it.second.toFloat()))
            count++
        }

        // The line and the fill use the first color when the last point is not below the one
        // before it, and the second color otherwise.
        val color: Int = if(decideChartGrowthResult(listEntryLists)) {
            Color.parseColor("#74CB5E")
        } else {
            Color.parseColor("#F5515F")
        }

        val gradientDrawables = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, ContextCompat.getColor(context, R.color.mailingListsCardBackGroundColor)))

        // The data-set label would appear only in the legend, which is disabled below.
        val lineDataSet = LineDataSet(listEntryLists, "Subscribers")
        lineDataSet.apply {

            lineWidth = 2f
            setColor(color)
            fillDrawable = gradientDrawables
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            setDrawCircles(false)
            setDrawFilled(true)

        }

        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)

        lineChart.apply {

            description.isEnabled = false
            setAutoScaleMinMaxEnabled(false)
            legend.isEnabled = false
            setTouchEnabled(false)
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false

            data = lineData

        }
    }

    /**
     * Returns true when the last entry's y is at least the previous one's, e.g. 40 then 40 gives
     * true and 40 then 35 gives false. A single entry counts as growth, and an empty list does
     * not.
     */
    private fun decideChartGrowthResult(listEntryLists: java.util.ArrayList<Entry>): Boolean {

        return when {

            listEntryLists.size > 1 -> {
                listEntryLists[listEntryLists.size - 1].y >= listEntryLists[listEntryLists.size - 2].y
            }

            listEntryLists.size == 1 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Maps the numeric module type of a show-more entry to its section title. Only types 1 to 4
     * have a title resource.
     */
    private fun getModuleName(moduleType: Int): String {
        return when(moduleType) {
            1 -> context.getString(R.string.title_label_text_campaigns)
            2 -> context.getString(R.string.global_search_lists)
            3 -> context.getString(R.string.title_label_text_subscribers)
            4 -> context.getString(R.string.header_mail)
            else -> {""}
        }
    }

    /**
     * Replaces the whole list and the search string, sets whether paging continues, and clears
     * isLoading so a new page can be requested. sortByType is left unchanged. notifyDataSetChanged
     * rebinds every row, including collapsed show-more rows that rely on the shared saved height.
     */
    fun swapDataSet(globalSearchResults : List<BaseSearchResults>, isLoadMoreAvailable: Boolean, searchString: String ) {

        this.globalSearchResults = globalSearchResults
        this.loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        this.searchString = searchString
        notifyDataSetChanged()
    }

    /**
     * Ends paging and clears isLoading. After the refresh, the footer rebinds into its
     * record-count state.
     */
    fun setLoadMore() {
        this.loadMoreController.isLoadMoreAvailable = false
        this.loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * The count includes footer entries and collapsed show-more rows, since both are ordinary list
     * entries.
     */
    override fun getItemCount(): Int {
        return globalSearchResults.size
    }

    /**
     * Each click helper casts the entry at the tapped position back to the subtype its view holder
     * was created for, then hands the inner domain object to the callbacks.
     */
    private fun onCampaignClicked(position: Int) {
        globalSearchRecyclerViewAdapterCallbacks.onCampaignClicked((globalSearchResults[position] as CampaignSearchResults).campaign)
    }

    private fun onMailingListClicked(position: Int) {
        globalSearchRecyclerViewAdapterCallbacks.onMailingListClicked((globalSearchResults[position] as MailingListSearchResults).mailingList)
    }

    private fun onSubscriberClicked(position: Int) {
        globalSearchRecyclerViewAdapterCallbacks.onSubscriberClicked((globalSearchResults[position] as SubscriberSearchResults).subscriber)
    }

    private fun onMailingListFilterItemClicked(position: Int) {
        globalSearchRecyclerViewAdapterCallbacks.onMailingListFilterItemClicked((globalSearchResults[position] as MailingListSearchFilterResults).mailingList)
    }

    /**
     * Each method receives the domain object behind the tapped row, except onShowMoreClicked,
     * which receives the show-more entry itself.
     */
    interface GlobalSearchRecyclerViewAdapterCallbacks {
        fun onCampaignClicked(campaign: Campaign)
        fun onMailingListClicked(mailingList: MailingList)
        fun onMailingListFilterItemClicked(mailingList: MailingList)
        fun onSubscriberClicked(subscriber: Subscriber)
        fun onShowMoreClicked(showMoreSearchResults: ShowMoreSearchResults)
    }


    /**
     * Common base that makes every row holder its own click listener; each subclass chooses which
     * view it registers on.
     */
    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. An unknown id
     * falls back to a footer built without the controller.
     */
    companion object {

        const val CAMPAIGN_ITEM = 1

        const val MAILING_LIST_ITEM = 2

        const val SUBSCRIBER_ITEM = 3

        const val SHOW_MORE_ITEM = 4

        const val LOAD_MORE_ITEM = 5

        const val MAILING_LIST_FILTER_ITEM = 6

    }



}

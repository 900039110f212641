/*
 * Fills a RecyclerView with campaign rows, adds a trailing load-more row while more pages exist,
 * and supplies date headers for a sticky-header layout. The LoadMoreController built in init
 * watches the same RecyclerView and asks the listener for more using the current campaign count as
 * offset. The caller answers with swapItems to replace the list or appendItems to extend it, and
 * both clear the controller's loading flag so the next page can be requested. Each bound row
 * stores its Campaign in the view tag, and the click handler reads it back to report the
 * campaign's key and type.
 */
package com.zoho.campaigns.campaign.list.viewpresenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.util.DateTimeUtil
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter

class CampaignListRecyclerViewAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    var campaigns: ArrayList<Campaign>,
    isLoadMoreAvailable: Boolean,
    private val onCampaignListItemClickedListener: OnCampaignListItemClickedListener,
    private val onLoadMoreListener: OnLoadMoreListener,
    private var isRelatedCampaignList: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on; the setters
     * are private, so only this class can change them.
     */
    companion object {
        var LOAD_MORE_ITEM = 1000
            private set
        var ROW_ITEM = 1001
            private set
    }

    private val loadMoreController: LoadMoreController

    init {
        // The offset is read from the adapter's campaigns at callback time, so after a swapItems
        // it counts the new list; with 20 campaigns loaded the listener gets onLoadMore(20).
        loadMoreController = LoadMoreController(recyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback {
            override fun onLoadMore() {
                onLoadMoreListener.onLoadMore(this@CampaignListRecyclerViewAdapter.campaigns.size)
            }
        })
    }

    /**
     * One extra slot is reserved for the load-more row; 20 campaigns with more available give 21
     * items, and position 20 is the load-more row.
     */
    override fun getItemCount(): Int {
        return if (loadMoreController.isLoadMoreAvailable) {
            campaigns.size + 1
        } else {
            campaigns.size
        }
    }

    /**
     * Only the slot just past the last campaign is the load-more row, so positions 0 to
     * campaigns.size - 1 map straight to campaigns.
     */
    override fun getItemViewType(position: Int): Int = if (loadMoreController.isLoadMoreAvailable && position == campaigns.size) LOAD_MORE_ITEM else ROW_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        if (viewType == LOAD_MORE_ITEM) {
            val view = inflater.inflate(R.layout.row_item_load_more, parent, false)
            viewHolder = LoadMoreViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.row_campaign, parent, false)
            viewHolder = CampaignItemViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The load-more holder needs no binding; only campaign rows are filled in.
        if (viewHolder is CampaignItemViewHolder) {
            val campaign = campaigns[position]
            // The click handler reads this tag, so it must be set on every bind, before the row
            // can be clicked.
            viewHolder.itemView.tag = campaign
            viewHolder.name.text = campaign.name
            // Keys starting with "new_" get the not-yet-synced label instead of a time; in the
            // related list the date precedes the time, otherwise only the time is shown while the
            // sticky header carries the date.
            viewHolder.time.text = when {
                campaign.key.startsWith("new_") -> context.getString(R.string.ui_label_notyetsynced)
                isRelatedCampaignList ->
                    DateTimeUtil.getDateTimeInUserLocale(campaign.createdDate, "dd/MM/yyyy", true) + " " + DateTimeUtil.getDateTimeInUserLocale(campaign.createdTime, "hh:mm a", false)
                else -> DateTimeUtil.getDateTimeInUserLocale(campaign.createdTime, "hh:mm a", false)
            }

            // Every branch sets both colour and text, because holders are recycled and would
            // otherwise keep the previous campaign's status.
            when (campaign.status.campaignStatus.name) {
                CampaignStatus.SENT ->  {
                    viewHolder.status.setTextColor(Color.rgb(94, 166, 14))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_sent)
                }

                CampaignStatus.REVIEWED -> {
                    viewHolder.status.setTextColor(Color.rgb(247,122,0))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_reviewed)
                }

                CampaignStatus.DRAFT -> {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_draft)
                }
                CampaignStatus.SCHEDULED -> {
                    viewHolder.status.setTextColor(Color.rgb(145, 124, 99))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_scheduled)
                }
                CampaignStatus.CANCELLED -> {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_canceled)
                }
                CampaignStatus.TO_BE_REVIEWED -> {
                    viewHolder.status.setTextColor(Color.rgb(172, 110, 49))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_toBeReviewed)
                }
                CampaignStatus.STOPPED -> {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filterstopped)
                }
                CampaignStatus.IN_TESTING -> {
                    viewHolder.status.setTextColor(Color.rgb(215, 24, 22))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_inTesting)
                }
                CampaignStatus.PAUSED -> {
                    viewHolder.status.setTextColor(Color.rgb(172, 110, 49))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_paused)
                }
                CampaignStatus.IN_PROGRESS -> {
                    viewHolder.status.setTextColor(Color.rgb(215, 24, 22))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_inProgress)
                }
                // UNKNOWN has no fixed label, so the campaign's own customCampaignStatus text is
                // shown.
                CampaignStatus.UNKNOWN ->{
                    viewHolder.status.setTextColor(Color.rgb(57, 118, 135))
                    viewHolder.status.text = campaign.status.customCampaignStatus
                }
            }
        }
    }

    /**
     * The position check skips the load-more slot, which has no campaign; the cast relies on the
     * holder coming from onCreateStickyHeadViewHolder.
     */
    override fun onBindStickyHeadViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        if (position < campaigns.size)
            (viewHolder as StickyHeaderViewHolder).stickyLabelTextView.text = DateTimeUtil.getDateTimeInUserLocale(campaigns[position].createdDate, "dd MMM yyyy", true)
    }

    /**
     * Rows whose createdDate hashes alike share one header id; the load-more slot and a position
     * of -1 get -1 instead of indexing past the list.
     */
    override fun getHeaderId(adapterPosition: Int): Long = if (adapterPosition < campaigns.size && adapterPosition != -1) campaigns[adapterPosition].createdDate.hashCode().toLong() else -1

    override fun onCreateStickyHeadViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder = StickyHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.section_header_common, parent, false))

    /**
     * The list is cast, so the caller must pass an ArrayList; the reference is kept rather than
     * copied, and appendItems later adds to that same list.
     */
    fun swapItems(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean) {
        this.campaigns = campaigns as ArrayList<Campaign>
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyDataSetChanged()
    }

    /**
     * startIndex is taken before addAll, so with 20 existing and 10 new campaigns the inserted
     * range starts at 20 and covers 10 items.
     */
    fun appendItems(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean) {
        val startIndex: Int = this.campaigns.size
        this.campaigns.addAll(campaigns)
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyItemRangeInserted(startIndex, campaigns.size)
    }

    /**
     * The whole row view is the click target, with the holder itself as listener.
     */
    inner class CampaignItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val name: TextView = view.findViewById(R.id.campaign_name)
        val time: TextView = view.findViewById(R.id.campaign_created_time)
        val status: TextView = view.findViewById(R.id.campaign_status)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The tag holds the Campaign stored during onBindViewHolder.
            val campaign: Campaign = v?.tag as Campaign
            onCampaignListItemClickedListener.onCampaignListItemCLicked(campaign.key, campaign.type)
        }
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class StickyHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val stickyLabelTextView: TextView = view.findViewById(R.id.header_text)
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnCampaignListItemClickedListener {
        fun onCampaignListItemCLicked(campaignKey: String, campaignType: CampaignType)
    }
}

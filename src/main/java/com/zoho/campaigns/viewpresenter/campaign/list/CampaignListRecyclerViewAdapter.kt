/*
 * Binds a list of campaigns to a RecyclerView, one row per campaign, with an optional load-more
 * footer after the last row. A LoadMoreController watches the list and, when it fires, asks the
 * listener for the next page using the current campaign count as the offset. swapItems replaces
 * the whole list and appendItems adds a page to the end, and both reset the controller's loading
 * flag so another page can be requested. Each row keeps its campaign in the view tag, so a click
 * can report the campaign's key and type to the click listener.
 */
package com.zoho.campaigns.viewpresenter.campaign.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.util.DateTimeUtil

/**
 * Positions 0 to campaigns.size - 1 are campaign rows. Position campaigns.size is the footer,
 * present only while more items can be loaded.
 */
class CampaignListRecyclerViewAdapter(
        val context: Context,
        recyclerView: RecyclerView,
        var campaigns: ArrayList<Campaign>,
        isLoadMoreAvailable: Boolean,
        private val onCampaignListItemClickedListener: OnCampaignListItemClickedListener,
        private val onLoadMoreListener: OnLoadMoreListener,
        private var isRelatedCampaignList: Boolean = false)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These two values only need to differ from each other: getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        const val LOAD_MORE_ITEM = 1000
        const val ROW_ITEM = 1001
    }

    private val loadMoreController = LoadMoreController(recyclerView, isLoadMoreAvailable, object : LoadMoreController.LoadMoreControllerCallback{
        override fun onLoadMore() {
            // The offset is the number of campaigns already held. For example, with 20 loaded the
            // listener receives 20.
            onLoadMoreListener.onLoadMore(campaigns.size)
        }
    })

    override fun getItemCount(): Int {
        // The extra slot is the footer. For example, 20 campaigns with load-more available gives
        // 21 items, and without it gives 20.
        return if(loadMoreController.isLoadMoreAvailable){
            campaigns.size+1
        }else{
            campaigns.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last slot, and only while load-more is available, is the footer. Every other
        // position is a campaign row.
        return if(loadMoreController.isLoadMoreAvailable && position == campaigns.size){
            LOAD_MORE_ITEM
        }else{
            ROW_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewholder : RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // Any view type other than LOAD_MORE_ITEM gets a campaign row.
        if(viewType == LOAD_MORE_ITEM){
            val loadMoreView = inflater.inflate(R.layout.row_item_load_more,parent,false)
            viewholder = LoadMoreViewHolder(loadMoreView)
        }else{
            val rowView = inflater.inflate(R.layout.row_campaign,parent,false)
            viewholder = CampaignItemViewHolder(rowView)
            }
        return viewholder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has nothing to bind, so only campaign rows are filled in.
        if(viewHolder is CampaignItemViewHolder){
            val campaign = campaigns[position]
            // The tag is how CampaignItemViewHolder.onClick finds which campaign the row shows.
            viewHolder.itemView.tag = campaign
            (viewHolder as CampaignItemViewHolder).name.text = campaign.name
            viewHolder.time.text = when {
                // The "new_" key prefix is checked first, so an unsynced campaign shows the
                // not-yet-synced label even in a related-campaign list.
                campaign.key.startsWith("new_") -> context.getString(R.string.ui_label_notyetsynced)
                // Related lists show the creation date and time, for example "05/03/2024 02:30
                // PM". The main list shows only the time.
                isRelatedCampaignList -> DateTimeUtil.getDateTimeInUserLocale(campaign.createdDate, "dd/MM/yyyy", true) + " " + DateTimeUtil.getDateTimeInUserLocale(campaign.createdTime, "hh:mm a", false)
                else -> DateTimeUtil.getDateTimeInUserLocale(campaign.createdTime, "hh:mm a", false)
            }

            // Each known status sets both a text colour and a label. Draft, Cancelled and Stopped
            // share the same red.
            when(val campaignStatus = campaign.campaignStatus){
                CampaignStatus.Sent -> {
                    viewHolder.status.setTextColor(Color.rgb(94, 166, 14))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_sent)
                }
                CampaignStatus.Reviewed -> {
                    viewHolder.status.setTextColor(Color.rgb(247, 122, 0))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_reviewed)
                }
                CampaignStatus.Draft -> {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_draft)
                }
                CampaignStatus.Scheduled -> {
                    viewHolder.status.setTextColor(Color.rgb(145, 124, 99))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_scheduled)
                }
                CampaignStatus.Cancelled -> {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5))
                    viewHolder.status.text = context.getString(R.string.campaigns_listview_filter_canceled)
                }
                CampaignStatus.ToBeReviewed ->
                {
                    viewHolder.status.setTextColor(Color.rgb(172, 110, 49))
                    viewHolder.status.setText( context.getString(R.string.campaigns_listview_filter_toBeReviewed))
                }
                CampaignStatus.Stopped ->
                {
                    viewHolder.status.setTextColor(Color.rgb(230, 5, 5));
                    viewHolder.status.setText( context.getString(R.string.campaigns_listview_filterstopped))
                }
                CampaignStatus.InTesting ->  {
                    viewHolder.status.setTextColor(Color.rgb(215, 24, 22));
                    viewHolder.status.setText( context.getString(R.string.campaigns_listview_filter_inTesting))
                }
                CampaignStatus.Paused ->  {
                    viewHolder.status.setTextColor(Color.rgb(172, 110, 49));
                    viewHolder.status.setText( context.getString(R.string.campaigns_listview_filter_paused))
                }
                CampaignStatus.InProgress -> {
                    viewHolder.status.setTextColor(Color.rgb(215, 24, 22));
                    viewHolder.status.setText( context.getString(R.string.campaigns_listview_filter_inProgress))
                }
                else -> {
                    // A status not listed above gets a colour but no new label here.
                    viewHolder.status.setTextColor(Color.rgb(57, 118, 135));
                }
            }
        }
    }

    fun swapItems(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean){
        // This replaces the list reference rather than copying into it. Later appendItems calls
        // add to whatever list was passed in.
        this.campaigns = campaigns as ArrayList<Campaign>
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        // Clearing isLoading lets the controller request another page after this data arrives.
        loadMoreController.isLoading = false
        // A full rebind is needed because the old and new lists may share no positions.
        notifyDataSetChanged()
    }

    fun appendItems(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean){
        // The old size is where the new page starts. For example, 20 existing plus 10 new notifies
        // an insert at positions 20 to 29, which pushes the footer from 20 to 30.
        val positionToInsert = this.campaigns.size
        this.campaigns.addAll(campaigns)
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyItemRangeInserted(positionToInsert,campaigns.size)
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class StickyHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val stickyLabelTextView : TextView = view.findViewById(R.id.header_text)
    }

    /**
     * An inner class, so that onClick can reach the adapter's click listener. Each holder sets
     * itself as its row's click listener once, when it is created.
     */
    inner class CampaignItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{
        val name: TextView = view.findViewById<TextView>(R.id.campaign_name)
        val time: TextView = view.findViewById<TextView>(R.id.campaign_created_time)
        val status: TextView = view.findViewById<TextView>(R.id.campaign_status)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The tag is set in onBindViewHolder, so a row is clickable only after it has been
            // bound.
            val campaign = v?.tag as Campaign
            onCampaignListItemClickedListener.onCampaignListItemCLicked(campaign.key, campaign.type)
        }


    }

    /**
     * Implemented by the screen hosting the list. It receives the clicked campaign's key and type.
     */
    interface OnCampaignListItemClickedListener{
        fun onCampaignListItemCLicked(campaignKey: String, campaignType: String)
    }
}

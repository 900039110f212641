/*
 * Shows a mailing list's detail screen as one mixed list of section headers, subscriber counts,
 * segment rows, a no-segments placeholder, dashboard entries and a user-agent info row.
 * getItemViewType maps each view model's runtime class to an integer code, onCreateViewHolder
 * inflates a layout for that code, and onBindViewHolder casts the model at the same position back
 * to the class the holder implies. The subscriber, segment and dashboard holders read their model
 * from the current list by adapter position when clicked and pass its data to the listener.
 * updateMailingListDetail swaps in a new list and redraws every row.
 */
package com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.base.SectionHeaderViewHolder
import com.zoho.campaigns.subscribers.mailinglist.detail.MailingListDashboardType
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.DashboardItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.MailingListDetailBaseViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.NoSegmentsItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SectionHeaderViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SegmentItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.SubscriberInfoItemViewModel
import com.zoho.campaigns.subscribers.mailinglist.detail.viewpresenter.viewmodel.UserAgentInfoViewModel
import com.zoho.campaigns.subscribers.subscriber.SubscriberType

/**
 * The view holders are inner classes, so their click handlers can read baseViewModelList directly.
 * Binding and clicks see the same items only if the list is replaced through
 * updateMailingListDetail.
 */
class MailingListDetailRecyclerViewAdapter(
    val context: Context,
    private var baseViewModelList: List<MailingListDetailBaseViewModel>,
    val onMailingListDetailItemClickListener: OnMailingListDetailItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the context and reused for every row, rather than fetched on each
     * onCreateViewHolder call.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Example: a SegmentItemViewModel yields SEGMENT_ITEM, which is 2. Any other model class
     * throws here. A new model type needs a branch here, in onCreateViewHolder and in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val baseViewModel = baseViewModelList[position]
        return when (baseViewModel) {
            is SectionHeaderViewModel -> SECTION_HEADER
            is SubscriberInfoItemViewModel -> SUBSCRIBER_INFO_ITEM
            is DashboardItemViewModel -> DASHBOARD_ITEM
            is UserAgentInfoViewModel -> USER_AGENT_INFO_ITEM
            is SegmentItemViewModel -> SEGMENT_ITEM
            is NoSegmentsItemViewModel -> NO_SEGMENTS_ITEM
            else -> throw IllegalArgumentException("Invalid View Type -> ${baseViewModel.toString()}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each code from getItemViewType gets its own holder class, and onBindViewHolder tells the
        // rows apart by that class. Codes it does not produce throw.
        return when (viewType) {
            SECTION_HEADER -> {
                val view = layoutInflater.inflate(R.layout.section_header_mailing_list_detail, parent, false)
                SectionHeaderViewHolder(view)
            }
            SUBSCRIBER_INFO_ITEM -> {
                val view = layoutInflater.inflate(R.layout.row_item_subscriber_info, parent, false)
                SubscriberInfoViewHolder(view)
            }
            SEGMENT_ITEM -> {
                val view = layoutInflater.inflate(R.layout.row_item_segment, parent, false)
                SegmentViewHolder(view)
            }
            NO_SEGMENTS_ITEM -> {
                // The placeholder reuses the segment row layout but fills only its segment_name
                // view.
                val view = layoutInflater.inflate(R.layout.row_item_segment, parent, false)
                NoSegmentsViewHolder(view)
            }
            DASHBOARD_ITEM -> {
                val view = layoutInflater.inflate(R.layout.row_item_dashboard, parent, false)
                DashboardViewHolder(view)
            }
            USER_AGENT_INFO_ITEM -> {
                val view = layoutInflater.inflate(R.layout.row_item_user_agent_info, parent, false)
                UserAgentInfoViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid View Type -> $viewType")

        }
    }

    /**
     * The casts below hold because the holder's class was chosen from this same position's model
     * class. A holder that no branch matches is left unbound, and UserAgentInfoViewHolder is one
     * such holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mailingListBaseViewModel = baseViewModelList[position]
        when {
            holder is SectionHeaderViewHolder -> {
                val headerViewModel = (mailingListBaseViewModel as SectionHeaderViewModel)
                // The when covers all three section types, so every header gets a text and no else
                // branch is needed.
                holder.sectionHeaderTextView.text =
                    when (headerViewModel.mailingListDetailSectionType) {
                        MailingListDetailSectionType.SUBSCRIBER_INFO -> {
                            context.getString(R.string.mailinglist_detailview_header_subscritionInfo)

                        }
                        MailingListDetailSectionType.SEGMENTS -> {
                            context.getString(R.string.mailinglist_detailview_header_segments)
                        }
                        MailingListDetailSectionType.DASHBOARD -> {
                            context.getString(R.string.mailinglist_detailview_header_dashboard)
                        }
                    }
            }
            holder is SubscriberInfoViewHolder -> {
                val subscriberInfoItemViewModel = (mailingListBaseViewModel as SubscriberInfoItemViewModel)
                // Only subscribed, unsubscribed and bounced rows get a label. Any other
                // SubscriberType throws while binding.
                holder.subscriberTypeTextView.text = when (subscriberInfoItemViewModel.subscriberType) {
                    SubscriberType.SUBSCRIBED -> {
                        context.getString(R.string.title_label_text_subscribers)
                    }
                    SubscriberType.UN_SUBSCRIBED -> {
                        context.getString(R.string.title_label_text_unsubscribes)
                    }
                    SubscriberType.BOUNCED -> {
                        context.getString(R.string.mailinglist_detailview_label_bounces)
                    }
                    else -> {
                        throw IllegalArgumentException("test")
                    }
                }
                // A count of 0 shows as "0" and greys both the count and its label, which matches
                // the click handler ignoring such rows. Any non-zero count shows both in black.
                holder.subscriberCountTextView.text = subscriberInfoItemViewModel.count.toString()
                // Both colours are set on every bind because holders are recycled. A holder that
                // last showed a zero count would otherwise stay grey when rebound to a non-zero
                // one.
                holder.subscriberCountTextView.setTextColor(
                    if (subscriberInfoItemViewModel.count != 0) {
                        Color.BLACK
                    } else {
                        context.resources.getColor(R.color.grey1)
                    }
                )
                holder.subscriberTypeTextView.setTextColor(
                    if (subscriberInfoItemViewModel.count == 0) {
                        context.resources.getColor(R.color.grey1)
                    } else {
                        Color.BLACK
                    }
                )
            }
            holder is SegmentViewHolder -> {
                val segmentItemViewModel = (mailingListBaseViewModel as SegmentItemViewModel)
                holder.segmentName.text = segmentItemViewModel.segment.name
                holder.segmentOwner.text = segmentItemViewModel.segment.owner
            }
            holder is NoSegmentsViewHolder -> {
                // The placeholder text is always drawn in grey1 and has no click handling.
                holder.segmentName.setTextColor(context.resources.getColor(R.color.grey1))
                holder.segmentName.text = context.getString(R.string.mailinglist_detailview_label_noSegments)
            }
            holder is DashboardViewHolder -> {
                val dashboardItemViewModel = (mailingListBaseViewModel as DashboardItemViewModel)
                // Each dashboard type maps to its own label string.
                holder.dashboardNameTextView.text =
                    when (dashboardItemViewModel.mailingListDashboardType) {
                        MailingListDashboardType.LIST_OVERVIEW -> {
                            context.getString(R.string.mailinglist_detailview_label_listOverview)
                        }
                        MailingListDashboardType.RELATED_CAMPAIGNS -> {
                            context.getString(R.string.mailinglist_detailview_label_campaignDetails)
                        }
                        MailingListDashboardType.LOCAL_SUBSCRIBER -> {
                            context.getString(R.string.mailinglist_detailview_label_localSubscribers)
                        }
                        MailingListDashboardType.USER_AGENT_STATISTICS -> {
                            context.getString(R.string.mailinglist_detailview_label_useragentStatistics)
                        }
                        // Besides picking the text, this branch restyles the row to 14 sp in
                        // grey1, unlike the other dashboard types.
                        MailingListDashboardType.USER_AGENT_INFO -> {
                            holder.dashboardNameTextView.setTextSize(14f)
                            holder.dashboardNameTextView.setTextColor(context.resources.getColor(R.color.grey1))
                            context.getString(R.string.mailinglist_useragent_label_description)
                        }
                    }
            }

        }
    }

    /**
     * One row per view model. Headers and placeholders count as rows too.
     */
    override fun getItemCount(): Int {
        return baseViewModelList.size
    }

    /**
     * Replaces the list reference without diffing, so every visible row is rebound and any running
     * item animations are lost.
     */
    fun updateMailingListDetail(baseViewModelList: List<MailingListDetailBaseViewModel>) {
        this.baseViewModelList = baseViewModelList
        notifyDataSetChanged()
    }

    /**
     * The click listener is attached once, when the holder is created, and it resolves its model
     * at click time. A recycled holder therefore always reports its current row.
     */
    inner class SubscriberInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val subscriberTypeTextView: TextView = itemView.findViewById(R.id.subscriber_type)
        val subscriberCountTextView: TextView = itemView.findViewById(R.id.subscriber_count)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Clicks on a row with a count of 0 are dropped, so the listener only hears about types
         * that have subscribers.
         */
        override fun onClick(v: View?) {
            val dashboardViewModel = baseViewModelList[adapterPosition] as SubscriberInfoItemViewModel
            if (dashboardViewModel.count != 0) {
                onMailingListDetailItemClickListener.onSubscriberClick(
                    dashboardViewModel.subscriberType,
                    dashboardViewModel.mailingListKey
                )
            }
        }
    }

    /**
     * Shows a segment's name and owner. A click reports the segment's id and name.
     */
    inner class SegmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val segmentName: TextView = itemView.findViewById(R.id.segment_name)
        val segmentOwner: TextView = itemView.findViewById(R.id.segment_owner)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The model is looked up at click time rather than captured at bind time, so it
            // reflects the list currently held by the adapter.
            val segmentItemViewModel = baseViewModelList[adapterPosition] as SegmentItemViewModel

            onMailingListDetailItemClickListener.onSegmentClick(
                segmentItemViewModel.segment.id,
                segmentItemViewModel.segment.name
            )
        }
    }

    /**
     * Only the name view is needed here, and with no click listener attached the placeholder row
     * does nothing when tapped.
     */
    inner class NoSegmentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val segmentName: TextView = itemView.findViewById(R.id.segment_name)
    }

    /**
     * Nothing is bound to this holder, so the row shows only what its inflated layout contains.
     */
    inner class UserAgentInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Every dashboard type is forwarded on click, including USER_AGENT_INFO.
     */
    inner class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val dashboardNameTextView: TextView = itemView.findViewById(R.id.dashboard_text)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val dashboardViewModel = baseViewModelList[adapterPosition] as DashboardItemViewModel

            onMailingListDetailItemClickListener.onDashboardItemClick(dashboardViewModel.mailingListDashboardType)
        }
    }

    /**
     * Receives the three kinds of row click. The subscriber click passes the type and mailing list
     * key carried by the row's view model.
     */
    interface OnMailingListDetailItemClickListener {
        fun onSubscriberClick(subscriberType: SubscriberType, mailingListKey: String)
        fun onSegmentClick(segmentId: String, segmentName: String)
        fun onDashboardItemClick(mailingListDashboardType: MailingListDashboardType)
    }

    /**
     * The view-type codes returned by getItemViewType and read back by onCreateViewHolder. They
     * must stay distinct, or two model classes would share one holder and the binding casts would
     * fail.
     */
    companion object {
        val SECTION_HEADER = 0
        var SUBSCRIBER_INFO_ITEM = 1
            private set
        var SEGMENT_ITEM = 2
            private set
        var DASHBOARD_ITEM = 3
            private set
        var USER_AGENT_INFO_ITEM = 4
            private set
        var NO_SEGMENTS_ITEM = 5
            private set
    }
}

/*
 * Binds a campaign's recipients, mailing lists and segments, to rows in a RecyclerView, with an
 * optional cap. When showLoadMore is set and there are more than four recipients, only five rows
 * appear: four recipients and a "view more" row at position 4. getItemViewType picks the row kind
 * for each position, and onCreateViewHolder and onBindViewHolder follow that choice. Each holder
 * forwards its click to OnClickListener, casting the recipient to the type its row implies.
 * hasDivider feeds the divider decoration, and updateItems swaps the whole list.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient
import com.zoho.campaigns.domain.mailinglist.model.MailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment

class CampaignRecipientListRecyclerViewAdapter (
    private val context:Context,
    private var recipientList:java.util.ArrayList<CampaignRecipient>,
    val onClickListener: OnClickListener,
    private val showLoadMore: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    /**
     * One inflater shared by all three holder kinds.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        const val ITEM_VIEW_TYPE_MAILING_LIST = 1000
        const val ITEM_VIEW_TYPE_SEGMENT = 1001
    }

    /**
     * Inner so that clicks can reach recipientList and onClickListener of the adapter.
     */
    inner class MailingListRecipientViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_mailing_list_recipient, parent, false)),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        val listNameTextView: TextView = itemView.findViewById(R.id.listName)

        override fun onClick(v: View) {
            // Uses the position at click time; the cast holds because this holder is created only
            // for MailingList rows.
            onClickListener.onMailingListClicked((recipientList[adapterPosition] as MailingList))
        }
    }

    inner class SegmentRecipientViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_segment_recipient, parent, false)),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        val segmentNameTextView: TextView = itemView.findViewById(R.id.segmentName)

        val relatedListNameTextView: TextView = itemView.findViewById(R.id.relatedListName)

        override fun onClick(v: View) {
            // The cast to Segment holds because this holder is created only for rows that are not
            // mailing lists.
            onClickListener.onSegmentClicked((recipientList[adapterPosition] as Segment))
        }

    }

    inner class ViewMoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        layoutInflater.inflate(R.layout.row_view_more, parent, false)
    ), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            onClickListener.onViewMoreClicked()
        }

    }

    /**
     * Compares against the item count, not the full list: with 12 recipients and 5 rows, the row
     * at index 4 is last and gets no divider.
     */
    override fun hasDivider(childAdapterPosition: Int): Boolean {
        return childAdapterPosition != itemCount-1
    }

    override fun getItemCount(): Int {
        // With showLoadMore set, 12 recipients give 5 rows and 4 recipients give 4; without it,
        // all 12 are shown.
        return if (recipientList.size > 4 && showLoadMore) 5 else recipientList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The lookup is safe when the view-more row is shown, because size is then above 4 and
        // index 4 exists.
        val recipient = recipientList[position]
        // 10000 marks the "view more" row
        return if (position>=4 && showLoadMore) 10000
        else if (recipient is MailingList) ITEM_VIEW_TYPE_MAILING_LIST
        else ITEM_VIEW_TYPE_SEGMENT
    }

    /**
     * The else branch receives the view-more type 10000.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_MAILING_LIST -> MailingListRecipientViewHolder(parent)
            ITEM_VIEW_TYPE_SEGMENT -> SegmentRecipientViewHolder(parent)
            else -> ViewMoreViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For the view-more row the recipient is fetched but matches neither branch, so nothing is
        // bound.
        val recipient = recipientList[position]
        if (holder is MailingListRecipientViewHolder)  {
            val mailingListRecipient : MailingList = recipient as MailingList
            holder.listNameTextView.text = mailingListRecipient.name
        }
        else if (holder is SegmentRecipientViewHolder) {
            val segmentRecipient : Segment = recipient as Segment
            holder.segmentNameTextView.text = segmentRecipient.name
            holder.relatedListNameTextView.text = segmentRecipient.relatedMailingListName
        }

    }

    fun updateItems(recipientList:ArrayList<CampaignRecipient>){
        // Replaces the reference without computing a diff, so notifyDataSetChanged rebinds every
        // row and recomputes the count.
        this.recipientList = recipientList
        notifyDataSetChanged()
    }

    interface OnClickListener{
        fun onMailingListClicked(mailingList: MailingList)
        fun onViewMoreClicked()
        fun onSegmentClicked(segment: Segment)

    }
}

/*
 * Shows a campaign's recipients, which are mailing lists, segments or placeholder rows, in a
 * RecyclerView with sticky section headers, all backed by one mutable list. Header ids, header
 * text, row binding and clicks all read that list by adapter position, so they stay consistent
 * only while it and the RecyclerView agree. Rows that are neither a MailingList nor a Segment are
 * placeholders: position 0 counts as the list section and every other position as the segment
 * section. appendRecipientList grows the list and tells the RecyclerView which range was inserted.
 * Taps on real rows go to OnRecipientClickedListener as a key or id plus a name.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.recipient

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.detail.domain.model.CampaignRecipient
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.vtouch.recyclerviewhelper.RecyclerViewStickyHeaderAdapter
import com.zoho.vtouch.resources.FontManager

class CampaignRecipientRecyclerViewAdapter(val context: Context, private val campaignRecipientList: ArrayList<CampaignRecipient>, val onRecipientClickedListener: OnRecipientClickedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder>{

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Rows with the same header text get the same id, so the id tells which section a row is in.
     * Positions past the list end return -1 and build no header text.
     */
    override fun getHeaderId(adapterPosition: Int): Long {
        // The range check keeps getHeaderText from indexing past the list end.
        return if (adapterPosition >= campaignRecipientList.size) -1L
        else getHeaderText(adapterPosition).hashCode().toLong()
    }

    /**
     * Every sticky header uses the common section layout, with its text set in the MEDIUM font.
     */
    override fun onCreateStickyHeadViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.section_header_common, parent, false)
        view.findViewById<TextView>(R.id.header_text).typeface = FontManager.getTypeface(FontManager.Font.MEDIUM)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The null-safe chain skips binding when the holder or its header_text view is missing, and
     * positions past the list end are skipped too.
     */
    override fun onBindStickyHeadViewHolder(viewholder: RecyclerView.ViewHolder?, position: Int) {
        if (position < campaignRecipientList.size){
            viewholder?.itemView?.findViewById<TextView>(R.id.header_text)?.text = getHeaderText(position)
        }
    }

    /**
     * The section comes from the recipient's type. For placeholders it comes from position: index
     * 0 gets the selected-list header and any other index, such as 1, gets the selected-segments
     * header.
     */
    private fun getHeaderText(adapterPosition: Int) : String{
        val headerText : String
        val recipient: CampaignRecipient? =  campaignRecipientList[adapterPosition]

        if(recipient is MailingList){
            headerText = context.getString(R.string.campaigns_detailsview_recepients_header_selectedList)
        }
        else if(recipient is Segment){
            headerText = context.getString(R.string.campaigns_detailsview_recepients_header_selectdSegments)
        }
        else{
            if(adapterPosition == 0){
                headerText = context.getString(R.string.campaigns_detailsview_recepients_header_selectedList)
            }
            else{
                headerText = context.getString(R.string.campaigns_detailsview_recepients_header_selectdSegments)
            }
        }

        return headerText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.row_item_campaign_recipient, parent, false)
        return RecipientItemViewHolder(view)
    }

    /**
     * Holders are recycled, so visibility and text colour are reset first. Without that, a segment
     * or grey placeholder row would pass its state on to the next row bound to that holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecipientItemViewHolder).apply {
            val recipient = campaignRecipientList[position]

            segmentRelatedMailingListName.visibility = View.GONE
            recipientName.setTextColor(recipientNameColors)
            recipientName.text = when(recipient){
                is MailingList -> {
                    recipient.name
                }
                is Segment -> {
                    // Only segment rows show their related mailing list name under the segment
                    // name.
                    segmentRelatedMailingListName.visible()
                    segmentRelatedMailingListName.text = recipient.relatedMailingListName
                    recipient.name
                }
                else -> {
                    // Placeholder rows get a fixed grey colour. Their label uses the same rule as
                    // getHeaderText: position 0 says there is no mailing list, and any other
                    // position says there is no segment.
                    recipientName.setTextColor(Color.parseColor("#757575"))
                    if(position == 0) context.getString(R.string.campaigns_detailsview_recepients_label_noMailinglist)
                    else context.getString(R.string.campaigns_detailsview_recepients_label_noSegment)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return campaignRecipientList.size
    }

    inner class RecipientItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{

        val recipientName: TextView
        val segmentRelatedMailingListName: TextView

        init {
            itemView.setOnClickListener(this)
            recipientName = itemView.findViewById(R.id.recipient_name)
            segmentRelatedMailingListName = itemView.findViewById(R.id.segment_related_mailing_list_name)
        }

        /**
         * This initializer runs after the init block, so recipientName is set by then. It keeps
         * the layout's original colours so onBindViewHolder can undo the grey used for
         * placeholders.
         */
        val recipientNameColors = recipientName.textColors

        override fun onClick(v: View?) {
            // getOrNull returns null when adapterPosition is outside the list, for example
            // RecyclerView.NO_POSITION (-1), so such a tap does nothing.
            val recipient = campaignRecipientList.getOrNull(adapterPosition)
            if(recipient != null){
                // Placeholder rows match neither branch, so tapping them does nothing.
                when(recipient){
                    is MailingList -> {
                        onRecipientClickedListener.onMailingListClickedClicked(recipient.key, recipient.name)
                    }
                    is Segment -> {
                        onRecipientClickedListener.onSegmentClicked(recipient.id, recipient.name)
                    }
                }
            }
        }
    }

    /**
     * The parameter has the same name as the field, so the field is reached through this.
     */
    fun appendRecipientList(campaignRecipientList: List<CampaignRecipient>){
        // The size is read before addAll because it is the first inserted index. For example, with
        // 3 rows and 2 appended, the call is notifyItemRangeInserted(3, 2).
        val itemCount = this.campaignRecipientList.size
        this.campaignRecipientList.addAll(campaignRecipientList)
        this.notifyItemRangeInserted(itemCount, campaignRecipientList.size)
    }

    interface OnRecipientClickedListener{
        fun onMailingListClickedClicked(mailingListKey: String, name: String)
        fun onSegmentClicked(segmentId: String, segmentName: String)
    }
}

/*
 * Shows local search results in a RecyclerView and highlights the search term inside each row's
 * main text. The adapterType given at construction picks one row layout and one binding for every
 * row: 6 for mailing lists, 3 for survey recipients, 4 for campaigns, and any other value for
 * subscribers. Binding casts each list item to the model that matches that type, so the list must
 * hold only items of that model. swapLocalSearchResults replaces the list and the search term
 * together and redraws every row. Each view holder handles its own row's clicks and passes the
 * selected item's data to one of the listeners.
 */
package com.zoho.campaigns.globalsearch.list.viewpresenter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.campaign.detail.viewpresenter.recipient.CampaignRecipientRecyclerViewAdapter
import com.zoho.campaigns.campaign.list.viewpresenter.CampaignListRecyclerViewAdapter
import com.zoho.campaigns.globalsearch.list.domain.model.LocalSearchResultsBase
import com.zoho.campaigns.globalsearch.list.domain.model.MailingListSelectResult
import com.zoho.campaigns.globalsearch.list.domain.model.RecipientSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.RelatedCampaignSearchResult
import com.zoho.campaigns.globalsearch.list.domain.model.SurveyRecipientSearchResult
import com.zoho.campaigns.util.DateTimeUtil

/**
 * localSearchResults and searchString are read on every bind and click, and swapLocalSearchResults
 * replaces both of them at once. adapterType is fixed, so one adapter never mixes row kinds.
 */
class LocalSearchResultsRecyclerViewAdapter(
        val context: Context,
        var localSearchResults: ArrayList<LocalSearchResultsBase>,
        val adapterType : Int,
        val onSubscriberItemClickedListener: OnSubscriberItemClickedListener,
        val onSurveyRecipientClickedListener: CampaignRecipientRecyclerViewAdapter.OnRecipientClickedListener,
        val onRelatedCampaignsClickedListener: CampaignListRecyclerViewAdapter.OnCampaignListItemClickedListener,
        private val onMailingListClickedListener: OnMailingListClickedListener,
        var searchString: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The single view type returned for every position; the row layout depends on adapterType,
         * not on this value.
         */
        var ROW_ITEM = 1001
            private set
    }
    /**
     * The viewType argument is ignored because every position reports ROW_ITEM, so the holder
     * class depends only on adapterType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(context)
        val viewHolder : RecyclerView.ViewHolder

        // 6: select mailing list, 3: survey recipients, 4: campaigns, otherwise subscribers
        when (adapterType) {

            6 -> {
                viewHolder = MailingListItemViewHolder(layoutInflater.inflate(R.layout.row_item_select_mailing_list, parent, false))
            }
            3 -> {
                viewHolder = SurveyRecipientItemViewHolder(layoutInflater.inflate(R.layout.row_item_survey_recipient, parent, false))
            }
            4 -> {
                viewHolder = CampaignItemViewHolder(layoutInflater.inflate(R.layout.row_campaign, parent, false))
            }
            else -> {
                viewHolder = SubscriberItemViewHolder(layoutInflater.inflate(R.layout.row_item_subscriber, parent, false))
            }

        }
        return viewHolder
    }

    /**
     * Each branch casts the item at position to the model for adapterType, and a mismatch throws
     * ClassCastException. Each text falls back to the plain string when searchString is empty,
     * because computeSpanString needs a non-empty term.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (adapterType){

            3 -> {
                val surveyRecipientSearchResult = localSearchResults[position] as SurveyRecipientSearchResult
                (holder as SurveyRecipientItemViewHolder).emailAddressTextView.text = if (searchString.isEmpty()) surveyRecipientSearchResult.emailAddress else computeSpanString(surveyRecipientSearchResult.emailAddress)
                (holder as SurveyRecipientItemViewHolder).clickCountTextView.text = context.getString(R.string.campaigns_detailsview_recipients_noOfClicks,surveyRecipientSearchResult.clickCount.toString())
            }
            6 -> {
                val mailingListResult = localSearchResults[position] as MailingListSelectResult
                (holder as MailingListItemViewHolder).name.text = if (searchString.isEmpty()) mailingListResult.name else computeSpanString(mailingListResult.name)

            }
            4 -> {
                val campaignSearchResults = localSearchResults[position] as RelatedCampaignSearchResult
                (holder as CampaignItemViewHolder).itemView.tag = campaignSearchResults
                holder.name.text = if (searchString.isEmpty()) campaignSearchResults.name else computeSpanString(campaignSearchResults.name)
                holder.time.text = when{
                    // Keys starting with "new_" show the not-yet-synced label instead of a date.
                    // Any other key shows the created date as "dd/MM/yyyy" and the created time as
                    // "hh:mm a", joined by one space.
                    campaignSearchResults.key.startsWith("new_") -> context.getString(R.string.ui_label_notyetsynced)
                    else -> DateTimeUtil.getDateTimeInUserLocale(campaignSearchResults.createdDate,"dd/MM/yyyy",true)+" "+DateTimeUtil.getDateTimeInUserLocale(campaignSearchResults.createdTime,"hh:mm a", false)
                }

                // The status name is matched against the CampaignStatus constants, and each known
                // status sets both a text colour and a localized label.
                when(campaignSearchResults.status.campaignStatus.name){

                    CampaignStatus.SENT -> { holder.status.setTextColor(Color.rgb(94,166,14))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_sent)
                    }
                    CampaignStatus.REVIEWED -> { holder.status.setTextColor(Color.rgb(247,122,0))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_reviewed)
                    }
                    CampaignStatus.DRAFT -> { holder.status.setTextColor(Color.rgb(230,5,5))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_draft)
                    }
                    CampaignStatus.SCHEDULED -> { holder.status.setTextColor(Color.rgb(145,124,99))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_scheduled)
                    }
                    CampaignStatus.CANCELLED -> { holder.status.setTextColor(Color.rgb(230,5,5))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_canceled)
                    }
                    CampaignStatus.TO_BE_REVIEWED -> {  holder.status.setTextColor(Color.rgb(172,110,49))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_toBeReviewed)
                    }
                    CampaignStatus.STOPPED -> { holder.status.setTextColor(Color.rgb(230,5,5))
                        holder.status.text = context.getString(R.string.campaigns_listview_filterstopped)
                    }
                    CampaignStatus.IN_TESTING -> {  holder.status.setTextColor(Color.rgb(215,24,22))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_inTesting)
                    }
                    CampaignStatus.PAUSED -> {   holder.status.setTextColor(Color.rgb(172,110,49))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_paused)
                    }
                    CampaignStatus.IN_PROGRESS -> {   holder.status.setTextColor(Color.rgb(215,24,22))
                        holder.status.text = context.getString(R.string.campaigns_listview_filter_inProgress)
                    }
                    // An unknown status has no fixed label, so it shows the custom status text carried with
                    // the result.
                    CampaignStatus.UNKNOWN -> {
                        holder.status.setTextColor(Color.rgb(57,118,135))
                        holder.status.text = campaignSearchResults.status.customCampaignStatus
                    }
                    else -> {
                        holder.status.setTextColor(Color.rgb(57,118,135))
                    }
                }

            }
            else -> {
                // Any adapterType other than 3, 4 or 6 binds the row as a subscriber, so its items
                // must be RecipientSearchResult.
                val subscriberSearchResult = localSearchResults[position] as RecipientSearchResult
                (holder as SubscriberItemViewHolder).emailAddressTextView.text = if (searchString.isEmpty()) subscriberSearchResult.emailAddress else computeSpanString(subscriberSearchResult.emailAddress)
            }
        }
    }

    override fun getItemCount(): Int {
        return localSearchResults.size
    }

    /**
     * The same constant is returned for every position, so RecyclerView treats all holders as
     * interchangeable for reuse.
     */
    override fun getItemViewType(position: Int): Int {
        return ROW_ITEM
    }

    /**
     * The given list is stored as is, without a copy. notifyDataSetChanged rebinds every visible
     * row, so the highlighting follows the new search string even when the list has not changed.
     */
    fun swapLocalSearchResults(localResults: ArrayList<LocalSearchResultsBase>,searchString:String) {
        this.localSearchResults = localResults
        this.searchString = searchString
        notifyDataSetChanged()
    }

    /**
     * Only call this with a non-empty searchString, which every caller checks first. Matching is
     * case-insensitive, but the spans go on the original text, so its casing is kept.
     */
    private fun computeSpanString(tag: String): Spannable{
        val value : Spannable
        // The Spannable wraps the original tag, so the match offsets found in tag are also valid
        // span offsets.
        value = Spannable.Factory.getInstance().newSpannable(tag)
        var startIndexOfLink = tag.indexOf(searchString, 0, ignoreCase = true)
        // indexOf returns -1 once no match is left, which ends the loop. For example, tag "Alpha
        // alphabet" with search "al" finds 0 (span 0..2), then 6 (span 6..8), then -1.
        while(startIndexOfLink >= 0) {
            // The end offset is exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from
            // growing if text is later inserted at their edges.
            val endIndexOfLink = startIndexOfLink + searchString.length
            // highlight every case-insensitive match in bold and colour
            val boldSpan = StyleSpan(Typeface.BOLD)
            value.setSpan(ForegroundColorSpan(Color.parseColor("#507093")), startIndexOfLink, endIndexOfLink,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            value.setSpan(boldSpan, startIndexOfLink, endIndexOfLink,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The next search starts one character after the current match rather than at its end,
            // so overlapping matches are found as well. For example, "aaa" with "aa" gets spans at
            // 0..2 and 1..3.
            startIndexOfLink = tag.indexOf(searchString, startIndexOfLink + 1, ignoreCase = true)
        }
        return value
    }

    /**
     * A click reads the list at the holder's current adapterPosition and sends that subscriber's
     * email address to onSubscriberItemClickedListener.
     */
    inner class SubscriberItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
      val emailAddressTextView = itemView.findViewById<TextView>(R.id.email_address)!!
        override fun onClick(view: View?) {
            val subscriberSearchResult = localSearchResults[adapterPosition] as RecipientSearchResult
            onSubscriberItemClickedListener.onSubscriberItemClicked(subscriberSearchResult.emailAddress)
        }
        init{
            itemView.setOnClickListener(this)
        }
    }
    /**
     * A click sends the survey recipient's email address to onSubscriberItemClickedListener, the
     * same listener that subscriber rows use.
     */
    inner class SurveyRecipientItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val emailAddressTextView = itemView.findViewById<TextView>(R.id.email_address)!!
        val clickCountTextView = itemView.findViewById<TextView>(R.id.click_count)!!
        override fun onClick(view: View?) {
            val surveyRecipientSearchResult = localSearchResults[adapterPosition] as SurveyRecipientSearchResult
           onSubscriberItemClickedListener.onSubscriberItemClicked(surveyRecipientSearchResult.emailAddress)
        }
        init{
            itemView.setOnClickListener(this)
        }
    }

    /**
     * A click reads the RelatedCampaignSearchResult stored in the view's tag by onBindViewHolder
     * and passes its key and type to onRelatedCampaignsClickedListener.
     */
    inner class CampaignItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val name = view.findViewById<TextView>(R.id.campaign_name)!!
        val time = view.findViewById<TextView>(R.id.campaign_created_time)!!
        val status = view.findViewById<TextView>(R.id.campaign_status)!!

        override fun onClick(v: View?) {
            val finalView = v?.tag
            // The cast relies on onBindViewHolder having set the tag before any click can reach
            // this row.
            val campaignSearchResults = finalView as RelatedCampaignSearchResult
            onRelatedCampaignsClickedListener.onCampaignListItemCLicked(campaignSearchResults.key,campaignSearchResults.type)
        }
        init {
            view.setOnClickListener(this)
        }
    }

    /**
     * A click checks the item with "is" rather than casting it, so an item that is not a
     * MailingListSelectResult is ignored instead of throwing.
     */
    inner class MailingListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val name = itemView.findViewById<TextView>(R.id.mailing_list_name)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!
        override fun onClick(view: View?) {
            val localSearchResult = localSearchResults[adapterPosition]
            if (localSearchResult is MailingListSelectResult){
                onMailingListClickedListener.onMailingListClicked(localSearchResult)
            }
        }
        init{
            itemView.setOnClickListener(this)
        }
    }

    /**
     * This listener receives the whole selected mailing-list result, not just its name.
     */
    interface OnMailingListClickedListener {
        fun onMailingListClicked(mailingList: MailingListSelectResult)
    }

    /**
     * Both subscriber rows and survey-recipient rows report clicks through this listener, with
     * only the email address.
     */
    interface OnSubscriberItemClickedListener {
        fun onSubscriberItemClicked(emailAddress: String)
    }
    
}

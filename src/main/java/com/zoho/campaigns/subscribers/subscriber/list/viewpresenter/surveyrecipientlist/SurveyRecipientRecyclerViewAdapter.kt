/*
 * Shows a paged list of survey recipients, one row per recipient with the email address and click
 * count, and a load-more footer row at the end while the shared LoadMoreController says more pages
 * exist. Item count and view type both read that controller, so the footer always sits at the
 * index equal to the list size. New pages are appended in place with range notifications, while a
 * swap replaces the whole backing list and redraws everything, and both clear the controller's
 * loading flag. Tapping a row passes its email address to the click listener.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListRecyclerViewAdapter

class SurveyRecipientRecyclerViewAdapter(private val context: Context,
                                         private var surveyRecipientList: ArrayList<SurveyRecipient>,
                                         private val onSubscriberItemClickedListener: SubscriberListRecyclerViewAdapter.OnSubscriberItemClickedListener,
                                         private val loadMoreController: LoadMoreController
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; any other value reaching onCreateViewHolder
     * throws IllegalArgumentException.
     */
    companion object {
        val LOAD_MORE_ITEM = 1000
        val ROW_ITEM = 1001
    }

    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemViewType(position: Int): Int {
        // The footer can only be the position one past the last row, e.g. with 20 rows and more
        // pages available, position 20 is the footer and positions 0 to 19 are rows.
        return if (loadMoreController.isLoadMoreAvailable && position == surveyRecipientList.size) {
            LOAD_MORE_ITEM
        } else {
            ROW_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LOAD_MORE_ITEM -> {
                val loadMoreView = layoutInflater.inflate(R.layout.row_item_load_more, parent, false)
                LoadMoreViewHolder(loadMoreView)
            }
            ROW_ITEM -> {
                val itemView = layoutInflater.inflate(R.layout.row_item_survey_recipient, parent, false)
                SurveyRecipientItemViewHolder(itemView)
            }
            else -> {
                throw java.lang.IllegalArgumentException("Invalid View Type -> $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has no views to fill, so only recipient rows are bound, and position
        // is always a valid list index here.
        if (holder is SurveyRecipientItemViewHolder) {
            val surveyRecipient = surveyRecipientList[position]
            holder.emailAddressTextView.text = surveyRecipient.emailAddress
            // The numeric click count is turned into text and placed into the formatted string
            // resource.
            holder.clickCountTextView.text = context.getString(R.string.campaigns_detailsview_recipients_noOfClicks,surveyRecipient.clickCount.toString())
        }
    }

    override fun getItemCount(): Int {
        return if (loadMoreController.isLoadMoreAvailable) {
            surveyRecipientList.size + 1
        } else {
            surveyRecipientList.size
        }
    }

    fun appendSurveyRecipientList(surveyRecipientList: List<SurveyRecipient>, isLoadMoreAvailable: Boolean) {
        // Old size and footer state are read before mutating, because the inserted range starts at
        // the old size; e.g. 20 rows with a footer, 10 new rows and no more pages: rows 20 to 29
        // are inserted, then the footer now at 30 is removed.
        val previousSize = this.surveyRecipientList.size
        val hadFooter = loadMoreController.isLoadMoreAvailable
        this.surveyRecipientList.addAll(surveyRecipientList)
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        notifyItemRangeInserted(previousSize,surveyRecipientList.size)
        // The footer, now after the new rows, goes once no more pages remain.
        if (hadFooter && !isLoadMoreAvailable) notifyItemRemoved(previousSize + surveyRecipientList.size)
    }

    fun swapSurveyRecipientList(surveyRecipientList: List<SurveyRecipient>, isLoadMoreAvailable: Boolean) {
        // The caller's list becomes the backing list itself, so it must be an ArrayList or the
        // cast throws ClassCastException, and later appends mutate that same list.
        this.surveyRecipientList = surveyRecipientList as ArrayList<SurveyRecipient>
        loadMoreController.isLoadMoreAvailable = isLoadMoreAvailable
        loadMoreController.isLoading = false
        // Full refresh, since both the row count and the presence of the footer may change.
        notifyDataSetChanged()
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SurveyRecipientItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val emailAddressTextView: TextView = itemView.findViewById(R.id.email_address)
        val clickCountTextView: TextView = itemView.findViewById(R.id.click_count)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read at click time, so the right recipient is used even after
            // rows above were inserted.
            val surveyRecipient = surveyRecipientList[adapterPosition]
            onSubscriberItemClickedListener.onSubscriberItemClicked(surveyRecipient.emailAddress)
        }

    }

}

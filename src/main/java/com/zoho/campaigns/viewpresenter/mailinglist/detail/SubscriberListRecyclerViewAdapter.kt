/*
 * Shows the email address of each subscriber in a mailing list, one row for each entry in the
 * current list. getItemCount and onBindViewHolder both read subscriberList directly. swapDataSet
 * is the only way to replace that list, and its notifyDataSetChanged call makes RecyclerView
 * rebind every visible row without working out what changed.
 */
package com.zoho.campaigns.viewpresenter.mailinglist.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.contacts.model.Subscriber

/**
 * This Adapter for showing subscriber list of selected MailingList
 */
class SubscriberListRecyclerViewAdapter(
    private val context: Context,
    private var subscriberList: List<Subscriber>
) : RecyclerView.Adapter<SubscriberListRecyclerViewAdapter.SubscribersListViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribersListViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.row_subscriber, parent, false)
        return SubscribersListViewHolder(view)
    }

    override fun getItemCount() = subscriberList.size

    /**
     * The position is always below subscriberList.size because the item count comes from the same
     * list.
     */
    override fun onBindViewHolder(viewHolder: SubscribersListViewHolder, position: Int) {
        viewHolder.subscriberEmail.text = subscriberList[position].emailAddress
    }

    /**
     * An empty list gives a count of zero, so no rows are shown.
     */
    fun swapDataSet(subscriberList: List<Subscriber>) {
        this.subscriberList = subscriberList
        notifyDataSetChanged()
    }

    /**
     * Holds the row's email and score views, looked up once when the row is created.
     */
    inner class SubscribersListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subscriberEmail: TextView = view.findViewById(R.id.emailIdOfSubscriber)
        val subscriberScore: TextView = view.findViewById(R.id.subscriberScore)
    }

}

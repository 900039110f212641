/*
 * Shows a list of recent search strings as RecyclerView rows and reports the string of a tapped
 * row through a callback. Each view holder sets itself as its row's click listener when it is
 * created. On a click, it reads the string at the holder's current adapter position, so the list
 * and the row positions must stay in step. The adapter also tells the divider decoration that
 * every row gets a divider.
 */
package com.zoho.campaigns.viewpresenter.globalsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.CustomDividerItemDecoration

import java.util.ArrayList

class RecentSearchRecyclerViewAdapter(val context: Context,private val recentSearchList: ArrayList<String>, val onRecentSearchRecyclerViewCallbacks: RecentSearchRecyclerViewCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomDividerItemDecoration.CustomDividerCallback {

    interface RecentSearchRecyclerViewCallback {
        fun onRecentSearchItemClicked(searchString: String)
    }

    inner class RecentSearchViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val name: TextView = view.findViewById(R.id.recentSearchLabel)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            onRecentSearchRecyclerViewCallbacks.onRecentSearchItemClicked(recentSearchList[adapterPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
        return RecentSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.recent_list_item_simple, parent, false))
    }

    override fun getItemCount(): Int {
        return recentSearchList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates RecentSearchViewHolder instances.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as RecentSearchViewHolder).name.text = recentSearchList[position]
    }

    override fun hasDivider(childAdapterPosition: Int): Boolean {
        return true
    }
}

/*
 * Shows each sync history entry as a row with its name, completion date and time, a status icon
 * and five contact counts, and lets the user expand one row at a time to reveal its counts card.
 * The expanded state is stored in each item's isExpanded flag, not in the adapter. Taps therefore
 * change the objects in the list the adapter was given, and then every row is rebound from those
 * flags.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.CampaignCardView
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryDetailData
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class SyncCrmListDetailRecyclerViewAdapter(val context: Context, private val syncHistoryDetailData: List<SyncHistoryDetailData>) : RecyclerView.Adapter<SyncCrmListDetailRecyclerViewAdapter.SyncListViewHolder>() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyncListViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.row_sync_list_view, parent, false)
        return SyncListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SyncListViewHolder, position: Int) {
        val syncHistoryData = syncHistoryDetailData[position]

        holder.syncName.text = syncHistoryData.syncName
        holder.date.text = syncHistoryData.completedDate
        holder.time.text = syncHistoryData.completedTime
        holder.newCount.text = syncHistoryData.newContact.toString()
        holder.reAddedCount.text = syncHistoryData.reAddedContact.toString()
        holder.duplicateCount.text = syncHistoryData.duplicateContact.toString()
        holder.ignoredCount.text = syncHistoryData.ignoredContact.toString()
        holder.totalCount.text = syncHistoryData.totalContact.toString()

        // The active icon is used only when status exactly equals "Completed", case included. Any
        // other value, including null, gets the inactive icon.
        if (syncHistoryData.status == "Completed") {
            holder.syncStatusImage.setImageResource(R.drawable.ic_sync_active)
        } else {
            holder.syncStatusImage.setImageResource(R.drawable.ic_sync_inactive)
        }

        // Both branches set the arrow and the card visibility because holders are recycled. A
        // holder last bound to an expanded row would otherwise keep showing that row's open card.
        if (syncHistoryData.isExpanded) {
            holder.collapseArrow.setBackgroundResource(R.drawable.ic_collapse_24)
            holder.contactsCardView.visible()
        } else {
            holder.collapseArrow.setBackgroundResource(R.drawable.ic_arrow_down_24dp)
            holder.contactsCardView.gone()
        }
        // Toggles the tapped row and collapses every other row
        holder.syncListRootLayout.setOnClickListener {
            // Example with rows A, B, C where A is open: tapping B makes B true (it was false and
            // its id matches), A false and C false. Tapping B again makes every row false. Items
            // that share the tapped syncHistoryId would all flip together.
            syncHistoryDetailData.forEach { data ->
                data.isExpanded = !data.isExpanded && (syncHistoryData.syncHistoryId == data.syncHistoryId)
            }
            // A full refresh is used because one tap can change two rows: the one that opens and
            // the one that closes.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return syncHistoryDetailData.size
    }

    /**
     * Each view is looked up once when the row is inflated, so onBindViewHolder can set fields
     * without searching the layout again.
     */
    inner class SyncListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val syncName: TextView = itemView.findViewById(R.id.syncName)
        val syncStatusImage: ImageView = itemView.findViewById(R.id.statusoFSync)
        val collapseArrow: ImageView = itemView.findViewById(R.id.collapseArrow)
        val date: TextView = itemView.findViewById(R.id.date)
        val time: TextView = itemView.findViewById(R.id.time)
        val newCount: TextView = itemView.findViewById(R.id.newContactCount)
        val reAddedCount: TextView = itemView.findViewById(R.id.reAddedCount)
        val duplicateCount: TextView = itemView.findViewById(R.id.duplicateCount)
        val ignoredCount: TextView = itemView.findViewById(R.id.ignoredCount)
        val totalCount: TextView = itemView.findViewById(R.id.totalCount)
        val contactsCardView: CampaignCardView = itemView.findViewById(R.id.contactsCardView)
        val syncListRootLayout: ConstraintLayout = itemView.findViewById(R.id.syncListRootLayout)
    }
}

/*
 * RecyclerView adapter that renders PortalListViewModel's flat item list, where PortalHeader items
 * become section titles and every other item becomes a clickable portal row. getItemViewType picks
 * the kind for each position, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts the item back to its class. The row whose org id equals selectedPortalId
 * shows its selection marker. A tap reports only the adapter position to OnPortalClickListener, so
 * the caller must look up the item in its own list.
 */
package com.zoho.campaigns.authentication.viewpresenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

class PortalRecyclerViewAdapter(
    private val context: Context,
    private val portalList: List<PortalListViewModel.PortalBaseItem>,
    private val onPortalClickListener: OnPortalClickListener,
    private val selectedPortalId: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PORTAL_HEADER_VIEW_TYPE = 1000
        const val PORTAL_DETAIL_VIEW_TYPE = 1001
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == PORTAL_DETAIL_VIEW_TYPE) {
            val view = LayoutInflater.from(context).inflate(

                R.layout.portal_list_item, parent, false)
            viewHolder = PortalViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.portal_header_item, parent, false)
            viewHolder = PortalHeaderViewHolder(view)
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a PortalHeader maps to the detail row type, and onBindViewHolder
        // then casts it to PortalDetail.
        if(portalList[position] is PortalListViewModel.PortalHeader) {
            return PORTAL_HEADER_VIEW_TYPE
        } else {
            return PORTAL_DETAIL_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int {
        return portalList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val portal = portalList[position]
        if(holder is PortalHeaderViewHolder) {
            val portalHeader = portal as PortalListViewModel.PortalHeader
            // Header type INVITED_PORTAL shows the invited title; any other value, including
            // ASSOCIATED_PORTAL, shows the associated title.
            holder.portalHeaderName.text = if(portalHeader.type == PortalListViewModel.INVITED_PORTAL) context.getString(R.string.campaign_invited_portals) else context.getString(
                R.string.campaign_associated_portals)
        } else if (holder is PortalViewHolder) {
            val portalDetail = portal as PortalListViewModel.PortalDetail
            holder.portalName.text = portalDetail.portal.second
            // Compares org ids (portal.first); other rows hide the marker explicitly because a
            // recycled holder may still be showing it.
            if(selectedPortalId == portalDetail.portal.first ){
                holder.selectedPortal.visible()
            } else {
                holder.selectedPortal.gone()
            }
        }

    }

    inner class PortalHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val portalHeaderName: TextView = itemView.findViewById(R.id.portalHeaderName)

    }

    inner class PortalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val portalName: TextView = itemView.findViewById(R.id.portalName)
        val selectedPortal: View = itemView.findViewById(R.id.selectedPortal)
        val portalItemContainer: ConstraintLayout = itemView.findViewById(R.id.portalItemContainer)

        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed before
            // the click was delivered.
            onPortalClickListener.onPortalClick(adapterPosition)
        }

    }

    interface OnPortalClickListener {
        fun onPortalClick(adapterPosition: Int)
    }

}

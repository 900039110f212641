package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.campaigns.databinding.RowInvitedPortalBinding
import com.zoho.campaigns.domain.role.model.Org

/**
 * InvitedPortalList Recycler view adapter
 * @param context Activity's context
 * @param invitedPortalList List of invited portals to display
 * @param invitedPortalListRecyclerViewAdapterCallback interface of recycler view
 */
open class InvitedPortalRecyclerViewAdapter (
    var context: Context,
    var invitedPortalList: ArrayList<Org>,
    private val invitedPortalListRecyclerViewAdapterCallback: InvitedPortalListRecyclerViewAdapterCallback
): RecyclerView.Adapter<InvitedPortalRecyclerViewAdapter.PortalViewHolder>() {

    /**
     * View holder class for [InvitedPortalRecyclerViewAdapter]
     * @param rowInvitedPortalBinding binding of the invited portal row
     */
    inner class PortalViewHolder (rowInvitedPortalBinding: RowInvitedPortalBinding) :
        RecyclerView.ViewHolder(rowInvitedPortalBinding.root){
        var orgName: TextView = rowInvitedPortalBinding.portalName
        var accept: MaterialButton = rowInvitedPortalBinding.inviteButton

        /**
         * The listener is set once per holder rather than on each bind; the row tag identifies the
         * item.
         */
        init {
            this.accept.setOnClickListener {
                // The tag holds the Org last bound to this row, so a recycled holder reports its
                // current item; a click before any bind would fail this cast.
                val tag = rowInvitedPortalBinding.root.tag as Org
                invitedPortalListRecyclerViewAdapterCallback.onPortalAccepted(tag)
            }
        }
    }

    /**
     * Interface for invited portal list adapter
     */
    interface InvitedPortalListRecyclerViewAdapterCallback{
        fun onPortalAccepted(org: Org)
    }

    /**
     *  Inflates the row_invited_portal layout from xml and returns the holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortalViewHolder {
        // The parent supplies layout params; RecyclerView attaches the row itself, so
        // attachToParent is false.
        val rowInvitedPortalBinding = RowInvitedPortalBinding.inflate(LayoutInflater.from(context), parent, false)
        return PortalViewHolder(rowInvitedPortalBinding)
    }

    /**
     *  Assigns values to the fields in the layout
     */
    override fun onBindViewHolder(holder: PortalViewHolder, position: Int) {
        val target = invitedPortalList[position]
        // This must be set on every bind, since the accept click reads the Org back from this tag.
        holder.itemView.tag = invitedPortalList[position]
        holder.orgName.text = target.orgName
    }

    override fun getItemCount(): Int {
        return invitedPortalList.size
    }

}

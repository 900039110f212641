/*
 * Binds a list of organisations to rows that each hold a radio button and a divider, and keeps
 * track of which organisation id is selected. A row click reads the Org stored in the row's tag
 * during binding; if it differs from selectedPortalId, the adapter updates that id, notifies the
 * callback and rebinds every row so that only the new row stays checked. The divider is hidden on
 * the last row only.
 */
package com.zoho.campaigns.authentication.viewpresenter.portal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.campaigns.databinding.RowAssociatePortalBinding
import com.zoho.campaigns.domain.role.model.Org
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible

open class AssociatedPortalRecyclerViewAdapter(var context: Context, var associatePortalList : ArrayList<Org>, var selectedPortalId : String, private val associatePortalListRecyclerViewAdapterCallback: AssociatePortalListRecyclerViewAdapterCallback) : RecyclerView.Adapter<AssociatedPortalRecyclerViewAdapter.PortalViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortalViewHolder {
        val binding = RowAssociatePortalBinding.inflate(LayoutInflater.from(context), parent, false)
        return PortalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PortalViewHolder, position: Int) {
         val orgData = associatePortalList[position]
        // The tag lets the click listener set up in the holder's init find which Org the row shows
        // at click time.
        holder.itemView.tag = associatePortalList[position]
        holder.associateRadioButton.text = orgData.orgName
        // Example: with selectedPortalId "A", only the row whose orgId is "A" is checked; every
        // other row is unchecked, even on a reused holder.
        holder.associateRadioButton.isChecked = selectedPortalId == orgData.orgId
        // Example: with 3 items, position 2 equals size minus 1, so its divider is hidden, while
        // positions 0 and 1 show theirs.
        if (associatePortalList.size - 1 == position) {
            holder.dividerLine.gone()
        } else {
            holder.dividerLine.visible()
        }
    }

    override fun getItemCount(): Int {
        return associatePortalList.size
    }

    inner class PortalViewHolder(binding: RowAssociatePortalBinding) : RecyclerView.ViewHolder(binding.root) {

        var associateRadioButton: MaterialRadioButton = binding.associateRadioButton
        var dividerLine: View = binding.divider.viewDivider

        init {
            binding.root.setOnClickListener {
                val org = binding.root.tag as Org
                // A click on the row that is already selected is ignored: no callback and no
                // rebind.
                if (selectedPortalId != org.orgId) {
                    // Asserts the clicked org has a non-null id before it becomes the selection.
                    selectedPortalId = org.orgId!!
                    associatePortalListRecyclerViewAdapterCallback.onPortalListItemClicked(org)
                    // Rebinds every row, since the row that was checked before must be unchecked
                    // as well.
                    notifyDataSetChanged()
                }
            }
        }
    }


    interface AssociatePortalListRecyclerViewAdapterCallback {
        fun onPortalListItemClicked(org: Org)
    }
}

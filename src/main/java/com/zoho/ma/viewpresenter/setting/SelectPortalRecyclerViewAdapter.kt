/*
 * Shows a list of portals as rows with a name, a divider and a tick, and lets the user pick one.
 * selectedPortalId is the only selection state. Binding compares each row's portal id with it to
 * show the tick, and a click on a different row reports that portal through onPortalSelected,
 * stores its id and redraws every row.
 */
package com.zoho.ma.viewpresenter.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zoho.ma.databinding.RowSettingsBinding
import com.zoho.ma.domain.portal.datamodel.Portal

class SelectPortalRecyclerViewAdapter(
    context: Context,
    private val portalList: List<Portal>,
    var selectedPortalId: String,
    val onPortalSelected: (Portal) -> Unit
) : RecyclerView.Adapter<SelectPortalRecyclerViewAdapter.PortalViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = portalList.size

    override fun onBindViewHolder(holder: PortalViewHolder, position: Int) {
        // The divider is hidden on the last row only; with 3 portals, rows 0 and 1 show it and row
        // 2 does not.
        holder.binding.divider.isVisible = holder.absoluteAdapterPosition != portalList.size - 1
        val portal = portalList[position]
        holder.binding.valueTextView.text = portal.name
        // If two portals share an id, every matching row shows the tick.
        holder.binding.tickImage.isVisible = selectedPortalId == portal.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortalViewHolder {
        return PortalViewHolder(RowSettingsBinding.inflate(inflater, parent, false))
    }

    inner class PortalViewHolder(
        val binding: RowSettingsBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val portal = portalList[absoluteAdapterPosition]
            // Clicking the row that is already selected does nothing, so the callback fires only
            // on a change.
            if (selectedPortalId == portal.id) return
            // The callback runs before selectedPortalId is updated, so code inside it still sees
            // the previous id; notifyDataSetChanged then rebinds all rows, clearing the old tick
            // and showing the new one.
            onPortalSelected(portal)
            selectedPortalId = portal.id
            notifyDataSetChanged()
        }

    }
}

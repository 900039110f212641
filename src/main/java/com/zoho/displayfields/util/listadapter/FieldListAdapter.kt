/*
 * Shows a list of fields, each with a check icon when its id is in the adapter's own selected
 * list, and lets the user pick one or several. Click handlers set in onBindViewHolder change that
 * list and report to the ItemClickListener. They then call notifyItemChanged with a Unit payload
 * so only the touched rows rebind. With maxSelectableCount of 1 a click replaces the selection,
 * and the row bound earlier as selected is refreshed through previousSelectedItemPosition;
 * otherwise clicks toggle ids up to the limit.
 */
package com.zoho.displayfields.util.listadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.displayfields.R
import com.zoho.displayfields.setDFSafeClickListener

class FieldListAdapter(
    private var data: List<FieldListAdapter.FieldItemInfo>,
    selectedFieldIds: List<String>,
    val maxSelectableCount: Int,
    val itemClickListener: ItemClickListener? = null,
    val deselectOnClick: Boolean = false,
) :
    RecyclerView.Adapter<FieldListAdapter.FieldItemViewHolder>() {

    /**
     * Last row bound as selected in single-select mode, refreshed on a click so its icon clears;
     * it starts at 0, so row 0 is refreshed if no selected row was bound yet.
     */
    private var previousSelectedItemPosition: Int = 0

    /**
     * Mutable copy filled in init, so clicks change the selection without touching the list the
     * caller passed in.
     */
    private val selectedFieldIds = mutableListOf<String>()

    init {
        this.selectedFieldIds.addAll(selectedFieldIds)
    }

    /**
     * Returns a snapshot copy, so callers cannot change the adapter's selection through it.
     */
    fun getSelectedFields(): List<String> = selectedFieldIds.toList()

    override fun getItemCount(): Int = data.size

    /**
     * Selection is kept by fieldId, so ids still present in the new list stay checked after every
     * row rebinds.
     */
    fun setData(data: List<FieldItemInfo>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FieldItemViewHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.name.text = data[position].filedDisplayName
        // Selected rows get the visible icon and the medium font, others the regular font with the
        // icon gone.
        holder.selectedIcon.visibility = if (selectedFieldIds.contains(data[position].fieldId)) {
            holder.name.setTextAppearance(R.style.ak_font_primary_medium)
            if (maxSelectableCount == 1) {
                previousSelectedItemPosition = position
            }
            View.VISIBLE
        } else {
            holder.name.setTextAppearance(R.style.ak_font_primary_regular)
            View.GONE
        }

        // The last row has no divider under it.
        holder.divider.visibility =
            if (position == data.lastIndex) View.GONE else View.VISIBLE

        // Three click modes: single-select that always keeps one id, single-select that can clear,
        // and multi-select up to maxSelectableCount.
        if (maxSelectableCount == 1 && !deselectOnClick) {
            holder.itemView.setDFSafeClickListener {
                selectedFieldIds.clear()
                selectedFieldIds.add(data[position].fieldId)
                itemClickListener?.onItemClick(data[position].fieldId)
                // Both the old and the new row must rebind so the old check disappears and the new
                // one shows.
                notifyItemChanged(previousSelectedItemPosition, Unit)
                notifyItemChanged(position, Unit)

            }
        } else if (maxSelectableCount == 1 && deselectOnClick) {
            holder.itemView.setDFSafeClickListener {
                if (selectedFieldIds.contains(data[position].fieldId)) {
                    selectedFieldIds.remove(data[position].fieldId)
                    // Clicking the checked row empties the selection and reports "!_EMPTY_FIELD"
                    // instead of an id.
                    itemClickListener?.onItemClick("!_EMPTY_FIELD")
                } else {
                    selectedFieldIds.clear()
                    selectedFieldIds.add(data[position].fieldId)
                    itemClickListener?.onItemClick(data[position].fieldId)
                }
                notifyItemChanged(previousSelectedItemPosition, Unit)
                notifyItemChanged(position, Unit)
            }
        } else {
            holder.itemView.setDFSafeClickListener {
                if (selectedFieldIds.contains(data[position].fieldId)) {
                    selectedFieldIds.remove(data[position].fieldId)
                } else if (selectedFieldIds.size == maxSelectableCount) {
                    itemClickListener?.let {
                        it.showToast(
                            holder.itemView.context.getString(
                                R.string.displayfields_info_fieldselection_maximumAllowedFields,
                                maxSelectableCount.toString()
                            )
                        )
                    }
                } else {
                    selectedFieldIds.add(data[position].fieldId)
                }
                // Multi-select changes only the clicked row, so no other row is refreshed.
                notifyItemChanged(position, Unit)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_field_selector_drawer_demo, parent, false)
        return FieldItemViewHolder(view)
    }

    /**
     * Looks up the divider, name and icon views once per inflated row.
     */
    class FieldItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val divider: View = view.findViewById(R.id.item_field_divider)
        val name: TextView = view.findViewById(R.id.item_field_name_text_demo)
        val selectedIcon: ImageView =
            view.findViewById(R.id.item_field_selected_icon_demo)
    }

    /**
     * fieldId is the key compared against the selection; filedDisplayName is only shown as the row
     * text.
     */
    data class FieldItemInfo(val fieldId: String, val filedDisplayName: String)
}

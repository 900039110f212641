/*
 * Backs a single-choice list of filter names with radio-button rows. Rows come from a set, and the
 * row equal to selectedItem is shown checked. Tapping a row's radio button updates selectedItem in
 * the adapter and reports the tapped position to the OnAdapterCallback passed in.
 */
package com.zoho.import_device_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zoho.import_device_contacts.databinding.FilterItemBinding
import com.zoho.import_device_contacts.ui.FilterSideSheetListDialogFragment

/**
 * Rows are read by position with elementAt, which walks the set's iteration order, so positions
 * match rows only while listItems is not modified. A null selectedItem leaves every row unchecked.
 */
internal class FilterSelectionAdapter(
    var listItems: HashSet<String>,
    val onAdapterCallback: FilterSideSheetListDialogFragment.OnAdapterCallback,
    var selectedItem: String? = null
) :
    RecyclerView.Adapter<FilterSelectionAdapter.FilterItemSelectionViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(
        holder: FilterItemSelectionViewHolder,
        position: Int
    ) {

        val radioButton = holder.filterRadioButton
        val filterText = listItems.elementAt(position)
        radioButton.isChecked = listItems.elementAt(position) == selectedItem
        radioButton.text = filterText

        // Hides the divider on the last row only. Both branches set visibility because a recycled
        // holder keeps the previous row's value.
        if (position == listItems.size - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterItemSelectionViewHolder {

        val binding: FilterItemBinding =
            FilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return FilterItemSelectionViewHolder(binding)
    }

    inner class FilterItemSelectionViewHolder(binding: FilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val filterRadioButton: MaterialRadioButton = binding.filterRadioButton
        val divider: View = binding.divider

        init {
            filterRadioButton.setOnClickListener {
                selectedItem = listItems.elementAt(adapterPosition)
                onAdapterCallback.onClicked(adapterPosition)
            }
        }
    }
}

/*
 * Shows a list of sort options as rows. Each row has its name, a tick mark when its id matches
 * selectedFieldApiName, and a divider except after the last row. The row view's tag links binding
 * and clicking: onBindViewHolder stores the row's SortOptions there, and the click listener,
 * attached once in onCreateViewHolder, reads it back. A recycled row therefore reports the item it
 * currently shows to onFieldSelected.
 */
package com.zoho.ma.viewpresenter.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.databinding.SortFieldListItemBinding
import com.zoho.ma.ktextensions.hide
import com.zoho.ma.ktextensions.inVisible
import com.zoho.ma.ktextensions.show

class SortFieldListAdapter(
    var sortFieldApiAndDisplayNameList: List<SortOptions>,
    var selectedFieldApiName: String,
    val onFieldSelected: (sortField: SortOptions?) -> Unit
) : RecyclerView.Adapter<SortFieldListAdapter.SortFieldViewHolder>() {

    override fun getItemCount(): Int = sortFieldApiAndDisplayNameList.size

    override fun onBindViewHolder(holder: SortFieldViewHolder, position: Int) {
        holder.fieldDisplayName.text = sortFieldApiAndDisplayNameList[position].name
        // The row's tag carries its SortOptions for the click listener
        holder.binding.root.tag = sortFieldApiAndDisplayNameList[position]

        // Matching is by id, not by display name. With selectedFieldApiName "a", only rows whose
        // id is exactly "a" get the tick, and if no id matches, no row is ticked.
        if (sortFieldApiAndDisplayNameList[position].id
            == selectedFieldApiName
        ) {
            holder.selectedTickMark.show()
        } else {
            holder.selectedTickMark.inVisible()
        }

        // With three options, positions 0 and 1 show the divider and position 2 hides it. Both
        // branches set the state, so a recycled row never keeps the last row's hidden divider.
        if( position == sortFieldApiAndDisplayNameList.lastIndex){
            holder.divider.hide()
        }else{
            holder.divider.show()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SortFieldViewHolder {
        val binding = SortFieldListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener reads the tag at click time, not at creation time, so it needs no position
        // lookup.
        binding.root.setOnClickListener {
            onFieldSelected(it.tag as SortOptions)
        }
        return SortFieldViewHolder(binding)
    }

    class SortFieldViewHolder(val binding: SortFieldListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val fieldDisplayName: TextView = binding.ziSortFieldText
        val selectedTickMark: View = binding.ziSortFieldTickMark
        val divider: View = binding.ziSortFieldDivider
    }
}

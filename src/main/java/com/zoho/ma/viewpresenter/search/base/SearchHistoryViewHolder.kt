/*
 * Holds the views of one search-history row. A click anywhere on the row is passed to onClick with
 * the holder's adapter position.
 */
package com.zoho.ma.viewpresenter.search.base

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.ma.databinding.ItemSearchHistoryBinding

class SearchHistoryViewHolder(
    val binding: ItemSearchHistoryBinding,
    val onClick : (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val name: TextView = binding.searchHistoryName
    val divider: View = binding.divider

    init {
        binding.root.setOnClickListener {
            onClick(position)
        }
    }
}

/*
 * Holds a list section header row and its title view.
 */
package com.zoho.campaigns.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R

/**
 * A list's section title row.
 */
class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once when the holder is made, not on each bind.
     */
    val sectionHeaderTextView: TextView = itemView.findViewById(R.id.header_text)
}

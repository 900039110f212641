/*
 * Caches the one content text view of a section header row, found once at construction.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R

class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val content = itemView.findViewById<TextView>(R.id.content)
}

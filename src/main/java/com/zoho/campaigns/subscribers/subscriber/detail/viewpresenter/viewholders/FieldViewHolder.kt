/*
 * Caches the label, value and card views of one field row. The lookups run once in the
 * constructor, and any of them is null if the layout lacks that id.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R

class FieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val fieldlabel = itemView.findViewById<TextView>(R.id.field_label)
    val fieldValue = itemView.findViewById<TextView>(R.id.field_value)
    val cardView = itemView.findViewById<CardView>(R.id.card_view)
}

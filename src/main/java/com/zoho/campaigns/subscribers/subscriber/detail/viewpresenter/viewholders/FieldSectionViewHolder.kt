/*
 * Holds the section title and the surrounding card of a field section row, looked up once when the
 * holder is created so binding avoids repeated searches.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R

class FieldSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val header = itemView.findViewById<TextView>(R.id.field_section)
    val cardView = itemView.findViewById<CardView>(R.id.card_view)
}

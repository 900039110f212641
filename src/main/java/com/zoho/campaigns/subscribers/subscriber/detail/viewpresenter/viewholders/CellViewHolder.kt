package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R

/**
 * A contact detail cell with an icon and a text (social handles and inferences); the card takes
 * the tap.
 */
class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.image)
    val content: TextView = itemView.findViewById(R.id.content)
    val cardView: CardView = itemView.findViewById(R.id.card_view)
}

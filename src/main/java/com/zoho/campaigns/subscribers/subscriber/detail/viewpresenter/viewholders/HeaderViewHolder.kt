/*
 * Caches the header row's subscriber image and its four text lines. The explicit non-null types
 * make construction fail at once if the inflated layout lacks any of these ids.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.SubscriberImageView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: SubscriberImageView = itemView.findViewById(R.id.subscriber_image)
    val line1: TextView = itemView.findViewById(R.id.line1)
    val line2: TextView = itemView.findViewById(R.id.line2)
    val line3: TextView = itemView.findViewById(R.id.line3)
    val line4: TextView = itemView.findViewById(R.id.line4)
}

/*
 * Wraps the map row's view without caching any of its child views.
 */
package com.zoho.campaigns.subscribers.subscriber.detail.viewpresenter.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}

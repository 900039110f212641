/*
 * Compact campaign row without a preview that adds only a status dot. The whole row is the click
 * target, and a tap reports the current adapter position and the row view to the creator's
 * listener.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.campaigns.R
import com.zoho.campaigns.components.StatusDotView

class CompactItemViewHolder(
        layoutInflater : LayoutInflater ,
        parent : ViewGroup ,
        private val onViewHolderClickedListener : OnViewHolderClickedListener
) : CampaignItemViewHolder(layoutInflater , parent , R.layout.row_campaign_compact_without_preview) , View.OnClickListener {

    val dot = itemView.findViewById<StatusDotView>(R.id.dot2)!!

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val position = adapterPosition
        onViewHolderClickedListener.onViewHolderClicked(position , itemView)
    }
}

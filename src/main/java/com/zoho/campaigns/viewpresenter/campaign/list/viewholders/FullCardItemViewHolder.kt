/*
 * Full-card campaign row that adds a bar chart to the shared views. Taps on the main_frame card
 * reach onClick, which passes the current adapter position and the whole row view, not the tapped
 * view v, to the listener given at construction.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.components.charts.CampaignBarChart

class FullCardItemViewHolder(
        layoutInflater : LayoutInflater ,
        parent : ViewGroup ,
        private val onViewHolderClickedListener: OnViewHolderClickedListener
) : CampaignItemViewHolder(layoutInflater , parent , R.layout.row_campaign_full_card) , View.OnClickListener {

    val card = itemView.findViewById<ConstraintLayout>(R.id.main_frame)!!
    val campaignChart = itemView.findViewById<CampaignBarChart>(R.id.row_campaign_bar_chart)!!

    init {
        card.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val position = adapterPosition
        onViewHolderClickedListener.onViewHolderClicked(position , itemView)
    }
}

/*
 * Campaign card row without a preview. It adds a status dot plus open and click percentages with
 * their labels to the shared views. A tap on the main_frame card reaches onClick, which reports
 * the adapter position and the whole row view to the listener passed in by the creator.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.campaigns.R
import com.zoho.campaigns.components.StatusDotView

class CardItemViewHolder(
        layoutInflater : LayoutInflater ,
        parent : ViewGroup ,
        private val onViewHolderClickedListener: OnViewHolderClickedListener
) : CampaignItemViewHolder(layoutInflater , parent , R.layout.row_campaign_card_without_preview) , View.OnClickListener {

    val dot = itemView.findViewById<StatusDotView>(R.id.dot2)!!
    val card = itemView.findViewById<ConstraintLayout>(R.id.main_frame)!!
    val openPercent = itemView.findViewById<TextView>(R.id.openedPercentage)!!
    val clickPercent = itemView.findViewById<TextView>(R.id.clickedPercentage)!!
    val openPercentageLabel = itemView.findViewById<TextView>(R.id.openedPercentageLabel)!!
    val clickPercentageLabel = itemView.findViewById<TextView>(R.id.clickedPercentageLabel)!!

    init {
        // The listener goes on main_frame, not on itemView, so only taps that main_frame receives
        // trigger onClick.
        card.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The position is read at tap time. It is RecyclerView.NO_POSITION (-1) if the item was
        // removed or awaits layout, and it is forwarded unchanged.
        val position = adapterPosition
        onViewHolderClickedListener.onViewHolderClicked(position , itemView)
    }
}

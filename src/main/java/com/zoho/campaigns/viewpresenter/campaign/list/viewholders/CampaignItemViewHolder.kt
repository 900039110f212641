/*
 * Base row holder for the campaign list. It inflates the layout a subclass picks into the parent
 * without attaching it, since RecyclerView attaches rows itself, and looks up the views shared by
 * every campaign row. Being abstract, it leaves onClick to each subclass, which chooses its own
 * click target.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.components.ColoredBorderedBadge

abstract class CampaignItemViewHolder(
        layoutInflater: LayoutInflater,
        parent : ViewGroup,
        layoutId : Int
) : RecyclerView.ViewHolder(layoutInflater.inflate(layoutId , parent , false)) , View.OnClickListener {

    /**
     * The !! makes construction throw NullPointerException if the given layout lacks any of these
     * five ids.
     */
    val name = itemView.findViewById<TextView>(R.id.campaignNameTextView)!!
    val date = itemView.findViewById<TextView>(R.id.campaignDateTextView)!!
    val campaignStatusBadge = itemView.findViewById<ColoredBorderedBadge>(R.id.campaignStatusBadge)!!
    val abCampaignImageView = itemView.findViewById<ImageView>(R.id.abCampaignImageView)!!
    val advancedCampaignImageView = itemView.findViewById<ImageView>(R.id.advancedCampaignImageView)!!
    // Preview views are not present in every row layout
    val previewImageView: ImageView? = itemView.findViewById<ImageView>(R.id.previewImageView)
    val previewCardView: CardView? = itemView.findViewById<CardView>(R.id.previewCardView)

}

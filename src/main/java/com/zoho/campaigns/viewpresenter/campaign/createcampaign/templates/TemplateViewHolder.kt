/*
 * Holds one template row and passes clicks on its layout to the listener, along with the row's
 * adapter position.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.templates

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.databinding.ItemTemplateBinding
import com.zoho.campaigns.viewpresenter.campaign.list.viewholders.OnViewHolderClickedListener

class TemplateViewHolder(val binding: ItemTemplateBinding, private val onViewHolderClickedListener: OnViewHolderClickedListener) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.templateConstraintLayout.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // adapterPosition can be NO_POSITION if the row is clicked while the adapter is updating.
        onViewHolderClickedListener.onViewHolderClicked(adapterPosition, itemView)
    }
}

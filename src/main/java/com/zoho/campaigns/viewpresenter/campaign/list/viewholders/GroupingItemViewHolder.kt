/*
 * Header row between campaign groups that shows a created date. Construction inflates
 * row_grouping, then tightens the date's vertical margins for the COMPACT list type only. Other
 * list types keep the margins set in the layout.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.R
import com.zoho.campaigns.viewpresenter.campaign.list.ListItemType

class GroupingItemViewHolder(
        context : Context ,
        layoutInflater: LayoutInflater ,
        parent : ViewGroup ,
        listType: ListItemType
) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.row_grouping , parent , false)) , View.OnClickListener {

    private val margin16dp = context.resources.getDimensionPixelSize(R.dimen.margin_16dp)
    val createdDate = itemView.findViewById<TextView>(R.id.createdDate)!!

    init {
        val params = createdDate.layoutParams as ConstraintLayout.LayoutParams
        when(listType){
            ListItemType.COMPACT -> {
                // Uses integer division of the 16dp size in pixels, so 48px gives 24px above and
                // below.
                params.topMargin = margin16dp / 2
                params.bottomMargin = margin16dp / 2
            }
            else -> {
            }
        }
        // Setting the params back is what requests a new layout; changing their fields alone does
        // not.
        createdDate.layoutParams = params
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

    }
}

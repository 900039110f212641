/*
 * Callback through which campaign rows report a tap's position and row view.
 */
package com.zoho.campaigns.viewpresenter.campaign.list.viewholders

import android.view.View

interface OnViewHolderClickedListener {

    fun onViewHolderClicked(position : Int , itemView : View)

}

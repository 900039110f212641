/*
 * Shows a fixed three-row editor for a button component, with a content row, a design row and a
 * configure row, each using its own view holder. The row position is also the view type, so
 * onCreateViewHolder picks the holder by position. onBindViewHolder pushes the shared
 * ButtonOptions into the content and design rows. The configure row gets the options and its
 * callback when it is created instead. refreshContentScreen re-binds only the first row.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders.ButtonConfigureViewHolder
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders.ButtonContentViewHolder
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.viewholders.ButtonDesignViewHolder

class ButtonComponentEditorAdapter(
    val context: Context,
    private val buttonConfigurationCallback: ButtonConfigureViewHolder.ButtonConfigurationCallback,
    private val buttonContentCallback: ButtonContentViewHolder.ButtonContentCallback,
    private val buttonOptions: ButtonOptions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the adapter's context and reused for every view holder the adapter inflates.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        const val ITEM_BUTTON_CONTENT = 0
        const val ITEM_BUTTON_DESIGN = 1
        const val ITEM_BUTTON_CONFIGURE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_BUTTON_CONTENT -> {
                ButtonContentViewHolder(parent, layoutInflater, buttonContentCallback)
            }
            ITEM_BUTTON_DESIGN -> {
                ButtonDesignViewHolder(parent, layoutInflater)
            }
            else -> {
                ButtonConfigureViewHolder(parent, layoutInflater, buttonConfigurationCallback, buttonOptions)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Matches on position rather than on the holder's view type. The casts hold only because
        // getItemViewType returns the position unchanged. Position 2, the configure row, has no
        // branch, so it is never re-bound.
        when (position) {
            ITEM_BUTTON_CONTENT -> {
                (holder as ButtonContentViewHolder).setValues(buttonOptions)
            }
            ITEM_BUTTON_DESIGN -> {
                (holder as ButtonDesignViewHolder).setValues(buttonOptions)
            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        // Maps positions 0, 1 and 2 straight to ITEM_BUTTON_CONTENT, ITEM_BUTTON_DESIGN and
        // ITEM_BUTTON_CONFIGURE. A new row must keep this mapping and raise getItemCount to match.
        return position
    }

    fun refreshContentScreen() {
        // Position 0 is the content row, so this re-runs its setValues with the current
        // buttonOptions.
        notifyItemChanged(0)
    }

}

/*
 * Backs a fixed two-page RecyclerView pager: position 0 uses the CONFIGURE view type and every
 * other position uses DESIGN. The configure holder gets the editor callbacks and the shared widget
 * list, and it becomes the listener for added and edited widgets when it is created. The design
 * holder receives only the config. Only the configure holder is refreshed on bind. Added widgets
 * reach it after 500 ms and edits reach it at once, and both are dropped if no configure holder
 * exists yet.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget
import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidgetConfig
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.viewholders.ConfigureSocialWidgetViewHolder
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent.viewholders.DesignSocialWidgetViewHolder

class SocialWidgetPagerAdapter(context: Context,
                               val socialWidgetConfig: SocialWidgetConfig,
                               val socialWidgetList : ArrayList<SocialWidget>,
                               val socialWidgetEditorCallbacks: SocialWidgetEditorCallbacks)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    var onSocialWidgetAddedOrEditedListener : OnSocialWidgetAddedOrEditedListener? = null

    companion object{
        /**
         * These view-type codes are compared only against each other, so their values only need to
         * differ.
         */
        const val CONFIGURE = 100
        const val DESIGN=101
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType==CONFIGURE){
            val configureSocialWidgetViewHolder = ConfigureSocialWidgetViewHolder(parent, layoutInflater,
                socialWidgetEditorCallbacks,socialWidgetList)
            // Registering the holder here means that if a second configure holder is created, it
            // replaces the first as the listener.
            onSocialWidgetAddedOrEditedListener = configureSocialWidgetViewHolder
            configureSocialWidgetViewHolder
        }else{
            DesignSocialWidgetViewHolder(parent, layoutInflater,socialWidgetConfig)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Design holders are not rebound, because their content is fixed by the constructor.
        if(holder is ConfigureSocialWidgetViewHolder)
            holder.populateData()
    }

    override fun getItemViewType(position: Int): Int {
        return if(position==0)
            CONFIGURE
        else
            DESIGN
    }

    override fun getItemCount(): Int {
        return 2
    }


    fun onNewSocialWidgetAdded(socialWidget : SocialWidget){
        // The Handler posts to the calling thread's looper and runs the listener 500 ms later.
        Handler().postDelayed({
            onSocialWidgetAddedOrEditedListener?.onSocialWidgetAdded(socialWidget)
        },500)
    }

    fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget){
        onSocialWidgetAddedOrEditedListener?.onSocialWidgetEdited(updatedSocialWidget)
    }


    interface SocialWidgetEditorCallbacks {
        fun onSocialWidgetClicked(socialWidget: SocialWidget)
        fun onIconSetClicked(currentIconSetId : Int)
        /**
         * The removal callback also receives the list adapter, so the receiver can update that
         * list directly.
         */
        fun onSocialWidgetRemoved(socialWidget: SocialWidget,socialWidgetRecyclerViewAdapter: SocialWidgetRecyclerViewAdapter)
    }

    interface OnSocialWidgetAddedOrEditedListener{
        fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget)
        fun onSocialWidgetAdded(socialWidget: SocialWidget)
    }
}

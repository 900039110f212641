/*
 * Feeds a ViewPager2 two pages, a configure fragment at position 0 and a design fragment at
 * position 1, and passes editor events on to them. Each new fragment gets the editor fragment as
 * its callbacks and is stored as the listener for its kind of event. Widget additions and edits go
 * to the configure page, and icon-set choices go to the design page. Until a page has been
 * created, its events are dropped by the null-safe calls.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.widgetcomponent

import android.os.Handler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.campaigns.domain.campaign.model.createcampaign.SocialWidget

class SocialWidgetEditorFragmentStateAdapter(fragmentActivity: FragmentActivity,
                                             val socialWidgetEditorFragment: SocialWidgetEditorFragment) : FragmentStateAdapter(fragmentActivity) {

    var onSocialWidgetAddedOrEditedListener : SocialWidgetPagerAdapter.OnSocialWidgetAddedOrEditedListener? = null
    var onIconSetSelectedListener : OnIconSetSelectedListener?=null

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Every call overwrites the stored listener, so events reach only the most recently created
     * fragment of each kind.
     */
    override fun createFragment(position: Int): Fragment {
       return if(position==0){
            val fragment = ConfigureSocialWidgetFragment.newInstance()
            fragment.socialWidgetEditorCallbacks = this.socialWidgetEditorFragment
           onSocialWidgetAddedOrEditedListener = fragment
            fragment
        }else{
            val fragment = DesignSocialWidgetFragment.newInstance()
            fragment.socialWidgetEditorCallbacks = this.socialWidgetEditorFragment
           onIconSetSelectedListener = fragment
            fragment
        }
    }

    fun onNewSocialWidgetAdded(socialWidget : SocialWidget){
        // The added widget is delivered after a 500 ms delay on the calling thread's looper.
        Handler().postDelayed({
            onSocialWidgetAddedOrEditedListener?.onSocialWidgetAdded(socialWidget)
        },500)
    }

    fun onSocialWidgetEdited(updatedSocialWidget: SocialWidget){
        onSocialWidgetAddedOrEditedListener?.onSocialWidgetEdited(updatedSocialWidget)
    }


    fun onIconSetSelected(selectedIconSetId : Int){
        onIconSetSelectedListener?.onIconSetSelected(selectedIconSetId)
    }
    interface OnIconSetSelectedListener{
        fun onIconSetSelected(selectedIconSetId : Int)
    }

}

/*
 * Supplies a ViewPager with two pages built as plain views rather than fragments: a content editor
 * at position 0 and a design editor at position 1. Both pages share the same component JSON and
 * update listener. instantiateItem adds each new view to the container and returns that view as
 * its key, and destroyItem removes it again.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import org.json.JSONObject

class ButtonEditorViewPagerAdapter(val context:Context, private val componentDataJSONObject:JSONObject, private val onUpdateListener:OnUpdateListener,val childFragmentManager:FragmentManager):PagerAdapter() {
    private val viewList = ArrayList<View>()

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key
     * object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container as ViewPager
        val view = `object` as View
        container.removeView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Any position other than 0 gets the design view; with a count of 2, that is only position
        // 1.
        val view:View = if(position == 0){
            ButtonEditContentView(context,componentDataJSONObject,onUpdateListener)
        }else{
            ButtonEditDesignView(context,componentDataJSONObject,onUpdateListener,childFragmentManager)
        }
        viewList.add(view)
        container.addView(view)
        return view
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        return if(position == 0){
            "Edit"
        }else{
            "Design"
        }
    }

}

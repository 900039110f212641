/*
 * Supplies a two-page ViewPager2 for editing an image component: page 0 configures the image, and
 * page 1 edits its link from imageData's href and target, tagged "image".
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.imagecomponent

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.campaigns.domain.campaign.model.createcampaign.ImageData
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.HrefFragment

class ImageComponentPagerAdapter(
        fragment: Fragment,
        val imageData: ImageData,
        val imageComponentEditorFragment: ImageComponentEditorFragment
) :
        FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 gets the link page, so getItemCount must stay 2 to match.
        return if(position == 0) {
            ConfigureImageFragment.newInstance()
        } else {
            HrefFragment.newInstance(imageData.href, imageData.target, "image")
        }
    }
}

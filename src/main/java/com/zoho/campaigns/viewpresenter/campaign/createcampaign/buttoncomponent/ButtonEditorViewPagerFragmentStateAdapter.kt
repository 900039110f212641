/*
 * Supplies ViewPager2 with three fragment tabs for editing a button: content, design and link. The
 * design fragment reports to the owning ButtonEditorFragment through its listener. The link
 * fragment is seeded with the hrefValue and window captured in buttonOptions when the adapter was
 * built.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.campaigns.domain.campaign.model.createcampaign.ButtonOptions
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments.ButtonContentFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments.ButtonDesignFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.common.HrefFragment

class ButtonEditorViewPagerFragmentStateAdapter(fragment: Fragment,val buttonOptions: ButtonOptions,val buttonEditorFragment: ButtonEditorFragment):FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> {
                ButtonContentFragment.newInstance()
            }
            1 -> {
                // The listener is assigned after newInstance, so each design fragment this adapter
                // creates points at buttonEditorFragment.
                ButtonDesignFragment.newInstance().apply {
                    listener = buttonEditorFragment
                }
            }
            else -> {
                // Position 2, and any position beyond it, yields the link fragment with the
                // button's current link and window values.
                HrefFragment.newInstance(buttonOptions.hrefValue,buttonOptions.window)
            }
        }
    }
}

/*
 * Feeds the app tour pager, building one page fragment per index from the matching positions of
 * the caption and image id arrays.
 */
package com.zoho.campaigns.authentication.viewpresenter.apptour

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AppTourViewPagerAdapter(val fragmentManager: FragmentManager,
                              val captionResourceIdArray: IntArray,
                              val imageResourceIdArray: IntArray) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return AppTourFragment.newInstance(captionResourceIdArray[position],
            imageResourceIdArray[position])
    }

    override fun getCount(): Int {
        // The page count follows the image array, so the caption array must be at least as long or
        // getItem throws an index error.
        return imageResourceIdArray.size
    }
}

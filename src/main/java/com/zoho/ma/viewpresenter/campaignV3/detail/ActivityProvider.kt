package com.zoho.ma.viewpresenter.campaignV3.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Supplies the host activity as the owner for activity-scoped view models.
 */
class ActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}

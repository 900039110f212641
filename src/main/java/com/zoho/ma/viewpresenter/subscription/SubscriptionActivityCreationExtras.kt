package com.zoho.ma.viewpresenter.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves to the caller-provided extras producer, or the activity's
 * default extras if the caller passed `null`.
 */
class SubscriptionActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val activityFragment: Fragment) : (() -> CreationExtras) {
    /**
     * The producer runs on every call; without one, the activity's default extras are used, not
     * the fragment's.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
    }
}

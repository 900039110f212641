package com.zoho.ma.viewpresenter.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Resolves to the hosting activity's view model store. */
class SubscriptionActivityViewModelStore(private val activityFragment: Fragment) : (() -> ViewModelStore) {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    override fun invoke(): ViewModelStore {
        return activityFragment.requireActivity().viewModelStore
    }
}

/*
 * Supplies, as a function called on demand, the default ViewModel factory of the activity hosting
 * the given fragment.
 */
package com.zoho.ma.viewpresenter.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activityFragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activityFragment.requireActivity().defaultViewModelProviderFactory
    }
}

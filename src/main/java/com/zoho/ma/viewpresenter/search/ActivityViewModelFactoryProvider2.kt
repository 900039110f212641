package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Factory producer of the default activityViewModels lazy property delegate
 */
class ActivityViewModelFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory{
    /**
     * Uses the activity's default factory. This fails with IllegalStateException if the fragment
     * is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

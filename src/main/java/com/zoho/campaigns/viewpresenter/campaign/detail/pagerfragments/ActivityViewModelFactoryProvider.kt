/*
 * Each call returns the hosting activity's default ViewModel factory, so ViewModels can be created
 * the same way the activity creates them.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment : Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached when this is invoked.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

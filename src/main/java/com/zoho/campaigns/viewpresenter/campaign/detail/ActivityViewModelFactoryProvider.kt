/*
 * Returns the host activity's default ViewModel factory on every call, so ViewModels created
 * through it use the activity's factory.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

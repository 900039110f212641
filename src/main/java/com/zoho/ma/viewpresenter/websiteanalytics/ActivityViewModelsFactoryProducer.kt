/*
 * Returns the hosting activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsFactoryProducer(
    private val activityViewModelsFragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activityViewModelsFragment.requireActivity().defaultViewModelProviderFactory
    }
}

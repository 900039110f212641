/*
 * Gives a fragment's host activity's default ViewModel factory on each call, so ViewModels can be
 * scoped to the activity.
 */
package com.zoho.campaigns.viewpresenter.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

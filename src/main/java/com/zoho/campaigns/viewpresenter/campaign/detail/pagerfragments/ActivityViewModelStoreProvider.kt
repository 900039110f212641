/*
 * Each call returns the hosting activity's ViewModelStore, which gives ViewModels activity scope;
 * it throws if the fragment is detached.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail.pagerfragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment : Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's ViewModelStore on every call, so a fragment can share ViewModels
 * held by its activity.
 */
package com.zoho.campaigns.viewpresenter.campaign.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's ViewModelStore when invoked, so fragments share activity-scoped
 * ViewModels; call only while the fragment is attached.
 */
package com.zoho.campaigns.viewpresenter.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment):
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

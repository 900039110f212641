package com.zoho.ma.viewpresenter.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Store producer of the default activityViewModels lazy property delegate
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore{
    /**
     * Scopes ViewModels to the activity so sibling fragments share them. requireActivity throws
     * when the fragment is detached.
     */
    override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
}

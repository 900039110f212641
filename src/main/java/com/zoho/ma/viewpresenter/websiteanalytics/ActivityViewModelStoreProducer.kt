/*
 * Returns the host activity's ViewModelStore, so ViewModels created through it are shared by that
 * activity's fragments.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment : Fragment) : () -> ViewModelStore {
    override fun invoke() : ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Hands back the host activity's ViewModelStore, exactly as ActivityViewModelStoreProducer does,
 * and requires the fragment to be attached.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer2(private val fragment : Fragment) : () -> ViewModelStore {
    override fun invoke() : ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels kept there outlive the
 * fragment.
 */
package com.zoho.ma.viewpresenter.whatsapp.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

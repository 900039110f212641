/*
 * Hands back the hosting activity's ViewModelStore on each call, so view models come from activity
 * scope; throws if the fragment is detached.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ContactListV3FragmentActivityViewModelsDefault1(private val thisActivityViewModels: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}

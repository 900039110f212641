/*
 * Hands back the hosting activity's default view model factory on each call; requireActivity
 * throws if the fragment is not attached.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ContactListV3FragmentActivityViewModelsDefault12(private val thisActivityViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}

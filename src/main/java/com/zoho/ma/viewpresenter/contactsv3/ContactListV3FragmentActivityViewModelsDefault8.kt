/*
 * Gives the creation extras for a view model: the producer's result when a producer is passed,
 * otherwise the hosting activity's default extras.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ContactListV3FragmentActivityViewModelsDefault8(private val extrasProducer: Function0<CreationExtras>?, private val thisActivityViewModels: Fragment) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}

/*
 * Holds the search screen's state: the module list, two LiveData flags for the clear-text icon and
 * the no-result view, and an initialised marker.
 */
package com.zoho.akItemOrganizer.fragments.searchlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKNBUtil

class SearchListViewModel : ViewModel() {

    var moduleList = ArrayList<AllModuleListViewItem>()
        set(value) {
            // The field stores what AKNBUtil.getDeepCopyWithModuleItems returns for the list, not
            // the list that was passed in.
            field = AKNBUtil.getDeepCopyWithModuleItems(value)
        }

    var clearTextIconVisibility = MutableLiveData<Boolean>().apply {
        value = false
    }

    var noResultViewVisibility = MutableLiveData<Boolean>().apply {
        value = false
    }

    var isInitialised = false

}

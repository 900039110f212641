package com.zoho.akItemOrganizer.fragments.searchlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.k0_2

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKNBUtil

class SearchListViewModel : ViewModel() {

    var moduleList = ArrayList<AllModuleListViewItem>()
        set(value) {
            // Assignment stores the result of getDeepCopyWithModuleItems, not the given list.
            field = AKNBUtil.getDeepCopyWithModuleItems(value)
        }

    var clearTextIconVisibility = k0_2<Boolean>().apply {
        k(false)
    }

    var noResultViewVisibility = k0_2<Boolean>().apply {
        k(false)
    }

    var isInitialised = false

}

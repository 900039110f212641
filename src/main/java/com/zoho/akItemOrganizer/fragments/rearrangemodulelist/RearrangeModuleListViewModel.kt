/*
 * Keeps the rearrange screen's state in a ViewModel: flags, the index of the expanded group, the
 * toolbar title and three module lists. Two of the lists go through a custom setter on every
 * assignment.
 */
package com.zoho.akItemOrganizer.fragments.rearrangemodulelist

import androidx.lifecycle.ViewModel

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akItemOrganizer.utils.AKNBUtil

import java.util.ArrayList

class RearrangeModuleListViewModel : ViewModel() {

    var isAlertDialogVisible = false
    var isInitialised = false
    var expandedGroupIndex = -1

    /**
     * This list has no setter, so assigning it keeps the exact list reference that was passed in.
     */
    var moduleListWithExpandStateRetained: ArrayList<AllModuleListViewItem> = arrayListOf()
    var moduleList: ArrayList<AllModuleListViewItem> = arrayListOf()
        set(value) {
            // Only reassignment runs this setter. Changing the current list in place, for example
            // with add, skips getDeepCopyWithModuleAndGroupItems.
            field = AKNBUtil.getDeepCopyWithModuleAndGroupItems(value)
        }
    var unchangedModuleList: ArrayList<AllModuleListViewItem> = arrayListOf()
        set(value) {
            field = AKNBUtil.getDeepCopyWithModuleAndGroupItems(value)
        }
    var toolbarHeaderName = ""

}

package com.zoho.akItemOrganizer.fragments.allmodulelist

import androidx.lifecycle.ViewModel

import com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui.QuickActionListItem
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem

/**
 * State of the all-modules screen, pulled from the host activity once (isInitialised) and kept
 * across view recreation.
 */
class AllModuleListViewModel : ViewModel() {

    var allModuleList: ArrayList<AllModuleListViewItem> = arrayListOf()

    var selectedModuleName: String = ""

    var quickActionList: ArrayList<QuickActionListItem> = arrayListOf()

    var customizationOptionsList: ArrayList<String> = arrayListOf()

    lateinit var toolBarDataModel: AMLToolBarDataModel

    var isToolbarShowMoreOptionAvailable = false

    /**
     * Whether the collapsing toolbar is expanded.
     */
    var isExpanded = true

    var isInitialised = false
}

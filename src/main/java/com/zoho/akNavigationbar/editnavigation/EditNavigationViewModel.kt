package com.zoho.akNavigationbar.editnavigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.editnavigation.util.EditNavigationUtil

import java.util.ArrayList

internal class EditNavigationViewModel: ViewModel() {

    // ItemList that holds the modules to be shown in the selected items list of the fragment
    var selectedItemList: ArrayList<AKNavigationBarItem> = arrayListOf()
        set(value) {
            // A deep copy is stored so that later changes to the caller's list do not reach this
            // state.
            field = EditNavigationUtil.getDeepCopyOfItems(value)
        }

    var unchangedSelectedItemList: ArrayList<AKNavigationBarItem> = arrayListOf()
        set(value) {
            // A deep copy is stored separately from selectedItemList, so edits to the selection
            // leave it untouched.
            field = EditNavigationUtil.getDeepCopyOfItems(value)
        }

    // it holds the item that should be opened when user clicks the more option
    var moreItem: AKNavigationBarItem? = null

    //defines whether the view model has already been initialised
    var isInitialised = false

    //itemList that holds the modules to be shown in rv and search is performed on this list
    var allItemList: ArrayList<AKNavigationBarItem> = arrayListOf()
        set(value) {
            // The result depends on selectedItemList and moreItem, so both must be set before
            // this. For example, selected [B,A], input [A,B,C,D] and more D give [B,A,C]: selected
            // items first in their order, then the rest, with moreItem left out.
            val allItemList = EditNavigationUtil.getDeepCopyOfItems(value)
            // The existing list is cleared and refilled in place rather than replaced.
            field.clear()
            for (item in selectedItemList.indices) {
                if (moreItem?.id != selectedItemList[item].id) {
                    field.add(selectedItemList[item].copy())
                }
            }

            for (item in allItemList) {
                val copiedItem = item.copy()
                if (!EditNavigationUtil.isItemContainsInList(copiedItem, selectedItemList) && moreItem?.id != copiedItem.id ) {
                    field.add(copiedItem)
                }
            }
        }

    var toolbarHeaderName = ""

    //minimum number of modules that has to be there in bottom bar
    var minimumEditableItemsCount = 0

    //maximum number of modules that can be added to the bottom bar
    var maximumEditableItemsCount = 0

    //visibility of the no result search icon
    var searchNoResultViewVisibility = MutableLiveData<Boolean>().apply {
        value = false
    }

    var searchClearTextIconVisibility = MutableLiveData<Boolean>().apply {
        value = false
    }

    //whether the error title is shown when the user changes the edit options
    var isShowingErrorTitleText = false

    //defines whether the edit navigation view is shown for tablets or not
    var isTabletDevice = false

    //defines whether the alert dialog is visible or not when device rotation/fold-unfold state change
    var isAlertDialogVisible = false
}

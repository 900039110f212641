/*
 * Carries the edit screen's inputs: the selected and full item lists, the toolbar title, the more
 * item, the selection limits and the tablet flag.
 */
package com.zoho.akNavigationbar.editnavigation

import com.zoho.akNavigationbar.AKNavigationBarItem
import com.zoho.akNavigationbar.viewargs.ViewArgs

import java.util.ArrayList

data class EditNavigationViewArgs(
    val selectedItemsList: ArrayList<AKNavigationBarItem>,
    val allItemList: ArrayList<AKNavigationBarItem>,
    val toolBarName: String,
    val moreItem: AKNavigationBarItem,
    val maximumSelectableItems: Int,
    val minimumSelectableItems: Int,
    val isTabletDevice: Boolean
): ViewArgs

package com.zoho.ma.viewpresenter

import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem
import com.zoho.akNavigationbar.AKNavigationBarItem

/**
 * Keeps the bar order and maps each item to one ModuleItem; an empty list yields an empty
 * ArrayList.
 */
fun List<AKNavigationBarItem>.convertToModuleItemList(): ArrayList<AllModuleListViewItem> {
    return ArrayList<AllModuleListViewItem>().apply {
        this@convertToModuleItemList.forEach {
            this.add(AllModuleListViewItem.ModuleItem(it.displayName, it.iconRes, it.id))
        }
    }

}

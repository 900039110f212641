/*
 * Helpers that compare, copy and search lists of module and group items, and that show or hide the
 * soft keyboard. The list comparison walks both lists in step and matches modules by name and
 * groups by display name and nested modules. The two deep-copy methods either keep groups,
 * collapsed, or flatten them into their modules. The keyboard helpers change focus first and stop
 * quietly when there is no activity or input method service.
 */
package com.zoho.akItemOrganizer.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zoho.akItemOrganizer.modelitems.AllModuleListViewItem

internal object AKNBUtil {
    const val emptyString = ""

    fun areModuleListSame(
        moduleList: ArrayList<AllModuleListViewItem>,
        allModuleList: ArrayList<AllModuleListViewItem>
    ): Boolean {
        // Checking sizes first keeps the indexed reads below inside both lists.
        return if (moduleList.size != allModuleList.size) {
            false
        } else {
            moduleList.indices.all { index ->
                val listModuleViewItem = moduleList[index]
                val allModuleListViewItem = allModuleList[index]
                // Items of different kinds at the same position make the lists differ; for
                // example, a module facing a group gives false.
                if (listModuleViewItem is AllModuleListViewItem.ModuleItem && allModuleListViewItem is AllModuleListViewItem.ModuleItem) {

                    // Only module names are compared, so items that differ in other fields still
                    // count as the same.
                    listModuleViewItem.moduleName == allModuleListViewItem.moduleName
                } else if (listModuleViewItem is AllModuleListViewItem.GroupItem && allModuleListViewItem is AllModuleListViewItem.GroupItem) {
                    if (listModuleViewItem.groupDisplayName != allModuleListViewItem.groupDisplayName) {
                        return@all false
                    }

                    // This size check keeps subIndex in range for the second group's nested list.
                    if (listModuleViewItem.getModuleItemList().size != allModuleListViewItem.getModuleItemList().size) {
                        return@all false
                    }

                    return@all listModuleViewItem.getModuleItemList().indices.all { subIndex ->
                        listModuleViewItem.getModuleItemList()[subIndex].moduleName == allModuleListViewItem.getModuleItemList()[subIndex].moduleName
                    }
                } else {
                    false
                }
            }
        }
    }

    //if your creating a ModuleAndGroupItem use deep copy to make sure the original list items doesn't get modified
    fun getDeepCopyWithModuleAndGroupItems(moduleList: ArrayList<AllModuleListViewItem>): ArrayList<AllModuleListViewItem> {
        return moduleList.map { item ->
            when (item) {
                is AllModuleListViewItem.GroupItem -> {
                    // Copied groups always come back collapsed, whatever state the original was
                    // in.
                    item.deepCopy().apply { setIsExpanded(false) }
                }

                is AllModuleListViewItem.ModuleItem -> item.deepCopy()
            }
        }.toCollection(arrayListOf())
    }

    fun getDeepCopyWithModuleItems(moduleList: ArrayList<AllModuleListViewItem>): ArrayList<AllModuleListViewItem> {
        // Groups are dropped and their modules inlined in order; for example, [Group(A, B), C]
        // becomes copies of [A, B, C].
        return moduleList.flatMap { item ->
            when (item) {
                is AllModuleListViewItem.GroupItem -> {
                    item.getModuleItemList().map {
                        it.deepCopy()
                    }
                }

                is AllModuleListViewItem.ModuleItem -> listOf(item.deepCopy())
            }
        }.toCollection(arrayListOf())
    }



    fun isMatches(targetText: String, searchText: String): Boolean {
        // This is a case-insensitive substring test; for example, "Ledger" matches "led".
        return targetText.contains(searchText, ignoreCase = true)
    }


    fun isModuleContainsInList(moduleName: String, moduleList: ArrayList<AllModuleListViewItem>): Boolean {
        // Only top-level modules are checked; modules nested inside a group are not found.
        return moduleList.any {
            (it is AllModuleListViewItem.ModuleItem)
                    && it.moduleName == moduleName
        }
    }

    fun removeFocusAndHideKeyboard(view: View, activity: Activity?) {
        view.clearFocus()
        // With no activity, focus is still cleared but the keyboard is left alone.
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun requestFocusAndShowKeyboard(view: View, activity: Activity?) {
        view.requestFocus()
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: return
        inputMethodManager.showSoftInput(view, 0)
    }
}

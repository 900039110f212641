/*
 * Appends a page of contact models to the list the view model currently shows, or starts a new
 * list on refresh, and keeps one load-more item at the end. It then clears the loading flag,
 * builds a display config from the current field ids and publishes both together.
 */
package com.zoho.ma.viewmodel

import com.zoho.displayfields.helper.DFAllLayoutOptions
import com.zoho.displayfields.util.configMaker.BasicTemplate
import com.zoho.displayfields.util.configMaker.ConfigMaker
import com.zoho.displayfields.util.configMaker.ItemsCount
import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewpresenter.LoadMoreViewItem
import com.zoho.ma.viewpresenter.contactsv3.ContactListModel

internal suspend fun ContactListViewModel.applyContactLists(
    isFromRefresh: Boolean,
    contactsListModels: ArrayList<ContactListModel>
) {
    val oldList: ArrayList<BaseViewItem> = if (isFromRefresh) {
        ArrayList()
    } else {
        // Copying into a new list lets the old value stay unchanged until the new one is
        // published.
        ArrayList<BaseViewItem>(fieldsList.value?.fieldsList ?: ArrayList())
    }

    // Drop the trailing load-more placeholder before appending the new page
    val lastItem = oldList.lastOrNull()
    if (lastItem is LoadMoreViewItem) {
        oldList.removeLast()
    }
    oldList.addAll(contactsListModels)

    val resultList = ArrayList(oldList)
    // An empty result, such as a refresh that returns no contacts, gets no load-more footer.
    if (oldList.isNotEmpty()) {
        resultList.add(LoadMoreViewItem(isLoadMoreAvailable = hasMoreData))
    }

    isLoading = false

    // A null field list yields no ids, and null ids are dropped before the config is built.
    val filterFiledIds = fieldPropertyValues.value.let { filterField ->
        val fieldIdsList = ArrayList<String?>()
        filterField?.forEach {
            fieldIdsList.add(it.fieldId)
        }
        fieldIdsList
    }
    val basicTemplateList = ArrayList<DFAllLayoutOptions>().apply {
        add(DFAllLayoutOptions.HEADING)
        add(DFAllLayoutOptions.SUB_ITEMS)
        add(DFAllLayoutOptions.SUB_ITEMS)
    }
    val config = ConfigMaker.getConfigWithCustomTemplate(
        filterFiledIds.filterNotNull(),
        UNIQUE_CONS_ID,
        BasicTemplate(
            basicTemplateList,
            subItemsToBeFilled = ItemsCount.TWO
        )
    )

    config.updatePadding(
        bottomPadding = 16,
    )

    fieldsList.setValue(ContactListViewModel.ContactListViewItem(resultList, config))
}

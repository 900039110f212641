package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

import com.zoho.campaigns.base.BaseViewItem

/**
 * Represents the display data for the import history screen
 * @property viewItemList  List of import history items
 * @property isLoadMoreAvailable  Enable or disable the pagination for imports list
 * @property originalRecordCount Original number of import history records
 */
data class ImportHistoryListData(
    var viewItemList : List<BaseViewItem>,
    var originalRecordCount : Int,
    var isLoadMoreAvailable : Boolean,
)

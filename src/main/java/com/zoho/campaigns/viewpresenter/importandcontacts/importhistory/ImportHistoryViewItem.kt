/*
 * Wraps one ImportHistoryList record as a list item that the adapter renders as a history row.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.importhistory

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.importandcontacts.model.ImportHistoryList

data class ImportHistoryViewItem(var importHistory: ImportHistoryList) : BaseViewItem()

/*
 * Wraps one sync history entry as a row item for the history list.
 */
package com.zoho.campaigns.viewpresenter.synccrm.history

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.synccrm.model.SyncHistoryList

data class SyncCrmHistoryViewItem(var importHistory: SyncHistoryList) : BaseViewItem()

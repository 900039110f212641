/*
 * Plain data holder for one import history entry; only importStatus is read-only.
 */
package com.zoho.campaigns.domain.importandcontacts.model

data class ImportHistoryList(var importId: String, var fileName: String, val importStatus: String, var sectionHeaderDate: String,
                             var date: String, var fileRowsCount: String)

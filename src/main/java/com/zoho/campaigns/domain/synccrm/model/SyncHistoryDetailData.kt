/*
 * Mutable record of one sync run's id, status, completion time and contact counts, plus
 * isExpanded; every field counts in equality.
 */
package com.zoho.campaigns.domain.synccrm.model

data class SyncHistoryDetailData(
    var syncHistoryId: String,
    var syncName: String,
    var status: String,
    var completedDate: String,
    var completedTime: String,
    var newContact: Int,
    var reAddedContact: Int,
    var duplicateContact: Int,
    var ignoredContact: Int,
    var totalContact: Int,
    var isExpanded: Boolean,
)

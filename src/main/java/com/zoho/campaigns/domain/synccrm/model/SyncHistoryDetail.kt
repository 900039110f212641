/*
 * Holds one sync's summary strings plus a mutable ArrayList of SyncHistoryDetailData; only
 * viewName is read-only, so equality shifts as other fields change.
 */
package com.zoho.campaigns.domain.synccrm.model

import java.util.ArrayList

data class SyncHistoryDetail(
    var syncName: String,
    var status: String,
    var completedOnDate: String,
    var completedOnTime: String,
    var mappedListName: String,
    var moduleName: String,
    val viewName:String,
    var createdOn: String,
    var lastRetrieved: String,
    var syncHistoryDetailData : ArrayList<SyncHistoryDetailData>
)

/*
 * Plain record of one notification status entry; the sync-failure counter starts at zero.
 */
package com.zoho.apptics.pns

class PNStats(var rowId: Int = 0, val deviceRowId: Int, val isAnon: Boolean, val status: Int, val timeStamp: Long, val notificationId: Long) {
    var syncFailedCounter = 0
}

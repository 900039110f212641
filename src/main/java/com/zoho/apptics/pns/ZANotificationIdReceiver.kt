/*
 * Declares callbacks for a push id or a failed token fetch, plus recording and syncing of stats.
 */
package com.zoho.apptics.pns



interface ZANotificationIdReceiver {
    fun addStat(rowId: Long, timeStampInSeconds: Long, status: PNStatus)

    fun onNotificationId(pushId: String?)

    fun onTokenFetchFailed()

    fun registerWithServer()

    suspend fun syncStats()
}

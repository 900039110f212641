/*
 * Caps a session's stored non-fatal rows at manager.maxNonFatalPerSession.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.rotateNonFatals(
    sessionId: Long,
    manager: ExceptionManagerImpl
) {
    val oldNonFatalRows = nonFatalDao.getNonFatalRowIdsForSessionId(sessionId)
    if (oldNonFatalRows.size >= manager.maxNonFatalPerSession) {
        (oldNonFatalRows.subList(0, oldNonFatalRows.size - manager.maxNonFatalPerSession)).also {
            nonFatalDao.deleteOlderNonFatal(it)
        }
    }
}

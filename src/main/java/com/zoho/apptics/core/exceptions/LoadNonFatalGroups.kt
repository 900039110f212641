/*
 * Returns the non-fatal groups read through the non-fatal DAO, unfiltered.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun loadNonFatalGroups(db: AppticsDB): List<ExceptionGroups> =
    db.nonFatalDao.getNonFatalGroups()

/*
 * Suspends while fetching the stored crash records for the given row ids through crashDao.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getCrashesByRowIds(rowIds:ArrayList<Int>) = crashDao.getCrashes(rowIds)

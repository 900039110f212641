/*
 * Writes a list of modified NonFatalStats rows back through nonFatalDao.updateAll.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateNonFatals(nonFatals:List<NonFatalStats>) { nonFatalDao.updateAll(nonFatals) }

/*
 * Looks up the stored non-fatal records by row id through nonFatalDao, without suspending.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

fun AppticsDB.getNonFatalsByRowIds(rowIds:ArrayList<Int>) = nonFatalDao.getNonFatals(rowIds)

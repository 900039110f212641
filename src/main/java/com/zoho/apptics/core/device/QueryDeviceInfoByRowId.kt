/*
 * Looks up device info by row id through deviceDao.getDeviceInfoWithRowId.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.queryDeviceInfoByRowId(rowId: Int) = deviceDao.getDeviceInfoWithRowId(rowId)

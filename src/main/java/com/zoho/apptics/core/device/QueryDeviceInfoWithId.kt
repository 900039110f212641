/*
 * Passes id to the row-id lookup, so it behaves exactly like queryDeviceInfoByRowId.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.queryDeviceInfoWithId(id: Int) = deviceDao.getDeviceInfoWithRowId(id)

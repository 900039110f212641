/*
 * Makes exactly the same DAO call as queryCurrentDeviceInfo, and adds no locking of its own.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.queryCurrentDeviceInfoWithoutLock() = deviceDao.getCurrentDeviceInfo()

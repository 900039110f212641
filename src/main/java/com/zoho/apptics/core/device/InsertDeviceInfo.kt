/*
 * Inserts a device info row through deviceDao and returns the DAO's Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.insertDeviceInfo(currentDeviceInfo: AppticsDeviceInfo): Long {
    return deviceDao.insert(currentDeviceInfo)
}

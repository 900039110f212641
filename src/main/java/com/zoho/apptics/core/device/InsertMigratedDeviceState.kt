/*
 * Stores a migrated device state with deviceDao.insert and returns its Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.insertMigratedDeviceState(deviceState: AppticsDeviceInfo): Long {
    return deviceDao.insert(deviceState)
}

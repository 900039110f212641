/*
 * Writes the changes of an existing device info through deviceDao.update and returns nothing.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateDeviceInfo(deviceState: AppticsDeviceInfo) {
    deviceDao.update(deviceState)
}

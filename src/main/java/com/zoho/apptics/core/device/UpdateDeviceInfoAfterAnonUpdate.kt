package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

/**
 * Same body as updateDeviceInfo and updateDeviceInfoAfterUpdate.
 */
suspend fun AppticsDB.updateDeviceInfoAfterAnonUpdate(deviceState: AppticsDeviceInfo) {
    deviceDao.update(deviceState)
}

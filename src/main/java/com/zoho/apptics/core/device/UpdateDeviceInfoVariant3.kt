package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

/**
 * Same body as updateDeviceInfo and updateDeviceInfoVariant2.
 */
suspend fun AppticsDB.updateDeviceInfoVariant3(deviceState: AppticsDeviceInfo) {
    deviceDao.update(deviceState)
}

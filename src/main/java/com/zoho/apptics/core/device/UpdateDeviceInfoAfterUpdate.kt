/*
 * Makes the same deviceDao.update call as updateDeviceInfo, with no difference in behavior.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateDeviceInfoAfterUpdate(deviceState: AppticsDeviceInfo) {
    deviceDao.update(deviceState)
}

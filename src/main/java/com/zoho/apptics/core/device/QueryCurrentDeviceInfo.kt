/*
 * Fetches the current device info from deviceDao; the result type follows the DAO's declaration.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.queryCurrentDeviceInfo() = deviceDao.getCurrentDeviceInfo()

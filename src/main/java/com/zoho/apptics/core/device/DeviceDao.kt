/*
 * Reads and writes the device rows of the local database, reached through AppticsDB's
 * getDeviceDao. AppticsDeviceInfo is the row type. Lookups go by Int row id, by Apptics device id
 * or by the last synced device.
 */
package com.zoho.apptics.core.device



interface DeviceDao {
    suspend fun insert(deviceInfo: AppticsDeviceInfo): Long
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?
    suspend fun getDeviceInfoWithRowId(rowId: Int): AppticsDeviceInfo?
    suspend fun getUuidForLastSyncedDevice(): String?
    suspend fun getDeviceInfoWithAppticsDeviceId(appticsDeviceId: String?): AppticsDeviceInfo?
    suspend fun update(deviceInfo: AppticsDeviceInfo)
    suspend fun resetDevices()
}

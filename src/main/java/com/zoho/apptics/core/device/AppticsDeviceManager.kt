package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.AppticsResponse

/** The device's registration: its row in the local database and its sync with the server. */
interface AppticsDeviceManager {
    fun init()
    fun setCurrentDeviceRowId(rowId: Int)
    fun getCurrentDeviceRowId(): Int
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?
    suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo?
    /** A row id of 0 (the default) syncs the current device. */
    suspend fun syncDeviceWithRetry(deviceRowId: Int = 0): AppticsResponse
}

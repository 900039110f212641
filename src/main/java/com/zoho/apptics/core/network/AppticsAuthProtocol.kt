/*
 * Declares authenticated request execution. Callers pass device and user row ids plus a suspending
 * block that receives a network client, a String, device info and optional user info. The first
 * variant defaults the user row id to -1.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

internal interface AppticsAuthProtocol {
    suspend fun makeNetworkRequestWithAuth(deviceRowId: Int, userRowId: Int = -1, networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse): AppticsResponse
    suspend fun makeRequestWithAuthUsingPreFetchedValues(deviceRowId: Int, userRowId: Int, networkRequest: suspend (AppticsNetwork, String, AppticsDeviceInfo, AppticsUserInfo?) -> AppticsResponse): AppticsResponse
}

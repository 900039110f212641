/*
 * Contract for storing, looking up and refreshing bearer tokens per device ID, and for recording a
 * user's privilege.
 */
package com.zoho.apptics.core.jwt

interface AppticsJwtManager {
    /**
     * Returns null when no token is available.
     */
    suspend fun getBearerToken(mappedDeviceId: String, forceUpdate: Boolean = false, preferLocalToken: Boolean = false): String?

    suspend fun addOrUpdateToken(mappedDeviceId: String, authToken: String, fetchedTimeInMillis: Long, mappedIdForRefresh: String = "", anonymousIdTime: Long = 0)

    suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo?

    suspend fun updateUserPrivilege(deviceId: String, userId: String, privilege: String)
}

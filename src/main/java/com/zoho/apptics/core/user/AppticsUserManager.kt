package com.zoho.apptics.core.user

import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicInteger

internal interface AppticsUserManager {
    /** The current user's row id; -1 while there is none. */
    var currentUserRowId: AtomicInteger
    fun setUserChangeListener(listener: AppticsUserChangeListener)
    fun setOnUserChangeListener(listener: AppticsUserChangeListener)
    /**
     * orgId and userProps are optional and default to null.
     */
    suspend fun addUser(userId: String, orgId: String? = null, userProps: AppticsUser.AppticsUserProperty? = null)
    suspend fun addOrgTrackingStatus(isTracked: Boolean, userInfoJson: AppticsUserInfo?)
    suspend fun getOrgTrackingStatus(): Boolean
    suspend fun removeUser(userId: String, orgId: String?)
    suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String)
    suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean = false): AppticsResponse
    suspend fun getCurrentUser(): AppticsUserInfo?
    /**
     * The return is nullable because a user is matched on both userId and orgId and may be
     * absent.
     */
    suspend fun getUserWithId(userId: String, orgId: String?): AppticsUserInfo?
    suspend fun getUserWithAppticsId(appticsUserId: String): AppticsUserInfo?
    suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo?
    fun init()
}

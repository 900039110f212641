package com.zoho.apptics.core.user

import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicInteger

internal interface AppticsUserManager {
    /**
     * The current user's row id is passed as a nullable AtomicInteger.
     */
    fun setCurrentUserRowId(currentUserId:AtomicInteger?)
    fun getCurrentUserRowId(): AtomicInteger?
    fun setUserChangeListener(component: AppticsUserChangeListener)
    fun setOnUserChangeListener (listener: AppticsUserChangeListener)
    /**
     * appVersionId and property are optional and default to null.
     */
    suspend fun addUser(userId: String, appVersionId: String? = null, property: AppticsUser.AppticsUserProperty? = null)
    suspend fun addOrgTrackingStatus(status : Boolean, user: AppticsUserInfo)
    suspend fun getOrgTrackingStatus():Boolean
    suspend fun removeUser(userId : String, appVersionId : String)
    suspend fun markUserIdAsObtainedFromOldSDK(userId : String)
    suspend fun syncUserWithRetry(retryCount: Int, forcedSync: Boolean = false): AppticsResponse
    suspend fun getCurrentUser(): AppticsUserInfo
    /**
     * The return is nullable because a user is matched on both userId and appVersionId and may be
     * absent.
     */
    suspend fun getUserWithId(userId:String, appVersionId: String) : AppticsUserInfo?
    suspend fun getUserWithAppticsId (appticsUserId:String) :AppticsUserInfo
    suspend fun getUserWithRowId(rowId:Int) : AppticsUserInfo
    fun init()
}

/*
 * Keeps one JWT record per device id in the Apptics database and hands out bearer tokens from it.
 * Most methods switch to the IO dispatcher. addOrUpdateToken inserts a record when none exists and
 * otherwise overwrites the stored token and fetch time. getBearerToken reads the record under a
 * mutex. It falls back to freshTokenGenerator when no record exists, and to tokenRefresher when
 * the record is stale or a refresh is forced. updateUserPrivilege changes only records that are
 * not anonymous.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AppticsJwtManagerImpl(private val appticsDB: AppticsDBWrapper,
                            private val freshTokenGenerator: FreshTokenGenerator,
                            private val tokenRefresher: TokenRefresher):AppticsJwtManager {
    private val mutex = Mutex()

    override suspend fun addOrUpdateToken(
        mappedDeviceId: String,
        token: String,
        fetchedTime: Long,
        mappedIdForRefreshing:String,
        anonymousIdTime : Long
    ) {
        withContext(Dispatchers.IO) {
            var existingInfo =
                safeDbCall(appticsDB) { it.jwtDao.getJwtInfo(mappedDeviceId) }

            if (existingInfo == null) {
                // A new record counts as anonymous exactly when a non-empty refresh mapping id is
                // supplied.
                val isAnonymous =mappedIdForRefreshing.isNotEmpty()
                safeDbCall(appticsDB) {
                    it.jwtDao.insert(
                        AppticsJwtInfo(
                            mappedDeviceId,
                            token,
                            fetchedTime,
                            isAnonymous
                        )
                            .apply {
                                this.mappedIdForRefresh = mappedIdForRefreshing
                                this.anonymousIdTime = anonymousIdTime
                            }
                    )
                }
                return@withContext
            }
            existingInfo.apply {
                authToken = token
                fetchedTimeInMillis  = fetchedTime
                // A zero time or an empty id means keep the stored value, so an update passing
                // anonymousIdTime 0 leaves the earlier time intact.
                if (anonymousIdTime!=0L)
                    this.anonymousIdTime = anonymousIdTime
                if (mappedIdForRefreshing.isNotEmpty())
                    mappedIdForRefresh = mappedIdForRefreshing
            }

            safeDbCall(appticsDB) { it.jwtDao.update(existingInfo!!) }
        }

    }

    override suspend fun getBearerToken(deviceId: String, doRefresh:Boolean, dontFetchFromNetwork : Boolean): String?  {
        return withContext(Dispatchers.IO) {
            // The mutex makes each lookup-and-refresh sequence run one at a time across callers of
            // this instance.
            mutex.withLock {
                val token = safeDbCall(appticsDB) { it.jwtDao.getJwtInfo(deviceId) }
                    ?: return@withContext if (!dontFetchFromNetwork) freshTokenGenerator.fetchToken().let { if(it.isNullOrEmpty()) null else it } else null

                // Stored tokens are reused for up to one hour.
                if (currentTime - token.fetchedTimeInMillis >= 3600000L || doRefresh ){
                    // A token fetched exactly 3,600,000 ms ago is treated as stale and refreshed.
                    // When dontFetchFromNetwork is true, a stale or forced case returns null
                    // rather than the old token. An empty refresher result also becomes null.
                    if (!dontFetchFromNetwork) tokenRefresher.refreshToken(token).let { if(it.isNullOrEmpty()) null else it } else null
                }else{
                    token.authToken
                }
            }
        }

    }

    /**
     * Unlike the other methods, this reads on the caller's dispatcher and without the mutex.
     */
    override suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo? {
        return safeDbCall(appticsDB){it.jwtDao.getJwtInfo(deviceId)}
    }

    override suspend fun updateUserPrivilege(
        appticsDeviceId: String,
        appticsUserId: String,
        token: String
    ) {
        withContext(Dispatchers.IO){
            val existingInfo = safeDbCall(appticsDB) { it.jwtDao.getJwtInfo(appticsDeviceId) }?:return@withContext
            // A missing record ends the call silently, and anonymous records are left unchanged.
            if (!existingInfo.isAnonymous){
                existingInfo.mappedUserIds.add(appticsUserId)
                existingInfo.authToken = token
                safeDbCall(appticsDB){
                    it.jwtDao.update(existingInfo)
                }
            }
        }
    }

}

/*
 * Declares suspend calls that store, replace, clear and look up AppticsJwtInfo records.
 */
package com.zoho.apptics.core.jwt



interface JwtDao {

    suspend fun insert(info: AppticsJwtInfo)

    suspend fun update(info: AppticsJwtInfo)

    suspend fun clear()

    suspend fun getJwtInfo(mappedDeviceId: String?): AppticsJwtInfo?
}

/*
 * Requests a new bearer token from the server on the IO dispatcher. fetchToken builds a JSON body
 * holding the app version ID and aaid, then passes it to callFetchTokenApi. callFetchTokenApi runs
 * the value from getRandomUUID through rsaEncrypt, sends it with the app identifiers and the
 * encoded payload, and returns the network response. A missing UUID, a null encryption result or a
 * thrown error all become a failure response, and fetchToken then returns null.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.getAaId
import com.zoho.apptics.core.getApId
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getFrameworkId
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.getMapId
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getRandomUUID
import com.zoho.apptics.core.getZsoId
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.rsaEncrypt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class FreshTokenGenerator(private val context: Context, private val featureFlag: FeatureFlags, private val appticsNetwork: AppticsNetwork, private val preferences: SharedPreferences) {

    private suspend fun callFetchTokenApi(requestBody: JSONObject): AppticsResponse {
        val sublet = getRandomUUID(preferences)?.let {
            rsaEncrypt(context, it)
        }
        // When there is no encrypted value, no request is sent and a failure response is returned
        // instead.
        if (sublet == null)
            return AppticsResponse.apiFailureResponse()
        return runCatching {
            val networkCall = AppticsHttpService.getBearerToken(
                context.getMapId(),
                context.getApId(),
                sublet,
                getJwtEncodedPayloadString(context, requestBody.toString()),
                getZsoId(),
                getProjectId(),
                context.getFrameworkId(),
                context.getAppVersionId()
            )
            appticsNetwork.callWith(request = networkCall)
        }.getOrElse {
            // An exception thrown while building or executing the call becomes null, which the
            // elvis turns into a failure response.
            null
        } ?: AppticsResponse.apiFailureResponse()
    }

    suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            val requestBody = JSONObject()
            requestBody.put("appversionid", context.getAppVersionId())
            requestBody.put("aaid", context.getAaId())
            val response = callFetchTokenApi(requestBody)
            // Only a successful response yields a token, and every other response returns null to
            // the caller.
            if (response.isSuccess)
                response.dataJson.optString("token")
            else null
        }
    }
}

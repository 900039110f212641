/*
 * Registers or unregisters this device for push delivery with the server. register runs three
 * steps in order: obtain the FCM token, either passed in or fetched through
 * FirebaseMessagingWrapper; obtain the installation id, either cached in SharedPreferences or
 * fetched and stored; then send both to the repository. Each callback-based API is turned into a
 * suspend call with suspendCoroutine, and the first FullScreenError stops the chain and is
 * returned. The two preference keys, "installation_id" and "is_push_notification_registered", are
 * the only state, shared across calls and instances that use the same SharedPreferences.
 */
package com.zoho.ma.pushnotification

import android.content.SharedPreferences
import android.os.Build
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.pushnotifications.PushNotificationsParameter
import com.zoho.ma.kmp.pushnotifications.PushNotificationsRepository
import com.zoho.ma.kmp.pushnotifications.datamodel.InsId
import com.zoho.ma.kmp.pushnotifications.datamodel.PushNotificationMessage
import com.zoho.ma.ktextensions.getBoolean
import com.zoho.ma.ktextensions.getString
import com.zoho.ma.util.AppUtil
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.ApiResultSuccess
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * PushNotificationHelper is responsible for handling push notification operations.
 * It provides methods to register or unregister push notifications and manage installation IDs
 */
class PushNotificationHelper(
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val userPreference: SharedPreferences
) {
    /**
     * OS_CODE is sent as a field of every registration request. REGISTER and UN_REGISTER are the
     * registrationState values this class compares against.
     */
    companion object {
        const val OS_CODE = "AND"
        const val REGISTER = "register"
        const val UN_REGISTER = "unregister"
    }

    /**
     * Get the installation ID from shared preferences or fetch a new one from the server
     */
    private suspend fun getInstallationId(): DataState<String> {
        // Once an id is stored it is reused; nothing shown here ever refetches or clears it.
        return if (userPreference.contains("installation_id")) {
            DataState.Success(userPreference.getString("installation_id"))
        } else {
            // Suspends until the repository callback resumes the continuation exactly once, with
            // either the id or an error.
            suspendCoroutine { continuation ->
                CoroutineScope(Dispatchers.IO).launch {
                    pushNotificationsRepository.getInsId(object : OnCompleteHandler<InsId> {
                        override suspend fun onComplete(result: ApiResult<InsId, ZMAError>) {
                            when (result) {
                                is ApiResultSuccess -> {
                                    val insId = result.value
                                    with(userPreference.edit()) {
                                        putString("installation_id", insId.installId)
                                        apply()
                                    }
                                    // The id is stored before resuming, so the next call reads it
                                    // from preferences. apply() updates memory immediately and
                                    // writes to disk in the background.
                                    continuation.resume(DataState.Success(insId.installId))
                                }

                                is ApiFailure -> {
                                    // A failure caches nothing, so the next register call tries
                                    // the fetch again.
                                    continuation.resume(DataState.FullScreenError())
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Check if push notifications are enabled
     */
    fun isNotificationEnabled(): Boolean {
        // Reads the flag written after a successful server call in registerOrDeRegister.
        return userPreference.getBoolean("is_push_notification_registered")
    }

    /**
     * Register or deregister push notifications based on the provided state
     *
     * @param registrationState "register" or "unregister"
     * @param token Optional FCM token
     */
    suspend fun register(
        registrationState: String,
        token: String? = null
    ): DataState<String> {
        // For example, when the flag is false and "unregister" is requested, success is returned
        // without contacting Firebase or the server. Any other registrationState string goes on to
        // the network path.
        if (!(isNotificationEnabled()) && registrationState == UN_REGISTER)
            return DataState.Success("user not registered")
        // A supplied token skips the Firebase lookup entirely.
        val response: DataState<String> = token?.let { DataState.Success(it) }
            ?: getFirebaseToken()
        if (response is DataState.FullScreenError)
            return response
        // A Success state carrying null data is reported as ServerStateError.
        val firebaseToken =
            response.data
                ?: return ServerStateError()
        // Fetched only after a token is in hand, so a token failure never triggers an installation
        // id request.
        val installIdResponse: DataState<String> = getInstallationId()
        if (installIdResponse is DataState.FullScreenError)
            return installIdResponse
        val insId =
            installIdResponse.data
                ?: return ServerStateError()
        return registerOrDeRegister(registrationState, firebaseToken, insId)
    }

    /**
     * Get the FCM token from Firebase
     */
    private suspend fun getFirebaseToken(): DataState<String> {
        return suspendCoroutine { continuation ->
            FirebaseMessagingWrapper().getToken {
                // A failed Firebase task maps to FullScreenError, which register returns to its
                // caller unchanged.
                val state: DataState<String> = if (it.isSuccessful) DataState.Success(it.result) else {
                    DataState.FullScreenError()
                }
                continuation.resume(state)
            }
        }
    }

    /**
     * Register or deregister push notifications with the server
     *
     * @param registrationState "register" or "unregister"
     * @param token FCM token
     * @param insId Installation ID
     */
    private suspend fun registerOrDeRegister(
        registrationState: String, token: String, insId: String
    ): DataState<String> {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // Device details and the OS release string go into the request together with the
                // token and installation id.
                val deviceId = AppUtil.getDeviceDetails()
                val osVersion = Build.VERSION.RELEASE
                pushNotificationsRepository.registerOrDeRegisterPushNotification(
                    PushNotificationsParameter(
                        token,
                        registrationState,
                        insId,
                        "com.zoho.campaigns",
                        OS_CODE,
                        deviceId,
                        osVersion,
                        null,
                        false
                    ),
                    object : OnCompleteHandler<PushNotificationMessage> {
                        override suspend fun onComplete(result: ApiResult<PushNotificationMessage, ZMAError>) {
                            when (result) {
                                is ApiResultSuccess -> {
                                    // After a successful call the flag is true for register and
                                    // false for unregister, set before the caller resumes and reads
                                    // it. A failure leaves the flag as it was.
                                    with(userPreference.edit()) {
                                        putBoolean(
                                            "is_push_notification_registered",
                                            registrationState == REGISTER
                                        )
                                        apply()
                                    }
                                    // The server's message text becomes the data of the Success
                                    // result returned by register.
                                    continuation.resume(
                                        DataState.Success(
                                            result.value.message
                                        )
                                    )
                                }

                                is ApiFailure -> {
                                    continuation.resume(DataState.FullScreenError())
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
